/*
 * Strategy that neither delivers messages nor grants time, shared as one lazily created instance.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.exceptions.SaveInProgress;

/**
 * Time advance strategy that does nothing.
 */
class TimeAdvanceStrategyIdle extends TimeAdvanceStrategy {

    private static final long serialVersionUID = 3984156728677019144L;

    // Initialization-on-demand holder idiom
    private static class InstanceHolder {
        private static final TimeAdvanceStrategyIdle instance = new TimeAdvanceStrategyIdle();
    }

    static TimeAdvanceStrategyIdle getInstance() {
        return TimeAdvanceStrategyIdle.InstanceHolder.instance;
    }

    /**
     * Both hooks leave the federate untouched: no save check, no message delivery and no grant.
     */
    @Override
    void advance(final MyFederate fed) throws SaveInProgress {
    }

    @Override
    void handleMessage(final MyFederate fed, final Msg msg) {
    }

    @Override
    public String toString() {
        return "Idle";
    }

}
