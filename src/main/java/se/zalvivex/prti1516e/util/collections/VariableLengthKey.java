/*
 * Makes a sequence of objects act as one composite key, whose equality and hash come from its
 * elements in order, so it can index hash-based maps and sets.
 */
package se.zalvivex.prti1516e.util.collections;

import java.io.Serializable;
import java.util.Arrays;

public class VariableLengthKey implements Serializable {

  private static final long serialVersionUID = 4622627287120257546L;

  private final Object[] _keys;

  public VariableLengthKey(Object... keys) {
    // Keeps the passed array itself, so later changes to a caller-supplied array change this key's
    // hash.
    _keys = keys;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof VariableLengthKey))
      return false;
    // Requiring the exact same class keeps equals symmetric when subclasses exist.
    if (other.getClass() != getClass())
      return false;
    VariableLengthKey that = (VariableLengthKey) other;
    // Compares element by element with each element's equals, so a nested array matches only by
    // reference.
    return Arrays.equals(_keys, that._keys);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(_keys);
  }

}
