// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.time.HLAfloat64TimeFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.time;

import hla.rti1516e.LogicalTimeFactory;

public interface HLAfloat64TimeFactory extends LogicalTimeFactory<HLAfloat64Time, HLAfloat64Interval> {
    String NAME = "HLAfloat64Time";

    HLAfloat64Time makeTime(double value);

    HLAfloat64Interval makeInterval(double value);
}
