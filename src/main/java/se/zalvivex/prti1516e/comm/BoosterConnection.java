/*
 * Wraps data from one local endpoint into CommMessages for a fixed set of receiver ids and passes
 * them to comm to send. getInputStream sends a request and turns the reply into a stream. A normal
 * result starts with byte 0 followed by the payload, and an exception starts with byte 1 followed
 * by the class name and message as writeUTF strings. writeBytes and reportError send replies with
 * code 0 or 999 and the top bit of the call id set, matching the codes that getInputStream
 * decodes. The other Connection2 methods are empty or return fixed values.
 */
package se.zalvivex.prti1516e.comm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

import se.zalvivex.booster.EndpointMessage;
import se.zalvivex.booster.Transport;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * Sends from one local endpoint to a fixed set of receiver ids. All traffic goes through Communicator.
 */
class BoosterConnection implements Connection2
{
    private int endpointId;
    /**
     * Fixed when the object is built. getPrimaryReceiverId needs at least one entry.
     */
    private int[] receiverIds;
    private Communicator comm;

    public BoosterConnection(Communicator comm, int endpointId, int[] receiverIds) {
        this.comm = comm;
        this.receiverIds = receiverIds;
        this.endpointId = endpointId;
    }

    @Override
    public void send(int messageCode, ExposedByteArrayOutputStream payloadbytes, boolean isReturnMessage, boolean reliableFlag) {
        Transport reliable = reliableFlag ? Transport.RELIABLE : Transport.BESTEFFORT;
        EndpointMessage message = new CommMessage((short) messageCode, endpointId, receiverIds, payloadbytes.getCount(), reliable);
        message.getEndpointPayloadBuffer().put(payloadbytes.getBuffer(), 0, payloadbytes.getCount());
        comm.send(message);
    }

    @Override
    public DataInputStream getInputStream(int messageCode, ExposedByteArrayOutputStream payloadbytes) {
        EndpointMessage message = new CommMessage((short) messageCode, endpointId, receiverIds, payloadbytes.getCount(),
                Transport.RELIABLE);
        message.getEndpointPayloadBuffer().put(payloadbytes.getBuffer(), 0, payloadbytes.getCount());
        EndpointMessage ret = comm.sendAndAwaitReply(message);
        if (ret == null) return null;
        short code = ret.getMessageCode();
        if (code == 0 /* noexception */) {
            ByteBuffer payload = ret.getEndpointPayloadBuffer();
            // remaining() is read while the buffer is still unread, so the array holds exactly the
            // payload plus the leading byte.
            byte[] mergedBytes = new byte[payload.remaining() + 1];
            mergedBytes[0] = (byte) 0; // noexception
            payload.get(mergedBytes, 1, payload.remaining());
            return new DataInputStream(new ByteArrayInputStream(mergedBytes));
        } else if (code == 999 /* exception */) {
            String exceptionName, exceptionMessage;
            ByteBuffer b = ret.getEndpointPayloadBuffer();
            // Read in the same order, name then message, that reportError writes them.
            exceptionName = EndpointMessage.readString(b);
            exceptionMessage = EndpointMessage.readString(b);
            try {
                ByteArrayOutputStream bbaos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bbaos);
                // The leading 1 tells the reader an exception follows, just as the leading 0 above
                // marks a normal result.
                dos.writeByte(1);
                dos.writeUTF(exceptionName);
                // A message that encodes to more than 65535 bytes is passed on as "".
                try {
                    dos.writeUTF(exceptionMessage);
                } catch (UTFDataFormatException tooLong) {
                    dos.writeUTF("");
                }
                dos.flush();
                byte[] mergedBytes = bbaos.toByteArray();
                return new DataInputStream(new ByteArrayInputStream(mergedBytes));
            } catch (IOException e) {
                Debug.reportUnexpectedException("sendAndGetResult:decodeException", e);
                return null;
            }
        } else {
            // Any code other than 0 or 999 is treated as a protocol error and thrown unchecked.
            throw new IllegalStateException("Unknown message code " + code + " in return message");
        }
    }

    @Override
    public void writeBytes(int callId, byte[] mergedBytes) {
        // Code 0 marks a normal result. The call id is sent with its top bit set, and the whole
        // array becomes the payload.
        EndpointMessage m = new CommMessage((short) 0, 0x80000000 | callId, endpointId, receiverIds,
                mergedBytes.length, Transport.RELIABLE);
        m.getEndpointPayloadBuffer().put(mergedBytes);
        comm.send(m);
    }

    @Override
    public void writeStream(int callid, ByteArrayOutputStream baos) {
        writeBytes(callid, baos.toByteArray());
    }

    @Override
    public void reportError(int callId, Exception e) {
        int size = 0;
        // The size is worked out from the same two strings that are written below, so the payload
        // buffer fits them exactly.
        size += EndpointMessage.sizeOf(e.getClass().getName()) + EndpointMessage.sizeOf(e.getMessage());
        EndpointMessage message = new CommMessage((short) 999, 0x80000000 | callId, endpointId, receiverIds, size, Transport.RELIABLE);
        ByteBuffer payload = message.getEndpointPayloadBuffer();
        EndpointMessage.writeString(e.getClass().getName(), payload);
        EndpointMessage.writeString(e.getMessage(), payload);
        comm.send(message);
    }

    @Override
    public void flush() {
    }

    @Override
    public PacketList getConnectionInfo() {
        // The description lists this endpoint and each receiver id in hex. The name uses comm's
        // string form.
        PacketList result = new PacketList();
        String[] stringRepresentations = new String[receiverIds.length];
        int i = 0;
        for (int id : receiverIds) {
            String representation = "0x" + StringUtilities.hexString(id, 8);
            stringRepresentations[i++] = representation;
        }
        result.description = "Booster connection for 0x" + StringUtilities.hexString(endpointId, 8) + " -> " + Arrays.toString(stringRepresentations);
        result.name = "Booster connection for " + comm;
        return result;
    }

    @Override
    public void connect(InetAddress address, int port) {
    }

    @Override
    public String getDescription() {
        return getConnectionInfo().description;
    }

    /**
     * Booster links are set up and closed by Communicator, so there is nothing to shut down here.
     */
    @Override
    public void setEnabled(boolean enabled) {
    }

    /**
     * Booster links have no IP port.
     */
    @Override
    public int getPort() {
        return 0;
    }

    /**
     * Endpoints are reached through the Booster, not at an IP address.
     */
    @Override
    public InetAddress getLocalAddress() {
        return null;
    }

    @Override
    public boolean isRoutable() {
        return false;
    }

    @Override
    public boolean isBroken() {
        // Reports the connection as broken exactly when comm says it is closed.
        return comm.isClosed();
    }

    public int getPrimaryReceiverId() {
        // Throws ArrayIndexOutOfBoundsException if there are no receivers.
        return receiverIds[0];
    }

    @Override
    public void setOption(String name, String value) {
        // nothing at all
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public void setReliable(boolean b) {
    }

    @Override
    public String toString() {
        // Formats the ids in hex in the same way as getConnectionInfo.
        String[] stringRepresentations = new String[receiverIds.length];
        int i = 0;
        for (int id : receiverIds) {
            String representation = "0x" + StringUtilities.hexString(id, 8);
            stringRepresentations[i++] = representation;
        }
        return "BoosterConnection{" +
                "_myEndpointId=" + StringUtilities.hexString(endpointId, 8) +
                ", _receivers=" + Arrays.toString(stringRepresentations) +
                '}';
    }
}
