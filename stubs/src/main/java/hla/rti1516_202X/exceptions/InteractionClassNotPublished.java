// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InteractionClassNotPublished; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InteractionClassNotPublished extends RTIexception {

    public InteractionClassNotPublished(String message) {
        super(message);
    }

    public InteractionClassNotPublished(String message, Throwable cause) {
        super(message, cause);
    }
}
