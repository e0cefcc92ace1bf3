/*
 * Builds and runs the local side of the RTI for one federate. The constructor layers the settings,
 * picks the callback model, and opens either a booster link or a direct TCP/UDP link. It then
 * creates the root federate, connects to the CRC, exchanges hello, and shows the monitor GUI.
 * create() runs the constructor and then initialize(), which starts the periodic report flush and
 * the heartbeat on a daemon housekeeping timer. Messages to the local control-center client all
 * pass through one single-thread executor, so they leave in submission order, while incoming
 * packets reach receive() through a map from request id to dispatcher. activate() tears everything
 * down and is called before each explicit throw in the constructor.
 */
package se.zalvivex.prti1516e.lrc;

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
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.LogManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.comm.Comm;
import se.zalvivex.prti1516e.comm.CommLink;
import se.zalvivex.prti1516e.comm.CommListener;
import se.zalvivex.prti1516e.comm.HcsComm;
import se.zalvivex.prti1516e.common.ControlMessages;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.EditionInfo;
import se.zalvivex.prti1516e.config.HomeDirCopier;
import se.zalvivex.prti1516e.config.RtiSettings;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.detective.api.Plugin;
import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.event.EventLogger;
import se.zalvivex.prti1516e.event.LogListener;
import se.zalvivex.prti1516e.fdd.AttributeDefinition;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.flowcontrol.LogSink;
import se.zalvivex.prti1516e.connection.Addresses;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.connection.HostSettings;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.connection.PacketDispatcher;
import se.zalvivex.prti1516e.connection.PortRestriction;
import se.zalvivex.prti1516e.model.ReportEvent;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.Diagnostics;
import se.zalvivex.prti1516e.util.InitializationException;
import se.zalvivex.prti1516e.util.IoUtils;
import se.zalvivex.prti1516e.util.Monitors;
import se.zalvivex.prti1516e.util.Result;
import se.zalvivex.prti1516e.util.Stopwatch2;
import se.zalvivex.prti1516e.util.TickMonitor;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.network.ControlCenterClient;
import se.zalvivex.prti1516e.util.network.NetworkAdapters;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;
import se.zalvivex.prti1516e.util.system.SystemInfo;

/**
 * Acts as the packet listener for its comm link, as the listener of its own EventLogger, and as
 * the handler that the rest of the LRC calls back into.
 */
class LocalRtiComponent implements CommListener, LogListener, LocalRtiHandler, Describable
{
    /**
     * These are sampled once in the static initializer when the class loads, and are not refreshed
     * for each instance.
     */
    static long maxMemory;
    static long totalMemory;
    static long freeMemory;

    protected final StatusReporter statusReporter;
    /**
     * Set in the constructor to the normalized CRC address. In booster mode it is rewritten to a
     * name: form, and for raw address lists to a tcp: form. dumpState() prints it.
     */
    private String crcAddress = "";
    /**
     * Assigned exactly once in the constructor, as either a booster-backed Comm or a direct
     * HcsComm, and closed in activate().
     */
    private CommLink connection; // link to RTI executive, normally a CRC
    /**
     * Cached from connection.getAddress() after the root federate exists. onLogEvent() uses it as
     * the origin of events that have none.
     */
    private String connectionName;
    private boolean multicastEnabled = false;
    private final CrcConnection crcConnection; // the connection instance to manage
    /**
     * Stays null unless the hello reply enables multicast.
     */
    private AttributeDefinition multicastPeer;
    private FederateAmbassador userAmbassador;
    /**
     * Tracing wrapper around the user ambassador and the bottom of any plugin chain. activate()
     * clears it, and a null value there marks a teardown already done.
     */
    private FederateAmbassador baseAmbassador;
    /**
     * Created before connection.start(); receive() waits until this is non-null.
     */
    private final MyFederate federate; // root federate on this host
    private static Region region;
    static HashMap handleCache;
    private RtiSettings rtiSettings;
    private EventLogger logger;
    private final CallbackModel callbackModel;
    /**
     * The system property wins if present; otherwise the identity hash is formatted as eight hex
     * digits, so a hash of 255 gives LRC[0x000000ff].
     */
    private String       lrcName        = System.getProperty( "se.zalvivex.prti1516e.LRCName", String.format( "LRC[0x%08x]", Integer.valueOf( System.identityHashCode( this)))); //$NON-NLS-1$
    /**
     * Timer(name, true) runs its thread as a daemon, so pending housekeeping never keeps the JVM
     * alive. activate() cancels it and sets it to null.
     */
    private Timer
        housekeepingTimer = new Timer( "prti1516e: " + lrcName + " housekeeping", true );  //$NON-NLS-1$  //$NON-NLS-2$ -- starts a daemon thread
    /**
     * Maps a request id to its dispatcher. Every access synchronizes on this map itself.
     */
    @GuardedBy("_skeletonMap") private final Map<Integer,PacketDispatcher> handlers = Maps.newHashMap();
    /**
     * Returned by getActiveAmbassador(): the base ambassador, or the outermost plugin after
     * setPlugins().
     */
    private FederateAmbassador currentAmbassador;
    /**
     * Counts repeated reports between flushes. flushAggregatedReports() swaps in a fresh multiset
     * under the same lock that reportOrAggregate() uses.
     */
    private AtomicReference<Multiset<AggregatedReport>> pendingEvents = new AtomicReference<Multiset<AggregatedReport>>( ConcurrentHashMultiset.<AggregatedReport>create() );
    private final boolean sharedPacketThread;
    /**
     * True only for HLA_EVOKED; it is handed to the root federate.
     */
    private boolean evokedCallbacks;
    private final String federateType;
    private final se.zalvivex.prti1516e.diagnostics.CallLog configuration;
    private final ServiceTable traceManager;
    protected final SettingsLoader settingsLoader;
    private final MonitorGui monitorGui;
    private String pluginConfig = null;
    private final boolean boosterMode;
    /**
     * Single thread, so the started message, heartbeats and formatted messages are sent one at a
     * time in submission order. shutdownNow() in activate() makes later submits throw
     * RejectedExecutionException.
     */
    protected final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Control-center client. All sends go through the executor, never from the caller's thread.
     */
    private ControlCenterClient eventSender;

