package se.zalvivex.prti1516e.handles;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.exceptions.CouldNotEncode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Retraction handle of a timestamp ordered message. The id travels with the message; 0 stands for
 * "no retraction handle", so issued ids start at 1.
 */
public class MessageRetractionHandleImpl implements MessageRetractionHandle {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final int _messageRetractionId;
    private final LogicalTime _time;

    public MessageRetractionHandleImpl(int messageRetractionId) {
        this(messageRetractionId, null);
    }

    public MessageRetractionHandleImpl(int messageRetractionId, LogicalTime time) {
        _messageRetractionId = messageRetractionId;
        _time = time;
    }

    /**
     * A new handle for a message the given federate sends at time, with the next free id.
     */
    public MessageRetractionHandleImpl(FederateHandle sender, LogicalTime time) {
        this(issueId(), time);
    }

    private static int issueId() {
        int id = nextId.getAndIncrement();
        while (id == 0) {
            id = nextId.getAndIncrement();
        }
        return id;
    }

    public int getMessageRetractionId() {
        return _messageRetractionId;
    }

    public int getSequenceNumber() { return _messageRetractionId; }

    public int getSerial() { return _messageRetractionId; }

    public int getRetractionId() { return _messageRetractionId; }

    public LogicalTime getTime() {
        return _time;
    }

    /**
     * Only the id counts. Two handles with the same id but different times are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageRetractionHandleImpl)) {
            return false;
        }
        return _messageRetractionId == ((MessageRetractionHandleImpl) other)._messageRetractionId;
    }

    @Override
    public int hashCode() {
        return _messageRetractionId;
    }

    /**
     * A flag int (1 when a time follows), the id, then the time's own encoding if present.
     */
    @Override
    public int encodedLength() {
        return 8 + (_time != null ? _time.encodedLength() : 0);
    }

    @Override
    public void encode(byte[] bytes, int offset) {
        putInt(bytes, offset, _time != null ? 1 : 0);
        putInt(bytes, offset + 4, _messageRetractionId);
        if (_time != null) {
            try {
                _time.encode(bytes, offset + 8);
            } catch (CouldNotEncode e) {
                throw new IllegalArgumentException("Cannot encode time in retraction handle", e);
            }
        }
    }

    private static void putInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    @Override
    public String toString() {
        return "messageRetraction<" + _messageRetractionId + ">";
    }
}
