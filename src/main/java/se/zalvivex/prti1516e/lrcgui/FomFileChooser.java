/*
 * Shows a multi-select open dialog limited to .txt and .xml files and returns the chosen files as
 * URLs. It returns null when the dialog is cancelled or a file cannot be turned into a URL. One
 * chooser is shared across calls, so the folder the user last browsed stays selected.
 */
package se.zalvivex.prti1516e.lrcgui;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Single JFileChooser instance for FOM files.
 */
class FomFileChooser
{
	private static class ChooserHolder
	{
		// Holder class for lazy initialization.
		private final static JFileChooser chooser = new JFileChooser(".");
	}
	
	private static final FileFilter fomFileFilter = new FileNameExtensionFilter("FOM files", "txt", "xml");
	private static final FileFilter fedFileFilter = new FileNameExtensionFilter("FED files", "fed");

	public static List<URL> chooseFomFiles(Component parentComponent)
	{
		List<URL> selectedFiles = null;
		JFileChooser chooser = ChooserHolder.chooser;
		// Clears the filters before each showing so the FOM filter is added only once.
		chooser.resetChoosableFileFilters();
		chooser.addChoosableFileFilter(fomFileFilter);
		chooser.setMultiSelectionEnabled(true);

		if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(parentComponent))
		{
			selectedFiles = new ArrayList<URL>();

			try
			{
				for (File file : chooser.getSelectedFiles())
					selectedFiles.add(file.toURI().toURL());
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
				selectedFiles = null;
			}
		}

		return selectedFiles;
	}
}
