// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.InteractionParameterNotDefined; written from this code's callers.
package hla.rti;

public final class InteractionParameterNotDefined extends RTIexception {

    public InteractionParameterNotDefined(String reason) {
        super(reason);
    }

    public InteractionParameterNotDefined(String reason, int serial) {
        super(reason, serial);
    }
}
