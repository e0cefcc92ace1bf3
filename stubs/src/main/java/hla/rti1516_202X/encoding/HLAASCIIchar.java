// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAASCIIchar; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAASCIIchar extends DataElement {

    byte getValue();

    HLAASCIIchar setValue(byte value);
}
