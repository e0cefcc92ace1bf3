package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import java.io.Serializable;
import java.util.Comparator;

import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.clock.Clock;
import se.zalvivex.prti1516e.clock.ClockProvider;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.util.SystemClock;

/**
 * Abstract base class for messages destined to the federate
 */
abstract class Msg implements Serializable {
    /**
     * Read only for droppable messages; construction time uses SystemClock instead.
     */
    private static final Clock clock = ClockProvider.getClock();

    /**
     * An ordinary message
     *
     * @param theTime               of influence
     * @param retractionHandle      supplied by the sender. used to refer to message instance when retracting
     * @param canBeDroppedIfOld     - indicates that the message can be safely
     *                              dropped if too old compared to realtime when it's released to the federate
     * @param messageSequenceNumber relative ordering for time-stamp-ordered messages within a (sender task, federate, theTime)
     */
    Msg(LogicalTime theTime,
        MessageRetractionHandleImpl retractionHandle,
        boolean canBeDroppedIfOld,
        int messageSequenceNumber) {
        // Orders time-stamped messages from the same sender task to the same federate at equal
        // theTime.
        _sequenceNumber = messageSequenceNumber;
        _theTime = theTime;
        _retractionHandle = retractionHandle;
        _canBeDroppedIfOld = canBeDroppedIfOld;
        _constructionTimeMillis = SystemClock.currentTimeMillis();

        // Only droppable messages read the clock; all others record -1.
        if (_canBeDroppedIfOld) {
            _receivedTimeMs = clock.millis();
        } else {
            _receivedTimeMs = -1;
        }
    }

    final LogicalTime _theTime;
    final MessageRetractionHandleImpl _retractionHandle;

    private final boolean _canBeDroppedIfOld;
    private final long _constructionTimeMillis;
    private final long _receivedTimeMs;
    protected final int _sequenceNumber;


    /**
     * On the way in to federate.  Decide whether it is too old and can
     * be dropped if the federate doesn't have speed.
     */
    public boolean canBeDropped() {
        return _canBeDroppedIfOld;
    }

    public long getConstructionTimeMillis() {
        return _constructionTimeMillis;
    }

    /**
     * -1 when the message was created as not droppable.
     */
    public long getReceivedTimeMillis() {
        return _receivedTimeMs;
    }

    abstract int getKind();

    /**
     * Pass the message on to the federate
     */
    abstract void deliver(FederateCallback callback,
                          boolean autoFlush,
                          boolean retract,
                          long transportationTime,
                          FederateAmbassador fa)
            throws SaveInProgress, RestoreInProgress;

    /**
     * Clean up any relations
     */
    abstract void cleanup(FederateCallback callback);

    /**
     * Comparator used to order messages.
     */
    static Comparator comparator = new MsgComparator();
}

//end abstract class Msg
