package se.zalvivex.prti1516e.detective.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

import se.zalvivex.prti1516e.detective.parser.LineParser;
import se.zalvivex.prti1516e.detective.parser.ParsedLine;

/**
 * Reads a plug-in configuration file. Each line names one plug-in, in call order:
 * <code>[jarPath] className [name="value" ...]</code>. The jar path may be quoted; without it the
 * class is loaded from the class path. The attributes become the plug-in's settings. Comment lines
 * start with #, ; or //.
 */
public class PluginConfigParser {

    /** The plug-ins of the file in order; empty when the file cannot be read. */
    public List<PluginSpec> parse(File file) {
        List<PluginSpec> specs = new ArrayList<>();
        ImmutableList<ParsedLine> lines = new LineParser().parse(file);
        if (lines != null) {
            for (ParsedLine line : lines) {
                specs.add(new PluginSpec(line.getIdentifier(), line.getCommand(), line.getAttributes()));
            }
        }
        return specs;
    }
}
