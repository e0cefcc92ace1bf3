package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;

import se.zalvivex.prti1516e.util.RollingMax.RollingReport;

/**
 * Collects the values of one FederateStats snapshot (MyFederate.getFederateStats) and builds it.
 * The memory figures are the JVM's at build time.
 */
class FederateStatsBuilder {
    private int federateHandle;
    private String federateType;
    private String federateName;
    private String federationName;
    private String federateHost;
    private long joinTime;
    private boolean timeRegulating;
    private boolean timeConstrained;
    private LogicalTime logicalTime;
    private LogicalTime requestedTime;
    private LogicalTime galt;
    private RollingReport queueSize;
    private RollingReport dispatchLatency;
    private RollingReport load;
    private RollingReport callbackStats;
    private RollingReport callbackRate;
    private RollingReport callRate;
    private int callCount;
    private int callbackCount;
    private int activeCount;
    private int droppedCount;
    private boolean traceToFile;
    private String connectionPoint;
    private String crcConnection;
    private String multicastAddress;
    private String timeFactoryName;
    private long timestamp;
    private LogicalTimeInterval lookahead;

    FederateStatsBuilder federateHandle(int v) { federateHandle = v; return this; }
    FederateStatsBuilder federateType(String v) { federateType = v; return this; }
    FederateStatsBuilder federateName(String v) { federateName = v; return this; }
    FederateStatsBuilder federationName(String v) { federationName = v; return this; }
    FederateStatsBuilder federateHost(String v) { federateHost = v; return this; }
    FederateStatsBuilder joinTime(long v) { joinTime = v; return this; }
    FederateStatsBuilder timeRegulating(boolean v) { timeRegulating = v; return this; }
    FederateStatsBuilder timeConstrained(boolean v) { timeConstrained = v; return this; }
    FederateStatsBuilder logicalTime(LogicalTime v) { logicalTime = v; return this; }
    FederateStatsBuilder requestedTime(LogicalTime v) { requestedTime = v; return this; }
    FederateStatsBuilder galt(LogicalTime v) { galt = v; return this; }
    FederateStatsBuilder queueSize(RollingReport v) { queueSize = v; return this; }
    FederateStatsBuilder dispatchLatency(RollingReport v) { dispatchLatency = v; return this; }
    FederateStatsBuilder load(RollingReport v) { load = v; return this; }
    FederateStatsBuilder callbackStats(RollingReport v) { callbackStats = v; return this; }
    FederateStatsBuilder callbackRate(RollingReport v) { callbackRate = v; return this; }
    FederateStatsBuilder callRate(RollingReport v) { callRate = v; return this; }
    FederateStatsBuilder callCount(int v) { callCount = v; return this; }
    FederateStatsBuilder callbackCount(int v) { callbackCount = v; return this; }
    FederateStatsBuilder activeCount(int v) { activeCount = v; return this; }
    FederateStatsBuilder droppedCount(int v) { droppedCount = v; return this; }
    FederateStatsBuilder traceToFile(boolean v) { traceToFile = v; return this; }
    FederateStatsBuilder connectionPoint(String v) { connectionPoint = v; return this; }
    FederateStatsBuilder crcConnection(String v) { crcConnection = v; return this; }
    FederateStatsBuilder multicastAddress(String v) { multicastAddress = v; return this; }
    /** The time the federate was granted membership (its join), kept as the join time. */
    FederateStatsBuilder grantedTime(long v) { joinTime = v; return this; }
    FederateStatsBuilder timeFactoryName(String v) { timeFactoryName = v; return this; }
    FederateStatsBuilder timestamp(long v) { timestamp = v; return this; }
    FederateStatsBuilder lookahead(LogicalTimeInterval v) { lookahead = v; return this; }

    /** The callback queue is the federate's message queues; the message queue is the load of the LRC. */
    FederateStats build() {
        Runtime runtime = Runtime.getRuntime();
        long max = runtime.maxMemory();
        long total = runtime.totalMemory();
        long free = runtime.freeMemory();
        return new FederateStats(federateType, federateName, federationName, federateHandle, federateHost, 0,
                timeConstrained, timeRegulating, logicalTime, galt, requestedTime, queueSize, load,
                dispatchLatency, callbackStats, callRate, callbackRate, callCount, callbackCount, crcConnection, 0,
                max, total, free, total - free, traceToFile, connectionPoint, timestamp, timeFactoryName, lookahead,
                multicastAddress, joinTime);
    }
}
