// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.Region; written from this code's callers.
package hla.rti;

/** A region of a routing space: per extent, a lower and an upper bound on each dimension. */
public interface Region {

    int getSpaceHandle();

    long getRangeLowerBound(int extentIndex, int dimensionHandle) throws ArrayIndexOutOfBounds;

    long getRangeUpperBound(int extentIndex, int dimensionHandle) throws ArrayIndexOutOfBounds;

    void setRangeLowerBound(int extentIndex, int dimensionHandle, long bound) throws ArrayIndexOutOfBounds;

    void setRangeUpperBound(int extentIndex, int dimensionHandle, long bound) throws ArrayIndexOutOfBounds;
}
