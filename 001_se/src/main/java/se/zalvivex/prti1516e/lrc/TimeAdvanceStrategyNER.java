/*
 * Handles a next-event advance. advance first delivers TSO messages up to the lower of the
 * requested time and GALT, then asks canAdvanceTo whether the grant may happen. If so, it shrinks
 * the lookahead toward the requested value, sets the bounds, sends a time status and grants at the
 * requested time. handleMessage lowers the requested time when an earlier message arrives during a
 * pending advance, and reports the new tentative time. All state lives in MyFederate, so one
 * shared instance serves every caller.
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
 * Time advance strategy for a next event request.
 */
class TimeAdvanceStrategyNER extends TimeAdvanceStrategy {

    private static final long serialVersionUID = 4606619673179479398L;

    // Initialization-on-demand holder idiom
    private static class InstanceHolder {
        private static final TimeAdvanceStrategyNER instance = new TimeAdvanceStrategyNER();
    }

    static TimeAdvanceStrategyNER getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * An unconstrained federate may always advance. A constrained one may advance only when its
     * requested time is strictly below GALT, or when GALT is final. For example, requested 5 with
     * GALT 5 gives false, and GALT 6 gives true.
     */
    boolean canAdvanceTo(final MyFederate fed, final LogicalTime nextTime) {
        if (!fed.isTimeConstrained()) {
            return true;
        }
        if (fed.getRequestedTime().compareTo(nextTime) < 0) {
            return true;
        }
        if (nextTime.isFinal()) {
            return true;
        }
        return false;
    }

    @Override
    void advance(final MyFederate fed) throws SaveInProgress {
        if (fed.isSaving()) {
            return;
        }
        final LogicalTime nextTime = fed.getGalt();

        if (fed.isTimeConstrained()) {
            final LogicalTime stopAt = TimeUtils.min(fed.getRequestedTime(), nextTime);
            while (true) {
                // Releases and then processes one message at a time until nextTsoMessage returns
                // null. Unconstrained federates skip delivery entirely.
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
            // The requested time becomes the granted time.
            final LogicalTime currentTime = fed.getRequestedTime();
            LogicalTimeInterval lookahead = fed.getRequestedLookahead();
            LogicalTimeInterval intervalToTravel = fed.getLookahead();
            // Reduce the lookahead step by step toward the requested value
            if (lookahead.compareTo(intervalToTravel) < 0) {
                // Trace: logical time 0, lookahead 10, requested lookahead 2. With requested time
                // 4, physicalNow is 10, which is at least 4, so the distance is 6 and the
                // lookahead becomes 6; 4 + 6 keeps the bound at 10. With requested time 12, 10 <
                // 12, so the lookahead drops straight to 2.
                final LogicalTime physicalTime = fed.getLogicalTime();
                LogicalTime physicalNow = physicalTime;
                try {
                    physicalNow = physicalTime.add(intervalToTravel);
                } catch (final IllegalTimeArithmetic e) {
                    // If the addition fails, physicalNow stays at the logical time.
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
            // The flag is cleared when time moves and then set again if the lookahead is zero, so
            // a zero lookahead always ends in zero-lookahead mode.
            if (!currentTime.equals(fed.getLogicalTime())) {
                fed.zeroLookaheadMode = false;
            }
            if (fed.getLookahead().isZero()) {
                fed.zeroLookaheadMode = true;
            }

            try {
                LogicalTime tForCalling = currentTime.add(fed.getLookahead());
                if (fed.zeroLookaheadMode) {
                    tForCalling = tForCalling.add(fed.getEpsilon());
                }
                // The receive bound sits one epsilon past the granted time, and the send bound
                // uses the possibly reduced lookahead.
                fed.setReceiveBound(currentTime.add(fed.getEpsilon()));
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
            // Reached even if the status send failed, because those errors are only printed.
            fed.grantTimeAdvance(currentTime);
        }

    }

    @Override
    void handleMessage(final MyFederate fed, final Msg msg) {
        // Acts only while an advance is pending and the message is earlier than the requested
        // time. For example, with requested time 10, a message at 7 and lookahead 3, the requested
        // time becomes 7 and the status carries 10, or 10 + epsilon if the lookahead is zero.
        if (fed.isAdvancePending()) {
            if (msg._theTime.compareTo(fed.getRequestedTime()) < 0) {
                LogicalTime nextTime = msg._theTime;
                fed.setRequestedTime(nextTime);
                try {
                    nextTime = nextTime.add(fed.getLookahead());
                } catch (final IllegalTimeArithmetic e) {
                    e.printStackTrace();
                } catch (final InvalidLogicalTimeInterval e) {
                    e.printStackTrace();
                }
                if (fed.getLookahead().isZero()) {
                    try {
                        nextTime = nextTime.add(fed.getEpsilon());
                    } catch (final IllegalTimeArithmetic e) {
                        e.printStackTrace();
                    } catch (final InvalidLogicalTimeInterval e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Unlike advance, this status passes true as its fifth argument.
                    fed.connection.getTimeService().sendTimeStatus(fed.getLogicalTime(), fed.getLookahead(),
                            fed.getAdvanceState(), nextTime, true, !fed.zeroLookaheadMode);
                } catch (final RTIinternalError e) {
                    Log.log("Internal error in newTSOmessage");
                }

            }
        }

    }

    @Override
    public String toString() {
        return "Next Event Request";
    }

}
