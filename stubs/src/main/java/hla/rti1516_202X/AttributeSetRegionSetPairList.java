// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeSetRegionSetPairList; written from this code's callers.
package hla.rti1516_202X;

public interface AttributeSetRegionSetPairList extends java.util.List<AttributeRegionAssociation>, java.io.Serializable {
}
