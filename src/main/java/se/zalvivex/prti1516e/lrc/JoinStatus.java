package se.zalvivex.prti1516e.lrc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * How far the federate's latest join has come, stage by stage, for the CRC's "joinStatus" text
 * request. The join fills it in as it goes; fields written by the joiner threads are volatile or
 * atomic.
 */
public class JoinStatus {
    /**
     * The connection to one peer federate during the join, keyed by the peer's federate id.
     */
    public static class PeerStatus {
        public volatile boolean connected;
        public volatile boolean returnReceived;
        public volatile boolean returnFailed;
        public volatile boolean peerDataProcessed;
        public volatile boolean peerResigned;
        public volatile boolean resultLogged;
        public volatile String failureReason;
    }

    public volatile int attempts;
    public volatile boolean semaphoreAcquired;
    public volatile int semaphoreTimeouts;
    public volatile boolean federateLocked;
    public volatile boolean federationDataProcessed;
    public volatile boolean peerListLoaded;
    public final Map<Integer, PeerStatus> peers = new ConcurrentHashMap<>();
    public final AtomicInteger peersLogged = new AtomicInteger();
    public volatile int peersStarted;
    public volatile int peersProcessed;
    public volatile boolean allPeersProcessed;
    public volatile boolean executorShutDown;
    public volatile boolean joinComplete;
    public volatile String failureReason;
}
