/*
 * Turns each model change notification into one Protocol Buffer message and hands it to the sender
 * with a type code and a single timestamp, keeping the side trackers for resign times, known
 * instances and declarations in step with those messages. The constructor only builds the periodic
 * instance-count task; it first runs once a notification of type 7, 8 or 9 calls scheduleCrc, and
 * from then on reports instance counts for every federation on the daemon timer thread.
 * Notification handling and the timer task share the model and the sender. When a federate
 * resigns, its message is sent before its tracker entries are cleared. Declaration and
 * known-instance reports arrive as type 13 and are sorted by the LrcReport handler into three
 * kinds, each producing its own message.
 */
package se.zalvivex.prti1516e.webgui;

import com.google.protobuf.ByteString;

import com.google.common.collect.Multiset;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.model2.AggregatedKnownInstancesReport;
import se.zalvivex.prti1516e.model2.DeclarationsReport;
import se.zalvivex.prti1516e.model2.LrcKnownInstancesReport;
import se.zalvivex.prti1516e.model2.LrcReport;
import se.zalvivex.prti1516e.model2.ModelCRC2;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.ModelObjectInstance2;
import se.zalvivex.prti1516e.model2.ModelSyncPoint2;
import se.zalvivex.prti1516e.model2.UpdateNotification2;
import se.zalvivex.prti1516e.util.concurrent.PeriodicRunner;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.webGui.protocol.CrcProtocol;
import se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.Declarations;
import se.zalvivex.prti1516e.webGui.protocol.generated.Federate;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateJoined;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.Instance;
import se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount;
import se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount;
import se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated;
import se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded;
import se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointChanged;

/**
 * Subscribes to model state changes and converts those from the model to Protocol Buffer messages.
 */
public class FederationObserver implements Observer {

    /**
     * Every model change below is turned into a message and passed here, each with a short type
     * code and a timestamp.
     */
    private final MessageSender sender;
    /**
     * Resign times are written in case 5 and dropped per federation in case 2. They are also
     * passed to ModelMessages, so federate messages built there can include them.
     */
    private final ResignTimes resignTimes;
    private final ModelCRC2 model;
    /**
     * Gets each known-instance range reported by a federate (first and last instance per class id,
     * with the time) and loses a federate's entries when that federate resigns.
     */
    private final KnownInstancesRecorder instanceRecorder;
    /**
     * Receives every AggregatedKnownInstancesChanged before it is sent. It is handed to
     * ModelMessages when joined federates and created federations are built.
     */
    private final KnownInstancesTracker federateTracker;
    /**
     * Gets a time for every declarations report and a declared mark for non-empty ones. It is
     * cleared per federate on resign and also read by ModelMessages.
     */
    private final DeclarationTracker declarationTracker;
    /**
     * Daemon timer, so the periodic instance-count task never keeps the JVM alive on its own.
     */
    private final Timer crcTimer = new Timer("CrcObserver", true);
    /**
     * Set to the time of the most recent notification of type 7, 8 or 9; stays 0 until one
     * arrives.
     */
    private Long lastCrcTime = 0L;
    /**
     * Kept as a field, so it can be reached outside the scheduler; it is the same runnable the
     * scheduler runs.
     */
    protected Runnable crcTask;
    protected final PeriodicRunner crcScheduler;
    /**
     * Used here only as an argument to ModelMessages when federates and federations are built.
     */
    private final ObjectClassIndex objectClassIndex;

