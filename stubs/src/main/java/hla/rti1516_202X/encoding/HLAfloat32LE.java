// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAfloat32LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAfloat32LE extends DataElement {

    float getValue();

    HLAfloat32LE setValue(float value);
}
