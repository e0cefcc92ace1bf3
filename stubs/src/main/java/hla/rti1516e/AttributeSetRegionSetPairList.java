// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.AttributeSetRegionSetPairList (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public interface AttributeSetRegionSetPairList extends java.util.List<AttributeRegionAssociation>, Cloneable, java.io.Serializable {
}
