// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ObjectInstanceNameInUse; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ObjectInstanceNameInUse extends RTIexception {

    public ObjectInstanceNameInUse(String message) {
        super(message);
    }

    public ObjectInstanceNameInUse(String message, Throwable cause) {
        super(message, cause);
    }
}
