/*
 * Runs a command-line executive that starts a local CRC through CrcController, can open a Swing
 * explorer window, and then reads console commands until a quit is requested. runExecutive parses
 * the flags, checks that BoosterConfig can be read, and asks for licence acceptance in the Limited
 * edition. It then registers a shutdown hook and a Ctrl+C handler, initializes and starts the CRC,
 * prints where it listens, and blocks on exitLatch. requestQuit sets quitRequested and releases
 * that latch, after which the CRC is stopped and shutdownLatch lets the shutdown hook return. Each
 * typed command goes to a static handler, and the navigation commands keep a stack of
 * NavigationNode objects that starts at rootNode. startEmbeddedEvolved starts the same CRC without
 * the console and stops it from a daemon thread once requestQuit fires.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Lists;
import internal.prti1516e.se.pitch.modfom.JaxbHelper;
import internal.prti1516e.se.pitch.modfom.JaxbMerger;
import internal.prti1516e.se.pitch.modfom.VerificationEvent;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;

import jakarta.xml.bind.UnmarshalException;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.nio.file.FileSystems;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.josql.Query;
import org.josql.QueryExecutionException;
import org.josql.QueryParseException;

import se.zalvivex.booster.config.BoosterConfig;
import se.zalvivex.prti1516e.common.FriendlyErrorReporter;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.crc.CrcCommands;
import se.zalvivex.prti1516e.crc.CrcController;
import se.zalvivex.prti1516e.crc.CrcListener;
import se.zalvivex.prti1516e.crc.authorization.AuthorizationClient;
import se.zalvivex.prti1516e.crc.authorization.AuthorizationRequest;
import se.zalvivex.prti1516e.crc.authorization.PendingRequest;
import se.zalvivex.prti1516e.explorer.ExplorerFrame;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.connection.HostAddresses;
import se.zalvivex.prti1516e.info.FederationInfo;
import se.zalvivex.prti1516e.navigation.NavigationItem;
import se.zalvivex.prti1516e.navigation.NavigationNode;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.license.LicenseDatabase;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.StringReport;
import se.zalvivex.prti1516e.model.TableReport;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swing.DialogUtil;
import se.zalvivex.prti1516e.util.FatalInitializationException;
import se.zalvivex.prti1516e.util.InitializationException;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.MessageUtil;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;
import se.zalvivex.prti1516e.util.system.SystemPaths;

/**
 * All state is static, so one executive exists per JVM; the main thread, command thread, watcher
 * thread, Swing thread and shutdown hook all read and write these fields.
 */
public class RTIexec {
    /**
     * Loaded once when the class initializes; ResourceBundle.getBundle throws
     * MissingResourceException when no bundle named "lang" is found, and that makes class
     * initialization fail.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle("lang");
    /**
     * Printed before each command line and after asynchronous reports; the text "Offline " is put
     * in front of it while the CRC is not online.
     */
    private static String prompt = "pRTI> ";
    /**
     * Volatile because requestQuit may run on the shutdown hook, a CRC listener or the command
     * thread, while the command loop reads the flag on its own thread.
     */
    private static volatile boolean quitRequested = false;
    /**
     * Stays null until openExplorer builds the frame on the Swing thread; openGui uses null to
     * decide between creating the frame and re-showing the existing one.
     */
    private static ExplorerFrame explorerFrame;
    /**
     * Cleared by -nogui; runExecutive opens the explorer at start-up only when this is true and a
     * display is available.
     */
    private static boolean guiEnabled = true;
    /**
     * Cleared by -nocmdline and by -servicemode; it decides whether the command thread starts and
     * whether the help hint is printed, and it is passed on to ExplorerFrame.
     */
    private static boolean cmdLineEnabled = true;
    /**
     * Cleared by -noconfirmexit and passed to ExplorerFrame when the frame is built.
     */
    private static boolean confirmExit = true;
    /**
     * Set by the -ignorelocallicenses flag in parseArgs.
     */
    private static boolean ignoreLocalLicenses = false;
    /**
     * Set by -servicemode; it stops the friendly error reporter from being installed and is passed
     * to CrcController.initialize.
     */
    private static boolean serviceMode = false;
    /**
     * Guards initializeCrc so the CRC is started at most once; startEmbeddedEvolved also sets it
     * after an embedded start.
     */
    private static boolean initialized = false;
    /**
     * Current federation chosen by EXAMINE; the empty string means nothing was chosen, which
     * currentFederation accepts only when exactly one federation exists.
     */
    private static String federationName = "";
    /**
     * Matches a whole token such as "a12" or "Accept12" in any case and captures the digits, so
     * "A7" yields group "7"; the bare words "a" and "accept" are handled earlier by the
     * dispatcher.
     */
    private static Pattern acceptPattern = Pattern.compile("a(?:ccept)?(\\d+)", Pattern.CASE_INSENSITIVE);
    /**
     * Same shape as acceptPattern for "r<digits>" and "reject<digits>"; "r3" captures "3".
     */
    private static Pattern rejectPattern = Pattern.compile("r(?:eject)?(\\d+)", Pattern.CASE_INSENSITIVE);
    /**
     * Computed in runExecutive from GraphicsEnvironment; it suppresses the explorer and the
     * friendly error reporter, and makes initializeCrc count as daemon.
     */
    protected static boolean headless;
    /**
     * Set by -retry; initializeCrc treats it like service or headless mode when choosing the
     * argument for startCrc.
     */
    protected static boolean retryEnabled;
    /**
     * Taken from the argument after -settings and null when the flag is absent; it is handed to
     * CrcController.initialize unchanged.
     */
    private static String settingsPath;
    /**
     * Listener given to the CRC: a quit from the CRC ends the executive through requestQuit, and
     * an error message is printed with the same header as a start-up failure.
     */
    private static CrcListener crcListener = new CrcListener() {
        @Override
        public void onQuit() {
            // Releases exitLatch, so runExecutive or the embedded quit thread goes on to stop the
            // CRC.
            requestQuit();
        }

        @Override
        public void onError(String message) {
            // Adds the same "crc!!" prefix and header as the start-up failures.
            reportInitFailure(message);
        }
    };
    /**
     * Released once by requestQuit. runExecutive waits on it, and startEmbeddedEvolved replaces it
     * with a fresh latch; requestQuit reads the field at call time, so it always releases the
     * latch that is current then.
     */
    private static CountDownLatch exitLatch = new CountDownLatch(1);
    /**
     * Released only at the end of runExecutive, after the CRC is stopped, so the shutdown hook
     * that waits on it (at most 5 seconds) returns once shutdown is done.
     */
    private static CountDownLatch shutdownLatch = new CountDownLatch(1);

    /**
     * Used to locate the resources of the pRTI classes.
     */
    private static class ResourceAnchor {}