    /**
     * Only stores its collaborators and builds the task and scheduler. Nothing is sent or
     * scheduled until update sees a notification of type 7, 8 or 9.
     */
    public FederationObserver(MessageSender sender, ResignTimes resignTimes, ModelCRC2 model,
        KnownInstancesTracker federateTracker, KnownInstancesRecorder instanceRecorder,
        DeclarationTracker declarationTracker, ObjectClassIndex objectClassIndex) {
        this.sender = sender;
        this.resignTimes = resignTimes;
        this.model = model;
        this.federateTracker = federateTracker;
        this.instanceRecorder = instanceRecorder;
        this.declarationTracker = declarationTracker;
        this.objectClassIndex = objectClassIndex;
        // Sends one FederationInstancesChanged per federation with its current instance count per
        // class. All messages from one run share a single timestamp.
        crcTask = new Runnable() {

            @Override
            public void run() {
                long now = Clock.now();
                // The model's federations are read again on every run. A federation with no
                // instances still gets a message, just with no counts.
                for (ModelFederation2 federation : FederationObserver.this.model.getFederations()) {
                    FederationInstancesChanged.Builder instancesChanged = FederationInstancesChanged.newBuilder();
                    instancesChanged.setFederationKey(
                        FederationKey.newBuilder().setFederationName(federation.getName())
                    );
                    // A multiset holds one entry per instance, keyed by class name. For example,
                    // instances of classes A, A and B give elementSet {A, B} with counts 2 and 1,
                    // so two InstanceCount entries are added.
                    Multiset<String> countsByClassName = federation.getInstanceCountPerClass();
                    for (String className : countsByClassName.elementSet()) {
                        instancesChanged.addInstanceCount(
                            InstanceCount.newBuilder()
                                .setClassName(className)
                                .setCount(countsByClassName.count(className))
                        );
                    }
                    FederationObserver.this.sender.send(CrcProtocol.Updates.FEDERATION_INSTANCES_CHANGED, instancesChanged.build().toByteString(), now);
                }
            }
        };
        // Runs the instance-count task on the timer thread with a 5000 ms period, once started by
        // scheduleCrc.
        crcScheduler =
            new PeriodicRunner(crcTimer, 5000L, crcTask);
    }

    /**
     * Returns 0 until the first notification of type 7, 8 or 9, and after that the time of the
     * latest one.
     */
    public Long getLastCrcTime() {
        return lastCrcTime;
    }

