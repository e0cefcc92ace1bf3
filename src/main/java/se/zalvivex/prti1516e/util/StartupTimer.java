package se.zalvivex.prti1516e.util;

/**
 * Prints how long each step of a start-up took, when enabled: "NAME: STEP N ms (total M ms)".
 */
public class StartupTimer {
    private final String name;
    private final boolean enabled;
    private final long start = System.nanoTime();
    private long last = start;

    public StartupTimer(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public void mark(String step) {
        long now = System.nanoTime();
        if (enabled) {
            System.out.println(name + ": " + step + " " + (now - last) / 1_000_000L + " ms (total "
                    + (now - start) / 1_000_000L + " ms)");
        }
        last = now;
    }
}
