package se.zalvivex.prti1516e.logging;

/**
 * Given with each sink added to a {@link LogHub}; the hub keeps it beside the sink.
 */
public interface LogFilter {
}
