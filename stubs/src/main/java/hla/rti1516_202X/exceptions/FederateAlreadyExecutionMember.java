// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateAlreadyExecutionMember; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateAlreadyExecutionMember extends RTIexception {

    public FederateAlreadyExecutionMember(String message) {
        super(message);
    }

    public FederateAlreadyExecutionMember(String message, Throwable cause) {
        super(message, cause);
    }
}
