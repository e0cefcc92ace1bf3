// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOff; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeScopeAdvisorySwitchIsOff extends RTIexception {

    public AttributeScopeAdvisorySwitchIsOff(String message) {
        super(message);
    }

    public AttributeScopeAdvisorySwitchIsOff(String message, Throwable cause) {
        super(message, cause);
    }
}
