package se.zalvivex.prti1516e.diagnostics;

import se.zalvivex.prti1516e.common.LogEvent;

/**
 * Receives the events of an event log (info, warning and error messages of a component).
 */
public interface LogListener {
    void log(LogEvent event);
}
