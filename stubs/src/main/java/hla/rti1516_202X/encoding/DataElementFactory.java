// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.DataElementFactory; written from this code's callers.
package hla.rti1516_202X.encoding;

/** Makes the elements of an array being decoded. */
@FunctionalInterface
public interface DataElementFactory<T extends DataElement> {

    T createElement(int index);
}
