/*
 * Models a federate's time-management mode as a set of state objects: each concrete state decides
 * how time requests, regulation and constraint changes, pending-time notices and queued messages
 * are handled while the federate is in that state. The federate holds the current state and
 * forwards each call to it. nextState maps a TimeTransition to the successor state, and
 * applyTimeTransition asks the current state for that successor and passes both to the federate's
 * changeTimeState. States are Serializable, so they can be stored together with the federate.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;

import java.io.Serializable;

abstract class TimeState implements Serializable {
    /**
     * Called to deliver queued messages and, once the state's own condition holds, to finish a
     * pending mode change and move to the next state.
     */
    abstract void process(MyFederate requestor) throws SaveInProgress, RestoreInProgress;

    abstract void enableTimeRegulation(LogicalTimeInterval in, MyFederate req)
            throws RequestForTimeRegulationPending, InTimeAdvancingState,
                   RTIinternalError;

    abstract void disableTimeRegulation(MyFederate req)
            throws TimeRegulationIsNotEnabled, RTIinternalError;

    abstract void enableTimeConstrained(MyFederate req)
            throws TimeConstrainedAlreadyEnabled, RequestForTimeConstrainedPending,
                   InTimeAdvancingState, RTIinternalError;

    abstract void disableTimeConstrained(MyFederate req)
            throws TimeConstrainedIsNotEnabled, RTIinternalError;

    abstract int getStateCode();

    abstract void requestTimeAdvance(LogicalTime in, MyFederate req)
            throws InTimeAdvancingState, RequestForTimeRegulationPending,
                   RequestForTimeConstrainedPending, RTIinternalError;

    abstract void requestNextMessage(LogicalTime in, MyFederate req)
            throws InTimeAdvancingState, RequestForTimeRegulationPending,
                   RequestForTimeConstrainedPending, RTIinternalError;

    abstract void queryTimeAdvance(LogicalTime in, MyFederate req)
            throws InTimeAdvancingState, RequestForTimeRegulationPending,
                   RequestForTimeConstrainedPending, RTIinternalError;

    abstract void queryNextMessage(LogicalTime in, MyFederate req)
            throws InTimeAdvancingState, RequestForTimeRegulationPending,
                   RequestForTimeConstrainedPending, RTIinternalError;

    abstract void requestFlush(LogicalTime in, MyFederate req)
            throws InTimeAdvancingState, RequestForTimeRegulationPending,
                   RequestForTimeConstrainedPending, RTIinternalError;

    /**
     * Receives the time at which a pending request to enable regulation takes effect; a state with
     * no such request pending rejects the call.
     */
    abstract void setPendingTime(LogicalTime in, MyFederate req)
            throws InvalidLogicalTime, NoRequestToEnableTimeRegulationWasPending,
                   FederateInternalError;

    abstract void handleMessage(MyFederate req, Msg msg);

    /**
     * Returns the successor for a transition, or throws IllegalStateException when this state
     * cannot take it; it does not change the federate itself.
     */
    public abstract TimeState nextState(TimeTransition trans);

    /**
     * Moves the federate from its current state to the one that state names for the transition.
     */
    static void applyTimeTransition(MyFederate federate, TimeTransition trans) {
        TimeState current = federate.getTimeState();
        // The current state is read from the federate rather than passed in by the caller. If
        // nextState throws, changeTimeState is never reached and the federate keeps its state.
        federate.changeTimeState(current, current.nextState(trans));
    }

}
