// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InteractionRelevanceAdvisorySwitchIsOn; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InteractionRelevanceAdvisorySwitchIsOn extends RTIexception {

    public InteractionRelevanceAdvisorySwitchIsOn(String message) {
        super(message);
    }

    public InteractionRelevanceAdvisorySwitchIsOn(String message, Throwable cause) {
        super(message, cause);
    }
}
