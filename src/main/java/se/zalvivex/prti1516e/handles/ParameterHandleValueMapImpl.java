/*
 * Parameter map backed by a HashMap from handle to value bytes, built either empty or decoded from
 * a ByteWrapper. The decoding constructor reads a count followed by, for each entry, an id, a
 * length and that many bytes, and turns each id into a handle through ParameterHandleImpl.forId.
 * putBytes rejects null keys and values and getBytes rejects null keys, while putBytesRaw stores
 * without checks. Equality and hashing compare value bytes by content, so this map can equal any
 * ParameterHandleValueMap holding the same bytes.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public class ParameterHandleValueMapImpl implements ParameterHandleValueMap {

  /**
   * Keys are matched by the handles' own equals and hashCode, so ParameterHandleImpl keys match by
   * id.
   */
  private Map<ParameterHandle, byte[]> _map;

  public ParameterHandleValueMapImpl() {
    _map = new HashMap<ParameterHandle, byte[]>(20);
  }

  public ParameterHandleValueMapImpl(ByteWrapper wrapper) {
    int count = wrapper.getInt();
    // A negative count from corrupt input is rejected before any allocation.
    if (count < 0) {
      throw new IllegalArgumentException("Invalid parameter count: " + count);
    }
    // Initial capacity is twice the count, with the count capped at 20 first: count 3 gives 6 and
    // count 1000 gives 40, so a huge declared count cannot force a huge table up front.
    _map = new HashMap<ParameterHandle, byte[]>(Math.min(count, 20) << 1);
    for (int i = 0; i < count; i++) {
      int id = wrapper.getInt();
      byte[] bytes = readBytes(wrapper, wrapper.getInt());
      ParameterHandle handle = ParameterHandleImpl.forId(id);
      // Uses the unchecked put; a repeated id overwrites the earlier value, leaving fewer entries
      // than count.
      putBytesRaw(handle, bytes);
    }
  }

  /**
   * Lengths up to 8192 are read into one array; longer ones are read in chunks of at most 8192
   * bytes and collected in a growing stream, so memory grows with the bytes actually read rather
   * than with the declared length. Example: length 20000 reads 8192, 8192, then a fresh 3616-byte
   * chunk.
   */
  private static byte[] readBytes(ByteWrapper wrapper, int length) {
    final int chunkSize = 8192;
    if (length < 0) {
      throw new IllegalArgumentException("Invalid value length: " + length);
    }
    if (length <= chunkSize) {
      byte[] bytes = new byte[length];
      wrapper.get(bytes);
      return bytes;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = length;
    while (remaining > 0) {
      int n = Math.min(remaining, chunkSize);
      // A smaller array is made for the final partial chunk so that exactly n bytes are requested
      // from the wrapper.
      if (n != chunk.length) {
        chunk = new byte[n];
      }
      wrapper.get(chunk);
      out.write(chunk, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  public int size() {
    return _map.size();
  }

  public boolean isEmpty() {
    return _map.isEmpty();
  }

  private static void checkKey(Object key) {
    if (key == null) {
      throw new IllegalArgumentException("Key must not be null");
    }
  }

  private static void checkValue(Object value) {
    if (value == null) {
      throw new IllegalArgumentException("Value must not be null");
    }
  }

  public boolean containsKey(Object key) {
    return _map.containsKey(key);
  }

  public boolean containsValue(Object value) {
    return _map.containsValue(value);
  }

  /**
   * Returns the stored array itself, not a copy, so changes made by the caller show up in the map.
   */
  public byte[] getBytes(Object key) {
    checkKey(key);
    return _map.get(key);
  }

  public hla.rti1516e.encoding.ByteWrapper getValueReference(ParameterHandle handle) {
    byte[] bytes = _map.get(handle);
    if (bytes == null) {
      return null;
    } else {
      return new hla.rti1516e.encoding.ByteWrapper(bytes);
    }
  }

  /**
   * Returns null for an absent handle and leaves the wrapper untouched; otherwise the wrapper is
   * reassigned to the whole stored array.
   */
  public hla.rti1516e.encoding.ByteWrapper getValueReference(ParameterHandle handle,
      hla.rti1516e.encoding.ByteWrapper wrapper) {
    byte[] bytes = _map.get(handle);
    if (bytes == null) {
      return null;
    } else {
      wrapper.reassign(bytes, 0, bytes.length);
      return wrapper;
    }
  }

  public byte[] putBytes(ParameterHandle handle, byte[] bytes) {
    checkKey(handle);
    checkValue(bytes);
    return putBytesRaw(handle, bytes);
  }

  public final byte[] putBytesRaw(ParameterHandle handle, byte[] bytes) {
    return _map.put(handle, bytes);
  }

  public byte[] removeBytes(Object key) {
    return _map.remove(key);
  }

  public void putAll(@NotNull final Map<? extends ParameterHandle, ? extends byte[]> map) {
    _map.putAll(map);
  }

  public void clear() {
    _map.clear();
  }

  /**
   * keySet, values and entrySet return the HashMap's live views, so removals through them change
   * this map.
   */
  public Set<ParameterHandle> keySet() {
    return _map.keySet();
  }

  public Collection<byte[]> values() {
    return _map.values();
  }

  public Set<Entry<ParameterHandle, byte[]>> entrySet() {
    return _map.entrySet();
  }

  //----------------------------------------------------------
  //                     INSTANCE METHODS
  //----------------------------------------------------------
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
        ParameterHandle key = (ParameterHandle) entry.getKey();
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

  /**
   * Sums key hash XOR Arrays.hashCode of the value over all entries, so maps that equals finds
   * equal (it compares bytes by content) get equal hashes; a null value contributes 0 on its side.
   */
  public int hashCode() {
    int hash = 0;
    for (Entry<ParameterHandle, byte[]> entry : _map.entrySet()) {
      ParameterHandle key = entry.getKey();
      hash += (key == null ? 0 : key.hashCode()) ^ Arrays.hashCode(entry.getValue());
    }
    return hash;
  }

  public String toString() {
    StringBuilder buffer = new StringBuilder();
    boolean first = true;
    buffer.append("{");
    for (Entry entry : _map.entrySet()) {
      ParameterHandle key = (ParameterHandle) entry.getKey();
      byte[] value = (byte[]) entry.getValue();
      if (!first) {
        buffer.append(", ");
      }
      first = false;
      buffer.append(key.toString());
      buffer.append(", ");
      buffer.append(StringUtilities.toString(value));
    }
    buffer.append("}");
    return buffer.toString();
  }

  public void appendTo(ValueFormatter formatter, CharBuilder buffer) {
    boolean first = true;
    buffer.append("{");
    for (Entry entry : _map.entrySet()) {
      ParameterHandle key = (ParameterHandle) entry.getKey();
      byte[] value = (byte[]) entry.getValue();
      if (!first) {
        buffer.append(", ");
      }
      first = false;
      formatter.append(key, buffer);
      buffer.append(", ");
      formatter.append(value, buffer);
    }
    buffer.append("}");
  }

  public void encodeTo(CallContext ctx, TextBuffer buf) {
    boolean first = true;
    buf.append("{");
    for (Entry<ParameterHandle, byte[]> entry : _map.entrySet()) {
      if (!first) {
        buf.append(", ");
      }
      first = false;
      ctx.append(entry.getKey(), buf);
      buf.append(", ");
      ctx.append(entry.getValue(), buf);
    }
    buf.append("}");
  }

  /**
   * The copy gets its own HashMap, so puts and removes on either map leave the other alone, but
   * both share the same key objects and byte arrays.
   */
  public Object clone() throws CloneNotSupportedException {
    ParameterHandleValueMapImpl clone = (ParameterHandleValueMapImpl) super.clone();
    clone._map = (Map<ParameterHandle, byte[]>) ((HashMap<?, ?>) _map).clone();
    return clone;
  }

  public byte[] remove(Object key) {
    return removeBytes(key);
  }

  public byte[] put(ParameterHandle key, byte[] value) {
    return putBytes((ParameterHandle) key, (byte[]) value);
  }

  public byte[] get(Object key) {
    return getBytes(key);
  }

}
