// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.UnsupportedCallbackModel; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class UnsupportedCallbackModel extends RTIexception {

    public UnsupportedCallbackModel(String message) {
        super(message);
    }

    public UnsupportedCallbackModel(String message, Throwable cause) {
        super(message, cause);
    }
}
