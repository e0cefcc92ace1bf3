package se.zalvivex.prti1516e.lrc.requests;

import java.io.PrintStream;

import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.lrc.Federation;
import se.zalvivex.prti1516e.lrc.FederateState;
import se.zalvivex.prti1516e.lrc.JoinStatus;
import se.zalvivex.prti1516e.lrc.TraceFilter;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model.Report;

/**
 * The joined federate as the CRC's requests see it: what a request reads from it and where its
 * reports go.
 */
public interface RequestSink {
    Integer getFederateId();

    String getFederateType();

    Federation getFederation();

    FederateState getFederateState();

    JoinStatus getJoinStatus();

    TraceFilter getTraceFilter();

    ValueFormatter getValueFormatter();

    ConnectionInfo[] getConnectionInfos();

    /**
     * Sends a report to the CRC; a failure is reported locally and not passed on.
     */
    void sendReport(Report report);

    void printState();

    void printState(PrintStream stream);

    boolean tick(double minimum, double maximum);

    /**
     * The CRC has removed this federate from the federation.
     */
    void onEjected();
}
