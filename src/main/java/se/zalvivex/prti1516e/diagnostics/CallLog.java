package se.zalvivex.prti1516e.diagnostics;

import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.util.logging.LogTarget;

/**
 * Where the traced calls of one federate go. Records are written to the target set (until then
 * to {@link Log}); arguments are
 * rendered by the log context for text lines and by the MOM context for MOM service reports. Both
 * start as the given context (plain handle numbers) and can be replaced by one that renders names.
 * The value of both contexts is the federate's handle id (0 while not joined).
 */
public class CallLog {
    private volatile CallContext logContext;
    private volatile CallContext momContext;
    private volatile LogTarget target = null;

    public CallLog(CallContext context) {
        this.logContext = context;
        this.momContext = context;
    }

    public CallContext getLogContext() {
        return logContext;
    }

    public CallContext getMomContext() {
        return momContext;
    }

    /** Text lines render arguments with this context from now on. */
    public synchronized void setLogContext(CallContext context) {
        context.setValue(logContext.getValue());
        logContext = context;
    }

    /** MOM reports render arguments with this context from now on. */
    public synchronized void setMomContext(CallContext context) {
        context.setValue(momContext.getValue());
        momContext = context;
    }

    public synchronized void setFederateHandleId(int id) {
        logContext.setValue(id);
        momContext.setValue(id);
    }

    public TextBuffer createBuffer(int initialSize) {
        return new TextBuffer(initialSize);
    }

    /** Where records go from now on. */
    public void setTarget(LogTarget target) {
        this.target = target;
    }

    /** Writes the buffer as one record. */
    public void write(TextBuffer buffer) {
        LogTarget current = target;
        if (current != null) {
            current.writeRecord(buffer);
        } else {
            Log.log(buffer.toString());
        }
    }
}