    /**
     * Each throw statement in this body calls activate() first, so the executor, the timer and any
     * link already opened are released before the exception leaves.
     */
    private LocalRtiComponent( String crcSpecifier, CallbackModel theCallbackModel, final FederateAmbassador theUserAmbassadorSuggestion, final String theFederateType, se.zalvivex.prti1516e.diagnostics.CallLog callLog, ServiceTable traceManager, Guard theGuard )
            throws RTIinternalError,
                   InvalidLocalSettingsDesignator,
                   ConnectionFailed
    {
        this.federateType = theFederateType;
        this.configuration = callLog;
        this.traceManager = traceManager;
        // Registering itself as listener routes log events to onLogEvent(), which forwards nothing
        // until crcConnection is set.
        this.logger = EventLogger.create( "LRC" );
        this.logger.setListener( this );

        printEditionNotice();

        final SettingsLoader.SettingsLogger loggerType;
        // Setting the system property se.zalvivex.prti1516e.traceSettings to true prints the
        // settings loading to the console; otherwise loading is silent.
        if ( Boolean.getBoolean( "se.zalvivex.prti1516e.traceSettings" ) )
        {
            loggerType = SettingsLoader.consoleLogger;
        }
        else
        {
            loggerType = SettingsLoader.silentLogger;
        }
        this.settingsLoader = new SettingsLoader( loggerType );
        // Order matters. The defaults, the settings file and the system overrides load first, and
        // the local settings designator in crcSpecifier loads after them. Settings is filled from
        // the loader only at the next step, so no Settings read may move above it.
        loadSettings();
        this.settingsLoader.loadProperties( crcSpecifier );

        Settings.loadSettings(settingsLoader.toProperties());

        // A LegacyApi ambassador supplies its own callback model, which overrides
        // theCallbackModel.
        if ( theUserAmbassadorSuggestion instanceof LegacyApi )
        {
            callbackModel = ( (LegacyApi)theUserAmbassadorSuggestion ).getCallbackModel();
        }
        else
        {
            callbackModel = theCallbackModel;
        }

        evokedCallbacks = callbackModel.equals( CallbackModel.HLA_EVOKED );

        if ( Settings.getBoolean( "LRC.friendlyErrors" ) )
        {
        }
        // Registered with Diagnostics here and unregistered in activate().
        this.statusReporter = new StatusReporter( this );
        Diagnostics.register( statusReporter );

        // Connects to a control center on localhost port 7897. Its handshake carries a settings
        // snapshot, and incoming messages are decoded by onControl().
        this.eventSender = new ControlCenterClient( new ControlCenterClient.Handler(){
            @Override
            public void onMessage( ByteBuffer message )
            {
                onControl( message );
            }

            @Override
            public byte[] getHandshake()
            {
                return encodeSettingsSnapshot();
            }
        }, getLrcName(), new InetSocketAddress( "localhost", 7897 )); //$NON-NLS-1$

        // Queued first on the single-thread executor, so "LRC started" goes out before any
        // heartbeat or formatted message.
        Callable<Object> startTask = new Callable<Object>()
        {
            @Override
            public Object call() throws Exception
            {
                return sendStarted();
            }

            public String sendStarted() throws Exception
            {
                byte[] payload = ControlMessages.encodeStatusText( "LRC started" ); //$NON-NLS-1$
                LocalRtiComponent.this.eventSender.send( payload );
                return null;
            }
        };
        executor.submit( startTask );
        ImmutableMap<String,SettingsLoader.Value> values = settingsLoader.getValues();
        final SettingsLoader.Value pluginConfigValue = values.get( "pluginConfig" ); //$NON-NLS-1$
        // pluginConfig stays null when the setting is absent.
        if (pluginConfigValue != null) this.pluginConfig = pluginConfigValue.getValue();
        // Can throw ConnectionFailed here, before any link is opened; see resolveCrcAddress() for
        // how crcAddress, crcHost and crcPort take precedence.
        String crcAddress = resolveCrcAddress( values );
        this.crcAddress = crcAddress;
        // The default 0 reaches HcsComm as the string "0".
        int lrcPort = Settings.getInteger( "lrcPort", 0 ); //$NON-NLS-1$
        userAmbassador = theUserAmbassadorSuggestion;
        // Every callback passes through the tracing wrapper; setPlugins() stacks plugins on top of
        // it, never below it.
        baseAmbassador = new TracingAmbassador(this, theUserAmbassadorSuggestion, callLog, traceManager);
        currentAmbassador = baseAmbassador;

        final boolean traceFomLoad = Settings.getBoolean( "se.zalvivex.prti1516e.traceFomLoad" );

        sharedPacketThread = Settings.getProperty( "se.zalvivex.prti1516e.sharedPacketThread", true );
        // register the TickMonitor instance ...
        Monitors.register( "se.zalvivex.prti1516e.tickInProgress", new TickMonitor());   //$NON-NLS-1$

        // The value "All", in any case, skips the adapter lookup and listens on every adapter.
        String adapterName = Settings.getProperty( "LRC.adapter", "All" ); //$NON-NLS-1$
        // Laps are recorded under "Network", and traceFomLoad decides whether the timings are
        // reported.
        Stopwatch2 w1 = new Stopwatch2( "Network", traceFomLoad );

        String localHostname;
        try
        {
            // If the name cannot be found, activate() still runs even though no link is open yet.
            localHostname = getLocalHostName();
        }
        catch ( UnknownHostException e )
        {
            Diagnostics.error( "cannot.get.localhost" );
            activate();
            throw new RTIinternalError( "Cannot get local host name (909056003)" );
        }
        String host = Settings.getProperty( "momFederateHost", localHostname );

        // An '@' in the resolved address, as in name@host:port, selects booster mode for the rest
        // of the constructor.
        boosterMode = crcAddress.contains( "@" );
        if ( boosterMode )
        {
            // For crc1@hostB the name is crc1, and HostAndPort turns hostB into hostB:8688;
            // crc1@hostB:9000 keeps port 9000.
            final int separator = crcAddress.indexOf( '@' );
            final String crcName = crcAddress.substring( 0, separator );
            final String boosterHostAndPort = crcAddress.substring( separator + 1 );
            // An address ending in '@' with no booster part is rejected.
            if ( boosterHostAndPort.isEmpty() )
            {
                activate();
                throw new ConnectionFailed( "CRC address " + crcAddress + " is missing booster address." );
            }
            HostAndPort boosterParts = HostAndPort.fromString( boosterHostAndPort ).withDefaultPort( 8688 );
            try
            {
                InetAddress adapterAddresss = null;
                String adapterAddresssString = "All";
                if ( !adapterName.equalsIgnoreCase( "All" ) )
                {
                    try
                    {
                        // A failed lookup result aborts construction. A SocketException only
                        // prints a warning and keeps the all-adapters default.
                        Result r = NetworkAdapters.findAdapter( adapterName );
                        if ( r.isFailure() )
                        {
                            Diagnostics.errorWithArguments( r.getKey(), r.getArguments() );
                            activate();
                            throw new RTIinternalError( r.getMessage() );
                        }
                        else
                        {
                            adapterAddresss = (InetAddress)r.getValue();
                            adapterAddresssString = adapterAddresss.getHostAddress();
                        }
                    }
                    catch ( SocketException e )
                    {
                        System.out.println( adapterName + " is not a valid adapter. Defaulting to all adapters." );
                    }
                }
                // The properties carry the CRC address resolved above plus State=Unjoined.
                Properties props = buildConnectionProperties();
                props.setProperty( "State", "Unjoined" );
                String purpose = "Federate";
                String label = "HLA " + federateType + " Federate";
                // Local port 0 is passed. The Comm is named after the booster's advertised Name,
                // or "Unknown" when it has none, followed by :Unjoined.
                Comm.BoosterNode node = Comm.connectToBooster( adapterAddresssString, 0, boosterParts.toString(), purpose );
                String boosterName = node.getNode().getBoosterProperties().getProperty( "Name", "Unknown" );
                this.connection = new Comm( node.getNode(), this, boosterName + ":Unjoined", label, props, 2 );
            }
            catch ( IOException e )
            {
                // The Diagnostics key and its arguments are joined with '||', for example
                // cannot.connect.to.booster||hostB:8688 followed by the exception message.
                String errorString = "cannot.connect.to.booster" + "||" + boosterHostAndPort + "||" + e.getMessage();
                Diagnostics.error( errorString );
                activate();
                throw new ConnectionFailed( Diagnostics.translate( errorString ), e );
            }
        }
        else
        {
            InetAddress testAddresss = null;
            if ( !adapterName.equalsIgnoreCase( "All" ) )
            {
                try
                {
                    Result r = NetworkAdapters.findAdapter( adapterName );
                    if ( r.isFailure() )
                    {
                        Diagnostics.errorWithArguments( r.getKey(), r.getArguments() );
                        activate();
                        throw new RTIinternalError( r.getMessage() );
                    }
                    else
                    {
                        testAddresss = (InetAddress)r.getValue();
                    }
                }
                catch ( SocketException e )
                {
                    System.out.println( adapterName + " is not a valid adapter. Defaulting to all adapters." );
                }
            }
            // The default ranges are TCP 4000–4999 and UDP 5000–5999, all of which can be
            // overridden in settings.
            int tcpPortStart = Settings.getProperty( "LRC.TCP.port-range.start", 4000 );
            int tcpPortEnd = Settings.getProperty( "LRC.TCP.port-range.end", 4999 );
            boolean allowPortRangeFallback = Settings.getProperty( "LRC.TCP.port-range.allow-fallback", false );
            int dgr1 = Settings.getProperty( "LRC.UDP.port-range.start", 5000 );
            int dgr2 = Settings.getProperty( "LRC.UDP.port-range.end", 5999 );
            PortRestriction portRestriction;
            // The disable flag allows every port. Otherwise JDK minor versions above 6 get
            // OnlyEven and older ones OnlyOdd.
            if (Settings.getBoolean( "se.zalvivex.prti1516e.disablePortRestrictions" ))
            {
                portRestriction = PortRestriction.All;
            }
            else if (Version.getJdkMinorVersion() > 6)
            {
                portRestriction = PortRestriction.OnlyEven;
            }
            else
            {
                portRestriction = PortRestriction.OnlyOdd;
            }
            try
            {
                // testAddresss stays null when "All" was given or the adapter lookup fell back.
                this.connection = new HcsComm( this, testAddresss, tcpPortStart, tcpPortEnd, portRestriction, dgr1, dgr2, lrcName, Integer.toString( lrcPort ), sharedPacketThread );
            }
            catch ( InitializationException e )
            {
                Diagnostics.error( e.getMessage() );
                activate();
                throw new ConnectionFailed( Diagnostics.translate( e.getMessage() ), e );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
                activate();
                throw new ConnectionFailed( "Cannot start LRC (909101101)", e );
            }
        }
        w1.lap( "init" );

        // The root federate gets handle 0 and an empty name. It is built before connection.start()
        // so that packets reaching receive() can use it.
        this.federate = MyFederate.create( this, new Integer( 0 ), "", //$NON-NLS-1$
                0, host, evokedCallbacks, connection, traceManager, theGuard );

        // Read before start(); onLogEvent() later uses it as the origin name.
        connectionName = this.connection.getAddress();

        this.connection.start();
        w1.lap( "start" );

        // Flow-control tuning messages are logged under the local host name. activate() clears
        // this sink again.
        se.zalvivex.prti1516e.flowcontrol.FlowLog.setSink( new TuningReporter( localHostname, logger ) );
        try
        {
            if ( boosterMode )
            {
                // Only the part before '@' is kept, so crc1@hostB becomes name:crc1 and the
                // connect below addresses the CRC by name.
                final String crcName = crcAddress.substring( 0, crcAddress.indexOf( '@' ) );
                this.crcAddress = "name:" + crcName;
            }
            else
            {
                // Each pattern accepts one to three digits per octet, and the IPv6 form accepts
                // one or more hex groups each ending in ':'.
                final String rawIp4Range = "((\\d?\\d?\\d)\\.(\\d?\\d?\\d)\\.(\\d?\\d?\\d)\\.(\\d?\\d?\\d))";
                final String hexIp6Range = "(([0-9a-f]+:)+)";

                // The literal "<prompt>" passes through unchanged.
                if ( crcAddress.equals( "<prompt>" ) )
                {
                    this.crcAddress = "<prompt>";
                }
                else if ( Addresses.isAddress( crcAddress ) )
                {
                    this.crcAddress = crcAddress;
                }
                else if ( crcAddress.matches( "[a-z]+:((" + rawIp4Range + "|" + hexIp6Range + "),)+" ) )
                {
                    String hostList = crcAddress.substring( crcAddress.indexOf( ':' ) + 1, crcAddress.length() - 1 );
                    this.crcAddress = "tcp:" + resolveAddress( hostList, 8989 );
                }
            }

            Connection2 conn = null;

            // The link reports its events to a new ConnectionListener; the Connection2 returned is
            // then wrapped in the CrcConnection.
            conn = connection.connect( this.crcAddress, new ConnectionListener( this ) );

            this.crcConnection = new CrcConnection( conn );

            w1.lap( "connect" );

            // A null reply means the local and central versions are incompatible, and construction
            // is aborted.
            rtiSettings = crcConnection.exchangeHello( 4, 0, 10 );
            if (rtiSettings == null)
            {
                activate();
                throw new RTIinternalError( "Incompatible local and central versions (909067002)" );
            }
            w1.lap( "hello" );

            // Only when the CRC enables multicast: the link joins the group, and the multicast
            // channel is wrapped as a peer federate with handle 0.
            if ( rtiSettings._enableMulticast )
            {
                multicastEnabled = rtiSettings._enableMulticast;
                this.connection.joinMulticastGroup( rtiSettings._multicastAddress, rtiSettings._multicastPort );
                LrcConnection c = new LrcConnection( this.connection.getMulticastChannel() );
                this.multicastPeer = new PeerFederate( "Multicast Peer", "Multicast Peer", new Integer( 0 ), c, 0 );
            }

            w1.lap( "multicast" );
            w1.stop();

            Stopwatch2 w2 = new Stopwatch2( "LRC GUI", traceFomLoad );
            // The GUI is built last, only after a successful hello, and from the same loader
            // values as the rest of the setup.
            monitorGui = new MonitorGui( this, federate, settingsLoader.getValues() );
            monitorGui.show();
            w2.stop();
        }
        catch ( UnknownHostException e )
        {
            activate();
            throw new ConnectionFailed( "Cannot connect to CRC at " + this.crcAddress, e );
        }
        catch ( ConnectionFailed e )
        {
            // A message that parses to the key cannot.connect.to.endpoint is re-keyed as
            // connect.to.crc.endpoint.failed with the same detail; any other message is reported
            // as it stands.
            String errorString = e.getMessage();
            Result r = Result.parse( errorString, new Object[0] );
            if ( r.getKey().equals( "cannot.connect.to.endpoint" ) )
            {
                errorString = "connect.to.crc.endpoint.failed" + "||" + r.getDetail();
            }
            Diagnostics.error( errorString );
            activate();
            throw new ConnectionFailed( Diagnostics.translate( errorString ) );
        }
        catch ( ConnectionLost e )
        {
            // Losing the link during connect or hello is reported as a refused connection.
            activate();
            throw new ConnectionFailed( "Unable to connect to RTI executive. Connection refused.", e );
        }
    }

