/*
 * Builds the local side of the distributed RTI for one federate and connects it to the central RTI
 * component (CRC). The constructor layers settings from several sources, resolves the CRC address,
 * and builds either a direct TCP transport or a booster node transport. It then creates the
 * federate, connects, runs the hello handshake and takes the heartbeat policy from the CRC's
 * properties. create() then starts the periodic tasks, which all run on one housekeeping scheduler
 * thread. Anything sent to the control-center channel goes through a single-thread executor, so
 * sends happen in submission order. Incoming messages are routed by port handle through the
 * endpoints map, and cleanup() releases everything in a fixed order.
 */
package se.zalvivex.prti1516e.lrc;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ConcurrentHashMultiset;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.google.common.net.HostAndPort;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.LogManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.booster.config.BoosterConfig;
import se.zalvivex.prti1516e.comm.CommListener;
import se.zalvivex.prti1516e.comm.CommsConnection;
import se.zalvivex.prti1516e.comm.Communicator;
import se.zalvivex.prti1516e.comm.HcsComm;
import se.zalvivex.prti1516e.comm.PortConflict;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.MessageCodec;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.config.ConfigurationFiles;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.RtiSettings;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.detective.api.Plugin;
import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.diagnostics.LogListener;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.connection.HostAddresses;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.connection.PortRestriction;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.logging.LogHub;
import se.zalvivex.prti1516e.model.ReportEvent;
import se.zalvivex.prti1516e.tuning.TimerService;
import se.zalvivex.prti1516e.tuning.TuningListener;
import se.zalvivex.prti1516e.util.Cleanable;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.InitializationException;
import se.zalvivex.prti1516e.util.MessageTemplate;
import se.zalvivex.prti1516e.util.MessageUtil;
import se.zalvivex.prti1516e.util.PropertyParser;
import se.zalvivex.prti1516e.util.Registry2;
import se.zalvivex.prti1516e.util.StartupTimer;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.TickMonitor;
import se.zalvivex.prti1516e.util.network.ControlCenterClient;
import se.zalvivex.prti1516e.util.address.LocalAddressResolver;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.concurrent.NamedThreadFactory;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;
import se.zalvivex.prti1516e.util.system.SystemPaths;

/**
 * A container for components comprising the local part of the distributed RTI.
 */
class LocalRtiComponent implements CommListener, LogListener, Cleanable, MonitorGuiOwner {

    /**
     * Resolved CRC address. It is normalized in the constructor and, in booster mode, replaced by
     * "name:" plus the CRC name. buildProperties and the settings handshake both read whatever
     * value it holds at the moment they run.
     */
    private String crcAddress = "";

    private CommsConnection comms;
    private String localAddress;

    private boolean multicastEnabled = false;
    private String multicastAddress;
    private int multicastPort;

    /**
     * Assigned only after the CRC connection succeeds. log() and sendReport check it for null so
     * that events arriving during construction are dropped rather than sent.
     */
    private final FederateState state;

    private FederateView multicastPeer;
    private FederateAmbassador ambassador;

    private FederateAmbassador baseAmbassador;
    private final MyFederate federate;

    static HashMap instances;

    private RtiSettings settings;
    private ErrorReporter errorReporter;

    private final CallbackModel callbackModel;
    /**
     * The system property wins; otherwise an identity-hash name such as "LRC[0x0012abcd]" is
     * built. It is declared before the scheduler field, so that field's initializer sees it set.
     */
    private final String lrcName = System.getProperty("se.zalvivex.prti1516e.LRCName", String.format("LRC[0x%08x]", System.identityHashCode(this)));

    /**
     * Maps a port or address key to its message endpoint. Every access in this class synchronizes
     * on the map itself.
     */
    @GuardedBy("_skeletonMap")
    private final Map<Integer, Endpoint> endpoints = Maps.newHashMap();
    private FederateAmbassador entryAmbassador;
    /**
     * Counts identical reports between flushes. flushReports swaps in a fresh multiset so that
     * counting restarts at zero.
     */
    private AtomicReference<Multiset<ReportKey>> pendingReports = new AtomicReference<Multiset<ReportKey>>(ConcurrentHashMultiset.<ReportKey>create());


    private final boolean sharedPacketThread;
    private boolean evokeMode;
    private final String adapterDescription;
    private final LogHub logHub;
    private final LogHub traceHub;
    private final TraceFilter traceFilter;
    protected final SettingsLoader settingsLoader;
    private final MonitorGui monitorGui;

    private String pluginConfig = null;
    protected final WeakForwardingListener listener;
    private final boolean boosterMode;

    protected final ExecutorService executor;
    private ControlCenterClient channel;

    /**
     * Time of the last markAlive. heartbeatDeadline holds Long.MAX_VALUE whenever no deadline
     * applies.
     */
    private final AtomicLong lastActivity = new AtomicLong();
    private final AtomicLong heartbeatDeadline = new AtomicLong(Long.MAX_VALUE);
    /**
     * Seconds between CRC heartbeats, taken from the CRC's properties; 0 disables the deadline.
     */
    private final int heartbeatInterval;
    /**
     * Index into {"resign", "ignore"}. Only 0 makes a timeout drop the connection.
     */
    private final int heartbeatAction;

