/*
 * Keeps per-bucket max, min, sum and count in a ring of windowSize+5 slots, each covering one
 * bucketWidth-wide interval of timestamps. record calls advanceTo to move to the sample's bucket,
 * clearing each skipped slot, then folds the value into that slot. snapshot can advance the same
 * way and then averages the windowSize slots behind the current one. Both hold _guard while
 * touching slot and time state.
 */
package se.zalvivex.graphServer;

import java.util.Arrays;
import java.util.BitSet;

import net.jcip.annotations.GuardedBy;

public class SlidingWindowStats {
  /**
   * new String gives a lock distinct from the interned literal "Guard".
   */
  private final Object _guard = new String("Guard");
  @GuardedBy("_guard")
  private int[] maxValues;
  @GuardedBy("_guard")
  private int[] minValues;
  @GuardedBy("_guard")
  private int[] sums;
  @GuardedBy("_guard")
  private int[] counts;


  private final String name;
  private final long bucketWidth;

  private final int windowSize;

  private final int slotCount;

  // number of extra slots kept beyond the window size; snapshot also uses it as an offset
  private static final int delta = 5;

  @GuardedBy("_guard")
  private long lastTime;
  @GuardedBy("_guard")
  private int currentIndex;


  public SlidingWindowStats(String name, long bucketWidth, int windowSize) {

    this.name = name;
    this.bucketWidth = bucketWidth;
    this.windowSize = windowSize;

    this.slotCount = this.windowSize + delta;
    this.maxValues = new int[slotCount];
    this.minValues = new int[slotCount];
    this.sums      = new int[slotCount];
    this.counts    = new int[slotCount];

    reset();
  }

  @GuardedBy("_guard")
  private void reset() {
    Arrays.fill(maxValues,Integer.MIN_VALUE);
    Arrays.fill(minValues,Integer.MAX_VALUE);

    Arrays.fill(sums,0);
    Arrays.fill(counts,0);

    // -1 marks that no sample has been seen; currentIndex starts at the last slot so the first
    // bucket step wraps to slot 0.
    lastTime = -1;
    currentIndex = slotCount-1;
  }

  public long getBucketWidth() {
    return bucketWidth;
  }

  public int getWindowSize() {
    return windowSize;
  }

  public void record(long timestamp, int value) {
    synchronized (_guard) {
      int index = advanceTo(timestamp);

      maxValues[index] = Math.max(maxValues[index], value);
      minValues[index] = Math.min(minValues[index], value);
      sums[index] += value;
      counts[index]++;
    }
  }


  // returns current index
  private int advanceTo(long time) {
    synchronized (_guard) {
      // An earlier timestamp leaves the ring and lastTime unchanged; the current index is still
      // returned.
      if (time < lastTime) {
        // ignore this sample
      } else {
        int index = this.currentIndex;
        // Example: bucketWidth 100, lastTime 250 and time 530 give buckets 2 and 5, so the loop
        // clears the next three slots and moves the index three on, modulo slotCount.
        long timeBucket = time / bucketWidth;
        // With no earlier sample, the sample's own bucket is taken as current and nothing is
        // cleared.
        long currTime = lastTime == -1l ? timeBucket : lastTime / bucketWidth;
        long startTime = currTime;
        int current = 0;
        while (currTime < timeBucket) {
          index++;
          index = index % slotCount;

          maxValues[index] = Integer.MIN_VALUE;
          minValues[index] = Integer.MAX_VALUE;
          sums[index] = 0;
          counts[index] = 0;

          current++;
          currTime++;
        }
        this.currentIndex = index;
        this.lastTime = time;
      }
    }

    return currentIndex;
  }


  public WindowSnapshot snapshot(long time) {
    synchronized (_guard) {

      if (time != 0) {
        int prevIndex = currentIndex;
        long prevLastTime = lastTime;
        advanceTo(time);
        if (currentIndex != prevIndex) {
        }
      } else {
        // A time of 0 reads the window as of the last sample, without advancing.
        time = lastTime;
      }

      long endTime = time / bucketWidth;

      long first = lastTime == -1l ? endTime : lastTime / bucketWidth;

      final long lastComplete = first-endTime;

      final int startIndex = (int)(lastComplete)- delta;
      int firstValidIndex = Math.max(startIndex,0);

      int output = (currentIndex - firstValidIndex ) % slotCount;

      BitSet present = new BitSet(windowSize);
      float[]values = new float[windowSize];
      long max = Long.MIN_VALUE;
      long min = Long.MAX_VALUE;

      // slotCount-windowSize equals delta, so when output equals currentIndex this starts
      // windowSize slots behind it and the loop ends just before the in-progress slot.
      int index = (output+slotCount-windowSize)%slotCount;
      for (int i=0;i<windowSize;i++) {
        boolean slotPresent = i < firstValidIndex ? false : counts[index] != 0;
        present.set(i, slotPresent);
        // The average uses integer division before widening to float, so a sum of 7 over a count
        // of 2 gives 3.0.
        values[i] = slotPresent ? sums[index]/counts[index] : 0;
        max = slotPresent ? (long) Math.max(values[i], max) : max;
        min = slotPresent ? (long) Math.min(values[i], min) : min;

        index = (index+1)%slotCount;
      }

      // When no slot holds samples, max and min report 0 rather than the sentinels.
      final long maxValue = present.isEmpty() ? 0 : max;
      final long minValue = present.isEmpty() ? 0 : min;
      return new WindowSnapshot() {

        private final long start = first;
        private final long last = lastTime;

        @Override
        public long getLastTime() {
          return last;
        }

        @Override
        public float[] getValues() {
          return values;
        }

        @Override
        public boolean isPresent(int index) {
          return present.get(index);
        }

        @Override
        public float getMax() {
          return maxValue;
        }

        @Override
        public float getMin() {
          return minValue;
        }
      };
    }
  }

}
