package se.zalvivex.prti1516e.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a description on one line; the tooltip shows the whole text, broken into lines.
 */
public class DescriptionToolTipCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        String text = value == null ? "" : value.toString();
        super.getTableCellRendererComponent(table, text.replace('\n', ' '), isSelected, hasFocus, row, column);
        setToolTipText(text.isEmpty() ? null : "<html>" + escape(text).replace("\n", "<br>") + "</html>");
        return this;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
