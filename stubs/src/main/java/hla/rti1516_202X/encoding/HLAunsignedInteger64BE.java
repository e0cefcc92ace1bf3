// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAunsignedInteger64BE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAunsignedInteger64BE extends DataElement {

    long getValue();

    HLAunsignedInteger64BE setValue(long value);
}
