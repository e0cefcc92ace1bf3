// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederatesCurrentlyJoined; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederatesCurrentlyJoined extends RTIexception {

    public FederatesCurrentlyJoined(String message) {
        super(message);
    }

    public FederatesCurrentlyJoined(String message, Throwable cause) {
        super(message, cause);
    }
}
