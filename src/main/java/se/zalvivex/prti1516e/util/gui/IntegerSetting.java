package se.zalvivex.prti1516e.util.gui;

/**
 * A whole-number setting. A stored text that is not a number is replaced by the default when
 * loaded, so the value always parses.
 */
public class IntegerSetting extends Setting {

    public IntegerSetting(String key, int defaultValue) {
        super(key, String.valueOf(defaultValue));
    }

    @Override
    public void setValue(String value) {
        String text = value == null ? "" : value.trim();
        try {
            Integer.parseInt(text);
            super.setValue(text);
        } catch (NumberFormatException e) {
            super.setValue(getDefaultValue());
        }
    }

    public int getIntValue() {
        return Integer.parseInt(getValue());
    }

    public void setIntValue(int value) {
        setValue(String.valueOf(value));
    }
}
