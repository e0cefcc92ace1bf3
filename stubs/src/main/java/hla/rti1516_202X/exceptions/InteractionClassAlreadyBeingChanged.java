// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InteractionClassAlreadyBeingChanged; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InteractionClassAlreadyBeingChanged extends RTIexception {

    public InteractionClassAlreadyBeingChanged(String message) {
        super(message);
    }

    public InteractionClassAlreadyBeingChanged(String message, Throwable cause) {
        super(message, cause);
    }
}
