// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.TimeQueryReturn (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public final class TimeQueryReturn implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public final boolean timeIsValid;
    public final LogicalTime time;

    public TimeQueryReturn(boolean timeIsValid, LogicalTime time) {
        this.timeIsValid = timeIsValid;
        this.time = time;
    }
}
