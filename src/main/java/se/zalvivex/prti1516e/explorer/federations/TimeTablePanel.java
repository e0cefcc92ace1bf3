/*
 * Shows a live time-management table for one federation, with one row per federate. Each row holds
 * the regulating and constrained flags, granted time, lookahead, GALT, grant count and a state
 * derived from the request and grant counts. Rows come from per-federate snapshots kept in a map
 * sorted by federate id. Model notifications add, drop or rebuild the rows, while a Swing timer
 * regularly invalidates every snapshot and makes the table read it again. Column widths are read
 * from and written back to a ViewConfig held by the caller, and the timer stops when the panel
 * leaves its container.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.ColumnMarginListener;
import se.zalvivex.prti1516e.swingutil.TableSorter;

public class TimeTablePanel extends JPanel implements UpdateHandler {

    private final ViewConfig _viewConfig;
    private final TimeTableModel _timeTableModel = new TimeTableModel();
    /**
     * The TreeMap keeps rows in ascending federate id order, which refreshModel relies on to
     * assign row positions.
     */
    private final SortedMap<Integer, FederateSnapshot> _federateDataMap = new TreeMap<Integer, FederateSnapshot>();
    private final ModelFederation _federation;
    private Timer _updateTimer;
    /**
     * Shared by every snapshot created in this panel.
     */
    private final TimeConverter _timeNormalizer = new HlaTimeConverter();

    /**
     * @param federation Federation that is described in this panel
     * @param updateInterval Interval in ms between updates of the entire panel
     * @param viewConfig Current view configuration for this panel (may be modified as if by reference)
     */
    public TimeTablePanel(ModelFederation federation, int updateInterval, ViewConfig viewConfig) {
        _federation = federation;
        _viewConfig = viewConfig;

        for (ModelFederate federate : _federation.getFederates()) {
            _federateDataMap.put(federate.getId(), new FederateSnapshot(federate, _timeNormalizer));
        }
        // getRowCount reads the row array directly, so the array must be set before any table can
        // query the model.
        refreshModel();

        this.setLayout(new BorderLayout());

        JTable timeTable = TableSorter.createSortedTable(_timeTableModel);

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

        TableColumnModel tableHeader = timeTable.getTableHeader().getColumnModel();
        // Header and cell renderers use the same alignment per column: flags (1, 2) and state (7)
        // are centered, the numeric columns (3 to 6) are right aligned, and column 0 keeps the
        // default.
        tableHeader.getColumn(1).setHeaderRenderer(centerRenderer);
        tableHeader.getColumn(2).setHeaderRenderer(centerRenderer);
        tableHeader.getColumn(3).setHeaderRenderer(rightRenderer);
        tableHeader.getColumn(4).setHeaderRenderer(rightRenderer);
        tableHeader.getColumn(5).setHeaderRenderer(rightRenderer);
        tableHeader.getColumn(6).setHeaderRenderer(rightRenderer);
        tableHeader.getColumn(7).setHeaderRenderer(centerRenderer);

        TableColumnModel columnModel = timeTable.getColumnModel();
        columnModel.getColumn(1).setCellRenderer(centerRenderer);
        columnModel.getColumn(2).setCellRenderer(centerRenderer);
        columnModel.getColumn(3).setCellRenderer(rightRenderer);
        columnModel.getColumn(4).setCellRenderer(rightRenderer);
        columnModel.getColumn(5).setCellRenderer(rightRenderer);
        columnModel.getColumn(6).setCellRenderer(rightRenderer);
        columnModel.getColumn(7).setCellRenderer(centerRenderer);

        restoreColumnWidths(columnModel);
        // The listener is added after the saved widths are applied, so applying them is not itself
        // recorded.
        trackColumnWidths(columnModel);

        this.setPreferredSize(new Dimension(200, 75));
        add(new JScrollPane(timeTable), BorderLayout.CENTER);
        startUpdateTimer(updateInterval);
    }

    public void startUpdateTimer(int updateInterval) {
        // The Swing timer runs refreshRows on the event thread every updateInterval milliseconds;
        // an interval of 1000 refreshes once per second.
        _updateTimer = new Timer(updateInterval, event -> refreshRows());
        _updateTimer.start();
    }

    public void trackColumnWidths(final TableColumnModel columnModel) {
        columnModel.addColumnModelListener(new ColumnMarginListener() {
            @Override
            public void columnMarginChanged(ChangeEvent e) {
                // Widths are stored by model index, the same order restoreColumnWidths reads
                // them back. columnWidths needs a slot for every column.
                Enumeration<TableColumn> columns = columnModel.getColumns();
                int idx = 0;
                while (columns.hasMoreElements()) {
                    final TableColumn column = columns.nextElement();
                    // Every resize rewrites the slot of every column, not only the slot of the
                    // column being dragged.
                    _viewConfig.columnWidths[column.getModelIndex()] = column.getWidth();
                    idx++;
                }
            }
        });
    }

    /**
     * Saved widths are indexed by model index but are applied here by position. At construction
     * both orders agree, because no column has been moved yet.
     */
    public void restoreColumnWidths(TableColumnModel columnModel) {
        for (int idx = 0 ; idx < _viewConfig.columnWidths.length ; idx++) {
            int width = _viewConfig.columnWidths[idx];
            TableColumn column = columnModel.getColumn(idx);
            // A width of 0 means none is saved. With the default config, column 1 gets 40 pixels
            // and column 0 keeps its default width.
            if (width != 0) {
                column.setPreferredWidth(width);
            }
        }
    }

    /**
     * The only way to get a ViewConfig, since its constructor is private. Callers keep it and pass
     * it to each new panel.
     */
    public static ViewConfig createViewConfig() {
        return new ViewConfig();
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        // Stops the periodic refresh once the panel is removed from its displayed hierarchy.
        _updateTimer.stop();
    }

    private void refreshRows() {
        for (FederateSnapshot federateTimeRow : _federateDataMap.values()) {
            // Each snapshot is invalidated, then one table change event makes the table read every
            // cell again.
            federateTimeRow.invalidate();
        }
        _timeTableModel.fireTableDataChanged();
    }

    @Override
    public void handleUpdate(UpdateNotification notification) {
        switch (notification.getType()) {

            case ModelCRC.FEDERATE_CHANGED:
                // A change for a federate that is not yet shown adds it first.
                updateFederate((ModelFederate)notification.getData());
                break;

            case ModelCRC.FEDERATE_REMOVED:
                ModelFederate federate = (ModelFederate)notification.getData();
                // An id that is not in the map is ignored by removeFederate.
                removeFederate(federate);
                break;

            case ModelCRC.FEDERATION_REMOVED:
                ModelFederation federationRemoved = (ModelFederation)notification.getData();
                if (federationRemoved == _federation) {
                    this.getParent().remove(this);
                }
                break;

            case ModelCRC.FEDERATION_CHANGED:
                ModelFederation changedFederation = (ModelFederation)notification.getData();
                if (changedFederation == _federation) {
                    ModelFederate[] federates = _federation.getFederates();
                    // Rebuilt from scratch, so federates no longer in the federation disappear and
                    // new ones take their place in id order.
                    _federateDataMap.clear();
                    for (ModelFederate importFederate : federates) {
                        _federateDataMap.put(importFederate.getId(), new FederateSnapshot(importFederate, _timeNormalizer));
                    }
                    refreshModel();
                    this.validate();
                }
                break;

            case ModelCRC.FEDERATE_ADDED:
                ModelFederate newFederate = (ModelFederate)notification.getData();
                addFederate(newFederate);
                break;
        }
    }

    private void addFederate(ModelFederate newFederate) {
        _federateDataMap.put(newFederate.getId(), new FederateSnapshot(newFederate, _timeNormalizer));
        refreshModel();
        this.validate();
    }

    private void removeFederate(ModelFederate federate) {
        FederateSnapshot removedRow = _federateDataMap.remove(federate.getId());
        // Only an actual removal rebuilds the rows and lays the panel out again.
        if (removedRow != null) {
            refreshModel();
            this.validate();
        }
    }

    private void refreshModel() {
        FederateSnapshot[] rows = new FederateSnapshot[_federateDataMap.size()];

        int i = 0;
        // Values come out in ascending id order. For example, ids 7, 3 and 12 give rows 3, 7 and
        // 12 with levels 0, 1 and 2.
        for (FederateSnapshot timeRow : _federateDataMap.values()) {
            rows[i] = timeRow;
            timeRow.setLevel(i);
            i++;
        }
        // Replaces the array and fires a full data change, so both the row count and the contents
        // are read anew.
        _timeTableModel.setRows(rows);
    }

    private void updateFederate(ModelFederate federate) {
        if (!_federateDataMap.containsKey(federate.getId())) {
            addFederate(federate);
        }

        // The entry is present by now, because an unknown federate was just added.
        FederateSnapshot federateTimeRow = _federateDataMap.get(federate.getId());
        federateTimeRow.invalidate();
    }

    /**
     * Table model for the time table panel.
     *
     */
    private static class TimeTableModel extends AbstractTableModel {

        /**
         * One entry per row in ascending federate id order, set only through setRows.
         */
        private FederateSnapshot[] _TimeTableData;

        @Override
        public String getColumnName(int col) {
            switch (col) {
                case 0:
                    return "Federate";
                case 1:
                    return "Reg";
                case 2:
                    return "Cons";
                case 3:
                    return "Granted to";
                case 4:
                    return "Lookahead";
                case 5:
                    return "GALT";
                case 6:
                    return "Grant count";
                case 7:
                    return "State";
                default:
                    return null;
            }
        }

        @Override
        public int getColumnCount() {
            // Matches the eight column names above and the eight ViewConfig slots.
            return 8;
        }

        @Override
        public int getRowCount() {
            return _TimeTableData.length;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // Don't need to do anything
        }

        @Override
        public Object getValueAt(int row, int col) {
            if (row > _TimeTableData.length) {
                return null;
            }
            FederateSnapshot timeRow = _TimeTableData[row];
            switch (col) {
                case 0:
                    // A federate named fed with id 3 shows as "fed<3>".
                    return timeRow.getName() + "<" + timeRow.getId() + ">";
                case 1:
                    return timeRow.isTimeRegulating() ? "R" : "-";
                case 2:
                    return timeRow.isTimeConstrained() ? "C" : "-";
                case 3:
                    return timeRow.getTimeText();
                case 4:
                    return timeRow.getLookaheadText();
                case 5:
                    return timeRow.getLbtsText();
                case 7:
                    // When the request and grant counts differ, as with 5 requests and 4 grants,
                    // the row shows Advancing; equal counts show Granted.
                    return (timeRow.getRequestCycles() != timeRow.getGrantCycles()) ? "Advancing" : "Granted";
                case 6:
                    return timeRow.getGrantCycles();
            }
            return null;
        }

        public void setRows(FederateSnapshot[] rows) {
            _TimeTableData = rows;
            this.fireTableDataChanged();
        }
    }

    public static class ViewConfig {
        /**
         * One width per column in model order, where 0 leaves the column's default width. The
         * tracking listener writes into this array, so its contents change while the reference
         * stays fixed.
         */
        private final int[] columnWidths;

        private ViewConfig() {
            // Java fills a new int array with zeros, so only columns 1, 2, 4, 6 and 7 start with
            // fixed widths.
            this.columnWidths = new int[8];
            columnWidths[0] = 0; // don't care
            columnWidths[1] = 40;
            columnWidths[2] = 40;
            columnWidths[3] = 0; // don't care
            columnWidths[4] = 80;
            columnWidths[5] = 0; // don't care
            columnWidths[7] = 80;
            columnWidths[6] = 80;
        }
    }

}
