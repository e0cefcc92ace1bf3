package se.zalvivex.prti1516e.util.settings;

/**
 * A setting that takes one of a list of named values (matched ignoring case) or the value's
 * number. load() reads it from the settings; an absent or unknown value gives the default.
 */
public class OverflowSetting {
    private final String key;
    private final int defaultValue;
    private final String[] names;
    private int value;

    public OverflowSetting(String key, int defaultValue, String[] names) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.names = names.clone();
        this.value = defaultValue;
    }

    public void load() {
        String text = Settings.getProperty(key);
        value = defaultValue;
        if (text == null) return;
        text = text.trim();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(text)) {
                value = i;
                return;
            }
        }
        try {
            int number = Integer.parseInt(text);
            if (number >= 0 && number < names.length) value = number;
        } catch (NumberFormatException ignored) {
        }
    }

    /** The index of the value among the names. */
    public int value() {
        return value;
    }
}
