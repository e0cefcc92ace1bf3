// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ArrayIndexOutOfBounds; written from this code's callers.
package hla.rti;

public final class ArrayIndexOutOfBounds extends RTIexception {

    public ArrayIndexOutOfBounds(String reason) {
        super(reason);
    }

    public ArrayIndexOutOfBounds(String reason, int serial) {
        super(reason, serial);
    }
}
