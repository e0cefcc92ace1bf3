// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.InteractionClassNotPublished; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class InteractionClassNotPublished extends RTIexception {

    public InteractionClassNotPublished(String reason) {
        super(reason);
    }

    public InteractionClassNotPublished(String reason, int serial) {
        super(reason, serial);
    }
}
