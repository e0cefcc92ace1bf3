// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.IllegalTimeArithmetic (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class IllegalTimeArithmetic extends RTIexception {
    private static final long serialVersionUID = 1L;

    public IllegalTimeArithmetic(String msg) {
        super(msg);
    }

    public IllegalTimeArithmetic(String msg, Throwable cause) {
        super(msg, cause);
    }
}
