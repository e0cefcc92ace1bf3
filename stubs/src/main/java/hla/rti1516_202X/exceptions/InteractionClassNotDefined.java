// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InteractionClassNotDefined; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InteractionClassNotDefined extends RTIexception {

    public InteractionClassNotDefined(String message) {
        super(message);
    }

    public InteractionClassNotDefined(String message, Throwable cause) {
        super(message, cause);
    }
}
