// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeSetRegionSetPairListFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty AttributeSetRegionSetPairLists. */
public interface AttributeSetRegionSetPairListFactory extends java.io.Serializable {

    AttributeSetRegionSetPairList create(int capacity);
}
