/*
 * Provides a Swing window for viewing, activating and deactivating a primary license and addon
 * licenses, and for viewing license counts, with all license logic delegated to LicenseModel. The
 * constructor builds three tabs, registers a global key dispatcher for two hidden service
 * shortcuts, shows the window, and then calls loadLicenses, which creates the model and fills the
 * views. The inner listener classes choose their action by comparing the event source with the
 * component fields, call the model, and then refresh the license text area, the addon list and the
 * summary label. Those component fields and the _model field are shared by every listener, and
 * _model is only assigned inside loadLicenses.
 */
package se.zalvivex.prti1516e;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.license.LicenseCache;
import se.zalvivex.prti1516e.swingutil.IconLoader;

/**
 * Representation of a license activator GUI.
 */
public class LicenseActivatorGui extends JFrame {

    /**
     * This object.
     */
    private LicenseActivatorGui _mySelf = this;

    /**
     * The title font.
     */
    private static Font titleFont = new Font("Arial", Font.BOLD, 14);
    /**
     * The header font.
     */
    private static Font headerFont = new Font("Arial", Font.BOLD, 12);
    /**
     * The info font.
     */
    private static Font infoFont = new Font("Arial", Font.PLAIN, 11);

    /**
     * The license icon.
     */
    private static ImageIcon licenseIcon =  IconLoader.loadIcon("license-Icon-32.png");

    /**
     * Set as the frame's single icon in the constructor; the list passed to setIconImages
     * afterwards takes its place.
     */
    private static ImageIcon appIcon =  IconLoader.loadIcon("pRTI-icon-16.png");
    /**
     * The text area showing the current active license.
     */
    private JTextArea _currentLicenseInfoArea;

    /**
     * The text field with new pRTI activation key.
     */
    private JTextField _newActivationKeyField;
    /**
     * The button for activating the new license key.
     */
    private JButton _activateButton;
    /**
     * The button for deactivating the current license key.
     */
    private JButton _deactivateButton;
    /**
     * The button for terminating pRTI License Activator..
     */
    private JButton _quitButton;
    /**
     * The button for checking hardware for current license key.
     */
    private JButton _checkHardwareButton;
    /**
     * The label for displaying activation message.
     */
    private JLabel _commentPrimaryLicenseLabel;

    /**
     * The label for displaying comment message.
     */
    private JLabel _commentAddonLicenseLabel;

    /**
     * The list of addon licenses that will be shown using instances of LicenseListEntryCellRenderer class.
     */
    private JList _alList;

    /**
     * The button for adding a new addon license key.
     */
    private JButton _addAlButton;
    /**
     * The button for deactivating the selected addon license key.
     */
    private JButton _deactivateAlButton;
    /**
     * The button for checking hardware for selected addon license key.
     */
    private JButton _checkHardwareAlButton;
    /**
     * The text field for adding new addon license key.
     */
    private JTextField _addActivationKeyField;
    /**
     * The button for terminating pRTI License Activator..
     */
    private JButton _quitAlButton;

    /**
     * The label containing summary data.
     */
    private JLabel _summaryLabel;

    /**
     * The button for showing summary data with hardware check.
     */
    private JButton _sumWithHardwareCheckButton;
    /***
     * Counts down the number of attempts to activate a license key.
     */
    private int _attemptsLeft;

    /**
     * The model associated with this pRTI license activator GUI.
     */
    private LicenseModel _model;

    /**
     * Sets up the components of this pRTI License Activator GUI.
     */
    public LicenseActivatorGui() {

        // Closing the window ends the whole JVM, the same outcome as either Quit button.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setIconImage(appIcon.getImage());

        // Window size
        //

        setSize(700, 400);

        // Title
        //
        setTitle("pRTI CRC License Activator - " + Version.getVersionAndBuild());

        // Offers the same icon in sizes from 16 to 1024 pixels so the platform can pick the best
        // fit for each place it shows one; this list replaces the single image set above.
        java.util.List<Image> iconImages = new ArrayList<Image>();
        iconImages.add(IconLoader.loadIcon("pRTI-icon-16.png").getImage());
        iconImages.add(IconLoader.loadIcon("pRTI-icon-32.png").getImage());
        iconImages.add(IconLoader.loadIcon("pRTI-icon-64.png").getImage());
        iconImages.add(IconLoader.loadIcon("pRTI-icon-128.png").getImage());
        iconImages.add(IconLoader.loadIcon("pRTI-icon-256.png").getImage());
        iconImages.add(IconLoader.loadIcon("pRTI-icon-512.png").getImage());
        iconImages.add(IconLoader.loadIcon("pRTI-icon-1024.png").getImage());
        setIconImages(iconImages);

        // Add the main panel
        //

        this.getContentPane().add(createTabbedPanel());

        //
        // Primary activation attempt counter
        //
        _attemptsLeft = 3;

        //
        // Set the location
        //

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Position is computed from the 700x400 size set above; on a 1920x1080 screen this gives x
        // = 960 - 350 = 610 and y = 540 - 200 = 340.
        setLocation((d.width / 2) - (getWidth() / 2), (d.height / 2) - (getHeight() / 2));


        // Resizes the frame to its content's preferred size, so the final size follows the layout;
        // the location computed above is kept.
        this.pack();
        //
        // Assign a service key event listener - only those who know the key combination
        // can enter a service code or probe for a USB-key.
        //
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
                new ServiceKeyDispatcher()
        );
        //
        // Make GUI visible
        //
        this.setVisible(true);

