package se.zalvivex.prti1516e.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts one of the program's tools, named by its launcher name, in a new JVM with this JVM's
 * class path.
 */
public class AppLauncher {

    private AppLauncher() {
    }

    private static String mainClassOf(String appName) {
        if (appName.equals("EXENAME_CRCSETTINGS")) return "se.zalvivex.prti1516e.crcgui.MainFrame";
        if (appName.equals("EXENAME_LRCSETTINGS")) return "se.zalvivex.prti1516e.lrcgui.MainFrame";
        if (appName.equals("EXENAME_TRACESETTINGS")) return "se.zalvivex.prti1516e.tracegui.MainFrame";
        return null;
    }

    public static void launch(String appName) throws IOException {
        String mainClass = mainClassOf(appName);
        if (mainClass == null) throw new IOException("Unknown application " + appName);
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        List<String> command = new ArrayList<String>();
        command.add(java);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        new ProcessBuilder(command).inheritIO().start();
    }
}
