/*
 * A Swing editor window for trace settings files, built around one shared model and one panel view
 * of it. Loading fills the model from a file, records the file on it and then refreshes the view.
 * Saving first pulls the panel's edits into the model and then writes them out. The New, Open and
 * Exit actions first pass through confirmDiscardChanges, which can save or cancel. An observer on
 * the model rebuilds the window title whenever the model notifies it. Once the frame is built, the
 * default settings file is loaded on a later event-queue turn.
 */
package se.zalvivex.prti1516e.tracegui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import se.zalvivex.prti1516e.config.ConfigurationFiles;
import se.zalvivex.prti1516e.tracesettings.TraceSettingsModel;
import se.zalvivex.prti1516e.tracesettings.TraceSettingsView;

public class MainFrame extends JFrame {

	JToolBar _toolBar = new JToolBar();
	private JPanel _contentPane;
	private final JFileChooser _chooser;
	private TraceSettingsView _view;
	private final TraceSettingsModel _model;
	/**
	 * Must be declared before _appData, because field initializers run in order and _appData reads
	 * strings from this bundle.
	 */
	private ResourceBundle _resourceBundle = ResourceBundle.getBundle("tracegui_lang");

	/**
	 * Holds the fixed values the frame uses for its title, default file name, settings directory,
	 * chooser filter and model.
	 */
	static class AppData {
		final String title;
		final String fileName;
		final String settingsDirectory;
		final String fileExtension;
        final String fileDescription;
        final TraceSettingsModel model;

		public AppData(
                final String title,
                final String fileName,
                final String settingsDirectory,
                final String fileExtension,
                final String fileDescription,
                final TraceSettingsModel model) {
			this.title = title;
			this.fileName = fileName;
			this.settingsDirectory = settingsDirectory;
			this.fileExtension = fileExtension;
			this.fileDescription = fileDescription;
			this.model = model;
		}
	}

	/**
	 * Runs before the constructor body, so _appData.model already exists when the constructor
	 * copies it into _model.
	 */
	AppData _appData = new AppData(
            _resourceBundle.getString("app.name"),
            "prti1516e.logging",
			System.getProperty("user.home") + File.separator + "prti1516e",
			".logging",
            _resourceBundle.getString("app.filetype.description"),
            new DefaultTraceSettingsModel());

