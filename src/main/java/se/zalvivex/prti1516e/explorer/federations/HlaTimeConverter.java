/*
 * Turns HLA logical times and intervals into numbers and display text by dispatching on the
 * concrete class: normalized, HLAfloat64 and HLAinteger64 variants each have a branch. The numeric
 * methods map final times to positive infinity and return 0.0 for any unrecognized class. The
 * formatting methods show final times as "<INF>" and a float epsilon interval as "<Epsilon>", and
 * otherwise fall back to the object's own toString.
 */
package se.zalvivex.prti1516e.explorer.federations;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64Time;
import hla.time1516.NormalizedInterval;
import hla.time1516.NormalizedTime;

public class HlaTimeConverter implements TimeConverter
{
    @Override
    public double getTimeValue(LogicalTime time)
    {
        if (time instanceof NormalizedTime) {
            return ((NormalizedTime) time).getNormalizedTime();
        }
        if (time instanceof HLAfloat64Time) {
            HLAfloat64Time floatTime = (HLAfloat64Time) time;
            // A final time has no usable numeric value, so positive infinity makes it compare
            // greater than any finite time.
            if (floatTime.isFinal()) {
                return Double.POSITIVE_INFINITY;
            }
            return floatTime.getValue();
        }
        if (time instanceof HLAinteger64Time) {
            HLAinteger64Time integerTime = (HLAinteger64Time) time;
            if (integerTime.isFinal()) {
                return Double.POSITIVE_INFINITY;
            }
            // The long is widened to double, so values above 2^53 lose precision; for example,
            // 9007199254740993 becomes 9007199254740992.
            return integerTime.getValue();
        }
        // An unrecognized time class, or null, yields 0.0 rather than an exception.
        return 0.0;
    }

    @Override
    public String formatTime(LogicalTime time)
    {
        if (time instanceof NormalizedTime) {
            return String.valueOf(((NormalizedTime) time).getNormalizedTime());
        }
        if (time instanceof HLAfloat64Time) {
            HLAfloat64Time floatTime = (HLAfloat64Time) time;
            if (floatTime.isFinal()) {
                return "<INF>";
            }
            return String.valueOf(floatTime.getValue());
        }
        if (time instanceof HLAinteger64Time) {
            HLAinteger64Time integerTime = (HLAinteger64Time) time;
            if (integerTime.isFinal()) {
                return "<INF>";
            }
            return String.valueOf(integerTime.getValue());
        }
        // An unrecognized class falls through to toString here, so a null time throws
        // NullPointerException instead of producing a default.
        return time.toString();
    }

    @Override
    public double getIntervalValue(LogicalTimeInterval interval)
    {
        if (interval instanceof NormalizedInterval) {
            return ((NormalizedInterval) interval).getNormalizedInterval();
        }
        if (interval instanceof HLAfloat64Interval) {
            return ((HLAfloat64Interval) interval).getValue();
        }
        if (interval instanceof HLAinteger64Interval) {
            return ((HLAinteger64Interval) interval).getValue();
        }
        return 0.0;
    }

    @Override
    public String formatInterval(LogicalTimeInterval interval)
    {
        if (interval instanceof NormalizedInterval) {
            return String.valueOf(((NormalizedInterval) interval).getNormalizedInterval());
        }
        if (interval instanceof HLAfloat64Interval) {
            HLAfloat64Interval floatInterval = (HLAfloat64Interval) interval;
            if (floatInterval.isEpsilon()) {
                return "<Epsilon>";
            }
            return String.valueOf(floatInterval.getValue());
        }
        if (interval instanceof HLAinteger64Interval) {
            return String.valueOf(((HLAinteger64Interval) interval).getValue());
        }
        return interval.toString();
    }
}