    /**
     * pRTI Command executive
     *
     * @param args The following arguments are supported: -verbose -nogui -nocmdline
     *             -noconfirmexit -ignorelocallicenses -servicemode -retry
     *             -logfile &lt;file&gt; -settings &lt;file&gt;
     */
    public static void main(String[] args) {
        // Any exception from runExecutive ends up here as a printed message only; for example, the
        // RuntimeException from checkBoosterPresent prints "RTIexec cannot start".
        try {
            runExecutive(args);
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * The order matters: flags and headless detection first, because they decide the error
     * reporter, the license dialog path and the explorer; then initialize before the explorer and
     * before startCrc; then waiting for the init notification, the watcher and the command thread;
     * and last the block on exitLatch followed by the shutdown sequence.
     */
    private static void runExecutive(String[] args) {
        // Runs before parseArgs, which may already switch DebugLog output on through -verbose or
        // -logfile.
        CrcController.configureLogging();
        parseArgs(args);

        // Assume headless unless the graphics environment reports otherwise
        headless = true;
        try {
            // If this throws HeadlessException, the preset value true is kept.
            headless = GraphicsEnvironment.isHeadless();
        }
        catch (HeadlessException e) {
        }

        // The friendly reporter is installed only for interactive desktop runs; in service mode or
        // without a display MessageUtil keeps whatever reporter it already has.
        if (!serviceMode && !headless) {
            MessageUtil.setErrorReporter(FriendlyErrorReporter.getInstance());
        }

        // Use the system look and feel
        try {
            // A failure is ignored and Swing keeps its default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
        }

        // Fails before the header is printed or any thread is started; the RuntimeException it
        // throws reaches main, which prints its message and returns.
        checkBoosterPresent();

        // Print RTIexec header
        System.out.println("");
        System.out.println("RTIexec for Northwind pRTI(tm) " + Version.getVersionAndBuild() + " for IEEE 1516-2010");
        System.out.println("Copyright (c) 1998-2022 Northwind Systems Ltd, http://www.northwind.example");
        System.out.println("");

        // In the Limited edition the user must press Accept; any other answer exits with status 0
        // before the shutdown hook is registered, so nothing needs stopping yet.
        if (LicenseFacade.edition == Edition.Limited) {
            if (!showLicenseDialog()) {
                System.exit(0);
            }
        }

        // Runs on JVM shutdown and on Ctrl+C: requestQuit releases the main thread, which stops
        // the CRC and then counts down shutdownLatch. The hook waits up to 5 seconds for that.
        // When runExecutive itself calls System.exit(0) at the end, the latch is already released
        // and the hook returns at once.
        Thread shutdownThread = new Thread("prti1516e: CRC shutdown thread") {
            @Override
            public void run() {
                requestQuit();
                try {
                    shutdownLatch.await(5L, TimeUnit.SECONDS);
                }
                catch (InterruptedException e) {
                }
            }
        };

        // Add shutdown hook
        Runtime.getRuntime().addShutdownHook(shutdownThread);

        // Also register the shutdown thread for Ctrl+C
        ConsoleCtrlHandler.runOnCtrlC(shutdownThread);

        // Reads the JVM system property "verbose" (for example -Dverbose=true), which is separate
        // from the -verbose argument handled in parseArgs.
        if (Boolean.getBoolean("verbose")) {
            DebugLog.enableVerbose();
        }

        // Initialize the CrcController
        boolean crcStartedOk = false;
        // crcStartedOk becomes true only if initialize returns normally; each of the four caught
        // exception types prints the failure, and other exception types propagate to main.
        try {
            CrcController.getInstance().initialize(crcListener, serviceMode, settingsPath);
            crcStartedOk = true;
        }
        catch (FatalInitializationException e) {
            reportInitFailure(e.getMessage());
        }
        catch (InitializationException e) {
            reportInitFailure(e.getMessage());
        }
        catch (IllegalArgumentException e) {
            reportInitFailure(e.getMessage());
        }
        catch (RTIinternalError e) {
            reportInitFailure(e.getMessage());
        }

        // After a failed initialize, the quit flag is set and the JVM exits with status 0 without
        // starting the CRC.
        if (!crcStartedOk) {
            requestQuit();
            System.exit(0);
        }

        // Open the explorer unless we are headless or the GUI is disabled
        if (!headless && guiEnabled) {
            // openExplorer blocks until the frame has been built on the Swing thread, so
            // explorerFrame is set before start-up goes on.
            openExplorer();
        }

        final CrcController controller = CrcController.getInstance();
        // Completed by the observer below with the Boolean from the first status notification; the
        // wait further down reads it.
        final CompletableFuture<Boolean> future = new CompletableFuture<>();
        final ModelCRC modelCrc = controller.getLocalModel();

        // Complete the future when the CRC reports its initialization state
        modelCrc.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                UpdateNotification notification = (UpdateNotification) o;
                switch (notification.getType()) {
                // Type 14 notifications carry a Boolean that says whether the CRC came up.
                case 14:
                    Boolean initializedOk = (Boolean) notification.getData();
                    future.complete(initializedOk);
                    break;
                default:
                    break;
                }
                // Removes itself after the first notification it receives, whatever its type, so
                // it reacts at most once.
                modelCrc.deleteObserver(this);
            }
        });

        // initializeCrc prints its own failure message; a failure here quits with status 0 the
        // same way as a failed initialize.
        final boolean crcStartFailed = !initializeCrc(); // Starts the CRC

        if (crcStartFailed) {
            requestQuit();
            System.exit(0);
        }

        // Every license change publishes a model update of type 15 with null data through the
        // controller.
        LicenseFacade.addLicenseChangeListener(new LicenseDatabase.LicenseChangeListener() {
            @Override
            public void onChange() {
                controller.publishModelUpdate(15, null);
            }
        });
        // Hands the CRC logger to LicenseFacade as its callback.
        LicenseFacade.setCallback(CrcController.getLogger());

        // Wait for the CRC to be initialized
        try {
            // Waits at most one second; a timeout, an interrupt, an execution failure or a false
            // result all skip the "available" or "listening" message, and start-up carries on.
            boolean crcInitializedProperly = future.get(1, TimeUnit.SECONDS).booleanValue();
            if (crcInitializedProperly) {
                String text = "";
                // The network mode setting defaults to "direct"; only the other mode tested here
                // (compared without case) prints the CRC's published name instead of its address
                // and port.
                if ( modelCrc.getSettings().getProperty("CRC.network.mode", "direct").equalsIgnoreCase("booster") ) {
                    String crc_tag = modelCrc.getCrcStaticInfo().getBoosterName();
                    text = "CRC available over Booster as \"" + crc_tag + "\"";
                    System.out.println(text);
                    // Also sent through logWarning, so the message appears in the CRC log as well
                    // as on stdout.
                    controller.logWarning("", "RTIexec", text);
                }
                else {
                    String address = modelCrc.getCrcStaticInfo().getCrcAddress();

                    // Split the address and port
                    String host;
                    int port;

                    // The text after "address:" is trimmed, the port is parsed from it, and the
                    // host part is split into single addresses, which are then joined with ", "
                    // for display.
                    host = HostAddresses.extractParam("address:", address).trim();
                    port = HostAddresses.parsePort(host);

                    List<String> addresses = HostAddresses.splitHosts(host);
                    String ips = Joiner.on(", ").join(addresses);

                    // Construct a message
                    String adapter = modelCrc.getCrcStaticInfo().getSettings().getProperty("CRC.adapter");
                    StringBuilder builder = new StringBuilder();
                    builder.append("CRC listening on ");

                    // The port is printed only when it differs from 8989; for example port 9000 on
                    // one adapter gives "CRC listening on port 9000, adapter <ip>".
                    if (port != 8989) {
                        builder.append("port " + port + ", ");
                    }
                    // The plural wording is chosen when the CRC.adapter setting is "All" in any
                    // case; any other value prints the singular form.
                    if (adapter.equalsIgnoreCase("All")) {
                        builder.append("adapters " + ips);
                    } else {
                        builder.append("adapter " + ips);
                    }
                    text = builder.toString();
                    System.out.println(text);
                    controller.logWarning("", "RTIexec", text);
                }
            }
        }
        catch (InterruptedException | ExecutionException | TimeoutException e) {
        }

        // Optionally report the event log path
        String logPath = controller.getEventLogPath();
        // A null path means no event log mirror, so nothing is printed.
        if (logPath != null) {
            System.out.println("Event log mirrored to " + logPath);
        }

        // Optionally print help hint
        if (cmdLineEnabled) {
            System.out.println("Type HELP for help");
        }

        // Starts whatever the command-line setting is; the watcher thread is a daemon and returns
        // at once when CRC.monitorSettingsFile is false.
        watchSettingsFile();

        // The user interface is now active
        if (cmdLineEnabled) {
            // Without a command line, only requestQuit from the GUI, the CRC listener or the
            // shutdown hook can end the wait below.
            startCommandThread();
        }

        try {
            // wait until we are instructed to quit
            exitLatch.await();
        }
        catch (InterruptedException e) {
        }

