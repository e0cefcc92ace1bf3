package se.zalvivex.prti1516e.lrc;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders messages by time of influence; messages with equal times keep the order they were
 * numbered in.
 */
class MsgComparator implements Comparator<Msg>, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Msg first, Msg second) {
        int byTime = first._theTime.compareTo(second._theTime);
        if (byTime != 0) {
            return byTime;
        }
        return Integer.compare(first._sequenceNumber, second._sequenceNumber);
    }
}
