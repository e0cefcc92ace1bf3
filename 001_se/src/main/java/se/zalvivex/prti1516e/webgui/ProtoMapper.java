/*
 * Converts the server's model objects (federations, federates, synchronization points and log
 * events) into the generated protocol messages sent to the web GUI. toFederation builds a complete
 * federation snapshot by calling toFederate for both joined and resigned federates and
 * toSynchronizationPoint for each sync point. The trackers and the request handler supply
 * per-federate state that the model does not hold: resign time, declaration and registration
 * status, known instance counts and unresponsiveness. toSynchronizationPoint finds the owning
 * federation by scanning every federation in the CRC. All methods are static and keep no state
 * between calls.
 */
package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Lists;
import com.google.common.collect.Multiset;

import java.util.Date;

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
 * Has only static methods and no instance state; the mappers are package-private, while the two
 * key builders are public.
 */
public class ProtoMapper {

    /**
     * The same tracker and handler instances are passed to every toFederate call, so all federates
     * in one snapshot are read from the same tracker state; crc is needed only for the sync point
     * lookup.
     */
    static Federation toFederation(ModelFederation2 federation,
                                   ModelCRC2 crc,
                                   ObjectUpdateTracker objectUpdateTracker,
                                   PublicationTracker publicationTracker,
                                   DeclarationTracker declarationTracker,
                                   WebGuiRequestHandler webGuiRequestHandler) {
        Federation.Builder builder = Federation.newBuilder();
        builder.setFederationName(federation.getName());
        builder.setStartTime(federation.getStartTime());
        ModelFederate2[] feds = federation.getFederates();
        for (ModelFederate2 f : feds) {
            builder = builder.addJoinedFederate(toFederate(f,
                                                                    objectUpdateTracker,
                                                                    publicationTracker,
                                                                    declarationTracker,
                                                                    webGuiRequestHandler));
        }
        // Obsolete federates go to a separate resigned list but are mapped exactly like joined
        // ones, so they get a resign time only because isJoined is false for them.
        ModelFederate2[] oldFeds = federation.getObsoleteFederates();
        for (ModelFederate2 f : oldFeds) {
            builder.addResignedFederate(toFederate(f,
                                                                objectUpdateTracker,
                                                                publicationTracker,
                                                                declarationTracker,
                                                                webGuiRequestHandler));
        }
        ModuleInfo[] moduleInfoChain = federation.getModuleInfo();
        for (ModuleInfo moduleInfo : moduleInfoChain) {
            builder.addFomModule(moduleInfo.getDesignator());
        }
        // elementSet yields each distinct class name once and count gives its multiplicity; for
        // instances {A, A, B} this adds A:2 and B:1.
        Multiset<String> instancePerClass = federation.getInstanceCountPerClass();
        for(String className : instancePerClass.elementSet()) {
            builder.addInstanceCount(InstanceCount.newBuilder()
                                                      .setClassName(className)
                                                      .setCount(instancePerClass.count(className)));
        }
        // The CRC is passed along so each sync point can be tagged with the key of the federation
        // that holds it.
        for (ModelSyncPoint2 syncPoint : federation.getSyncPoints()) {
            builder.addSynchronizationPoint(ProtoMapper.toSynchronizationPoint(syncPoint, crc));
        }
        return builder.build();
    }

