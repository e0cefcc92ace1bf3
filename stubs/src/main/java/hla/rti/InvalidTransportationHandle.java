// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.InvalidTransportationHandle; written from this code's callers.
package hla.rti;

public final class InvalidTransportationHandle extends RTIexception {

    public InvalidTransportationHandle(String reason) {
        super(reason);
    }

    public InvalidTransportationHandle(String reason, int serial) {
        super(reason, serial);
    }
}
