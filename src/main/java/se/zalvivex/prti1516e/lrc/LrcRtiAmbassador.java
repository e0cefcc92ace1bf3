package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleFactory;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleSetFactory;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeHandleValueMapFactory;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.AttributeSetRegionSetPairListFactory;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleFactory;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.DimensionHandleSetFactory;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleFactory;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.FederateHandleSetFactory;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.InteractionClassHandleFactory;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectClassHandleFactory;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ObjectInstanceHandleFactory;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleFactory;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.ParameterHandleValueMapFactory;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.RegionHandleSetFactory;
import hla.rti1516e.ResignAction;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.TransportationTypeHandleFactory;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired;
import hla.rti1516e.exceptions.AttributeAlreadyBeingChanged;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeAlreadyOwned;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516e.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516e.exceptions.FederateHandleNotKnown;
import hla.rti1516e.exceptions.FederateHasNotBegunSave;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.FederateIsExecutionMember;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516e.exceptions.FederateUnableToUseTime;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.IllegalName;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InteractionClassAlreadyBeingChanged;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidOrderName;
import hla.rti1516e.exceptions.InvalidOrderType;
import hla.rti1516e.exceptions.InvalidParameterHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.InvalidServiceGroup;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NameSetWasEmpty;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.RestoreNotInProgress;
import hla.rti1516e.exceptions.RestoreNotRequested;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SaveNotInProgress;
import hla.rti1516e.exceptions.SaveNotInitiated;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import se.zalvivex.prti1516e.common.TraceExtra;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.detective.api.Plugin;
import se.zalvivex.prti1516e.detective.config.PluginConfigParser;
import se.zalvivex.prti1516e.detective.config.PluginSpec;
import se.zalvivex.prti1516e.diagnostics.CallLog;
import se.zalvivex.prti1516e.diagnostics.HandleFormatter;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.util.CleaningManager;
import se.zalvivex.prti1516e.util.CleanupRunnable;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.concurrent.HostLock;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.logging.LogTarget;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.system.SystemPaths;

/**
 * Entry point a federate holds as its RTIambassador. Every service call is passed to chainHead,
 * which is the first loaded plugin or, with no plugins, the tracing ambassador at chainEnd. Most
 * services run under callbackLock. When the chain reports a lost connection (ConnectionLost or
 * NotConnected), local state is torn down before NotConnected is rethrown. The ambassador field
 * tracks the lifecycle. It starts as DisconnectedAmbassador and becomes ConnectedAmbassador in
 * setCallbackModel. A join makes it JoinedAmbassador and a resign returns it to
 * ConnectedAmbassador. Disconnect or loss makes it DisconnectedAmbassador again.
 */
public class LrcRtiAmbassador implements LocalRtiAmbassador
{
    /**
     * Taken by resignFederationExecution outside callbackLock and handed out by getResignGuard.
     * Code that holds both locks must take this guard first and callbackLock second, or two
     * threads can deadlock.
     */
    private final Guard resignGuard = new Guard( "Resign guard" );

    /**
     * Null while no connection is attached. attachConnection sets it and detachConnection clears
     * it, together with federate.
     */
    private LocalRtiComponent connection;
    private MyFederate federate;
    private RTIambassadorExEvolved.ApiVersion apiVersion = RTIambassadorExEvolved.ApiVersion.EVOLVED;
    /**
     * Fixed last link of the call chain. It is set once in the constructor and never replaced, and
     * chainPlugins links the last plugin to it.
     */
    private RTIambassador chainEnd;
    /**
     * The same object as chainEnd when no plugins are loaded, otherwise the first plugin in the
     * configured list.
     */
    private RTIambassador chainHead;
    /**
     * Lifecycle state returned by getAmbassador. Each transition installs a new instance rather
     * than changing the current one.
     */
    private RTIambassador ambassador;
    /**
     * The same lock object is handed to the federate in attachConnection.
     */
    private final HostLock callbackLock;
    /**
     * True from setCallbackModel until disconnect or a loss. handleConnectionLost flips it with
     * compareAndSet, so a loss seen by several calls is handled only once.
     */
    private AtomicBoolean connected = new AtomicBoolean( false );
    /**
     * Set when the connection is lost under HLA_EVOKED, where the federate is not called back at
     * once. consumeEvokedFlag reads and clears it, so each recorded loss is reported once.
     */
    private AtomicBoolean evokedPending = new AtomicBoolean( false );
    private FederateAmbassador federateAmbassador;
    private CallbackModel callbackModel;
    private final String adapterDescription;
    private CleanupToken cleaningToken;
    private List<Plugin> plugins = Lists.newArrayList();
    /**
     * Raised by beginCall on each locked service call and read through getCallDepth. It is
     * volatile so a reader on another thread sees the latest value.
     */
    private volatile int callDepth;
    /**
     * Holder shared with the federate in attachConnection. isCallbackThread compares its content
     * with the current thread.
     */
    private AtomicReference<Thread> callbackThread = new AtomicReference<>();
    /**
     * Drops everything written to it. It must stay above traceFilter, which is built from it.
     */
    private LogTarget listener = new NullTraceListener();
    /**
     * Must stay above traceFilter, because field initializers run in declaration order and
     * traceFilter is built from it.
     */
    private final CallLog callLog = new CallLog( new HandleFormatter() );
    /**
     * Built from callLog and listener, so it must stay below both.
     */
    private TraceFilter traceFilter = new TraceFilter( callLog, listener );
    /**
     * Path string of the last plugin file that parsed. It is empty until one loads, and
     * loadPluginConfigFile skips a request for the same string.
     */
    protected String pluginConfigPath = "";

    /**
     * Order matters here. chainEnd and chainHead must be set before loadPluginConfig, because
     * installing plugins walks from chainHead to chainEnd and links the last plugin to chainEnd.
     */
    public LrcRtiAmbassador()
    {
        callbackLock = new HostLock();
        // connection is still null here, so this only clears federate and cleaningToken and
        // activates nothing.
        detachConnection();
        this.chainEnd = new TracingRtiAmbassador( this, callLog, traceFilter );
        this.chainHead = this.chainEnd;
        this.ambassador = new DisconnectedAmbassador( this );

        // The given text is used when the property is unset.
        adapterDescription = System.getProperty( "se.zalvivex.prti1516e.adapterDescription", "IEEE 1516-2010 / Java" );
        // Cleared after reading, so a later instance in the same JVM gets the default unless the
        // property is set again before that instance is built.
        System.clearProperty( "se.zalvivex.prti1516e.adapterDescription" );

        // Must follow the chainHead and chainEnd assignments above.
        loadPluginConfig();

        initTracing();
    }

    /**
     * Reads trace settings from the logging file, lets system properties override them, and pushes
     * the result to traceFilter.
     */
    private void initTracing()
    {
        new LoggingConfigLoader().applyTraceSettings();
    }

    public String getAdapterDescription()
    {
        return adapterDescription;
    }

    public Guard getResignGuard()
    {
        return resignGuard;
    }

    /**
     * Merges trace settings from a logging file and from system properties into one Properties
     * object, then applies them once. Each loader starts with empty properties, so nothing carries
     * over between instances.
     */
    private class LoggingConfigLoader
    {
        private final Properties properties = new Properties();