        //
        // Load the currently activated license
        //
        loadLicenses();

    }

    /**
     * Builds the tabs in the order Primary, Addon, Summary; each create method also assigns the
     * component fields that the listeners and refresh methods use, so this must run before
     * loadLicenses. The outer JPanel keeps its default FlowLayout, so the tabbed pane stays at its
     * preferred size instead of stretching.
     */
    private JPanel createTabbedPanel()
    {
        JPanel mainPanel = new JPanel();

        JTabbedPane tabbedPane = new JTabbedPane();

        JPanel primaryPanel = createPrimaryPanel();
        tabbedPane.addTab("Primary license", primaryPanel);

        JPanel addonPanel = createAddonPanel();
        tabbedPane.addTab("Addon licenses", addonPanel);

        JPanel summaryPanel = createSummaryPanel();
        tabbedPane.addTab("Summary", summaryPanel);

        mainPanel.add(tabbedPane);

        return mainPanel;
    }

    /**
     * Creates the Summary panel for the pRTI1516e CRC License Service Utility GUI.
     * @return the panel.
     */
    private JPanel createSummaryPanel()
    {
        JPanel summaryPanel = new JPanel();
        summaryPanel.setLayout(new BorderLayout());

        // The summary data
        //

        _summaryLabel = new JLabel();

        // Opens a dialog of counts fetched on demand, while the label above shows totals that
        // refreshSummary writes.
        _sumWithHardwareCheckButton = new JButton("Summary with hardware check");
        // Each panel gets its own ButtonActionListener, but the listener holds no state and
        // dispatches by source, so any instance can handle any button.
        _sumWithHardwareCheckButton.addActionListener(new ButtonActionListener());

        JPanel summaryDataPanel = new JPanel();
        // The label starts empty; refreshSummary fills it once the model is loaded and again after
        // every activation or deactivation.
        summaryDataPanel.add(_summaryLabel);

        summaryPanel.add(summaryDataPanel,BorderLayout.CENTER);

        //
        // Button area
        //

        JPanel buttonPanel = new JPanel();

        buttonPanel.add(_sumWithHardwareCheckButton);

        summaryPanel.add(buttonPanel,BorderLayout.SOUTH);

        //
        // Spacing label at the top
        //

        summaryPanel.add(new JLabel("     "),BorderLayout.NORTH);

        return summaryPanel;
    }

    /**
     * Creates the Addon panel for the pRTI1516e CRC License Service Utility GUI.
     * @return the panel.
     */
    private JPanel createAddonPanel()
    {
        JPanel addonPanel = new JPanel();
        addonPanel.setLayout(new BorderLayout());

        // Shared constraints
        //
        GridBagConstraints gc = new GridBagConstraints();
        // One constraints object is reused for every add, and gridy is incremented to stack rows
        // in a single column; GridBagLayout copies the constraints at each add, so later changes
        // do not affect earlier components.
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.gridx = 0;
        gc.gridy = 0;

        // Add the "static" text
        //

        JPanel staticPanel = new JPanel();
        staticPanel.setLayout(new GridBagLayout());
        // A blank label works as a spacer row above the title.
        staticPanel.add(new JLabel(" "),gc);
        gc.gridy++;
        JLabel primaryLabel = new JLabel("Addon Licenses:");
        primaryLabel.setFont(titleFont);
        primaryLabel.setIconTextGap(15);
        primaryLabel.setIcon(licenseIcon);
        staticPanel.add(primaryLabel,gc);

        // List of licenses
        //
        JPanel licensePanel = new JPanel();
        _alList = new JList();
        // Single selection ensures getSelectedValue in the check and remove handlers refers to
        // exactly one addon license.
        _alList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With two visible rows of the fixed 90-pixel height below, the scroll pane asks for about
        // 180 pixels of list height.
        _alList.setVisibleRowCount(2);
        // Fixed cell dimensions let the list skip asking the renderer for each cell's size.
        _alList.setFixedCellWidth(600);
        _alList.setFixedCellHeight(90);
        _alList.setCellRenderer(new LicenseListEntryCellRenderer());
        // Enables or disables the remove and check buttons as the selection appears or clears.
        _alList.addListSelectionListener(new AddonSelectionListener());

        JScrollPane scrollPane = new JScrollPane(_alList);
        licensePanel.add(scrollPane);


        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());

        ButtonActionListener buttonActionListener = new ButtonActionListener();
        _addAlButton = new JButton("Add");
        _addAlButton.addActionListener(buttonActionListener);
        // Add starts disabled; the caret listener enables it only while checkAddonKey accepts the
        // trimmed field text.
        _addAlButton.setEnabled(false);

        _deactivateAlButton = new JButton("Remove selected");
        _deactivateAlButton.addActionListener(buttonActionListener);
        // Remove and check stay disabled until AddonSelectionListener sees a selected row.
        _deactivateAlButton.setEnabled(false);

        _checkHardwareAlButton = new JButton("Check Hardware Lock for selected");
        _checkHardwareAlButton.addActionListener(buttonActionListener);
        _checkHardwareAlButton.setEnabled(false);

        _quitAlButton = new JButton("Quit");
        _quitAlButton.addActionListener(buttonActionListener);

        JPanel buttonSubPanel = new JPanel();
        buttonSubPanel.add(_addAlButton);
        buttonSubPanel.add(_deactivateAlButton);
        buttonSubPanel.add(_checkHardwareAlButton);
        JPanel quitButtonPanel = new JPanel();

        quitButtonPanel.add(_quitAlButton);
        buttonPanel.add(buttonSubPanel, BorderLayout.WEST);
        buttonPanel.add(quitButtonPanel, BorderLayout.EAST);

        //
        // Add the "activate license" area
        //

        JPanel activateAlPanel = new JPanel();
        activateAlPanel.setLayout(new GridBagLayout());

        // New activation key area
        //

        _addActivationKeyField = new JTextField(80);
        // Caret events fire on every edit and caret move, so the key is revalidated as the user
        // types.
        _addActivationKeyField.addCaretListener(new ActivationKeyCaretListener());
        JLabel newLicenseLabel = new JLabel("Enter addon License Activation Key:");

        // Red text shows the validation message for a rejected key and is cleared when the field
        // is blank or the key is accepted.
        _commentAddonLicenseLabel = new JLabel("");
        _commentAddonLicenseLabel.setForeground(Color.RED);

        // The constraints object is still the one used for the static panel, so its grid position
        // is reset to the first row; the insets and, from the second row on, weightx apply to
        // every later add in this panel.
        gc.insets = new Insets(5,5,5,5);
        gc.gridx = 0;
        gc.gridy = 0;

        JPanel newActivationKeyPanel = new JPanel();
        newActivationKeyPanel.add(newLicenseLabel);
        newActivationKeyPanel.add(_commentAddonLicenseLabel);

        activateAlPanel.add(newActivationKeyPanel, gc);
        gc.gridy++;
        // The weight applies to both the key field and the button row added after it.
        gc.weightx = 100;
        activateAlPanel.add(_addActivationKeyField,gc);
        gc.gridy++;

        activateAlPanel.add(buttonPanel, gc);

        // The title is placed north, the scrollable list in the centre and the key entry with its
        // buttons south.
        addonPanel.add(staticPanel,BorderLayout.NORTH);
        addonPanel.add(licensePanel,BorderLayout.CENTER);

        addonPanel.add(activateAlPanel,BorderLayout.SOUTH);

        return addonPanel;
    }

    /**
     * Creates the primary license panel for the pRTI1516e CRC License Service Utility GUI.
     * @return the panel.
     */
    private JPanel createPrimaryPanel()
    {
        JPanel primaryPanel = new JPanel();
        primaryPanel.setLayout(new BorderLayout());

        // Shared constraints
        //
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.gridx = 0;
        gc.gridy = 0;

        // Add the "static" text
        //

        JPanel staticPanel = new JPanel();
        staticPanel.setLayout(new GridBagLayout());
        staticPanel.add(new JLabel(" "),gc);
        gc.gridy++;
        JLabel primaryLabel = new JLabel("Activated Primary License:");
        primaryLabel.setFont(titleFont);
        primaryLabel.setIconTextGap(15);
        primaryLabel.setIcon(licenseIcon);
        staticPanel.add(primaryLabel,gc);

        // Active license area
        //
        JPanel activePanel = new JPanel();
        // Read-only area of 15 rows by 40 columns that shows describeActiveLicense, the text "No
        // activated license", or the message from a failed activation check.
        _currentLicenseInfoArea = new JTextArea(15, 40);
        _currentLicenseInfoArea.setFont(infoFont);
        _currentLicenseInfoArea.setEditable(false);
        _currentLicenseInfoArea.setBorder(new CompoundBorder(
                new LineBorder(Color.gray, 1, false), new EmptyBorder(10, 10, 10, 10)));
        _currentLicenseInfoArea.setBackground(new Color(255, 255, 255));

        activePanel.add(_currentLicenseInfoArea);


        //
        // Button area
        //

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());

        ButtonActionListener buttonActionListener = new ButtonActionListener();
        _activateButton = new JButton("Activate");
        _activateButton.addActionListener(buttonActionListener);
        // Activate starts disabled; the caret listener enables it only while checkNewKey accepts
        // the trimmed field text.
        _activateButton.setEnabled(false);

        // Deactivate and Check Hardware Lock start enabled, and loadLicenses then enables or
        // disables both according to checkActivation.
        _deactivateButton = new JButton("Deactivate");
        _deactivateButton.addActionListener(buttonActionListener);

        _quitButton = new JButton("Quit");
        _quitButton.addActionListener(buttonActionListener);

        _checkHardwareButton = new JButton("Check Hardware Lock");
        _checkHardwareButton.addActionListener(buttonActionListener);


        JPanel buttonSubPanel = new JPanel();
        buttonSubPanel.add(_activateButton);
        buttonSubPanel.add(_deactivateButton);
        buttonSubPanel.add(_checkHardwareButton);
        JPanel quitButtonPanel = new JPanel();

        quitButtonPanel.add(_quitButton);
        buttonPanel.add(buttonSubPanel, BorderLayout.WEST);
        buttonPanel.add(quitButtonPanel, BorderLayout.EAST);


        //
        // Add the "activate license" area
        //

        JPanel activatePrimaryPanel = new JPanel();
        activatePrimaryPanel.setLayout(new GridBagLayout());

        // New activation key area
        //

        _newActivationKeyField = new JTextField(80);
        // The same listener class as the addon field; it tells the two fields apart by event
        // source.
        _newActivationKeyField.addCaretListener(new ActivationKeyCaretListener());
        JLabel newLicenseLabel = new JLabel("Enter new License Activation Key:");

        // Shows in red the reason checkNewKey rejected the typed key.
        _commentPrimaryLicenseLabel = new JLabel();
        _commentPrimaryLicenseLabel.setForeground(Color.RED);

        // Resets the reused constraints for the activation area; as in the addon panel, the insets
        // and the later weightx carry over to each following add.
        gc.insets = new Insets(5,5,5,5);
        gc.gridx = 0;
        gc.gridy = 0;

        JPanel newActivationKeyPanel = new JPanel();
        newActivationKeyPanel.add(newLicenseLabel);
        newActivationKeyPanel.add(_commentPrimaryLicenseLabel);

        activatePrimaryPanel.add(newActivationKeyPanel, gc);
        gc.gridy++;
        gc.weightx = 100;
        activatePrimaryPanel.add(_newActivationKeyField,gc);
        gc.gridy++;
        activatePrimaryPanel.add(buttonPanel, gc);




        // Uses the same layout as the addon tab: title north, license text centre, key entry and
        // buttons south.
        primaryPanel.add(staticPanel,BorderLayout.NORTH);
        primaryPanel.add(activePanel,BorderLayout.CENTER);

        primaryPanel.add(activatePrimaryPanel,BorderLayout.SOUTH);

        return primaryPanel;
    }

    /**
     * Private class implementing a KeyEventDispatcher used for receiving low-level key events for the GUI. In this
     * case to handle the service key combinations (Ctrl+Alt+Shift+P and Ctrl+Alt+Shift+C).
     */
    private class ServiceKeyDispatcher implements KeyEventDispatcher {
        /**
         * Dispatches the KeyEvent specified.
         *
         * @param e the KeyEvent to be dispatched
         * @return <code>true</code> if this dispatcher has consumed the event and no further dispatching is done;
         * <code>false</code> otherwise
         */
        @Override
        public boolean dispatchKeyEvent(KeyEvent e) {
            // Returning false lets the event continue to normal dispatch; this dispatcher sees key
            // events for the whole application before the focused component does.
            boolean result = false;
            // Only key presses are examined; typed and released events fall through with false.
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                if (e.getKeyCode() == KeyEvent.VK_P) { //P
                    // Keeps only the Alt, Ctrl and Shift bits so that other modifiers, such as
                    // Meta, do not affect the test below.
                    int modEx = e.getModifiers() & (KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);
                    // All three modifiers must be held; for example Ctrl+Shift+P has no Alt bit
                    // and opens no dialog.
                    if ((modEx & KeyEvent.ALT_MASK) == KeyEvent.ALT_MASK && (modEx & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK && (modEx & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK){
                        // Challenge and response: the model supplies an action code, which is
                        // shown with a prefix, and the user must reply with a service code that
                        // verifyChallenge accepts for that same action code.
                        long actionCode = _model.nextRandom();
                        boolean success = false;
                        // Returns null when the dialog is cancelled, which leaves success false.
                        String serviceCodeString = JOptionPane.showInputDialog(_mySelf, "Enter the service code for the following action code:\n\n P45C" + actionCode + "\n\n", "Service code", JOptionPane.QUESTION_MESSAGE);
                        if ( serviceCodeString != null ) {
                            try {

                                // The trimmed text must parse as a long; non-numeric or
                                // out-of-range input throws NumberFormatException and counts as
                                // failure.
                                long serviceCode = Long.parseLong(serviceCodeString.trim());
                                success = _model.verifyChallenge(actionCode, serviceCode);
                            } catch (NumberFormatException e1) {
                                success = false;
                            }

                        }
                        // A cancelled dialog, an unparsable number and a rejected code all lead to
                        // the same warning.
                        if ( success) {
                            JOptionPane.showMessageDialog( _mySelf, "Operation succeeded", "Service operation result", JOptionPane.INFORMATION_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog( _mySelf, "Operation was not performed", "Service operation result", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                    result = true;
                }
                else if (e.getKeyCode() == KeyEvent.VK_C) { //C
                    int modEx = e.getModifiers() & (KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);
                    // Same three-modifier test as for the P shortcut.
                    if ((modEx & KeyEvent.ALT_MASK) == KeyEvent.ALT_MASK && (modEx & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK && (modEx & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK){
                        String idString = JOptionPane.showInputDialog(_mySelf, "Probe for Green or Bronze USB-key.\nEnter the ID of the key:", "Probe for USB-key", JOptionPane.QUESTION_MESSAGE);
                        if ( idString != null ) {
                            try {
                                // A non-numeric or out-of-range ID goes to the "Invalid ID"
                                // warning below.
                                long id = Long.parseLong(idString.trim());
                                // A fresh LicenseCache is created for each probe rather than taken
                                // from the model.
                                LicenseCache lc = new LicenseCache();
                                String resultStr = lc.probeUsbKey(id);
                                // An empty or null result from probeUsbKey counts as success; any
                                // other text is shown unchanged as the probe result.
                                if ( resultStr == null || resultStr.isEmpty() ) {
                                    resultStr = "Successfully detected USB-key with ID " + id;
                                }
                                JOptionPane.showMessageDialog( _mySelf, resultStr, "USB-key check result", JOptionPane.INFORMATION_MESSAGE);
                            } catch (NumberFormatException e1) {
                                // This message covers text that does not parse, while the else
                                // branch below covers a cancelled dialog.
                                JOptionPane.showMessageDialog( _mySelf, "Invalid ID was entered", "No USB-key probed", JOptionPane.WARNING_MESSAGE);
                            }
                        } else {
                            JOptionPane.showMessageDialog( _mySelf, "No valid ID was entered", "No USB-key probed", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                    result = true;
                }


            }
            // True only when the key was P or C; every other event stays with normal dispatch.
            return result;
        }
    }

    /**
     * Private class implementing a CaretListener for the GUI. This listener assigns an action should the text in either
     * of the two Activation Key text fields is changed.
     */
    private class ActivationKeyCaretListener implements CaretListener {

        /**
         * Called when the caret position in either of the two Activation Key text fields is changed.
         *
         * @param e the event (can be switch on the value to see which of the text field is triggering).
         */
        @Override
        public void caretUpdate(CaretEvent e) {
            // Both key fields share this listener, so the source decides which validation, button
            // and message label apply.
            if ( e.getSource() == _newActivationKeyField){
                // The lenient check runs on every caret event with the trimmed text and only
                // drives the button state; the Activate handler checks the key again when clicked.
                LicenseModel.ActivationResult lcr = _model.checkNewKey(_newActivationKeyField.getText().trim());

                if (lcr.isSuccess()) {
                    _activateButton.setEnabled(true);
                    _commentPrimaryLicenseLabel.setText("");

                } else {
                    _activateButton.setEnabled(false);
                    // A blank field shows no message, so an empty field never looks like an error;
                    // for example, deleting a rejected key back to nothing clears the red text.
                    if (_newActivationKeyField.getText().trim().isEmpty()) {
                        _commentPrimaryLicenseLabel.setText("");
                    } else {
                        _commentPrimaryLicenseLabel.setText(lcr.getMessage());
                    }
                }
            } else if ( e.getSource() == _addActivationKeyField) {
                // The caret check for addons uses checkAddonKey, while the Add handler uses
                // checkAddonKeyStrict before anything is stored.
                LicenseModel.ActivationResult lcr = _model.checkAddonKey(_addActivationKeyField.getText().trim());

                if (lcr.isSuccess()) {
                    _addAlButton.setEnabled(true);
                    _commentAddonLicenseLabel.setText("");

                } else {
                    _addAlButton.setEnabled(false);
                    if (_addActivationKeyField.getText().trim().isEmpty()) {
                        _commentAddonLicenseLabel.setText("");
                    } else {
                        _commentAddonLicenseLabel.setText(lcr.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Private class implementing a ListSelectionListener for the GUI. This listener assigns an action should a
     * selection be made for the Addon license list.
     */
    private class AddonSelectionListener implements ListSelectionListener {

        /**
         * Called when the selection in the addon license list is made or cleared.
         * @param e the selection event.
         */
        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Only the addon list has this listener registered.
            if (e.getSource() == _alList ){
                // An index of -1 means nothing is selected; this also happens after
                // refreshAddonList, because setListData installs a new model and clears the
                // selection.
                if ( _alList.getSelectedIndex()==-1 ) {
                    _checkHardwareAlButton.setEnabled(false);
                    _deactivateAlButton.setEnabled(false);
                } else {
                    _checkHardwareAlButton.setEnabled(true);
                    _deactivateAlButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Private class implementing a ActionListener for the GUI. This listener assigns an action should one of the
     *  button be pressed.
     */
    private class ButtonActionListener implements ActionListener {
        /**
         * This method is called should one of the buttons be pressed.
         * @param e the action.
         */
        @Override
        public void actionPerformed(ActionEvent e) {

            // Either Quit button ends the JVM with status 0.
            if (e.getSource() == _quitButton ||e.getSource() == _quitAlButton) {
                System.exit(0);
            } else if (e.getSource() == _activateButton) {
                String activationKey = _newActivationKeyField.getText().trim();
                // An empty trimmed key does nothing, with no dialog.
                if (activationKey == null || activationKey.length() == 0) return;
                _attemptsLeft = 3;
                try {
                    // The key is checked again at click time, so nothing is stored unless the
                    // check still succeeds.
                    LicenseModel.ActivationResult result = _model.checkNewKey(activationKey);
                    if (result.isFailure()) {

                        JOptionPane.showMessageDialog(
                                _mySelf,
                                result.getMessage(),
                                "License Activation Error",
                                JOptionPane.ERROR_MESSAGE);
                    } else {

                        // The confirmation shows the model's description of the entered key, so
                        // the user sees what will be activated before it is stored.
                        String message = "Are you sure that you want to activate the entered license?\n\n" +
                            _model.describeLicenseKey(activationKey);

                        if (JOptionPane.showConfirmDialog(_mySelf, message, "Confirm Activation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            // After activation the text area is refilled from the model's active
                            // license, not from the entered key.
                            _model.activate(activationKey);
                            _currentLicenseInfoArea.setText(_model.describeActiveLicense());
                            refreshSummary();
                            JOptionPane.showMessageDialog(_mySelf, "New License Accepted.\n\n\n" +
                                    "To verify that the correct hardware for the license\n" +
                                    "can be detected, press the \" Check Hardware Lock\" button" ,
                                    "License Activation Complete", JOptionPane.INFORMATION_MESSAGE);
                            // After a successful activation both actions on the active license
                            // become usable.
                            _deactivateButton.setEnabled(true);
                            _checkHardwareButton.setEnabled(true);
                            _newActivationKeyField.setText("");
                        }
                    }
                    _attemptsLeft = 3;
                } catch (SecurityException e2) {
                    // Raised while storing the license; the text area and buttons are left
                    // unchanged.
                    JOptionPane.showMessageDialog(
                            _mySelf,
                            "Security settings prevent license from being stored. Contact your administrator.",
                            "License Activation Error",
                            JOptionPane.ERROR_MESSAGE);
                }
                _attemptsLeft--;
            } else if ( e.getSource() == _deactivateButton) {
                // Guards against deactivating when the model reports no active license.
                if (_model.hasActiveLicense()) {
                    if (JOptionPane.showConfirmDialog(_mySelf, "Are you sure that you want to deactivate the license?", "License deactivation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        try {
                            // A failed deactivation result leaves the stored state uncertain, so
                            // the warning suggests a restart to re-read it.
                            if (_model.deactivate().isSuccess()) {
                                _currentLicenseInfoArea.setText("No activated license");
                                refreshSummary();
                                JOptionPane.showMessageDialog(_mySelf, "License was deactivated");
                                // Check Hardware Lock stays enabled after deactivation; pressing
                                // it then reaches the hasActiveLicense guard and shows the "no
                                // activated license" message.
                                _deactivateButton.setEnabled(false);
                            } else {
                                JOptionPane.showMessageDialog(_mySelf,
                                        "The license may not have been deactivated correctly.\nRestart the License Activator to verify.", "License Deactivation Error",
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        } catch (SecurityException e2) {
                            JOptionPane.showMessageDialog(
                                    _mySelf,
                                    "Security settings prevent license from being deactivated.\nContact your administrator.",
                                    "License Deactivation Error",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(_mySelf, "There is no activated license to deactivate.");
                }
            } else if ( e.getSource() == _checkHardwareButton) {
                if (_model.hasActiveLicense()) {
                    // Reports whether the hardware required by the active license is present; on
                    // failure the model's message is included in the warning.
                    LicenseModel.ActivationResult result = _model.checkActiveLicenseState();
                    if (result.isSuccess()) {
                        JOptionPane.showMessageDialog(_mySelf, "The required hardware for this license was successfully detected.", "License Hardware Detected", JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        JOptionPane.showMessageDialog(_mySelf, "The required hardware for this license cannot be detected:\n\n" + result.getMessage(), "License Warning", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(_mySelf, "There is no activated license to check the hardware for.");
                }

            } else if ( e.getSource() == _addAlButton) {
                // Unlike the primary path, there is no empty-key guard here; the strict check
                // below decides whether the key may be added.
                String activationKey = _addActivationKeyField.getText().trim();
                try {
                    LicenseModel.ActivationResult result = _model.checkAddonKeyStrict(activationKey);

                    if (result.isFailure()) {

                        JOptionPane.showMessageDialog(
                                _mySelf,
                                result.getMessage(),
                                "License Activation Error",
                                JOptionPane.ERROR_MESSAGE);
                    } else {

                        String message = "Are you sure that you want to activate the entered license?\n\n" +
                                _model.describeLicenseKey(activationKey);
                        if (JOptionPane.showConfirmDialog(_mySelf, message, "Confirm Activation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            // After storing the addon, the list and summary are rebuilt from the
                            // model; rebuilding the list clears the selection, which disables the
                            // remove and check buttons.
                            _model.activateAddon(activationKey);
                            refreshAddonList();
                            refreshSummary();
                            JOptionPane.showMessageDialog(_mySelf, "New License Accepted.\n\n\n" +
                                    " (To verify that the correct hardware for the license\n" +
                                    "can be detected, press the \" Check Hardware Lock\" button)" ,
                                    "License Activation Complete", JOptionPane.INFORMATION_MESSAGE);
                            _addActivationKeyField.setText("");
                        }
                    }
                } catch (SecurityException e2) {
                    JOptionPane.showMessageDialog(
                            _mySelf,
                            "Security settings prevent license from being stored. Contact your administrator.",
                            "License Activation Error",
                            JOptionPane.ERROR_MESSAGE);
                }
            } else if ( e.getSource() == _checkHardwareAlButton) {
                // Repeats the selection check that controls the button's enabled state, so nothing
                // happens with no selection.
                if ( _alList.getSelectedIndex()!=-1) {
                    Object selectedObject = _alList.getSelectedValue();
                    // Only AddonLicense entries are checked; any other list value is ignored
                    // without a message.
                    if (selectedObject instanceof LicenseModel.AddonLicense) {
                        LicenseModel.AddonLicense al = (LicenseModel.AddonLicense) selectedObject;
                        // The hardware check runs on the license wrapped by the selected entry.
                        LicenseModel.ActivationResult result = _model.checkLicenseState(al.getLicense());
                        if (result.isFailure()) {
                            JOptionPane.showMessageDialog(_mySelf, "The required hardware for this license cannot be detected:\n\n" + result.getMessage(), "License Warning", JOptionPane.WARNING_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(_mySelf, "The required hardware for this license was successfully detected.", "License Hardware Detected", JOptionPane.INFORMATION_MESSAGE);
                        }

                    }
                }
            } else if ( e.getSource() == _deactivateAlButton) {
                if ( _alList.getSelectedIndex()!=-1) {
                    Object selectedValue = _alList.getSelectedValue();
                    if (selectedValue instanceof LicenseModel.AddonLicense) {
                        LicenseModel.AddonLicense al = (LicenseModel.AddonLicense) selectedValue;
                        // The confirmation describes the wrapped license so the user can see which
                        // addon will be removed.
                        if (JOptionPane.showConfirmDialog(_mySelf, "Are you sure that you want to deactivate this license?\n\n" +_model.describeLicense(al.getLicense()), "License Deactivation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            try {
                                // The whole AddonLicense entry is passed to the model, not just
                                // its license.
                                if (_model.deactivateAddon(al).isSuccess()) {
                                    refreshAddonList();
                                    refreshSummary();
                                    JOptionPane.showMessageDialog(_mySelf, "License was deactivated");
                                    // The list refresh has already cleared the selection; this
                                    // also disables the button directly.
                                    _deactivateAlButton.setEnabled(false);
                                } else {
                                    JOptionPane.showMessageDialog(_mySelf,
                                            "The license may not have been deactivated correctly.\nRestart the License Activator to verify.", "License Deactivation Error",
                                            JOptionPane.WARNING_MESSAGE);
                                }
                            } catch (SecurityException e2) {
                                JOptionPane.showMessageDialog(
                                        _mySelf,
                                        "Security settings prevent license from being deactivated.\nContact your administrator.",
                                        "License Deactivation Error",
                                        JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                }
            } else if ( e.getSource() == _sumWithHardwareCheckButton) {
                // All four counts are requested from the model when the button is pressed, so they
                // reflect its state at that moment.
                String message = "Number of usable federates: " + _model.countActiveFederates() +
                        "\n\nNumber of usable addon licenses: " + _model.countActiveAddons() +
                        "\n\nNumber of expired addon licenses: " + _model.countExpiredAddons() +
                        "\n\nNumber of addon licenses missing required hardware: " + _model.countInvalidAddons();

                JOptionPane.showMessageDialog(_mySelf, message, "License Summary", JOptionPane.INFORMATION_MESSAGE );
            }
        }
    }

    /**
     * Refreshes the addon license list using the current contents of the model.
     */
    private void refreshAddonList() {
        // Copies the model's addon licenses into a Vector for setListData, which replaces the
        // whole list contents in iteration order.
        Iterator<LicenseModel.AddonLicense> iterator = _model.getAddonLicenses().iterator();
        Vector<LicenseModel.AddonLicense> data = new Vector<LicenseModel.AddonLicense>();
        while (iterator.hasNext() ) {
            LicenseModel.AddonLicense al = iterator.next();
            data.add(al);
        }
        // Installing new data clears any selection, which fires AddonSelectionListener if a row
        // was selected.
        _alList.setListData(data);
    }

    /**
     * Uses HTML so a single JLabel can show the two totals on separate lines.
     */
    private void refreshSummary()
    {
        // Totals come from getAddonCount and countLicensedFederates; the summary button shows the
        // other counts.
        _summaryLabel.setText("<html><body>" +
                "Total addon licenses: " + _model.getAddonCount() +
                "<br>" +
                "Total potential federate count: " + _model.countLicensedFederates() +
                "</body></html>");
    }

    /**
     * Loads the existing licences.
     */
    private void loadLicenses(){
        // A new model is created here and stored in the field that every listener uses, so
        // listeners only work once this has run.
        _model = new LicenseModel();
        // Initialization runs before checkActivation and every query below.
        _model.initialize();
        LicenseModel.ActivationResult lcr = _model.checkActivation();

        if ( lcr.isSuccess() ){
            _currentLicenseInfoArea.setText(_model.describeActiveLicense());
            _deactivateButton.setEnabled(true);
            _checkHardwareButton.setEnabled(true);
        } else {
            // Appends the failure message to the area's existing text; on first load the area is
            // empty, so the text starts with a newline.
            _currentLicenseInfoArea.setText(_currentLicenseInfoArea.getText() + "\n" + lcr.getMessage());
            _deactivateButton.setEnabled(false);
            _checkHardwareButton.setEnabled(false);
        }
        // The addon list and summary are filled whether or not the primary license check
        // succeeded.
        refreshAddonList();
        refreshSummary();
        // The warning appears only when the model reports a non-root user and LicenseFacade does
        // not suppress it.
        if(!_model.isRunningAsRoot()&&!LicenseFacade.isRootWarningSuppressed()) {
            JOptionPane.showMessageDialog(
                    _mySelf,
                    "pRTI License Activator is not running as root user.\n" +
                            "This means that entered license keys may be accepted as valid licenses but not stored on the system.\n" +
                            "We strongly recommend that you run pRTI License Activator as root user instead.",
                    "User Level Warning",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * The LicenseListEntryCellRenderer class extends the JLabel class and implements the ListCellRenderer in
     * order to provide custom rendering of a Addon License entry in the JList showing the addon license entries.
     */
    private class LicenseListEntryCellRenderer extends JLabel implements ListCellRenderer {
        /**
         * This method returns the component that upon rendition will represent the addon license contained as specified
         * by the value.
         *
         * @param list         the JList
         * @param value        the value returned for this cell
         * @param index        the index of the selected item (0-based)
         * @param isSelected   is the cell selected
         * @param cellHasFocus does the cell have focus
         * @return JComponent that embodies the rendering logic for the addon license.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            // The one JLabel is reused for every cell, so each call sets every visual property
            // again to avoid carrying over state from the previously rendered cell.
            setVerticalTextPosition(JLabel.TOP);
            // Every entry shows its toString text; the generic title "License" applies unless the
            // value is an AddonLicense.
            String t = value.toString();
            String alt = "License";

            if (value instanceof LicenseModel.AddonLicense) {
                // Addon entries are wrapped in HTML and given a border title naming their
                // licensee.
                t = "<html><body><div>" + t + "</div></body></html>";
                String company = ((LicenseModel.AddonLicense) value).getLicensee();
                alt ="Licensed to: " + company;
            }

            setText(t);

            // A new light-gray titled border is created for each cell so the title and its colour
            // can differ per row.
            Border b = BorderFactory.createLineBorder(new Color(202, 202, 202), 1);
            TitledBorder tb= BorderFactory.createTitledBorder(b, alt);

            setBorder(tb);

            // The text, background and border title follow the list's selection colours so
            // selected rows stand out as a whole.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                tb.setTitleColor(list.getSelectionForeground());

            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
                tb.setTitleColor(list.getForeground());
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());
            // A JLabel is transparent by default, so it must be opaque for the background colours
            // above to be painted.
            setOpaque(true);
            return this;
        }
    }
    /**
     * The main program.
     *
     * @param args the arguments.
     */
    public static void main(String args[]) {

        //
        // Run as regular Java application
        //
        try {
            // Set System L&F
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        // The system look and feel is tried first, and any failure is ignored so the default look
        // and feel stays; the constructor then builds and shows the window and loads the licenses,
        // so no reference needs to be kept.
        new LicenseActivatorGui();
    }
}
