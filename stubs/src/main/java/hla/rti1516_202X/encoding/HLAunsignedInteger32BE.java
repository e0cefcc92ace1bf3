// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAunsignedInteger32BE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAunsignedInteger32BE extends DataElement {

    int getValue();

    HLAunsignedInteger32BE setValue(int value);
}
