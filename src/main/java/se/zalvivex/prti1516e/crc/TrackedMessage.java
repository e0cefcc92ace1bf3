package se.zalvivex.prti1516e.crc;

import java.io.Serializable;

/**
 * A time-stamped message seen on one side only: sent but not yet received, or received but not yet
 * reported as sent. Equal when number, sender and receiver are equal.
 */
final class TrackedMessage implements Serializable {
    private static final long serialVersionUID = -3581029931436621946L;

    private final long messageNumber;
    private final int senderId;
    private final int receiverId;

    TrackedMessage(long messageNumber, int senderId, int receiverId) {
        this.messageNumber = messageNumber;
        this.senderId = senderId;
        this.receiverId = receiverId;
    }

    int getSenderId() {
        return senderId;
    }

    int getReceiverId() {
        return receiverId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackedMessage)) return false;
        TrackedMessage other = (TrackedMessage) o;
        return messageNumber == other.messageNumber && senderId == other.senderId && receiverId == other.receiverId;
    }

    @Override
    public int hashCode() {
        int result = (int) (messageNumber ^ (messageNumber >>> 32));
        result = 31 * result + senderId;
        result = 31 * result + receiverId;
        return result;
    }

    @Override
    public String toString() {
        return "#" + messageNumber + " " + senderId + "->" + receiverId;
    }
}
