/*
 * A Swing main window for editing trace settings held in a TraceSettingsModel and shown by a
 * TraceSettingsPanel. Menu and toolbar actions call file methods that first ask about unsaved
 * changes through confirmSaveChanges, then load or save through the model. Before any save the
 * view copies its fields into the model with updateModel, and after a load or save the view
 * re-reads the model with updateView. The title shows the model's file name, starred while
 * modified, and is refreshed whenever the model notifies its observers. At startup the frame opens
 * a default file in a folder under the user's home directory.
 */
package se.zalvivex.prti1516e.tracegui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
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
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import se.zalvivex.prti1516e.settings.SettingsModel;
import se.zalvivex.prti1516e.settings.SettingsView;

public class MainFrame extends JFrame {

	JToolBar _toolBar = new JToolBar();
	private JPanel _contentPane;
	private final JFileChooser _chooser;
	private SettingsView _view;
	private final SettingsModel _model;
	/**
	 * This must stay declared above _appData, because instance field initialisers run in textual
	 * order and _appData reads strings from this bundle.
	 */
	private ResourceBundle _resourceBundle = ResourceBundle.getBundle("tracegui_lang");

	/**
	 * Static app data for easy access to constant like file names, strings for
	 * the GUI, etc.
	 */
	static class AppData {
		final String appName;
		final String fileName;
		final String directory;
		final String extension;
		final String fileDescription;
		final SettingsModel model;
	
		public AppData(String appName, String fileName, String directory, String extension, String fileDescription, SettingsModel model) {
			this.appName = appName;
			this.fileName = fileName;
			this.directory = directory;
			this.extension = extension;
			this.fileDescription = fileDescription;
			this.model = model;
		}
	}

	/**
	 * The constructor takes _model from here, so this single TraceSettingsModel is the one shared
	 * by the title observer, the view and every file method.
	 */
	AppData _appData = new AppData(
			_resourceBundle.getString("app.name"),
			"prti1516e.logging",
			System.getProperty("user.home") + File.separator + "prti1516e",
			".logging",
			_resourceBundle.getString("app.filetype.description"), 
			new TraceSettingsModel());

	MainFrame() {
		_model = _appData.model;
		_chooser = new JFileChooser(_appData.directory);
		
		// Directories are accepted so the user can browse folders; other files show only when
		// their name ends with the extension, e.g. "trace.logging".
		_chooser.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File file) {
				if(file.isDirectory()) {
					return true;
				}
				return file.getName().endsWith(_appData.extension);
			}

