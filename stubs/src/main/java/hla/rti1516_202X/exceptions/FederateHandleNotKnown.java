// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateHandleNotKnown; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateHandleNotKnown extends RTIexception {

    public FederateHandleNotKnown(String message) {
        super(message);
    }

    public FederateHandleNotKnown(String message, Throwable cause) {
        super(message, cause);
    }
}
