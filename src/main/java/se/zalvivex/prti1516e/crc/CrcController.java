/*
 * Runs the central RTI process as a lazily created singleton. initialize loads layered settings
 * and opens the event log; startCrc then brings up networking, either directly on a TCP port or
 * through a booster with scheduled retries, and after that registers RMI and web GUI services,
 * Bonjour announcements and a periodic heartbeat check. Federations live in a name-keyed map
 * guarded by federationsLock; after each change they are copied into a volatile array that readers
 * iterate without locking. Incoming messages are routed by connection id to lazily created
 * ConnectionHandler endpoints. Two Observable model adapters push change notifications to GUIs.
 * stop and stopAll tear the pieces down again.
 */
package se.zalvivex.prti1516e.crc;

import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import internal.prti1516e.se.pitch.modfom.JaxbHelper;

import jakarta.xml.bind.JAXBException;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.rmi.AlreadyBoundException;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.Nullable;

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.collections.LiveList;
import se.zalvivex.prti1516e.comm.CommsConnection;
import se.zalvivex.prti1516e.comm.Communicator;
import se.zalvivex.prti1516e.comm.CrcConnectionObserver;
import se.zalvivex.prti1516e.comm.HcsComm;
import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.FederateStatistics;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.Subscription;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.config.ConfigurationFiles;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.RtiSettings;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.crc.authorization.AuthorizationClient;
import se.zalvivex.prti1516e.crc.authorization.AuthorizationRequest;
import se.zalvivex.prti1516e.crc.authorization.PendingRequest;
import se.zalvivex.prti1516e.crc.inspection.AbstractInspectionElement;
import se.zalvivex.prti1516e.eventlog.EventLog;
import se.zalvivex.prti1516e.eventlog.HostIncoming;
import se.zalvivex.prti1516e.eventlog.Logger2Holder;
import se.zalvivex.prti1516e.fdd.lexicon.FreshGenerator;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.connection.PortRestriction;
import se.zalvivex.prti1516e.housekeeping.HousekeepingExecutor;
import se.zalvivex.prti1516e.throttle.PeriodicTask;
import se.zalvivex.prti1516e.tuning.TimerService;
import se.zalvivex.prti1516e.tuning.TuningListener;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.model.CrcNotification;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportEvent;
import se.zalvivex.prti1516e.model.RequestResign;
import se.zalvivex.prti1516e.model.StringRequest;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.model2.LrcReport;
import se.zalvivex.prti1516e.model2.ModelCRC2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.UpdateNotification2;
import se.zalvivex.prti1516e.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516e.navigation.NavigationItem;
import se.zalvivex.prti1516e.navigation.NavigationNode;
import se.zalvivex.prti1516e.util.CleaningManager;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.FatalInitializationException;
import se.zalvivex.prti1516e.util.InitializationException;
import se.zalvivex.prti1516e.util.MessageTemplate;
import se.zalvivex.prti1516e.util.MessageUtil;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.logging.Logger2;
import se.zalvivex.prti1516e.util.logging.NullLogger;
import se.zalvivex.prti1516e.util.logging.RotatingFileLogger;
import se.zalvivex.prti1516e.util.address.ComboAddress;
import se.zalvivex.prti1516e.util.address.ElementHandler;
import se.zalvivex.prti1516e.util.address.LocalAddressResolver;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;
import se.zalvivex.prti1516e.util.system.SystemPaths;
import se.zalvivex.prti1516e.webGui.protocol.WebGuiService;
import se.zalvivex.prti1516e.webgui.FederateKnowledge;
import se.zalvivex.prti1516e.webgui.WebGuiServiceImpl;
import se.zalvivex.prti1516e.webgui.view.WebView;

/** The maestro of the central rti. */
public class CrcController implements CrcConnectionObserver, HostIncoming, NavigationNode {
    /**
     * Default listen port, replaced from "CRC.port" in applySettings. The same value is used for
     * both HcsComm ports, for the probe of other listeners and for the Bonjour announce.
     */
    private int port = 8989;
    /**
     * Shared event store. log appends every event here, and both model adapters hand it out as
     * their live event list.
     */
    private final EventLog eventStore = EventLog.getInstance();
    /**
     * Starts as a NullLogger so log works before openEventLog has run. It becomes a
     * RotatingFileLogger when the event log is enabled, and falls back to a NullLogger if opening
     * the file fails.
     */
    private Logger2 logWriter = new NullLogger();
    /**
     * Monitor for federationMap. The map is only written while it is held, and getFederationsLock
     * hands the same guard to other classes.
     */
    private final Guard federationsLock = new Guard("Federations lock");
    /**
     * Maps a federation execution name to its federation. Each put or remove under federationsLock
     * is followed by refreshFederations, so the volatile array stays in step with the map.
     */
    @GuardedBy("_federationsLock")
    private final Map<String, CentralFederation> federationMap;
    //do not modify federationArray, make a new one in refreshFederations()
    private volatile CentralFederation[] federationArray = new CentralFederation[0];
    /**
     * Built in the constructor with the creation date. Its getStartTime feeds both CrcStaticInfo
     * builders.
     */
    public final CentralFederationManager federateRegistry;
    /**
     * Both helpers receive this controller in the constructor. attributeUpdater is used by
     * unpublishObjectClass to release attributes still owned by the unpublishing federate.
     */
    final RequestHandler requestHandler;
    final AttributeUpdater attributeUpdater;

    /**
     * Stays null until startDirectComms succeeds and is set back to null by boosterLost. isOnline2
     * treats a non-null value as online.
     */
    private CommsConnection comms;
    /**
     * Set by initialize. stopHost and reportConnectFailure call it, so initialize must run before
     * startCrc or any retry task.
     */
    private CrcListener host;
    /**
     * Re-read from "CRC.enable.bonjour" (default false) in startCrc. It gates initialization,
     * announcing, updates and closing of the bonjour field.
     */
    private boolean bonjourEnabled = true;
    /**
     * Serializes access to the bonjour field among the initializer thread, the executor tasks and
     * closeBonjour.
     */
    private final Lock bonjourLock = new ReentrantLock();
    @GuardedBy("_bonjourLock")
    private Bonjour bonjour;
    private final int webPort = 8080;
    /**
     * Volatile because AnnounceTask and buildBonjourProperties read it on the executor thread
     * after startCrc has set it from "CRC.nickname".
     */
    private volatile String nickname = "CRC";
    /**
     * Stays -1 until AnnounceTask stores the id returned by announce. BonjourUpdateTask does
     * nothing while it is still -1.
     */
    private int announceId = -1;
    /**
     * A single worker runs AnnounceTask and BonjourUpdateTask in submission order, so an update
     * queued after the announce cannot overtake it. stopAll calls shutdownNow; submissions after
     * that are rejected.
     */
    private ExecutorService executor = Executors
            .newSingleThreadExecutor(new ThreadFactory() {
                // Wraps the default factory only to give the thread a recognisable name.
                private final ThreadFactory b = Executors
                        .defaultThreadFactory();

                @Override
                public final Thread newThread(Runnable r) {
                    Thread t = b.newThread(r);
                    t.setName("prti1516e: Bonjour thread");
                    return t;
                }
            });
    /**
     * Coalesces Bonjour updates. It is set when an update is queued and cleared when that task
     * starts, so a change during a run queues exactly one more update.
     */
    private AtomicBoolean updatePending = new AtomicBoolean(false);
    // 1 = off line, 2 = on line
    private int state = 1;
    /**
     * Identity hash formatted as eight hex digits, for example hash 0x1a2b gives
     * "CRC[0x00001a2b]". The result names threads and is passed to HcsComm.
     */
    private String displayName = String.format("CRC[0x%08x]", System.identityHashCode(this));
    /**
     * Connection id to endpoint. Accessed only inside synchronized(this) blocks in receive and
     * connectionLost.
     */
    private final Map<Integer, Endpoint> connections = Maps.newHashMap();
    /**
     * Starts at 1 and is incremented once for each newly created authorization request.
     */
    private final AtomicInteger nextRequestId = new AtomicInteger(1);
    /**
     * The list's own monitor guards it; findRequest re-enters it when called from
     * awaitAuthorization.
     */
    @GuardedBy("_requests")
    private final List<PendingRequest> requests = new ArrayList<>();
    /**
     * Guarded by its own monitor. notifyAuthorizationClients copies it before calling out.
     */
    @GuardedBy("_authorizationClients")
    private final Set<AuthorizationClient> authorizationClients = Sets
            .newHashSet();
    /**
     * From "se.zalvivex.prti1516e.authorizedJoin". When false, awaitAuthorization approves every
     * join at once.
     */
    private boolean authorizedJoin;
    /**
     * Only created by createWebView on the booster path. It is closed when replaced and in
     * stopAll.
     */
    private WebView webView = null;
    /**
     * Set in applySettings when "CRC.network.mode" equals "booster" exactly; it decides between
     * startBoosterComms and startDirectComms2.
     */
    private boolean boosterMode;
    /**
     * Reset to "" in applySettings and filled with the address reported by the booster node
     * connection.
     */
    private String boosterAddress;
    private String boosterNickname;
    /**
     * Built by createWebGui in startCrc before comms start, because createWebView and bindWebView
     * both read it.
     */
    protected FederateKnowledge webGui;
    /**
     * Read in startHeartbeat and passed to federates through getRtiSettings.
     */
    protected long heartbeatPeriod;
    private String savePath;
    /**
     * A new Router is created on every successful startDirectComms. runHeartbeat pushes federation
     * monitor data into it.
     */
    protected Router router;
    private Set<Inspection> inspections = Sets.newHashSet();
    /**
     * The settings file path shown to users, or "" when none was resolved.
     */
    private String settingsFile;
    /**
     * The event log fields are filled by applySettings and read by openEventLog.
     */
    protected boolean eventLogEnabled;
    protected String eventLogDirectory;
    protected int eventLogFilesToKeep;
    protected int eventLogMaxSizeMB;
    /**
     * Stays null when the event log is disabled or could not be opened.
     */
    private String eventLogPath;
    /**
     * From initialize. It picks the system-wide instead of the per-user settings file, and a fatal
     * startup failure then stops the host.
     */
    private boolean stopOnFailure;
    /**
     * From initialize. When non-null it takes precedence over the "settings.file" system property.
     */
    private String settingsPath;
    /**
     * One ConnectionRegistry instance, passed to every CentralFederation created here.
     */
    private ElementHandler<se.zalvivex.prti1516e.util.address.Endpoint> addressHandler = new ConnectionRegistry();
    /**
     * Kept after loading so getSettingsMap can show each value with its source. It is null until
     * loadSettingsFile has run.
     */
    private SettingsLoader settingsLoader;
    /** Daemon thread that sleeps until the CRC is stopped. */
    private Thread sleepingDaemon;

    /**
     * Delegates to the listener given to initialize, so it needs initialize to have run.
     */
    public void stopHost() {
        host.onQuit();
    }

    /**
     * True once startCrc has scheduled its services, and false again after stopAll.
     */
    public boolean isRunning() {
        return state == 2;
    }

