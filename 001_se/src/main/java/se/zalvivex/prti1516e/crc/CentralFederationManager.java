/*
 * Coordinates the life cycle of federation executions on the central side. Creation fills in a
 * registry entry, and per-federation preconf files can override its FOM, MDR and time type. A join
 * takes the federation's join lock, assigns a unique name, merges FOM modules if needed and
 * streams a fixed-order reply; completeJoin or a resign later releases that lock. Resign, destroy,
 * synchronization points, save and restore all run under the federation's monitor and step
 * counters kept on CentralFederation. Create and destroy also hold the registry's federations
 * guard, which they take before the federation monitor.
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
import internal.se.pitch.modfom.JaxbHelper;
import internal.se.pitch.modfom.MergeException;
import internal.se.pitch.modfom.VerificationEvent;
import internal.se.pitch.modfom.VerifyException;
import internal.se.pitch.modfom.jaxbmodel.ObjectModelType;

import java.io.ByteArrayOutputStream;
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
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.bind.JAXBException;

import se.zalvivex.prti1516e.codecs.FederateHandleWrapper;
import se.zalvivex.prti1516e.common.JoinInProgress;
import se.zalvivex.prti1516e.config.LicenseManager;
import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.encoders.ByteCodec;
import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.EncodingBuffer;
import se.zalvivex.prti1516e.encoders.FederateSetEncoder;
import se.zalvivex.prti1516e.encoders.IntEncoder;
import se.zalvivex.prti1516e.encoders.LabelEncoder;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.fdd.loader.Module;
import se.zalvivex.prti1516e.fdd.loader.ModuleMerger;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.license.AllocationResult;
import se.zalvivex.prti1516e.license.HardwareChecker;
import se.zalvivex.prti1516e.log.EventLogger;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.typehelpers.RestoreStatusHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.SaveStatusHelperEvolved;
import se.zalvivex.prti1516e.util.ByteUtils;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.DataStreamUtil;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.PropertyFile;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Keeps only a few fields of its own: the RTI start time, the count of fully joined federates, and
 * restore states per federation. Everything else lives on the CentralFederation and
 * CentralFederate objects it is handed.
 */
class CentralFederationManager
{
    /**
     * Sent to every joining federate as epoch milliseconds in the join reply, and returned by
     * getStartTime.
     */
    private Date startTime;
    private final EventLogger eventLog;
    private final CentralRtiComponent federationRegistry;

    private HashMap savedRestoreStates;           // maps from ownerId to ownerState
    /**
     * Keyed by federation so concurrent restores in different federations keep separate maps;
     * requestRestore replaces a federation's entry and federateRestoreComplete reads it. The
     * ConcurrentHashMap lets different federations' monitors touch the outer map at once.
     */
    private final Map<CentralFederation, HashMap> savedRestoreStatesByFederation = new ConcurrentHashMap<>();
    /**
     * Incremented by finishJoin only after a successful completeJoin, and decremented when a
     * joined federate resigns. The limited-edition merge check in joinFederationExecution is its
     * only reader.
     */
    private AtomicInteger activeFederates = new AtomicInteger(0);

    CentralFederationManager(CentralRtiComponent federationRegistry, EventLogger eventLog, Date startTime)
    {
        this.federationRegistry = federationRegistry;
        this.eventLog = eventLog;
        this.startTime = startTime;
    }

    /**
     * Fills in a federation entry that the registry must already hold, for example one made
     * through isFederationNameFree. If findFederation returns null, the method returns at once,
     * and the closing "created" event is not logged because the return leaves the method.
     */
    void createFederationExecution(String federationName, URL[] fddFiles, byte[] fddBuf, String timeFactoryName, Properties props) throws FederationExecutionAlreadyExists, ErrorReadingFDD, RTIinternalError, CouldNotCreateLogicalTimeFactory, ErrorReadingMIM
    {
        Log.log("CentralFederationManager.createFederationExecution: " + federationName + ", " + Arrays.toString(fddFiles));

        // The preconf file is read before the registry guard is taken, so this file access never
        // happens while the guard is held.
        PreconfSettings preconf = readPreconfFile(federationName);

        synchronized (federationRegistry.getFederationsGuard())
        {
            boolean ok = false;
            CentralFederation federation = null;
            try
            {
                federation = federationRegistry.findFederation(federationName);
                if (federation == null)
                {
                    return;
                }
                // A federation that has already joined was created by another caller. Setting
                // federation to null before throwing stops the finally block from removing that
                // live federation from the registry.
                if (federation.hasJoined())
                {
                    federation = null;
                    throw new RTIinternalError("Incorrect race during creation of federation " + federationName);
                }

                // The absolute path of the preconf file is copied into the properties whenever the
                // file could be opened, even if it sets no other key.
                if (preconf.hasSource())
                {
                    props.setProperty("preconf.source", preconf.getSource());
                }
                if (preconf.hasFom())
                {
                    String fom = preconf.getFom();
                    props.setProperty("preconf.FOM", fom);
                    // The FOM value is a ';' separated list that is trimmed per entry. For
                    // example, "file:/a.xml ; file:/b.xml" gives two URLs. Any entry that is not a
                    // full URL raises MalformedURLException, which drops the whole preconf FOM and
                    // keeps the caller's buffer.
                    Iterable<String> fomPaths = Splitter.on(';').trimResults().split(fom);
                    try
                    {
                        List<URL> fomUrls = Lists.newArrayList();
                        for (String fomPath : fomPaths)
                        {
                            fomUrls.add(new URL(fomPath));
                        }
                        // The preconfigured modules are loaded together with the standard MIM. A
                        // non-null result replaces the FDD buffer the creator sent. Each caught
                        // failure below is only logged, and creation goes on with the creator's
                        // buffer.
                        byte[] preconfBuf = FomLoader2.loadFom(fomUrls.toArray(new URL[fomUrls.size()]),
                                new URL("http://HLAstandardMIM.xml"));
                        if (preconfBuf != null)
                        {
                            fddBuf = preconfBuf;
                            eventLog.logEvent(federationName, "RTIexec", "Using preconf data", "", "");
                        }
                    }
                    catch (MalformedURLException ex)
                    {
                        eventLog.logEvent(federationName, "RTIexec", "Malformed URL in preconf", "", "");
                    }
                    catch (CouldNotOpenFDD couldNotOpenFDD)
                    {
                        eventLog.logEvent(federationName, "RTIexec", "Cannot find preconfigured FOM", "", "");
                    }
                    catch (CouldNotOpenMIM couldNotOpenMIM)
                    {
                        eventLog.logEvent(federationName, "RTIexec", "Cannot find preconfigured MIM", "", "");
                    }
                    catch (ErrorReadingMIM ex)
                    {
                        eventLog.logEvent(federationName, "RTIexec", "Cannot load preconfigured MIM", "", "");
                    }
                }
                if (preconf.hasMdr())
                {
                    props.setProperty("MDR", preconf.getMdr());
                }
                // A preconfigured time type overrides the timeFactoryName argument given by the
                // creator.
                if (preconf.hasTimeType())
                {
                    timeFactoryName = preconf.getTimeType();
                    props.setProperty("preconf.timeType", preconf.getTimeType());
                }

                // If initialize throws, ok stays false and the finally block below undoes the
                // registration.
                federation.initialize(fddBuf, timeFactoryName, props);
                ok = true;
            }
            finally
            {
                // On success the federation is marked complete, its time calculator starts and the
                // registry is told. On failure it is first removed from the registry and only then
                // given completeJoin(false), so the name is already free when that outcome is
                // reported.
                if (ok)
                {
                    federation.completeJoin(true);
                    federation.startTimeCalculator();
                    federationRegistry.onFederationAdded(federation);
                }
                else if (federation != null)
                {
                    federationRegistry.removeFederation(federation);
                    federation.completeJoin(false);
                }
            }
        }
        eventLog.logEvent(federationName, "RTIexec", "Federation Execution created, name = " + federationName + ", FDD = " + Arrays.toString(fddFiles), "", "");
    }

