package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Multiset;

import java.util.Arrays;

import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.model2.ModelCRC2;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.ModelSyncPoint2;
import se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.Federate;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.Federation;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount;
import se.zalvivex.prti1516e.webGui.protocol.generated.LogEntry;
import se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint;

/**
 * Static converters from the model objects to the web GUI protocol messages.
 */
final class ModelMessages {

    private ModelMessages() {
    }

    static FederationKey toFederationKey(String federationName) {
        return FederationKey.newBuilder().setFederationName(federationName).build();
    }

    static FederateKey toFederateKey(ModelFederate2 federate) {
        return FederateKey.newBuilder()
                .setFederationKey(toFederationKey(federate.getFederationName()))
                .setFederateId(federate.getId())
                .build();
    }

    static FederateKey toFederateKey(FederateIdentity identity) {
        return FederateKey.newBuilder()
                .setFederationKey(toFederationKey(identity.getFederationName()))
                .setFederateId(identity.getFederateId())
                .build();
    }

    /**
     * Joined and resigned federates, FOM module designators, instance counts per class and sync
     * points of one federation.
     */
    static Federation toFederation(ModelFederation2 federation, ModelCRC2 crc, ResignTimes resignTimes,
                                   KnownInstancesTracker federateTracker, DeclarationTracker declarationTracker,
                                   ObjectClassIndex objectClassIndex) {
        Federation.Builder builder = Federation.newBuilder();
        builder.setFederationName(federation.getName());
        builder.setStartTime(federation.getStartTime());
        for (ModelFederate2 federate : federation.getFederates()) {
            builder.addJoinedFederate(toFederate(federate, resignTimes, federateTracker, declarationTracker, objectClassIndex));
        }
        for (ModelFederate2 federate : federation.getObsoleteFederates()) {
            builder.addResignedFederate(toFederate(federate, resignTimes, federateTracker, declarationTracker, objectClassIndex));
        }
        for (ModuleInfo moduleInfo : federation.getModuleInfo()) {
            builder.addFomModule(moduleInfo.getDesignator());
        }
        Multiset<String> countsByClassName = federation.getInstanceCountPerClass();
        for (String className : countsByClassName.elementSet()) {
            builder.addInstanceCount(InstanceCount.newBuilder()
                    .setClassName(className)
                    .setCount(countsByClassName.count(className)));
        }
        for (ModelSyncPoint2 syncPoint : federation.getSyncPoints()) {
            builder.addSynchronizationPoint(toSyncPoint(syncPoint, crc));
        }
        return builder.build();
    }

    /**
     * One federate entry. Resign time, known instance counts and declaration state are set from
     * the trackers when they hold data for the federate. The class index is not needed here.
     */
    static Federate toFederate(ModelFederate2 federate, ResignTimes resignTimes, KnownInstancesTracker federateTracker,
                               DeclarationTracker declarationTracker, ObjectClassIndex objectClassIndex) {
        Federate.Builder builder = Federate.newBuilder();
        builder.setName(nonNull(federate.getName()));
        builder.setType(nonNull(federate.getType()));
        builder.setAdapterDescription(nonNull(federate.getAdapterDescription()));
        int id = federate.getId();
        builder.setId(id);
        builder.setHost(nonNull(federate.getHost()));
        String federationName = federate.getFederationName();
        builder.setFederationExecutionName(nonNull(federationName));
        builder.setJoinTime(federate.getJoinTime());
        builder.setLrcVersion(nonNull(federate.getLrcVersion()));
        builder.setAdvertisedIp(nonNull(federate.getAdvertisedIP()));
        if (!federate.isJoined() && resignTimes.hasResignTime(federationName, id)) {
            builder.setResignTime(resignTimes.getResignTime(federationName, id));
        }
        String boosterInfo = federate.getBoosterInfo();
        builder.setUsingBooster(boosterInfo != null && !boosterInfo.isEmpty());
        if (boosterInfo != null) {
            builder.setBoosterIp(boosterInfo);
        }
        builder.setHasDeclared(declarationTracker.hasDeclared(federate));
        builder.setTimeConstrained(federate.isTimeConstrained());
        builder.setTimeRegulating(federate.isTimeRegulating());
        if (federateTracker.hasChange(federate)) {
            AggregatedKnownInstancesChanged knownInstances = federateTracker.getChange(federate);
            builder.setHasKnownInstanceCount(true);
            builder.addAllInstanceCount(knownInstances.getKnownInstanceCountList());
        }
        builder.setHasRegistered(federateTracker.hasRegisteredInstances(federate));
        return builder.build();
    }

    /**
     * The owning federation is the one whose sync points include this one. Without an owner the
     * required federation key stays unset, so the result is built partially.
     */
    static SynchronizationPoint toSyncPoint(ModelSyncPoint2 syncPoint, ModelCRC2 crc) {
        SynchronizationPoint.Builder builder = SynchronizationPoint.newBuilder();
        builder.setLabel(syncPoint.getLabel());
        builder.addAllPendingFederate(Arrays.asList(syncPoint.getPendingFederates()));
        builder.addAllAchievedFederate(Arrays.asList(syncPoint.getAchievedFederates()));
        String labelMatch = null;
        for (ModelFederation2 federation : crc.getFederations()) {
            for (ModelSyncPoint2 candidate : federation.getSyncPoints()) {
                if (syncPoint.equals(candidate)) {
                    builder.setFederationKey(toFederationKey(federation.getName()));
                } else if (labelMatch == null && syncPoint.getLabel().equals(candidate.getLabel())) {
                    labelMatch = federation.getName();
                }
            }
        }
        // Snapshots of a sync point need not be equal to the model's own object; then the first
        // federation holding a sync point with the same label owns it.
        if (!builder.hasFederationKey() && labelMatch != null) {
            builder.setFederationKey(toFederationKey(labelMatch));
        }
        if (syncPoint.getRegisterTime() != null) {
            builder.setRegisteredTime(syncPoint.getRegisterTime());
        }
        if (syncPoint.getAchieveTime() != null) {
            builder.setAchievedTime(syncPoint.getAchieveTime());
        }
        return builder.buildPartial();
    }

    static LogEntry toLogEntry(LogEvent logEvent) {
        LogEntry.Builder builder = LogEntry.newBuilder();
        builder.setLevel(logEvent.getLevel());
        builder.setTime(logEvent.getDate().getTime());
        builder.setText(nonNull(logEvent.getDescription()));
        builder.setFederate(nonNull(logEvent.getFederateName()));
        builder.setFederation(nonNull(logEvent.getFederation()));
        return builder.build();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
