/*
 * Holds a message retraction id plus an optional logical time and serializes both. The encoded
 * form is a 4-byte flag (1 when a time is present, 0 otherwise), then the 4-byte id, then the
 * time's own encoding, so encodedLength and encode must agree on that layout.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.exceptions.CouldNotEncode;

public class MessageRetractionHandleImplHla4 implements MessageRetractionHandle {

  private final int _messageRetractionId;
  private final LogicalTime _time;

  public MessageRetractionHandleImplHla4(int messageRetractionId) {
    _messageRetractionId = messageRetractionId;
    _time = null;
  }

  public MessageRetractionHandleImplHla4(int messageRetractionId, LogicalTime time) {
    _messageRetractionId = messageRetractionId;
    _time = time;
  }

  public int getMessageRetractionId() {
    return _messageRetractionId;
  }

  public LogicalTime getTime() {
    return _time;
  }

  /**
   * Equality and hash use only the id, so two handles with the same id but different times are
   * equal.
   */
  public boolean equals(Object other) {
    if (other == null || !(other instanceof MessageRetractionHandleImplHla4)) {
      return false;
    } else {
      MessageRetractionHandleImplHla4 hla1 = (MessageRetractionHandleImplHla4) other;
      return _messageRetractionId == hla1._messageRetractionId;
    }
  }

  public int hashCode() {
    return _messageRetractionId;
  }

  //----------------------------------------------------------
  //                     INSTANCE METHODS
  //----------------------------------------------------------
  public int encodedLength() {
    // Two ints of Integer.SIZE / 8 = 4 bytes each, plus the time: 8 bytes with no time, 8 + n when
    // the time encodes to n bytes.
    return (2 * (Integer.SIZE / 8)) + (_time != null ? _time.encodedLength() : 0);
  }

  public void encode(byte[] bytes, int offset) {
    ByteWrapper wrapper = new ByteWrapper(bytes, offset);
    wrapper.putInt(_time != null ? 1 : 0);
    wrapper.putInt(_messageRetractionId);
    if (_time != null) {
      try {
        // The time goes right after the 8 header bytes, and a failure to encode it surfaces as an
        // unchecked IllegalArgumentException.
        _time.encode(bytes, offset + (2 * (Integer.SIZE / 8)));
      } catch (CouldNotEncode e) {
        throw new IllegalArgumentException("Cannot encode time in retraction handle");
      }
    }
  }

  public String toString() {
    return "messageRetraction<" + _messageRetractionId + ">";
  }

}
