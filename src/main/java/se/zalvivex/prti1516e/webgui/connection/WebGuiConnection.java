/*
 * Connects a CrcRequestHandler to a CrcProxy endpoint. Each incoming message is decoded and
 * handled through the request dispatcher, and the resulting request is sent back only to its
 * sender; an unknown code is answered with an error that names that code.
 */
package se.zalvivex.prti1516e.webgui.connection;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.Properties;

import se.zalvivex.webview.protocol.BaseProtocol;
import se.zalvivex.webview.protocol.Request;
import se.zalvivex.prti1516e.webGui.protocol.CrcRequestHandler;
import se.zalvivex.webview.protocol.UnknownRequestException;

public class WebGuiConnection {

    private CrcProxy proxy;

    /**
     * Uses host "All", port range "0" and no extra endpoint properties.
     */
    public WebGuiConnection(String booster, String guiName, final CrcRequestHandler requestHandler) {
        this(booster, guiName, "All", "0", new Properties(), requestHandler);
    }

    /**
     * host and portRange select the local adapter and TCP port range of the leaf node; the endpoint
     * properties are advertised with the endpoint.
     */
    public WebGuiConnection(String booster, String guiName, String host, String portRange, Properties endpointProperties,
                            final CrcRequestHandler requestHandler) {
        proxy = new CrcProxy(booster, guiName, host, portRange, endpointProperties);
        proxy.addReceiver(new MessageReceiver() {
            @Override
            public void dispatch(int sender, short code, CodedInputStream input) {
                try {
                    // Send failures from either the reply or the error message are caught by the
                    // outer handler and dropped.
                    try {
                        Request request = CrcRequestHandler.RequestDispatcher.dispatch(code, input, requestHandler);
                        proxy.send(request.getRequest(), request.getRequestCode(), sender);
                    } catch (UnknownRequestException e) {
                        se.zalvivex.webview.protocol.generated.Error error =
                                se.zalvivex.webview.protocol.generated.Error.newBuilder()
                                        .setUnsupportedMessageCode(code).build();
                        proxy.send(error, BaseProtocol.ERROR, sender);
                    }
                } catch (IOException e) {
                    // Send failure, ignored.
                }
            }
        });
        // A failed start is only printed, so the constructor still returns a connection even
        // though no endpoint was registered.
        try {
            proxy.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The proxy is always assigned in the constructor, so stop runs whenever close is called.
     */
    public void close() {
        if (proxy != null) {
            proxy.stop();
        }
    }
}
