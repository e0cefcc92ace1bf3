/*
 * Keeps an ordered list of FOM module files and merges the loaded modules into one evolved object
 * model held in _evolvedFOM. FomListModel stores each entry as its URL plus the model parsed from
 * it, with null standing for a file that failed to load, and fires list events so the JList
 * redraws. FomCellRenderer shows each entry as a file path, in red when its model is null. Every
 * add, remove or reset of the list is followed by mergeFoms, which rebuilds _evolvedFOM from
 * scratch; the user-driven add and remove are bracketed by the listener's beginUpdate and
 * endUpdate.
 */
package se.zalvivex.prti1516e.lrcgui;

import internal.prti1516e.se.pitch.modfom.JaxbHelper;
import internal.prti1516e.se.pitch.modfom.JaxbMerger;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import jakarta.xml.bind.JAXBException;

import se.zalvivex.prti1516e.util.StringUtilities;

/**
 * List of evolved FOM modules, with the ability to add new.
 */
public class EvolvedFomModulesPicker extends JPanel
{
	/**
	 * Pairs a module's URL with its parsed model; model is null when parsing threw a
	 * JAXBException.
	 */
	private static class FomEntry
	{
		private final URL	          url;
		private final ObjectModelType model;

		private FomEntry(URL u, ObjectModelType m)
		{
			url = u;
			model = m;
		}
	}

	/**
	 * Entries stay in insertion order, and adding the same URL twice gives two separate entries.
	 */
	private static class FomListModel extends AbstractListModel
	{
		private final List<FomEntry> _foms = new ArrayList<FomEntry>();

		public int getSize()
		{
			return _foms.size();
		}

		/**
		 * The entry is appended even when loading fails, so a broken file still shows in the list
		 * and can be removed by the user.
		 */
		public void addFom(URL url)
		{
			ObjectModelType model = null;
			try
			{
				model = JaxbHelper.loadObjectModel(StringUtilities.fileUrlToString(url));
			}
			catch (JAXBException e)
			{
				// We will use model = null to signal a failure. The client
				// needs to deal with null entries in the model list.
			}
			_foms.add(new FomEntry(url, model));
			// Signals one new row at the last index, e.g. after the third add the size is 3 and
			// the interval is 2..2.
			fireIntervalAdded(this, _foms.size() - 1, _foms.size() - 1);
		}

		/**
		 * Add files.
		 */
		public void addFoms(Collection<URL> foms)
		{
			if (foms != null)
				for (URL f : foms)
					addFom(f);
		}

		/**
		 * Each string becomes a URL before loading; a malformed string throws at that point, and
		 * entries added before it stay in the list.
		 */
		public void addFomUrls(Iterable<String> fomUrlList) throws MalformedURLException
		{
			if (fomUrlList != null)
				for (String u : fomUrlList)
					addFom(new URL(u));
		}

		public void removeFom(int idx)
		{
			// idx must be a current row index, otherwise the list throws IndexOutOfBoundsException
			// and no event is fired.
			_foms.remove(idx);
			fireIntervalRemoved(this, idx, idx);
		}

		public Object getElementAt(int idx)
		{
			return _foms.get(idx);
		}

		/**
		 * Returns one model per entry in list order, including nulls, so indexes line up with the
		 * rows.
		 */
		public List<ObjectModelType> getModels()
		{
			List<ObjectModelType> foms = new ArrayList<ObjectModelType>();
			for (FomEntry fe : _foms)
				foms.add(fe.model);
			return foms;
		}

		/**
		 * Get the URLs of the FOMs.
		 */
		public List<String> getUrls()
		{
			List<String> urls = new ArrayList<String>();
			for (FomEntry fe : _foms)
			{
				urls.add(fe.url.toString());
			}
			return urls;
		}

		public void clear()
		{
			// Fires nothing on an empty list; otherwise one removal event covers every row, e.g. 4
			// entries gives 0..3.
			if (_foms.size() > 0)
			{
				this.fireIntervalRemoved(this, 0, _foms.size() - 1);
				_foms.clear();
			}
		}
	}

	/**
	 * A list cell renderer that shows unloadable files in red.
	 */
	private class FomCellRenderer implements ListCellRenderer
	{
		private final ListCellRenderer defaultRenderer;

		FomCellRenderer(ListCellRenderer defaultRenderer)
		{
			this.defaultRenderer = defaultRenderer;
		}

		/**
		 * Entries are shown through the wrapped default renderer as path strings, with the
		 * foreground colour chosen per entry; any other value, such as the placeholder strings set
		 * in initComponents, goes to the default renderer unchanged.
		 */
		public Component getListCellRendererComponent(
		        JList list,
		        Object value,
		        int index,
		        boolean isSelected,
		        boolean cellHasFocus)
		{
			Component cellComponent;

			if (value instanceof FomEntry)
			{
				FomEntry fe = (FomEntry)value;
				cellComponent = defaultRenderer.getListCellRendererComponent(
				        list,
				        StringUtilities.fileUrlToString(fe.url),
				        index,
				        isSelected,
				        cellHasFocus);

				if (fe.model != null)
				{
					cellComponent.setForeground(Color.black);
				}
				else
				{
					cellComponent.setForeground(Color.red);
				}
			}
			else
				cellComponent = defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			return cellComponent;
		}
	}

	private final PickerListener _listener;
	/**
	 * Result of the latest merge; null when no module loaded or when merging or verification
	 * threw.
	 */
	private ObjectModelType      _evolvedFOM;
	private FomListModel         _joinFomModel;
	private JList                _fomModulesList;
	private JButton              _removeButton;

