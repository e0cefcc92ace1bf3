// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.exceptions;

public class AttributeRelevanceAdvisorySwitchIsOff extends RTIexception {
    private static final long serialVersionUID = 1L;

    public AttributeRelevanceAdvisorySwitchIsOff(String msg) {
        super(msg);
    }

    public AttributeRelevanceAdvisorySwitchIsOff(String msg, Throwable cause) {
        super(msg, cause);
    }
}
