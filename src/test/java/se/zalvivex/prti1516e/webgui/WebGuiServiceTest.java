/*
 * Tests WebGuiServiceImpl end to end against an in-memory CRC model built from an Observable
 * subclass and reflective proxies for federations and federates. Each test wraps FederateKnowledge
 * around the model, sends a WebGuiRequest holding a request code and protobuf payload to
 * executeRequest, and parses the reply payload by its reply code. Every method the service invokes
 * on a proxy is appended to calls, so tests can check what reached a federation or federate.
 * Services are kept in a list so they can be unexported after each test. UpdateQueue trimming and
 * protobuf required-field parsing are tested on their own.
 */
package se.zalvivex.prti1516e.webgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.HashMultiset;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.Proxy;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.collections.LiveList;
import se.zalvivex.prti1516e.collections.ObservableList;
import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.model2.ModelCRC2;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.ModelObjectInstance2;
import se.zalvivex.prti1516e.model2.ModelSyncPoint2;
import se.zalvivex.prti1516e.model2.UpdateNotification2;
import se.zalvivex.prti1516e.webGui.protocol.CrcProtocol;
import se.zalvivex.prti1516e.webGui.protocol.WebGuiService.WebGuiRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateJoined;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.Update;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.WebGuiProtocol;
import se.zalvivex.webview.protocol.BaseProtocol;
import se.zalvivex.webview.protocol.generated.Error;
import se.zalvivex.webview.protocol.generated.Hello;
import se.zalvivex.webview.protocol.generated.HelloResponse;

class WebGuiServiceTest {

    /** The CRC's model as the web GUI sees it; fire() publishes a model change. */
    static class Model extends Observable implements ModelCRC2 {
        /**
         * Starts empty and is replaced wholesale by tests before firing, so getFederations returns
         * whatever array the test set last.
         */
        ModelFederation2[] federations = new ModelFederation2[0];
        final ObservableList<LogEvent> log = new ObservableList<LogEvent>();

        public ModelFederation2[] getFederations() {
            return federations;
        }

        public LiveList<LogEvent> getEventLog() {
            return log;
        }

        public CrcStaticInfo getCrcStaticInfo() {
            return new CrcStaticInfo("1.0", Edition.Normal, "CRC", "localhost", "127.0.0.1", false, null, new String[0],
                    new Properties(), new Properties(), 42L, false, null, null, null, false);
        }

        /**
         * Returns the live model rather than a copy, so a snapshot taken by the service sees later
         * changes to federations and log.
         */
        public ModelCRC2 createSnapshot() {
            return this;
        }

        void fire(int type, Object data) {
            // Observable.notifyObservers does nothing unless the changed flag is set, so without
            // this line no observer would hear the notification.
            setChanged();
            notifyObservers(UpdateNotification2.create(type, data));
        }
    }

    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so calls, model and
     * services start fresh in every test.
     */
    private final List<String> calls = new ArrayList<String>();
    private final Model model = new Model();
    private final List<WebGuiServiceImpl> services = new ArrayList<WebGuiServiceImpl>();

