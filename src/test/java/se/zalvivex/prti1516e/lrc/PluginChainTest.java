package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.NotConnected;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalvivex.prti1516e.detective.api.Plugin;

/**
 * The plug-ins named in plugin.ddc sit in call order between the federate and the RTI: each gets
 * its settings and passes every service call on to the next.
 */
class PluginChainTest {

    @TempDir
    File dir;

    private final PrintStream stdout = System.out;

    @AfterEach
    void restore() {
        System.setOut(stdout);
        System.clearProperty("se.zalvivex.prti1516e.pluginConfig");
        System.clearProperty("logging.file");
    }

    /** Source of a plug-in that prints "tag << service" and passes each call on. */
    private static String pluginSource() {
        StringBuilder src = new StringBuilder("package test;\npublic class EchoPlugin implements "
                + Plugin.class.getName() + " {\n private " + RTIambassador.class.getName() + " next;\n"
                + " private hla.rti1516e.FederateAmbassador nextFed;\n private final String tag;\n"
                + " public EchoPlugin(java.util.Map<String, String> c) { tag = c.get(\"tag\"); }\n"
                + " public hla.rti1516e.RTIambassador getNextRTIambassador() { return next; }\n"
                + " public void setNextRTIambassador(hla.rti1516e.RTIambassador r) { next = r; }\n"
                + " public void setNextFederateAmbassador(hla.rti1516e.FederateAmbassador f) { nextFed = f; }\n"
                + " public void cleanup() { }\n");
        for (Method m : Plugin.class.getMethods()) {
            if (m.getDeclaringClass() == Plugin.class || m.isDefault() || Modifier.isStatic(m.getModifiers()))
                continue;
            boolean call = m.getDeclaringClass() == RTIambassador.class;
            java.lang.reflect.Type[] types = m.getGenericParameterTypes();
            StringBuilder params = new StringBuilder(), args = new StringBuilder();
            for (int i = 0; i < types.length; i++) {
                params.append(i > 0 ? ", " : "").append(types[i].getTypeName().replace('$', '.')).append(" a").append(i);
                args.append(i > 0 ? ", " : "").append("a").append(i);
            }
            String result = m.getGenericReturnType().getTypeName().replace('$', '.');
            String throwsClause = m.getExceptionTypes().length == 0 ? "" : " throws " + List.of(m.getExceptionTypes())
                    .stream().map(Class::getName).collect(Collectors.joining(", "));
            src.append(" public ").append(result).append(' ').append(m.getName()).append('(').append(params).append(')')
                    .append(throwsClause).append(" {\n  System.out.println(tag + \"").append(call ? " << " : " >> ")
                    .append(m.getName()).append("\");\n  ").append(result.equals("void") ? "" : "return ")
                    .append(call ? "next." : "nextFed.").append(m.getName()).append('(').append(args).append(");\n }\n");
        }
        return src.append("}\n").toString();
    }

    @Test
    void pluginsFromTheConfigurationAreCalledInOrderBeforeTheRti() throws Exception {
        File sources = new File(dir, "src/test");
        File classes = new File(dir, "classes");
        sources.mkdirs();
        classes.mkdirs();
        File source = new File(sources, "EchoPlugin.java");
        Files.writeString(source.toPath(), pluginSource());
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(),
                "-cp", System.getProperty("java.class.path"), source.getPath()));
        File ddc = new File(dir, "plugin.ddc");
        Files.write(ddc.toPath(), List.of(
                "# two plug-ins from a class directory",
                "\"" + classes.getPath() + "\" test.EchoPlugin tag=\"first\"",
                "\"" + classes.getPath() + "\" test.EchoPlugin tag=\"second\""), StandardCharsets.UTF_8);
        System.setProperty("se.zalvivex.prti1516e.pluginConfig", ddc.getPath());
        System.setProperty("logging.file", new File(dir, "none.logging").getPath());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        LrcRtiAmbassador rti = new LrcRtiAmbassador();
        assertThrows(NotConnected.class, () -> rti.getObjectClassHandle("HLAobjectRoot.Car"));
        System.setOut(stdout);

        List<String> calls = out.toString("UTF-8").lines()
                .filter(line -> line.startsWith("first ") || line.startsWith("second ")).collect(Collectors.toList());
        assertEquals(List.of("first << getObjectClassHandle", "second << getObjectClassHandle"), calls);
    }

    @Test
    void aConfigurationThatCannotBeReadLeavesNoPlugins() {
        // A directory exists but cannot be read as a file.
        System.setProperty("se.zalvivex.prti1516e.pluginConfig", dir.getPath());
        System.setProperty("logging.file", new File(dir, "none.logging").getPath());

        LrcRtiAmbassador rti = new LrcRtiAmbassador();
        assertThrows(NotConnected.class, () -> rti.getObjectClassHandle("HLAobjectRoot.Car"));
    }
}
