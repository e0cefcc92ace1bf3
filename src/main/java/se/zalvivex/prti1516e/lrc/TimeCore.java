package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;

/**
 * Per-federate data of the time-advance state machine. The TimeState and TimeAdvanceStrategy
 * objects are shared, stateless instances, so the values they keep between calls live here; the
 * federate's times, lookahead and GALT stay on MyFederate, which owns one TimeCore.
 */
class TimeCore {
    private final MyFederate federate;

    /**
     * The strategy chosen by the request (TAR, TARA, NER, NERA or FQR) that started the advance in
     * progress.
     */
    volatile TimeAdvanceStrategy timeAdvanceStrategy = TimeAdvanceStrategyIdle.getInstance();

    /**
     * Set when the CRC has answered an enable-regulation request with the entry time; cleared when
     * the enable completes.
     */
    volatile boolean regulationTimeReceived;

    volatile boolean lookaheadReductionPending;

    /**
     * The time at which a pending regulation or constrained enable takes effect.
     */
    private volatile LogicalTime pendingEnableTime;

    /**
     * The interval the next-event and flush strategies advance by; zero until first set.
     */
    private volatile LogicalTimeInterval timeAdvanceRequest;

    /**
     * Set while the CRC has paused the federation: an advance in progress is not granted.
     */
    private volatile boolean paused;

    TimeCore(MyFederate federate) {
        this.federate = federate;
    }

    /**
     * Back to the state of a federate that has not joined: no advance, no enable pending.
     */
    void reset() {
        timeAdvanceStrategy = TimeAdvanceStrategyIdle.getInstance();
        regulationTimeReceived = false;
        lookaheadReductionPending = false;
        pendingEnableTime = null;
        timeAdvanceRequest = null;
        paused = false;
    }

    LogicalTime getPendingEnableTime() {
        return pendingEnableTime;
    }

    void setPendingEnableTime(LogicalTime time) {
        pendingEnableTime = time;
    }

    LogicalTimeInterval getTimeAdvanceRequest() {
        LogicalTimeInterval interval = timeAdvanceRequest;
        if (interval == null) {
            interval = federate.getIntervalFactory().makeZero();
        }
        return interval;
    }

    void setTimeAdvanceRequest(LogicalTimeInterval interval) {
        timeAdvanceRequest = interval;
    }

    boolean isPaused() {
        return paused;
    }

    void pauseTimeAdvance() {
        paused = true;
    }

    /**
     * Wakes the delivery loop, so an advance held while paused is granted at once when it may be.
     */
    void resumeTimeAdvance() {
        paused = false;
        federate.flushBacklog();
    }
}