        private void applyTraceSettings()
        {
            File file = findLoggingFile();
            // A missing file is not an error. Tracing then depends only on system properties and
            // defaults.
            if( file.exists() ) {
                try {
                    // A read failure is swallowed so a bad logging file does not stop
                    // construction, and the system property overrides below still apply.
                    loadLoggingFile( file );
                }
                catch( IOException ex ) {
                    // ignore
                }
            }

            // Override trace settings with system properties
            copyTraceProperty( "traceRTIambassador", "se.zalvivex.prti1516e.traceRTIambassador" );
            copyTraceProperty( "traceFederateAmbassador", "se.zalvivex.prti1516e.traceFederateAmbassador" );
            copyTraceProperty( "traceToConsole", "se.zalvivex.prti1516e.traceToConsole" );

            // Both start empty. TraceConfigurator fills them from the merged properties before the
            // traceFilter receives them.
            TraceFlags flags = new TraceFlags();
            TraceExtra extra = new TraceExtra( traceFilter.getTraceContext() );
            TraceConfigurator.configure( flags, properties, extra );
            traceFilter.setTraceFlags( flags, extra );
        }

        /**
         * Picks the logging file in this order. The logging.file system property wins if set, and
         * is used even if the file does not exist. Otherwise it tries prti1516e.logging in the
         * settings directory, then pRTI1516e.logging there. The settings directory is the
         * settings.dir property, or SystemPaths.baseDirectory plus the separator plus "prti1516e". The
         * returned file may not exist.
         */
        private File findLoggingFile()
        {
            String defaultDir = SystemPaths.baseDirectory;
            String settingsDir = System.getProperty( "settings.dir", defaultDir + File.separator + "prti1516e" );
            String loggingFile = System.getProperty( "logging.file" );
            File file;
            if( loggingFile != null ) {
                file = new File( loggingFile );
            }
            else {
                file = new File( settingsDir, "prti1516e.logging" );
                if( !file.exists() ) {
                    // Tried second, so the all-lowercase name wins when both exist. If neither
                    // exists, this name is returned and the caller skips it.
                    file = new File( settingsDir, "pRTI1516e.logging" );
                }
            }
            return file;
        }

        private void loadLoggingFile( File file ) throws IOException
        {
            // The stream is closed in finally, so it is released even when load throws.
            InputStream stream = new FileInputStream( file );
            try {
                properties.load( stream );
            }
            finally {
                stream.close();
            }
        }

        /**
         * Only a system property that is set overrides the file. An unset one leaves the file's
         * value, or its absence, unchanged. Example: with
         * -Dse.pitch.prti1516e.traceToConsole=true, key traceToConsole becomes "true" whatever the
         * file said.
         */
        private void copyTraceProperty( String key, String systemPropertyName )
        {
            String property = System.getProperty( systemPropertyName );
            if( property != null ) {
                properties.setProperty( key, property );
            }
        }
    }

    /**
     * The default plugin.ddc is a relative path, so File resolves it against the working
     * directory.
     */
    private void loadPluginConfig()
    {
        String filePath = System.getProperty( "se.zalvivex.prti1516e.pluginConfig", "plugin.ddc" );
        loadPluginConfigFile( filePath );
    }

    /**
     * Loads plugins from filePath and replaces the current chain. A missing file is only logged
     * and leaves the current plugins in place. pluginConfigPath is recorded only after a
     * successful parse, so a parse that throws keeps the old path and a retry with the same path
     * runs again. Paths are compared as strings, so two spellings of one file both load.
     */
    void loadPluginConfigFile( String filePath )
    {
        if( filePath.equals( pluginConfigPath ) ) {
            return;
        }

        File file = new File( filePath );
        if( file.exists() ) {
            logPluginMessage( "Loading plugin configuration file '" + file.getAbsolutePath() + "'" );
            // setPlugins cleans up the existing chain before installing the parsed one.
            setPlugins( new PluginConfigParser().parse( file ) );
            logPluginMessage( "Loaded plugin configuration file '" + file.getAbsolutePath() + "'" );
            pluginConfigPath = filePath;
        }
        else {
            logPluginMessage( "Plugin configuration file '" + file.getAbsolutePath() + "' doesn't exist" );
        }
    }

    /**
     * Prints to standard output only when se.zalvivex.prti1516e.tracePlugins is true.
     */
    private void logPluginMessage( String message )
    {
        if( Settings.getBoolean( "se.zalvivex.prti1516e.tracePlugins" ) ) {
            System.out.println( "Plugins: " + message );
        }
    }

    public void setApiVersion( RTIambassadorExEvolved.ApiVersion apiVersion )
    {
        this.apiVersion = apiVersion;
        if( federate != null ) {
            federate.setApiVersion( apiVersion );
        }
    }

    /**
     * Wires a newly attached connection to this ambassador. The federate gets the shared callback
     * lock, the callback thread holder and this ambassador before the plugin list is handed over.
     */
    void attachConnection( LocalRtiComponent connection )
    {
        this.connection = connection;
        federate = connection.getFederate();
        federate.setHostLock( callbackLock );
        federate.setRunningThread( callbackThread );
        federate.setAmbassador( this );
        federate.setFederationLabel( adapterDescription );
        federate.setApiVersion( apiVersion );
        // A fresh token for each attachment. The cleaner for this connection is registered against
        // it, and detachConnection drops this field's reference to it.
        cleaningToken = new CleanupToken();
        CleaningManager.addPhantomCleaner( cleaningToken, new CleanupRunnable( connection ) );
        // Gives the connection the current plugin list. chainPlugins hands it over again when
        // plugins change while attached.
        connection.chainPlugins( plugins );
        // Smart formatting for trace is on unless explicitly disabled. For reporting it is off
        // unless explicitly enabled.
        if( !Settings.getBoolean( "se.zalvivex.prti1516e.disableSmartFormatterForTrace", false ) ) {
            callLog.setLogContext( new ValueEncoder( federate ) );
        }
        if( Settings.getBoolean( "se.zalvivex.prti1516e.enableSmartFormatterForReporting", false ) ) {
            callLog.setMomContext( new ValueEncoder( federate ) );
        }
    }

    /**
     * Clears connection and federate before activating the previous connection, so both fields are
     * already null while activate runs. Nothing is released or activated when no connection was
     * attached.
     */
    void detachConnection()
    {
        LocalRtiComponent previous = connection;
        connection = null;
        federate = null;
        if( previous != null ) {
            releaseCallLog();
            previous.cleanup();
        }
        cleaningToken = null;
    }

    private void releaseCallLog()
    {
        if( callLog != null ) {
        }
    }

    /**
     * Records the joined federate's numeric id in the call log. The cast requires the handle to be
     * a FederateHandleImpl; any other implementation raises ClassCastException.
     */
    private void registerFederateHandle( FederateHandle federateHandle )
    {
        int id = ((FederateHandleImpl)federateHandle).getHandleId();
        callLog.setFederateHandleId(id);
    }

    /**
     * Used after a resign and on connection loss. Id 0 replaces the joined federate's id in the
     * call log.
     */
    private void resetCallLog()
    {
        releaseCallLog();
        callLog.setFederateHandleId( 0 );
    }

    public final MyFederate getFederate()
    {
        return federate;
    }

    /**
     * False when no callback thread is registered, since the current thread is never null.
     */
    private boolean isCallbackThread()
    {
        return Thread.currentThread() == callbackThread.get();
    }

    public final RTIambassador getAmbassador()
    {
        return ambassador;
    }

    /**
     * Each old plugin gets cleanup() before the new ones are linked, and the new list replaces the
     * old one entirely.
     */
    public void setPlugins( List<PluginSpec> pluginSpecs )
    {
        cleanupPlugins();
        chainPlugins( new PluginLoader().createPlugins( pluginSpecs ) );
    }

    /**
     * Turns plugin specs into instances. Failures are logged and skipped, so the result can be
     * shorter than the spec list but keeps its order, which becomes the call order.
     */
    private class PluginLoader
    {
        List<Plugin> createPlugins( List<PluginSpec> pluginSpecs )
        {
            List<Plugin> plugins = Lists.newArrayList();
            for( PluginSpec pluginSpec : pluginSpecs ) {
                String className = pluginSpec.getClassName();
                ImmutableMap<String, String> config = pluginSpec.getConfig();
                Plugin plugin = instantiatePlugin( pluginSpec.getJarPath(), className, config );
                if( plugin != null ) {
                    plugins.add( plugin );
                    logPluginMessage( "Initialized plugin: " + pluginSpec );
                }
                else {
                    logPluginMessage( "Error initializing plugin: " + pluginSpec );
                }
            }
            return plugins;
        }

