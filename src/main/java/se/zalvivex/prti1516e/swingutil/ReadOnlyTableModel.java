package se.zalvivex.prti1516e.swingutil;

import javax.swing.table.DefaultTableModel;

/**
 * A table model of fixed rows that no cell can be edited in.
 */
public class ReadOnlyTableModel extends DefaultTableModel {

    public ReadOnlyTableModel(Object[][] rows, Object[] columnNames) {
        super(rows, columnNames);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
