/*
 * Exercises the setting types behind the GUI: ChoiceSetting matching, IntegerSetting load and save
 * against Properties, BooleanSetting parsing, and ComboBoxAdapterField with an editable combo box.
 * The edge cases are unknown choices, a missing key, padded numbers and text that matches no
 * adapter.
 */
package se.zalvivex.prti1516e.util.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Properties;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class SettingTest {

    @Test
    void choicesAreMatchedIgnoringCaseAndUnknownOnesGiveTheDefault() {
        // Default index 1 selects direct from the two choices.
        ChoiceSetting setting = new ChoiceSetting("mode", 1, new String[] {"booster", "direct"});
        assertEquals("direct", setting.getValue());
        // Matching ignores case, and the stored value takes the choice's own spelling, index 0.
        setting.setValue("BOOSTER");
        assertEquals("booster", setting.getValue());
        assertEquals(0, setting.getChoiceIndex());
        // Text matching no choice falls back to the default instead of being kept.
        setting.setValue("carrier pigeon");
        assertEquals("direct", setting.getValue());
    }

    @Test
    void aMissingKeyLoadsTheDefaultAndSavingWritesTheValue() {
        IntegerSetting port = new IntegerSetting("CRC.port", 8989);
        Properties store = new Properties();
        // Spaces around the number are trimmed before parsing.
        store.setProperty("CRC.port", " 9100 ");
        port.load(store);
        assertEquals(9100, port.getIntValue());
        // A store without the key resets the value to its default, 8989, rather than keeping 9100.
        port.load(new Properties());
        assertEquals(8989, port.getIntValue());
        port.setIntValue(7000);
        Properties out = new Properties();
        port.save(out);
        assertEquals("7000", out.getProperty("CRC.port"));
    }

    @Test
    void booleanTextOtherThanTrueReadsFalse() {
        BooleanSetting flag = new BooleanSetting("flag", true);
        // Only the text true turns the flag on, so yes turns it off despite the default of true.
        flag.setValue("yes");
        assertFalse(flag.getBooleanValue());
    }

    @Test
    void theAdapterFieldGivesTheAdapterNameOrTheTypedText() {
        JComboBox<Object> combo = new JComboBox<Object>(new Object[] {
                new NetworkAdapter("All", "All adapters on host"), new NetworkAdapter("10.0.0.2", "eth0")});
        combo.setEditable(true);
        ComboBoxAdapterField field = new ComboBoxAdapterField(combo);
        // A choice matching an adapter's name selects that adapter, and getChoice gives back the
        // name.
        field.setChoice("10.0.0.2");
        assertEquals("10.0.0.2", field.getChoice());
        // No adapter is named eth1, so the editable box keeps the typed text and getChoice returns
        // it.
        field.setChoice("eth1");
        assertEquals("eth1", field.getChoice());
    }
}
