package se.zalvivex.prti1516e.common;

import se.zalvivex.prti1516e.handles.CallContext;

/**
 * Which directions of a federate's calls are traced (calls to the RTI ambassador, callbacks to
 * the federate ambassador), with the context that renders the traced arguments.
 */
public class TraceExtra {
    public final CallContext _context;
    public boolean _traceRTIambassador = false;
    public boolean _traceFederateAmbassador = false;

    public TraceExtra(CallContext context) {
        _context = context;
    }
}
