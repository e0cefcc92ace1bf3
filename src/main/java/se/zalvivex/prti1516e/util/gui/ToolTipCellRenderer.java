package se.zalvivex.prti1516e.util.gui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell's text and shows the same text as its tooltip, so clipped values can be read.
 */
public class ToolTipCellRenderer extends DefaultTableCellRenderer {

    private final int _indent;

    public ToolTipCellRenderer() {
        this(0);
    }

    /**
     * @param indent empty space in pixels left of the text
     */
    public ToolTipCellRenderer(int indent) {
        _indent = indent;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = value == null ? null : value.toString();
        setToolTipText(text == null || text.isEmpty() ? null : text);
        if (_indent > 0) {
            setBorder(BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(0, _indent, 0, 0)));
        }
        return this;
    }
}