    /**
     * Maps each model notification type to one outgoing message. The argument must be an
     * UpdateNotification2, or the cast throws. Unknown types are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        // Every branch below casts data to the type its case expects, so a notification with
        // mismatched data throws ClassCastException from that case.
        final UpdateNotification2 notification = (UpdateNotification2) arg;
        final Object data = notification.getData();
        // Read once, so every message produced by one notification carries the same timestamp.
        long time = Clock.now();
        switch (notification.getType()) {
            case 1:
                sendFederationCreated((ModelFederation2) data, time);
                break;
            case 2: {
                // The name is read once and used both as the message key and for clearing resign
                // times.
                String name = ((ModelFederation2) data).getName();
                ByteString bytes = FederationDestroyed.newBuilder()
                    .setFederationKey(FederationKey.newBuilder().setFederationName(name))
                    .build()
                    .toByteString();
                sender.send(CrcProtocol.Updates.FEDERATION_DESTROYED, bytes, time);
                // Resign times of the destroyed federation are dropped after the message is sent.
                resignTimes.removeFederation(name);
                break;
            }
            case 3: {
                ModelFederation2 federation = (ModelFederation2) data;
                FederationFomModulesChanged.Builder modulesChanged = FederationFomModulesChanged.newBuilder();
                modulesChanged.setFederationKey(FederationKey.newBuilder().setFederationName(federation.getName()));
                // Module designators are added in array order. An empty array still sends a
                // message, with no modules.
                ModuleInfo[] moduleInfos = federation.getModuleInfo();
                for (ModuleInfo info : moduleInfos) {
                    modulesChanged.addFomModule(info.getDesignator());
                }
                sender.send(CrcProtocol.Updates.FEDERATION_FOM_MODULES_CHANGED, modulesChanged.build().toByteString(), time);
                break;
            }
            case 4: {
                ModelFederate2 federate = (ModelFederate2) data;
                // Built through ModelMessages, so the joined federate carries the same tracker and
                // declaration data as federates listed in FederationCreated.
                Federate protobufFederate = ModelMessages.toFederate(federate, resignTimes, federateTracker, declarationTracker, objectClassIndex);
                ByteString bytes = FederateJoined.newBuilder()
                    .setFederate(protobufFederate)
                    .build()
                    .toByteString();
                sender.send(CrcProtocol.Updates.FEDERATE_JOINED, bytes, time);
                break;
            }
            case 5: {
                // Unlike the joined message, the resigned federate is built here by hand and
                // carries only its name, federation name, id and resign time.
                Federate.Builder federate = Federate.newBuilder();
                ModelFederate2 modelFederate = (ModelFederate2) data;
                federate.setName(modelFederate.getName());
                federate.setFederationExecutionName(modelFederate.getFederationName());
                federate.setId(modelFederate.getId());

                // One Date is used for both the stored resign time and the message, so later
                // federate messages report the same value.
                Date resignTime = new Date();
                // Keyed by federation name and federate id. A second resign of the same id in the
                // same federation overwrites the earlier time.
                resignTimes.setResignTime(modelFederate.getFederationName(), modelFederate.getId(), resignTime.getTime());
                federate.setResignTime(resignTime.getTime());

                ByteString bytes = FederateResigned.newBuilder()
                    .setFederate(federate)
                    .build()
                    .toByteString();
                sender.send(CrcProtocol.Updates.FEDERATE_RESIGNED, bytes, time);

                // Per-federate state is cleared only after FederateResigned has been sent.
                instanceRecorder.removeFederate(modelFederate);
                // Declarations are cleared between the known-instance recorder and the tracker.
                // Each call gets the model federate itself, not a key.
                declarationTracker.removeFederate(modelFederate);
                federateTracker.removeFederate(modelFederate);
                break;
            }
            case 6: {
                ModelFederate2 federate = (ModelFederate2) data;
                FederateChanged.Builder changed = FederateChanged.newBuilder()
                    .setFederateKey(ModelMessages.toFederateKey(federate));
                // The time management flags are the only fields set besides the key. Declarations
                // for FederateChanged come only from a type 13 declarations report.
                changed.setTimeConstrained(federate.isTimeConstrained());
                changed.setTimeRegulating(federate.isTimeRegulating());
                sender.send(CrcProtocol.Updates.FEDERATE_CHANGED, changed.build().toByteString(), time);
            }
            break;
            // Types 7, 8 and 9 all record the time and start the periodic instance-count task. No
            // message is sent directly for them.
            case 7:
                lastCrcTime = time;
                scheduleCrc(time);
                break;
            case 8:
                // Return here has the same effect as break, because update does nothing after the
                // switch.
                scheduleCrc(time);
                lastCrcTime = time;
                return;
            case 9:
                lastCrcTime = time;
                scheduleCrc(time);
                return;
            case 10:
                sendSyncPointAdded((ModelSyncPoint2) data, time);
                break;
            case 11:
                onSyncPointRemoved((ModelSyncPoint2) data, time);
                break;
            case 12:
                sendSyncPointChanged((ModelSyncPoint2) data, time);
                break;
            case 13:
                // Which of the three handler methods runs is decided by report.handle. Each method
                // reads time from the enclosing update, so its message uses that notification's
                // timestamp.
                LrcReport report = (LrcReport) data;
                report.handle(new LrcReport.Handler(){
                    @Override
                    public void handle(AggregatedKnownInstancesReport aggregatedKnownInstancesReport) {
                        AggregatedKnownInstancesChanged.Builder changed = AggregatedKnownInstancesChanged.newBuilder();
                        String federationExecutionName = aggregatedKnownInstancesReport.getFederationExecutionName();
                        changed.setFederateKey(FederateKey.newBuilder()
                                .setFederationKey(FederationKey.newBuilder().setFederationName(federationExecutionName))
                                .setFederateId(aggregatedKnownInstancesReport.getFederateId()));
                        // Each class name in the report gives one count entry with its discovered
                        // and registered numbers copied unchanged. An empty map sends a message
                        // with no counts.
                        for (String className : aggregatedKnownInstancesReport.getKnownInstances().keySet()) {
                            AggregatedKnownInstancesReport.KnownInstances knownInstances = aggregatedKnownInstancesReport.getKnownInstances().get(className);
                            KnownInstanceCount.Builder instanceCount = KnownInstanceCount.newBuilder();
                            instanceCount.setClassName(className);
                            instanceCount.setDiscoveredCount(knownInstances.discoveredCount);
                            instanceCount.setRegisteredCount(knownInstances.registeredCount);
                            changed.addKnownInstanceCount(instanceCount);
                        }
                        AggregatedKnownInstancesChanged msg = changed.build();
                        // Recorded before sending, so the tracker already holds the message by the
                        // time the sender receives it.
                        federateTracker.recordChange(msg);
                        sender.send(CrcProtocol.Updates.AGGREGATED_KNOWN_INSTANCES_CHANGED, msg.toByteString(), time);
                    }

                    @Override
                    public void handle(LrcKnownInstancesReport knownInstancesReport) {
                        // Linear search by execution name. If several federations share the name
                        // the last one wins, and with no match the report is dropped with no
                        // record and no message.
                        ModelFederation2[] federations = model.getFederations();
                        ModelFederation2 federation = null;
                        for (ModelFederation2 f : federations) {
                            if(f.getName().equals(knownInstancesReport.getFederationExecutionName())) {
                                federation = f;
                            }
                        }
                        if(federation != null) {
                            KnownInstancesUpdated.Builder knownInstancesUpdated = KnownInstancesUpdated.newBuilder();
                            FederationKey.Builder federationKey = FederationKey.newBuilder().setFederationName(knownInstancesReport.getFederationExecutionName());
                            knownInstancesUpdated.setFederateKey(FederateKey.newBuilder().setFederationKey(federationKey).setFederateId(knownInstancesReport.getFederateId()));
                            // The class id is resolved to a name through the matching federation,
                            // since the report carries only the id.
                            knownInstancesUpdated.setClassname(federation.getObjectClassName(knownInstancesReport.getClassId()));
                            knownInstancesUpdated.setFirstInstance(knownInstancesReport.getFirstInstance());
                            knownInstancesUpdated.setLastInstance(knownInstancesReport.getLastInstance());
                            // Instance ids that the federation no longer knows are skipped. The
                            // recorded range still uses the report's first and last instance.
                            for (Integer instanceId : knownInstancesReport.getInstances()) {
                                ModelObjectInstance2 objectInstance = federation.getObjectInstance(instanceId);
                                if(objectInstance != null) {
                                    Instance.Builder instance = Instance.newBuilder();
                                    instance.setId(instanceId).setName(objectInstance.getName()).setClassName(objectInstance.getObjectClassName()).
                                            setProducingFederate(objectInstance.getProducingFederateId());
                                    knownInstancesUpdated.addInstance(instance);
                                }
                            }
                            // The range is recorded with the same time as the outgoing message,
                            // and only when the federation was found.
                            instanceRecorder.recordInstances(knownInstancesReport.getFederationExecutionName(), knownInstancesReport.getFederateId(),
                                    knownInstancesReport.getClassId(), knownInstancesReport.getFirstInstance(), knownInstancesReport.getLastInstance(), time);
                            sender.send(CrcProtocol.Updates.KNOWN_INSTANCES_UPDATED, knownInstancesUpdated.build().toByteString(), time);
                        }
                    }

                    @Override
                    public void handle(DeclarationsReport declarationsReport) {
                        FederateChanged.Builder changed = FederateChanged.newBuilder();
                        String federationExecutionName = declarationsReport.getFederationExecutionName();
                        changed.setFederateKey(FederateKey.newBuilder()
                            .setFederationKey(FederationKey.newBuilder().setFederationName(federationExecutionName))
                            .setFederateId(declarationsReport.getFederateId()));
                        Declarations declarations = toDeclarations(declarationsReport);
                        changed.setDeclarations(declarations);
                        sender.send(CrcProtocol.Updates.FEDERATE_CHANGED, changed.build().toByteString(), time);
                        // Built from the same federation name and federate id as the message's
                        // FederateKey, so the tracker entry matches the federate named in the
                        // message.
                        FederateIdentity key = new FederateIdentity(declarationsReport.getFederationExecutionName(), declarationsReport.getFederateId());
                        // The declaration time is recorded for every report. The federate is
                        // marked declared only when it has at least one object or interaction
                        // declaration, so an empty report never marks it.
                        declarationTracker.record(key, time);
                        if (declarations.getInteractionCount() > 0 || declarations.getObjectCount() > 0) {
                            declarationTracker.markDeclared(key);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The time argument is not used. Every call simply starts the periodic runner.
     */
    private void scheduleCrc(long time) {
        // Every call starts the runner again. Whether a second start changes the schedule is up to
        // PeriodicRunner.
        crcScheduler.start();
    }

