/*
 * Holds the live view of one connected federate: the latest statistics, its settings, properties
 * and environment, five rolling graph series with their charts, and three alarm flags. updateStats
 * is the main entry point. It stores the new stats, appends one sample to each series at the stats
 * timestamp, recomputes the packet, queue and CPU flags, and then notifies listeners registered
 * through addListener. The setters for settings, properties and environment likewise store their
 * value and fire a named change event. sendEnable and sendDisable write to the connection given at
 * construction.
 */
package se.zalvivex.pcc;

import com.google.common.collect.ImmutableMap;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import jexxus.common.Connection;
import jexxus.common.Delivery;

import se.zalvivex.graphServer.GraphChart;
import se.zalvivex.graphServer.GraphSeries;
import se.zalvivex.graphServer.GraphServer;
import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

/**
 * Model for a single federate connection.
 *
 */
class FederateMonitor {
  /**
   * Shared across all instances so each monitor gets a distinct id; incrementAndGet makes the
   * first id 1.
   */
  private static final AtomicInteger idCounter = new AtomicInteger();
  private final int id;
  private final PropertyChangeSupport changeSupport;
  private final Connection connection;
  private Date createdAt;
  private String name;
  private String federationName;
  private String adapterName;
  private FederateStats stats;

  private ImmutableMap<String,SettingsLoader.Value> settings;
  private Properties properties;
  private Map<String,String> environment;

  private GraphSeries callbacksSeries;
  private GraphSeries callsSeries;
  private GraphSeries cpuSeries;
  private GraphSeries memSeries;
  private GraphSeries queueSeries;

  private GraphChart callsChart;
  private GraphChart callbacksChart;
  private GraphChart queueChart;
  private GraphChart cpuChart;
  private GraphChart memChart;

  private long lastSampleTime;
  private boolean packetSizeLarge;
  private boolean queueBacklogged;
  private boolean cpuBusy;

  private Properties adapterProperties;
  private String adapterDescription;

  FederateMonitor(Connection connection, Date createdAt, String name, String federationName, String adapterName, GraphServer grapher) {
    this.connection = connection;
    changeSupport = new PropertyChangeSupport ( this );
    this.createdAt = createdAt;
    this.name = name;
    this.federationName = federationName;
    this.adapterName = adapterName;

    settings = ImmutableMap.of();
    properties = new Properties();
    environment = Collections.emptyMap();

    stats = new FederateStats ();

    // Each series keeps 120 samples at resolution 500, so a chart spans 120 × 500 = 60000 units of
    // the series' time scale.
    long timeResolution = 500;
    int numberOfSamples = 120;

    // The identity hash in hex prefixes every series name, so series of different monitors
    // registered with the same GraphServer normally carry different names, e.g.
    // "1b6d3586:lrc.callsPerSecond".
    String objPrefix = Integer.toHexString(System.identityHashCode(this)) + ":";
    callsSeries = grapher.createSeries ( objPrefix + "lrc.callsPerSecond", timeResolution, numberOfSamples );
    callbacksSeries = grapher.createSeries ( objPrefix + "lrc.callbacksPerSecond", timeResolution, numberOfSamples );
    cpuSeries = grapher.createSeries ( objPrefix + "lrc.cpuPerSecond", timeResolution, numberOfSamples );
    memSeries = grapher.createSeries( objPrefix + "lrc.memPerSecond", timeResolution, numberOfSamples );
    queueSeries = grapher.createSeries( objPrefix + "lrc.queueLength", timeResolution, numberOfSamples );

    // All charts are 60 wide, and each range fixes its vertical scale: 0–50 for calls and
    // callbacks, 0–60 for queue length, 0–100 for CPU and 0–40 for memory.
    callsChart = grapher.createChart ( callsSeries, new Dimension( 60, 35 ));
    callsChart.setRange(0, 50);
    callsChart.setColor(Color.BLACK);
    callsChart.setGridSpacing(10);

    callbacksChart = grapher.createChart ( callbacksSeries, new Dimension( 60, 35 ));
    callbacksChart.setRange(0, 50);
    callbacksChart.setColor(Color.BLACK);
    callbacksChart.setGridSpacing(10);

    queueChart = grapher.createChart ( queueSeries, new Dimension( 60, 35 ));
    queueChart.setRange(0, 60);
    queueChart.setColor(Color.BLACK);
    queueChart.setGridSpacing(10);

    cpuChart = grapher.createChart ( cpuSeries, new Dimension( 60, 45 ));
    cpuChart.setRange(0, 100);
    cpuChart.setColor(Color.BLACK);

    memChart = grapher.createChart ( memSeries, new Dimension( 60, 35 ));
    memChart.setRange(0, 40);
    memChart.setGridSpacing(10);
    memChart.setColor(Color.BLACK);

    this.id = idCounter.incrementAndGet ();
  }

  /**
   * Returns true if the last known minimum packet size of this federate is above 100
   */
  boolean isLargePacket () {
    return packetSizeLarge;
  }

