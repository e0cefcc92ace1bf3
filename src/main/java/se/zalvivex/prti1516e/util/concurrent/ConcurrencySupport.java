package se.zalvivex.prti1516e.util.concurrent;

/**
 * Prepares a host program's thread for RTI calls that look up services (ServiceLoader): a thread
 * without a context class loader is given the RTI's own.
 */
public class ConcurrencySupport {

    private ConcurrencySupport() {
    }

    public static void initialize() {
        Thread thread = Thread.currentThread();
        if (thread.getContextClassLoader() == null) {
            thread.setContextClassLoader(ConcurrencySupport.class.getClassLoader());
        }
    }
}
