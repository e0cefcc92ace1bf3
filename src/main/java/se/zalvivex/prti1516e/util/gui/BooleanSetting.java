package se.zalvivex.prti1516e.util.gui;

/**
 * A true/false setting, stored as "true" or "false"; any other text reads as false.
 */
public class BooleanSetting extends Setting {

    public BooleanSetting(String key, boolean defaultValue) {
        super(key, String.valueOf(defaultValue));
    }

    public boolean getBooleanValue() {
        return Boolean.parseBoolean(getValue().trim());
    }

    public void setBooleanValue(boolean value) {
        setValue(String.valueOf(value));
    }
}
