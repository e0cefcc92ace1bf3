/*
 * Checks TIMING's precision table by capturing what printPrecision writes to System.out while it
 * drives a busy-wait function. The test parses the captured text and checks that each printed
 * column's actual time is at least its expected time and at most 50 ms above it.
 */
package se.zalvivex.prti1516e;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Function;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** TIMING's table: both rows in microseconds, one 7-wide column per requested duration. */
class TimingCalculatorTest {

    @Test
    void actualTimesArePrintedInMicrosecondsUnderTheExpectedOnes() throws Exception {
        // Busy-waits until System.nanoTime() has moved ns nanoseconds past the start and then
        // returns ns unchanged, so any gap between the two rows comes from timing overshoot.
        Function<Long, Long> spin = new Function<Long, Long>() {
            public Long apply(Long ns) {
                long end = System.nanoTime() + ns;
                while (System.nanoTime() < end) {
                    Thread.onSpinWait();
                }
                return ns;
            }
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        // Auto-flush with UTF-8, so every printed row is in the byte buffer when it is decoded
        // below.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            TimingCalculator.printPrecision("Spin precision", spin);
        } finally {
            // Restored in finally, so a failing call never leaves later tests writing into the
            // buffer.
            System.setOut(saved);
        }

        String[] lines = bytes.toString(StandardCharsets.UTF_8).split("\n");
        assertEquals("Spin precision........................", lines[0]);
        // The prefix is stripped by its length, which leaves exactly the columns.
        String expectedRow = lines[1].substring("Expected time (microseconds): ".length());
        String actualRow = lines[2].substring("Actual   time (microseconds): ".length());
        // 24 columns of 7 characters each give 168 characters per row.
        assertEquals(24 * 7, expectedRow.length());
        assertEquals(24 * 7, actualRow.length(), actualRow);
        for (int i = 0; i < 24; i++) {
            long expected = Long.parseLong(expectedRow.substring(7 * i, 7 * i + 7).trim());
            long actual = Long.parseLong(actualRow.substring(7 * i, 7 * i + 7).trim());
            // The bound allows up to 50,000 µs of overshoot: a column expecting 1000 passes for
            // any actual value from 1000 to 50999.
            assertTrue(actual >= expected && actual < expected + 50_000, "column " + i + ": " + expected + " -> " + actual);
        }
    }
}
