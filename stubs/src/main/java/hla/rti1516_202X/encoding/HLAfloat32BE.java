// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAfloat32BE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAfloat32BE extends DataElement {

    float getValue();

    HLAfloat32BE setValue(float value);
}
