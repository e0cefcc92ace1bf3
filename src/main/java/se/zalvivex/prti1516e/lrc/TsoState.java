package se.zalvivex.prti1516e.lrc;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import hla.rti1516e.LogicalTime;

/**
 * Save, restore and time-regulation state of the local federate, read and written by MyFederate
 * under its own locking. The state names follow the MOM federate states (for example
 * "FEDERATE_RESTORING"); each recorded change is also logged.
 */
class TsoState {
    private static final Logger logger = Logger.getLogger("se.zalvivex.prti1516e.LRC");

    volatile String status = "";
    volatile boolean early;
    volatile boolean suppressed;
    volatile boolean regulating;

    volatile boolean saveRequested;
    volatile boolean saveAnnounced;
    volatile boolean saveInProgress;
    volatile boolean saveActive;
    volatile boolean saveAtTime;
    volatile String saveLabel = "";
    volatile LogicalTime saveTime;

    volatile boolean restorePending;
    volatile boolean restoreAnnounced;
    volatile boolean restoreInProgress;
    volatile boolean restoreActive;
    volatile Integer restoreFederateId;
    volatile String restoreTag;
    /**
     * Flattened old/new federate id pairs of the restore, as received.
     */
    volatile Integer[] restoreHandles;
    /**
     * The same pairs as a map from old to new id.
     */
    volatile HashMap<Integer, Integer> restoreMap;

    /**
     * A pending time message the federate is due at time.
     */
    volatile boolean pending;
    volatile LogicalTime time;

    /** Counts the saves the federate was instructed to make; a requester waits for it to move. */
    final Counter counter = new Counter();

    static final class Counter {
        private int value;

        synchronized int get() {
            return value;
        }

        synchronized void increment() {
            value++;
            notifyAll();
        }

        /** Waits until the count reaches target or timeoutMillis pass. */
        synchronized void await(int target, long timeoutMillis) throws InterruptedException {
            long deadline = System.currentTimeMillis() + timeoutMillis;
            long left = timeoutMillis;
            while (value < target && left > 0) {
                wait(left);
                left = deadline - System.currentTimeMillis();
            }
        }
    }

    private volatile String saveStatus = "NO_SAVE_IN_PROGRESS";
    private volatile String restoreStatus = "NO_RESTORE_IN_PROGRESS";

    void recordState(String state) {
        status = state;
        logState(state);
    }

    void recordStateName(String state) {
        status = state;
    }

    void logState(String text) {
        logger.log(Level.FINE, "Federate state: {0}", text);
    }

    void setSaveStatus(String status) {
        saveStatus = status;
    }

    String saveStatus() {
        return saveStatus;
    }

    void setRestoreStatus(String status) {
        restoreStatus = status;
    }

    String restoreStatus() {
        return restoreStatus;
    }
}
