package se.zalvivex.prti1516e.hla4;

import java.io.PrintWriter;
import java.io.StringWriter;

import se.zalvivex.prti1516e.logging.DebugLog;

/**
 * Records an exception from the Evolved RTI ambassador that the HLA 4 adapter cannot pass on as
 * itself (it is rethrown to the federate as RTIinternalError): the exception and its stack trace go
 * to the debug log.
 */
final class ExceptionReporter {

    private ExceptionReporter() {
    }

    static void report(Throwable exception) {
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        DebugLog.error("HLA 4 adapter: unexpected exception from the Evolved RTI ambassador: " + trace);
    }
}