    private LocalRtiComponent(String configurationName,
                              CallbackModel desiredCallbackModel,
                              FederateAmbassador ambassador,
                              String adapterDescription,
                              LogHub logHub,
                              LogHub traceHub,
                              TraceFilter traceFilter,
                              Guard guard,
                              String fedName) throws RTIinternalError, InvalidLocalSettingsDesignator, ConnectionFailed {
        // Set true only as the last step. While it is false, the finally clause runs cleanup() to
        // release whatever was built before the failure.
        boolean creationSucceeded = false;
        try {
            this.adapterDescription = adapterDescription;
            this.logHub = logHub;
            this.traceHub = traceHub;
            this.traceFilter = traceFilter;

            // Routes reporter events to log(), which ignores them until state is set.
            errorReporter = ErrorReporter.getInstance("LRC");
            errorReporter.setLogListener(this);


            printEditionNotice();

            // Registered with MessageUtil here and removed again in cleanup().
            listener = new WeakForwardingListener(this);
            MessageUtil.addListener(listener);

            // Control-center client on localhost port 7897. Incoming buffers go to
            // handleControlMessage, and the handshake carries the current settings blob.
            channel = new ControlCenterClient(new ControlCenterClient.Handler() {
                @Override
                public void onMessage(ByteBuffer buffer) {
                    handleControlMessage(buffer);
                }

                @Override
                public byte[] getHandshake() {
                    return buildSettingsBlob();
                }
            }, getLrcName(), new InetSocketAddress("localhost", 7897));

            // One worker with an unbounded queue. All channel sends from logMessage,
            // sendStatistics and logFormatted run one at a time, in order.
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("prti1516e: " + getLrcName() + " PCC ", true));

            // Fails fast when the booster library is missing, before any settings are read.
            checkBoosterClasses();

            final SettingsLoader.SettingsLogger settingsLogger = Boolean.getBoolean("se.zalvivex.prti1516e.traceSettings")
                    ? SettingsLoader.consoleLogger
                    : SettingsLoader.silentLogger;
            settingsLoader = new SettingsLoader(settingsLogger);

            // Sources load in this order: version defaults, bundled and user files plus system
            // properties, then the configuration name. resolveCrcAddress later inspects each
            // value's recorded source type.
            loadVersionSettings();
            loadSettingsFiles();
            settingsLoader.load(configurationName);
            // Publishes the merged values so that the static Settings lookups below (ports,
            // adapters, port ranges) see them.
            Settings.loadSettings(settingsLoader.toProperties());

            // A legacy ambassador dictates its own callback model, and the requested one is
            // ignored.
            if (ambassador instanceof LegacyApi) {
                this.callbackModel = ((LegacyApi)ambassador).getCallbackModel();
            } else {
                this.callbackModel = desiredCallbackModel;
            }

            evokeMode = this.callbackModel.equals(CallbackModel.HLA_EVOKED);

            ImmutableMap<String, SettingsLoader.Value> values = settingsLoader.getValues();

            SettingsLoader.Value pluginConfigValue = values.get("pluginConfig");
            if (pluginConfigValue != null) {
                pluginConfig = pluginConfigValue.getValue();
            }

            // May throw ConnectionFailed, which passes through the finally clause's cleanup.
            final String resolvedCrcAddress = resolveCrcAddress(values);
            crcAddress = resolvedCrcAddress;

            logMessage("LRC started " +Version.getVersionAndBuild());

            final int lrcPort = Settings.getInteger("lrcPort", 0);

            this.ambassador = ambassador;
            // Wraps the user's ambassador for tracing. Plugins from chainPlugins are placed in
            // front of this wrapper, never in front of the raw ambassador.
            baseAmbassador = new TracingAmbassador(this, ambassador, this.traceFilter.getCallLog(), this.traceFilter);

            entryAmbassador = baseAmbassador;

            final boolean traceFomLoad = Settings.getBoolean("se.zalvivex.prti1516e.traceFomLoad");
            sharedPacketThread = Settings.getProperty("se.zalvivex.prti1516e.sharedPacketThread", true);
            Registry2.register("se.zalvivex.prti1516e.tickInProgress", new TickMonitor());


            StartupTimer startupTimer = new StartupTimer("Network", traceFomLoad);

            // An '@' marks a booster address of the form "crcName@boosterHost:port".
            boosterMode = resolvedCrcAddress.contains("@");

            if (boosterMode) {
                createBoosterComm(adapterDescription, resolvedCrcAddress, Settings.getProperty("Booster.adapter", "All"));
            } else {
                createTcpComm(lrcPort, Settings.getProperty("LRC.adapter", "All"));
            }

            localAddress = comms.getLocalAddress();
            logMessage("LRC address: " + localAddress);

            // Host part of the local address. It serves as the default MOM host and as the tag on
            // tuning reports.
            final String fallback = HostAddresses.extractParam("host:", localAddress);
            final String defaultMomHost = Settings.getProperty("momFederateHost", fallback);

            startupTimer.mark("init");

            // The federate exists before comms.start(). Otherwise receive() would wait, in 100 ms
            // sleeps, until the federate is assigned.
            federate = MyFederate.create(this, 0, defaultMomHost, evokeMode, comms, traceFilter, guard);

            comms.start();

            startupTimer.mark("start");

            TimerService.setTuningListener(new TuningReporter(fallback, errorReporter));

            try {
            // Booster mode swaps the address for "name:<crcName>" only now. buildProperties,
            // called earlier while creating the booster transport, therefore still saw the
            // "crcName@booster" form.
            if (boosterMode) {
                setNameAddress(resolvedCrcAddress);
            } else {
                normalizeCrcAddress();
            }

            Connection2 executivePeer = null;

            // Failures here are mapped to ConnectionFailed by the catch clauses below.
            executivePeer = comms.connect(crcAddress, new ConnectionCallback(this));

            state = new FederateState(executivePeer);
            crcLink = executivePeer;
            logMessage("LRC connected to CRC on " + executivePeer.getDescription());

            startupTimer.mark("connect");

            try {
                // A handshake RTIinternalError is turned into ConnectionFailed. A null result
                // means the two sides' versions are incompatible.
                settings = state.hello(4, 0, 10, fedName);
            } catch (RTIinternalError e) {
                throw new ConnectionFailed(e.getMessage(), e);
            }

            if (settings == null) {
                throw new RTIinternalError("Incompatible local and central versions (909067002)");
            }

            Properties properties = state.getCrcProperties();
            // A version mismatch is only logged and does not stop the connection. A non-numeric
            // value throws NumberFormatException, which the outer catch rethrows after cleanup.
            String years = properties.getProperty("CRC.product.version.as.int");
            if (years == null) {
                MessageUtil.log("CRC is older version");
            } else if (Integer.parseInt(years) != Version.PRODUCT_VERSION_AS_INT) {
                MessageUtil.log("CRC is a different version than LRC version. CRC is version %0%. LRC is version %1%.",
                        state.getCrcProperties().getProperty("CRC.product.version", "Unknown"), Version.getFullVersion());
            }

            startupTimer.mark("hello");

            // With no CRC setting, the interval is 15 s and the action index is 0 ("resign").
            final int CRC_TIMEOUT_DEFAULT = 15;
            heartbeatInterval = PropertyParser.getInt(state.getCrcProperties(), "CRC.heartbeat.interval", CRC_TIMEOUT_DEFAULT);
            heartbeatAction = PropertyParser.getChoice(state.getCrcProperties(), "CRC.heartbeat.action", 0, new String[]{"resign", "ignore"});

            long now = Clock.now();
            lastActivity.set(now);
            // Gives Long.MAX_VALUE here because the federate has not joined yet.
            resetHeartbeatDeadline();

            // The GUI is built last, because it needs the federate and the final settings values.
            monitorGui = new MonitorGui(this, federate, settingsLoader.getValues());
            monitorGui.show();
            startupTimer.mark("LRC GUI");

            creationSucceeded = true;

            } catch (UnknownHostException e) {
                // Host resolution failure from normalizeCrcAddress.
                throw new ConnectionFailed("Cannot connect to CRC at " + crcAddress, e);
            } catch (ConnectionFailed failed) {
                String msg = failed.getMessage();
                MessageTemplate template = MessageTemplate.parse(msg, new Object[0]);
                // Rewrites the generic endpoint message key into a CRC-specific one and keeps its
                // argument text. For example, "cannot.connect.to.endpoint||x" becomes
                // "connect.to.crc.endpoint.failed||x".
                if (template.getKey().equals("cannot.connect.to.endpoint")) {
                    msg = "connect.to.crc.endpoint.failed||" + template.getArgumentText();
                }
                MessageUtil.log(msg);
                throw new ConnectionFailed(MessageUtil.translate(msg));
            } catch (ConnectionLost e) {
                throw new ConnectionFailed("Unable to connect to RTI executive. Connection refused.", e);
            } catch (PortConflict portConflict) {
                String msg = "Cannot connect to CRC since CRC address is duplicate of federate address.";
                MessageUtil.log(msg);
                throw new ConnectionFailed(msg);
            }
        } catch (RTIinternalError e) {
            // These clauses only rethrow. Any other unchecked exception also leaves through the
            // finally clause, so cleanup runs in every failing case.
            throw e;
        } catch (ConnectionFailed connectionFailed) {
            throw connectionFailed;
        } catch (NumberFormatException e) {
            throw e;
        } finally {
            if (!creationSucceeded) {
                try {
                    cleanup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Valid only after construction, since defaults come from the CRC settings. Booster mode
     * always disables multicast and clears multicastPeer.
     */
    public void configureMulticast(Integer port, Properties mcastSettings) throws RTIinternalError {
        if (boosterMode) {
            multicastEnabled = false;
            multicastPeer = null;
            return;
        }

        // Values in mcastSettings override the CRC defaults. If "Multicast.enabled" is absent,
        // settings._enableMulticast decides.
        multicastEnabled = PropertyParser.getBoolean(mcastSettings, "Multicast.enabled", settings._enableMulticast);

        if (multicastEnabled) {
                multicastAddress = mcastSettings.getProperty("Multicast.address", settings._multicastAddress);
                multicastPort = PropertyParser.getInt(mcastSettings, "Multicast.port", settings._multicastPort);

            // Joins the group before building the sink from the multicast channel, and sets the
            // multicast flag on comms only after the peer exists.
            comms.joinMulticast(multicastAddress, multicastPort);
            MulticastSink multicastSink = new MulticastSink(comms.getMulticastChannel());
            multicastPeer = new PeerFederate("Multicast Peer", "Multicast Peer", new Integer(0), multicastSink, 0);

            comms.setMulticastEnabled(true);
        }
    }

    /**
     * Deadline is three intervals ahead: an interval of 15 s puts it 45000 ms after now. When
     * unjoined or with interval 0 it is Long.MAX_VALUE and never expires.
     */
    private void resetHeartbeatDeadline() {
        long now = Clock.now();
        long tentative;
        if ( !federate.isJoined() || heartbeatInterval == 0) {
            tentative = Long.MAX_VALUE;
        } else {
            tentative = now + 3 * TimeUnit.SECONDS.toMillis(heartbeatInterval);
        }

        heartbeatDeadline.set(tentative);
    }

    /**
     * Reading the constant forces the booster config class to load, and a missing class surfaces
     * as NoClassDefFoundError.
     */
    private static void checkBoosterClasses() throws RTIinternalError {
        try {
            String version = BoosterConfig.VERSION;
        } catch (NoClassDefFoundError ex) {
            reportInitFailure("Cannot locate Booster classes on classpath. Please check your installation.");
            throw new RTIinternalError("Failed to initialize LRC");
        }
    }

    /**
     * Prints the fixed header, logs the message key, then prints its translated text.
     */
    private static void reportInitFailure(String message) {
        System.out.println("Failed to initialize LRC");
        String text = message;
        MessageUtil.log(text);
        System.out.println(MessageUtil.translate(text));
    }

    private void normalizeCrcAddress() throws UnknownHostException {
        final String quad = "((\\d?\\d?\\d)\\.(\\d?\\d?\\d)\\.(\\d?\\d?\\d)\\.(\\d?\\d?\\d))";
        final String hex = "(([0-9a-f]+:)+)";

        if (crcAddress.equals("<prompt>")) {
            crcAddress = "<prompt>";
        } else if(HostAddresses.hasPortSeparator(crcAddress)) {
            crcAddress = crcAddress;
        } else if (crcAddress.matches("[a-z]+:((" + quad + "|" + hex + "),)+")) {
            // Drops the scheme and the trailing comma that the pattern requires after the last
            // entry.
            String hostList = crcAddress.substring(crcAddress.indexOf(':') + 1, crcAddress.length() - 1);
            crcAddress = "tcp:" + formatHostAddress(hostList, 8989);
        }
    }

    /**
     * Only called in booster mode, where the address always contains '@'. For example,
     * "crc1@host:8688" gives "name:crc1".
     */
    private void setNameAddress(String crcAddress) {
        String realName = crcAddress.substring(0, crcAddress.indexOf('@'));

        this.crcAddress = "name:" + realName;
    }

    /**
     * "All", in any case, leaves the address null, which means every adapter. A lookup error
     * becomes RTIinternalError, while a SocketException falls back to all adapters.
     */
    private void createTcpComm(int lrcPort, String selectedAdapter) throws RTIinternalError, ConnectionFailed {
        InetAddress inetAddress = null;
        if (!selectedAdapter.equalsIgnoreCase("All")) {
            try {
                MessageTemplate template = LocalAddressResolver.lookupAddress(selectedAdapter, Settings.getProperty("LRC.adapterBlacklist", ""));
                if(template.isError()) {
                    MessageUtil.log(template.getKey(), template.getArguments());
                    String message = template.getMessage();
                    throw new RTIinternalError(message);
                }
                inetAddress = (InetAddress) template.getValue();
            } catch (SocketException e) {
                System.out.println(selectedAdapter + " is not a valid adapter. Defaulting to all adapters.");
            }
        }

        // Default ranges are TCP 4000–4999 and UDP 5000–5999.
        final int startPortTcp = Settings.getProperty("LRC.TCP.port-range.start", 4000);
        final int endPortTcp = Settings.getProperty("LRC.TCP.port-range.end", 4999);
        Settings.getProperty("LRC.TCP.port-range.allow-fallback", false);

        final int startPortUdp = Settings.getProperty("LRC.UDP.port-range.start", 5000);
        final int endPortUdp = Settings.getProperty("LRC.UDP.port-range.end", 5999);

        final PortRestriction portRestriction = PortRestriction.All;

        try {
            // An InitializationException message is translated before rethrowing; an IOException
            // message is passed on raw.
            comms = new HcsComm(this, inetAddress, startPortTcp, endPortTcp, portRestriction,
                    startPortUdp, endPortUdp, lrcName, String.valueOf(lrcPort), sharedPacketThread);
        } catch (InitializationException e) {
            MessageUtil.log(e.getMessage());
            throw new ConnectionFailed(MessageUtil.translate(e.getMessage()), e);
        } catch (IOException e) {
            MessageUtil.log(e.getMessage());
            throw new ConnectionFailed(e.getMessage());
        }
    }

    private void createBoosterComm(String description, String crcAddress, String selectedAdapter) throws ConnectionFailed, RTIinternalError {
        int p = crcAddress.indexOf('@');
        String crcName = crcAddress.substring(0, p);
        String boosterAddress = crcAddress.substring(p + 1);

        if (boosterAddress.isEmpty()) {
            throw new ConnectionFailed("CRC address " + crcAddress + " is missing booster address.");
        }

        final HostAndPort hp = HostAndPort.fromString(boosterAddress).withDefaultPort(8688);

        try {
            Communicator.NodeConnection nc = null;

            String name = "HLA " + description + " Federate";

            String type = "Federate";
            Properties properties = buildProperties();
            // Registers the node as an unjoined federate, matching the ":Unjoined" suffix on the
            // node name below.
            properties.setProperty("State", "Unjoined");


            String adapter = "All";
            if (!selectedAdapter.equalsIgnoreCase("All")) {
                try {
                    MessageTemplate template = LocalAddressResolver.lookupAddress(selectedAdapter, Settings.getProperty("Booster.adapterBlacklist", ""));
                    if(template.isError()) {
                        MessageUtil.log(template.getKey(), template.getArguments());
                        String message = template.getMessage();
                        throw new RTIinternalError(message);
                    }
                    adapter = ((InetAddress) template.getValue()).getHostAddress();
                } catch (SocketException e) {
                    System.out.println(selectedAdapter + " is not a valid adapter. Defaulting to all adapters.");
                }
            }

            // Ranges are passed as "start-end" strings and default to "0-0".
            final String portrangeTcpStartStr = Settings.getProperty("LRC.booster.tcp.port-range.start", "0");
            final String portrangeTcpEndStr = Settings.getProperty("LRC.booster.tcp.port-range.end", "0");
            String portrangeTcp = portrangeTcpStartStr + "-" + portrangeTcpEndStr;

            final String portrangeUdpStartStr = Settings.getProperty("LRC.booster.udp.port-range.start", "0");
            final String portrangeUdpEndStr = Settings.getProperty("LRC.booster.udp.port-range.end", "0");
            String portrangeUdp = portrangeUdpStartStr + "-" + portrangeUdpEndStr;

            String advertiseMode  = Settings.getProperty("LRC.booster.advertise.mode", "Auto");
            String advertiseAddress  = Settings.getProperty("LRC.booster.advertise.address", "");
            // A user-set advertise address is used only in "User" mode; every other mode passes an
            // empty string.
            String advertise = advertiseMode.equalsIgnoreCase("User")? advertiseAddress : "";

            nc = Communicator.connectNode(adapter, portrangeTcp, portrangeUdp, hp.toString(), type, advertise);

            String nodeName = nc.getNode().getBoosterProperties().getProperty("Name", "Unknown");
            comms = new Communicator(nc.getNode(), this, nodeName + ":Unjoined", false, name, properties, 2);
        } catch (IOException e) {
            // Builds a message key with the booster address and cause, logs it, and throws its
            // translation.
            String text = "cannot.connect.to.booster||" + boosterAddress + "||" + e.getMessage();
            MessageUtil.log(text);
            throw new ConnectionFailed(MessageUtil.translate(text), e);
        }
    }

    /**
     * Recorded with source type Defaults, so the version appears in getValues and therefore in the
     * settings blob and the GUI.
     */
    private void loadVersionSettings() {
        settingsLoader.setValue("product.version", Version.getFullVersion(), "LRC", SettingsLoader.SourceType.Defaults);
        settingsLoader.setValue("product.version.as.int", String.valueOf(Version.getVersionInt()), "LRC", SettingsLoader.SourceType.Defaults);
        settingsLoader.setValue("protocol.version", Version.getProtocolVersion(), "LRC", SettingsLoader.SourceType.Defaults);
    }

    /**
     * Encodes the message and sends it on the executor thread. After shutdown, submit is rejected
     * and the message is dropped. Exceptions inside call() stay in the discarded Future.
     */
    void logMessage(String message) {
        final String finalMessage = message;

        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                byte[] bytes = MessageCodec.encodeInfoText(finalMessage);
                channel.send(bytes);
                return null;
            }
        };

        try {
            executor.submit(callable);
        } catch (RejectedExecutionException e) {}
    }

    /**
     * Timers start only after the constructor has returned fully, because every task uses the
     * federate, the settings and the scheduler.
     */
    public static LocalRtiComponent create(String configurationName,
                                    CallbackModel desiredCallbackModel,
                                    FederateAmbassador ambassador,
                                    String adapterDescription,
                                    LogHub logHub,
                                    LogHub traceHub,
                                    TraceFilter traceFilter,
                                    Guard guard,
                                    String fedName) throws RTIinternalError, InvalidLocalSettingsDesignator, ConnectionFailed {
        LocalRtiComponent result = new LocalRtiComponent(configurationName, desiredCallbackModel, ambassador, adapterDescription, logHub, traceHub, traceFilter, guard, fedName);

        result.startTimers();

        return result;
    }

    private void startTimers() {
        // The CRC's heartbeat rate becomes the first delay of the federate's stats report.
        long initialDelay = settings._heartbeatRate;

        federate.scheduleStatsReport(initialDelay);
        scheduleCrcPing();
        scheduleMonitor();
        scheduleTimeoutCheck();
    }

    private void handleControlMessage(ByteBuffer buffer) {
        // The first int of the buffer selects the command, and the read advances the position by
        // four bytes. Unrecognized values are ignored.
        int command = buffer.getInt();

        switch (command) {
            case -872349696:
                disableTracing();
                break;
            case -872349695:
                enableTracing();
                break;
        }
    }

    private void disableTracing() {
        traceFilter.setTraceCallbacks(false);
        traceFilter.setTraceServices(false);
        traceFilter.setTraceMessages(false);
    }

    private void enableTracing() {
        traceFilter.setTraceCallbacks(true);
        traceFilter.setTraceServices(true);
        traceFilter.setTraceMessages(true);
    }

    /**
     * Takes a cloned snapshot of the system properties, the LRC's own values and the environment.
     * crcAddress reflects its value at the moment the handshake runs.
     */
    private byte[] buildSettingsBlob() {
        Properties propertyServerProps = new Properties();
        propertyServerProps.putAll((Properties) System.getProperties().clone());

        Properties misc = new Properties();
        misc.setProperty("LRC.adapterDescription", adapterDescription);
        misc.setProperty("LRC.callbackModel", callbackModel.name());
        misc.setProperty("LRC.resolvedCrcAddress", crcAddress);

        return MessageCodec.encodeSettings(settingsLoader.getValues(), propertyServerProps, misc, Maps.newHashMap(System.getenv()));
    }

    private void printEditionNotice() {
        // Prints the notice only for the Limited edition.
        if (LicenseFacade.getEdition() == Edition.Limited) {
            System.out.println("Welcome to Nimbus RTI Free. Note that it is limited to two federates. ");
            System.out.println("It may only be used for learning and testing purposes.");
            System.out.println("No production or commercial development use allowed.");
            System.out.println("Please read the End User License Agreement for more info.");
        }
    }

    /**
     * Priority when the override flag is off: crcAddress from the local settings designator, then
     * crcHost from the designator, then crcAddress from any source, then crcHost from any source,
     * then "tcp:localhost/8989".
     */
    static String resolveCrcAddress(ImmutableMap<String, SettingsLoader.Value> settingsValues) throws ConnectionFailed {
        SettingsLoader.Value crcAddress = settingsValues.get("crcAddress");

        // With the override flag set, the method walks back through crcAddress's earlier values.
        // It returns the first one that came from a file, and fails if there is none.
        if (Settings.getBoolean("LRC.overrideCrcAddressFlag")) {
            for (; crcAddress != null; crcAddress = crcAddress.getOldValue()) {
                if (crcAddress.getSourceType() == SettingsLoader.SourceType.File) {
                    return normalizeAddressString(crcAddress.getValue());
                }
            }
            throw new ConnectionFailed("No override CRC address found in settings file");
        }

        SettingsLoader.Value crcHost = settingsValues.get("crcHost");

        boolean hostAddedPort = false;

        String resolvedAddress;
        if (crcAddress != null && crcAddress.getSourceType() == SettingsLoader.SourceType.LocalSettingsDesignator) {
            resolvedAddress = crcAddress.getValue();
        } else if (crcHost != null && crcHost.getSourceType() == SettingsLoader.SourceType.LocalSettingsDesignator) {
            // The CRC host was given in the local settings designator.
            String host = crcHost.getValue();
            int portNumber;
            // A host containing '@' or ':' is taken as a full address. A plain host such as "h1"
            // gets crcPort, or 8989, giving "tcp:h1/8989".
            if (host.contains("@")) {
                resolvedAddress = host;
            } else if (host.contains(":")) {
                resolvedAddress = host;
            } else {
                SettingsLoader.Value portValue = settingsValues.get("crcPort");
                if (portValue != null) {
                    // A non-numeric crcPort throws NumberFormatException, which the constructor
                    // rethrows.
                    portNumber = Integer.parseInt(portValue.getValue());
                } else {
                    // Default to 8989.
                    portNumber = 8989;
                }
                resolvedAddress = "tcp:" + host + "/" + portNumber;
                hostAddedPort = true;
            }
        } else if (crcAddress != null) {
            resolvedAddress = crcAddress.getValue();
        } else if (crcHost != null) {
            String host = crcHost.getValue();
            int portNumber;
            if (host.contains("@")) {
                resolvedAddress = host;
            } else if (host.contains(":")) {
                resolvedAddress = host;
            } else {
                SettingsLoader.Value portValue = settingsValues.get("crcPort");
                if (portValue != null) {
                    portNumber = Integer.parseInt(portValue.getValue());
                } else {
                    // Default to 8989.
                    portNumber = 8989;
                }
                resolvedAddress = "tcp:" + host + "/" + portNumber;
                hostAddedPort = true;
            }
        } else {
            resolvedAddress = "tcp:localhost/8989";
        }

        // Only the plain-host case can become a booster address. With mode "booster" and no other
        // settings, "h1" becomes "h1@localhost:8688".
        if (hostAddedPort) {
            // A plain host name was given; in booster mode it names the CRC.
            String network = SettingsLoader.valueOr(settingsValues, "LRC.network.mode", "direct");

            if (network.equals("booster")) {
                String boosterAddress = SettingsLoader.valueOr(settingsValues, "LRC.booster.address", "localhost");
                String boosterPort = SettingsLoader.valueOr(settingsValues, "LRC.booster.port", "8688");
                String crcName = SettingsLoader.valueOr(settingsValues, "crcHost", "default");
                resolvedAddress = crcName + "@" + boosterAddress + ":" + boosterPort;
            }
        }

        return normalizeAddressString(resolvedAddress);
    }

    /**
     * Addresses with '@' and "<prompt>" pass through unchanged. When a "tcp:" parameter can be
     * extracted, only that parameter is kept.
     */
    private static String normalizeAddressString(String addressString) throws ConnectionFailed {
        if (!addressString.contains("@")) {
            if (addressString.equals("<prompt>")) {
                return addressString;
            }
            final String SOLE_PORT = "tcp:";
            String extracted= HostAddresses.extractParam(SOLE_PORT, addressString);
            if (extracted != null) {
                addressString = SOLE_PORT + extracted;
            } else {
                final int DEFAULT_CRC_TCP_PORT = 8989;
                try {
                    // For example, "hostA,hostB:9000" gives "tcp:hostA;hostB/9000", and "hostA"
                    // alone gives "tcp:hostA/8989".
                    addressString = "tcp:" + formatHostList(addressString, DEFAULT_CRC_TCP_PORT);
                } catch (UnknownHostException e) {
                    throw new ConnectionFailed("Cannot resolve address " + addressString, e);
                }
                if (!addressString.contains("/")) {
                    addressString = addressString + "/" + DEFAULT_CRC_TCP_PORT;
                }
            }
        }

        return addressString;
    }

    private static String formatHostAddress(String hostPart, int defaultPort) throws UnknownHostException {
        // The greedy group takes everything up to the last colon followed only by digits as the
        // host part.
        Pattern hostPortPattern = Pattern.compile("(.*):(\\d+)$");
        Matcher matcher = hostPortPattern.matcher(hostPart);

        int portNumber = defaultPort;
        if (matcher.matches()) {
            String portNumberString = matcher.group(2);
            portNumber = Integer.parseInt(portNumberString);
            hostPart = matcher.group(1);
        }

        // Commas in the input become semicolons in the result.
        Iterable<String> hosts = Splitter.on(',').split(hostPart);

        hostPart = Joiner.on(';').join(hosts);

        if (hostPart.equalsIgnoreCase("localhost") || hostPart.equals("127.0.0.1")) {
            hostPart = LocalAddressResolver.getLocalHost().getHostAddress();
        }
        return hostPart + "/" + portNumber;
    }

    private static String formatHostList(String hostPart, int defaultPort) throws UnknownHostException {
        // The partial address is comprised of a <host> part and a <port> part, as in:
        //     <host>:<port>
        // where the <host> part is comprised of one or more <host-element>'s separated by commas.

        Pattern hostPortPattern = Pattern.compile("(.*):(\\d+)$");
        Matcher matcher = hostPortPattern.matcher(hostPart);

        int portNumber = defaultPort;
        if (matcher.matches()) {
            String portNumberString = matcher.group(2);
            portNumber = Integer.parseInt(portNumberString);
            hostPart = matcher.group(1);
        }

        Iterable<String> hosts = Splitter.on(',').split(hostPart);

        hostPart = Joiner.on(';').join(hosts);
        return hostPart + "/" + portNumber;
    }

    /**
     * Flushes duplicate-report counts right away and then every 10 s. With fixed delay, each run
     * starts 10 s after the previous one ended.
     */
    private void scheduleCrcPing() {
        schedule(new TimerTask() {
            @Override
            public void run() {
                flushReports();
            }
        }, 0, TimeUnit.SECONDS.toMillis(10));
    }

    /**
     * Queues a stats send every 500 ms unless the disabling property is set.
     */
    private void scheduleMonitor() {
        if (Settings.getBoolean("se.zalvivex.prti1516e.disableMonitorTask")) {
            return;
        }

        schedule(new TimerTask() {

            @Override
            public void run() {
                sendStatistics();
            }
        }, 0, TimeUnit.MILLISECONDS.toMillis(500));
    }

    /**
     * Joining starts a fresh deadline, and any other state removes it.
     */
    void onJoinStateChanged(JoinState oldJoinState, JoinState newJoinState) {
        switch (newJoinState) {
            case JOINED:
                resetHeartbeatDeadline();
                break;
            default:
                heartbeatDeadline.set(Long.MAX_VALUE);
                break;
        }
    }

    /**
     * Checks every 10 s, and only while joined. With a 15 s interval the deadline is 45 s after
     * the last markAlive, so a timeout is noticed between 45 s and 55 s of silence.
     */
    private void scheduleTimeoutCheck() {
        if (Settings.getBoolean("se.zalvivex.prti1516e.disableCrcTimeout")) {
            return;
        }

        schedule(new TimerTask() {

            @Override
            public void run() {
                long now = Clock.now();

                if ( !federate.isJoined() ) {
                    return;
                }

                long timeLeft = heartbeatDeadline.get() - now;

                if (now > heartbeatDeadline.get()) {
                    onCrcTimeout();
                }
            }
        }, 0, TimeUnit.MILLISECONDS.toMillis(10000));
    }

    /**
     * Only the "resign" action (0) drops the connection; "ignore" does nothing.
     */
    private void onCrcTimeout() {
        if (heartbeatAction == 0) {
            handleConnectionLost();
        }
    }

    private long lastStatsTime = System.currentTimeMillis();
    static long maxMemory;
    static long totalMemory;
    static long freeMemory;

    static {
        // Runs once per class load. It logs the memory figures and reads logging.properties before
        // any instance exists.
        maxMemory = Runtime.getRuntime().maxMemory();
        totalMemory = Runtime.getRuntime().totalMemory();
        freeMemory = Runtime.getRuntime().freeMemory();
        maxMemory = Runtime.getRuntime().maxMemory();
        totalMemory = Runtime.getRuntime().totalMemory();
        freeMemory = Runtime.getRuntime().freeMemory();

        Debug.println("Current dir = " + SystemPaths.currentDirectory());
        Debug.println("maxMemory = " + maxMemory / 1024);
        Debug.println("freeMemory = " + freeMemory / 1024);
        Debug.println("totalMemory = " + totalMemory / 1024);
        configureLogging();
        instances = new HashMap();
    }

    /**
     * A single thread runs every timer task and every log() forward one at a time. cleanup() shuts
     * it down and nulls it, so schedule must not be called after cleanup.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("prti1516e: " + lrcName + " housekeeping", true));
    /**
     * Reused for each stats message. Only the single executor thread touches it, so no two
     * encodings overlap.
     */
    private ExposedByteArrayOutputStream statsBuffer = new ExposedByteArrayOutputStream(7000);

    /**
     * Gathers and encodes the stats on the executor thread, not the scheduler thread, keeping
     * control-center sends in order with log messages.
     */
    private void sendStatistics() {
        Callable task = new Callable() {
            @Override
            public Object call() throws Exception {
                FederateStats stats = federate.getFederateStats(100);

                statsBuffer.clear();

                byte[] bytes = MessageCodec.encodeFederateStats(stats, statsBuffer);

                long now = System.currentTimeMillis();
                if (now - LocalRtiComponent.this.lastStatsTime > 600) {
                    long duration = now - lastStatsTime;
                }
                channel.send(bytes);
                lastStatsTime = now;
                return null;
            }

        };

        try {
            executor.submit(task);
        } catch (RejectedExecutionException e) {
            // It's OK to ignore this exception if the executor has been shut down.
        }
    }

    public String describe() {
        // For example, "HLA X Federate", with " of type T" appended once the federate has joined.
        String description = "HLA " + adapterDescription + " Federate";
        if (federate.isJoined()) {
            description += " of type " + federate.getFederateType();
        }
        return description;
    }

    /**
     * Sent when registering with a booster node. At that point CRC still holds the
     * "crcName@booster" form.
     */
    public Properties buildProperties() {
        Properties properties = new Properties();
        properties.setProperty("Version", Version.getFullVersion());
        properties.setProperty("Nickname", "Federate");
        properties.setProperty("CRC", crcAddress);
        properties.setProperty("VmOptions", SystemPaths.vmOptions());
        return properties;
    }

    /**
     * A missing logging.properties leaves the JVM logging defaults in place. Read errors are
     * printed and not thrown.
     */
    private static void configureLogging() {
        String javaHome =  SystemPaths.baseDirectory;
        String settingsDir = System.getProperty("settings.dir", javaHome + File.separator + "prti1516e");
        File configFile = new File(settingsDir, "logging.properties");
        InputStream input = null;

        try {
            if (configFile.exists()) {
                input = new FileInputStream(configFile);
                LogManager.getLogManager().readConfiguration(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The bundled lrc.properties is required and failure is fatal. The user file comes from
     * settings.file, or from the settings directory.
     */
    private void loadSettingsFiles() throws RTIinternalError {
        URL factoryDefaults = getClass().getResource("lrc.properties");
        InputStream factoryStream = null;
        try {
            factoryStream = factoryDefaults.openStream();
            settingsLoader.loadStream(factoryStream, "lrc.properties", SettingsLoader.SourceType.File);
            Debug.println("Default LRC settings loaded from " + factoryDefaults);
        } catch (IOException e) {
            throw new RTIinternalError("Cannot load default settings.");
        } finally {
            StreamUtil.closeQuietly(factoryStream);
        }

        File settingsFile;
        final String settingsFilePath = System.getProperty("settings.file");
        if (settingsFilePath != null) {
            settingsFile = new File(settingsFilePath);
        } else {
            String javaHome =  SystemPaths.baseDirectory;
            String defaultDir = javaHome + File.separator + "prti1516e";
            String settingsDir = System.getProperty("settings.dir", defaultDir);

            // Default files are created only when settings.dir is not overridden and the default
            // directory does not exist yet.
            if (settingsDir.equals(defaultDir)) {
                final File dirFile = new File(defaultDir);
                if (!dirFile.exists()) {
                    ConfigurationFiles.createDefaults(javaHome);
                }
            }

            settingsFile = new File(settingsDir, "prti1516eLRC.settings");
        }

        settingsLoader.loadFile(settingsFile, settingsFile.getAbsolutePath());
        // Applied last, so system properties are the final layer read from files and properties.
        settingsLoader.overrideFromSystemProperties();
    }

    /**
     * Synchronized so that concurrent calls run one after another. The constructor's failure path
     * calls it too, which is why every field is null-checked.
     */
    @Override
    public synchronized void cleanup() {
        try {
            if (logHub != null) {
                logHub.close();
            }

            if (traceHub != null) {
                traceHub.close();
            }

            MessageUtil.removeListener(listener);

            // Runs while the executor still accepts work, because sendReport submits log messages
            // to it.
            flushReports();
            if (monitorGui != null) {
                monitorGui.shutdown();
            }

            if (executor != null) {
                // The final stats are queued before shutdown; shutdown still runs tasks that are
                // already queued.
                sendStatistics();

                executor.shutdown();
            }

            if (executor != null) {
                // Wait a little while for queued jobs to terminate. 50ms should be plenty for
                // statistics messages which are merely serialized and enqueued.
                boolean result = false;
                try {
                    // Gives queued sends 50 ms to finish, then interrupts whatever remains.
                    result = executor.awaitTermination(50, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    /* Do nothing. */
                }

                if (!result) {
                    executor.shutdownNow();
                }
            }

            if (channel != null) {
                channel.close();
            }

            // A null baseAmbassador means an earlier call already finished, or construction
            // failed before assigning it. The finally clause always nulls it, so a repeated call
            // stops here, after closing the hubs and executor again. A construction that failed
            // early has registered only the error reporter's listener, which is cleared here.
            if (baseAmbassador == null) {
                Debug.println(getLrcName() + " already clean");
                if (errorReporter != null) {
                    errorReporter.setLogListener((LogListener) null);
                    errorReporter = null;
                }
                return;
            }

            // Teardown order: federate, then CRC state, then transport, then scheduler, then
            // reporter and tracing.
            if (federate != null) {
                federate.teardown();
            }

            if (state != null) {
                state.close();
            }

            if (comms != null) {
                comms.close();
            }

            if (scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }

            if (errorReporter != null) {
                errorReporter.setLogListener((LogListener) null);
                errorReporter = null;
                // Clears the global tuning listener together with the reporter that TuningReporter
                // uses.
                TimerService.setTuningListener(null);
            }

            traceFilter.close();
            DebugLog.shutdown();
        } finally {
            ambassador = null;
            baseAmbassador = null;
        }
    }

    /**
     * Closes only the transport and leaves the other resources to cleanup().
     */
    void stopComms() {
        comms.close();
    }

    /**
     * The period counts from the end of the previous run. The returned Future can cancel the task.
     */
    public Future<?> schedule(TimerTask task, long initialDelay, long period) {
        return scheduler.scheduleWithFixedDelay(task, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    public void schedule(TimerTask task, long delay) {
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    public void schedule(TimerTask task) {
        scheduler.schedule(task, 0, TimeUnit.MILLISECONDS);
    }

    public boolean isBoosterMode() {
        return boosterMode;
    }

    /**
     * The destination becomes the connection's message endpoint.
     */
    public Connection2 connect(String url, TransferStats destination) throws ConnectionFailed, PortConflict {
        return comms.connect(url, destination);
    }

    /**
     * First of the plugin chain if chainPlugins was called, otherwise the tracing wrapper.
     */
    FederateAmbassador getEntryAmbassador() {
        return entryAmbassador;
    }

    FederateAmbassador getAmbassador() {
        return this.ambassador;
    }

    FederateView getMulticastPeer() {
        return multicastPeer;
    }

    /** The joined federates of this process by federate id. */
    static final Map<Integer, MyFederate> federatesById = new ConcurrentHashMap<Integer, MyFederate>();

    /**
     * The same connection object the FederateState was built on.
     */
    private Connection2 crcLink;
    /**
     * Volatile because message threads write it and sending threads read it.
     */
    private volatile boolean newHeaderEnabled = true;
    private String mdrHost;
    private int mdrPort;
    private int mdrInterval;
    /**
     * Read once at class initialization, so it reflects Settings at that moment and not the files
     * the constructor loads later.
     */
    private static final boolean verboseErrors = Settings.getBoolean("se.zalvivex.prti1516e.verboseErrors");

    /** True while the link to the CRC is up. */
    boolean isConnected() {
        return crcLink != null && !crcLink.isBroken();
    }

    /** After a resign: the multicast group set up at join is left. */
    void reset() {
        // Leaves the group only if it was joined; the flag and peer are cleared either way.
        if (multicastEnabled && comms != null) {
            comms.stopMulticast();
        }
        multicastEnabled = false;
        multicastPeer = null;
    }

    /** One peer without the new header turns it off for this LRC. */
    void setNewHeaderEnabled(boolean enabled) {
        newHeaderEnabled = enabled;
    }

    boolean isNewHeaderEnabled() {
        return newHeaderEnabled;
    }

    /** Error messages name the unreachable endpoint. */
    boolean isVerboseErrors() {
        return verboseErrors;
    }

    /** Tells the control center under which name, settings and description this LRC is reached. */
    void updateEndpoint(String name, Properties properties, String description) throws IOException {
        if (channel != null) {
            // Does nothing while the channel is null. The text is sent as "name description
            // properties".
            channel.send(MessageCodec.encodeErrorText(name + " " + description + " " + properties));
        }
    }

    /** The MDR setting of the federation: host, port and interval. */
    void setMdr(String host, int port, int interval) {
        mdrHost = host;
        mdrPort = port;
        mdrInterval = interval;
    }

    /** Messages waiting in the communication layer. */
    int getLoad() {
        // Returns 0 before the transport exists or after a failed construction.
        return comms == null ? 0 : comms.getPendingCount();
    }

    /** Threads of the LRC's executor that run a task now. */
    int getActiveCount() {
        // The constructor always builds a one-thread pool, so this is 0 or 1.
        return executor instanceof ThreadPoolExecutor ? ((ThreadPoolExecutor) executor).getActiveCount() : 0;
    }

    String getConnectionPoint() {
        return localAddress;
    }

    String getMulticastAddress() {
        // String concatenation gives "null:0" before multicast is configured.
        return multicastAddress + ":" + multicastPort;
    }

    public void printState() {
        printState(System.out);
    }

    public void printState(PrintStream out) {
        out.println(describe() + ", CRC " + crcAddress + (isConnected() ? " (connected)" : " (not connected)"));
        out.println("Local address: " + localAddress + ", multicast " + (multicastEnabled ? getMulticastAddress() : "off"));
        if (federate != null) {
            federate.printState("  ", out);
        }
    }

    public boolean isMulticastEnabled() {
        return multicastEnabled;
    }

    public String getMulticastEndpoint() {
        // Empty string while multicast is off.
        return multicastEnabled ? multicastAddress + ":" + multicastPort : "";
    }

    public FederateState getState() {
        return state;
    }

    MyFederate getFederate() {
        return federate;
    }

    public String getLrcName() {
        return this.lrcName;
    }

    @Override
    public String getName() {
        return lrcName;
    }

    String getLocalAddress() {
        return localAddress;
    }

    void printStatus() {
        printStatus(System.out);
    }

    void printStatus(PrintStream out) {
        out.println("LRC connected to RTI on " + crcAddress + "");
        if (federate.isJoined()) {
            out.println("Federate is joined");
            federate.printState("  ", out);
        } else {
            out.println("Federate is not joined");
        }
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }
    @Override
    public void log(final LogEvent logEvent) {
        // Events are dropped until the CRC state exists.
        if (state == null) {
            return;
        }
        final LogEvent resolved;
        // Events without a federate name are rebuilt, with the local address in two fields and the
        // current federate name.
        if (logEvent.getFederateName() == null) {
            resolved = new LogEvent(logEvent.getLevel(),
                    logEvent.getDate(),
                    logEvent.getFederation(),
                    localAddress,
                    logEvent.getSource(),
                    localAddress,
                    federate.getFederateName());
        } else {
            resolved = logEvent;
        }

        // Sends on the scheduler thread. Connection and internal errors are swallowed, so logging
        // never fails the caller.
        schedule(new TimerTask() {
            @Override
            public void run() {
                final FederateState stateLocal = state;
                if (stateLocal != null) {
                    try {
                        stateLocal.send(new ReportEvent(resolved.getFederation(), 0, resolved));
                    } catch (ConnectionLost connectionLost) {
                    } catch (RTIinternalError rtiInternalError) {

                    }
                }
            }
        });
    }

    static Properties collectSettingsProperties() {
        Properties result = new Properties();

        // Settings keys are copied first, then each environment variable under an "env." prefix,
        // so PATH becomes "env.PATH".
        Properties settings = Settings.asProperties();
        for (Iterator i = settings.keySet().iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            result.setProperty(key, settings.getProperty(key));
        }

        Map<String, String> environmentVariables = System.getenv();
        for (Map.Entry<String, String> entry : environmentVariables.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            result.setProperty("env." + key, value);
        }

        return result;
    }

    /**
     * Does nothing unless an RTI ambassador is set.
     */
    public void handleConnectionLost() {
        // Reached from the CRC timeout check when the heartbeat action is "resign".
        Debug.println("LRC.connectionLost");
        LrcRtiAmbassador rtiAmbassador = federate.getRtiAmbassador();
        if (rtiAmbassador != null) {
            rtiAmbassador.handleConnectionLost();
        }
    }

    @Override
    public void connectionLost(int addressKey, String url) {
        // Removes the endpoint under the lock and notifies it with the URL outside the lock. An
        // unknown key is ignored.
        Endpoint endpoint;
        synchronized (endpoints) {
            endpoint = endpoints.remove(addressKey);
        }
        if (endpoint != null) {
            endpoint.notifyMessage(url);
        }
    }

    @Override
    public boolean receive(short classId, int operationId, int portHandle, Connection2 connection, ByteBuffer bb) throws EOFException, OutOfOrderException {
        // An unknown port handle gets a new TransferStats for the federate, registered under that
        // handle.
        Endpoint endpoint;
        synchronized (endpoints) {
            endpoint = endpoints.get(portHandle);
            if (endpoint == null) {
                // Sleeps in 100 ms steps while holding the endpoints lock, so notifyAdded and
                // notifyRemoved block meanwhile. An interrupt returns true without dispatching.
                while (federate == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return true;
                    }
                }
                endpoint = new TransferStats(federate);
                endpoints.put(portHandle, endpoint);
            }
        }
        // Dispatched outside the lock, so a slow endpoint does not block the map.
        return endpoint.receive(classId, operationId, connection, bb);
    }

    @Override
    public void notifyAdded(int addressKey, Object endpoint) {
        synchronized (endpoints) {
            // Replaces any endpoint already registered under the same key.
            endpoints.put(addressKey, (Endpoint) endpoint);
        }
    }

    @Override
    public void notifyChanged(int addressKey, Object endpoint) {}

    @Override
    public void notifyRemoved(int addressKey, Object endpoint) {
        synchronized (endpoints) {
            endpoints.remove(addressKey);
        }
    }

    @Override
    public void boosterLost() {}

    public String getUdpHost() {
        String udp = HostAddresses.extractParam("udp:", comms.getLocalAddress());
        if (udp == null) {
            return "";
        }
        int p = udp.indexOf("/");
        if (p == -1) {
            return "";
        }
        return udp.substring(0, p);
    }

    public int getUdpPort() {
        String udp = HostAddresses.extractParam("udp:", comms.getLocalAddress());
        if (udp == null) {
            return 0;
        }
        int p = udp.indexOf("/");
        if (p == -1) {
            return 0;
        }
        return Integer.parseInt(udp.substring(p+1));
    }

    public void configure(String url, Properties properties, String endpointDescription) throws IOException {
        comms.configure(url, properties, endpointDescription);
    }

    public void restoreAmbassador() {
        // Drops any plugin chain, so callbacks go straight to the tracing wrapper.
        entryAmbassador = baseAmbassador;
    }

    public void chainPlugins(List<Plugin> plugins) {
        // Links the plugins from last to first, so that list order is call order. For [A, B],
        // callbacks go A, then B, then the wrapper, and A becomes the entry ambassador.
        FederateAmbassador nextAmbassador = baseAmbassador;
        for (Plugin plugin : Lists.reverse(plugins)) {
            plugin.setNextFederateAmbassador(nextAmbassador);
            nextAmbassador = plugin;
        }
        entryAmbassador = nextAmbassador;
    }

    public void reportEvent(final int executive, String level, String description, String source, String origin, String file, String line) {
        int count;
        // Locking the reference stops a flush from swapping the multiset during an add, so each
        // occurrence is counted in exactly one set.
        synchronized (pendingReports) {
            // The key leaves out the line, so the same report from different lines counts as a
            // duplicate. add returns the count before adding, so only the first occurrence since
            // the last flush is sent at once.
            count = pendingReports.get().add(new ReportKey(executive, level, description, source, origin, file, ""), 1);
        }
        if (count == 0) {
            sendReport(executive, level, description, source, origin, file, line);
        }
    }

    public void flushReports() {
        Multiset<ReportKey> duplicates;
        synchronized (pendingReports) {
            // Swaps in an empty multiset under the lock, then sends outside it.
            duplicates = pendingReports.getAndSet(ConcurrentHashMultiset.<ReportKey>create());
        }
        for (Multiset.Entry<ReportKey> entry : duplicates.entrySet()) {
            int count = entry.getCount();
            // Keys seen once were already sent by reportEvent. Three occurrences give one
            // immediate report plus "3 * description" here.
            if (count > 1) {
                ReportKey key = entry.getElement();
                sendReport(key.executive, key.level, Integer.toString(count) + " * " +  key.description, key.source, key.origin, key.file, key.line);
            }
        }
    }

    private void sendReport(int executive, String level, String description, String source, String origin, String file, String line) {
        try {
            // Sends to the CRC only if the state exists, and replaces a null file with "". A lost
            // connection is ignored.
            FederateState sendState = state;
            if (sendState != null) {
                sendState.reportEvent(executive, level, description, source, origin, file != null ? file : "", line);
            }
        } catch (ConnectionLost connectionLost) {
        } catch (RTIinternalError e) {
            Debug.reportUnhandledException("reportEvent", e);
        }
        // The description always goes to the control center too, even when the CRC send was
        // skipped or failed.
        logMessage(description);
    }

    public String getPluginConfig() {
        return pluginConfig;
    }

    void logFormatted(final String messageTemplate, Object[] arguments) {
        // Formats on the caller's thread. Unlike logMessage, a submit after shutdown throws
        // RejectedExecutionException to the caller.
        final String formatted = MessageUtil.format(messageTemplate, arguments);

        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                try {
                    byte[] bytes = MessageCodec.encodeErrorText(formatted);
                    channel.send(bytes);
                } catch (IOException e) {
                    /* Do nothing. */
                }
                return null;
            }
        };

        executor.submit(callable);
    }

    static private class TuningReporter implements TuningListener {
        private final String tag;
        private ErrorReporter reporter;

        public TuningReporter(String tag, ErrorReporter reporter) {
            this.tag = tag;
            this.reporter = reporter;
        }

        @Override
        public void onTuning(String message) {
            // Reports each tuning message at level "Tuning", tagged with the host part of the
            // local address.
            reporter.report("", "Tuning", message, tag, "");
        }
    }

    public CallbackModel getCallbackModel() {
        return callbackModel;
    }

    public String getCrcAddress() {
        return crcAddress;
    }

    public void enableTraceToFile(String directory, int filesToKeep, int maxFileSizeMB) {
        // Changes the current trace flags and applies them again through setTraceFlags.
        TraceFlags flags = traceFilter.getTraceFlags();
        flags._traceToFile = true;
        flags._traceDirectory = directory;
        flags._filesToKeep = filesToKeep;
        flags._maxFileSizeMB = maxFileSizeMB;

        traceFilter.setTraceFlags(flags, null);
    }

    public void setDebug(boolean enabled) {
        if (enabled) DebugLog.enableVerbose(); else DebugLog.disableVerbose();
    }

    public void markAlive() {
        long now = Clock.now();
        lastActivity.set(now);
        // Moves the deadline forward, but only while joined with a non-zero interval; otherwise it
        // stays Long.MAX_VALUE.
        resetHeartbeatDeadline();
    }

    public int getConnectionCount() {
        return federate.getFederation().getConnectionCount();
    }
}
