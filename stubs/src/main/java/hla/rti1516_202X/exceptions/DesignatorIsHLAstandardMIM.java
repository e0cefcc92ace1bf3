// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.DesignatorIsHLAstandardMIM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class DesignatorIsHLAstandardMIM extends RTIexception {

    public DesignatorIsHLAstandardMIM(String message) {
        super(message);
    }

    public DesignatorIsHLAstandardMIM(String message, Throwable cause) {
        super(message, cause);
    }
}
