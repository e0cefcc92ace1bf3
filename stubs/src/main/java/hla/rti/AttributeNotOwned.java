// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.AttributeNotOwned; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class AttributeNotOwned extends RTIexception {

    public AttributeNotOwned(String reason) {
        super(reason);
    }

    public AttributeNotOwned(String reason, int serial) {
        super(reason, serial);
    }
}
