// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RegionNotCreatedByThisFederate; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RegionNotCreatedByThisFederate extends RTIexception {

    public RegionNotCreatedByThisFederate(String message) {
        super(message);
    }

    public RegionNotCreatedByThisFederate(String message, Throwable cause) {
        super(message, cause);
    }
}
