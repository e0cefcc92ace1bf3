// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAinteger32BE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAinteger32BE extends DataElement {

    int getValue();

    HLAinteger32BE setValue(int value);
}
