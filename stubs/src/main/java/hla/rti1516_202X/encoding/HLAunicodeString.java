// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAunicodeString; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAunicodeString extends DataElement {

    String getValue();

    HLAunicodeString setValue(String value);
}
