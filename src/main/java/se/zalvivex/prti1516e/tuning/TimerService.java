package se.zalvivex.prti1516e.tuning;

/**
 * Where timing problems of the process are reported: to the one tuning listener set, if any.
 */
public class TimerService {
    private static volatile TuningListener listener = null;

    private TimerService() {
    }

    /** Sets the listener; null removes it. */
    public static void setTuningListener(TuningListener tuningListener) {
        listener = tuningListener;
    }

    public static void report(String message) {
        TuningListener current = listener;
        if (current != null) current.onTuning(message);
    }
}
