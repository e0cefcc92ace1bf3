// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAinteger64BE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAinteger64BE extends DataElement {

    long getValue();

    HLAinteger64BE setValue(long value);
}
