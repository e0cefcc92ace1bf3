// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ObjectClassNotDefined; written from this code's callers.
package hla.rti;

public final class ObjectClassNotDefined extends RTIexception {

    public ObjectClassNotDefined(String reason) {
        super(reason);
    }

    public ObjectClassNotDefined(String reason, int serial) {
        super(reason, serial);
    }
}
