package internal.prti1516e.se.pitch.modfom;

/**
 * A verification finding, with an optional location in the model (null when unknown).
 */
public class ModFomVerificationEvent implements VerificationEvent {

    private final Severity severity;
    private final String message;
    private final String location;

    public ModFomVerificationEvent(Severity severity, String message, String location) {
        this.severity = severity;
        this.message = message;
        this.location = location;
    }

    @Override
    public Severity getSeverity() {
        return severity;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return severity + ": " + message + (location != null ? " (" + location + ")" : "");
    }
}
