// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ObjectClassRelevanceAdvisorySwitchIsOff extends RTIexception {

    public ObjectClassRelevanceAdvisorySwitchIsOff(String message) {
        super(message);
    }

    public ObjectClassRelevanceAdvisorySwitchIsOff(String message, Throwable cause) {
        super(message, cause);
    }
}
