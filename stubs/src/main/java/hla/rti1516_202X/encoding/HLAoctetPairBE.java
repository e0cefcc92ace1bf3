// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAoctetPairBE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAoctetPairBE extends DataElement {

    short getValue();

    HLAoctetPairBE setValue(short value);
}
