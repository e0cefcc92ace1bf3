// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RangeBounds; written from this code's callers.
package hla.rti1516_202X;

/** The lower and upper bound of a region along one dimension. */
public final class RangeBounds implements java.io.Serializable {

    public final long lower;
    public final long upper;

    public RangeBounds(long lower, long upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RangeBounds)) {
            return false;
        }
        RangeBounds that = (RangeBounds) other;
        return java.util.Objects.equals(lower, that.lower) && java.util.Objects.equals(upper, that.upper);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(lower, upper);
    }

    @Override
    public String toString() {
        return "RangeBounds[" + "lower=" + lower + ", " + "upper=" + upper + "]";
    }
}
