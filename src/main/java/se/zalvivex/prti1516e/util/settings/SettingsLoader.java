/*
 * Builds a flat key/value settings map from a settings designator text, named files or URLs, and
 * system properties. `loadDesignator` picks the designator text, loads a base source named by its
 * first line, then applies the remaining lines. Each line is either a comment, an `include "name"`
 * directive that recurses through `loadNamed`, or a `[final] key = value` assignment. All
 * assignments go through `store`, which refuses to overwrite final entries and chains each
 * replaced `Value` onto its successor. `includeStack` is shared by `loadStream` and `loadFile` to
 * skip circular includes.
 */
package se.zalvivex.prti1516e.util.settings;

import com.google.common.base.CharMatcher;
import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.io.Files;
import com.google.common.io.LineProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.StringUtilities;

public class SettingsLoader {
	
	/**
	 * Records which kind of input supplied a value; `loadNamed` sources are tagged `File` whether
	 * they came from a URL or from disk.
	 */
	public enum SourceType {
		Defaults,
		LocalSettingsDesignator,
		SystemProperty,
		File}
	/**
	 * Immutable record of one setting, including whether later assignments are rejected and where
	 * it came from.
	 */
	public static class Value implements Serializable {
		private static final long serialVersionUID = -5784151863285649872L;
		private final boolean _isFinal;
		private final String _value;
		private final String _source;
		private final SourceType _sourceType;
		/**
		 * The entry this one replaced, or null, so following `getOldValue` walks every earlier
		 * assignment of the key, newest first.
		 */
		private final Value _oldValue;
		public Value(String value, boolean isFinal, String source, SourceType sourceType, Value oldValue) {
			_isFinal = isFinal;
			_value = value;
			_source = source;
			_sourceType = sourceType;
			_oldValue = oldValue;
		}

		public String getValue() {
			return _value;
		}
		public String getSource() {
			return _source;
		}
		public SourceType getSourceType() {
			return _sourceType;
		}
		public Value getOldValue() {
			return _oldValue;
		}
	}
	
	private final SettingsLogger logger;
	/**
	 * Splits on each CR or LF separately, so CRLF input yields an extra empty line, which
	 * `parseLine` skips as blank.
	 */
	private static final Splitter lineSplitter = Splitter.on(CharMatcher.anyOf("\n\r"));

	protected final Charset charset;
	protected final String homeEnvVariable;
	/**
	 * With `LITERAL` each pattern matches a backslash followed by the character, not the character
	 * alone.
	 */
	public final static Pattern colonPattern = Pattern.compile("\\:", Pattern.LITERAL);
	public final static Pattern equalsPattern = Pattern.compile("\\=", Pattern.LITERAL);
	public final static Pattern hashPattern = Pattern.compile("\\#", Pattern.LITERAL);
	public final static Pattern bangPattern = Pattern.compile("\\!", Pattern.LITERAL);
	/**
	 * Merged result keyed by setting name; later stores replace earlier ones unless the earlier
	 * one is final.
	 */
	protected Map<String, Value> values;

	/**
	 * Receives the messages emitted by the settings loader.
	 */
	public interface SettingsLogger {
		void warn(String msg);
		void error(String msg);
		void info(String msg);
		void debug(String msg);
	}
	
	/**
	 * Prints every level to standard output.
	 */
	public static final SettingsLogger consoleLogger = new SettingsLogger() {
		@Override
		public void warn(String msg) {
			System.out.println(msg);
		}
		@Override
		public void error(String msg) {
			System.out.println(msg);
		}
		@Override
		public void info(String msg) {
			System.out.println(msg);
		}
		@Override
		public void debug(String msg) {
			System.out.println(msg);
		}
	};
	
	/**
	 * Like `consoleLogger` but drops info messages, which hides the per-assignment trace `store`
	 * emits.
	 */
	public static final SettingsLogger quietLogger = new SettingsLogger() {
		@Override
		public void warn(String msg) {
			System.out.println(msg);
		}
		@Override
		public void error(String msg) {
			System.out.println(msg);
		}
		@Override
		public void info(String msg) {
		}
		@Override
		public void debug(String msg) {
			System.out.println(msg);
		}
	};
	
	/**
	 * Discards all messages.
	 */
	public static final SettingsLogger silentLogger = new SettingsLogger() {
		@Override
		public void warn(String msg) {
		}
		@Override
		public void error(String msg) {
		}
		@Override
		public void info(String msg) {
		}
		@Override
		public void debug(String msg) {
		}
	};
	
