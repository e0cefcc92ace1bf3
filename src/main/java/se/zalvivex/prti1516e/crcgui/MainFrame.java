/*
 * Builds the main window of the settings editor around one CrcSettingsModel and a CrcSettingsPanel
 * view, with File and View menus and a toolbar whose actions open and save settings files. Each
 * action that replaces the current settings first calls confirmDiscardChanges, and each save first
 * calls applyEdits on the view so pending edits reach the model. Loads go through loadFile and
 * writes through saveFile; both update the model's file, refresh the view and retitle the window.
 * A model observer schedules title updates on the event thread, so a star marks unsaved changes.
 * Construction also starts a Bonjour listener on a separate thread, and exit closes it.
 */
package se.zalvivex.prti1516e.crcgui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.config.ConfigurationFiles;
import se.zalvivex.prti1516e.util.gui.SettingsView;

public class MainFrame extends JFrame {

    /**
     * Toolbar that also paints the version string right-aligned, with an 8 pixel margin and a
     * baseline at y=12. The text is drawn after normal painting so it sits on top.
     */
    JToolBar jToolBar = new JToolBar() {
        private Font _smallFont = new Font("SansSerif", Font.PLAIN, 9);

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setFont(_smallFont);
            g.setColor(Color.DARK_GRAY);
            FontMetrics metrics = g.getFontMetrics();
            String textToDraw = Version.getVersionAndBuild();
            int stringWidth = metrics.stringWidth(textToDraw);
            g.drawString(textToDraw, getWidth() - stringWidth - 8, 12);
        }
    };

    private JPanel _contentPane;

    private final CrcSettingsModel _model = new CrcSettingsModel();
    /**
     * Tracks whether the current title shows the star, so onSettingsChanged can skip retitling
     * when the modified state hasn't flipped.
     */
    private boolean _starVisible = false;
    /**
     * Shared by the open and save dialogs, filtered to .settings files and starting in the
     * settings directory.
     */
    private final JFileChooser _chooser;

    private SettingsView _view;

    private JCheckBoxMenuItem _jMenuViewTextMode;

    MainFrame() {
        // Bonjour init and listen run on their own thread, off the event thread. exit closes the
        // same singleton.
        Runnable bonjourStarter = new Runnable() {
            @Override
            public void run() {
                Bonjour bonjour = Bonjour.getInstance();
                bonjour.init("Pitch_Booster_Bonjour_Key");
                bonjour.listen();
            }
        };
        Thread bonjourThread = new Thread(bonjourStarter);
        bonjourThread.start();

        // Load icons
        List<Image> icons = new ArrayList<>();
        // loadIcon returns null for a missing resource, so this list can hold null entries.
        icons.add(loadIcon("pRTI-icon-16.png"));
        icons.add(loadIcon("pRTI-icon-32.png"));
        icons.add(loadIcon("pRTI-icon-64.png"));
        icons.add(loadIcon("pRTI-icon-128.png"));
        icons.add(loadIcon("pRTI-icon-256.png"));
        icons.add(loadIcon("pRTI-icon-512.png"));
        icons.add(loadIcon("pRTI-icon-1024.png"));
        setIconImages(icons);

        String home = System.getProperty("user.home");
        // The settings.dir system property overrides the prti1516e folder under the user's home.
        // The same rule is repeated in openUserDefault and saveAsUserDefault, so change all three
        // together.
        String settingsDir = System.getProperty("settings.dir", home + File.separator + "prti1516e");
        _chooser = new JFileChooser(settingsDir);
        _chooser.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Directories stay listed so the user can navigate. Files match .settings
                // regardless of case.
                if (f.isDirectory() ) {
                    return true;
                } else {
                    return f.getName().toLowerCase().endsWith(".settings");
                }
            }

            @Override
            public String getDescription() {
                return "Settings files";
            }
        });

        // Closing the window goes through exit, so the user can still save changes or cancel the
        // close.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });

        _contentPane = (JPanel)getContentPane();
        _contentPane.setLayout(new BorderLayout());

        AbstractAction newAction = new AbstractAction("New") {
            @Override
            public void actionPerformed(ActionEvent e) {
                newSettings();
            }
        };
        AbstractAction openUserDefaultAction = new AbstractAction("Open user default") {
            @Override
            public void actionPerformed(ActionEvent e) {
                openUserDefault();
            }
        };
        AbstractAction openSystemDefaultAction = new AbstractAction("Open system default") {
            @Override
            public void actionPerformed(ActionEvent e) {
                openSystemDefault();
            }
        };
        AbstractAction openAction = new AbstractAction("Open...") {
            @Override
            public void actionPerformed(ActionEvent e) {
                openFile();
            }
        };
        AbstractAction saveAction = new AbstractAction("Save") {
            @Override
            public void actionPerformed(ActionEvent e) {
                save();
            }
        };
        AbstractAction saveAsUserDefaultAction = new AbstractAction("Save as user default") {
            @Override
            public void actionPerformed(ActionEvent e) {
                saveAsUserDefault();
            }
        };
        AbstractAction saveAsSystemDefaultAction = new AbstractAction("Save as system default") {
            @Override
            public void actionPerformed(ActionEvent e) {
                saveAsSystemDefault();
            }
        };
        AbstractAction saveAsAction = new AbstractAction("Save as...") {
            @Override
            public void actionPerformed(ActionEvent e) {
                saveAs();
            }
        };
        AbstractAction exitAction = new AbstractAction("Exit") {
            @Override
            public void actionPerformed(ActionEvent e) {
                exit();
            }
        };
        AbstractAction refreshAction = new AbstractAction("Refresh") {
            @Override
            public void actionPerformed(ActionEvent e) {
                reloadView();
            }
        };
        AbstractAction textModeAction = new AbstractAction("Text Mode") {
            @Override
            public void actionPerformed(ActionEvent e) {
                toggleTextMode();
            }
        };

        JMenuItem jMenuNew = new JMenuItem(newAction);
        jMenuNew.setMnemonic('N');
        jMenuNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));

        JMenuItem jMenuOpen = new JMenuItem(openAction);
        jMenuOpen.setMnemonic('O');
        jMenuOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));

        JMenuItem jMenuSave = new JMenuItem(saveAction);
        jMenuSave.setMnemonic('S');
        jMenuSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));

        JMenuItem jMenuSaveAs = new JMenuItem(saveAsAction);
        jMenuSaveAs.setMnemonic('A');

        JMenuItem jMenuSaveAsUserDefault = new JMenuItem(saveAsUserDefaultAction);
        JMenuItem jMenuSaveAsSystemDefault = new JMenuItem(saveAsSystemDefaultAction);
        JMenuItem jMenuOpenUserDefault = new JMenuItem(openUserDefaultAction);
        JMenuItem jMenuOpenSystemDefault = new JMenuItem(openSystemDefaultAction);

        JMenuItem jMenuExit = new JMenuItem(exitAction);
        jMenuExit.setMnemonic('X');

        JMenuBar jMenuBar = new JMenuBar();
        JMenu jMenuFile = new JMenu("File");
        jMenuFile.setMnemonic('F');
        jMenuFile.add(jMenuNew);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuOpen);
        jMenuFile.add(jMenuOpenUserDefault);
        jMenuFile.add(jMenuOpenSystemDefault);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuSave);
        jMenuFile.add(jMenuSaveAs);
        jMenuFile.add(jMenuSaveAsUserDefault);
        jMenuFile.add(jMenuSaveAsSystemDefault);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuExit);
        jMenuBar.add(jMenuFile);

        JMenu jMenuView = new JMenu("View");
        jMenuView.setMnemonic('V');
        _jMenuViewTextMode = new JCheckBoxMenuItem(textModeAction);
        _jMenuViewTextMode.setSelected(false);
        _jMenuViewTextMode.setMnemonic('T');
        jMenuView.add(_jMenuViewTextMode);

        JMenuItem refresh = new JMenuItem(refreshAction);
        jMenuView.add(refresh);

        jMenuBar.add(jMenuView);

        setJMenuBar(jMenuBar);

        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".preset");
            }
        };
        // Only names ending in .preset (case-sensitive), directly inside the settings directory,
        // are read. A missing directory yields null, which loadPresets accepts.
        File files[] = new File(settingsDir).listFiles(filter);
        _model.getPresetLoader().loadPresets(files);
        jToolBar.add(new JButton(openUserDefaultAction));
        jToolBar.add(new JButton(openSystemDefaultAction));
        jToolBar.addSeparator();
        jToolBar.add(new JButton(saveAction));
        _contentPane.add(jToolBar, BorderLayout.NORTH);

        // showView registers the model observer and places the panel in the centre.
        CrcSettingsPanel view = new CrcSettingsPanel(_model);
        showView(view);

        setTitle("pRTI CRC Settings Editor");
        pack();

        // main creates the frame and calls setVisible in one runnable, so this queued step runs
        // after the window is shown and any dialog it raises appears over it.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                openUserDefault();
                updateTitle();
            }
        });
    }

    private void toggleTextMode() {
        // The cast holds because showView only ever installs a CrcSettingsPanel.
        CrcSettingsPanel panel = (CrcSettingsPanel)_view;
        boolean tm = panel.isTextMode();
        panel.setTextMode(!tm);
    }

    private void onSettingsChanged() {
        boolean hasChanged = _model.isModified();
        // Retitles only when the modified flag and the star disagree. Example: the first edit
        // makes isModified true while the star is hidden, so the title gains the star; further
        // edits leave the title alone until a save or load clears the flag.
        if ((hasChanged && !_starVisible) || (!hasChanged && _starVisible)) {
            updateTitle();
        }
    }

    private void updateTitle() {
        if ( _model.isModified()) {
            setTitle("pRTI CRC Settings Editor - *" + _model.getFileName());
            _starVisible = true;
        } else {
            setTitle("pRTI CRC Settings Editor - " + _model.getFileName());
            _starVisible = false;
        }
    }

    private Image loadIcon(String name) {
        URL url = getClass().getResource(name);
        if (url == null) {
            return null;
        }
        Image image = new ImageIcon(url).getImage();
        return image;
    }

    /**
     * Replaces the panel with a fresh one built from the same model and carries over text mode.
     */
    private void reloadView() {
        boolean textMode = ((CrcSettingsPanel)_view).isTextMode();

        _contentPane.remove((Component)_view);
        CrcSettingsPanel view = new CrcSettingsPanel(_model);
        showView(view);
        view.setTextMode(textMode);

        // validate lays out the content pane again after the swap, then updateView fills the new
        // panel from the model.
        validate();
        _view.updateView();
    }

    private void showView(CrcSettingsPanel view) {
        _view = view;
        _model.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        onSettingsChanged();
                    }
                });
            }
        });
        _contentPane.add(view, BorderLayout.CENTER);
    }

    /**
     * Returns true when the caller may drop the current settings: nothing is modified, the user
     * answered No, or the user answered Yes and the save succeeded. Cancel, closing the dialog, or
     * a failed or cancelled save, returns false.
     */
    boolean confirmDiscardChanges() {
        if (_model.isModified()) {
            String fileName = _model.getFileName();
            int res = JOptionPane.showConfirmDialog(this,
                                                    "Save changes to " + fileName + "?", "CRC GUI", JOptionPane.YES_NO_CANCEL_OPTION);
            if (res == JOptionPane.YES_OPTION) {
                // Try saving. If that succeeded return true
                return save();
            } else if (res == JOptionPane.NO_OPTION) { // No => don't save changes
                return true; // go on
            } else if (res == JOptionPane.CANCEL_OPTION || res == JOptionPane.CLOSED_OPTION) { // => cancel
                return false; // don't go on
            }
        }
        return true; // go on
    }

    void exit() {
        // Cancelling or a failed save keeps the editor open.
        if (!confirmDiscardChanges()) {
            return;
        }
        setVisible(false);
        Bonjour bonjour = Bonjour.getInstance();
        // The Bonjour singleton is closed before dispose. System.exit then ends the JVM, including
        // the listener thread.
        bonjour.close();

        dispose();
        System.exit(0);
    }

    void newSettings() {
        if ( confirmDiscardChanges() ) {
            // Resets the definitions and clears the model's file before refreshing the view and
            // the title.
            _model.reset();
            _model.setFile(null);
            _view.updateView();
            updateTitle();
        }
    }

    /**
     * Only the default location triggers the offer to create a settings directory. A custom
     * settings.dir that doesn't exist goes straight to loadFile, which reports the missing file.
     * Declining the offer still attempts the load.
     */
    void openUserDefault() {

        if (!confirmDiscardChanges()) {
            return;
        }

        String home = System.getProperty("user.home");
        String defaultSettingsDir = home + File.separator + "prti1516e";
        String settingsDir = System.getProperty("settings.dir", defaultSettingsDir);

        boolean hasUserDefaultSettingsDir = new File(defaultSettingsDir).exists();
        if (settingsDir.equals(defaultSettingsDir) && !hasUserDefaultSettingsDir) {
            String msg = "Default settings directory " + defaultSettingsDir + " does not exist.\n" +
                         "Click OK to create a default settings directory.";
            int res = JOptionPane.showConfirmDialog(this, msg, "pRTI CRC Settings Editor", JOptionPane.OK_CANCEL_OPTION);
            if (res == JOptionPane.OK_OPTION) {
                ConfigurationFiles.createDefaults(home);
            }
        }

        File settingsFile = new File(settingsDir, "prti1516eCRC.settings");
        loadFile(settingsFile);
    }

    void openSystemDefault() {
        if (!confirmDiscardChanges()) {
            return;
        }
        // On Windows this comes from an environment variable and can be null; elsewhere it is a
        // fixed path whose existence is checked here.
        String dir = getSystemSettingsDir();
        if (dir == null || !new File(dir).exists()) {
            JOptionPane.showMessageDialog(this, "System wide settings directory doesn't exist",
                                          "Load failed", JOptionPane.ERROR_MESSAGE);
            return;
        }
        File settingsFile = new File(dir, "prti1516eCRC.settings");
        loadFile(settingsFile);
    }


    void openFile() {
        if (!confirmDiscardChanges()) {
            return;
        }
        // Confirmation comes before the chooser, so changes may already be saved even if the user
        // then cancels the chooser.
        int res = _chooser.showOpenDialog(this);
        if (res == JFileChooser.APPROVE_OPTION) {
            loadFile(_chooser.getSelectedFile());
        }
    }

    /**
     * The model's file is set only after a successful load, so a failed load keeps the previous
     * file and title. FileNotFoundException is caught first because it is a subclass of
     * IOException.
     */
    private void loadFile(File file) {
        try {
            _model.load(file);
            _model.setFile(file);
            _view.updateView();
            updateTitle();
        } catch (FileNotFoundException noFile) {
            JOptionPane.showMessageDialog(this, "File does not exist\n " + file, "Load failed", JOptionPane.ERROR_MESSAGE);
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(this, ioe.getLocalizedMessage(), "Load failed", JOptionPane.ERROR_MESSAGE);
        }
    }

    boolean save() {
        // Make sure any edits are reflected in the properties file
        _view.applyEdits();
        // Save as if file hasn't been set
        if ( ! _model.hasFile() ) {
            return saveAs();
        } else {
            return saveFile(_model.getFile());
        }
    }

    /**
     * On success the model's file becomes the user default file, so later plain saves also go
     * there.
     */
    boolean saveAsUserDefault() {
        _view.applyEdits();
        String home = System.getProperty("user.home");
        String defaultSettingsDir = home + File.separator + "prti1516e";
        String settingsDir = System.getProperty("settings.dir", defaultSettingsDir);
        File defaultFile = new File(settingsDir, "prti1516eCRC.settings");
        return saveFile(defaultFile);
    }


    /**
     * The system directory is created with mkdirs, including all parents, and a failure is
     * reported before any write is attempted.
     */
    boolean saveAsSystemDefault() {
        _view.applyEdits();
        String dir = getSystemSettingsDir();
        // Do we have a "system-wide" location?
        if (dir != null) {
            File configDir = new File(dir);
            // If the directory doesn't exist we might need to create it
            if (configDir.exists() == false) {
                // Try creating all parent directories as well
                boolean created = configDir.mkdirs();
                if (!created) {
                    String message = "Failed to create system-wide settings directory\n" + configDir.getAbsolutePath();
                    JOptionPane.showMessageDialog(this, message, "Save failed", JOptionPane.ERROR_MESSAGE);
                    return false; //failed
                }
            }
            File defaultFile = new File(dir, "prti1516eCRC.settings");
            return saveFile(defaultFile);
        } else {
            // Reached only on Windows when PRTI1516E_HOME is unset, since getSystemSettingsDir
            // returns a fixed path everywhere else.
            JOptionPane.showMessageDialog(this, "System-wide settings directory doesn't exist", "Save failed", JOptionPane.ERROR_MESSAGE);
            return false; //failed
        }
    }

    boolean saveAs() {
        _view.applyEdits();
        // A cancelled or closed dialog counts as not saved, which makes confirmDiscardChanges keep
        // the current settings.
        int res = _chooser.showSaveDialog(this);
        if (res != JFileChooser.APPROVE_OPTION) {
            return false; // wasn't saved
        }
        return saveFile(_chooser.getSelectedFile());
    }

    /**
     * The model's file is switched only after the write succeeds.
     * Any IOException is reported with the privileges message.
     */
    private boolean saveFile(File file) {
        try
		{
            // The model creates missing parent directories itself before writing.
            _model.save(file);
            _model.setFile(file);
            _view.updateView();
            updateTitle();
            return true; // was saved
        } catch (IOException ioe) {
            String message = "Not sufficient privileges to write settings file\n" + file.getAbsolutePath();
            JOptionPane.showMessageDialog(this, message, "Save failed", JOptionPane.ERROR_MESSAGE);
            return false; // wasn't saved
        }
    }

    private String getSystemSettingsDir() {
        if (isWindows()) {
            // Returns null when the variable is unset; both callers check for that.
            return System.getenv("PRTI1516E_HOME");
        }
        return "/etc/prti1516e";
    }

    private static boolean isWindows() {
        // Matches any os.name that begins with "windows", ignoring case.
        return System.getProperty("os.name").toLowerCase().startsWith("windows");
    }

    /**
     * Starts the CRC settings editor (prti1516eCRC.settings).
     */
    public static void main(String[] args) {
        // The frame is built on the event dispatch thread, where Swing components are meant to be
        // created.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }
}
