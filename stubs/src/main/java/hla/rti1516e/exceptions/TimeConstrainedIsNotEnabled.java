// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class TimeConstrainedIsNotEnabled extends RTIexception {
    private static final long serialVersionUID = 1L;

    public TimeConstrainedIsNotEnabled(String msg) {
        super(msg);
    }

    public TimeConstrainedIsNotEnabled(String msg, Throwable cause) {
        super(msg, cause);
    }
}
