package se.zalvivex.prti1516e.lrc.requests;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import se.zalvivex.prti1516e.lrc.ObjectInstance;
import se.zalvivex.prti1516e.model.ReportFederateState;
import se.zalvivex.prti1516e.model.RequestDeclarations;
import se.zalvivex.prti1516e.model.RequestDump;
import se.zalvivex.prti1516e.model.RequestFederateState;
import se.zalvivex.prti1516e.model.RequestInstances;
import se.zalvivex.prti1516e.model.RequestResign;
import se.zalvivex.prti1516e.model.RequestVisitor;
import se.zalvivex.prti1516e.model.StringRequest;

/**
 * Answers the requests the CRC sends to this federate. Replies go back as reports through the
 * federate.
 */
public class RequestHandler implements RequestVisitor {
    private final RequestSink federate;
    private final RequestUtility utility;

    public RequestHandler(RequestSink federate, RequestUtility utility) {
        this.federate = federate;
        this.utility = utility;
    }

    /**
     * The federate's object class and interaction class declarations, each as a table: the
     * verbose request lists every user class, the other only those published or subscribed.
     */
    @Override
    public void executeRequest(RequestDeclarations request) {
        boolean all = request.isVerbose();
        executeRequest(new StringRequest(all ? "userclasses" : "userclassesf"));
        executeRequest(new StringRequest(all ? "userinteractions" : "userinteractionsf"));
    }

    /**
     * The federate's internal state, as text.
     */
    @Override
    public void executeRequest(RequestDump request) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(buffer);
        federate.printState(out);
        out.flush();
        utility.sendText(buffer.toString());
    }

    @Override
    public void executeRequest(RequestFederateState request) {
        federate.sendReport(new ReportFederateState(federate.getFederation().getFederationName(),
                federate.getFederateId(), federate.getTraceFilter().getTraceFlags()));
    }

    /**
     * One row per object instance this federate knows: id, class and name.
     */
    @Override
    public void executeRequest(RequestInstances request) {
        List<String[]> records = new ArrayList<>();
        for (ObjectInstance instance : federate.getFederation().getObjectInstances()) {
            records.add(new String[] {String.valueOf(instance.getObjectId()), instance.getName(),
                    instance.getObjectClass().getName(), instance.getObjectClass2().getName()});
        }
        utility.sendTable(new String[] {"Id", "Name", "Registered Class", "Known Class"}, utility.toTable(records));
    }

    /**
     * The CRC has resigned this federate.
     */
    @Override
    public void executeRequest(RequestResign request) {
        federate.onEjected();
    }

    @Override
    public void executeRequest(StringRequest request) {
        new StringRequestExecutor(utility, federate, request).execute();
    }
}
