/*
 * Performs a flush-queue advance. Every queued message is delivered first, whatever its time
 * stamp. The federate's times are then moved from the next event time by a clamped step, and
 * epsilon is added when the federate is time regulating. All state is read from and written back
 * to the federate passed in. handleMessage does nothing for this strategy.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

class TimeAdvanceStrategyFQR extends TimeAdvanceStrategy {

    private static final long serialVersionUID = -3405224762952456702L;
    private LogicalTime _tGrant;

    @Override
    public String toString() {
        return "Flush Queue request";
    }

    @Override
    void handleMessage(final MyFederate federate, final Msg msg) {

    }

    @Override
    void advance(final MyFederate federate) throws SaveInProgress, RestoreInProgress {
        // During a save, advance returns at once and leaves the queue and all times unchanged.
        if (federate.isSaveInProgress()) {
            return;
        } else {
            // Floor is read before the queue is drained, and every later computation measures from
            // it.
            LogicalTime floor = federate.getNextEventTime();
            for (Msg msg : federate.drainQueue()) {
                federate.processMsg(msg, true, true);
            }

            // The step added to floor is the federate's clamp of the interval for this floor.
            final LogicalTimeInterval currentAdvanceReq = federate.clampInterval(floor);
            LogicalTime nextTime;
            try {
                nextTime = floor.add(currentAdvanceReq);
                if (federate.isTimeRegulationEnabled()) {
                    // Example: with floor 10, step 5 and epsilon 1, nextTime is 16 when regulating
                    // and 15 otherwise.
                    nextTime = nextTime.add(federate.getEpsilon());
                }

                federate.setLastGrantedTime(floor);
                federate.setCurrentLogicalTime(nextTime);
                // The last flag is true only when time regulation is off.
                federate.setFederateTime(federate.getFederateTime(),
                        federate.getLookahead(), federate.getLastGrantedTime(), nextTime, false, !federate.isTimeRegulationEnabled());
            } catch (IllegalTimeArithmetic hltmae) {
                hltmae.printStackTrace();
            } catch (RTIinternalError rtiinternalError) {
                rtiinternalError.printStackTrace();
            } catch (InvalidLogicalTimeInterval itie) {
                itie.printStackTrace();
            }

            /*
             * Deliver a message with time stamp up to floor, if any.
             */
            Msg msg = federate.pollMsgIfRunning(floor);
            // At most one more message is delivered here, and only if it is stamped no later than
            // floor.
            if (msg != null) {
                // We have a message to deliver to the federate.
                federate.processMsg(msg, true, false);
                msg.cleanup(federate);
            }

            // Exclusive advance is cleared when floor differs from the federate time.
            if (!floor.equals(federate.getFederateTime())) {
                federate.setTimeAdvanceExclusive(false);
            }

            // nextTime is recomputed from the same floor and step, but this call records floor as
            // the federate time.
            try {
                nextTime = floor.add(currentAdvanceReq);
                if (federate.isTimeRegulationEnabled()) {
                    nextTime = nextTime.add(federate.getEpsilon());
                }
                federate.setFederateTime(floor, federate.getLookahead(), federate.getLastGrantedTime(), nextTime, false, !federate.isTimeRegulationEnabled());
            } catch (IllegalTimeArithmetic hltmae) {
                hltmae.printStackTrace();
            } catch (RTIinternalError rtiinternalError) {
                rtiinternalError.printStackTrace();
            } catch (InvalidLogicalTimeInterval itie) {
                itie.printStackTrace();
            }
            // Floor is passed to setTimeAndState even if the time arithmetic above failed.
            federate.setTimeAndState(floor);
        }
    }

}
