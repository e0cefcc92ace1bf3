// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAunsignedInteger16LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAunsignedInteger16LE extends DataElement {

    short getValue();

    HLAunsignedInteger16LE setValue(short value);
}