    /**
     * Returns settings with every has-flag false when the file is missing, unreadable or outside
     * the settings directory. A file that opens always sets the source, and each of FOM, MDR,
     * timeType and autoCreate is set only when its key is present.
     */
    private PreconfSettings readPreconfFile(String federationName)
    {
        PreconfSettings result = new PreconfSettings();
        try
        {
            // The file name comes straight from the federation name, so a name such as "../x"
            // would point outside the settings directory; the check below turns that case into a
            // not-found result.
            File preconfFile = new File(federationRegistry.getSettingsDirectory(), federationName + ".preconf");
            // Resolving ".preconf" inside the settings directory and taking its parent gives the
            // absolute settings directory itself, which isWithinDirectory compares against.
            File settingsDirectory = new File(federationRegistry.getSettingsDirectory(), ".preconf").getAbsoluteFile().getParentFile();
            if (settingsDirectory == null || !isWithinDirectory(settingsDirectory, preconfFile))
            {
                throw new FileNotFoundException(preconfFile.getPath());
            }
            PropertyFile preconf = PropertyFile.open(preconfFile);
            result.setSource(preconfFile.getAbsolutePath());
            String fom = preconf.getValue("FOM");
            if (fom != null)
            {
                result.setFom(fom);
            }
            String mdr = preconf.getValue("MDR");
            if (mdr != null)
            {
                result.setMdr(mdr);
            }
            String timeType = preconf.getValue("timeType");
            if (timeType != null)
            {
                result.setTimeType(timeType);
            }
            String autoCreate = preconf.getValue("autoCreate");
            if (autoCreate != null)
            {
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // value, such as "yes", gives false but still marks autoCreate as set.
                result.setAutoCreate(Boolean.parseBoolean(autoCreate));
            }
        }
        catch (FileNotFoundException ex)
        {
            // it's ok if we can't find a preconf file
        }
        catch (IOException ex)
        {
            // an unreadable preconf file is ignored
        }
        return result;
    }

    /**
     * Both paths are made absolute and normalized, so "." and ".." segments are resolved before
     * comparing. Path.startsWith compares whole name elements, so "/s/conf2/x" is not inside
     * "/s/conf", while "/s/conf/x" is.
     */
    private static boolean isWithinDirectory(File directory, File file)
    {
        return file.toPath().toAbsolutePath().normalize()
                .startsWith(directory.toPath().toAbsolutePath().normalize());
    }

    /**
     * Delegates to the registry's createFederation for this connection type and reports true
     * exactly when that call returns null.
     */
    boolean isFederationNameFree(String federationName, int connectionType) throws RTIinternalError
    {
        return federationRegistry.createFederation(federationName, connectionType) == null;
    }

