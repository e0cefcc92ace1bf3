// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ReflectedAttributes; written from this code's callers.
package hla.rti;

/** The attribute values of one reflect callback. */
public interface ReflectedAttributes {

    int size();

    int getAttributeHandle(int index) throws ArrayIndexOutOfBounds;

    /** A copy of the value at index. */
    byte[] getValue(int index) throws ArrayIndexOutOfBounds;

    int getValueLength(int index) throws ArrayIndexOutOfBounds;

    /** The value at index itself, not a copy. */
    byte[] getValueReference(int index) throws ArrayIndexOutOfBounds;

    int getOrderType(int index) throws ArrayIndexOutOfBounds;

    int getTransportType(int index) throws ArrayIndexOutOfBounds;

    Region getRegion(int index) throws ArrayIndexOutOfBounds;
}
