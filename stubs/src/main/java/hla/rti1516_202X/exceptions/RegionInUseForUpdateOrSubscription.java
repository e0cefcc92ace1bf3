// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RegionInUseForUpdateOrSubscription; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RegionInUseForUpdateOrSubscription extends RTIexception {

    public RegionInUseForUpdateOrSubscription(String message) {
        super(message);
    }

    public RegionInUseForUpdateOrSubscription(String message, Throwable cause) {
        super(message, cause);
    }
}
