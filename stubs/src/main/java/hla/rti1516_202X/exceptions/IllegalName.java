// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.IllegalName; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class IllegalName extends RTIexception {

    public IllegalName(String message) {
        super(message);
    }

    public IllegalName(String message, Throwable cause) {
        super(message, cause);
    }
}
