/*
 * Returns the earlier of two logical times; a tie returns t2.
 */
package se.zalvivex.prti1516e.util;

import hla.rti1516e.LogicalTime;

public class LogicalTimes {

    public static LogicalTime min(LogicalTime t1, LogicalTime t2)
    {
        return t1.compareTo(t2) < 0 ? t1 : t2;
    }

}
