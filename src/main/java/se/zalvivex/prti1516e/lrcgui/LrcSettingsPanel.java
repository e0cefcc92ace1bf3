package se.zalvivex.prti1516e.lrcgui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import se.zalvivex.prti1516e.swingutil.LabelledItemPanel;
import se.zalvivex.prti1516e.util.gui.BooleanSetting;
import se.zalvivex.prti1516e.util.gui.ChoiceSetting;
import se.zalvivex.prti1516e.util.gui.IntegerSetting;
import se.zalvivex.prti1516e.util.gui.Setting;
import se.zalvivex.prti1516e.util.gui.SettingsEditor;

/**
 * Editor of the LRC settings: one field per setting (check box, number, choice or text), grouped
 * in tabs by the part of the LRC they configure, and in text mode a Text tab holding the whole
 * settings file. Every edit marks the model changed; onApply writes the edits into the model.
 */
public class LrcSettingsPanel extends JPanel implements SettingsEditor
{
    private final LrcSettings _model;
    private final JTabbedPane _tabbedPane = new JTabbedPane();
    private final List<FieldBridge> _bridges = new ArrayList<FieldBridge>();
    private final JTextArea _textArea = new JTextArea();
    private final JScrollPane _textTab = new JScrollPane(_textArea);
    private boolean _textMode;
    /** Off while fields are filled from the model, so that filling them is no edit. */
    private boolean _notifyEdits = true;

    public LrcSettingsPanel(LrcSettings model, boolean textMode)
    {
        _model = model;
        setLayout(new BorderLayout());
        buildTabs();
        add(_tabbedPane, BorderLayout.CENTER);
        add(new JLabel("Changes of these settings take effect when a federate next starts", JLabel.CENTER),
            BorderLayout.SOUTH);
        _textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        _textArea.getDocument().addDocumentListener(new EditListener());
        onModelUpdated();
        setTextMode(textMode);
    }

    private void buildTabs()
    {
        Map<String, LabelledItemPanel> groups = new LinkedHashMap<String, LabelledItemPanel>();
        for (String group : new String[] {"General", "Network", "TCP", "UDP", "Older APIs", "Overrides"}) {
            groups.put(group, new LabelledItemPanel());
        }
        for (Setting setting : _model.getSettings()) {
            FieldBridge bridge = createBridge(setting);
            _bridges.add(bridge);
            String label = setting.getKey() + (setting.isAdvanced() ? " (advanced)" : "") + ":";
            LabelledItemPanel panel = groups.get(groupOf(setting.getKey()));
            if (bridge.component instanceof JCheckBox) {
                ((JCheckBox) bridge.component).setText(label.substring(0, label.length() - 1));
                panel.addItem(bridge.component);
            } else {
                panel.addLabelledItem(label, bridge.component);
            }
        }
        for (Map.Entry<String, LabelledItemPanel> group : groups.entrySet()) {
            JScrollPane scroller = new JScrollPane(group.getValue());
            scroller.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
            scroller.getVerticalScrollBar().setUnitIncrement(16);
            _tabbedPane.addTab(group.getKey(), scroller);
        }
    }

    private static String groupOf(String key)
    {
        if (key.startsWith("LRC.override")) {
            return "Overrides";
        }
        if (key.startsWith("LRC.TCP.")) {
            return "TCP";
        }
        if (key.startsWith("LRC.UDP.")) {
            return "UDP";
        }
        if (key.startsWith("LRC.hla") || key.startsWith("LRC.legacy") || key.endsWith("ForOlderApi")) {
            return "Older APIs";
        }
        if (key.contains("adapter") || key.startsWith("LRC.network") || key.startsWith("LRC.booster")
            || key.equals("crcAddress")) {
            return "Network";
        }
        return "General";
    }

    private FieldBridge createBridge(final Setting setting)
    {
        if (setting instanceof BooleanSetting) {
            final JCheckBox box = new JCheckBox();
            box.addActionListener(e -> edited());
            return new FieldBridge(setting, box) {
                void load() { box.setSelected(((BooleanSetting) setting).getBooleanValue()); }
                void save() { ((BooleanSetting) setting).setBooleanValue(box.isSelected()); }
            };
        }
        if (setting instanceof IntegerSetting) {
            final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1));
            spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
            spinner.addChangeListener(e -> edited());
            return new FieldBridge(setting, spinner) {
                void load() { spinner.setValue(((IntegerSetting) setting).getIntValue()); }
                void save() { ((IntegerSetting) setting).setIntValue(((Number) spinner.getValue()).intValue()); }
            };
        }
        if (setting instanceof ChoiceSetting) {
            final JComboBox<String> combo = new JComboBox<String>(((ChoiceSetting) setting).getChoices());
            combo.addActionListener(e -> edited());
            return new FieldBridge(setting, combo) {
                void load() { combo.setSelectedIndex(Math.max(0, ((ChoiceSetting) setting).getChoiceIndex())); }
                void save() { setting.setValue((String) combo.getSelectedItem()); }
            };
        }
        final JTextField field = new JTextField(24);
        field.getDocument().addDocumentListener(new EditListener());
        return new FieldBridge(setting, field) {
            void load() { field.setText(setting.getValue()); }
            void save() { setting.setValue(field.getText()); }
        };
    }

    private void edited()
    {
        if (_notifyEdits) {
            _model.markChanged();
        }
    }

    public boolean isTextMode()
    {
        return _textMode;
    }

    /**
     * Shows or hides the Text tab. Switching keeps the edits: the text goes into the model when
     * the tab is hidden, the fields go into the model when it is shown.
     */
    public void setTextMode(boolean textMode)
    {
        if (textMode == _textMode) {
            return;
        }
        if (textMode) {
            saveFields();
            loadText();
            _tabbedPane.addTab("Text", _textTab);
            _tabbedPane.setSelectedComponent(_textTab);
        } else {
            saveText();
            _tabbedPane.remove(_textTab);
            loadFields();
        }
        _textMode = textMode;
    }

    @Override
    public void onApply()
    {
        if (_textMode && _tabbedPane.getSelectedComponent() == _textTab) {
            saveText();
            loadFields();
        } else {
            saveFields();
            if (_textMode) {
                loadText();
            }
        }
    }

    @Override
    public void onModelUpdated()
    {
        loadFields();
        if (_textMode) {
            loadText();
        }
    }

    private void loadFields()
    {
        _notifyEdits = false;
        try {
            for (FieldBridge bridge : _bridges) {
                bridge.load();
            }
        } finally {
            _notifyEdits = true;
        }
    }

    private void saveFields()
    {
        for (FieldBridge bridge : _bridges) {
            bridge.save();
        }
    }

    private void loadText()
    {
        _notifyEdits = false;
        try {
            _textArea.setText(_model.toText());
            _textArea.setCaretPosition(0);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            _notifyEdits = true;
        }
    }

    private void saveText()
    {
        try {
            _model.loadText(_textArea.getText());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Connects one field to its setting. */
    private abstract static class FieldBridge
    {
        final Setting setting;
        final JComponent component;

        FieldBridge(Setting setting, JComponent component)
        {
            this.setting = setting;
            this.component = component;
            component.setToolTipText(setting.getKey());
        }

        abstract void load();

        abstract void save();
    }

    private class EditListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e) { edited(); }

        public void removeUpdate(DocumentEvent e) { edited(); }

        public void changedUpdate(DocumentEvent e) { edited(); }
    }
}
