// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.RTIexception (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class RTIexception extends Exception {
    private static final long serialVersionUID = 1L;

    public RTIexception(String msg) {
        super(msg);
    }

    public RTIexception(String msg, Throwable cause) {
        super(msg, cause);
    }
}
