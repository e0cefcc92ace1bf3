/*
 * Adapts a ModelFederate for the explorer's federation views. Nearly every getter forwards
 * straight to the model, so each value is read from the model at call time rather than held here.
 * The one piece of state kept in this class is the trace flag set. It starts as a fresh TraceFlags
 * and is swapped for the flags carried by each federate-state report passed to applyReport, and
 * getTraceFlags hands out whichever set is current.
 */
package se.zalvivex.prti1516e.explorer.federations;

import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportFederateState;
import se.zalvivex.prti1516e.model.Request;

public class FederateInfo {

    private ModelFederate federate;
    /**
     * Replaced wholesale rather than mutated, so a caller still holding an earlier getTraceFlags
     * result keeps the old object after a new report arrives.
     */
    private TraceFlags traceFlags;

    public FederateInfo(ModelFederate federate) {
        this.federate = federate;
        this.traceFlags = new TraceFlags();
    }

    public ModelFederate getFederate() {
        return federate;
    }

    public Integer getFederateId() {
        return federate.getId();
    }

    public String getAdapterDescription() {
        return federate.getAdapterDescription();
    }

    /**
     * @return true if federate has joined the federation
     */
    public boolean isJoined() {
        return federate.isJoined();
    }

    public TraceFlags getTraceFlags() {
        return this.traceFlags;
    }

    public String getName() {
        return federate.getName();
    }

    public long getJoinTime() {
        return federate.getJoinTime();
    }

    public String getType() {
        return federate.getType();
    }

    public String getHost() {
        return federate.getHost();
    }

    public String getAddress() {
        return federate.getAddress();
    }

    /**
     * Uses the time object's own toString rather than a TimeConverter, so the text follows
     * whatever format that time class produces.
     */
    public String getTimeText() {
        return federate.getTime().toString();
    }

    public String getLbtsText() {
        return federate.getLBTS().toString();
    }

    public String getMnetText() {
        return federate.getMNET().toString();
    }

    public String getLookaheadText() {
        return federate.getLookahead().toString();
    }

    public boolean isTimeRegulating() {
        return federate.isTimeRegulating();
    }

    public boolean isTimeConstrained() {
        return federate.isTimeConstrained();
    }

    public int getTimeRequestCycleCount() {
        return federate.getTimeRequestCycleCount();
    }

    public int getTimeGrantCycleCount() {
        return federate.getTimeGrantCycleCount();
    }

    /**
     * @return true while the federate is joined, so that it can be resigned
     */
    public boolean canResign() {
        return federate.isJoined();
    }

    /**
     * @return the version of the federate's local RTI component
     */
    public String getApiVersion() {
        return String.valueOf(federate.getLrcVersion());
    }

    public void resignFederation() {
        federate.resignFederationExecution();
    }

    public void sendRequest(Request request) {
        federate.request(request);
    }

    /**
     * Only ReportFederateState reports have an effect; any other report, including null, fails the
     * instanceof test and leaves the current flags in place.
     */
    public void applyReport(Report report) {
        if (report instanceof ReportFederateState) {
            traceFlags = ((ReportFederateState)report).getTraceFlags();
        }
    }

}
