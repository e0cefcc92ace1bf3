// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.DecoderException; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.exceptions.RTIexception;

/** Thrown when a data element cannot be decoded. */
public class DecoderException extends RTIexception {

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