        /**
         * Loads className from the jar when a jar path is given, otherwise from this code's class
         * loader. A non-empty jar path that does not exist falls back to this loader without an
         * error. A public constructor taking a Map receives the config; otherwise the no-arg
         * constructor is used. The caught failures are logged and return null.
         */
        private Plugin instantiatePlugin( String jar, String className, Map<String, String> config )
        {
            Plugin plugin = null;
            try {
                ClassLoader classLoader = getClass().getClassLoader();
                // An empty jar path means the class is expected on the normal class path.
                if( !jar.equals( "" ) ) {
                    URL jarUrl = resolveJarUrl( jar );
                    if( jarUrl != null ) {
                        // The parent is this code's loader, so Plugin and the RTI API resolve to
                        // the same classes as here and the cast below matches. Each plugin gets
                        // its own loader, even when several name the same jar.
                        classLoader = URLClassLoader.newInstance( new URL[] { jarUrl }, getClass().getClassLoader() );
                    }
                }

                Class<?> pluginClass = classLoader.loadClass( className );

                try {
                    // Preferred constructor. The spec's config map is passed in unchanged.
                    Constructor<?> constructor = pluginClass.getConstructor( Map.class );
                    plugin = (Plugin)constructor.newInstance( config );
                }
                catch( NoSuchMethodException ex ) {
                    // Reached only when there is no public constructor taking a Map.
                    plugin = (Plugin)pluginClass.newInstance();
                }
            }
            catch( ClassNotFoundException ex ) {
                logPluginMessage( "Class not found: '" + ex.getMessage() + "'" );
            }
            catch( InstantiationException ex ) {
                logPluginMessage( "Cannot instantiate plugin: '" + ex.getMessage() + "'" );
            }
            catch( IllegalAccessException ex ) {
                logPluginMessage( "Illegal access: '" + ex.getMessage() + "'" );
            }
            catch( InvocationTargetException ex ) {
                logPluginMessage( "Plugin constructor threw exception: '" + ex.getMessage() + "'" );
            }
            catch( MalformedURLException ex ) {
                logPluginMessage( "Failed to create url for jar: '" + ex.getMessage() + "'" );
            }
            return plugin;
        }

        /**
         * Expands the path with StringUtilities.expand. A file that does not exist gives null
         * rather than an exception.
         */
        private URL resolveJarUrl( String pathName ) throws MalformedURLException
        {
            String expandedPathName = StringUtilities.expand( pathName );
            File file = new File( expandedPathName );
            if( file.exists() ) {
                return file.toURI().toURL();
            }
            else {
                return null;
            }
        }
    }

    /**
     * Cleans up every plugin currently between chainHead and chainEnd. chainHead is reset first,
     * so calls made afterwards go straight to chainEnd. Each plugin's successor is read before
     * cleanup() in case cleanup clears it. Every link before chainEnd must be a Plugin, which
     * chainPlugins ensures.
     */
    private void cleanupPlugins()
    {
        RTIambassador current = chainHead;
        chainHead = chainEnd;
        RTIambassador next;
        for( ; current != chainEnd; current = next ) {
            Plugin plugin = (Plugin)current;
            next = plugin.getNextRTIambassador();
            plugin.cleanup();
        }
        // The connection is reset too; with no connection there is nothing to reset.
        if( connection != null ) {
            connection.chainPlugins( Lists.<Plugin>newArrayList() );
        }
    }

    /**
     * Links the plugins in list order ahead of chainEnd. Walking the list backwards makes the
     * first entry the head. Example: [A, B] gives A -> B -> chainEnd with chainHead = A. An empty
     * list leaves chainHead = chainEnd.
     */
    private void chainPlugins( List<Plugin> plugins )
    {
        // Kept so attachConnection can hand the list to a connection attached later.
        this.plugins = plugins;
        RTIambassador next = chainEnd;
        for( Plugin plugin : Lists.reverse( plugins ) ) {
            plugin.setNextRTIambassador( next );
            next = plugin;
        }
        // chainHead is switched only after all links are set.
        chainHead = next;
        if( connection != null ) {
            connection.chainPlugins( this.plugins );
        }
    }

    /**
     * Tears down local state after the link to the RTI failed. It runs under callbackLock, which
     * is reentrant, so service methods already holding it can call in. compareAndSet makes it act
     * once per connection; later calls, and calls while not connected, do nothing.
     */
    void handleConnectionLost()
    {
        synchronized( callbackLock ) {
            if( connected.compareAndSet( true, false ) ) {
                // Read before detachConnection nulls connection. This local name hides the field
                // of the same name.
                FederateAmbassador ambassador = connection.getEntryAmbassador();
                Debug.println( "RTIcontext.connectionLost" );
                resetCallLog();
                // Under HLA_EVOKED the federate is not called here. evokedPending records the
                // loss, and the stored federate ambassador is kept.
                if( callbackModel == CallbackModel.HLA_EVOKED ) {
                    this.ambassador = new DisconnectedAmbassador( this );
                    evokedPending.set( true );
                    detachConnection();
                }
                else {
                    // Under other callback models the federate's connectionLost is called at once
                    // on this thread while callbackLock is held. The stored federate ambassador is
                    // dropped afterwards.
                    this.ambassador = new DisconnectedAmbassador( this );
                    evokedPending.set( false );
                    detachConnection();
                    try {
                        ambassador.connectionLost( "Fault occurred" );
                    }
                    catch( FederateInternalError e ) {
                        // A FederateInternalError from the federate is only printed. Local state
                        // has already been switched to disconnected.
                        Debug.printStackTrace( e );
                    }
                    clearFederateAmbassador();
                }
            }
        }
    }

    /**
     * Called first inside every service method that takes callbackLock.
     */
    private void beginCall()
    {
        callDepth++;
    }

    private void endCall()
    {
    }

    /**
     * Returns the configured name only when LRC.overrideFederationNameFlag is true. With the flag
     * on but no LRC.overrideFederationName set, the given name is kept.
     */
    private String overrideFederationName( String name )
    {
        if( Settings.getProperty( "LRC.overrideFederationNameFlag", false ) ) {
            return Settings.getProperty( "LRC.overrideFederationName", name );
        }
        else {
            return name;
        }
    }

    /**
     * Same rule as the federation name, using the LRC.overrideFederateName keys. It applies only
     * to the joins that pass a federate name.
     */
    private String overrideFederateName( String name )
    {
        if( Settings.getProperty( "LRC.overrideFederateNameFlag", false ) ) {
            return Settings.getProperty( "LRC.overrideFederateName", name );
        }
        else {
            return name;
        }
    }

    /**
     * Same rule, using the LRC.overrideFederateType keys.
     */
    private String overrideFederateType( String name )
    {
        if( Settings.getProperty( "LRC.overrideFederateTypeFlag", false ) ) {
            return Settings.getProperty( "LRC.overrideFederateType", name );
        }
        else {
            return name;
        }
    }

    /**
     * With the flag on, LRC.overrideFomAtCreate replaces the whole module list. With the flag on
     * but the property unset, the caller's list is kept.
     */
    private URL[] overrideFomAtCreate( URL[] fomModules ) throws CouldNotOpenFDD
    {
        String override = null;
        if( Settings.getProperty( "LRC.overrideFomAtCreateFlag", false ) ) {
            override = Settings.getProperty( "LRC.overrideFomAtCreate" );
        }
        if( override != null ) {
            return parseFomUrls(override);
        }
        else {
            return fomModules;
        }
    }

