// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAinteger32LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAinteger32LE extends DataElement {

    int getValue();

    HLAinteger32LE setValue(int value);
}
