// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class CouldNotCreateLogicalTimeFactory extends RTIexception {
    private static final long serialVersionUID = 1L;

    public CouldNotCreateLogicalTimeFactory(String msg) {
        super(msg);
    }

    public CouldNotCreateLogicalTimeFactory(String msg, Throwable cause) {
        super(msg, cause);
    }
}
