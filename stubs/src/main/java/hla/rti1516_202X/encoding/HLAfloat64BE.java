// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAfloat64BE; written from this code's callers.
package hla.rti1516_202X.encoding;

public interface HLAfloat64BE extends DataElement {

    double getValue();

    HLAfloat64BE setValue(double value);
}
