// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ReceivedInteraction; written from this code's callers.
package hla.rti;

/** The parameter values of one receive-interaction callback. */
public interface ReceivedInteraction {

    int size();

    int getParameterHandle(int index) throws ArrayIndexOutOfBounds;

    /** A copy of the value at index. */
    byte[] getValue(int index) throws ArrayIndexOutOfBounds;

    int getValueLength(int index) throws ArrayIndexOutOfBounds;

    /** The value at index itself, not a copy. */
    byte[] getValueReference(int index) throws ArrayIndexOutOfBounds;

    int getOrderType();

    int getTransportType();

    Region getRegion();
}
