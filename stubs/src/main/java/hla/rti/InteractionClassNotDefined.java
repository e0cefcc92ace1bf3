// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.InteractionClassNotDefined; written from this code's callers.
package hla.rti;

public final class InteractionClassNotDefined extends RTIexception {

    public InteractionClassNotDefined(String reason) {
        super(reason);
    }

    public InteractionClassNotDefined(String reason, int serial) {
        super(reason, serial);
    }
}
