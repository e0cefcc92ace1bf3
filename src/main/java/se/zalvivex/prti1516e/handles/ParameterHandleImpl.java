/*
 * Immutable parameter handle wrapping an int id, usable under three HLA interface versions. The
 * constructor is private, so code outside the class gets instances through forId, which asks a
 * static ObjectPool built with a factory that creates new handles. Equality still compares ids, so
 * handles with the same id are equal whatever their source.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516.ParameterHandle;

import se.zalvivex.prti1516e.util.ObjectFactory2;
import se.zalvivex.prti1516e.util.ObjectPool;

public class ParameterHandleImpl implements ParameterHandle, hla.rti1516_202X.ParameterHandle, hla.rti1516e.ParameterHandle {

  private final int _parameterId;

  private ParameterHandleImpl(int id) {
    _parameterId = id;
  }

  /**
   * Matching by id keeps equality correct whether or not two handles are the same object.
   */
  @Override
  public boolean equals(final Object other) {
    if (other == null || !(other instanceof ParameterHandleImpl)) {
      return false;
    }

    ParameterHandleImpl impl = (ParameterHandleImpl) other;
    return _parameterId == impl._parameterId;
  }

  public int getParameterId() {
    return _parameterId;
  }

  public int getHandleValue() { return _parameterId; }

  public Integer getBoxedId() {
    return IntegerBoxing.box(_parameterId);
  }

  @Override
  public int hashCode() {
    return _parameterId;
  }

  //----------------------------------------------------------
  //                     INSTANCE METHODS
  //----------------------------------------------------------
  public int encodedLength() {
    return 4;
  }

  /**
   * Big-endian: id 5 writes 00 00 00 05 starting at offset.
   */
  public void encode(byte[] bytes, int offset) {
    int index = offset;
    bytes[index++] = (byte) ((_parameterId >> 24) & 0xff);
    bytes[index++] = (byte) ((_parameterId >> 16) & 0xff);
    bytes[index++] = (byte) ((_parameterId >> 8) & 0xff);
    bytes[index++] = (byte) ((_parameterId >> 0) & 0xff);
  }

  public String toString() {
    return "parameter<" + Integer.toString(_parameterId) + ">";
  }

  /**
   * Factory handed to the pool together with 200; create forwards to newHandle, which calls the
   * private constructor.
   */
  private static final ObjectFactory2<ParameterHandleImpl> factory = new ObjectFactory2<ParameterHandleImpl>() {

    public ParameterHandleImpl newHandle(int id) {
      return new ParameterHandleImpl(id);
    }

    public ParameterHandleImpl create(int id) {
      return newHandle(id);
    }
  };

  private static final ObjectPool<ParameterHandleImpl> pool = new ObjectPool<ParameterHandleImpl>(factory, 200);

  public static ParameterHandleImpl forId(int id) {
    return pool.get(id);
  }
}
