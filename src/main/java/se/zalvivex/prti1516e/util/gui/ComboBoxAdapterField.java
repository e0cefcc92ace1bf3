package se.zalvivex.prti1516e.util.gui;

import javax.swing.JComboBox;

/**
 * An editable combo box of NetworkAdapter choices used as a MultiChoiceSetting: a value naming a
 * listed adapter selects it; any other value is shown as typed.
 */
public class ComboBoxAdapterField implements MultiChoiceSetting {

    private final JComboBox _comboBox;

    public ComboBoxAdapterField(JComboBox comboBox) {
        _comboBox = comboBox;
    }

    @Override
    public void setChoice(String value) {
        for (int i = 0; i < _comboBox.getItemCount(); i++) {
            Object item = _comboBox.getItemAt(i);
            if (item instanceof NetworkAdapter && ((NetworkAdapter) item).getName().equalsIgnoreCase(value)) {
                _comboBox.setSelectedIndex(i);
                return;
            }
        }
        _comboBox.setSelectedItem(value);
    }

    @Override
    public String getChoice() {
        Object selected = _comboBox.isEditable() ? _comboBox.getEditor().getItem() : _comboBox.getSelectedItem();
        if (selected instanceof NetworkAdapter) {
            return ((NetworkAdapter) selected).getName();
        }
        String text = selected == null ? "" : selected.toString().trim();
        // Text chosen from the list reads "name (description)": keep the name.
        for (int i = 0; i < _comboBox.getItemCount(); i++) {
            Object item = _comboBox.getItemAt(i);
            if (item instanceof NetworkAdapter && item.toString().equals(text)) {
                return ((NetworkAdapter) item).getName();
            }
        }
        return text;
    }
}
