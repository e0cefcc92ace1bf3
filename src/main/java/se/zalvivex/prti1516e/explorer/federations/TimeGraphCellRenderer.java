/*
 * Draws one federate's logical-time track as a list cell. The track is a horizontal axis starting
 * at LINE_START, with one tick per whole time unit counting up from the federate's time base,
 * TICK_SPACING pixels apart, and labels on multiples of five. On top of it are drawn a translucent
 * hatched band from the lookahead time onward, a black marker at the granted time, a yellow
 * triangle at the requested time and a light blue bar as long as the lookahead. A single instance
 * serves every row: getListCellRendererComponent stores that row's FederateTimeData and returns
 * itself, and painting then reads that data. A time t maps to x = LINE_START + (t - timeBase) *
 * TICK_SPACING; for example, base 10 and t 12.5 give 15 + 2.5*15 = 52.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class TimeGraphCellRenderer extends JComponent implements ListCellRenderer
{
    /**
     * The height is fixed at 60 pixels, while the width may grow to fill the list.
     */
    public TimeGraphCellRenderer()
    {
        setMinimumSize(new Dimension(400, 60));
        setMaximumSize(new Dimension(10000, 60));
        setPreferredSize(new Dimension(400, 60));
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        // The value must be a FederateTimeData, or the cast throws.
        _federateData = (FederateTimeData)value;

        return this;
    }

    public void paintComponent(Graphics g)
    {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(Color.black);
        g.fillRect(LINE_START, 20, getWidth() - LINE_START, LINE_WIDTH);

        int x = LINE_START;
        // Ticks stop 5 pixels short of the right edge.
        while (x < getWidth() - 5)
        {
            g.fillRect(x, 16, LINE_WIDTH, 10);
            x += TICK_SPACING;
        }

        // The label counter starts at the time base and goes up by one per tick. For example, base
        // 8 puts the label "10" at x = 15 + 2*15 = 45, shifted 6 pixels left.
        long n = _federateData.getTimeBase();
        x = LINE_START;
        while (x < getWidth())
        {
            if ((n % 5) == 0)
            {
                g.drawString(Long.toString(n), x - 6, 36);
            }
            n += 1;
            x += TICK_SPACING;
        }

        double lookAheadTime = _federateData.getLookAheadTime();
        drawTimeRange(g, lookAheadTime);

        double grantedTime = _federateData.getGrantedTime();
        drawTimeMarker(g, grantedTime);

        double requestedTime = _federateData.getRequestedTime();
        drawTimeTriangle(g, requestedTime, new Color(255, 200, 0));

        drawLookahead(g);
    }

    /**
     * Uses the current colour, which is black from paintComponent. The clip starts at the
     * lookahead x, and the stripes start 20 pixels to the left of it, so the slanted stripes
     * already fill the band at its left edge. Composite and clip are restored so later drawing is
     * opaque and unclipped.
     */
    private void drawTimeRange(Graphics g, double lookAheadTime)
    {
        // Long.MAX_VALUE as a double marks an unset time
        if (lookAheadTime == 9.223372036854776E18)
        {
            return;
        }

        int x = (int)(LINE_START + (lookAheadTime - _federateData.getTimeBase()) * TICK_SPACING);

        Graphics2D g2d = (Graphics2D)g;
        Composite oldComposite = g2d.getComposite();
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.35f));

        Shape oldClip = g.getClip();
        g.clipRect(x, 12, getWidth(), 18);

        x -= 20;
        while (x < getWidth())
        {
            int[] xs = new int[] {x, x + 20, x + 20 + LINE_WIDTH, x + LINE_WIDTH};
            int[] ys = new int[] {30, 10, 10, 30};
            g.fillPolygon(xs, ys, xs.length);
            // A new 20-pixel-wide slanted stripe every 4 pixels gives the hatched look.
            x += 4;
        }

        g.setClip(oldClip);

        g2d.setComposite(oldComposite);
    }

    private void drawTimeMarker(Graphics g, double grantedTime)
    {
        // Long.MAX_VALUE as a double marks an unset time
        if (grantedTime == 9.223372036854776E18)
        {
            return;
        }

        int x = (int)(LINE_START + (grantedTime - _federateData.getTimeBase()) * TICK_SPACING);

        g.setColor(Color.black);
        int markerHeight = 18;

        // A 4-pixel-wide bar from y 12 to 30, crossing the axis at y 20.
        g.fillRect(x, 12, LINE_WIDTH * 2, markerHeight);
    }

    private void drawTimeTriangle(Graphics g, double requestedTime, Color c)
    {
        // Long.MAX_VALUE as a double marks an unset time
        if (requestedTime == 9.223372036854776E18)
        {
            return;
        }

        Color oldColor = g.getColor();
        g.setColor(c);

        double offset = requestedTime - _federateData.getTimeBase();

        // Requests more than five time units before the time base are not drawn at all.
        if (offset < -5.0)
        {
            return;
        }

        int requestX = (int)(LINE_START + offset * TICK_SPACING);

        // The apex touches the axis at y 22, and the base at y 36 is 14 pixels wide.
        int size = 7;
        int[] xs = new int[] {requestX, requestX + size, requestX - size};
        int[] ys = new int[] {22, 36, 36};
        g.fillPolygon(xs, ys, xs.length);

        g.setColor(Color.black);
        g.drawPolygon(xs, ys, xs.length);

        g.setColor(oldColor);
    }

    /**
     * Draws a bar that starts at the requested time and is lookahead * TICK_SPACING pixels wide;
     * for example, lookahead 2 gives 30 pixels. This bar has no unset-time check.
     */
    private void drawLookahead(Graphics g)
    {
        Color oldColor = g.getColor();

        int x = (int)(LINE_START + (_federateData.getRequestedTime() - _federateData.getTimeBase()) * TICK_SPACING);
        int y = 16;
        int width = (int)(_federateData.getLookahead() * TICK_SPACING);
        int height = 4;
        g.setColor(new Color(204, 204, 255));
        g.fillRect(x, y, width, height);

        g.setColor(Color.black);
        g.drawRect(x, y, width, height);

        g.setColor(oldColor);
    }

    private FederateTimeData _federateData;

    private final int LINE_START = 15;

    private final int LINE_WIDTH = 2;

    private final int TICK_SPACING = 15;

    private final int MARKER_WIDTH = 14;
}
