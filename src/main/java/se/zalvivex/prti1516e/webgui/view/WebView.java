package se.zalvivex.prti1516e.webgui.view;

import java.util.Properties;

import se.zalvivex.prti1516e.webGui.protocol.CrcRequestHandler;
import se.zalvivex.prti1516e.webgui.connection.WebGuiConnection;

/**
 * The web GUI endpoint of a CRC in booster mode: a leaf node on the booster whose requests go to
 * the request handler. The endpoint advertises whether requests need the web view pass phrase.
 */
public class WebView {

    private final WebGuiConnection connection;

    /**
     * @param boosterAddress the booster the CRC is connected to
     * @param name           the endpoint name
     * @param adapter        the local adapter the leaf node binds to
     * @param portRange      the TCP port range of the leaf node
     */
    public WebView(String boosterAddress, String name, boolean requirePassPhrase, CrcRequestHandler requestHandler,
                   String adapter, String portRange) {
        Properties endpointProperties = new Properties();
        endpointProperties.setProperty("PASS_KEY_PROTECTED", Boolean.toString(requirePassPhrase));
        connection = new WebGuiConnection(boosterAddress, name, adapter, portRange, endpointProperties, requestHandler);
    }

    public void close() {
        connection.close();
    }
}
