package se.zalvivex.prti1516e.util.system;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a URL in the user's web browser. Where that cannot be done, the URL is printed instead.
 */
public class BrowserLauncher {

    private BrowserLauncher() {
    }

    public static void openUrl(String url) {
        try {
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                throw new IOException("no web browser can be opened on this system");
            }
            Desktop.getDesktop().browse(new URI(url));
        } catch (IOException | URISyntaxException | UnsupportedOperationException e) {
            System.out.println("Cannot open " + url + ": " + e.getMessage());
        }
    }
}
