/*
 * Handles the state in which enabling time regulation is pending. setPendingTime records the time
 * supplied for regulation and raises regulationTimeReceived. process drains untimed messages,
 * delivers time-stamped messages up to GALT, and then completes regulation once that flag is set.
 * When the federate is constrained, regulation also waits until the pending time is no later than
 * GALT. Completion sets the logical time, makes the requested lookahead active, computes the
 * latest time, marks the federate regulating, moves to idle and queues a
 * TimeRegulationEnabledCall. A constrained request made in the meantime moves the federate to the
 * combined pending state. A single shared instance serves every federate.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import se.zalvivex.prti1516e.callbacks.TimeRegulationEnabledCall;

class TimeStateBecomingReg extends TimeState {
    private static final long serialVersionUID = -8317352690786007423L;

    private static class InstanceHolder {

        private static final TimeStateBecomingReg INSTANCE = new TimeStateBecomingReg();

    }

    static TimeStateBecomingReg getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    int getStateCode() {
        return 0;
    }

    @Override
    void process(MyFederate req) throws SaveInProgress, RestoreInProgress {
        // The two branches differ in how time-stamped messages are delivered. Only the constrained
        // branch returns early during a restore.
        if (req.isTimeConstrainedEnabled()) { // TAR

            Msg m;
            while ((m = req.nextMessage()) != null) {
                req.processMsg(m, false, false);

                if (req.shouldYield()) {
                    return; // should leave immediately!!!
                }
            }

            if (req.isRestoreInProgress()) {
                return;
            }

            LogicalTime curTime = req.getGalt();

            while (true) {
                // The constrained branch uses pollMsg rather than pollMsgIfRunning, passes true as
                // the second flag to processMsg, and does not put back messages at or past the
                // bound.
                Msg m2 = req.pollMsg(curTime);
                if (m2 == null) {
                    break;
                }

                req.processMsg(m2, true, false);

                m2.cleanup(req);


                if (req.shouldYield()) {
                    return; // should leave immediately!!!
                }
            }
        } else {

            Msg m;
            while ((m = req.nextMessage()) != null) {
                req.processMsg(m, false, false);

                if (req.shouldYield()) {
                    return; // should leave immediately!!!
                }
            }




            while (true) {
                // GALT is read again on each pass, so a value that moves while messages are
                // processed widens the bound at once.
                Msg m2 = req.pollMsgIfRunning(req.getGalt());

                if (m2 == null) {
                    break;
                }

                req.processMsg(m2, false, false);

                m2.cleanup(req);

                if (req.shouldYield()) {
                    return; // should leave immediately!!!
                }
            }
        }

        // Example: when constrained, with pending time 10 and GALT 8, this call waits and a later
        // one completes. When not constrained, GALT plays no part.
        if (req.getTimeCore().regulationTimeReceived
                && (!req.isTimeConstrainedEnabled() || req.getTimeCore().getPendingEnableTime().compareTo(req.getGalt()) <= 0)) {
            // EnabledRegulating
            req.getTimeCore().regulationTimeReceived = false;

            req.setLogicalTime(req.getTimeCore().getPendingEnableTime());

            req.setLookaheadValue(req.getRequestedLookahead());

            req.getTimeCore().lookaheadReductionPending = false;
            try {
                // The latest time is the federate time plus the lookahead just activated; for
                // example 10 + 2 gives 12. On an arithmetic error the exception is only printed,
                // the latest time is left as it was, and enabling continues.
                req.setLatestTime(req.getFederateTime().add(req.getLookahead()));
            } catch (IllegalTimeArithmetic ex) {
                ex.printStackTrace();
            } catch (InvalidLogicalTimeInterval ex) {
                ex.printStackTrace();
            }

            req.setTimeRegulating(true);

            // EnabledRegulating maps to idle. The callback is queued after the state change and
            // carries the pending enable time.
            applyTimeTransition(req, TimeTransition.EnabledRegulating);
            req.enqueueRequest(new TimeRegulationEnabledCall(req.getTimeCore().getPendingEnableTime()));
        }
    }

    @Override
    void enableTimeRegulation(LogicalTimeInterval in, MyFederate req)
            throws RequestForTimeRegulationPending {
        // A regulation request is already pending in this state.
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909131001)");
    }

    @Override
    void disableTimeRegulation(MyFederate req)
            throws TimeRegulationIsNotEnabled {
        // Regulation is not enabled yet, so disabling it is refused.
        throw new TimeRegulationIsNotEnabled("Time Regulation Was Not Enabled (909131002)");
    }

    @Override
    void enableTimeConstrained(MyFederate req)
            throws TimeConstrainedAlreadyEnabled, RTIinternalError {
        // The pending enable time in the time core is the same field that setPendingTime writes.
        // Here it is set to the current federate time before moving to the combined pending state.
        req.getTimeCore().setPendingEnableTime(req.getFederateTime());
        applyTimeTransition(req, TimeTransition.EnablingConstrained);
    }

    @Override
    void disableTimeConstrained(MyFederate req)
            throws TimeConstrainedIsNotEnabled, RTIinternalError {
        // The federate stays in this state; only the constrained flag and the federate state
        // change.
        req.setConstrained(false);
        req.getFederateState().disableTimeConstrained();
    }

    @Override
    void requestTimeAdvance(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        // Every time-advance, query and flush request is refused while regulation is pending.
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909131003)");
    }

    @Override
    void requestNextMessage(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909131004)");
    }

    @Override
    void queryTimeAdvance(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909131005)");
    }

    @Override
    void queryNextMessage(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909131006)");
    }

    @Override
    void requestFlush(LogicalTime in, MyFederate req)
            throws RequestForTimeRegulationPending {
        throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909131007)");
    }

    @Override
    void setPendingTime(LogicalTime in, MyFederate req)
    {

        // Remember the time; process() completes enabling regulation.
        req.getTimeCore().setPendingEnableTime(in);
        // process reads and clears this flag when it completes regulation.
        req.getTimeCore().regulationTimeReceived = true;
    }

    @Override
    void handleMessage(MyFederate req, Msg msg) {
        // Ignore message.
    }

    @Override
    public TimeState nextState(TimeTransition trans) {
        // Only EnablingConstrained (to the combined state) and EnabledRegulating (to idle)
        // succeed; every other transition throws.
        switch (trans) {
            case EnablingConstrained:
                return TimeStateBecomingRegCons.getInstance();
            case EnabledConstrained:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + trans);
            case EnablingRegulating:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + trans);
            case EnabledRegulating:
                return TimeStateIdle.getInstance();
            default:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + trans);
        }
    }

    @Override
    public String toString() {
        return "Becoming regulating";
    }

}
