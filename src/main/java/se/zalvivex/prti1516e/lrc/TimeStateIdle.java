/*
 * Idle time-management state, held as one shared instance, that accepts new time requests and
 * moves the federate on through applyTimeTransition. Each of the four advance and query requests
 * gets a grant time from computeGrantInterval, records it with setLatestTime and installs a
 * strategy on the time core. When time regulation is on, it also publishes the grant through
 * setFederateTime. requestFlush does the same but never publishes. process only dispatches queued
 * messages and never advances time. Enabling regulation or constraint hands over to the Becoming
 * states, while disabling either happens in place.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

class TimeStateIdle extends TimeState {
    private static final long serialVersionUID = 6615799013438544479L;

    /**
     * The class has no instance fields, and every method works on the MyFederate passed in, which
     * lets this one eager instance serve every caller.
     */
    private static TimeStateIdle instance = new TimeStateIdle();

    static TimeStateIdle getInstance() {
        return instance;
    }

    @Override
    int getStateCode() {
        // Idle reports 0; TimeStateTimeAdvancing reports 1.
        return 0;
    }

    @Override
    void process(MyFederate f) throws SaveInProgress, RestoreInProgress {
        // Without asynchronous delivery, the queue from nextMessage is drained first, then pollMsg
        // is called with the current federate time until it returns null. Either loop returns
        // early when shouldYield is true, leaving the rest for a later call.
        if (!f.isAsynchronousDeliveryEnabled()) {
            while (true) {
                Msg msg = f.nextMessage();
                if (msg == null) break;
                f.processMsg(msg, false, false);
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
            // With asynchronous delivery, only nextMessage is drained, and only when the queue
            // size is positive; pollMsg is not used.
            if (f.getMessageQueueSize() > 0) {
                while (true) {
                    Msg msg = f.nextMessage();
                    if (msg == null) break;
                    f.processMsg(msg, false, false);
                    if (f.shouldYield()) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    void enableTimeRegulation(LogicalTimeInterval lookahead, MyFederate f) throws RTIinternalError {
        // The active and the requested lookahead get the same value, so computeGrantInterval later
        // finds them equal and returns the lookahead unchanged.
        f.setLookaheadValue(lookahead);
        f.setRequestedLookahead(lookahead);
        try {
            // The latest time becomes federate time plus lookahead, e.g. 100 + 5 = 105.
            f.setLatestTime(f.getFederateTime().add(lookahead));
        } catch (IllegalTimeArithmetic e) {
            e.printStackTrace();
            throw new RTIinternalError("Error in time arithmetic (909007007)");
        } catch (InvalidLogicalTimeInterval e) {
            e.printStackTrace();
            throw new RTIinternalError("Error in time arithmetic (909007007)");
        }
        // Moves to TimeStateBecomingReg (see nextState) before the federate state is told.
        applyTimeTransition(f, TimeTransition.EnablingRegulating);
        f.getFederateState().enableTimeRegulation(lookahead);
    }

    @Override
    void disableTimeRegulation(MyFederate f) throws RTIinternalError {
        // Both lookahead values are zeroed first, so the setFederateTime call below publishes the
        // current federate time with zero lookahead as a non-causal grant.
        f.setTimeRegulating(false);
        f.setLookaheadValue(f.getTimeFactory().makeZero());
        f.setRequestedLookahead(f.getTimeFactory().makeZero());
        f.getFederateState().disableTimeRegulation();

        // A failure while sending the grant is reported as RTIinternalError; regulation stays
        // disabled either way.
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
    void enableTimeConstrained(MyFederate f) throws RTIinternalError {
        // The current federate time is kept as the pending enable time, then the state moves to
        // TimeStateBecomingCons.
        f.getTimeCore().setPendingEnableTime(f.getFederateTime());
        applyTimeTransition(f, TimeTransition.EnablingConstrained);
    }

    @Override
    void disableTimeConstrained(MyFederate f) throws RTIinternalError {
        // No transition is made; the federate stays Idle.
        f.setConstrained(false);
        f.getFederateState().disableTimeConstrained();
    }

    @Override
    void requestTimeAdvance(LogicalTime time, MyFederate f) throws RTIinternalError {
        try {
            // The transition to TimeStateTimeAdvancing happens first, so an arithmetic failure
            // below is rethrown as RTIinternalError after the state has already changed.
            applyTimeTransition(f, TimeTransition.Advancing);
            // TimeStateTimeAdvancing.process calls this strategy's advance on each pass.
            f.getTimeCore().timeAdvanceStrategy = TimeAdvanceStrategyTAR.getInstance();
            f.setCurrentLogicalTime(time);

            // Example: federate time 100, lookahead and requested lookahead both 5, request 100
            // gives delta 5 and grant 105, causal. With lookahead 0 the grant would be 100, equal
            // to the federate time, so epsilon is added and causal becomes false.
            LogicalTimeInterval grantDelta = computeGrantInterval(f, time);
            boolean causal = true;
            LogicalTime grantTime = time.add(grantDelta);

            if (grantTime.equals(f.getFederateTime()) && f.isTimeRegulationEnabled()) {
                grantTime = grantTime.add(f.getEpsilon());
                causal = false;
            } else if (grantDelta.isZero()) {
                grantTime = grantTime.add(f.getEpsilon());
                causal = false;
            }

            // Latest time is recorded whether or not the federate regulates; only regulating
            // federates publish it below.
            f.setLatestTime(grantTime);

            if (f.isTimeRegulationEnabled())  {
                // The fifth argument is false here; in this class only the two query methods pass
                // true.
                f.setFederateTime(f.getFederateTime(),
                                                            f.getLookahead(),
                                                            f.getLastGrantedTime(),
                                                            grantTime,
                                                            false,
                                                            causal);
            }
        } catch (IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
            throw new RTIinternalError("InvalidLogicalTimeInterval (909127002)");
        } catch (InvalidLogicalTime invalidLogicalTime) {
            throw new RTIinternalError("InvalidLogicalTime (909127002)");
        }
    }

    /**
     * Gives how far past fedTime a grant may reach while the lookahead moves toward the requested
     * value held in zero. When the two match, it is just the lookahead. Otherwise the old promise
     * of federate time plus lookahead is kept. With federate time 100, lookahead 10, requested 4
     * and fedTime 103: distance 3, candidate 6, so 7 is returned and the grant is 110. At fedTime
     * 108 the distance 8 exceeds 6, so 4 is returned and the grant is 112.
     */
    static LogicalTimeInterval computeGrantInterval(MyFederate f, LogicalTime fedTime) throws InvalidLogicalTime, InvalidLogicalTimeInterval, IllegalTimeArithmetic {
        LogicalTimeInterval zero = f.getRequestedLookahead();
        LogicalTimeInterval lookahead = f.getLookahead();
        if (zero.equals(lookahead)) {
            return lookahead;
        } else {
            LogicalTimeInterval timeToPromise = fedTime.distance(f.getFederateTime());
            LogicalTimeInterval candidateValue = lookahead.subtract(zero);
            if (candidateValue.compareTo(timeToPromise) < 0)
                return zero;
            return lookahead.subtract(timeToPromise);
        }
    }

    @Override
    void requestNextMessage(LogicalTime fedTime, MyFederate f) throws RTIinternalError {
        try {
            applyTimeTransition(f, TimeTransition.Advancing);
            f.getTimeCore().timeAdvanceStrategy = TimeAdvanceStrategyTARA.getInstance();
            f.setCurrentLogicalTime(fedTime);


            LogicalTimeInterval grantDelta = computeGrantInterval(f, fedTime);
            boolean causal = true;
            LogicalTime grantTime = fedTime.add(grantDelta);


            if (grantTime.equals(f.getFederateTime()) && f.isTimeRegulationEnabled()) {
                grantTime = grantTime.add(f.getEpsilon());
                causal = false;
            }

            f.setLatestTime(grantTime);

            if (f.isTimeRegulationEnabled()) {
                f.setFederateTime(f.getFederateTime(),
                                                            f.getLookahead(),
                                                            f.getLastGrantedTime(),
                                                            grantTime,
                                                            false,
                                                            causal);
            }
        } catch (IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTime invalidLogicalTime) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        }
    }

    @Override
    void queryTimeAdvance(LogicalTime time, MyFederate f) throws RTIinternalError {
        try {
            applyTimeTransition(f, TimeTransition.Advancing);
            f.getTimeCore().timeAdvanceStrategy = TimeAdvanceStrategyNER.getInstance();

            LogicalTime theRequestTime = f.getEarliestPendingTime();
            LogicalTime nextMessageTime = f.getNextEventTime();
            nextMessageTime = f.getTimeFactory().makeInitial();

            LogicalTime callbackTime;
            if (time.compareTo(theRequestTime) < 0) {
                callbackTime = time;
            } else {
                callbackTime = theRequestTime;
            }
            f.setCurrentLogicalTime(callbackTime);


            // The latest time is computed from the requested time. The grant published below comes
            // from the callback time, and only that second grant sets the causal flag.
            LogicalTimeInterval grantDelta = computeGrantInterval(f, time);
            LogicalTime grantTime = time.add(grantDelta);

            if (grantTime.equals(f.getFederateTime()) && f.isTimeRegulationEnabled()) {
                grantTime = grantTime.add(f.getEpsilon());
            } else if (grantDelta.isZero()) {
                grantTime = grantTime.add(f.getEpsilon());
            }
            f.setLatestTime(grantTime);

            grantDelta = computeGrantInterval(f, callbackTime);
            LogicalTime grantTime2 = callbackTime.add(grantDelta);
            boolean causal = true;

            if (grantTime2.equals(f.getFederateTime()) && f.isTimeRegulationEnabled()) {
                grantTime2 = grantTime2.add(f.getEpsilon());
                causal = false;
            } else if (grantDelta.isZero()) {
                grantTime2 = grantTime2.add(f.getEpsilon());
                causal = false;
            }

            if (f.isTimeRegulationEnabled()) {
                f.setFederateTime(f.getFederateTime(),
                                                            f.getLookahead(),
                                                            f.getLastGrantedTime(),
                                                            grantTime2,
                                                            true,
                                                            causal);
            }
        } catch (IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTime invalidLogicalTime) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        }
    }

    @Override
    void queryNextMessage(LogicalTime time, MyFederate f) throws RTIinternalError {
        try {
            applyTimeTransition(f, TimeTransition.Advancing);
            f.getTimeCore().timeAdvanceStrategy = TimeAdvanceStrategyNERA.getInstance();

            LogicalTime theRequestTime = f.getEarliestPendingTime();
            LogicalTime nextMessageTime = f.getNextEventTime();
            nextMessageTime = f.getTimeFactory().makeInitial();

            LogicalTime callbackTime;
            if (time.compareTo(theRequestTime) < 0) {
                callbackTime = time;
            } else {
                callbackTime = theRequestTime;
            }
            f.setCurrentLogicalTime(callbackTime);


            LogicalTimeInterval grantDelta = computeGrantInterval(f, time);
            LogicalTime grantTime = time.add(grantDelta);

            if (grantTime.equals(f.getFederateTime()) && f.isTimeRegulationEnabled()) {
                grantTime = grantTime.add(f.getEpsilon());
            } else if (grantDelta.isZero()) {
            }
            f.setLatestTime(grantTime);

            grantDelta = computeGrantInterval(f, callbackTime);
            LogicalTime grantTime2 = callbackTime.add(grantDelta);
            boolean causal = true;

            if (grantTime2.equals(f.getFederateTime()) && f.isTimeRegulationEnabled()) {
                grantTime2 = grantTime2.add(f.getEpsilon());
                causal = false;
            }

            if (f.isTimeRegulationEnabled()) {
                f.setFederateTime(f.getFederateTime(),
                                                            f.getLookahead(),
                                                            f.getLastGrantedTime(),
                                                            grantTime2,
                                                            true,
                                                            causal);
            }
        } catch (IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTime invalidLogicalTime) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        }
    }

    @Override
    void requestFlush(LogicalTime time, MyFederate f) throws RTIinternalError {
        // Arithmetic failures are reported as RTIinternalError, and the state then does not move
        // to Advancing with a new FQR strategy.
        f.setCurrentLogicalTime(time);

        try {
            // The latest time is the requested time plus the grant interval, with no epsilon
            // adjustment and no setFederateTime call.
            f.setLatestTime(time.add(computeGrantInterval(f, time)));
        } catch (IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        } catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
            throw new RTIinternalError("InvalidLogicalTimeInterval (909127002)");
        } catch (InvalidLogicalTime invalidLogicalTime) {
            throw new RTIinternalError("InvalidLogicalTime (909127002)");
        }
        applyTimeTransition(f, TimeTransition.Advancing);
        // Each flush gets a new FQR strategy object rather than a shared instance.
        f.getTimeCore().timeAdvanceStrategy = new TimeAdvanceStrategyFQR();
    }

    @Override
    void setPendingTime(LogicalTime time, MyFederate f) throws NoRequestToEnableTimeRegulationWasPending {
        throw new NoRequestToEnableTimeRegulationWasPending("Enable Time Regulation Was NotPending (909127003)");
    }

    @Override
    void handleMessage(MyFederate f, Msg msg) {
    }

    @Override
    public TimeState nextState(TimeTransition transition) {
        switch (transition) {
            case EnablingConstrained:
                return TimeStateBecomingCons.getInstance();
            case EnabledConstrained:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
            case EnablingRegulating:
                return TimeStateBecomingReg.getInstance();
            case EnabledRegulating:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
            case Advancing:
                return TimeStateTimeAdvancing.getInstance();
            case Granting:
                throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);
        }
        // Reached only for a TimeTransition constant with no case above; all six are listed now.
        throw new IllegalStateException("State '" + this + "' cannot accept transition " + transition);

    }

    @Override
    public String toString() {
        return "Idle";
    }
}
