/*
 * Parses a plugin configuration file in which each non-comment line names an optional jar, a class
 * and key="value" settings. The resulting specs come back in the order of the lines.
 */
package se.zalvivex.prti1516e.detective.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginConfigParserTest {

    @TempDir
    File dir;

    @Test
    void eachLineNamesJarClassAndSettingsInCallOrder() throws IOException {
        File file = new File(dir, "plugin.ddc");
        // The first line is a comment. The second quotes a jar path that contains a space and
        // keeps ${HOME} unexpanded. The third gives only a class name.
        Files.write(file.toPath(), List.of(
                "# tracing first",
                "\"${HOME}/my plugins/trace.jar\" com.example.Trace level=\"2\" out=\"t.log\"",
                "com.example.Filter"), StandardCharsets.UTF_8);

        List<PluginSpec> specs = new PluginConfigParser().parse(file);

        assertEquals(2, specs.size());
        assertEquals("${HOME}/my plugins/trace.jar", specs.get(0).getJarPath());
        assertEquals("com.example.Trace", specs.get(0).getClassName());
        assertEquals("2", specs.get(0).getConfig().get("level"));
        // Without a jar the path is an empty string, not null, and the settings map is empty.
        assertEquals("", specs.get(1).getJarPath());
        assertEquals("com.example.Filter", specs.get(1).getClassName());
        assertEquals(0, specs.get(1).getConfig().size());
    }
}
