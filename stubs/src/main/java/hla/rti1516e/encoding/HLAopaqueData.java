// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.encoding.HLAopaqueData (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.encoding;

public interface HLAopaqueData extends DataElement, Iterable<Byte> {
    int size();

    byte get(int index);

    byte[] getValue();

    void setValue(byte[] value);
}
