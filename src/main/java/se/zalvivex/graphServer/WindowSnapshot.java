package se.zalvivex.graphServer;

/**
 * The values of a sliding window at one moment, oldest first: one value per bucket, with a flag
 * telling whether the bucket held any sample.
 */
public interface WindowSnapshot {

  /** @return the time of the last sample recorded before the snapshot */
  long getLastTime();

  /** @return the average of each bucket, 0 where no sample was recorded */
  float[] getValues();

  boolean isPresent(int index);

  float getMax();

  float getMin();
}
