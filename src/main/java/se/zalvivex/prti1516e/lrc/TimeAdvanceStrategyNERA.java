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

class TimeAdvanceStrategyNERA extends TimeAdvanceStrategy {

    private static final long serialVersionUID = 729362544762415231L;

    /**
     * The instance is created on the first getInstance call. Class initialization makes the
     * creation happen once.
     */
    private static class Holder {
        /**
         * This unique instance could be created by enum but since we want it to be lazy
         * initialized
         */
        private static final TimeAdvanceStrategyNERA INSTANCE = new TimeAdvanceStrategyNERA();
    }

    /**
     * Returns an unique instance of the strategy object.
     *
     * @return an unique instance.
     */
    static TimeAdvanceStrategyNERA getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public String toString() {
        return "Next Event Request Available";
    }

    /**
     * Differs from NER: equal times are allowed (<=), and a final time does not count.
     */
    boolean canAdvance(final MyFederate federate, final LogicalTime galt) {
        if (!federate.isTimeConstrainedEnabled()) {
            return true;
        }

        final LogicalTime ft = federate.getCurrentLogicalTime();

        if (ft.compareTo(galt) <= 0) {
            return true; // OK, no time stamp order is violated
        }
        return false;
    }

    @Override
    void advance(final MyFederate federate) throws SaveInProgress, RestoreInProgress {
        if (federate.isSaveInProgress()) {
            return;
        }

        final LogicalTime galt = federate.getGalt();
        Msg msg;
        /*
         * First we deliver the messages with time stamp less than grantTime or the
         * federate time.
         */
        if (federate.isTimeConstrainedEnabled()) {
            final LogicalTime ft = federate.getCurrentLogicalTime();
            // Delivers messages up to the earlier of federate time and GALT.
            final LogicalTime tsoT = LogicalTimes.min(ft, galt);

            while ((msg = federate.pollMsg(tsoT)) != null) {
                // We have a message to deliver to the federate.
                federate.processMsg(msg, true, false);
                msg.cleanup(federate);
            }
        }

        /*
         * See if we can now advance
         */
        if (canAdvance(federate, galt)) {
            LogicalTime grantTime;
            {
                final LogicalTime ft;
                ft = federate.getCurrentLogicalTime();

                /*
                 * If the time advance request is shorter than the lookahead, the step is
                 * widened to reach at least the federate time plus the lookahead.
                 */
                LogicalTimeInterval stepInterval = federate.getTimeAdvanceRequest();
                LogicalTimeInterval lookahead = federate.getLookahead();
                // Example: ft 10, lookahead 5, request 2. The distance from 15 to 10 is 5, so the
                // step is 5. A request of 7 or more skips this block.
                if (stepInterval.compareTo(lookahead) < 0) {
                    LogicalTime nextEventTime = federate.getFederateTime();

                    try {
                        nextEventTime = nextEventTime.add(lookahead);
                    } catch (IllegalTimeArithmetic hltmae) {
                        hltmae.printStackTrace();
                    } catch (InvalidLogicalTimeInterval itie) {
                        itie.printStackTrace();
                    }

                    if (nextEventTime.compareTo(ft) < 0) {
                        federate.setTimeAdvanceRequest(stepInterval);
                    } else {
                        try {
                            lookahead = nextEventTime.distance(ft);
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
                grantTime = ft;

                // No zero-lookahead check follows here, so the grant flag is only ever cleared in
                // this path.
                if (!grantTime.equals(federate.getFederateTime())) {
                    federate.setTimeAdvanceExclusive(false);
                }

                try {
                    // Unlike NER, this uses the local lookahead. Example: ft 10 and lookahead 5
                    // give 15, plus epsilon when regulating.
                    grantTime = ft.add(lookahead);
                    if (federate.isTimeRegulationEnabled()) {
                        grantTime = grantTime.add(federate.getEpsilon());
                    }

                    // Previous time is ft itself, with no epsilon added.
                    federate.setLastGrantedTime(ft);
                    federate.setCurrentLogicalTime(grantTime);
                    federate.setFederateTime(ft,
                            federate.getLookahead(), federate.getLastGrantedTime(), grantTime, false,
                            !federate.isTimeRegulationEnabled());

                } catch (IllegalTimeArithmetic hltmae) {
                    hltmae.printStackTrace();
                } catch (RTIinternalError rtiinternalError) {
                    rtiinternalError.printStackTrace();
                } catch (InvalidLogicalTimeInterval itie) {
                    itie.printStackTrace();
                }
                federate.setTimeAndState(ft);
            }
        } // end CanAdvance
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
                LogicalTime federateT = msg._theTime;
                // timePlus is true if the logical time interval is nonzero.
                boolean timePlus = true;
                final LogicalTimeInterval stepInterval = TimeStateIdle.computeGrantInterval(federate, federateT);
                federateT = federateT.add(stepInterval);

                // Only landing exactly on federate time while regulating adds epsilon. A zero step
                // leaves the time as is and timePlus true.
                if (federateT.equals(federate.getFederateTime()) && federate.isTimeRegulationEnabled()) {
                    federateT = federateT.add(federate.getEpsilon());
                    timePlus = false;
                } else {
                    if (stepInterval.isZero()) {
                        // A zero step interval needs no adjustment here.
                    }
                }
                federate.setFederateTime(federate.getFederateTime(),
                        federate.getLookahead(), federate.getLastGrantedTime(), federateT, true, timePlus);
            } catch (InvalidLogicalTime iltae) {
                iltae.printStackTrace();
            } catch (InvalidLogicalTimeInterval itie) {
                itie.printStackTrace();
            } catch (IllegalTimeArithmetic hltae) {
                hltae.printStackTrace();
            } catch (RTIinternalError rtie) {
                DebugLog.logError("Internal error in TSOmessageReceived[NERA]");
            }
        } // End federate.isTimeConstrainedEnabled
    }

}
