/*
 * Edits CRC settings through a tabbed Swing form and, in text mode, a raw text tab, keeping both
 * in step with a CrcSettingsModel. Each widget is paired with one named model setting by a
 * SettingBridge: loadSettings pushes every setting into its widget, and saveSettings pulls the
 * values back, in bridge-array order. Widget listeners call notifyModified, which marks the model
 * modified on a new thread unless a load is filling the widgets. ButtonEnabler objects grey out
 * groups of widgets according to a controlling button. Widgets must be built before the bridges,
 * and bridges before the first load; onApply and onModelUpdated are the SettingsEditor entry
 * points.
 */
package se.zalvivex.prti1516e.crcgui;

import com.google.common.net.HostAndPort;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.swing.HtmlLabels;
import se.zalvivex.prti1516e.swing.HyperlinkHandler;
import se.zalvivex.prti1516e.swingutil.LabelledItemPanel;
import se.zalvivex.prti1516e.util.gui.BooleanSetting;
import se.zalvivex.prti1516e.util.gui.ComboBoxAdapterField;
import se.zalvivex.prti1516e.util.gui.IntegerSetting;
import se.zalvivex.prti1516e.util.gui.MultiChoiceSetting;
import se.zalvivex.prti1516e.util.gui.NetworkAdapter;
import se.zalvivex.prti1516e.util.gui.Setting;
import se.zalvivex.prti1516e.util.gui.SettingsEditor;
import se.zalvivex.prti1516e.util.gui.StringSetting;
import se.zalvivex.prti1516e.util.services.BonjourServiceLister;
import se.zalvivex.prti1516e.util.services.ConnectDialog;

public class CrcSettingsPanel extends JPanel implements SettingsEditor
{
    /**
     * Source and target of every bridge; the panel registers a ModelObserver on it and reads and
     * writes settings by name.
     */
    private final CrcSettingsModel _model;

    // Table of setting bridging operations
    private SettingBridge[] _settingsBridge;

    // Flag for temporarily disabling modification notifications during GUI updates
    private boolean _enableModificationNotification = true;

    // Main panel components
    private JLabel             _titleLabel;
    private JTextField         _crcNameField;
    private JTextField         _boosterAddressField;
    private JSpinner           _boosterPortField;
    private JComboBox    _crcAdapterField;
    private JSpinner           _crcPortField;
    private JCheckBox          _crcEnableBonjourField;

