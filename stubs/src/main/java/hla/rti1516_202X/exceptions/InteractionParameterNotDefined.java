// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InteractionParameterNotDefined; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InteractionParameterNotDefined extends RTIexception {

    public InteractionParameterNotDefined(String message) {
        super(message);
    }

    public InteractionParameterNotDefined(String message, Throwable cause) {
        super(message, cause);
    }
}