    /**
     * The full federation, with its federates and tracker data, is built by ModelMessages from the
     * model and all trackers, so a new federation arrives complete in one message.
     */
    private void sendFederationCreated(final ModelFederation2 federation, final long time) {
        FederationCreated.Builder federationCreated = FederationCreated.newBuilder();
        federationCreated.setFederation(
            ModelMessages.toFederation(federation, model, resignTimes, federateTracker, declarationTracker, objectClassIndex));
        sender.send(CrcProtocol.Updates.FEDERATION_CREATED, federationCreated.build().toByteString(), time);
    }

    /**
     * Added and changed sync points are converted the same way through ModelMessages with the
     * model. Only the message type and its code differ.
     */
    private void sendSyncPointAdded(final ModelSyncPoint2 syncPoint, final long time) {
        SynchronizationPointAdded.Builder added = SynchronizationPointAdded.newBuilder();
        added.setSynchronizationPoint(ModelMessages.toSyncPoint(syncPoint, model));
        sender.send(CrcProtocol.Updates.SYNCHRONIZATION_POINT_ADDED, added.build().toByteString(), time);
    }

    private void sendSyncPointChanged(final ModelSyncPoint2 syncPoint, final long time) {
        SynchronizationPointChanged.Builder changed = SynchronizationPointChanged.newBuilder();
        changed.setSynchronizationPoint(ModelMessages.toSyncPoint(syncPoint, model));
        sender.send(CrcProtocol.Updates.SYNCHRONIZATION_POINT_CHANGED, changed.build().toByteString(), time);
    }

