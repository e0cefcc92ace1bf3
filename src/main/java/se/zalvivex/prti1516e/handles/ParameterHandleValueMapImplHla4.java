/*
 * HashMap of parameter handles to value bytes that implements the newer HLA map interface, adding
 * wrapper access and content-based equality.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.encoding.ByteWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ParameterHandleValueMapImplHla4 extends HashMap<ParameterHandle, byte[]> implements ParameterHandleValueMap {

  public ParameterHandleValueMapImplHla4() {
  }

  public ParameterHandleValueMapImplHla4(int capacity) {
    super(capacity);
  }

  @Override
  public ByteWrapper getValueReference(ParameterHandle handle) {
    byte[] bytes = get(handle);
    if (bytes == null) {
      return null;
    } else {
      return new ByteWrapper(bytes);
    }
  }

  @Override
  public ByteWrapper getValueReference(ParameterHandle handle, ByteWrapper wrapper) {
    byte[] bytes = get(handle);
    if (bytes == null) {
      wrapper.reassign(new byte[] {}, 0, 0);
    } else {
      wrapper.reassign(bytes, 0, bytes.length);
    }
    return wrapper;
  }

  @Override
  public boolean equals(final Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ParameterHandleValueMap)) {
      return false;
    } else {
      ParameterHandleValueMap map = (ParameterHandleValueMap) other;
      if (map.size() != size()) {
        return false;
      }
      for (Entry entry : entrySet()) {
        Object key = entry.getKey();
        byte[] value = (byte[]) entry.getValue();
        if (value == null) {
          if (map.get(key) != null || !map.containsKey(key)) {
            return false;
          }
        } else if (!Arrays.equals(value, map.get(key))) {
          return false;
        }
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    int hash = 0;
    for (Map.Entry<ParameterHandle, byte[]> entry : entrySet()) {
      ParameterHandle key = entry.getKey();
      hash += (key == null ? 0 : key.hashCode()) ^ Arrays.hashCode(entry.getValue());
    }
    return hash;
  }

}
