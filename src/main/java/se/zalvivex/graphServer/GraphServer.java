package se.zalvivex.graphServer;

import java.awt.Color;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates the graphs of the monitoring views and keeps their windows by name.
 */
public class GraphServer {

  private final Map<String, SlidingWindowStats> windows = new ConcurrentHashMap<String, SlidingWindowStats>();

  /**
   * @param name unique name of the series
   * @param bucketWidth time units per bucket (e.g. 1000 for one-second buckets of millisecond
   *        times)
   * @param windowSize number of buckets shown
   */
  public Graph createGraph(String name, long bucketWidth, int windowSize) {
    return createGraph(name, bucketWidth, windowSize, Color.BLACK);
  }

  public Graph createGraph(String name, long bucketWidth, int windowSize, Color color) {
    SlidingWindowStats stats = new SlidingWindowStats(name, bucketWidth, windowSize);
    windows.put(name, stats);
    return new Graph(stats, color);
  }

  /** Forgets a series, e.g. when its federate is dropped from the list. */
  public void remove(String name) {
    windows.remove(name);
  }
}
