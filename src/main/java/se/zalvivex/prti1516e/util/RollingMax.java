/*
 * Tracks int samples over a rolling time window split into bucketCount buckets, each
 * bucketDuration long, keeping the max, min, sum and count of every bucket. addSample moves the
 * ring forward to the sample's timestamp, clearing each bucket it enters, then updates the slot
 * that timestamp maps to. reportSpan copies completed buckets into a RollingReport, oldest first,
 * and computes totals from the copies. The static byteStats, packetStats and maxStats methods
 * reduce a report to three numbers. All bucket state is read and written under the guard lock.
 */
package se.zalvivex.prti1516e.util;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

import net.jcip.annotations.GuardedBy;

public class RollingMax
{
    /**
     * new String creates a distinct instance, so no other code can hold this lock through a shared
     * literal.
     */
    private final Object guard = new String("Guard");

    /**
     * Per-bucket maxima; Integer.MIN_VALUE marks a bucket with no samples, and max and maxRange
     * skip it.
     */
    @GuardedBy("guard")
    private int[] maxBuckets;

    /**
     * Per-bucket minima; Integer.MAX_VALUE marks an empty bucket, and min skips it.
     */
    @GuardedBy("guard")
    private int[] minBuckets;

    /**
     * Per-bucket sums and counts; a bucket's mean is its sum divided by its count.
     */
    @GuardedBy("guard")
    private int[] sumBuckets;

    @GuardedBy("guard")
    private int[] cntBuckets;

    /**
     * Absolute number, counted from windowStart, of the latest bucket entered; -1 means none yet.
     * Its slot in the arrays is currentIndex % bucketCount.
     */
    @GuardedBy("guard")
    private long currentIndex;

    private final int bucketCount;
    private final long bucketDuration;

    /**
     * Timestamp where bucket 0 begins; only reset changes it.
     */
    private long windowStart;

    /**
     * Timestamps and bucketDuration must use the same unit. bucketDuration must be nonzero because
     * advanceTo divides by it, and bucketCount must be positive.
     */
    public RollingMax(int bucketCount, long bucketDuration, long theTimestamp)
    {
        this.bucketCount = bucketCount;
        this.bucketDuration = bucketDuration;
        this.maxBuckets = new int[bucketCount];
        this.minBuckets = new int[bucketCount];
        this.sumBuckets = new int[bucketCount];
        this.cntBuckets = new int[bucketCount];
        this.reset(theTimestamp);
    }

    /**
     * Marks every bucket empty and restarts the window at theTimestamp. With currentIndex at -1,
     * the next advanceTo enters and clears bucket 0.
     */
    @GuardedBy("guard")
    private void reset(long theTimestamp)
    {
        Arrays.fill(this.maxBuckets, Integer.MIN_VALUE);
        Arrays.fill(this.minBuckets, Integer.MAX_VALUE);
        Arrays.fill(this.sumBuckets, 0);
        Arrays.fill(this.cntBuckets, 0);
        this.windowStart = theTimestamp;
        this.currentIndex = -1;
    }

    /**
     * Example with bucketCount 4, duration 100 and start 0: timestamp 530 gives bucket 5, which
     * uses slot 5 % 4 = 1.
     */
    public void addSample(int sample, long theTimestamp)
    {
        synchronized (guard) {
            final long folded = advanceTo(theTimestamp);
            final int index = (int) (folded % bucketCount);

            this.maxBuckets[index] = Math.max(maxBuckets[index], sample);
            this.minBuckets[index] = Math.min(minBuckets[index], sample);
            this.sumBuckets[index] += sample;
            this.cntBuckets[index] += 1;
        }
    }

