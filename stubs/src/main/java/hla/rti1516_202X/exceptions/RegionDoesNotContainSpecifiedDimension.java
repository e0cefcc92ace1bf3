// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RegionDoesNotContainSpecifiedDimension; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RegionDoesNotContainSpecifiedDimension extends RTIexception {

    public RegionDoesNotContainSpecifiedDimension(String message) {
        super(message);
    }

    public RegionDoesNotContainSpecifiedDimension(String message, Throwable cause) {
        super(message, cause);
    }
}
