package se.zalvivex.prti1516e.lrcgui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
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
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.config.ConfigurationFiles;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.util.gui.SettingsEditor;

/**
 * The GUI main class.
 */
public class MainFrame extends JFrame
{
	/**
	 * Tool bar with version and build date
	 */
	@SuppressWarnings("serial")
	JToolBar            jToolBar  = new JToolBar()
	                              {
		                              // A 9-point font keeps the version text small inside the
		                              // tool bar height.
		                              private Font _smallFont = new Font("SansSerif", Font.PLAIN, 9);

		                              @Override
		                              protected void paintComponent(Graphics g)
		                              {
			                              super.paintComponent(g);
			                              g.setFont(_smallFont);
			                              g.setColor(Color.DARK_GRAY);
			                              FontMetrics metrics = g.getFontMetrics();
			                              String ver = Version.getVersionAndBuild();
			                              int width = metrics.stringWidth(ver);
			                              // Right-aligned 8 pixels from the edge, at baseline
			                              // y=12. On an 800-pixel tool bar with 100-pixel text, x
			                              // = 692. It is drawn after super.paintComponent so it
			                              // sits on top of the background.
			                              g.drawString(ver, getWidth() - width - 8, 12);
		                              }
	                              };

	/**
	 * The content pane
	 */
	private JPanel                _contentPane;
	/**
	 * Model data in the preset-capable settings format.
	 */
	private final LrcSettings     _model    = new LrcSettings();

	/**
	 * If the unsaved changes indicator * is visible or not
	 */
	private boolean           _starVisible = false;

	/**
	 * File chooser for loading and saving local settings designators (.lsd files)
	 */
	private final JFileChooser _chooser;

	/**
	 * Properties editor for the main local settings logical group.
	 */
	private SettingsEditor     _view;

	/**
	 * File menu item for changing advanced/simple mode
	 */
	protected final JCheckBoxMenuItem _jMenuFileAdvancedMode;
	/**
	 * View|Text Mode menu item
	 */
	protected final JCheckBoxMenuItem _jMenuViewTextMode;

