package se.zalvivex.prti1516e.swingutil;

import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Creates tables whose rows sort when a column header is clicked.
 */
public final class TableSorter {

    private TableSorter() {
    }

    public static JTable createSortedTable(TableModel model) {
        return createSortedTable(model, false);
    }

    /**
     * @param fillViewport true to let the table fill the height of its scroll pane
     */
    public static JTable createSortedTable(TableModel model, boolean fillViewport) {
        JTable table = new JTable(model);
        table.setRowSorter(new TableRowSorter<TableModel>(model));
        table.setFillsViewportHeight(fillViewport);
        return table;
    }

    public static JTable createSortedTable(Object[][] rows, Object[] columnNames) {
        return createSortedTable(new ReadOnlyTableModel(rows, columnNames));
    }

    /** A plain table, not sortable. */
    public static JTable createTable(TableModel model) {
        return new JTable(model);
    }
}
