/*
 * Runs the central coordinator for HLA federation executions. It loads layered settings, opens a
 * network link (direct, or through a booster node), announces itself over Bonjour and exposes two
 * observable models to local, RMI and web GUIs. It also keeps the registry of federations and
 * performs per-federation operations such as object registration, publication and class
 * reservation. Federations live in a map guarded by federationsLock, and every change is mirrored
 * into a volatile array snapshot that readers iterate without locking. start() must run first: it
 * sets the owner, settings, connection and housekeeping that later calls rely on. Incoming packets
 * flow through receive() to one dispatcher per serial id.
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
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import internal.se.pitch.modfom.JaxbHelper;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.browse.Browsable;
import se.zalvivex.prti1516e.browse.BrowseEntry;
import se.zalvivex.prti1516e.collections.ObservableCollection;
import se.zalvivex.prti1516e.comm.Comm;
import se.zalvivex.prti1516e.comm.CommLink;
import se.zalvivex.prti1516e.comm.CommListener;
import se.zalvivex.prti1516e.comm.HcsComm;
import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.FederateInfo;
import se.zalvivex.prti1516e.common.FederationStats;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.HomeDirCopier;
import se.zalvivex.prti1516e.config.LicenseManager;
import se.zalvivex.prti1516e.config.RtiSettings;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.crc.authorization.AuthorizationClient;
import se.zalvivex.prti1516e.crc.authorization.AuthorizationRequest;
import se.zalvivex.prti1516e.crc.authorization.PendingAuthorization;
import se.zalvivex.prti1516e.crc.inspection.BaseInspectionElement;
import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.fdd.lexicon.FreshGenerator;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.flowcontrol.FlowLog;
import se.zalvivex.prti1516e.flowcontrol.LogSink;
import se.zalvivex.prti1516e.flowcontrol.Task;
import se.zalvivex.prti1516e.flowcontrol.TaskScheduler;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.connection.PacketDispatcher;
import se.zalvivex.prti1516e.connection.PortRestriction;
import se.zalvivex.prti1516e.log.EventLog;
import se.zalvivex.prti1516e.log.EventLogger;
import se.zalvivex.prti1516e.log.LogListener;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportEvent;
import se.zalvivex.prti1516e.model.StringRequest;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.model2.LrcReport;
import se.zalvivex.prti1516e.model2.ModelCRC2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.UpdateNotification2;
import se.zalvivex.prti1516e.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516e.util.CleaningManager;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.Diagnostics;
import se.zalvivex.prti1516e.util.InitializationException;
import se.zalvivex.prti1516e.util.IoUtils;
import se.zalvivex.prti1516e.util.Result;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.logging.LogTarget;
import se.zalvivex.prti1516e.util.logging.NullLogTarget;
import se.zalvivex.prti1516e.util.logging.RotatingFileLog;
import se.zalvivex.prti1516e.util.network.ComboAddress;
import se.zalvivex.prti1516e.util.network.NetworkAdapters;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;
import se.zalvivex.prti1516e.util.system.SystemInfo;
import se.zalvivex.prti1516e.webGui.protocol.WebGuiService;
import se.zalvivex.prti1516e.webgui.WebGuiRequestHandler;
import se.zalvivex.prti1516e.webgui.WebGuiServiceImpl;
import se.zalvivex.prti1516e.webgui.connection.WebGuiConnection;

/**
 * Process-wide singleton obtained through getInstance. It receives packets and booster-loss
 * callbacks as a CommListener and receives its own logger's events as a LogListener. As a
 * Browsable it exposes federations as named children. The field state holds 1 while stopped and 2
 * while running.
 */
@SuppressWarnings("unchecked")
public class CentralRtiComponent implements CommListener, LogListener, Browsable {
   /**
    * Default only; loadSettings overwrites it from CRC.port before startComm passes it as both
    * ports of the direct HcsComm link.
    */
   private int port = 8989;

   /**
    * Collects every LogEvent passed to onLogEvent, and both models hand out this same collection
    * as their event log.
    */
   private final EventLog eventLog = EventLog.create();
   private String savePath;
   /**
    * Starts as a sink that discards writes. loadSettings logs before initEventLog replaces it, so
    * that first message reaches eventLog but no file.
    */
   private LogTarget logSink = new NullLogTarget();

   /**
    * Code takes this Guard's monitor with synchronized blocks, so anyone holding
    * getFederationsGuard() can block federation lookups and changes.
    */
   private final Guard federationsLock = new Guard("Federations lock");
   /**
    * Keyed by federation execution name; every put or remove is followed by refreshFederations so
    * the array snapshot matches.
    */
   @GuardedBy("_federationsLock") private final Map<String, CentralFederation> federations;
   /**
    * Snapshot rebuilt under federationsLock after each change. Readers copy the volatile reference
    * once and iterate a complete array, which may lag a concurrent change by one update.
    */
   private volatile CentralFederation[] federationArray = new CentralFederation[0];

   /**
    * Read from se.zalvivex.prti1516e.authorizedJoin in loadSettings; while false, authorizeJoin
    * grants every join without asking clients.
    */
   private boolean authorizedJoin;
   /**
    * The first pending authorization gets id 1 and each later one the next integer, so ids handed
    * to clients stay distinct.
    */
   private final AtomicInteger requestIds = new AtomicInteger(1);
   /**
    * Requests remain here until cancelled or completed by id, or until a new request from the same
    * federate id replaces them; a timed-out wait leaves its request in place.
    */
   @GuardedBy("_requests")
   private final List<PendingAuthorization> requests = Lists.newArrayList();
   /**
    * Guarded by its own monitor; notifyAuthorizationClients copies it first so client callbacks
    * run without this lock held.
    */
   @GuardedBy("_authorizationClients")
   private final Set<AuthorizationClient> authorizationClients = Sets.newHashSet();

   /**
    * Built in the constructor with a reference to this component and its logger; getCrcStaticInfo
    * reads its start time.
    */
   public final CentralFederationManager statistics;
   final ReflectHandler reflectHandler;
   final AttributeUpdater attributeUpdater;

   /**
    * Remote communication.
    */
   private CommLink connection;
   /**
    * Assigned only by start, so releaseOwner and the models' shutdown need start to have run
    * first.
    */
   private CrcOwner owner;
   protected ProtocolHandler protocolHandler;
   /**
    * Replaced in start from CRC.enable.bonjour after the Bonjour initializer thread has already
    * run.
    */
   private boolean bonjourEnabled = true;
   /**
    * Serializes the initializer thread, announcer, updater and closeBonjour on the bonjour and
    * bonjourServiceId fields.
    */
   private final Lock bonjourLock = new ReentrantLock();
   private Bonjour bonjour;
   private final int guiPort = 8080;
   private volatile String nickname = "CRC";
   /**
    * Stays -1 until an announcement returns an id; BonjourUpdater skips updates while it is -1.
    */
   private int bonjourServiceId = -1;
   /**
    * A single worker thread runs announcements and updates one at a time in submission order;
    * cleanup2 shuts it down.
    */
   private ExecutorService executor = Executors.newSingleThreadExecutor(
         new ThreadFactory() {
            private final ThreadFactory factory = Executors.defaultThreadFactory();
            @Override public Thread newThread(final Runnable runnable) {
               Thread thread = factory.newThread(runnable);
               thread.setName("prti1516e: Bonjour thread");
               return thread;
            }
         });
   /**
    * Coalesces update requests: only a false-to-true switch submits a BonjourUpdater, and the
    * updater clears the flag before building its properties so later changes schedule another run.
    */
   private AtomicBoolean updateScheduled = new AtomicBoolean(false);

   /**
    * 1 means not running and 2 means running; start sets 2 and cleanup2 sets it back to 1.
    */
   private int state = 1;
   /**
    * The identity hash is padded to eight hex digits, for example CRC[0x0012abcd]. It names
    * threads and is passed as the identity of the direct link.
    */
   private String identity = String.format("CRC[0x%08x]", System.identityHashCode(this));
   /**
    * One dispatcher per serial id, accessed only under this object's monitor in receive and
    * reportError.
    */
   private final Map<Integer, PacketDispatcher> pendingConnections = Maps.newHashMap();
   /**
    * Set when CRC.network.mode is exactly "booster"; it selects the booster branch of startComm
    * and changes what the settings text shows.
    */
   private boolean boosterMode;
   private String boosterAddress;
   private String boosterNickname;
   /**
    * Replaced by createBoosterView on each booster connect and closed by cleanup2.
    */
   private WebGuiConnection boosterWebView = null;

   /**
    * Web GUI.
    */
   protected WebGuiRequestHandler webGui;

   /**
    * Read in startHeartbeat and handed to federates through getRtiSettings.
    */
   protected long heartbeatPeriod;

   private Set<Inspection> inspections = Sets.newHashSet();
   private String settingsFile;

   /**
    * These four fields come from CRC.eventLog.* settings in loadSettings and are consumed once by
    * initEventLog.
    */
   protected boolean eventLogEnabled;
   protected String eventLogDirectory;
   protected int eventLogFilesToKeep;
   protected int eventLogMaxFileSizeMb;
   /**
    * Holds the rotating log's name, or null when file logging is disabled or could not be opened.
    */
   private String eventLogFile;

   /**
    * Asks the owner to shut down.
    */
   public void releaseOwner() {
      // owner is set only in start, so this call needs start to have run first.
      owner.shutdown();
   }

   /** @return true if the CRC is running (and false otherwise) */
   public boolean isRunning() { return state == 2; }

