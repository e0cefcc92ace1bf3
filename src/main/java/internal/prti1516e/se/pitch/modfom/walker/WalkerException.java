package internal.prti1516e.se.pitch.modfom.walker;

/**
 * Exception class for the ModFom walker class.
 */
public class WalkerException extends Exception {
    /**
     * Creates a WalkerException.
     *
     * @param cause the exception that caused this exception
     */
	public WalkerException(Throwable cause) {
		// The detail message becomes cause.toString(), or null when cause is null.
		super(cause);
	}
}
