// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RTIexception; written from this code's callers.
package hla.rti1516_202X.exceptions;

/** Superclass of every exception of the HLA 4 API. */
public class RTIexception extends Exception {

    public RTIexception(String message) {
        super(message);
    }

    public RTIexception(String message, Throwable cause) {
        super(message, cause);
    }
}
