// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ObjectClassNotPublished; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ObjectClassNotPublished extends RTIexception {

    public ObjectClassNotPublished(String message) {
        super(message);
    }

    public ObjectClassNotPublished(String message, Throwable cause) {
        super(message, cause);
    }
}
