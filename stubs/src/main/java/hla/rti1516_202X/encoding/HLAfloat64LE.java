// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAfloat64LE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAfloat64LE extends DataElement {

    double getValue();

    HLAfloat64LE setValue(double value);
}
