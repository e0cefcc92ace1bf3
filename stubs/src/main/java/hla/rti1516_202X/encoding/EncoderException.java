// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.EncoderException; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.exceptions.RTIexception;

/** Thrown when a data element cannot be encoded. */
public class EncoderException extends RTIexception {

    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