   /**
    * Loads a log properties file using the java log API.
    */
   public static void configureLogging() {
      // The stream is opened only when the file exists, so the finally block closes it only in
      // that case.
      InputStream inputStream = null;
      try {
         // The settings directory defaults to a prti1516e folder under the user's home unless the
         // settings.dir setting names another.
         String homeDir = SystemInfo.USER_HOME;
         String prtiDir = homeDir + File.separator + "prti1516e";
         String settingsDir = Settings.getProperty ("settings.dir", prtiDir);
         File logPropertiesFile = new File (settingsDir, "logging.properties");
         // Without a logging.properties file, the se.zalvivex.prti1516e loggers stay switched off.
         Logger.getLogger("se.zalvivex.prti1516e").setLevel(Level.OFF);
         // readConfiguration resets the log manager, so levels then come from the file rather than
         // from the OFF set above.
         if (logPropertiesFile.exists()) {
            // Load log properties from file
            inputStream = new FileInputStream(logPropertiesFile);
            LogManager.getLogManager().readConfiguration (inputStream);
         }
      } catch (IOException e) {
         // Failures are printed, never thrown, so callers cannot tell whether the file was
         // applied.
         e.printStackTrace();
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Reads the volatile snapshot once, so the array length and the loop agree even if federations
    * change during the call.
    */
   public FederationExecutionInformation[] getFederationInformation() {
      CentralFederation[] feds = federationArray;
      FederationExecutionInformation[] result = new FederationExecutionInformation[feds.length];
      int index = 0;
      for (CentralFederation federation : feds) {
         result[index++] = new FederationExecutionInformation(federation.getFederationName(), federation.getTimeFactoryName());
      }
      return result;
   }

   /**
    * Asks the authorization clients whether a federate may join.
    *
    * @return the decision, or null if no decision was made in time
    */
   public Boolean authorizeJoin(final int federateId,
                                final String federate,
                                final String federationExecutionName,
                                final String fomUrls,
                                final String time) throws InterruptedException {
      // With authorization off, every join is granted at once and no client is notified.
      if (!authorizedJoin) { return true; }
      PendingAuthorization request;
      // Lookup and insertion share one lock, so concurrent identical requests share one
      // PendingAuthorization and clients are asked once.
      synchronized (requests) {
         request = findRequest(federate, federationExecutionName, fomUrls, time);
         if (request == null) {
            final int id = requestIds.getAndIncrement();
            final AuthorizationRequest info = new AuthorizationRequest(federateId, id, federate, federationExecutionName, fomUrls, time);
            request = new PendingAuthorization(info);
            // Earlier requests of the same federate id are dropped before the new one is added;
            // removeRequestsOf does not cancel or complete them.
            removeRequestsOf(federateId);
            requests.add(request);
            // Clients are called synchronously while the requests lock is still held.
            notifyAuthorizationClients(info);
         }
      }
      // Waiting happens outside the lock. When await reports that 20 seconds passed, the caller
      // gets null instead of a decision.
      if (request.await(20, TimeUnit.SECONDS)) {
         return request.getResult();
      } else {
         return null;
      }
   }

   /**
    * Returns the first match in insertion order, or null. The lock is reentrant, so the nested
    * call from authorizeJoin does not block.
    */
   private PendingAuthorization findRequest(final String federate, final String federationExecutionName, final String fomUrls, final String time) {
      synchronized (requests) {
         for (PendingAuthorization request : requests) {
            if (request.getRequest().matches(federate, federationExecutionName, fomUrls, time)) {
               return request;
            }
         }
         return null;
      }
   }

   /**
    * Ids come from requestIds, so at most one entry matches; null means the id is unknown or
    * already removed.
    */
   private PendingAuthorization removeRequest(final int id) {
      synchronized (requests) {
         for (Iterator<PendingAuthorization> it = requests.iterator(); it.hasNext(); ) {
            PendingAuthorization request = it.next();
            if (request.getRequest().getRequestId() == id) {
               it.remove();
               return request;
            }
         }
         return null;
      }
   }

   /**
    * Removes every request of the federate, not only the first, without signalling any thread
    * waiting on them.
    */
   public void removeRequestsOf(final int id) {
      synchronized (requests) {
         for (Iterator<PendingAuthorization> it = requests.iterator(); it.hasNext(); ) {
            PendingAuthorization request = it.next();
            if (request.getRequest().getFederateId() == id) {
               it.remove();
            }
         }
      }
   }

   /**
    * A set, so adding the same client twice registers it once.
    */
   public void addAuthorizationClient(AuthorizationClient client) {
      synchronized (authorizationClients) {
         authorizationClients.add(client);
      }
   }

   private void notifyAuthorizationClients(AuthorizationRequest info) {
      final AuthorizationClient[] clients;
      synchronized (authorizationClients) {
         clients = authorizationClients.toArray(new AuthorizationClient[authorizationClients.size()]);
      }
      for (AuthorizationClient client : clients) {
         client.onRequest(info);
      }
   }

   /**
    * The copy is taken under the lock, so callers iterate without holding it and later changes do
    * not affect the list they got.
    */
   public ImmutableList<PendingAuthorization> getRequests() {
      synchronized (requests) {
         return ImmutableList.copyOf(requests);
      }
   }

   /**
    * Unknown or already handled ids are ignored, as in completeRequest.
    */
   public void cancelRequest(final int id) {
      PendingAuthorization removed = removeRequest(id);
      if (removed != null) { removed.cancel(); }
   }

   public void completeRequest(final int id) {
      PendingAuthorization removed = removeRequest(id);
      if (removed != null) { removed.complete(); }
   }

   public String getNickname() {
      return nickname;
   }

   /**
    * The in-process model read by local GUIs and served over RMI. Its getters read the outer
    * component's fields live, and observers receive UpdateNotification objects.
    */
   class CrcModel extends Observable implements ModelCRC {
      @Override public boolean isLocalModel() { return true; }

      @Override
      public boolean isExplorationEdition() {
         // Only the Limited edition counts as the exploration edition.
         if (LicenseManager.edition == Edition.Limited) { return true; }
         return false;
      }

      @Override public ModelFederation[] getFederations() {
         // Uses the same lock-free snapshot as the outer class, so the result reflects one
         // consistent set of federations.
         CentralFederation[] federations = CentralRtiComponent.this.federationArray;
         ModelFederation[] result = new ModelFederation[federations.length];
         int index = 0;
         for (CentralFederation federation : federations) {
            result[index++] = federation.getModelFederation();
         }
         return result;
      }

      @Override public String getSettingsAsText() {

         // Retrieve all information (local values or live ones)
         boolean useMulticast = multicastEnabled;
         // location is a comma-separated list of prefixed entries, built by the connection in
         // startComm, and empty before that.
         String crcAdapter = location;

         String tcpAdapter = "";
         String hostAdapter = "";
         String addressAdapter = "";

         // Find the adapters on which the CRC is listening (set in CRC settings, when starting the CRC)
         String[] adaptersList = crcAdapter.split(",");
         // Entries are matched by case-insensitive prefix, and a later entry with the same prefix
         // overwrites an earlier one.
         for (int i = 0; i < adaptersList.length; ++i) {
            if (adaptersList[i].toLowerCase().startsWith("tcp")) {
               tcpAdapter = adaptersList[i];
            } else if (adaptersList[i].toLowerCase().startsWith("host")) {
               hostAdapter = adaptersList[i];
            } else if (adaptersList[i].toLowerCase().startsWith("address")) {
               addressAdapter = adaptersList[i];
            }
         }

         // Extract the address (if)
         String address = addressAdapter;
         if (address.toLowerCase().startsWith("address")) {
            address = address.substring(8);
            int index = address.indexOf("/");
            if (index > -1) {
               address = address.substring(0, index);
            }
            address = address.replaceAll(";", "  ");
         }

         String crcInfo = tcpAdapter + "\n  " + hostAdapter + "\n  " + addressAdapter;
         String crcPort = "" + port;
         String crcAddress = address;
         String multicastAddress = CentralRtiComponent.this.multicastAddress;
         String multicastPort = "" + CentralRtiComponent.this.multicastPort;

         // Booster mode has no direct port or multicast values to show, so dashes are shown, and a
         // null crcInfo suppresses the parenthesised adapter line.
         if (boosterMode) {
            crcAddress = "'" + getCrcNickname() + "'";
            crcInfo = null;
            crcPort = " - ";
            multicastAddress = " - ";
            multicastPort = " - ";
         }

         // The heartbeat and save-path values below come from this property snapshot, not from the
         // fields set in loadSettings or startHeartbeat.
         Properties settings = Settings.asProperties();

         // Network information
         String networkMode = "DIRECT";
         if (boosterMode) { networkMode = "BOOSTER - through booster at " + boosterAddress; }

         // Save path
         String savePath = settings.getProperty("CRC.save-path", "c:\\savepath");

         // Heartbeat information
         boolean heartbeatEnabled =
                Boolean.parseBoolean(settings.getProperty("CRC.heartbeat.enable", "false"));
         // parseInt throws NumberFormatException if the interval setting is not a whole number, so
         // the whole text fails.
         final int heartbeatRate =
                Integer.parseInt(settings.getProperty("CRC.heartbeat.interval", "0"));
         String heartbeatBehavior = settings.getProperty("CRC.heartbeat.action", "ignore");

         StringBuffer info = new StringBuffer();

         info.append("Settings file: " + settingsFile + "\n\n");
         info.append("Networking mode: " + networkMode + "\n");

         // Multicast/Best-effort
         String message = "Peer-to-peer\n";
         if (useMulticast) { message = "Multicast\n"; }
         info.append("Method for best-effort: " + message);

         // CRC information
         info.append("CRC address: " + crcAddress + "\n");
         info.append("CRC port: " + crcPort + "\n");
         if (crcInfo != null && !crcInfo.trim().isEmpty()) {
            info.append("( " + crcInfo + " )\n\n");
         }

         // Multicast information
         info.append("Multicast address: " + multicastAddress  + "\n");
         info.append("Multicast port: " + multicastPort + "\n\n");

         // Save path information
         info.append("Save path: " + savePath + "\n");

         // Heartbeat information
         if (!heartbeatEnabled) {
            info.append("Heartbeat disabled");
         } else {
            info.append("Heartbeat interval " + heartbeatRate + "s, ");
            // Any action other than the exact string "ignore" is described as resigning.
            if (heartbeatBehavior.equals("ignore")) {
               info.append("warn if missed heartbeat");
            } else {
               info.append("resign after 3 missed heartbeats");
            }
         }

         return info.toString();
      }

      @Override public String getCrcAdapter() { return location; }

      @Override public int getCrcPort() { return getPort(); }

      @Override public boolean isOnline() { return isOnline2(); }

      @Override public boolean isMulticastEnabled() { return multicastEnabled; }

      @Override public String getMulticastAddress() { return multicastAddress; }

      @Override public int getMulticastPort() { return multicastPort; }

      @Override public String[] getAvailableAdapters() {
         try {
            // The returned host is discarded; the call lets an UnknownHostException end the method
            // with null.
            NetworkAdapters.getLocalHost();
            final InetAddress[] adapters = NetworkAdapters.getLocalAddresses();
            List<String> list = new ArrayList<String>();
            list.add("All");
            for (InetAddress a : adapters) {
               if (!a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
                  list.add(a.getHostAddress());
               }
            }
            return list.toArray(new String[list.size()]);
         } catch (UnknownHostException e) {
            e.printStackTrace();
         }
         return null;
      }

      /**
       * Both this and getSystemProperties return Settings.asProperties(), not the JVM system
       * properties.
       */
      @Override public Properties getSettings() { return Settings.asProperties(); }

      @Override public ObservableCollection<LogEvent> getEventLog() { return eventLog; }

      @Override public String getEventLogFile() { return eventLogFile; }

      /**
       * Passes the data on to the model observers.
       *
       * @param id     the object type
       * @param object the object
       */
      void fireUpdate(final int id, final Object object) {
         // Wraps the payload in an UpdateNotification with the given type id before delivery.
         fireNotification(UpdateNotification.create(id, object));
      }

      void fireNotification(final UpdateNotification notification) {
         // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
         // the flag after notifying, so each notification needs its own setChanged.
         setChanged();
         notifyObservers(notification);
      }

      @Override public void addObserver(final Observer observer) {
         super.addObserver(observer);
      }

      @Override public void deleteObserver(final Observer observer) {
         super.deleteObserver(observer);
      }

      @Override public TraceFlags getTraceFlags(final String federationName, final Integer federateId) {
         findFederation(federationName).getFederate(federateId);
         return null;
      }

      @Override public String getVersion() {
         return Version.getLongVersion();
      }

      @Override public String getVersionAndBuild() {
         return Version.getVersionAndBuild();
      }

      @Override public void shutdown() {
         // Delegates to the owner, which start supplied.
         releaseOwner();
      }

      @Override public Properties getSystemProperties() {
         return Settings.asProperties();
      }

      @Override public void cleanup() { }

      @Override public String getCrcNickname() { return nickname; }

      @Override public CrcStaticInfo getCrcStaticInfo() {
         // location is passed both as the location and as the adapter, since getCrcAdapter returns
         // the same field.
         return new CrcStaticInfo(getVersion(),
               LicenseManager.getEdition(),
               getCrcNickname(),
               location,
               getCrcAdapter(),
               multicastEnabled,
               multicastAddress,
               multicastPort,
               getAvailableAdapters(),
               getSettings(),
               getSystemProperties(),
               statistics.getStartTime(),
               boosterMode,
               boosterAddress,
               boosterNickname,
               getEventLogFile());
      }
   }

   /**
    * The second model, passed to the WebGuiRequestHandler in start. It publishes ModelFederation2
    * views and UpdateNotification2 events, including LRC reports.
    */
   class CrcModel2 extends Observable implements ModelCRC2 {
      @Override public ModelFederation2[] getFederations() {
         CentralFederation[] federations = CentralRtiComponent.this.federationArray;
         ModelFederation2[] result = new ModelFederation2[federations.length];
         int index = 0;
         for (CentralFederation federation : federations) {
            result[index++] = federation.getModelFederation2();
         }
         return result;
      }

      public String[] getLocalAddresses() {
         try {
            // As in CrcModel, the host lookup only lets UnknownHostException turn the result into
            // null.
            NetworkAdapters.getLocalHost();
            final InetAddress[] adapters = NetworkAdapters.getLocalAddresses();
            List<String> list = new ArrayList<String>();
            list.add("All");
            for (InetAddress a : adapters) {
               if (!a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
                  list.add(a.getHostAddress());
               }
            }
            return list.toArray(new String[list.size()]);
         } catch (UnknownHostException e) {
            e.printStackTrace();
         }
         return null;
      }

      @Override public ObservableCollection<LogEvent> getEventLog() { return eventLog; }

      /**
       * Passes the data on to the model observers.
       *
       * @param id     the object type
       * @param object the object
       */
      void fireUpdate(final int id, final Object object) {
         // Same flow as CrcModel.fireUpdate, but with UpdateNotification2 for ModelCRC2 observers.
         fireNotification(UpdateNotification2.create(id, object));
      }

      void fireNotification(final UpdateNotification2 notification) {
         setChanged();
         notifyObservers(notification);
      }

      @Override public void addObserver(final Observer observer) {
         super.addObserver(observer);
      }

      @Override public void deleteObserver(final Observer observer) {
         super.deleteObserver(observer);
      }

      @Override public CrcStaticInfo getCrcStaticInfo() {
         // Builds the same shape of snapshot as CrcModel, reading Settings and fields directly
         // instead of its own getters.
         return new CrcStaticInfo(Version.getLongVersion(),
               LicenseManager.getEdition(),
               nickname,
               location,
               location,
               multicastEnabled,
               multicastAddress,
               multicastPort,
               getLocalAddresses(),
               Settings.asProperties(),
               Settings.asProperties(),
               statistics.getStartTime(),
               boosterMode,
               boosterAddress,
               boosterNickname,
               CentralRtiComponent.this.getEventLogFileName());
      }
   }

   /**
    * Field initializers run before the constructor body, so both models exist before any listener
    * can fire.
    */
   private CrcModel localModel = new CrcModel();
   private RemoteGuiService remoteGuiService;
   private CrcModel2 localModel2 = new CrcModel2();
   private WebGuiService webGuiService;
   /**
    * Assigned only inside the synchronized getInstance.
    */
   private static CentralRtiComponent instance = null;
   private String location = "";
   /**
    * The value of the "host" entry in location, or "Unknown"; it is the host column of log events
    * and stays empty before startComm.
    */
   private String localHost = "";
   private boolean multicastEnabled;
   private String multicastAddress;
   private int multicastPort;
   private EventLogger logger;
   private TaskScheduler housekeeper;
   /**
    * Set in startHeartbeat, where 0 means disabled. checkHeartbeats divides by it and runs only
    * when it is non-zero, because the task is scheduled only then.
    */
   private long heartbeatIntervalSeconds = 3;

   /**
    * Properties are built before bonjourLock is taken, so this task never holds federationsLock
    * and bonjourLock together.
    */
   private class BonjourAnnouncer implements Runnable {

      @Override public void run() {
         Properties prop = buildBonjourProperties();
         bonjourLock.lock();
         try {
            final Bonjour b = bonjour;
            // bonjour is null after closeBonjour, so a late announcement does nothing.
            if (b != null) {
               bonjourServiceId = b.announce(getPort(), nickname, prop);
            }
         } finally {
            bonjourLock.unlock();
         }
      }
   }

   private class BonjourUpdater implements Runnable {

      @Override public void run() {
         // Cleared first, so a federation change made while this run builds its properties
         // schedules one more update.
         updateScheduled.set(false);
         final Properties p = buildBonjourProperties();
         bonjourLock.lock();
         try {
            final Bonjour b = bonjour;
            // Skips updates until the instance is started and an announcement has produced a
            // service id.
            if (b != null && b.isStarted() && bonjourServiceId != -1) {
               b.update(bonjourServiceId, p);
            }
         } catch (IllegalStateException e) {
            // Ignore this exception, the Bonjour instance has been closed.
         } finally {
            bonjourLock.unlock();
         }
      }
   }

   /**
    * Lazy and synchronized, so concurrent first callers share one instance; getLogger also goes
    * through here.
    */
   public static synchronized CentralRtiComponent getInstance() {
      if (instance == null) {
         instance = new CentralRtiComponent();
      }
      return instance;
   }

   /**
    * Private, so getInstance is the only way to create the component.
    */
   private CentralRtiComponent() {
      logger = EventLogger.create("CRC");
      // Registering as listener routes every logger event into onLogEvent, and from there into
      // eventLog and the log file.
      logger.addListener(this);
      housekeeper = new TaskScheduler("prti1516e: " + identity + " housekeeping", true);
      // federations must exist before statistics and the handlers, which receive this partly built
      // component.
      federations = Maps.newHashMap();
      final Date start = new Date();
      statistics = new CentralFederationManager(this, logger, start);
      reflectHandler = new ReflectHandler(this);
      attributeUpdater = new AttributeUpdater(this);
   }

   private void startRemoteGui() {
      try{
         // The remote and web GUI services share this port setting, defaulting to 0.
         int guiPort = Integer.parseInt(Settings.getProperty("prti1516e.remoteGui.port", "0"));
         try {
            remoteGuiService = new RemoteGuiServiceImpl(guiPort, this, localModel);
         } catch (RemoteException e) {
            e.printStackTrace();
            // This RuntimeException, like the one below, is caught by the outer catch, so start
            // goes on without a remote GUI.
            throw new RuntimeException("Cannot initialize remote GUI");
         }
         try {
            webGuiService = new WebGuiServiceImpl(guiPort, webGui);
         } catch (RemoteException e) {
            e.printStackTrace();
            throw new RuntimeException("Cannot initialize remote GUI");
         }
         final Registry registry;
         // Binds either into an existing registry at the configured host and port or into a new
         // one created locally on the port.
         if (Settings.getBoolean("prti1516e.rmi.useExternalRegistry")){
            String registryHost = Settings.getProperty("prti1516e.rmi.registry.hostname", "localhost");
            int registryPort = Integer.parseInt(Settings.getProperty("prti1516e.rmi.registry.port", "1099"));
            registry = LocateRegistry.getRegistry(registryHost, registryPort);
         } else {
            int registryPort = Integer.parseInt(Settings.getProperty("prti1516e.rmi.registry.port", "1099"));
            registry = LocateRegistry.createRegistry(registryPort);
         }
         // Binding a name already present throws, which the outer catch reports on standard
         // output.
         registry.bind("RemoteGuiService", remoteGuiService);
         registry.bind("WebGuiService", webGuiService);
      } catch (Exception e){
         System.out.println( "Remote GUI Model registration failed: " + e.getLocalizedMessage() );
      }
   }

   private void createBoosterView(String booster, String nickname) {
      // Closes any earlier view, so reconnecting after a booster loss does not leave the old view
      // open.
      if (boosterWebView != null) {
         boosterWebView.close();
      }
      boosterWebView = new WebGuiConnection(booster, nickname + ".WebView", webGui);
   }

   /**
    * Starts the CRC. Note that this method blocks the thread where it's called from.
    *
    * @param owner       The owner of the central RTI component
    * @param isSilent    Indicates whether the settings loading should be silent
    * @param startNow    indicates if the CRC should be started directly or not
    */
   public void start(final CrcOwner owner, final boolean isSilent, final boolean startNow) throws RTIinternalError {
      // Returns at once while running, so a second start has no effect.
      if (state == 2) { return; } // already started
      // The cleaner holds only a weak reference, so registering it does not keep the component
      // reachable.
      CleaningManager.addPhantomCleaner(this, new CleanupTask(this));
      this.owner = owner;
      // Settings must load first: initEventLog and the rest of start read fields and properties
      // set here.
      loadSettings(isSilent);
      initEventLog();

      // Run time consuming initializations on separate threads to speed up the startup
      Thread bonThread = startBonjourInitializer();
      // Bonjour and JAXB setup run on their own threads. Bonjour is joined before announcing and
      // JAXB at the very end, so start returns only after both finish.
      Thread jaxbThread = startJaxbInitializer();

      // Schema verification for loaded FOMs follows CRC.verifySchema.
      FomLoader2.setVerifySchema(Settings.getProperty("CRC.verifySchema", true));

      // Flow-control tuning messages go to the CRC logger as warnings.
      FlowLog.setSink(new LogSink() {

         @Override public void log(final String msg) {
            logger.warning("", "Tuning", msg, localHost, "");
         }
      });

      // Created before connecting, because the booster branch of startComm passes webGui to its
      // view, and before startRemoteGui uses it.
      webGui = new WebGuiRequestHandler(localModel2);
      // When true, failures propagate to the caller; otherwise a ConnectTask makes the first
      // attempt at once and retries every 12 seconds until startComm succeeds.
      if (startNow) {
         startComm();
      } else {
         scheduleConnect(true);
      }
      try {
         // Waiting here ensures the bonjour field is assigned before announceBonjour queues its
         // work.
         bonThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      // The remote GUI starts unless se.zalvivex.prti1516e.disableRemoteGui is true.
      boolean startRemoteGui =
            !Settings.getBoolean("se.zalvivex.prti1516e.disableRemoteGui");
      if (startRemoteGui) { startRemoteGui(); }

      // Nickname and Bonjour switch are read only now, so the announcement uses the configured
      // nickname.
      bonjourEnabled = Settings.getProperty("CRC.enable.bonjour", true);
      nickname = Settings.getProperty("CRC.nickname", "CRC");
      announceBonjour();
      // Set before the heartbeat starts; cleanup2 acts only while state is 2.
      state = 2;

      startHeartbeat();

      try {
         // Interruption is printed and ignored, so start still returns normally.
         jaxbThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   private void startComm() throws RTIinternalError {
      // With "All", or when the adapter lookup throws SocketException, crcAddress stays null and
      // no specific adapter is passed to the link.
      final String adapterName = Settings.getProperty("CRC.adapter", "All");
      String crcAdapter = "All";
      InetAddress crcAddress = null;

      // Specified adapter is taken into account only if it isn't "All"
      // Otherwise, the CRC will listen to all available adapters
      if (!adapterName.equalsIgnoreCase("All")) {
         // Find the IP address matching the adapter name
         try {
            // A failed Result stops the start with RTIinternalError, which ConnectTask treats as a
            // retryable failure.
            final Result res = NetworkAdapters.getAdapterAddress(adapterName);
            if (res.isFailure()) {
               String message = res.getMessage();
               throw new RTIinternalError(message);
            }
            crcAddress = (InetAddress) res.getValue();
            crcAdapter = crcAddress.getHostAddress();
         } catch (SocketException e) {
            // Fall back to listening on all adapters.
         }
      }

      String hostAddress = null;
      try {
         // Failure here is always fatal for this attempt, in both booster and direct mode.
         hostAddress = NetworkAdapters.getLocalHost().getHostAddress();
      } catch (UnknownHostException e2) {
         throw new RTIinternalError("cannot.get.localhost", e2);
      }

      // First check if we should work in booster mode
      if (boosterMode) {
         // Kept outside the try so the failure message can name the server.
         String boosterServer = null;
         try {
            // Booster information
            final String boosterAddress = Settings.getProperty("CRC.booster.address", hostAddress);
            final String boosterPort = Settings.getProperty("CRC.booster.port", "8688");
            final String crcName = Settings.getProperty("CRC.nickname", "CRC");
            final String crcDescription = Settings.getProperty("CRC.description", Version.getFullVersion());

            // Additional data, details that can help to identify the CRC
            Properties props = new Properties();
            props.setProperty("Version", Version.getFullVersion());
            props.setProperty("ProtocolVersion", Version.getProtocolVersion());
            props.setProperty("Nickname", crcName);
            props.setProperty("VmOptions", SystemInfo.getVmOptions());

            boosterServer = boosterAddress + ":" + boosterPort;
            Comm.BoosterNode node = Comm.connectBooster(crcAdapter, 0, boosterServer, crcName);
            // The link is built on the node returned by the booster and carries the extra
            // identifying properties set above.
            connection = new Comm(node.getNode(), this, crcName, crcDescription, props, 1);
            // The field takes the address reported by the node, not the local configured value,
            // and the settings text and static info show it.
            this.boosterAddress = node.getAddress();
            boosterNickname = crcName;

            // Create the local booster webview.
            createBoosterView(this.boosterAddress, crcName);
         } catch (IOException e) {
            // Parts are joined with "||", and ConnectTask adds a prefix before localizing the
            // message.
            throw new InitializationException("cannot.connect.to.booster||" + boosterServer + "||" + e.getMessage(), e);
         }
      } else {
         try {
            // Direct mode uses the configured port for both port arguments and this CRC's identity
            // string.
            connection =
                  new HcsComm(this, crcAddress, port, port, PortRestriction.All, -1, -1, identity, String.valueOf(port), true);
         } catch (IOException e) {
            // Becomes IllegalArgumentException, which ConnectTask catches, so direct-mode bind
            // failures are retried.
            throw new IllegalArgumentException("Cannot start CRC (909101101)", e);
         }
      }
      // location and localHost are refreshed on every successful connect, including reconnects
      // after a booster loss.
      location = connection.getLocation();
      final ComboAddress.Entry hostEntry = new ComboAddress(location).getEntry("host");
      if (hostEntry != null) { localHost = hostEntry.getValue(); } else { localHost = "Unknown"; }
      // A new protocol handler wraps each new connection; checkFederates sends federate status
      // through it.
      protocolHandler = new ProtocolHandler(connection);
      connection.start();
      // Models are told the link is up (notification type 14) only after the connection has
      // started.
      notifyState(true);

      logOperating();
   }

   private void logOperating() {
      // Write various diagnostic information to the screen.
      Log.info("CRC operating on " + location);
      getLogger().info("", "Network", "CRC operating on " + location, localHost, "");
      if (multicastEnabled) {
         Log.info("Multicast is enabled using address " + multicastAddress + ", port " + multicastPort);
         getLogger().info("", "Network",
               "Multicast is enabled using address " + multicastAddress + ", port " + multicastPort, localHost, "");
      } else {
         Log.info("Multicast is disabled");
         getLogger().info("", "Network", "Multicast is disabled", localHost, "");
      }
   }

   /**
    * True once a connection object is assigned; flush sets it back to null when the booster link
    * is lost.
    */
   public boolean isOnline2() {
      return connection != null;
   }

   private Thread startJaxbInitializer() {
      final Thread thread = new Thread("prti1516e: " + identity + " JAXB Initializer") {
         @Override public void run() {
            try {
               // A JAXBException is printed and the thread ends normally, so start's join still
               // returns.
               JaxbHelper.initialize();
            } catch (JAXBException e) {
               e.printStackTrace();
            }
         }
      };
      thread.start();
      return thread;
   }

   private Thread startBonjourInitializer() {
      final Thread thread = new Thread("prti1516e: " + identity + " Bonjour Initializer") {
         @Override public void run() {
            // The lock is held through init and listen, so the announcer and closeBonjour wait
            // until the instance is ready.
            bonjourLock.lock();
            try {
               bonjour = Bonjour.getInstance();
               final String[] filter = {"Pitch_Booster_Bonjour_Key", "Pitch_pRTI_Bonjour_Key"};
               bonjour.init(filter);
               bonjour.listen();
            } finally {
               bonjourLock.unlock();
            }
         }
      };
      thread.start();
      return thread;
   }

   private void initEventLog() {
      // With logging disabled, the discarding sink and a null file name remain.
      if (eventLogEnabled) {
         try {
            // The size limit is in bytes, for example 100 MB gives 104857600. This int product
            // holds for sizes up to 2047 MB.
            logSink =
                  new RotatingFileLog(eventLogDirectory, "CRC", eventLogFilesToKeep, eventLogMaxFileSizeMb * 1024 * 1024);
            eventLogFile = logSink.toString();
         } catch (IOException e) {
            // On failure, writing silently falls back to discarding and the file name becomes
            // null.
            logSink = new NullLogTarget();
            eventLogFile = null;
         }
      }
   }

   private void startHeartbeat() {
      // Each tick runs runHousekeeping on the housekeeper scheduler.
      final Task task = new Task() {
         @Override public void run() {
            runHousekeeping();
         }
      };
      // Note that this default of true differs from the default of false that getSettingsAsText
      // reports.
      boolean heartbeatEnabled = Settings.getProperty("CRC.heartbeat.enable", true);
      heartbeatPeriod = Settings.getProperty("se.zalvivex.prti1516e.heartbeatPeriod", 1L);
      if (heartbeatEnabled) {
         heartbeatIntervalSeconds = Settings.getProperty("CRC.heartbeat.interval", 3L);
      } else {
         heartbeatIntervalSeconds = 0;
      }
      if (heartbeatIntervalSeconds != 0) {
         // First run is immediate, then repeats every interval; for example 3 seconds gives a
         // period of 3000 ms.
         housekeeper.schedule(task, 0L, heartbeatIntervalSeconds * 1000L);
      }
   }

   public void stop() {
      Debug.println("Stopping CRC...");
      // The scheduler stops first, so no heartbeat or connect task runs during cleanup.
      housekeeper.stop();
      cleanup2();
   }

   /**
    * Synchronized and checking state, so stop and the phantom cleaner together release resources
    * once. It shares the monitor that receive takes.
    */
   private synchronized void cleanup2() {
      if (state == 2) {
         logSink.close();
         Debug.println("Cleaning CRC.");
         state = 1;
         // Only clean up resources created in start()
         executor.shutdownNow();
         // Closed after the executor, so a queued announcer cannot use the instance once it is
         // gone.
         closeBonjour();
         if (connection != null) {
            connection.close();
         }
         if (boosterWebView != null) {
            boosterWebView.close();
         }
      } else {
         Debug.println("CRC already clean.");
      }
   }

   public String getEventLogFileName() { return eventLogFile; }

   private void announceBonjour() {
      // Queued on the single-thread executor, so it runs before any later BonjourUpdater.
      if (bonjourEnabled) {
         executor.execute(new BonjourAnnouncer());
      }
   }

   private void scheduleBonjourUpdate() {
      // getAndSet makes the check and the set one step, so concurrent callers submit at most one
      // pending updater.
      if (bonjourEnabled && !updateScheduled.getAndSet(true)) {
         executor.execute(new BonjourUpdater());
      }
   }

   private void closeBonjour() {
      // Runs even when Bonjour is disabled if an instance exists, since the initializer creates
      // one either way.
      if (bonjourEnabled || bonjour != null) {
         try {
            // Waits at most 5 seconds; if the lock cannot be had in time, the instance is left
            // open.
            if (bonjourLock.tryLock(5, TimeUnit.SECONDS)) {
               try {
                  final Bonjour b = bonjour;
                  if (b != null) {
                     b.close();
                     bonjour = null;
                  }
               } finally {
                  bonjourLock.unlock();
               }
            }
         } catch (InterruptedException e) {
            // Ignore this interruption and continue.
         }
      }
   }


   /**
    * @return the properties announced through Bonjour
    */
   private Properties buildBonjourProperties() {
      // Built fresh on each announce or update, so the advertised federation list always comes
      // from the current map.
      Properties prop = new Properties();

      // Labels
      prop.setProperty("NAME_KEY", nickname);
      prop.setProperty("LOCATION_KEY", location);

      prop.setProperty("DESCRIPTION_KEY", "RTIexec");

      String version = Version.getFullVersion();
      prop.setProperty("VERSION_KEY", version);

      String protocolVersion = Version.getProtocolVersion();
      prop.setProperty("PROTOCOL_VERSION_KEY", protocolVersion);

      // Advertises the RMI registry port that startRemoteGui used, defaulting to 1099.
      String remoteGuiPort = Settings.getProperty("prti1516e.rmi.registry.port", "1099");
      prop.setProperty("REMOTE_GUI_KEY", remoteGuiPort);

      String[] federationNames;
      synchronized(federationsLock) {
         // Names are copied under the lock. Two federations give FEDERATION_KEY_0 and
         // FEDERATION_KEY_1, in the map's iteration order.
         federationNames = federations.keySet().toArray(new String[0]);
      }
      for (int i = 0; i<federationNames.length; i++) {
         prop.setProperty("FEDERATION_KEY_"+i, federationNames[i]);
      }

      return prop;
   }

   public CommLink getEventLog2Connection() {
      return connection;
   }

   public ProtocolHandler getProtocolHandler() { return protocolHandler; }

   public static EventLogger getLogger() {
      // Static access goes through getInstance, so calling it first creates the singleton.
      return getInstance().logger;
   }

   @Override public void onLogEvent(final LogEvent event) {
      // Called by the logger listener and directly by loadSettings, resolveSettingsFile and
      // dispatchReport; each event goes to memory and then to the sink.
      eventLog.add(event);
      logSink.write(event.getTimestamp() + " " + event.getMessage());
   }

   public EventLog getEventLog2() { return eventLog; }

   /** Loads the settings of the CRC. */
   private void loadSettings(final boolean inSystemWide) throws RTIinternalError {
      // Get settings
      SettingsLoader loader = new SettingsLoader(SettingsLoader.SILENT);

      // Load default settings
      loadDefaultSettings(loader);

      // Layering order: built-in crc.properties first, then a user file from settings.file or
      // settings.dir. Only if neither is set does the system-wide or home file follow.
      String loadedSettingsFile = resolveUserSettingsFile(loader);

      // The boolean chooses the system-wide directory over the user's home directory.
      if (loadedSettingsFile == null) {
         // Load internal (built-in) settings
         loadedSettingsFile = resolveSettingsFile(inSystemWide, loader);
      }

      if (loadedSettingsFile == null) { loadedSettingsFile = ""; }

      // Close and load all settings together
      loader.close();
      // Must happen before the getProperty reads below; until then Settings does not hold the
      // files added above.
      Settings.loadSettings(loader.getSettings());

      // Feedback to the user
      onLogEvent(new LogEvent(1, "", "CRC",
            "Loading " + "settings" + " from " + loadedSettingsFile, localHost, ""));
      settingsFile = loadedSettingsFile;

      // Put loaded settings into local variables
      authorizedJoin = Settings.getProperty("se.zalvivex.prti1516e.authorizedJoin", false);
      // The save path defaults to the platform default when CRC.save-path is absent.
      savePath = Settings.getProperty("CRC.save-path", SystemInfo.getDefaultSavePath());

      eventLogEnabled = Settings.getBoolean("CRC.eventLog.enable", true);
      eventLogDirectory = Settings.getProperty("CRC.eventLog.directory", ".." + File.separator);
      eventLogFilesToKeep = Settings.getInteger("CRC.eventLog.filesToKeep", 10);
      eventLogMaxFileSizeMb = Settings.getInteger("CRC.eventLog.maxFileSizeMB", 100);
      multicastEnabled = Settings.getProperty("Multicast.enabled", false);
      multicastAddress = Settings.getProperty("Multicast.address", "229.229.229.229");
      multicastPort = Settings.getProperty("Multicast.port", 8990);

      // parseInt throws NumberFormatException if CRC.port is not a number, which aborts start.
      port = Integer.parseInt(Settings.getProperty("CRC.port", "8989"));

      // The match is exact and case-sensitive; any other value, including "Booster", selects
      // direct mode.
      boosterMode = Settings.getProperty("CRC.network.mode", "direct").equals("booster");
      boosterAddress = "";
      boosterNickname = "";
   }

   private String resolveSettingsFile(final boolean inSystemWide, final SettingsLoader loader) {
      String result;                        // to return at the end of the method
      String homeDir = SystemInfo.USER_HOME;
      String prtiDir = homeDir + File.separator + "prti1516e";
      File prti1516eHome = new File(prtiDir);

      // Internal (built-in) settings
      if (inSystemWide) {
         // On Windows this is null when PRTI1516E_HOME is unset, which triggers the exception
         // below.
         String systemDir = getSystemSettingsDirectory();
         if (systemDir == null) {
            throw new IllegalArgumentException("Cannot find system-wide settings directory: " + systemDir);
         }
         File sfile = new File(systemDir, "prti1516eCRC.settings");
         if (! sfile.exists()) {
            throw new IllegalArgumentException(
                    "Cannot find settings file in system-wide settings directory: " + systemDir);
         }

         // The absolute path becomes both the loader's source label and the name reported to the
         // user.
         result = sfile.getAbsolutePath();
         loader.addFile(sfile, result);
      } else {
         // Copy over settings from default location to user's home directory if necessary
         if (!prti1516eHome.exists()) {
            // Copies the default tree only when the whole prti1516e folder is missing, and logs a
            // type-2 event saying so.
            HomeDirCopier.copyDefaults(homeDir);

            // Feedback to the user
            onLogEvent(new LogEvent(2, "", "CRC", "Copied default settings to " + prti1516eHome, localHost, ""));
         }

         File sfile = new File(prtiDir, "prti1516eCRC.settings");
         result = sfile.getAbsolutePath();
         loader.addFile(sfile, result);
      }

      return result;
   }

   private String resolveUserSettingsFile(final SettingsLoader loader) {
      String result = null;                 // to return at the end of the method
      // User-defined settings (specified using -Dsettings.file=<path-to-settings-file>)
      String userSettingsFile = System.getProperty("settings.file");
      // settings.file wins over settings.dir. A named file or directory that does not exist throws
      // IllegalArgumentException, and neither property being set returns null.
      if (userSettingsFile != null) {
         File sfile = new File(userSettingsFile);
         if (! sfile.exists()) {
            throw new IllegalArgumentException("Cannot find user-defined settings file: " + userSettingsFile);
         }

         result = sfile.getAbsolutePath();
         loader.addFile(sfile, result);
      } else {
         // User-defined settings path (specified using -Dsettings.dir=<path-to-settings-dir>)
         String userSettingsPath = System.getProperty("settings.dir");
         if (userSettingsPath != null) {
            File spath = new File(userSettingsPath);
            if (! spath.exists()) {
               throw new IllegalArgumentException("Cannot find user-defined settings directory: " + userSettingsPath);
            }

            // The directory must contain prti1516eCRC.settings itself, not just exist.
            File sfile = new File(userSettingsPath, "prti1516eCRC.settings");
            if (! sfile.exists()) {
               throw new IllegalArgumentException(
                       "Cannot find settings file in user-defined settings directory: " + userSettingsPath);
            }

            result = sfile.getAbsolutePath();
            loader.addFile(sfile, result);
         }
      }
      return result;
   }

   private void loadDefaultSettings(final SettingsLoader loader) throws RTIinternalError {
      // Resolved relative to this class's package on the classpath.
      URL url = getClass().getResource("crc.properties");
      InputStream input = null;
      try {
         input = url.openStream();
         loader.addStream(input, "crc.properties", SettingsLoader.SourceType.File);
         Debug.println("Default CRC settings loaded from " + url);
      } catch (IOException e) {
         // Any read failure stops start, because the remaining settings assume these defaults.
         throw new RTIinternalError("Cannot load default settings.");
      } finally {
         IoUtils.closeQuietly(input);
      }
   }


   private String getSystemSettingsDirectory() {
      String result;
      // Windows reads the PRTI1516E_HOME environment variable; every other system uses the fixed
      // /etc/prti1516e.
      if (isWindows()) {
         result = System.getenv("PRTI1516E_HOME");
      } else {
         result = "/etc/prti1516e";
      }
      return result;
   }


   File getSettingsDirectory() {
      // Parent folder of the settings file recorded by loadSettings.
      return new File(settingsFile).getParentFile();
   }

   public String getSavePath() { return savePath; }

   private static boolean isWindows() {
      // Compares the lower-cased os.name by prefix, so any Windows variant matches.
      return System.getProperty("os.name").toLowerCase().startsWith("windows");
   }

   public ModelCRC getModel() { return localModel; }

   int getPort() {
      return port;
   }

   public String getLocation() { return location; }

   /** Run tasks that should usually be run periodically. */
   private void runHousekeeping() {
      // Pushes federate lists before checking heartbeats on each tick.
      checkFederates();
      checkHeartbeats();
   }

   /**
    * Propagate federate status to lower level.  To be run periodically.
    */
   private void checkFederates() {
      // Iterates the lock-free snapshot and sends each federation's federate list through the
      // current protocol handler.
      for (CentralFederation federation : getFederations2()) {
         protocolHandler.updateFederates(federation.getFederateList());
      }
   }

   /**
    * Accepts inspection visitors.
    */
   private InspectionElement inspectionRoot = new BaseInspectionElement() {

      // Visitor double dispatch: the visitor's visitCrc receives this root element.
      @Override public void accept(final InspectionVisitor iv) {
         iv.visitCrc(this);
      }
   };

   public Guard getFederationsGuard() { return federationsLock; }

   private CentralFederation[] getFederations2() { return federationArray; }

   private void refreshFederations() {
      // Callers such as putFederation already hold the monitor; synchronized blocks are reentrant,
      // so the nested entry does not block.
      synchronized (federationsLock) {
         Collection<CentralFederation> c = federations.values();
         federationArray = c.toArray(new CentralFederation[c.size()]);
      }
   }

   /**
    * Records a heartbeat with statistics from the federate.
    */
   void updateFederate(final CentralFederate federate, final FederationStats stats) {
      // Clock.now() stamps the stats, and checkHeartbeats measures elapsed time against that
      // stamp.
      final long time = Clock.now();
      long lastMissedBeat = 0;
      if (heartbeatIntervalSeconds != 0) {
         // Whole intervals since the last beat; for example 7000 ms with a 3-second interval gives
         // 2.
         lastMissedBeat = (time - federate.getLastHeartbeat()) / (heartbeatIntervalSeconds * 1000);
         if (((int)lastMissedBeat)>0) {
         }
      }
      federate.updateStats(time, stats);
   }

   private void checkHeartbeats() {
      // One now is used for every federate in the pass, so they are all judged against the same
      // instant.
      final long now = Clock.now();
      final CentralFederation[] centralFederations = getFederations2();
      for (int i=0; i<centralFederations.length; i++) {
         final CentralFederation federation = centralFederations[i];
         final CentralFederate[] federates = federation.getFederateArray();
         for (int j=0; j<federates.length; j++) {
            final CentralFederate federate = federates[j];
            // Integer division by the interval in ms; with 3 seconds, 0–5999 ms gives at most 1,
            // 6000–8999 gives 2, 9000–11999 gives 3, and 12000 or more gives 4 or more.
            int lastMissedBeat = (int)((now-federate.getLastHeartbeat())/(heartbeatIntervalSeconds*1000));
            // Heartbeat states: 0 responsive, 1 on watch, 2 critical, 3 non-responsive. Return to
            // 0 is logged only on change.
            if (lastMissedBeat<=1) {
               // No or one heart beat missed, it's OK.
               if (federate.getHeartbeatState()!=0) {
                  federate.setHeartbeatState(0);
                  logger.info(federation.getFederationName(), "Heartbeat", "Federate is responding", federate.getHost(), federate.getFederateName());
               }
            } else if (lastMissedBeat==2) {
               // This is pretty slow, report that we are on watch.
               federate.setHeartbeatState(1);
               // Watch and critical are logged on every pass while the federate stays in that
               // band.
               logger.info(federation.getFederationName(), "Heartbeat", "Federate is on watch", federate.getHost(), federate.getFederateName());
            } else if (lastMissedBeat==3) {
               // This is even slower, we are in critical state.
               federate.setHeartbeatState(2);
               logger.info(federation.getFederationName(), "Heartbeat", "Federate is critical", federate.getHost(), federate.getFederateName());
            } else if (lastMissedBeat>=4) {
               // The state check runs resign handling once per entry into state 3, not on every
               // later pass.
               if (federate.getHeartbeatState()!=3) {
                  // Missed too many heart beats, execute the heart beat actions.
                  federate.setHeartbeatState(3);
                  logger.warning(federation.getFederationName(), "Heartbeat", "Federate is non-responsive", federate.getHost(), federate.getFederateName());
                  resignFederate(federate);
               }
            }
         }
      }
   }

   private void resignFederate(final CentralFederate federate) {
      String[] choices = new String[] {"resign", "ignore"};
      // getChoice returns 0 for "resign" and 1 for "ignore", with 0 as default. With "ignore", the
      // state change and warning are the only effect.
      int resignPolicy = Settings.getChoice("CRC.heartbeat.action", 0, choices);
      if (resignPolicy==0) {
         killFederate(federate);
      }
   }

   private void killFederate(final CentralFederate federate) {
      // The connection is closed before the others are told, so the federate gets no further
      // traffic.
      federate.connection.close("Killing federate");
      // Tell the other federates that this federate is gone.
      final CentralFederate[] federates = federate.federation.getFederateArray();
      for (int i=0; i<federates.length; i++){
         final CentralFederate f = federates[i];
         if (f!=federate) {
            try {
               // Each other federate in the same federation is told the id; a send failure is
               // printed and the loop continues.
               f.messenger.sendFederateRemoved(federate.getFederateId());
            } catch (RTIinternalError e) {
               e.printStackTrace();
            }
         }
      }
   }


   void putFederation(final String federationExecutionName, final CentralFederation federation) {
      synchronized (federationsLock) {
         // An existing entry with the same name is replaced, and the snapshot is rebuilt under the
         // same lock.
         federations.put(federationExecutionName, federation);
         refreshFederations();
      }
   }

   /**
    * Called when a federation has been added.
    * @param federation The federation that was added.
    */
   void onFederationAdded(final CentralFederation federation) {
      // Both models are notified (type 1 on the second model), and Bonjour gets a coalesced
      // update.
      fireNotification(UpdateNotification.federationAdded(federation.getModelFederation()));
      notifyModel2(1, federation.getModelFederation2());
      scheduleBonjourUpdate();
   }

   public void notifyLocalModel(final int index, final Object argument) {
      localModel.fireUpdate(index, argument);
   }

   public void fireNotification(final UpdateNotification notification) {
      localModel.fireNotification(notification);
   }

   public void notifyModel2(final int index, final Object argument) {
      localModel2.fireUpdate(index, argument);
   }

   CentralFederation getFederation(final String federationName) throws FederationExecutionDoesNotExist {
      final CentralFederation result;
      synchronized (federationsLock) {
         // Throws FederationExecutionDoesNotExist for an unknown name, whereas findFederation
         // returns null.
         result = federations.get(federationName);
      }
      if (result == null) {
         throw new FederationExecutionDoesNotExist("Federation execution does not exist (909029001)");
      }
      return result;
   }

   public CentralFederation findFederation(final String federationName) {
      final CentralFederation result;
      synchronized (federationsLock) {
         result = federations.get(federationName);
      }
      if (result == null) {
         return null;
      }
      return result;
   }

   public CentralFederation createFederation(final String federationExecutionName, final int logicalTimeImplementationNumber) {
      synchronized (federationsLock) {
         // Check and insert happen under one lock, so concurrent creates with the same name make
         // one federation and the other callers get null.
         if (!federations.containsKey(federationExecutionName)) {
            // Each new federation reads se.zalvivex.prti1516e.galtType (default 1) and gets its
            // own FreshGenerator. No models are notified here; onFederationAdded does that.
            int galtType =
                  Settings.getProperty("se.zalvivex.prti1516e.galtType",
                        1);
            CentralFederation federation =
                  new CentralFederation(federationExecutionName, new FreshGenerator(), galtType, logicalTimeImplementationNumber);
            putFederation(federationExecutionName, federation);
            return federation;
         }
         return null;
      }
   }

   boolean removeFederation(final CentralFederation federation) {
      // Read before removal. Notifications below depend only on this flag, not on whether an entry
      // was found.
      final boolean joined = federation.isAnnounced();
      final boolean found;
      synchronized (federationsLock) {
         found = federations.remove(federation.getFederationName()) != null;
         if (found) { refreshFederations(); }
      }
      if (joined) {
         // Removal notifications use type 2 on both models and run outside federationsLock.
         notifyLocalModel(2, federation.getModelFederation());
         notifyModel2(2, federation.getModelFederation2());
         scheduleBonjourUpdate();
      }
      return found;
   }

   void subscribeFederate(final String className, final CentralFederate federate) throws RTIinternalError {
      final CentralFederation federation = federate.federation;
      // The reservation and its success or failure callback happen under the federation's monitor,
      // so concurrent reservations of one class cannot both succeed.
      synchronized (federation) {
         if (federation.reserve(className, federate.getFederateId())) {
            federate.reservationSucceeded(className);
         } else {
            federate.reservationFailed(className);
         }
      }
   }

   void unsubscribeFederate(final String className, final CentralFederate federate) throws RTIinternalError {
      final CentralFederation federation = federate.federation;
      // Releases under the same monitor that reserve uses.
      synchronized (federation) { federation.release(className); }
   }

   void updateSubscriptions(final Set<String> requested, final CentralFederate federate) throws RTIinternalError {
      final CentralFederation federation = federate.federation;
      synchronized (federation) {
         final Set<FederateInfo> infos = new HashSet<FederateInfo>();
         // Each class is reserved separately, so some may be accepted and others refused. All
         // outcomes are delivered in one reservationsCompleted call.
         for (String className : requested) {
            final boolean accepted = federation.reserve(className, federate.getFederateId());
            infos.add(new FederateInfo(className, accepted));
         }
         federate.reservationsCompleted(infos);
      }
   }

   /**
    * Registers a new object instance in the specified federation, on behalf of the
    * federate identified by the handle 'federateHandle'. The instance is
    * identified by the automatically assigned 'objectHandle' and the given
    * 'objectName'.
    */
   Integer registerObjectInstance(
         final Integer classId,
         final String objectName,
         final Integer federateHandle,
         final CentralFederation federation,
         final boolean phantom
         ) throws RTIinternalError {
      // A duplicate name is only logged here and the object is still added;
      // registerObjectInstanceChecked rejects it instead.
      final Integer objectHandle;
      synchronized (federation) {
         try {
            if (StringUtilities.equalStrings(objectName, "HLA-Manager.Federation")) {
               Debug.reportProblem("CRC.registerObjectInstance", "Trying to register HLA-Manager.Federation");
               throw new RTIinternalError("Shouldn't happen (909029002)");
            }
            if (! objectName.equals("") && federation.getObjectInstance(objectName) != null) {
               Log.info("Duplicate name " + objectName + " in registration");
            }
            final ObjectClass oc = federation.getObjectClass(classId);
            // A handle is taken from the federation's counter under its monitor. An empty name
            // becomes the class name plus handle, for example "Aircraft" and 42 give "Aircraft42".
            objectHandle = federation.nextObjectHandle();
            final String name = objectName.equals("") ? oc.getName() + objectHandle : objectName;
            federation.addObjectInstance(federateHandle, classId, objectHandle, name, phantom);
         } catch (ObjectClassNotDefined e) {
            // An undefined class ends as RTIinternalError naming the class id.
            throw new RTIinternalError(
                  "RegisterObjectInstance failed " +
                        "(cls = " + classId + ")" +
                        " (909029004)");
         }
      }
      return objectHandle;
   }

   /**
    * Restores an object instance in the specified federation, on behalf of the
    * federate identified by the handle 'federateHandle'. The instance is
    * identified by the given 'objectHandle' and 'objectName'.
    */
   void restoreObjectInstance(
         final Integer objectHandle,
         final Integer classId,
         final String objectName,
         final Integer federateHandle,
         final CentralFederation federation,
         final boolean phantom
         ) throws RTIinternalError {
      // Uses the caller's handle instead of the counter. Duplicate names or handles are reported,
      // but the object is still added.
      synchronized (federation) {
         try {
            if (! objectName.equals("") && federation.getObjectInstance(objectName) != null) {
               Log.info("Duplicate name " + objectName + " in registration");
            }
            final ObjectClass oc = federation.getObjectClass(classId);
            final String name = objectName.equals("") ? oc.getName() + objectHandle : objectName;
            if (federation.getObjectInstance(objectHandle) != null) {
               System.out.println("Duplicate id: " + objectHandle + " for " + name);
            }
            federation.addObjectInstance(federateHandle, classId, objectHandle, name, phantom);
         } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError(
                  "RegisterObjectInstance failed " +
                        "(cls = " + classId + ")" +
                        " (909029004)");
         }
      }
   }

   /**
    * Registers a new object instance in the specified federation, on behalf of the
    * federate identified by the handle 'federateHandle'. The instance is
    * identified by the automatically assigned 'objectHandle' and the given
    * 'objectName'.
    */
   Integer registerObjectInstanceChecked(
         final Integer classId,
         final String objectName,
         final Integer federateHandle,
         final CentralFederation federation,
         final boolean phantom
         ) throws ObjectInstanceNameInUse, RTIinternalError {
      // Unlike registerObjectInstance, a name already in use throws before a handle is drawn, so
      // rejected calls use up no handle.
      final Integer objectHandle;
      synchronized (federation) {
         try {
            if (StringUtilities.equalStrings(objectName, "HLA-Manager.Federation")) {
               Debug.reportProblem("CRC.registerObjectInstance", "Trying to register HLA-Manager.Federation");
               throw new RTIinternalError("Shouldn't happen (909029002)");
            }
            if (! objectName.equals("") && federation.getObjectInstance(objectName) != null) {
               throw new ObjectInstanceNameInUse("registerObjectInstance (909029003)");
            }
            final ObjectClass oc = federation.getObjectClass(classId);
            objectHandle = federation.nextObjectHandle();
            final String name = objectName.equals("") ? oc.getName() + objectHandle : objectName;
            federation.addObjectInstance(federateHandle, classId, objectHandle, name, phantom);
         } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError("RegisterObjectInstance failed (909029004)");
         }
      }
      return objectHandle;
   }

   void publishObjectClass(
         final Integer classId,
         final AttributeHandleSetImpl attributes,
         final CentralFederate federate
         ) throws RTIinternalError {
      final CentralFederation federation = federate.federation;
      // Runs under the federation's monitor, like the other per-federation operations.
      synchronized (federation) {
         try {
            final ObjectClass oc = federation.getObjectClass(classId);
            // Calculate the set of object attributes which should be updated.
            final Set<AttributeClass> classAttributes = oc.getAttributes(attributes);
            // Only attributes not yet published by this federate are published. For example,
            // requesting {a, b} with {b} already published publishes just a.
            classAttributes.removeAll(oc.getPublishedAttributes(federate.getFederateId()));
            for (final AttributeClass ac : classAttributes) {
               oc.publish(federate.getFederateId(), ac);
            }
         } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError(
                  "PublishObjectClass " +
                        "(" + classId + ")" +
                        " failed" +
                        e.getMessage() +
                        " (909029004)");
         } catch (AttributeNotDefined e) {
            throw new RTIinternalError(
                  "PublishObjectClass " +
                        "(" + classId + ")" +
                        "" +
                        " failed" +
                        e.getMessage() +
                        " (909029005)");
         }
      }
   }

   void unpublishObjectClass(
         final Integer classId,
         final AttributeHandleSetImpl attributes,
         final CentralFederate federate
         ) throws RTIinternalError {
      final CentralFederation federation = federate.federation;
      synchronized (federation) {
         try {
            final ObjectClass oc = federation.getObjectClass(classId);
            final ImmutableSet<AttributeClass> publishedAttributes;
            // An empty set means every attribute the federate publishes; otherwise the requested
            // attributes are used whether or not they are published.
            if (attributes.isEmpty()) {
               publishedAttributes = oc.getPublishedAttributes(federate.getFederateId());
            } else {
               publishedAttributes = ImmutableSet.copyOf(oc.getAttributes(attributes));
            }
            if (! publishedAttributes.isEmpty()) {
               // Scans every instance in the federation, skipping those whose class handle differs
               // from classId.
               final Iterator<CentralObjectInstance> i = federation.getObjectInstanceIterator();
               while (i.hasNext()) {
                  final CentralObjectInstance oi = i.next();
                  if (! oi.getObjectClass().getHandle().equals(classId)) {
                     continue;
                  }
                  final AttributeHandleSetImpl newAttributes = new AttributeHandleSetImpl();
                  for (final AttributeClass ac : publishedAttributes) {
                     final CentralAttribute att = oi.getAttribute(ac.getHandle());
                     // Only attributes this federate owns and that are not pending transfer are
                     // released.
                     if (att.getOwner().equals(federate.getFederateId()) && !att.isPendingTransfer()) {
                        newAttributes.addHandle(att.getHandle());
                     }
                  }
                  if (newAttributes.isEmpty()) {
                     continue;
                  }
                  // Ownership is released before unpublishing, while the federation monitor is
                  // still held.
                  attributeUpdater.releaseOwnership(oi.getHandle(), newAttributes, federate);
               }
            }
            for (final AttributeClass ac : publishedAttributes) {
               oc.unpublish(federate.getFederateId(), ac);
            }
         } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError(
                  "PublishObjectClass" +
                        " failed" +
                        e.getMessage() +
                        " (909029004)");
         } catch (AttributeNotDefined e) {
            throw new RTIinternalError(
                  "PublishObjectClass" +
                        " failed " +
                        e.getMessage() +
                        " (909029005)");
         }
      }
   }

   /**
    * Prints out list of federations.
    */
   public void printFederations(final String indent) {
      // Each federation prints with two more spaces of indent.
      for (final CentralFederation f : getFederations2()) {
         f.print(indent + "  ");
      }
   }

   /**
    * Prints out more details of federations.
    */
   public void printFederationsDetail(final String indent) {
      for (final CentralFederation f : getFederations2()) {
         f.printDetails(indent + "  ");
      }
   }

   @Override public Browsable findChild(final String name) {
      // Browse lookup by exact federation name; an unknown name gives null.
      return findFederation(name);
   }

   @Override public Browsable childAt(final int index) {
      // Positional access always gives null; callers find children by name through findChild.
      return null;
   }

   @Override public List listChildren() {
      List<BrowseEntry> result = new ArrayList<BrowseEntry>();
      // Entries are numbered from 1 in snapshot order, for example "1" and "2" for two
      // federations.
      int index = 1;
      for (CentralFederation federation : federationArray) {
         result.add(new BrowseEntry(Integer.toString(index), federation.getFederationName()));
         ++index;
      }
      return result;
   }

   @Override public String getName() {
      return "CRC";
   }

   public void sendVersionRequest() throws RTIinternalError {
      // Send a query for version to every federate.
      for (CentralFederation f : federationArray) {
         // The first RTIinternalError stops the loop and reaches the caller, so later federates
         // get no request.
         for (CentralFederate p : f.getFederateArray()) {
            p.messenger.send(new StringRequest("version"));
         }
      }
   }

   public void printFederates() {
      for (CentralFederation f : federationArray) {
         for (CentralFederate p : f.getFederateArray()) {
            System.out.println(f.getFederationName() + " " + p.getFederateId());
         }
      }
   }

   public void printProperties(final boolean unsorted) {
      for (CentralFederation f : federationArray) {
         for (CentralFederate p : f.getFederateArray()) {
            final Properties properties = p.connection.getProperties();
            System.out.println(f.getFederationName() + " " + p.getFederateId());
            System.out.println("  Detected protocol version: " + p.connection.getProtocolVersion());
            // When true, every property is printed in key order through the TreeMap; when false,
            // only five fixed keys are printed, with "<Unknown>" for missing ones.
            if (unsorted) {
               final SortedMap<String, String> map = new TreeMap<String, String>();
               for (Map.Entry e : properties.entrySet()) {
                  map.put((String) e.getKey(), (String) e.getValue());
               }
               for (String key : map.keySet()) {
                  final String value = properties.getProperty(key);
                  System.out.println("  " + key + " = " + value);
               }
            } else {
               System.out.println("  product.version = " + properties.getProperty("product.version", "<Unknown>"));
               System.out
                     .println("  protocol.version = " + properties.getProperty("protocol.version", "<Unknown>"));
               System.out.println("  java.class.path = " + properties.getProperty("java.class.path", "<Unknown>"));
               System.out.println("  java.home = " + properties.getProperty("java.home", "<Unknown>"));
               System.out.println("  java.version = " + properties.getProperty("java.version", "<Unknown>"));
            }
         }
      }
   }

   /**
    * @param report report to distribute
    */
   void dispatchReport(final Report report) {
      // A ReportEvent's log event is also recorded through onLogEvent, and every report then goes
      // to the first model as type 13.
      if (report instanceof ReportEvent) {
         final ReportEvent event = (ReportEvent) report;
         onLogEvent(event.getEvent());
      }
      localModel.fireUpdate(13, report);
   }

   public void dispatchLrcReport(LrcReport report) {
      // LRC reports reach only the second model, also as type 13.
      localModel2.fireUpdate(13, report);
   }

   public boolean isMulticastEnabled2() { return multicastEnabled; }

   public String getMulticastAddress2() { return multicastAddress; }

   public int getMulticastPort2() { return multicastPort; }

   public RtiSettings getRtiSettings(){
      // Bundles the multicast settings with heartbeatPeriod, which is set in startHeartbeat.
      return new RtiSettings(multicastEnabled,multicastAddress,multicastPort,heartbeatPeriod);
   }


   @Override public void reportError(int serialId, String message) {
      final PacketDispatcher pendingConnection;
      synchronized (this) {
         // Removing the dispatcher means the next packet with this serial id gets a fresh one;
         // fail runs outside the lock.
         pendingConnection = pendingConnections.remove(serialId);
      }
      if (pendingConnection != null) {
         pendingConnection.fail(message);
      }
   }

   @Override
   public boolean receive(
         final short index,
         final int messageNumber,
         final int serialId,
         final Connection2 connection,
         final ByteBuffer bb) throws EOFException, OutOfOrderException {
      PacketDispatcher pendingConnection;
      // A dispatcher is created on the first packet of each serial id under this monitor, and
      // dispatch runs after the lock is released.
      synchronized (this) {
         pendingConnection = pendingConnections.get(serialId);
         if (pendingConnection == null) {
            pendingConnection = new CrcRequestDispatcher(this);
            pendingConnections.put(serialId, pendingConnection);
         }
      }
      return pendingConnection.dispatch(index, messageNumber, connection, bb);
   }

   public boolean checkConnectivity(final String remoteAddress) {
      // The CRC.skipConnectivityCheck setting makes every address count as reachable; otherwise
      // the current connection decides.
      if (Settings.getBoolean("CRC.skipConnectivityCheck")) {
         return true;
      }
      return connection.isReachable(remoteAddress);
   }

   @Override
   public void onDiscover(final int index, final Object object) {
      // Unused.
   }

   @Override
   public void onRemove(final int index, final Object object) {
      // Unused.
   }

   @Override
   public void onUpdate(final int index, final Object object) {
      // Unused.
   }

   @Override
   public void flush() {
      // Booster connection lost, schedule the CRC restart.
      getLogger().error("", "Network", "Connection to booster has been lost", localHost, "");
      // Iterates the snapshot; each removeFederation rebuilds the array but not this local copy.
      CentralFederation[] federations = federationArray;
      for (CentralFederation fed : federations) {
         // Each federation leaves the map before its shutdown, so lookups no longer find it during
         // shutdown.
         removeFederation(fed);
         fed.shutdown();
      }
      getLogger().info("", "Network", "Federations have been shut down", localHost, "");
      connection.close();
      // Clearing the field makes isOnline2 false until a reconnect assigns a new link.
      connection = null;
      notifyState(false);
      getLogger().info("", "Network", "Comms have been shut down", localHost, "");
      getLogger().info("", "Network", "Will attempt to reconnect", localHost, "");
      // Reconnects with the stepped delays of the false branch of scheduleConnect.
      scheduleConnect(false);
   }

   void notifyState(boolean connected) {
      // Type 14 carries the link state as a Boolean to the first model only.
      notifyLocalModel(14, Boolean.valueOf(connected));
   }

   private void scheduleConnect(boolean startNow) {
      final ConnectTask task = new ConnectTask();
      if (startNow) {
         // Initial delay 0 and a constant supplier of 12000 ms between attempts.
         housekeeper.schedule(task, 0L, Suppliers.ofInstance(TimeUnit.SECONDS.toMillis(12)));
      } else {
         Supplier<Long> s = new Supplier<Long>() {
            private int count = 0;

            public Long nextDelayMillis() {
               // Delay grows with the attempt count: attempts 0–9 wait 1000 ms, 10–19 wait 6000
               // ms, and later ones 12000 ms.
               int n = count++;
               if (n < 10) {
                  return TimeUnit.SECONDS.toMillis(1);
               } else if (n < 20) {
                  return TimeUnit.SECONDS.toMillis(6);
               } else {
                  return TimeUnit.SECONDS.toMillis(12);
               }
            }

            @Override
            public Long get() {
               return nextDelayMillis();
            }
         };
         housekeeper.schedule(task, s);
      }
   }

   private static class CleanupTask implements Runnable {

      /**
       * Weak, so the cleaner does not keep the component reachable.
       */
      private final WeakReference<CentralRtiComponent> ref;

      private CleanupTask(final CentralRtiComponent ref) {
         this.ref = new WeakReference<CentralRtiComponent>(ref);
      }

      @Override
      public void run() {
         final CountDownLatch latch = new CountDownLatch(1);
         CentralRtiComponent that = ref.get();
         // If the component was already collected, there is nothing to clean.
         if (that == null) { return; }

         // Create thread watchdog.
         Thread watchdog = new Thread("prti1516e: " + that.identity + " cleaner thread") {
            @Override public void run() {
               try {
                  // The watchdog only prints when cleanup2 takes more than 5 seconds; it does not
                  // interrupt it.
                  if (!latch.await(5, TimeUnit.SECONDS)) {
                     Debug.println("CRC cleanup not completed on time");
                  }
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
         };
         watchdog.start();
         // Returns at once if stop already cleaned up, thanks to cleanup2's state check.
         that.cleanup2();
         latch.countDown();
      }
   }

   private class ConnectTask extends Task {

      private int attempts = 0;

      @Override public void run() {
         try {
            ++attempts;
            // On success, cancel() stops further runs of this task; a failure leaves it scheduled.
            startComm();
            cancel();
            getLogger().info("", "Network", "Connection established", localHost, "");
         } catch (InitializationException e) {
            // The three caught types cover startComm's failures: booster connect, adapter or local
            // host lookup, and direct link creation; any other exception propagates to the
            // scheduler.
            handleConnectFailure(e);
         } catch (IllegalArgumentException e) {
            handleConnectFailure(e);
         } catch (RTIinternalError e) {
            handleConnectFailure(e);
         }
      }

      private void handleConnectFailure(final Throwable t) {
         // Logs the first failure and then every tenth (attempts 1, 11, 21 and so on), so long
         // retry runs do not flood the log.
         if (attempts % 10 == 1) {
            String message = Diagnostics.localize("crc!!" + t.getMessage());
            getLogger().warning("", "Network", "Connect failed: " + message, localHost, "");
         }
      }
   }


}
