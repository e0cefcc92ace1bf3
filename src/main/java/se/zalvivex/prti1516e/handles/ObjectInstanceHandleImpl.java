/*
 * Immutable object instance handle built on an int id and usable under three HLA interface
 * versions; the id drives equality, hashing and a fixed 4-byte big-endian encoding.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516.ObjectInstanceHandle;

public class ObjectInstanceHandleImpl implements ObjectInstanceHandle, hla.rti1516_202X.ObjectInstanceHandle, hla.rti1516e.ObjectInstanceHandle {

  private final int _objectInstanceId;

  public ObjectInstanceHandleImpl(int id) {
    _objectInstanceId = id;
  }

  public Integer getBoxedId() {
    return IntegerBoxing.box(_objectInstanceId);
  }

  public int getObjectInstanceId() {
    return _objectInstanceId;
  }

  /**
   * Same boxed value as getBoxedId, exposed under a second name.
   */
  public Integer asInteger() { return getBoxedId(); }

  /**
   * Two handles with equal ids are equal only when both are ObjectInstanceHandleImpl.
   */
  public boolean equals(Object other) {
    if (other == null || !(other instanceof ObjectInstanceHandleImpl)) {
      return false;
    } else {
      ObjectInstanceHandleImpl impl = (ObjectInstanceHandleImpl) other;
      return _objectInstanceId == impl._objectInstanceId;
    }
  }

  public int hashCode() {
    return _objectInstanceId;
  }

  //----------------------------------------------------------
  //                     INSTANCE METHODS
  //----------------------------------------------------------
  public int encodedLength() {
    return 4;
  }

  public void encode(byte[] bytes, int offset) {
    // Writes the id high byte first, so -1 becomes ff ff ff ff; four bytes must exist from offset
    // onward.
    int index = offset;
    bytes[index++] = (byte) ((_objectInstanceId >> 24) & 0xff);
    bytes[index++] = (byte) ((_objectInstanceId >> 16) & 0xff);
    bytes[index++] = (byte) ((_objectInstanceId >> 8) & 0xff);
    bytes[index++] = (byte) ((_objectInstanceId >> 0) & 0xff);
  }

  public String toString() {
    return "instance<" + Integer.toString(_objectInstanceId) + ">";
  }

}
