/*
 * Static front for logging that holds one LogTarget, chosen at class load from the verbose
 * setting, and sends timestamp-prefixed lines to it. The disable, enableConsole and setLogFile
 * methods swap the target, closing the old one first.
 */
package se.zalvivex.prti1516e.diagnostics;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import se.zalvivex.prti1516e.util.logging.LogTarget;
import se.zalvivex.prti1516e.util.settings.Settings;

public class Log {
	private static LogTarget current;
	/**
	 * The default pattern ends in a space, which separates the timestamp from the message in log.
	 */
	private static final String dateFormatPattern =
			Settings.getProperty("se.zalvivex.prti1516e.verboseDateFormat", "yy/MM/dd HH:mm:ss ");

	static {
		if (Settings.getBoolean("verbose")) {
			current = ConsoleLogger.getInstance();
		} else {
			current = NullLogger.getInstance();
		}
	}

	public static void disable() {
		current.close();
		current = NullLogger.getInstance();
	}

	public static void enableConsole() {
		current.close();
		current = ConsoleLogger.getInstance();
	}

	public static void setLogFile(String filename) {
		try {
			// The file is opened before the current target is closed, so on IOException the old
			// target stays active and only the stack trace is printed.
			FileLogger fileLogger = new FileLogger(filename);
			current.close();
			current = fileLogger;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);

	private static String timestamp() {
		return dateFormat.format(new Date());
	}

	public static void log(String message) {
		current.writeLine(timestamp() + message);
	}

	/**
	 * A null line is the flush signal: FileLogger flushes, and ConsoleLogger skips it.
	 */
	public static void flush() {
		current.writeLine(null);
	}
}