  /**
   * Integer.MAX_VALUE in minPacketSize counts as no measurement, and the flag then keeps its
   * previous value. Otherwise a minimum of 120 sets the flag, while 100 or less, e.g. 80, clears
   * it.
   */
  void checkPacketSize () {
    int minPacketSize = stats.getPacketStats().minPacketSize;
    if ( minPacketSize != Integer.MAX_VALUE ) {
      packetSizeLarge = minPacketSize > 100;
    }
    if (packetSizeLarge) {
      System.out.println(stats.getPacketStats().minPacketSize);
    }
  }

  boolean isCpuBusy() {
    return cpuBusy;
  }

  /**
   * Busy only when the average CPU load is strictly above 50; an average of exactly 50 clears the
   * flag.
   */
  void updateCpuFlag() {
    cpuBusy = stats.getCpuLoad().getAverage() > 50;
  }

  boolean isQueueBacklogged() {
    return queueBacklogged;
  }

  /**
   * Backlogged when the average backlog exceeds 500, so 501 sets the flag and 500 clears it.
   */
  void updateQueueFlag() {
    queueBacklogged = stats.getBacklog().getAverage() > 500;
  }

  public void addListener ( PropertyChangeListener listener ) {
    changeSupport.addPropertyChangeListener ( listener );
  }

  /**
   * PropertyChangeSupport skips an event only when old and new values are equal and non-null.
   * Every caller here passes null as the old value, so each call reaches all listeners.
   */
  protected void fireChange ( String property, Object oldVal, Object newVal ) {
    changeSupport.firePropertyChange ( property, oldVal, newVal );
  }

  public String getFederateName () {
    // The name reported in the current stats, when present, wins over the name given at construction.
    String statsName = stats != null ? stats.getFederateName() : null;
    return statsName != null ? statsName : name;
  }

  /**
   * Order matters here. The stats field is replaced before samples and flags are read from it, and
   * the flags are refreshed before listeners are notified, so a listener calling isIdle sees the
   * new state. Shifting memory right by 20 divides by 1,048,576, so 52,428,800 becomes 50, which
   * lies above memChart's 0–40 range.
   */
  public void updateStats ( FederateStats stats ) {
    this.stats = stats;
    long now = stats.getTimestamp();
    if ( now - lastSampleTime > 600 ) {
      // it is a new sample
    }
    callsSeries.addSample(now, stats.getCalls().getLatest());
    callbacksSeries.addSample(now, stats.getCallbacks().getLatest());
    queueSeries.addSample(now, stats.getQueueLength().getLatest());
    cpuSeries.addSample(now, stats.getCpuUsage());
    memSeries.addSample(now, (int)(stats.getMemoryUsage() >> 20));

    refreshIndicators();
    fireChange ( "federate.stats", null, stats );
    // Recorded after sampling, so the next call compares its timestamp with this one.
    lastSampleTime = now;
  }

  private void refreshIndicators() {
    checkPacketSize();
    updateQueueFlag();
    updateCpuFlag();
  }

  public FederateStats getStats () {
    return stats;
  }

  GraphSeries getCallsSeries() {
    return callsSeries;
  }

  GraphChart getCallsChart() {
    return callsChart;
  }

  GraphSeries getCallbacksSeries() {
    return callbacksSeries;
  }

  GraphChart getCallbacksChart() {
    return callbacksChart;
  }

  GraphSeries getQueueSeries() {
    return queueSeries;
  }

  GraphChart getQueueChart() {
    return queueChart;
  }

  GraphChart getMemChart() {
    return memChart;
  }

  String getAdapterDescription() {
    return adapterDescription;
  }

  public void setSettings ( ImmutableMap<String, SettingsLoader.Value> settings ) {
    this.settings = settings;
    fireChange ( "federate.settings", null, settings );
  }

  public ImmutableMap<String, SettingsLoader.Value> getSettings () {
    return settings;
  }

  public void setProperties ( Properties properties ) {
    this.properties = properties;
    fireChange ( "federate.properties", null, properties );
  }

  Properties getProperties() {
    return properties;
  }

  /**
   * Falls back to "<unknown>" when the key is absent. It fires the same property name as
   * setProperties, so listeners of "federate.properties" receive the adapter properties in that
   * event too.
   */
  public void loadAdapterDescription ( Properties properties ) {
    this.adapterProperties = properties;
    this.adapterDescription = adapterProperties.getProperty( "LRC.adapterDescription", "<unknown>" );
    fireChange ( "federate.properties", null, properties );
  }

  public void setEnvironment(Map<String, String> environment) {
    this.environment = environment;
    fireChange ( "federate.environment", null, environment );
  }

  /**
   * The enable and disable messages differ only in the last byte, 1 here and 0 in sendDisable;
   * both go with reliable delivery.
   */
  public void sendEnable() {
    connection.send(new byte[] {(byte)0xCC, 1, 0, 1}, Delivery.RELIABLE);
  }

  public void sendDisable() {
    connection.send(new byte[] {(byte)0xCC, 1, 0, 0}, Delivery.RELIABLE);
  }

  /**
   * Idle only when none of the three flags is set. The flags start false and reflect the stats
   * from the last refresh.
   */
  public boolean isIdle() {
    return !isCpuBusy() && !isLargePacket() && !isQueueBacklogged();
  }

  public boolean isConnected() {
    return connection.isConnected();
  }
}
