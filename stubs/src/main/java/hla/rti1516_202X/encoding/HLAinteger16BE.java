// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAinteger16BE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAinteger16BE extends DataElement {

    short getValue();

    HLAinteger16BE setValue(short value);
}
