// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.RestoreNotInProgress (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class RestoreNotInProgress extends RTIexception {
    private static final long serialVersionUID = 1L;

    public RestoreNotInProgress(String msg) {
        super(msg);
    }

    public RestoreNotInProgress(String msg, Throwable cause) {
        super(msg, cause);
    }
}
