/*
 * Checks three things about the event log. Log calls on a component's reporter reach its listener
 * as LogEvents that carry the level, the source and the federate name. Reporters are looked up per
 * component name. A logger holder forwards events to the listener attached to it.
 */
package se.zalvivex.prti1516e.eventlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.common.LogEvent;

class ErrorReporterTest {

    @Test
    void eventsOfAComponentReachItsListenerWithTheirLevel() {
        List<LogEvent> events = new ArrayList<>();
        // The reporter is registered under "TEST", so getInstance later returns this same object.
        ErrorReporter reporter = ErrorReporter.forComponent("TEST");
        reporter.setLogListener(events::add);
        try {
            reporter.info("Fed", "RTIexec", "joined", "host", "A");
            reporter.warning("Fed", "Tuning", "late", "host", "");
            // report is logged at the error level, and its null last argument comes back as an
            // empty federate name.
            reporter.report("Fed", "LRC", "failed", null, null);
        } finally {
            // The listener is removed in finally so the registered reporter does not keep feeding
            // this test's list.
            reporter.setLogListener(null);
        }

        // Lookup by the same component name returns the instance created earlier, not a new one.
        assertSame(reporter, ErrorReporter.getInstance("TEST"));
        assertEquals(3, events.size());
        assertEquals("Info", events.get(0).getLevelName());
        assertEquals("RTIexec", events.get(0).getSource());
        assertEquals("Warning", events.get(1).getLevelName());
        assertEquals("Error", events.get(2).getLevelName());
        assertEquals("", events.get(2).getFederateName());
    }

    @Test
    void theHostOfALoggerGetsItsEvents() {
        List<LogEvent> events = new ArrayList<>();
        Logger2Holder logger = Logger2Holder.create("CRC");
        logger.attach(events::add);
        logger.error("", "Network", "lost", "h", "");

        assertEquals("lost", events.get(0).getDescription());
    }
}
