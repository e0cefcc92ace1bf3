// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeRegionAssociation; written from this code's callers.
package hla.rti1516_202X;

/** A set of attributes with the regions they are used with. */
public final class AttributeRegionAssociation implements java.io.Serializable {

    public final AttributeHandleSet ahset;
    public final RegionHandleSet rhset;

    public AttributeRegionAssociation(AttributeHandleSet ahset, RegionHandleSet rhset) {
        this.ahset = ahset;
        this.rhset = rhset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttributeRegionAssociation)) {
            return false;
        }
        AttributeRegionAssociation that = (AttributeRegionAssociation) other;
        return java.util.Objects.equals(ahset, that.ahset) && java.util.Objects.equals(rhset, that.rhset);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(ahset, rhset);
    }

    @Override
    public String toString() {
        return "AttributeRegionAssociation[" + "ahset=" + ahset + ", " + "rhset=" + rhset + "]";
    }
}
