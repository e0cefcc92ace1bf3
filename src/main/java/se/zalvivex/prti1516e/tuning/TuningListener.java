package se.zalvivex.prti1516e.tuning;

/**
 * Told when the RTI's timing falls behind (a periodic task runs late), with a text saying what.
 */
public interface TuningListener {
    void onTuning(String message);
}
