/*
 * Talks to a running CRC over Java RMI in the way a web view server would: it runs one fixed
 * sequence of requests and prints each reply. Each WebGuiService call sends a request code plus
 * Protocol Buffers bytes. It gets back a WebGuiRequest whose code tells which message its bytes
 * hold. The STATE reply's last timestamp is fed into the UPDATES request, so the order of the two
 * matters. Afterwards it lists federations and their federates from RemoteGuiService, showing
 * their data objects by reflection over their fields.
 */
package examples;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import se.zalvivex.prti1516e.remotemodel.FederationData;
import se.zalvivex.prti1516e.remotemodel.RemoteFederateData;
import se.zalvivex.prti1516e.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516e.webGui.protocol.CrcProtocol;
import se.zalvivex.prti1516e.webGui.protocol.WebGuiService;
import se.zalvivex.prti1516e.webGui.protocol.WebGuiService.WebGuiRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.Update;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse;
import se.zalvivex.webview.protocol.BaseProtocol;
import se.zalvivex.webview.protocol.generated.Error;
import se.zalvivex.webview.protocol.generated.Hello;
import se.zalvivex.webview.protocol.generated.HelloResponse;

/**
 * An example client doing the web view server's part: it looks up the CRC's WebGuiService and
 * RemoteGuiService in the CRC's RMI registry ("prti1516e.rmi.registry.port", 1099 by default),
 * sends Hello, STATE and UPDATES requests and an unknown request code, and prints the answers.
 * Usage: WebGuiClient [host] [registry port] [pass phrase]
 */
public class WebGuiClient {

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "localhost";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 1099;
        // The pass phrase goes into both the STATE and the UPDATES request.
        String passkey = args.length > 2 ? args[2] : "";
        Registry registry = LocateRegistry.getRegistry(host, port);

        WebGuiService web = (WebGuiService) registry.lookup("WebGuiService");
        // Hello carries no fields. The reply's bytes are parsed as HelloResponse without checking
        // its code.
        WebGuiRequest hello = web.executeRequest(new WebGuiRequest(BaseProtocol.HELLO, Hello.newBuilder().build()));
        System.out.println("Hello -> code " + hello.getRequestCode() + ": " + HelloResponse.parseFrom(hello.getRequest()));

        WebGuiRequest state = web.executeRequest(new WebGuiRequest(CrcProtocol.STATE_REQUEST,
                StateRequest.newBuilder().setPasskey(passkey).build()));
        // Any reply code other than STATE_RESPONSE ends the run, since the UPDATES request needs
        // the state's last timestamp.
        if (state.getRequestCode() != CrcProtocol.STATE_RESPONSE) {
            System.out.println("STATE -> code " + state.getRequestCode() + " (denied or failed)");
            return;
        }
        StateResponse stateResponse = StateResponse.parseFrom(state.getRequest());
        System.out.println("STATE -> code " + state.getRequestCode() + ": " + stateResponse);

        WebGuiRequest updates = web.executeRequest(new WebGuiRequest(CrcProtocol.UPDATES_REQUEST,
                UpdatesRequest.newBuilder().setPasskey(passkey).setLastTimestamp(stateResponse.getLastTimeStamp()).build()));
        // Parsed as UpdatesResponse without checking the reply code.
        UpdatesResponse updatesResponse = UpdatesResponse.parseFrom(updates.getRequest());
        System.out.println("UPDATES -> code " + updates.getRequestCode() + ": " + updatesResponse.getUpdateCount()
                + " update(s), refresh recommended " + updatesResponse.getRefreshRecommended());
        for (Update update : updatesResponse.getUpdateList()) {
            // Each update's payload is only measured, not parsed.
            System.out.println("  update code " + update.getUpdateCode() + ", " + update.getUpdate().size() + " bytes");
        }

        // 99 serves as a request code outside the handled ones, and the reply is parsed as an
        // Error message.
        WebGuiRequest unknown = web.executeRequest(new WebGuiRequest((short) 99, new byte[0]));
        System.out.println("code 99 -> code " + unknown.getRequestCode() + ": " + Error.parseFrom(unknown.getRequest()));

        RemoteGuiService remote = (RemoteGuiService) registry.lookup("RemoteGuiService");
        System.out.println("RemoteGuiService: CRC " + remote.getCrcNickname() + " " + remote.getVersionAndBuild());
        for (FederationData federation : remote.getFederations()) {
            System.out.println("Federation " + fields(federation));
            // Federates are looked up by the federation's name, read from its _name field.
            String name = (String) field(federation, "_name");
            for (RemoteFederateData federate : remote.getFederates(name)) {
                System.out.println("  Federate " + fields(federate));
            }
        }
    }

    /** The data classes carry no getters: their fields are read as they travel. */
    private static Object field(Object data, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones. setAccessible is what allows private fields to be read.
        Field field = data.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(data);
    }

    private static String fields(Object data) throws ReflectiveOperationException {
        StringBuilder text = new StringBuilder();
        for (Field field : data.getClass().getDeclaredFields()) {
            // Static fields are skipped. substring(1) drops the first character of each name, so
            // _name is printed as name=....
            if (!Modifier.isStatic(field.getModifiers())) {
                text.append(text.length() == 0 ? "" : ", ").append(field.getName().substring(1)).append('=').append(field(data, field.getName()));
            }
        }
        return text.toString();
    }
}
