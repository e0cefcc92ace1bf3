package se.zalvivex.prti1516e.util.system;

import java.io.File;
import java.lang.management.ManagementFactory;

/**
 * Paths and names of the machine and JVM the program runs in.
 */
public final class SystemPaths {
    public static final String FILE_SEPARATOR = File.separator;
    public static final String SEPARATOR = File.separator;
    public static final String userHome = System.getProperty("user.home");
    /** The folder the per-user settings folder ("prti1516e") stands in: the user's home. */
    public static final String settingsBaseDir = userHome;
    /** The folder the LRC's settings folder ("prti1516e") stands in: the user's home. */
    public static final String baseDirectory = userHome;
    public static final String osName = System.getProperty("os.name", "");
    /** Names this machine in messages: " on host NAME". */
    public static final String LABEL = " on host " + hostName();

    private SystemPaths() {
    }

    private static String hostName() {
        String name = System.getenv("HOSTNAME");
        if (name == null) name = System.getenv("COMPUTERNAME");
        return name != null ? name : "localhost";
    }

    /** Where federation saves go unless a setting says otherwise: ~/prti1516e/save. */
    public static String defaultSavePath() {
        return userHome + File.separator + "prti1516e" + File.separator + "save";
    }

    public static String getDefaultSavePath() {
        return defaultSavePath();
    }

    /** The options the JVM was started with, separated by spaces. */
    public static String vmOptions() {
        return String.join(" ", ManagementFactory.getRuntimeMXBean().getInputArguments());
    }

    public static String getVmOptions() {
        return vmOptions();
    }

    public static String currentDirectory() {
        return System.getProperty("user.dir");
    }
}
