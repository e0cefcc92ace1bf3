package se.zalvivex.prti1516e.util.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an event level (1 info, 2 warning, 3 error) as a coloured dot with the level's name as
 * tooltip.
 */
public class LevelCellRenderer extends DefaultTableCellRenderer {

    private static final String[] NAMES = {"", "Info", "Warning", "Error"};
    private static final Color[] COLORS = {Color.LIGHT_GRAY, new Color(0, 150, 0), new Color(230, 160, 0), Color.RED};

    public LevelCellRenderer() {
        setHorizontalAlignment(JLabel.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        int level = value instanceof Number ? ((Number) value).intValue() : 0;
        if (level < 0 || level >= NAMES.length) {
            level = 0;
        }
        setIcon(new Dot(COLORS[level]));
        setToolTipText(NAMES[level].isEmpty() ? null : NAMES[level]);
        return this;
    }

    private static class Dot implements Icon {
        private final Color _color;

        Dot(Color color) {
            _color = color;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(_color);
            g.fillOval(x, y, 10, 10);
        }

        public int getIconWidth() {
            return 10;
        }

        public int getIconHeight() {
            return 10;
        }
    }
}
