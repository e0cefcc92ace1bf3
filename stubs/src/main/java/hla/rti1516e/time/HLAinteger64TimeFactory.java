// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.time.HLAinteger64TimeFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.time;

import hla.rti1516e.LogicalTimeFactory;

public interface HLAinteger64TimeFactory extends LogicalTimeFactory<HLAinteger64Time, HLAinteger64Interval> {
    String NAME = "HLAinteger64Time";

    HLAinteger64Time makeTime(long value);

    HLAinteger64Interval makeInterval(long value);
}
