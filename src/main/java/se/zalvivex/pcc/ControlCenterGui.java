/*
 * Runs the monitoring GUI (a system-tray icon, a main window and error pop-ups) and receives
 * federate connection, statistics and log callbacks. start decides whether any GUI runs at all,
 * and showWindow builds the frame lazily. Federate models are kept in an identity map keyed by
 * connection and in a display list. Both are changed under the map's lock, and lost federates stay
 * listed until a cap is passed. Window bounds and startup choices are stored in user Preferences
 * on one background thread, and log lines feed the shared event list that the overview panel
 * displays.
 */
package se.zalvivex.pcc;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UnsupportedLookAndFeelException;

import jexxus.common.Connection;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.graphServer.GraphServer;
import se.zalvivex.prti1516e.collections.ObservableList;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.AppLauncher;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

public class ControlCenterGui implements ControlCenterCallbacks {

    /**
     * Read once at class load, and when true start never builds any GUI, whatever the display.
     */
    private static final boolean underTest = Boolean.getBoolean("se.zalvivex.prti1516e.underTest");
    private TrayIcon trayIcon;
    private PccTrayIcon pccIcon;
    private JFrame frame;
	private ObservableList<LogEvent> logEvents = new ObservableList<LogEvent>(10000);
    private ObservableList<FederateModel> federates = new ObservableList<FederateModel>();
    protected SystemTray systemTray;
    @GuardedBy("federatesByConnection")
    protected final IdentityHashMap<Connection, FederateModel> federatesByConnection = new IdentityHashMap<Connection, FederateModel>();
    @GuardedBy("federatesByConnection")
    protected final List<FederateModel> lostFederates = Lists.newArrayList();
    private GraphServer graphServer = new GraphServer();
    /**
     * Loaded from preferences in the constructor and changed by setOpenMessageWindow; logMessage
     * reads it to decide whether to pop up an error window.
     */
    private boolean openMessageWindow = true;
    private AtomicBoolean errorWindowOpen = new AtomicBoolean(false); // only one error window at a time is allowed
    /**
     * These three flags are shared by every federate's listener, so each kind of performance alert
     * is logged at most once per ControlCenterGui, not once per federate.
     */
    private AtomicBoolean queueSizeAlerted = new AtomicBoolean(false);
    private AtomicBoolean processingTimeAlerted = new AtomicBoolean(false);
    private AtomicBoolean queueTimeAlerted = new AtomicBoolean(false);
    private static final String preferencesPath = System.getProperty("se.zalvivex.pcc.preferences", "se/zalvivex/pcc/config");
    protected final Preferences preferences;
    /**
     * One worker thread runs every preference save in submission order, so flushes never run on
     * the event thread and later bounds overwrite earlier ones.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Most recently lost federate still in the display list; new and newly lost federates are
     * inserted just before it, keeping the lost block at the end.
     */
    private FederateModel lastLostFederate = null;
    /**
     * Defaults to 25; with 25, losing the 26th federate drops the oldest lost one from both lists.
     */
    private final int maxLostFederates = Integer.getInteger("se.zalvivex.pcc.maxLostFederates", 25);

    public ControlCenterGui() {
        preferences = Preferences.userRoot().node(preferencesPath);
        openMessageWindow = preferences.getBoolean("openMessageWindowAutomatically", true);
    }

    /**
     * Any failure stops only the GUI: a missing class or an internal AWT error is swallowed, so
     * the caller keeps running with no window or tray icon.
     */
    void start() {
        try {
            // Starts as headless, so a HeadlessException from the check also counts as headless.
            boolean headless = true;
            try {
                headless = GraphicsEnvironment.isHeadless();
            } catch (HeadlessException ignored) {
            }
            boolean runGUI = !headless && !underTest;

            if (runGUI) {
                // Checked only when a display exists, since the probe needs a working event queue.
                boolean blocked = isAwtThreadBlocked();
                if(blocked){
                    System.out.println();
                    System.out.println("Application is running in AWT Event thread. This prevents pRTI LRC Monitor");
                    System.out.println("from running. Please consider redesigning your application.");
                }
                runGUI = !blocked;
            }

            if (runGUI) {
                installLookAndFeel();
                createTrayIcon();
                if (preferences.getBoolean("showWindowOnStartup", true)) {
                    showWindow();
                }
            }
        } catch (NoClassDefFoundError ignored) {
        } catch (InternalError ignored){
        }
    }

