// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ObjectClassRelevanceAdvisorySwitchIsOn extends RTIexception {

    public ObjectClassRelevanceAdvisorySwitchIsOn(String message) {
        super(message);
    }

    public ObjectClassRelevanceAdvisorySwitchIsOn(String message, Throwable cause) {
        super(message, cause);
    }
}
