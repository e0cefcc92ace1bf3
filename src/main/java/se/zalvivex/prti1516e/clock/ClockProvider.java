package se.zalvivex.prti1516e.clock;

/**
 * Hands out the one clock of the process, based on System.nanoTime().
 */
public class ClockProvider {

    private static final Clock CLOCK = new Clock() {
        @Override
        public long now() {
            return System.nanoTime() / 1_000L;
        }

        @Override
        public long millis() {
            return System.nanoTime() / 1_000_000L;
        }
    };

    private ClockProvider() {
    }

    public static Clock getClock() {
        return CLOCK;
    }
}
