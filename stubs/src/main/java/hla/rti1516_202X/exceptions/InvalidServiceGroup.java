// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidServiceGroup; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidServiceGroup extends RTIexception {

    public InvalidServiceGroup(String message) {
        super(message);
    }

    public InvalidServiceGroup(String message, Throwable cause) {
        super(message, cause);
    }
}
