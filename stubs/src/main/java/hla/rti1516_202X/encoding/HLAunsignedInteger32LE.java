// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAunsignedInteger32LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAunsignedInteger32LE extends DataElement {

    int getValue();

    HLAunsignedInteger32LE setValue(int value);
}
