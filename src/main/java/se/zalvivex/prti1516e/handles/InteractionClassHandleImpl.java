/*
 * Wraps an interaction class id in one immutable object usable as the handle type of three HLA
 * interface versions. Equality and hash depend only on the id, and the id is encoded as four
 * big-endian bytes, the fixed size encodedLength reports.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516.InteractionClassHandle;

public class InteractionClassHandleImpl implements InteractionClassHandle, hla.rti1516_202X.InteractionClassHandle, hla.rti1516e.InteractionClassHandle {

  private final int _interactionClassId;

  public InteractionClassHandleImpl(int id) {
    _interactionClassId = id;
  }

  public Integer getBoxedId() {
    return IntegerBoxing.box(_interactionClassId);
  }

  public int getInteractionClassId() {
    return _interactionClassId;
  }

  public int getId() { return _interactionClassId; }

  /**
   * Only another InteractionClassHandleImpl with the same id is equal, not another implementation
   * of the same interface.
   */
  public boolean equals(Object other) {
    if (other == null || !(other instanceof InteractionClassHandleImpl)) {
      return false;
    } else {
      InteractionClassHandleImpl impl = (InteractionClassHandleImpl) other;
      return _interactionClassId == impl._interactionClassId;
    }
  }

  public int hashCode() {
    return _interactionClassId;
  }

  //----------------------------------------------------------
  //                     INSTANCE METHODS
  //----------------------------------------------------------
  public int encodedLength() {
    return 4;
  }

  public void encode(byte[] bytes, int offset) {
    // Most significant byte first: id 258 writes 00 00 01 02, so bytes must have room for four
    // bytes from offset.
    int index = offset;
    bytes[index++] = (byte) ((_interactionClassId >> 24) & 0xff);
    bytes[index++] = (byte) ((_interactionClassId >> 16) & 0xff);
    bytes[index++] = (byte) ((_interactionClassId >> 8) & 0xff);
    bytes[index++] = (byte) ((_interactionClassId >> 0) & 0xff);
  }

  public String toString() {
    return "Interaction class<" + Integer.toString(_interactionClassId) + ">";
  }

}