    public static LocalRtiComponent create( String crcSpecifier, CallbackModel theCallbackModel,
                                            final FederateAmbassador theUserAmbassadorSuggestion, final String theFederateType, se.zalvivex.prti1516e.diagnostics.CallLog callLog,
                                            ServiceTable traceManager, Guard theGuard ) throws RTIinternalError,
                                                                                       InvalidLocalSettingsDesignator,
                                                                                       ConnectionFailed
    {
        // Construction and initialize() are separate so that nothing is scheduled on the timer
        // until the hello reply has set rtiSettings. A failed constructor therefore leaves no
        // tasks scheduled.
        final LocalRtiComponent lrc = new LocalRtiComponent( crcSpecifier,
                                                             theCallbackModel,
                                                             theUserAmbassadorSuggestion,
                                                             theFederateType,
                                                             callLog,
                                                             traceManager,
                                                             theGuard);
        lrc.initialize();
        return lrc;
    }

    private void initialize()
    {
        // The heartbeat rate comes from the CRC's hello reply, so this needs the completed
        // constructor.
        this.federate.setHeartbeatRate( rtiSettings._heartbeatRate );
        // Both repeating tasks start with zero delay on the housekeeping timer.
        scheduleStatusReports();
        scheduleHeartbeat();
    }

    private void onControl( ByteBuffer message )
    {
        // Reads a 4-byte command from the buffer's current position; fewer than four remaining
        // bytes throws BufferUnderflowException. Two command codes switch all three trace kinds
        // off or on, and any other code is ignored.
        int command = message.getInt();

        switch ( command )
        {
            case 0xcc010000:
                turnOffTracing();
                break;
            case 0xcc010001:
                turnOnTracing();
                break;
            default:
                break;
        }
    }

