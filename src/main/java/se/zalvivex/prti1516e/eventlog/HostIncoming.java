package se.zalvivex.prti1516e.eventlog;

import se.zalvivex.prti1516e.diagnostics.LogListener;

/**
 * The host of an event log: the component that stores and writes out the events a
 * {@link Logger2Holder} reports.
 */
public interface HostIncoming extends LogListener {
}
