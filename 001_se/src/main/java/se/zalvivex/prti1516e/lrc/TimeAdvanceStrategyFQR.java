/*
 * Performs a flush-queue advance in a single advance call. It releases every queued TSO message
 * and publishes bounds and a time status derived from the flush time plus lookahead. It then
 * delivers at most one further message from nextFlushMessage, sends a second time status, and
 * grants at the flush time. Epsilon is added to the next time while the federate's
 * zeroLookaheadMode flag is set. Arithmetic and internal errors are printed and the grant still
 * happens. handleMessage ignores incoming messages.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.SaveInProgress;

/**
 * Time advance strategy for a flush queue request.
 */
class TimeAdvanceStrategyFQR extends TimeAdvanceStrategy {

    private static final long serialVersionUID = -3405224762952456702L;

    private LogicalTime _tGrant;

    @Override
    void advance(final MyFederate fed) throws SaveInProgress {
        // While saving, the whole step is skipped, including the grant.
        if (fed.isSaving()) {
            return;
        }

        final LogicalTime currentTime = fed.getFlushQueueTime();
        // Every queued message is released, whatever its time stamp.
        for (final Msg msg : fed.drainTsoQueue()) {
            fed.releaseMessage(msg, true, true);
        }
       // Computed once and reused by the second time-status block.
       final  LogicalTimeInterval lookahead = fed.getLookaheadFor(currentTime);
        try {
            LogicalTime nextTime = currentTime.add(lookahead);
            if (fed.zeroLookaheadMode) {
                nextTime = nextTime.add(fed.getEpsilon());
            }

            // With flush time 10 and lookahead 2, the receive bound is 10 and the send bound is
            // 12, or 12 + epsilon in zero-lookahead mode.
            fed.setReceiveBound(currentTime);
            fed.setSendBound(nextTime);

            // This first status reports the federate's own logical time, not the flush time.
            fed.connection.getTimeService().sendTimeStatus(fed.getLogicalTime(), fed.getLookahead(),
                    fed.getAdvanceState(), nextTime, false, !fed.zeroLookaheadMode);

        } catch (final IllegalTimeArithmetic e) {
            e.printStackTrace();
        } catch (final RTIinternalError e) {
            e.printStackTrace();
        } catch (final InvalidLogicalTimeInterval e) {
            e.printStackTrace();
        }

        final Msg msg = fed.nextFlushMessage(currentTime);
        if (msg != null) {
            fed.releaseMessage(msg, true, false);
            msg.process(fed);
        }

        // Clearing the flag here means the second status omits epsilon whenever the flush time
        // differs from the logical time.
        if (!currentTime.equals(fed.getLogicalTime())) {
            fed.zeroLookaheadMode = false;
        }
        try {
            final LogicalTime nextTime = currentTime.add(lookahead);
            LogicalTime ltForCalling = nextTime;
            if (fed.zeroLookaheadMode) {
                ltForCalling = nextTime.add(fed.getEpsilon());
            }
            fed.connection.getTimeService().sendTimeStatus(currentTime, fed.getLookahead(),
                    fed.getAdvanceState(), ltForCalling, false, !fed.zeroLookaheadMode);

        } catch (final IllegalTimeArithmetic e) {
            e.printStackTrace();
        } catch (final RTIinternalError e) {
            e.printStackTrace();
        } catch (final InvalidLogicalTimeInterval e) {
            e.printStackTrace();
        }
        // Reached even when a time status failed, because those errors were only printed.
        fed.grantTimeAdvance(currentTime);
    }

    @Override
    void handleMessage(final MyFederate fed, final Msg msg) {
    }

    @Override
    public String toString() {
        return "Flush Queue request";
    }
}
