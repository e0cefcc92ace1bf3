// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.encoding.HLAfloat64LE (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.encoding;

public interface HLAfloat64LE extends DataElement {
    double getValue();

    void setValue(double value);
}
