package se.zalvivex.prti1516e.util.gui;

/**
 * A setting holding free text.
 */
public class StringSetting extends Setting {

    public StringSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
