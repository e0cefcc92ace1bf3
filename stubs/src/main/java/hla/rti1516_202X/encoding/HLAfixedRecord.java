// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAfixedRecord; written from this code's callers.
package hla.rti1516_202X.encoding;

/** A record of data elements in a fixed order. */
public interface HLAfixedRecord extends DataElement, Iterable<DataElement> {

    HLAfixedRecord add(DataElement dataElement);

    int size();

    DataElement get(int index);
}