	public SettingsLoader(SettingsLogger logger) {
		// Checked only when the JVM runs with assertions enabled; otherwise a null logger fails on
		// first use.
		assert(logger != null);
		this.logger = logger;
		// Applies to files read through `loadFile` and `readFileLines`; `loadStream` uses the
		// platform default charset instead.
		this.charset = Charsets.ISO_8859_1;
		this.homeEnvVariable = "PRTI1516E_HOME";
		this.values = Maps.newHashMap();
	}
	
	/**
	 * Adds to any values already held, so calling it twice merges both loads.
	 */
	public Properties load(String lsd) {
		loadDesignator(lsd);
		return toProperties();
	}

	
	/**
	 * Flattens to plain strings, dropping final flags, sources and history.
	 */
	public Properties toProperties() {
		Properties ret = new Properties();
		for (Map.Entry<String, Value> entry : this.values.entrySet()) {
			ret.setProperty(entry.getKey(), entry.getValue()._value);
		}
		return ret;
	}
	
	/**
	 * Returns a snapshot; later loads do not show up in it.
	 */
	public ImmutableMap<String, Value> getValues() {
		return ImmutableMap.copyOf(values);
	}
	
	
	/**
	 * Update an entry. If there is an existing (final) value, it is not updated. If there was no value, an
	 * entry will be added
	 */
	public void setValue(String key, String value, String source, SourceType type) {
		// Always stores as non-final, so a later assignment can still replace it; an existing
		// final entry makes `store` reject this one.
		store(key, value, false, source, type);
	}
	
	
	public void overrideFromSystemProperties() {
		// Iterates a copy of the key set because `store` writes into `values` during the loop.
		Set<String> keys = Sets.newHashSet(this.values.keySet());
		for (String key : keys) {
			String sysProp = System.getProperty(key);
			if (sysProp != null) {
				// Only keys already loaded can be overridden; a system property for an unknown key
				// is ignored.
				store(key, StringUtilities.expand(sysProp), false, "System property", SettingsLoader.SourceType.SystemProperty);
			}
		}
	}

	private void loadDesignator(String lsd) {
		String source = "Local Settings Designator";
		// The caller's text is the lowest-priority candidate; each following check that succeeds
		// replaces it, so the system property beats the environment variable, which beats
		// `./alternate.lsd`.
		List<String> lines = Lists.newArrayList(lineSplitter.split(lsd));


		if (new File("./alternate.lsd").exists()) {
			try {
				logger.info("Loading " + "./alternate.lsd");
				lines = readFileLines("./alternate.lsd");
				source = "./alternate.lsd";
			}
			catch (IOException e) {
				// On a read failure the previously chosen lines and source stay in effect.
				logger.error("Error " + e.getMessage() + " reading \"" + "./alternate.lsd" + "\"");
			}
		}

		if (System.getenv("alternate_lsd") != null) {
			logger.info("Loading Environment variable alternate_lsd");
			// Lets a single-line variable carry several lines: the two characters backslash-n
			// become a real newline, e.g. `a=1\nb=2` gives two assignments.
			String alternateLsd = expandNewlines(System.getenv("alternate_lsd"));
			lines = Lists.newArrayList(lineSplitter.split(alternateLsd));
			source = "Environment variable alternate_lsd";
		}

		if (System.getProperty("alternate_lsd") != null) {
			logger.info("Loading System property alternate_lsd");
			String alternateLsd = expandNewlines(System.getProperty("alternate_lsd"));
			lines = Lists.newArrayList(lineSplitter.split(alternateLsd));
			source = "System property alternate_lsd";
		}
		
		// A first line without `=` is taken as the name of a base source, loaded before the other
		// lines so that they can override it; otherwise `default` is loaded.
		String firstLine = lines.isEmpty() ? "" : lines.get(0);
		if (firstLine.contains("=") || firstLine.isEmpty()) {
			loadNamed("default");
		}
		else {
			loadNamed(StringUtilities.expand(firstLine));
			// The name line is removed so that it is not parsed as a bad assignment.
			lines.remove(0);
		}

		for (String line : lines) {
			parseLine(line, source, SettingsLoader.SourceType.LocalSettingsDesignator);
		}
	}

	private String expandNewlines(String s) {
		return s.replace("\\n", "\n");
	}

