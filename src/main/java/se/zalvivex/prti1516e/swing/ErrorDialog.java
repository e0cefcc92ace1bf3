package se.zalvivex.prti1516e.swing;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Shows an error message written in HTML; without a display it is printed to standard error.
 */
public final class ErrorDialog {

    private ErrorDialog() {
    }

    /**
     * Waits until the dialog is closed.
     *
     * @param headless true to print the message instead of showing a dialog
     */
    public static void show(String title, String html, boolean headless) {
        if (headless || GraphicsEnvironment.isHeadless()) {
            System.err.println(title + ": " + html.replaceAll("(?i)<br\\s*/?>|<p>", "\n").replaceAll("<[^>]*>", "").trim());
            return;
        }
        JEditorPane pane = new JEditorPane("text/html", html);
        pane.setEditable(false);
        pane.setOpaque(false);
        JScrollPane scroller = new JScrollPane(pane);
        scroller.setBorder(null);
        scroller.setPreferredSize(new Dimension(480, 200));
        JOptionPane.showMessageDialog(null, scroller, title, JOptionPane.ERROR_MESSAGE);
    }
}
