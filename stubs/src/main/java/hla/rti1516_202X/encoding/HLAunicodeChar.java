// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAunicodeChar; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAunicodeChar extends DataElement {

    short getValue();

    HLAunicodeChar setValue(short value);
}