	private void loadNamed(String s) {
		// First see if it is an URL
		try {
			// Only an absolute URI such as one with an `http` or `file` scheme is opened here;
			// relative names fall through to the file lookups.
			URI uri = new URI(s);
			if (uri.isAbsolute()) {
				InputStream is = uri.toURL().openStream();
				try {
					loadStream(is, s, SettingsLoader.SourceType.File);
				}
				finally {
					is.close();
				}
				// A successful URL load skips every file lookup and the not-found message.
				return;
			}
		} catch (URISyntaxException e) {
			// This is not an absolute URL.  ignore.
		} catch (MalformedURLException e) {
			// This is not an absolute URL.  ignore.
		} catch (IOException e) {
			// There was an error reading from the URI.  ignore.
		}

		// Now lets see if it is a file: name...absolute or relative to cwd.
		boolean found = false;
		File file = new File(s);
		// An existing path is loaded as given; only when it does not exist are the `.lsd`
		// candidates below tried.
		if (file.exists()) {
			loadFile(file, file.getAbsolutePath());
			found = true;
		}
		else {
			// Now lets see if it is a file: name...relative the the home installation directory
			String prtiHome = getSearchDirectory();
			if (prtiHome != null) {
				File tmp = new File(prtiHome, s + ".lsd");
				if (tmp.exists()) {
					loadFile(tmp, tmp.getAbsolutePath());
					found = true;
				}
			}
			// Now lets see if it is a file: name...relative the the home directory
			file = new File(System.getProperty("user.home"), s + ".lsd");
			if (file.exists()) {
				loadFile(file, file.getAbsolutePath());
				found = true;
			}
			// Now lets see if it is a relative path: name
			file = new File(".", s + ".lsd");
			if (file.exists()) {
				loadFile(file, file.getAbsolutePath());
				found = true;
			}
		}
		// If we never found it, lets log that fact.
		if (!found) {
			logger.info("Cannot find any file matching \"" + s + "\"");
		}
	}

	private String getSearchDirectory() {
		if (isWindows()) {
			return System.getenv(this.homeEnvVariable);
		}
		else {
			// Non-Windows systems always search this fixed directory.
			return "/etc/prti1516e";
		}
	}
	private static boolean isWindows() {
		return System.getProperty( "os.name" ).toLowerCase().startsWith( "windows" );
	}

	// include "name"
	public final static Pattern includePattern = Pattern.compile("include \"(.*)\"");
	// [final] key = value
	public final static Pattern assignmentPattern = Pattern.compile("(final\\s+)?([a-zA-Z_\\.\\-][a-zA-Z0-9_\\.\\-]*)\\s*= *(.*)");
	/**
	 * Tags lines with the given source type, unlike `loadFile`, which always uses `File`.
	 */
	public void loadStream(InputStream i, String source, SettingsLoader.SourceType sourceType) {
		// Cycle detection compares source strings, so one resource reached under two different
		// names is not caught.
		if (this.includeStack.contains(source)) {
			logger.warn("Ignoring circular include of " + source);
			return;
		}
		logger.info("Loading " + source);
		BufferedReader in = new BufferedReader(new InputStreamReader(i));
		// Pushed before reading so that includes nested in this stream see it; popped in `finally`
		// even when reading fails.
		this.includeStack.addLast(source);
		try {
			for (;;) {
				String line = in.readLine();
				if (line == null) break;
				parseLine(line, source, sourceType);
			}
		}
		catch (IOException e) {
			logger.error("Error " + e.getMessage() + " reading \"" + i.toString() + "\"");
		}
		finally {
			StreamUtil.closeQuietly(in);
			this.includeStack.removeLast();
		}
	}

	/**
	 * Sources currently being read, outermost first.
	 */
	private final Deque<String> includeStack = new ArrayDeque<String>();

	public void loadFile(File file, final String source) {
		// `loadNamed` passes absolute paths, so a file re-included through a different relative
		// name is still detected.
		if (this.includeStack.contains(source)) {
			logger.warn("Ignoring circular include of " + source);
			return;
		}
		this.includeStack.addLast(source);
		logger.debug("Loading settings from " + source);
		try {
			// Each line is parsed as soon as it is read, so includes are expanded in place, before
			// the lines that follow them.
			Files.readLines(file, this.charset, new LineProcessor<Object>() {
				@Override
				public boolean processLine(String line) throws IOException {
					parseLine(line, source, SettingsLoader.SourceType.File);
					return true;
				}

				@Override
				public Object getResult() {
					return null;
				}
			});
		}
		catch (IOException e) {
			logger.error("Error " + e.getMessage() + " reading \"" + file.getAbsolutePath() + "\"");
		}
		finally {
			this.includeStack.removeLast();
		}
	}

