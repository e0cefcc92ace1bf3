/*
 * Read-only table model that shows the shared log events newest first, with a level, time and
 * description column. Index reversal maps table rows to list positions. Change notifications copy
 * new events on the caller's thread and then update the shadow copy and fire table events on the
 * event thread.
 */
package se.zalvivex.pcc;

import com.google.common.collect.Lists;

import java.util.List;

import javax.swing.SwingUtilities;

import se.zalvivex.prti1516e.collections.LiveList;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.explorer.AbstractLiveListTableModel;

class ErrorsTableModel extends AbstractLiveListTableModel<LogEvent> {

    private static final String[] columnNames = {"  ",
            "Time",
            "Description"};

    ErrorsTableModel(LiveList<LogEvent> liveList) {
        super(liveList);
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogEvent logEvent = getRow(toModelRow(rowIndex));
        switch (columnIndex){
            // Column 0 holds the level as an Integer; any column past 2 gives null.
            case 0: return new Integer(logEvent.getLevel());
            case 1: return logEvent.getDate();
            case 2: return logEvent.getDescription();
        }
        return null;
    }

    /**
     * Reverses the order: with 5 rows, table row 0 is list row 4, so the newest event shows on
     * top.
     */
    private int toModelRow(int row){
        return getRowCount() -1 - row;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public void notifyRowsWereInserted(final int start, final int end) {
        // The rows are read from the live list now, on the notifying thread, so the later
        // event-thread task inserts exactly these values.
        final List<LogEvent> changedRows = Lists.newArrayListWithExpectedSize(end - start + 1);
        for (int i = start; i <= end; i++) {
            changedRows.add(_liveList.get(i));
        }
        SwingUtilities.invokeLater(
                new Runnable() {
                    @Override
                    public void run() {
                        _shadowCopy.addAll(start, changedRows);
                        // Because of the reversal, list positions start..end become table rows
                        // toModelRow(end)..toModelRow(start).
                        fireTableRowsInserted(toModelRow(end), toModelRow(start));
                    }
                });
    }

    @Override
    public void notifyRowsWereRemoved(final int start, final int end) {
        SwingUtilities.invokeLater(
                new Runnable() {
                    @Override
                    public void run() {
                        // Both reversed bounds are taken before the loop below changes the shadow
                        // list.
                        int firstRow = toModelRow(end);
                        int lastRow = toModelRow(start);
                        for (int i = start; i <= end; i++) {
                            // Each remove at index start shifts the next row into that slot, so
                            // end-start+1 removals clear the whole range.
                            _shadowCopy.remove(start);
                        }
                        fireTableRowsDeleted(firstRow, lastRow);
                    }
                });
    }
}
