/*
 * Shows settings as a read-only three-column table of name, value and source, built once from an
 * immutable map. Settings whose source is "lrc.properties" are dropped, and the remaining names
 * are sorted case-insensitively, which fixes the row order.
 */
package se.zalvivex.pcc;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import se.zalvivex.prti1516e.util.settings.SettingsLoader;

class SettingsTableModel extends AbstractTableModel {

    private ImmutableMap<String, SettingsLoader.Value> _settings;
    private List<String> _sortedNames;


    public SettingsTableModel(ImmutableMap<String, SettingsLoader.Value> allSettings) {
	_settings = allSettings;
	// The name list is a mutable copy so entries can be filtered and sorted without touching the
	// map.
	_sortedNames = Lists.newArrayList(_settings.keySet());
	Iterator<String> i = _sortedNames.iterator();
	while (i.hasNext()) {
	    String item = i.next();
	    if (_settings.get(item).getSource().equals("lrc.properties")) {
		i.remove();
	    }
	}
	// Case-insensitive order puts e.g. "alpha", "Beta", "gamma" in that order.
	Collections.<String>sort(_sortedNames, String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public String getColumnName(int column) {
	switch (column) {
	    case 0:
		return "Setting";
	    case 1:
		return "Value";
	    case 2:
		return "Source";
	}
	// Any column outside 0 to 2 gets an empty header.
	return "";
    }

    @Override
    public int getRowCount() {
	return _sortedNames.size();
    }

    @Override
    public int getColumnCount() {
	return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	// The row's name comes from the sorted list and the value and source from the map entry under
	// that name.
	if (columnIndex == 0) {
	    return _sortedNames.get(rowIndex);
	} else if (columnIndex == 1) {
	    String name = _sortedNames.get(rowIndex);
	    return _settings.get(name).getValue();
	} else if (columnIndex == 2) {
	    String name = _sortedNames.get(rowIndex);
	    return _settings.get(name).getSource();
	}
	return null;
    }
}
