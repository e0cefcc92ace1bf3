// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.AttributeNotDefined; written from this code's callers.
package hla.rti;

public final class AttributeNotDefined extends RTIexception {

    public AttributeNotDefined(String reason) {
        super(reason);
    }

    public AttributeNotDefined(String reason, int serial) {
        super(reason, serial);
    }
}
