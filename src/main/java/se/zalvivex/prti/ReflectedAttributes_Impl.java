/*
 * Holds the reflected attribute values of one update as ReflectedAttribute entries in a JGL Array,
 * each with handle, value and region, indexed by the order in which addAttribute was called. Order
 * and transport type are stored once for the whole update. Custom serialization writes them after
 * the array, behind a leading version number.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.Array;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ReflectedAttributes;
import hla.rti.Region;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implementation of the <code>ReflectedAttributes</code> interface
 * 
 *
 */
public class ReflectedAttributes_Impl
  implements ReflectedAttributes, Serializable
{
  Array _array;
  int _orderType;
  int _transportType;

  public ReflectedAttributes_Impl (int orderType, int transportType)
  {
	_orderType = orderType;
	_transportType = transportType;
	_array = new Array ();
  }

  public void addAttribute (int handle, byte[] value, Region region)
  { _array.add (new ReflectedAttribute (handle, value, region)); }

  @Override
  public int getAttributeHandle (int i) throws ArrayIndexOutOfBounds
  { return ((ReflectedAttribute)_array.at (i))._handle; }

  /**
   * The index is not checked here: every position reports the order type given to the constructor,
   * and getTransportType does the same for the transport type.
   */
  @Override
  public int getOrderType (int i) throws ArrayIndexOutOfBounds
  { return _orderType; }

  @Override
  public Region getRegion (int i) throws ArrayIndexOutOfBounds
  { return ((ReflectedAttribute)_array.at (i))._region; }

  @Override
  public int getTransportType (int i) throws ArrayIndexOutOfBounds
  { return _transportType; }

  /**
   * A copy of the stored bytes; getValueReference below hands out the stored array itself.
   */
  @Override
  public byte[] getValue (int i) throws ArrayIndexOutOfBounds
  { return ((ReflectedAttribute)_array.at (i))._value.clone (); }

  @Override
  public int getValueLength (int i) throws ArrayIndexOutOfBounds
  { return ((ReflectedAttribute)_array.at (i))._value.length; }

  @Override
  public byte[] getValueReference (int i)
    throws ArrayIndexOutOfBounds {
    return ((ReflectedAttribute) _array.at(i))._value;
  }

  @Override
  public int size ()
  { return _array.size (); }

  @Override
  public String toString ()
  {
    ArrayList sortedAttributes = Collections.list ( _array.elements () );
    Collections.sort ( sortedAttributes, new Comparator () {
      public int compareHandles(HandleValuePair hv1, HandleValuePair hv2) {
        return hv1._handle.compareTo ( hv2._handle );
      }

      @Override
      public int compare(Object o, Object o1) {
        return compareHandles((HandleValuePair) o, (HandleValuePair) o1);
      }
    });

	String separator;
	StringBuffer b;

	separator = ", ";
	b = new StringBuffer ("[");
	// The text walks _array by position and joins each attribute's string with ", " inside
	// brackets.
	for
	  (int i = 0; i < _array.size (); i++)
	{
	  if (i != 0) b.append (separator);
	  b.append (((ReflectedAttribute)_array.at (i))
			.toString ());
	}
	b.append ("]");
	return b.toString ();
  }

  /**
   * The layout is version 1, the array, the order type, then the transport type; readObject reads
   * them back in exactly this order.
   */
  private void writeObject (ObjectOutputStream out) throws IOException
  {
	out.writeInt (1);
	out.writeObject (_array);
	out.writeInt (_orderType);
	out.writeInt (_transportType);
  }

  private void readObject (ObjectInputStream in)
	throws IOException, ClassNotFoundException
  {
	// The version is read to keep the stream aligned, and no branch depends on it.
	int version = in.readInt ();
	_array = (Array)in.readObject ();
	_orderType = in.readInt ();
	_transportType = in.readInt ();
  }
}
