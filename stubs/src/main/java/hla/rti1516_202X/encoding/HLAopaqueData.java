// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAopaqueData; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAopaqueData extends DataElement {

    byte[] getValue();

    HLAopaqueData setValue(byte[] value);
}
