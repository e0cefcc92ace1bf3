package se.zalvivex.prti1516e.webgui;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import se.zalvivex.prti1516e.webGui.protocol.CrcRequestHandler;
import se.zalvivex.prti1516e.webGui.protocol.WebGuiService;
import se.zalvivex.webview.protocol.BaseProtocol;
import se.zalvivex.webview.protocol.Request;
import se.zalvivex.webview.protocol.UnknownRequestException;
import se.zalvivex.webview.protocol.generated.Error;

/**
 * The web GUI service exported over RMI: each call carries one encoded request, which the request
 * dispatcher decodes and hands to the handler; the handler's answer goes back encoded. A request
 * code the dispatcher does not know is answered with an Error naming that code.
 */
public class WebGuiServiceImpl extends UnicastRemoteObject implements WebGuiService {

    private static final long serialVersionUID = 1L;

    private final transient CrcRequestHandler handler;

    public WebGuiServiceImpl(int port, CrcRequestHandler handler) throws RemoteException {
        super(port);
        this.handler = handler;
    }

    @Override
    public WebGuiRequest executeRequest(WebGuiRequest request) throws RemoteException {
        try {
            Request response = CrcRequestHandler.RequestDispatcher.dispatch(request.getRequestCode(), request.getRequest(), handler);
            return new WebGuiRequest(response.getRequestCode(), response.getRequest());
        } catch (UnknownRequestException e) {
            Error error = Error.newBuilder().setUnsupportedMessageCode(request.getRequestCode()).build();
            return new WebGuiRequest(BaseProtocol.ERROR, error);
        }
    }
}