    /**
     * Switches the whole "se.zalvivex.prti1516e" logger tree off first. LogManager.readConfiguration
     * then replaces the logging configuration from logging.properties in "settings.dir" (default
     * <user home>/prti1516e), so that file can turn logging back on. If the file is absent,
     * logging stays off. I/O errors are printed and not thrown.
     */
    public static void configureLogging() {
        InputStream logSettingsInput = null;
        try {
            String dir = SystemPaths.userHome;
            String defaultDir = dir + File.separator + "prti1516e";
            String dirPath = Settings.getProperty("settings.dir", defaultDir);
            File file = new File(dirPath, "logging.properties");
            Logger root = Logger.getLogger("se.zalvivex.prti1516e");
            root.setLevel(Level.OFF);
            if (file.exists()) {
                logSettingsInput = new FileInputStream(file);
                LogManager.getLogManager().readConfiguration(logSettingsInput);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (logSettingsInput != null) {
                try {
                    logSettingsInput.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * @return information about the existing federations
     */
    public FederationExecutionInformation[] getFederationInformation() {
        // Reads the volatile array once so the length and contents used below stay consistent
        // while federations change.
        CentralFederation[] federations = federationArray;
        FederationExecutionInformation[] feis = new FederationExecutionInformation[federations.length];

        int index = 0;
        for (CentralFederation cf : federations) {
            feis[index++] = new FederationExecutionInformation(cf.getName(), cf
                    .getFederationNameValue());
        }
        return feis;
    }

    /**
     * With authorized joins on, a request matching all four strings is reused, so a repeated join
     * waits on the same pending request instead of creating a new one. Otherwise a request with a
     * fresh id is created, earlier requests from the same connection are dropped, and clients are
     * notified. Returns the decision, or null when no decision came within 20 seconds.
     */
    public Boolean awaitAuthorization(int connectionId, String federateName,
                                      String federationName, String federateType, String localSettingsDesignator) throws InterruptedException {
        if (!authorizedJoin) return true;

        PendingRequest request;
        synchronized (requests) {
            request = findRequest(federateName, federationName, federateType, localSettingsDesignator);
            if (request == null) {
                int requestId = nextRequestId.getAndIncrement();
                AuthorizationRequest authorizationRequest = new AuthorizationRequest(connectionId, requestId,
                        federateName, federationName, federateType, localSettingsDesignator);
                request = new PendingRequest(authorizationRequest);
                // Leaves at most one pending request per connection. The removed requests are
                // neither completed nor rejected here.
                removeRequestsOf(connectionId);
                requests.add(request);
                notifyAuthorizationClients(authorizationRequest);
            }
        }

        // The wait happens outside the requests lock, so completeRequest and rejectRequest can
        // take that lock to remove and finish the request.
        if (request.await(20, TimeUnit.SECONDS)) {
            return request.getResult();
        } else {
            return null;
        }
    }

    /**
     * Returns the first match in insertion order, or null. Locking again is harmless because Java
     * monitors are reentrant.
     */
    private PendingRequest findRequest(String federateName, String federationName,
                                       String federateType, String localSettingsDesignator) {
        synchronized (requests) {
            for (PendingRequest request : requests) {
                if (request.getRequest().matches(federateName, federationName,
                        federateType, localSettingsDesignator))
                    return request;
            }
            return null;
        }
    }

    /**
     * Returns null for an unknown id, so completing or rejecting the same id twice does nothing
     * the second time.
     */
    private PendingRequest removeRequest(int requestId) {
        synchronized (requests) {
            Iterator<PendingRequest> iterator = requests.iterator();
            while (iterator.hasNext()) {
                PendingRequest request = iterator.next();
                if (request.getRequest().getId() == requestId) {
                    iterator.remove();
                    return request;
                }
            }
            return null;
        }
    }

    public void removeRequestsOf(int connectionId) {
        synchronized (requests) {
            Iterator<PendingRequest> iterator = requests.iterator();
            while (iterator.hasNext()) {
                PendingRequest request = iterator.next();
                if (request.getRequest().getConnectionId() == connectionId)
                    iterator.remove();
            }
        }
    }

    public void addAuthorizationClient(AuthorizationClient client) {
        synchronized (authorizationClients) {
            authorizationClients.add(client);
        }
    }

    /**
     * Copies the set under its lock and calls the clients outside it. A client added during
     * notification is not told about this request.
     */
    private void notifyAuthorizationClients(AuthorizationRequest request) {
        AuthorizationClient[] clients;
        synchronized (authorizationClients) {
            clients = authorizationClients
                    .toArray(new AuthorizationClient[authorizationClients
                            .size()]);
        }
        for (AuthorizationClient client : clients) {
            client.onRequest(request);
        }
    }

    /**
     * Returns a copy, so callers can iterate it while requests change.
     */
    public ImmutableList<PendingRequest> getRequests() {
        synchronized (requests) {
            return ImmutableList.copyOf(requests);
        }
    }

    /**
     * Removing first means only one of completeRequest or rejectRequest can take effect for a
     * given id.
     */
    public void completeRequest(int requestId) {
        PendingRequest request = removeRequest(requestId);
        if (request != null) {
            request.complete();
        }
    }

    public void rejectRequest(int requestId) {
        PendingRequest request = removeRequest(requestId);
        if (request != null) {
            request.reject();
        }
    }

    public String getNickname() {
        return nickname;
    }

    public Properties getSettingsProperties() {
        return Settings.asProperties();
    }

    public String getSettingsFile() {
        return settingsFile;
    }

    /**
     * Exposes the controller's state to GUIs through the ModelCRC interface, reading the outer
     * fields directly. Notifications go out through java.util.Observable, which delivers nothing
     * unless setChanged is called first.
     */
    class LocalModelAdapter extends Observable implements ModelCRC {

        @Override
        public boolean isLocalModel() {
            return true;
        }

        @Override
        public boolean isExplorationEdition() {
            // True when the license edition is Limited.
            return LicenseFacade.edition == Edition.Limited;
        }

        /**
         * Builds a new array from one read of federationArray, so callers get a stable snapshot.
         */
        @Override
        public ModelFederation[] getFederations() {
            CentralFederation[] federations = federationArray;
            final ModelFederation[] snapshot = new ModelFederation[federations.length];
            int index = 0;
            for (CentralFederation cf : federations) {
                snapshot[index++] = cf.getModelFederation();
            }
            return snapshot;
        }

        /**
         * Builds a multi-line report. adapterAddress is split on commas; the last parts starting
         * with "tcp", "host" and "address" (ignoring case) are kept. For example, a part
         * "address=x;y/24" loses its first eight characters and everything from the slash,
         * becoming "x  y".
         */
        @Override
        public String getSettingsAsText() {
            boolean isMulticast = multicastEnabled;
            String crcAddressString = adapterAddress;
            String adapter = "";
            String host = "";
            String address = "";
            String[] parts = crcAddressString.split(",");
            for (int p = 0; p < parts.length; p++) {
                if (parts[p].toLowerCase().startsWith("tcp")) {
                    adapter = parts[p];
                } else if (parts[p].toLowerCase().startsWith("host")) {
                    host = parts[p];
                } else if (parts[p].toLowerCase().startsWith("address")) {
                    address = parts[p];
                }
            }

            // Strip /number
            String crcAddress = address;
            if (crcAddress.toLowerCase().startsWith("address")) {
                // Eight is the length of "address" plus its separator character.
                final int width = 8;
                String strippedString = crcAddress.substring(width);
                int slash = strippedString.indexOf("/");
                if (slash > -1) {
                    strippedString = strippedString.substring(0, slash);
                }
                strippedString = strippedString.replaceAll(";", "  ");
                crcAddress = strippedString;
            }

            // Shows the raw adapter, host and address parts on separate lines, indented by two
            // spaces.
            String crcAddressTechnical = adapter + "\n" + "  " + host + "\n" + "  " + address;

            String crcPort = port + "";
            String multicastAddress = CrcController.this.multicastAddress;

            // In booster mode the address becomes the quoted nickname, and port and multicast show
            // " - ", because traffic goes through the booster.
            if (boosterMode) {
                crcAddress = "'" + getCrcNickname() + "'";
                crcAddressTechnical = null;
                crcPort = " - ";
                multicastAddress = " - ";

            }
            Properties props = Settings.asProperties();
            String mode = "DIRECT";
            if (boosterMode) {
                mode = "BOOSTER - through booster at "
                        + boosterAddress;
            }
            String saveDir = new File(props.getProperty(
                    "CRC.save-path", SystemPaths.getDefaultSavePath()))
                    .getPath();

            // Read straight from the settings properties. Any action value other than "ignore" is
            // reported with the resign wording.
            boolean hbe = Boolean.parseBoolean(props.getProperty("CRC.heartbeat.enable", "false"));
            int heartbeatInterval = Integer.parseInt(props.getProperty("CRC.heartbeat.interval", "0"));
            String action = props.getProperty("CRC.heartbeat.action", "ignore");

            StringBuffer txt = new StringBuffer();
            txt.append("Settings file: " + settingsFile + "\n\n");
            txt.append("Networking mode: " + mode + "\n");
            txt.append("Method for best-effort: " + ((isMulticast ? "Multicast\n" : "Peer-to-peer\n")));
            if (isMulticast) {
                txt.append("Multicast address: " + multicastAddress + "\n");
            }
            txt.append("\n");
            txt.append("CRC address: " + crcAddress + "\n");
            txt.append("CRC port: " + crcPort + "\n");
            if (crcAddressTechnical!=null && !crcAddressTechnical.trim().isEmpty()) {
                txt.append("( " + crcAddressTechnical + " )\n\n");
            }
            txt.append("Save path: " + saveDir + "\n");
            if (!hbe) {
                txt.append("Heartbeat disabled");
            } else {
                txt.append("Heartbeat interval " + heartbeatInterval + "s, ");
                if (action.equals("ignore")) {
                    txt.append("warn if missed heartbeat");
                } else {
                    txt.append("resign after 3 missed heartbeats");
                }
            }
            txt.append("\n\n");
            txt.append("HLA 4 Preview features enabled: " + (hla4PreviewEnabled ? "Yes" : "No"));
            txt.append("\n\n");
            // Include all settings
            txt.append("All settings\n");
            // The table lists every loaded setting sorted ignoring case, with its value and the
            // source it came from.
            ImmutableMap<String, SettingsLoader.Value> settingsMap = getSettingsMap();
            ImmutableSortedSet<String> propertyNames = ImmutableSortedSet
                    .orderedBy(String.CASE_INSENSITIVE_ORDER)
                    .addAll(settingsMap.keySet())
                    .build();
            List<String[]> propertiesArray = new ArrayList<>();
            for (String propertyName : propertyNames) {
                SettingsLoader.Value value = settingsMap.get(propertyName);
                propertiesArray.add(
                        new String[]{propertyName, value.getValue(),
                                value.getSource()});
            }
            final String[] columnNames = new String[]{"Name", "Value",
                    "Source"};
            StringUtilities
                    .printTable(columnNames,
                            propertiesArray.toArray(new String[0][]),
                            txt);
            return txt.toString();
        }

        @Override
        public String getCrcAdapter() {
            return adapterAddress;
        }

        @Override
        public int getCrcPort() {
            return getCrcPort2();
        }

        @Override
        public boolean isOnline() {
            return isOnline2();
        }

        @Override
        public boolean isMulticastEnabled() {
            return multicastEnabled;
        }

        @Override
        public String getMulticastAddress() {
            return multicastAddress;
        }

        /**
         * Lists "All" first and then every local address that is neither loopback nor link-local.
         * Returns null if the local host lookup throws UnknownHostException.
         */
        @Override
        public String[] getAvailableAdapters() {
            try {
                LocalAddressResolver.getLocalHost();
                InetAddress[] localAddresses = LocalAddressResolver.getLocalAddresses();
                List<String> availableAdapters = new ArrayList<>();
                availableAdapters.add("All");
                for (InetAddress iadress : localAddresses) {
                    if (!iadress.isLoopbackAddress() && !iadress.isLinkLocalAddress()) {
                        availableAdapters.add(iadress.getHostAddress());
                    }
                }
                return availableAdapters
                        .toArray(new String[availableAdapters.size()]);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public Properties getSettings() {
            return Settings.asProperties();
        }

        @Override
        public LiveList<LogEvent> getEventLog() {
            return eventStore;
        }

        @Override
        public String getEventLogFile() {
            return eventLogPath;
        }

        /**
         * Wraps the type and value in an UpdateNotification before publishing.
         */
        void publishUpdate(int type, Object value) {
            publishNotification(UpdateNotification.create(type, value));
        }

        /**
         * setChanged is required here; without it Observable.notifyObservers skips every observer.
         */
        void publishNotification(UpdateNotification notification) {
            this.setChanged();
            super.notifyObservers(notification);
        }

        @Override
        public void addObserver(Observer observer) {
            super.addObserver(observer);

        }

        @Override
        public void deleteObserver(Observer observer) {
            super.deleteObserver(observer);
        }

        @Override
        public TraceFlags getTraceFlags(String federationName, Integer federateHandle) {
            CrcController.this.findFederation(federationName).getFederate(federateHandle);
            return null;
        }

        @Override
        public String getVersion() {
            return Version.getLongVersion();
        }

        @Override
        public String getVersionAndBuild() {
            return Version.getVersionAndBuild();
        }

        /**
         * Forwards to the host listener, which decides how the process quits.
         */
        @Override
        public void shutdown() {
            CrcController.this.stopHost();
        }

        @Override
        public Properties getSystemProperties() {
            return Settings.asProperties();
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getCrcNickname() {
            return nickname;
        }

        /**
         * Built anew on each call, so it re-enumerates adapters and re-reads settings.
         */
        @Override
        public CrcStaticInfo getCrcStaticInfo() {
            return new CrcStaticInfo(
                    getVersion(),
                    LicenseFacade.getEdition(),
                    getCrcNickname(),
                    adapterAddress,
                    getCrcAdapter(),
                    multicastEnabled,
                    multicastAddress,
                    getAvailableAdapters(),
                    getSettings(),
                    getSystemProperties(),
                    federateRegistry.getStartTime(),
                    boosterMode,
                    boosterAddress,
                    boosterNickname,
                    getEventLogFile(),
                    hla4PreviewEnabled
            );
        }

    }// End of model


    /**
     * Second model interface for GUIs, with the same Observable pattern as LocalModelAdapter but
     * carrying ModelFederation2 objects and UpdateNotification2 events.
     */
    class LocalModel2Adapter extends Observable implements ModelCRC2 {

        @Override
        public ModelFederation2[] getFederations() {
            CentralFederation[] federations = federationArray;
            final ModelFederation2[] snapshot = new ModelFederation2[federations.length];
            int index = 0;
            for (CentralFederation cf : federations) {
                snapshot[index++] = cf.getModelFederation2();
            }
            return snapshot;
        }

        /**
         * Same rules as getAvailableAdapters: "All" first, then non-loopback and non-link-local
         * addresses, or null when the local host lookup fails.
         */
        public String[] listAvailableAdapters() {
            try {
                LocalAddressResolver.getLocalHost();
                InetAddress[] localAddresses = LocalAddressResolver.getLocalAddresses();
                List<String> availableAdapters = new ArrayList<>();
                availableAdapters.add("All");
                for (InetAddress iadress : localAddresses) {
                    if (!iadress.isLoopbackAddress() && !iadress.isLinkLocalAddress()) {
                        availableAdapters.add(iadress.getHostAddress());
                    }
                }
                return availableAdapters
                        .toArray(new String[availableAdapters.size()]);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public LiveList<LogEvent> getEventLog() {
            return eventStore;
        }

        void publishUpdate2(int type, Object value) {
            publishNotification2(UpdateNotification2.create(type, value));
        }

        /**
         * As in the first adapter, setChanged must come first or no observer is notified.
         */
        void publishNotification2(UpdateNotification2 notification) {
            this.setChanged();
            super.notifyObservers(notification);
        }

        @Override
        public void addObserver(Observer observer) {
            super.addObserver(observer);

        }

        @Override
        public void deleteObserver(Observer observer) {
            super.deleteObserver(observer);
        }

        @Override
        public CrcStaticInfo getCrcStaticInfo() {
            return new CrcStaticInfo(
                    Version.getLongVersion(),
                    LicenseFacade.getEdition(),
                    nickname,
                    adapterAddress,
                    adapterAddress,
                    multicastEnabled,
                    multicastAddress,
                    listAvailableAdapters(),
                    Settings.asProperties(),
                    Settings.asProperties(),
                    federateRegistry.getStartTime(),
                    boosterMode,
                    boosterAddress,
                    boosterNickname,
                    getEventLogPath(),
                    hla4PreviewEnabled
            );
        }

        /**
         * Freezes the current state: each federation is replaced by its own snapshot, and the
         * event log is copied. The returned model is detached from later changes.
         */
        @Override
        public ModelCRC2 createSnapshot() {
            CentralFederation[] snapshot = federationArray;
            final ModelFederation2[] federations = new ModelFederation2[snapshot.length];
            int index = 0;
            for (CentralFederation cf : snapshot) {
                federations[index++] = cf.getModelFederation2().createSnapshot();
            }
            LiveList<LogEvent> eventLog = eventStore.copy();
            CrcStaticInfo crcStaticInfo = getCrcStaticInfo();
            return new ModelCRC2() {

                @Override
                public ModelFederation2[] getFederations() {
                    return federations;
                }

                @Override
                public LiveList<LogEvent> getEventLog() {
                    return eventLog;
                }

                // Observer registration does nothing because the snapshot's content never changes.
                @Override
                public void addObserver(Observer observer) {
                }

                @Override
                public void deleteObserver(Observer observer) {
                }

                @Override
                public CrcStaticInfo getCrcStaticInfo() {
                    return crcStaticInfo;
                }

                // A snapshot of a snapshot is itself, since its data is already fixed.
                @Override
                public ModelCRC2 createSnapshot() {
                    return this;
                }

            };
        }

    }// End of model2

    /**
     * Inner-class instances created at field initialization, so they exist before the constructor
     * body runs.
     */
    private LocalModelAdapter localModel = new LocalModelAdapter();

    private RemoteGuiService remoteGuiService;
    private LocalModel2Adapter localModel2 = new LocalModel2Adapter();
    private WebGuiService webGuiService;
    /** The registry registerRemoteServices created (not an external one); stopAll unexports it. */
    private Registry rmiRegistry;

    /**
     * Created lazily by getInstance, under the class monitor.
     */
    private static CrcController instance;
    private String adapterAddress = "";
    private String hostName = "";
    private boolean multicastEnabled;
    private String multicastAddress;
    /**
     * Created for "CRC" and attached to this controller in the constructor. getLogger returns it.
     */
    private Logger2Holder logger;
    /**
     * Runs the heartbeat check and the reconnect StartupTask. stop shuts it down before stopAll.
     */
    private HousekeepingExecutor housekeeping;
    /**
     * Check period in seconds, replaced in startHeartbeat. A value of 0 means no checks are
     * scheduled.
     */
    private long heartbeatInterval = 3;
    private boolean hla4PreviewEnabled;

    /**
     * Synchronized so concurrent first callers share one instance.
     */
    public static synchronized CrcController getInstance() {
        if (instance == null) {
            instance = new CrcController();
        }
        return instance;
    }

    /**
     * Field initializers run before this body, so displayName is ready for the housekeeping thread
     * name. The logger is created first because CentralFederationManager receives it.
     */
    private CrcController() {
        logger = Logger2Holder.create("CRC");
        logger.attach(CrcController.this);
        this.housekeeping = new HousekeepingExecutor("prti1516e: " + displayName + " housekeeping", true);
        federationMap = Maps.newHashMap();
        Date currentDate = new Date();
        federateRegistry = new CentralFederationManager(this, logger, currentDate);
        requestHandler = new RequestHandler(this);
        attributeUpdater = new AttributeUpdater(this);
    }

    /**
     * Uses an external registry when "prti1516e.rmi.useExternalRegistry" is set; otherwise it
     * creates one on the configured port (default 1099) and records it so stopAll can unexport it.
     * Any exception, including the RuntimeExceptions from the bind helpers, is only logged, so
     * startup continues. A remote GUI failure also skips the web view binding.
     */
    private void registerRemoteServices() {
        try {
            Registry r;
            if (Settings.getBoolean("prti1516e.rmi.useExternalRegistry")) {
                r = LocateRegistry.getRegistry(Settings.getProperty("prti1516e.rmi.registry.hostname", "localhost"), Settings.getInteger("prti1516e.rmi.registry.port", 1099));
            } else {
                r = rmiRegistry = LocateRegistry.createRegistry(Settings.getInteger("prti1516e.rmi.registry.port", 1099));
            }
            final int remoteGuiPort = Settings.getInteger("prti1516e.remoteGui.port", 0);
            if (!Settings.getBoolean("se.zalvivex.prti1516e.disableRemoteGui")) {
                bindRemoteGui(remoteGuiPort, r);
            }
            if (Settings.getBoolean("CRC.enableWebView", true)) {
                bindWebView(remoteGuiPort, r);
            }
        } catch (Exception e) {
            logError("Remote GUI Model registration failed: " + e.getMessage());
        }
    }

    /**
     * Turns a construction RemoteException into an unchecked exception. bind throws
     * AlreadyBoundException if the name is already taken in the registry.
     */
    private void bindRemoteGui(final int remoteGuiPort, Registry r)
            throws RemoteException, AlreadyBoundException {
        try {
            remoteGuiService = new RemoteGuiServiceImpl(remoteGuiPort, this, localModel);
        } catch (RemoteException re2) {
            re2.printStackTrace();
            throw new RuntimeException("Cannot initialize remote GUI");
        }

        //Bind RemoteGuiService
        r.bind("RemoteGuiService", remoteGuiService);
    }

    /**
     * Wraps webGui, so createWebGui must have run first, as startCrc ensures. Both services are
     * given the same remoteGuiPort value.
     */
    private void bindWebView(final int remoteGuiPort, Registry r)
            throws AlreadyBoundException {
        try {
            webGuiService = new WebGuiServiceImpl(remoteGuiPort, webGui);

            //Bind WebGuiService
            r.bind("WebGuiService", webGuiService);
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new RuntimeException("Cannot initialize Web View service");
        }
    }

    /**
     * Closes any previous web view before creating the next. The name passed on is jndiName with
     * ".WebView" appended.
     */
    private void createWebView(String location, String jndiName, String federationExecName, String adapterAlias) {
        if (webView != null) {
            webView.close();
        }
        webView = new WebView(location, jndiName  + ".WebView",
                Settings.getBoolean("CRC.requireWebViewPassPhrase", false), webGui, federationExecName, adapterAlias);
    }

    /**
     * Returns at once if already online; initialize must have loaded settings first. Bonjour and
     * JAXB start on background threads while comms come up. Bonjour is awaited before remote
     * services are registered and announced; JAXB is awaited last. Failures from either are only
     * printed. With directComms false, comms start asynchronously through StartupTask, so state
     * becomes online before a connection exists.
     */
    public void startCrc(boolean directComms) throws RTIinternalError {
        if (state == 2) {
            return;
        }

        bonjourEnabled = Settings.getProperty("CRC.enable.bonjour", false);
        nickname = Settings.getProperty("CRC.nickname", "CRC");

        // The thread sleeps for Long.MAX_VALUE milliseconds and ends when stopAll interrupts it.
        // As a daemon it does not keep the JVM alive.
        if (!Settings.getBoolean("CRC.disableSleepingDaemonThread")) {
            sleepingDaemon = new Thread("CRC sleeping daemon") {
                @Override
                public void run() {
                    try {
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                    }
                }
            };
            sleepingDaemon.setDaemon(true);
            sleepingDaemon.start();
        }

        Future<?> bonjourFuture = startBonjourInitializer();
        Future<?> jaxbFuture = startJaxbInitializer();

        // Passes the "CRC.verifySchema" value (default true) to the FOM loader's
        // accept-older-versions flag.
        FomLoader2.setAcceptOlderVersions(Settings.getProperty("CRC.verifySchema", true));

        TimerService.setTuningListener(new TuningListener() {
            @Override
            public void onTuning(String tuningName) {
                logger.warning("", "Tuning", tuningName, hostName, "");
            }
        });

        // Must come before comms start, because the booster path's createWebView reads webGui.
        createWebGui();

        if (directComms) {
            startDirectComms();
        } else {
            // failFirst true: StartupTask runs at once and then every 12 seconds until it cancels
            // itself.
            scheduleReconnect(true);
        }

        // Waiting here ensures the bonjour field is initialized before scheduleAnnounce queues
        // AnnounceTask.
        try {
            bonjourFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        registerRemoteServices();

        scheduleAnnounce();
        // Set before startHeartbeat, so a later stopAll sees the online state and cleans up.
        state = 2;
        startHeartbeat();

        try {
            jaxbFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if already online. The cleanup task gets only a weak reference, so registering
     * it does not keep the controller reachable. Settings are loaded and the event log opened
     * here, and both must precede startCrc.
     */
    public void initialize(CrcListener crcListener, boolean stopOnFailure, String settingsPath) throws RTIinternalError {
        if (state == 2) {
            return;
        }
        CleaningManager.addPhantomCleaner(this, new CleanupTask(this));

        host = crcListener;
        this.stopOnFailure = stopOnFailure;
        this.settingsPath = settingsPath;

        loadSettings();
        openEventLog();
    }

    /**
     * Reads whether the web view requires a pass phrase, and the phrase itself (default ""), and
     * hands both to FederateKnowledge together with the second model.
     */
    void createWebGui() {
        final boolean requirePassPhrase = Settings.getBoolean("CRC.requireWebViewPassPhrase",false);
        final String passPhrase = Settings.getProperty("CRC.webViewPassPhrase", "");
        webGui = new FederateKnowledge(localModel2,
                requirePassPhrase, passPhrase);
    }

    /**
     * Runs both on the direct startCrc path and from each StartupTask attempt. Exceptions
     * propagate so the task can retry. On success, hostName is taken from the "host" property of
     * the local address ("Unknown" if absent), a new Router wraps comms, comms start, and the
     * online state is published.
     */
    private void startDirectComms() throws RTIinternalError {
        if (boosterMode) {
            startBoosterComms();
        } else {
            startDirectComms2();
        }

        adapterAddress = comms.getLocalAddress();
        ComboAddress ca = new ComboAddress(adapterAddress);
        ComboAddress.Property h = ca.get("host");
        if (h != null) {
            hostName = h.getValue();
        } else {
            hostName = "Unknown";
        }

        router = new Router(comms);
        comms.start();
        setOnlineState(true);
        logStartupInfo();
    }

    /**
     * Adapter "All" resolves to null. The probe runs before binding, only to log that another
     * process already holds the port. An IOException from HcsComm becomes an
     * IllegalArgumentException, which StartupTask treats as retryable.
     */
    private void startDirectComms2() throws RTIinternalError {
        String adapter = Settings.getProperty("CRC.adapter", "All");
        String adapterBlacklist = Settings.getProperty("CRC.adapterBlacklist", "");
        InetAddress address = resolveAdapter(adapter, adapterBlacklist);

        String otherHost = probeHosts(adapterBlacklist);
        try {
            comms = new HcsComm(this, address, port,
                    port, PortRestriction.All,
                    -1, -1, displayName, String.valueOf(port), true);
            if (otherHost != null) {
                logInfo("", "CRC", "Port " + port + " already opened on adapter " + otherHost + " by another process.");
            }

        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot start CRC (909101101)", e);
        }
    }

    /**
     * Checks whether something is already listening on the CRC port of a local address.
     *
     * @return the address that answered, else null
     */
    private String probeHosts(String adapterBlacklist) {
        // Starts one daemon thread per local address not excluded by the blacklist. The first
        // successful connect completes the future with the remote host address.
        final CompletableFuture<String> future = new CompletableFuture<>();
        Collection<Thread> threads = new ArrayList<>();
        try {
            InetAddress[] candidates = LocalAddressResolver.getLocalAddressesMatching(adapterBlacklist);
            // Used both as the per-socket connect timeout and as the overall wait for an answer,
            // in milliseconds.
            int waitFor = 200;
            for (final InetAddress candidate : candidates) {
                Thread connectThread = new Thread() {
                    @Override
                    public void run() {
                        InetSocketAddress socketAddress = new InetSocketAddress(candidate, port);
                        try (Socket sock = new Socket()) {
                            sock.connect(socketAddress, waitFor);
                            InetSocketAddress remote = (InetSocketAddress) sock.getRemoteSocketAddress();
                            future.complete(remote.getAddress().getHostAddress());
                        } catch (IOException e) {
                        }
                    }
                };
                connectThread.setDaemon(true);
                threads.add(connectThread);
                connectThread.start();
                // Stops starting threads once an earlier one has already answered.
                if (future.isDone()) {
                    break;
                }
            }

            // Returns the first address that answered, or times out after 200 ms when none did.
            return future.get(waitFor, TimeUnit.MILLISECONDS);
        } catch (UnknownHostException e) {
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            // E.g. connect() failed with ConnectException (Connection refused)
        } finally { // Do not exit the method before threads terminate
            // Each thread's connect is bounded by the 200 ms timeout, so these joins end soon
            // after.
            for (Thread connectThread : threads) {
                try {
                    connectThread.join();
                } catch (InterruptedException e) {
                }
            }
        }
        return null;
    }

    /**
     * "All" in any case gives null, meaning all adapters. A lookup error is reported through
     * MessageUtil and thrown as RTIinternalError. A SocketException prints a message and also
     * returns null.
     */
    @Nullable
    private InetAddress resolveAdapter(String adapter, String adapterBlacklist)
            throws RTIinternalError {
        InetAddress address = null;
        if (!adapter.equalsIgnoreCase("All")) {
            try {
                MessageTemplate addressMessageTemplate = LocalAddressResolver.lookupAddress(adapter, adapterBlacklist);
                if (addressMessageTemplate.hasError()) {
                    MessageUtil.showError(addressMessageTemplate.getKey(), addressMessageTemplate.getArguments());
                    String msg = addressMessageTemplate.getMessage();
                    throw new RTIinternalError(msg);
                }
                address = (InetAddress) addressMessageTemplate.getValue();
            } catch (SocketException e) {
                System.out.println(adapter + " is not a valid adapter. Defaulting to all adapters.");
            }
        }
        return address;
    }

    /**
     * Builds the booster URL as "<booster address>:<port>", with the local host address and "8688"
     * as defaults. The TCP range defaults to "0-65535" and the UDP range to "0-0". The advertised
     * address is used only in "User" mode, ignoring case; otherwise it is "". An IOException
     * becomes an InitializationException whose message joins a key, the URL and the cause with
     * "||", which StartupTask retries.
     */
    private void startBoosterComms() throws RTIinternalError {
        String boosterUrl = null;
        try {
            InetAddress inetAddress = resolveAdapter(Settings.getProperty("CRC.booster.adapter", "All"),
                    Settings.getProperty("CRC.booster.adapterBlacklist", ""));
            String adapter = "All";
            if (inetAddress != null) {
                adapter = inetAddress.getHostAddress();
            }

            String defaultBoosterAddress;
            try {
                defaultBoosterAddress = LocalAddressResolver.getLocalHost().getHostAddress();
            } catch (UnknownHostException e1) {
                throw new RTIinternalError("cannot.get.localhost", e1);
            }
            String boosterAddress = Settings.getProperty("CRC.booster.address", defaultBoosterAddress);

            String connectionPortPropertyName = "CRC.booster.port";
            String boosterPort = Settings.getProperty(connectionPortPropertyName, "8688");

            String tcpRange = Settings.getProperty("CRC.booster.tcp.port-range.start", "0") + "-"
                    + Settings.getProperty("CRC.booster.tcp.port-range.end", "65535");
            String udpRange = Settings.getProperty("CRC.booster.udp.port-range.start", "0") + "-"
                    + Settings.getProperty("CRC.booster.udp.port-range.end", "0");

            String advertisedAddressPropertyName = "CRC.booster.advertise.mode";
            String advertiseMode = Settings.getProperty(advertisedAddressPropertyName, "Auto");
            String advertiseSetting = Settings.getProperty("CRC.booster.advertise.address", "");

            String clientNickname = Settings.getProperty("CRC.nickname", "CRC");
            String description = Settings.getProperty("CRC.description", Version.getFullVersion());
            Properties clientProperties = new Properties();
            clientProperties.setProperty("Version", Version.getFullVersion());
            clientProperties.setProperty("ProtocolVersion", Version.getProtocolVersion());
            clientProperties.setProperty("Nickname", clientNickname);
            clientProperties.setProperty("VmOptions", SystemPaths.getVmOptions());


            String advertisedAddress = advertiseMode
                    .equalsIgnoreCase("User") ? advertiseSetting
                    : "";
            boosterUrl = boosterAddress + ":" + boosterPort;
            Communicator.NodeConnection nodeConnection = Communicator
                    .connectNode(adapter, tcpRange, udpRange, boosterUrl, clientNickname, advertisedAddress);

            int barrierSystemCrc = 1;
            comms = new Communicator(nodeConnection.getNode(), CrcController.this,
                    clientNickname, true, description,
                    clientProperties,
                    barrierSystemCrc);

            // The field takes the address reported by the node connection, not the local
            // boosterAddress variable built from settings above.
            this.boosterAddress = nodeConnection.getBoosterAddress();
            boosterNickname = clientNickname;

            // The only call to createWebView, so a web view exists only in booster mode.
            createWebView(this.boosterAddress, clientNickname,
                    adapter, tcpRange);

        } catch (IOException e) {
            throw new InitializationException("cannot.connect.to.booster||"
                    + boosterUrl + "||" + e.getMessage(), e);
        }
    }

    public boolean isBoosterMode() {
        return boosterMode;
    }

    /**
     * Writes the startup line and the multicast state both to DebugLog and to the CRC event
     * logger.
     */
    private void logStartupInfo() {
        String version = Version.getVersionAndBuild();
        String msg = "CRC " + version + " operating on " + adapterAddress;

        DebugLog.info(msg);
        getLogger().info("", "Network", msg, hostName, "");

        if (multicastEnabled) {
            DebugLog.info("Multicast is enabled using address "
                    + multicastAddress);
            getLogger().info("", "Network",
                    "Multicast is enabled using address " + multicastAddress,
                    hostName, "");
        } else {
            DebugLog.info("Multicast is disabled");
            getLogger().info("", "Network", "Multicast is disabled", hostName, "");
        }
    }

    public boolean isOnline2() {
        return comms != null;
    }

    /**
     * Runs JaxbHelper.initialize on its own non-daemon thread. A JAXBException is kept in the
     * future and surfaces as an ExecutionException from get.
     */
    private Future<?> startJaxbInitializer() {
        FutureTask<?> future = new FutureTask<Object>(new Callable<Object>() {

            @Override
            public Object call() throws JAXBException {
                JaxbHelper.initialize();
                return null;
            }
        });
        new Thread(future, "prti1516e: " + displayName + " JAXB Initializer").start();
        return future;
    }

    /**
     * Returns an already completed future when Bonjour is disabled. Otherwise the instance is
     * fetched synchronously, and init and listen run on a new thread while holding bonjourLock, so
     * AnnounceTask blocks until they finish.
     */
    private Future<?> startBonjourInitializer() {
        if (!bonjourEnabled) {
            return CompletableFuture.completedFuture(null);
        }
        initBonjour();
        FutureTask<?> future = new FutureTask<Object>(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                bonjourLock.lock();
                try {
                    if (bonjour != null) {
                        String[] serviceKeys = new String[]{"Pitch_Booster_Bonjour_Key",
                                "Pitch_pRTI_Bonjour_Key"};
                        bonjour.init(serviceKeys);
                        bonjour.listen();
                    }
                } finally {
                    bonjourLock.unlock();
                }
                return null;
            }
        });
        new Thread(future, "prti1516e: " + displayName + " Bonjour Initializer").start();
        return future;
    }

    private void initBonjour() {
        bonjourLock.lock();
        try {
            bonjour = Bonjour.getInstance();
        } finally {
            bonjourLock.unlock();
        }
    }

    /**
     * Does nothing when the event log is disabled. The size limit is megabytes times 1024 times
     * 1024, so the default 100 gives 104857600 bytes. The writer's toString is kept as the path
     * shown to users.
     */
    private void openEventLog() {
        if (eventLogEnabled) {
            try {
                RotatingFileLogger.HeaderProvider headerProvider = new RotatingFileLogger.HeaderProvider() {

                    @Override
                    public String getFileHeader() {
                        return null;
                    }
                };
                logWriter = new RotatingFileLogger(eventLogDirectory,
                        "CRC", eventLogFilesToKeep, eventLogMaxSizeMB * 1024 * 1024,
                        headerProvider);
                eventLogPath = logWriter.toString();
            } catch (IOException e) {
                logWriter = new NullLogger();
                eventLogPath = null;
            }
        }
    }

    /**
     * "se.zalvivex.prti1516e.heartbeatPeriod" (default 1) is handed to federates through
     * getRtiSettings. heartbeatInterval is the check period in seconds. When heartbeats are
     * disabled, "0" is written back to Settings, so later readers see that value too.
     */
    private void startHeartbeat() {
        // Each run first updates the federation monitor and then checks the federates' heartbeats.
        PeriodicTask heartbeatCheckTask = new PeriodicTask() {
            @Override
            public void run() {
                runHeartbeat();
            }
        };
        boolean enabled = Settings.getProperty("CRC.heartbeat.enable", true);

        heartbeatPeriod = Settings.getProperty("se.zalvivex.prti1516e.heartbeatPeriod", 1L);
        if (enabled) {
            heartbeatInterval = Settings.getProperty("CRC.heartbeat.interval", 3L);
        } else {
            heartbeatInterval = 0;
            Settings.setProperty("CRC.heartbeat.interval", "0");
        }
        if (heartbeatInterval != 0) {
            // Runs at once and then every heartbeatInterval * 1000 ms, for example every 3000 ms
            // for the default of 3.
            housekeeping.schedule(heartbeatCheckTask, 0, heartbeatInterval * 1000);
        }
    }

    /**
     * Clean up internal state.
     */
    public void stop() {
        // Shuts housekeeping down first so heartbeat and reconnect tasks stop before the resources
        // they use are closed.
        Debug.println("Stopping CRC...");
        housekeeping.shutdown();
        stopAll();
    }

    /**
     * Synchronized and gated on state, so calls from stop and from CleanupTask clean up once. If
     * startCrc never reached the online state, nothing is closed here.
     */
    private synchronized void stopAll() {
        if (state == 2) {
            logWriter.close();
            Debug.println("Cleaning CRC.");
            state = 1;

            executor.shutdownNow();
            closeBonjour();
            if (comms != null) {
                comms.close();
            }
            if (webView != null) {
                webView.close();
            }
            // Unexport also works for a null service, since unexport skips null; rmiRegistry is
            // null when an external registry was used.
            unexport(remoteGuiService);
            unexport(webGuiService);
            unexport(rmiRegistry);
            if (sleepingDaemon != null) {
                sleepingDaemon.interrupt();
                try {
                    sleepingDaemon.join(TimeUnit.SECONDS.toMillis(1));
                } catch (InterruptedException e) {
                }
            }
        } else {
            Debug.println("CRC already clean.");
        }
    }

    /** Ends the RMI export, so neither the registry port nor the RMI threads outlive the CRC. */
    private static void unexport(Remote remote) {
        // Passing true forces the unexport even if calls are still in progress. An object that is
        // not exported is ignored.
        if (remote != null) {
            try {
                UnicastRemoteObject.unexportObject(remote, true);
            } catch (NoSuchObjectException ignored) {
            }
        }
    }

    public String getEventLogPath() {
        return eventLogPath;
    }

    /**
     * Queued on the single Bonjour executor only when Bonjour is enabled.
     */
    private void scheduleAnnounce() {
        if (bonjourEnabled) {
            executor.execute(new AnnounceTask());
        }
    }

    /**
     * getAndSet lets only the first caller queue a task until it starts. A rejection after
     * shutdownNow is ignored.
     */
    private void scheduleBonjourUpdate() {
        if (bonjourEnabled && !updatePending.getAndSet(true)) {
            try {
                executor.execute(new BonjourUpdateTask());
            } catch (RejectedExecutionException ignored) {
            }
        }
    }

    /**
     * Waits at most five seconds for bonjourLock. If the lock is not obtained, or the wait is
     * interrupted, the instance is left open.
     */
    private void closeBonjour() {
        if (bonjourEnabled) {
            try {
                if (bonjourLock.tryLock(5, TimeUnit.SECONDS)) {
                    try {
                        if (bonjour != null) {
                            bonjour.close();
                            bonjour = null;
                        }
                    } finally {
                        bonjourLock.unlock();
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Describes this CRC for Bonjour. Federation names are copied under the lock and numbered by
     * HashMap iteration order, for example two federations give FEDERATION_KEY_0 and
     * FEDERATION_KEY_1.
     */
    private Properties buildBonjourProperties() {
        Properties properties = new Properties();
        properties.setProperty("NAME_KEY", nickname);
        properties.setProperty("LOCATION_KEY", adapterAddress);
        properties.setProperty("DESCRIPTION_KEY", "RTIexec");
        properties.setProperty("VERSION_KEY", Version.getFullVersion());
        properties.setProperty("PROTOCOL_VERSION_KEY", Version.getProtocolVersion());
        properties.setProperty("REMOTE_GUI_KEY", Settings.getProperty("prti1516e.rmi.registry.port", "1099"));
        properties.setProperty("PASS_KEY_PROTECTED", Boolean.toString(Settings.getBoolean("CRC.requireWebViewPassPhrase", false)));
        String[] federations;
        synchronized (federationsLock) {
            federations = federationMap.keySet().toArray(new String[0]);
        }
        for (int i = 0; i < federations.length; i++) {
            properties.setProperty("FEDERATION_KEY_" + i,
                    federations[i]);
        }
        return properties;
    }

    public CommsConnection getComms() {
        return comms;
    }

    /**
     * @return the federation monitor
     */
    public Router getFederationMonitor() {
        return router;
    }

    /**
     * Goes through getInstance, so calling it creates the singleton if it does not exist yet.
     */
    public static Logger2Holder getLogger() {
        return getInstance().logger;
    }

    public void logInfo(String federationName, String federateName, String msg) {
        log(new LogEvent(2, federationName, federateName, msg, "", ""));
    }

    public void logWarning(String federationName, String federateName, String msg) {
        log(new LogEvent(1, federationName, federateName, msg, "", ""));
    }

    /**
     * Stores the event and writes one line. The bracketed prefix appears only when the federation
     * or the federate is non-empty. Federation "F" alone gives ["F"] followed by four spaces;
     * federate "X" alone gives [ : "X"] followed by four spaces; both give ["F" : "X"].
     */
    @Override
    public void log(LogEvent event) {
        eventStore.add(event);

        StringBuffer fullMessage = new StringBuffer();
        boolean includeId = false;
        fullMessage.append('[');
        if (!StringUtilities.nullToEmpty(event.getFederation()).isEmpty()) {
            includeId = true;
            fullMessage.append('"');
            fullMessage.append(event.getFederation());
            fullMessage.append('"');
        }
        if (!StringUtilities.nullToEmpty(event.getFederateName()).isEmpty()) {
            includeId = true;
            fullMessage.append(" : ");

            fullMessage.append('"');
            fullMessage.append(event.getFederateName());
            fullMessage.append('"');
        }
        fullMessage.append("]    ");
        logWriter.log(event.getDate() + " " + event.getLevelName().toUpperCase() + ": " + (includeId ? fullMessage : "") + event.getDescription());
    }


    public EventLog getEventStore() {
        return eventStore;
    }

    /**
     * Loading must precede applySettings, which reads the global Settings filled here.
     */
    private void loadSettings() throws RTIinternalError {
        loadSettingsFile();
        applySettings();
    }

    /**
     * "se.zalvivex.prti1516e.traceSettings" only adds printing and logging of info messages. warn,
     * error and debug are reported in both modes. Built-in defaults are added first. Then comes
     * the user-chosen file, or, when none is chosen, the system-wide or per-user file depending on
     * stopOnFailure. settingsFile becomes "" if nothing is resolved.
     */
    private void loadSettingsFile() throws RTIinternalError {
        final SettingsLoader.SettingsLogger settingsLogger;
        // Boolean.getBoolean reads a JVM system property, not the Settings store.
        if (Boolean.getBoolean("se.zalvivex.prti1516e.traceSettings")) {
            settingsLogger = new SettingsLoader.SettingsLogger() {

                @Override
                public void warn(String s) {
                    System.out.println(s);
                    log(new LogEvent(2, "", "CRC", s, hostName, ""));
                }

                @Override
                public void error(String s) {
                    System.out.println(s);
                    log(new LogEvent(2, "", "CRC", s, hostName, ""));
                }

                @Override
                public void info(String s) {
                    System.out.println(s);
                    log(new LogEvent(1, "", "CRC", s, hostName, ""));
                }

                @Override
                public void debug(String s) {
                    System.out.println(s);
                    log(new LogEvent(1, "", "CRC", s, hostName, ""));
                }
            };
        } else {
            settingsLogger = new SettingsLoader.SettingsLogger() {

                @Override
                public void warn(String s) {
                    System.out.println(s);
                    log(new LogEvent(2, "", "CRC", s, hostName, ""));
                }

                @Override
                public void error(String s) {
                    System.out.println(s);
                    log(new LogEvent(2, "", "CRC", s, hostName, ""));
                }

                @Override
                public void info(String s) {
                }

                @Override
                public void debug(String s) {
                    System.out.println(s);
                    log(new LogEvent(1, "", "CRC", s, hostName, ""));
                }
            };
        }
        // Sources are added in this order: bundled defaults, then the user-chosen file or the
        // resolved system or per-user file, then system property overrides.
        SettingsLoader settingsLoader = new SettingsLoader(settingsLogger);
        loadDefaultSettings(settingsLoader);
        File settingsFileObject = null;
        String settingsFileToShow = findUserSettingsFile(settingsLoader);

        if (settingsFileToShow == null) {
            settingsFileToShow = resolveSettingsFile(stopOnFailure, settingsLoader);
        }
        if (settingsFileToShow == null) {
            settingsFileToShow = "";
        }

        settingsLoader.overrideFromSystemProperties();
        // Replaces the process-wide Settings, which every later Settings lookup in this class
        // reads.
        Settings.loadSettings(settingsLoader.toProperties());
        settingsFile = settingsFileToShow;
        this.settingsLoader = settingsLoader;
    }

    /**
     * Copies settings into fields. A multicast address without ':' gets ":" plus "Multicast.port"
     * (default 8990) appended. "CRC.port" is parsed with Integer.parseInt, so a non-numeric value
     * throws NumberFormatException. Booster mode requires "booster" exactly, in that case.
     */
    private void applySettings() {
        authorizedJoin = Settings.getProperty("se.zalvivex.prti1516e.authorizedJoin", false);

        savePath = Settings.getFile("CRC.save-path", SystemPaths.getDefaultSavePath());

        eventLogEnabled = Settings.getBoolean("CRC.eventLog.enable", true);
        eventLogDirectory = Settings.getProperty("CRC.eventLog.directory",
                ".." + File.separator);
        eventLogFilesToKeep = Settings.getInteger("CRC.eventLog.filesToKeep", 10);
        eventLogMaxSizeMB = Settings.getInteger("CRC.eventLog.maxFileSizeMB", 100);

        multicastEnabled = Settings.getProperty("Multicast.enabled", false);
        multicastAddress = Settings.getProperty("Multicast.address", "229.229.229.229");
        int mport = Settings.getProperty("Multicast.port", 8990);
        if (!multicastAddress.contains(":")) {
            multicastAddress += ":" + mport;
        }
        port = Integer.parseInt(Settings.getProperty("CRC.port", "8989"));
        boosterMode = Settings.getProperty("CRC.network.mode", "direct").equals("booster");
        boosterAddress = "";
        boosterNickname = "";

        hla4PreviewEnabled = Settings.getProperty("CRC.enableHla4PreviewFeatures", false);
    }

    /** Adds the system-wide or the per-user settings file to the loader.
     * @param systemWide Whether to use the system-wide settings file or the one in the user folder.
     * @return The full path that was resolved.
     */
    private String resolveSettingsFile(boolean systemWide, SettingsLoader settingsLoader) {
        // When the system-wide directory or its file is missing, nothing is loaded and "<default
        // settings>" is returned. In the per-user case, defaults are first copied into the home
        // directory if its prti1516e folder is missing, then that folder's file is loaded.
        String dir = SystemPaths.userHome;
        String defaultDir = dir + File.separator + "prti1516e";
        File defaultDir2 = new File(defaultDir);
        String settingsFileToShow;
        if (systemWide) {
            String systemSettingsDir = getSystemSettingsDir();
            if (systemSettingsDir == null) {
                log(new LogEvent(2, "", "CRC", "Cannot find system-wide settings directory: " + systemSettingsDir, hostName, ""));
                settingsFileToShow = "<default settings>";
            } else {
                File settingsFile = new File(systemSettingsDir, "prti1516eCRC.settings");
                if (!settingsFile.exists()) {
                    log(new LogEvent(2, "", "CRC", "Cannot find settings file in system-wide settings directory: " + systemSettingsDir, hostName, ""));
                    settingsFileToShow = "<default settings>";
                } else {
                    settingsFileToShow = settingsFile.getAbsolutePath();
                    settingsLoader.loadFile(settingsFile, settingsFileToShow);
                }
            }
        } else {
            if (!defaultDir2.exists()) {
                ConfigurationFiles.createDefaults(dir);
                log(new LogEvent(2, "", "CRC",
                        "Copied default settings to " + defaultDir2, hostName, ""));
            }
            File settingsFile = new File(defaultDir, "prti1516eCRC.settings");
            settingsFileToShow = settingsFile.getAbsolutePath();
            settingsLoader.loadFile(settingsFile, settingsFileToShow);
        }
        return settingsFileToShow;
    }

    /**
     * Precedence: the settingsPath from initialize, then the "settings.file" system property, then
     * a "prti1516eCRC.settings" file in the "settings.dir" directory. A named file or directory
     * that does not exist throws IllegalArgumentException. Returns null when none is named, so the
     * caller falls back to resolveSettingsFile.
     */
    private String findUserSettingsFile(SettingsLoader settingsLoader) {
        String settingsFileToShow = null;
        String userSettingsFilePath;
        if (settingsPath != null) {
            userSettingsFilePath = this.settingsPath;
        } else {
            userSettingsFilePath = System
                    .getProperty("settings.file");
        }

        if (userSettingsFilePath != null) {
            // User-specified file
            File settingsFile = new File(
                    userSettingsFilePath);
            if (!settingsFile.exists()) {
                throw new IllegalArgumentException(
                        "Cannot find user-defined settings file: "
                                + userSettingsFilePath);
            } else {
                settingsFileToShow = settingsFile.getAbsolutePath();
                settingsLoader.loadFile(settingsFile,
                        settingsFileToShow);
            }
        } else {
            // Search in user-specified directory
            String userSettingsDirPath = System
                    .getProperty("settings.dir");
            if (userSettingsDirPath != null) {
                File userSettingsDir = new File(
                        userSettingsDirPath);
                if (!userSettingsDir.exists()) {
                    throw new IllegalArgumentException(
                            "Cannot find user-defined settings directory: "
                                    + userSettingsDirPath);
                } else {
                    File settingsFile = new File(
                            userSettingsDirPath,
                            "prti1516eCRC.settings");
                    if (!settingsFile.exists()) {
                        throw new IllegalArgumentException(
                                "Cannot find settings file in user-defined settings directory: "
                                        + userSettingsDirPath);
                    } else {
                        settingsFileToShow = settingsFile
                                .getAbsolutePath();
                        settingsLoader.loadFile(
                                settingsFile,
                                settingsFileToShow);
                    }
                }
            }
        }
        return settingsFileToShow;
    }

    /**
     * Reads crc.properties from this class's package on the classpath, recorded with source
     * "defaults". An IOException becomes RTIinternalError; the stream is closed in any case.
     */
    private void loadDefaultSettings(SettingsLoader settingsLoader) throws RTIinternalError {
        URL defaultSettingsUrl = getClass().getResource("crc.properties");

        InputStream inputStream = null;
        try {
            inputStream = defaultSettingsUrl.openStream();
            settingsLoader.loadStream(inputStream, "defaults", SettingsLoader.SourceType.File);
            Debug.println("Default CRC settings loaded from "
                    + defaultSettingsUrl);
        } catch (IOException e) {
            throw new RTIinternalError("Cannot load default settings.");
        } finally {
            StreamUtil.closeQuietly(inputStream);
        }
    }

    /**
     * On Windows this is the PRTI1516E_HOME environment variable, which may be null; elsewhere it
     * is a fixed directory.
     */
    private String getSystemSettingsDir() {
        if (isWindows()) {
            return System.getenv("PRTI1516E_HOME");
        } else {
            return "/etc/prti1516e";
        }
    }

    /**
     * Returns null for "" or "<default settings>", whose File has no parent, and for a null
     * settingsFile, where the File constructor throws.
     */
    File getSettingsDir() {
        try {
            final File file = new File(settingsFile);
            return file.getParentFile();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Re-reads settings into Settings and the fields set by applySettings. Running comms, the
     * event log writer and the heartbeat schedule are not rebuilt here. An RTIinternalError is
     * only printed.
     */
    public void reloadSettings() {
        try {
            loadSettingsFile();
            applySettings();
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
    }

    public ImmutableMap<String, SettingsLoader.Value> getSettingsMap() {
        return settingsLoader.getValues();
    }

    /**
     * The "CRC.override.save-path" system property takes precedence over the configured path.
     */
    public String getSavePath() {
        return System.getProperty("CRC.override.save-path", savePath);
    }

    private static boolean isWindows() {
        return System.getProperty("os.name").toLowerCase().startsWith("windows");
    }


    public ModelCRC getLocalModel() {
        return localModel;
    }

    int getCrcPort2() {
        return port;
    }

    // getter for other packages
    public String getAdapterAddress() {
        return adapterAddress;
    }

    /**
     * Runs on the housekeeping thread at the heartbeat interval.
     */
    private void runHeartbeat() {
        updateFederationMonitor();
        checkHeartbeats();
    }

    private void updateFederationMonitor() {
        for (CentralFederation federation : getFederations2()) {
            router.update(federation.getMonitorData());
        }
    }

    private InspectionElement inspectionElement = new AbstractInspectionElement() {

        @Override
        public void accept(InspectionVisitor visitor) {
            visitor.visitCrc(this);
        }
    };

    public Guard getFederationsLock() {
        return federationsLock;
    }

    private CentralFederation[] getFederations2() {
        return federationArray;
    }

    /**
     * The new array follows HashMap iteration order, so the numbering in getItems and getChildAt
     * can shift after any add or remove.
     */
    private void refreshFederations() {
        synchronized (federationsLock) {
            // must create a new array, because the old one might be in use somewhere already
            Collection<CentralFederation> values = federationMap.values();
            federationArray = values
                    .toArray(new CentralFederation[values
                            .size()]);
        }
    }

    /**
     * The timestamp set here is what checkHeartbeat later subtracts from the current time.
     */
    void updateFederate(CentralFederate federate, FederateStatistics statistics) {
        federate.setHeartBeatAndStatistics(Clock.now(), statistics);
    }

    /**
     * Reads the clock once per pass so every federate is measured against the same instant.
     */
    private void checkHeartbeats() {
        long now = Clock.now();
        for (CentralFederation federation : getFederations2()) {
            CentralFederate[] federates = federation.getFederateArray();
            for (CentralFederate federate : federates) {
                checkHeartbeat(now, federation, federate);
            }
        }
    }

    /**
     * missCount is the elapsed time divided by the interval in milliseconds. With a 3 s interval:
     * 5000 ms gives 1, the responding state; 6500 gives 2, state 1; 9500 gives 3, state 2; 12000
     * or more gives 4 or more, state 3. States 1 and 2 log on every pass in their range, while
     * state 3 triggers handleMissedHeartbeat once until the federate recovers.
     */
    private void checkHeartbeat(long now, CentralFederation federation,
                                CentralFederate federate) {
        long delta = now - federate.getLastHeartBeat2();
        int missCount = (int) (delta / (heartbeatInterval * 1000));
        if (missCount <= 1) {
            if (federate.getHeartbeatState() != 0) {
                federate.setHeartbeatState(0);
                logHeartbeat(federation, federate, "Heartbeat",
                        "Federate is responding");
            }
        } else if (missCount == 2) {
            federate.setHeartbeatState(1);
            logHeartbeat(federation, federate, "Heartbeat", "Federate failed heartbeat ("
                    + TimeUnit.MILLISECONDS.toSeconds(delta) + "s since last heartbeat)");
        } else if (missCount == 3) {
            federate.setHeartbeatState(2);
            logHeartbeat(federation, federate, "Heartbeat",
                    "Federate failed multiple heartbeats ("
                            + TimeUnit.MILLISECONDS.toSeconds(delta)
                            + "s since last heartbeat)");
        } else if (missCount >= 4) {
            if (federate.getHeartbeatState() != 3) {
                federate.setHeartbeatState(3);
                handleMissedHeartbeat(federation, federate);
            }
        }
    }

    /**
     * getChoice returns the index of the configured word in {"resign", "ignore"}, defaulting to 0,
     * so resigning is the default action.
     */
    private void handleMissedHeartbeat(CentralFederation federation,
                                       CentralFederate federate) {
        int action = Settings.getChoice("CRC.heartbeat.action", 0,
                new String[]{"resign", "ignore"});
        if (action == 0) { // resign
            logHeartbeatWarning(federation, federate, "Heartbeat",
                    "Ejecting non-responsive federate " + federate.getFederateName());
            resignFederate(federate, "Ejecting non-responsive federate "
                    + federate.getFederateName());
        } else {
            logHeartbeatWarning(federation, federate, "Heartbeat",
                    "Federate is non-responsive");
        }
    }

    /**
     * The resign request goes first, and a failure to send it is ignored. The federate is then
     * removed and its connection closed.
     */
    public void resignFederate(CentralFederate federate, String reason) {
        try {
            federate.lrcConnection.send(new RequestResign());
        } catch (RTIinternalError e) {
        }
        removeFederate(federate, reason);
        federate.lrcConnection.close();
    }

    private void logHeartbeat(CentralFederation federation,
                              CentralFederate federate, String category, String message) {
        logger.info(
                federation.getName(), category,
                message, federate.getHost2(),
                federate.getFederateName());
    }

    private void logHeartbeatWarning(CentralFederation federation,
                                     CentralFederate federate, String category, String message) {
        logger.warning(
                federation.getName(), category,
                message, federate.getHost2(),
                federate.getFederateName());
    }

    /**
     * Disconnects the federate's context and tells every other federate in the same federation
     * about the removal. A failed notification is printed and the rest are still told.
     */
    private void removeFederate(CentralFederate federate, String message) {
        federate.lrcContext.disconnect(message);
        CentralFederate[] federates = federate.federation.getFederateArray();
        for (CentralFederate neighbor : federates) {
            if (neighbor != federate) {
                try {
                    neighbor.lrcConnection.notifyFederateRemoved(federate.getFederateId()
                            .intValue());
                } catch (RTIinternalError ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * put replaces any federation already stored under the name. The nested lock taken when called
     * from createFederation is reentrant.
     */
    void addFederation(String name, CentralFederation federation) {
        synchronized (federationsLock) {
            federationMap.put(name, federation);
            refreshFederations();
        }
    }

    /**
     * Publishes to both models and asks for a Bonjour update so the announced federation list
     * changes.
     */
    void onFederationAdded(CentralFederation federation) {
        publishUpdate(UpdateNotification
                .federationAdded(federation
                        .getModelFederation()));
        publishModelUpdate2(CrcNotification.FEDERATION_ADDED, federation.getModelFederation2());
        scheduleBonjourUpdate();
    }

    public void publishModelUpdate(int type, Object any) {
        localModel.publishUpdate(type, any);
    }

    public void publishUpdate(UpdateNotification event) {
        localModel.publishNotification(event);
    }

    public void publishModelUpdate2(int type, Object any) {
        localModel2.publishUpdate2(type, any);
    }

    /**
     * Unlike findFederation, an unknown name throws FederationExecutionDoesNotExist instead of
     * returning null.
     */
    CentralFederation getFederation(String federationExecutionName)
            throws FederationExecutionDoesNotExist {
        CentralFederation cf;
        synchronized (federationsLock) {
            cf = federationMap.get(federationExecutionName);
        }
        if (cf == null) {
            throw new FederationExecutionDoesNotExist(
                    "Federation execution does not exist (909029001)");
        }
        return cf;
    }

    public CentralFederation findFederation(String federationExecutionName) {
        CentralFederation cf;
        synchronized (federationsLock) {
            cf = federationMap.get(federationExecutionName);
        }
        if (cf == null) {
            return null;
        }
        return cf;
    }

    /**
     * Needs exactly one name starting with the given prefix. With "Fed1" and "Fed2", the prefix
     * "Fed" returns null and "Fed1" returns Fed1; no match also returns null.
     */
    public CentralFederation findFederationByPrefix(String federationExecutionName) {
        CentralFederation match = null;
        synchronized (federationsLock) {
            for (CentralFederation federation : federationArray)
                if (federation.getName().startsWith(federationExecutionName)) {
                    if (match != null) {
                        return null;
                    }
                    match = federation;
                }
        }
        return match;
    }

    /**
     * The existence check and the insert happen under one lock, so two concurrent creations of the
     * same name cannot both succeed. The loser gets null.
     */
    public CentralFederation createFederation(String federationExecutionName, int ftKind) {
        synchronized (federationsLock) {
            if (federationMap.containsKey(federationExecutionName)) {
                return null;
            }
            int galtType = Settings.getProperty("se.zalvivex.prti1516e.galtType", 1);
            CentralFederation federation = new CentralFederation(federationExecutionName,
                    new FreshGenerator(), galtType, ftKind,
                    addressHandler);
            addFederation(federationExecutionName, federation);
            return federation;
        }
    }

    /**
     * Readiness is captured before removal. Notifications and the Bonjour update depend on it and
     * are sent outside the lock. Returns whether the name was present in the map.
     */
    boolean removeFederation(CentralFederation federation) {
        boolean wasReady = federation.isReady();

        boolean success;
        synchronized (federationsLock) {
            success = (federationMap.remove(federation.getName()) != null);
            if (success) refreshFederations();
        }
        if (wasReady) {
            publishModelUpdate(CrcNotification.FEDERATION_REMOVED, federation.getModelFederation());
            publishModelUpdate2(CrcNotification.FEDERATION_REMOVED, federation.getModelFederation2());
            scheduleBonjourUpdate();
        }
        return success;
    }

    /**
     * Synchronizing on the federation serializes name reservations with object registration for
     * that federation.
     */
    void assignFederateName(String desiredName, CentralFederate toFederate)
            throws RTIinternalError {
        CentralFederation federation = toFederate.federation;
        synchronized (federation) {
            if (federation.reserveObjectName(desiredName, toFederate.getFederateId())) {
                toFederate.nameReservationSucceeded(desiredName);
            } else {
                toFederate.nameReservationFailed(desiredName);
            }
        }
    }

    void releaseFederateName(String desiredName, CentralFederate toFederate)
            throws RTIinternalError {
        CentralFederation federation = toFederate.federation;
        synchronized (federation) {
            federation.releaseObjectName(desiredName);
        }
    }

    /**
     * Each name is reserved on its own, so some may succeed and others fail. The federate gets one
     * set of results pairing each name with its outcome.
     */
    void assignFederateNames(Set<String> desiredNames, CentralFederate toFederate)
            throws RTIinternalError {
        CentralFederation federation = toFederate.federation;
        synchronized (federation) {
            Set<Subscription> names = new HashSet<>();
            for (String s : desiredNames) {
                boolean assigned = federation.reserveObjectName(s, toFederate.getFederateId());
                names.add(new Subscription(s, assigned));
            }
            toFederate.namesReserved(names);
        }
    }

    /**
     * The HLA-Manager.Federation name is refused. Unlike registerUniqueObjectInstance, a duplicate
     * name is only logged and the instance is still added. An empty name becomes the class name
     * plus the new handle, for example "Car" and handle 42 give "Car42".
     */
    Integer registerObjectInstance(
            Integer objectClassHandle,
            String desiredObjectInstanceName,
            Integer federateHandle,
            CentralFederation federation,
            boolean isMomInstance) throws RTIinternalError {
        Integer oHandle;
        synchronized (federation) {
            try {
                if (StringUtilities.equalStrings(desiredObjectInstanceName, "HLA-Manager.Federation")) {
                    Debug.reportProblem(
                            "CRC.registerObjectInstance",
                            "Trying to register HLA-Manager.Federation");
                    throw new RTIinternalError("Shouldn\'t happen (909029002)");
                }
                if (!desiredObjectInstanceName.equals("")
                        && federation.getObjectInstanceByName(desiredObjectInstanceName) != null) {
                    DebugLog.info("Duplicate name " + desiredObjectInstanceName
                            + " in registration");
                }
                ObjectClass oc = federation.getObjectClass(objectClassHandle);
                oHandle = federation.nextId();
                if (desiredObjectInstanceName.equals("")) {
                    desiredObjectInstanceName = oc.getName() + oHandle;
                }
                federation.addObjectInstance(federateHandle, objectClassHandle,
                        oHandle, desiredObjectInstanceName, isMomInstance);
            } catch (ObjectClassNotDefined notDefined) {
                throw new RTIinternalError("RegisterObjectInstance failed (cls = "
                        + objectClassHandle + ") (909029004)");
            }
        }
        return oHandle;
    }

    /**
     * Reuses the given handle instead of calling nextId. Duplicate names and ids are only
     * reported, and the instance is added regardless.
     */
    void restoreObjectInstance(Integer objectHandle,
                               Integer objectClassHandle, String desiredObjectInstanceName,
                               Integer federateHandle, CentralFederation federation,
                               boolean isMom)
            throws RTIinternalError {
        synchronized (federation) {
            try {
                if (!desiredObjectInstanceName.equals("")
                        && federation.getObjectInstanceByName(desiredObjectInstanceName) != null) {
                    DebugLog.info("Duplicate name " + desiredObjectInstanceName
                            + " in registration");
                }
                ObjectClass oc = federation.getObjectClass(objectClassHandle);
                if (desiredObjectInstanceName.equals("")) {
                    desiredObjectInstanceName = oc.getName() + objectHandle;
                }
                if (federation.getObjectInstance2(objectHandle) != null) {
                    System.out.println("Duplicate id: " + objectHandle + " for " + desiredObjectInstanceName);
                }
                federation.addObjectInstance(federateHandle, objectClassHandle,
                        objectHandle, desiredObjectInstanceName, isMom);
            } catch (ObjectClassNotDefined notDefined) {
                throw new RTIinternalError("RegisterObjectInstance failed (cls = "
                        + objectClassHandle + ") (909029004)");
            }
        }
    }

    /**
     * Same steps as registerObjectInstance, except an existing name throws ObjectInstanceNameInUse
     * before any handle is taken.
     */
    Integer registerUniqueObjectInstance(Integer objectClassHandle,
                                         String desiredObjectName, Integer federateHandle,
                                         CentralFederation federation, boolean isMomInstance)
            throws ObjectInstanceNameInUse, RTIinternalError {
        Integer oHandle;
        synchronized (federation) {
            try {
                if (StringUtilities.equalStrings(desiredObjectName, "HLA-Manager.Federation")) {
                    Debug.reportProblem(
                            "CRC.registerObjectInstance",
                            "Trying to register HLA-Manager.Federation");
                    throw new RTIinternalError("Shouldn\'t happen (909029002)");
                }
                if (!desiredObjectName.equals("")
                        && federation.getObjectInstanceByName(desiredObjectName) != null) {
                    throw new ObjectInstanceNameInUse("registerObjectInstance (909029003)");
                }

                ObjectClass oc = federation.getObjectClass(objectClassHandle);
                oHandle = federation.nextId();
                if (desiredObjectName.equals("")) {
                    desiredObjectName = oc.getName() + oHandle;
                }
                federation.addObjectInstance(federateHandle, objectClassHandle,
                        oHandle, desiredObjectName, isMomInstance);

            } catch (ObjectClassNotDefined notDefined) {
                throw new RTIinternalError("RegisterObjectInstance failed (909029004)");
            }
        }
        return oHandle;
    }

    /**
     * Attributes the federate already publishes are removed from the requested set, so only new
     * ones are passed to publish.
     */
    void publishObjectClass(Integer objectClassHandle,
                            AttributeHandleSetImpl attributes, CentralFederate federate)
            throws RTIinternalError {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            try {
                ObjectClass oc = federation.getObjectClass(objectClassHandle);
                // Disregard already published attributes
                Set<AttributeClass> attributeClasses = oc
                        .getAttributeClasses(attributes);
                attributeClasses.removeAll(oc.getPublishedAttributes(federate
                        .getFederateId()));
                for (AttributeClass ac : attributeClasses) {
                    oc.publish(federate.getFederateId(), ac);
                }
            } catch (ObjectClassNotDefined notDefined) {
                throw new RTIinternalError("PublishObjectClass (" + objectClassHandle
                        + ") failed" + notDefined.getMessage() + " (909029004)");
            } catch (AttributeNotDefined attributeNotDefined) {
                throw new RTIinternalError("PublishObjectClass (" + objectClassHandle
                        + ") failed" + attributeNotDefined.getMessage() + " (909029005)");
            }

        }
    }

    /**
     * An empty attribute set means every attribute the federate publishes. For instances whose
     * class id equals the handle, attributes the federate owns and is not divesting are released
     * through attributeUpdater. Unpublishing happens only after those releases.
     */
    void unpublishObjectClass(Integer objectClassHandle, AttributeHandleSetImpl attrs,
                              CentralFederate federate) throws RTIinternalError {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            try {
                ObjectClass oc = federation.getObjectClass(objectClassHandle);
                ImmutableSet<AttributeClass> attributeClasses = attrs
                        .isEmpty() ?
                        oc.getPublishedAttributes(federate.getFederateId())
                        : ImmutableSet.copyOf(oc.getAttributeClasses(attrs));
                if (!attributeClasses.isEmpty()) {

                    Iterator<CentralObjectInstance> ito = federation.getObjectInstances2();
                    while (ito.hasNext()) {
                        CentralObjectInstance instance = ito.next();
                        // Compares class ids for equality, so instances of subclasses are skipped.
                        if (!instance.getObjectClass().getId().equals(
                                objectClassHandle))
                            continue;

                        AttributeHandleSetImpl unownedAttrs = new AttributeHandleSetImpl();
                        Iterator<AttributeClass> processedAttributes = attributeClasses.iterator();
                        while (processedAttributes.hasNext()) {
                            AttributeClass attributeClass = processedAttributes.next();
                            CentralAttribute attribute = instance.getAttribute(attributeClass.getHandle());
                            if (attribute.getOwner().equals(federate.getFederateId())) {
                                if (!attribute.isDivesting()) {
                                    unownedAttrs.addHandle(attribute.getHandle());
                                }
                            }
                        }

                        if (!unownedAttrs.isEmpty()) {
                            attributeUpdater.releaseAttributes(instance.getHandle(), unownedAttrs, federate);
                        }


                    }
                }
                Iterator<AttributeClass> list = attributeClasses.iterator();
                while (list.hasNext()) {
                    AttributeClass ac = list.next();
                    oc.unpublish(federate.getFederateId(), ac);
                }
            } catch (ObjectClassNotDefined notDefined) {
                throw new RTIinternalError("PublishObjectClass failed"
                        + notDefined.getMessage() + " (909029004)");
            } catch (AttributeNotDefined attributeNotDefined) {
                throw new RTIinternalError("PublishObjectClass failed "
                        + attributeNotDefined.getMessage() + " (909029005)");
            }
        }
    }

    /**
     * Adds two spaces to the indent for each federation's printout.
     */
    public void setFederationPrintIndent(String indent) {
        for (CentralFederation cf : getFederations2()) {
            cf.printState(indent + "  ");
        }
    }

    public void setFederationLogIndent(String indent) {
        for (CentralFederation cf : getFederations2()) {
            cf.printStatus(indent + "  ");
        }
    }

    @Override
    public NavigationNode getChildByName(String name) {
        return findFederation(name);

    }

    /**
     * The index is zero-based; a value out of range returns null.
     */
    @Override
    public NavigationNode getChildAt(int depth) {
        CentralFederation[] federations = federationArray;
        return depth >= 0 && depth < federations.length ? federations[depth] : null;
    }

    /**
     * Children are numbered from 1 in the current order of federationArray; getChildAt takes the
     * number minus 1.
     */
    @Override
    public List getItems() {
        List children = new ArrayList();
        int index = 1;
        for (CentralFederation cf : federationArray) {
            children.add(new NavigationItem(Integer.toString(index), cf.getName()));
            index = index + 1;
        }
        return children;
    }

    @Override
    public String getName() {
        return "CRC";
    }

    /**
     * Sends a "version" request to every federate. The first send that throws stops the loop and
     * propagates.
     */
    public void sendVersionRequests() throws RTIinternalError {
        CentralFederation[] feds = federationArray;
        for (CentralFederation fed : feds) {
            CentralFederate[] federates = fed.getFederateArray();
            for (CentralFederate feder : federates) {
                feder.lrcConnection.send(new StringRequest("version"));
            }
        }
    }

    public void printFederates() {
        for (CentralFederation federation : federationArray) {
            for (CentralFederate federate : federation.getFederateArray()) {
                System.out.println(federation.getName() + " " + federate.getFederateId());
            }
        }
    }

    /**
     * With all set, every property is printed sorted by key; otherwise only five fixed keys, each
     * shown as "<Unknown>" when missing.
     */
    public void printFederateProperties(boolean all) {
        for (CentralFederation federation : federationArray) {
            for (CentralFederate federate : federation.getFederateArray()) {
                Properties properties = federate.lrcContext.getProperties();
                System.out.println(federation.getName() + " " + federate.getFederateId());
                System.out.println("  Detected protocol version: " + federate.lrcContext.getProtocolVersion());
                if (all) {
                    SortedMap<String, String> orderedProperties = new TreeMap<>();
                    for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        orderedProperties.put(key, value);
                    }
                    for (String key : orderedProperties.keySet()) {
                        String value = properties.getProperty(key);
                        System.out.println("  " + key + " = " + value);
                    }
                } else {
                    System.out.println("  product.version = " + properties.getProperty("product.version", "<Unknown>"));
                    System.out.println("  protocol.version = " + properties.getProperty("protocol.version", "<Unknown>"));
                    System.out.println("  java.class.path = " + properties.getProperty("java.class.path", "<Unknown>"));
                    System.out.println("  java.home = " + properties.getProperty("java.home", "<Unknown>"));
                    System.out.println("  java.version = " + properties.getProperty("java.version", "<Unknown>"));
                }
            }
        }
    }

    /**
     * A ReportEvent's event also goes into the event log before the report is shown.
     */
    void publishReport(Report report) {
        if (report instanceof ReportEvent) {
            log(((ReportEvent) report).getEvent());
        }
        localModel.publishUpdate(CrcNotification.SHOW_REPORT, report);
    }

    public void publishLrcReport(LrcReport report) {
        localModel2.publishUpdate2(CrcNotification.SHOW_REPORT, report);
    }

    public boolean isMulticastEnabled3() {
        return multicastEnabled;
    }

    public String getMulticastAddress3() {
        return multicastAddress;
    }

    public int getDefaultMulticastPort() {
        return 8990;
    }

    /**
     * Passes 8990, the value getDefaultMulticastPort returns, as the multicast port.
     */
    public RtiSettings getRtiSettings() {
        return new RtiSettings(multicastEnabled, multicastAddress, 8990,
                heartbeatPeriod);
    }

    /**
     * Removing the endpoint means a later message on the same id gets a fresh ConnectionHandler.
     * The endpoint is notified outside the monitor.
     */
    @Override
    public void connectionLost(int connectionId, String msg) {
        Endpoint endpoint;
        synchronized (this) {
            endpoint = connections.remove(connectionId);
        }
        if (endpoint != null) {
            endpoint.notifyMessage(msg);
        }
    }

    /**
     * Creates a ConnectionHandler on the first message of a connection id. Dispatch happens after
     * the monitor is released, so one slow endpoint does not block lookups for others.
     */
    @Override
    public boolean receive(short command, int origin, int connectionId,
                           Connection2 connection, ByteBuffer request)
            throws EOFException, OutOfOrderException {
        Endpoint endpoint;
        synchronized (this) {
            endpoint = connections.get(connectionId);
            if (endpoint == null) {
                endpoint = new ConnectionHandler(this);
                connections.put(connectionId, endpoint);
            }
        }
        return endpoint.receive(command, origin, connection,
                request);
    }

    /**
     * Needs comms to be set unless "CRC.skipConnectivityCheck" is true.
     */
    public boolean checkConnectivity(String peerAdapterAddress) {
        if (Settings.getBoolean("CRC.skipConnectivityCheck")) {
            return true;
        } else {
            return comms.checkConnectivity(peerAdapterAddress);
        }
    }

    @Override
    public void notifyAdded(int element, Object any) {
        // nothing to do
    }

    @Override
    public void notifyRemoved(int element, Object any) {
        // nothing to do
    }

    @Override
    public void notifyChanged(int element, Object any) {
        // nothing to do
    }

    /**
     * Iterates the array snapshot, so removeFederation replacing the array does not disturb the
     * loop. After closing comms and publishing the offline state, reconnect starts with the fast
     * backoff schedule.
     */
    @Override
    public void boosterLost() {
        getLogger().error("", "Network", "Connection to booster has been lost", hostName, "");
        for (CentralFederation federation : federationArray) {
            removeFederation(federation);
            federation.destroy();
        }
        getLogger().info("", "Network", "Federations have been shut down", hostName, "");
        comms.close();
        comms = null;
        setOnlineState(false);
        getLogger().info("", "Network", "Comms have been shut down", hostName, "");
        getLogger().info("", "Network", "Will attempt to reconnect", hostName, "");
        scheduleReconnect(false);
    }

    /**
     * Only the first model receives the online status notification.
     */
    void setOnlineState(boolean onLine) {
        publishModelUpdate(CrcNotification.CRC_ONLINE_STATUS, onLine);
    }

    /**
     * failFirst true uses a fixed 12 s delay. Otherwise the delays grow: 1 s for the first ten
     * delays, 6 s for the next ten, then 12 s.
     */
    private void scheduleReconnect(boolean failFirst) {
        StartupTask startTask = new StartupTask();
        if (failFirst) {
            housekeeping.schedule(startTask, 0, Suppliers.ofInstance(TimeUnit.SECONDS.toMillis(12)));
        } else {
            Supplier<Long> delay = new Supplier<Long>() {
                private int count = 0;

                // count is read before incrementing, so delays 0 to 9 are 1 s and delays 10 to 19
                // are 6 s.
                public Long nextDelay() {
                    int countBefore = count;
                    count++;
                    if (countBefore < 10) {
                        return TimeUnit.SECONDS.toMillis(1); // first 10 fast
                    } else if (countBefore < 20) {
                        return TimeUnit.SECONDS.toMillis(6); // second 10 mid
                    } else {
                        return TimeUnit.SECONDS.toMillis(12);
                    }
                }

                @Override
                public Long get() {
                    return nextDelay();
                }
            };
            housekeeping.schedule(startTask, delay);
        }
    }

    private class AnnounceTask implements Runnable {
        @Override
        public void run() {
            // Properties are built before taking bonjourLock, so the federations lock is not held
            // while holding it.
            Properties bonjourProp = buildBonjourProperties();
            bonjourLock.lock();
            try {
                if (bonjour != null) {
                    announceId = bonjour.announce(getCrcPort2(), nickname,
                            bonjourProp);
                }
            } finally {
                bonjourLock.unlock();
            }
        }

    }

    private class BonjourUpdateTask implements Runnable {
        @Override
        public void run() {
            // Cleared before building properties, so a change made while this runs queues another
            // update.
            updatePending.set(false);
            Properties bonjourProp = buildBonjourProperties();
            bonjourLock.lock();
            try {
                // Skips the update until Bonjour has started and an announcement id exists. An
                // IllegalStateException from update is ignored.
                if (bonjour != null && bonjour.isStarted()
                        && announceId != -1) {
                    bonjour.update(announceId, bonjourProp);
                }
            } catch (IllegalStateException ignored) {
            } finally {
                bonjourLock.unlock();
            }
        }
    }

    /**
     * Holds only a weak reference, so the cleaner does not keep the controller alive. A watcher
     * thread prints a notice if stopAll takes more than five seconds; it does not interrupt it.
     */
    private static class CleanupTask implements Runnable {
        private final WeakReference<CrcController> controllerRef;

        private CleanupTask(CrcController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void run() {
            final CountDownLatch latch = new CountDownLatch(1);
            final CrcController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            new Thread("prti1516e: " + controller.displayName + " cleaner thread") {
                @Override
                public void run() {
                    try {
                        if (!latch.await(5, TimeUnit.SECONDS)) {
                            Debug.println("CRC cleanup not completed on time");
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            controller.stopAll();
            latch.countDown();
        }
    }

    /**
     * One attempt per run. Success cancels the periodic schedule. A FatalInitializationException
     * also cancels it and stops the host when stopOnFailure is set; other failures leave it
     * scheduled to retry.
     */
    private class StartupTask extends PeriodicTask {
        private int attempts = 0;

        @Override
        public void run() {
            try {
                attempts++;
                startDirectComms();
                cancel();
                CrcController.getLogger().info("", "Network", "RTIexec is online", hostName, "");
            } catch (FatalInitializationException e) {
                // Cannot connect. Retry not effective
                cancel();
                recordFailure(e);
                if (stopOnFailure) {
                    stopHost();
                }
            } catch (InitializationException e) {
                // Cannot connect. Retry.
                recordFailure(e);
            } catch (IllegalArgumentException e) {
                recordFailure(e);
            } catch (RTIinternalError e) {
                recordFailure(e);
            }
        }

        /**
         * Reports attempts 1, 11, 21 and so on, so steady retrying does not flood the host and the
         * log.
         */
        private void recordFailure(Throwable e) {
            if (attempts % 10 == 1) {
                reportConnectFailure(e);
            }
        }
    }

    /**
     * The host gets the raw message. The event log gets the message looked up through MessageUtil
     * with a "crc!!" prefix.
     */
    private void reportConnectFailure(Throwable e) {
        host.onError(e.getMessage());
        getLogger().warning(
                "",
                "Network",
                "Connect failed: "
                        + MessageUtil.format("crc!!" + e.getMessage()),
                hostName, "");
    }

    /**
     * Logged at warning level in the Network category, with hostName as the host.
     */
    private void logError(String errorMsg) {
        getLogger().warning(
                "",
                "Network",
                errorMsg,
                hostName, "");
    }
}