        // Shutdown order: stop licensing and the CRC, stop verbose logging, interrupt the command
        // thread (null when the command line is disabled), release the shutdown hook, and exit.
        stopCrc();
        DebugLog.disableVerbose();

        if (commandThread != null) {
            commandThread.interrupt();
        }

        // release the shutdown thread
        shutdownLatch.countDown();

        System.exit(0);
    }

    /**
     * A NoClassDefFoundError while reading BoosterConfig.VERSION is turned into a printed start-up
     * failure plus a RuntimeException, which main reports.
     */
    private static void checkBoosterPresent() {
        try {
            String version = BoosterConfig.VERSION;
        }
        catch (NoClassDefFoundError e) {
            reportInitFailure("Cannot locate Booster classes on classpath. Please check your installation.");
            throw new RuntimeException("RTIexec cannot start");
        }
    }

    /**
     * Controlled by the setting CRC.monitorSettingsFile, which defaults to true. A WatchService
     * can only register directories, so the settings file's parent directory is watched and events
     * for other files in it are ignored.
     */
    private static void watchSettingsFile() {
        if (Settings.getBoolean("CRC.monitorSettingsFile", true)) {
            Runnable watcher = new Runnable() {
                @Override
                public void run() {
                    final WatchService watchService;
                    try {
                        watchService = FileSystems.getDefault().newWatchService();
                        // An InvalidPathException here is caught at the end and silently ends the
                        // watcher; an IOException prints its stack trace.
                        Path settingsFile = Paths.get(CrcController.getInstance().getSettingsFile());
                        Path dir = settingsFile.getParent();
                        dir.register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);
                        for (;;) {
                            // wait for key to be signaled
                            final WatchKey key;
                            try {
                                // take blocks until some event arrives; an interrupt ends the
                                // watcher thread quietly.
                                key = watchService.take();
                            }
                            catch (InterruptedException ignore) {
                                return;
                            }
                            for (WatchEvent<?> event : key.pollEvents()) {
                                WatchEvent.Kind<?> kind = event.kind();
                                // OVERFLOW events carry no file name and are skipped; every other
                                // modify event is resolved against the directory and compared with
                                // the settings file path.
                                if (kind != StandardWatchEventKinds.OVERFLOW) {
                                    WatchEvent<Path> ev = (WatchEvent<Path>)event;
                                    // Context for directory entry event is the file name of entry
                                    Path name = ev.context();
                                    Path child = dir.resolve(name);
                                    if (child.equals(settingsFile)) {
                                        // Several events from one save may arrive; scheduleReload
                                        // merges the ones that come close together into one
                                        // reload.
                                        scheduleReload();
                                    }
                                }
                            }
                            // The key must be reset to receive further events; false means the
                            // directory can no longer be watched, which ends the loop and the
                            // thread.
                            boolean valid = key.reset();
                            if (!valid) {
                                break;
                            }
                        }
                    }
                    catch (InvalidPathException ignore) {}
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };

            Thread watcherThread = new Thread(watcher, "Settings watcher");
            // Daemon, so the watcher never keeps the JVM alive after System.exit or after the main
            // thread ends.
            watcherThread.setDaemon(true);
            watcherThread.start();
        }
    }

    /**
     * Shows modal HTML text with two buttons and returns true only when the answer is "Accept";
     * the link target "open.eula" is left to DialogUtil to handle.
     */
    private static boolean showLicenseDialog() {
        StringBuffer message = new StringBuffer();
        message.append("<html>");
        message.append("<body bgcolor=\"white\">");
        message.append("<center>");
        message.append("<h3>Northwind pRTI Free</h3>");
        message.append("Welcome!<br>");
        message.append("Get to know the power of HLA Evolved using <br>");
        message.append("Northwind pRTI Free. Note that it is limited to <br>");
        message.append("two federates. It may only be used for learning<br>");
        message.append("and testing purposes. No production or<br>");
        message.append("commercial development use allowed.</p>");
        message.append("<p>");
        message.append("By pressing OK you accept the <br>");
        message.append("<a href=\"open.eula\">End User License Agreement</a>. </p>");
        message.append("<p>");
        message.append("For full evaluation and purchases,<br>");
        message.append("visit the list of distributors on</p>");
        message.append("<a href=\"http://www.northwind.example\">Northwind website, www.northwind.example</a>.<br>");
        message.append("</p>");
        message.append("&nbsp;");
        message.append("</body>");

        String response = DialogUtil.showOptionDialog("pRTI License", message.toString(), "Accept", "Exit");
        return response.equals("Accept");
    }

    /**
     * The nickname is read on the calling thread; the frame is built on the Swing thread with
     * invokeAndWait, so the caller continues only after explorerFrame is assigned. An interrupt or
     * a constructor failure is printed and leaves explorerFrame as it was.
     */
    private static void openExplorer() {
        final ModelCRC modelCrc = CrcController.getInstance().getLocalModel();
        final String nickname = modelCrc.getCrcNickname();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    // The window title is the fixed prefix plus the CRC nickname, and the frame
                    // gets the command-line and confirm-exit flags.
                    explorerFrame = new ExplorerFrame("pRTI Explorer - " + nickname, modelCrc, cmdLineEnabled, confirmExit);
                }
            });
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags match without case, in any order, and unknown arguments are ignored. -logfile and
     * -settings also use the next argument and skip it with i++. For example, {"-settings",
     * "my.properties", "-nogui"} sets settingsPath to "my.properties", skips index 1, and then
     * clears guiEnabled.
     */
    private static void parseArgs(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("-verbose")) {
                DebugLog.enableVerbose();
            }

            if (args[i].equalsIgnoreCase("-nogui")) {
                guiEnabled = false;
            }

            if (args[i].equalsIgnoreCase("-nocmdline")) {
                cmdLineEnabled = false;
            }

            if (args[i].equalsIgnoreCase("-noconfirmexit")) {
                confirmExit = false;
            }

            if (args[i].equalsIgnoreCase("-ignorelocallicenses")) {
                ignoreLocalLicenses = true;
            }

            // Service mode always turns the command line off as well.
            if (args[i].equalsIgnoreCase("-servicemode")) {
                cmdLineEnabled = false;
                serviceMode = true;
            }

            if (args[i].equalsIgnoreCase("-retry")) {
                retryEnabled = true;
            }

            // The next argument is the log file name.
            if (args[i].equalsIgnoreCase("-logfile")) {
                // The log file name is the next argument; the increment keeps that name from being
                // checked as a flag.
                DebugLog.enableVerboseToFile(args[i + 1]);
                i++;
            }

            if (args[i].equalsIgnoreCase("-settings")) {
                settingsPath = args[i + 1];
                i++;
            }
        }
    }

    // Thread reading commands from standard input
    private static Thread commandThread;

    /**
     * The thread is a daemon, so it never holds the JVM open; it registers its observers when it
     * starts running, not when it is created.
     */
    private static void startCommandThread() {
        commandThread = new Thread() {
            @Override
            public void run() {
                // Print status changes to screen
                CrcController.getInstance().getLocalModel().addObserver(new Observer() {
                    @Override
                    public void update(Observable observable, Object o) {
                        UpdateNotification notification = (UpdateNotification) o;
                        // Observer for the whole life of the thread: type 14 prints a fresh prompt
                        // with or without "Offline ", and type 13 prints a reply that arrives
                        // asynchronously, for example after TELL.
                        switch (notification.getType()) {
                        case 14:
                            // The data is unboxed from Boolean, so a type 14 notification must
                            // carry a non-null Boolean.
                            boolean isCrcInitialized = (boolean) notification.getData();
                            if (isCrcInitialized) {
                                System.out.println();
                                System.out.print(prompt);
                            } else {
                                System.out.println();
                                System.out.print("Offline " + prompt);
                            }
                            break;
                        case 13:
                            // A federate's answer to TELL: its text, or its table one row a line.
                            if (notification.getData() instanceof StringReport) {
                                System.out.println();
                                System.out.println(((StringReport) notification.getData()).getReport());
                                System.out.print(prompt);
                            } else if (notification.getData() instanceof TableReport) {
                                TableReport table = (TableReport) notification.getData();
                                System.out.println();
                                // Headers and rows are tab-separated, and null cells print as
                                // empty text, so the row {"a", null} prints as "a" followed by one
                                // tab.
                                System.out.println(Joiner.on('\t').join(table.getColumnHeaders()));
                                for (String[] row : table.getRowData()) {
                                    System.out.println(Joiner.on('\t').useForNull("").join(row));
                                }
                                System.out.print(prompt);
                            }
                            break;
                        default:
                            break;
                        }
                    }
                });

                // Print all authorization requests to screen
                CrcController.getInstance().addAuthorizationClient(new AuthorizationClient() {
                    @Override
                    public void onRequest(AuthorizationRequest request) {
                        // Each new request prints its id and name; the id is what ACCEPT, REJECT
                        // or the a<id> and r<id> shortcuts take.
                        System.out.println("New authorization request: " + request.getId() + " " + request.getName());
                    }
                });

                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

                    // repeat until QUIT has been requested
                    while (!quitRequested) {
                        // print CRC prompt to stdout
                        if (CrcController.getInstance().isOnline2()) {
                            System.out.print(prompt);
                        } else {
                            System.out.print("Offline " + prompt);
                        }

                        String line = br.readLine();
                        if (line == null) {
                            // no more input, according to documentation:
                            // "If the end of the input stream has been
                            // reached, null is returned." (BufferedReader)
                            requestQuit();
                            return;
                        }

                        // Splits on whitespace; a blank line just prints the prompt again. Each
                        // handler takes its own arguments from the remaining tokens.
                        StringTokenizer st = new StringTokenizer(line);
                        if (!st.hasMoreTokens()) {
                            continue;
                        }

                        String cmd = st.nextToken();
                        try {
                            // Commands match without case. Full words come first, then one-letter
                            // aliases ("i", "g", "b", "a", "r"), then the "a<id>"/"r<id>"
                            // shortcuts, and last a plain number. So "a" alone lists requests,
                            // while "a5" falls through to tryAcceptCommand.
                            if (cmd.equalsIgnoreCase("quit")) {
                                requestQuit();
                                return;
                            }
                            else if (cmd.equalsIgnoreCase("help")) {
                                printHelp();
                            }
                            else if (cmd.equalsIgnoreCase("dump")) {
                                dumpFederate(st);
                            }
                            else if (cmd.equalsIgnoreCase("time")) {
                                flushLog(st);
                            }
                            else if (cmd.equalsIgnoreCase("gui")) {
                                openGui();
                            }
                            else if (cmd.equalsIgnoreCase("verbose")) {
                                setVerbose(st);
                            }
                            else if (cmd.equalsIgnoreCase("silent")) {
                                silentMode();
                            }
                            else if (cmd.equalsIgnoreCase("list")) {
                                listJoined();
                            }
                            else if (cmd.equalsIgnoreCase("resign")) {
                                resignFederate(st);
                            }
                            else if (cmd.equalsIgnoreCase("destroy")) {
                                destroyFederation(st);
                            }
                            else if (cmd.equalsIgnoreCase("create")) {
                                createFederation(st);
                            }
                            else if (cmd.equalsIgnoreCase("license")) {
                                showLicense(st);
                            }
                            else if (cmd.equalsIgnoreCase("tell")) {
                                tellFederate(st);
                            }
                            else if (cmd.equalsIgnoreCase("inspect")) {
                                inspectCurrent(st);
                            }
                            else if (cmd.equalsIgnoreCase("i")) {
                                inspectCurrent(st);
                            }
                            else if (cmd.equalsIgnoreCase("go")) {
                                goTo(st);
                            }
                            else if (cmd.equalsIgnoreCase("g")) {
                                goTo(st);
                            }
                            else if (cmd.equalsIgnoreCase("back")) {
                                goBack(st);
                            }
                            else if (cmd.equalsIgnoreCase("b")) {
                                goBack(st);
                            }
                            else if (cmd.equalsIgnoreCase("version")) {
                                printVersion(st);
                            }
                            else if (cmd.equalsIgnoreCase("properties")) {
                                printProperties(st);
                            }
                            else if (cmd.equalsIgnoreCase("env")) {
                                printEnvironment(st);
                            }
                            else if (cmd.equalsIgnoreCase("settings")) {
                                printSettingsSummary(st);
                            }
                            else if (cmd.equalsIgnoreCase("reload")) {
                                reloadSettings();
                            }
                            else if (cmd.equalsIgnoreCase("recalc")) {
                                recalculate(st);
                            }
                            else if (cmd.equalsIgnoreCase("restart")) {
                                restartFederation(st);
                            }
                            else if (cmd.equalsIgnoreCase("exportfom")) {
                                exportFom(st);
                            }
                            else if (cmd.equalsIgnoreCase("verify")) {
                                verifyFom(st);
                            }
                            else if (cmd.equalsIgnoreCase("stack")) {
                                RTIexec.dumpStack(st);
                            }
                            else if (cmd.equalsIgnoreCase("timing")) {
                                showTiming(st);
                            }
                            else if (cmd.equalsIgnoreCase("select")) {
                                selectQuery(st);
                            }
                            else if (cmd.equalsIgnoreCase("saverestore")) {
                                saveRestore(st);
                            }
                            else if (cmd.equalsIgnoreCase("examine")) {
                                selectFederation(st);
                            }
                            else if (cmd.equalsIgnoreCase("verifyschema")) {
                                setSchemaVerification(st);
                            }
                            else if (cmd.equalsIgnoreCase("accept") || cmd.equalsIgnoreCase("a")) {
                                listRequests(st);
                            }
                            else if (cmd.equalsIgnoreCase("reject") || cmd.equalsIgnoreCase("r")) {
                                rejectCommand(st);
                            }
                            else if (tryAcceptCommand(cmd) || tryRejectCommand(cmd)) {
                                // handled as a<id> or r<id> shortcut
                            } else {
                                try {
                                    // A number enters the child at that 1-based position of the
                                    // current node, so "1" at the root enters the controller; a
                                    // word that is not a number prints "Unknown command".
                                    int number = Integer.parseInt(cmd);
                                    enterNodeByIndex(number);
                                } catch(NumberFormatException exc) {
                                    System.out.println("Unknown command: " + cmd);
                                }
                            }
                        }
                        catch (Exception e) {
                            // make sure any exception doesn't quit the thread
                            e.printStackTrace();
                        }
                    } // while not quitRequested
                }
                catch (Exception e) {
                    // Only failures outside the per-command catch get here, such as an IOException
                    // from readLine, and they end the command thread.
                    e.printStackTrace();
                }
            }
        };

        // Named and marked as a daemon before start; the shutdown sequence interrupts it through
        // the commandThread field.
        commandThread.setName("CRC Command line thread");
        commandThread.setDaemon(true);
        commandThread.start();
    }

    /**
     * matches() requires the whole token to fit, so "a12" accepts request 12 and "a12x" returns
     * false. A digit string too long for an int, such as "a99999999999", fails in acceptRequest
     * and prints "Invalid request id".
     */
    private static boolean tryAcceptCommand(String cmd) {
        Matcher matcher = acceptPattern.matcher(cmd);
        if (!matcher.matches()) {
            return false;
        }
        acceptRequest(matcher.group(1));
        return true;
    }

    /**
     * Same rules as tryAcceptCommand, for rejecting; the dispatcher calls it only when the accept
     * pattern did not match.
     */
    private static boolean tryRejectCommand(String cmd) {
        Matcher matcher = rejectPattern.matcher(cmd);
        if (!matcher.matches()) {
            return false;
        }
        rejectRequest(matcher.group(1));
        return true;
    }

    /**
     * On the first call it starts the CRC. daemon is true in service, headless, no-command-line or
     * retry mode, and startCrc gets its negation. For example, a plain console run with a display
     * calls startCrc(true) and a headless run calls startCrc(false). Later calls return true
     * without starting again.
     */
    private static boolean initializeCrc() {
        if (!initialized) {
            try {
                boolean daemon = serviceMode || headless || !cmdLineEnabled || retryEnabled;
                CrcController.getInstance().startCrc(!daemon);
                initialized = true;
                return true;
            }
            catch (FatalInitializationException e) {
                reportInitFailure(e.getMessage());
            }
            catch (InitializationException e) {
                reportInitFailure(e.getMessage());
            }
            catch (IllegalArgumentException e) {
                reportInitFailure(e.getMessage());
            }
            catch (RTIinternalError e) {
                reportInitFailure(e.getMessage());
            }
            // Reached only after one of the caught exceptions was reported; initialized stays
            // false.
            return false;
        }
        return true;
    }

    /**
     * The same "crc!!"-prefixed text goes to MessageUtil.logMessage and, after formatting, to
     * stdout below a fixed header line.
     */
    private static void reportInitFailure(String errorMessage) {
        System.out.println("Failed to initialize RTI");
        errorMessage = "crc!!" + errorMessage;
        MessageUtil.logMessage(errorMessage);
        System.out.println(MessageUtil.formatMessage(errorMessage));
    }

    /**
     * Starts the CRC inside a host application without console, GUI or shutdown hook. It returns
     * at once when the controller is already running, takes verbosity from the "verbose" setting,
     * and turns the caught start-up exceptions into RTIinternalError with a formatted message.
     */
    public static void startEmbeddedEvolved(final CrcListener listener) throws RTIinternalError {
        final CrcController controller = CrcController.getInstance();
        if ( controller.isRunning() ) {
            return ;
        }
        CrcController.configureLogging();

        if (Settings.getBoolean("verbose")) {
            DebugLog.enableVerbose();
        }
        else {
            DebugLog.disableVerbose();
        }

        try {
            // Not service mode and no settings path, so the controller's own settings lookup
            // applies.
            controller.initialize(listener, false, null);
            controller.startCrc( true );
            LicenseFacade.addLicenseChangeListener(new LicenseDatabase.LicenseChangeListener() {
                @Override
                public void onChange() {
                    controller.publishModelUpdate(15, null);
                }
            });
            LicenseFacade.setCallback(CrcController.getLogger());
            initialized = true;
            // No runExecutive waits for requestQuit in an embedded CRC: this thread stops it instead.
            final CountDownLatch quit = exitLatch = new CountDownLatch(1);
            Thread quitThread = new Thread("prti1516e: embedded CRC quit thread") {
                @Override
                public void run() {
                    try {
                        quit.await();
                    }
                    catch (InterruptedException e) {
                        return;
                    }
                    // Runs on this daemon thread, so an embedded caller only calls requestQuit and
                    // never stops the CRC directly.
                    stopCrc();
                }
            };
            quitThread.setDaemon(true);
            quitThread.start();
        }
        catch (InitializationException e) {
            String errorMessage = MessageUtil.formatMessage("crc!!" + e.getMessage());
            throw new RTIinternalError( errorMessage );
        }
        catch (IllegalArgumentException e) {
            String errorMessage = MessageUtil.formatMessage("crc!!" + e.getMessage());
            throw new RTIinternalError( errorMessage );
        }
        catch (RTIinternalError e) {
            String errorMessage = MessageUtil.formatMessage("crc!!" + e.getMessage());
            throw new RTIinternalError( errorMessage );
        }
    }

    /**
     * Same start as startEmbeddedEvolved, with RTIinternalError wrapped as the cause of an
     * IllegalArgumentException.
     */
    public static void startEmbedded(final CrcListener listener) throws IllegalArgumentException {
        try {
            startEmbeddedEvolved(listener);
        }
        catch (RTIinternalError e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Stops licensing, then the CRC: after requestQuit, in runExecutive or for an embedded CRC. */
    private static void stopCrc() {
        // Licensing is stopped before the CRC itself.
        LicenseFacade.stopLicensing();
        CrcController.getInstance().stop();
    }

    /**
     * Extra calls have no further effect: countDown on a released latch does nothing, and the flag
     * stays true.
     */
    public static void requestQuit() {
        quitRequested = true;
        exitLatch.countDown();
    }

    static void printHelp() {
        System.out.println("Available commands:");
        System.out.println("  QUIT");
        System.out.println("    Quits the RTI executive.");
        System.out.println("  ");
        System.out.println("  HELP");
        System.out.println("    Lists the available commands.");
        System.out.println("  ");
        System.out.println("  GUI");
        System.out.println("    Starts a graphical interface.");
        System.out.println("  ");
        System.out.println("  VERBOSE [< file>]");
        System.out.println("    Turns on verbose logging to screen or file.");
        System.out.println("  ");
        System.out.println("  SILENT");
        System.out.println("    Turns off verbose logging.");
        System.out.println("  ");
        System.out.println("  SETTINGS [-v]");
        System.out.println("    Prints settings summary. Use '-v' argument to get all settings.");
        System.out.println("  ");
        System.out.println("  DUMP");
        System.out.println("    Prints the internal data of the RTI executive.");
        System.out.println("  ");
        System.out.println("  DUMP <federation name> <federate id>");
        System.out.println("    Prints the internal data of the federate.");
        System.out.println("  ");
        System.out.println("  LIST");
        System.out.println("    Lists all joined federates.");
        System.out.println("  ");
        System.out.println("  RESIGN <federation name> <federate id>");
        System.out.println("    Removes a federate from the federation.");
        System.out.println("  ");
        System.out.println("  DESTROY <federation name>");
        System.out.println("    Destroys the federation.");
        System.out.println("  ");
        System.out.println("  LICENSE");
        System.out.println("    Prompts for a new license number.");
        System.out.println("  ");
        System.out.println("  VERSION");
        System.out.println("    Prints version information in RTI Exec and in every federate.");
    }

    /**
     * With no arguments, dumps the whole executive; with arguments, takes a federation name and a
     * numeric federate id. A missing id or a non-numeric one throws, and the stack trace is
     * printed.
     */
    static void dumpFederate(StringTokenizer st) {
        try {
            if (st.hasMoreTokens()) {
                CrcCommands.dumpFederate(st.nextToken(), new Integer(st.nextToken()));
            } else {
                CrcCommands.dump();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the TIME command; the tokens are ignored and the federation log indent is
     * set to an empty string.
     */
    static void flushLog(StringTokenizer st) {
        try {
            CrcController.getInstance().setFederationLogIndent("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigation path with the root at the bottom. The static block pushes rootNode and goBack
     * never pops below one entry, so peek always finds a node.
     */
    static Stack<NavigationNode> pathStack = new Stack<NavigationNode>();
    /**
     * The root has a single child, "1", which is the CRC controller; "go 1" and a bare 1 enter it.
     */
    static NavigationNode rootNode = new NavigationNode() {

        @Override
        public NavigationNode getChildByName(String entry) {
            // Only the name "1", compared without case, leads anywhere; any other name returns
            // null, and pushNode then ignores it.
            if (entry.equalsIgnoreCase("1")) {
                return CrcController.getInstance();
            }
            return null;
        }

        @Override
        public NavigationNode getChildAt(int index) {
            // Index 0 because enterNodeByIndex subtracts one from the typed 1-based number.
            return index == 0 ? CrcController.getInstance() : null;
        }

        @Override
        public List getItems() {
            List ret = new ArrayList();
            // The single listed item, whose id "1" is what GO or a bare number takes to enter the
            // controller.
            ret.add(new NavigationItem("1", "<CRC>"));
            return ret;
        }

        @Override
        public String getName() {
            // First path segment, so a path built by buildPath starts with ".".
            return ".";
        }

    };
    static {
        // Static initializers run in source order, so rootNode is already assigned when this block
        // pushes it.
        pathStack.push(rootNode);
    }

    /**
     * A Stack iterates from bottom to top, so the root comes first; with two nodes named "A" and
     * "B" pushed on the root the result is "./A/B".
     */
    static String buildPath() {
        StringBuffer b = new StringBuffer();
        boolean first = true;
        for (Iterator i = pathStack.iterator(); i.hasNext();) {
            if (!first)
                b.append("/");
            first = false;
            b.append(((NavigationNode) i.next()).getName());
        }
        return b.toString();
    }

    /**
     * Prints the path, an underline of the same length and one line per item of the top node; the
     * tokenizer is ignored, so pushNode and goBack pass null. A null item list prints only the
     * header and a blank line.
     */
    static void inspectCurrent(StringTokenizer st) {
        try {
            NavigationNode node = pathStack.peek();
            String hdr = "Path: " + buildPath();
            System.out.println(hdr);
            StringBuffer ul = new StringBuffer();
            for (int i = 0; i < hdr.length(); i++) {
                ul.append("-");
            }
            System.out.println(ul);
            List<NavigationItem> list = node.getItems();
            if (list != null) {
                if (!list.isEmpty()) {
                    for (NavigationItem item : list) {
                        StringBuffer b = new StringBuffer();
                        // Padding the id with spaces and then cutting to 8 characters puts labels
                        // in column 9: id "12" becomes "12" plus six spaces, and an id of nine
                        // characters loses its last one.
                        b.append(item.getId() + "              ");
                        b.setLength(8);
                        b.append(item.getLabel());
                        System.out.println(b);
                    }
                } else {
                    System.out.println("< No items >");
                }
            }
            System.out.println();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without an argument nothing happens; the name is looked up among the children of the top
     * node.
     */
    private static void goTo(StringTokenizer st) {
        try {
            if (st.hasMoreTokens()) {
                String entry = st.nextToken();
                enterNodeByName(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void enterNodeByName(String entry) {
        try {
            NavigationNode currentNode = pathStack.peek();
            NavigationNode nextNode = currentNode.getChildByName(entry);
            // An unknown name gives null, so the path stays as it was and nothing is printed.
            pushNode(nextNode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the typed 1-based number to a 0-based index; exceptions from the node are not
     * caught here and are printed by the command loop.
     */
    private static void enterNodeByIndex(int index) {
        NavigationNode currentNode = pathStack.peek();
        NavigationNode nextNode = currentNode.getChildAt(index - 1);
        pushNode(nextNode);
    }

    /**
     * Only a real child is pushed, and the new location is listed right away.
     */
    private static void pushNode(NavigationNode nextNode) {
        if (nextNode != null) {
            pathStack.push(nextNode);
            inspectCurrent(null);
        }
    }

    private static void goBack(StringTokenizer st) {
        try {
            // The root is never popped, so BACK at the root just lists it again.
            if (pathStack.size() > 1) {
                pathStack.pop();
            }
            inspectCurrent(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void printVersion(StringTokenizer st) {
        try {
            CrcCommands.printVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact token "-all" (case-sensitive) asks CrcCommands for internal properties; any
     * other token is ignored.
     */
    static void printProperties(StringTokenizer st) {
        try {
            boolean showInternal = false;
            if (st.hasMoreTokens()) {
                if (st.nextToken().equals("-all")) {
                    showInternal = true;
                }
            }
            CrcCommands.printProperties(showInternal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void printEnvironment(StringTokenizer st) {
        try {
            // Properties come from Settings, not directly from System, so the user and Java values
            // shown are the ones Settings reports.
            Properties props = Settings.asProperties();
            System.out.println("   User Name = " + props.getProperty("user.name"));
            System.out.println("   User Home = " + props.getProperty("user.home"));
            String defaultSettingsDir = SystemPaths.settingsBaseDir;
            // The "settings.dir" setting wins; without it the directory is the system settings
            // base plus a fixed subfolder.
            String systemPrefix = Settings.getProperty("settings.dir", defaultSettingsDir + File.separator + "prti1516e");
            System.out.println("   Settings dir = " + systemPrefix);
            System.out.println();
            System.out.println("   Java version = " + props.getProperty("java.version"));
            System.out.println("   Java Home = " + props.getProperty("java.home"));

            // The lookup is relative to this package. Cutting off the package path of the image
            // leaves the root the classes were loaded from. For example,
            // ".../classes/se/zalvivex/prti1516e/prtice.gif" becomes ".../classes". If the image is
            // missing, the resulting NullPointerException is caught below.
            String classPath = new ResourceAnchor().getClass().getResource("prtice.gif").getPath();
            String filename = "/se/zalvivex/prti1516e/prtice.gif";
            if (classPath.endsWith(filename)) {
                classPath = classPath.substring(0, classPath.length() - filename.length());
            }
            System.out.println("   pRTI Classes = " + classPath);
            System.out.println();
            System.out.println("   CLASSPATH = ");
            String path = props.getProperty("java.class.path");
            // The class path is split on the platform path separator and printed one entry per
            // line.
            StringTokenizer tok = new StringTokenizer(path, props.getProperty("path.separator"));
            while (tok.hasMoreTokens()) {
                System.out.println("      " + tok.nextToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "-v" or "-all" prints every setting with its value and source, sorted without regard to
     * case. Any other or missing option prints the network, save-path and heartbeat summary.
     */
    static void printSettingsSummary(StringTokenizer st) {
        String option = st.hasMoreTokens() ? st.nextToken() : "";
        if (option.equals("-v") || option.equals("-all")) {
            ImmutableMap<String, SettingsLoader.Value> settings = CrcController.getInstance().getSettingsMap();
            ImmutableSortedSet<String> keys =
                    ImmutableSortedSet.orderedBy(String.CASE_INSENSITIVE_ORDER).addAll(settings.keySet()).build();
            List<String[]> values = new ArrayList<String[]>();
            for (String key : keys) {
                SettingsLoader.Value value = settings.get(key);
                values.add(new String[]{key, value.getValue(), value.getSource()});
            }
            StringUtilities.printTable(new String[]{"Name", "Value", "Source"}, values.toArray(new String[0][]));
        }
        else {
            try {
                CrcController controller = CrcController.getInstance();
                ModelCRC crc = controller.getLocalModel();

                boolean isUsingMulticast = controller.isMulticastEnabled3();
                String crcAddress = crc.getCrcAdapter();
                int crcPort = crc.getCrcPort();
                String multicastAddress = crc.getMulticastAddress();

                Properties props = crc.getSettings();
                // The placeholder text "- missing -" is shown when CRC.save-path is not set.
                String savePath = new File(props.getProperty("CRC.save-path", "- missing -")).getPath();
                // The interval text goes through StringUtilities.parseInt with "0" as fallback,
                // and "0" means heartbeats are off. For example, interval "30" with action
                // "resign" prints "Heartbeat interval 30s, resign after 3 missed heartbeats".
                String interval = StringUtilities.parseInt(props.getProperty("CRC.heartbeat.interval", "0"),
                        "0");
                String action = props.getProperty("CRC.heartbeat.action", "ignore");
                StringBuffer monitoring = new StringBuffer();
                if (interval.equals("0")) {
                    monitoring.append("Heartbeat disabled");
                } else {
                    monitoring.append("Heartbeat interval " + interval + "s, ");
                    // Only the action "ignore" (case-sensitive) gives the warn-only text; any
                    // other value prints the resign text.
                    if (action.equals("ignore")) {
                        monitoring.append("warn if missed heartbeat");
                    } else {
                        monitoring.append("resign after 3 missed heartbeats");
                    }
                }

                System.out.println("Method for best-effort: " + (isUsingMulticast ? "Multicast" : "Best-effort"));
                System.out.println("CRC address: " + crcAddress);
                System.out.println("CRC port: " + crcPort);
                System.out.println("Multicast address: " + multicastAddress);
                System.out.println("Save path: " + savePath);
                System.out.println("Monitor federates: " + monitoring);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * RELOAD runs the reload at once on the command thread, without the delay used for file-change
     * events.
     */
    static void reloadSettings() {
        resetCrc();
    }

    /**
     * True from the first file-change event until its delayed reload starts; scheduleReload uses
     * it to merge bursts of events.
     */
    static AtomicBoolean settingsReloadPending = new AtomicBoolean(false);

    /**
     * compareAndSet lets only the first caller start a task. The task sleeps 200 ms and clears the
     * flag before reloading, so an event during the reload schedules a new one. For example, three
     * events within 200 ms cause one reload.
     */
    static void scheduleReload() {
        // Only the first of several change events close together starts a reload
        if (settingsReloadPending.compareAndSet(false, true)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200); // Wait a bit to avoid multiple file change events
                        settingsReloadPending.set(false);
                        resetCrc();
                    }
                    catch (InterruptedException e) {
                        // An interrupted sleep clears the flag without reloading, so a later event
                        // can schedule again.
                        settingsReloadPending.set(false);
                    }
                }
            };
            (new Thread(task)).start();
        }
    }

    /**
     * Settings are reloaded in the controller before licenses are reloaded.
     */
    private static void resetCrc() {
        CrcController.getInstance().reloadSettings();
        LicenseFacade.reloadLicenses();
    }

    /**
     * The federation name is required; without it nextToken throws and the stack trace is printed.
     */
    static void recalculate(StringTokenizer st) {
        try {
            CrcCommands.recalculate(st.nextToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same argument rule as recalculate: one federation name, and a missing one prints a stack
     * trace.
     */
    static void restartFederation(StringTokenizer st) {
        try {
            CrcCommands.restartFederation(st.nextToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing name prints a usage line instead of a stack trace, unlike recalculate and restart.
     */
    static void exportFom(StringTokenizer st) {
        try {
            if (!st.hasMoreTokens()) {
                System.out.println("Missing argument: federationName");
                return;
            }
            String federationName = st.nextToken();
            CrcCommands.exportFom(federationName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EXAMINE stores the name without checking it; currentFederation matches it later. Without an
     * argument the previous name is kept.
     */
    static void selectFederation(StringTokenizer st) {
        try {
            federationName = st.nextToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "on" in any case passes true to FomLoader2.setAcceptOlderVersions and any other word passes
     * false; with no argument the setting is left unchanged.
     */
    static void setSchemaVerification(StringTokenizer st) {
        try {
            if (st.hasMoreTokens()) {
                String mode = st.nextToken();
                FomLoader2.setAcceptOlderVersions(mode.equalsIgnoreCase("on"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void listRequests(StringTokenizer st) {
        try {
            if (st.hasMoreTokens()) {
                // nextToken("") returns the rest of the line, so "accept 12" yields " 12", trimmed
                // to "12".
                String id = st.nextToken("").trim();
                acceptRequest(id);
            } else {
                ImmutableList<PendingRequest> requests = CrcController.getInstance().getRequests();
                System.out.println("Pending requests:");
                for (PendingRequest pending : requests) {
                    AuthorizationRequest request = pending.getRequest();
                    // Fields are right-aligned: the id in 6 columns and name, type and address in
                    // 20 each; longer values are not cut.
                    System.out.format("%6d   %20s  %20s  %20s\n", request.getId(), request.getName(), request.getType(), request.getAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-numeric id prints a message and stops; otherwise the controller completes the request
     * with that id.
     */
    private static void acceptRequest(String idString) {
        int id;
        try {
            id = Integer.parseInt(idString);
        }
        catch (NumberFormatException e) {
            System.out.println("Invalid request id: " + idString);
            return;
        }
        CrcController.getInstance().completeRequest(id);
    }

    /**
     * Unlike ACCEPT, REJECT with no argument does nothing, because there is no listing branch.
     */
    static void rejectCommand(StringTokenizer st) {
        try {
            if (st.hasMoreTokens()) {
                String id = st.nextToken("").trim();
                rejectRequest(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void rejectRequest(String idString) {
        int id;
        try {
            id = Integer.parseInt(idString);
        }
        catch (NumberFormatException e) {
            System.out.println("Invalid request id: " + idString);
            return;
        }
        CrcController.getInstance().rejectRequest(id);
    }

    /**
     * Builds one merged model: an empty model, then the standard MIM from the class path, then
     * each named file in the given order; the whole merged model is verified at the end.
     * "-noschema" may appear anywhere among the file names.
     */
    static void verifyFom(StringTokenizer st) {
        try {
            ObjectModelType newModel = JaxbHelper.createEmptyObjectModel();
            // The leading slash makes the lookup start at the class path root rather than
            // FomLoader2's package.
            InputStream is = FomLoader2.class.getResourceAsStream("/HLAstandardMIM.xml");
            ObjectModelType standardModel = JaxbHelper.loadObjectModel(is, true);
            JaxbMerger.mergeModels(newModel, standardModel);

            boolean verifySchema = true;
            List<String> files = Lists.newArrayList();

            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.equals("-noschema")) {
                    verifySchema = false;
                } else {
                    files.add(token);
                }
            }

            if (verifySchema) {
                System.out.println("Verifying with schema (use option -noschema to verify without schema)");
            }
            else {
                System.out.println("Verifying without schema");
            }

            for (String filename : files) {
                File file = new File(filename);
                // A missing file stops the whole command, so files already merged are not verified
                // either.
                if (!file.exists()) {
                    System.out.println("Cannot find file: " + file);
                    return;
                }
                InputStream stream = new FileInputStream(filename);
                ObjectModelType fddModel;
                try {
                    System.out.println(file.getAbsolutePath());
                    fddModel = FomLoader2.parseObjectModel(stream, verifySchema);
                } finally {
                    // The stream is closed in finally whether parsing succeeds or throws.
                    StreamUtil.closeQuietly(stream);
                }
                JaxbMerger.mergeModels(newModel, fddModel);
            }

            List<VerificationEvent> events = JaxbHelper.verifyFDD(newModel, false);
            for (VerificationEvent event : events) {
                System.out.println(event);
            }
        } catch (UnmarshalException e) {
            System.out.println("Error: " + FomLoader2.getErrorMessage(e));
        } catch (FomException e) {
            System.out.println("Error: " + FomLoader2.getErrorMessage(e));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void dumpStack(StringTokenizer st) {
        // Thread.dumpStack prints the command thread's own stack to standard error.
        Thread.dumpStack();
    }

    static void showTiming(StringTokenizer st) {
        TimingCalculator.runTimingTests();
    }

    /**
     * Takes the federation name, a numeric federate id and the rest of the line as the message
     * text. The reply comes back later as a type 13 notification, which the command thread's
     * observer prints.
     */
    static void tellFederate(StringTokenizer st) {
        try {
            if (st.hasMoreTokens()) {
                CrcCommands.tellFederate(
                    st.nextToken(),
                    new Integer(st.nextToken()),
                    st.nextToken(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void selectQuery(StringTokenizer st) {
        try {
            // Group 1 is the select list, group 2 the source word and group 3 the rest, such as a
            // where clause. Because the first ".*" is greedy, the split is made at the last " from
            // " in the text.
            Pattern selectPattern = Pattern.compile("(select\\s+.*)\\s+from\\s+(\\S*)(.*)");
            if (!st.hasMoreTokens()) {
                System.out.println("Invalid syntax.");
                System.out.println("Example:");
                System.out.println("  select * from <source>");
                System.out.println("where source is: federations, federates or instances");
                System.out.println("Or use built-in expressions:");
                System.out.println("  select <n>");
                System.out.println("where <n> is:");
                System.out.println("  1  list all instances");
                System.out.println("  2  count all instances");
                System.out.println("  3  count instances per object class");
                System.out.println("Before examining federation data, set current federation using command");
                System.out.println("EXAMINE <federation>");
                System.out.println("More examples:");
                System.out.println("  select name, id from instances where objectClassName like '%manager%'");
                System.out.println("  select distinct count(id) from instances where name like '%manager%'");
                System.out.println("  select distinct objectClassName, get(@occMap, objectClassName) from instances execute on all occurrence(:_allobjs, objectClassName) occMap");
                return;
            }
            // The command word "select" was already consumed, so the rest of the line gets "select
            // " put back in front: "select * from federations" becomes "select * from federations"
            // again, while "1" to "3" expand to the built-in queries.
            String s = st.nextToken("").trim();
            if (s.equals("1")) {
                s = "select * from instances";
            }
            else if (s.equals("2")) {
                s = "select distinct count(id) from instances";
            }
            else if (s.equals("3")) {
                s = "select distinct objectClassName, get(@occMap, objectClassName) from instances execute on all occurrence(:_allobjs, objectClassName) occMap";
            }
            else {
                s = "select " + s;
            }
            Matcher selectMatcher = selectPattern.matcher(s);
            if (!selectMatcher.matches()) {
                System.out.println("Cannot parse expression");
                return;
            }
            System.out.println(s);
            String selectS = selectMatcher.group(1);
            String fromS = selectMatcher.group(2);
            String restS = selectMatcher.group(3);
            List items;
            String selectedClassName;
            // "instances" and "federates" need a current federation from currentFederation;
            // "federations" wraps the controller's federation information; "modelfed" uses every
            // ModelFederation of the local model.
            if (fromS.equalsIgnoreCase("instances")) {
                selectedClassName = "se.zalvivex.prti1516e.model.ModelObjectInstance";
                ModelFederation federation = currentFederation();
                if (federation == null) {
                    System.out.println("Before examining federation data, set current federation using command");
                    System.out.println("EXAMINE <federation>");
                    return;
                }
                items = Arrays.asList(federation.getObjectInstances().getObjectInstances());
            }
            else if (fromS.equalsIgnoreCase("federations")) {
                selectedClassName = "se.zalvivex.prti1516e.info.FederationInfo";
                items = listFederations();
            }
            else if (fromS.equalsIgnoreCase("federates")) {
                ModelFederation federation = currentFederation();
                if (federation == null) {
                    System.out.println("Before examining federation data, set current federation using command");
                    System.out.println("EXAMINE <federation>");
                    return;
                }
                selectedClassName = "se.zalvivex.prti1516e.model.ModelFederate";
                items = Arrays.asList(federation.getFederates());
            }
            else if (fromS.equalsIgnoreCase("modelfed")) {
                selectedClassName = "se.zalvivex.prti1516e.model.ModelFederation";
                ModelFederation[] federations = CrcController.getInstance().getLocalModel().getFederations();
                items = Arrays.asList(federations);
            }
            else {
                System.out.println("Unknown data source.");
                System.out.println("Valid sources are: federations, federates, classes, interactions, instances");
                System.out.println("Before examining federation data, set current federation using command");
                System.out.println("EXAMINE <federation>");
                return;
            }
            Query query = new Query();
            // The source word is replaced by a fully qualified class name, because the JoSQL from
            // clause names the class of the objects queried; the query then runs over the list
            // built above.
            query.parse(selectS + " from " + selectedClassName + " " + restS);
            for (Object o : query.execute(items).getResults()) {
                System.out.println(o);
            }
        }
        catch (QueryParseException e) {
            System.out.println(e.getMessage());
        }
        catch (QueryExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * With exactly one federation and no EXAMINE name, that federation is used. Otherwise the name
     * must match exactly, with case, or null is returned; for example, two federations and no name
     * give null.
     */
    private static ModelFederation currentFederation() {
        ModelFederation[] federations = CrcController.getInstance().getLocalModel().getFederations();
        if (federations.length == 1) {
            if (federationName.equals("")) {
                return federations[0];
            }
        }
        for (ModelFederation federation : federations) {
            if (federation.getName().equals(federationName)) {
                return federation;
            }
        }
        return null;
    }

    /**
     * Wraps each controller federation information entry in a FederationInfo, keeping their order,
     * so queries can read their properties.
     */
    private static List<FederationInfo> listFederations() {
        FederationExecutionInformation[] informations = CrcController.getInstance().getFederationInformation();
        List<FederationInfo> result = Lists.newArrayList();
        for (FederationExecutionInformation information : informations) {
            result.add(new FederationInfo(information));
        }
        return result;
    }

    /**
     * Only the first token is used as the label; without one nothing happens.
     */
    static void saveRestore(StringTokenizer st) {
        try {
            if (st.hasMoreTokens()) {
                String label = st.nextToken();
                CrcCommands.saveRestore(label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the frame through openExplorer, even after -nogui; later calls show
     * and focus the existing frame on the Swing thread.
     */
    static void openGui() {
        if (explorerFrame == null) {
            openExplorer();
        }
        else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // Set visible
                    explorerFrame.setVisible(true);
                    explorerFrame.requestFocus();
                }
            });
        }
    }

    /**
     * A file name sends verbose output to that file; without one, verbose output is switched on
     * without a file.
     */
    static void setVerbose(StringTokenizer st) {
        if (st.hasMoreTokens()) {
            String file = st.nextToken();
            DebugLog.enableVerboseToFile(file);
            System.out.println("Verbose logging to " + file);
        }
        else {
            DebugLog.enableVerbose();
            System.out.println("Verbose logging");
        }
    }

    static void silentMode() {
        DebugLog.disableVerbose();
        System.out.println("Silent mode");
    }

    static void listJoined() {
        CrcCommands.listFederates();
    }

    static void resignFederate(StringTokenizer st) {
        try {
            // This local federationName hides the static one set by EXAMINE, which stays
            // unchanged.
            String federationName = st.nextToken();
            Integer federateId = new Integer(st.nextToken());

            System.out.println("Resigning federate " + federateId + " in federation " + federationName);

            CrcCommands.resignFederate(federationName, federateId);
        } catch (java.util.NoSuchElementException e) {
            System.out.println("Missing parameter <federation name> <federate id>");
        } catch (NumberFormatException e) {
            System.out.println("Invalid parameter <federateId>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void destroyFederation(StringTokenizer st) {
        try {
            String federationName = st.nextToken();
            CrcCommands.destroyFederation(federationName);
        } catch (java.util.NoSuchElementException e) {
            System.out.println("Missing parameter <federation name>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The FDD URL token is passed on as typed, and the time type defaults to HLAfloat64Time; for
     * example "create F fom.xml" creates F with HLAfloat64Time. Each HLA exception type gets its
     * own message or stack trace.
     */
    static void createFederation(StringTokenizer st) {
        try {
            String federation_name = st.nextToken();
            String url = st.nextToken();
            String timeType = st.hasMoreTokens() ? st.nextToken() : "HLAfloat64Time";

            CrcCommands.createFederation(federation_name, url, timeType);
        } catch (java.util.NoSuchElementException e) {
            System.out.println("Missing parameter <federation name> <fdd url> <time type>");
        } catch (MalformedURLException e) {
            System.out.println("Invalid fddurl");
        } catch (FederationExecutionAlreadyExists e) {
            System.out.println("Federation already exists");
        } catch (RTIinternalError e) {
            e.printStackTrace();
        } catch (ErrorReadingFDD e) {
            System.out.println("Error reading fdd: " + e.getMessage());
        } catch (CouldNotCreateLogicalTimeFactory e) {
            e.printStackTrace();
        } catch (CouldNotOpenFDD e) {
            e.printStackTrace();
        } catch (CouldNotOpenMIM e) {
            e.printStackTrace();
        } catch (ErrorReadingMIM e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the argument "show", in any case, prints the license to stdout; no argument or any
     * other word does nothing.
     */
    static void showLicense(StringTokenizer st) {
        if (st.hasMoreTokens()) {
            String check = st.nextToken();
            if (check.equalsIgnoreCase("show")) {
                LicenseFacade.printLicense(System.out);
            }
        }
    }
}
