/*
 * Converts logical times and intervals to doubles for computation and to strings for display.
 */
package se.zalvivex.prti1516e.explorer.federations;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;

public interface TimeConverter
{
    double getTimeValue(LogicalTime time);

    String formatTime(LogicalTime time);

    double getIntervalValue(LogicalTimeInterval interval);

    String formatInterval(LogicalTimeInterval interval);

}
