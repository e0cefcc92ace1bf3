/*
 * Runs the coordinator's federation lifecycle. It creates a federation from a FOM and optional
 * per-federation preconf file settings, admits federates through a two-phase join, resigns them
 * and destroys empty federations. It also coordinates synchronization points, saves and restores.
 * Creation and destruction take the controller's federations lock and then the federation monitor,
 * while the other operations take only the federation monitor. A join runs joinFederation, which
 * takes the federation's join lock and streams the FDD, GALT and peer list to the federate, then
 * completeJoin, which registers or rolls back the federate and releases that lock. Saves and
 * restores advance through counters on the federation, one callback per federate, and finish when
 * a counter reaches the federate count or a failure is recorded.
 */
package se.zalvivex.prti1516e.crc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.RestoreStatus;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SaveStatus;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.io.Resources;
import internal.prti1516e.se.pitch.modfom.JaxbHelper;
import internal.prti1516e.se.pitch.modfom.MergeException;
import internal.prti1516e.se.pitch.modfom.VerificationEvent;
import internal.prti1516e.se.pitch.modfom.VerifyException;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;

import jakarta.xml.bind.JAXBException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.DisconnectType;
import se.zalvivex.prti1516e.common.JoinInProgress;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.encoders.BufferEncoder;
import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.HlaEncoding;
import se.zalvivex.prti1516e.encoders.IntEncoder;
import se.zalvivex.prti1516e.encoders.LabelEncoder;
import se.zalvivex.prti1516e.encoders.PairEncoder;
import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.fdd.loader.FomMerger;
import se.zalvivex.prti1516e.fdd.loader.Module;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.license.Allocation;
import se.zalvivex.prti1516e.license.LicenseContext;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.handleencoding.FederateHandleEncoder;
import se.zalvivex.prti1516e.model.CrcNotification;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.typehelpers.RestoreStatusHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.SaveStatusHelperEvolved;
import se.zalvivex.prti1516e.util.BooleanSettings;
import se.zalvivex.prti1516e.util.ByteCodec;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.PropertyStore;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.ZeroBlock;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Federation management services for the CRC.
 */
class CentralFederationManager
{
    /**
     * Supplies the federation registry, the federations lock taken by create and destroy, the
     * settings directory, and the authorization, connectivity and booster checks used during a
     * join.
     */
    private final CrcController federations;
    /**
     * Receives the info, warning and error lines each operation logs against a federation name.
     */
    private final ErrorReporter eventLog;
    /**
     * Coordinator start time; its millisecond value is written to each joining federate after the
     * GALT and is returned by getStartTime.
     */
    private Date startTime;
    /**
     * Per-federation snapshot maps, keyed by federation, created by requestRestore and read by
     * federateRestoreComplete. It is guarded by its own monitor because callers for different
     * federations hold different federation monitors.
     */
    private HashMap restoreStates = new HashMap();
    /**
     * Count of federates that completed a join, across every federation this manager serves. It is
     * raised in registerJoinedFederate, lowered in performResign for joined federates, and read by
     * the limited-edition merge check in joinFederation.
     */
    private AtomicInteger federateCount = new AtomicInteger( 0 );

    /**
     * Creates a new CentralFederationManager.
     * @param federations the coordinator's federations data
     * @param eventLog   the event log
     * @param startTime start time
     */
    CentralFederationManager( CrcController federations, ErrorReporter eventLog, Date startTime )
    {
        // Keeps the shared controller, log and start time by reference; no federation state is
        // touched until the first call.
        this.federations = federations;
        this.eventLog    = eventLog;
        this.startTime   = startTime;
    }

    // =========================================================================================
    // Federation management
    // =========================================================================================

    void createFederationExecution( String name, URL[] fom, byte[] fomData,
        String encodingName, Properties settings ) throws FederationExecutionAlreadyExists,
        ErrorReadingFDD, RTIinternalError, CouldNotCreateLogicalTimeFactory, ErrorReadingMIM
    {
        DebugLog.debug( "CentralFederationManager.createFederationExecution: "
                                         + name + ", " + Arrays.toString( fom ) );
        // The preconf file is read before the federations lock is taken. A missing, unreadable or
        // out-of-directory file yields an empty PreconfSettings, and creation goes on with the
        // caller's FOM.
        PreconfSettings preconf = loadPreconfig( name );

        // Creation runs under the federations lock, the same lock destroyFederation takes, so the
        // two cannot interleave on this federation.
        synchronized( federations.getFederationsLock() )
        {
            boolean success = false;
            CentralFederation federation = null;
            try
            {
                // The federation entry is only looked up here, not created. An unknown name
                // returns silently, and the finally block then does nothing because success is
                // false and federation is null.
                federation = federations.findFederation( name );
                if( federation == null ) return;

                // A federation already marked ready was completed by another call. federation is
                // nulled before throwing so the finally block does not remove that live
                // federation.
                if( federation.isReady() )
                {
                    federation = null;
                    throw new RTIinternalError( "Incorrect race during creation of federation " + name );
                }

                // Records where the preconf file was found so the path travels with the
                // federation's properties.
                if( preconf.hasFilePath() )
                    settings.setProperty( "preconf.source", preconf.getFilePath() );

                // Settings are layered into the caller's own Properties object, with later layers
                // winning: caller values, then all global settings, then global keys scoped to
                // this federation with the prefix stripped, then preconf file values, then the
                // advisoryMode system property. For federation Alpha, a global key Alpha.CRC.x is
                // also stored as CRC.x and overrides any unscoped CRC.x. The prefixed key remains
                // as well, since putAll copied it.
                Properties pitchProps = Settings.asProperties();
                settings.putAll( pitchProps );

                for( String key : pitchProps.stringPropertyNames() )
                {
                    // Only keys that start with the federation name and a dot are rescoped. For
                    // name Alpha, a key Alphabet.x does not match because the dot is part of the
                    // test.
                    if( key.startsWith( name + "." ) )
                    {
                        settings.put( key.substring( name.length()+1 ),
                                       pitchProps.getProperty( key ) );
                    }
                }

                // Preconf file settings override the global settings
                PropertyStore pcFileSettings = preconf.settings;
                // pcFileSettings is never null, because PreconfSettings starts with an empty
                // store; with no file this loop does nothing.
                for( String key : pcFileSettings.stringPropertyNames() )
                {
                    settings.setProperty( key, pcFileSettings.getValue( key ) );
                }

                // A JVM-wide advisoryMode system property beats every file and global setting. The
                // merged value is read back after loading only to describe the federation in the
                // log, defaulting to STRICT.
                String mode = System.getProperty( "advisoryMode" );
                if( mode != null )
                    settings.setProperty( "advisoryMode", mode );

                if( preconf.hasFom() )
                {
                    // The preconf FOM entry is a semicolon-separated list of module locations with
                    // each entry trimmed, so "a.xml ; b.xml" gives two modules.
                    String item = preconf.getFom();
                    settings.setProperty( "preconf.FOM", item );
                    Iterable<String> splitter = Splitter.on( ';' ).trimResults().split( item );
                    try
                    {
                        List<URL> fomList = Lists.newArrayList();
                        // Each entry is resolved as a local file, then a classpath resource, then
                        // a URL string. A MalformedURLException from any single entry abandons the
                        // whole preconf FOM.
                        for( String fomEntry : splitter ) fomList.add( resolveUrl( fomEntry ) );

                        // Packs the preconf modules together with a fixed standard MIM location.
                        // Only a non-null result replaces the FOM data sent by the caller. On any
                        // of the four caught failures below, the caller's FOM is loaded instead
                        // and the failure is only logged.
                        byte[] preconfData = FomLoader2.packModulesWithPrimary(
                            fomList.toArray( new URL[fomList.size()] ),
                            resolveUrl( "http://HLAstandardMIM.xml" ) );

                        if( preconfData != null )
                        {
                            fomData = preconfData;
                            eventLog.info(name, "RTIexec", "Using preconf data", "", "");
                        }
                    }
                    catch( MalformedURLException ex )
                    {
                        eventLog.info( name, "RTIexec", "Malformed URL in preconf", "", "" );
                    }
                    catch( CouldNotOpenFDD ex )
                    {
                        eventLog.info( name, "RTIexec", "Cannot find preconfigured FOM", "", "" );
                    }
                    catch( CouldNotOpenMIM ex )
                    {
                        eventLog.info( name, "RTIexec", "Cannot find preconfigured MIM", "", "" );
                    }
                    catch( ErrorReadingMIM ex )
                    {
                        eventLog.info( name, "RTIexec", "Cannot load preconfigured MIM", "", "" );
                    }
                }

                // MDR and timeType from the preconf file are copied into settings. A preconf
                // timeType also replaces the caller's encodingName passed to loadFomModel.
                if( preconf.hasMdr() )
                    settings.setProperty( "MDR", preconf.getMdr() );

                if( preconf.hasTimeType() )
                {
                    encodingName = preconf.getTimeType();
                    settings.setProperty( "preconf.timeType", preconf.getTimeType() );
                }

                // Loading the FOM is the last step that can fail. Any exception from it or from
                // the steps above leaves success false and propagates after the finally block has
                // unregistered the federation.
                federation.loadFomModel( fomData, encodingName, settings );
                success = true;
            }
            finally
            {
                // On success the federation is marked ready, which joinFederation checks through
                // awaitReady. Its calculator is then started and the controller is notified of the
                // new federation.
                if( success )
                {
                    federation.setReady( true );
                    federation.startCalculator();
                    federations.onFederationAdded( federation );

                    // advisoryMode is parsed from the merged settings for the log line only, with
                    // STRICT when absent. The logged FDD names come from the caller's fom URLs,
                    // not from the preconf modules.
                    AdvisoryMode advisoryMode = AdvisoryMode.fromString( settings.getProperty( "advisoryMode", "STRICT" ) );
                    String fomNames = describeUrls( fom );
                    eventLog.info( name, "RTIexec",
                        "Federation Execution created, name = " + name +
                        ", mode = " + advisoryMode + ", FDD = " + fomNames, "", "" );
                }
                else if( federation != null )
                {
                    // On failure the half-built federation is removed from the controller and left
                    // marked not ready.
                    federations.removeFederation( federation );
                    federation.setReady( false );
                }
            }
        }
    }

    /**
     * Resolution order: an existing file path becomes a file URL, otherwise the entry is looked up
     * on the classpath. Guava's getResource throws IllegalArgumentException when the resource is
     * absent, which falls through to parsing the entry as a URL. A string that is none of these
     * throws MalformedURLException to the caller.
     */
    @NotNull
    private URL resolveUrl( String nfomEntry ) throws MalformedURLException
    {
        if( new File( nfomEntry ).exists() ) return new File( nfomEntry ).toURI().toURL();
        try{ return Resources.getResource( nfomEntry ); } catch( IllegalArgumentException ex ){ return new URL( nfomEntry ); }
    }

