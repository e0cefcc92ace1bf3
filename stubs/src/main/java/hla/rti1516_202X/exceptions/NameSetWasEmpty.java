// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.NameSetWasEmpty; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class NameSetWasEmpty extends RTIexception {

    public NameSetWasEmpty(String message) {
        super(message);
    }

    public NameSetWasEmpty(String message, Throwable cause) {
        super(message, cause);
    }
}
