// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateNotExecutionMember; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateNotExecutionMember extends RTIexception {

    public FederateNotExecutionMember(String message) {
        super(message);
    }

    public FederateNotExecutionMember(String message, Throwable cause) {
        super(message, cause);
    }
}
