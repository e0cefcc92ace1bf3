// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAbyte; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAbyte extends DataElement {

    byte getValue();

    HLAbyte setValue(byte value);
}
