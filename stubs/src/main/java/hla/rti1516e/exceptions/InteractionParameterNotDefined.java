// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.InteractionParameterNotDefined (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class InteractionParameterNotDefined extends RTIexception {
    private static final long serialVersionUID = 1L;

    public InteractionParameterNotDefined(String msg) {
        super(msg);
    }

    public InteractionParameterNotDefined(String msg, Throwable cause) {
        super(msg, cause);
    }
}
