/*
 * Describes one dimension of a routing space under both HLA 1.3 and 1516e naming. The 1.3 handle
 * and both names come from the constructor. The 1516e handle is attached later through
 * setHandle1516e and is null until then. The index is set by the owning RoutingSpace when the
 * dimension is added.
 */
package se.zalvivex.prti;

import hla.rti1516e.DimensionHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *  Implementation of the <code>RTIdimension</code> class
 */
public class RTIdimension implements Serializable
{
  private int _handle13;
  private DimensionHandle _handle1516e;
  private String _name13;
  private String _name1516e;
  private int _index;

  public RTIdimension (int handle, String name13, String name1516e )
  {
    _handle13 = handle;
    _name13 = name13;
    _name1516e = name1516e;
  }

  void setIndex(int index) {
    this._index = index;
  }

  public int getIndex() {
    return _index;
  }

  public int getHandle13 () { return _handle13; }

  public DimensionHandle getHandle1516e() { return _handle1516e; }

  public String getName13 () { return _name13; }

  public String getName1516e() { return _name1516e; }

  public void setHandle1516e(DimensionHandle h) {
    _handle1516e = h;
  }

  /**
   * Writes the fields with defaultWriteObject, followed by version 1.
   */
  private void writeObject (ObjectOutputStream out) throws IOException
  {
    out.defaultWriteObject ();
    out.writeInt (1);
  }

  /**
   * Reads the default fields, then the trailing version int written by writeObject, which is not
   * used.
   */
  private void readObject (ObjectInputStream in)
          throws IOException, ClassNotFoundException
  {
    in.defaultReadObject ();
    @SuppressWarnings ("unused")
    int version = in.readInt ();
  }
}
