/*
 * Transitions passed to TimeState.nextState to choose the next state.
 */
package se.zalvivex.prti1516e.lrc;

public enum  TimeTransition {
    EnablingConstrained,
    EnabledConstrained,
    EnablingRegulating,
    EnabledRegulating,
    Advancing,
    Granting;
}