    /**
     * Returns true when a task posted to the event queue does not run within one second, meaning
     * some other code is holding the event thread.
     */
    boolean isAwtThreadBlocked() {
        // On the event thread itself the probe could never run before the wait ends, so that case
        // is reported as not blocked.
        if (SwingUtilities.isEventDispatchThread())
            return false;

        final CountDownLatch latch = new CountDownLatch(1);

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                latch.countDown();
            }
        });

        try {
            // await returns false on timeout, and that false becomes a true "blocked" result.
            boolean timeout = !latch.await(1, TimeUnit.SECONDS);
            return timeout;
        } catch (InterruptedException ignored) {
            // An interrupted wait is treated as not blocked, so the GUI still starts.
            return false;
        }
    }

    void installLookAndFeel() {
        boolean isLinux = System.getProperty("os.name", "").toLowerCase().startsWith("linux");
        try {
        	// On Linux only Nimbus is tried; if no installed look and feel has that name, the
        	// default one stays.
        	if(isLinux){
        		for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager
        				.getInstalledLookAndFeels()) {
        			if ("Nimbus".equals(info.getName())) {
        				javax.swing.UIManager.setLookAndFeel(info.getClassName());
        				break;
        			}
        		}
        	}else{
        		javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager
        				.getSystemLookAndFeelClassName());
        	}
        } catch (Exception e) {
        	// Any failure above falls back to the platform look and feel, and a failure there is
        	// only printed.
        	try {
        		javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager
        				.getSystemLookAndFeelClassName());
        	} catch (ClassNotFoundException e1) {
        		e1.printStackTrace();
        	} catch (InstantiationException e1) {
        		e1.printStackTrace();
        	} catch (IllegalAccessException e1) {
        		e1.printStackTrace();
        	} catch (UnsupportedLookAndFeelException e1) {
        		e1.printStackTrace();
        	}
        }
    }

    private void createTrayIcon() {

        if (!SystemTray.isSupported()) {
            return;
        }

        systemTray = SystemTray.getSystemTray();
        // Picks the smallest bundled icon at least as wide as the tray slot: a width of 24 passes
        // the first test only, giving 32; 16 gives 16; any width over 256 gives 512.
        int iconSize = 16;
        int width = systemTray.getTrayIconSize().width;
        if (width > 16) iconSize = 32;
        if (width > 32) iconSize = 64;
        if (width > 64) iconSize = 128;
        if (width > 128) iconSize = 256;
        if (width > 256) iconSize = 512;

        setupTrayIcon(loadIcon("pRTI-icon-"+iconSize+".png").getImage(), preferences.getBoolean("showWindowOnStartup", true));
    }


    /**
     * The popup items and the icon's double-click both route back into this class; showWindow only
     * raises the frame when it already exists.
     */
    private void setupTrayIcon(Image image, boolean showWindowOnStartup) {

        pccIcon = new PccTrayIcon(image, "Acme Control Center");
        pccIcon.setImageAutoSize(true);


        JMenuItem showWindow = new JMenuItem("Acme Control Center " + Version.getVersionAndBuild());
        JMenuItem crcSettings = new JMenuItem("CRC Settings");
        JMenuItem lrcSettings = new JMenuItem("LRC Settings");
        JMenuItem traceSettings = new JMenuItem("Trace Settings");
        JMenuItem checkForUpdates = new JMenuItem("Check for Updates");
        JCheckBoxMenuItem showWindowOnStarup = new JCheckBoxMenuItem("Show Control Center on startup", showWindowOnStartup);
        JMenuItem exit = new JMenuItem("Exit");


        JPopupMenu popupMenu = new JPopupMenu();


        popupMenu.add(showWindow);
        popupMenu.add(crcSettings);
        popupMenu.add(lrcSettings);
        popupMenu.add(traceSettings);
        popupMenu.add(checkForUpdates);
        popupMenu.add(showWindowOnStarup);
        popupMenu.add(exit);

        showWindow.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showWindow();
            }
        });

        crcSettings.addActionListener(new LauncherAction("EXENAME_CRCSETTINGS", "CRC Settings"));
        lrcSettings.addActionListener(new LauncherAction("EXENAME_LRCSETTINGS", "LRC Settings"));
        traceSettings.addActionListener(new LauncherAction("EXENAME_TRACESETTINGS", "Trace Settings"));

        // The new checkbox state is saved off the event thread on the shared executor; SELECTED
        // stores true, anything else false.
        showWindowOnStarup.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent event) {
                Runnable saveTask = new Runnable() {

                    @Override
                    public void run() {
                        boolean show = event.getStateChange() == ItemEvent.SELECTED;
                        preferences.putBoolean("showWindowOnStartup", show);
                        try {
                            preferences.flush();
                        } catch (BackingStoreException e) {
                            e.printStackTrace();
                        }
                    }
                };
                executor.execute(saveTask);
            }
        });

        checkForUpdates.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                checkForUpdates();
            }
        });

        exit.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                exit();
            }
        });

        pccIcon.setJPopupMenu(popupMenu);
        // The icon's action listener below opens the window only for this command string.
        pccIcon.setActionCommand("Open");

        pccIcon.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(e.getActionCommand() == "Open"){
                    showWindow();
                }
            }
        });

        try {
            systemTray.add(pccIcon);
        } catch (AWTException e) {
            // Reset to null so removeTrayIcons does not try to remove an icon that was never
            // added.
            pccIcon = null;
            System.out.println("TrayIcon could not be added.");
        }


    }

    /**
     * closeWindow runs first so the frame is disposed and tray icons are removed before the VM
     * ends.
     */
    private void exit() {
        closeWindow();
        System.exit(0);
    }

    /**
     * Runs on a new thread so that opening the browser never holds up the event thread; the
     * product name in the query depends on the licensed edition.
     */
    private void checkForUpdates() {
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                String productName = LicenseFacade.edition == Edition.Limited ? "prti1516ele" : "prti1516e";
                String longVersion = Version.getLongVersion();
                String url = "http://update.acme.example/checkforupdate.asp?product=" + productName + "&installedVersion=" + longVersion;
                se.zalvivex.prti1516e.util.system.BrowserLauncher.openUrl(url);
            }
        };
        new Thread(updateTask).start();
    }

    /**
     * A missing resource gives an empty ImageIcon instead of null, so callers can always call
     * getImage on the result.
     */
    private ImageIcon loadIcon(String name) {
        URL url = getClass().getResource(name);
        ImageIcon icon;
        if (url != null) {
            icon = new ImageIcon(url);
        } else {
            icon = new ImageIcon();
        }
        return icon;
    }

    private void removeTrayIcons() {

        if(pccIcon != null){
            systemTray.remove(pccIcon);
            pccIcon = null;
        }
        if (trayIcon != null) {
            systemTray.remove(trayIcon);
            trayIcon = null;
        }
    }

    /**
     * A second call only brings the open frame forward. Saved bounds use Integer.MIN_VALUE to mean
     * "never stored".
     */
    void showWindow() {
        if (frame != null) {
            frame.toFront();
            return;
        }

        // set up some jframe
        int windowX = preferences.getInt("windowPositionX", Integer.MIN_VALUE);
        int windowY = preferences.getInt("windowPositionY", Integer.MIN_VALUE);
        int windowWidth = preferences.getInt("windowWidth", Integer.MIN_VALUE);
        int windowHeight = preferences.getInt("windowHeight", Integer.MIN_VALUE);

        frame = new JFrame("Acme Control Center");

        ArrayList<Image> icons = new ArrayList<Image>();
        icons.add(loadIcon("pRTI-icon-16.png").getImage());
        icons.add(loadIcon("pRTI-icon-32.png").getImage());
        icons.add(loadIcon("pRTI-icon-64.png").getImage());
        icons.add(loadIcon("pRTI-icon-128.png").getImage());
        icons.add(loadIcon("pRTI-icon-256.png").getImage());
        icons.add(loadIcon("pRTI-icon-512.png").getImage());
        icons.add(loadIcon("pRTI-icon-1024.png").getImage());

        frame.setIconImages(icons);
        // Disposing rather than exiting leaves the tray icon and the process running, and the
        // windowClosed handler clears frame so the next call builds a new one.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        //leave the program running.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                frame = null;
            }
        });

        // Each move or resize queues a save of the current bounds, so the last layout is restored
        // on the next showWindow.
        frame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                super.componentResized(e);
                saveWindowBounds(frame.getLocation(), frame.getSize());
            }

            @Override
            public void componentMoved(ComponentEvent e) {
                super.componentMoved(e);
                saveWindowBounds(frame.getLocation(), frame.getSize());
            }
        });

        Container contentPane = frame.getContentPane();
        contentPane.setLayout(new BorderLayout());

        // createOverviewPanel registers a close listener on frame, so frame must be assigned
        // before this call.
        contentPane.add(createOverviewPanel());

        frame.pack();
        frame.validate();


        // A stored position is used only when its top-left point lies on a current screen;
        // otherwise, for example after a monitor is unplugged, the window is centred.
        if (windowX != Integer.MIN_VALUE && windowY != Integer.MIN_VALUE && isOnScreen(windowX, windowY)) {
            frame.setLocation(windowX, windowY);
        } else {
            frame.setLocationRelativeTo(null);
        }
        // Size is restored whenever both values were stored, even when the position was rejected.
        if (windowWidth != Integer.MIN_VALUE && windowHeight != Integer.MIN_VALUE) {
            frame.setSize(windowWidth, windowHeight);
        }
        frame.setVisible(true);
    }

    /**
     * Tests only the top-left point against the bounds of every configuration of every screen
     * device.
     */
    private boolean isOnScreen(int x, int y) {
        GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] devices = e.getScreenDevices();
        for (GraphicsDevice screenDevice : devices) {
            GraphicsConfiguration[] configurations = screenDevice.getConfigurations();
            for (GraphicsConfiguration configuration : configurations) {
                if (configuration.getBounds().contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Location and size are captured on the event thread and written later by the executor, in
     * call order.
     */
    private void saveWindowBounds(final Point location, final Dimension size) {
        Runnable saveTask = new Runnable() {

            @Override
            public void run() {

                preferences.putInt("windowPositionX", location.x);
                preferences.putInt("windowPositionY", location.y);
                preferences.putInt("windowWidth", size.width);
                preferences.putInt("windowHeight", size.height);
                try {
                    preferences.flush();
                } catch (BackingStoreException e) {
                    e.printStackTrace();
                }
            }
        };
        executor.execute(saveTask);
    }

    private JPanel createOverviewPanel() {

        final OverviewPanel overview = new OverviewPanel(this, federates, logEvents);
        overview.setPreferredSize(new Dimension(610, 500));

        final int windowMillis = 1000;
        // Every 500 ms the panel is moved to the start of the previous whole second: at 12,345,678
        // ms, now is 12,344,678 and nowFloor is 12,344,000.
        final Timer timer = new Timer(500, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                long now = System.currentTimeMillis() - windowMillis;

                // For efficiency, bin the graph data in whole seconds.
                long nowFloor = now - (now % windowMillis);

                overview.updateFederateTime(nowFloor);
            }
        });
        timer.start();
        // Stops the timer when the frame is disposed, so a closed window leaves no timer running.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                timer.stop();
            }
        });

        overview.refreshSystemInfo();

        return overview;
    }

    @Override
    public void openFederateFrame(FederateModel federate) {
        if(federate.getStats() != null){
            FederateFrame.open(federate, frame);
        }
    }

    /**
     * Also removes the tray icons, so after this call the GUI is fully gone, not merely hidden.
     */
    void closeWindow() {
        if (frame != null) {
            frame.setVisible(false);
            frame.dispose();
            frame = null;
        }
        removeTrayIcons();
    }

    /**
     * Logged as a level-3 event and, when automatic opening is on, also shown in a pop-up that
     * showErrorWindow limits to one at a time.
     */
    public void logMessage(String msg) {
        LogEvent logEvent = new LogEvent(3, new Date(), "<federation>", "LRC", msg,
                                         "localhost", "<federateId>");
		logEvents.add(logEvent);

        if (openMessageWindow) {
            showErrorWindow(msg, logEvent.getDate());
        }
    }

    /**
     * Lines starting with "##" are commands and are not logged: "##open" opens the window. Any
     * other line becomes a level-1 event.
     */
    public void handleLogLine(String msg) {
        String prefix = "##";
        if (msg.startsWith(prefix)) {
            runCommand(msg.substring(prefix.length()));
        } else {
            LogEvent logEvent = new LogEvent(1, new Date(), "", "LRC", msg, "localhost", "0");
            logEvents.add(logEvent);
        }
    }

    private void runCommand(String msg) {
        // Only "open", in any case, is known; other commands are dropped. The window is built on
        // the event thread because callers may be on any thread.
        if (msg.equalsIgnoreCase("open")) {
            SwingUtilities.invokeLater(
                    new Runnable() {

                        @Override
                        public void run() {
                            showWindow();
                        }
                    }
            );
        }
    }

    @Override
    public void showErrorWindow(String message, Date logTime) {
        // The atomic swap lets only one caller open a window; the flag goes back to false in the
        // window's windowClosed, so messages that arrive while it is open are not shown.
        if (errorWindowOpen.compareAndSet(false, true)) {
            final String logtimeAsString = new SimpleDateFormat("yy/MM/dd HH:mm:ss").format(logTime);
            String msg = se.zalvivex.prti1516e.common.LocalizedText.localize(message);
            se.zalvivex.prti1516e.swing.DialogUtil.showMessageWindow("Acme pRTI Friendly Errors - " + logtimeAsString, msg.toString(), false, new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    errorWindowOpen.set(false);
                }
            });
        }
    }
    
    @Override
    public void setOpenMessageWindow(boolean openWindow){
    	this.openMessageWindow = openWindow;
    	preferences.putBoolean("openMessageWindowAutomatically", openWindow);
    }


	/**
	 * The map and the display list are both updated under the map lock.
	 */
	public void addFederate(Connection crcFederateConnection, String crcAddress) {
		// The new model gets its own stats listener, which runs the shared alert checks on each
		// stats update.
		FederateModel federate = new FederateModel(
				crcFederateConnection, new Date(), "<federation>", crcAddress, "federateId>", graphServer);

        synchronized (federatesByConnection) {
            federatesByConnection.put(crcFederateConnection, federate);

        // If we're still showing the last lost federate (i.e. no more
        // federates have been added since that federate was removed),
        // insert a new federate above that.
        if (lastLostFederate != null) {
            federates.insertBefore(federate, lastLostFederate);
        } else {
            federates.add(federate);
        }
        }

        federate.addPropertyChangeListener(new FederateStatsListener(federate));
	}

    /**
     * Listens for statistics updates for a particular federate and invokes the defined
     * checks. Each kind of alert is logged only once.
     */
    private class FederateStatsListener implements PropertyChangeListener {

        /**
         * One set of check objects per federate, but they share the outer alert flags.
         */
        private final FederateModel federate;
        private final List<? extends StatsCheck> checks;

        public FederateStatsListener(FederateModel federate) {
            this.federate = federate;
            checks = Arrays.asList(
                    new QueueSizeCheck(queueSizeAlerted),
                    new QueueTimeCheck(queueTimeAlerted),
                    new ProcessingTimeCheck(processingTimeAlerted)
            );
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only stats updates trigger checks; removeFederate fires this same event so views
            // refresh after a loss.
            if (evt.getPropertyName().equals("federate.stats")) {
                for (StatsCheck check : checks) check.check(federate);
            }
        }
    }

    /**
     * Base for the alert checks: a subclass tests one condition on the federate, and reportAlert
     * logs it only on the first false-to-true swap of the shared flag.
     */
    private abstract class StatsCheck {
        private AtomicBoolean alerted;

        protected StatsCheck(AtomicBoolean alerted) {
            this.alerted = alerted;
        }

        abstract void check(FederateModel federate);

        protected void reportAlert(String alert) {
            if (alerted.compareAndSet(false, true)) {
                // Goes through handleLogLine, so the alert becomes a level-1 log event and does
                // not open the error window.
                handleLogLine(alert);
            }
        }
    }

    private class QueueSizeCheck extends StatsCheck {

        private QueueSizeCheck(AtomicBoolean alerted) {
            super(alerted);
        }

        @Override
        void check(FederateModel federate) {
            if (federate.isQueueSizeHigh()) {
                reportAlert("Callback queue size not below 100 for sixty seconds");
            }
        }
    }

    private class QueueTimeCheck extends StatsCheck {

        private QueueTimeCheck(AtomicBoolean alerted) {
            super(alerted);
        }

        @Override
        void check(FederateModel federate) {
            if (federate.isQueueTimeHigh()) {
                reportAlert("Average time in callback queue > 500 ms");
            }
        }
    }

    private class ProcessingTimeCheck extends StatsCheck {

        private ProcessingTimeCheck(AtomicBoolean alerted) {
            super(alerted);
        }

        @Override
        void check(FederateModel federate) {
            if (federate.isProcessingTimeHigh()) {
                reportAlert("perf.average.callback.processing.time||50");
            }
        }
    }

	/**
	 * A removed federate is marked Lost and moved into the lost block at the end of the display
	 * list instead of disappearing, and a line about it is logged. An unknown connection does
	 * nothing.
	 */
	public void removeFederate(Connection crcFederateConnection) {
        FederateModel toMoveToBack = null;
        FederateModel federateToDelete = null;

        synchronized (federatesByConnection) {
            toMoveToBack = federatesByConnection.remove(crcFederateConnection);
            if (toMoveToBack != null) {
                toMoveToBack.setState(FederateModelState.Lost);
                lostFederates.add(toMoveToBack);
                // The cap is applied here, and the evicted model is removed from the display list
                // below.
                if (lostFederates.size() > maxLostFederates) {
                    federateToDelete = lostFederates.remove(0);
                }
            }
        }

        if (toMoveToBack != null) {
            // Remove and re-add to force a move (unless no federates
            // have been lost since this federate).
            synchronized (federatesByConnection) {
            // Removing and re-inserting moves the model: the newest lost one sits above the
            // earlier lost ones, and on the first loss it goes to the end.
            federates.remove(toMoveToBack);
            if (lastLostFederate != null) {
                federates.insertBefore(toMoveToBack, lastLostFederate);
            } else {
                federates.add(toMoveToBack);
            }
            lastLostFederate = toMoveToBack;

            if (federateToDelete != null) {
                federates.remove(federateToDelete);
            }
            }

            // Stats can be null if none ever arrived; then the log line carries no name or id.
            FederateStats federateStats = toMoveToBack.getStats();
            String info = "";
            if (federateStats != null) {
                String name = federateStats.getFederateName();
                // An empty federate name falls back to the numeric id in the message.
                if (!name.isEmpty()) {
                    info = " (" + name + ")";
                } else {
                    info = " (id: " + federateStats.getFederateId() + ")";
                }
            }

            handleLogLine("LRC stopped" + info);

            // Notify listeners so that views such as the graph are updated.
            toMoveToBack.firePropertyChange("federate.stats", null, federateStats);
        }
	}

	/**
	 * Stats for connections not in the map, such as already removed ones, are ignored.
	 */
	public void updateStats(Connection crcFederateConnection,
			FederateStats stats) {
		FederateModel federate;
		synchronized (federatesByConnection) {
			federate = federatesByConnection.get(crcFederateConnection);
		}

		if (federate != null) {
			federate.setStats(stats);
		}
	}
	
	/**
	 * Also re-creates a model when the connection is unknown. The reentrant lock lets addFederate
	 * run while the lock is held here.
	 */
	public void updateFederate(Connection crcFederateConnection, ImmutableMap<String, SettingsLoader.Value> crcSettings, Properties federateProperties, Properties lrcProperties, Map<String, String> federateEnvironment) {
		FederateModel federate;
		synchronized (federatesByConnection) {
			federate = federatesByConnection.get(crcFederateConnection);
			if(federate == null){
				//Model deleted
				addFederate(crcFederateConnection, "New federate");
				federate = federatesByConnection.get(crcFederateConnection);
			}
		}
		
		federate.setCrcSettings(crcSettings);
		federate.setFederateProperties(federateProperties);
		federate.setLrcProperties(lrcProperties);
		federate.setFederateEnvironment(federateEnvironment);

        // Resolve the CRC address to a host name.
        String primaryAddress = lrcProperties.getProperty("LRC.resolvedCrcAddress", crcSettings.get("crcAddress").getValue());
        // The LRC's resolved CRC address is preferred over the configured one; the host found is
        // stored for display.
        String resolvedAddress = resolveHostName(primaryAddress);
        federate.setResolvedAddress(resolvedAddress);
	}

    /**
     * The host of a CRC address ("[name@]host[:port]") by name; the address itself when the host
     * cannot be resolved.
     */
    static String resolveHostName(String crcAddress) {
        // Without '@', indexOf returns -1 and the whole string is kept. For "crc@host:8989" this
        // gives "host:8989", and the port is cut below to "host".
        String host = crcAddress.substring(crcAddress.indexOf('@') + 1);
        int colon = host.lastIndexOf(':');
        // The port is cut only when there is exactly one colon, so an address such as "::1" with
        // many colons is passed on whole.
        if (colon > 0 && host.indexOf(':') == colon) {
            host = host.substring(0, colon);
        }
        try {
            // On failure the caller gets the whole original address, including any name and port.
            return java.net.InetAddress.getByName(host.trim()).getHostName();
        } catch (java.net.UnknownHostException e) {
            return crcAddress;
        }
    }

    /**
     * Tray menu action that starts the named settings application on its own thread, so the event
     * thread never waits for the launch.
     */
    class LauncherAction extends AbstractAction {

        private final String _app;
        private final String _prettyName;

        public LauncherAction(String app, String prettyName) {
            _app = app;
            _prettyName = prettyName;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            new Thread(){

                @Override
                public void run(){
                    try {
                        AppLauncher.launch(_app);
                    } catch (IOException e1) {
                        // Only an IOException from the launcher produces this dialog; it uses the
                        // main frame as parent, which is null when no window is open.
                        JOptionPane.showMessageDialog( frame, "Failed to launch " + _prettyName + " application.");
                    }
                }
            }.start();
        }
    }

}