    /**
     * Runs in this order: wait for creation, authorize, take the federation's join lock, then
     * check state, license and name, merge modules, and write the reply, all under the federation
     * monitor. On success the federate is returned with the join lock still held and set as the
     * federation's local federate; completeJoin or resignFederationExecution releases both. Any
     * failure after the lock is taken releases them in the finally block.
     */
    CentralFederate joinFederationExecution(String federateType,
                                            String federateName,
                                            String federationName,
                                            String federateHost,
                                            String federateProcess,
                                            String tcpAddress,
                                            String userId,
                                            int bestEffortPort,
                                            int flags,
                                            String exeName,
                                            DataOutputStream replyStream,
                                            Connection2 connection,
                                            byte[] fddDocument,
                                            boolean mapModuleHandles,
                                            int handle,
                                            CrcRequestDispatcher atf)
            throws FederationExecutionDoesNotExist,
            FederateNameAlreadyInUse,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            JoinInProgress,
            ErrorReadingFDD,
            ErrorReadingMIM
    {
        // getFederation is expected to return an entry here. If awaitJoin returns false, the
        // joiner is told that the federation does not exist.
        CentralFederation federation = federationRegistry.getFederation(federationName);
        if (!federation.awaitJoin())
        {
            throw new FederationExecutionDoesNotExist("Federation execution does not exist (909146018)");
        }

        // A non-empty name means the caller picked it, and its first character is dropped before
        // use, so "xAlpha" becomes "Alpha". An empty name leaves autoName false, and a name is
        // generated from the federate type further down.
        boolean autoName = !federateName.equals("");
        if (autoName)
        {
            federateName = federateName.substring(1);
        }
        // authorizeJoin has three outcomes. Null or an interruption both become JoinInProgress,
        // false rejects the federate, and only true goes on.
        Boolean authorized = null;
        try
        {
            authorized = federationRegistry.authorizeJoin(handle, federateName, federationName, userId, tcpAddress);
        }
        catch (InterruptedException e)
        {
            throw new JoinInProgress("Waiting for authorization");
        }
        if (authorized == null)
        {
            throw new JoinInProgress("Waiting for authorization");
        }
        if (!authorized)
        {
            throw new FederationExecutionDoesNotExist("Federate rejected");
        }

        try
        {
            // The lock allows one join at a time per federation, with a wait bound of 20000. A
            // timeout becomes JoinInProgress and an interruption becomes RTIinternalError. Nothing
            // thrown before this point needs a lock release, because the cleanup in the finally
            // block covers only the code after it.
            if (!federation.tryAcquireLock(20000L))
            {
                throw new JoinInProgress("Join semaphore unavailable");
            }
        }
        catch (InterruptedException e)
        {
            throw new RTIinternalError("Join aborted");
        }

        synchronized (federation)
        {
            boolean ok = false;
            AllocationResult allocationResult = null;
            try
            {
                // The federation may have been destroyed while this call waited for the lock;
                // destroyFederationExecution sets this flag before removing it.
                if (federation.isDestroyed())
                {
                    throw new FederationExecutionDoesNotExist("Federation execution does not exist (909146018)");
                }
                // The preconf file is read again on each join. If it names a FOM, module merging
                // at join is skipped below.
                PreconfSettings preconf = readPreconfFile(federationName);
                // This snapshot of module ids is used both for the license request and to decide
                // whether the joiner brings new modules.
                Set<String> currentModules = federation.getModuleIds();


                // The check is skipped only when the dispatcher's properties set
                // LRC.skipConnectivityCheck to "true" in any letter case; the default is "false".
                if (!Boolean.parseBoolean(atf.getProperties().getProperty("LRC.skipConnectivityCheck", "false")))
                {
                    if (!federationRegistry.checkConnectivity(tcpAddress))
                    {
                        String message = "Join refused - Unreachable address " + tcpAddress;
                        eventLog.logError(federationName, "RTIexec", message, tcpAddress, federateType);
                        throw new RTIinternalError("join.refused.unreachable");
                    }
                }

                String licenseKey = atf.getLicenseKey();
                HardwareChecker hardwareChecker = atf.getHardwareChecker();
                // A local license validation failure is only logged. The join still goes on to the
                // allocation request below, which is what can refuse it.
                if (!Strings.isNullOrEmpty(licenseKey))
                {
                    String localValidationError = LicenseManager.validateLicense(licenseKey, atf.getLicenseRestriction(), hardwareChecker);
                    if (localValidationError != null)
                    {
                        CentralRtiComponent.getLogger().logError("-", "RTIexec", "Local license failed: " + localValidationError, "", "");
                    }
                }
                // The allocation is kept in allocationResult before its success is tested, so a
                // refused allocation is still released by the finally block.
                allocationResult = LicenseManager.requestAllocation(licenseKey, currentModules);
                if (!allocationResult.isSuccess())
                {
                    String rejection = allocationResult.toString();
                    eventLog.logError(federationName, "RTIexec", rejection, tcpAddress, federateType);
                    throw new RTIinternalError(rejection);
                }

                // The flag tested here is the one beginSave sets, so a join during a save is
                // refused with SaveInProgress.
                if (federation.isRestorePending())
                {
                    String saveReason = "Unable to join federation, save is in progress";
                    eventLog.logError(federationName, "RTIexec", saveReason, tcpAddress, federateType);
                    throw new SaveInProgress("Unable to join federation, save is in progress (909146007)");
                }

                if (federation.isRestoreStarted())
                {
                    String restoreReason = "Unable to join federation, restore is in progress";
                    eventLog.logError(federationName, "RTIexec", restoreReason, tcpAddress, federateType);
                    throw new RestoreInProgress("Unable to join federation, restore is in progress (909146008)");
                }

                // One pass collects the names in use and notes whether any current federate lacks
                // CAP_UNSIGNED_UPPER_BOUND. A merge that adds modules using unsigned upper bounds
                // is refused later if that flag is set.
                boolean noUnsignedUpperBound = false;
                Set<String> usedNames = Sets.newHashSet();
                for (CentralFederate other : federation.getFederateArray())
                {
                    usedNames.add(other.getRealName());
                    if (!other._capabilities.contains("CAP_UNSIGNED_UPPER_BOUND"))
                    {
                        noUnsignedUpperBound = true;
                    }
                }
                // Generated names start from the type, or "Federate" for an empty type, and append
                // 1, 2 and so on. Names are compared exactly. For example, type "Tank" with "Tank"
                // and "Tank1" in use gives "Tank2".
                if (!autoName)
                {
                    String baseName = federateType.equals("") ? "Federate" : federateType;
                    String uniqueName = baseName;
                    int counter = 1;
                    while (usedNames.contains(uniqueName))
                    {
                        uniqueName = baseName + counter++;
                    }
                    federateName = uniqueName;
                }
                else
                {
                    // A name the caller picked is never changed to make it unique; a clash is an
                    // error.
                    if (usedNames.contains(federateName))
                    {
                        throw new FederateNameAlreadyInUse("Federate name " + federateName + " already in use");
                    }
                }
                // If the federation already uses large dimensions, a joiner without unsigned upper
                // bound support is refused.
                if (federation.hasLargeDimension() && !atf.supportsUnsignedUpperBound())
                {
                    throw new FederationExecutionDoesNotExist("Federation uses unsigned upper bound which this federate doesn't support");
                }

                // The federate id and handle are both taken from the federation before the join
                // can still fail further down.
                Integer federateId = federation.allocateFederateId();
                Log.log("CentralFederationManager.joinFederationExecution: id=" + federateId + ", Best Effort port=" + bestEffortPort);
                // flag value 2 marks a multi-threaded federate
                boolean reliable = (flags & 2) != 0;
                // This text is used only in the event log message.
                String reliableString = reliable ? "Multi-threaded " : "Asynchronous ";
                String joinEventMessage = reliableString + "federate of type " + federateType + " attempting to join federation. " +
                        "TCP port " + tcpAddress +
                        ", UDP port " + bestEffortPort;
                eventLog.logEvent(federation.getFederationName(), "RTIexec", joinEventMessage, tcpAddress, federateName);
                Integer federateHandle = federation.allocateHandle();
                CentralFederate federate = new CentralFederate(federateId,
                        federateType,
                        federateName,
                        tcpAddress,
                        userId,
                        bestEffortPort,
                        federateHandle,
                        flags,
                        exeName,
                        connection,
                        atf);
                // Later calls such as completeJoin and resignFederationExecution reach the
                // federation only through this link, so it must be set before the federate leaves
                // this method.
                federate.federation = federation;
                federate.resetTimes();
                federate.setLicense(allocationResult);
                // Marks this federate as the one holding the join lock. completeJoin,
                // resignFederationExecution and the finally block below clear it.
                federation.setLocalFederate(federate);

                boolean augmentedFdd = false;
                FDDDB fddDb = federation.getFddDatabase();
                // A merge is needed only when the joiner's FDD names a module missing from the
                // current set. For example, current {A,B} and joined {B,C} need a merge, while an
                // empty document or joined {A} does not.
                if (!preconf.hasFom())
                {
                    boolean needsRebuild = false;
                    Set<String> joinedModules;
                    if (ByteUtils.isEmpty(fddDocument))
                    {
                        joinedModules = Collections.emptySet();
                    }
                    else
                    {
                        joinedModules = FomLoader2.readModuleSet(fddDocument);
                        if (!currentModules.containsAll(joinedModules))
                        {
                            needsRebuild = true;
                        }
                    }
                    // The system setting se.zalvivex.prti1516e.noMergeAtJoin turns off merging;
                    // the joiner then just receives the existing FOM.
                    if (needsRebuild && !Settings.getBoolean("se.zalvivex.prti1516e.noMergeAtJoin"))
                    {
                        // The limited-edition refusal applies only once more than two federates
                        // are active and the joined modules are not a known set.
                        if (LicenseManager.isLimitedEdition()
                            && activeFederates.get() > 2
                            && !LicenseManager.isKnownIdSet(joinedModules))
                        {
                            throw new ErrorReadingFDD("Tutorial mode doesn't allow merging of non-tutorial modules");
                        }
                        // The merge works on a clone of the object model, so a failed merge,
                        // failed verification or refused unsigned upper bound leaves the
                        // federation's model untouched. Only at setObjectModel(cloned) does the
                        // merged model replace it.
                        ObjectModelType cloned = JaxbHelper.cloneObjectModel(federation.getObjectModel());
                        ImmutableList<Module> modules = FomLoader2.mergeModules(fddDocument,
                                cloned,
                                federateId,
                                currentModules,
                                false);
                        // Any verification event rejects the FOM; only the first event appears in
                        // the message.
                        List<VerificationEvent> verificationResults = JaxbHelper.verifyFDD(cloned);
                        if (!verificationResults.isEmpty())
                        {
                            throw new ErrorReadingFDD("Invalid FOM: " + verificationResults.get(0).toString());
                        }
                        if (ModuleMerger.usesUnsignedUpperBound(cloned) && noUnsignedUpperBound)
                        {
                            throw new FederationExecutionDoesNotExist("Add-on modules use unsigned upper bound " +
                                    "which is unsupported by some federates in the federation");
                        }
                        federation.setObjectModel(cloned);
                        // applyModel brings the federation's FDD database up to date from the
                        // merged model. The model is then finalized, optionally mapping module
                        // handles. If the merger reports that a FOM refresh is needed, the cached
                        // FOM tree is invalidated and the joiner is told through the augmented
                        // flag.
                        ModuleMerger merger = new ModuleMerger(fddDb, federation.getIdGenerator());
                        merger.applyModel(cloned);
                        federation.setObjectModel(FomLoader2.finalizeModel(federation.getObjectModel(), mapModuleHandles));
                        augmentedFdd = merger.needsFomRefresh();
                        if (augmentedFdd)
                        {
                            federation.invalidateFomTree();
                        }
                        federation.addModules(modules);
                    }
                }
                // The FOM and module bytes are captured after any merge, so the joiner receives
                // the merged content.
                byte[] fomToSend = federation.getFomBytes();
                byte[] moduleDataToSend = fddDb.getBytes();
                // The federate is added before the reply is written. As a result, computeGalt sees
                // it and the list of other federates must skip it.
                federation.addFederate(federateId, federate);
                try
                {
                    // The reply field order is fixed and the reader must use the same order. It
                    // is: time factory name, id, name, resign action code, handle, augmented flag,
                    // length-prefixed FOM, length-prefixed module data, main module name, add-on
                    // count and names, optional properties, then the GALT, the start time and
                    // feature flags, and finally the other federates.
                    replyStream.writeUTF(federation.getTimeFactoryName());
                    replyStream.writeInt(federateId);
                    replyStream.writeUTF(federateName);
                    replyStream.writeInt(ResignActionHelper.encode(federation.getResignAction()));
                    replyStream.writeInt(federateHandle);
                    replyStream.writeBoolean(augmentedFdd);
                    replyStream.writeInt(fomToSend.length);
                    replyStream.write(fomToSend);
                    replyStream.writeInt(moduleDataToSend.length);
                    replyStream.write(moduleDataToSend);
                    replyStream.writeUTF(federation.getModule().getName());
                    String[] addons = federation.getModuleNames();
                    replyStream.writeInt(addons.length);
                    for (String addon : addons)
                    {
                        replyStream.writeUTF(addon);
                    }
                    // The properties are written only for joiners whose dispatcher reports that it
                    // reads them, so the field is simply absent for other joiners.
                    if (atf.sendsPropertiesAtJoin())
                    {
                        DataStreamUtil.writeProperties(replyStream, federation.getProperties2());
                    }
                }
                catch (IOException e)
                {
                    String failureReason = "Unable to join federation, error when distributing FED information";
                    eventLog.logError(federationName, "RTIexec", failureReason, tcpAddress, federateType);
                    throw new RTIinternalError("Unable to join federation, error when distributing FED information (909146009)");
                }

                // The GALT is computed with the new federate already in the federation and stored
                // on it. It is then encoded into a buffer of exactly its encoded length, which is
                // sent with a length prefix.
                LogicalTime Galt = federation.computeGalt(federate);
                federate.setGalt(Galt);
                byte[] encodedGalt = new byte[Galt.encodedLength()];
                Galt.encode(encodedGalt, 0);
                // Send GALT
                try
                {
                    replyStream.writeInt(encodedGalt.length);
                    replyStream.write(encodedGalt);
                }
                catch (IOException ioex)
                {
                    String failureReason = "Unable to join federation, error when distribution GALT";
                    eventLog.logError(federationName, "RTIexec", failureReason, tcpAddress, federateType);
                    throw new RTIinternalError("Unable to join federation, error when distribution GALT (909146010)");
                }
                //RTIstartTime
                try
                {
                    // Date.getTime gives epoch milliseconds; the feature flags int follows
                    // straight after them.
                    replyStream.writeLong(startTime.getTime());
                    replyStream.writeInt(LicenseManager.getFeatureFlags());
                }
                catch (IOException ioex)
                {
                    String failureReason = "Unable to join federation, error when distribution RTIstartTime";
                    eventLog.logError(federationName, "RTIexec", failureReason, tcpAddress, federateType);
                    throw new RTIinternalError("Unable to join federation, error when distribution RTIstartTime (909146011)");
                }
                // Inform just connected Federate of previously connected ones.
                try
                {
                    replyStream.writeInt(federation.getFederateCount() - 1); // Minus ourselves
                    for (CentralFederate sendFed : federation.getFederateArray()) // Includes new federate.
                    {
                        if (!federateId.equals(sendFed.getFederateId())) // Don't send self...
                        {
                            // Each record has this order: real name, type, id, host info, fallback
                            // address, then best-effort port.
                            replyStream.writeUTF(sendFed.getRealName());
                            replyStream.writeUTF(sendFed.getType2());
                            replyStream.writeInt(sendFed.getFederateId());
                            replyStream.writeUTF(sendFed.getHostInfo());
                            replyStream.writeUTF(sendFed.getFallbackAddress());
                            replyStream.writeInt(sendFed.getBestEffortPortValue());
                        }
                    }
                }
                catch (IOException ioex)
                {
                    String failureReason = "Unable to join federation, error when distribution information about other joined federates";
                    eventLog.logError(federationName, "RTIexec", failureReason, tcpAddress, federateType);
                    throw new RTIinternalError("Unable to join federation, error when distribution information about other joined federates (909146012)");
                }
                // A joiner without UDP fragmenting support is only warned about; the join still
                // succeeds.
                if (!atf.supportsUdpFragmenting())
                {
                    String warningMessage = "Federate " + federateId + " uses an older version of Kestrel RTI that doesn\u2019t support UDP fragmenting. Oversize UDP messages will not be sent. Please upgrade the Kestrel RTI installation for this federate.";
                    eventLog.logWarning(federationName, "RTIexec", warningMessage, tcpAddress, federateType);
                }
                // ok is set just before returning so that the finally block keeps the join lock
                // and the local federate for completeJoin.
                ok = true;
                return federate;
            }
            catch (FederateNameAlreadyInUse ex)
            {
                throw ex;
            }
            catch (RTIinternalError ex)
            {
                throw ex;
            }
            catch (ErrorReadingFDD ex)
            {
                throw ex;
            }
            catch (ErrorReadingMIM ex)
            {
                throw ex;
            }
            catch (MergeException ex)
            {
                throw new ErrorReadingFDD("Merge failed", ex);
            }
            catch (VerifyException ex)
            {
                throw new ErrorReadingFDD("Verification of merged FOM failed: " + ex.toString());
            }
            catch (CouldNotEncode ex)
            {
                throw new RTIinternalError("Failed to encode logical time: " + ex.toString());
            }
            catch (FomException ex)
            {
                throw new ErrorReadingFDD("Error loading merged FOM: " + ex.toString());
            }
            catch (SaveInProgress ex)
            {
                throw ex;
            }
            catch (RestoreInProgress ex)
            {
                throw ex;
            }
            catch (JAXBException ex)
            {
                throw new RTIinternalError("Error sending FOM to CRC: " + ex.toString());
            }
            finally
            {
                // On failure the local federate is cleared and the join lock released first. Then
                // any license allocation is released and a non-empty license key is loaded again,
                // which is the same reload completeJoin does on a failed join.
                if (!ok)
                {
                    federation.setLocalFederate(null);
                    federation.releaseLock();
                    if (allocationResult != null)
                    {
                        allocationResult.release();
                    }
                    {
                        String licenseKey = atf.getLicenseKey();
                        if (!Strings.isNullOrEmpty(licenseKey))
                        {
                            LicenseManager.loadLicense(licenseKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only from a successful completeJoin while the federation monitor is held. Pending sync
     * points gain the new federate, so they also wait for it to achieve them.
     */
    private void finishJoin(CentralFederate finalizer) throws RTIinternalError
    {
        CentralFederation federation = finalizer.federation;
        registerFederateObject(federation, finalizer.getFederateId(), finalizer.getInstanceIdForMomFederate());
        Iterator<CentralSyncPoint> syncPointIterator = federation.getSyncPointIterator();
        while (syncPointIterator.hasNext())
        {
            CentralSyncPoint point = syncPointIterator.next();
            if (point.isPending())
            {
                point.addFederate(finalizer);
            }
        }
        activeFederates.getAndIncrement();
    }

    /**
     * The MOM federate object's instance handle equals instanceIdForMomFederate. Its name is the
     * class name followed by that id, for example name N and id 7 give "N7". A name already in use
     * is only logged. The synchronized block re-enters the monitor the caller holds, since Java
     * monitors are reentrant.
     */
    private void registerFederateObject(CentralFederation federation, Integer federateId, int instanceIdForMomFederate) throws RTIinternalError
    {
        String federateClassName = "HLAobjectRoot.HLAmanager.HLAfederate";
        ObjectClass federateClass = federation.findObjectClass(federateClassName);
        Integer classId = federateClass.getId();
        String objectInstanceName = federateClass.getName() + instanceIdForMomFederate;

        synchronized (federation)
        {
            try
            {
                if (StringUtilities.equalStrings(objectInstanceName, "HLA-Manager.Federation"))
                {
                    Debug.reportProblem("CRC.registerObjectInstance", "Trying to register HLA-Manager.Federation");
                    // The numeric code in the message is part of the text passed to callers.
                    throw new RTIinternalError("Shouldn't happen (909029002)");
                }
                if (!objectInstanceName.equals("") && federation.getObjectInstanceByName(objectInstanceName) != null)
                {
                    Log.log("Duplicate name " + objectInstanceName + " in registration");
                }

                ObjectClass clazz = federation.getObjectClass(classId);
                Integer objectInstanceHandle = instanceIdForMomFederate;
                String instanceName = objectInstanceName.equals("") ? (clazz.getName() +
                        objectInstanceHandle) : objectInstanceName;

                federation.registerObjectInstance(federateId, classId, objectInstanceHandle, instanceName, true);
            }
            catch (ObjectClassNotDefined e)
            {
                // An undefined federate class becomes RTIinternalError and includes the class id
                // in the message.
                throw new RTIinternalError("RegisterObjectInstance failed (cls = " + classId + ")" +
                        " (909029004)");
            }
        }
    }

    /**
     * Called with the join's outcome after joinFederationExecution has returned. Both outcomes
     * clear the local federate and release the join lock that the join left held. Only success
     * registers the MOM object and counts the federate as active. Failure reloads the license,
     * records the federate as resigned with a timestamped reason, and logs the rejection only when
     * one is given.
     */
    public void completeJoin(CentralFederate federate, boolean successful, String rejection) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;

        synchronized (federation)
        {
            federate.setJoined(successful);
            federation.setLocalFederate(null);
            federation.releaseLock();
            boolean reliable = federate.isReliable();
            String type2 = federate.getType2();
            String tcpAddress = federate.getHostInfo();
            int best = federate.getBestEffortPortValue();
            if (successful)
            {
                finishJoin(federate);
                String reliableString = reliable ? "Multi-threaded " : "Asynchronous ";
                String joinEventMessage = reliableString + "federate of type " + type2 + " successfully joined federation. " +
                        "TCP port " + tcpAddress +
                        ", UDP port " + best;
                eventLog.logEvent(federation.getFederationName(), "RTIexec", joinEventMessage, federate.getHostInfo(), federate.getRealName());
            }
            else
            {
                String licenseKey = federate.context.getLicenseKey();
                if (!Strings.isNullOrEmpty(licenseKey))
                {
                    LicenseManager.loadLicense(licenseKey);
                }
                final String reason = "At " + new Date() + ": Failed to join: " + rejection;

                federation.recordResignedFederate(federate, reason);
                String reliableString = reliable ? "Multi-threaded " : "Asynchronous ";
                String joinEventMessage = reliableString + "federate of type " + type2 + " failed to join federation. " +
                        "TCP port " + tcpAddress +
                        ", UDP port " + best;
                eventLog.logEvent(federation.getFederationName(), "RTIexec", joinEventMessage, federate.getHostInfo(), federate.getRealName());
                if (rejection != null)
                {
                    eventLog.logError(federation.getFederationName(), "RTIexec", rejection, federate.getHostInfo(), federate.getRealName());
                }
            }
        }
    }

    /**
     * Collects, for each object instance, the attribute handles that this federate owns, and sends
     * one attribute update per instance. Instances where it owns nothing send no update.
     */
    void divestOwnedAttributes(CentralFederate federate) throws RTIinternalError
    {
        CentralFederation federation = federate.federation;

        synchronized (federation)
        {
            Integer federateId = federate.getFederateId();
            Iterator<CentralObjectInstance> objectInstanceIterator = federation.getObjectInstanceIterator();
            while (objectInstanceIterator.hasNext())
            {
                CentralObjectInstance instance = objectInstanceIterator.next();
                AttributeHandleSetImpl handles = new AttributeHandleSetImpl();
                for (CentralAttribute attribute : instance.getAttributes())
                {
                    if (attribute.getOwnerId().equals(federateId))
                    {
                        handles.add(attribute.getHandle());
                    }
                }
                if (!handles.isEmpty())
                {
                    federationRegistry.attributeUpdater.sendAttributeUpdate(instance.getId(), handles, federate);
                }
            }
        }
    }

    /**
     * A federate still inside a join, seen as the local federate, gives back the join lock. A
     * federate that never finished joining is simply removed, and the active count is left alone.
     * For a joined federate the resign action decides whether its objects are deleted, its
     * attributes divested, or both. Other actions, such as NO_ACTION, do neither before the common
     * cleanup.
     */
    public void resignFederationExecution(ResignAction resignAction, CentralFederate requestingFederate, int connectionType) throws RTIinternalError
    {
        Log.log("CentralFederationManager.resignFederationExecution: " + requestingFederate);

        if (requestingFederate == null)
        {
            throw new RTIinternalError("Federate Not Execution Member (909146013)");
        }
        CentralFederation federation = requestingFederate.federation;
        eventLog.logEvent(federation.getFederationName(), "RTIexec", "Federate of type " + requestingFederate.getType2() + " resigning from federation", requestingFederate.getHostInfo(), requestingFederate.getRealName());

        boolean destroyEmpty = false;
        synchronized (federation)
        {
            if (requestingFederate == federation.getLocalFederate())
            {
                federation.setLocalFederate(null);
                federation.releaseLock();
            }
            if (!requestingFederate.isJoined2())
            {
                federation.removeFederate(requestingFederate);
                return;
            }
            final String reason = "At " + new Date() + ": " + "Resigned normally";
            federation.recordResignedFederate(requestingFederate, reason);
            requestingFederate.setJoined(false);
            activeFederates.getAndDecrement();
            if (resignAction == ResignAction.DELETE_OBJECTS)
            {
                federation.removeInstancesOf(requestingFederate);
            }
            else if (resignAction == ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES)
            {
                divestOwnedAttributes(requestingFederate);
            }
            else if (resignAction == ResignAction.DELETE_OBJECTS_THEN_DIVEST || resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST)
            {
                federation.removeInstancesOf(requestingFederate);
                divestOwnedAttributes(requestingFederate);
            }

            // The federate is removed from every sync point before achieveReadySyncPoints, so
            // points that were waiting only on it can now complete.
            Iterator<CentralSyncPoint> syncPointIterator = federation.getSyncPointIterator();
            while (syncPointIterator.hasNext())
            {
                CentralSyncPoint point = syncPointIterator.next();
                point.removeFederate(requestingFederate);
            }
            federation.achieveReadySyncPoints();

            // Every attribute is divested from the federate, and every object class releases its
            // federate id, whatever resign action was chosen.
            Iterator<CentralObjectInstance> instanceIterator = federation.getObjectInstanceIterator();
            while (instanceIterator.hasNext())
            {
                CentralObjectInstance instance = instanceIterator.next();
                for (CentralAttribute attribute : instance.getAttributes())
                {
                    attribute.divest(requestingFederate);
                }
            }
            for (ObjectClass objectClass : federation.getFddDatabase().getObjectClasses())
            {
                objectClass.releaseFederate(requestingFederate.getFederateId());
            }

            // Published instances owned by the federate are gathered first and removed after the
            // walk ends, so removal never happens during the walk over the federation's instances.
            List<CentralObjectInstance> instances = Lists.newArrayList();
            Iterator<CentralObjectInstance> it = federation.getObjectInstanceIterator();
            while (it.hasNext())
            {
                CentralObjectInstance instance = it.next();
                if (instance.isPublished() && instance.getFederateId().equals(requestingFederate.getFederateId()))
                {
                    instances.add(instance);
                }
            }
            federation.removeObjectInstances(instances);

            federation.releaseReservations(requestingFederate.getFederateId());

            // An unfinished save or restore is reported as failed on the federate's behalf, so the
            // federation's save and restore counters can still reach their end. These calls
            // re-enter the monitor already held here.
            if (requestingFederate.isSaveInProgress()) {
                federateSaveComplete(SaveFailureReason.FEDERATE_RESIGNED_DURING_SAVE, requestingFederate);
                String warning = "Save cancelled for resigned federate";
                eventLog.logWarning(federation.getFederationName(), "RTIexec", warning, requestingFederate.getHostInfo(), requestingFederate.getRealName());
            }
            if (requestingFederate.isRestoreBegun()) {
                federateRestoreComplete(RestoreFailureReason.FEDERATE_RESIGNED_DURING_RESTORE, requestingFederate);
                String warning = "Restore cancelled for resigned federate";
                eventLog.logWarning(federation.getFederationName(), "RTIexec", warning, requestingFederate.getHostInfo(), requestingFederate.getRealName());
            }
            federation.purgeUnmatchedMessages();
            federation.scheduleRecalc();
            eventLog.logEvent(federation.getFederationName(), "RTIexec", "Federate of type " + requestingFederate.getType2() + " resigned from federation", requestingFederate.getHostInfo(), requestingFederate.getRealName());
            if (federation.getFederateCount() == 0)
            {
                String warning = "All federates have resigned but federation execution still exists";
                eventLog.logWarning(federation.getFederationName(), "RTIexec", warning, requestingFederate.getHostInfo(), requestingFederate.getRealName());
            }

            // Destruction happens only when the setting
            // se.zalvivex.prti1516e.destroyEmptyFederation is true. It runs after leaving the
            // federation monitor, because destroyFederationExecution takes the registry guard
            // before the federation monitor. Any failure, such as a new federate joining first, is
            // ignored.
            if (federation.getFederateCount() == 0 && Settings.getBoolean("se.zalvivex.prti1516e.destroyEmptyFederation"))
            {
                destroyEmpty = true;
            }
        }
        if (destroyEmpty)
        {
            try
            {
                destroyFederationExecution(federation.getFederationName(), connectionType);
            }
            catch (FederatesCurrentlyJoined ex)
            {
            }
            catch (FederationExecutionDoesNotExist ex)
            {
            }
            catch (RTIinternalError ex)
            {
            }
        }
    }

    /**
     * Holds the registry guard for the whole call and the federation monitor for the count check
     * and removal. A federation that has not finished creating, or was only recently joined, is
     * reported as not existing to callers with a different connection type.
     */
    public void destroyFederationExecution(String federationName, int connectionType) throws
            FederatesCurrentlyJoined,
            FederationExecutionDoesNotExist,
            RTIinternalError
    {
        synchronized (federationRegistry.getFederationsGuard())
        {
            CentralFederation federation = federationRegistry.findFederation(federationName);
            if (federation == null)
            {
                throw new FederationExecutionDoesNotExist("Federation Execution Does Not Exist (909146015)");
            }
            if (!federation.hasJoined()
                    && federation.getFederationMode() != connectionType)
            {
                throw new FederationExecutionDoesNotExist("Federation execution does not exist (909146018)");
            }
            if (federation.isRecentlyJoined()
                    && federation.getFederationMode() != connectionType)
            {
                throw new FederationExecutionDoesNotExist("Federation execution does not exist (too young) (909146018)");
            }
            synchronized (federation)
            {
                if (federation.getFederateCount() != 0)
                {
                    throw new FederatesCurrentlyJoined("Federates Currently Joined (909146016)");
                }

                // The destroyed flag is set before removal, so a join waiting on the join lock
                // sees it after acquiring the lock and fails.
                federation.setDestroyed(true);
                federationRegistry.removeFederation(federation);
                eventLog.logEvent(federation.getFederationName(), "RTIexec", "Federation Execution destroyed, name = " + federationName, "", "");
            }
            // reset runs after leaving the federation monitor but still under the registry guard.
            federation.reset();
        }
    }


    /**
     * Every id in the federate set is checked first; one unknown id fails the registration and
     * nothing is added. A repeated label also fails. Success is reported through
     * reportSyncPointFailure with a null reason. A null or empty set covers all federates joined
     * at this moment, while a listed set adds exactly those federates.
     */
    void registerSyncPoint(String syncPointLabel, byte[] optionalData, Integer[] federateSetLongs, CentralFederate requestingFederate)
            throws RTIinternalError, FederateInternalError
    {
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            int federateSetCount = 0;
            if (federateSetLongs != null)
            {
                federateSetCount = federateSetLongs.length;
            }
            for (int i = 0; i < federateSetCount; i++)
            {
                CentralFederate federate = federation.getFederate(federateSetLongs[i]);
                if (federate == null)
                {
                    Log.log("registerFederationSynchronizationPoint: Invalid federate id " + federateSetLongs[i] + " in federate set");
                    requestingFederate.reportSyncPointFailure(syncPointLabel, SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED);
                    return;
                }
            }

            CentralSyncPoint ssp = federation.getSyncPoint(syncPointLabel);
            if (ssp != null)
            {
                requestingFederate.reportSyncPointFailure(syncPointLabel, SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE);
            }
            else
            {
                boolean allFeds = false;
                if (federateSetCount == 0) allFeds = true;
                ssp = new CentralSyncPoint(syncPointLabel, optionalData, allFeds);
                federation.addSyncPoint(syncPointLabel, ssp);
                requestingFederate.reportSyncPointFailure(syncPointLabel, (SynchronizationPointFailureReason) null);

                if (federateSetCount == 0) // add all federates
                {
                    CentralFederate[] federates = federation.getFederateArray();
                    for (CentralFederate federate : federates)
                    {
                        if (federate.isJoined2())
                        {
                            ssp.addFederate(federate);
                        }
                    }
                }
                else // add only the federates present in federateSetLongs
                {
                    for (int i = 0; i < federateSetCount; i++)
                    {
                        ssp.addFederate(federation.getFederate(federateSetLongs[i]));
                    }
                }
            }
        }
    }

    /**
     * An unregistered label is an error. Otherwise the federate's achievement and its sync flag
     * are recorded, and the federation is asked to achieve the point once the point reports itself
     * achieved.
     */
    void achieveSyncPoint(String syncPointLabel, CentralFederate requestingFederate, boolean sync) throws RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            CentralSyncPoint ssp = federation.getSyncPoint(syncPointLabel);
            if (ssp == null)
            {
                throw new RTIinternalError("Synchronization Point Label not registered (909146017)");
            }

            ssp.recordFederate(requestingFederate, sync);
            if (ssp.isAchieved())
            {
                federation.achieveSyncPoint(ssp);
            }
        }
    }

    /**
     * With no constrained federates or no time given, every federate is told to save at once.
     * Otherwise only the constrained ones get initiateFederateSave, and the others are told later
     * by instructSave. For example, with three federates, two of them constrained, and a time
     * given, two initiate now and the third waits.
     */
    void requestSave(String saveLabel, LogicalTime currentTime, CentralFederate requestingFederate) throws RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;
        synchronized (federation)
        {
            federation.beginSave(saveLabel, currentTime);
            String reason = "Save requested, label = " + saveLabel + (currentTime != null ? (", time = " + currentTime) : "");
            eventLog.logEvent(federation.getFederationName(), "RTIexec", reason, requestingFederate.getHostInfo(), requestingFederate.getRealName());

            int constrainedCount = 0;
            for (CentralFederate federate : federation.getFederateArray())
            {
                if (federate.isConstrained())
                {
                    constrainedCount++;
                }
            }
            if (constrainedCount == 0 || currentTime == null)
            {
                for (CentralFederate federate : federation.getFederateArray())
                {
                    federate.instructFederateSave(saveLabel, currentTime);
                }
            }
            else
            {
                for (CentralFederate federate : federation.getFederateArray())
                {
                    if (federate.isConstrained())
                    {
                        federate.initiateFederateSave(saveLabel, currentTime);
                    }
                }
            }
        }
    }

    /**
     * Each call counts one report. When the count equals the number of constrained federates,
     * counted again now, and the federation has a time, the unconstrained federates are told to
     * save at the pending label and time. Continuing the example above, the second report triggers
     * the third federate.
     */
    void instructSave(CentralFederate requestingFederate) throws RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;
        synchronized (federation)
        {
            if (!federation.isSavePending() && !federation.isRestorePending())
            {
                return;
            }
            federation.incrementRequestCount();
            requestingFederate.setSaveStatus(SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE);

            int constrainedCount = 0;
            for (CentralFederate federate : federation.getFederateArray())
            {
                if (federate.isConstrained())
                {
                    constrainedCount++;
                }
            }

            if (federation.getRequestCount() == constrainedCount && federation.getFederationTime() != null)
            {
                // Note: There may be no constrained federates
                for (CentralFederate federate : federation.getFederateArray())
                {
                    if (!federate.isConstrained())
                    {
                        federate.instructFederateSave(federation.getPendingLabel(), federation.getFederationTime());
                    }
                }
            }
        }
    }

    /**
     * Sets the flag that makes joins fail with SaveInProgress. When the number of federates that
     * have begun equals the federate count, the federation is written to file and the counter is
     * reset. With three federates, the third call writes the file.
     */
    void beginSave(CentralFederate requestingFederate) throws RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;
        synchronized (federation)
        {
            if (!federation.isSavePending() && !federation.isRestorePending())
            {
                return;
            }
            federation.setRestorePending(true);
            requestingFederate.setSaveStatus(SaveStatus.FEDERATE_SAVING);
            federation.incrementRequestCycleCount();
            String reason = "Save begun by federate";
            eventLog.logEvent(federation.getFederationName(), "RTIexec", reason, requestingFederate.getHostInfo(), requestingFederate.getRealName());

            if (federation.getRequestCycleCount() == federation.getFederateCount())
            {
                federation.saveToFile();
                federation.resetRequestCycleCount();
            }
        }
    }

