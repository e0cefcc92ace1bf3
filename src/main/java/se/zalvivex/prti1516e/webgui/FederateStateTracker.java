/*
 * Tracks whether each federate is currently sending or receiving by comparing its cumulative
 * counters between evaluations, and queues FEDERATE_CHANGED updates on the shared UpdateQueue only
 * when that state flips. trackFederate keeps counts and flags per federate identity and evaluates
 * a federate at most once per 5 seconds. sendFederateStates replays every positive flag under one
 * timestamp. The handler calls trackFederate for each federate on every updates poll, and
 * sendFederateStates on each state request.
 */
package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.webGui.protocol.CrcProtocol;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateChanged;

public class FederateStateTracker {

    private UpdateQueue connection;
    /**
     * Federates whose last evaluation saw their sent totals grow; sendFederateStates replays
     * these.
     */
    private final Set<FederateIdentity> sendingFederates = Sets.newHashSet();
    private final Set<FederateIdentity> receivingFederates = Sets.newHashSet();
    /**
     * Last seen total of objects updated plus interactions sent, the baseline for the next
     * comparison.
     */
    private final Map<FederateIdentity, Integer> sendingCounts = Maps.newHashMap();
    private final Map<FederateIdentity, Integer> receivingCounts = Maps.newHashMap();
    /**
     * Time of each federate's last evaluation, used for the 5-second throttle.
     */
    private final Map<FederateIdentity, Long> lastNotified = Maps.newHashMap();

    public FederateStateTracker(UpdateQueue connection) {
        this.connection = connection;
    }

    /**
     * Only true flags are queued; federates in neither set get no entry, and all entries share one
     * timestamp.
     */
    void sendFederateStates() {
        final long now = Clock.now();
        for (FederateIdentity ref : sendingFederates) {
            this.connection.add(CrcProtocol.Updates.FEDERATE_CHANGED, FederateChanged.newBuilder().setFederateKey(ModelMessages.toFederateKey(ref)).setIsSending(true).build().toByteString(), now);
        }
        for (FederateIdentity ref : receivingFederates) {
            this.connection.add(CrcProtocol.Updates.FEDERATE_CHANGED, FederateChanged.newBuilder().setFederateKey(ModelMessages.toFederateKey(ref)).setIsReceiving(true).build().toByteString(), now);
        }
    }

    void trackFederate(FederateIdentity ref, ModelFederate2 federate) {
        final long now = Clock.now();
        // evaluate each federate at most every 5 seconds
        if ( lastNotified.containsKey(ref) &&  now - lastNotified.get(ref) < 5000 ) {
            return;
        }
        // On the first evaluation no baseline exists, so only the counts are stored and no change
        // is queued. Example: a baseline of 10 and a total of 14 queues sending true once; a later
        // total still at 14 queues sending false.
        if (sendingCounts.containsKey(ref)) {
            if (federate.getObjectsUpdated() + federate.getInteractionsSent() > sendingCounts.get(ref)) {
                if (!sendingFederates.contains(ref)) {
                    this.connection.add(CrcProtocol.Updates.FEDERATE_CHANGED, FederateChanged.newBuilder().setFederateKey(ModelMessages.toFederateKey(federate)).setIsSending(true).build().toByteString(), now);
                    sendingFederates.add(ref);
                }
            } else {
                if (sendingFederates.contains(ref)) {
                    this.connection.add(CrcProtocol.Updates.FEDERATE_CHANGED, FederateChanged.newBuilder().setFederateKey(ModelMessages.toFederateKey(federate)).setIsSending(false).build().toByteString(), now);
                    sendingFederates.remove(ref);
                }
            }
        }
        sendingCounts.put(ref, federate.getObjectsUpdated() + federate.getInteractionsSent());
        // Stamping here starts the next 5-second window, which covers both the sending and the
        // receiving check.
        lastNotified.put(ref, now);
        if (receivingCounts.containsKey(ref)) {
            if (federate.getObjectsReflected() + federate.getInteractionsReceived() > receivingCounts.get(ref)) {
                if (!receivingFederates.contains(ref)) {
                    this.connection.add(CrcProtocol.Updates.FEDERATE_CHANGED, FederateChanged.newBuilder().setFederateKey(ModelMessages.toFederateKey(federate)).setIsReceiving(true).build().toByteString(), now);
                    receivingFederates.add(ref);
                }
            } else {
                if (receivingFederates.contains(ref)) {
                    this.connection.add(CrcProtocol.Updates.FEDERATE_CHANGED, FederateChanged.newBuilder().setFederateKey(ModelMessages.toFederateKey(federate)).setIsReceiving(false).build().toByteString(), now);
                    receivingFederates.remove(ref);
                }
            }
        }
        receivingCounts.put(ref, federate.getObjectsReflected() + federate.getInteractionsReceived());
    }
}
