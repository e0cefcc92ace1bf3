package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateHandle;

/**
 * A removal of an object instance held back so removals are paced; due at time (Clock.now()
 * milliseconds).
 */
class BacklogEntry {
    private final ObjectInstance instance;
    private final byte[] tag;
    private final FederateHandle discoverer;
    private final long time;

    BacklogEntry(ObjectInstance instance, byte[] tag, FederateHandle discoverer, long time) {
        this.instance = instance;
        this.tag = tag;
        this.discoverer = discoverer;
        this.time = time;
    }

    long getTime() {
        return time;
    }

    ObjectInstance getInstance() {
        return instance;
    }

    byte[] getTag() {
        return tag;
    }

    FederateHandle getDiscoverer() {
        return discoverer;
    }
}
