/*
 * Models a routing space as a map of its dimensions keyed by HLA 1.3 dimension name, plus its 1.3
 * handle and name. Each added dimension gets a position index. Lookups go either by name through
 * the map or by 1.3 handle through a scan, and getDimensionIndex turns a handle into that index.
 */
package se.zalvivex.prti;

import hla.rti.DimensionNotDefined;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 *  Implementation of the <code>RoutingSpace</code> class
 */
public class RoutingSpace implements Serializable {
  private HashMap<String, RTIdimension> _dimensions = new HashMap<String, RTIdimension>();
  private Integer _handle13;
  private String _name;
  private Region_Impl _defaultRegion;

  public RoutingSpace ( Integer handle, String name ) {
    _handle13 = handle;
    _name = name;
  }

  public int getHandle () {
    return _handle13;
  }

  public String getName() {
    return _name;
  }

  public int getDimensionCount() {
    return _dimensions.size();
  }

  /**
   * The index is the map size before insertion, so dimensions added in turn get 0, 1 and 2. A
   * second dimension with an existing name replaces the first in the map and gets the current size
   * as its index, without the size growing.
   */
  public void addDimension (RTIdimension dimension) {
    dimension.setIndex(_dimensions.size());
    _dimensions.put(dimension.getName13(), dimension);
  }

  /**
   * Scans every dimension linearly and returns null when none has that 1.3 handle.
   */
  public RTIdimension findDimensionByHandle ( int dimension ) {
    for (Object o : _dimensions.keySet()) {
      RTIdimension dim = _dimensions.get(o);
      if (dim.getHandle13() == dimension) {
        return dim;
      }
    }
    return null;
  }

  public RTIdimension findDimensionByName ( String name ) {
    return _dimensions.get(name);
  }

  /**
   * Returns the live map, so changes made by callers affect this routing space.
   */
  public HashMap<String, RTIdimension> getDimensions() {
    return _dimensions;
  }

  /**
   * Returns -1 rather than throwing when the handle is unknown.
   */
  int getDimensionIndex(int dimension) throws DimensionNotDefined {
    RTIdimension dim = findDimensionByHandle(dimension);
    if (dim != null) {
      return dim.getIndex();
    } else {
      return -1;
    }
  }

  /**
   * Writes version 2 followed by the dimensions, handle and name.
   */
  private void writeObject (ObjectOutputStream out) throws IOException {
    out.writeInt (2);
    out.writeObject (_dimensions);
    out.writeObject (_handle13);
    out.writeObject (_name);
  }

  /**
   * Streams older than version 2 yield an empty dimension map and leave handle and name null.
   */
  @SuppressWarnings ("unchecked")
  private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException {
    int version = in.readInt ();
    if (version >= 2) {
      _dimensions = (HashMap<String, RTIdimension>) in.readObject ();
      _handle13 = (Integer) in.readObject ();
      _name = (String) in.readObject ();
    } else {
      _dimensions = new HashMap<String, RTIdimension>();
    }
  }
}