    /**
     * Same rule as overrideFomAtCreate, using the LRC.overrideFomAtJoin keys.
     */
    private URL[] overrideFomAtJoin( URL[] fomModules ) throws CouldNotOpenFDD
    {
        String override = null;
        if( Settings.getProperty( "LRC.overrideFomAtJoinFlag", false ) ) {
            override = Settings.getProperty( "LRC.overrideFomAtJoin" );
        }
        if( override != null ) {
            return parseFomUrls( override );
        }
        else {
            return fomModules;
        }
    }

    /**
     * Splits on ';' and makes each piece a URL. Example: "file:a.xml;file:b.xml" gives two URLs.
     * Empty pieces are not dropped, so a trailing ';' or an empty override fails as an invalid
     * URL. Each piece needs a protocol, so a bare file path is rejected the same way. A successful
     * result always has at least one element.
     */
    private URL[] parseFomUrls( String override ) throws CouldNotOpenFDD
    {
        Iterable<String> substrings = Splitter.on( ';' ).split( override );
        List<URL> urls = Lists.newArrayList();
        for( String substring : substrings ) {
            try {
                urls.add( new URL( substring ) );
            }
            catch( MalformedURLException e ) {
                // The first bad piece aborts the whole override; no partial list is returned.
                throw new CouldNotOpenFDD( "Invalid url in override: " + substring );
            }
        }
        return urls.toArray( new URL[ urls.size() ] );
    }

    /**
     * Same rule, using the LRC.overrideFederationTimeType keys.
     */
    private String overrideFederationTimeType( String type )
    {
        if( Settings.getProperty( "LRC.overrideFederationTimeTypeFlag", false ) ) {
            return Settings.getProperty( "LRC.overrideFederationTimeType", type );
        }
        else {
            return type;
        }
    }

    /**
     * The federate ambassador is stored only after the chain accepted the connection, so a failed
     * connect keeps the previous value. State is switched in setCallbackModel, not here. A lost
     * connection is not translated in this method.
     */
    @Override
    public void connect( FederateAmbassador federateAmbassador,
                         CallbackModel callbackModel,
                         String localSettingsDesignator )
        throws ConnectionFailed,
               InvalidLocalSettingsDesignator,
               UnsupportedCallbackModel,
               AlreadyConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.connect( federateAmbassador, callbackModel, localSettingsDesignator );
                this.federateAmbassador = federateAmbassador;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * Same as the three-argument connect, without a settings designator.
     */
    @Override
    public void connect( FederateAmbassador federateAmbassador, CallbackModel callbackModel )
        throws ConnectionFailed,
               InvalidLocalSettingsDesignator,
               UnsupportedCallbackModel,
               AlreadyConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.connect( federateAmbassador, callbackModel );
                this.federateAmbassador = federateAmbassador;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * Moves to the connected state. connected is set last; as a volatile write it makes ambassador
     * and callbackModel visible to a thread that later sees it true in handleConnectionLost.
     */
    void setCallbackModel( CallbackModel callbackModel )
    {
        this.ambassador = new ConnectedAmbassador( this );
        this.callbackModel = callbackModel;
        connected.set( true );
    }

