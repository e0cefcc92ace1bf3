/*
 * Handles a time advance request available, which may be granted at GALT itself. advance takes the
 * same steps as the plain request: bounded message delivery that stops on a yield, lookahead
 * shrinking, recorded times, a time report and the grant. It differs in allowing equality with
 * GALT and in recording the last granted time without epsilon. It also never forces exclusive mode
 * for a zero lookahead.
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
 * Time advance strategy for a time advance request available.
 */

class TimeAdvanceStrategyTARA extends TimeAdvanceStrategy {

    private static final long serialVersionUID = 5754820811594558321L;

    // Initialization-on-demand holder idiom
    private static class InstanceHolder {
        private static final TimeAdvanceStrategyTARA instance = new TimeAdvanceStrategyTARA();
    }

    static TimeAdvanceStrategyTARA getInstance() {
        return TimeAdvanceStrategyTARA.InstanceHolder.instance;
    }

    /**
     * The current logical time may equal GALT, so 10 against GALT 10 is granted; a federate that
     * is not time-constrained always passes.
     */
    boolean canAdvanceTo(final MyFederate fed, final LogicalTime nextTime) {
        if (!fed.isTimeConstrainedEnabled()) {
            return true;
        }
        if (fed.getCurrentLogicalTime().compareTo(nextTime) <= 0) {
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
                    fed.processMsg(msg, true, false);
                    msg.cleanup(fed);
                    // A yield after any message returns before the grant, so this call leaves the
                    // time ungranted.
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
                final LogicalTime physicalTime = fed.getFederateTime();
                LogicalTime physicalNow = physicalTime;
                try {
                    physicalNow = physicalTime.add(intervalToTravel);
                } catch (final IllegalTimeArithmetic e) {
                    e.printStackTrace();
                } catch (final InvalidLogicalTimeInterval e) {
                    e.printStackTrace();
                }
                // When the federate time plus the old lookahead is already before currentTime, the
                // requested lookahead applies at once. intervalToTravel is set to match because
                // it, not the stored lookahead, is added below.
                if (physicalNow.compareTo(currentTime) < 0) {
                    intervalToTravel = lookahead;
                    fed.setLookaheadValue(lookahead);
                } else {
                    try {
                        // Otherwise the lookahead shrinks only to the gap beyond currentTime,
                        // never below the request. Federate time 8, lookahead 4, requested 1 and
                        // current 10 give 2, so the time plus lookahead stays 12.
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
            // The flag is only cleared when the time moves; a zero lookahead does not set it, so a
            // repeat grant at the same time keeps its earlier value.
            if (!currentTime.equals(fed.getFederateTime())) {
                fed.setTimeAdvanceExclusive(false);
            }
            try {
                // This adds intervalToTravel, which matches the stored lookahead. When 5+4 is before a
                // current time of 10, the lookahead becomes 1 and this is 11.
                LogicalTime timeToTravelTo = currentTime.add(intervalToTravel);
                if (fed.isTimeAdvanceExclusive()) {
                    timeToTravelTo = timeToTravelTo.add(fed.getEpsilon());
                }
                // The last granted time is currentTime itself, without the epsilon the plain
                // request adds, and setFederateTime receives it with the latest time.
                fed.setLastGrantedTime(currentTime);
                fed.setLatestTime(timeToTravelTo);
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
        return "Time Advance Request Available";
    }


}
