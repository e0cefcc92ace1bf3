// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.NameNotFound; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class NameNotFound extends RTIexception {

    public NameNotFound(String message) {
        super(message);
    }

    public NameNotFound(String message, Throwable cause) {
        super(message, cause);
    }
}
