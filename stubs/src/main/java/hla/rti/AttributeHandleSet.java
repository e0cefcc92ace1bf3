// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.AttributeHandleSet; written from this code's callers.
package hla.rti;

public interface AttributeHandleSet extends Cloneable {

    void add(int attributeHandle) throws AttributeNotDefined;

    void remove(int attributeHandle) throws AttributeNotDefined;

    boolean isMember(int attributeHandle) throws AttributeNotDefined;

    void empty();

    boolean isEmpty();

    int size();

    HandleIterator handles();

    Object clone();
}