    /**
     * Builds a Proxy for the interface whose methods return the value stored under the method's
     * name in values.
     */
    private <T> T fake(Class<T> type, Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Records every call, including equals and hashCode, in the order made.
            calls.add(method.getName());
            if (method.getName().equals("equals")) {
                // Identity equality and identity hash keep proxies usable as map or set keys
                // without looking anything up in values.
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            Object value = values.get(method.getName());
            // A proxy handler returning null for a primitive return type makes the proxy call
            // throw NullPointerException, so unlisted boolean, int and long methods answer false
            // or zero; unlisted object-returning methods answer null.
            if (value == null && method.getReturnType() == boolean.class) {
                return false;
            }
            if (value == null && method.getReturnType() == int.class) {
                return 0;
            }
            if (value == null && method.getReturnType() == long.class) {
                return 0L;
            }
            return value;
        }));
    }

    /**
     * Federation F holds federate 3, fed1, joined, with a heartbeat of now; the empty arrays keep
     * the service from meeting null where it reads arrays.
     */
    private ModelFederation2 federationWithOneFederate() {
        Map<String, Object> federate = new HashMap<String, Object>();
        federate.put("getId", 3);
        federate.put("getName", "fed1");
        federate.put("getFederationName", "F");
        federate.put("isJoined", true);
        federate.put("getLastHeartBeat", System.currentTimeMillis());
        Map<String, Object> federation = new HashMap<String, Object>();
        federation.put("getName", "F");
        federation.put("getFederates", new ModelFederate2[] {fake(ModelFederate2.class, federate)});
        federation.put("getObsoleteFederates", new ModelFederate2[0]);
        federation.put("getSyncPoints", new ModelSyncPoint2[0]);
        federation.put("getModuleInfo", new ModuleInfo[0]);
        // Two equal entries give class A an instance count of 2, which the first test reads back
        // from the FederationCreated update.
        federation.put("getInstanceCountPerClass", HashMultiset.create(Arrays.asList("A", "A")));
        federation.put("getObjectInstances", new ModelObjectInstance2[0]);
        return fake(ModelFederation2.class, federation);
    }

    private WebGuiServiceImpl service(boolean requirePassPhrase) throws Exception {
        // The same model backs every service a test makes; the boolean decides whether requests
        // must carry the pass phrase given here.
        WebGuiServiceImpl service = new WebGuiServiceImpl(0, new FederateKnowledge(model, requirePassPhrase, "secret"));
        services.add(service);
        return service;
    }

    /**
     * Sets both the federation name and the federate id; the last test shows that parsing fails
     * once the federation key is left out.
     */
    private static FederateKey key(String federation, int id) {
        return FederateKey.newBuilder().setFederationKey(FederationKey.newBuilder().setFederationName(federation)).setFederateId(id).build();
    }

    @AfterEach
    void unexport() throws Exception {
        for (WebGuiServiceImpl service : services) {
            // Passing true unexports even while calls are in progress, so each test's exported
            // services are released before the next test begins.
            UnicastRemoteObject.unexportObject(service, true);
        }
    }

    @Test
    void webGuiServiceAnswersHelloStateAndUpdatesFromTheModel() throws Exception {
        // Added before the service is built, so the state reply has to report this one entry.
        model.log.add(new LogEvent(1, "F", "src", "started", "host", "fed1"));
        WebGuiServiceImpl service = service(false);

        WebGuiRequest hello = service.executeRequest(new WebGuiRequest(BaseProtocol.HELLO, Hello.newBuilder().build()));
        assertEquals(BaseProtocol.HELLO_RESPONSE, hello.getRequestCode());
        // Only checks that the payload parses as a HelloResponse; its fields are not examined.
        HelloResponse.parseFrom(hello.getRequest());

        WebGuiRequest state = service.executeRequest(new WebGuiRequest(CrcProtocol.STATE_REQUEST, StateRequest.newBuilder().build()));
        assertEquals(CrcProtocol.STATE_RESPONSE, state.getRequestCode());
        StateResponse stateResponse = StateResponse.parseFrom(state.getRequest());
        assertEquals("CRC", stateResponse.getNickName());
        assertEquals(1, stateResponse.getLogEntryCount());
        assertEquals("started", stateResponse.getLogEntry(0).getText());

        ModelFederation2 federation = federationWithOneFederate();
        // Fires two notifications, one carrying the federation and one its federate, after the
        // state reply, so both have to come back from the poll below.
        model.federations = new ModelFederation2[] {federation};
        model.fire(1, federation);
        model.fire(4, federation.getFederates()[0]);

        // Polling from the state reply's timestamp asks only for changes made after that reply.
        WebGuiRequest updates = service.executeRequest(new WebGuiRequest(CrcProtocol.UPDATES_REQUEST,
                UpdatesRequest.newBuilder().setLastTimestamp(stateResponse.getLastTimeStamp()).build()));
        assertEquals(CrcProtocol.UPDATES_RESPONSE, updates.getRequestCode());
        UpdatesResponse response = UpdatesResponse.parseFrom(updates.getRequest());
        // The client's timestamp comes from a fresh state reply, so none of its updates were
        // trimmed and no full refresh is needed.
        assertFalse(response.getRefreshRecommended());
        // Keys by update code, so if two updates shared a code only the last one would be kept.
        Map<Integer, ByteString> byCode = new HashMap<Integer, ByteString>();
        for (Update update : response.getUpdateList()) {
            byCode.put(update.getUpdateCode(), update.getUpdate());
        }
        // The cast matters because a short constant would box to Short and miss the Integer keys,
        // making get return null.
        FederationCreated created = FederationCreated.parseFrom(byCode.get((int) CrcProtocol.Updates.FEDERATION_CREATED));
        assertEquals("F", created.getFederation().getFederationName());
        assertEquals(2, created.getFederation().getInstanceCount(0).getCount());
        assertEquals("fed1", FederateJoined.parseFrom(byCode.get((int) CrcProtocol.Updates.FEDERATE_JOINED)).getFederate().getName());
        // The poll asks the federate for the declarations and known instances the web GUI shows.
        assertTrue(calls.contains("requestDeclarations"));
        assertTrue(calls.contains("requestAggregatedKnownInstances"));
    }

    @Test
    void destroyAndResignSucceedOnlyForKnownKeys() throws Exception {
        // The federation is set without firing any notification; the service reads federations
        // from the model when a key is resolved.
        model.federations = new ModelFederation2[] {federationWithOneFederate()};
        WebGuiServiceImpl service = service(false);

        WebGuiRequest resign = service.executeRequest(new WebGuiRequest(CrcProtocol.RESIGN_FEDERATE_REQUEST,
                ResignFederateRequest.newBuilder().setFederateKey(key("F", 3)).build()));
        assertEquals(CrcProtocol.RESIGN_FEDERATE_RESPONSE, resign.getRequestCode());
        assertTrue(ResignFederateResponse.parseFrom(resign.getRequest()).getSuccess());
        assertTrue(calls.contains("resignFederationExecution"));

        // Federate id 4 is not in F, so the request fails.
        WebGuiRequest unknownFederate = service.executeRequest(new WebGuiRequest(CrcProtocol.RESIGN_FEDERATE_REQUEST,
                ResignFederateRequest.newBuilder().setFederateKey(key("F", 4)).build()));
        assertFalse(ResignFederateResponse.parseFrom(unknownFederate.getRequest()).getSuccess());

        WebGuiRequest destroy = service.executeRequest(new WebGuiRequest(CrcProtocol.DESTROY_FEDERATION_EXECUTION_REQUEST,
                DestroyFederationExecutionRequest.newBuilder().setFederationKey(FederationKey.newBuilder().setFederationName("G")).build()));
        assertEquals(CrcProtocol.DESTROY_FEDERATION_EXECUTION_RESPONSE, destroy.getRequestCode());
        assertFalse(DestroyFederationExecutionResponse.parseFrom(destroy.getRequest()).getSuccess());
        // The unknown federation G fails, and no destroy call reaches any proxy.
        assertFalse(calls.contains("destroyFederationExecution"));

        destroy = service.executeRequest(new WebGuiRequest(CrcProtocol.DESTROY_FEDERATION_EXECUTION_REQUEST,
                DestroyFederationExecutionRequest.newBuilder().setFederationKey(FederationKey.newBuilder().setFederationName("F")).build()));
        assertTrue(DestroyFederationExecutionResponse.parseFrom(destroy.getRequest()).getSuccess());
        assertTrue(calls.contains("destroyFederationExecution"));
    }

    @Test
    void unknownRequestCodeIsAnsweredWithAnErrorNamingIt() throws Exception {
        // Code 99 is not handled, and the empty payload is never parsed.
        WebGuiRequest answer = service(false).executeRequest(new WebGuiRequest((short) 99, new byte[0]));
        assertEquals(BaseProtocol.ERROR, answer.getRequestCode());
        assertEquals(99, Error.parseFrom(answer.getRequest()).getUnsupportedMessageCode());
    }

    @Test
    void requestWithoutThePassPhraseIsDenied() throws Exception {
        // The same service answers both requests, so a denied request does not block a later one
        // that carries the right pass phrase.
        WebGuiServiceImpl service = service(true);
        WebGuiRequest denied = service.executeRequest(new WebGuiRequest(CrcProtocol.STATE_REQUEST, StateRequest.newBuilder().setPasskey("wrong").build()));
        assertEquals(BaseProtocol.ACCESS_DENIED, denied.getRequestCode());
        WebGuiRequest granted = service.executeRequest(new WebGuiRequest(CrcProtocol.STATE_REQUEST, StateRequest.newBuilder().setPasskey("secret").build()));
        assertEquals(CrcProtocol.STATE_RESPONSE, granted.getRequestCode());
    }

    @Test
    void refreshIsRecommendedOnlyToClientsOlderThanTheTrimmedUpdates() {
        // A new queue with no updates answers true for timestamp 0.
        UpdateQueue queue = new UpdateQueue();
        assertTrue(queue.hasUpdatesAfter(0));
        for (int i = 1; i <= 100; i++) {
            // Adds timestamps 1 to 100, all with the same code and an empty payload.
            queue.add((short) 13, ByteString.EMPTY, i);
        }
        // The hundredth entry trims the oldest (timestamp 1, long past).
        assertFalse(queue.hasUpdatesAfter(0));
        assertTrue(queue.hasUpdatesAfter(1));
        // Timestamps 2 to 100 remain, and a client that has seen 1 gets all 99 of them.
        assertEquals(99, queue.getUpdatesBetween(1, queue.getLatestTimestamp()).size());
    }

    @Test
    void messageMissingARequiredFieldIsRejectedWhenParsed() {
        assertEquals("se.zalvivex.prti1516e.webGui.protocol.generated", WebGuiProtocol.getDescriptor().getOptions().getJavaPackage());
        // buildPartial skips the required-field check, so these bytes hold only the federate id
        // and no federation key.
        byte[] idOnly = FederateKey.newBuilder().setFederateId(7).buildPartial().toByteArray();
        // Proto2 parsing rejects a message missing a required field with
        // InvalidProtocolBufferException.
        assertThrows(InvalidProtocolBufferException.class, () -> FederateKey.parseFrom(idOnly));
    }
}
