// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.IllegalTimeArithmetic; written from this code's callers.
package hla.rti;

public final class IllegalTimeArithmetic extends RTIexception {

    public IllegalTimeArithmetic(String reason) {
        super(reason);
    }

    public IllegalTimeArithmetic(String reason, int serial) {
        super(reason, serial);
    }
}