    /**
     * Joins the last path segment of each URL with commas and brackets the result only for two or
     * more entries. For .../a.xml and .../b.xml it gives [a.xml, b.xml], for one URL just a.xml,
     * and for an empty array an empty string.
     */
    private String describeUrls( URL[] fom )
    {
        StringBuilder fomNames = new StringBuilder( fom.length );
        int iMax = fom.length-1;
        for( int i=0; i<=iMax; ++i )
        {
            fomNames.append( urlFileName( fom[i] ) );
            if( i < iMax ) fomNames.append( ", " );
        }
        String names = fomNames.toString();
        if( fom.length > 1 ) names = '[' + names + ']';
        return names;
    }

    /**
     * Returns the text after the final slash. A URL ending in a slash yields an empty string, and
     * text with no slash is returned whole because lastIndexOf gives -1.
     */
    private String urlFileName( URL url )
    {
        String s = url.toString();
        return s.substring( s.lastIndexOf('/') + 1, s.length() );
    }

    /**
     * Looks for name.preconf in the directory from the preconfDir setting, which defaults to the
     * settings directory, and falls back to the working directory. Without a settings directory no
     * file is read at all.
     */
    private PreconfSettings loadPreconfig( String name )
    {
        PreconfSettings preconf = new PreconfSettings();
        try
        {
            File settingsDir = federations.getSettingsDir();
            if( settingsDir != null )
            {
                String parent = settingsDir.getAbsolutePath();
                String baseDir = Settings.getProperty( "preconfDir", parent );
                
                File dir = new File( baseDir );
                // If the file is absent there, the search moves to the working directory, and the
                // containment check below is made against that directory instead.
                File file = new File( dir, name + ".preconf" );               
                if( !file.exists() )
                {
                    dir = new File( "" ).getAbsoluteFile();
                    file = new File( name + ".preconf" );
                }
                // Rejects a file whose canonical path leaves the chosen directory; a name such as
                // ../other resolves outside it, and the preconf stays empty.
                if( !isInsideDir( dir, file ) ) return preconf;
                // A load failure, including a missing fallback file, throws IOException and is
                // swallowed below. The preconf is returned unchanged, since nothing is set on it
                // before the load succeeds.
                PropertyStore fileExists = PropertyStore.load( file );                
                
                // Every key in the file is kept for createFederationExecution to overlay on the
                // federation settings. The four keys below are also lifted into typed fields, each
                // only when present.
                preconf.setSettings( fileExists );
                preconf.setFilePath( file.getAbsolutePath() );

                String fomName = fileExists.getValue( "FOM" );
                if( fomName != null ) preconf.setFom( fomName );

                String mdr = fileExists.getValue( "MDR" );
                if( mdr != null ) preconf.setMdr( mdr );

                String timeType = fileExists.getValue( "timeType" );
                if( timeType != null ) preconf.setTimeType( timeType );

                String createVal = fileExists.getValue( "autoCreate" );
                // Boolean.parseBoolean treats anything other than true, ignoring case, as false.
                if( createVal != null ) preconf.setAutoCreate( Boolean.parseBoolean( createVal ) );
            }
        }
        catch( FileNotFoundException e )
        {
            //Not a problem
        }
        catch( IOException e )
        {
            //Not a problem
        }

        return preconf;
    }

    /**
     * Compares canonical paths, so symbolic links and .. segments are resolved first. The trailing
     * separator keeps a directory /data/pre from matching a file inside /data/preconf.
     */
    private static boolean isInsideDir( File dir, File file ) throws IOException
    {
        String dirPath = dir.getCanonicalPath();
        if( !dirPath.endsWith( File.separator ) ) dirPath = dirPath + File.separator;
        return file.getCanonicalPath().startsWith( dirPath );
    }

    /**
     * Holds the values read from one preconf file. Each value has a flag telling whether the file
     * supplied it, so an absent key stays distinct from a null or false value. settings starts as
     * an empty store, so callers can iterate it without a null check.
     */
    private class PreconfSettings
    {
        private String fom;
        private boolean fomSet;
        private String mdr;
        private boolean mdrSet;
        private boolean autoCreate;
        private boolean autoCreateSet;
        private String timeType;
        private boolean timeTypeSet;
        private String filePath;
        private boolean filePathSet;
        private PropertyStore settings = new PropertyStore();

        public void setFom( String item )
        {
            this.fom = item;
            fomSet = true;
        }

        public String getFom()
        {
            return this.fom;
        }

        public boolean hasFom()
        {
            return fomSet;
        }

        public boolean hasMdr()
        {
            return mdrSet;
        }

        public String getMdr()
        {
            return mdr;
        }

        public void setMdr(String item)
        {
            this.mdr = item;
            mdrSet = true;
        }

        private void setAutoCreate(boolean autoCreate)
        {
            this.autoCreate = autoCreate;
            this.autoCreateSet = true;
        }

        public void setTimeType(String item)
        {
            this.timeType = item;
            timeTypeSet = true;
        }

        public String getTimeType()
        {
            return timeType;
        }

        private boolean hasTimeType()
        {
            return timeTypeSet;
        }

        public void setFilePath(String item)
        {
            this.filePath = item;
            filePathSet = true;
        }

        public String getFilePath()
        {
            return filePath;
        }

        private boolean hasFilePath()
        {
            return filePathSet;
        }

        public void setSettings(PropertyStore settings)
        {
            this.settings = settings;
        }
    }

    /**
     * Returns true if the controller returns no federation for the name.
     * @param name federation execution name
     */
    boolean isNameAvailable( String name, int portNumber ) throws RTIinternalError
    {
        // The port number is passed unchanged to the controller's createFederation, whose result
        // decides availability.
        return federations.createFederation( name, portNumber ) == null;
    }

