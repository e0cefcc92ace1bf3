/*
 * Read-only parameter map that keeps every value inside one shared byte array, locating each entry
 * through parallel arrays of ids, offsets and sizes. Lookups scan the id array linearly. Removal
 * marks a slot's id as -1 and lowers _size without moving data, and iterator() compacts the index
 * arrays before each pass. getBytes and entries copy the bytes out, while getValueReference aims a
 * wrapper at the shared array.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.encoding.ByteWrapper;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public class ParameterHandleSingleValueMapImpl extends AbstractMap<ParameterHandle, byte[]> implements ParameterHandleValueMap {

  /**
   * Backing store for all values; each entry is the slice of it given by _offsets and _sizes at
   * the same index as its id in _ids.
   */
  private byte[] _values;
  private int[] _ids;
  private int[] _offsets;
  private int[] _sizes;

  /**
   * Count of live entries; it drops below _ids.length after removals until compact() shrinks the
   * index arrays.
   */
  private int _size;

  private transient Set<Entry<ParameterHandle, byte[]>> entrySetCache;

  protected ParameterHandleSingleValueMapImpl() {
    throw new UnsupportedOperationException("Shouldn't happen");
  }

  public int size() {
    return _size;
  }

  public boolean isEmpty() {
    return _size == 0;
  }

  private void checkKey(Object key) {
    if (key == null) {
      throw new IllegalArgumentException("Key must not be null");
    }
  }

  private void checkValue(Object value) {
    if (value == null) {
      throw new IllegalArgumentException("Value must not be null");
    }
  }

  /**
   * Works only for ParameterHandleImpl keys because of the cast; a key of another class raises
   * ClassCastException.
   */
  public boolean containsKey(Object key) {
    boolean contains = indexOfId(((ParameterHandleImpl) key).getParameterId()) != -1;
    return contains;
  }

  public boolean containsValue(Object value) {
    throw new UnsupportedOperationException("Shouldn't happen");
  }

  /**
   * Returns a fresh copy of the entry's slice, so the caller may change it without touching the
   * shared buffer; null when the id is absent.
   */
  public byte[] getBytes(Object key) {
    checkKey(key);
    int index = indexOfId(((ParameterHandleImpl) key).getParameterId());
    if (index == -1) {
      return null;
    } else {
      return copyValue(index);
    }
  }

  private byte[] copyValue(int index) {
    int offset = _offsets[index];
    int size = _sizes[index];
    byte[] bytes = new byte[size];
    System.arraycopy(_values, offset, bytes, 0, size);
    return bytes;
  }

  public ByteWrapper getValueReference(ParameterHandle handle) {
    return getValueReference(handle, new ByteWrapper());
  }

  /**
   * Reassigns the supplied wrapper to the entry's offset and size within _values rather than to a
   * copied array, and returns it; when the id is absent it returns null and leaves the wrapper
   * untouched.
   */
  public ByteWrapper getValueReference(ParameterHandle handle, ByteWrapper wrapper) {
    int index = indexOfId(((ParameterHandleImpl) handle).getParameterId());
    if (index == -1) {
      return null;
    } else {
      wrapper.reassign(_values, _offsets[index], _sizes[index]);
      return wrapper;
    }
  }

  /**
   * Linear scan over every slot, including removed ones marked -1; returns the first matching
   * slot, or -1 when none matches.
   */
  private int indexOfId(int id) {
    for (int index = 0; index < _ids.length; index++) {
      if (_ids[index] == id) {
        return index;
      }
    }
    return -1;
  }

  public byte[] putBytes(ParameterHandle handle, byte[] bytes) {
    checkKey(handle);
    checkValue(bytes);
    throw new UnsupportedOperationException("Shouldn't happen");
  }

  /**
   * Goes through AbstractMap.remove, which walks entrySet() to find an equal key and removes it
   * with the iterator's remove, ending in removeAt.
   */
  public byte[] removeBytes(Object key) {
    return (byte[]) super.remove(key);
  }

  public void putAll(Map map) {
    throw new UnsupportedOperationException("Shouldn't happen");
  }

  public void clear() {
    throw new UnsupportedOperationException("Shouldn't happen");
  }

  public Set<Entry<ParameterHandle, byte[]>> entrySet() {
    if (entrySetCache == null) {
      entrySetCache = new AbstractSet<Entry<ParameterHandle, byte[]>>() {
        public Iterator<Entry<ParameterHandle, byte[]>> iterator() {
          // Compacting first means no slot holds -1 when iteration starts, so hasNext can simply
          // compare the position with the array length.
          compact();
          return new Iterator() {

            private int index;

            public boolean hasNext() {
              return index != _ids.length;
            }

            public Entry<ParameterHandle, byte[]> nextEntry() {
              // A slot that became -1 after this iterator started was removed by a call other than
              // this iterator's own remove.
              if (_ids[index] == -1) {
                throw new ConcurrentModificationException();
              }
              return new ValueEntry(index++);
            }

            public void remove() {
              // Removes the slot last returned by next; the arrays stay uncompacted until the next
              // iterator() call.
              removeAt(index - 1);
            }

            public Object next() {
              return nextEntry();
            }
          };
        }

        public int size() {
          return _size;
        }
      };
    }
    return entrySetCache;
  }

  /**
   * Rebuilds the id, offset and size arrays with only the slots whose id is not -1, in order;
   * _values is left as is, so the offsets still point into it. Example: ids [4, -1, 9] with _size
   * 2 become [4, 9] with their offsets and sizes. Nothing happens when _size already equals the
   * array length.
   */
  private void compact() {
    int size = _size;
    int[] ids = _ids;
    if (size != ids.length) {
      int[] newIds = new int[size];
      int[] newOffsets = new int[size];
      int[] newSizes = new int[size];
      int count = 0;
      int[] offsets = _offsets;
      int[] sizes = _sizes;
      for (int i = 0; i < ids.length; i++) {
        int id = ids[i];
        if (id != -1) {
          newIds[count] = id;
          newOffsets[count] = offsets[i];
          newSizes[count] = sizes[i];
          count++;
        }
      }
      _ids = newIds;
      _offsets = newOffsets;
      _sizes = newSizes;
    }
  }

  /**
   * Marks the slot removed and decrements the live count; its data stays in _values.
   */
  public void removeAt(int index) {
    _ids[index] = -1;
    _size--;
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
   * Produces {key, value, key, value}: the same ", " separates a key from its value and one entry
   * from the next.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    boolean first = true;
    buffer.append("{");
    for (Entry entry : entrySet()) {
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

  /**
   * Same layout as toString, with keys and values rendered by the formatter; encodeTo repeats it
   * through the call context.
   */
  public void appendTo(ValueFormatter formatter, CharBuilder buffer) {
    boolean first = true;
    buffer.append("{");
    for (Entry entry : entrySet()) {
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
    for (Entry<ParameterHandle, byte[]> entry : entrySet()) {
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
   * Entry view of one slot, tied to its index in the current arrays; a later compact() can shift
   * slots, so an entry refers to a position rather than to a fixed key.
   */
  private class ValueEntry implements Entry {

    private final int index;

    public ValueEntry(int index) {
      this.index = index;
    }

    public ParameterHandle getParameterHandle() {
      return HandleHelperEvolved.makeParameterHandle(_ids[index]);
    }

    public byte[] getValueBytes() {
      return copyValue(index);
    }

    public byte[] setValueBytes(byte[] bytes) {
      throw new UnsupportedOperationException("Shouldn't happen");
    }

    public Object setValue(Object value) {
      byte[] bytes = (byte[]) value;
      return setValueBytes(bytes);
    }

    public Object getValue() {
      return getValueBytes();
    }

    public Object getKey() {
      return getParameterHandle();
    }

    /**
     * XOR of the key hash and the content hash of the bytes, as Map.Entry hash codes are defined,
     * so equal contents give equal hashes.
     */
    public int hashCode() {
      return getKey().hashCode() ^ Arrays.hashCode(getValueBytes());
    }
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
