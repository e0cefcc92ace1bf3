// Stand-in for the IEEE 1516-2000 Java API type hla.rti1516.RTIexception (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516;

public class RTIexception extends Exception {
    private static final long serialVersionUID = 1L;

    public RTIexception(String msg) {
        super(msg);
    }

    public RTIexception(String msg, Throwable cause) {
        super(msg, cause);
    }
}