    // Notify model whenever a text field is modified
    private final DocumentListener _documentListener = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            notifyModified();
        }

        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            notifyModified();
        }

        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            notifyModified();
        }
    };

    // Notify model on action events
    private final ActionListener _actionListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            notifyModified();
        }
    };

    // Notify model on changes and UI updates
    private final ChangeListener _changeListener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent changeEvent) {
            notifyModified();
        }
    };

    // Notify model on key events in text field of spinner.
    private final KeyListener _keyListener = new KeyListener() {
        @Override
        public void keyTyped(KeyEvent keyEvent) {
            notifyModified();
        }

        @Override
        public void keyPressed(KeyEvent keyEvent) { }

        @Override
        public void keyReleased(KeyEvent keyEvent) { }
    };

    private final Font _headingFont = new Font("SansSerif", Font.BOLD, 12);

    /**
     * One entry per bindEnabler call; updateEnablers walks all of them, and each works on its own,
     * so the set's unordered iteration does not matter.
     */
    private Set<ButtonEnabler> _enablerSet = new HashSet<>();

    // Mode selection (direct or booster)
    private ButtonGroup _modeGroup;

    // Multicast mode components
    private ButtonGroup _commMethodGroup;
    private JTextField  _multicastAddressField;
    private JSpinner    _multicastPortField;

    private JTextField _savePathField;

    private JCheckBox    _useHeartbeat;
    private JSpinner     _heartbeatInterval;
    private ButtonGroup  _heartbeatActionGroup;

    private JCheckBox    _eventLogEnabled;
    private JTextField   _eventLogDirectory;
    private JSpinner     _eventLogFilesToKeep;
    private JSpinner     _eventLogMaxFileSizeMB;

    /**
     * True while the Text tab is part of the tabbed pane; setTextMode keeps this flag and the tab
     * in step.
     */
    private boolean _textMode = false;

    // Text tab
    protected JTextArea    _textArea;
    protected UndoManager  _undoManager;
    protected JTabbedPane  _tabbedPane;
    /**
     * True while the text area holds text rendered from the model that has not yet been parsed
     * back; set by loadText and cleared only after saveText parses successfully.
     */
    private   boolean      _hasData = false;
    protected JPanel       _textPanel;

    /**
     * The observer is added only after the layout is built, so a model update cannot reach
     * enablers that are not yet built. A failed build is printed, not rethrown, so construction
     * still completes.
     */
    public CrcSettingsPanel(CrcSettingsModel model)
    {
        _model = model;
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        _model.addObserver(new ModelObserver());
    }

    /**
     * Build layout from a TabbedPane
     */
    void buildLayout() throws Exception
    {
        // Order matters here: widgets are built first, createBridges then captures references to
        // them, and loadSettings can only run once _settingsBridge exists. The text panel is built
        // now but becomes a tab only when setTextMode(true) calls addTextTab.
        setLayout(new BorderLayout());

        _tabbedPane = new JTabbedPane();

        addScrollableTab(_tabbedPane, "General", buildGeneralPanel(), null);
        _textPanel = buildTextPanel();

        add(_tabbedPane, BorderLayout.CENTER);

        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        bottomPanel.add(createHeadingLabel("Changes of these settings require a restart of the CRC to take effect"));
        this.add(bottomPanel, BorderLayout.SOUTH);

        createBridges();
        loadSettings();
    }

    private JPanel buildGeneralPanel()
    {
        // Acts as the outer vertical panel of the General tab; the blank JLabel(" ") items added
        // to it and to the columns serve as vertical spacers between sections.
        LabelledItemPanel authorizationPredicate = new LabelledItemPanel();

        BorderFactory.createEtchedBorder();

        authorizationPredicate.addItem(new JLabel(" "));

        authorizationPredicate.addItem(createHeadingLabel("pRTI CRC Settings"));

        // Current file
        _titleLabel = new JLabel();
        authorizationPredicate.addLabelledItem("Current file:", _titleLabel);

        authorizationPredicate.addItem(new JLabel(" "));

        authorizationPredicate.addItem(createHeadingLabel("General Settings"));

        _crcNameField = new JTextField(20);
        authorizationPredicate.addLabelledItem("CRC Name:", _crcNameField);
        _crcNameField.getDocument().addDocumentListener(_documentListener);

        _crcEnableBonjourField = new JCheckBox("Automatic discovery");
        authorizationPredicate.addItem(_crcEnableBonjourField);
        _crcEnableBonjourField.addActionListener(_actionListener);

        authorizationPredicate.addItem(new JLabel(" "));

        LabelledItemPanel leftPanel = new LabelledItemPanel();

        // Right panel
        LabelledItemPanel rightPanel = new LabelledItemPanel();
        rightPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.BLACK), BorderFactory.createEmptyBorder(0, 10, 0, 0)));

        // Overall panel
        LabelledItemPanel combinedPanel = new LabelledItemPanel();
        // Left column holds mode and best-effort settings; right column, with a thin left rule and
        // 10px padding, holds save path, heartbeat and event log.
        combinedPanel.addColumns(leftPanel, rightPanel);
        authorizationPredicate.addItem(combinedPanel);

        //
        // Mode Settings
        //
        leftPanel.addItem(createHeadingLabel("Mode Settings"));
        _modeGroup = new ButtonGroup();

        JRadioButton radio = new JRadioButton("Direct Mode");
        // The action commands are the exact strings ButtonGroupBridge compares with and stores in
        // "CRC.network.mode", so renaming them breaks load and save.
        radio.setActionCommand("direct");
        _modeGroup.add(radio);
        leftPanel.addItem(radio);
        radio.addActionListener(_actionListener);

        NetworkAdapter[] adapterChoices = getAdapterChoices();
        // Editable, so the user can type a partial specification rather than pick a listed
        // adapter; the first choice is the "All" entry that getAdapterChoices prepends.
        _crcAdapterField = new JComboBox(adapterChoices);
        _crcAdapterField.setEditable(true);
        _crcAdapterField.setToolTipText("<html><div>Adapter specification can be an exact or partial match for adapter IP,<br>" +
                        "adapter name, or adapter description. A partial match must be unique.<br><br>" +
                        "Examples:<br>" +
                        "<br>" +
                        "'eth1' - <i>will use a specific local interface on Linux</i><br>" +
                        "'192.168.1' - <i>will use any inteface with an IP-address on a specific subnet</i><br>" +
                        "'Broadcom' - <i>will use any interface with a certain word in its description</i>");
        leftPanel.addLabelledComponent(HtmlLabels.createLinkLabel("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;CRC Adapter <a href=\"open.adapter\">specification</a>:", new HyperlinkHandler() {
                @Override
                public void linkActivated(String url, URL scriptURL) {
                    HtmlLabels.activate(_crcAdapterField);
                }
            }),
            _crcAdapterField);
        _crcAdapterField.addActionListener(_actionListener);
        // In an editable combo box, typed text goes to the editor's text field and does not fire
        // an action until committed, so its document is watched as well to catch each keystroke.
        JTextField f = (JTextField)_crcAdapterField.getEditor().getEditorComponent();
        f.getDocument().addDocumentListener(_documentListener);

        // Port range 0 to 65535 with step 1; the "#####" pattern passed to configureSpinner
        // formats with no grouping separator, so 8080 shows as "8080", not "8,080".
        _crcPortField = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
        configureSpinner(_crcPortField, 8, "#####");
        leftPanel.addLabelledItem("      CRC Port:", _crcPortField);
        _crcPortField.addChangeListener(_changeListener);
        ((JSpinner.DefaultEditor)_crcPortField.getEditor()).getTextField().addKeyListener(_keyListener);

        // Adapter and port are enabled only while Direct Mode is selected.
        bindEnabler(radio, new Object[]{_crcAdapterField, _crcPortField});

        leftPanel.addItem(new JLabel(" "));

        radio = new JRadioButton("Booster Mode");
        radio.setActionCommand("booster");
        _modeGroup.add(radio);
        leftPanel.addItem(radio);
        radio.addActionListener(_actionListener);

        _boosterAddressField = new JTextField(20);
        leftPanel.addLabelledItem("      Booster Address:", _boosterAddressField);
        _boosterAddressField.getDocument().addDocumentListener(_documentListener);

        _boosterPortField = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
        configureSpinner(_boosterPortField, 8, "#####");
        leftPanel.addLabelledItem("      Booster Port:", _boosterPortField);
        _boosterPortField.addChangeListener(_changeListener);
        ((JSpinner.DefaultEditor)_boosterPortField.getEditor()).getTextField().addKeyListener(_keyListener);

        // Push-button for booster discovery
        AbstractAction findBoosterAction = new AbstractAction("Find Booster...") {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                // The dialog lists services found through the shared Bonjour instance; a non-zero
                // result means the user picked an address.
                Bonjour bonjour = Bonjour.getInstance();
                ConnectDialog connectDialog = new ConnectDialog(findFrame(CrcSettingsPanel.this), "Select Booster", "20", new BonjourServiceLister(bonjour));
                connectDialog.showDialog();
                if (connectDialog.getResult() != 0) {
                    HostAndPort hostAndPort = HostAndPort.fromString(connectDialog.getSelectedAddress());
                    _boosterAddressField.setText(hostAndPort.getHostText());
                    _boosterPortField.setValue(hostAndPort.getPortOrDefault(8688));
                }
            }
        };
        JButton findBoosterButton = new JButton(findBoosterAction);
        leftPanel.addItem(pairPanel(new JLabel("      "), findBoosterButton));

        // The booster fields and the Find button are enabled only while Booster Mode is selected.
        bindEnabler(radio, new Object[]{_boosterAddressField, _boosterPortField, findBoosterButton});

        //
        // Multicast settings
        //
        leftPanel.addItem(new JLabel(" "));
        leftPanel.addItem(createHeadingLabel("Best-effort Method"));
        _commMethodGroup = new ButtonGroup();

        radio = new JRadioButton("Default (peer-to-peer)");
        // "false" and "true" are the values stored in "Multicast.enabled"; peer-to-peer maps to
        // false.
        radio.setActionCommand("false");
        _commMethodGroup.add(radio);
        leftPanel.addItem(radio);
        radio.addActionListener(_actionListener);

        radio = new JRadioButton("Multicast");
        radio.setActionCommand("true");
        _commMethodGroup.add(radio);
        leftPanel.addItem(radio);
        radio.addActionListener(_actionListener);

        _multicastAddressField = new JTextField(20);
        leftPanel.addLabelledItem("      Multicast Address:", _multicastAddressField);
        _multicastAddressField.getDocument().addDocumentListener(_documentListener);

        _multicastPortField = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
        configureSpinner(_multicastPortField, 8, "#####");
        leftPanel.addLabelledItem("      Multicast Port:", _multicastPortField);
        _multicastPortField.addChangeListener(_changeListener);
        ((JSpinner.DefaultEditor)_multicastPortField.getEditor()).getTextField().addKeyListener(_keyListener);

        // Bound to the Multicast radio only; selecting the peer-to-peer radio deselects it, so the
        // next updateEnablers disables the address and port.
        bindEnabler(radio, new Object[]{_multicastAddressField, _multicastPortField});

        authorizationPredicate.addItem(new JLabel(" "));

        //
        // Also show save/restore and heartbeat settings
        //
        rightPanel.addItem(createHeadingLabel("Save/Restore"));

        _savePathField = new JTextField();
        rightPanel.addLabelledItem("CRC Save Path:", _savePathField);
        _savePathField.getDocument().addDocumentListener(_documentListener);

        rightPanel.addItem(new JLabel(" "));

        rightPanel.addItem(createHeadingLabel("Heartbeat"));
        _useHeartbeat = new JCheckBox("Monitor federates using heartbeat");
        rightPanel.addItem(_useHeartbeat);

        // Built with the default spinner model (integer, no bounds), unlike the port spinners; the
        // "#" pattern shows whole numbers without grouping.
        _heartbeatInterval = new JSpinner();
        configureSpinner(_heartbeatInterval, 8, "#");
        rightPanel.addLabelledItem("Heartbeat interval (s):", _heartbeatInterval);
        _heartbeatInterval.addChangeListener(_changeListener);
        ((JSpinner.DefaultEditor)_heartbeatInterval.getEditor()).getTextField().addKeyListener(_keyListener);

        rightPanel.addItem(new JLabel("If missed:"));
        _heartbeatActionGroup = new ButtonGroup();
        radio = new JRadioButton("Warn in Event log");
        // "ignore" and "resign" are the values stored in "CRC.heartbeat.action".
        radio.setActionCommand("ignore");
        _heartbeatActionGroup.add(radio);
        rightPanel.addItem(radio);
        radio.addActionListener(_actionListener);
        JRadioButton radio2 = new JRadioButton("Warn + Resign after 3 misses");
        radio2.setActionCommand("resign");
        _heartbeatActionGroup.add(radio2);
        rightPanel.addItem(radio2);
        radio2.addActionListener(_actionListener);
        // Both heartbeat radios and the interval are enabled only while the heartbeat checkbox is
        // ticked.
        bindEnabler(_useHeartbeat, new Object[]{_heartbeatInterval, radio, radio2});

        rightPanel.addItem(new JLabel(" "));

        _eventLogEnabled = new JCheckBox("Write event log to file");
        // Files to keep may range from 0 to 65535 and the maximum size from 0 to 10000 MB. These
        // spinners keep their default editors, so configureSpinner's pattern and column settings
        // do not apply.
        _eventLogFilesToKeep = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
        _eventLogMaxFileSizeMB = new JSpinner(new SpinnerNumberModel(0, 0, 10000, 1));
        _eventLogDirectory = new JTextField();
        _eventLogDirectory.getDocument().addDocumentListener(_documentListener);
        _eventLogFilesToKeep.addChangeListener(_changeListener);
        ((JSpinner.DefaultEditor)_eventLogFilesToKeep.getEditor()).getTextField().addKeyListener(_keyListener);
        _eventLogMaxFileSizeMB.addChangeListener(_changeListener);
        ((JSpinner.DefaultEditor)_eventLogMaxFileSizeMB.getEditor()).getTextField().addKeyListener(_keyListener);

        rightPanel.addItem(createHeadingLabel("Event Log"));
        rightPanel.addItem(_eventLogEnabled);

        JLabel eventLogDirectoryLabel = new JLabel("Event log directory:");
        JLabel eventLogFilesToKeepLabel = new JLabel("Event log files to keep:");
        JLabel eventLogMaxFileSizeLabel = new JLabel("Event log max file size (MB):");

        rightPanel.addLabelledComponent(eventLogDirectoryLabel, _eventLogDirectory);
        rightPanel.addLabelledComponent(eventLogFilesToKeepLabel, _eventLogFilesToKeep);
        rightPanel.addLabelledComponent(eventLogMaxFileSizeLabel, _eventLogMaxFileSizeMB);

        // The labels are in the list too, so they grey out together with their fields when the
        // event log is off.
        bindEnabler(_eventLogEnabled, new Object[]{eventLogDirectoryLabel, _eventLogDirectory, eventLogFilesToKeepLabel, _eventLogFilesToKeep, eventLogMaxFileSizeLabel, _eventLogMaxFileSizeMB});

        return authorizationPredicate;
    }

    private JPanel buildTextPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        _textArea = new JTextArea();

        // Records every edit to the text area's document so Undo and Redo can step through them;
        // loadText and loadTextFromModel clear it after each reload.
        _undoManager = new UndoManager();
        Document doc = _textArea.getDocument();
        doc.addDocumentListener(_documentListener);

        // Remember undo events
        doc.addUndoableEditListener(new UndoableEditListener() {
            @Override
            public void undoableEditHappened(UndoableEditEvent e) {
                _undoManager.addEdit(e.getEdit());
            }
        });

        // Support for undo with Control-Z
        _textArea.getActionMap().put("Undo", new AbstractAction("Undo") {
            public void actionPerformed(ActionEvent e)
            {
                try {
                    // canUndo is checked first, so the CannotUndoException catch is only a guard
                    // and the keystroke does nothing when there is nothing to undo.
                    if (_undoManager.canUndo()) {
                        _undoManager.undo();
                    }
                } catch (CannotUndoException exception) {}
            }
        });
        // Uses the platform's menu shortcut modifier, so the binding is Ctrl-Z on most systems and
        // Command-Z on macOS; the same holds for Redo below.
        _textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "Undo");

        // Support for redo with Control-Y
        _textArea.getActionMap().put("Redo", new AbstractAction("Redo") {
            public void actionPerformed(ActionEvent e)
            {
                try {
                    if (_undoManager.canRedo()) {
                        _undoManager.redo();
                    }
                } catch (CannotRedoException exception) {}
            }
        });
        _textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "Redo");

        panel.add(_textArea);

        return panel;
    }

    private void addTextTab()
    {
        // The listener goes on the tab's scroll pane, which the tabbed pane shows and hides as the
        // user switches tabs.
        addScrollableTab(_tabbedPane, "Text", _textPanel, new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e)
            {
                // Save GUI settings to text
                saveSettings();
                // Widget values are first written into the model by saveSettings, then the model
                // is rendered as text, so edits made on the General tab appear in the text.
                loadText();
            }

            @Override
            public void componentHidden(ComponentEvent e)
            {
                // Skips the round trip unless the text area holds loaded text, e.g. when the tab
                // is hidden before it was ever shown.
                if (_hasData) {
                    // Save possibly modified text back from the text panel
                    saveText();
                    // The text is parsed into the model first; the widgets are then reloaded from
                    // the model so they reflect the text edits.
                    loadSettings();
                }
            }
        });
    }

    private void addScrollableTab(JTabbedPane tabbedPane, String name, JComponent panel, ComponentListener hiddenListener)
    {
        JScrollPane scrollPane = new JScrollPane(panel);
        // One wheel or arrow step scrolls 16 pixels instead of the default of about one pixel.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        // Only the Text tab passes a listener; the General tab passes null.
        if (hiddenListener != null) scrollPane.addComponentListener(hiddenListener);
        scrollPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tabbedPane.addTab(name, scrollPane);
    }

    //
    // Various handy helper methods for layout and bindings
    //
    private void configureSpinner(JSpinner spin, int columns, String pattern)
    {
        // Replaces the spinner's default editor so the value is formatted with the given
        // DecimalFormat pattern and left-aligned in a field of the given column width.
        JSpinner.NumberEditor portEditor = new JSpinner.NumberEditor(spin, pattern);
        spin.setEditor(portEditor);
        JFormattedTextField tf = portEditor.getTextField();
        tf.setColumns(columns);
        tf.setHorizontalAlignment(SwingConstants.LEFT);
    }

    // Make a filler label, which is bold and is a headline for interesting sections
    private JLabel createHeadingLabel(String text)
    {
        JLabel label = new JLabel(text);
        label.setFont(_headingFont);
        return label;
    }

    // Enable and disable components depending on state of button
    private static class ButtonEnabler {
        private final AbstractButton button;
        private final Object[]      components;
        private boolean enabled;

        public ButtonEnabler(AbstractButton button, Object[] components)
        {
            this.button = button;
            this.components = components;

            // Starts as true because Swing components start enabled, so the first update with an
            // unselected button disables the whole list.
            enabled = true;
        }

        private void updateEnabled()
        {
            boolean newEnabled = button.isSelected();
            // Acts only when the selection differs from the last applied state, so repeated calls
            // while nothing has changed touch no components.
            if (newEnabled != enabled) {
                // Change state
                for (int i = 0; i < components.length; i++) {
                    Object comp = components[i];
                    // Entries that are neither a JComponent nor a ButtonGroup are skipped.
                    if (comp instanceof JComponent) {
                        JComponent component = (JComponent) comp;
                        component.setEnabled(newEnabled);
                    } else if (comp instanceof ButtonGroup) {
                        ButtonGroup rg = (ButtonGroup) comp;
                        Enumeration<AbstractButton> eb = rg.getElements();
                        while (eb.hasMoreElements()) {
                            AbstractButton ab = eb.nextElement();
                            ab.setEnabled(newEnabled);
                        }
                    }
                    enabled = newEnabled;
                }
            }
        }
    }

    /**
     * The button also gets the shared action listener, so toggling it marks the model modified.
     * Enabled states are not changed here; they change when updateEnablers runs, from loadSettings
     * or the ModelObserver.
     */
    private void bindEnabler(AbstractButton button, Object[] components)
    {
        button.addActionListener(_actionListener);
        ButtonEnabler enabler = new ButtonEnabler(button, components);
        _enablerSet.add(enabler);
    }

    // Update enable state of all components
    private void updateEnablers()
    {
        // Each enabler compares against its own last state, so calling this often is cheap when
        // nothing has changed.
        repaint();
        for (ButtonEnabler enabler : _enablerSet) {
            enabler.updateEnabled();
        }
    }

    private JPanel pairPanel(JComponent c1, JComponent c2)
    {
        // Left-aligned with zero gaps, so the blank indent label and the button sit flush, lining
        // up with the indented labelled items above.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(c1);
        panel.add(c2);
        return panel;
    }

    private void notifyModified()
    {
        // False while loadSettings, loadText or loadTextFromModel fill widgets; the listeners
        // fired by those fills then leave the model untouched.
        if (_enableModificationNotification) {
            // Each notification starts its own short-lived thread that only calls markModified, so
            // the Swing event thread does not call into the model here.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run()
                {
                    _model.markModified();
                }
            });

            t.start();
        }
    }

    public boolean isTextMode()
    {
        return _textMode;
    }

    /**
     * Assumes calls alternate: true appends a tab named "Text" (at index 1, after General), and
     * false removes the tab found under that name.
     */
    public void setTextMode(boolean textMode)
    {
        this._textMode = textMode;

        // Add or remove the text tab
        if (textMode) {
            addTextTab();
        } else {
            int ix = _tabbedPane.indexOfTab("Text");
            _tabbedPane.removeTabAt(ix);
        }
    }

    /**
     * Walks up the parent chain until it reaches a JFrame, used as the owner of the booster
     * dialog.
     */
    static JFrame findFrame(Component component)
    {
        if (component instanceof JFrame) {
            return (JFrame)component;
        } else {
            return findFrame(component.getParent());
        }
    }

    /**
     * Load settings into the widgets
     */
    private void loadSettings()
    {
        // Turn off modification notification, since the GUI is filled based on the current settings
        _enableModificationNotification = false;

        // Set the file name
        _titleLabel.setText(_model.getFileName());

        // Load settings from model into GUI
        for (int i = 0; i < _settingsBridge.length; i++) {
            SettingBridge bridge = _settingsBridge[i];
            bridge.load();
        }

        // Reenable notifications after the GUI has been filled
        _enableModificationNotification = true;

        // Loading selects buttons through setSelected and ButtonGroup.setSelected, which fire no
        // action events, so the enablers must be refreshed here to match the loaded selections.
        updateEnablers();
        repaint();
    }

    /**
     * Parses the text area into the model; only on success is _hasData cleared, so a failed parse
     * keeps the flag set and the next hide retries.
     */
    private void saveText()
    {
        try {
            _model.loadFromText(_textArea.getText());
            _hasData = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadText()
    {
        try {
            // Notifications are off while the area is refilled, since replacing the document fires
            // remove and insert events that would mark the model modified.
            _enableModificationNotification = false;

            String text = _model.toText();
            StringReader sr = new StringReader(text);
            // read replaces the whole document with the model's rendered text.
            _textArea.read(sr, null);
            // Clears history so Undo cannot step back past the freshly loaded text.
            _undoManager.discardAllEdits();
            _hasData = true;

            _enableModificationNotification = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //
    // Functions to bridge GUI components to settings in the model
    //

    // Common super-class
    private static abstract class SettingBridge {
        abstract void load();

        abstract void save();
    }

    private static class CheckBoxBridge extends SettingBridge {
        protected final BooleanSetting setting;
        private final   JCheckBox      checkBox;

        public CheckBoxBridge(Setting setting, JCheckBox checkBox)
        {
            // The model must hold a BooleanSetting under this name; any other Setting type fails
            // this cast when createBridges runs. The other typed bridges cast the same way.
            this.setting = (BooleanSetting)setting;
            this.checkBox = checkBox;
        }

        @Override
        public void load()
        {
            checkBox.setSelected(setting.getBooleanValue());
        }

        @Override
        public void save()
        {
            setting.setBooleanValue(checkBox.isSelected());
        }
    }

    private static class TextFieldBridge extends SettingBridge {
        protected final StringSetting setting;
        protected final JTextField    textField;

        public TextFieldBridge(Setting setting, JTextField textField)
        {
            this.setting = (StringSetting)setting;
            this.textField = textField;
        }

        @Override
        public void load()
        {
            textField.setText(setting.getValue());
        }

        @Override
        public void save()
        {
            setting.setValue(textField.getText());
        }
    }

    private static class SpinnerBridge extends SettingBridge {
        protected final IntegerSetting setting;
        protected final JSpinner       spinner;

        public SpinnerBridge(Setting setting, JSpinner spinner)
        {
            this.setting = (IntegerSetting)setting;
            this.spinner = spinner;
        }

        @Override
        public void load()
        {
            // The setting's string must parse as a decimal int, e.g. "8688"; a value that does not
            // makes parseInt throw NumberFormatException out of load.
            spinner.setValue(Integer.parseInt(setting.getValue()));
        }

        @Override
        public void save()
        {
            // The spinner value is an Integer for these number models, so toString writes plain
            // digits such as "8688", with no grouping.
            setting.setValue(spinner.getValue().toString());
        }
    }

    /**
     * "Multicast.address" holds the port too ("address:port", see CrcSettingsModel), so the address
     * field shows the part before the ':' and the port spinner the part after it. A value without a
     * single ':' and a number after it stays whole in the address field. Port 0 stands for none.
     */
    private static class MulticastAddressBridge extends TextFieldBridge {
        private final JSpinner portSpinner;

        public MulticastAddressBridge(Setting setting, JTextField textField, JSpinner portSpinner)
        {
            super(setting, textField);
            this.portSpinner = portSpinner;
        }

        @Override
        public void load()
        {
            String value = setting.getValue();
            String address = value;
            int port = 0;
            int colon = value.indexOf(':');
            if (colon >= 0 && colon == value.lastIndexOf(':')) {
                try {
                    // With one colon but a non-number after it, e.g. "a:b", parseInt throws and
                    // the address and port 0 are left as set above.
                    port = Integer.parseInt(value.substring(colon + 1));
                    address = value.substring(0, colon);
                } catch (NumberFormatException e) {
                    // Not a port: the whole value stays in the address field.
                }
            }
            textField.setText(address);
            portSpinner.setValue(port);
        }

        @Override
        public void save()
        {
            // An address that still holds a ':' is kept as typed.
            String address = textField.getText();
            int port = ((Number)portSpinner.getValue()).intValue();
            setting.setValue(port == 0 || address.indexOf(':') >= 0 ? address : address + ":" + port);
        }
    }

    private static class ButtonGroupBridge extends SettingBridge {
        protected final Setting     setting;
        protected final ButtonGroup group;

        public ButtonGroupBridge(Setting setting, ButtonGroup group)
        {
            this.setting = setting;
            this.group = group;
        }

        @Override
        public void load()
        {
            // Matched against each button's action command, e.g. "booster" selects the Booster
            // Mode radio. With no match, no button changes and a message is printed.
            String choice = setting.getValue();

            Enumeration<AbstractButton> e = group.getElements();
            while (e.hasMoreElements()) {
                AbstractButton button = e.nextElement();
                if (choice.equals(button.getActionCommand())) {
                    // Selecting through the group deselects the others and fires no action event,
                    // so the listeners do not mark the model modified.
                    group.setSelected(button.getModel(), true);
                    return;
                }
            }
            System.out.println("Failed to find matching choice for " + choice + " in setting " + setting.getName());
        }

        @Override
        public void save()
        {
            // Stores the selected button's action command, e.g. "resign" for the second heartbeat
            // radio.
            ButtonModel selection = group.getSelection();
            setting.setValue(selection.getActionCommand());
        }
    }

    /**
     * Bridges a string setting to a MultiChoiceSetting wrapper, which for the adapter is a
     * ComboBoxAdapterField around the combo box, so choice handling stays in that wrapper.
     */
    private static class MultiSettingBridge extends SettingBridge {
        protected final StringSetting      setting;
        protected final MultiChoiceSetting multiSetting;

        public MultiSettingBridge(Setting setting, MultiChoiceSetting multiSetting)
        {
            this.setting = (StringSetting)setting;
            this.multiSetting = multiSetting;
        }

        @Override
        public void load()
        {
            multiSetting.setChoice(setting.getValue());
        }

        @Override
        public void save()
        {
            setting.setValue(multiSetting.getChoice());
        }

        @Override
        public String toString()
        {
            return "MultiSettings " + setting.getName();
        }
    }

    /**
     * The create helpers look up the named setting in the model and wrap it with the matching
     * bridge type; the name must exist in the model with the type that bridge casts to.
     */
    private SettingBridge createSpinnerBridge(String name, JSpinner spin)
    {
        Setting setting = _model.getSetting(name);
        return new SpinnerBridge(setting, spin);
    }

    private SettingBridge createButtonGroupBridge(String name, ButtonGroup grp)
    {
        Setting setting = _model.getSetting(name);
        return new ButtonGroupBridge(setting, grp);
    }

    private SettingBridge createCheckBoxBridge(String name, JCheckBox cbox)
    {
        Setting setting = _model.getSetting(name);
        return new CheckBoxBridge(setting, cbox);
    }

    private SettingBridge createTextFieldBridge(String name, JTextField field)
    {
        Setting setting = _model.getSetting(name);
        return new TextFieldBridge(setting, field);
    }

    private void createBridges()
    {
        // Array order is the order of load and save. Each entry ties one model setting name to the
        // widget built for it; a widget with no entry here is neither loaded nor saved.
        _settingsBridge = new SettingBridge[]{
                createButtonGroupBridge("CRC.network.mode", _modeGroup),
                createTextFieldBridge("CRC.nickname", _crcNameField),
                createTextFieldBridge("CRC.booster.address", _boosterAddressField),
                createSpinnerBridge("CRC.booster.port", _boosterPortField),
                new MultiSettingBridge(_model.getSetting("CRC.adapter"), new ComboBoxAdapterField(_crcAdapterField)),
                createSpinnerBridge("CRC.port", _crcPortField),
                createCheckBoxBridge("CRC.enable.bonjour", _crcEnableBonjourField),
                createButtonGroupBridge("Multicast.enabled", _commMethodGroup),
                new MulticastAddressBridge(_model.getSetting("Multicast.address"), _multicastAddressField, _multicastPortField),
                createTextFieldBridge("CRC.save-path", _savePathField),
                createCheckBoxBridge("CRC.heartbeat.enable", _useHeartbeat),
                createSpinnerBridge("CRC.heartbeat.interval", _heartbeatInterval),
                createButtonGroupBridge("CRC.heartbeat.action", _heartbeatActionGroup),
                createCheckBoxBridge("CRC.eventLog.enable", _eventLogEnabled),
                createTextFieldBridge("CRC.eventLog.directory", _eventLogDirectory),
                createSpinnerBridge("CRC.eventLog.filesToKeep", _eventLogFilesToKeep),
                createSpinnerBridge("CRC.eventLog.maxFileSizeMB", _eventLogMaxFileSizeMB)
        };
    }

    // Save all the data
    void saveSettings()
    {
        // Writes each bridge's widget value into the model, overwriting the model's current
        // values.
        for (int i = 0; i < _settingsBridge.length; i++) {
            SettingBridge bridge = _settingsBridge[i];
            bridge.save();
        }
    }

    /**
     * The visible tab decides the source: the text is parsed when the Text tab is shown, otherwise
     * the widget values are saved.
     */
    @Override
    public void onApply()
    {
        // Save data depending on tab
        if (isTextTabSelected()) {
            saveTextToModel();
        } else {
            saveSettings();
        }
    }

    /**
     * @return true if the text tab is currently shown
     */
    private boolean isTextTabSelected()
    {
        // General is always index 0, and the Text tab is the only tab added after it, so index 1
        // means the Text tab is showing.
        return _tabbedPane.getSelectedIndex() == 1;
    }

    /**
     * Unlike saveText, leaves _hasData alone, so hiding the tab afterwards still parses the text
     * and reloads the widgets.
     */
    private void saveTextToModel()
    {
        try {
            _model.loadFromText(_textArea.getText());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModelUpdated()
    {
        // Update the GUI with values from the model.
        loadSettings();
        // The text area is refreshed only while it is visible; a hidden Text tab is rebuilt from
        // the model by loadText when it is shown next.
        if (isTextTabSelected()) {
            loadTextFromModel();
        }
    }

    private void loadTextFromModel()
    {
        try {
            // The model is rendered before notifications are turned off, then setText replaces the
            // area's content without marking the model modified.
            String setting = _model.toText();
            _enableModificationNotification = false;
            _textArea.setText(setting);
            _undoManager.discardAllEdits();
            _enableModificationNotification = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Find the available local network adapters
     */
    public NetworkAdapter[] getAdapterChoices()
    {
        try {
            NetworkAdapter[] adapters = listLocalAdapters();
            // One slot larger than the adapter list, with "All" in slot 0: two local adapters give
            // three choices.
            NetworkAdapter[] adapterChoices = new NetworkAdapter[adapters.length+1];
            adapterChoices[0] = new NetworkAdapter("All", "All adapters on host");
            System.arraycopy(adapters, 0, adapterChoices, 1, adapters.length);
            return adapterChoices;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Find all configured adapter addresses that are not loopback or link local
     * @return adapters with address and interface display name
     * @throws UnknownHostException if the network interfaces cannot be enumerated
     */
    private static NetworkAdapter[] listLocalAdapters() throws UnknownHostException
    {
        // Enumerate interfaces
        Enumeration<NetworkInterface> EN;
        try {
            EN = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            // A SocketException is rethrown as UnknownHostException so callers handle a single
            // exception type; getAdapterChoices prints it and returns null.
            throw new UnknownHostException("127.0.0.1");
        }

        List<NetworkAdapter> choices = new ArrayList<NetworkAdapter>();
        while (EN.hasMoreElements()) {
            NetworkInterface in = EN.nextElement();

            // Enumerate addresses on that interface
            Enumeration<InetAddress> addrs = in.getInetAddresses();
            while (addrs.hasMoreElements()) {
                InetAddress ia = addrs.nextElement();
                // Choose addresses that are not loopback or link local
                if (! ia.isLoopbackAddress() && ! ia.isLinkLocalAddress()) {
                    // One entry per qualifying address, not per interface, so an interface with an
                    // IPv4 and a global IPv6 address appears twice, each with the interface's
                    // display name.
                    choices.add(new NetworkAdapter(ia.getHostAddress(), in.getDisplayName()));
                }
            }
        }
        return choices.toArray(new NetworkAdapter[choices.size()]);
    }

    private class ModelObserver implements Observer
    {
        @Override
        public void update(Observable o, Object arg)
        {
            // update may come from a thread other than the event dispatch thread, such as the one
            // notifyModified starts, so the enabler refresh is queued onto the Swing event thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run()
                {
                    updateEnablers();
                }
            });
        }
    }
}