    /**
     * Returns the absolute bucket number for theTimestamp after clearing every bucket between the
     * current one and it.
     */
    private long advanceTo(long theTimestamp)
    {
        synchronized (guard) {
            long delta = theTimestamp - this.windowStart;
            // A timestamp before windowStart discards all history and starts a new window there.
            if (delta < 0) {
                reset(theTimestamp);
                delta = 0;
            }

            long targetIndex = delta / bucketDuration; // Number buckets past window start

            // The ring never moves backward, so a late sample that is still inside the window is
            // counted in the current bucket.
            if (targetIndex < currentIndex) {
                targetIndex = currentIndex;
            }

            // Takes one step per bucket crossed, so a jump of k buckets loops k times, and with k
            // of bucketCount or more every slot is cleared.
            while (targetIndex != currentIndex) {
                currentIndex += 1;
                final int i = (int) (currentIndex % bucketCount);
                maxBuckets[i] = Integer.MIN_VALUE;
                minBuckets[i] = Integer.MAX_VALUE;
                sumBuckets[i] = 0;
                cntBuckets[i] = 0;
            }

            return targetIndex;
        }
    }

    /**
     * A span of bucketCount-1 covers every bucket except the one still in progress.
     */
    public RollingReport report(long theTimestamp)
    {
        return reportSpan(bucketCount-1, theTimestamp);
    }

    public RollingReport reportSpan(int theSpan, long theTimestamp)
    {
        RollingReport result = new RollingReport();
        synchronized (guard) {
            // Calling advanceTo ensures the the latest buckets are reset, if needed, before reporting happens
            int ix = (int)((advanceTo(theTimestamp)-1) % bucketCount+1);
            // First slot to copy, theSpan slots before ix. For bucket 5 with span 3, fromIx is 2,
            // so slots 2, 3 and 0 (buckets 2, 3 and 4) are copied, and the current slot 1 is left
            // out.
            int fromIx = (ix - theSpan + bucketCount) % bucketCount;
            result.maxBuckets = rotate(this.maxBuckets, fromIx, theSpan);
            result.minBuckets = rotate(this.minBuckets, fromIx, theSpan);
            result.cntBuckets = rotate(this.cntBuckets, fromIx, theSpan);
            result.sumBuckets = rotate(this.sumBuckets, fromIx, theSpan);
        }
        // Computed outside the lock from the copies. With no samples, max is Integer.MIN_VALUE,
        // min is Integer.MAX_VALUE and mean is 0.
        result.maxPacketSize = max(result.maxBuckets);
        result.minPacketSize = min(result.minBuckets);
        result.meanPacketSize = mean(result.sumBuckets, result.cntBuckets);
        result.sumBytes = sum(result.sumBuckets);
        // Divides the total by the span, so empty buckets lower this mean.
        result.meanBytesPerBucket = result.sumBytes / theSpan;
        return result;
    }

    /**
     * Three immutable ints: an overall figure, a figure for the last ten buckets, and one for the
     * last bucket.
     */
    public static class ThreeValues implements Externalizable {
        private final int _average;
        private final int _averageLast10;
        private final int _lastOne;

        public ThreeValues(int theAverage, int theAverageLast10, int theLastOne) {
            _average = theAverage;
            _averageLast10 = theAverageLast10;
            _lastOne = theLastOne;
        }

        public int getAverageLast10() {
            return _averageLast10;
        }

        public int getLastOne() {
            return _lastOne;
        }

        /**
         * Prints the last, last-ten and overall values in that order, in 6-char columns.
         */
        public String toString() {
            return String.format("%6d %6d %6d", _lastOne, _averageLast10, _average);
        }

        /**
         * Serialization writes a SerializationProxy in place of this object.
         */
        protected Object writeReplace() {
            return new SerializationProxy(this);
        }

        public void writeExternal(ObjectOutput objectOutput) throws IOException {
            System.out.println("RollingMax$ThreeValues.writeExternal");
        }

        public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
            System.out.println("RollingMax$ThreeValues.readExternal");
        }

        /**
         * Stream format: a version int, then the overall, last-ten and last values. Externalizable
         * needs the public no-arg constructor to create an instance before readExternal.
         */
        private static class SerializationProxy implements Externalizable {
            private static final long serialVersionUID = -9052949261913328513L;
            private int _average;
            private int _averageLast10;
            private int _lastOne;

