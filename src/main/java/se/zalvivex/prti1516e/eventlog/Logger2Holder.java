package se.zalvivex.prti1516e.eventlog;

/**
 * The event reporter of a host component: its events go to the attached {@link HostIncoming}.
 */
public class Logger2Holder extends ErrorReporter {

    private Logger2Holder(String component) {
        super(component);
    }

    public static Logger2Holder create(String component) {
        return new Logger2Holder(component);
    }

    public void attach(HostIncoming host) {
        setLogListener(host);
    }
}