    /**
     * First join phase. It validates and licenses the federate, merges any new FOM modules, makes
     * it the federation's active federate and streams the join reply on dataOutputStream. On
     * success the join lock stays held until completeJoin, or performResign for the active
     * federate, releases it. On any failure the finally block rolls back and releases it.
     */
    CentralFederate joinFederation(String type, String displayName, String fedName, String connectionType,
                                   String fddTimeStamp, String ip, String udpHost, int bePort, int joinFlags, String adapterDescription,
                                   DataOutputStream dataOutputStream, Connection2 connection, byte[] federationInfo,
                                   boolean constrained, int portNumber, ConnectionHandler connectionHandler)
            throws FederationExecutionDoesNotExist, FederateNameAlreadyInUse,
            SaveInProgress, RestoreInProgress, RTIinternalError, JoinInProgress, ErrorReadingFDD, ErrorReadingMIM
    {
        boolean success = false;
        Allocation license = null;
        CentralFederate newbie = null;
        // getFederation is used here, not findFederation. awaitReady returning false means
        // creation did not finish, and the join is refused as a nonexistent federation.
        CentralFederation federation = federations.getFederation( fedName );
        if( !federation.awaitReady() )
            throw new FederationExecutionDoesNotExist( "Federation execution does not exist (909146018)" );

        // An empty display name means a name is generated below. Otherwise the first character is
        // dropped, so xAlice becomes Alice.
        boolean userNameSpecified = !displayName.equals( "" );
        if( userNameSpecified ) displayName = displayName.substring( 1 );

        Boolean authorized;
        try
        {
            // Authorization has three outcomes. null means the decision is still pending and is
            // reported as JoinInProgress, false rejects the federate, and true continues; an
            // interrupt while waiting is also reported as JoinInProgress.
            authorized = federations.awaitAuthorization( portNumber, displayName, fedName, udpHost, ip );
        }
        catch( InterruptedException e )
        {
            throw new JoinInProgress( "Waiting for authorization" );
        }

        if( authorized == null ) throw new JoinInProgress( "Waiting for authorization" );
        else if( !authorized ) throw new FederationExecutionDoesNotExist( "Federate rejected" );

        // Acquire the join lock before entering the federation
        try
        {
            // Only one join per federation proceeds at a time. The lock is taken outside the
            // federation monitor with a timeout argument of 20000, and failing to get it is
            // reported as JoinInProgress.
            if( !federation.tryJoinLock( 20000 ) )
                throw new JoinInProgress( "Join semaphore unavailable" );
        }
        catch( InterruptedException e )
        {
            throw new RTIinternalError( "Join aborted" );
        }

        // The checks, the merge and the reply all run under the federation monitor. Code that also
        // locks the federation therefore sees one consistent state.
        synchronized( federation )
        {
            try
            {
                // A federation marked terminating by destroyFederation refuses new joins even
                // though it was still found.
                if( federation.isTerminating() ) throw new FederationExecutionDoesNotExist( "Federation execution does not exist (909146018)" );

                // Once a federation's multicast settings were changed, only federates advertising
                // CAP_PER_FEDERATION_MULTICAST may join.
                if ( federation.isMulticastChanged() )
                {
                    if( !connectionHandler.getCapabilities().contains( "CAP_PER_FEDERATION_MULTICAST" ) )
                        throw new RTIinternalError( "Federate doesn't support per-federation multicast settings" );
                }

                // The duplicate address check is skipped in booster mode.
                if ( !federations.isBoosterMode() )
                    federation.checkDuplicateAddress( ip );

                // Federates without CAP_ADVISORY_MODE get their mode from the relaxedAdvisories
                // setting: RELAXED when true, STRICT otherwise. A mismatch with the federation
                // only logs a warning and does not block the join.
                if( !connectionHandler.getCapabilities().contains( "CAP_ADVISORY_MODE" ) )
                {
                    AdvisoryMode federateMode = BooleanSettings.get(connectionHandler.getSettings(),
                                                                    "se.zalvivex.prti1516e.relaxedAdvisories", false)
                                                                ? AdvisoryMode.RELAXED : AdvisoryMode.STRICT;
                    if( federateMode != federation.getAdvisoryMode() )
                    {
                        eventLog.warning( fedName, "RTIexec", "Federate advisory mode " + federateMode +
                            " doesn't match federation", ip, displayName );
                    }
                }

                // Module ids are captured before any merge. They drive license allocation and are
                // compared with the federate's module CRCs to decide whether a merge is needed.
                Set<Long> moduleIds = federation.getModuleIds();
                // The reachability check can be turned off per federate with
                // LRC.skipConnectivityCheck=true. Otherwise an unreachable address is logged and
                // the join fails with a fixed error key as the message.
                if(!Boolean.parseBoolean(connectionHandler.getSettings().getProperty("LRC.skipConnectivityCheck", "false")) &&
                        !federations.checkConnectivity(ip))
                {
                    String message = "Join refused - Unreachable address " + ip;
                    eventLog.error( fedName, "RTIexec", message, ip, type );
                    throw new RTIinternalError("join.refused.unreachable");
                }

                String licenseToken = connectionHandler.getLicenseToken();
                String uniqueName = "";
                try
                {
                    // The license token may be an encrypted blob. It is decoded into bytes,
                    // decrypted with Blowfish under a fixed key, and read as two UTF strings: the
                    // token itself and a unique name. Any failure at any step leaves the raw token
                    // and an empty unique name in place.
                    byte[] key = "BLOWFISH_KEY_PLACEHOLDER".getBytes( "UTF-8" );
                    SecretKeySpec skeyspec = new SecretKeySpec( key, "Blowfish" );
                    Cipher cipher = Cipher.getInstance( skeyspec.getAlgorithm() );
                    cipher.init( Cipher.DECRYPT_MODE, skeyspec );
                    byte[] encrypted = ByteCodec.toBytes( licenseToken, 512 );
                    byte[] decrypted = cipher.doFinal( encrypted );
                    ByteArrayInputStream byteArrayinputStream = new ByteArrayInputStream( decrypted );
                    DataInputStream dis = new DataInputStream( byteArrayinputStream );
                    licenseToken = dis.readUTF();
                    uniqueName = dis.readUTF();
                }
                catch( Throwable e )
                {
                    // Token could not be decrypted; it is used as is
                }
                // A token equal to true reserves a named slot for the decrypted unique name. Every
                // other token goes through a license allocation for the federation's module ids.
                if( licenseToken.equals( "true" ) )
                {
                    license = LicenseFacade.reserveNamedSlot( uniqueName );
                }
                else
                {
                    // Verify the federate's local license and allocate a federate license
                    String federateLicense = connectionHandler.getLicenseFile();
                    LicenseContext licenseContext = connectionHandler.getLicenseContext();
                    // A failed local license check is only logged. The join still proceeds to
                    // allocation, which is the step that can refuse it.
                    if( !Strings.isNullOrEmpty( federateLicense ) )
                    {
                        String licenseError = LicenseFacade.verifyLicense( federateLicense,
                            connectionHandler.getLicenseRestriction(), licenseContext );
                        if( licenseError != null )
                            CrcController.getLogger().error("-", "RTIexec", "Local license failed: " + licenseError, "", "");
                    }

                    // An unsuccessful allocation is logged and refused, with its own description
                    // as the message. A successful one is held in license and released by the
                    // finally block if the join fails before the federate takes it.
                    license = LicenseFacade.allocateFederate( federateLicense, moduleIds );
                    if( !license.isSuccessful() )
                    {
                        String allocateError = license.toString();
                        eventLog.error(fedName, "RTIexec", allocateError, ip, type);
                        throw new RTIinternalError( allocateError );
                    }
                }

                // isRestoring is the flag federateSaveBegun sets and abortSave and
                // federateSaveFinished clear. While a save is running, joins are therefore refused
                // with SaveInProgress.
                if( federation.isRestoring() )
                {
                    String message = "Unable to join federation, save is in progress";
                    eventLog.error(fedName, "RTIexec", message, ip, type);
                    throw new SaveInProgress( "Unable to join federation, save is in progress (909146007)" );
                }

                // A running restore refuses joins separately, with RestoreInProgress.
                if( federation.isRestoreInProgress() )
                {
                    String message = "Unable to join federation, restore is in progress";
                    eventLog.error( fedName, "RTIexec", message, ip, type);
                    throw new RestoreInProgress(
                        "Unable to join federation, restore is in progress (909146008)" );
                }

                // Do some work that can fail for non-unique federate names!
                boolean noUnsignedUnd = false;
                // One pass over the current federates collects taken names and notes whether any
                // of them lacks CAP_UNSIGNED_UPPER_BOUND. That flag later blocks merged modules
                // that use an unsigned upper bound.
                Set<String> displayNames = Sets.newHashSet();
                for( CentralFederate federate : federation.getFederateArray() )
                {
                    displayNames.add( federate.getRealName() );
                    noUnsignedUnd |= !federate._capabilities.contains( "CAP_UNSIGNED_UPPER_BOUND" );
                }

                // With no requested name, the type is tried first, or Federate when the type is
                // empty, then the same text with 1, 2 and so on appended. If Sim and Sim1 are
                // taken, the federate becomes Sim2. A requested name that is already taken fails
                // the join.
                if( !userNameSpecified )
                {
                    String testName = type.equals( "" ) ? "Federate" : type;
                    String appendix = testName;
                    int counter = 1;
                    while( true )
                    {
                        if( !displayNames.contains( appendix ) )
                        {
                            displayName = appendix;
                            break;
                        }
                        else
                        {
                            appendix = testName + counter++;
                        }
                    }
                }
                else if( displayNames.contains( displayName ) )
                {
                    throw new FederateNameAlreadyInUse( "Federate name " + displayName + " already in use" );
                }

                // A federation using large dimensions admits only federates whose connection
                // reports unsigned upper bound support.
                if( federation.hasLargeDimension() && !connectionHandler.supportsUnsignedUpperBound() )
                {
                    throw new FederationExecutionDoesNotExist(
                        "Federation uses unsigned upper bound which this federate doesn't support" );
                }

                // Draws the federate id used in the reply, in the peer list and as the key in the
                // federation's federate table.
                Integer federateId = federation.nextFederateId();
                DebugLog.debug( "CentralFederationManager.joinFederationExecution: id="
                        + federateId + ", Best Effort port=" + bePort );

                // Bit value 2 of joinFlags marks an immediate-mode federate; here it only selects
                // the wording of the log line.
                boolean immediate = (joinFlags & 2) != 0;
                String speed = immediate ? "Immediate-mode " : "Evoked-mode ";
                // Counts are taken before this federate is added, so the log shows the federation
                // as it was: 1 instance and 3 federates read as (1 instance, 3 federates).
                int instances = federation.getObjectInstanceCount();
                String iPluralis = pluralize( instances, "instance", "instances" );
                int federates = federation.getFederateCount();
                String fPluralis = pluralize( federates, "federate", "federates" );
                String countInfo = "(" + instances + " " + iPluralis + ", " + federates + " " + fPluralis + ").";

                String message = speed +
                                 "federate " + displayName + " of type " + type + " attempting to join " +
                                 fedName + " " + countInfo;
                eventLog.info( federation.getFederationName(), "RTIexec", message, ip, displayName );
                String lrcVersion = connectionHandler.getLrcVersion();
                message = "LRC " + lrcVersion + ", CRC " + Version.getVersionAndBuild();
                eventLog.info( federation.getFederationName(), "RTIexec", message, ip, displayName );
                // A protocol version that differs from this CRC's is accepted with a warning only.
                if( connectionHandler.getProtocolVersion() != Version.PRODUCT_VERSION_AS_INT )
                {
                    message = "LRC with different version was accepted";
                    eventLog.warning( federation.getFederationName(), "RTIexec", message, ip, displayName );
                }

                // A second id from the federation, separate from the federate id, becomes the
                // federate's handle and is written in the reply after the resign action.
                Integer handle = federation.nextId();
                newbie = new CentralFederate( federateId, type, displayName, ip, udpHost, bePort,
                    handle, joinFlags, adapterDescription, connection, connectionHandler );
                newbie.federation = federation;
                newbie.initializeTimes();
                newbie.setLicense( license );

                // The new federate becomes the active federate, so the finally block can find and
                // remove it if the join fails, and performResign can release the join lock for it.
                // Right after this handover license is nulled, so the finally block does not
                // release a license the federate now holds.
                federation.setActiveFederate( newbie );
                // The federate now holds the license
                license = null;

                // addedChange is sent to the federate and becomes true only when a merge at this
                // join reported added changes.
                boolean addedChange = false;

                FDDDB fddDb = federation.getFddDb();
                if( !federation.getProperties2().contains( "preconf.FOM" ) )
                {
                    // needMerge stays false for a federate that brings no modules or only modules
                    // the federation already has.
                    boolean needMerge = false;
                    Set<Long> newIds = Collections.emptySet();
                    // An all-zero federationInfo means the federate brought no modules. Otherwise
                    // a merge is needed only if some module CRC it lists is not already among the
                    // federation's module ids.
                    if( !ZeroBlock.isZero(federationInfo) )
                    {
                        newIds = FomLoader2.listModuleCrcs( federationInfo );

                        if( !moduleIds.containsAll( newIds ) )
                        {
                            needMerge = true;
                        }
                    }
                    // The noMergeAtJoin setting skips the merge entirely, so the federate's extra
                    // modules stay out of the federation and no error is raised.
                    if( needMerge && !Settings.getBoolean( "se.zalvivex.prti1516e.noMergeAtJoin" ) )
                    {
                        // In a limited edition, once more than two federates have joined in total,
                        // modules whose ids are not all valid are refused.
                        if( LicenseFacade.isLimitedEdition() && federateCount.get() > 2 && !LicenseFacade.allIdsValid( newIds ) )
                        {
                            throw new ErrorReadingFDD( "Tutorial mode doesn't allow merging of non-tutorial modules");
                        }

                        // The merge runs on a clone of the object model. Any refusal below,
                        // whether an extended-merge change, a failed verification or an unsigned
                        // upper bound, leaves the federation's own model untouched.
                        ObjectModelType temp = JaxbHelper.cloneObjectModel(federation.getObjectModel());
                        // HLA 4 merge rules at join apply only when the federation property
                        // CRC.enableHla4PreviewFeatures is true.
                        boolean enableHla4MergeAtJoin = Boolean.parseBoolean(federation.getProperties2().getProperty(
                                "CRC.enableHla4PreviewFeatures", "false"));
                        FomLoader2.LoadedFom loadedFom = FomLoader2.mergeZippedFoms(
                                federationInfo, temp, federateId.intValue(), moduleIds, false, enableHla4MergeAtJoin);

                        // A merge that would change existing content through extended merge is
                        // refused during join, with the loader's explanation in the message.
                        if( loadedFom.hasAddedChange() )
                        {
                            throw new ErrorReadingFDD(
                                "Modifying FDD using Extended merge is not allowed during join (" + loadedFom.getAddedChangeMessage() + ")" );
                        }

                        ImmutableList<Module> modules = loadedFom.getModules();

                        // Only the first verification event is reported in the error, even when
                        // several were found.
                        List<VerificationEvent> verifyEvents = JaxbHelper.verifyFDD(temp);
                        if( !verifyEvents.isEmpty() )
                        {
                            throw new ErrorReadingFDD( "Invalid FOM: " + verifyEvents.get( 0 ).toString() );
                        }

                        // A merged model using an unsigned upper bound is refused if any current
                        // federate lacks CAP_UNSIGNED_UPPER_BOUND.
                        if( FomMerger.hasUnsignedUpperBound( temp ) && noUnsignedUnd )
                        {
                            throw new FederationExecutionDoesNotExist(
                                "Add-on modules use unsigned upper bound which is unsupported by some federates in the federation" );
                        }

                        // Commit point: the merged model replaces the federation's, is merged into
                        // the FDD database, and is re-zipped as the FOM bytes sent to later
                        // joiners. The federation's models are refreshed only when the merger
                        // reports added changes.
                        federation.setObjectModel( temp );
                        federation.setHla4ExtendedMerge( loadedFom.isHla4MergeUsed() );

                        FomMerger merger = new FomMerger( fddDb, federation.getIdGenerator() );
                        merger.merge( temp );
                        federation.setFomBytes( FomLoader2.zipObjectModel( federation.getObjectModel(), constrained ) );
                        addedChange = merger.hasAddedChange();
                        if( addedChange ) federation.refreshModels();
                        federation.addModules( modules );
                    }
                }

                // The reply always carries the federation's current FOM bytes and FDD, including
                // anything merged just above, not the data the federate sent.
                federationInfo = federation.getFomBytes();
                byte[] fdd = fddDb.toBytes();

                // The federate is added before the reply is written, which is why the peer count
                // below is the federate count minus one.
                federation.addFederate( federateId, newbie );

                try // ... send these data to the federate
                {
                    // Reply layout, which the federate must read in this exact order: federation
                    // name, federate id, display name, encoded resign action, handle, addedChange,
                    // length-prefixed FOM bytes, length-prefixed FDD, root module name, module
                    // name count and names, then the properties only if the connection handler
                    // sends them.
                    dataOutputStream.writeUTF( federation.getFederationNameValue() );
                    dataOutputStream.writeInt( federateId );
                    dataOutputStream.writeUTF( displayName );
                    dataOutputStream.writeInt( ResignActionHelper.encode( federation.getResignAction() ) );
                    dataOutputStream.writeInt( handle );
                    dataOutputStream.writeBoolean( addedChange );
                    dataOutputStream.writeInt( federationInfo.length );
                    dataOutputStream.write( federationInfo );
                    dataOutputStream.writeInt( fdd.length );
                    dataOutputStream.write( fdd );
                    dataOutputStream.writeUTF( federation.getRootModule().getName() );
                    String[] names = federation.getModuleInfoNames();
                    dataOutputStream.writeInt( names.length );
                    for( String moduleName : names ) dataOutputStream.writeUTF( moduleName );
                    if( connectionHandler.sendsProperties() )
                    {
                        PropertiesWriter.write( dataOutputStream, federation.getProperties2() );
                    }
                }
                catch( IOException e )
                {
                    String message2 = "Unable to join federation, error when distributing FED information";
                    eventLog.error( fedName, "RTIexec", message2, ip, type );
                    throw new RTIinternalError( "Unable to join federation, error when distributing FED information (909146009)" );
                }

                // GALT is computed for the new federate, stored on it and sent as a
                // length-prefixed encoding. An encode failure surfaces as CouldNotEncode and is
                // rethrown below as RTIinternalError.
                LogicalTime galt = federation.computeGalt( newbie );
                newbie.setGalt2( galt );
                byte[] galtData = new byte[ galt.encodedLength()];
                galt.encode( galtData, 0 );

                try
                {
                    dataOutputStream.writeInt( galtData.length );
                    dataOutputStream.write( galtData );
                }
                catch( IOException e )
                {
                    String message2 = "Unable to join federation, error when distribution GALT";
                    eventLog.error( fedName, "RTIexec", message2, ip, type );
                    throw new RTIinternalError( "Unable to join federation, error when distribution GALT (909146010)" );
                }

                try
                {
                    // Next come the coordinator start time in milliseconds and the license feature
                    // mask.
                    dataOutputStream.writeLong( startTime.getTime() );
                    int mask = LicenseFacade.getFeatureMask();
                    dataOutputStream.writeInt( mask );
                }
                catch( IOException e )
                {
                    String message2 = "Unable to join federation, error when distribution RTIstartTime";
                    eventLog.error( fedName, "RTIexec", message2, ip, type );
                    throw new RTIinternalError( "Unable to join federation, error when distribution RTIstartTime (909146011)" );
                }

                try // ... send these data to the federate
                {
                    // Peer list: the count first, then each other federate's real name, type, id,
                    // advertised address, fallback host and best-effort port. The new federate is
                    // already in the array and is skipped by its id.
                    dataOutputStream.writeInt( federation.getFederateCount() - 1 );

                    for( CentralFederate item : federation.getFederateArray() )
                    {
                        if( !federateId.equals( item.getFederateId() ) )
                        {
                            dataOutputStream.writeUTF( item.getRealName() );
                            dataOutputStream.writeUTF( item.getType2() );
                            dataOutputStream.writeInt( item.getFederateId() );
                            dataOutputStream.writeUTF( item.getAdvertisedIp() );
                            dataOutputStream.writeUTF( item.getFallbackHost() );
                            dataOutputStream.writeInt( item.getBestEffortPort2() );
                        }
                    }
                }
                catch( IOException e )
                {
                    String message2 = "Unable to join federation, error when distribution information about other joined federates";
                    eventLog.error( fedName, "RTIexec", message2, ip, type );
                    throw new RTIinternalError( "Unable to join federation, error when distribution information about other joined federates (909146012)" );
                }

                // Federates without UDP fragmenting support are admitted with a warning only.
                if( !connectionHandler.supportsUdpFragmenting() )
                {
                    String message2 = "Federate " + federateId + " uses an older version of Pitch pRTI " +
                        "that doesn’t support UDP fragmenting. Oversize UDP messages will not be sent. " +
                        "Please upgrade the Pitch pRTI installation for this federate.";
                    eventLog.warning( fedName, "RTIexec", message2, ip, type );
                }
                // success is set only after every part of the reply was written, so any earlier
                // exit runs the rollback in the finally block.
                success = true;
            }
            catch( FederateNameAlreadyInUse e )
            {
                throw e; // Input error, no logging needed
            }
            catch( RTIinternalError e )
            {
                throw e;
            }
            catch( ErrorReadingFDD e )
            {
                throw e;
            }
            catch( ErrorReadingMIM e )
            {
                throw e;
            }
            catch( MergeException e )
            {
                // Merge, verification, FOM loading, time encoding and JAXB cloning failures are
                // mapped to the declared HLA exceptions. The declared exceptions caught around
                // them are rethrown unchanged.
                throw new ErrorReadingFDD( "Merge failed", e );
            }
            catch( VerifyException e )
            {
                throw new ErrorReadingFDD( "Verification of merged FOM failed: " + e.toString() );
            }
            catch( CouldNotEncode e )
            {
                throw new RTIinternalError( "Failed to encode logical time: " + e.toString() );
            }
            catch( FomException e )
            {
                throw new ErrorReadingFDD( "Error loading merged FOM: " + e.toString() );
            }
            catch( SaveInProgress e )
            {
                throw e;
            }
            catch( RestoreInProgress e )
            {
                throw e;
            }
            catch( JAXBException e )
            {
                throw new RTIinternalError( "Error sending FOM to CRC: " + e.toString() );
            }
            finally
            {
                // Both conditions are evaluated with the non-short-circuit operator. A connection
                // lost during the join is logged and rolls the join back even when success is
                // true, yet newbie is still returned below.
                boolean connectionLost = connection.isBroken() | connectionHandler.isConnectionLost();
                if( connectionLost )
                {
                    String message = "Join failed, connection to joining federate was lost";
                    eventLog.error( fedName, "RTIexec", message, ip, type );
                }

                if( !success | connectionLost )
                {
                    // Rollback: the active federate, if set, is marked not joined, its connection
                    // context closed and the federate removed; then the active slot is cleared and
                    // the join lock released. license is still non-null only when the failure came
                    // before the handover. The federate's local license file, if any, is activated
                    // again.
                    CentralFederate activeFederate = federation.getActiveFederate();
                    if( activeFederate != null )
                    {
                        activeFederate.setJoined( false );
                        activeFederate.lrcContext.close();
                        federation.removeFederate( activeFederate );
                    }
                    federation.setActiveFederate( null );
                    federation.releaseJoinLock();
                    if( license != null ) license.release();

                    String federateLicense = connectionHandler.getLicenseFile();
                    if( !Strings.isNullOrEmpty( federateLicense ) ) LicenseFacade.activateLicense( federateLicense );
                }
            }
        }
        return newbie;
    }

