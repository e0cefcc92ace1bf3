package se.zalvivex.prti1516e.util;

/**
 * Collects the text of a description piece by piece.
 */
public class TextBuilder {
    private final StringBuilder text = new StringBuilder();

    public TextBuilder() {
    }

    public TextBuilder append(String s) {
        text.append(s);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
