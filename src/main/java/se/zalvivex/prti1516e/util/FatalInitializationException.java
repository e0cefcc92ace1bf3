package se.zalvivex.prti1516e.util;

/**
 * Start-up of a component failed in a way a retry cannot mend.
 */
public class FatalInitializationException extends InitializationException {
    private static final long serialVersionUID = 1L;

    public FatalInitializationException(String message) {
        super(message);
    }

    public FatalInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