    /**
     * A cleared save-started flag means some federate reported failure, so every federate is told
     * immediately that the save failed. Otherwise, once the number of federates whose save
     * succeeded reaches the federate count, each stores its local information and the grant cycle
     * counter is reset.
     */
    private void completeSaveIfReady(CentralFederation federation) throws RTIinternalError
    {
        if (!federation.isSaveStarted())
        {
            failSave(federation);
            return;
        }
        int succeeded = 0;
        CentralFederate[] federates = federation.getFederateArray();
        for (CentralFederate federate : federates)
        {
            if (federate.isSaveSucceeded())
            {
                succeeded++;
            }
        }
        if (succeeded >= federation.getFederateCount())
        {
            for (CentralFederate federate : federation.getFederateArray())
            {
                federate.saveLrcInformation();
            }
            federation.resetGrantCycleCount();
        }
    }

    /**
     * Clears the pending flag that beginSave set, so joins are no longer refused with
     * SaveInProgress.
     */
    private void failSave(CentralFederation federation) throws RTIinternalError
    {
        SaveFailureReason reason = federation.getSaveFailureReason();
        for (CentralFederate federate : federation.getFederateArray())
        {
            federate.federationNotSaved(reason);
        }
        federation.setRestorePending(false);
    }

    /**
     * Does nothing when neither flag is set. A null failureReason means the federate saved
     * successfully. A reason clears the save-started flag and stores the reason, so
     * completeSaveIfReady fails the whole save.
     */
    void federateSaveComplete(SaveFailureReason failureReason, CentralFederate requestingFederate) throws
        RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            if (!federation.isSavePending() && !federation.isRestorePending())
            {
                return;
            }
            federation.incrementGrantCycleCount();
            requestingFederate.endSave();
            requestingFederate.setSaveStatus(SaveStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE);
            if (failureReason == null)
            {
                long now = Clock.now();
                long elapsed = now - federation.getSaveTime();
                DecimalFormat format = new DecimalFormat("0.0");
                String s = "Save completed successfully by federate";
                eventLog.logEvent(federation.getFederationName(), "RTIexec", s, requestingFederate.getHostInfo(), requestingFederate.getRealName());
            }
            else
            {
                federation.setSaveStarted(false);
                federation.setSaveFailureReason(failureReason);
                String s = "Save failed by federate: " + failureReason;
                eventLog.logWarning(federation.getFederationName(), "RTIexec", s, requestingFederate.getHostInfo(), requestingFederate.getRealName());
            }
            completeSaveIfReady(federation);
        }
    }

    /**
     * Waits until every federate has reported, then clears the pending flag and announces success
     * or failure according to the save-started flag. Elapsed time is formatted in seconds with one
     * decimal, so 12340 ms prints as "12.3 s". The advance counter is reset for the next save.
     */
    void federateSaveFinished(CentralFederate requestingFederate) throws RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;
        synchronized (federation)
        {
            if (!federation.isSavePending() && !federation.isRestorePending())
            {
                return;
            }
            federation.incrementAdvanceCount();
            if (federation.getAdvanceCount() == federation.getFederateCount())
            {
                federation.setRestorePending(false);
                if (federation.isSaveStarted())
                {
                    for (CentralFederate federate : federation.getFederateArray())
                    {
                        federate.federationSaved();
                    }
                    long now = Clock.now();
                    long elapsed = now - federation.getSaveTime();
                    DecimalFormat format = new DecimalFormat("0.0 s");
                    String s = "Save complete, elapsed time = " + format.format(elapsed / 1000.0f);
                    eventLog.logEvent(federation.getFederationName(), "RTIexec", s, "", "");
                    federation.recordSave(true, s);
                }
                else
                {
                    SaveFailureReason reason = federation.getSaveFailureReason();
                    for (CentralFederate federate : federation.getFederateArray())
                    {
                        federate.federationNotSaved(reason);
                    }
                    String s = "Save failed: " + reason;
                    eventLog.logWarning(federation.getFederationName(), "RTIexec", s, "", "");
                    federation.recordSave(false, reason.toString());
                }
                federation.resetAdvanceCount();
            }
        }
    }

    /**
     * Sets each federate's owner id and name for the restore. The first pass keeps a federate's
     * own id when the federate found under that id has the same type and adapter flag. The second
     * pass gives each remaining entry to the first federate with the same type and adapter flag
     * that has not yet been marked restore-requested. Entries still unmatched are only logged.
     */
    private void assignPostRestoreIds(CentralFederation federation)
    {
        // On first pass, match unique Federates
        Collection<CentralFederate> unmatched = Lists.newLinkedList(federation.getFederateMap().values());
        for (Iterator<CentralFederate> oldIt = unmatched.iterator(); oldIt.hasNext();)
        {
            CentralFederate oldFed = oldIt.next();
            String oldType = oldFed.getType2();
            CentralFederate newFed = federation.getFederate(oldFed.getFederateId());
            if (newFed != null
                    && oldType.equals(newFed.getType2())
                    && oldFed.isAdapterInUse2() == newFed.isAdapterInUse2())
            {
                newFed.setOwner(oldFed.getFederateId(), oldFed.getRealName());
                newFed.setRestoreRequested(true);
                oldIt.remove();
            }
        }

        // On second pass, match Federate types
        for (Iterator<CentralFederate> oldIt = unmatched.iterator(); oldIt.hasNext();)
        {
            CentralFederate oldFed = oldIt.next();
            String oldType = oldFed.getType2();
            for (CentralFederate newFed : federation.getFederateArray())
            {
                if (!newFed.isRestoreRequested()
                        && oldType.equals(newFed.getType2())
                        && oldFed.isAdapterInUse2() == newFed.isAdapterInUse2())
                {
                    newFed.setOwner(oldFed.getFederateId(), oldFed.getRealName());
                    newFed.setRestoreRequested(true);
                    oldIt.remove();
                    break;
                }
            }
        }

        for (CentralFederate unmatchedFederate : unmatched)
        {
            String reason = "Failed to find matching federate when assigning post-restore id " + unmatchedFederate.getFederateId();
            eventLog.logWarning(federation.getFederationName(), "RTIexec", reason, "", unmatchedFederate.getRealName());
        }
    }

    /**
     * A failed validation tells the requester, clears the in-progress flag and returns; the fresh
     * state map stays empty. Otherwise owners are assigned, each federate's state is stored under
     * its owner id, and every joined federate receives the full id mapping.
     */
    void requestRestore(String restoreLabel, CentralFederate requestingFederate) throws RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            // This federation's map is replaced on every restore request, so states from an earlier
            // restore never carry over. federateRestoreComplete reads from it.
            HashMap federationStates = new HashMap<>();
            savedRestoreStatesByFederation.put(federation, federationStates);

            String s = "Restore requested, label = " + restoreLabel;
            eventLog.logEvent(federation.getFederationName(), "RTIexec", s, requestingFederate.getHostInfo(), requestingFederate.getRealName());

            String failure = federation.validateRestore(restoreLabel);
            if (failure != null)
            {
                s = "Restore request failed: " + failure;
                eventLog.logEvent(federation.getFederationName(), "RTIexec", s, requestingFederate.getHostInfo(), requestingFederate.getRealName());
                requestingFederate.requestFederationRestoreFailed(restoreLabel, failure);
                federation.setRestoreInProgress(false);
                return;
            }

            federation.beginRestore(restoreLabel);
            requestingFederate.requestFederationRestoreSucceeded(restoreLabel);
            assignPostRestoreIds(federation);
            // The mapping holds one pair per federate: its federate id, then its owner id. For
            // example, ids 4 and 7 with owners 2 and 4 give [4, 2, 7, 4].
            Integer[] federateIdMappings = new Integer[2 * federation.getFederateCount()];
            int index = 0;
            for (CentralFederate federate : federation.getFederateArray())
            {
                federate.federationRestoreBegun();
                FederateState ownerState = federate.createState();
                federationStates.put(federate.getOwnerId(), ownerState);
                Integer ownerId = federate.getOwnerId();
                federateIdMappings[index] = federate.getFederateId();
                index++;
                federateIdMappings[index] = ownerId;
                index++;
            }
            for (CentralFederate federate : federation.getFederateArray())
            {
                if (federate.isJoined2())
                {
                    federate.initiateFederateRestore(restoreLabel, federate.getOwnerId(), federate.getOwnerName(), federateIdMappings);
                }
            }
        }
    }

    /**
     * Each call marks the reporting federate and counts one more restore cycle. A non-null reason
     * clears the in-progress flag, which ends the restore as failed once the check below runs.
     */
    void federateRestoreComplete(RestoreFailureReason failureReason, CentralFederate requestingFederate) throws
            RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;
        synchronized (federation)
        {
            federation.incrementRestoreCycleCount();

            requestingFederate.markRestoreFailed(failureReason);
            Log.log("CentralFederationManager.federateRestoreComplete:" + requestingFederate.getFederateId()
                    + " (" + federation.getRestoreCycleCount() + ")");

            if (failureReason == null)
            {
                String s = "Restore completed successfully by federate";
                eventLog.logEvent(federation.getFederationName(), "RTIexec", s, requestingFederate.getHostInfo(), requestingFederate.getRealName());
            }
            else
            {
                federation.setRestoreInProgress(false);
                federation.setRestoreFailureReason(failureReason);
                String s = "Restore failed by federate: " + failureReason;
                eventLog.logWarning(federation.getFederationName(), "RTIexec", s, requestingFederate.getHostInfo(), requestingFederate.getRealName());
            }
            requestingFederate.setRestoreStatus(RestoreStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE);
            int failureCount = 0;
            for (CentralFederate federate : federation.getFederateArray())
            {
                if (federate.isRestoreFailed())
                {
                    failureCount++;
                }
            }
            // The restore completes when a failure has cleared the in-progress flag, or when the
            // number of federates reporting isRestoreFailed reaches the federate count. Whether it
            // counts as success or failure then depends on the in-progress flag, which a save file
            // that cannot be read back also clears.
            if (!federation.isRestoreInProgress() || failureCount >= federation.getFederateCount())
            {
                // The save file is read back only if the restore is still counted as in progress;
                // if reading fails, the restore becomes a failure with RTI_UNABLE_TO_RESTORE.
                if (federation.isRestoreInProgress() && !federation.restoreFromFile())
                {
                    federation.setRestoreInProgress(false);
                    federation.setRestoreFailureReason(RestoreFailureReason.RTI_UNABLE_TO_RESTORE);
                }
                if (federation.isRestoreInProgress())
                {
                    for (CentralFederate federate : federation.getFederateArray())
                    {
                        // Each federate's state is taken from this federation's saved map using
                        // its federate id. The federation link is set again after applyState, so
                        // each federate ends up pointing at this federation whatever the applied
                        // state held.
                        federate.applyState((FederateState) savedRestoreStatesByFederation.get(federation).get(federate.getFederateId()));
                        federate.federation = federation;
                    }
                    for (CentralFederate federate : federation.getFederateArray())
                    {
                        if (federate.isJoined2())
                        {
                            federate.federationRestored();
                        }
                    }
                    long now = Clock.now();
                    long elapsed = now - federation.getRestoreTime();
                    DecimalFormat format = new DecimalFormat("0.0 s");
                    String s = "Restore complete, elapsed time = " + format.format(elapsed / 1000.0f);
                    eventLog.logEvent(federation.getFederationName(), "RTIexec", s, "", "");
                    federation.recordRestore(new Date(), true, "");
                }
                else
                {
                    // On failure every federate is marked with the federation's stored reason, but
                    // only joined federates are notified.
                    RestoreFailureReason fr = federation.getRestoreFailureReason();
                    for (CentralFederate federate : federation.getFederateArray())
                    {
                        federate.markRestoreFailed(fr);
                        if (federate.isJoined2())
                        {
                            federate.federationNotRestored(fr);
                        }
                    }
                    String s = "Restore failed: " + fr;
                    eventLog.logWarning(federation.getFederationName(), "RTIexec", s, "", "");
                    federation.recordRestore(new Date(), false, fr.toString());
                }
                // The restore-started flag is cleared only here, after either outcome. That flag
                // is the one that makes joins fail with RestoreInProgress.
                federation.setRestoreStarted(false);
                federation.scheduleRecalc();
                CentralRtiComponent.getInstance().notifyLocalModel(3, federation.getModelFederation());
                CentralRtiComponent.getInstance().notifyModel2(3, federation.getModelFederation2());
            }
        }
    }

    /**
     * All labels go into one buffer in the order of the federation's sync point iterator and are
     * sent as a single payload.
     */
    void sendSyncPointLabels(CentralFederate requestingFederate) throws IOException, RTIinternalError
    {
        // Body of payload containing the sync point labels.
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            EncodingBuffer b = new EncodingBuffer();
            Iterator<CentralSyncPoint> it = federation.getSyncPointIterator();
            while (it.hasNext())
            {
                CentralSyncPoint ssp = it.next();
                b.add(new LabelEncoder(ssp.getLabel()));
            }
            byte[] bytes = b.toBytes();
            requestingFederate.sendPayload(bytes);
        }
    }

    /**
     * Sends one named payload per sync point. It holds a pair of federate handle and status for
     * each federate whose setting is non-zero, so a point where no federate has a setting sends an
     * empty set.
     */
    void sendSyncPointFederates(CentralFederate requestingFederate) throws IOException, RTIinternalError
    {
        // Body of payload containing encoded sync point stamps.
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            Iterator<CentralSyncPoint> it = federation.getSyncPointIterator();
            while (it.hasNext())
            {
                CentralSyncPoint ssp = it.next();
                EncodingBuffer b = new EncodingBuffer();
                for (CentralFederate federate : federation.getFederateArray())
                {
                    int status = ssp.getFederateSetting(federate);
                    if (status != 0)
                    {
                        FederateSetEncoder fedPair = new FederateSetEncoder();
                        fedPair.add(new FederateHandleWrapper(FederateHandleImpl.of(federate.getFederateId())));
                        fedPair.add(new IntEncoder(status));
                        b.add(fedPair);
                    }
                }
                ByteWrapper arg = new ByteWrapper(b.getBytes());
                b.encode(arg);
                requestingFederate.sendNamedPayload(ssp.getLabel(), arg.array());
            }
        }
    }

    /**
     * An id of -1 selects the federation's main module and any other id selects that module. The
     * reply is indexed with the id as given, including -1.
     */
    void sendModuleData(CentralFederate requestingFederate, int id) throws IOException, RTIinternalError
    {
        // Body of payload containing the encoded module data.
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            Module module = id != -1 ? federation.getModule(id) : federation.getModule();
            requestingFederate.sendIndexedPayload(id, module.getPayload());
        }
    }

    /**
     * The layout is the federate count, then for each federate its id as an int followed by its
     * encoded save status. With two federates that is count 2, id, status, id, status. It is sent
     * as a reply.
     */
    void sendSaveStatuses(CentralFederate requestingFederate) throws IOException, RTIinternalError
    {
        // Body of payload containing encoded federate save status information
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream os = new DataOutputStream(baos);
            os.writeInt(federation.getFederateCount());
            for (CentralFederate federate : federation.getFederateArray())
            {
                os.writeInt(federate.getFederateId());
                os.write(ByteCodec.encodeInt(SaveStatusHelperEvolved.encode(federate.getSaveStatus())));
            }
            byte[] encodedStatuses = baos.toByteArray();
            requestingFederate.sendReply(encodedStatuses);
        }
    }

    /**
     * Uses the same layout as sendSaveStatuses but with restore statuses, and sends the result as
     * a notice.
     */
    void sendRestoreStatuses(CentralFederate requestingFederate) throws IOException, RTIinternalError
    {
        // Body of payload containing encoded federate restore status information
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream os = new DataOutputStream(baos);
            os.writeInt(federation.getFederateCount());
            for (CentralFederate federate : federation.getFederateArray())
            {
                os.writeInt(federate.getFederateId());
                os.write(ByteCodec.encodeInt(RestoreStatusHelperEvolved.encode(federate.getRestoreStatus())));
            }
            byte[] encodedStatuses = baos.toByteArray();
            requestingFederate.sendNotice(encodedStatuses);
        }
    }

    /**
     * The action is stored on the federation, so later joiners receive it in their join reply, and
     * it is also pushed to every federate in the current list.
     */
    public void setResignAction(CentralFederate requestingFederate, ResignAction resignAction) throws RTIinternalError
    {
        CentralFederation federation = requestingFederate.federation;

        synchronized (federation)
        {
            federation.setResignAction(resignAction);
            federationRegistry.getProtocolHandler().sendResignAction(federation.getFederateList(), resignAction);
        }
    }

    /**
     * Removes only the registry's pending requests for this federate id; nothing else is changed.
     */
    public void setBestEffortPort(int federateId)
    {
        federationRegistry.removeRequestsOf(federateId);
    }

    public long getStartTime()
    {
        return startTime.getTime();
    }


    /**
     * Each value is paired with its own flag, so a key that is present but empty, such as "FOM=",
     * still counts as set. The setters only ever set the flags; nothing clears them.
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

        private String source;
        private boolean sourceSet;

        public void setFom(String fom)
        {
            this.fom = fom;
            this.fomSet = true;
        }

        public String getFom()
        {
            return fom;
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

        public void setMdr(String mdr)
        {
            this.mdr = mdr;
            this.mdrSet = true;
        }


        private void setAutoCreate(boolean autoCreate)
        {
            this.autoCreate = autoCreate;
            this.autoCreateSet = true;
        }

        public void setTimeType(String timeType)
        {
            this.timeType = timeType;
            this.timeTypeSet = true;
        }

        public String getTimeType()
        {
            return timeType;
        }

        private boolean hasTimeType()
        {
            return timeTypeSet;
        }

        public void setSource(String source)
        {
            this.source = source;
            this.sourceSet = true;
        }

        public String getSource()
        {
            return source;
        }

        private boolean hasSource()
        {
            return sourceSet;
        }
    }

}
