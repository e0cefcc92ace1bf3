// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAboolean; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAboolean extends DataElement {

    boolean getValue();

    HLAboolean setValue(boolean value);
}
