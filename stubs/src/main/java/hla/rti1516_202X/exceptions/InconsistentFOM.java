// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InconsistentFOM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InconsistentFOM extends RTIexception {

    public InconsistentFOM(String message) {
        super(message);
    }

    public InconsistentFOM(String message, Throwable cause) {
        super(message, cause);
    }
}
