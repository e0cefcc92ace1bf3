package internal.prti1516e.se.pitch.modfom;

/**
 * One finding of an object model verification. Its toString is the text shown to the user.
 */
public interface VerificationEvent {

    enum Severity {
        Error,
        Warning
    }

    Severity getSeverity();

    String getMessage();
}
