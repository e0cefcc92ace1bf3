package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.util.Clock;

/**
 * Remembers, per federate and instance range of an object class, when the federate's known
 * instances were last reported and when they were last requested, so a range is asked for again
 * only when no report has arrived since the caller's timestamp and no request is under way.
 */
class KnownInstancesRecorder {

    /** A request for the same range is not repeated within this many milliseconds. */
    private static final long REQUEST_TIMEOUT = 5000L;

    private static final class Range {
        private final FederateIdentity federate;
        private final int classId;
        private final int firstInstance;
        private final int lastInstance;

        private Range(FederateIdentity federate, int classId, int firstInstance, int lastInstance) {
            this.federate = federate;
            this.classId = classId;
            this.firstInstance = firstInstance;
            this.lastInstance = lastInstance;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Range)) {
                return false;
            }
            Range other = (Range) o;
            return federate.equals(other.federate) && classId == other.classId
                    && firstInstance == other.firstInstance && lastInstance == other.lastInstance;
        }

        @Override
        public int hashCode() {
            return ((federate.hashCode() * 31 + classId) * 31 + firstInstance) * 31 + lastInstance;
        }
    }

    private final Map<Range, Long> recorded = Maps.newHashMap();
    private final Map<Range, Long> requested = Maps.newHashMap();

    synchronized void recordInstances(String federationName, int federateId, int classId, int firstInstance, int lastInstance, long time) {
        Range range = new Range(new FederateIdentity(federationName, federateId), classId, firstInstance, lastInstance);
        requested.remove(range);
        recorded.put(range, time);
    }

    /**
     * True when the range was reported after the given time.
     */
    synchronized boolean isRecordedSince(ModelFederate2 federate, int classId, int firstInstance, int lastInstance, long time) {
        Long at = recorded.get(new Range(new FederateIdentity(federate), classId, firstInstance, lastInstance));
        return at != null && at > time;
    }

    /**
     * Time of the last report of the range, 0 when none has arrived.
     */
    synchronized long getRecordTime(ModelFederate2 federate, int classId, int firstInstance, int lastInstance) {
        Long at = recorded.get(new Range(new FederateIdentity(federate), classId, firstInstance, lastInstance));
        return at == null ? 0L : at;
    }

    /**
     * Asks the federate for the range unless the same request went out less than five seconds ago.
     */
    void request(ModelFederate2 federate, int classId, int firstInstance, int lastInstance) {
        Range range = new Range(new FederateIdentity(federate), classId, firstInstance, lastInstance);
        long now = Clock.now();
        synchronized (this) {
            Long at = requested.get(range);
            if (at != null && now - at < REQUEST_TIMEOUT) {
                return;
            }
            requested.put(range, now);
        }
        federate.requestKnownInstances(classId, firstInstance, lastInstance);
    }

    synchronized void removeFederate(ModelFederate2 federate) {
        FederateIdentity key = new FederateIdentity(federate);
        removeAll(recorded, key);
        removeAll(requested, key);
    }

    private static void removeAll(Map<Range, Long> map, FederateIdentity key) {
        for (Iterator<Range> it = map.keySet().iterator(); it.hasNext(); ) {
            if (it.next().federate.equals(key)) {
                it.remove();
            }
        }
    }
}
