package se.zalvivex.prti1516e.swingutil;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel framed by an etched border carrying a title.
 */
public class BorderPanel extends JPanel {

    public BorderPanel(String title) {
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
    }
}
