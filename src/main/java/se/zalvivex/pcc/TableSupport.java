/*
 * Turns a string map into name/value rows sorted by key ignoring case, and wraps such row arrays
 * in an editable Swing table model. The output of sortedRows can be passed straight to
 * createTableModel together with two column names.
 */
package se.zalvivex.pcc;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * Supporting methods for creating tables and models
 *
 */
public class TableSupport {

  /**
   * Each row is {key, value}, and an empty map gives a zero-length array. Arrays.sort on objects
   * is stable, so keys equal ignoring case, such as "Path" and "PATH", keep their map iteration
   * order.
   */
  static String[][] sortedRows(Map<String, String> envTable) {
    String[][] rows = new String[envTable.size()][];
    int i = 0;
    for (String attr : envTable.keySet()) {
      String val = envTable.get(attr);
      rows[i++] = new String[]{attr, val};
    }

    Arrays.sort(rows, new Comparator<String[]>() {
      public int compareRows ( String[] ea1, String[] ea2 ) {
        return ea1[0].compareToIgnoreCase ( ea2[0] );
      }

      @Override
      public int compare(String[] o, String[] o1) {
        return compareRows(o, o1);
      }
    });
    return rows;
  }

  /**
   * The model reads and writes the given arrays themselves rather than copies, so edits land in
   * rowData. Every cell reports itself editable.
   */
  static AbstractTableModel createTableModel(final String[][] rowData, final String[] columnNames) {
    return new AbstractTableModel() {
      public String getColumnName(int column) {
        return columnNames[column].toString();
      }

      public int getRowCount() {
        return rowData.length;
      }

      public int getColumnCount() {
        return columnNames.length;
      }

      public Object getValueAt(int row, int col) {
        return rowData[row][col];
      }

      public boolean isCellEditable(int row, int column) {
        return true;
      }

      public void setValueAt(Object value, int row, int col) {
        ((Object[][]) rowData)[row][col] = value;
        fireTableCellUpdated(row, col);
      }
    };
  }

}