    private void turnOffTracing()
    {
        traceManager.enableTracing( false );
        traceManager.enableCallbackTracing( false );
        traceManager.enablePacketTracing( false );
    }

    private void turnOnTracing()
    {
        traceManager.enableTracing( true );
        traceManager.enableCallbackTracing( true );
        traceManager.enablePacketTracing( true );
    }

    /**
     * Built each time the control-center client needs its handshake. It sends the loader's
     * settings together with copies of the JVM system properties and the environment.
     */
    private byte[] encodeSettingsSnapshot()
    {
        Properties jvmProperties = new Properties();
        jvmProperties.putAll( System.getProperties() );

        Properties derivedProperties = new Properties();
        // The key LRC.adapterDescription is filled with the federate type string.
        derivedProperties.setProperty( "LRC.adapterDescription", this.federateType );

        return ControlMessages.encodeSettings( settingsLoader.getValues(), jvmProperties, derivedProperties,
                         Maps.newHashMap( System.getenv() ) );
    }

    private void printEditionNotice()
    {
        // Prints the notice only for the Limited edition.
        if( EditionInfo.getEdition()==Edition.Limited )
        {
            System.out.println( "Welcome to Pitch pRTI Free. Note that it is limited to two federates. " );
            System.out.println( "It may only be used for learning and testing purposes." );
            System.out.println( "No production or commercial development use allowed." );
            System.out.println( "Please read the End User License Agreement for more info." );
        }
    }

