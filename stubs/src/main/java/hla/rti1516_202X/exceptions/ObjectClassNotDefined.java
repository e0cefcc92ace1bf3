// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ObjectClassNotDefined; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ObjectClassNotDefined extends RTIexception {

    public ObjectClassNotDefined(String message) {
        super(message);
    }

    public ObjectClassNotDefined(String message, Throwable cause) {
        super(message, cause);
    }
}
