/*
 * Time source backed by the machine's wall clock, in epoch milliseconds.
 */
package internal.prti1516e.se.pitch.lsa.time;

import java.util.Date;

public class SystemClock implements TimeSource {
  @Override
  public Timestamp now() {
    // Same value as System.currentTimeMillis(): milliseconds since the Unix epoch, UTC.
    long now = new Date().getTime();
    return new Timestamp(now);
  }
}
