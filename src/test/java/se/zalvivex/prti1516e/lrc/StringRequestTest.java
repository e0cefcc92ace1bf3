/*
 * Feeds text commands to a RequestHandler, wrapped as StringRequest, and checks the effect of each
 * one. The handler works on Federate, a RequestSink that collects reports in a list instead of
 * sending them and holds a real TraceFilter and Federation. Some commands are answered with a
 * report; trace and untrace only change the trace filter; unknown or blank commands produce
 * nothing. JUnit creates a new test instance for each test method by default, so each test starts
 * with an empty report list and tracing in its initial state.
 */
package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.diagnostics.CallLog;
import se.zalvivex.prti1516e.diagnostics.HandleFormatter;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.lrc.requests.RequestHandler;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.lrc.requests.RequestUtility;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.StringReport;
import se.zalvivex.prti1516e.model.StringRequest;
import se.zalvivex.prti1516e.model.TableReport;

/**
 * The text commands the CRC's TELL hands to a federate: answered with a report to the CRC, or
 * acted on in the federate.
 */
class StringRequestTest {

    /** A joined federate as requests see it; reports are kept instead of sent. */
    private static class Federate implements RequestSink {
        /**
         * Reports are appended in the order they are sent, so tests can pick out the answer to a
         * given command by its index.
         */
        final List<Report> reports = new ArrayList<>();
        /**
         * The trace commands act on this instance, and the dump test reads its flags afterwards.
         */
        final TraceFilter traceFilter = new TraceFilter(new CallLog(new HandleFormatter()), null);
        final Federation federation = new Federation("ChatFed");

        public Integer getFederateId() { return 3; }
        public String getFederateType() { return "Chat"; }
        public Federation getFederation() { return federation; }
        public FederateState getFederateState() { return null; }
        public JoinStatus getJoinStatus() { return null; }
        public TraceFilter getTraceFilter() { return traceFilter; }
        public ValueFormatter getValueFormatter() { return null; }
        public ConnectionInfo[] getConnectionInfos() { return new ConnectionInfo[0]; }
        public void sendReport(Report report) { reports.add(report); }
        public void printState() { }
        /**
         * The dump command's report text comes from this method, which is why the test expects
         * exactly this string.
         */
        public void printState(PrintStream stream) { stream.print("state of federate 3"); }
        public boolean tick(double minimum, double maximum) { return false; }
        public void onEjected() { }
    }

    private final Federate federate = new Federate();
    /**
     * The handler and its RequestUtility are built on the same federate, so reports from either
     * one land in the same list.
     */
    private final RequestHandler handler = new RequestHandler(federate, new RequestUtility(federate));

    private void tell(String command) {
        handler.executeRequest(new StringRequest(command));
    }

    @Test
    void threadsRequestIsAnsweredWithTheThreadDumpUnderItsGuid() {
        // The answer starts with a "guid=42" line followed by the thread dump. The dump includes
        // the running test thread, whose name the test looks for.
        tell("threads guid=42");

        assertEquals(1, federate.reports.size());
        String text = ((StringReport) federate.reports.get(0)).getReport();
        assertTrue(text.startsWith("guid=42\n"), text);
        assertTrue(text.contains(Thread.currentThread().getName()), text);
    }

    @Test
    void settingsRequestIsAnsweredWithATable() {
        // The command is written in upper case here and in lower case elsewhere, and both forms
        // reach their handler.
        tell("SETTINGS");

        TableReport table = (TableReport) federate.reports.get(0);
        assertEquals("Setting", table.getColumnHeaders()[0]);
    }

    @Test
    void dumpIsAnsweredWithTheStateAndTraceSwitchesOneDirection() {
        tell("dump");
        // The two spaces before the argument still parse. Naming RTIambassador turns on tracing of
        // outbound calls only, leaving inbound tracing off.
        tell("trace  RTIambassador");

        assertEquals("state of federate 3", ((StringReport) federate.reports.get(0)).getReport());
        assertTrue(federate.traceFilter.isOutboundTraced());
        assertFalse(federate.traceFilter.isInboundTraced());

        // untrace without an argument turns all tracing off. Neither trace nor untrace sends a
        // report, so the count stays at the single report from dump.
        tell("untrace");
        assertFalse(federate.traceFilter.isTracing());
        assertEquals(1, federate.reports.size());
    }

    @Test
    void unknownOrEmptyCommandIsIgnored() {
        tell("nosuchcommand x");
        // A command of only spaces gets no report, just like an unknown word.
        tell("   ");

        assertTrue(federate.reports.isEmpty());
    }
}
