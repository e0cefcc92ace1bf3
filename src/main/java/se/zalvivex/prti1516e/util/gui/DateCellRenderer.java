package se.zalvivex.prti1516e.util.gui;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;

/**
 * Renders a Date with the current format of a shared, replaceable formatter; the tooltip shows it
 * in full.
 */
public class DateCellRenderer extends ToolTipCellRenderer {

    private final AtomicReference<SimpleDateFormat> _formatter;

    public DateCellRenderer(AtomicReference<SimpleDateFormat> formatter, int indent) {
        super(indent);
        _formatter = formatter;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        Object shown = value;
        if (value instanceof Date) {
            SimpleDateFormat format = _formatter.get();
            synchronized (format) {
                shown = format.format((Date) value);
            }
        }
        super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
        if (value instanceof Date) {
            setToolTipText(value.toString());
        }
        return this;
    }
}
