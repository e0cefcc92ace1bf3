/*
 * Moves each key from a pending map to a confirmed map. addPending stores the current clock time
 * with the request's timestamp, and confirm later replaces that clock time with the confirmation
 * time. The query methods compare these stored times with a caller's timestamp or the clock, and
 * each map keeps one entry per key.
 */
package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Maps;

import java.util.Map;

import se.zalvivex.prti1516e.util.Clock;

/**
 * Tracks requested changes per key as pending until they are confirmed, storing the time of each request.
 * The tracker is used to check whether a change is confirmed or still pending.
 */
public class ConfirmationTracker<Key> {

    public interface Stamped<Key> {

        Key getKey();

        void complete();

        long getTimestamp();

    }

    private class Stamp {

        /**
         * While pending, this holds the clock time when the request was added. After confirm, it
         * holds the confirmation time.
         */
        long confirmedAt;

        long requestedAt;

        private Stamp(long confirmedAt, long requestedAt) {
            this.confirmedAt = confirmedAt;
            this.requestedAt = requestedAt;
        }

    }

    protected final Map<Key, Stamp> confirmed = Maps.newHashMap();

    protected final Map<Key, Stamp> pending = Maps.newHashMap();

    public void remove(Key key) {
        confirmed.remove(key);
        pending.remove(key);
    }

    public void confirm(Key key, long time) {
        if (pending.containsKey(key)) {
            // Keys that are not pending are ignored, and the original request time is kept.
            confirmed.put(key, new Stamp(time, pending.get(key).requestedAt));
            pending.remove(key);
        }
    }

    public boolean isPendingRecent(Key key) {
        // A pending entry is recent only if it was added less than 5000 clock units ago.
        return pending.containsKey(key) && pending.get(key).confirmedAt > Clock.now() - 5000L;
    }

    public boolean isConfirmed(Stamped<Key> stamped) {
        Key key = stamped.getKey();
        // A newer request outranks an older confirmation: with confirmed requestedAt 100 and a
        // stamped timestamp of 120, the result is false.
        return confirmed.containsKey(key) && confirmed.get(key).requestedAt >= stamped.getTimestamp();
    }

    public boolean isConfirmedAfter(Key key, long time) {
        return confirmed.containsKey(key) && confirmed.get(key).confirmedAt > time;
    }

    public void addPending(Stamped<Key> stamped) {
        Stamp stamp = new Stamp(Clock.now(), stamped.getTimestamp());
        // This replaces any earlier pending request for the key but leaves the confirmed entry in
        // place.
        pending.put(stamped.getKey(), stamp);
        stamped.complete();
    }

}
