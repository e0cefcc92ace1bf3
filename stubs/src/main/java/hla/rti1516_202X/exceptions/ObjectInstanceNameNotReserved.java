// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ObjectInstanceNameNotReserved; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ObjectInstanceNameNotReserved extends RTIexception {

    public ObjectInstanceNameNotReserved(String message) {
        super(message);
    }

    public ObjectInstanceNameNotReserved(String message, Throwable cause) {
        super(message, cause);
    }
}
