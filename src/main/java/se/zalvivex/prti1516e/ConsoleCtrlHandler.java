/*
 * Registers a Runnable to run when a Windows console delivers control type 0 (Ctrl+C) or 2,
 * through JNA's binding to SetConsoleCtrlHandler in kernel32. runOnCtrlC checks the os.name
 * property first and calls installCtrlHandler only on Windows. installCtrlHandler wraps the
 * Runnable in a stdcall callback, keeps it in a static field and registers it.
 */
package se.zalvivex.prti1516e;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIOptions;

public class ConsoleCtrlHandler {
    /**
     * Kept in a static field so the JNA callback object stays reachable while kernel32 may still
     * call it. Each install replaces it with the newest callback.
     */
    private static CtrlCallback ctrlHandler;
    
    private interface CtrlCallback extends StdCallLibrary.StdCallCallback {
        long callback(long ctrlType);
    }
    
    private interface Kernel32Functions extends Library {
        /**
         * Loaded when the interface is first initialized, which is the first installCtrlHandler
         * call, so on other systems runOnCtrlC never loads kernel32.
         */
        Kernel32Functions kernel32 = Native.load("kernel32", Kernel32Functions.class, W32APIOptions.DEFAULT_OPTIONS);
        boolean SetConsoleCtrlHandler(CtrlCallback handler, boolean add);
    }
    
    public static void runOnCtrlC(Runnable handler) {
        if (isWindows())
            installCtrlHandler(handler);
    }
    
    public static void installCtrlHandler(Runnable handler) {
        ctrlHandler =  new CtrlCallback() {
            public long callback(long ctrlType) {
                // The handler runs for control types 0 (Ctrl+C) and 2. Returning 0 lets later registered
                // handlers also see every event.
                if ((int)ctrlType == 0 || (int)ctrlType == 2)
                    handler.run();
                return 0;
            }
        };
        if (!Kernel32Functions.kernel32.SetConsoleCtrlHandler(ctrlHandler, true)) {
            // Registration failure is ignored
        }
    }
    
    private static boolean isWindows() {
        // For example, "Windows 10" becomes "windows 10" and matches.
        return System.getProperty("os.name").toLowerCase().startsWith("windows");
    }
}