	public EvolvedFomModulesPicker(PickerListener listener)
	{
		_listener = listener;
		// Must run first, since it creates the list and the remove button used below.
		initComponents();

		_removeButton.setEnabled(false);
		// Keeps the remove button enabled only while a row is selected.
		_fomModulesList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (_fomModulesList.getSelectedIndex() != -1)
				{
					_removeButton.setEnabled(true);
				}
				else
				{
					_removeButton.setEnabled(false);
				}
			}
		});

		// Replaces the placeholder model from initComponents; the renderer wraps whatever renderer
		// the list already had.
		_joinFomModel = new FomListModel();
		_fomModulesList.setModel(_joinFomModel);
		_fomModulesList.setCellRenderer(new FomCellRenderer(_fomModulesList.getCellRenderer()));
	}

	public List<String> getFomUrls()
	{
		return _joinFomModel.getUrls();
	}

	/**
	 * Set list of foms and merge them. Merge failures are ignored.
	 */
	public void setFomUrls(Iterable<String> fomUrlList) throws MalformedURLException
	{
		// The list is emptied before the new URLs are added, so a malformed URL leaves only the
		// entries before it.
		_joinFomModel.clear();
		_joinFomModel.addFomUrls(fomUrlList);
		// We try to merge, but will ignore failures so we can edit the settings.
		mergeFoms();
	}

	/**
	 * Try to merge the foms in the list and update the model.
	 */
	private void mergeFoms()
	{
		boolean mergeFailure = false;
		// The set drops a model equal to one already added. Merge order follows list order.
		Set<ObjectModelType> urlsToMerge = new LinkedHashSet<ObjectModelType>();
		// Starts from an empty model each time, so removed modules leave nothing behind.
		_evolvedFOM = JaxbHelper.createEmptyObjectModel();
		JaxbMerger.Flags flags = JaxbMerger.MERGE_ALL;

		for (ObjectModelType o : _joinFomModel.getModels())
		{
			// Entries that failed to load are skipped rather than ending the merge.
			if (o != null)
				urlsToMerge.add(o);
		}

		try
		{
			// Modules are merged one by one in list order with every merge flag set, then the
			// combined result is checked with verifyFDD.
			for (ObjectModelType om : urlsToMerge)
				JaxbMerger.mergeModels(_evolvedFOM, om, flags);
			JaxbHelper.verifyFDD(_evolvedFOM, false);
		}
		catch (Exception ex)
		{
			mergeFailure = true;
		}

		// For example, three entries that all failed to load leave the set empty, and two loaded
		// modules whose merge throws set the failure flag; either way the result is null.
		if (urlsToMerge.size() == 0 || mergeFailure)
			_evolvedFOM = null;
	}

	/**
	 * Create and lay out the components.
	 */
	private void initComponents()
	{
		JScrollPane jScrollPane3 = new JScrollPane();
		_fomModulesList = new JList();
		JButton _addButton = new JButton();
		_removeButton = new JButton();

		// ======== jScrollPane3 ========
		{
			jScrollPane3.setName("jScrollPane3");

			// ---- _fomModulesList ----
			_fomModulesList.setModel(new AbstractListModel()
			{
				// Placeholder rows only; the constructor swaps in the real model.
				String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

				public int getSize()
				{
					return strings.length;
				}

				public Object getElementAt(int i)
				{
					return strings[i];
				}
			});
			// One selected row at most, which matches the single-index removal.
			_fomModulesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_fomModulesList.setName("_fomModulesList");
			jScrollPane3.setViewportView(_fomModulesList);
		}

		// ---- _addButton ----
		_addButton.setAction(new AbstractAction("Add...")
		{
			public void actionPerformed(ActionEvent e)
			{
				addFomFiles();
			}
		});
		_addButton.setName("_addButton");

		// ---- _removeButton ----
		_removeButton.setAction(new AbstractAction("Remove")
		{
			public void actionPerformed(ActionEvent e)
			{
				removeSelectedFom();
			}
		});
		_removeButton.setName("_removeButton");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
		        layout.createParallelGroup()
		                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
		                        .addContainerGap()
		                        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
		                                .addComponent(_addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                                .addComponent(_removeButton))
		                        .addContainerGap()));
		layout.setVerticalGroup(
		        layout.createParallelGroup()
		                .addGroup(layout.createSequentialGroup()
		                        .addGroup(layout.createParallelGroup()
		                                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
		                                .addGroup(layout.createSequentialGroup()
		                                        .addComponent(_addButton)
		                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                                        .addComponent(_removeButton)))
		                        .addContainerGap()));
	}

	public void removeSelectedFom()
	{
		int selected = _fomModulesList.getSelectedIndex();
		// Does nothing when no row is selected.
		if (selected != -1)
		{
			_listener.beginUpdate();

			_joinFomModel.removeFom(selected);
			mergeFoms();

			_listener.endUpdate();
		}
	}

	public void addFomFiles()
	{
		// Null means the dialog was cancelled or a file could not be turned into a URL, and then
		// nothing changes.
		java.util.List<URL> selectedFoms = FomFileChooser.chooseFomFiles(this.getParent());
		if (selectedFoms != null)
		{
			_listener.beginUpdate();

			if (_joinFomModel == null)
			{
				_joinFomModel = new FomListModel();
				_fomModulesList.setModel(_joinFomModel);
			}
			_joinFomModel.addFoms(selectedFoms);
			mergeFoms();

			// Also shown when earlier entries were fine but every loaded module together failed to
			// merge; the dialog appears before endUpdate.
			if (_evolvedFOM == null)
				JOptionPane.showMessageDialog(this, "Failed to load or merge modules");

			_listener.endUpdate();
		}
	}
}
