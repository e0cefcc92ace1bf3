// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeRelevanceAdvisorySwitchIsOff; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeRelevanceAdvisorySwitchIsOff extends RTIexception {

    public AttributeRelevanceAdvisorySwitchIsOff(String message) {
        super(message);
    }

    public AttributeRelevanceAdvisorySwitchIsOff(String message, Throwable cause) {
        super(message, cause);
    }
}
