// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.CouldNotOpenMIM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class CouldNotOpenMIM extends RTIexception {

    public CouldNotOpenMIM(String message) {
        super(message);
    }

    public CouldNotOpenMIM(String message, Throwable cause) {
        super(message, cause);
    }
}
