package se.zalvivex.prti1516e.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the time of each step of an operation; print() writes the steps so far, finish() adds
 * the last step and prints. Nothing is printed unless enabled. Thread-safe.
 */
public class TraceTimer {
    private final String name;
    private final boolean enabled;
    private final long start = System.nanoTime();
    private long last = start;
    private final List<String> steps = new ArrayList<String>();

    public TraceTimer(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public synchronized void checkpoint(String step) {
        long now = System.nanoTime();
        steps.add(step + " " + (now - last) / 1_000_000L + " ms");
        last = now;
    }

    public synchronized void print() {
        if (!enabled) return;
        System.out.println(name + ": " + String.join(", ", steps) + " (total " + (last - start) / 1_000_000L + " ms)");
    }

    public synchronized void finish(String step) {
        checkpoint(step);
        print();
    }
}