    /**
     * Called for type 11 with the removed sync point and the notification time.
     */
    private void onSyncPointRemoved(final ModelSyncPoint2 msg, final long time) {
    }

    /**
     * Copies object classes with their attributes' publish and subscribe flags, then interaction
     * classes, keeping the report's order.
     */
    private static Declarations toDeclarations(DeclarationsReport declarations) {
        Declarations.Builder declarationsBuilder = Declarations.newBuilder();
        for (DeclarationsReport.ObjectClass objectClass : declarations.getObjects()) {
            Declarations.Object.Builder obj = Declarations.Object.newBuilder();
            obj.setClassName(objectClass.getName());
            // Each attribute is copied with both flags, including attributes that are neither
            // published nor subscribed.
            for (DeclarationsReport.Attribute attribute : objectClass.getAttributes()) {
                Declarations.Object.Attribute.Builder attr = Declarations.Object.Attribute.newBuilder();
                attr.setName(attribute.getName());
                attr.setPublished(attribute.isPublished());
                attr.setSubscribed(attribute.isSubscribed());
                obj.addAttribute(attr);
            }
            declarationsBuilder.addObject(obj);
        }
        // Interactions carry their flags at class level, since they have no attributes to hold
        // them.
        for (DeclarationsReport.InteractionClass interactionClass : declarations.getInteractions()) {
            Declarations.Interaction.Builder interaction = Declarations.Interaction.newBuilder();
            interaction.setClassName(interactionClass.getName());
            interaction.setPublished(interactionClass.isPublished());
            interaction.setSubscribed(interactionClass.isSubscribed());
            declarationsBuilder.addInteraction(interaction);
        }
        // An empty report gives a Declarations with no objects and no interactions. The caller's
        // count check then leaves the federate unmarked.
        return declarationsBuilder.build();
    }

}
