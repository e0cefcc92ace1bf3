// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.CouldNotOpenFOM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class CouldNotOpenFOM extends RTIexception {

    public CouldNotOpenFOM(String message) {
        super(message);
    }

    public CouldNotOpenFOM(String message, Throwable cause) {
        super(message, cause);
    }
}
