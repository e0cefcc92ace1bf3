// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.time.HLAinteger64Time (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.time;

import hla.rti1516e.LogicalTime;

public interface HLAinteger64Time extends LogicalTime<HLAinteger64Time, HLAinteger64Interval> {
    long getValue();
}
