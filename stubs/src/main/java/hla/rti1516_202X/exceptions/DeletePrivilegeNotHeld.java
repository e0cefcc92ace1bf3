// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.DeletePrivilegeNotHeld; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class DeletePrivilegeNotHeld extends RTIexception {

    public DeletePrivilegeNotHeld(String message) {
        super(message);
    }

    public DeletePrivilegeNotHeld(String message, Throwable cause) {
        super(message, cause);
    }
}
