/*
 * Drives a federate's time advance for a next-event-available request, through one shared
 * instance. When the federate is time-constrained, advance first delivers queued timestamp-ordered
 * messages. If the requested time does not pass GALT, it then shrinks the lookahead, sets the
 * receive and send bounds, reports the time status and grants the requested time. handleMessage
 * can first pull the requested time back to an earlier incoming message, so the grant lands on
 * that message's time.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.SaveInProgress;

import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.util.TimeUtils;

/**
 * Time advance strategy for a next event request available.
 */
class TimeAdvanceStrategyNERA extends TimeAdvanceStrategy {

    private static final long serialVersionUID = 729362544762415231L;

    // Initialization-on-demand holder idiom
    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, on the first getInstance call, and JVM
         * class initialization makes that happen once across threads.
         */
        private static final TimeAdvanceStrategyNERA instance = new TimeAdvanceStrategyNERA();
    }

    static TimeAdvanceStrategyNERA getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A federate that is not time-constrained may always advance; otherwise the requested time may
     * equal GALT but not exceed it, so requested 10 passes with GALT 10 and fails with GALT 9.
     */
    boolean canAdvanceTo(final MyFederate fed, final LogicalTime nextTime) {
        if (!fed.isTimeConstrained()) {
            return true;
        }
        if (fed.getRequestedTime().compareTo(nextTime) <= 0) {
            return true;
        }
        return false;
    }

    @Override
    void advance(final MyFederate fed) throws SaveInProgress {
        // During a save it returns before delivering any message or granting anything.
        if (fed.isSaving()) {
            return;
        }
        final LogicalTime nextTime = fed.getGalt();
        if (fed.isTimeConstrained()) {
            final LogicalTime stopAt = TimeUtils.min(fed.getRequestedTime(), nextTime);
            while (true) {
                // Each message is released before process is called on it, and there is no yield
                // check, so the loop runs until nextTsoMessage returns null.
                final Msg msg = fed.nextTsoMessage(stopAt);
                if (null == msg) {
                    break;
                } else {
                    fed.releaseMessage(msg, true, false);
                    msg.process(fed);
                }
            }
        }

        if (canAdvanceTo(fed, nextTime)) {
            final LogicalTime currentTime = fed.getRequestedTime();
            LogicalTimeInterval lookahead = fed.getRequestedLookahead();
            LogicalTimeInterval intervalToTravel = fed.getLookahead();
            // Reduce the lookahead step by step toward the requested value
            if (lookahead.compareTo(intervalToTravel) < 0) {
                // This keeps currentTime plus the new lookahead at or above the logical time plus
                // the old lookahead: logical time 8, lookahead 4, requested 1 and current 10 give
                // physicalNow 12, distance 2, new lookahead 2. If an addition or distance throws,
                // the trace is printed and the value from before the call is kept.
                final LogicalTime physicalTime = fed.getLogicalTime();
                LogicalTime physicalNow = physicalTime;
                try {
                    physicalNow = physicalTime.add(intervalToTravel);
                } catch (final IllegalTimeArithmetic e) {
                    e.printStackTrace();
                } catch (final InvalidLogicalTimeInterval e) {
                    e.printStackTrace();
                }
                if (physicalNow.compareTo(currentTime) < 0) {
                    fed.setLookahead(lookahead);
                } else {
                    try {
                        intervalToTravel = physicalNow.distance(currentTime);
                    } catch (final InvalidLogicalTime e) {
                        e.printStackTrace();
                    }
                    if (intervalToTravel.compareTo(lookahead) < 0) {
                        intervalToTravel = lookahead;
                    }
                    fed.setLookahead(intervalToTravel);
                }
            }
            // Zero-lookahead mode is only ever cleared here, when the grant moves the time; while
            // it holds, epsilon is added to the send bound.
            if (!currentTime.equals(fed.getLogicalTime())) {
                fed.zeroLookaheadMode = false;
            }

            try {
                // This adds the stored lookahead. Example: logical time 5,
                // lookahead 4, requested lookahead 1, current 10: the lookahead becomes 1 and the
                // send bound is 11.
                LogicalTime tForCalling = currentTime.add(fed.getLookahead());
                if (fed.zeroLookaheadMode) {
                    tForCalling = tForCalling.add(fed.getEpsilon());
                }
                fed.setReceiveBound(currentTime);
                fed.setSendBound(tForCalling);
                fed.connection.getTimeService().sendTimeStatus(currentTime, fed.getLookahead(),
                        fed.getAdvanceState(),
                        tForCalling,
                        false, !fed.zeroLookaheadMode);
            } catch (final IllegalTimeArithmetic e) {
                e.printStackTrace();
            } catch (final RTIinternalError e) {
                e.printStackTrace();
            } catch (final InvalidLogicalTimeInterval e) {
                e.printStackTrace();
            }
            fed.grantTimeAdvance(currentTime);
        }

    }

    @Override
    void handleMessage(final MyFederate fed, final Msg msg) {
        // Only while an advance is pending does a message earlier than the requested time become
        // the new requested time, reported at once. Requested 20 and a message at 15 give 15;
        // equal or later messages change nothing.
        if (fed.isAdvancePending()) {
            if (msg._theTime.compareTo(fed.getRequestedTime()) < 0) {
                fed.setRequestedTime(msg._theTime);
                try {
                    fed.connection.getTimeService().sendTimeStatus(fed.getLogicalTime(), fed.getLookahead(),
                            fed.getAdvanceState(), msg._theTime, true, !fed.zeroLookaheadMode);
                } catch (final RTIinternalError e) {
                    Log.log("Internal error in newTSOmessage");
                }

            }
        }

    }

    @Override
    public String toString() {
        return "Next Event Request Available";
    }

}
