package se.zalvivex.prti1516e.swingutil;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the end of a text too wide for its cell, clipping on the left ("...tail"); the tooltip
 * holds the whole text.
 */
public class LeftClippingCellRenderer extends DefaultTableCellRenderer {

    private static final String ELLIPSIS = "...";

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = value == null ? "" : value.toString();
        FontMetrics metrics = getFontMetrics(getFont());
        Insets insets = getInsets();
        int available = table.getColumnModel().getColumn(column).getWidth() - insets.left - insets.right;
        if (metrics.stringWidth(text) > available) {
            int start = 0;
            while (start < text.length()
                   && metrics.stringWidth(ELLIPSIS + text.substring(start)) > available) {
                start++;
            }
            setText(ELLIPSIS + text.substring(start));
        }
        setToolTipText(text.isEmpty() ? null : text);
        return this;
    }
}
