/*
 * Handles a plain time advance request through one shared instance. advance delivers queued
 * messages up to the current logical time or GALT, stopping early when the federate asks to yield.
 * Only when the current logical time lies strictly before GALT does it adjust the lookahead and
 * the exclusive flag. It then records the latest and last granted times, reports the federate time
 * and grants. handleMessage ignores messages, so the target time never moves.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import se.zalvivex.prti1516e.util.TimeUtils;

/**
 * Time advance strategy for a time advance request.
 */
class TimeAdvanceStrategyTAR extends TimeAdvanceStrategy {

    private static final long serialVersionUID = -6205187175308890829L;

    // Initialization-on-demand holder idiom
    private static class InstanceHolder {
        private static final TimeAdvanceStrategyTAR instance = new TimeAdvanceStrategyTAR();
    }

    static TimeAdvanceStrategyTAR getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A time-constrained federate needs the current logical time strictly before GALT, so 10
     * against GALT 10 fails here while the available variant passes it.
     */
    boolean canAdvanceTo(final MyFederate fed, final LogicalTime nextTime) {
        if (!fed.isTimeConstrainedEnabled()) {
            return true;
        }
        if (fed.getCurrentLogicalTime().compareTo(nextTime) < 0) {
            return true;
        }
        return false;
    }

    @Override
    void advance(final MyFederate fed) throws SaveInProgress, RestoreInProgress {
        if (fed.isSaveInProgress()) {
            return;
        }

        final LogicalTime nextTime = fed.getGalt();
        if (fed.isTimeConstrainedEnabled()) {
            final LogicalTime stopAt = TimeUtils.min(fed.getCurrentLogicalTime(), nextTime);
            while (true) {
                final Msg msg = fed.pollMsg(stopAt);
                if (null == msg) {
                    break;
                } else {
                    // Each message is processed and cleaned up before the yield check. A yield
                    // returns without granting, so a grant needs a call that drains the queue up
                    // to stopAt.
                    fed.processMsg(msg, true, false);
                    msg.cleanup(fed);
                    if (fed.shouldYield()) {
                        return;
                    }
                }
            }
        }

        if (canAdvanceTo(fed, nextTime)) {
            final LogicalTime currentTime = fed.getCurrentLogicalTime();
            LogicalTimeInterval lookahead = fed.getRequestedLookahead();
            LogicalTimeInterval intervalToTravel = fed.getLookahead();
            // Reduce the lookahead step by step toward the requested value
            if (lookahead.compareTo(intervalToTravel) < 0) {
                // With federate time 5, lookahead 4, requested 1 and current 10, physicalNow 9 is
                // before 10 and the lookahead drops straight to 1. With federate time 8 it becomes
                // the larger of 12 minus 10 and 1, which is 2.
                final LogicalTime physicalTime = fed.getFederateTime();
                LogicalTime physicalNow = physicalTime;
                try {
                    physicalNow = physicalTime.add(intervalToTravel);
                } catch (final IllegalTimeArithmetic e) {
                    e.printStackTrace();
                } catch (final InvalidLogicalTimeInterval e) {
                    e.printStackTrace();
                }
                if (physicalNow.compareTo(currentTime) < 0) {
                    fed.setLookaheadValue(lookahead);
                } else {
                    try {
                        intervalToTravel = physicalNow.distance(currentTime);
                    } catch (final InvalidLogicalTime e) {
                        e.printStackTrace();
                    }
                    if (intervalToTravel.compareTo(lookahead) < 0) {
                        intervalToTravel = lookahead;
                    }
                    fed.setLookaheadValue(intervalToTravel);
                }
            }
            // The flag is cleared when the time moves and then forced on for a zero lookahead, so
            // lookahead 0 and current 10 make the latest time 10 plus epsilon.
            if (!currentTime.equals(fed.getFederateTime())) {
                fed.setTimeAdvanceExclusive(false);
            }
            if (fed.getLookahead().isZero()) {
                fed.setTimeAdvanceExclusive(true);
            }
            try {
                LogicalTime timeToTravelTo = currentTime.add(fed.getLookahead());
                if (fed.isTimeAdvanceExclusive()) {
                    timeToTravelTo = timeToTravelTo.add(fed.getEpsilon());
                }
                fed.setLatestTime(timeToTravelTo);
                // The last granted time is current plus epsilon, and that value, not currentTime,
                // is what setFederateTime receives third.
                fed.setLastGrantedTime(currentTime.add(fed.getEpsilon()));
                fed.setFederateTime(currentTime, fed.getLookahead(), fed.getLastGrantedTime(), timeToTravelTo, false, !fed.isTimeAdvanceExclusive());

            } catch (final IllegalTimeArithmetic e) {
                e.printStackTrace();
            } catch (final RTIinternalError e) {
                e.printStackTrace();
            } catch (final InvalidLogicalTimeInterval e) {
                e.printStackTrace();
            }
            fed.setTimeAndState(currentTime);
        }

    }

    @Override
    void handleMessage(final MyFederate fed, final Msg msg) {
    }

    @Override
    public String toString() {
        return "Time Advance Request";
    }

}
