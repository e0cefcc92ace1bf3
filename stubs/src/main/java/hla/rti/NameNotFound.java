// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.NameNotFound; written from this code's callers.
package hla.rti;

public final class NameNotFound extends RTIexception {

    public NameNotFound(String reason) {
        super(reason);
    }

    public NameNotFound(String reason, int serial) {
        super(reason, serial);
    }
}