    @NotNull
    private static String pluralize( int value, String singular, String plural )
    {
        // Only exactly 1 takes the singular; 0 and 2 take the plural.
        return value == 1 ? singular : plural;
    }

    /**
     * Bookkeeping for a successful join. It registers the federate's HLAfederate object, adds the
     * federate to every federation-wide sync point already registered, and raises the manager's
     * federate count.
     */
    private void registerJoinedFederate(CentralFederate federate) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        registerFederateObject( federation, federate.getFederateId(), federate.getInstanceIdForMomFederate() );
        // Add the new federate to sync points that involve all federates.
        Iterator<CentralSyncPoint> iterator = federation.getSyncPoints2();
        while( iterator.hasNext() )
        {
            CentralSyncPoint sp = iterator.next();
            // Only sync points reporting isFederationWide take newcomers; the others keep the set
            // they were created with.
            if( sp.isFederationWide() )
            {
                sp.addFederate( federate );
            }
        }
        federateCount.getAndIncrement();
    }

    /**
     * Registers an instance of HLAobjectRoot.HLAmanager.HLAfederate owned by the federate, using
     * the instance number both as the instance id and as the name suffix.
     */
    private void registerFederateObject(CentralFederation federation, Integer federateId, int instance) throws RTIinternalError
    {
        ObjectClass oc = federation.getObjectClassByName( "HLAobjectRoot.HLAmanager.HLAfederate" );
        Integer classId = oc.getId();

        String baseName = oc.getName();

        // For instance 7, the name is the class name followed by 7.
        String name = baseName + instance;

        synchronized( federation )
        {
            try
            {
                // name == "" means that there is no name
                if( StringUtilities.equalStrings( name, "HLA-Manager.Federation" ) )
                {
                    Debug.reportProblem( "CRC.registerObjectInstance", "Trying to register HLA-Manager.Federation" );
                    throw new RTIinternalError( "Shouldn't happen (909029002)" );
                }

                // A duplicate name is only logged; the instance is still added.
                if( !name.equals( "" ) && federation.getObjectInstanceByName( name ) != null )
                {
                    DebugLog.debug( "Duplicate name " + name + " in registration" );
                }

                ObjectClass cls = federation.getObjectClass( classId );
                Integer id = Integer.valueOf( instance );
                if( name.equals( "" ) ) name = cls.getName() + id;
                federation.addObjectInstance( federateId, classId, id, name, true );
            }
            catch( ObjectClassNotDefined e )
            {
                // A class id the federation does not know is reported as RTIinternalError.
                throw new RTIinternalError( "RegisterObjectInstance failed (cls = " + classId + ") (909029004)" );
            }
        }
    }

    /**
     * Second join phase, called with the federate's result. It clears the active federate, then
     * registers the federate or undoes its join, and always releases the join lock taken in
     * joinFederation.
     */
    public void completeJoin( CentralFederate federate, boolean success, String error ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            try
            {
                // The joined flag is set first, so a failed federate is already not joined when
                // resignFederate runs.
                federate.setJoined( success );
                federation.setActiveFederate( null );
                String type = federate.getType2();
                String ip = federate.getAdvertisedIp();
                int be = federate.getBestEffortPort2();
                if( success )
                {
                    registerJoinedFederate( federate );
                    String nameAndHandle = federate.getFederateName() + '<' + federate.getFederateId() + '>';
                    // Milliseconds from the federate's join date to now, used only in the log
                    // line.
                    long joinTime = System.currentTimeMillis() - federate.getJoinDate().getTime();
                    String message = "Federate " + nameAndHandle + " of type " + type + " joined " +
                                     federation.getFederationName() + " in " + joinTime + " ms. TCP port " + ip
                                     + ", UDP port " + be;

                    eventLog.info( federation.getFederationName(), "RTIexec",
                        message, federate.getAdvertisedIp(), federate.getDisplayName() );
                }
                else
                {
                    ConnectionHandler connectionHandler = federate.lrcContext;

                    // On failure the allocated license is released and the federate's local
                    // license file reactivated, as in joinFederation's rollback. The federate is
                    // then resigned with a timestamped reason.
                    federate.releaseLicense();
                    String federateLicense = connectionHandler.getLicenseFile();
                    if( !Strings.isNullOrEmpty( federateLicense ) ) LicenseFacade.activateLicense( federateLicense );

                    federation.resignFederate( federate, "At " + new Date() + ": Failed to join: " + error );

                    String message = "Federate of type " + type + " failed to join " +
                                     federation.getFederationName() + ". TCP port " + ip +
                                     ", UDP port " + be;

                    eventLog.info( federation.getFederationName(), "RTIexec",
                        message, federate.getAdvertisedIp(), federate.getRealName() );

                    if( error != null )
                    {
                        eventLog.error( federation.getFederationName(), "RTIexec",
                            error, federate.getAdvertisedIp(), federate.getDisplayName() );
                    }
                }
            }
            finally
            {
                // Released in finally, so an exception during registration still frees the
                // federation for the next join.
                federation.releaseJoinLock();
            }
        }
    }

    /**
     * For each object instance, collects the handles of attributes whose owner is this federate
     * into one set and passes it to the attribute updater. Objects where the federate owns nothing
     * are skipped, so no empty divestiture is issued.
     */
    void divestAllAttributes( CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            Integer id = federate.getFederateId();
            Iterator<CentralObjectInstance> objects = federation.getObjectInstances2();
            while( objects.hasNext() )
            {
                CentralObjectInstance obj = objects.next();
                // Collect this federate's attributes in one set
                AttributeHandleSetImpl ahs = new AttributeHandleSetImpl();
                Iterator<CentralAttribute> attrs = obj.getAttributes().iterator();
                while( attrs.hasNext() )
                {
                    CentralAttribute attr = attrs.next();
                    if( attr.getOwner().equals( id ) )
                    {
                        ahs.addHandle( attr.getHandle() );
                    }
                }
                // If the object has such attributes, divest them.
                if( !ahs.isEmpty() )
                {
                    federations.attributeUpdater.divestAttributes( obj.getHandle(), ahs, federate );
                }
            }
        }
    }

    /**
     * Resigns a federate from its federation.
     *
     * @param action     the resign action
     * @param federate   the federate to be removed
     * @param portNumber the port number
     * @param reason     how the federate disconnected
     * @throws RTIinternalError    if the federate is null
     * @throws OutOfOrderException if the join lock could not be acquired
     */
    public void resignFederation(ResignAction action, CentralFederate federate, int portNumber, DisconnectType reason )
        throws RTIinternalError, OutOfOrderException
    {
        DebugLog.debug( "CentralFederationManager.resignFederationExecution: " + federate );
        // A null federate fails before anything is logged or locked.
        if( federate == null ) throw new RTIinternalError( "Federate Not Execution Member (909146013)" );

        CentralFederation federation = federate.federation;
        String nameAndHandle = federate.getFederateName() + '<' + federate.getFederateId() + '>';
        eventLog.info( federation.getFederationName(), "RTIexec", "Federate " + nameAndHandle +
                       " of type " + federate.getType2() + " attempting to resign",
                       federate.getAdvertisedIp(), federate.getDisplayName() );

        boolean joinLockSuccessful = false;
        try
        {
            // Waits with a timeout argument of 200 for the join lock, so a resign does not run in
            // the middle of another federate's join. If the lock is not acquired, the caller gets
            // OutOfOrderException and is expected to retry. An interrupt skips the lock and
            // resigns anyway.
            joinLockSuccessful = federation.tryJoinLock( 200 );
            if( !joinLockSuccessful ) throw new OutOfOrderException( "Retry resign" ); // for retry
        }
        catch( InterruptedException e )
        {
            // OK
        }
        try
        {
            performResign( action, federate, portNumber, reason );
        }
        finally
        {
            // The lock is released only if this call took it; after an interrupt nothing is
            // released.
            if( joinLockSuccessful ) federation.releaseJoinLock();
        }
    }

    /**
     * Removes a federate from the federation without taking the join lock itself. A federate that
     * is not joined is dropped with a model update. A joined one goes through the full cleanup of
     * objects, ownership, sync points, class knowledge, reservations, and save and restore state.
     */
    public void performResign( ResignAction action, CentralFederate federate, int portNumber, DisconnectType reason )
        throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            String nameAndHandle = federate.getFederateName() + '<' + federate.getFederateId() + '>';
            // A federate still in the active slot holds the join lock from joinFederation.
            // Clearing the slot and releasing the lock here frees the federation for the next
            // join.
            if( federate == federation.getActiveFederate() )
            {
                federation.setActiveFederate( null );
                federation.releaseJoinLock();
            }

            // A federate that never completed its join is removed and both model views are told.
            // The method then returns without the empty-federation destroy check below.
            if( !federate.isJoined2() )
            {
                federation.removeFederate( federate );
                CrcController.getInstance().publishModelUpdate( CrcNotification.FEDERATE_REMOVED, federate.getModel() );
                CrcController.getInstance().publishModelUpdate2( CrcNotification.FEDERATE_REMOVED, federate.getModel2() );
                return;
            }
            // An UNCONTROLLED disconnect is recorded as Abnormal resign, and every other reason as
            // Resigned normally.
            String reasonStr = "Resigned normally";
            if( reason == DisconnectType.UNCONTROLLED ) reasonStr = "Abnormal resign";
            federation.resignFederate( federate, "At " + new Date() + ": " + reasonStr );

            federate.setJoined( false );
            federate.lrcContext.close();
            // Pairs with the increment in registerJoinedFederate; federates that were not joined
            // returned earlier and are not counted down.
            federateCount.getAndDecrement();
            // Resign actions: DELETE_OBJECTS removes the federate's instances and
            // UNCONDITIONALLY_DIVEST_ATTRIBUTES divests its owned attributes.
            // DELETE_OBJECTS_THEN_DIVEST and CANCEL_THEN_DELETE_THEN_DIVEST do both, deletion
            // first. Any other action does neither.
            if( action == ResignAction.DELETE_OBJECTS )
            {
                federation.removeInstancesOf( federate );
            }
            else if( action == ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES )
            {
                divestAllAttributes( federate );
            }
            else if( action == ResignAction.DELETE_OBJECTS_THEN_DIVEST
                     || action == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST )
            {
                federation.removeInstancesOf( federate );
                divestAllAttributes( federate );
            }

            // Ensure that sync points and attributes no longer refer to this federate.
            Iterator<CentralSyncPoint> syncPoints = federation.getSyncPoints2();
            while( syncPoints.hasNext() )
            {
                CentralSyncPoint sp = syncPoints.next();
                sp.removeFederate( federate );
            }
            // achieveSyncPoints runs once the federate is gone from every sync point.
            federation.achieveSyncPoints();
            // Every attribute of every instance drops the federate, whatever the resign action
            // was.
            Iterator<CentralObjectInstance> objects = federation.getObjectInstances2();
            while( objects.hasNext() )
            {
                CentralObjectInstance obj = objects.next();
                Iterator<CentralAttribute> attrs = obj.getAttributes().iterator();
                while( attrs.hasNext() )
                {
                    CentralAttribute attr = attrs.next();
                    attr.releaseFederate( federate );
                }
            }

            // Remove the federate from the object classes.
            ObjectClass[] classes = federation.getFddDb().getObjectClasses();
            // The federate id is removed from each object class's known federates in the FDD
            // database.
            for( ObjectClass element : classes )
            {
                element.removeKnownFederate( federate.getFederateId().intValue() );
            }

            // Remove federate's remaining objects from the CRC data tree
            List<CentralObjectInstance> toRemove = Lists.newArrayList();
            // Instances still registered by the federate are gathered first and removed together,
            // so the instance collection is not changed while it is being iterated. This runs for
            // every resign action.
            objects = federation.getObjectInstances2();
            while( objects.hasNext() )
            {
                CentralObjectInstance obj = objects.next();
                if( obj.isRegistered() && obj.getRegisteringFederateId().equals( federate.getFederateId() ) )
                {
                    toRemove.add( obj );
                }
            }
            federation.removeInstances( toRemove );
            // Any reservations held under the federate id are released.
            federation.releaseReservations( federate.getFederateId() );

            // A federate leaving mid-save is reported through federateSaveEnded as a failure with
            // FEDERATE_RESIGNED_DURING_SAVE. A federate leaving mid-restore counts as a restore
            // completion with FEDERATE_RESIGNED_DURING_RESTORE.
            if( federate.isSaveInitiated() )
            {
                federateSaveEnded( SaveFailureReason.FEDERATE_RESIGNED_DURING_SAVE, federate );
                String message = "Save cancelled for resigned federate";
                eventLog.warning( federation.getFederationName(), "RTIexec", message, federate.getAdvertisedIp(), federate.getDisplayName() );
            }
            if( federate.isRestoreBegun() )
            {
                federateRestoreComplete( RestoreFailureReason.FEDERATE_RESIGNED_DURING_RESTORE, federate );
                String message2 = "Restore cancelled for resigned federate";
                eventLog.warning( federation.getFederationName(), "RTIexec", message2, federate.getAdvertisedIp(), federate.getRealName() );
            }
            // Only uncontrolled disconnects are announced to the other federates. A failed
            // notification is printed and the loop goes on to the next federate.
            if( reason == DisconnectType.UNCONTROLLED )
            {
                // Inform other federates of the crash
                for( CentralFederate item : federate.federation.getFederateArray() )
                {
                    if( item != federate )
                    {
                        try
                        {
                            item.lrcConnection.notifyResigned( federate.getFederateId().intValue(),
                                federate.getRealName(), federate.getFederateTime(), reason );
                        }
                        catch( RTIinternalError e )
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Tracked messages are pruned and the federation's time calculation is started again,
            // now without this federate.
            federation.pruneTrackedMessages();
            federation.startTimeCalc();
            eventLog.info( federation.getFederationName(), "RTIexec",
                "Federate " + nameAndHandle + " of type " + federate.getType2() + " resigned successfully",
                federate.getAdvertisedIp(), federate.getRealName() );
        }

        // Destroying an empty federation requires the destroyEmptyFederation setting. It runs
        // after the federation monitor is released, so destroyFederation takes the federations
        // lock before the federation monitor, its usual order. Failures, such as a federate
        // joining in between, are ignored.
        if( federation.getFederateCount() == 0 && Settings.getBoolean( "se.zalvivex.prti1516e.destroyEmptyFederation" ) )
        {
            try
            {
                destroyFederation( federation.getFederationName(), portNumber );
            }
            catch( FederatesCurrentlyJoined ignored ) { }
            catch( FederationExecutionDoesNotExist ignored ) { }
            catch( RTIinternalError ignored ) { }
        }
    }

    /**
     * Destroys an empty federation execution.
     *
     * @param name the federation execution name
     * @param port the port number
     * @throws FederationExecutionDoesNotExist if the federation is unknown
     * @throws FederatesCurrentlyJoined    if there are federates in the federation
     * @throws RTIinternalError shouldn't happen
     */
    public void destroyFederation( String name, int port )
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError
    {
        // Lock order is the federations lock, then the federation monitor.
        synchronized( federations.getFederationsLock() )
        {
            CentralFederation federation = federations.findFederation( name );
            if( federation == null )
                throw new FederationExecutionDoesNotExist( "Federation Execution Does Not Exist (909146015)" );

            // A federation that is not ready, or still starting up, can be destroyed only with its
            // own port number; for any other port it is reported as nonexistent.
            if( !federation.isReady() && federation.getPortNumber() != port )
                throw new FederationExecutionDoesNotExist( "Federation execution does not exist (909146018)" );

            if( federation.isStartingUp() && federation.getPortNumber() != port )
                throw new FederationExecutionDoesNotExist( "Federation execution does not exist (too young) (909146018)" );

            synchronized( federation )
            {
                if( federation.getFederateCount() != 0 )
                    throw new FederatesCurrentlyJoined( "Federates Currently Joined (909146016)" );
                // Terminating is set before removal, so a join that already found the federation
                // refuses it at its isTerminating check.
                federation.setTerminating( true );
                federations.removeFederation( federation );
                String message = "Federation Execution destroyed, name = " + name;
                eventLog.info( federation.getFederationName(), "RTIexec", message, "", "" );
            }
            // destroy runs outside the federation monitor but still under the federations lock.
            federation.destroy();
        }
    }

    /**
     * Registers a synchronization point. Every reply goes through
     * announceSynchronizationPointFailure: with a reason and no change on error, or with a null
     * reason after the point is registered.
     */
    void registerSyncPoint( String label, byte[] tag, Integer[] handles, CentralFederate federate )
        throws RTIinternalError, FederateInternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            int idNum = 0;
            if( handles != null ) idNum = handles.length;
            // A handle unknown to the federation fails the whole request with
            // SYNCHRONIZATION_SET_MEMBER_NOT_JOINED before anything is created.
            for( int i = 0; i < idNum; i++ )
            {
                CentralFederate fed = federation.getFederate( handles[i] );
                if( fed == null )
                {
                    DebugLog.debug( "registerFederationSynchronizationPoint: Invalid federate id " + handles[i] +
                            " in federate set" );
                    federate.announceSynchronizationPointFailure( label,
                        SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED );
                    return;
                }
            }
            CentralSyncPoint p = federation.getSyncPoint( label );
            // Labels are unique per federation; reusing one fails with
            // SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE.
            if( p != null )
            {
                federate.announceSynchronizationPointFailure( label,
                    SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE );
                return;
            }
            boolean forced = false;
            // forced is set for a null or empty set, which is treated as everyone.
            if( idNum == 0 ) forced = true; // Empty set means everyone.
            p = new CentralSyncPoint( label, tag, forced );
            federation.addSyncPoint( label, p );
            // The null-reason reply is sent before members are added, but both happen under the
            // same federation monitor.
            federate.announceSynchronizationPointFailure( label, null );
            // Add the federates awaited by this sync point
            if( idNum == 0 )
            {
                // For an empty set, the members are the federates joined at this moment; federates
                // joining later are added by registerJoinedFederate if the point is
                // federation-wide.
                for( CentralFederate element : federation.getFederateArray() )
                {
                    if( element.isJoined2() )
                    {
                        p.addFederate( element );
                    }
                }
            }
            else
            {
                // With an explicit set, each listed federate is added; all of them were checked to
                // exist above.
                for( int i = 0; i < idNum; i++ )
                {
                    p.addFederate( federation.getFederate( handles[i] ) );
                }
            }
        }
    }

    /**
     * @param label        the sync point label
     * @param federate the calling federate
     * @throws RTIinternalError if the label is not registered
     * @param success was the sync point successfully achieved?
     */
    void syncPointAchieved( String label, CentralFederate federate, boolean success ) throws RTIinternalError
    {
        // Records one federate's result. When the point reports complete, it is completed on the
        // federation and every federate whose status is not NOT_MEMBER is told, together with the
        // handles whose status is FAILED. With members A and B, if B's status is FAILED, A and B
        // both receive the set {B}.
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            CentralSyncPoint syncPoint = federation.getSyncPoint( label );
            if( syncPoint == null )
            {
                // An unknown label throws rather than replying, unlike registerSyncPoint.
                throw new RTIinternalError( "Synchronization Point Label not registered (909146017)" );
            }
            syncPoint.markAchieved( federate, success );
            if( syncPoint.isComplete() )
            {
                federation.completeSyncPoint( syncPoint );
                java.util.Set<hla.rti1516e.FederateHandle> failed = new java.util.HashSet<>();
                for( CentralFederate member : federation.getFederateArray() )
                    if( syncPoint.getStatus( member ) == CentralSyncPoint.FAILED ) failed.add( se.zalvivex.prti1516e.handles.FederateHandleImpl.intern( member.getFederateId() ) );
                for( CentralFederate member : federation.getFederateArray() )
                    if( syncPoint.getStatus( member ) != CentralSyncPoint.NOT_MEMBER ) member.federationSynchronized( label, failed );
            }
        }
    }

    /**
     * Tells all appropriate federates to save.
     * If there are constrained federates and a save time, only the constrained federates
     * are instructed to save at the save time. Otherwise all federates are told to save.
     *
     * @param label    the save label
     * @param federate the federate which requested the save
     * @param time     the save time, or null
     * @throws RTIinternalError shouldn't happen
     */
    void requestSave( String label, LogicalTime time, CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            // The label and optional time are recorded on the federation first, because
            // federateInstructedToSave reads them back.
            federation.saveState( label, time );
            String message = "Save requested, label = " + label +
                ( time != null ? ", time = " + time : "" );

            eventLog.info( federation.getFederationName(), "RTIexec", message, federate.getAdvertisedIp(), federate.getDisplayName() );

            // Example: with 3 federates, 2 constrained, and a save time, only the 2 constrained
            // ones are told now. The third is told once the waiting count raised by
            // federateInstructedToSave reaches 2. Without a time, or with no constrained federate,
            // all 3 are told at once.
            int constrained = 0; // number of constrained federates

            for( CentralFederate item : federation.getFederateArray() )
            {
                if( item.isConstrained() ) constrained++;
            }

            if( constrained == 0 || time == null )
            {
                // Everyone saves immediately - no coordination.
                CentralFederate[] federateArray = federation.getFederateArray();
                for( CentralFederate element : federateArray )
                {
                    element.instructFederateToSave( label, time );
                }
            }
            else
            {
                // First only instruct constrained federates to save.
                for( CentralFederate item : federation.getFederateArray() )
                {
                    if( item.isConstrained() ) item.initiateFederateSave( label, time );
                }
            }
        }
    }

    /**
     * Called once for each federate involved in a save. Count the federates, and when all
     * constrained ones have arrived, tell the unconstrained ones to save.
     *
     * @param federate the federate
     * @throws RTIinternalError shouldn't happen
     */
    void federateInstructedToSave( CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            // Calls outside a save are ignored. The check passes while either the saving flag or
            // the save-begun flag read by isRestoring is set.
            if( !federation.isSaving() && !federation.isRestoring() )
            {
                // No save in progress
                return;
            }
            // Every call raises the count, constrained or not. With 2 constrained federates the
            // unconstrained ones are told at count 2; a later call that raises it to 3 does not
            // instruct them again.
            federation.incrementWaitingCount();
            federate.setSaveStatus( SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE );

            // How many constrained federates are there?
            int constrained = 0;
            // Constrained federates are counted afresh on each call, so the threshold follows the
            // current federate list.
            for( CentralFederate item : federation.getFederateArray() )
            {
                if( item.isConstrained() )
                {
                    constrained++;
                }
            }

            // Check if all constrained federates have been processed - if they have, tell the
            // unconstrained ones to save!
            if( federation.getWaitingCount() == constrained && federation.getSaveTime() != null )
            {
                // Reached only with a save time; without one everyone was already told in
                // requestSave.
                for( CentralFederate item : federation.getFederateArray() )
                {
                    if( !item.isConstrained() )
                    {
                        item.instructFederateToSave( federation.getSaveLabel(), federation.getSaveTime() );
                    }
                }
            }
        }
    }

    /**
     * Called when a federate has begun to save. When all federates have, the restore
     * state is written.
     *
     * @param federate the federate
     * @throws RTIinternalError shouldn't happen
     */
    void federateSaveBegun( CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            if( !federation.isSaving() && !federation.isRestoring() )
            {
                // No save in progress
                return;
            }
            // Sets the flag joinFederation checks, so joins are refused with SaveInProgress from
            // the first federate that begins saving.
            federation.setRestoring( true );
            federate.setSaveStatus( SaveStatus.FEDERATE_SAVING );
            federation.incrementTimeGrantCount();
            String message = "Save begun by federate";
            eventLog.info( federation.getFederationName(), "RTIexec", message,
                federate.getAdvertisedIp(), federate.getDisplayName() );

            // When the number of federates that began saving equals the federate count, the
            // restore state is written once and the counter reset. With 3 federates this happens
            // on the third call.
            if( federation.getTimeGrantCount() == federation.getFederateCount() )
            {
                federation.writeRestoreState();
                federation.resetTimeGrantCount();
            }
        }
    }

    /**
     * Checks whether all federates have completed the save and if so, lets each federate
     * save its LRC information. Aborts the save if it has failed.
     */
    private void checkSaveCompletion( CentralFederation federation ) throws RTIinternalError
    {
        // federateSaveEnded clears isTimeAdvancing when a federate reports a failure. While it is
        // false, each check aborts the save for every federate without waiting for the others.
        if( !federation.isTimeAdvancing() )
        {
            abortSave( federation );
        }
        else
        {
            int completedCycles = 0;
            CentralFederate[] federates = federation.getFederateArray();
            for( CentralFederate item : federates )
            {
                if( item.isSaveCompleted() )
                {
                    ++completedCycles;
                }
            }
            // Once at least as many federates report their save completed as there are federates,
            // each is told to save its LRC information and the request cycle counter is reset.
            if( completedCycles >= federation.getFederateCount() )
            {
                CentralFederate[] federateArray = federation.getFederateArray();
                for( CentralFederate element : federateArray )
                {
                    element.saveLrcInformation();
                }
                federation.resetRequestCycles();
            }
        }
    }

    /**
     * Notifies each federate in the federation that the save failed.
     * Called by {@link #checkSaveCompletion} if the save has failed.
     */
    private void abortSave( CentralFederation federation ) throws RTIinternalError
    {
        // Determine failure reason first
        SaveFailureReason reason = federation.getSaveFailureReason();

        CentralFederate[] federates = federation.getFederateArray();
        for( CentralFederate element : federates )
        {
            // Every federate receives the same stored reason, whichever federate failed.
            element.federationNotSaved( reason );
        }

        // Clearing the save-begun flag lets joins through again.
        federation.setRestoring( false );
    }

    /**
     * Called when a federate has completed saving its state. When all running federates have, notify
     * them about that.
     *
     * @param federate    the federate
     * @param reason      if non-null, the save failed for this reason
     * @throws RTIinternalError shouldn't happen
     */
    void federateSaveEnded( SaveFailureReason reason, CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            if( !federation.isSaving() && !federation.isRestoring() )
            {
                // No save in progress
                return;
            }
            // The cycle counter and the federate's completed flag are set before the result is
            // judged, so a failing federate also counts as completed.
            federation.incrementRequestCycles();
            federate.setSaveCompleted();
            federate.setSaveStatus( SaveStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE );

            if( reason == null )
            {
                long saveTime = Clock.now() - federation.getSaveTimestamp();
                DecimalFormat save = new DecimalFormat( "0.0" );
                String message = "Save completed successfully by federate";
                eventLog.info( federation.getFederationName(), "RTIexec", message, federate.getAdvertisedIp(), federate.getDisplayName() );
            }
            else
            {
                // Mark the save as failed
                federation.setTimeAdvancing( false );
                // The reason is kept for the federationNotSaved notifications, and the cleared
                // time-advancing flag makes checkSaveCompletion abort.
                federation.setSaveFailureReason( reason );
                String message = "Save failed by federate: " + reason;
                eventLog.warning( federation.getFederationName(), "RTIexec", message, federate.getAdvertisedIp(), federate.getDisplayName() );
            }

            // The check runs after each federate's report, so completion or abort happens on the
            // call that decides it.
            checkSaveCompletion( federation );
        }
    }

    /**
     * Called when a federate's LRC acknowledges that the save is complete. When all running federates
     * have, notify them using federationSaved or federationNotSaved using the saved failure reason.
     *
     * @param federate the federate
     * @throws RTIinternalError shouldn't happen
     */
    void federateSaveFinished( CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            if( !federation.isSaving() && !federation.isRestoring() )
            {
                // No save in progress
                return;
            }
            // Counts LRC acknowledgements. Only the call that brings the count to the federate
            // count finishes the save, clearing the save-begun flag and resetting the counter.
            federation.incrementGrantCycles();
            if( federation.getGrantCycles() == federation.getFederateCount() )
            {
                federation.setRestoring( false );
                if( federation.isTimeAdvancing() )
                {
                    CentralFederate[] federates = federation.getFederateArray();
                    for( CentralFederate element : federates )
                    {
                        element.federationSaved();
                    }
                    // Elapsed time since the save timestamp is shown in seconds with one decimal,
                    // so 2500 ms prints as 2.5 s.
                    long saveTime = Clock.now() - federation.getSaveTimestamp();

                    DecimalFormat save = new DecimalFormat( "0.0 s" );
                    String message = "Save complete, elapsed time = " + save.format( saveTime / 1000F );
                    eventLog.info( federation.getFederationName(), "RTIexec", message, "", "" );
                    federation.setSaveInfo( true, message );
                }
                else
                {
                    // A failed save notifies every federate with the stored reason and records the
                    // reason text as the save info.
                    SaveFailureReason reason = federation.getSaveFailureReason();

                    CentralFederate[] federates = federation.getFederateArray();
                    for( CentralFederate element : federates )
                    {
                        element.federationNotSaved( reason );
                    }

                    String message = "Save failed: " + reason;
                    eventLog.warning( federation.getFederationName(), "RTIexec", message, "", "" );
                    federation.setSaveInfo( false, reason.toString() );
                }
                federation.resetGrantCycles();
            }
        }
    }

    /**
     * Matches federates recorded in the restored state to current federates and gives each match
     * the recorded id and name as restore info. The first pass pairs equal ids with the same type
     * and adapter flag. The second gives each leftover record the first current federate of the
     * same type and adapter flag not yet marked ejected, in array order. Records still unmatched
     * are logged.
     */
    private void reassignRestoreIds( CentralFederation federation )
    {
        // Copied into a linked list so matched records can be removed without touching the
        // federation's restored-federate map.
        Collection<CentralFederate> crashed = Lists.newLinkedList( federation.getRestoredFederates().values() );
        Iterator<CentralFederate> iterator = crashed.iterator();
        while( iterator.hasNext() )
        {
            CentralFederate fed = iterator.next();
            String type = fed.getType2();
            CentralFederate newbie = federation.getFederate( fed.getFederateId() );
            if( newbie != null && type.equals( newbie.getType2() ) &&
                fed.isAdapterInUse2() == newbie.isAdapterInUse2() )
            {
                newbie.setRestoreInfo( fed.getFederateId(), fed.getRealName() );
                newbie.setEjected( true );
                iterator.remove();
            }
        }
        // Example, assuming neither current federate starts out ejected: records 1 (type A) and 2
        // (type B), current federates 1 (type B) and 3 (type B). The first pass matches nothing,
        // since id 1 differs in type and id 2 is absent. The second pass gives record 2 to current
        // federate 1 and leaves record 1 to be logged.
        iterator = crashed.iterator();
        while( iterator.hasNext() )
        {
            CentralFederate fed = iterator.next();
            String type = fed.getType2();
            for( CentralFederate newbie : federation.getFederateArray() )
            {
                if( !newbie.isEjected() )
                {
                    if( type.equals( newbie.getType2() ) && fed.isAdapterInUse2() == newbie.isAdapterInUse2() )
                    {
                        newbie.setRestoreInfo( fed.getFederateId(), fed.getRealName() );
                        newbie.setEjected( true );
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        for( CentralFederate fed : crashed )
        {
            String message = "Failed to find matching federate when assigning " +
                             "post-restore id " + fed.getFederateId();
            eventLog.warning( federation.getFederationName(), "RTIexec", message, "", fed.getDisplayName() );
        }
    }

    /**
     * Tells all appropriate federates to restore.
     *
     * @param label    the restore label
     * @param federate the federate which requested the restore
     * @throws RTIinternalError shouldn't happen
     */
    void requestRestore( String label, CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            // A fresh snapshot map replaces any earlier one for this federation. The shared
            // restoreStates map is locked separately because calls for other federations do not
            // hold this monitor.
            HashMap states = new HashMap();
            synchronized( restoreStates ) { restoreStates.put( federation, states ); }

            String message = "Restore requested, label = " + label;
            eventLog.info( federation.getFederationName(), "RTIexec", message, federate.getAdvertisedIp(), federate.getDisplayName() );

            // Read the restore file, and then restore the federation data structures.
            String restoreStorePath = federation.readRestoreFile( label );
            // A non-null result from readRestoreFile is an error description. The requester gets
            // it in the failure reply, and the federation is marked not restore-ready.
            if( restoreStorePath != null )
            {
                String substring = "Restore request failed: " + restoreStorePath;
                eventLog.info( federation.getFederationName(), "RTIexec", substring, federate.getAdvertisedIp(), federate.getRealName() );
                federate.requestFederationRestoreFailed( label, restoreStorePath );
                federation.setRestoreReady( false );
                return;
            }

            // On success the saved state is applied, the requester is told, and restore ids are
            // assigned before any federate is instructed.
            federation.restoreState( label );
            federate.requestFederationRestoreSucceeded( label );
            reassignRestoreIds( federation );

            // Store federate ids and restore ids in pairs.
            Integer[] restoreIds = new Integer[2 * federation.getFederateCount()];
            // restoreIds holds federate id and restore id pairs in array order: federates 4 and 5
            // with restore ids 2 and 1 give [4, 2, 5, 1]. The array has room for every federate,
            // joined or not.
            int i = 0;

            for( CentralFederate fed : federation.getFederateArray() )
            {
                // Create state variables used for restoring the federate.
                fed.federationRestoreBegun();
                // Each federate's snapshot is stored under its restore id for
                // federateRestoreComplete to read back.
                FederationRecord state = fed.createSnapshot2();
                states.put( fed.getRestoreId(), state );
                Integer restoreId = fed.getRestoreId();
                restoreIds[i] = fed.getFederateId();
                ++i;
                restoreIds[i] = restoreId;
                ++i;
            }

            for( CentralFederate fed : federation.getFederateArray() )
            {
                // Call initiateFederateRestore() on the federates.
                if( fed.isJoined2() )
                {
                    // Only joined federates are instructed, each with its own restore id and label
                    // and the full pair array.
                    fed.initiateFederateRestore( label, fed.getRestoreId(), fed.getRestoreLabel(), restoreIds );
                }
            }
        }
    }

    /**
     * Called when a federate indicates to the CRC that it has completed the restore.
     * When all running federates have, the federation state is restored.
     *
     * @param reason    if non-null, the restore failed for this reason
     * @param federate the federate
     * @throws RTIinternalError shouldn't happen
     */
    void federateRestoreComplete( RestoreFailureReason reason, CentralFederate federate ) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            // Counts one completion and records the federate's reason, which is null on success.
            federation.incrementRestoreCount();
            federate.setRestoreFailed( reason );
            DebugLog.debug( "CentralFederationManager.federateRestoreComplete:" +
                federate.getFederateId() + " (" + federation.getRestoreCount() + ")" );

            if( reason == null )
            {
                String message = "Restore completed successfully by federate";
                eventLog.info( federation.getFederationName(), "RTIexec", message, federate.getAdvertisedIp(), federate.getDisplayName() );
            }
            else
            {
                // Any failure makes the federation not restore-ready, so the block below finishes
                // the restore at once instead of waiting for the remaining federates.
                federation.setRestoreReady( false );
                federation.setRestoreFailureReason( reason );
                String message = "Restore failed by federate: " + reason;
                eventLog.warning( federation.getFederationName(), "RTIexec", message, federate.getAdvertisedIp(), federate.getDisplayName() );
            }

            federate.setRestoreStatus( RestoreStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE );

            // The restore finishes when the federation is no longer restore-ready, or when the
            // number of federates whose isRestoreFailed is true reaches the federate count.
            int failedCount = 0;
            for( CentralFederate element : federation.getFederateArray() )
            {
                if( element.isRestoreFailed() ) ++failedCount;
            }

            // if restore failed, we don't need to wait for remaining federates
            if( !federation.isRestoreReady() || failedCount >= federation.getFederateCount() )
            {
                // Even when every federate succeeded, failing to read the restore state turns the
                // outcome into RTI_UNABLE_TO_RESTORE.
                if( federation.isRestoreReady() && !federation.readRestoreState() )
                {
                    federation.setRestoreReady( false );
                    federation.setRestoreFailureReason( RestoreFailureReason.RTI_UNABLE_TO_RESTORE );
                }
                if( federation.isRestoreReady() )
                {
                    // Here we actually restore certain attributes
                    HashMap states;
                    // Snapshots stored by requestRestore are read under the restoreStates monitor.
                    // A missing map or entry passes null to restoreSnapshot, and each federate's
                    // federation reference is set again after its snapshot is applied.
                    synchronized( restoreStates ) { states = (HashMap) restoreStates.get( federation ); }
                    for( CentralFederate element : federation.getFederateArray() )
                    {
                        element.restoreSnapshot( (FederationRecord) ( states == null ? null : states.get( element.getFederateId() ) ) );
                        element.federation = federation;
                    }

                    for( CentralFederate element : federation.getFederateArray() )
                    {
                        if( element.isJoined2() ) element.federationRestored();
                    }
                    // Elapsed time is shown in seconds with one decimal, so 1234 ms prints as 1.2
                    // s.
                    long restoreTime = Clock.now() - federation.getRestoreTimestamp();

                    DecimalFormat save = new DecimalFormat( "0.0 s" );
                    String message = "Restore complete, elapsed time = " + save.format( restoreTime / 1000F );
                    eventLog.info( federation.getFederationName(), "RTIexec", message, "", "" );
                    federation.setRestoreInfo( new Date(), true, "" );
                }
                else
                {
                    RestoreFailureReason reason2 = federation.getRestoreFailureReason();
                    for( CentralFederate element : federation.getFederateArray() )
                    {
                        // Every federate is marked failed with the federation's reason, and only
                        // joined ones get federationNotRestored.
                        element.setRestoreFailed( reason2 ); // Not completed!
                        if( element.isJoined2() ) element.federationNotRestored( reason2 );
                    }

                    String message = "Restore failed: " + reason2;
                    eventLog.warning( federation.getFederationName(), "RTIexec", message, "", "" );
                    federation.setRestoreInfo( new Date(), false, reason2.toString() );
                }
                // The in-progress flag is cleared on both outcomes, so joins are no longer refused
                // with RestoreInProgress.
                federation.setRestoreInProgress( false );
                if( federation.isRestoreReady() ) // we have restored all
                {
                    // After a successful restore, time calculation restarts, and the federation is
                    // published as removed and then added again on both model feeds.
                    federation.startTimeCalc();
                    CrcController.getInstance().publishModelUpdate( CrcNotification.FEDERATION_REMOVED, federation.getModelFederation() );
                    CrcController.getInstance().publishModelUpdate( CrcNotification.FEDERATION_ADDED, federation.getModelFederation() );
                    CrcController.getInstance().publishModelUpdate2( CrcNotification.FEDERATION_REMOVED, federation.getModelFederation2() );
                    CrcController.getInstance().publishModelUpdate2( CrcNotification.FEDERATION_ADDED, federation.getModelFederation2() );
                }
            }
        }
    }

    /**
     * Sends the sync point labels.
     * @throws RTIinternalError shouldn't happen
     * @throws IOException if the message cannot be sent
     */
    void sendSyncPointLabels( CentralFederate federate ) throws IOException, RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            // All current labels go into one message, in the order the federation's iterator
            // returns them; with no sync points an empty encoding is still sent.
            BufferEncoder encoder = new BufferEncoder();
            Iterator<CentralSyncPoint> syncPoints = federation.getSyncPoints2();
            while( syncPoints.hasNext() )
            {
                CentralSyncPoint sp = syncPoints.next();
                encoder.add( new LabelEncoder( sp.getLabel() ) );
            }
            federate.sendMessage( encoder.toBytes() );
        }
    }

    /**
     * Sends the sync point status messages.
     *
     * @param federate the calling federate
     * @throws RTIinternalError shouldn't happen
     * @throws IOException if the message cannot be sent
     */
    void sendSyncPointStatus( CentralFederate federate ) throws IOException, RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            // Sends one labeled message per sync point. Each holds pairs of federate handle and
            // status for the federates whose status is not 0; a point with no such federates still
            // sends a message.
            Iterator<CentralSyncPoint> syncPoints = federation.getSyncPoints2();
            while( syncPoints.hasNext() )
            {
                CentralSyncPoint sp = syncPoints.next();
                BufferEncoder encoder = new BufferEncoder();
                for( CentralFederate item : federation.getFederateArray() )
                {
                    int state = sp.getStatus( item );
                    if( state != 0 )
                    {
                        PairEncoder status = new PairEncoder();
                        status.add( new FederateHandleEncoder( FederateHandleImpl.intern( item.getFederateId().intValue() ) ) );
                        status.add( new IntEncoder( state ) );
                        encoder.add( status );
                    }
                }
                // The encoded pairs are written into a wrapper sized from the encoder's body, and
                // its backing array is sent under the point's label.
                ByteWrapper raw = new ByteWrapper( encoder.body() );
                encoder.encodeInto( raw );
                federate.sendLabeledMessage( sp.getLabel(), raw.array() );
            }
        }
    }

    void sendFomModule( CentralFederate federate, int moduleIndex ) throws IOException, RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            Module element;
            // Index -1 asks for the root module. An index with no module is answered with an empty
            // payload under the same index, so the request still gets a reply.
            if( moduleIndex != -1 )
            {
                element = federation.getFddModule( moduleIndex );
                if( element == null )
                {
                    federate.sendIndexedMessage( moduleIndex, new byte[0] );
                    return;
                }
            }
            else
            {
                element = federation.getRootModule();
            }
            federate.sendIndexedMessage( moduleIndex, element.getData() );
        }
    }

    void sendSaveStatuses( CentralFederate federate ) throws IOException, RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream( baos );
            // Payload: the federate count, then for each federate its id followed by its save
            // status, HLA-encoded as an int. The reader stays aligned only if the count equals the
            // number of entries in getFederateArray.
            dos.writeInt( federation.getFederateCount() );
            for( CentralFederate item : federation.getFederateArray() )
            {
                dos.writeInt( item.getFederateId() );
                dos.write( HlaEncoding.encodeInt( SaveStatusHelperEvolved.encode( item.getSaveStatus() ) ) );
            }
            byte[] data = baos.toByteArray();
            federate.receiveMessage( data );
        }
    }

    /**
     * Sends the restore status of each federate in the federation.
     */
    void sendRestoreStatuses( CentralFederate federate ) throws IOException, RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream( baos );
            // Same layout as the save statuses, with restore statuses, delivered through
            // acknowledgeMessage instead of receiveMessage.
            dos.writeInt( federation.getFederateCount() );
            for( CentralFederate item : federation.getFederateArray() )
            {
                dos.writeInt( item.getFederateId() );
                dos.write( HlaEncoding.encodeInt( RestoreStatusHelperEvolved.encode( item.getRestoreStatus() ) ) );
            }
            byte[] data = baos.toByteArray();
            federate.acknowledgeMessage( data );
        }
    }

    public void setResignAction(CentralFederate federate, ResignAction resignAction) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;
        synchronized( federation )
        {
            // The resign action is stored on the federation, not on the federate. It is written
            // into later join replies, and the monitor is told along with the current federate
            // list.
            federation.setResignAction( resignAction );
            this.federations.getFederationMonitor().resignActionChanged( federation.getFederateList(), resignAction );
        }
    }

    public void removeFederation( int portNumber )
    {
        // Delegates to the controller's removeRequestsOf with the port number.
        federations.removeRequestsOf( portNumber );
    }

    public long getStartTime()
    {
        // Milliseconds of the manager's start time, the same value written to each joining
        // federate.
        return startTime.getTime();
    }
}
