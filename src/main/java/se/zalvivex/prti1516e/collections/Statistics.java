package se.zalvivex.prti1516e.collections;

import java.util.Arrays;

/**
 * Summary statistics of a series of samples.
 */
public class Statistics {

    private Statistics() {
    }

    /** The middle value (the mean of the two middle values for an even count); 0 when empty. */
    public static double median(long[] samples) {
        if (samples.length == 0) return 0;
        long[] sorted = samples.clone();
        Arrays.sort(sorted);
        int middle = sorted.length / 2;
        if (sorted.length % 2 == 1) return sorted[middle];
        return (sorted[middle - 1] + sorted[middle]) / 2.0;
    }

    /** The population standard deviation; 0 when empty. */
    public static double standardDeviation(long[] samples) {
        if (samples.length == 0) return 0;
        double mean = 0;
        for (long sample : samples) mean += sample;
        mean /= samples.length;
        double sum = 0;
        for (long sample : samples) sum += (sample - mean) * (sample - mean);
        return Math.sqrt(sum / samples.length);
    }

    public static long min(long[] samples) {
        if (samples.length == 0) throw new IllegalArgumentException("No samples");
        long min = samples[0];
        for (long sample : samples) min = Math.min(min, sample);
        return min;
    }
}
