package se.zalvivex.prti1516e.util.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe source of consecutive numbers from first to last; after last it starts again at
 * first. The default range is 1 to Integer.MAX_VALUE.
 */
public class SequenceSource {
    private final int first;
    private final int last;
    private final AtomicInteger next;

    public SequenceSource() {
        this(1, Integer.MAX_VALUE);
    }

    public SequenceSource(int first, int last) {
        if (last < first) throw new IllegalArgumentException("Empty range " + first + ".." + last);
        this.first = first;
        this.last = last;
        this.next = new AtomicInteger(first);
    }

    public int next() {
        while (true) {
            int current = next.get();
            int following = current == last ? first : current + 1;
            if (next.compareAndSet(current, following)) return current;
        }
    }
}
