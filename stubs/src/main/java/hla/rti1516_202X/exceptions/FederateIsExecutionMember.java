// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateIsExecutionMember; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateIsExecutionMember extends RTIexception {

    public FederateIsExecutionMember(String message) {
        super(message);
    }

    public FederateIsExecutionMember(String message, Throwable cause) {
        super(message, cause);
    }
}
