// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RestoreNotRequested; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RestoreNotRequested extends RTIexception {

    public RestoreNotRequested(String message) {
        super(message);
    }

    public RestoreNotRequested(String message, Throwable cause) {
        super(message, cause);
    }
}
