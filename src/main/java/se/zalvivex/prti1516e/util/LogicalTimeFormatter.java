/*
 * Converts HLA logical times and intervals to plain strings, printing the raw numeric value for
 * the standard float64 and integer64 representations and falling back to toString for any other
 * implementation.
 */
package se.zalvivex.prti1516e.util;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64Time;

public class LogicalTimeFormatter {

	public static String formatTime(LogicalTime logicalTime) {

		String formatted;
		// A float64 time with value 2.5 yields "2.5", and an integer64 time with value 7 yields
		// "7".
		if (logicalTime instanceof HLAfloat64Time) {
			HLAfloat64Time floatLogicalTime = (HLAfloat64Time)logicalTime;
			double value = floatLogicalTime.getValue();
			formatted = Double.toString(value);
		} else if (logicalTime instanceof HLAinteger64Time) {
			HLAinteger64Time intLogicalTime = (HLAinteger64Time)logicalTime;
			long value = intLogicalTime.getValue();
			formatted = Long.toString(value);
		} else {
			// Other LogicalTime types keep their own format; a null argument fails both instanceof
			// checks and throws a NullPointerException here.
			formatted = logicalTime.toString();
		}

		return formatted;
	}

	public static String formatInterval(LogicalTimeInterval logicalTimeInterval) {
		String formatted;
		// The branches mirror formatTime, so an integer64 interval of 10 yields "10".
		if (logicalTimeInterval instanceof HLAfloat64Interval) {
			HLAfloat64Interval floatLogicalTimeInterval = (HLAfloat64Interval) logicalTimeInterval;
			double value = floatLogicalTimeInterval.getValue();
			formatted = Double.toString(value);
		} else if (logicalTimeInterval instanceof HLAinteger64Interval) {
			HLAinteger64Interval intLogicalTimeInterval = (HLAinteger64Interval) logicalTimeInterval;
			long value = intLogicalTimeInterval.getValue();
			formatted = Long.toString(value);
		} else {
			formatted = logicalTimeInterval.toString();
		}
		return formatted;
	}
}
