// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.TimeQueryReturn; written from this code's callers.
package hla.rti1516_202X;

/** The answer of queryGALT/queryLITS: whether the time is valid, and the time. */
public final class TimeQueryReturn implements java.io.Serializable {

    public final boolean timeIsValid;
    public final LogicalTime time;

    public TimeQueryReturn(boolean timeIsValid, LogicalTime time) {
        this.timeIsValid = timeIsValid;
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeQueryReturn)) {
            return false;
        }
        TimeQueryReturn that = (TimeQueryReturn) other;
        return java.util.Objects.equals(timeIsValid, that.timeIsValid) && java.util.Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(timeIsValid, time);
    }

    @Override
    public String toString() {
        return "TimeQueryReturn[" + "timeIsValid=" + timeIsValid + ", " + "time=" + time + "]";
    }
}
