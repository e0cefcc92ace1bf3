// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateOwnsAttributes; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateOwnsAttributes extends RTIexception {

    public FederateOwnsAttributes(String message) {
        super(message);
    }

    public FederateOwnsAttributes(String message, Throwable cause) {
        super(message, cause);
    }
}
