package se.zalvivex.prti1516e.e;

/**
 * Hands out the nanosecond timer. initialize() reads the timer once so that its first use in a
 * measurement does not pay for class loading and timer set-up.
 */
public class ClockProvider {

    private static final Clock CLOCK = System::nanoTime;

    private ClockProvider() {
    }

    public static Clock getClock() {
        return CLOCK;
    }

    public static void initialize() {
        CLOCK.now();
    }
}