    /**
     * Returns a tcp: URL or a name@booster form for the CRC. With LRC.overrideCrcAddressFlag set,
     * only a crcAddress that came from a settings file is accepted. Otherwise crcAddress and
     * crcHost from the local settings designator win over the same keys from any other source, and
     * the fallback is tcp:localhost/8989.
     */
    static String resolveCrcAddress( ImmutableMap<String,SettingsLoader.Value> values ) throws ConnectionFailed
    {
        SettingsLoader.Value url = values.get( "crcAddress" ); //$NON-NLS-1$
        if ( Settings.getBoolean( "LRC.overrideCrcAddressFlag" ) )
        {
            // Walks back through the value's history of older values until it finds one whose
            // source is a file. If none is found, or crcAddress is absent, it throws.
            while ( url != null )
            {
                if ( url.getSourceType() == SettingsLoader.SourceType.File )
                {
                    return normalizeCrcAddress( url.getValue() );
                }
                url = url.getOldValue();
            }
            throw new ConnectionFailed( "No override CRC address found in settings file" );
        }
        else
        {
            boolean hasRegisteredPort;

            final SettingsLoader.Value crcUrl = url;
            SettingsLoader.Value crcHost = values.get( "crcHost" ); //$NON-NLS-1$

            String specifier;
            // A crcAddress given in the local settings designator is taken as it stands, without a
            // registered port.
            if ( crcUrl != null && crcUrl.getSourceType() == SettingsLoader.SourceType.LocalSettingsDesignator )
            {
                hasRegisteredPort = false;
                specifier = crcUrl.getValue();
            }
            else if ( crcHost != null && crcHost.getSourceType() == SettingsLoader.SourceType.LocalSettingsDesignator )
            {
                final String crcHostString = crcHost.getValue();
                // A host containing '@' (booster form) or ':' (already carries a port or scheme)
                // is passed on unchanged.
                if ( crcHostString.contains( "@" ) )
                {
                    hasRegisteredPort = false;
                    specifier = crcHostString;
                }
                else if ( crcHostString.contains( ":" ) )
                {
                    hasRegisteredPort = false;
                    specifier = crcHostString;
                }
                else
                {
                    // A bare host gets crcPort, or 8989 when crcPort is unset: alpha gives
                    // tcp:alpha/8989, and crcPort=7000 gives tcp:alpha/7000. A non-numeric crcPort
                    // throws NumberFormatException.
                    hasRegisteredPort = true;
                    final SettingsLoader.Value crcPortSetting = values.get( "crcPort" );
                    Integer crcPort;
                    if ( crcPortSetting != null )
                    {
                        crcPort = Integer.parseInt( crcPortSetting.getValue() );
                    }
                    else
                    {
                        crcPort = 8989;
                    }
                    specifier = "tcp:" + crcHostString + "/" + crcPort;
                }
            }
            else if ( crcUrl != null )
            {
                /* global scope */
                hasRegisteredPort = false;
                specifier = crcUrl.getValue();
            }
            else if ( crcHost != null )
            {
                final String crcHostString = crcHost.getValue();
                if ( crcHostString.contains( "@" ) )
                {
                    hasRegisteredPort = false;
                    specifier = crcHostString;
                }
                else
                {
                    if (crcHostString.contains( ":" ))
                    {
                        hasRegisteredPort = false;
                        specifier = crcHostString;
                    }
                    else
                    {
                        hasRegisteredPort = true;
                        final SettingsLoader.Value crcPortSetting = values.get( "crcPort" );
                        Integer crcPort;
                        if ( crcPortSetting != null )
                        {
                            crcPort = Integer.parseInt( crcPortSetting.getValue() );
                        }
                        else
                        {
                            crcPort = 8989;
                        }
                        specifier = "tcp:" + crcHostString + "/" + crcPort;
                    }
                }
            }
            else
            {
                // With neither key set anywhere, the CRC is assumed to be on localhost at port
                // 8989.
                hasRegisteredPort = false;
                specifier = "tcp:localhost/8989";
            }

            // Only a bare host can be redirected through a booster. With LRC.network.mode=booster
            // and the other keys unset, crcHost alpha becomes alpha@localhost:8688.
            if ( hasRegisteredPort )
            {
                String mode = SettingsLoader.getValueOrDefault( values, "LRC.network.mode", "direct" );
                if ( mode.equals( "booster" ) )
                {
                    String address = SettingsLoader.getValueOrDefault( values, "LRC.booster.address", "localhost" );
                    String port = SettingsLoader.getValueOrDefault( values, "LRC.booster.port", "8688" );
                    specifier = SettingsLoader.getValueOrDefault( values, "crcHost", "default" ) + "@" + address + ":" + port;
                }
            }
            return normalizeCrcAddress( specifier );
        }
    }

    private static String normalizeCrcAddress( String hostSpecifier ) throws ConnectionFailed
    {
        /*
         * Compute the URL.
         */
        String url;
        // Booster forms are returned untouched, so normalization never adds a tcp: prefix to them.
        if ( hostSpecifier.contains( "@" ) )
        {
            url = hostSpecifier;
        }
        else
        {
            // When Addresses.findValue finds a tcp: part, the URL is rebuilt from just that part
            // under a single tcp: prefix.
            String protocallessUrl = Addresses.findValue( "tcp:", hostSpecifier );
            if ( protocallessUrl != null )
            {
                url = "tcp:" + protocallessUrl;
            }
            else
            {
                try
                {
                    // Anything else goes through formatAddress with port 8989: hostA:1234 gives
                    // tcp:hostA/1234, and h1,h2 gives tcp:h1;h2/8989.
                    url = "tcp:" + formatAddress( hostSpecifier, 8989 );
                }
                catch ( UnknownHostException e )
                {
                    // A failed resolution surfaces as ConnectionFailed naming the original
                    // specifier.
                    throw new ConnectionFailed( "Cannot resolve address " + hostSpecifier, e );
                }
                if ( !url.contains( "/" ) )
                {
                    url = url + "/" + 8989;
                }
            }
        }
        return url;
    }

    /**
     * Splits off a trailing :port, falling back to defaultPort, and joins comma-separated hosts
     * with ';'. For example, a,b:9000 gives a;b/9000. The greedy group 1 means only the last
     * colon-and-digits suffix is taken as the port.
     */
    private static String resolveAddress( String addressSpecifier, int defaultPort ) throws UnknownHostException
    {
        String addressPart = addressSpecifier;
        int portNumber = defaultPort;
        Pattern pattern = Pattern.compile( "(.*):(\\d+)$" );
        Matcher matcher = pattern.matcher( addressSpecifier );
        if ( matcher.matches() )
        {
            portNumber = Integer.parseInt( matcher.group( 2 ) );
            addressPart = matcher.group( 1 );
        }
        // comma-separated addresses are joined with ';'
        Iterable<String> split = Splitter.on( ',' ).split( addressPart );
        String address = Joiner.on( ';' ).join( split );
        if ( address.equalsIgnoreCase( "localhost" ) || address.equals( "127.0.0.1" ) )
        {
            InetAddress localHost = NetworkAdapters.getLocalHost();
            String host = localHost.getHostAddress();
            address = host;
        }
        return address + "/" + portNumber;
    }

