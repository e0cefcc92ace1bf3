// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAvariableArray; written from this code's callers.
package hla.rti1516_202X.encoding;

/** An array whose length is encoded with it. */
public interface HLAvariableArray<T extends DataElement> extends DataElement, Iterable<T> {

    HLAvariableArray<T> addElement(T dataElement);

    int size();

    T get(int index);
}