            public SerializationProxy() {
            }

            private SerializationProxy(ThreeValues theValue) {
                _average = theValue._average;
                _averageLast10 = theValue._averageLast10;
                _lastOne = theValue._lastOne;
            }

            public void writeExternal(ObjectOutput objectOutput) throws IOException {
                objectOutput.writeInt(1);
                objectOutput.writeInt(_average);
                objectOutput.writeInt(_averageLast10);
                objectOutput.writeInt(_lastOne);
            }

            public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
                final int version = objectInput.readInt();
                // A version other than 1 leaves all fields 0, so readResolve yields a ThreeValues
                // of zeros.
                if (version == 1) {
                    _average = objectInput.readInt();
                    _averageLast10 = objectInput.readInt();
                    _lastOne = objectInput.readInt();
                }
            }

            /**
             * Turns the proxy back into a ThreeValues once reading finishes.
             */
            protected Object readResolve() {
                return new ThreeValues(_average, _averageLast10, _lastOne);
            }
        }

    }

    /**
     * The bucket arrays are ordered oldest first, and the last element is the most recent
     * completed bucket. Each defaults to a one-element zero array, so the stats methods can index
     * length-1 on a fresh report.
     */
    public static class RollingReport implements Externalizable {
        private static final long serialVersionUID = -6879761391876857041L;
        public int maxPacketSize;
        public int minPacketSize;
        public int meanPacketSize;
        public int sumBytes;
        public int meanBytesPerBucket;
        public int[] maxBuckets = new int[] { 0 };
        public int[] minBuckets = new int[] { 0 };
        public int[] sumBuckets = new int[] { 0 };
        public int[] cntBuckets = new int[] { 0 };

        /**
         * Writes five scalars, the bucket count, then the four arrays; readExternal must read in
         * the same order. The count comes from maxBuckets, so all four arrays must have that
         * length.
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeInt(maxPacketSize);
            out.writeInt(minPacketSize);
            out.writeInt(meanPacketSize);
            out.writeInt(sumBytes);
            out.writeInt(meanBytesPerBucket);
            final int nBuckets = maxBuckets.length;
            out.writeInt(nBuckets);
            writeBuckets(out, maxBuckets);
            writeBuckets(out, minBuckets);
            writeBuckets(out, sumBuckets);
            writeBuckets(out, cntBuckets);
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            maxPacketSize = in.readInt();
            minPacketSize = in.readInt();
            meanPacketSize = in.readInt();
            sumBytes = in.readInt();
            meanBytesPerBucket = in.readInt();
            final int nBuckets = in.readInt();
            maxBuckets = readBuckets(in, nBuckets);
            minBuckets = readBuckets(in, nBuckets);
            sumBuckets = readBuckets(in, nBuckets);
            cntBuckets = readBuckets(in, nBuckets);

        }

        private int[] readBuckets(ObjectInput in, int nBuckets) throws IOException {
            int[] buckets = new int[nBuckets];
            for (int i = 0; i < buckets.length; i++) {
                buckets[i] = in.readInt();
            }
            return buckets;
        }

        private void writeBuckets(ObjectOutput out, int[] buckets) throws IOException {
            for (int i = 0; i < buckets.length; i++) {
                out.writeInt(buckets[i]);
            }
        }
    }

    /**
     * average is meanBytesPerBucket. averageLast10 sums up to the last ten buckets and always
     * divides by 10, even when fewer exist. lastOne is the byte sum of the most recent completed
     * bucket.
     */
    public static ThreeValues byteStats(RollingReport theReport) {
        final int bucketCount = theReport.sumBuckets.length;
        final int average = theReport.meanBytesPerBucket;
        final int sumLast10 = sumRange(bucketCount - 10, bucketCount, theReport.sumBuckets);
        final int averageLast10 = sumLast10 / 10;
        final int lastOne = theReport.sumBuckets[bucketCount-1];
        return new ThreeValues(average, averageLast10, lastOne);
    }

    /**
     * Per-sample means: the overall mean, the mean over the last ten buckets, and the last
     * bucket's mean, which is 0 when that bucket is empty.
     */
    public static ThreeValues packetStats(RollingReport theReport) {
        final int bucketCount = theReport.sumBuckets.length;
        final int average = theReport.meanPacketSize;
        final int averageLast10 = meanRange(bucketCount - 10, bucketCount, theReport.sumBuckets, theReport.cntBuckets);
        final int lastCount = theReport.cntBuckets[bucketCount-1];
        final int lastOne = lastCount != 0 ? theReport.sumBuckets[bucketCount-1] / lastCount : 0;
        return new ThreeValues(average, averageLast10, lastOne);
    }

    /**
     * Clamps each max to at least 0, so the empty marker Integer.MIN_VALUE shows as 0.
     */
    public static ThreeValues maxStats(RollingReport theReport) {
        final int bucketCount = theReport.sumBuckets.length;
        final int overallMax = Math.max(theReport.maxPacketSize, 0);
        final int maxLast10 = Math.max(maxRange(bucketCount - 10, bucketCount, theReport.maxBuckets), 0);
        final int lastMax = Math.max(theReport.maxBuckets[bucketCount-1], 0);
        return new ThreeValues(overallMax, maxLast10, lastMax);
    }

    /**
     * Copies length elements starting at theFrom and wraps to slot 0. With bucketCount 4, from 2
     * and length 3, untilEnd is 2 (slots 2 and 3), and one more element wraps from slot 0.
     */
    private int[] rotate(int[] ar, int theFrom, int length)
    {
        final int[] res = new int[length];
        final int untilEnd = Math.min(length, bucketCount - theFrom);
        System.arraycopy(ar, theFrom, res, 0, untilEnd);
        final int wrapped = length - untilEnd;
        if (wrapped != 0) {
            System.arraycopy(ar, 0, res, untilEnd, wrapped);
        }
        return res;
    }

    private static int sum(int... ar)
    {
        int res = 0;
        for (int i: ar) {
            res += i;
        }
        return res;
    }

    /**
     * Clamps begin and end to the array, so a negative begin, as when there are fewer than ten
     * buckets, starts at 0.
     */
    private static int sumRange(int begin, int end, int... ar) {
        int res = 0;
        int b = Math.max(0, begin);
        int e = Math.min(ar.length, end);
        for (int i = b; i < e; i++) {
            res += ar[i];
        }
        return res;
    }

    /**
     * Total sum divided by total count, or 0 when there are no samples.
     */
    private static int mean(int[] sum, int[] occ)
    {
        int occSum = sum(occ);
        if (occSum == 0) {
            return 0;
        } else {
            return sum(sum) / occSum;
        }
    }

    private static int meanRange(int begin, int end, int[] sum, int[] occ) {
        int occSum = sumRange(begin, end, occ);
        if (occSum == 0) {
            return 0;
        } else {
            return sumRange(begin, end, sum) / occSum;
        }
    }

    /**
     * Skips empty markers; returns Integer.MIN_VALUE when every bucket is empty.
     */
    private static int max(int... ar)
    {
        int res = Integer.MIN_VALUE;
        for (int i : ar) {
            if (i != Integer.MIN_VALUE) {
                res = Math.max(res, i);
            }
        }
        return res;
    }

    private static int maxRange(int begin, int end, int... ar) {
        int res = Integer.MIN_VALUE;
        int b = Math.max(0, begin);
        int e = Math.min(ar.length, end);
        for (int i = b; i < e; i++) {
            int a = ar[i];
            if (a != Integer.MIN_VALUE) {
                res = Math.max(res, a);
            }
        }
        return res;
    }

    /**
     * Skips empty markers; returns Integer.MAX_VALUE when every bucket is empty.
     */
    private static int min(int... ar)
    {
        int res = Integer.MAX_VALUE;
        for (int i : ar) {
            if (i != Integer.MAX_VALUE) {
                res = Math.min(res, i);
            }
        }
        return res;
    }

}
