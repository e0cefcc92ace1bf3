/*
 * Time-advancing state, a lazily created singleton, that rejects new time requests and enabling
 * calls with InTimeAdvancingState while an advance is pending. Each process pass dispatches queued
 * messages, then calls the advance of the strategy on the time core, which TimeStateIdle installs
 * when it moves here. handleMessage passes messages to the same strategy. The only way out is the
 * Granting transition back to TimeStateIdle. Disabling regulation or constraint is still allowed
 * and happens in place.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;

class TimeStateTimeAdvancing extends TimeState {

    /**
     * The instance is created by JVM class initialisation the first time getInstance runs, which
     * happens once even when several threads call it.
     */
    private static class InstanceHolder {
        private static final TimeStateTimeAdvancing instance = new TimeStateTimeAdvancing();
    }

    static TimeStateTimeAdvancing getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    int getStateCode() {
        return 1;
    }

    @Override
    void process(MyFederate f) throws SaveInProgress, RestoreInProgress {
        // Message draining matches TimeStateIdle.process, except that with asynchronous delivery
        // the queue is drained without checking its size first.
        if (!f.isAsynchronousDeliveryEnabled()) {
            while (true) {
                Msg msg = f.nextMessage();
                if (msg == null) break;
                f.processMsg(msg, false, false);
                // Returning here also skips the strategy's advance for this pass.
                if (f.shouldYield()) {
                    return;
                }
            }
            Msg msg;
            while ((msg = f.pollMsg(f.getFederateTime())) != null) {
                f.processMsg(msg, false, false);
                if (f.shouldYield()) {
                    return;
                }
            }
        } else {
            while (true) {
                Msg msg = f.nextMessage();
                if (msg == null) break;
                f.processMsg(msg, false, false);
                if (f.shouldYield()) {
                    return;
                }
            }
        }

        // During a restore or a pause, messages are still dispatched but the strategy does not advance time.
        if (f.isRestoreInProgress() || f.getTimeCore().isPaused()) {
            return;
        }

        f.getTimeCore().timeAdvanceStrategy.advance(f);
    }

    @Override
    void enableTimeRegulation(LogicalTimeInterval lookahead, MyFederate f) throws InTimeAdvancingState {
        // Regulation cannot be enabled while an advance is pending.
        throw new InTimeAdvancingState("InTimeAdvancingState (909128001)");
    }

    @Override
    void disableTimeRegulation(MyFederate f) throws TimeRegulationIsNotEnabled, RTIinternalError {
        // Same reset as in TimeStateIdle: both lookahead values are zeroed and the current
        // federate time is republished as a non-causal grant, while the state stays Advancing.
        f.setTimeRegulating(false);
        f.setLookaheadValue(f.getTimeFactory().makeZero());
        f.setRequestedLookahead(f.getTimeFactory().makeZero());
        f.getFederateState().disableTimeRegulation();

        try {
            LogicalTime grantedTime = f.getFederateTime();
            f.setFederateTime(f.getFederateTime(),
                    f.getLookahead(),
                    f.getLastGrantedTime(),
                    grantedTime,
                    false,
                    false);
        } catch (Exception e) {
            throw new RTIinternalError("Updating federate time after disabling time regulation failed", e);
        }
    }

    @Override
    void enableTimeConstrained(MyFederate f) throws InTimeAdvancingState {
        throw new InTimeAdvancingState("InTimeAdvancingState (909128002)");
    }

    @Override
    void disableTimeConstrained(MyFederate f) throws TimeConstrainedIsNotEnabled, RTIinternalError {
        // The pending advance continues after constraint is disabled.
        f.setConstrained(false);
        f.getFederateState().disableTimeConstrained();
    }

    @Override
    void requestTimeAdvance(LogicalTime time, MyFederate f) throws InTimeAdvancingState {
        // Only one advance request may be pending; the other request, query and flush methods
        // below throw the same way.
        throw new InTimeAdvancingState("Time Advance Already InProgress (909128003)");
    }

    @Override
    void requestNextMessage(LogicalTime fedTime, MyFederate f) throws InTimeAdvancingState {
        throw new InTimeAdvancingState("Time Advance Already InProgress (909128004)");
    }

    @Override
    void queryTimeAdvance(LogicalTime time, MyFederate f) throws InTimeAdvancingState {
        throw new InTimeAdvancingState("Time Advance Already InProgress (909128005)");
    }

    @Override
    void queryNextMessage(LogicalTime time, MyFederate f) throws InTimeAdvancingState {
        throw new InTimeAdvancingState("Time Advance Already InProgress (909128006)");
    }

    @Override
    void requestFlush(LogicalTime time, MyFederate f) throws InTimeAdvancingState {
        throw new InTimeAdvancingState("Time Advance Already InProgress (909128007)");
    }

    @Override
    void setPendingTime(LogicalTime time, MyFederate f) throws NoRequestToEnableTimeRegulationWasPending {
        throw new NoRequestToEnableTimeRegulationWasPending("Enable Time Regulation Was NotPending (909128008)");
    }

    @Override
    void handleMessage(MyFederate f, Msg msg) {
        // Each message is passed to the strategy currently installed on the time core.
        f.getTimeCore().timeAdvanceStrategy.handleMessage(f, msg);
    }

    @Override
    public TimeState nextState(TimeTransition transition) {
        switch (transition) {
            case EnablingConstrained:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
            case EnabledConstrained:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
            case EnablingRegulating:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
            case EnabledRegulating:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
            case Advancing:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
            case Granting:
                return TimeStateIdle.getInstance();
        }
        throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
    }

    @Override
    public String toString() {
        return "Advancing ";
    }
}
