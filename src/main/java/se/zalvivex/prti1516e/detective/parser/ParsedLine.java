package se.zalvivex.prti1516e.detective.parser;

import com.google.common.collect.ImmutableMap;

/**
 * One parsed line: an optional identifier (empty when the line has none), a command and the
 * line's attributes by name, with their values as written.
 */
public class ParsedLine {
    private final String identifier;
    private final String command;
    private final ImmutableMap<String, String> attributes;

    public ParsedLine(String identifier, String command, ImmutableMap<String, String> attributes) {
        this.identifier = identifier;
        this.command = command;
        this.attributes = attributes;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getCommand() {
        return command;
    }

    public ImmutableMap<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return (identifier.isEmpty() ? "" : identifier + " ") + command + " " + attributes;
    }
}