    /**
     * Same port split and ';' join as resolveAddress, but without the loopback substitution: x:42
     * gives x/42, and plain x gives x/8989 when called with 8989.
     */
    private static String formatAddress( String address, int defaultPort ) throws UnknownHostException
    {
        String in = address;
        int portNumber = defaultPort;
        Pattern pattern = Pattern.compile( "(.*):(\\d+)$" );
        Matcher matcher = pattern.matcher( in );
        if ( matcher.matches() )
        {
            String portString = matcher.group( 2 );
            portNumber = Integer.parseInt( portString );
            in = matcher.group( 1 );
        }
        Iterable<String> split = Splitter.on( ',' ).split( in );
        return Joiner.on( ';' ).join( split ) + "/" + portNumber;
    }

    /**
     * Flushes repeated reports every 10 seconds, starting at once.
     */
    private void scheduleStatusReports()
    {
        schedule( new TimerTask()
        {
            @Override
            public void run()
            {
                flushAggregatedReports();
            }
        }, 0, TimeUnit.SECONDS.toMillis( 10 ) );
    }

    /**
     * Sends federate status every 500 ms, starting at once; MILLISECONDS.toMillis(500) is simply
     * 500.
     */
    private void scheduleHeartbeat()
    {
        schedule( new TimerTask()
        {
            @Override
            public void run()
            {
                sendFederateStatus();
            }
        }, 0, TimeUnit.MILLISECONDS.toMillis( 500 ) );
    }

    /**
     * Runs on the timer thread but only queues the work, so a slow send blocks the executor rather
     * than the housekeeping timer.
     */
    private void sendFederateStatus()
    {
        Callable<Object> sendTask = new Callable<Object>()
        {
            @Override
            public Object call() throws Exception
            {
                byte[] payload = ControlMessages.encodeFederateStatus( federate.getStatus( 100 ) );
                long now = System.currentTimeMillis();
                long msSinceLast = now - lastSendTime;
                if ( msSinceLast > 600 )
                {
                }
                // If send throws, the exception ends up in the unread Future and lastSendTime is
                // left unchanged.
                LocalRtiComponent.this.eventSender.send( payload );
                lastSendTime = now;
                return null;
            }
        };
        try
        {
            this.executor.submit( sendTask );
        }
        catch ( RejectedExecutionException e )
        {
            // lrc shutting down
        }
    }

    public String getFederateLabel()
    {
        // For example, "HLA X Federate" before joining and "HLA X Federate of type T" once joined,
        // where X is the constructor's federate type and T is the joined type.
        String label = "HLA " + federateType + " Federate";
        if ( federate.isJoined() )
        {
            label += " of type " + federate.getFederateType();
        }
        return label;
    }

    /**
     * Used for the booster connection. CRC holds whatever crcAddress is at call time, which in the
     * constructor is the resolved address before any booster rewrite.
     */
    public Properties buildConnectionProperties()
    {
        Properties model = new Properties();
        model.setProperty( "Version", Version.getFullVersion() );
        model.setProperty( "Nickname", "Federate" );
        model.setProperty( "CRC", this.crcAddress );
        model.setProperty( "VmOptions", SystemInfo.getVmOptions() );
        return model;
    }

