// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class CouldNotCreateLogicalTimeFactory extends RTIexception {

    public CouldNotCreateLogicalTimeFactory(String message) {
        super(message);
    }

    public CouldNotCreateLogicalTimeFactory(String message, Throwable cause) {
        super(message, cause);
    }
}