	/**
	 * Main frame constructor
	 *
	 * @param settingsFile LSD or configuration file to open on startup, or <code>null</code>
	 */
	MainFrame(final boolean showFullSet, final String settingsFile)
	{
		super();

		Runnable r = new Runnable()
		{
			public void run()
			{
				Bonjour b = Bonjour.getInstance();
				b.init("Pitch_Booster_Bonjour_Key");
				b.listen();
			}
		};
		// Bonjour init and listen run on their own thread, not on the event thread that builds the
		// window.
		new Thread(r).start();

		// loadIcon returns null for a missing resource, so this list can contain nulls.
		List<Image> iconList = new ArrayList<Image>();
		iconList.add(loadIcon("pRTI-settings-16.png"));
		iconList.add(loadIcon("pRTI-settings-32.png"));
		iconList.add(loadIcon("pRTI-settings-64.png"));
		iconList.add(loadIcon("pRTI-settings-128.png"));
		iconList.add(loadIcon("pRTI-settings-256.png"));
		iconList.add(loadIcon("pRTI-settings-512.png"));
		setIconImages(iconList);

		String userHome = System.getProperty("user.home");
		// settings.dir overrides the default ~/prti1516e. openDefault and saveAsDefault compute
		// the same path and must stay in step with this.
		String prtiDir = System.getProperty("settings.dir", userHome + File.separator + "prti1516e");

		// Filter for .settings files
		_chooser = new JFileChooser(prtiDir);
		_chooser.setFileFilter(new FileFilter()
		{
			@Override
			public boolean accept(File f)
			{
				if (f.isDirectory())
					return true;
				return f.getName().toLowerCase().endsWith(".settings");
			}

			@Override
			public String getDescription()
			{
				return "LRC Settings files (*.settings)";
			}
		});

		// Filter for .lsd files
		_chooser.setFileFilter(new FileFilter()
		{
			@Override
			public boolean accept(File f)
			{
				if (f.isDirectory())
					return true;
				return f.getName().toLowerCase().endsWith(".lsd");
			}

			@Override
			public String getDescription()
			{
				return "Local Settings Designator files (*.lsd)";
			}
		});

		// do-nothing window close operation - we handle it in windowClosing()
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// Exit on window close, after asking about unsaved changes
		this.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				exit();
			}
		});

		// The default content pane of a JFrame is a JPanel, which is what makes this cast hold.
		_contentPane = (JPanel)this.getContentPane();
		_contentPane.setLayout(new BorderLayout());

		Dimension defaultSize = new Dimension(800, 650);
		this.setSize(defaultSize);

		// Create menu actions
		AbstractAction newAction = new AbstractAction("New")
		{
			public void actionPerformed(ActionEvent e)
			{
				newSettings();
			}
		};

		AbstractAction defaultAction = new AbstractAction("Open default")
		{
			public void actionPerformed(ActionEvent e)
			{
				openDefault();
			}
		};

		AbstractAction openAction = new AbstractAction("Open...")
		{
			public void actionPerformed(ActionEvent e)
			{
				openFile();
			}
		};

		AbstractAction saveAction = new AbstractAction("Save")
		{
			public void actionPerformed(ActionEvent e)
			{
				save();
			}
		};

		AbstractAction saveAsDefaultAction = new AbstractAction("Save as default")
		{
			public void actionPerformed(ActionEvent e)
			{
				saveAsDefault();
			}
		};

		AbstractAction saveAsAction = new AbstractAction("Save as...")
		{
			public void actionPerformed(ActionEvent e)
			{
				saveAs();
			}
		};

		AbstractAction refreshAction = new AbstractAction("Refresh")
		{
			public void actionPerformed(ActionEvent e)
			{
				refreshView();
			}
		};

		AbstractAction advancedModeAction = new AbstractAction("Advanced Mode")
		{
			public void actionPerformed(ActionEvent e)
			{
				toggleAdvancedMode();
			}
		};

		AbstractAction textModeAction = new AbstractAction("Text Mode")
		{
			public void actionPerformed(ActionEvent e)
			{
				toggleTextMode();
			}
		};

		AbstractAction exitAction = new AbstractAction("Exit")
		{
			public void actionPerformed(ActionEvent e)
			{
				exit();
			}
		};

		// Create menu items
		JMenuItem newItem = new JMenuItem(newAction);
		newItem.setMnemonic('N');
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));

		JMenuItem openItem = new JMenuItem(openAction);
		openItem.setMnemonic('O');
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));

		JMenuItem save = new JMenuItem(saveAction);
		save.setMnemonic('S');
		save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));

		JMenuItem saveAs = new JMenuItem(saveAsAction);
		saveAs.setMnemonic('A');

		JMenuItem exit = new JMenuItem(exitAction);
		exit.setMnemonic('X');

		JMenuItem saveAsDefault = new JMenuItem(saveAsDefaultAction);
		JMenuItem defaultOpen = new JMenuItem(defaultAction);

		// File menu
		JMenuBar jMenuBar = new JMenuBar();
		JMenu jMenuFile = new JMenu("File");
		jMenuFile.setMnemonic('F');
		jMenuFile.add(newItem);
		jMenuFile.addSeparator();
		jMenuFile.add(openItem);
		jMenuFile.add(defaultOpen);
		jMenuFile.addSeparator();
		_jMenuFileAdvancedMode = new JCheckBoxMenuItem(advancedModeAction);
		_jMenuFileAdvancedMode.setSelected(false); // advanced mode off by default
		_jMenuFileAdvancedMode.setMnemonic('A');
		jMenuFile.add(_jMenuFileAdvancedMode);
		jMenuFile.addSeparator();
		jMenuFile.add(save);
		jMenuFile.add(saveAs);
		jMenuFile.add(saveAsDefault);
		jMenuFile.addSeparator();
		jMenuFile.add(exit);
		jMenuBar.add(jMenuFile);

		// View menu
		JMenu jMenuView = new JMenu("View");
		jMenuView.setMnemonic('V');
		jMenuView.add(_jMenuViewTextMode = new JCheckBoxMenuItem(textModeAction));
		_jMenuViewTextMode.setSelected(false); // text mode off by default
		_jMenuViewTextMode.setMnemonic('T');
		jMenuBar.add(jMenuView);

		this.setJMenuBar(jMenuBar);

		// Update the title on the event thread whenever the model changes
		_model.addObserver(new Observer()
		{
			public void update(Observable o, Object arg)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						onModelChanged();
					}
				});
			}
		});

		// Look for preset files in the settings directory
		final String finalPrtiDir = prtiDir;
		// listFiles returns null when the directory is missing or unreadable, so addPresetFiles
		// can receive null.
		File[] presetFiles = new File(finalPrtiDir).listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name)
			{
				return name.endsWith(".preset");
			}
		});
		_model.getPresetLoader().loadPresets(presetFiles);

		// Add a tool bar
		jToolBar.add(new JButton(openAction));
		jToolBar.add(new JButton(defaultAction));
		jToolBar.addSeparator();
		jToolBar.add(new JButton(saveAction));
		jToolBar.add(new JButton(saveAsAction));
		jToolBar.add(new JButton(saveAsDefaultAction));

		// Add tool bar and panel to content pane
		_contentPane.add(jToolBar, BorderLayout.NORTH);
		setView(new LrcSettingsPanel(_model, false));

		this.setTitle("pRTI LRC Settings Editor");

		// Start loading configuration
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// Deferred with invokeLater so loading, and any dialogs it raises, run only after
				// the frame is fully constructed.
				if (settingsFile != null)
					loadFile(new File(settingsFile));
				else
					openDefault();
			}
		});
	}

	/**
	 * Install the given panel as the current view.
	 */
	private void setView(LrcSettingsPanel newView)
	{
		_view = newView;
		// Observable ignores an observer that is already registered, so repeated calls from
		// refreshView do not add _observer twice. _observer is a field initializer and is
		// therefore assigned before the constructor body reaches this call.
		_model.addObserver(_observer);
		_contentPane.add(newView, BorderLayout.CENTER);
	}

	/**
	 * Model observer which syncs the advanced mode menu item
	 */
	protected Observer _observer = new Observer()
	{
		public void update(Observable aObservable, Object aArg)
		{
			_jMenuFileAdvancedMode.setSelected(_model.isSubset());
		}
	};

	/**
	 * Advanced Mode File menu action. Toggle model mode.
	 */
	private void toggleAdvancedMode()
	{
		// The menu check mark is updated by _observer when the model notifies, not here.
		_model.setSubset(!_model.isSubset());
	}

	/**
	 * Toggle text mode on the view
	 */
	private void toggleTextMode()
	{
		LrcSettingsPanel propertiesPanel = (LrcSettingsPanel)_view;
		propertiesPanel.setTextMode(!propertiesPanel.isTextMode());
	}

	/**
	 * Rebuild the view for the current model
	 */
	private void refreshView()
	{
		// The old panel is removed before the new one is added to CENTER. validate then lays out
		// the new panel before refresh runs.
		_contentPane.remove((Component)_view);
		setView(new LrcSettingsPanel(_model, false));
		this.validate();
		_view.onModelUpdated();
	}

	/**
	 * Called by the model on state changes
	 */
	private void onModelChanged()
	{
		boolean unsavedChanges = _model.hasUnsavedChanges();
		// The title is reset only when the unsaved state differs from the star currently shown,
		// not on every model change.
		if ((unsavedChanges && !_starVisible) || (!unsavedChanges && _starVisible))
			updateTitle();
	}

	/**
	 * Updates the window title with the current filename and unsaved changes.
	 */
	private void updateTitle()
	{
		if (_model.hasUnsavedChanges())
		{
			setTitle("pRTI LRC Settings Editor - *" + _model.getDisplayName());
			_starVisible = true;
		}
		else
		{
			setTitle("pRTI LRC Settings Editor - " + _model.getDisplayName());
			_starVisible = false;
		}
	}

	/**
	 * Load an icon from this class' resources.
	 *
	 * @param name Name of the icon, relative to this class' path
	 */
	private Image loadIcon(String name)
	{
		URL iconUrl = this.getClass().getResource(name);

		if (iconUrl == null)
			return null;

		ImageIcon icon = new ImageIcon(iconUrl);
		return icon.getImage();
	}

	/**
	 * Called when the application is about to close. Takes care of unsaved
	 * changes and user interaction.
	 *
	 * @return <code>true</code> if it is okay to continue, <code>false</code> if
	 * the close operation should be halted.
	 */
	boolean confirmUnsavedChanges()
	{
		if (_model.hasUnsavedChanges())
		{
			String file = _model.getDisplayName();
			// Closing the dialog returns CLOSED_OPTION, which halts the close like Cancel.
			int retval = JOptionPane.showConfirmDialog(
			    this, "Save changes to " + file + "?", "LRC GUI", JOptionPane.YES_NO_CANCEL_OPTION);

			// Save and close afterwards
			if (retval == JOptionPane.YES_OPTION)
			{
				// save returns false when writing fails or the save dialog is cancelled, and that
				// halts the close.
				return this.save();
			}

			// Close without saving
			else if (retval == JOptionPane.NO_OPTION)
			{
				return true;
			}

			// Don't close
			else if (retval == JOptionPane.CANCEL_OPTION || retval == JOptionPane.CLOSED_OPTION)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Close the GUI window and exit the VM.
	 */
	void exit()
	{
		if (!confirmUnsavedChanges())
			return;
		// The window is hidden and Bonjour closed before System.exit, which ends the VM and does
		// not return.
		this.setVisible(false);
		Bonjour.getInstance().close();
		System.exit(0);
	}

	/**
	 * Forget about old values and use default values.
	 */
	void newSettings()
	{
		if (confirmUnsavedChanges())
		{
			_model.reset();
			_model.setCurrentFile(null);
			_view.onModelUpdated();
			setTitle(_model.getDisplayName() + " - " + "pRTI LRC Settings Editor");
		}
	}

	/**
	 * Open default LSD file. If the default directory does not exist, offer a chance to create it
	 */
	void openDefault()
	{
		if (!confirmUnsavedChanges())
			return;

		// If the default settings directory is used and missing, offer to create it.
		String userDir = System.getProperty("user.home");
		String defaultSettingsDirName = userDir + File.separator + "prti1516e";
		String prtiDir = System.getProperty("settings.dir", defaultSettingsDirName);
		// Creation is offered only for the built-in default location. A directory given by
		// settings.dir is used as it is.
		if (prtiDir.equals(defaultSettingsDirName))
		{
			File defaultDirFile = new File(defaultSettingsDirName);
			if (!defaultDirFile.exists())
			{
				if (JOptionPane.showConfirmDialog(this,
				    "Default settings directory " + defaultSettingsDirName + " does not exist.\n" + "Click OK to create a default settings directory.",
				    "pRTI LRC Settings Editor",
				    JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
				{
					ConfigurationFiles.createDefaults(userDir);
				}
			}
		}
		// Load prti1516eLRC.settings
		File settingsFilename = new File(prtiDir, "prti1516eLRC.settings");
		// Loading proceeds whether or not the directory was created. An IOException from loading
		// is shown by loadFile in an error dialog.
		loadFile(settingsFilename);
	}

	/**
	 * Open LSD file from disk
	 */
	void openFile()
	{
		if (!confirmUnsavedChanges())
			return;

		// Show FileChoose dialog and load settings
		if (_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			loadFile(_chooser.getSelectedFile());
		}
	}

	/**
	 * Load an LSD file from disk
	 */
	private void loadFile(File lsdFile)
	{
		// FileNotFoundException is a subclass of IOException, so its handler must come first. Both
		// handlers show the same dialog.
		try
		{
			_model.loadFile(lsdFile);
			_model.setCurrentFile(lsdFile);
			_view.onModelUpdated();
			this.updateTitle();

			if (_model.hasLoadWarnings())
			{
				JOptionPane.showMessageDialog(this, _model.getLoadWarnings());
			}
		}
		catch (FileNotFoundException e)
		{
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), "Load failed", JOptionPane.ERROR_MESSAGE);
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), "Load failed", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Save local settings designator file to its original location
	 */
	boolean save()
	{
		// Pushes edits still open in the view into the model before anything is written.
		_view.onApply();

		if (!_model.hasFile())
		{
			// A model that has no file yet is saved through the save dialog instead.
			return this.saveAs();
		}

		return saveToFile(_model.getFile());
	}

	/**
	 * Save local settings designator to the defaults location.
	 */
	boolean saveAsDefault()
	{
		_view.onApply();

		// Write as local settings designator to the default location
		String userHome = System.getProperty("user.home");
		String defaultPath = System.getProperty("settings.dir", userHome + File.separator + "prti1516e");
		return saveToFile(new File(defaultPath, "prti1516eLRC.settings"));
	}

	/**
	 * Open a file chooser dialog and save the file
	 *
	 * @return <code>true</code> if the file was saved
	 */
	boolean saveAs()
	{
		_view.onApply();

		if (_chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return false;

		// With the LSD filter selected, "net" becomes "net.lsd". A filter whose description names
		// neither extension leaves the name unchanged. The extension check ignores case.
		String name = _chooser.getSelectedFile().getAbsolutePath();

		// Append the selected filter's extension if the name lacks it
		if (_chooser.getFileFilter().getDescription().indexOf(".lsd") != -1 &&
		    !name.toLowerCase().endsWith(".lsd"))
		{
			name = name + ".lsd";
		}
		else if (_chooser.getFileFilter().getDescription().indexOf(".settings") != -1 &&
		         !name.toLowerCase().endsWith(".settings"))
		{
			name = name + ".settings";
		}

		File lsd = new File(name);
		return saveToFile(lsd);
	}

	/**
	 * Save to Local Settings Designator file.
	 *
	 * @param lsdFile file to save to
	 */
	private boolean saveToFile(File lsdFile)
	{
		try
		{
			// The current file is set only after writing, so a failed save leaves it as it was.
			// On failure the error is printed and shown, and false is returned.
			_model.saveFile(lsdFile);
			_model.setCurrentFile(lsdFile);
			_view.onModelUpdated();
			MainFrame.this.updateTitle();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
			JOptionPane.showMessageDialog(this, e1.getLocalizedMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Starts the LRC settings editor (prti1516eLRC.settings); the optional argument names the
	 * settings file to open instead of the default one.
	 */
	public static void main(final String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				new MainFrame(false, args.length > 0 ? args[0] : null).setVisible(true);
			}
		});
	}
}
