package internal.prti1516e.se.pitch.modfom;

/**
 * Thrown when an object model cannot be verified at all (as opposed to verification finding
 * faults, which are reported as VerificationEvents).
 */
public class VerifyException extends Exception {

    public VerifyException(String message, Throwable cause) {
        super(message, cause);
    }
}
