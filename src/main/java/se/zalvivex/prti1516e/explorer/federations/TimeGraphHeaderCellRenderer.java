/*
 * Draws the fixed 150-pixel row header beside each time track. It shows the federate's name, type
 * and handle in bold, then small-print regulating and constrained status and the formatted
 * time-cycle count. Status words are black when the state is on and gray when it is off. Like the
 * graph renderer, one shared instance stores the row's FederateTimeData when asked for a cell and
 * then paints from it.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class TimeGraphHeaderCellRenderer extends JComponent implements ListCellRenderer
{
    public TimeGraphHeaderCellRenderer()
    {
        setMinimumSize(new Dimension(150, 60));
        setMaximumSize(new Dimension(150, 60));
        setPreferredSize(new Dimension(150, 60));

        _bigFont = new Font("SansSerif", Font.BOLD, 12);
        _smallFont = new Font("SansSerif", Font.PLAIN, 9);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        _federateData = (FederateTimeData)value;

        return this;
    }

    public void paintComponent(Graphics g)
    {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(Color.black);

        drawFederateInfo(g);
    }

    private void drawFederateInfo(Graphics g)
    {
        Font origFont = g.getFont();

        g.setFont(_bigFont);

        int federateHandle = _federateData.getFederateHandle();
        // Rows with handle 0 get no name line, only the status text.
        if (federateHandle != 0)
        {
            String federateString = _federateData.getFederateName() + " (" + _federateData.getFederateType() + ")" + " <"
                    + _federateData.getFederateHandle() + ">";
            g.drawString(federateString, 7, 25);
        }

        // The colour is saved here so the status colours set below can be undone at the end.
        Color origColor = g.getColor();

        g.setFont(_smallFont);

        String regulatingString;
        if (_federateData.isRegulating())
        {
            g.setColor(Color.black);
            regulatingString = "Regulating";
        }
        else
        {
            g.setColor(Color.gray);
            regulatingString = "Not Regulating";
        }
        g.drawString(regulatingString, 7, 35);

        String constrainedString;
        if (_federateData.isConstrained())
        {
            g.setColor(Color.black);
            constrainedString = "Constrained";
        }
        else
        {
            g.setColor(Color.gray);
            constrainedString = "Not Constrained";
        }
        g.drawString(constrainedString, 7, 45);

        // The separator and the cycle text use whatever colour the constrained status left, black
        // or gray.
        g.drawLine(80, 28, 80, 45);

        // The count is grouped with the locale's separator; for example, 1234567 becomes
        // "1,234,567" in an English locale.
        String cycleString = String.format("%,d", _federateData.getTimeCycles());
        g.drawString("Time Cycles", 90, 35);
        g.drawString(cycleString, 90, 45);

        g.setColor(origColor);

        g.setFont(origFont);
    }

    private FederateTimeData _federateData;

    private Font _bigFont, _smallFont;
}
