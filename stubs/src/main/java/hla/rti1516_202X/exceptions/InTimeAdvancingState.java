// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InTimeAdvancingState; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InTimeAdvancingState extends RTIexception {

    public InTimeAdvancingState(String message) {
        super(message);
    }

    public InTimeAdvancingState(String message, Throwable cause) {
        super(message, cause);
    }
}
