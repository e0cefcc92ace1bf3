// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeRelevanceAdvisorySwitchIsOn; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeRelevanceAdvisorySwitchIsOn extends RTIexception {

    public AttributeRelevanceAdvisorySwitchIsOn(String message) {
        super(message);
    }

    public AttributeRelevanceAdvisorySwitchIsOn(String message, Throwable cause) {
        super(message, cause);
    }
}
