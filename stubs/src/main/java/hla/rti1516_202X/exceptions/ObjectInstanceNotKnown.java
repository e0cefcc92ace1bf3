// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ObjectInstanceNotKnown; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ObjectInstanceNotKnown extends RTIexception {

    public ObjectInstanceNotKnown(String message) {
        super(message);
    }

    public ObjectInstanceNotKnown(String message, Throwable cause) {
        super(message, cause);
    }
}