			@Override
			public String getDescription() {
				return _appData.fileDescription;
			}
		});

		// With DO_NOTHING_ON_CLOSE the close button goes only through exit(), so choosing Cancel
		// in the save prompt keeps the window open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});

		_contentPane = (JPanel) getContentPane();
		_contentPane.setLayout(new BorderLayout());
		setSize(new Dimension(450, 600));

		// Actions
		
		AbstractAction newAction = new AbstractAction(_resourceBundle.getString("menu.file.new")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				newFile();
			}
		};

		AbstractAction openDefaultAction = new AbstractAction(_resourceBundle.getString("menu.file.open_default")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				openDefault();
			}
		};
		AbstractAction openAction = new AbstractAction(_resourceBundle.getString("menu.file.open")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				openFile();
			}
		};

		AbstractAction saveAction = new AbstractAction(_resourceBundle.getString("menu.file.save")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				save();
			}
		};

		AbstractAction saveDefaultAction = new AbstractAction(_resourceBundle.getString("menu.file.save_as_default")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveDefault();
			}
		};

		AbstractAction saveAsAction = new AbstractAction(_resourceBundle.getString("menu.file.save_as")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveAs();
			}
		};

		AbstractAction exitAction = new AbstractAction(_resourceBundle.getString("menu.file.exit")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				exit();
			}
		};

		// Items
		
		JMenuItem newItem = new JMenuItem(newAction);
		// Ctrl+N, Ctrl+O and Ctrl+S are bound here; Save As, Save as Default and Open Default have
		// no accelerator.
		newItem.setMnemonic('N');
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK));

		JMenuItem openItem = new JMenuItem(openAction);
		openItem.setMnemonic('O');
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));
		
		JMenuItem saveItem = new JMenuItem(saveAction);
		saveItem.setMnemonic('S');
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
		
		JMenuItem saveAsItem = new JMenuItem(saveAsAction);
		saveAsItem.setMnemonic('A');

		JMenuItem saveDefaultItem = new JMenuItem(saveDefaultAction);

		JMenuItem openDefaultItem = new JMenuItem(openDefaultAction);

		JMenuItem exitItem = new JMenuItem(exitAction);
		exitItem.setMnemonic('X');

		// Menus
		
		JMenuBar menuBar = new JMenuBar();
		
		JMenu fileMenu = new JMenu(_resourceBundle.getString("menu.file"));
		fileMenu.setMnemonic('F');
		fileMenu.add(newItem);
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
		
		// The title is recomputed on every model notification, so edits that mark the model
		// modified add the star without an explicit call.
		_model.addObserver(new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				updateTitle();
			}
		});
		
		// The toolbar button shares saveAction with the menu item, so both have the same label and
		// behaviour.
		_toolBar.add(new JButton(saveAction));

		_contentPane.add(_toolBar, BorderLayout.NORTH);

		// _view must be assigned before openDefault below, because loadFile calls
		// _view.updateView.
		_view = new TraceSettingsPanel(_model);
		_contentPane.add((Component) _view, BorderLayout.CENTER);
		
		// If the default file does not exist, loadFile shows the file-not-found message while the
		// window is still being built.
		openDefault();
		updateTitle();
		
		ArrayList<Image> iconImages = new ArrayList<Image>();
		iconImages.add(new ImageIcon(getClass().getResource("/pRTI-settings-16.png")).getImage());
		iconImages.add(new ImageIcon(getClass().getResource("/pRTI-settings-32.png")).getImage());
		iconImages.add(new ImageIcon(getClass().getResource("/pRTI-settings-64.png")).getImage());
		iconImages.add(new ImageIcon(getClass().getResource("/pRTI-settings-128.png")).getImage());
		iconImages.add(new ImageIcon(getClass().getResource("/pRTI-settings-256.png")).getImage());
		iconImages.add(new ImageIcon(getClass().getResource("/pRTI-settings-512.png")).getImage());
		setIconImages(iconImages);
	}

	private void updateTitle() {
		// For example, with appName "Trace" and file name "a.logging", a modified model gives
		// "Trace - *a.logging".
		String title = _model.isModified() ? _appData.appName + " - " + '*' + _model.getFileName() : _appData.appName + " - " + _model.getFileName();
		if(!title.equals(getTitle())) {
			setTitle(title);
		}
	}

	/**
	 * Returns true when the caller may go on: nothing modified, the user chose No, or chose Yes
	 * and the save succeeded. A cancelled Save As dialog makes save return false, so the caller
	 * stops.
	 */
	boolean confirmSaveChanges() {
		if (!_model.isModified()) {
			return true;
		}

		String fileName = _model.getFileName();
		int answer = JOptionPane.showConfirmDialog(this, MessageFormat.format(_resourceBundle.getString("msg.save_changes"), fileName), _appData.appName, JOptionPane.YES_NO_CANCEL_OPTION);

		if (answer == JOptionPane.YES_OPTION) {
			boolean saved = save();
			return saved;
		}

		if (answer == JOptionPane.NO_OPTION) {
			return true;
		}

		if (answer == JOptionPane.CANCEL_OPTION) {
			return false;
		}

		// Any other answer, such as closing the dialog without choosing, stops the caller so no
		// changes are discarded.
		return false;
	}

	/**
	 * The process ends only after confirmSaveChanges allows it; otherwise the window stays open.
	 */
	void exit() {
		if (!confirmSaveChanges()) {
			return;
		}
		System.exit(0);
	}

	void newFile() {
		if (!confirmSaveChanges()) {
			return;
		}
		// The model is emptied and its file reset before the view re-reads it, so the view and
		// title show the new, empty state.
		_model.clear();
		_model.setFile(null);
		_view.updateView();
		updateTitle();
	}

	final void openDefault() {

		if (!confirmSaveChanges()) {
			return;
		}

		String directory = _appData.directory;
		// With a home directory of /home/u this is /home/u/prti1516e/prti1516e.logging.
		File file = new File(directory, _appData.fileName);
		loadFile(file);
	}

	void openFile() {
		if (!confirmSaveChanges()) {
			return;
		}

		int returnVal = _chooser.showOpenDialog(MainFrame.this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFile = _chooser.getSelectedFile();
			loadFile(selectedFile);
		}
	}

	private void loadFile(File file) {
		// FileNotFoundException is caught before IOException because it is a subclass; swapping
		// the clauses would not compile, and the specific message would be lost.
		try {
			_model.setFile(file);
			_model.load(file);
			_view.updateView();
			updateTitle();
		} catch (FileNotFoundException fnfe) {
			JOptionPane.showMessageDialog(this, _resourceBundle.getString("msg.file_not_found"), _resourceBundle.getString("msg.load_failed"), JOptionPane.ERROR_MESSAGE);
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(this, ioe.getLocalizedMessage(), _resourceBundle.getString("msg.load_failed"), JOptionPane.ERROR_MESSAGE);
		}
	}

	boolean save() {
		// The view's current field values are copied into the model first, or edits still only in
		// the panel would not be written.
		_view.updateModel();
		if (!_model.hasFile()) {
			// With no file yet, saving falls back to the chooser, so its result also reports a
			// cancelled dialog.
			return saveAs();
		}
		return saveFile(_model.getFile());
	}

	boolean saveDefault() {
		// This writes to the same fixed path that openDefault reads from, and the model's file
		// becomes that path.
		_view.updateModel();
		String directory = _appData.directory;
		return saveFile(new File(directory, _appData.fileName));
	}

	boolean saveAs() {
		_view.updateModel();
		// Dismissing or cancelling the dialog returns false, which makes confirmSaveChanges abort
		// the pending new, open or exit.
		int returnVal = _chooser.showSaveDialog(MainFrame.this);

		if (returnVal != JFileChooser.APPROVE_OPTION) {
			return false;
		}

		File selectedFile = _chooser.getSelectedFile();
		return saveFile(selectedFile);

	}

	/**
	 * On failure this prints the stack trace, shows an error message and returns false, so callers
	 * such as confirmSaveChanges abort.
	 */
	private boolean saveFile(File file) {
		try {
			// The model's file is changed only after the write succeeds, so a failed save leaves
			// the previous file in place.
			_model.save(file);
			_model.setFile(file);
			_view.updateView();
			updateTitle();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), _appData.appName, JOptionPane.ERROR_MESSAGE);
		}

		return false;
	}
}
