/*
 * Immutable object class handle keyed by an int id and shared across three HLA interface versions;
 * equality, hash and the 4-byte big-endian encoding all come from the id alone.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516.ObjectClassHandle;

public class ObjectClassHandleImpl implements ObjectClassHandle, hla.rti1516_202X.ObjectClassHandle, hla.rti1516e.ObjectClassHandle {

  private final int _objectClassId;

  public ObjectClassHandleImpl(int id) {
    _objectClassId = id;
  }

  public Integer getBoxedId() {
    return IntegerBoxing.box(_objectClassId);
  }

  public int getObjectClassId() {
    return _objectClassId;
  }

  public int getId() { return _objectClassId; }

  /**
   * Equal only to another ObjectClassHandleImpl carrying the same id.
   */
  public boolean equals(Object other) {
    if (other == null || !(other instanceof ObjectClassHandleImpl)) {
      return false;
    } else {
      ObjectClassHandleImpl impl = (ObjectClassHandleImpl) other;
      return _objectClassId == impl._objectClassId;
    }
  }

  /**
   * Returning the id gives equal handles equal hashes, as equals requires.
   */
  public int hashCode() {
    return _objectClassId;
  }

  //----------------------------------------------------------
  //                     INSTANCE METHODS
  //----------------------------------------------------------
  public int encodedLength() {
    return 4;
  }

  public void encode(byte[] bytes, int offset) {
    // High byte first: id 65536 (0x00010000) writes 00 01 00 00 into bytes[offset..offset+3].
    int index = offset;
    bytes[index++] = (byte) ((_objectClassId >> 24) & 0xff);
    bytes[index++] = (byte) ((_objectClassId >> 16) & 0xff);
    bytes[index++] = (byte) ((_objectClassId >> 8) & 0xff);
    bytes[index++] = (byte) ((_objectClassId >> 0) & 0xff);
  }

  public String toString() {
    return "objectClass<" + Integer.toString(_objectClassId) + ">";
  }

}
