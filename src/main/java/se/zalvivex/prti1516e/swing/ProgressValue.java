package se.zalvivex.prti1516e.swing;

/**
 * A value shown as a progress bar with a text, e.g. memory in use: a percentage (0-100) and the
 * text drawn on the bar.
 */
public class ProgressValue {

    private volatile String text;
    private volatile int percent;

    public ProgressValue(String text, int percent) {
        set(text, percent);
    }

    /** @param percent clamped to 0-100 */
    public void set(String text, int percent) {
        this.text = text;
        this.percent = Math.max(0, Math.min(100, percent));
    }

    public String getText() {
        return text;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public String toString() {
        return text;
    }
}
