/*
 * Exercises the collection helpers and Statistics directly, each through its public calls. The
 * cases cover a bounded ObservableList with its listener events, interning in SetPool, a growable
 * CircularArrayList, a wrapping SequenceSource and the median and spread of a sample array.
 */
package se.zalvivex.prti1516e.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.util.collections.CircularArrayList;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;

class CollectionsTest {

    @Test
    void aBoundedObservableListEvictsTheOldestAndReportsEachRow() {
        ObservableList<String> list = new ObservableList<>(2);
        List<String> events = new ArrayList<>();
        list.addListener(new LiveListListener() {
            public void notifyRowsWereInserted(int first, int last) { events.add("+" + first); }
            public void notifyRowsWereRemoved(int first, int last) { events.add("-" + first); }
        });
        list.add("a");
        list.add("b");
        list.add("c");

        assertEquals(2, list.size());
        assertEquals("b", list.get(0));
        // Adding "c" to a full list of two reports the removal of row 0 and then an insert at row
        // 1, the new last row.
        assertEquals(List.of("+0", "+1", "-0", "+1"), events);
        assertEquals(1, list.getEvictionCount());
    }

    @Test
    void equalSetsFromThePoolAreOneObject() {
        SetPool<Integer> pool = new SetPool<>();
        Set<Integer> a = pool.add(pool.emptySet(), 1);
        Set<Integer> b = pool.addAll(pool.emptySet(), List.of(1));

        // Sets with the same elements come back as the same instance, whether they were built by
        // add or by addAll.
        assertSame(a, b);
        // Removing the last element gives back the pool's own empty set.
        assertSame(pool.emptySet(), pool.remove(a, 1));
        // Retaining only 1 in {1, 2} leads back to the pooled {1}.
        assertSame(a, pool.retainAll(pool.add(a, 2), List.of(1)));
        assertThrows(UnsupportedOperationException.class, () -> a.add(3));
    }

    @Test
    void circularListRemovesAtTheFrontAndGrows() {
        CircularArrayList<Integer> list = new CircularArrayList<>(2);
        // Five adds to a list created with capacity 2 force it to grow.
        for (int i = 0; i < 5; i++) list.add(i);
        assertEquals(Integer.valueOf(0), list.remove(0));
        list.add(0, 9);
        // Growing after a front removal and a front insert must keep the order 9, 1, 2, 3, 4.
        list.ensureCapacity(50);

        assertEquals(List.of(9, 1, 2, 3, 4), list);
        // The index equals the size, one past the last element.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));
    }

    @Test
    void sequenceStartsAgainAfterItsLastNumber() {
        SequenceSource s = new SequenceSource(5, 6);
        assertEquals(5, s.next());
        assertEquals(6, s.next());
        // After 6, the top of the range, the sequence starts again at 5.
        assertEquals(5, s.next());
        assertThrows(IllegalArgumentException.class, () -> new SequenceSource(2, 1));
    }

    @Test
    void medianAndSpread() {
        long[] samples = {4, 1, 3, 2};
        // With an even count the median is the mean of the two middle values: sorted 1, 2, 3, 4
        // gives (2 + 3) / 2 = 2.5.
        assertEquals(2.5, Statistics.median(samples));
        assertEquals(1, Statistics.min(samples));
        // The divisor is n, not n − 1: the mean is 2.5, the squared deviations sum to 5, and 5 / 4
        // = 1.25.
        assertEquals(Math.sqrt(1.25), Statistics.standardDeviation(samples), 1e-9);
    }
}
