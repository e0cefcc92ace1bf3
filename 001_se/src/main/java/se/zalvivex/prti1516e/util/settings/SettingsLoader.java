/*
 * Builds a map of named settings from local settings designator text, local files, URLs and system
 * properties, keeping for each name its value, its source and the value it replaced.
 * loadProperties picks the designator text, loads a base source named by its first line, then
 * parses the remaining lines. The text comes from the argument, then ./alternate.lsd, the
 * alternate_lsd environment variable and the alternate_lsd system property, each later one
 * replacing the earlier. Every line from any source goes through parseLine, which either recurses
 * into an include through loadSettingsFrom or hands an assignment to storeValue, the only method
 * that writes settingsMap. includeStack is shared by the stream and file loaders so that nested
 * includes cannot loop.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.IoUtils;

public class SettingsLoader {
    ///////////////////////////////////////////////////////////////////////////////////
    // Types
    ///////////////////////////////////////////////////////////////////////////////////

    public static enum SourceType {
        /**
         * Records where a stored value came from; storeValue stores it unchanged and the loader
         * never branches on it.
         */
        LocalSettingsDesignator, SystemProperty, File,
    }


    /**
     * Holds one stored setting; each replacement links to the Value it displaced through
     * _oldValue, so following the chain gives every earlier assignment of a name, newest first.
     */
    public static class Value implements Serializable {
        private static final long serialVersionUID = -5784151863285649872L;
        /**
         * Read directly by storeValue: once true, later assignments of the same name are refused,
         * and there is no getter for it.
         */
        private final boolean _isFinal;
        private final String _value;
        private final String _source;
        private final SourceType _sourceType;
        /**
         * Null for the first assignment of a name.
         */
        private final SettingsLoader.Value _oldValue;


        public Value(String value, boolean isFinal, String source, SourceType sourceType, SettingsLoader.Value oldValue) {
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


        public SettingsLoader.Value getOldValue() {
            return _oldValue;
        }
    }

    /**
     * Receives progress messages (info), unparseable lines (warn), and read failures or refused
     * final reassignments (error).
     */
    public static interface SettingsLogger {
        void warn(String message);

        void error(String message);

        void info(String message);
    }


    ///////////////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////////////

    private final static Splitter lineSplitter = Splitter.on(CharMatcher.anyOf("\n\r"));
    /**
     * Applies to local files read through Guava; streams opened from URLs are decoded by
     * loadFromStream with the platform default charset instead.
     */
    protected final Charset charset;
    /**
     * Names the environment variable read on Windows for the directory searched for "<name>.lsd"
     * files.
     */
    protected final String homeEnvVariable;
    protected Map<String, SettingsLoader.Value> settingsMap;

    /**
     * Must match the whole line: the line include "x/y" gives group 1 x/y, which is passed to
     * loadSettingsFrom without expansion or unescaping.
     */
    public final static Pattern includePattern = Pattern.compile("include \"(.*)\"");
    /**
     * Group 1 is the optional final keyword, group 2 the name and group 3 everything after '='
     * including trailing blanks; any whitespace may precede '=' but only spaces are skipped after
     * it. Example: "final rti.port = 8989" gives isFinal true, name rti.port and value 8989.
     */
    public final static Pattern assignmentPattern = Pattern.compile("(final\\s+)?([a-zA-Z_\\.\\-][a-zA-Z0-9_\\.\\-]*)\\s*= *(.*)");

    private final SettingsLogger logger;

    public SettingsLoader(SettingsLogger logger) {
        // Checked only when assertions are enabled.
        assert logger != null;
        this.logger = logger;
        this.charset = Charsets.ISO_8859_1;
        this.homeEnvVariable = "PRTI1516E_HOME";
        settingsMap = Maps.newHashMap();
    }

    /**
     * Writes all three levels to standard output with no level prefix.
     */
    public final static SettingsLogger consoleLogger = new SettingsLogger() {
        @Override
        public void warn(String message) {
            System.out.println(message);

        }

        @Override
        public void error(String message) {
            System.out.println(message);

        }

        @Override
        public void info(String message) {
            System.out.println(message);

        }
    };

    /**
     * Discards every message.
     */
    public final static SettingsLogger silentLogger = new SettingsLogger() {
        @Override
        public void warn(String message) {
        }

        @Override
        public void error(String message) {
        }

        @Override
        public void info(String message) {
        }
    };


    ///////////////////////////////////////////////////////////////////////////////////
    // Local Settings Designator code
    ///////////////////////////////////////////////////////////////////////////////////

    public Properties loadProperties(String localSettingsDesignator) {
        // Loads into the existing map, so a second call adds to and overrides the earlier results
        // instead of starting fresh.
        loadLocalDesignator(localSettingsDesignator);
        return toProperties();
    }


    /**
     * Flattens to name and value only; source, finality and history are dropped.
     */
    public Properties toProperties() {
        Properties properties = new Properties();
        for (Map.Entry<String, SettingsLoader.Value> entry : settingsMap.entrySet()) {
            properties.setProperty(entry.getKey(), entry.getValue()._value);
        }
        return properties;
    }


    public ImmutableMap<String, SettingsLoader.Value> getValues() {
        // Returns a snapshot, so later loads do not change it.
        return ImmutableMap.copyOf(settingsMap);
    }


    // Overrides already known settings with system properties of the same name.
    public void loadSystemOverrides() {
        // Iterates over a copy of the key set because storeValue puts into settingsMap during the
        // loop; only names already loaded are looked up, and final entries are refused by
        // storeValue with an error.
        for (final String key : Sets.newHashSet(settingsMap.keySet())) {
            final String val = System.getProperty(key);
            if (val != null) {
                storeValue(key, StringUtilities.expand(val), false, "System property", SourceType.SystemProperty);
            }
        }
    }

    private void loadLocalDesignator(String localSettingsDesignator) {
        // Records this label as the source of the remaining lines; it is switched below whenever
        // an alternate replaces the text.
        String source = "Local Settings Designator";

        // Splitting on \n and \r separately turns "\r\n" into an extra empty line, which parseLine
        // skips as blank.
        List<String> lineList = Lists.newArrayList(lineSplitter.split(localSettingsDesignator));


        // *** IMPORTANT ***
        // First check for alternate.lsd file in current directory
        if (new File("./alternate.lsd").exists()) {
            // A read failure only logs, and the lines from the argument are kept.
            try {
                logger.info("Loading ./alternate.lsd");
                lineList = readLocalDesignatorFile("./alternate.lsd");
                source = "./alternate.lsd";
            } catch (IOException ex) {
                logger.error("Error " + ex.getMessage() + " reading \"" + "./alternate.lsd" + "\"");
            }
        }

        // Second check for environment variable
        if (System.getenv("alternate_lsd") != null) {
            logger.info("Loading Environment variable alternate_lsd");
            // Lets a one-line value carry several lines: the two characters backslash and n become
            // a line break, so "base\nfoo=1" yields the lines "base" and "foo=1".
            String alternateLsd = expandNewlines(System.getenv("alternate_lsd"));
            lineList = Lists.newArrayList(lineSplitter.split(alternateLsd));
            source = "Environment variable alternate_lsd";
        }

        // Third check for system property
        if (System.getProperty("alternate_lsd") != null) {
            // This check runs last, so the system property wins over both the environment variable
            // and ./alternate.lsd.
            logger.info("Loading System property alternate_lsd");
            String alternateLsd = expandNewlines(System.getProperty("alternate_lsd"));
            lineList = Lists.newArrayList(lineSplitter.split(alternateLsd));
            source = "System property alternate_lsd";
        }


        // Pick first line out and use it as source designator
        String firstLine = lineList.isEmpty() ? "" : lineList.get(0);
        // A non-empty first line without '=' names the base source, e.g. "mysettings", and is
        // removed so it is not parsed as a setting; otherwise every line is kept and the base is
        // "default".
        if (!firstLine.contains("=") && !firstLine.isEmpty()) {
            loadSettingsFrom(StringUtilities.expand(firstLine));
            lineList.remove(0);
        } else {
            loadSettingsFrom("default");
        }


        // Runs after the base source is loaded, so these lines override its non-final values.
        for (String l : lineList) {
            parseLine(l, source, SourceType.LocalSettingsDesignator);
        }

    }


    /**
     * Replaces only the literal two-character sequence; other escapes are left for unescape in
     * parseLine.
     */
    private String expandNewlines(String string) {
        return string.replace("\\n", "\n");

    }

    /**
     * Resolves a source name in a fixed order: an absolute URI is read as a stream; otherwise an
     * existing path is read as a file; otherwise "<name>.lsd" is looked for in the home directory,
     * the user's home and the current directory, and every file that exists is loaded in that
     * order, so later files override earlier non-final values. Example: "default" on a non-Windows
     * system tries /etc/prti1516e/default.lsd, ~/default.lsd and ./default.lsd.
     */
    private void loadSettingsFrom(String filename) {
        //Is "filename" a URL?
        try {
            URI uri = new URI(filename);
            // A plain name or relative path such as "settings" has no scheme and goes to the file
            // lookup; a scheme with no URL handler throws MalformedURLException and also falls
            // through.
            if (uri.isAbsolute()) {
                final InputStream is = uri.toURL().openStream();
                try {
                    loadFromStream(is, filename, SourceType.File);
                } finally {
                    is.close();
                }
                // loadFromStream logs its own read errors, so once the stream opens the file
                // lookup is skipped unless closing the stream throws.
                return; //Found; unless an exception was thrown
            }
        } catch (URISyntaxException ignored) {
        } catch (MalformedURLException ignored) {
        } catch (IOException e) {
        }

        //Filename is not an absolute URI, or it could not be read
        File file = new File(filename);
        // An existing path is loaded alone, and the .lsd search below is skipped.
        if (file.exists()) {
            loadFromFile(file, file.getAbsolutePath());
        } else {
            final String envHome = getHomeDirectory();
            // On Windows the variable may be unset, which gives null and skips this location.
            if (envHome != null) {
                final File envFile = new File(envHome, filename + ".lsd");
                if (envFile.exists()) {
                    loadFromFile(envFile, envFile.getAbsolutePath());
                }
            }

            final File homeFile = new File(System.getProperty("user.home"), filename + ".lsd");
            if (homeFile.exists()) {
                loadFromFile(homeFile, homeFile.getAbsolutePath());
            }
            final File userfile = new File(".", filename + ".lsd");
            if (userfile.exists()) {
                loadFromFile(userfile, userfile.getAbsolutePath());
            }
        }
    }


    /**
     * Windows reads homeEnvVariable; any other system uses a fixed directory.
     */
    private String getHomeDirectory() {
        if (isWindows())
            return System.getenv(homeEnvVariable);
        else
            return "/etc/prti1516e";
    }

    private static boolean isWindows() {
        return System.getProperty("os.name").toLowerCase().startsWith("windows");
    }

    public void loadFromStream(InputStream is, final String source, final SourceType type) {
        // Cycle guard keyed by the source string: a.lsd including b.lsd including a.lsd stops at
        // the second a.lsd with a warning.
        if (includeStack.contains(source)) {
            logger.warn("Ignoring circular include of " + source);
            return;
        }


        logger.info("Loading " + source);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        // Pushed after the check and popped in finally, so the stack holds exactly the chain of
        // sources being read, even when reading fails.
        includeStack.addLast(source);

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                parseLine(line, source, type);
            }
            return;
        } catch (IOException ex) {
            // Lines parsed before the failure stay stored.
            logger.error("Error " + ex.getMessage() + " reading \"" + is.toString() + "\"");
            return;
        } finally {
            // Closing the reader also closes the caller's stream.
            IoUtils.closeQuietly(reader);
            includeStack.removeLast();
        }


    }


    /**
     * Uses the same cycle guard as loadFromStream; loadSettingsFrom passes the absolute path as
     * the source.
     */
    public void loadFromFile(File file, final String source) {
        if (includeStack.contains(source)) {
            logger.warn("Ignoring circular include of " + source);
            return;
        }

        includeStack.addLast(source);
        logger.info("Loading " + source);

        try {
            Files.readLines(file, charset,
                    new LineProcessor<Object>() {
                        public boolean processLine(String line) throws IOException {
                            parseLine(line, source, SourceType.File);
                            // Returning false would stop reading at this line.
                            return true;  // Should continue to read the whole file
                        }

                        public Object getResult() {
                            return null;  // We don't need to return a result
                        }
                    });
            return;
        } catch (IOException ex) {
            logger.error("Error " + ex.getMessage() + " reading \"" + file.getAbsolutePath() + "\"");
            return;
        } finally {
            includeStack.removeLast();
        }
    }


    /**
     * Shared by both loaders and by nested includes through parseLine and loadSettingsFrom; it
     * holds the sources currently open, innermost last.
     */
    private final Deque<String> includeStack = new ArrayDeque<String>();


    private void parseLine(String line, String source, SourceType type) {
        // Only a '#' in the first column marks a comment; an indented "#" line fails both patterns
        // and is logged as unparseable.
        if (line.startsWith("#") || line.trim().isEmpty())
            return;

        Matcher matcher = includePattern.matcher(line);
        if (matcher.matches()) {
            String file = matcher.group(1);
            logger.info("Including '" + file + "'");
            // An include resolves like the base source (URI, path or .lsd search), and nesting is
            // limited only by the cycle check.
            loadSettingsFrom(file);
            return;
        }


        matcher = assignmentPattern.matcher(line);
        if (matcher.matches()) {
            // Handle final
            boolean isFinal = matcher.group(1) != null;

            try {
                storeValue(unescape(matcher.group(2)),
                        StringUtilities.expand(unescape(matcher.group(3)).replace("\\:", ":")
                                .replace("\\=", "=")
                                .replace("\\#", "#")
                                .replace("\\!", "!")),
                        isFinal,
                        source,
                        type);
            } catch (IllegalArgumentException e) {
                logger.warn("Cannot parse line: " + line + " (" + e.getMessage() + ")");
            }
            return;
        }

        // Neither pattern matched, e.g. a name starting with a digit or a line with no '='.
        logger.warn("Cannot parse line: " + line);
        return;
    }


    private String unescape(String str) {
        int sz = str.length();
        StringBuffer unicode = new StringBuffer(sz);
        int i = 0;

        char c;
        char ch;

        while (i < sz) {
            ch = str.charAt(i++);

            if (ch == '\\' && i < sz) {
                ch = str.charAt(i++);
                if (ch == 'u' && i + 4 <= sz) {
                    // handle an encoded character.
                    int cint = 0;
                    for (int k = 0; k < 4; k++) {
                        c = str.charAt(i++);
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
                            case '9':
                                // Each hex digit shifts in four bits: "0041" gives 0, 0, 4 and
                                // then 4*16+1 = 65, the character 'A'.
                                cint = (cint << 4) + c - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                cint = (cint << 4) + 10 + c - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                cint = (cint << 4) + 10 + c - 'A';
                                break;
                            default:
                                // Any non-hex digit aborts the whole value, and parseLine turns
                                // this into a warning.
                                throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                        }
                    }
                    unicode.append((char) cint);
                    continue;
                } else if (ch == 't') ch = '\t';
                else if (ch == 'r') ch = '\r';
                else if (ch == 'n') ch = '\n';
                else if (ch == 'f') ch = '\f';
                unicode.append(ch);
            } else {
                unicode.append(ch);
            }
        }

        return unicode.toString();
    }


    /**
     * A missing or non-final entry is replaced and kept as the new Value's _oldValue; a final
     * entry is never replaced, and the attempt is logged as three errors. A later "final" line can
     * freeze a non-final name against every later source, including loadSystemOverrides.
     */
    private void storeValue(String name, String value, boolean isFinal, String source, SourceType type) {
        SettingsLoader.Value existingValue = settingsMap.get(name);
        if (existingValue == null || !existingValue._isFinal) {
            logger.info("[" + source + "] " + name + " = " + value);
            if (existingValue != null) logger.info("   Overriding " + existingValue._value + " [" + existingValue._source + "]");
            settingsMap.put(name, new SettingsLoader.Value(value, isFinal, source, type, existingValue));
        } else {
            logger.error("Cannot reassign final '" + name + "'");
            logger.error("Current value: " + existingValue._value + " from " + existingValue._source);
            logger.error("Ignored new value: " + value + " from " + source);
        }
    }


    /**
     * Reads with the charset field; loadLocalDesignator handles an IOException by keeping the
     * previous lines.
     */
    private List<String> readLocalDesignatorFile(String fileName) throws IOException {
        return Files.readLines(new File(fileName), charset);
    }


    /**
     * Falls back only when the key is absent; a stored empty string is returned as it is.
     */
    public static String getValueOrDefault(ImmutableMap<String, SettingsLoader.Value> values, String key, String defaultValue) {
        SettingsLoader.Value value = values.get(key);
        if (value == null) {
            return defaultValue;
        } else {
            return value.getValue();
        }
    }
}
