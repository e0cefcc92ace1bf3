// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateNameAlreadyInUse; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateNameAlreadyInUse extends RTIexception {

    public FederateNameAlreadyInUse(String message) {
        super(message);
    }

    public FederateNameAlreadyInUse(String message, Throwable cause) {
        super(message, cause);
    }
}
