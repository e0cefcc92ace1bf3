/*
 * Carries out the federation-level services of a local RTI component: creating and destroying
 * federation executions, joining and resigning, synchronization points, save and restore, and
 * federate name and handle lookup. Every method of the outer class is static and works on the
 * LocalRtiComponent or MyFederate passed in. Most methods check local flags, then pass the request
 * to the federate's state object. Joining is the long path: it sends the join request, decodes a
 * fixed-order stream of federation data, loads the FOM, checks licenses, then exchanges hello data
 * with each existing peer, either one at a time or through a thread pool, creating eight foreign
 * regions per peer before reporting completion. A failed join undoes its registration and may be
 * retried. Resign checks ownership rules under the federation lock before detaching peers.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateHandleNotKnown;
import hla.rti1516e.exceptions.FederateHasNotBegunSave;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.FederateUnableToUseTime;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.RestoreNotInProgress;
import hla.rti1516e.exceptions.RestoreNotRequested;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SaveNotInProgress;
import hla.rti1516e.exceptions.SaveNotInitiated;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.io.CountingInputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.zalvivex.prti1516e.comm.PortConflict;
import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.JoinInProgress;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.connection.HcsTimeoutRuntimeException;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.time.LogicalTimeFactoryLoader;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.MessageTemplate;
import se.zalvivex.prti1516e.util.MessageUtil;
import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.TraceTimer;
import se.zalvivex.prti1516e.util.concurrent.NamedThreadFactory;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.system.SystemPaths;

class FederationOperations {

    /**
     * Read once at class load. When true, joinFederation contacts existing peers one after another
     * on the calling thread; otherwise it hands each peer to a thread pool and collects the
     * results from a queue.
     */
    private static final boolean sequentialJoin = Settings.getBoolean("se.zalvivex.prti1516e.sequentialJoin");
    /**
     * Size of the fixed thread pool created for each join attempt in the parallel path, 20 unless
     * the setting overrides it. Peers beyond this count wait for a free worker.
     */
    private static final int joinThreadCount = Settings.getInteger("se.zalvivex.prti1516e.joinThreadCount", 20);
    /**
     * Built lazily by getStandardMimUrl on first use and reused by every later createFederation
     * call.
     */
    private static URL standardMimUrl = null;

    /**
     * Creates a federation execution using the standard MIM.
     *
     * @param fomModules List of local deployment URLs
     * @param timeImplementationName name of a logical time factory (e.g., HLAinteger64Time), optionally
     *                               followed by "/" and a native time type
     * @throws CouldNotCreateLogicalTimeFactory the specified logical time implementation could not be loaded
     * @throws ErrorReadingFDD error occurred reading the FDD file, or no modules were given
     * @throws RTIinternalError an internal error occurred
     * @throws FederationExecutionAlreadyExists the specified federation execution already exists
     */
    static void createFederation(
        LocalRtiComponent localComponent,
        String federationExecutionName,
        URL[] fomModules,
        String timeImplementationName)
        throws
        CouldNotCreateLogicalTimeFactory,
        FederationExecutionAlreadyExists,
        CouldNotOpenFDD,
        ErrorReadingFDD,
        NotConnected,
        RTIinternalError,
        ErrorReadingMIM,
        CouldNotOpenMIM {
        // An empty module array is refused before any lookup, so no federation state is created or
        // rolled back. A null array fails here with NullPointerException on length.
        if (fomModules.length == 0) {
            throw new ErrorReadingFDD("Missing modules");
        }
        // A null element makes checkModules throw NullPointerException, again before the
        // federation state is touched.
        checkModules(fomModules);
        try {
            // isHla13 is false, so the HLAstandardMIM name check in createFederationExecution is
            // skipped and the standard MIM designator is passed as the MIM module.
            createFederationExecution(
                localComponent,
                federationExecutionName,
                fomModules,
                getStandardMimUrl(),
                timeImplementationName,
                false);
        } catch (MalformedURLException e) {
            // These catches turn exceptions that this entry point does not declare into declared
            // ones. A bad MIM URL or the MIM designator exception becomes RTIinternalError, and
            // InconsistentFDD becomes ErrorReadingFDD, keeping its message and cause.
            throw new RTIinternalError("Cannot create URL for standard MIM");
        } catch (DesignatorIsHLAstandardMIM e) {
            throw new RTIinternalError("Standard MIM shall not throw this exception");
        } catch (InconsistentFDD e) {
            throw new ErrorReadingFDD(e.getMessage(), e);
        }
    }

    /**
     * Builds the designator URL once. It has only an http scheme and a host part, and the http
     * handler ships with the Java platform, so the declared MalformedURLException is not expected
     * in practice.
     */
    private static URL getStandardMimUrl() throws MalformedURLException {
        if (standardMimUrl == null) {
            standardMimUrl = new URL("http://HLAstandardMIM.xml");
        }
        return standardMimUrl;
    }

    /**
     * Walks every element so that a null anywhere in the array is caught up front; an empty array
     * passes.
     */
    private static void checkModules(URL[] fomModules) {
        for (URL url : fomModules) {
            checkModuleUrl(url);
        }
    }

    private static void checkModuleUrl(URL url) {
        if (url == null) {
            throw new NullPointerException("FOM module URL is null");
        }
    }

    /**
     * The steps run in a fixed order: the existence check, the module checks, the MIM name check
     * when isHla13 is true, packing the FOM bytes, then creating the federation in the state. A
     * failure before packing completes triggers destroy in the finally block.
     */
    static void createFederationExecution(LocalRtiComponent localComponent,
                                          String federationExecutionName,
                                          URL[] fomModules,
                                          URL mimModule,
                                          String timeImplementationName,
                                          boolean isHla13)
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
        // Checked before the try block, so a name clash throws without reaching the rollback in
        // finally.
        if (localComponent.getState().exists(federationExecutionName)) {
            throw new FederationExecutionAlreadyExists(
                "Federation " + federationExecutionName + " already exists (909000000)");
        }
        // Stays true until packing succeeds. Any exception from the checks or from
        // packModulesWithPrimary leaves it true, and the finally block then calls destroy for this
        // name.
        boolean rollback = true;

        try
        {
            checkModules(fomModules);
            // The same pattern is matched against the URL path and against the whole URL string.
            // It needs the last path segment to be HLAstandardMIM with an optional extension. For
            // example, the path /fom/HLAstandardMIM.xml and the string
            // file:/fom/HLAstandardMIM.xml both match, while /fom/MyMIM.xml does not.
            if (isHla13) {
                String mimModulePath = mimModule.getPath();
                boolean isRelativeMimModule = mimModulePath.matches(
                    "(\\w+\\:)?(.*[/\\\\])*HLAstandardMIM(\\.\\w+)?");
                boolean isModuleClaimingToBeStandard = mimModule.toString().matches(
                    "(\\w+\\:)?(.*[/\\\\])*HLAstandardMIM(\\.\\w+)?");
                boolean isStandardMim = isRelativeMimModule || isModuleClaimingToBeStandard;
                if (isStandardMim)
                {
                    throw new DesignatorIsHLAstandardMIM("Name part of MIM designator matches 'HLAstandardMIM'");
                }
            }
            // Once this returns, rollback is cleared, so a failure inside the state's create call
            // below does not trigger destroy.
            byte[] fomBytes = FomLoader2.packModulesWithPrimary(fomModules, mimModule);

            rollback = false;
            Properties prop = new Properties();
            // Splits the time name at "/". For "HLAinteger64Time/X" the factory name becomes
            // HLAinteger64Time and the property nativeTimeType becomes X. Without a slash only the
            // name is used, and any parts after the second are ignored.
            String[] parts = timeImplementationName.split("/");
            timeImplementationName = parts[0];
            if (parts.length > 1) {
                prop.setProperty("nativeTimeType", parts[1]);
            }
            localComponent.getState().create(federationExecutionName, fomModules, fomBytes, timeImplementationName, prop);
        } finally
        {
            // Cleanup calls destroy on the state. If destroy throws FederatesCurrentlyJoined or
            // FederationExecutionDoesNotExist, that exception is wrapped in RTIinternalError, and
            // because it leaves a finally block it replaces the exception that started the
            // cleanup.
            if (rollback)
            {
                try
                {
                    localComponent.getState().destroy(federationExecutionName);
                }
                catch (FederatesCurrentlyJoined ignored)
                {
                    throw new RTIinternalError(
                        "Error cleaning up after failed createFederationExecution (federates currently joined)", ignored);
                }
                catch (FederationExecutionDoesNotExist ignored)
                {
                    throw new RTIinternalError(
                        "Error cleaning up after failed createFederationExecution (federation does not exist)", ignored);
                }
            }
        }
    }

    /**
     * Destroys a federation execution.
     *
     * @param federationExecutionName name of federation execution to delete.
     * @throws FederatesCurrentlyJoined Thrown if there are still federates joined.
     * @throws FederationExecutionDoesNotExist Thrown if there is no federation execution that has this name.
     * @throws RTIinternalError an internal error occurred.
     */
    static void destroyFederation(LocalRtiComponent localComponent, String federationExecutionName)
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError
    {
        // ConnectionLost from destroy is caught and passed to handleConnectionLost, so it does not
        // reach the caller. The declared exceptions propagate unchanged.
        try {
            localComponent.getState().destroy(federationExecutionName);
        }
        catch (ConnectionLost e)
        {
            handleConnectionLost();
        }
    }

    /**
     * Called when the connection is lost while destroying a federation execution.
     */
    private static void handleConnectionLost() {
    }

    /**
     * Joins in stages inside a retry loop: send the join request and receive a data stream, decode
     * federation data in a fixed order, load the FOM, check licenses, exchange hello data with
     * every existing peer, then publish the endpoint and report completion. An RTIinternalError
     * from an attempt marked for retry restarts the whole loop. Any other failure, or running out
     * of retries, propagates to the caller.
     */
    static FederateHandle joinFederation(LocalRtiComponent localComponent,
                                         MyFederate federate,
                                         String federateType,
                                         String federateName,
                                         String federationExecutionName,
                                         URL[] additionalFomModules)
        throws
        FederationExecutionDoesNotExist,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError,
        CouldNotCreateLogicalTimeFactory,
        ErrorReadingFDD,
        CouldNotOpenFDD,
        FederateNameAlreadyInUse,
        ErrorReadingMIM, CouldNotOpenMIM {

        // Null arguments fail before any network traffic or state change; the names are not
        // otherwise validated here.
        RegionValidator.checkNotNull(federateType, "Federate type");
        RegionValidator.checkNotNull(federateName, "Federate name");
        RegionValidator.checkNotNull(federationExecutionName, "Federation execution name");
        RegionValidator.checkNotNull(additionalFomModules, "additionalFomModules");
        checkModules(additionalFomModules);
        // One Federation object is built per call and reused across retry attempts. It receives
        // the time factory, FDD and peers as the stream is decoded.
        final Federation federation = new Federation(federationExecutionName);
        final String udpHost = localComponent.getUdpHost();
        final int udpPort = localComponent.getUdpPort();

        // The trace setting is read on each call. The TraceTimer and TimeLogger record
        // checkpoints, and logLines collects the per-stage timings that end up in the slow-join
        // report.
        final boolean traceFom = Settings.getBoolean("se.zalvivex.prti1516e.traceFomLoad");
        final TraceTimer timer = new TraceTimer("join", traceFom);
        // Synchronized because worker threads in the parallel peer path add their own TimeLogger
        // lines to this list concurrently.
        final List<String> logLines = Collections.synchronizedList(Lists.<String> newArrayList());
        TimeLogger joinLog = new TimeLogger(logLines);

        // With the default of 3, a join is tried at most four times. Each retried failure
        // decrements the counter, and the error is thrown once the counter reaches 0.
        int retries = Settings.getInteger("se.zalvivex.prti1516e.joinRetryAttempts", 3);
        while (true) {
            // Created fresh for each attempt, so a retry decision is never carried over. It is set
            // by the sequential loop or by a worker thread when a peer connection fails with a
            // message whose text does not start with "410 ".
            AtomicBoolean retry = new AtomicBoolean(false);
            try
            {
                DataInputStream dataIs;
                byte[] zipBuffer;
                try
                {
                    String connectionType = "";
                    String fddTimeStamp = "";
                    boolean adapter13InUse = Settings.getBoolean("se.zalvivex.prti1516e.adapter13InUse");
                    // Builds the capability bits sent with the join. Bit 1 is set when the
                    // adapter13InUse setting is on, then bit 4 for a single-threaded federate or
                    // bit 2 otherwise. For example, adapter on and multi-threaded gives 3; adapter
                    // off and single-threaded gives 4.
                    int bits = 0;
                    if (adapter13InUse) {
                        bits |= 1;
                    }
                    federate.setAdapter13InUse(adapter13InUse);
                    if (federate.singleThread) {
                        bits |= 4;
                    } else {
                        bits |= 2;
                    }
                    String label = federate.getFederationLabel();
                    // The additional modules are zipped once per attempt. The same buffer is sent
                    // in the join request and is later stored on the federate with setPayload.
                    zipBuffer = FomLoader2.mergeUrlsToZip(additionalFomModules);
                    timer.checkpoint("modules");
                    joinLog.logSinceLast("Time to load local FOMs: %s");
                    // JoinInProgress is retried at once, with no delay and no limit, so this loop
                    // ends only when join returns a stream or throws something else.
                    while (true) {
                        try {
                            Properties properties = new Properties();
                            dataIs = federate.getFederateState().join(federateType, federateName,
                                federationExecutionName, connectionType, fddTimeStamp,
                                localComponent.getLocalAddress(), udpHost, udpPort, label, bits, zipBuffer, properties);
                            break;
                        } catch (JoinInProgress e) {
                            continue;
                        }
                    }
                    timer.checkpoint("retrieved data from CRC");
                    joinLog.logSinceLast("Time to get federation data from CRC: %s");

                } catch (FederationExecutionDoesNotExist e) {
                    // These declared exceptions pass through unchanged and so escape the retry
                    // loop, which catches only RTIinternalError.
                    throw e;
                } catch (FederateNameAlreadyInUse e) {
                    throw e;
                } catch (ErrorReadingFDD e) {
                    throw e;
                } catch (SaveInProgress e) {
                    throw e;
                } catch (RestoreInProgress e) {
                    throw e;
                } catch (RTIinternalError e) {
                    // An exact message of join.refused.unreachable is reported with the local
                    // address appended after "||", and the formatted text becomes the message of
                    // the thrown error.
                    if (e.getMessage().equals("join.refused.unreachable")) {
                        String messageText = "join.refused.unreachable" + "||" + localComponent.getLocalAddress();
                        MessageUtil.report(messageText);
                        throw new RTIinternalError(MessageUtil.format(messageText), e);
                    }
                    // Messages that start with join.refused.duplicate.address are reported and
                    // rethrown with formatted text. Any other RTIinternalError is rethrown as it
                    // is.
                    if (e.getMessage().startsWith("join.refused.duplicate.address")) //$NON-NLS-1$
                    {
                        MessageUtil.report(e.getMessage());
                        throw new RTIinternalError(MessageUtil.format(e.getMessage()), e);
                    }
                    throw e;
                }
                // JOINING is set before decoding starts, so both catch blocks below can reset the
                // state to UNJOINED on failure.
                federate.setJoinState(JoinState.JOINING);
                // The federate's monitor is held for decoding, FOM loading and the whole peer
                // exchange, including the wait for worker results.
                synchronized (federate) {
                    int federateId;
                    boolean resume;
                    try
                    {
                        federate.setFederateName(federateName);
                        federate.setFederation(federation);
                        try
                        {
                            // The first stream field is the time implementation name. The factory
                            // built from it serves as both the time factory and the interval
                            // factory of the federation.
                            String timeImplementation = dataIs.readUTF();
                            LogicalTimeFactory factory = LogicalTimeFactoryLoader.createLogicalTimeFactory(
                                timeImplementation);
                            federation.setTimeFactory(factory);
                            federation.setIntervalFactory(factory);
                        }
                        catch (IOException e)
                        {
                            throw new RTIinternalError(
                                "Unable to join federation, error when reading federation information (909056004)");
                        }
                        federate.initTimeValues();

                        federate.setFederateType(federateType);
                        int joinFlags;
                        byte[] savedCurrentFdd;
                        byte[] savedFomModules;
                        String savedMimDesignator;
                        String[] savedSubordinateDesignators;
                        Properties properties = new Properties();
                        String assignedName;
                        ResignAction resignAction;

                        // Reads the next fields in the stream's fixed order: federate id, assigned
                        // name, resign action code, join flags, resume flag, sized FDD bytes,
                        // sized FOM module bytes, MIM designator, then the designator count and
                        // names, and finally properties when the state has a property stream. Any
                        // IOException, including a short stream, becomes RTIinternalError.
                        try
                        {
                            federateId = dataIs.readInt();
                            assignedName = dataIs.readUTF();
                            int resignActionValue = dataIs.readInt();
                            resignAction = ResignActionHelper.decode(resignActionValue);
                            joinFlags = dataIs.readInt();
                            resume = dataIs.readBoolean();

                            int fddSize = dataIs.readInt();
                            // Each sized block is a length int followed by that many bytes.
                            // readSizedBytes rejects a negative length.
                            savedCurrentFdd = readSizedBytes(dataIs, fddSize);

                            int fomModulesSize = dataIs.readInt();
                            savedFomModules = readSizedBytes(dataIs, fomModulesSize);

                            savedMimDesignator = dataIs.readUTF();
                            int length = dataIs.readInt();
                            // A negative designator count is treated as a read error; a count of
                            // zero gives an empty designator array.
                            if (length < 0)
                            {
                                throw new IOException("Invalid designator count: " + length);
                            }
                            List<String> designators = new ArrayList<String>();
                            for (int i = 0; i < length; i++)
                            {
                                String designator = dataIs.readUTF();
                                designators.add(designator);
                            }
                            savedSubordinateDesignators = designators.toArray(new String[designators.size()]);
                            // Properties are in the stream only when the state reports a property
                            // stream. Otherwise the empty Properties object stays, and the later
                            // nativeTimeType and MDR lookups return null.
                            if (federate.getFederateState().hasPropertyStream()) {
                                properties = PropertiesWriter.read(dataIs);
                            }
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            throw new RTIinternalError(
                                "Unable to join federation, error when reading FED information (909056004)");
                        }
                        federation.setMimDesignator(savedMimDesignator);
                        federation.updateFomModuleDesignators(savedSubordinateDesignators);
                        federate.setTags(FomLoader2.urlsToStrings(additionalFomModules));
                        federate.setPayload(zipBuffer);
                        // remapTo moves the federate to the id read from the stream, and the
                        // assigned name then replaces the requested federateName that was set
                        // before decoding.
                        federate.remapTo(federateId);
                        federate.setFederateName(assignedName);
                        federate.resignFederation(resignAction);
                        federate.configure(properties);
                        // The federate is registered by id here, before peers are contacted. A
                        // failed join removes it again, as resign does.
                        LocalRtiComponent.federatesById.put(federateId, federate);
                        // The raw FDD zip is stored first. The FOM is then built from the module
                        // bytes, and its FDD settings are applied to the federate before the MOM
                        // federate is created with the id.
                        federation.setCurrentFddZip(savedCurrentFdd);
                        joinLog.logSinceLast("Time to extract federation data: %s");
                        timer.checkpoint("extracted data");
                        federation.loadFom(savedFomModules);
                        joinLog.logSinceLast("Time to load FOM: %s");
                        timer.checkpoint("loaded FOM");
                        federate.applyFddSettings(federation.getFdd());
                        federate.createMomFederate(federateId);
                        // These two reads continue the same stream, so their order must match: the
                        // GALT block first, then the long and int read by readRtiStartTime, and
                        // only then the peer list.
                        readGalt(federate, dataIs);
                        readRtiStartTime(dataIs);
                        FederateAmbassador ambassador = localComponent.getAmbassador();
                        // License checks run after the stream fields above are consumed. A missing
                        // feature throws RTIinternalError, which goes through the failure path
                        // below and is not retried, since retry stays false.
                        checkCppLicense(ambassador);
                        checkWsprcClassicLicense(ambassador, federation.getFederationName(), localComponent.getLocalAddress(), federate.describe());
                        checkWsprcEvolvedLicense(ambassador, federation.getFederationName(), localComponent.getLocalAddress(), federate.describe());
                        federate.setJoinFlags(joinFlags);
                        joinLog.logSinceLast("Time to prepare local federate: %s");
                        int peerCount;
                        List<PeerInfo> peers = new ArrayList<PeerInfo>();
                        try
                        {
                            // Each peer record holds, in order, name, type, id, endpoint, a
                            // further string and join flags. A truncated list is reported to the
                            // error reporter and fails the join.
                            peerCount = dataIs.readInt();
                            for (int i = 0; i < peerCount; i++)
                            {
                                String peerFederateName = dataIs.readUTF();
                                String peerFederateType = dataIs.readUTF();
                                Integer peerFederateId = dataIs.readInt();
                                String peerEndpoint = dataIs.readUTF();
                                String peerWconnectInfo = dataIs.readUTF();
                                int peerJoinFlags = dataIs.readInt();
                                PeerInfo peerInfo = new PeerInfo(peerFederateType, peerFederateName, peerFederateId,
                                    peerEndpoint, peerWconnectInfo, peerJoinFlags);
                                peers.add(peerInfo);
                            }
                        }
                        catch (IOException e)
                        {
                            String messageText = "Error while joining federation";
                            localComponent.getErrorReporter().report(federation.getFederationName(), "LRC",
                                messageText, localComponent.getLocalAddress(), federate.describe());
                            throw new RTIinternalError("Error while joining federation (909056008)", e);
                        }
                        // Read once and passed to every peer's openChannel, in both the sequential
                        // and the parallel path.
                        final AdvisoryMode advisoryMode = federate.getAdvisoryMode();
                        // Sequential path: peers are handled in the order they appear in the
                        // stream, and each one is connected, greeted and read before the next
                        // begins.
                        if (sequentialJoin) {
                            for (PeerInfo peer : peers)
                            {
                                Connection2 peerConnection;
                                try
                                {
                                    // Each connection gets a TransferStats tied to this federate
                                    // and the peer id.
                                    peerConnection = localComponent.connect(peer.endpoint, new TransferStats(federate, peer.federateId));
                                }
                                catch (ConnectionFailed e)
                                {
                                    MessageTemplate<String> message;
                                    if (localComponent.isVerboseErrors())
                                    {
                                        message = MessageTemplate.create(
                                            "federate.cannot.reach.existing.federate.endpoint", assignedName, peer.getFederateType() + "<" + peer.federateId + ">", peer.getEndpoint(),
                                            e.getMessage());
                                    }
                                    else
                                    {
                                        message = MessageTemplate.create(
                                            "federate.cannot.reach.existing.federate", assignedName, peer.getFederateType() + "<" + peer.federateId + ">", peer.getEndpoint(),
                                            e.getMessage());
                                    }
                                    // A message whose text starts with "410 " leaves this peer out
                                    // of the federation and the loop moves on. Any other
                                    // connection failure marks the attempt for retry and aborts
                                    // it.
                                    if (message.getText().startsWith("410 "))
                                    {
                                        // Skip this federate
                                        continue;
                                    }
                                    retry.set(true);
                                    MessageUtil.report(message.getText(), message.getDetail());
                                    throw new RTIinternalError(message.getMessage() + " (909056008)");
                                }
                                catch (PortConflict e)
                                {
                                    // A port conflict aborts the join without setting retry, so it
                                    // is thrown to the caller.
                                    MessageTemplate<String> message = MessageTemplate.create(
                                        "port.conflict", assignedName, peer.getFederateType() + "<" + peer.federateId + ">", peer.getEndpoint(), e.getMessage());
                                    MessageUtil.report(message.getText(), message.getDetail());
                                    throw new RTIinternalError(message.getMessage() + " (909056008)");
                                }
                                int connectionPort = peerConnection.getPort();
                                PeerLink link = new PeerLink(federateId, peer.federateId, peerConnection, federate);
                                PeerFederate peerFederate = new PeerFederate(peer.federateType, peer.federateName, peer.federateId,
                                    link, connectionPort);
                                DataInputStream peerDataIs;
                                // openChannel receives this federate's id, name, addresses, flags,
                                // resume flag and the saved FDD and FOM data. A null result calls
                                // setSuspended(false) on the peer and skips it, so that peer is
                                // never added to the federation.
                                peerDataIs = peerFederate.openChannel(federateId, assignedName, federateType,
                                    udpHost, udpPort, joinFlags, resume, savedCurrentFdd, savedFomModules, savedMimDesignator,
                                    savedSubordinateDesignators, advisoryMode);
                                if (peerDataIs == null)
                                {
                                    peerFederate.setSuspended(false);

                                    continue;
                                }
                                // The peer is added before its eight foreign regions are created
                                // and before its data is read. Region creation failures are
                                // printed and ignored, so the join continues without those
                                // regions.
                                federation.addFederate(peer.federateId, peerFederate);
                                try {
                                    createRegions(peer.federateId, federation);
                                } catch (RTIinternalError e) {
                                    e.printStackTrace();
                                } catch (RegionDoesNotContainSpecifiedDimension e) {
                                    e.printStackTrace();
                                }
                                federate.readPeerFederateData(peerDataIs, peerFederate, peerConnection);
                            }
                        } else {
                            // A new pool is created for each attempt. Its threads are named after
                            // this component and are stopped in the finally block below.
                            final ExecutorService executor = Executors.newFixedThreadPool(joinThreadCount,
                                new NamedThreadFactory(
                                    "prti1516e: " + localComponent.getName() + " joiner "));
                            // An unbounded queue. Each worker posts one JoinResult for its peer,
                            // success or failure, unless interrupted during the put, and the main
                            // thread takes exactly peerCount of them.
                            final BlockingQueue<JoinResult> helloResults = new LinkedBlockingQueue<JoinResult>();
                            for (final PeerInfo peerInfo : peers) {
                                // Runs on a pool thread. It connects, builds the PeerLink and
                                // PeerFederate, and calls openChannel as the sequential path does,
                                // but records checked failures in errorMessage instead of throwing
                                // them.
                                executor.execute(new Runnable() {

                                    @Override
                                    public void run() {
                                        TraceTimer helloTimer = new TraceTimer("Hello " + peerInfo.federateId,
                                            traceFom);
                                        TimeLogger helloLog = new TimeLogger(logLines);
                                        DataInputStream helloDataIs = null;
                                        PeerFederate peerFederate = null;
                                        MessageTemplate<String> errorMessage = null;
                                        Connection2 peerConnection = null;
                                        try
                                        {
                                            try
                                            {
                                                peerConnection = localComponent.connect(peerInfo.endpoint, new TransferStats(federate, peerInfo.federateId));
                                                helloTimer.checkpoint("connect");
                                                String peerAddress = peerConnection.getDescription();
                                                helloLog.logSinceLast("Time to connect to peer " + peerInfo.federateId + " at "
                                                    + StringUtilities.escapePercent(peerAddress) + ": %s");
                                                int connectionPort = peerConnection.getPort();
                                                PeerLink link = new PeerLink(federateId, peerInfo.federateId, peerConnection,
                                                    federate);
                                                peerFederate = new PeerFederate(peerInfo.federateType, peerInfo.federateName,
                                                    peerInfo.federateId, link, connectionPort);
                                                helloDataIs = peerFederate.openChannel(federateId, assignedName,
                                                    federateType, udpHost, udpPort, joinFlags, resume, savedCurrentFdd,
                                                    savedFomModules, savedMimDesignator, savedSubordinateDesignators,
                                                    advisoryMode);
                                                helloTimer.checkpoint("helloResponse");
                                                helloLog.logSinceLast(
                                                    "Time to exchange data with peer " + peerInfo.federateId + ": %s");
                                            }
                                            catch (HcsTimeoutRuntimeException e) {
                                                // Timeouts and RTIinternalError get a message key
                                                // derived from the exception, with the local UDP
                                                // host in the endpoint slot. Neither sets retry.
                                                errorMessage = MessageTemplate.create(MessageTemplate.keyFor(e),
                                                    assignedName, peerInfo.getFederateType() + "<" + peerInfo.federateId + ">",
                                                    udpHost);
                                            }
                                            catch (RTIinternalError e) {
                                                errorMessage = MessageTemplate.create(MessageTemplate.keyFor(e),
                                                    assignedName, peerInfo.getFederateType() + "<" + peerInfo.federateId + ">",
                                                    udpHost);
                                            }
                                            catch (ConnectionFailed e) {
                                                // Uses the same message choice as the sequential
                                                // path. Retry is set only for texts that do not
                                                // start with "410 ", and the main thread later skips
                                                // the "410 " failures.
                                                if (localComponent.isVerboseErrors())
                                                {
                                                    errorMessage = MessageTemplate.create(
                                                        "federate.cannot.reach.existing.federate.endpoint", assignedName,
                                                        peerInfo.getFederateType() + "<" + peerInfo.federateId + ">", peerInfo.getEndpoint(), e.getMessage());
                                                }
                                                else
                                                {
                                                    errorMessage = MessageTemplate.create(
                                                        "federate.cannot.reach.existing.federate", assignedName,
                                                        peerInfo.getFederateType() + "<" + peerInfo.federateId + ">", peerInfo.getEndpoint(), e.getMessage());
                                                }
                                                if (!errorMessage.getText().startsWith("410 "))
                                                {
                                                    retry.set(true);
                                                }
                                            }
                                            catch (PortConflict e) {
                                                // A port conflict records its message but never sets
                                                // retry.
                                                errorMessage = MessageTemplate.create("port.conflict",
                                                    assignedName, peerInfo.getFederateType() + "<" + peerInfo.federateId + ">",
                                                    peerInfo.getEndpoint(), e.getMessage());
                                            }
                                            catch (RuntimeException e) {
                                                // Other runtime exceptions get a message and are
                                                // rethrown on the worker thread, after the finally
                                                // block has posted the failure result.
                                                errorMessage = MessageTemplate.create(MessageTemplate.keyForRuntime(e),
                                                    assignedName, peerInfo.getFederateType() + "<" + peerInfo.federateId + ">",
                                                    udpHost);
                                                throw e;
                                            }
                                        } finally {
                                        try
                                        {
                                            // A null stream means failure for any reason,
                                            // including openChannel returning null. The peer, if
                                            // it was created, gets setSuspended(false), and a
                                            // generic message fills in when no catch set one, so
                                            // the main loop always receives a result for this peer
                                            // unless the put is interrupted.
                                            if (helloDataIs == null) {
                                                if (peerFederate != null) {
                                                    peerFederate.setSuspended(false);
                                                }
                                                // Common error message for all exceptions, so that we by all
                                                // means make sure that a join result will be posted on the
                                                // helloResults queue
                                                if (errorMessage == null) {
                                                    errorMessage =
                                                        MessageTemplate.create("Unknown error when connecting",
                                                            assignedName,
                                                            peerInfo.getFederateType() + "<" + peerInfo.federateId + ">",
                                                            udpHost);
                                                }

                                                helloResults.put(new JoinResult(false, peerInfo.federateType,
                                                    peerInfo.federateId, peerInfo.endpoint, errorMessage));
                                            }
                                            else
                                            {
                                                helloResults.put(new JoinResult(true, peerInfo.federateType, peerInfo.federateId,
                                                    peerInfo.endpoint, peerFederate, peerConnection, helloDataIs));
                                            }
                                        }
                                        catch (InterruptedException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        }
                                    }
                                });
                            }
                            try {
                                // Exactly peerCount results are taken. take blocks until a worker
                                // posts, so results are processed in completion order, not stream
                                // order.
                                for (int i = 0; i < peerCount; i++) {
                                    TraceTimer helloResultTimer = new TraceTimer("helloResult " + i, traceFom);
                                    TimeLogger helloResultLog = new TimeLogger(logLines);
                                    JoinResult helloResult = helloResults.take();
                                    helloResultTimer.checkpoint("Get work item");
                                    // Successful peers are added and given foreign regions here,
                                    // on the main thread, so federation updates and
                                    // readPeerFederateData calls do not run concurrently.
                                    if (helloResult.isSuccess()) {
                                        PeerFederate peerFederate = helloResult.getPeerFederate();

                                        int peerId = helloResult.getFederateId();
                                        federation.addFederate(peerId, peerFederate);
                                        helloResultLog.logSinceLast("Time to get peer " + peerId + " data to process: %s");
                                        try
                                        {
                                            createRegions(peerId, federate.federation);
                                        }
                                        catch (RTIinternalError e) {
                                            e.printStackTrace();
                                        }
                                        catch (RegionDoesNotContainSpecifiedDimension e) {
                                            e.printStackTrace();
                                        }
                                        DataInputStream helloDataIs = helloResult.getDataStream();
                                        // The counting wrapper only measures how many bytes
                                        // readPeerFederateData consumed, for the timing line.
                                        CountingInputStream cdis = new CountingInputStream(helloDataIs);
                                        federate.readPeerFederateData(new DataInputStream(cdis),
                                            peerFederate, helloResult.connection);
                                        helloResultTimer.checkpoint("Read peer data");
                                        helloResultTimer.print();
                                        helloResultLog.logSinceLast(
                                            "Time to process " + cdis.getCount() + " bytes data from peer " + peerId
                                                + ": %s");
                                    }
                                    else
                                    {
                                        // Failures whose text starts with "410 " are dropped
                                        // without a report. Any other failure aborts the join,
                                        // which is retried only if a worker set the flag.
                                        String message = helloResult.message.getText();
                                        if (!message.startsWith("410 "))
                                        {
                                            MessageUtil.report(message, helloResult.message.getDetail());
                                            throw new RTIinternalError(helloResult.message.getMessage() + " (909056008)");
                                        }
                                    }

                                }
                            } catch (InterruptedException e) {
                                // An interruption while waiting for results becomes
                                // RTIinternalError, without retry.
                                throw new RTIinternalError("Join interrupted");
                            } finally {
                                // shutdownNow interrupts workers that are still running when the
                                // loop ends or throws. Peers whose results were never taken are
                                // released.
                                executor.shutdownNow();
                                // Only successful results carry a PeerFederate; failure results
                                // hold null and are passed over.
                                for (JoinResult pending : helloResults) {
                                    if (pending.getPeerFederate() != null) {
                                        pending.getPeerFederate().setSuspended(false);
                                    }
                                }
                            }
                        }
                        joinLog.logSinceLast("Time to exchange data with peers: %s");
                        timer.checkpoint("hello peers");
                        // The MOM federation is created only after all peers have been added.
                        federate.createMomFederation();

                        try
                        {
                            // Publishes this federate's joined state under a key built from the
                            // CRC address, the federation, the assigned name and the id; for
                            // example, host, Fed, Alpha and 7 give host:Fed:Alpha[7]. An
                            // IOException is reported and does not fail the join.
                            Properties properties1 = localComponent.buildProperties();
                            properties1.setProperty("State", "Joined");
                            properties1.setProperty("Federation Name", federationExecutionName);
                            properties1.setProperty("Federate Type", federateType);
                            properties1.setProperty("Federate Name", assignedName);
                            properties1.setProperty("Federate Id", String.valueOf(federateId));

                            String crcAddress = StringUtilities.removePrefix("name:", properties1.getProperty("CRC"));
                            String federateConnection = localComponent.describe();
                            localComponent.updateEndpoint(
                                crcAddress + ':' + federationExecutionName + ':' + assignedName + "[" + federateId + "]", properties1, federateConnection);
                        }
                        catch (IOException e)
                        {
                            Debug.reportUnexpectedException("Updating endpoint description when joining", e);

                        }

                        // nativeTimeType comes from the streamed join properties and is null when
                        // absent. Only ambassadors that implement LegacyApi receive it, together
                        // with the FDD dimension names and the numeric id.
                        final String nativeTimeType = properties.getProperty("nativeTimeType");
                        FederateAmbassador ambassador1 = localComponent.getAmbassador();
                        if (ambassador1 instanceof LegacyApi) {
                            LegacyApi api = (LegacyApi) ambassador1;
                            api.setNativeTimeType(nativeTimeType, federation.getDimensionNames());
                            api.setFederateId(federateId);
                        }

                        // The MDR property, when present, is parsed by applyMdrSetting; a missing
                        // or malformed value means setMdr is not called.
                        applyMdrSetting(localComponent, properties.getProperty("MDR"));
                        federate.setJoinState(JoinState.JOINED);
                    } catch (RTIinternalError e) {
                        // On failure the federate returns to UNJOINED, its id mapping is removed
                        // by value, and the state is told the join failed with the error text. The
                        // error is then rethrown to the retry check.
                        Debug.println("Calling joinComplete(false)");
                        federate.setJoinState(JoinState.UNJOINED);
                        LocalRtiComponent.federatesById.values().remove(federate);
                        federate.getFederateState().joinComplete(false, e.getMessage());
                        throw e;
                    } catch (RuntimeException e) {
                        // Runtime exceptions get the same cleanup, with nullToEmpty guarding a
                        // null message. They are not retried, because the outer catch handles only
                        // RTIinternalError.
                        federate.setJoinState(JoinState.UNJOINED);
                        LocalRtiComponent.federatesById.values().remove(federate);
                        federate.getFederateState().joinComplete(false, Strings.nullToEmpty(e.getMessage()));
                        throw e;
                    }
                    // Completion is reported only after the stages above succeed. The label sent
                    // to the CRC is the id with a leading #, for example #7.
                    federate.getFederateState().joinComplete(true, "");
                    federate.getFederateState().notifyLabel("#" + federateId, "CRC");
                    federate.getMom().completeJoin();
                    // Multicast is configured from the federate's properties after completion has
                    // been reported.
                    localComponent.configureMulticast(federateId, federate.getProperties());

                    // For a resumed join, the saves and restores recorded on the MOM federation
                    // are cleared.
                    if (resume)
                    {
                        federate.getMomFederation().clearSaves();
                        federate.getMomFederation().clearRestores();
                    }

                    timer.finish("complete");
                    joinLog.logSinceLast("Time to finalize join: %s");
                    joinLog.logSinceStart("Total time to join federate " + federateId + ": %s");
                    // The slow-join threshold grows with federation size: limit = setting ×
                    // (federate count + 2). For example, 1000 ms with 3 federates gives 5000 ms,
                    // and a 6200 ms join is reported as 6.2 s against 5.0 s.
                    long joinReportLimit = Settings.getLong("LRC.joinReportLimitMillis", 1000);
                    long elapsedMillis = joinLog.elapsedMillis();
                    long limit = joinReportLimit * (federation.getFederateCount() + 2);
                    if (elapsedMillis > limit)
                    {
                        String limitString = String.format("%.1f", limit / 1000.0) + " s";
                        String joinString = String.format("%.1f", elapsedMillis / 1000.0) + " s";
                        logJoinEvent(localComponent, federation, federate,
                            federate.describe() + " joined in " + joinString + " which is above threshold " + limitString
                                + ". Detailed report follows.");
                        // Every collected timing line, from this thread and from the workers, goes
                        // to the error reporter as a separate event and is also gathered into one
                        // text for the report message.
                        for (String line : logLines)
                        {
                            logJoinEvent(localComponent, federation, federate,
                                federate.describe() + ": " + line);
                        }

                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        for (String line : logLines)
                        {
                            pw.println(line);
                        }
                        pw.flush();

                        String timeString = sw.toString();

                        // The report fields are joined with "||" in this order: limit, elapsed
                        // time, timing lines, federate id.
                        MessageUtil.report("join.report.times" + "||" + limitString + "||" + joinString + "||" + timeString + "||" + federateId);

                    }
                    // The returned handle is interned from the numeric id read during the join.
                    FederateHandleImpl federateHandle = FederateHandleImpl.intern(federateId);
                    return federateHandle;
                }
            }
            catch (RTIinternalError e)
            {
                // Only RTIinternalError reaches here. It restarts the loop when the attempt set
                // retry and retries remain; otherwise it propagates.
                if (retry.get() && retries-- > 0)
                {
                    continue;
                }
                else
                {
                    throw e;
                }
            }
        }
    }

    /**
     * Sends the message to the component's error reporter, tagged with the federation name, LRC,
     * the local address and the federate description.
     */
    private static void logJoinEvent(LocalRtiComponent localComponent, Federation federation, MyFederate federate, String message) {
        localComponent.getErrorReporter().report(federation.getFederationName(), "LRC", message, localComponent.getLocalAddress(), federate.describe());
    }

    /**
     * Expects name,digits,digits. The greedy first group takes everything before the last two
     * commas, so a,b,5,10 gives the name a,b with 5 and 10. Empty digit groups match but fail
     * parseInt; that NumberFormatException is printed and setMdr is not called. A null or
     * non-matching value does nothing.
     */
    private static void applyMdrSetting(LocalRtiComponent localComponent, String mdrSetting) {
        if (mdrSetting != null)
        {
            Pattern pattern = Pattern.compile("(.*),(\\d*),(\\d*)");
            Matcher matcher = pattern.matcher(mdrSetting);
            if (matcher.matches())
            {
                try
                {
                    localComponent.setMdr(matcher.group(1), Integer.parseInt(matcher.group(2)),
                        Integer.parseInt(matcher.group(3)));
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Applies only to WsprcApi ambassadors. Without feature 512 the refusal is logged and the join
     * fails; otherwise the use is logged. Other ambassadors pass untouched.
     */
    private static void checkWsprcEvolvedLicense(FederateAmbassador ambassador, String federationName, String address, String federateIdString) throws RTIinternalError
    {
        if (ambassador instanceof WsprcApi)
        {
            ErrorReporter errorLogger = ErrorReporter.forComponent("LRC");
            if (!(LicenseFacade.hasFeature(512)))
            {
                errorLogger.report(federationName, "LRC", "Current license does not cover WSPRC with Evolved API", address, federateIdString);
                throw new RTIinternalError("Current license does not cover WSPRC with Evolved API");
            }
            else
            {
                errorLogger.report(federationName, "LRC", "Federate uses WSPRC with Evolved API", address, federateIdString);
            }
        }
    }

    /**
     * The same rule for WsprcClassicApi ambassadors: it checks the same feature 512 and names the
     * Classic API in its messages.
     */
    private static void checkWsprcClassicLicense(FederateAmbassador ambassador, String federationName, String address, String federateIdString) throws RTIinternalError
    {
        if (ambassador instanceof WsprcClassicApi)
        {
            ErrorReporter errorLogger = ErrorReporter.forComponent("LRC");
            if (!(LicenseFacade.hasFeature(512)))
            {
                errorLogger.report(federationName, "LRC", "Current license does not cover WSPRC with Classic API", address, federateIdString);
                throw new RTIinternalError("Current license does not cover WSPRC with Classic API");
            }
            else
            {
                errorLogger.report(federationName, "LRC", "Federate uses WSPRC with Classic API", address, federateIdString);
            }
        }
    }

    /**
     * Consumes a long passed to LicenseFacade.noOpLegacy and an int installed as the feature mask.
     * Both must follow the GALT block in the stream, and this runs before the license checks in
     * joinFederation.
     */
    private static void readRtiStartTime(DataInputStream dataIs) throws RTIinternalError
    {
        try
        {
            long stime = dataIs.readLong();
            LicenseFacade.noOpLegacy(stime);

            int lm = dataIs.readInt();
            LicenseFacade.setFeatureMask(lm);

        }
        catch (IOException e)
        {
            throw new RTIinternalError("Could not read RTIstartTime (909056008)");
        }
    }

    /**
     * Reads a sized time block and decodes it from offset 0 with the federate's time factory. Read
     * errors and decode errors map to different RTIinternalError messages.
     */
    private static void readGalt(MyFederate federate, DataInputStream dataIs) throws RTIinternalError
    {
        try
        {
            int timeSize = dataIs.readInt();
            byte[] timeBuffer = readSizedBytes(dataIs, timeSize);
            LogicalTime galt = federate.getTimeFactory().decodeTime(timeBuffer, 0);
            federate.setGalt(galt);
        }
        catch (IOException e)
        {
            throw new RTIinternalError("Could not read GALT in join (909056006)");
        }
        catch (CouldNotDecode e)
        {
            throw new RTIinternalError("Could not decodeTime GALT in join (909056007)");
        }
    }

    /**
     * Reads exactly size bytes in chunks of at most 8192. Because read may return fewer bytes than
     * asked, 20000 bytes take at least three reads, for example 8192, 8192 and 3616. Size 0
     * returns an empty array. A negative size or an early end of stream throws IOException. The
     * initial buffer is capped at 8192, so a large length read from the stream is not allocated up
     * front.
     */
    private static byte[] readSizedBytes(DataInputStream in, int size) throws IOException
    {
        if (size < 0)
        {
            throw new IOException("Invalid length: " + size);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] chunk = new byte[8192];
        int remaining = size;
        while (remaining > 0)
        {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0)
            {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Only CppApi ambassadors are checked, by prefix of the lowercased OS name: windows needs
     * feature 1, linux 2, solaris 4 and irix 8. Any other OS name passes without a license check.
     */
    private static void checkCppLicense(FederateAmbassador ambassador) throws RTIinternalError {
        if (ambassador instanceof CppApi) {
            String osName = SystemPaths.osName.toLowerCase();
            if (osName.startsWith("windows")) //$NON-NLS-1$
            {
                if (!(LicenseFacade.hasFeature(1)))
                {
                    throw new RTIinternalError("Current license does not cover C++ API on Windows");
                }
            }
            else if (osName.startsWith("linux")) //$NON-NLS-1$
            {
                if (!(LicenseFacade.hasFeature(2)))
                {
                    throw new RTIinternalError("Current license does not cover C++ API on Linux");
                }
            }
            else if (osName.startsWith("solaris")) //$NON-NLS-1$
            {
                if (!(LicenseFacade.hasFeature(4)))
                {
                    throw new RTIinternalError("Current license does not cover C++ API on Solaris");
                }
            }
            else if (osName.startsWith("irix")) //$NON-NLS-1$
            {
                if (!(LicenseFacade.hasFeature(8)))
                {
                    throw new RTIinternalError("Current license does not cover C++ API on Irix");
                }
            }
        }
    }

    /**
     * Creates eight foreign regions for a peer, with ids (peer << 16) + 1 to + 8; peer 3, for
     * example, gives 196609 to 196616. Every region bounds the federate dimension to [peer, peer +
     * 1). Region 1 uses only that dimension, while regions 2 to 8 also bound the service group
     * dimension to a single value each. Each region is committed before it is added. Peer ids of
     * 32768 or more shift into the int sign bit and give negative ids.
     */
    static void createRegions(Integer writePeer,
                              Federation federation) throws RTIinternalError,
                                                            RegionDoesNotContainSpecifiedDimension {
        int writeRestoreMask = writePeer;
        Dimension federateDimension = federation.getFederateDimension();
        Dimension serviceGroupDimension = federation.getServiceGroupDimension();

        // Service group values for federation, declaration, object, ownership, time, data
        // distribution and support services, used by regions 2 to 8 in that order.
        long hlaFEDval = AttributeFactory.serviceGroupValue(ServiceGroup.FEDERATION_MANAGEMENT);
        long hlaDEVal = AttributeFactory.serviceGroupValue(ServiceGroup.DECLARATION_MANAGEMENT);
        long hlaOBJECTval = AttributeFactory.serviceGroupValue(ServiceGroup.OBJECT_MANAGEMENT);
        long hlaOWNval = AttributeFactory.serviceGroupValue(ServiceGroup.OWNERSHIP_MANAGEMENT);
        long hlaTMval = AttributeFactory.serviceGroupValue(ServiceGroup.TIME_MANAGEMENT);
        long hlaDMval = AttributeFactory.serviceGroupValue(ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT);
        long hasSUPval = AttributeFactory.serviceGroupValue(ServiceGroup.SUPPORT_SERVICES);

        Integer regionId1 = (writeRestoreMask << 16) + 1;
        Set<Dimension> dimensions1 = Sets.newHashSet();
        dimensions1.add(federateDimension);
        Region region1 = new Region(regionId1, dimensions1, 1);
        region1.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region1.commit();
        federation.addForeignRegion(region1);

        // Regions 2 to 8 are all built from this same two-dimension set.
        Set<Dimension> dimensions2 = Sets.<Dimension> newHashSet();
        dimensions2.add(federateDimension);
        dimensions2.add(serviceGroupDimension);
        Integer regionId2 = (writeRestoreMask << 16) + 2;
        Region region2 = new Region(regionId2, dimensions2, 1);
        region2.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region2.setBounds(serviceGroupDimension.getHandle(), new RangeBounds(hlaFEDval, hlaFEDval + 1));
        region2.commit();
        federation.addForeignRegion(region2);

        Integer regionId3 = (writeRestoreMask << 16) + 3;
        Region region3 = new Region(regionId3, dimensions2, 1);
        region3.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region3.setBounds(serviceGroupDimension.getHandle(), new RangeBounds(hlaDEVal, hlaDEVal + 1));
        region3.commit();
        federation.addForeignRegion(region3);

        Integer regionId4 = (writeRestoreMask << 16) + 4;
        Region region4 = new Region(regionId4, dimensions2, 1);
        region4.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region4.setBounds(serviceGroupDimension.getHandle(), new RangeBounds(hlaOBJECTval, hlaOBJECTval + 1));
        region4.commit();
        federation.addForeignRegion(region4);

        Integer regionId5 = (writeRestoreMask << 16) + 5;
        Region region5 = new Region(regionId5, dimensions2, 1);
        region5.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region5.setBounds(serviceGroupDimension.getHandle(), new RangeBounds(hlaOWNval, hlaOWNval + 1));
        region5.commit();
        federation.addForeignRegion(region5);

        Integer regionId6 = (writeRestoreMask << 16) + 6;
        Region region6 = new Region(regionId6, dimensions2, 1);
        region6.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region6.setBounds(serviceGroupDimension.getHandle(), new RangeBounds(hlaTMval, hlaTMval + 1));
        region6.commit();
        federation.addForeignRegion(region6);

        Integer regionId7 = (writeRestoreMask << 16) + 7;
        Region region7 = new Region(regionId7, dimensions2, 1);
        region7.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region7.setBounds(serviceGroupDimension.getHandle(), new RangeBounds(hlaDMval, hlaDMval + 1));
        region7.commit();
        federation.addForeignRegion(region7);

        Integer regionId8 = (writeRestoreMask << 16) + 8;
        Region region8 = new Region(regionId8, dimensions2, 1);
        region8.setBounds(federateDimension.getHandle(),
            new RangeBounds(writeRestoreMask, writeRestoreMask + 1));
        region8.setBounds(serviceGroupDimension.getHandle(), new RangeBounds(hasSUPval, hasSUPval + 1));
        region8.commit();
        federation.addForeignRegion(region8);
    }

    /**
     * Removes the eight region ids that createRegions adds for the same peer, so the offsets here
     * must stay in step with that method.
     */
    static void deleteRegions(Integer writePeer,
                              Federation federation) {
        int writeRestoreMask = writePeer;
        federation.removeForeignRegion((writeRestoreMask << 16) + 1);
        federation.removeForeignRegion((writeRestoreMask << 16) + 2);
        federation.removeForeignRegion((writeRestoreMask << 16) + 3);
        federation.removeForeignRegion((writeRestoreMask << 16) + 4);
        federation.removeForeignRegion((writeRestoreMask << 16) + 5);
        federation.removeForeignRegion((writeRestoreMask << 16) + 6);
        federation.removeForeignRegion((writeRestoreMask << 16) + 7);
        federation.removeForeignRegion((writeRestoreMask << 16) + 8);
    }

    /**
     * This service causes the federate to leave the federation execution.
     *
     * @param resignAction the action to take when resigning
     * 
     * @throws FederateOwnsAttributes 
     *          if the federate still owns instance attributes and the resign 
     *          action is NO_ACTION, CANCEL_PENDING_OWNERSHIP_ACQUISITIONS or
     *          DELETE_OBJECTS.
     * @throws OwnershipAcquisitionPending
     *          if there are any pending attribute ownership acquisitions for
     *          the federate's objects and resignAction is not either
     *          CANCEL_PENDING_OWNERSHIP_ACQUISITIONS or
     *          CANCEL_THEN_DELETE_THEN_DIVEST
     */
    static void resignFederation(MyFederate federate, ResignAction resignAction)
        throws OwnershipAcquisitionPending, FederateOwnsAttributes,
               FederateNotExecutionMember, RTIinternalError
    {
        // All checks and teardown run under the federation's lock; notifying the state and
        // clearing the federate happen after the lock is released. The ownership checks come
        // first, so a refusal throws before the join state or the peers change.
        final Federation federation = federate.federation;
        synchronized (federation)
        {
            // Unless the action cancels pending acquisitions, any attribute that is acquiring or
            // willing to acquire refuses the resign.
            boolean removeAcquisitions =
                resignAction == ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS ||
                    resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
            if (!removeAcquisitions)
            {
                for (Iterator<ObjectInstance> it = federation.objectInstanceIterator(); it.hasNext(); )
                {
                    ObjectInstance key = it.next();
                    for (Iterator<Attribute> iter = key.attributeIterator(); iter.hasNext(); )
                    {
                        Attribute attributeInstance = key.nextAttribute(iter);
                        if (attributeInstance.isAcquiring() || attributeInstance.isWillingToAcquire())
                        {
                            throw new OwnershipAcquisitionPending(
                                "Acquisition pending on " + attributeInstance + " of " + key);
                        }
                    }
                }
            }

            // With NO_ACTION or CANCEL_PENDING_OWNERSHIP_ACQUISITIONS, any attribute still owned
            // by this federate refuses the resign; other actions skip this check.
            boolean checkedDivest = resignAction == ResignAction.NO_ACTION ||
                resignAction == ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS;
            if (checkedDivest)
            {
                for (Iterator<ObjectInstance> it = federation.objectInstanceIterator(); it.hasNext(); )
                {
                    ObjectInstance key = federation.nextObjectInstance(it);
                    for (Iterator<Attribute> iter = key.attributeIterator(); iter.hasNext(); )
                    {
                        Attribute attributeInstance = key.nextAttribute(iter);
                        if (attributeInstance.isOwnedByMe())
                        {
                            throw new FederateOwnsAttributes(
                                "Attribute " + attributeInstance + " on instance " +
                                    key + " (909056011)");
                        }
                    }
                }
            }
            // With DELETE_OBJECTS, instances this federate may delete are skipped, and an owned
            // attribute on any other instance refuses the resign.
            if (resignAction == ResignAction.DELETE_OBJECTS)
            {
                for (Iterator<ObjectInstance> it = federation.objectInstanceIterator(); it.hasNext(); )
                {
                    ObjectInstance key = federation.nextObjectInstance(it);
                    if (key.hasPrivilegeToDelete())
                    {
                        continue;
                    }
                    for (Iterator<Attribute> iter = key.attributeIterator(); iter.hasNext(); )
                    {
                        Attribute attributeInstance = key.nextAttribute(iter);
                        if (attributeInstance.isOwnedByMe())
                        {
                            throw new FederateOwnsAttributes(
                                "Attribute " + attributeInstance + " on instance " +
                                    key + " (909056012)");
                        }
                    }
                }
            }
            // From here the resign goes ahead, and reports are flushed while the state is
            // RESIGNING.
            federate.setJoinState(JoinState.RESIGNING);
            federate.context.flushReports();

            try
            {
                // The endpoint is published again as unjoined, under the raw CRC property followed
                // by :Unjoined. An IOException is reported but does not stop the resign.
                Properties properties = federate.context.buildProperties();
                properties.setProperty("State", "Unjoined");
                String crcAddress = properties.getProperty("CRC");
                String federateConnection = federate.context.describe();
                federate.context.updateEndpoint(crcAddress + ':' + "Unjoined", properties,
                    federateConnection);
            }
            catch (IOException e)
            {
                Debug.reportUnexpectedException("Updating endpoint description when resigning", e);
            }

            // Every peer first drops this federate's instance; then each peer is removed from the
            // federation and suspended. Both loops walk the array fetched once here.
            PeerFederate[] peerFederates = federation.getFederateArray();
            for (PeerFederate peerFederate : peerFederates)
            {
                peerFederate.removeInstance(federate.getFederateId());
            }

            // Half close is on by default, and the value is passed to setSuspended for every
            // removed peer.
            boolean useHalfClose = Settings.getBoolean("se.zalvivex.prti1516e.useHalfCloseOnResign", true);

            for (PeerFederate peerFederate : peerFederates)
            {
                federation.removeFederate(peerFederate.getFederateId());
                peerFederate.setSuspended(useHalfClose);
            }
            federate.setJoinState(JoinState.UNJOINED);

            // Removing the id mapping undoes the registration made during the join.
            LocalRtiComponent.federatesById.remove(federate.getFederateId());
            DebugLog.flush();
        }

        // Runs outside the federation lock, after the local teardown.
        federate.getFederateState().notifyResign(resignAction);
        federate.clearState();
    }

    /**
     * This service creates a synchronization point label.
     * 
     * @param label  the synchronization point label to be registered
     * @param tag    the user supplied tag
     *
     * @throws RTIinternalError              an internal error occurred
     */
    static void registerSyncPoint(String label, byte[] tag, MyFederate federate) throws RTIinternalError {
        // Delegates straight to the federate state, with no local bookkeeping.
        federate.getFederateState().registerSyncPoint(label, tag);
    }

    /**
     * This service creates a synchronization point label for specified federates. 
     *
     * @param label    the synchronization point label to be registered
     * @param t        the user supplied tag
     * @param members  array of fed handles for the target federates
     * 
     * @throws RTIinternalError           An internal error occurred
     */
    static void registerSyncPointForFederates(String label, byte[] t, int[] members, MyFederate federate) throws RTIinternalError
    {
        // The numeric federate ids in members are passed to the state unchanged.
        federate.getFederateState().registerSyncPointForFederates(label, t, members);
    }

    /**
     * Stores a synchronization point in the federate.
     * 
     * @param federate the federate to store the synchronization point in.
     * @param label the synchronization point label.
     * @param tag opaque data related to the synchronization point.
     */
    static void registerLocalSyncPoint(MyFederate federate, String label, byte[] tag) {
        // Only records the announcement on the federate, through announceSyncPoint.
        federate.announceSyncPoint(label, tag);
    }

    /**
     * This service informs the local RTI component that the federate has reached the common synchronization point.
     *
     * @param label  The synchronization point label.
     *
     * @throws RTIinternalError                        An internal error occurred.
     * @throws SynchronizationPointLabelNotAnnounced   The sync point label has not been announced.
     */
    static void achieveSyncPoint(String label, MyFederate federate, boolean waitForCompletion)
        throws SynchronizationPointLabelNotAnnounced, RTIinternalError {
        // The announced label is removed locally before the state is told, and waitForCompletion
        // is passed through to the state call.
        federate.removeAnnouncedSyncPoint(label);
        federate.getFederateState().achieveSyncPoint(label, waitForCompletion);
    }

    static void achieveSyncPointForFederates(MyFederate federate, String label, FederateHandleSet federateSet) {
        // Only delegates to the federate's notifySyncPointAchieved with the label and handle set.
        federate.notifySyncPointAchieved(label, federateSet);
    }

    /**
     * Requests a federation save at the specified time.
     *
     * @param federate the federate
     * @param label
     *            user supplied label for the save
     * @throws LogicalTimeAlreadyPassed
     *             illegal request the specified time has already passed
     * @throws FederateUnableToUseTime
     *             the federate is not time constrained and GALT is not defined
     * @throws InvalidLogicalTime
     *             the specified time is not valid
     * @throws RTIinternalError
     *             an internal error occurred
     */
    static void requestFederationSaveAtTime(MyFederate federate,
                                            String label,
                                            LogicalTime when)
        throws LogicalTimeAlreadyPassed,
               FederateUnableToUseTime,
               InvalidLogicalTime,
               RTIinternalError
    {
        // Validation depends on time constraint. A time-constrained federate needs when at or
        // after its latest time; other federates need a GALT that is not final and a time strictly
        // after it.
        if (when == null) throw new InvalidLogicalTime("Null value not allowed");
        if (federate.isTimeConstrainedEnabled()) {
            if (!federate.isAtOrAfter(when)) {
                throw new LogicalTimeAlreadyPassed("Time " + when + " is not a valid save time (t < " + federate.getLatestTime() + ") (909056014)");
            }
        } else {
            if (!federate.isTimeConstrainedEnabled()) {
                if (federate.getGalt().isFinal()) {
                    throw new FederateUnableToUseTime("Federate is non-time regulating and GALT is not defined (909056012)");
                }
            } 
            if (federate.getGalt().isFinal()) {
                throw new LogicalTimeAlreadyPassed("Time " + when + " already passed (909056014)");
            }
            // Equality is rejected: with a GALT of 10, a request for 10 throws InvalidLogicalTime
            // and a request for 11 passes.
            if (when.compareTo(federate.getGalt()) <= 0) {
                throw new InvalidLogicalTime("Time " + when + " is not a valid save time (t < " + federate.getGalt() + ") (909056013)");
            }
        }
        // The local save flag is set before the request is sent, and the sequence is read before
        // the request so that waitForSaveRequest can detect that a save started.
        federate.setSaveInProgress2(true);
        federate.recordState("SAVE_REQUESTED at time " + when);
        int saveSequence = federate.getSaveSequence();
        federate.getFederateState().requestFederationSaveAtTime(label, when);
        // Only time-regulating federates block until the save begins.
        if (federate.isTimeRegulationEnabled())
        {
            waitForSaveRequest(federate, saveSequence);
        }
    }

    /**
     * Waits in awaitCounter for saveSequence + 1; a sequence of 4, for example, waits for 5. If
     * the sequence still equals 4 afterwards, the request failed. An interruption becomes
     * RTIinternalError.
     */
    private static void waitForSaveRequest(MyFederate federate, int saveSequence) throws RTIinternalError {
        try
        {
            federate.awaitCounter(saveSequence + 1);
        }
        catch (InterruptedException ie)
        {
            throw new RTIinternalError("requestFederationSave was interrupted");
        }
        if (federate.getSaveSequence() == saveSequence)
        {
            // the save has not started
            throw new RTIinternalError("requestFederationSave failed");
        }
    }

    /**
     * Requests a federation save with the given label.
     * 
     * @param federate the federate
     *
     * @param label user supplied label for the save
     *
     * @throws RTIinternalError           An internal error occurred
     */
    static void requestFederationSaveWithLabel(MyFederate federate, String label) throws RTIinternalError
    {
        // Unlike the timed variant, this neither validates time nor waits: it sets the flag,
        // records the state and forwards the label.
        federate.setSaveInProgress2(true);
        federate.recordState("SAVE_REQUESTED");
        federate.getFederateState().requestFederationSaveLabel(label);
    }

    /**
     * Informs the RTI component that federate has started its save process.
     *
     * @param federate the federate
     * 
     * @throws RestoreInProgress                      The service invocation is
     *                                                not meaningful. A restore is
     *                                                in progress.
     * @throws SaveNotInitiated                       Save Not Initiated
     * @throws RTIinternalError                       An internal error occurred.
     */
    static void beginFederateSave(MyFederate federate) throws SaveNotInitiated, RestoreInProgress, RTIinternalError {
        // Requires a save in progress and no restore. beginSave is sent before the local saving
        // flag is set, so a failing state call leaves the flag unchanged.
        if (!federate.isSaveInProgress())
        {
            throw new SaveNotInitiated("Save Not Initiated (909056017)");
        }
        if (federate.isRestoreInProgress())
        {
            throw new RestoreInProgress("Restore In Progress (909056018)");
        }
        federate.getFederateState().beginSave();
        federate.setFederateSaving(true);
        federate.recordState("FEDERATE_SAVING");
    }

    /**
     * Informs the RTI component that federate has saved.
     * 
     * @param federate the federate
     *
     * @throws RestoreInProgress            The service invocation is not meaningful. A restore is in progress.
     * @throws FederateHasNotBegunSave      The service invocation is not meaningful. The federate has no yet initiated a save.
     * @throws RTIinternalError             An internal error occurred.
     */
    static void waitForFederationSave(MyFederate federate) throws FederateHasNotBegunSave, RestoreInProgress, RTIinternalError {
        // Needs both a save in progress and an initiated save. The two missing cases share the
        // exception type but carry different messages.
        if (!federate.isSaveInProgress())
        {
            throw new FederateHasNotBegunSave("No save in progress (909056019)");
        }
        if (!federate.isSaveInitiated())
        {
            throw new FederateHasNotBegunSave("Save Not Initiated (909056019)");
        }
        if (federate.isRestoreInProgress())
        {
            throw new RestoreInProgress("Restore In Progress (909056020)");
        }
        // The federate-saving flag is cleared before the call that waits on the state.
        federate.setFederateSaving(false);
        federate.recordState("FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE");
        federate.getFederateState().waitForSave();
    }

    /**
     * Informs the RTI component that federate failed to save.
     * 
     * @param federate the federate
     *
     * @throws RestoreInProgress          The service invocation is not meaningful. A restore is in progress.
     * @throws FederateHasNotBegunSave    The service invocation is not meaningful. The federate has no yet initiated a save.
     * @throws RTIinternalError           An internal error occurred.
     */
    static void reportFederateSaveFailed(MyFederate federate) throws FederateHasNotBegunSave, RestoreInProgress,
        RTIinternalError {
        // Has the same preconditions as waitForFederationSave, and reports the failure as
        // FEDERATE_REPORTED_FAILURE_DURING_SAVE.
        if (!federate.isSaveInProgress())
        {
            throw new FederateHasNotBegunSave("No save in progress (909056021)");
        }
        if (!federate.isSaveInitiated())
        {
            throw new FederateHasNotBegunSave("Save Not Initiated (909056021)");
        }
        if (federate.isRestoreInProgress())
        {
            throw new RestoreInProgress("Restore In Progress (909056022)");
        }
        federate.setFederateSaving(false);
        federate.recordState("FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE(failed)");
        federate.getFederateState().notifySaveFailed(SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE);
    }

    /**
     * Requires only a save in progress, whether or not it was initiated and whether or not a
     * restore is running. It reports SAVE_ABORTED.
     */
    static void abortSave(MyFederate federate) throws RTIinternalError, SaveNotInProgress {
        if (!federate.isSaveInProgress())
        {
            throw new SaveNotInProgress("Cannot abort: save not in progress");
        }
        federate.setFederateSaving(false);
        federate.recordState("FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE(aborted)");
        federate.getFederateState().notifySaveFailed(SaveFailureReason.SAVE_ABORTED);
    }

    /**
     * Requests a federation restore.
     * 
     * @param federate the federate
     * @param restoreLabel
     *            user supplied label for the restore
     * @throws RestoreInProgress
     *             Thrown if a restore is already in progress
     * @throws SaveInProgress
     *             Thrown if a save is in progress
     * @throws FederateNotExecutionMember
     *             Thrown if the federate is not part of the federation
     *             execution.
     * @throws RTIinternalError
     *             An internal error occurred
     */
    static void requestRestore(MyFederate federate, String restoreLabel)
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError
    {
        // A restore cannot be requested during a save or another restore. The pending state is
        // recorded before the request is sent.
        if (federate.isSaveInProgress())
        {
            throw new SaveInProgress("Save In Progress (909056023)");
        }
        if (federate.isRestoreInProgress())
        {
            throw new RestoreInProgress("Restore In Progress (909056024)");
        }
        federate.setRestoreState("FEDERATE_RESTORE_REQUEST_PENDING");
        federate.getFederateState().requestRestore(restoreLabel);
    }

    /**
     * Informs the RTI component that federate has completed its attempt to
     * restore state
     *
     * @param federate the federate
     * @throws RestoreNotRequested
     *             Thrown if a restore has not been requested
     * @throws SaveInProgress
     *             Thrown if a save is in progress
     * @throws FederateNotExecutionMember
     *             Thrown if the federate is not part of the federation execution.
     * @throws RTIinternalError
     *             An internal error occurred
     */
    static void federateRestoreComplete(MyFederate federate)
        throws RestoreNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               RTIinternalError
    {
        // Refused during a save or when no restore was requested.
        if (federate.isSaveInProgress())
        {
            throw new SaveInProgress("Save In Progress (909056025)");
        }
        if (!federate.isRestoreRequested())
        {
            throw new RestoreNotRequested("Restore is not requested (909056026)");
        }

        try
        {
            // Restores the local state first, then reports completion and flushes the backlog; a
            // step that throws stops the remaining steps.
            federate.restoreState();
            federate.setRestoreState("FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE");
            federate.getFederateState().restoreFederate();
            federate.flushBacklog();

        }
        catch (IllegalStateException ise)
        {
            // An IllegalStateException is reported as RTI_DETECTED_FAILURE_DURING_RESTORE but not
            // rethrown, so the caller returns normally.
            federate.setRestoreState("FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE(failed)");
            federate.getFederateState()
                .notifyRestoreFailed(RestoreFailureReason.RTI_DETECTED_FAILURE_DURING_RESTORE);
        }
        catch (Exception e)
        {
            // Any other exception is reported the same way, logged, and rethrown wrapped in
            // RTIinternalError.
            federate.setRestoreState("FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE(failed)");
            federate.getFederateState().notifyRestoreFailed(RestoreFailureReason.RTI_DETECTED_FAILURE_DURING_RESTORE);
            Debug.reportUnexpectedException("federateRestoreComplete", e);
            throw new RTIinternalError("Internal error when restoring", e);
        }
        finally
        {
            // The requested flag is cleared on every path, so a second call throws
            // RestoreNotRequested.
            federate.setRestoreRequested(false);
        }
    }

    /**
     * Informs the RTI component that federate could not complete its attempt to
     * restore state
     * @param federate the federate
     *
     * @throws RestoreNotRequested Thrown if a restore has not been requested
     * @throws SaveInProgress Thrown if a save is in progress
     * @throws FederateNotExecutionMember Thrown if the federate is not part of the federation execution.
     * @throws RTIinternalError An internal error occurred
     */
    static void reportRestoreFailed(MyFederate federate)
        throws RestoreNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               RTIinternalError
    {
        if (federate.isSaveInProgress())
        {
            throw new SaveInProgress("Save In Progress (909056027)");
        }
        // The requested flag is cleared before the failure is reported as
        // FEDERATE_REPORTED_FAILURE_DURING_RESTORE.
        if (federate.isRestoreRequested())
        {
            federate.setRestoreRequested(false);
            federate.setRestoreState("FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE(failed)");
            federate.getFederateState().notifyRestoreFailed(RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE);
        }
        else
        {
            throw new RestoreNotRequested("Restore is not requested (909056028)");
        }
    }

    /**
     * Needs only a restore in progress. The local flag is cleared before RESTORE_ABORTED is
     * reported.
     */
    static void abortRestore(MyFederate federate) throws RTIinternalError, RestoreNotInProgress {
        if (!federate.isRestoreInProgress())
        {
            throw new RestoreNotInProgress("Cannot abort: restore not in progress");
        }
        federate.setRestoreInProgress(false);
        federate.setRestoreState("FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE(aborted)");
        federate.getFederateState().notifyRestoreFailed(RestoreFailureReason.RESTORE_ABORTED);
    }

    /**
     * Checks the local flag first, then calls ensureNotRestoring on the state.
     */
    static void checkNotRestoring(MyFederate federate) throws RestoreInProgress {
        if (federate.isRestoreInProgress()) {
            throw new RestoreInProgress("Restore in progress (909056027)");
        }
        federate.getFederateState().ensureNotRestoring();
    }

    /**
     * Checks the local flag first, then calls ensureNotSaving on the state.
     */
    static void checkNotSaving(MyFederate federate) throws SaveInProgress {
        if (federate.isSaveInProgress()) {
            throw new SaveInProgress("Save in progress (909056027)");
        }
        federate.getFederateState().ensureNotSaving();

    }

    /**
     * Passes the sync time obtained from the federate callbacks to the federate.
     * 
     * @throws RTIinternalError an internal error occurred
     */
    public static void syncFederateTime(MyFederate federate) throws RTIinternalError {
        // Copies the state's sync time into the federate's GALT.
        federate.setGalt(federate.getFederateState().getSyncTime());
    }

    /**
     * Requests a resign with the given action.
     * 
     * @throws RTIinternalError an internal error occurred
     */    
    public static void requestResign(MyFederate federate, ResignAction resignAction) throws RTIinternalError {
        federate.getFederateState().requestResign(resignAction);
    }

    /**
     * Returns the federate handle for specified federate name.
     * 
     * @param name name of the federate
     * 
     * @throws NameNotFound Thrown if the specified name is not in use 
     */
    public static FederateHandle getFederateHandle(String name, MyFederate federate) throws NameNotFound {
        // The federate's own name is answered locally from its id; any other name is looked up in
        // the federation.
        if (name.equals(federate.getFederateName())) {
            return FederateHandleImpl.intern(federate.getFederateId().intValue());
        } else {
            return federate.getFederation().getFederateHandle(name);
        }
    }
    
    /**
     * Returns the name of the federate that corresponds to the specified federateHandle.
     * 
     * @param handle A FederateHandle for a federation execution member
     * 
     * @throws FederateHandleNotKnown Thrown if the specified federate does not exist
     */
    public static String getFederateName(FederateHandle handle, MyFederate federate) throws FederateHandleNotKnown {
        // The handle is cast, so it must be a FederateHandleImpl. A matching id returns the
        // federate's own name; otherwise the federation resolves the handle.
        if (((FederateHandleImpl)handle).getFederateId() == federate.getFederateId().intValue()) {
            return federate.getFederateName();
        } else {
            return federate.getFederation().getFederateName(handle);
        }
    }

    /**
     * Holds one peer record as read from the join stream. The constructor takes type before name,
     * the reverse of the order in the stream.
     */
    private static class PeerInfo {
        
        private final String federateType;
        private final String federateName;
        private final Integer federateId;
        private final String endpoint;
        private final String wconnectInfo;
        private final int joinFlags;

        public PeerInfo(String federateType,
                        String federateName,
                        Integer federateId,
                        String endpoint,
                        String wconnectInfo,
                        int joinFlags) {
            this.federateType = federateType;
            this.federateName = federateName;
            this.federateId = federateId;
            this.endpoint = endpoint;
            this.wconnectInfo = wconnectInfo;
            this.joinFlags = joinFlags;
        }

        public String getFederateType() {
            return federateType;
        }

        public String getEndpoint() {
            return endpoint;
        }

    }

    /**
     * Holds the result of one worker's hello exchange. The failure constructor stores a message
     * and null peer, connection and stream; the success constructor stores those three and a null
     * message.
     */
    private static class JoinResult {
        
        private final boolean success;
        private final String endpoint;
        private final MessageTemplate<String> message;
        private final String federateType;
        private final Integer federateId;
        private final PeerFederate peerFederate;
        private final Connection2 connection;
        private final DataInputStream dataStream;

        public JoinResult(boolean success,
                          String federateType,
                          Integer federateId,
                          String endpoint,
                          MessageTemplate<String> errorMessage) {
            this.success = success;
            this.federateType = federateType;
            this.federateId = federateId;
            this.endpoint = endpoint;
            this.message = errorMessage;
            this.peerFederate = null;
            this.dataStream = null;
            this.connection = null;
        }

        public JoinResult(boolean success,
                          String federateType,
                          Integer federateId,
                          String endpoint,
                          PeerFederate peerFederate,
                          Connection2 connection,
                          DataInputStream helloResultBuffer) {
            this.success = success;
            this.federateType = federateType;
            this.federateId = federateId;
            this.endpoint = endpoint;
            this.peerFederate = peerFederate;
            this.connection = connection;
            this.dataStream = helloResultBuffer;
            this.message = null;
        }

        public boolean isSuccess() {
            return success;
        }

        public Integer getFederateId() {
            return federateId;
        }

        public PeerFederate getPeerFederate() {
            return peerFederate;
        }

        public DataInputStream getDataStream() {
            
            return dataStream;
        }
        
    }

}
