// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.AttributeRegionAssociation (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public final class AttributeRegionAssociation implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public final AttributeHandleSet ahset;
    public final RegionHandleSet rhset;

    public AttributeRegionAssociation(AttributeHandleSet ahset, RegionHandleSet rhset) {
        this.ahset = ahset;
        this.rhset = rhset;
    }
}
