/*
 * Runs an endpoint on a booster leaf node that speaks CrcProtocol, receiving requests and sending
 * protobuf replies. start must run first: it registers the protobuf factory for each listed
 * message code, initialises the leaf node with name, host, port range and booster address, and
 * then registers an endpoint whose sink forwards incoming messages to onMessage. onMessage drops
 * messages of another protocol or type and queues the rest on a single dispatch thread, which
 * hands each one to every registered receiver in order. send addresses messages from the endpoint
 * id obtained in start.
 */
package se.zalvivex.prti1516e.webgui.connection;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.zalvivex.booster.EndpointMessage;
import se.zalvivex.booster.EndpointSink;
import se.zalvivex.booster.LeafNode;
import se.zalvivex.booster.LeafNodeFactory;
import se.zalvivex.booster.ProtobufMessage;
import se.zalvivex.booster.types.EndpointInfo;
import se.zalvivex.prti1516e.webGui.protocol.CrcProtocol;

class CrcProxy {
    
    /**
     * Each code in this list is registered with the protobuf message factory in start, before the
     * leaf node is initialised.
     */
    private final static short[] messageCodes = {
            1, 2, 3, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23
    };

    private final String booster;
    private String name;
    private final LeafNode leafNode;
    /**
     * Created in start and still null until then, which is why stop checks it.
     */
    private ExecutorService executor;
    /**
     * Assigned by registerEndpoint in start; send uses it as the sender id, so sending before
     * start uses the default of 0.
     */
    private int endpointId;
    /**
     * A copy-on-write list lets addReceiver run while the dispatch thread is iterating over the
     * receivers.
     */
    private final List<MessageReceiver> receivers = new CopyOnWriteArrayList<>();
    /**
     * A single thread keeps messages in arrival order and runs receivers away from the leaf node's
     * callback thread.
     */
    private final ExecutorService dispatchExecutor = Executors.newSingleThreadExecutor();
    private final Properties endpointProperties = new Properties();
    private final String host;
    private final String portRange;

    
    /**
     * host and portRange are the local adapter and TCP port range the leaf node uses; the endpoint
     * properties are advertised with the endpoint.
     */
    CrcProxy(String booster, String name, String host, String portRange, Properties endpointProperties) {
        this.booster = booster;
        this.name = name;
        this.host = host;
        this.portRange = portRange;
        // Entries are copied at construction, so later changes to the caller's Properties do not
        // reach the advertised endpoint.
        this.endpointProperties.putAll(endpointProperties);
        this.leafNode = LeafNodeFactory.createLeafNode();
    }
    
    public void start() throws IOException {
        registerMessageFactories(messageCodes);
        String importUrl = portRange;
        String adverstisedHost = host;
        Properties properties = new Properties();
        properties.setProperty("Name", name);
        properties.setProperty("IP.host", adverstisedHost);
        properties.setProperty("IP.port", importUrl);
        properties.setProperty("booster.address", booster);
        leafNode.init(properties);
        executor = Executors.newSingleThreadExecutor();
        // Only received messages matter here; notifications about new, lost or updated endpoints
        // are ignored.
        final EndpointSink endpointSink = new EndpointSink() {
            @Override
            public void notifyNewEndpoint(EndpointInfo newEndpoint) {

            }

            @Override
            public void notifyLostEndpoint(EndpointInfo lostEndpoint) {

            }

            @Override
            public void notifyUpdatedEndpoint(EndpointInfo newEndpoint) {

            }

            @Override
            public void receiveMessage(EndpointMessage message) {
                onMessage(message);
            }
        };

        // The returned id identifies this endpoint as the sender of every message passed to send.
        endpointId = leafNode.registerEndpoint(
                1,
                CrcProtocol.PROTOCOL,
                name,
                "Web View CRC Proxy",
                endpointProperties,
                endpointSink);
    }

    private void registerMessageFactories(short[] messageCodes) {
        for (Short messageCode : messageCodes) {
            leafNode.registerEndpointMessageFactory(messageCode, ProtobufMessage.FACTORY);
        }
    }

    public void stop() {
        leafNode.shutdown();
        // The null check lets stop run even when start was never called or failed before creating
        // the executor.
        if (executor != null) {
            executor.shutdown();
        }
        dispatchExecutor.shutdown();
    }

    /**
     * The recipients are endpoint ids; the message goes from this endpoint tagged with the CRC
     * protocol and the given code.
     */
    void send(Message message, short code, int... recipients) throws IOException {
        EndpointMessage guiMessage = new ProtobufMessage(
                this.endpointId,
                recipients,
                (short) CrcProtocol.PROTOCOL,
                code,
                message);
        leafNode.sendEndpointMessage(guiMessage);
    }

    private void onMessage(EndpointMessage endpointMessage) {
        short messageProtocol = endpointMessage.getMessageProtocol();
        // Messages of another protocol, or ones not decoded as protobuf, are only reported on
        // standard error and then dropped.
        if (messageProtocol != CrcProtocol.PROTOCOL) {
            System.err.println("Received Invalid protocol: " + messageProtocol);
            return;
        }
        if (!(endpointMessage instanceof ProtobufMessage)) {
            System.err.println("Received Invalid message: " + endpointMessage.getClass().toString());
            return;
        }
        int source = endpointMessage.getSender();
        ProtobufMessage protobufEndpointMessage = (ProtobufMessage) endpointMessage;
        CodedInputStream input = protobufEndpointMessage.getCodedInputStream();
        final short messageCode = endpointMessage.getMessageCode();
        dispatch(source, messageCode, input);
    }

    /**
     * Returns at once; the receivers run one after another on the dispatch thread, all given the
     * same source, code and input stream.
     */
    private void dispatch(final int source, final short code, final CodedInputStream input) {
        dispatchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (MessageReceiver receiver : receivers) {
                    receiver.dispatch(source, code, input);
                }
            }
        });
    }

    public void addReceiver(MessageReceiver messageReceiver) {
        receivers.add(messageReceiver);
    }
}
