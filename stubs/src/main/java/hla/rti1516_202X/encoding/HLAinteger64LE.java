// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAinteger64LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAinteger64LE extends DataElement {

    long getValue();

    HLAinteger64LE setValue(long value);
}
