// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAoctetPairLE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAoctetPairLE extends DataElement {

    short getValue();

    HLAoctetPairLE setValue(short value);
}
