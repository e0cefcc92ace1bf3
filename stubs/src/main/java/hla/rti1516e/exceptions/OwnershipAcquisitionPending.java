// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.OwnershipAcquisitionPending (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class OwnershipAcquisitionPending extends RTIexception {
    private static final long serialVersionUID = 1L;

    public OwnershipAcquisitionPending(String msg) {
        super(msg);
    }

    public OwnershipAcquisitionPending(String msg, Throwable cause) {
        super(msg, cause);
    }
}
