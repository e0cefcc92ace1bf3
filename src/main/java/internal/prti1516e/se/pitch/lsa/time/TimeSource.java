/*
 * Abstraction supplying the current time as a Timestamp, so clocks can be swapped.
 */
package internal.prti1516e.se.pitch.lsa.time;

public interface TimeSource {
  Timestamp now();
}
