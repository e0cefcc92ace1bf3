/*
 * LogTarget that writes lines and records to a buffered file. It flushes either after every write
 * or, with the LazyFlush setting, once writes pause.
 */
package se.zalvivex.prti1516e.diagnostics;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Timer;
import java.util.TimerTask;

import se.zalvivex.prti1516e.util.logging.LogTarget;
import se.zalvivex.prti1516e.util.settings.Settings;

class FileLogger implements LogTarget {
	private PrintWriter writer = null;
	/**
	 * Daemon timer thread, set by the second argument true, so pending flushes never keep the JVM
	 * alive; it is shared by all instances.
	 */
	public static Timer flushTimer = new Timer("LogFile flush timer", true);
	private TimerTask pendingFlush = null;
	private static final boolean lazyFlush = Settings.getBoolean("se.zalvivex.prti1516e.logger.LazyFlush");
	
	
	FileLogger(String filename) throws IOException {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(filename)));
	}

	/**
	 * In lazy mode, any pending flush is cancelled and a new one is scheduled 2000 ms out, so a
	 * burst of writes flushes once, 2 s after the last write.
	 */
	private synchronized void scheduleFlush() {
		if (lazyFlush) {
			if (pendingFlush != null) {
				pendingFlush.cancel();
			}
			pendingFlush = new TimerTask() {
				@Override
				public void run() {
					writer.flush();
				}
			};
			flushTimer.schedule(pendingFlush, 2000L);
		} else {
			writer.flush();
		}
	}
	
	@Override
	public void writeLine(String line) {
		if (line!= null) {
			writer.println(line);
			scheduleFlush();
		} else {
			writer.flush();
		}		
	}

	@Override
	public void close() {
		writer.close();
	}

	@Override
	public void writeRecord(TextBuffer buffer) {
		try {
			buffer.writeTo(writer);
			writer.println();
			scheduleFlush();
		} catch (IOException e) { }
	}
}
