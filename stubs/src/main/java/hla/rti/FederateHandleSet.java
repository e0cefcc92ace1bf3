// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederateHandleSet; written from this code's callers.
package hla.rti;

public interface FederateHandleSet extends Cloneable {

    void add(int federateHandle);

    void remove(int federateHandle);

    boolean isMember(int federateHandle);

    void empty();

    boolean isEmpty();

    int size();

    HandleIterator handles();

    Object clone();
}
