// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAunsignedInteger64LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAunsignedInteger64LE extends DataElement {

    long getValue();

    HLAunsignedInteger64LE setValue(long value);
}