	MainFrame() {

		_model = _appData.model;

		_chooser = new JFileChooser(_appData.settingsDirectory);

		_chooser.setFileFilter(new FileFilter() {
			// Directories are accepted so the user can still browse folders; files match only on a
			// case-sensitive suffix, so "prti1516e.logging" is shown and "x.LOGGING" is not.
			public boolean accept(File f) {
				if (f.isDirectory()) {
					return true;
				}
				return f.getName().endsWith(_appData.fileExtension);
			}

			public String getDescription() {
				return _appData.fileDescription;
			}
		});

		// Closing the window does nothing by itself, so the listener below can cancel the close
		// when the user backs out of discarding changes.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitApplication();
			}
		});

		_contentPane = (JPanel) getContentPane();
		_contentPane.setLayout(new BorderLayout());
		setSize(new Dimension(450, 600));

		AbstractAction newAction = new AbstractAction(_resourceBundle.getString("menu.file.new")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				newSettings();
			}
		};

		AbstractAction openDefaultAction = new AbstractAction(_resourceBundle.getString("menu.file.open_default")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				openDefaultSettings();
			}
		};

		AbstractAction openAction = new AbstractAction(_resourceBundle.getString("menu.file.open")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				openSettings();
			}
		};

		AbstractAction saveAction = new AbstractAction(_resourceBundle.getString("menu.file.save")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveSettings();
			}
		};

		AbstractAction saveDefaultAction = new AbstractAction(_resourceBundle.getString("menu.file.save_as_default")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveDefaultSettings();
			}
		};

		AbstractAction saveAsAction = new AbstractAction(_resourceBundle.getString("menu.file.save_as")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveSettingsAs();
			}
		};

		AbstractAction exitAction = new AbstractAction(_resourceBundle.getString("menu.file.exit")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				exitApplication();
			}
		};

		JMenuItem item = new JMenuItem(newAction);
		item.setMnemonic('N');
		item.setAccelerator(KeyStroke.getKeyStroke('N', Event.CTRL_MASK));
		JMenuItem openItem = new JMenuItem(openAction);
		openItem.setMnemonic('O');
		openItem.setAccelerator(KeyStroke.getKeyStroke('O', Event.CTRL_MASK));
		JMenuItem saveItem = new JMenuItem(saveAction);
		saveItem.setMnemonic('S');
		saveItem.setAccelerator(KeyStroke.getKeyStroke('S', Event.CTRL_MASK));
		JMenuItem saveAsItem = new JMenuItem(saveAsAction);
		saveAsItem.setMnemonic('A');
		JMenuItem saveDefaultItem = new JMenuItem(saveDefaultAction);
		JMenuItem openDefaultItem = new JMenuItem(openDefaultAction);
		JMenuItem exitItem = new JMenuItem(exitAction);
		exitItem.setMnemonic('X');
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu(_resourceBundle.getString("menu.file"));
		fileMenu.setMnemonic('F');
		fileMenu.add(item);
		fileMenu.addSeparator();
		fileMenu.add(openItem);
		fileMenu.add(openDefaultItem);
		fileMenu.addSeparator();
		fileMenu.add(saveItem);
		fileMenu.add(saveAsItem);
		fileMenu.add(saveDefaultItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);
		menuBar.add(fileMenu);

		setJMenuBar(menuBar);

		// Any notification from the model, such as an edit or a change of file, refreshes the
		// title, and with it the "*" that marks modified settings.
		_model.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				updateTitle();
			}
		});

		_toolBar.add(new JButton(saveAction));

		_contentPane.add(_toolBar, BorderLayout.NORTH);
		TraceSettingsPanel panel = new TraceSettingsPanel(_model);
		_view = panel;

		_contentPane.add(panel, BorderLayout.CENTER);
		setTitle(_appData.title);

		List<Image> images = new ArrayList<Image>();
		images.add(new ImageIcon(getClass().getResource("/pRTI-icon-16.png")).getImage());
		images.add(new ImageIcon(getClass().getResource("/pRTI-icon-32.png")).getImage());
		images.add(new ImageIcon(getClass().getResource("/pRTI-icon-64.png")).getImage());
		images.add(new ImageIcon(getClass().getResource("/pRTI-icon-128.png")).getImage());
		images.add(new ImageIcon(getClass().getResource("/pRTI-icon-256.png")).getImage());
		images.add(new ImageIcon(getClass().getResource("/pRTI-icon-512.png")).getImage());
		images.add(new ImageIcon(getClass().getResource("/pRTI-icon-1024.png")).getImage());

		setIconImages(images);

		// Queued from inside main's own event-queue task, so it runs after setVisible(true) and
		// any dialog it opens appears over a visible frame.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDefaultSettings();
				updateTitle();
			}
		});
	}

	/**
	 * Builds "title - name", with "*" before the name when the model is modified; for example,
	 * title "T" and name "a" give "T - *a". setTitle is called only when the text actually
	 * changes.
	 */
	private void updateTitle() {
		String newTitle;
		if (_model.isModified()) {
			newTitle = _appData.title + " - *" + _model.getName();
		} else {
			newTitle = _appData.title + " - " + _model.getName();
		}
		if (!newTitle.equals(getTitle())) {
			setTitle(newTitle);
		}
	}

	/**
	 * Returns true when work may go on. YES returns whatever saveSettings returns, so a failed or
	 * cancelled save also stops the caller. Cancel or closing the dialog returns false, and any
	 * other result ends at the final true.
	 */
	boolean confirmDiscardChanges() {
		if (_model.isModified()) {
			String name = _model.getName();

			int result = JOptionPane.showConfirmDialog(this,
                    MessageFormat.format(_resourceBundle.getString("msg.save_changes"), name),
                    _appData.title,
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				return saveSettings();
			} else if (result == JOptionPane.NO_OPTION) {
				return true;
			} else if (result == JOptionPane.CANCEL_OPTION || result == JOptionPane.CLOSED_OPTION) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The frame is disposed and the JVM exits only if the user did not cancel.
	 */
	void exitApplication() {
		if (!confirmDiscardChanges()) {
			return;
		}
		this.dispose();
		System.exit(0);
	}

	/**
	 * Clearing the file makes the next plain Save fall through to Save As.
	 */
	void newSettings() {
		if (confirmDiscardChanges()) {
			_model.clear();
			_model.setFile(null);
			_view.updateView();

            updateTitle();
		}
	}
	
	/**
	 * Final because the constructor's deferred task calls it.
	 */
	final void openDefaultSettings() {
		if (!confirmDiscardChanges()) {
			return;
		}

        final String userHome = System.getProperty("user.home");

        final String defaultSettingsDir = _appData.settingsDirectory;

        // The "settings.dir" system property overrides the directory. When it is unset,
        // settingsDir equals the default, and only then can the create prompt below appear.
        final String settingsDir = System.getProperty("settings.dir", defaultSettingsDir);

        // Short-circuit order matters: the dialog is shown only when the default directory is in
        // use and missing, and it is skipped whenever either earlier test fails.
        if (settingsDir.equals(defaultSettingsDir) &&                // we use the default
                !new File(defaultSettingsDir).exists() &&               // directory does not exist
				JOptionPane.showConfirmDialog(this,
                        "Default settings directory " + defaultSettingsDir + " does not exist.\n" +
                        "Click OK to create a default settings directory.",
                        _appData.title,
						JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            ConfigurationFiles.createDefaultSettings(userHome);
		}

        // If the file is absent, ConfigurationFiles.createDefaultFile is called for it before
        // loading. A failed load is reported by loadDefaultSettings.
        final File defaultFile = new File(settingsDir, _appData.fileName);

        if (!defaultFile.exists()) {
            ConfigurationFiles.createDefaultFile(settingsDir, _appData.fileName);
        }

        loadDefaultSettings(defaultFile);
	}

	private void loadDefaultSettings(final File defaultFile) {
		try {
			// FileNotFoundException is caught before IOException because it is a subclass, so a
			// missing file gets its own message.
			loadSettings(defaultFile);
		} catch (FileNotFoundException e1) {
			JOptionPane.showMessageDialog(this, _resourceBundle.getString("msg.default_file_not_found"), _resourceBundle.getString("msg.load_failed"),
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException i) {
			JOptionPane.showMessageDialog(this, i.getMessage(), _resourceBundle.getString("msg.load_failed"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	void openSettings() {
		if (!confirmDiscardChanges()) {
			return;
		}

		// Nothing happens if the user cancels the chooser.
		if (_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			loadSettingsFile(_chooser.getSelectedFile());
		}
	}

	private void loadSettingsFile(File file) {
		try {
			loadSettings(file);
		} catch (FileNotFoundException fnf) {
			JOptionPane.showMessageDialog(this, _resourceBundle.getString("msg.file_not_found"), _resourceBundle.getString("msg.load_failed"),
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException i) {
			JOptionPane.showMessageDialog(this, i.getMessage(), _resourceBundle.getString("msg.load_failed"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The file is recorded only after load returns. If load throws, setFile, the view refresh and
	 * the title update are all skipped.
	 */
	private void loadSettings(File file) throws IOException {
		_model.load(file);
		_model.setFile(file);
		_view.updateView();
		updateTitle();
	}

	/**
	 * The panel's edits are copied into the model before anything is written. A model with no file
	 * goes through the Save As chooser instead.
	 */
	boolean saveSettings() {
		_view.updateModel();

		if (!_model.hasFile()) {
			return saveSettingsAs();
		} else {
			return writeSettingsFile(_model.getFile());
		}
	}
	
	/**
	 * Always writes to _appData.settingsDirectory, whatever "settings.dir" says. Through
	 * writeSettingsFile, that file then becomes the model's current file.
	 */
	boolean saveDefaultSettings() {
		_view.updateModel();

        final String defaultSettingsDirectory = _appData.settingsDirectory;
        return writeSettingsFile(new File(defaultSettingsDirectory, _appData.fileName));
	}
	
	/**
	 * Returns false when the chooser is cancelled, which also makes confirmDiscardChanges return
	 * false.
	 */
	boolean saveSettingsAs() {
		_view.updateModel();

		if (_chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return false;
		}

		return writeSettingsFile(_chooser.getSelectedFile());
	}

	private boolean writeSettingsFile(File file) {
		try {
			// The file is set only after saving, so a failed save leaves the model's file as it was.
			_model.save(file);
			_model.setFile(file);
			_view.updateView();
			
			updateTitle();
			
			return true;
		} catch (IOException io) {
			JOptionPane.showMessageDialog(this,
					"Failed to save trace settings file\n\n " + io.getMessage() + "",
					"Trace Settings",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Starts the trace settings editor (prti1516e.logging).
	 */
	public static void main(String[] args) {
		// The frame is created on the Swing event thread, where Swing components are meant to be
		// built and used.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new MainFrame().setVisible(true);
			}
		});
	}
}