    static Federate toFederate(final ModelFederate2 federate,
                               ObjectUpdateTracker objectUpdateTracker,
                               PublicationTracker publicationTracker,
                               DeclarationTracker declarationTracker,
                               final WebGuiRequestHandler webGuiRequestHandler) {
        Federate.Builder builder = Federate.newBuilder();
        builder.setName(federate.getName());
        builder.setType(federate.getType());
        builder.setAdapterDescription(federate.getAdapterDescription());
        Integer id = federate.getId();
        builder.setId(id);
        builder.setHost(federate.getHost());
        String federationName = federate.getFederationName();
        builder.setFederationExecutionName(federationName);
        builder.setJoinTime(federate.getJoinTime());
        String ver = federate.getLrcVersion();
        // Strips a fixed leading product prefix from the version text, so "PRODUCT_NAME x" becomes
        // "x"; any other text is sent unchanged.
        if(ver.startsWith("PRODUCT_NAME ")) {
            ver = ver.substring("PRODUCT_NAME ".length());
        }
        builder.setLrcVersion(ver);
        builder.setAdvertisedIp(federate.getAdvertisedIP());
        // A resign time is set only for federates that are no longer joined and only when the
        // tracker recorded one; otherwise the field stays unset.
        if(!federate.isJoined()) {
            if(objectUpdateTracker.hasResignTime(federationName, id)) {
                builder.setResignTime(objectUpdateTracker.getResignTime(federationName, id.intValue()));
            }
        }
        // Booster use is inferred from the booster info text being non-empty, and the same text is
        // sent as the booster IP; an empty string gives false and an empty IP.
        boolean usingBooster = !federate.getBoosterInfo().isEmpty();
        builder.setUsingBooster(usingBooster);
        builder.setBoosterIp(federate.getBoosterInfo());
        builder.setHasDeclared(declarationTracker.hasDeclared(federate));
        builder.setTimeConstrained(federate.isTimeConstrained());
        builder.setTimeRegulating(federate.isTimeRegulating());
        // The handler is asked about unresponsiveness through a FederateRef; when it reports one,
        // the federate's last heartbeat is sent as the time it became unresponsive.
        FederateRef federateRef = new FederateRef(federate);
        if(webGuiRequestHandler.isUnresponsive(federateRef)) {
            builder.setUnresponsiveTime(federate.getLastHeartBeat());
        }
        // The flag is set together with the counts, so a client can tell missing data from a known
        // count list that happens to be empty.
        if (publicationTracker.hasKnownInstanceCount(federate)) {
            AggregatedKnownInstancesChanged knownInstances = publicationTracker.getKnownInstances(federate);
            builder.setHasKnownInstanceCount(true);
            builder.addAllInstanceCount(knownInstances.getKnownInstanceCountList());
        }
        builder.setHasRegistered(publicationTracker.hasRegistered(federate));
        return builder.build();
    }
    
    static SynchronizationPoint toSynchronizationPoint(ModelSyncPoint2 syncPoint, ModelCRC2 crc) {
        SynchronizationPoint.Builder builder = SynchronizationPoint.newBuilder();
        String label = ProtoMapper.stripOldSuffix(syncPoint.getLabel());
        builder.setLabel(label);
        builder.addAllAchievedFederate(Lists.newArrayList(syncPoint.getAchievedFederates()));
        builder.addAllPendingFederate(Lists.newArrayList(syncPoint.getPendingFederates()));
        // TODO: change this lookup to be something WAY smarter.
        for (ModelFederation2 federation : crc.getFederations()) {
            for (ModelSyncPoint2 candidate : federation.getSyncPoints()) {
                if (syncPoint.equals(candidate)) {
                    builder.setFederationKey(FederationKey.newBuilder()
                                                          .setFederationName(federation.getName()));
                }
            }
        }

        builder.setRegisteredTime(syncPoint.getRegisterTime());
        // The achieve time may be null while the point is still pending, and then the field is
        // left unset.
        if (syncPoint.getAchieveTime() != null) {
            builder.setAchievedTime(syncPoint.getAchieveTime());
        }
        return builder.build();
    }
    
    /**
     * " (old)" is 6 characters long, so "Ready (old)" becomes "Ready"; labels without that suffix
     * are returned as they are.
     */
    private static String stripOldSuffix(String label) {
        if(label.endsWith(" (old)")) {
            return label.substring(0, label.length() - 6);
        } else {
            return label;
        }
    }
    
    static LogEntry toLogEntry(LogEvent logEvent) {
        LogEntry.Builder builder = LogEntry.newBuilder();
        builder.setLevel(logEvent.getLevel());
        Date date = logEvent.getDate();
        // Date.getTime gives milliseconds since the Unix epoch, which is the unit sent to the
        // client.
        long time = date.getTime();
        builder.setTime(time);
        builder.setText(logEvent.getText());
        builder.setFederate(logEvent.getFederate());
        builder.setFederation(logEvent.getFederation());
        return builder.build();
    }
    
    /**
     * Builds the key from the federate's federation name and id; federateKeyOf gives an equal key
     * for a FederateRef that carries the same name and id.
     */
    public static FederateKey federateKey(ModelFederate2 federate) {
        return FederateKey.newBuilder()
                           .setFederationKey(FederationKey
                                                     .newBuilder()
                                                     .setFederationName(federate.getFederationName()))
                           .setFederateId(federate.getId())
                           .build();
    }

    public static FederateKey federateKeyOf(FederateRef federateRef) {
        return FederateKey.newBuilder()
                           .setFederationKey(FederationKey.newBuilder().setFederationName(federateRef.getFederationName()))
                           .setFederateId(federateRef.getFederateId())
                           .build();
    }
}
