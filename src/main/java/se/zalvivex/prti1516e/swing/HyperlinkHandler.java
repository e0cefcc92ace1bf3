package se.zalvivex.prti1516e.swing;

import java.net.URL;

/**
 * Told when a link in an HTML label is clicked.
 */
public interface HyperlinkHandler {

    /**
     * @param url the link's href as written
     * @param scriptURL the href as a URL, or null when it is not one
     */
    void linkActivated(String url, URL scriptURL);
}
