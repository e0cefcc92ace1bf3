package se.zalvivex.prti1516e.util;

/**
 * Start-up of a component failed. The message is a message key with arguments
 * ("key||arg0||arg1", see {@link MessageTemplate}); a retry may succeed.
 */
public class InitializationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
