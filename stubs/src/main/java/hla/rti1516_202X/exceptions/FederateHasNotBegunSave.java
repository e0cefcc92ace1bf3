// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateHasNotBegunSave; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateHasNotBegunSave extends RTIexception {

    public FederateHasNotBegunSave(String message) {
        super(message);
    }

    public FederateHasNotBegunSave(String message, Throwable cause) {
        super(message, cause);
    }
}
