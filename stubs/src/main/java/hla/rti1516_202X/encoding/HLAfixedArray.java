// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAfixedArray; written from this code's callers.
package hla.rti1516_202X.encoding;

/** An array of a fixed number of elements. */
public interface HLAfixedArray<T extends DataElement> extends DataElement, Iterable<T> {

    int size();

    T get(int index);
}