	private void parseLine(String line, String location, SettingsLoader.SourceType sourceType) {
		// Only a `#` in the first column marks a comment; an indented `#` line fails both patterns
		// and is logged as unparseable.
		if (line.startsWith("#") || line.trim().isEmpty()) return;

		Matcher matcher = this.includePattern.matcher(line);
		if (matcher.matches()) {
			String name = StringUtilities.expand(matcher.group(1));
			logger.info("Including \"" + name + "\"");
			// The included name is resolved like a first designator line: URL, then path, then the
			// `.lsd` search.
			loadNamed(name);
			return;
		}
		else {
			matcher = this.assignmentPattern.matcher(line);
			if (matcher.matches()) {
				// Group 1 is the optional `final` prefix; when present, later assignments to this
				// key are rejected.
				boolean isFinal = (matcher.group(1) != null);
				try {
					// The value is unescaped, then any remaining backslash before `:`, `=`, `#` or
					// `!` is removed, then `StringUtilities.expand` runs; for example `a\\:b`
					// unescapes to `a\:b` and becomes `a:b`.
					store(unescape(matcher.group(2)), StringUtilities.expand(replacePattern(replacePattern(replacePattern(replacePattern(unescape(matcher.group(3)), colonPattern, ":"), equalsPattern, "="), hashPattern, "#"), bangPattern, "!")),
							isFinal, location, sourceType);
				}
				catch (IllegalArgumentException e) {
					logger.warn("Cannot parse line: " + line + " (" + e.getMessage() + ")");
				}
			}
			else {
				logger.warn("Cannot parse line: " + line);
			}
		}
	}

	private String replacePattern(String input, Pattern pattern, String replacement) {
		return pattern.matcher(input).replaceAll(Matcher.quoteReplacement(replacement));
	}

	private String unescape(String theString) {
		int len = theString.length();
		StringBuffer result = new StringBuffer(len);
		for (int cnt = 0; cnt < len; ) {
			char c = theString.charAt(cnt++);
			// A trailing lone backslash has nothing after it and is kept as-is.
			if (c == '\\' && cnt < len) {
				c = theString.charAt(cnt++);
				// With fewer than four characters left, the `u` is treated as an ordinary escaped
				// character and output as `u`.
				if (c == 'u' && cnt + 4 <= len) {
					// must have 4 hex digits after it
					int value = 0;
					for (int i = 0; i < 4; i++) {
						c = theString.charAt(cnt++);
						switch (c) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9': {
								value = (value << 4) + c - '0';
								break;
							}
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f': {
								value = (value << 4) + 10 + c - 'a';
								break;
							}
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F': {
								value = (value << 4) + 10 + c - 'A';
								break;
							}
							default: {
								throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
							}
						}
					}
					result.append((char) value);
				}
				else {
					if (c == 't') c = '\t';
					else if (c == 'r') c = '\r';
					else if (c == 'n') c = '\n';
					else if (c == 'f') c = '\f';
					result.append(c);
				}
			}
			else {
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * Central write path for every source, so the final-entry check and the history chaining apply
	 * to all of them.
	 */
	private void store(String key, String val, boolean isFinal, String source, SettingsLoader.SourceType sourceType) {
		Value cur = values.get(key);
		if (cur != null && cur._isFinal) {
			logger.error("Cannot reassign final '" + key + "'");
			logger.error("Current value: " + cur._value + " from " + cur._source);
			logger.error("Ignored new value: " + val + " from " + source);
		}
		else {
			String msg = "[" + source + "] " + key + " = " + val;
			if (cur != null) {
				msg += "\n   Overriding " + cur._value + " [" + cur._source + "]";
			}
			logger.info(msg);

			// Keeps `cur` as the old value, so the override history is preserved instead of lost.
			values.put(key, new Value(val, isFinal, source, sourceType, cur));
		}
	}

	private List<String> readFileLines(String fileName) throws IOException {
		File file = new File(fileName);
		return Files.readLines(file, this.charset);
	}

	/**
	 * Returns `dflt` only when the key is absent; a key stored with an empty value returns the
	 * empty string.
	 */
	public static String valueOr(ImmutableMap<String, Value> map, String key, String dflt) {
		Value v = map.get(key);
		if (v == null) return dflt;
		return v.getValue();
	}
}
