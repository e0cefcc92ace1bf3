// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ObjectClassNotPublished; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class ObjectClassNotPublished extends RTIexception {

    public ObjectClassNotPublished(String reason) {
        super(reason);
    }

    public ObjectClassNotPublished(String reason, int serial) {
        super(reason, serial);
    }
}