    private static void loadLoggingConfig()
    {
        InputStream in = null;

        final String home = SystemInfo.userHome;
        // Uses the settings.dir property when set, otherwise a prti1516e directory under the user
        // home; the same default appears in loadSettings().
        final String configDir = System.getProperty( "settings.dir", home + File.separator + "prti1516e" );
        final File logSettingsFile = new File( configDir, "logging.properties" );

        try
        {
            // A missing file leaves java.util.logging with its current configuration.
            if ( logSettingsFile.exists() )
            {
                in = new FileInputStream( logSettingsFile );
                LogManager.getLogManager().readConfiguration( in );
            }
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        finally
        {
            // The stream is closed even when readConfiguration fails.
            if ( in != null )
            {
                try
                {
                    in.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
    }

    static
    {
        // Runs once per class load, before any instance exists; values are logged in KiB, so
        // 2097152 bytes prints as 2048.
        maxMemory = Runtime.getRuntime().maxMemory();
        totalMemory = Runtime.getRuntime().totalMemory();
        freeMemory = Runtime.getRuntime().freeMemory();
        maxMemory = Runtime.getRuntime().maxMemory();
        totalMemory = Runtime.getRuntime().totalMemory();
        freeMemory = Runtime.getRuntime().freeMemory();

        Debug.println( "Current dir = " + SystemInfo.getCurrentDir() ); //$NON-NLS-1$
        Debug.println( "maxMemory = " + maxMemory / 1024 + "" ); //$NON-NLS-1$  //$NON-NLS-2$
        Debug.println( "freeMemory = " + freeMemory / 1024 + "" ); //$NON-NLS-1$  //$NON-NLS-2$
        Debug.println( "totalMemory = " + totalMemory / 1024 + "" ); //$NON-NLS-1$  //$NON-NLS-2$

        // Logging is configured here, so it is in place before any constructor runs.
        loadLoggingConfig();

        // One region with handle 0 is shared by every instance through getRegion().
        region = new Region( new Integer( 0 ) );

        handleCache = new HashMap();
    }

    private void loadSettings() throws RTIinternalError
    {
        // The defaults file lrc.properties is looked up next to this class, and failing to read it
        // aborts construction.
        final URL lrcDefurl = getClass().getResource( "lrc.properties" );
        InputStream inputStream = null;
        try
        {
            inputStream = lrcDefurl.openStream();
            settingsLoader.loadFromStream( inputStream, "lrc.properties", SettingsLoader.SourceType.File );
            Debug.println( "Default LRC settings loaded from " + lrcDefurl );
        }
        catch ( IOException e )
        {
            throw new RTIinternalError( "Cannot load default settings." );
        }
        finally
        {
            IoUtils.closeQuietly( inputStream );
        }

        // The settings.file property names the file directly and bypasses settings.dir.
        final String explicit = System.getProperty( "settings.file" );

        File settingsFile;
        if ( explicit != null )
        {
            settingsFile = new File( explicit );
        }
        else
        {
            final String home = SystemInfo.userHome;
            final String defaultConfigDir = home + File.separator + "prti1516e";
            final String configDir = System.getProperty( "settings.dir", defaultConfigDir );
            // The home template is copied only when the default directory is in use and does not
            // exist yet.
            if ( configDir.equals( defaultConfigDir ) && !new File( defaultConfigDir ).exists() )
            {
                HomeDirCopier.copyUserHomeTo( home );
            }
            settingsFile = new File( configDir, "prti1516eLRC.settings" );
        }

        // The file loads after the defaults, and the system overrides after the file.
        this.settingsLoader.loadFromFile( settingsFile, settingsFile.getAbsolutePath() );
        this.settingsLoader.loadSystemOverrides();
    }

    @Override
    public synchronized void activate()
    {
        // Flushes first, while crcConnection is still open, so aggregated counts are not lost.
        flushAggregatedReports();
        if ( this.monitorGui != null )
        {
            this.monitorGui.shutdown();
        }
        Diagnostics.unregister( statusReporter );
        // shutdownNow interrupts a running send. The wait is at most 2 seconds, and an interrupt
        // while waiting is swallowed.
        this.executor.shutdownNow();

        try
        {
            this.executor.awaitTermination( 2, TimeUnit.SECONDS );
        }
        catch ( InterruptedException e )
        {
        }

        if ( eventSender != null )
        {
            eventSender.close();
        }

        // A second call stops here, because the end of this method clears baseAmbassador.
        if ( baseAmbassador == null )
        {
            Debug.println( getLrcName() + " already clean" );
            return; // if there is no ambassador then we have already been here
        }

        if ( federate != null )
        {
            // The federate is disposed before the CRC connection and the link are closed.
            federate.dispose();
        }

        if ( crcConnection != null )
        {
            crcConnection.close();
        }

        if ( connection != null )
        {
            connection.close();
        }

        // Cancelling stops the heartbeat and flush tasks; setting the field to null makes later
        // schedule() calls fail.
        if ( housekeepingTimer != null )
        {
            housekeepingTimer.cancel();
            housekeepingTimer = null;
        }

        // Detaching the listener stops onLogEvent() from being called back for this LRC.
        if ( logger != null )
        {
            logger.setListener( null );
            logger = null;
            se.zalvivex.prti1516e.flowcontrol.FlowLog.setSink( null );
        }

        this.traceManager.dispose();

        Log.shutdown();

        userAmbassador = null;
        baseAmbassador = null;
    }

    void onFederateReset()
    {
    }

    /**
     * Only usable before activate(), which cancels the timer and sets it to null.
     */
    public void schedule( final TimerTask task, final long delay, final long period )
    {
        this.housekeepingTimer.schedule( task, delay, period );
    }

    public boolean isBoosterMode()
    {
        return this.boosterMode;
    }

    public Connection2 connect( final String crcAddress, final FederateHandler controller )
            throws ConnectionFailed
    {
        // Opens a further connection over the same comm link, with the given handler receiving its
        // events.
        return this.connection.connect( crcAddress, controller );
    }

    FederateAmbassador getActiveAmbassador()
    {
        return this.currentAmbassador;
    }

    FederateAmbassador getUserAmbassador()
    {
        return userAmbassador;
    }

    AttributeDefinition getMulticastPeer()
    {
        return multicastPeer;
    }

    public boolean isMulticastEnabled()
    {
        return multicastEnabled;
    }

    public CrcConnection getCrcConnection()
    {
        return crcConnection;
    }

    MyFederate getFederate()
    {
        return federate;
    }

    public String getLrcName()
    {
        return lrcName;
    }

    @Override
    public String getDescription()
    {
        return lrcName;
    }

    static Region getRegion()
    {
        return region;
    }

    String getConnectionName()
    {
        return connectionName;
    }

    void dumpToStdout()
    {
        dumpState( System.out );
    }

    /**
     * Prints the CRC address, the federate state if joined, and the federation data keyed by the
     * federate's handle.
     */
    void dumpState( PrintStream out )
    {
        out.println( "LRC connected to RTI on " + crcAddress );
        if ( federate.isJoined() )
        {
            out.println( "Federate is joined" );
            federate.dump( "  ", out );
        }
        else
        {
            out.println( "Federate is not joined" );
        }

        out.println( "Federation data" );
        federate.getFederation().dump( "  ", out, federate.getHandle() );

    }

    public EventLogger getLogger()
    {
        return logger;
    }

    @Override
    public void onLogEvent( final LogEvent record )
    {
        if ( crcConnection != null )
        {
            LogEvent logEvent = record;

            if ( logEvent.getOrigin() == null )
            {
                // An event without an origin is rebuilt with this LRC's connection name as both
                // source and origin and the federate's name attached.
                logEvent = new LogEvent( logEvent.getTimestamp(), logEvent.getCategory(), logEvent.getSeverity(),
                                              connectionName, logEvent.getMessage(), connectionName,
                                              federate.getName() );
            }

            final LogEvent e = logEvent;
            // The report is sent from the housekeeping timer 10 ms later, off the caller's thread.
            // Failures are discarded.
            housekeepingTimer.schedule( new TimerTask()
            {
                @Override
                public void run()
                {
                    // Re-read at run time, because the task runs later on another thread.
                    final CrcConnection c = crcConnection;
                    if ( c != null )
                    {
                        try
                        {
                            c.report( new ReportEvent( e.getSeverity(), 0, e ) );
                        }
                        catch ( ConnectionLost ignore )
                        {
                            // do nothing
                        }
                        catch ( RTIinternalError ignore )
                        {
                            // do nothing
                        }
                    }
                }
            }, 10 );
        }

    }

    static String getLocalHostName() throws UnknownHostException
    {
        switch ( HostSettings.hostMode )
        {
            case 0:
                return NetworkAdapters.getLocalHost().getHostAddress();
            case 1:
                return NetworkAdapters.getLocalHost().getHostName();
            case 2:
                String specified = HostSettings.hostAddress;
                int colon = specified.indexOf( ';' );
                return colon == -1 ? specified : specified.substring( 0, colon );
            default:
                return "";
        }
    }

    /**
     * Version keys come first, then every Settings entry, then each environment variable under an
     * env. prefix; a later entry with the same key overwrites an earlier one.
     */
    static Properties collectSettingsProperties()
    {
        Properties settings = new Properties();
        settings.setProperty( "product.version", Version.getFullVersion() );
        settings.setProperty( "protocol.version", Version.getProtocolVersion() );
        Properties asProperties = Settings.asProperties();
        for ( Iterator<?> i = asProperties.keySet().iterator(); i.hasNext(); )
        {
            String key = (String)i.next();
            settings.setProperty( key, asProperties.getProperty( key ) );
        }
        for ( Map.Entry<String,String> e : System.getenv().entrySet() )
        {
            String key = e.getKey();
            String value = e.getValue();
            settings.setProperty( "env." + key, value );
        }
        return settings;
    }

    public void onConnectionLost()
    {
        Debug.println( "LRC.connectionLost" );
        LocalRtiAmbassador2 a = this.federate.getRtiAmbassador();
        if ( a != null )
        {
            a.handleConnectionLost();
        }
    }

    @Override
    public void reportError( int requestId, String error )
    {
        PacketDispatcher dispatcher;
        synchronized ( handlers )
        {
            dispatcher = handlers.remove( Integer.valueOf( requestId ) );
        }
        if ( dispatcher != null )
        {
            dispatcher.onError( error );
        }
    }

    @Override
    public boolean receive( short type, int body, int requestId, Connection2 conn, ByteBuffer flatPacket )
            throws EOFException,
                   OutOfOrderException
    {
        PacketDispatcher dispatcher;
        synchronized ( handlers )
        {
            dispatcher = handlers.get( requestId );
            if ( dispatcher == null )
            {
                // Sleeps in 100 ms steps while still holding the handlers lock until the
                // constructor assigns federate. An interrupt ends the wait and reports the packet
                // as handled.
                while ( federate == null )
                {
                    try
                    {
                        Thread.sleep( 100 );
                    }
                    catch ( InterruptedException e )
                    {
                        return true;
                    }
                }
                dispatcher = new FederateHandler( federate );
                handlers.put( requestId, dispatcher );
            }
        }
        return dispatcher.dispatch( type, body, conn, flatPacket );
    }

    @Override
    public void onDiscover( int id, Object model )
    {
        synchronized ( handlers )
        {
            handlers.put( id, (PacketDispatcher)model );
        }
    }

    @Override
    public void onRemove( int id, Object model )
    {
    }

    @Override
    public void onUpdate( int id, Object model )
    {
        synchronized ( handlers )
        {
            handlers.remove( Integer.valueOf( id ) );
        }
    }

    @Override
    public void flush()
    {
    }

    public void setSendRate( Integer rate )
    {
        connection.setSendRate( rate.intValue() );
    }

    public String getUdpHost()
    {
        String udp = Addresses.findValue( "udp:", connection.getAddress() );
        if ( udp == null )
        {
            return "";
        }

        int slash = udp.indexOf( "/" );
        if ( slash == -1 )
        {
            return "";
        }
        return udp.substring( 0, slash );
    }

    public int getUdpPort()
    {
        String udp = Addresses.findValue( "udp:", connection.getAddress() );
        if ( udp == null )
        {
            return 0;
        }
        int slash = udp.indexOf( "/" );
        if ( slash == -1 )
        {
            return 0;
        }
        return Integer.parseInt( udp.substring( slash + 1 ) );
    }

    public void writeTo( String filePath, Properties comments, final String comment ) throws IOException
    {
        connection.writeTo( filePath, comments, comment );
    }

    public void resetAmbassador()
    {
        this.currentAmbassador = baseAmbassador;
    }

    public void setPlugins( final List<Plugin> plugins )
    {
        FederateAmbassador current = this.baseAmbassador;
        for ( Plugin plugin : Lists.reverse( plugins ) )
        {
            plugin.setNextFederateAmbassador( current );
            current = plugin;
        }
        this.currentAmbassador = current;
    }

    public void reportOrAggregate( int severity, String category, String federation,
                                   String federate, String data, String rule,
                                   String report )
    {
        int count;
        synchronized ( pendingEvents )
        {
        Multiset<AggregatedReport> reports = pendingEvents.get();
        count = reports.add( new AggregatedReport( category, federation, federate, data,
                                                       rule, "" ), 1 );
        }
        if ( count == 0 )
        {
            sendReport( severity, category, federation, federate, data, rule, report );
        }
    }

    public void flushAggregatedReports()
    {
        Multiset<AggregatedReport> events;
        synchronized ( pendingEvents )
        {
            events = pendingEvents.getAndSet( ConcurrentHashMultiset.<AggregatedReport>create() );
        }
        Set<Multiset.Entry<AggregatedReport>> entrySet = events.entrySet();
        for ( Multiset.Entry<AggregatedReport> report : entrySet )
        {
            int count = report.getCount();
            if ( count > 1 )
            {
                AggregatedReport element = report.getElement();
                String body = "" + count + " * " + element.federation;
                sendReport( 1, element.category, body, element.federate, element.data, element.rule,
                            element.report );
            }
        }
    }

    private void sendReport( int severity, String category, String federation,
                             String federate, String data, String rule, String report )
    {
        try
        {
            CrcConnection c = crcConnection;
            if ( c != null )
            {
                c.reportEvent( severity, category, federation, federate, data, rule != null ? rule : "", report );
            }
        }
        catch ( ConnectionLost e )
        {
            // ignore
        }
        catch ( RTIinternalError e )
        {
            Debug.reportUnhandledException( "reportEvent", e );
        }
    }

    public String getPluginConfig()
    {
        return pluginConfig;
    }

    void sendFormattedMessage( String messageID, Object[] args )
    {
        final String message = Diagnostics.format( messageID, args );
        Callable<Object> task = new Callable<Object>()
        {
            @Override
            public Object call() throws Exception
            {
                return sendMessage();
            }

            public String sendMessage() throws Exception
            {
                try
                {
                    byte[] payload = ControlMessages.encodeMessage( message );
                    LocalRtiComponent.this.eventSender.send( payload );
                }
                catch ( IOException e )
                {
                    // ignore
                }
                return null;
            }
        };
        this.executor.submit( task );
    }

    /**
     * Instance initializers run before the constructor body, so this holds the construction time
     * before the first heartbeat.
     */
    private long lastSendTime = System.currentTimeMillis();

    public CallbackModel getCallbackModel2()
    {
        return callbackModel;
    }

    public String getCrcAddress()
    {
        return crcAddress;
    }

    public void enableFileTracing( final String dirname, final int numfiles, final int maxSizeMB )
    {
        TraceFlags flags = traceManager.getTraceFlags();
        flags._traceToFile = true;
        flags._traceDirectory = dirname;
        flags._filesToKeep = numfiles;
        flags._maxFileSizeMB = maxSizeMB;
        this.traceManager.setTraceFlags( flags, null );
    }

    public void setInternalTracing( final boolean enable )
    {
        this.connection.setInternalTracing( enable );
    }

    /**
     * Forwards flow-control tuning messages into the LRC's EventLogger under the category
     * "Tuning", labelled with the host name given at construction.
     */
    private static class TuningReporter implements LogSink
    {
        private final String label;
        private EventLogger logger;

        public TuningReporter( String label, EventLogger logger )
        {
            this.label = label;
            this.logger = logger;
        }

        @Override
        public void log( String msg )
        {
            this.logger.report( "", "Tuning", msg, this.label, ""); //$NON-NLS-1$
        }
    }

}
