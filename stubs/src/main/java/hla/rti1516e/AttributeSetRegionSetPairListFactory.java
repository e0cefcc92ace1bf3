// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.AttributeSetRegionSetPairListFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public interface AttributeSetRegionSetPairListFactory extends java.io.Serializable {
    AttributeSetRegionSetPairList create(int capacity);
}
