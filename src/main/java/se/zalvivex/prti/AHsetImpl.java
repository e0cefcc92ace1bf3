/*
 * Keeps HLA 1.3 attribute handles as Integer objects in a JGL HashSet and implements the
 * AttributeHandleSet operations on that set. Int handles are boxed on add, lookup and removal, and
 * membership is a non-null get. handles() iterates over the same set through
 * HashSetHandleIterator. Custom serialization writes a version number before the set.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.HashSet;
import com.objectspace.jgl.HashSetIterator;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.HandleIterator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Implementation of the <code>AttributeHandleSet</code> interface
 *
 */
class AHsetImpl implements AttributeHandleSet, Serializable {
  private HashSet _set;

  AHsetImpl ()
  { _set = new HashSet (); }

  private AHsetImpl (HashSet s)
  { _set = s; }

  public void add (Attribute handle) { }

  public void add (Integer i)
  { _set.add (i); }

  @Override
  public void add (int i) throws AttributeNotDefined
  { _set.add (new Integer (i)); }

  @Override
  public Object clone ()
  { return new AHsetImpl ((HashSet)_set.clone ()); }

  @Override
  public void empty ()
  { _set.clear (); }

  /**
   * Only another AHsetImpl can be equal; both equality and hashCode delegate to the underlying
   * set.
   */
  @Override
  public boolean equals (Object x)
  { return (x instanceof AHsetImpl && _set.equals (((AHsetImpl)x)._set)); }

  @Override
  public int hashCode ()
  { return _set.hashCode (); }

  @Override
  public boolean isEmpty ()
  { return _set.isEmpty (); }

  @Override
  public boolean isMember (int i) throws AttributeNotDefined
  { return (_set.get (new Integer (i)) != null); }

  @Override
  public void remove (int i) throws AttributeNotDefined
  { _set.remove (new Integer (i)); }

  @Override
  public int size ()
  { return _set.size (); }

  /**
   * Produces e.g. "[3, 7, 12]" in the set's iteration order; an empty set gives "[]".
   */
  @Override
  public String toString ()
  {
    HashSetIterator it;
    StringBuffer b;
    Integer handle;

    boolean firstItem;

    firstItem = true;
    b = new StringBuffer ();
    b.append ("[");
    it = _set.begin ();
    while (!it.atEnd ())
    {
      handle = (Integer)it.get ();
      if (!firstItem)
        b.append (", ");
      firstItem = false;
      b.append (handle);
      it.advance ();
    }
    b.append ("]");
    return b.toString ();
  }

  public HashSetIterator begin () {
    return _set.begin ();
  }

  /**
   * Returns the handle at the given position in iteration order
   */
  public int getHandle(int index) {
    return ((Integer) this._set.begin().get(index));
  }

  @Override
  public HandleIterator handles ()
  { return new HashSetHandleIterator (_set); }

  /**
   * The format is the int 1 followed by the set, and readObject must read them in the same order.
   */
  private void writeObject (ObjectOutputStream out) throws IOException
  {
    out.writeInt (1);
    out.writeObject (_set);
  }

  private void readObject (ObjectInputStream in)
          throws IOException, ClassNotFoundException
  {
    // The version is read to stay aligned with the stream but is not used.
    @SuppressWarnings ("unused")
    int version = in.readInt ();
    _set = (HashSet)in.readObject ();
  }
}
