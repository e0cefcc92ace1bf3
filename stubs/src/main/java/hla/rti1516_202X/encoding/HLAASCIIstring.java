// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAASCIIstring; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAASCIIstring extends DataElement {

    String getValue();

    HLAASCIIstring setValue(String value);
}
