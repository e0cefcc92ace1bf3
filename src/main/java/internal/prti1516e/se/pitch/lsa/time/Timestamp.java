/*
 * Immutable instant stored as epoch milliseconds. Every plus method returns a new instance rather
 * than changing this one. Equality and hashing use only the millisecond value.
 */
package internal.prti1516e.se.pitch.lsa.time;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Timestamp {
  private final long millis;

  public Timestamp(long time) {
    this.millis = time;
  }

  public boolean isAfter(Timestamp other) {
    // The comparison is strict, so equal instants return false. A null argument throws
    // NullPointerException because its field is read directly.
    return this.millis > other.millis;
  }

  public long getMillis() {
    return millis;
  }

  public Timestamp plusDays(long numDays) {
    // TimeUnit.toMillis saturates at Long.MAX_VALUE for huge inputs, but the following long
    // addition can still wrap silently. For example, plusDays(1) adds 86,400,000 ms.
    return new Timestamp(this.millis + TimeUnit.DAYS.toMillis(numDays));
  }

  public Timestamp plusMinutes(long numMinutes) {
    return new Timestamp(this.millis + TimeUnit.MINUTES.toMillis(numMinutes));
  }

  public Timestamp plusMillis(long numMillis) {
    return new Timestamp(this.millis + numMillis);
  }

  public Timestamp plusSeconds(long numSeconds) {
    return new Timestamp(this.millis + TimeUnit.SECONDS.toMillis(numSeconds));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Timestamp that = (Timestamp) o;

    return millis == that.millis;
  }

  @Override
  public int hashCode() {
    // XORs the high 32 bits into the low 32 before truncating, the same result as
    // Long.hashCode(millis).
    return (int) (millis ^ (millis >>> 32));
  }

  @Override
  public String toString() {
    // Date.toString formats in the JVM's default time zone, so the same instant prints differently
    // on differently configured machines.
    return new Date(millis).toString();
  }
}
