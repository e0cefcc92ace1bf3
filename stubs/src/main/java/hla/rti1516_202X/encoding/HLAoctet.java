// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAoctet; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAoctet extends DataElement {

    byte getValue();

    HLAoctet setValue(byte value);
}
