// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.SuppliedAttributes; written from this code's callers.
package hla.rti;

/** Handle/value pairs a federate supplies to the RTI, in the order added. */
public interface SuppliedAttributes {

    void add(int attributeHandle, byte[] value);

    void empty();

    int size();

    int getHandle(int index) throws ArrayIndexOutOfBounds;

    /** A copy of the value at index. */
    byte[] getValue(int index) throws ArrayIndexOutOfBounds;

    int getValueLength(int index) throws ArrayIndexOutOfBounds;

    /** The value at index itself, not a copy. */
    byte[] getValueReference(int index) throws ArrayIndexOutOfBounds;

    /** Removes the pair with the handle. */
    void remove(int attributeHandle) throws ArrayIndexOutOfBounds;

    /** Removes the pair at index. */
    void removeAt(int index) throws ArrayIndexOutOfBounds;
}
