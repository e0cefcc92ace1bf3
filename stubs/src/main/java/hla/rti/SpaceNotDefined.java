// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.SpaceNotDefined; written from this code's callers.
package hla.rti;

public final class SpaceNotDefined extends RTIexception {

    public SpaceNotDefined(String reason) {
        super(reason);
    }

    public SpaceNotDefined(String reason, int serial) {
        super(reason, serial);
    }
}
