// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.RangeBounds (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public final class RangeBounds implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public final long lower;
    public final long upper;

    public RangeBounds(long lower, long upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
