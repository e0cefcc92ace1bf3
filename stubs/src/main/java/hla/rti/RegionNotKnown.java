// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.RegionNotKnown; written from this code's callers.
package hla.rti;

public final class RegionNotKnown extends RTIexception {

    public RegionNotKnown(String reason) {
        super(reason);
    }

    public RegionNotKnown(String reason, int serial) {
        super(reason, serial);
    }
}
