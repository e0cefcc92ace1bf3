package se.zalvivex.prti1516e.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Dialogs that also work without a display: there the question is asked on the console.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    /**
     * Shows an HTML message with one button per option and waits for the choice. Without a display
     * the message is printed as text and the answer is read from standard input, one line, which
     * must name an option (case is ignored). Closing the dialog, or the end of input, chooses the
     * last option.
     *
     * @return the chosen option
     */
    public static String showOptionDialog(String title, String htmlMessage, String... options) {
        String fallback = options[options.length - 1];
        if (GraphicsEnvironment.isHeadless()) {
            return askOnConsole(title, htmlMessage, options, fallback);
        }
        int choice = JOptionPane.showOptionDialog(null, new JLabel(htmlMessage), title,
                JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        return choice >= 0 ? options[choice] : fallback;
    }

    private static String askOnConsole(String title, String htmlMessage, String[] options, String fallback) {
        System.out.println(title);
        System.out.println(toText(htmlMessage));
        String prompt = "Type " + String.join(" or ", options) + ": ";
        while (true) {
            System.out.print(prompt);
            String line = readLine();
            if (line == null) {
                System.out.println();
                return fallback;
            }
            for (String option : options) {
                if (option.equalsIgnoreCase(line.trim())) {
                    return option;
                }
            }
        }
    }

    /**
     * Reads one line byte by byte, so that no input after it is taken from standard input before
     * the command line reads it.
     *
     * @return the line, or null at the end of input
     */
    private static String readLine() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            int b;
            while ((b = System.in.read()) != -1) {
                if (b == '\n') {
                    return bytes.toString(Charset.defaultCharset().name());
                }
                if (b != '\r') {
                    bytes.write(b);
                }
            }
            return bytes.size() > 0 ? bytes.toString(Charset.defaultCharset().name()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Line breaks for br, p and h tags; other tags dropped; the common entities replaced. */
    private static String toText(String html) {
        String text = html.replaceAll("(?i)<br\\s*/?>|</p>|</h\\d>|<p>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        return text.replaceAll("\n{3,}", "\n\n").trim();
    }

    /**
     * Shows an HTML message in its own window and returns at once; without a display the message
     * is printed as text. The listener is told when the window closes.
     *
     * @param modal true to keep the window above the others
     */
    public static void showMessageWindow(final String title, final String htmlMessage, final boolean modal,
                                         final WindowAdapter listener) {
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println(title);
            System.out.println(toText(htmlMessage));
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JFrame frame = new JFrame(title);
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setAlwaysOnTop(modal);
                JEditorPane pane = new JEditorPane("text/html", htmlMessage);
                pane.setEditable(false);
                pane.setCaretPosition(0);
                JScrollPane scroller = new JScrollPane(pane);
                scroller.setPreferredSize(new Dimension(500, 300));
                frame.getContentPane().add(scroller, BorderLayout.CENTER);
                if (listener != null) {
                    frame.addWindowListener(listener);
                }
                frame.pack();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
