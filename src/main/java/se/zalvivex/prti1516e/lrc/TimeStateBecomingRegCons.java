/*
 * Handles the state in which enabling regulation and enabling constrained mode are both pending.
 * process drains untimed messages and delivers time-stamped messages that fall before the pending
 * enable time. It then finishes exactly one of the two requests and moves to the state still
 * waiting on the other. If no regulation time has arrived, constrained mode is enabled at once and
 * the federate moves to becoming-regulating. If a regulation time has arrived, regulation is
 * enabled and the federate moves to becoming-constrained, unless the federate is already
 * constrained and the pending time lies beyond GALT. Every external request is refused with an
 * exception.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import se.zalvivex.prti1516e.callbacks.TimeConstrainedEnabledCall;
import se.zalvivex.prti1516e.callbacks.TimeRegulationEnabledCall;

class TimeStateBecomingRegCons extends TimeState {
    private static final long serialVersionUID = -8844189142632335399L;

    private static class InstanceHolder {
        /**
         * The holder class is initialized only on the first getInstance call, and class loading
         * makes that creation happen once.
         */
        private static final TimeStateBecomingRegCons INSTANCE = new TimeStateBecomingRegCons();
    }

    static TimeStateBecomingRegCons getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    int getStateCode() {
        // Returns the same code, 0, as the other two pending states.
        return 0;
    }

    @Override
    void process(MyFederate req) throws SaveInProgress, RestoreInProgress {
        // Drains the queue returned by nextMessage. On a yield request the method returns, and a
        // later call to process picks up the rest.
        while (true) {
            Msg m = req.nextMessage();
            if (m == null) {
                break;
            }
            req.processMsg(m, false, false);

            if (req.shouldYield()) {
                return; // should leave immediately!!!
            }
        }

        // During a restore, delivery and completion wait for a later call.
        if (req.isRestoreInProgress()) {
            return;
        }

        // Deliver time-stamped messages that lie before the pending time.
        while (true) {
            // The bound here is only the pending time, not GALT. For example, with pending time 10
            // a message at 9 is processed and one at 10 is put back.
            Msg m = req.pollMsgIfRunning(req.getTimeCore().getPendingEnableTime());
            if (m == null) {
                break;
            }

            if (m._theTime != null && m._theTime.compareTo(req.getTimeCore().getPendingEnableTime()) >= 0) {
                req.enqueueMsg(m);
                break;
            } else {
                req.processMsg(m, false, false);
            }

            // This is reached only for processed messages; a requeued message has already ended
            // the loop.
            m.cleanup(req);
            if (req.shouldYield()) {
                return; // should leave immediately!!!
            }
        }

        if (req.getTimeCore().regulationTimeReceived) {

            // Example: already constrained, with pending time 10 and GALT 8, takes this branch.
            // The regulation flag stays set, so the process method of TimeStateBecomingReg can
            // finish regulation once GALT reaches 10.
            if (req.isTimeConstrainedEnabled() && req.getTimeCore().getPendingEnableTime().compareTo(req.getGalt()) > 0) {
                // EnabledConstrained
                req.setLogicalTime(req.getTimeCore().getPendingEnableTime());
                req.setConstrained(true);

                try {
                    req.getFederateState().enableTimeConstrained();
                } catch (RTIinternalError e) {
                    e.printStackTrace();
                }

                req.enqueueRequest(new TimeConstrainedEnabledCall(req.getFederateTime()));
                applyTimeTransition(req, TimeTransition.EnabledConstrained);
            } else {
                // Clearing the flag keeps the received time from being applied again later.
                req.getTimeCore().regulationTimeReceived = false;

                req.setLogicalTime(req.getTimeCore().getPendingEnableTime());
                req.setLookaheadValue(req.getRequestedLookahead());

                req.getTimeCore().lookaheadReductionPending = false;
                try {
                    // The requested lookahead was just made active, so for example a pending time
                    // of 10 and a lookahead of 2 give a latest time of 12. Arithmetic errors are
                    // only printed.
                    req.setLatestTime(req.getFederateTime().add(req.getRequestedLookahead()));
                } catch (IllegalTimeArithmetic ex) {
                    ex.printStackTrace();
                } catch (InvalidLogicalTimeInterval ex) {
                    ex.printStackTrace();
                }

                req.setTimeRegulating(true);

                // EnabledRegulating leads to TimeStateBecomingCons, which waits until the pending
                // time is no later than GALT before enabling constrained mode.
                applyTimeTransition(req, TimeTransition.EnabledRegulating);
                req.enqueueRequest(new TimeRegulationEnabledCall(req.getTimeCore().getPendingEnableTime()));
            }
        } else {

            // Without a regulation time, constrained mode is enabled at the pending time with no
            // GALT check. The move to TimeStateBecomingReg then waits for setPendingTime.
            req.setLogicalTime(req.getTimeCore().getPendingEnableTime());
            req.setConstrained(true);

            try {
                req.getFederateState().enableTimeConstrained();
            } catch (RTIinternalError e) {
                e.printStackTrace();
            }

            req.enqueueRequest(new TimeConstrainedEnabledCall(req.getFederateTime()));
            applyTimeTransition(req, TimeTransition.EnabledConstrained);
        }
    }

    @Override
    void enableTimeRegulation(LogicalTimeInterval in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909126001)");
    }

    @Override
    void disableTimeRegulation(MyFederate req)
            throws TimeRegulationIsNotEnabled {
        throw new TimeRegulationIsNotEnabled("Time Regulation Was Not Enabled (909126002)");
    }

    @Override
    void enableTimeConstrained(MyFederate req)
            throws RequestForTimeConstrainedPending {
        // A constrained request is already pending in this state.
        throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909126003)");
    }

    @Override
    void disableTimeConstrained(MyFederate req)
            throws TimeConstrainedIsNotEnabled {
        // Constrained mode is not enabled yet, so disabling it is refused; TimeStateBecomingReg
        // accepts this call instead.
        throw new TimeConstrainedIsNotEnabled("Time Constrained Was Not Enabled (909126004)");
    }

    @Override
    void requestTimeAdvance(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        // Every time-advance, query and flush request is refused with the regulation-pending
        // exception, even though a constrained request is pending too.
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909126005)");
    }

    @Override
    void requestNextMessage(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909126006)");
    }

    @Override
    void queryTimeAdvance(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909126007)");
    }

    @Override
    void queryNextMessage(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909126008)");
    }

    @Override
    void requestFlush(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909126009)");
    }

    @Override
    void setPendingTime(LogicalTime in, MyFederate req)
            throws InvalidLogicalTime, NoRequestToEnableTimeRegulationWasPending,
            FederateInternalError {
        // process decides which request to finish from this flag.
        req.getTimeCore().setPendingEnableTime(in);
        req.getTimeCore().regulationTimeReceived = true;
    }

    @Override
    void handleMessage(MyFederate req, Msg msg) {
        // Ignore message.
    }

    @Override
    public TimeState nextState(TimeTransition trans) {
        // rejectTransition always throws, so none of the marked fall-throughs is ever reached.
        // Only EnabledConstrained (to becoming-regulating) and EnabledRegulating (to
        // becoming-constrained) succeed.
        switch (trans) {
            case EnablingConstrained:
                rejectTransition(trans);
                //fall through
            case EnabledConstrained:
                return TimeStateBecomingReg.getInstance();
            case EnablingRegulating:
                rejectTransition(trans);
                //fall through
            case EnabledRegulating:
                return TimeStateBecomingCons.getInstance();
            case Advancing:
                rejectTransition(trans);
                //fall through
            case Granting:
                rejectTransition(trans);
                //fall through
            default:
                return rejectTransition(trans);
        }
    }

    /**
     * Declared to return TimeState so that the default case can be written as a return, but it
     * never returns normally.
     */
    private TimeState rejectTransition(TimeTransition trans) {
        throw new IllegalStateException("State '" + this + "' cannot accept transition " + trans);
    }

    @Override
    public String toString() {
        // This text appears in the IllegalStateException messages of nextState.
        return "Becoming regulating and constrained";
    }

}
