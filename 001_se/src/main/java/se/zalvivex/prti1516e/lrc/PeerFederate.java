/*
 * Stands for one peer local RTI component reached over an LrcConnection, and forwards send,
 * publish, subscribe, stream and receive calls to that connection. Most send, publish and
 * subscribe wrappers catch RTIinternalError and print its stack trace, so the caller returns
 * normally even when the delegate failed. openStream is the exception and lets RTIinternalError
 * reach the caller. As a ConnectionListener it passes incoming data straight back to the same
 * delegate. Its description and toString are built from the delegate's connection info plus the
 * name and handle inherited from AttributeInfo.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.DataInputStream;
import java.util.List;
import java.util.Set;

import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.connection.ConnectionInfo2;
import se.zalvivex.prti1516e.connection.ConnectionListener;
import se.zalvivex.prti1516e.util.logging.ByteSource;

public class PeerFederate extends AttributeInfo implements ConnectionListener {

    /**
     * Every network operation of this peer goes through this one connection, which release closes.
     */
    private final LrcConnection delegate;
    private final int port;
    private Set<String> tags;

    /**
     * The port stored here is what getCount reports, not the count passed to the superclass.
     */
    PeerFederate(String handle, String name, Integer count, LrcConnection delegate, int port) throws RTIinternalError {
        super(handle, name, count);
        this.delegate = delegate;
        this.port = port;
    }

    void release() {
        delegate.close();
    }

    /**
     * Writes a title into the info object that the connection returned, giving for example
     * "LRC-LRC " followed by the address, then ", ", then the name and "<handle>".
     */
    ConnectionInfo2 describe() {
        ConnectionInfo2 description = delegate.getConnectionInfo();
        description.title = "LRC-LRC " + description.address + ", " + getName2() + "<" + getHandle() + ">";
        return description;
    }

    /**
     * The arguments are passed through unchanged to the connection's openStream.
     */
    DataInputStream openStream(Integer fedHandle, String federateHandle, String federateNumber, String publication,
                               int left, int right, boolean withPob, byte[] intro, byte[] completions, String host, String[] completion) throws RTIinternalError {
        return delegate.openStream(fedHandle, federateHandle, federateNumber, publication, left, right, withPob, intro, completions, host, completion);
    }

    void disconnect(Integer callerHandle) {
        try {
            delegate.disconnect(callerHandle);
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    /**
     * An empty list returns without touching the connection, so nothing is sent for it. The list
     * is raw, so its element type is not checked here.
     */
    void sendUpdates(Integer callerHandle, List list, LogicalTime logicalTime, OrderType orderType, byte[] additionalParameters, int left, int right, TransportationTypeHandle transportationTypeHandle, int messageTag) {
        try {
            if(!list.isEmpty()) {
                delegate.sendUpdates(
                        callerHandle, list, logicalTime, orderType, additionalParameters, left, right, transportationTypeHandle, messageTag
                );
            }
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    /**
     * The attribute set and tag go to the delegate unchanged, and failures are only printed.
     */
    void sendAttributes(Integer callerHandle, AttributeHandleSetImpl attributes, byte[] tag) {
        try {
            delegate.sendAttributes(
                    callerHandle, attributes, tag
            );
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    void sendInteraction(Integer callerHandle, ParameterHandleValueMap parameters, LogicalTime time, OrderType timeStampOrder, byte[] tag, RegionHandleSet regionHandleSet, int physical, int logical, TransportationTypeHandle type, int priority) {
        try {
            delegate.sendInteraction(
                    callerHandle, parameters, time, timeStampOrder, tag, regionHandleSet, physical, logical, type, priority
            );
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    /**
     * The handle must actually be an InteractionClassHandleImpl, or the cast throws
     * ClassCastException, which is not caught here.
     */
    public void subscribeInteraction(Integer handle, InteractionClassHandle interactionClass) {
        try {
            delegate.subscribeInteraction(
                    handle, (InteractionClassHandleImpl) interactionClass
            );
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    public void subscribeInteractionType(Integer handle, InteractionClassHandle interactionClass, TransportationTypeHandleImpl type) {
        try {
            delegate.subscribeInteractionType(
                    handle, (InteractionClassHandleImpl) interactionClass, type
            );
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    /**
     * Forwards the three integer handles as given, and failures are only printed.
     */
    public void publishObjectClass(Integer handle, Integer opc, Integer attribute) {
        try {
            delegate.publishObjectClass(
                    handle, opc, attribute
            );
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    public void publishObjectClassType(Integer handle, Integer objectClass, TransportationTypeHandleImpl type) {
        try {
            delegate.publishObjectClassType(
                    handle, objectClass, type
            );
        } catch (RTIinternalError rtIinternalError) {
            rtIinternalError.printStackTrace();
        }
    }

    /**
     * Calls describe, so each call writes the title into the connection info again.
     */
    @Override
    public String toString() {
        return "PeerFederate{" +
                describe()  +
                '}';
    }

    /**
     * Incoming data from the listener side goes back into the same delegate connection.
     */
    @Override
    public void receive(int _type, ByteSource _source, boolean isProbe, boolean measure) {
        delegate.receive(_type, _source, isProbe, measure);
    }

    /**
     * Stores the caller's set itself, so later changes the caller makes to it show through here.
     */
    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    /**
     * This reports the port given at construction, in place of the count held by the
     * superclass.
     */
    @Override
    public int getCount() {
        return port;
    }
}
