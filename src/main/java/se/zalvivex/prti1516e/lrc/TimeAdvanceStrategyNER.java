package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.util.LogicalTimes;

class TimeAdvanceStrategyNER extends TimeAdvanceStrategy {

    private static final long serialVersionUID = 4606619673179479398L;

    /**
     * The instance is created on the first getInstance call. Class initialization makes the
     * creation happen once, even under concurrent calls.
     */
    private static class Holder {
        /**
         * This unique instance could be created by enum but since we want it to be lazy
         * initialized
         */
        private static final TimeAdvanceStrategyNER INSTANCE = new TimeAdvanceStrategyNER();
    }

    /**
     * Returns an unique instance of the strategy object.
     *
     * @return an unique instance.
     */
    static TimeAdvanceStrategyNER getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public String toString() {
        return "Next Event Request";
    }

    /**
     * Advancing is allowed when not time constrained, when the requested time is strictly before
     * grantTime, or when grantTime is final. Equal, non-final times block the advance.
     */
    boolean canAdvance(final MyFederate federate, final LogicalTime grantTime) {
        if (!federate.isTimeConstrainedEnabled()) {
            return true;
        }
        final LogicalTime currentTime = federate.getCurrentLogicalTime();
        if (currentTime.compareTo(grantTime) < 0) {
            return true; // OK, no time stamp order is violated
        }
        if (grantTime.isFinal()) {
            return true;
        }
        return false;
    }

    @Override
    void advance(final MyFederate federate) throws SaveInProgress, RestoreInProgress {
        if (federate.isSaveInProgress()) {
            return;
        }

        final LogicalTime grantTime = federate.getGalt();
        /*
         * First we deliver the messages with time stamp less than grantTime or the
         * federate time.
         */
        if (federate.isTimeConstrainedEnabled()) {
            final LogicalTime currentTime = federate.getCurrentLogicalTime();
            // Delivers messages up to the earlier of federate time and GALT. Example: federate
            // time 10 and GALT 8 give floor 8.
            final LogicalTime floor = LogicalTimes.min(currentTime, grantTime);
            Msg msg;

            // Drains every eligible message, cleaning each up after it is processed.
            while ((msg = federate.pollMsg(floor)) != null) {
                // We have a message to deliver to the federate.
                federate.processMsg(msg, true, false);
                msg.cleanup(federate);
            }
        }

        // See if we can now advance
        if (canAdvance(federate, grantTime)) {
            LogicalTime nextTime;
            {
                final LogicalTime currentTime = federate.getCurrentLogicalTime();

                /*
                 * If the time advance request is shorter than the lookahead, the step is
                 * widened to reach at least the federate time plus the lookahead.
                 */
                LogicalTimeInterval stepInterval = federate.getTimeAdvanceRequest();
                LogicalTimeInterval lookahead = federate.getLookahead();
                // Example: request 2, lookahead 5, federate time 10. Next event time is 15, its
                // distance from 10 is 5, so the step becomes 5. If next event time falls before
                // current time, the request is kept.
                if (stepInterval.compareTo(lookahead) < 0) {
                    LogicalTime nextEventTime = federate.getFederateTime();

                    try {
                        nextEventTime = nextEventTime.add(lookahead);
                    } catch (IllegalTimeArithmetic hltmae) {
                        hltmae.printStackTrace();
                    } catch (InvalidLogicalTimeInterval itie) {
                        itie.printStackTrace();
                    }

                    if (nextEventTime.compareTo(currentTime) < 0) {
                        federate.setTimeAdvanceRequest(stepInterval);
                    } else {
                        try {
                            // Only the local copy is widened. The federate's lookahead is
                            // unchanged, and the widened value is used only for setStepInterval.
                            lookahead = nextEventTime.distance(currentTime);
                        } catch (InvalidLogicalTime iltae) {
                            iltae.printStackTrace();
                        }

                        if (lookahead.compareTo(stepInterval) < 0) {
                            lookahead = stepInterval;
                        }
                        federate.setTimeAdvanceRequest(lookahead);
                    }
                }
                // See if we can advance to the requested time.
                nextTime = currentTime;
                // nextTime is still current time here, so this compares the copy with live
                // federate time.
                if (!nextTime.equals(federate.getFederateTime())) {
                    federate.setTimeAdvanceExclusive(false);
                }

                // A zero lookahead always sets the grant flag, even after it was just cleared.
                if (federate.getLookahead().isZero()) {
                    federate.setTimeAdvanceExclusive(true);
                }
                try {
                    // Uses the federate's own lookahead, not the widened local value.
                    nextTime = currentTime.add(federate.getLookahead());
                    if (federate.isTimeRegulationEnabled()) {
                        nextTime = nextTime.add(federate.getEpsilon());
                    }

                    // Previous time is current time plus epsilon.
                    federate.setLastGrantedTime(currentTime.add(federate.getEpsilon()));
                    federate.setCurrentLogicalTime(nextTime);
                    federate.setFederateTime(currentTime,
                            federate.getLookahead(), federate.getLastGrantedTime(), nextTime, false,
                            !federate.isTimeRegulationEnabled());

                } catch (IllegalTimeArithmetic hltmae) {
                    hltmae.printStackTrace();
                } catch (RTIinternalError rtiinternalError) {
                    rtiinternalError.printStackTrace();
                } catch (InvalidLogicalTimeInterval itie) {
                    itie.printStackTrace();
                }
                federate.setTimeAndState(currentTime);
            }
        } // End canAdvance
    }

    /**
     * Handles a newly enqueued TSO message.
     *
     * @param msg the TSO message enqueued.
     */
    @Override
    void handleMessage(final MyFederate federate, final Msg msg) {
        // Acts only when time constrained and the message is strictly earlier than federate time.
        if (federate.isTimeConstrainedEnabled() && msg._theTime.compareTo(federate.getCurrentLogicalTime()) < 0) {
            federate.setCurrentLogicalTime(msg._theTime);
            try {
                final LogicalTime currentTime = msg._theTime;
                // timePlus is true if the logical time interval is nonzero.
                boolean timePlus = true;
                final LogicalTimeInterval stepInterval = TimeStateIdle.computeGrantInterval(federate, currentTime);
                // The next event time is the message time plus the step interval from the idle
                // state.
                LogicalTime nextEventTime = currentTime.add(stepInterval);

                // Landing exactly on federate time while regulating, or a zero step, adds epsilon
                // and sets timePlus to false. Example: message time 8, step 2, federate time 10
                // gives 10 plus epsilon.
                if (nextEventTime.equals(federate.getFederateTime()) && federate.isTimeRegulationEnabled()) {
                    nextEventTime = nextEventTime.add(federate.getEpsilon());
                    timePlus = false;
                } else {
                    if (stepInterval.isZero()) {
                        nextEventTime = nextEventTime.add(federate.getEpsilon());
                        timePlus = false;
                    }
                }
                federate.setFederateTime(federate.getFederateTime(),
                        federate.getLookahead(), federate.getLastGrantedTime(), nextEventTime, true, timePlus);
            } catch (InvalidLogicalTime iltae) {
                iltae.printStackTrace();
            } catch (InvalidLogicalTimeInterval itie) {
                itie.printStackTrace();
            } catch (IllegalTimeArithmetic hltae) {
                hltae.printStackTrace();
            } catch (RTIinternalError rtie) {
                DebugLog.logError("Internal error in newTSOmessage");
            }
        } // End federate.isTimeConstrainedEnabled
    }

}
