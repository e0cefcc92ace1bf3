/*
 * Turns text lines into ParsedLine records holding an identifier, a command and a map of
 * attributes. parse reads a file into trimmed lines for parseLines, which skips comment lines,
 * tries LINE_PATTERN first and falls back to SIMPLE_LINE_PATTERN with an empty identifier.
 * parseAttributes then collects each name="value" pair from the rest of the line. A line that
 * matches neither pattern is dropped without notice.
 */
package se.zalvivex.prti1516e.detective.parser;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to parse line-based data.
 * 
 * The format is <code>Identifier Command [attribute_name="attribute_value"][...attribute_name="attribute_value"]</code>.
 * 
 * The identifier is also optional. If not available, the parser will try and
 * find the command followed by its attributes.
 * 
 */
public class LineParser {
    public static final Pattern ATTRIBUTE_PATTERN;
    public static final Pattern LINE_PATTERN;
    public static final Pattern SIMPLE_LINE_PATTERN;

    static {
        // Group 1 is the name and group 2 is the value between double quotes, where a backslash
        // escapes the next character. Group 3 only captures the repeated escape part.
        ATTRIBUTE_PATTERN = Pattern.compile("(\\w+)=\"([^\"\\\\]*(\\\\.[^\"\\\\]*)*)\"");
        // The identifier is either a double-quoted run that may hold spaces or an unquoted run
        // without them. It is followed by one or more spaces and a command of word characters and
        // dots, and any text after the next single space becomes group 3. For example, fed1 join
        // name="x" gives identifier fed1, command join and attribute text name="x".
        LINE_PATTERN = Pattern.compile("((?:\"[a-zA-Z0-9\\\\/_\\-\\.\\:\\$\\{\\} ]+\")|[a-zA-Z0-9\\\\/_\\-\\.\\:\\$\\{\\}]+) +((?:\\w|\\.)+)(?: (.*))?");
        SIMPLE_LINE_PATTERN = Pattern.compile("((?:\\w|\\.)+)(?: (.*))?");
    }

    /**
     * Parses and returns the arguments from the input file.
     * 
     * @param file
     *            the input file
     * @return the parsed lines, or null when the file cannot be read
     */
    public ImmutableList<ParsedLine> parse(File file) {
        ImmutableList<String> lines = readLines(file);
        return lines == null ? null : parseLines(lines);
    }

    public ImmutableList<ParsedLine> parseLines(ImmutableList<String> lines) {
        String commentRegex = "(#|;|//).*";
        ImmutableList.Builder<ParsedLine> localArguments = ImmutableList.builder();
        Iterator<String> iterator = lines.iterator();

        while (iterator.hasNext()) {
            String line = iterator.next();
            // Only lines that start with #, ; or // count as comments. A trailing comment after a
            // command lands in the attribute text, where find() skips anything that is not a
            // name="value" pair.
            if (!line.matches(commentRegex)) {
                Matcher matcher = LINE_PATTERN.matcher(line);
                if (matcher.matches()) {
                    String identifier = unquote(matcher.group(1));
                    String command = matcher.group(2);
                    ImmutableMap<String, String> attributes = parseAttributes(matcher.group(3));
                    ParsedLine argument = new ParsedLine(identifier, command, attributes);
                    localArguments.add(argument);
                } else if (matcher.usePattern(SIMPLE_LINE_PATTERN).matches()) {
                    String identifier = "";
                    String command = matcher.group(1);
                    ImmutableMap<String, String> attributes = parseAttributes(matcher.group(2));
                    ParsedLine argument = new ParsedLine(identifier, command, attributes);
                    localArguments.add(argument);
                }
            }
        }

        return localArguments.build();
    }

    private String unquote(String quotedString) {
        if (quotedString.startsWith("\"") && quotedString.endsWith("\"")) {
            quotedString = quotedString.substring(1, quotedString.length() - 1);
        }
        return quotedString;
    }

    private static ImmutableMap<String, String> parseAttributes(String attributes) {
        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        if (attributes != null) {
            Matcher matcher = ATTRIBUTE_PATTERN.matcher(attributes);
            while (matcher.find()) {
                int groupCount = matcher.groupCount();
                // ATTRIBUTE_PATTERN has three groups, so this loop runs once with i equal to 1 and
                // stores group 1 as the key and group 2 as the value. A name repeated on one line
                // makes build() throw IllegalArgumentException, because ImmutableMap rejects
                // duplicate keys.
                for (int i = 1; i < groupCount; i += 2) {
                    builder.put(matcher.group(i), matcher.group(i + 1));
                }
            }
        }
        return builder.build();
    }

    private ImmutableList<String> readLines(File file) {
        ImmutableList.Builder<String> builder = ImmutableList.<String> builder();
        // Any IOException, a missing file included, is swallowed and ends in the null return
        // below.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    builder.add(line.trim());
                } else {
                    break;
                }
            }
            reader.close();
            return builder.build();
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }
        return null;
    }

}
