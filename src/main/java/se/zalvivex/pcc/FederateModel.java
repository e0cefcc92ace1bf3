package se.zalvivex.pcc;

import com.google.common.collect.ImmutableMap;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import jexxus.common.Connection;

import se.zalvivex.graphServer.Graph;
import se.zalvivex.graphServer.GraphServer;
import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

/**
 * One federate (one LRC connection) as the Control Center shows it: the LRC's latest statistics,
 * its settings and environment, graphs of its call rates and queue, and whether it is still
 * connected. Changes are announced as property changes ("federate.stats", "federate.settings",
 * "federate.properties", "federate.environment", "federate.state").
 */
class FederateModel {

    /** One-second buckets, one minute shown. */
    private static final long BUCKET_MILLIS = 1000;
    private static final int WINDOW_BUCKETS = 60;

    static final int QUEUE_SIZE_LIMIT = 100;
    static final long QUEUE_SIZE_PERIOD_MILLIS = 60000;
    static final int QUEUE_TIME_LIMIT_MILLIS = 500;
    static final int PROCESSING_TIME_LIMIT_MILLIS = 50;

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private final Connection connection;
    private final Date createdAt;
    private final String federationName;
    private final String crcAddress;
    private final String federateId;

    private final Graph callsGraph;
    private final Graph callbacksGraph;
    private final Graph queueGraph;
    private final Graph memGraph;

    private volatile FederateStats stats;
    private volatile FederateModelState state = FederateModelState.Connected;
    private volatile long lostTime;
    private volatile ImmutableMap<String, SettingsLoader.Value> crcSettings = ImmutableMap.of();
    private volatile Properties federateProperties = new Properties();
    private volatile Properties lrcProperties = new Properties();
    private volatile Map<String, String> federateEnvironment = Collections.emptyMap();
    private volatile String resolvedAddress;

    /** Time of the first report in the current run of callback queue sizes at or above the limit; -1: none. */
    private long queueHighSince = -1;
    private volatile boolean queueSizeHigh;
    private volatile boolean queueTimeHigh;
    private volatile boolean processingTimeHigh;

    FederateModel(Connection connection, Date createdAt, String federationName, String crcAddress,
                  String federateId, GraphServer graphServer) {
        this.connection = connection;
        this.createdAt = createdAt;
        this.federationName = federationName;
        this.crcAddress = crcAddress;
        this.federateId = federateId;
        // Each model gets its own series names in the shared server.
        String prefix = Integer.toHexString(System.identityHashCode(this)) + ":";
        callsGraph = graphServer.createGraph(prefix + "lrc.callsPerSecond", BUCKET_MILLIS, WINDOW_BUCKETS);
        callbacksGraph = graphServer.createGraph(prefix + "lrc.callbacksPerSecond", BUCKET_MILLIS, WINDOW_BUCKETS);
        queueGraph = graphServer.createGraph(prefix + "lrc.queueLength", BUCKET_MILLIS, WINDOW_BUCKETS);
        memGraph = graphServer.createGraph(prefix + "lrc.memory", BUCKET_MILLIS, WINDOW_BUCKETS, Color.BLUE);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange(String property, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(property, oldValue, newValue);
    }

    /**
     * Takes a new statistics report: adds a sample to each graph at the report's time, updates
     * the alert flags, and announces "federate.stats".
     */
    public void setStats(FederateStats stats) {
        this.stats = stats;
        long time = stats.getTimestamp();
        callsGraph.record(time, stats.getAverageCallsPerSecond().getLastOne());
        callbacksGraph.record(time, stats.getAverageCallbacksPerSecond().getLastOne());
        int queueSize = stats.getCallbackQueueSize().getLastOne();
        queueGraph.record(time, queueSize);
        memGraph.record(time, (int) (stats.getUsedMemory() >> 20));

        synchronized (this) {
            if (queueSize >= QUEUE_SIZE_LIMIT) {
                if (queueHighSince < 0) {
                    queueHighSince = time;
                }
                queueSizeHigh = time - queueHighSince >= QUEUE_SIZE_PERIOD_MILLIS;
            } else {
                queueHighSince = -1;
                queueSizeHigh = false;
            }
        }
        queueTimeHigh = stats.getAverageTimeInCallbackQueue().getAverageLast10() > QUEUE_TIME_LIMIT_MILLIS;
        processingTimeHigh = stats.getAverageCallbackProcessingTime().getAverageLast10() > PROCESSING_TIME_LIMIT_MILLIS;

        firePropertyChange("federate.stats", null, stats);
    }

    public FederateStats getStats() {
        return stats;
    }

    public FederateStats getFederateStats() {
        return stats;
    }

    /** Callback queue size at or above 100 for a minute. */
    public boolean isQueueSizeHigh() {
        return queueSizeHigh;
    }

    /** Average time in the callback queue above 500 ms. */
    public boolean isQueueTimeHigh() {
        return queueTimeHigh;
    }

    /** Average callback processing time above 50 ms. */
    public boolean isProcessingTimeHigh() {
        return processingTimeHigh;
    }

    public boolean isPerformanceOk() {
        return !queueSizeHigh && !queueTimeHigh && !processingTimeHigh;
    }

    public boolean isConnected() {
        return state == FederateModelState.Connected && connection.isConnected();
    }

    public void setState(FederateModelState state) {
        FederateModelState old = this.state;
        if (state == FederateModelState.Lost && old != FederateModelState.Lost) {
            lostTime = System.currentTimeMillis();
        }
        this.state = state;
        firePropertyChange("federate.state", old, state);
    }

    public FederateModelState getState() {
        return state;
    }

    /** @return when the federate was lost (milliseconds), 0 while connected */
    public long getLostTime() {
        return lostTime;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getFederationName() {
        return federationName;
    }

    public String getCrcAddress() {
        return crcAddress;
    }

    public String getFederateId() {
        return federateId;
    }

    public Graph getCallsGraph() {
        return callsGraph;
    }

    public Graph getCallbacksGraph() {
        return callbacksGraph;
    }

    public Graph getQueueGraph() {
        return queueGraph;
    }

    public Graph getMemGraph() {
        return memGraph;
    }

    public void setCrcSettings(ImmutableMap<String, SettingsLoader.Value> crcSettings) {
        this.crcSettings = crcSettings;
        firePropertyChange("federate.settings", null, crcSettings);
    }

    public ImmutableMap<String, SettingsLoader.Value> getCrcSettings() {
        return crcSettings;
    }

    public void setFederateProperties(Properties federateProperties) {
        this.federateProperties = federateProperties;
        firePropertyChange("federate.properties", null, federateProperties);
    }

    public Properties getFederateProperties() {
        return federateProperties;
    }

    public void setLrcProperties(Properties lrcProperties) {
        this.lrcProperties = lrcProperties;
        firePropertyChange("federate.properties", null, lrcProperties);
    }

    public Properties getLrcProperties() {
        return lrcProperties;
    }

    public void setFederateEnvironment(Map<String, String> federateEnvironment) {
        this.federateEnvironment = federateEnvironment;
        firePropertyChange("federate.environment", null, federateEnvironment);
    }

    public Map<String, String> getFederateEnvironment() {
        return federateEnvironment;
    }

    public void setResolvedAddress(String resolvedAddress) {
        this.resolvedAddress = resolvedAddress;
        firePropertyChange("federate.properties", null, resolvedAddress);
    }

    public String getResolvedAddress() {
        return resolvedAddress;
    }
}
