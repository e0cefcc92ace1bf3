// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.DimensionNotDefined; written from this code's callers.
package hla.rti;

public final class DimensionNotDefined extends RTIexception {

    public DimensionNotDefined(String reason) {
        super(reason);
    }

    public DimensionNotDefined(String reason, int serial) {
        super(reason, serial);
    }
}
