package se.zalvivex.prti1516e.util.gui;

import java.util.Properties;

/**
 * One setting of a settings file: its key, its current value as text and its default. A setting
 * can be marked disabled (not offered for editing) and advanced (shown only in advanced mode).
 */
public abstract class Setting {

    private final String _key;
    private final String _defaultValue;
    private String _value;
    private boolean _disabled;
    private boolean _advanced;

    protected Setting(String key, String defaultValue) {
        _key = key;
        _defaultValue = defaultValue;
        _value = defaultValue;
    }

    public String getKey() {
        return _key;
    }

    public String getName() {
        return _key;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    /** Back to the default value. */
    public void reset() {
        _value = _defaultValue;
    }

    /** Takes the value from the store; a key the store lacks gives the default. */
    public void load(Properties store) {
        setValue(store.getProperty(_key, _defaultValue));
    }

    /** Writes the value into the store. */
    public void save(Properties store) {
        store.setProperty(_key, _value);
    }

    public boolean isDisabled() {
        return _disabled;
    }

    public void setDisabled(boolean disabled) {
        _disabled = disabled;
    }

    public boolean isAdvanced() {
        return _advanced;
    }

    /** @return this setting, so it can be marked where it is declared */
    public Setting setAdvanced(boolean advanced) {
        _advanced = advanced;
        return this;
    }

    @Override
    public String toString() {
        return _key + "=" + _value;
    }
}
