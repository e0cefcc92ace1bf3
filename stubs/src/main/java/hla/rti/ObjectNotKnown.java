// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ObjectNotKnown; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class ObjectNotKnown extends RTIexception {

    public ObjectNotKnown(String reason) {
        super(reason);
    }

    public ObjectNotKnown(String reason, int serial) {
        super(reason, serial);
    }
}
