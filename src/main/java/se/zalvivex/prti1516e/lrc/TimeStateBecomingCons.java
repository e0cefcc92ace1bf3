/*
 * Handles the state in which enabling time-constrained mode is pending. process first drains
 * untimed messages, then delivers time-stamped messages that fall before both the pending enable
 * time and GALT. Once the pending time is no later than GALT, it sets the logical time, marks the
 * federate constrained, queues a TimeConstrainedEnabledCall and moves to idle. A regulation
 * request made in the meantime moves the federate to the combined
 * becoming-regulating-and-constrained state. Other time requests are refused with
 * RequestForTimeConstrainedPending. A single shared instance serves every federate.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import se.zalvivex.prti1516e.callbacks.TimeConstrainedEnabledCall;
import se.zalvivex.prti1516e.util.TimeUtils;

class TimeStateBecomingCons extends TimeState {
    private static final long serialVersionUID = 7495148980357214025L;

    /**
     * The holder class is initialized only on the first getInstance call, and class loading makes
     * that creation happen once.
     */
    private static class InstanceHolder {
        private static final TimeStateBecomingCons INSTANCE = new TimeStateBecomingCons();
    }

    static TimeStateBecomingCons getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    int getStateCode() {
        // Returns the same code, 0, as the other two pending states.
        return 0;
    }

    @Override
    void process(MyFederate req) throws SaveInProgress, RestoreInProgress {
        // Drains the queue returned by nextMessage until it is empty. On a yield request the
        // method returns, and the rest is handled by a later call to process.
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

        // During a restore, time-stamped delivery and the enable check are skipped.
        if (req.isRestoreInProgress()) {
            return;
        }

        // Deliver time-stamped messages that lie before both the pending time and GALT.
        LogicalTime curTime = TimeUtils.min(req.getTimeCore().getPendingEnableTime(), req.getGalt());
        while (true) {
            Msg m = req.pollMsgIfRunning(curTime);
            if (m == null) {
                break;
            }

            // A message at or beyond the bound is put back and ends the loop. For example, with
            // pending time 10 and GALT 8 the bound is 8: a message at 7 is processed, while one at
            // 8 is requeued. A message with no time is processed.
            if (m._theTime != null && m._theTime.compareTo(curTime) >= 0) {
                req.enqueueMsg(m);
                break;
            } else {
                req.processMsg(m, false, false);
            }

            // This is reached only for processed messages; the requeue path has already left the
            // loop.
            m.cleanup(req);
            if (req.shouldYield()) {
                return; // should leave immediately!!!
            }
        }


        // Constrained mode is enabled once the pending time is not beyond GALT.
        if (req.getTimeCore().getPendingEnableTime().compareTo(req.getGalt()) <= 0) {
            req.setLogicalTime(req.getTimeCore().getPendingEnableTime());
            req.setConstrained(true);

            try {
                // An RTIinternalError is only printed, so the callback and the state change still
                // happen.
                req.getFederateState().enableTimeConstrained();
            } catch (RTIinternalError e) {
                e.printStackTrace();
            }

            req.enqueueRequest(new TimeConstrainedEnabledCall(req.getFederateTime()));
            // EnabledConstrained maps to TimeStateIdle in nextState below.
            applyTimeTransition(req, TimeTransition.EnabledConstrained);
        }
    }

    @Override
    void enableTimeRegulation(LogicalTimeInterval in, MyFederate req)
            throws RTIinternalError {
        // The same interval becomes both the active and the requested lookahead. The state changes
        // before the federate state is told, so if that call throws, the federate is already in
        // the combined pending state.
        req.setLookaheadValue(in);
        req.setRequestedLookahead(in);
        applyTimeTransition(req, TimeTransition.EnablingRegulating);

        req.getFederateState().enableTimeRegulation(in);
    }

    @Override
    void disableTimeRegulation(MyFederate req)
            throws RTIinternalError {
        // Lookahead is reset to zero, and the federate time is re-sent with itself as the granted
        // time. The time state stays "Becoming constrained".
        req.setTimeRegulating(false);
        req.setLookaheadValue(req.getTimeFactory().makeZero());
        req.setRequestedLookahead(req.getTimeFactory().makeZero());

        req.getFederateState().disableTimeRegulation();
        LogicalTime grantedTime = req.getFederateTime();
        req.setFederateTime(req.getFederateTime(),
                req.getLookahead(), req.getCurrentLogicalTime(), grantedTime, false, false);
    }

    @Override
    void enableTimeConstrained(MyFederate req)
            throws RequestForTimeConstrainedPending {
        // A constrained request is already pending in this state.
        throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130002)");
    }

    @Override
    void disableTimeConstrained(MyFederate req)
            throws TimeConstrainedIsNotEnabled {
        // Constrained mode is not yet enabled, so there is nothing to disable.
        throw new TimeConstrainedIsNotEnabled("Time Constrained Was Not Enabled (909130003)");
    }

    @Override
    void requestTimeAdvance(LogicalTime in, MyFederate req)
            throws RequestForTimeConstrainedPending {
        // Every time-advance, query and flush request is refused until constrained mode is
        // enabled.
        throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130004)");
    }

    @Override
    void requestNextMessage(LogicalTime in, MyFederate req)
            throws RequestForTimeConstrainedPending {
        throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130005)");
    }

    @Override
    void queryTimeAdvance(LogicalTime in, MyFederate req)
            throws RequestForTimeConstrainedPending {
        throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130006)");
    }

    @Override
    void queryNextMessage(LogicalTime in, MyFederate req)
            throws RequestForTimeConstrainedPending {
        throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130007)");
    }

    @Override
    void requestFlush(LogicalTime in, MyFederate req)
            throws RequestForTimeConstrainedPending {
        throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130008)");
    }

    @Override
    void setPendingTime(LogicalTime in, MyFederate req)
            throws InvalidLogicalTime, NoRequestToEnableTimeRegulationWasPending,
                   FederateInternalError {
        // This state has no regulation request pending, so a regulation time has nothing to apply
        // to.
        throw new NoRequestToEnableTimeRegulationWasPending("Enable Time Regulation Was Not"
                + "Pending (909130009)");
    }

    @Override
    void handleMessage(MyFederate req, Msg msg) {
        // Ignore message.
    }

    @Override
    public TimeState nextState(TimeTransition trans) {
        // Only EnabledConstrained (to idle) and EnablingRegulating (to the combined pending state)
        // succeed; every other transition throws.
        switch (trans) {
            case EnablingConstrained:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + trans);
            case EnabledConstrained:
                return TimeStateIdle.getInstance();
            case EnablingRegulating:
                return TimeStateBecomingRegCons.getInstance();
            case EnabledRegulating:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + trans);
            default:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + trans);
        }
    }

    @Override
    public String toString() {
        return "Becoming constrained";
    }

}
