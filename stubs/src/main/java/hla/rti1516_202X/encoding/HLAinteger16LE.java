// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAinteger16LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAinteger16LE extends DataElement {

    short getValue();

    HLAinteger16LE setValue(short value);
}