    /**
     * Local state is cleared only when the chain's disconnect returns normally; a throw leaves
     * this side connected. evokedPending is cleared so a loss recorded earlier is not reported
     * after a voluntary disconnect.
     */
    @Override
    public void disconnect()
        throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disconnect();
                this.ambassador = new DisconnectedAmbassador( this );
                this.federateAmbassador = null;
                evokedPending.set( false );
                connected.set( false );
            }
            finally {
                releaseCallLog();
                endCall();
            }
        }
    }

    /**
     * Overrides are applied before the chain, so plugins and trace see the replaced values.
     */
    @Override
    public void createFederationExecution( String federationName,
                                           URL[] fomModules,
                                           URL mimModule,
                                           String timeImplementationName )
        throws CouldNotCreateLogicalTimeFactory,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               ErrorReadingMIM,
               CouldNotOpenMIM,
               DesignatorIsHLAstandardMIM,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federationName = overrideFederationName( federationName );
                fomModules = overrideFomAtCreate( fomModules );
                timeImplementationName = overrideFederationTimeType( timeImplementationName );
                chainHead.createFederationExecution( federationName,
                                                     fomModules,
                                                     mimModule,
                                                     timeImplementationName );
            }
            catch( ConnectionLost connectionLost ) {
                // A lost link is turned into the standard NotConnected after local state is torn
                // down. Every service below follows the same pattern.
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                // A NotConnected from the chain also tears down local state before it is rethrown.
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void createFederationExecution( String federationName,
                                           URL[] fomModules,
                                           String timeImplementationName )
        throws CouldNotCreateLogicalTimeFactory,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federationName = overrideFederationName( federationName );
                fomModules = overrideFomAtCreate( fomModules );
                timeImplementationName = overrideFederationTimeType( timeImplementationName );
                chainHead.createFederationExecution( federationName, fomModules, timeImplementationName );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void createFederationExecution( String federationName,
                                           URL[] fomModules,
                                           URL mimModule )
        throws InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               ErrorReadingMIM,
               CouldNotOpenMIM,
               DesignatorIsHLAstandardMIM,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federationName = overrideFederationName( federationName );
                fomModules = overrideFomAtCreate( fomModules );
                chainHead.createFederationExecution( federationName, fomModules, mimModule );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void createFederationExecution( String federationName, URL[] fomModules )
        throws InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federationName = overrideFederationName( federationName );
                fomModules = overrideFomAtCreate( fomModules );
                chainHead.createFederationExecution( federationName, fomModules );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }

    }

    /**
     * An override can turn the single module into several. A single result keeps the one-URL
     * variant; otherwise the array variant is used. The array is never empty, because parseFomUrls
     * either returns an element or throws.
     */
    @Override
    public void createFederationExecution( String federationName, URL fomModule )
        throws InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federationName = overrideFederationName( federationName );
                URL[] fomModules = new URL[] { fomModule };
                fomModules = overrideFomAtCreate( fomModules );
                if( fomModules.length == 1 ) {
                    chainHead.createFederationExecution( federationName, fomModules[0] );
                }
                else {
                    chainHead.createFederationExecution( federationName, fomModules );
                }
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void destroyFederationExecution( String federationName )
        throws FederatesCurrentlyJoined,
               FederationExecutionDoesNotExist,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federationName = overrideFederationName( federationName );
                chainHead.destroyFederationExecution( federationName );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * The joined state and the federate id in the call log are set only after the chain returned a
     * handle. A failed join leaves the previous state.
     */
    @Override
    public FederateHandle joinFederationExecution( String federateName,
                                                   String federateType,
                                                   String federationName,
                                                   URL[] additionalFomModules )
        throws CouldNotCreateLogicalTimeFactory,
               FederateNameAlreadyInUse,
               FederationExecutionDoesNotExist,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federateName = overrideFederateName( federateName );
                federateType = overrideFederateType( federateType );
                federationName = overrideFederationName( federationName );
                additionalFomModules = overrideFomAtJoin( additionalFomModules );
                FederateHandle federateHandle = chainHead.joinFederationExecution( federateName,
                                                                                   federateType,
                                                                                   federationName,
                                                                                   additionalFomModules );
                this.ambassador = new JoinedAmbassador( this );
                registerFederateHandle( federateHandle );
                return federateHandle;
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * No federate name is passed, so only the type, federation name and join FOM overrides apply.
     */
    @Override
    public FederateHandle joinFederationExecution( String federateType,
                                                   String federationExecutionName,
                                                   URL[] additionalFomModules )
        throws CouldNotCreateLogicalTimeFactory,
               FederationExecutionDoesNotExist,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federateType = overrideFederateType( federateType );
                federationExecutionName = overrideFederationName( federationExecutionName );
                additionalFomModules = overrideFomAtJoin( additionalFomModules );
                FederateHandle federateHandle = chainHead.joinFederationExecution( federateType,
                                                                                   federationExecutionName,
                                                                                   additionalFomModules );
                this.ambassador = new JoinedAmbassador( this );
                registerFederateHandle( federateHandle );
                return federateHandle;
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public FederateHandle joinFederationExecution( String federateName,
                                                   String federateType,
                                                   String federationName )
        throws CouldNotCreateLogicalTimeFactory,
               FederateNameAlreadyInUse,
               FederationExecutionDoesNotExist,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federateName = overrideFederateName( federateName );
                federateType = overrideFederateType( federateType );
                federationName = overrideFederationName( federationName );
                FederateHandle federateHandle = chainHead.joinFederationExecution( federateName,
                                                                                   federateType,
                                                                                   federationName );
                this.ambassador = new JoinedAmbassador( this );
                registerFederateHandle( federateHandle );
                return federateHandle;
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public FederateHandle joinFederationExecution( String federateType, String federationName )
        throws CouldNotCreateLogicalTimeFactory,
               FederationExecutionDoesNotExist,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                federateType = overrideFederateType( federateType );
                federationName = overrideFederationName( federationName );
                FederateHandle federateHandle = chainHead.joinFederationExecution( federateType, federationName );
                this.ambassador = new JoinedAmbassador( this );
                registerFederateHandle( federateHandle );
                return federateHandle;
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * Holds resignGuard around the whole call, taken before callbackLock.
     */
    @Override
    public void resignFederationExecution( ResignAction resignAction )
        throws InvalidResignAction,
               OwnershipAcquisitionPending,
               FederateOwnsAttributes,
               FederateNotExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError
    {
        synchronized( resignGuard ) {
            synchronized( callbackLock ) {
                beginCall();
                try {
                    try {
                        chainHead.resignFederationExecution( resignAction );
                        // Cleared only after the resign returned normally.
                        resetCallLog();
                    }
                    catch( ConnectionLost connectionLost ) {
                        handleConnectionLost();
                        throw new NotConnected( "Connection to CRC lost", connectionLost );
                    }
                    catch( NotConnected notConnected ) {
                        handleConnectionLost();
                        throw notConnected;
                    }
                    // Reached only when the resign succeeded. On a lost connection,
                    // handleConnectionLost has already installed DisconnectedAmbassador and the
                    // rethrow skips this line.
                    this.ambassador = new ConnectedAmbassador( this );
                }
                finally {
                    releaseCallLog();
                    endCall();
                }
            }
        }
    }

    @Override
    public void registerFederationSynchronizationPoint( String label, byte[] tag )
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.registerFederationSynchronizationPoint( label, tag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void registerFederationSynchronizationPoint( String label,
                                                        byte[] tag,
                                                        FederateHandleSet federateHandleSet )
        throws InvalidFederateHandle,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.registerFederationSynchronizationPoint( label, tag, federateHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void synchronizationPointAchieved( String label )
        throws SynchronizationPointLabelNotAnnounced,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.synchronizationPointAchieved( label );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void synchronizationPointAchieved( String label, boolean successIndicator )
        throws SynchronizationPointLabelNotAnnounced,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.synchronizationPointAchieved( label, successIndicator );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestFederationSave( String label )
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.requestFederationSave( label );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestFederationSave( String label, LogicalTime time )
        throws LogicalTimeAlreadyPassed,
               InvalidLogicalTime,
               FederateUnableToUseTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.requestFederationSave( label, time );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void federateSaveBegun()
        throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.federateSaveBegun();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void federateSaveComplete()
        throws FederateHasNotBegunSave,
               FederateNotExecutionMember,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.federateSaveComplete();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void federateSaveNotComplete()
        throws FederateHasNotBegunSave,
               FederateNotExecutionMember,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.federateSaveNotComplete();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void queryFederationSaveStatus()
        throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.queryFederationSaveStatus();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestFederationRestore( String label )
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.requestFederationRestore( label );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void federateRestoreComplete()
        throws RestoreNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.federateRestoreComplete();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void federateRestoreNotComplete()
        throws RestoreNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.federateRestoreNotComplete();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void queryFederationRestoreStatus()
        throws FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.queryFederationRestoreStatus();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void listFederationExecutions() throws NotConnected, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.listFederationExecutions();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void abortFederationSave()
        throws SaveNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.abortFederationSave();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void abortFederationRestore()
        throws RestoreNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.abortFederationRestore();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void publishObjectClassAttributes( ObjectClassHandle objectClassHandle,
                                              AttributeHandleSet attributeHandleSet )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.publishObjectClassAttributes( objectClassHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unpublishObjectClass( ObjectClassHandle objectClassHandle )
        throws ObjectClassNotDefined,
               OwnershipAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unpublishObjectClass( objectClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unpublishObjectClassAttributes( ObjectClassHandle objectClassHandle,
                                                AttributeHandleSet attributeHandleSet )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               OwnershipAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unpublishObjectClassAttributes( objectClassHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void publishInteractionClass( InteractionClassHandle interactionClassHandle )
        throws InteractionClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.publishInteractionClass( interactionClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unpublishInteractionClass( InteractionClassHandle interactionClassHandle )
        throws InteractionClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unpublishInteractionClass( interactionClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributes( ObjectClassHandle objectClassHandle,
                                                AttributeHandleSet attributeHandleSet,
                                                String updateRateDesignator )
        throws AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributes( objectClassHandle, attributeHandleSet, updateRateDesignator );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassively( ObjectClassHandle objectClassHandle,
                                                         AttributeHandleSet attributeHandleSet,
                                                         String updateRateDesignator )
        throws AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributesPassively( objectClassHandle,
                                                                   attributeHandleSet,
                                                                   updateRateDesignator );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributes( ObjectClassHandle objectClassHandle,
                                                AttributeHandleSet attributeHandleSet )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributes( objectClassHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassively( ObjectClassHandle objectClassHandle,
                                                         AttributeHandleSet attributeHandleSet )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributesPassively( objectClassHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unsubscribeObjectClass( ObjectClassHandle objectClassHandle )
        throws ObjectClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unsubscribeObjectClass( objectClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes( ObjectClassHandle objectClassHandle,
                                                  AttributeHandleSet attributeHandleSet )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unsubscribeObjectClassAttributes( objectClassHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeInteractionClass( InteractionClassHandle interactionClassHandle )
        throws InteractionClassNotDefined,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeInteractionClass( interactionClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeInteractionClassPassively( InteractionClassHandle interactionClassHandle )
        throws InteractionClassNotDefined,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeInteractionClassPassively( interactionClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unsubscribeInteractionClass( InteractionClassHandle interactionClassHandle )
        throws InteractionClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unsubscribeInteractionClass( interactionClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void reserveObjectInstanceName( String objectInstanceName )
        throws IllegalName,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.reserveObjectInstanceName( objectInstanceName );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void reserveMultipleObjectInstanceName( Set<String> objectInstanceNames )
        throws IllegalName,
               NameSetWasEmpty,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.reserveMultipleObjectInstanceName( objectInstanceNames );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void releaseMultipleObjectInstanceName( Set<String> objectInstanceNameSet )
        throws ObjectInstanceNameNotReserved,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.releaseMultipleObjectInstanceName( objectInstanceNameSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance( ObjectClassHandle objectClassHandle )
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.registerObjectInstance( objectClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void releaseObjectInstanceName( String objectInstanceName )
        throws ObjectInstanceNameNotReserved,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.releaseObjectInstanceName( objectInstanceName );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void queryAttributeTransportationType( ObjectInstanceHandle objectInstanceHandle,
                                                  AttributeHandle attributeHandle )
        throws AttributeNotDefined,
               ObjectInstanceNotKnown,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.queryAttributeTransportationType( objectInstanceHandle, attributeHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void queryInteractionTransportationType( FederateHandle federateHandle,
                                                    InteractionClassHandle interactionClassHandle )
        throws InteractionClassNotDefined,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.queryInteractionTransportationType( federateHandle, interactionClassHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance( ObjectClassHandle objectClassHandle, String objectInstanceName )
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               ObjectInstanceNameNotReserved,
               ObjectInstanceNameInUse,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.registerObjectInstance( objectClassHandle, objectInstanceName );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void updateAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                       AttributeHandleValueMap attributeValues,
                                       byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.updateAttributeValues( objectInstanceHandle, attributeValues, userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public MessageRetractionReturn updateAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                                          AttributeHandleValueMap attributeValues,
                                                          byte[] userSuppliedTag,
                                                          LogicalTime updateTime )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.updateAttributeValues( objectInstanceHandle,
                                                        attributeValues,
                                                        userSuppliedTag,
                                                        updateTime );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void sendInteraction( InteractionClassHandle interactionClassHandle,
                                 ParameterHandleValueMap parameterValues,
                                 byte[] userSuppliedTag )
        throws InteractionClassNotPublished,
               InteractionClassNotDefined,
               InteractionParameterNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.sendInteraction( interactionClassHandle, parameterValues, userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public MessageRetractionReturn sendInteraction( InteractionClassHandle interactionClassHandle,
                                                    ParameterHandleValueMap parameterValues,
                                                    byte[] userSuppliedTag,
                                                    LogicalTime sendTime )
        throws InteractionClassNotPublished,
               InteractionClassNotDefined,
               InteractionParameterNotDefined,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.sendInteraction( interactionClassHandle,
                                                  parameterValues,
                                                  userSuppliedTag,
                                                  sendTime );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void deleteObjectInstance( ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag )
        throws DeletePrivilegeNotHeld,
               ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.deleteObjectInstance( objectInstanceHandle, userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance( ObjectInstanceHandle objectInstanceHandle,
                                                         byte[] userSuppliedTag,
                                                         LogicalTime deletionTime )
        throws DeletePrivilegeNotHeld,
               ObjectInstanceNotKnown,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.deleteObjectInstance( objectInstanceHandle,
                                                       userSuppliedTag,
                                                       deletionTime );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void localDeleteObjectInstance( ObjectInstanceHandle objectInstanceHandle )
        throws ObjectInstanceNotKnown,
               FederateOwnsAttributes,
               OwnershipAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.localDeleteObjectInstance( objectInstanceHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestAttributeTransportationTypeChange( ObjectInstanceHandle objectInstanceHandle,
                                                          AttributeHandleSet attributeHandleSet,
                                                          TransportationTypeHandle transportationHandle )
        throws AttributeAlreadyBeingChanged,
               AttributeNotOwned,
               AttributeNotDefined,
               ObjectInstanceNotKnown,
               InvalidTransportationType,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();

            try {
                chainHead.requestAttributeTransportationTypeChange( objectInstanceHandle,
                                                                    attributeHandleSet,
                                                                    transportationHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestInteractionTransportationTypeChange( InteractionClassHandle interactionClassHandle,
                                                            TransportationTypeHandle transportationTypeHandle )
        throws InteractionClassAlreadyBeingChanged,
               InteractionClassNotPublished,
               InteractionClassNotDefined,
               InvalidTransportationType,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.requestInteractionTransportationTypeChange( interactionClassHandle,
                                                                      transportationTypeHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestAttributeValueUpdate( ObjectInstanceHandle objectInstanceHandle,
                                             AttributeHandleSet attributeHandleSet,
                                             byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.requestAttributeValueUpdate( objectInstanceHandle, attributeHandleSet, userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestAttributeValueUpdate( ObjectClassHandle objectClassHandle,
                                             AttributeHandleSet attributeHandleSet,
                                             byte[] userSuppliedTag )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.requestAttributeValueUpdate( objectClassHandle, attributeHandleSet, userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle,
                                                            AttributeHandleSet attributeHandleSet )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unconditionalAttributeOwnershipDivestiture( objectInstanceHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle,
                                                         AttributeHandleSet attributeHandleSet,
                                                         byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               AttributeAlreadyBeingDivested,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.negotiatedAttributeOwnershipDivestiture( objectInstanceHandle,
                                                                   attributeHandleSet,
                                                                   userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void confirmDivestiture( ObjectInstanceHandle objectInstanceHandle,
                                    AttributeHandleSet attributeHandleSet,
                                    byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               AttributeDivestitureWasNotRequested,
               NoAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.confirmDivestiture( objectInstanceHandle, attributeHandleSet, userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void attributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle,
                                               AttributeHandleSet desiredAttributes,
                                               byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               FederateOwnsAttributes,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.attributeOwnershipAcquisition( objectInstanceHandle,
                                                         desiredAttributes,
                                                         userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable( ObjectInstanceHandle objectInstanceHandle,
                                                          AttributeHandleSet desiredAttributes )
        throws ObjectInstanceNotKnown,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               FederateOwnsAttributes,
               AttributeAlreadyBeingAcquired,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.attributeOwnershipAcquisitionIfAvailable( objectInstanceHandle, desiredAttributes );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted( ObjectInstanceHandle objectInstanceHandle,
                                                                     AttributeHandleSet attributeHandleSet )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.attributeOwnershipDivestitureIfWanted( objectInstanceHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void attributeOwnershipReleaseDenied( ObjectInstanceHandle objectInstanceHandle,
                                                 AttributeHandleSet attributeHandleSet )
        throws AttributeNotOwned,
               AttributeNotDefined,
               ObjectInstanceNotKnown,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.attributeOwnershipReleaseDenied( objectInstanceHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle,
                                                               AttributeHandleSet attributeHandleSet )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               AttributeDivestitureWasNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.cancelNegotiatedAttributeOwnershipDivestiture( objectInstanceHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void cancelAttributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle,
                                                     AttributeHandleSet attributeHandleSet )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeAlreadyOwned,
               AttributeAcquisitionWasNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.cancelAttributeOwnershipAcquisition( objectInstanceHandle, attributeHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void queryAttributeOwnership( ObjectInstanceHandle objectInstanceHandle,
                                         AttributeHandle attributeHandle )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.queryAttributeOwnership( objectInstanceHandle, attributeHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * Runs without callbackLock and is not counted by beginCall, so it does not wait for locked
     * service calls. Loss handling is the same, and handleConnectionLost takes callbackLock
     * itself.
     */
    @Override
    public boolean isAttributeOwnedByFederate( ObjectInstanceHandle objectInstanceHandle,
                                               AttributeHandle attributeHandle )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.isAttributeOwnedByFederate( objectInstanceHandle, attributeHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public void enableTimeRegulation( LogicalTimeInterval lookahead )
        throws TimeRegulationAlreadyEnabled,
               InvalidLookahead,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableTimeRegulation( lookahead );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableTimeRegulation()
        throws TimeRegulationIsNotEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableTimeRegulation();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void enableTimeConstrained()
        throws TimeConstrainedAlreadyEnabled,
               InTimeAdvancingState,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableTimeConstrained();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableTimeConstrained()
        throws TimeConstrainedIsNotEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableTimeConstrained();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void timeAdvanceRequest( LogicalTime time )
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.timeAdvanceRequest( time );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void timeAdvanceRequestAvailable( LogicalTime time )
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.timeAdvanceRequestAvailable( time );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void nextMessageRequest( LogicalTime time )
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.nextMessageRequest( time );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void nextMessageRequestAvailable( LogicalTime time )
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.nextMessageRequestAvailable( time );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void flushQueueRequest( LogicalTime time )
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.flushQueueRequest( time );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void enableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableAsynchronousDelivery();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyDisabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableAsynchronousDelivery();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public TimeQueryReturn queryGALT()
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.queryGALT();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public LogicalTime queryLogicalTime()
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.queryLogicalTime();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public TimeQueryReturn queryLITS()
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.queryLITS();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void modifyLookahead( LogicalTimeInterval lookahead )
        throws TimeRegulationIsNotEnabled,
               InvalidLookahead,
               InTimeAdvancingState,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.modifyLookahead( lookahead );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public LogicalTimeInterval queryLookahead()
        throws TimeRegulationIsNotEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.queryLookahead();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void retract( MessageRetractionHandle messageRetractionHandle )
        throws InvalidMessageRetractionHandle,
               TimeRegulationIsNotEnabled,
               MessageCanNoLongerBeRetracted,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.retract( messageRetractionHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void changeAttributeOrderType( ObjectInstanceHandle objectInstanceHandle,
                                          AttributeHandleSet attributeHandleSet,
                                          OrderType orderType )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.changeAttributeOrderType( objectInstanceHandle, attributeHandleSet, orderType );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void changeInteractionOrderType( InteractionClassHandle interactionClassHandle,
                                            OrderType orderType )
        throws InteractionClassNotDefined,
               InteractionClassNotPublished,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.changeInteractionOrderType( interactionClassHandle, orderType );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public RegionHandle createRegion( DimensionHandleSet dimensionHandleSet )
        throws InvalidDimensionHandle,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.createRegion( dimensionHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void commitRegionModifications( RegionHandleSet regionHandleSet )
        throws InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.commitRegionModifications( regionHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void deleteRegion( RegionHandle regionHandle )
        throws InvalidRegion,
               RegionNotCreatedByThisFederate,
               RegionInUseForUpdateOrSubscription,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.deleteRegion( regionHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions( ObjectClassHandle objectClassHandle,
                                                                   AttributeSetRegionSetPairList attributesAndRegions )
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.registerObjectInstanceWithRegions( objectClassHandle, attributesAndRegions );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions( ObjectClassHandle objectClassHandle,
                                                                   AttributeSetRegionSetPairList attributesAndRegions,
                                                                   String objectInstanceName )
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               ObjectInstanceNameNotReserved,
               ObjectInstanceNameInUse,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.registerObjectInstanceWithRegions( objectClassHandle,
                                                                    attributesAndRegions,
                                                                    objectInstanceName );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void associateRegionsForUpdates( ObjectInstanceHandle objectInstanceHandle,
                                            AttributeSetRegionSetPairList attributesAndRegions )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.associateRegionsForUpdates( objectInstanceHandle, attributesAndRegions );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }

    }

    @Override
    public void unassociateRegionsForUpdates( ObjectInstanceHandle objectInstanceHandle,
                                              AttributeSetRegionSetPairList attributesAndRegions )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unassociateRegionsForUpdates( objectInstanceHandle, attributesAndRegions );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions( ObjectClassHandle objectClassHandle,
                                                           AttributeSetRegionSetPairList attributesAndRegions )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributesWithRegions( objectClassHandle, attributesAndRegions );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions( ObjectClassHandle objectClassHandle,
                                                           AttributeSetRegionSetPairList attributesAndRegions,
                                                           String updateRateDesignator )
        throws InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributesWithRegions( objectClassHandle,
                                                                     attributesAndRegions,
                                                                     updateRateDesignator );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions( ObjectClassHandle objectClassHandle,
                                                                    AttributeSetRegionSetPairList attributesAndRegions )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributesPassivelyWithRegions( objectClassHandle,
                                                                              attributesAndRegions );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions( ObjectClassHandle objectClassHandle,
                                                                    AttributeSetRegionSetPairList attributesAndRegions,
                                                                    String updateRateDesignator )
        throws InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeObjectClassAttributesPassivelyWithRegions( objectClassHandle,
                                                                              attributesAndRegions,
                                                                              updateRateDesignator );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions( ObjectClassHandle objectClassHandle,
                                                             AttributeSetRegionSetPairList attributesAndRegions )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unsubscribeObjectClassAttributesWithRegions( objectClassHandle, attributesAndRegions );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeInteractionClassWithRegions( InteractionClassHandle interactionClassHandle,
                                                      RegionHandleSet regionHandleSet )
        throws InteractionClassNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeInteractionClassWithRegions( interactionClassHandle, regionHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions( InteractionClassHandle interactionClassHandle,
                                                               RegionHandleSet regionHandleSet )
        throws InteractionClassNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.subscribeInteractionClassPassivelyWithRegions( interactionClassHandle, regionHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegions( InteractionClassHandle interactionClassHandle,
                                                        RegionHandleSet regionHandleSet )
        throws InteractionClassNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.unsubscribeInteractionClassWithRegions( interactionClassHandle, regionHandleSet );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void sendInteractionWithRegions( InteractionClassHandle interactionClassHandle,
                                            ParameterHandleValueMap parameterValues,
                                            RegionHandleSet regionHandleSet,
                                            byte[] userSuppliedTag )
        throws InteractionClassNotDefined,
               InteractionClassNotPublished,
               InteractionParameterNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.sendInteractionWithRegions( interactionClassHandle,
                                                      parameterValues,
                                                      regionHandleSet,
                                                      userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions( InteractionClassHandle interactionClassHandle,
                                                               ParameterHandleValueMap parameterValues,
                                                               RegionHandleSet regionHandleSet,
                                                               byte[] userSuppliedTag,
                                                               LogicalTime sendTime )
        throws InteractionClassNotDefined,
               InteractionClassNotPublished,
               InteractionParameterNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.sendInteractionWithRegions( interactionClassHandle,
                                                             parameterValues,
                                                             regionHandleSet,
                                                             userSuppliedTag,
                                                             sendTime );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void requestAttributeValueUpdateWithRegions( ObjectClassHandle objectClassHandle,
                                                        AttributeSetRegionSetPairList attributesAndRegions,
                                                        byte[] userSuppliedTag )
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.requestAttributeValueUpdateWithRegions( objectClassHandle,
                                                                  attributesAndRegions,
                                                                  userSuppliedTag );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * The name and handle lookups from here on run without callbackLock, like
     * isAttributeOwnedByFederate.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle( String objectClassName )
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getObjectClassHandle( objectClassName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getObjectClassName( ObjectClassHandle objectClassHandle )
        throws InvalidObjectClassHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getObjectClassName( objectClassHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public AttributeHandle getAttributeHandle( ObjectClassHandle objectClassHandle, String attributeName )
        throws InvalidObjectClassHandle,
               NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getAttributeHandle( objectClassHandle, attributeName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getAttributeName( ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle )
        throws InvalidObjectClassHandle,
               InvalidAttributeHandle,
               AttributeNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getAttributeName( objectClassHandle, attributeHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle( String interactionClassName )
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getInteractionClassHandle( interactionClassName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getInteractionClassName( InteractionClassHandle interactionClassHandle )
        throws InvalidInteractionClassHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getInteractionClassName( interactionClassHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public ParameterHandle getParameterHandle( InteractionClassHandle interactionClassHandle, String parameterName )
        throws InvalidInteractionClassHandle,
               NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getParameterHandle( interactionClassHandle, parameterName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getParameterName( InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle )
        throws InvalidInteractionClassHandle,
               InvalidParameterHandle,
               InteractionParameterNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getParameterName( interactionClassHandle, parameterHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle( String objectInstanceName )
        throws ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getObjectInstanceHandle( objectInstanceName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getObjectInstanceName( ObjectInstanceHandle objectInstanceHandle )
        throws ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getObjectInstanceName( objectInstanceHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public DimensionHandle getDimensionHandle( String dimensionName )
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getDimensionHandle( dimensionName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getDimensionName( DimensionHandle dimensionHandle )
        throws InvalidDimensionHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getDimensionName( dimensionHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public long getDimensionUpperBound( DimensionHandle dimensionHandle )
        throws InvalidDimensionHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getDimensionUpperBound( dimensionHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute( ObjectClassHandle objectClassHandle,
                                                                       AttributeHandle attributeHandle )
        throws InvalidObjectClassHandle,
               InvalidAttributeHandle,
               AttributeNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getAvailableDimensionsForClassAttribute( objectClassHandle, attributeHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle( ObjectInstanceHandle instance )
        throws ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getKnownObjectClassHandle( instance );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass( InteractionClassHandle interactionClassHandle )
        throws InvalidInteractionClassHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getAvailableDimensionsForInteractionClass( interactionClassHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public TransportationTypeHandle getTransportationTypeHandle( String transportationName )
        throws InvalidTransportationName,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getTransportationTypeHandle( transportationName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getTransportationTypeName( TransportationTypeHandle transportationHandle )
        throws InvalidTransportationType,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getTransportationTypeName( transportationHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public OrderType getOrderType( String orderName )
        throws InvalidOrderName, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            return chainHead.getOrderType( orderName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getOrderName( OrderType orderType )
        throws InvalidOrderType, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            return chainHead.getOrderName( orderType );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember,
               ObjectClassRelevanceAdvisorySwitchIsOn,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableObjectClassRelevanceAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch()
        throws ObjectClassRelevanceAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableObjectClassRelevanceAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOn,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableAttributeRelevanceAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableAttributeRelevanceAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOn,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableAttributeScopeAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableAttributeScopeAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOn,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableInteractionRelevanceAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableInteractionRelevanceAdvisorySwitch();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * Unlike the name lookups, this region query and the ones after it take callbackLock.
     */
    @Override
    public DimensionHandleSet getDimensionHandleSet( RegionHandle region )
        throws InvalidRegion,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.getDimensionHandleSet( region );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public RangeBounds getRangeBounds( RegionHandle region, DimensionHandle dimension )
        throws InvalidRegion,
               RegionDoesNotContainSpecifiedDimension,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.getRangeBounds( region, dimension );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void setRangeBounds( RegionHandle region, DimensionHandle dimension, RangeBounds bounds )
        throws InvalidRegion,
               RegionNotCreatedByThisFederate,
               RegionDoesNotContainSpecifiedDimension,
               InvalidRangeBound,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.setRangeBounds( region, dimension, bounds );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public long normalizeFederateHandle( FederateHandle federateHandle )
        throws InvalidFederateHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.normalizeFederateHandle( federateHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public long normalizeServiceGroup( ServiceGroup serviceGroup )
        throws FederateNotExecutionMember,
               InvalidServiceGroup,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.normalizeServiceGroup( serviceGroup );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    /**
     * No connection-loss handling here; exceptions from the chain propagate unchanged. The same
     * holds for the other callback control methods below.
     */
    @Override
    public boolean evokeCallback( double approximateMinimumTimeInSeconds )
        throws CallNotAllowedFromWithinCallback, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.evokeCallback( approximateMinimumTimeInSeconds );
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public boolean evokeMultipleCallbacks( double approximateMinimumTimeInSeconds,
                                           double approximateMaximumTimeInSeconds )
        throws CallNotAllowedFromWithinCallback, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.evokeMultipleCallbacks( approximateMinimumTimeInSeconds,
                                                         approximateMaximumTimeInSeconds );
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void enableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.enableCallbacks();
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void disableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.disableCallbacks();
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public ResignAction getAutomaticResignDirective()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.getAutomaticResignDirective();
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public void setAutomaticResignDirective( ResignAction resignAction )
        throws InvalidResignAction,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                chainHead.setAutomaticResignDirective( resignAction );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public double getUpdateRateValue( String updateRateDesignator )
        throws InvalidUpdateRateDesignator,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.getUpdateRateValue( updateRateDesignator );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public double getUpdateRateValueForAttribute( ObjectInstanceHandle objectInstanceHandle,
                                                  AttributeHandle attributeHandle )
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        synchronized( callbackLock ) {
            beginCall();
            try {
                return chainHead.getUpdateRateValueForAttribute( objectInstanceHandle, attributeHandle );
            }
            catch( ConnectionLost connectionLost ) {
                handleConnectionLost();
                throw new NotConnected( "Connection to CRC lost", connectionLost );
            }
            catch( NotConnected notConnected ) {
                handleConnectionLost();
                throw notConnected;
            }
            finally {
                endCall();
            }
        }
    }

    @Override
    public FederateHandle getFederateHandle( String federateName )
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getFederateHandle( federateName );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public String getFederateName( FederateHandle federateHandle )
        throws InvalidFederateHandle,
               FederateHandleNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
    {
        try {
            return chainHead.getFederateName( federateHandle );
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    /**
     * Factory getters take no lock. Loss handling is the same as for the lookups.
     */
    @Override
    public AttributeHandleFactory getAttributeHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getAttributeHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getAttributeHandleSetFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getAttributeHandleValueMapFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getAttributeSetRegionSetPairListFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getDimensionHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getDimensionHandleSetFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getFederateHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getFederateHandleSetFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getInteractionClassHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getObjectClassHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getObjectInstanceHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getParameterHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getParameterHandleValueMapFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getRegionHandleSetFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getTransportationTypeHandleFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    /**
     * No lock and no connection-loss handling.
     */
    @Override
    public String getHLAversion()
    {
        return chainHead.getHLAversion();
    }

    @Override
    public LogicalTimeFactory getTimeFactory()
        throws FederateNotExecutionMember, NotConnected
    {
        try {
            return chainHead.getTimeFactory();
        }
        catch( ConnectionLost connectionLost ) {
            handleConnectionLost();
            throw new NotConnected( "Connection to CRC lost", connectionLost );
        }
        catch( NotConnected notConnected ) {
            handleConnectionLost();
            throw notConnected;
        }
    }

    /**
     * Throws only when the current thread is the registered callback thread. Any other thread
     * passes, and so does every thread when none is registered.
     */
    void checkNotInCallback( String serviceName ) throws CallNotAllowedFromWithinCallback
    {
        if( isCallbackThread() ) {
            throw new CallNotAllowedFromWithinCallback( "Call attempted to " +
                                                        serviceName +
                                                        " from within callback" +
                                                        " (909142001)" );
        }
    }

    /**
     * Returns true at most once per recorded loss, because the read and the clear happen in one
     * atomic step.
     */
    public boolean consumeEvokedFlag()
    {
        return evokedPending.getAndSet( false );
    }

    /**
     * Null before connect, after disconnect and after a loss outside HLA_EVOKED.
     */
    public FederateAmbassador getFederateAmbassador()
    {
        return federateAmbassador;
    }

    public void clearFederateAmbassador()
    {
        federateAmbassador = null;
    }

    public int getCallDepth()
    {
        return callDepth;
    }

    public CallLog getCallLog()
    {
        return callLog;
    }

    public TraceFilter getTraceFilter()
    {
        return traceFilter;
    }

    /**
     * Carries no state. The cleaner registered in attachConnection is registered against an
     * instance of it.
     */
    private static class CleanupToken {}

    /**
     * Target that drops every line and record; close does nothing.
     */
    private static class NullTraceListener implements LogTarget
    {
        @Override
        public void writeLine( String text )
        {
        }

        @Override
        public void close()
        {
        }

        @Override
        public void writeRecord( TextBuffer record )
        {
        }
    }
}
