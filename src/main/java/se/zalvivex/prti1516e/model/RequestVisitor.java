package se.zalvivex.prti1516e.model;

/**
 * Runs the requests that are sent to an LRC. Each request picks its overload in execute.
 */
public interface RequestVisitor
{
    public void executeRequest(RequestDeclarations request);
    public void executeRequest(RequestDump request);
    public void executeRequest(RequestFederateState request);
    public void executeRequest(RequestInstances request);
    public void executeRequest(RequestResign request);
    public void executeRequest(StringRequest request);
}
