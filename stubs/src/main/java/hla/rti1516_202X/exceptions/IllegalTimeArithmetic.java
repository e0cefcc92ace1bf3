// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.IllegalTimeArithmetic; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class IllegalTimeArithmetic extends RTIexception {

    public IllegalTimeArithmetic(String message) {
        super(message);
    }

    public IllegalTimeArithmetic(String message, Throwable cause) {
        super(message, cause);
    }
}
