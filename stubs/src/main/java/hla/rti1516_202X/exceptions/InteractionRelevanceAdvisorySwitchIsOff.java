// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InteractionRelevanceAdvisorySwitchIsOff; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InteractionRelevanceAdvisorySwitchIsOff extends RTIexception {

    public InteractionRelevanceAdvisorySwitchIsOff(String message) {
        super(message);
    }

    public InteractionRelevanceAdvisorySwitchIsOff(String message, Throwable cause) {
        super(message, cause);
    }
}
