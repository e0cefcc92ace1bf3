package se.zalvivex.prti1516e.util.gui;

/**
 * A setting whose value is one of a fixed list of names (compared ignoring case). A stored text
 * naming none of them is replaced by the default choice when loaded.
 */
public class ChoiceSetting extends Setting {

    private final String[] _choices;

    public ChoiceSetting(String key, int defaultIndex, String[] choices) {
        super(key, choices[defaultIndex]);
        _choices = choices.clone();
    }

    public String[] getChoices() {
        return _choices.clone();
    }

    /** @return the index of the current value in the choices */
    public int getChoiceIndex() {
        return indexOf(getValue());
    }

    public void setChoiceIndex(int index) {
        setValue(_choices[index]);
    }

    @Override
    public void setValue(String value) {
        int index = indexOf(value == null ? null : value.trim());
        super.setValue(index >= 0 ? _choices[index] : getDefaultValue());
    }

    private int indexOf(String value) {
        for (int i = 0; i < _choices.length; i++) {
            if (_choices[i].equalsIgnoreCase(value)) {
                return i;
            }
        }
        return -1;
    }
}
