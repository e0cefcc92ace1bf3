// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.MessageCanNoLongerBeRetracted; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class MessageCanNoLongerBeRetracted extends RTIexception {

    public MessageCanNoLongerBeRetracted(String message) {
        super(message);
    }

    public MessageCanNoLongerBeRetracted(String message, Throwable cause) {
        super(message, cause);
    }
}
