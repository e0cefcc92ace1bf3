package se.zalvivex.prti1516e.swing;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Labels written in HTML whose links call back into the program.
 */
public final class HtmlLabels {

    private HtmlLabels() {
    }

    /**
     * A label-looking, non-editable HTML pane; clicking a link calls the handler.
     */
    public static JEditorPane createLinkLabel(String html, final HyperlinkHandler handler) {
        JEditorPane pane = new JEditorPane("text/html", "<html>" + html + "</html>");
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.setBorder(null);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        pane.setFont(UIManager.getFont("Label.font"));
        pane.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    URL url = e.getURL();
                    if (url == null) {
                        try {
                            url = new URL(e.getDescription());
                        } catch (MalformedURLException notUrl) {
                            url = null;
                        }
                    }
                    handler.linkActivated(e.getDescription(), url);
                }
            }
        });
        return pane;
    }

    /**
     * Moves the focus to the component a link points at; a combo box also opens its list.
     */
    public static void activate(JComponent component) {
        component.requestFocusInWindow();
        if (component instanceof JComboBox) {
            ((JComboBox<?>) component).showPopup();
        }
    }
}
