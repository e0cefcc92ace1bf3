// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOn; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeScopeAdvisorySwitchIsOn extends RTIexception {

    public AttributeScopeAdvisorySwitchIsOn(String message) {
        super(message);
    }

    public AttributeScopeAdvisorySwitchIsOn(String message, Throwable cause) {
        super(message, cause);
    }
}
