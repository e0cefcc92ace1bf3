/*
 * Collects the parameters of one received interaction as ParameterValue entries in a JGL Array, in
 * the order add is called, and answers the ReceivedInteraction queries by that position. Order and
 * transport type are fixed at construction and default to receive and reliable. The region stays
 * null.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.Array;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ReceivedInteraction;
import hla.rti.Region;

/**
 * Implementation of the <code>ReceivedInteraction</code>
 * interface
 * 
 *
 */
public class ReceivedInteraction_Impl implements ReceivedInteraction
{
  private Array parameters;
  private int orderType;
  private int transportType;
  private Region region;

  public ReceivedInteraction_Impl ()
  {
    this (RTI.OrderType_Receive, RTI.TransportType_Reliable);
  }

  public ReceivedInteraction_Impl (int orderType, int transportType)
  {
	super ();
	this.orderType = orderType;
        this.transportType = transportType;
	parameters = new Array ();
	region = null;
  }

  public void add (int handle, byte[] value)
  { parameters.add (new ParameterValue (handle, value)); }

  @Override
  public int getOrderType ()
  { return orderType; }

  @Override
  public int getParameterHandle (int i) throws ArrayIndexOutOfBounds
  { return ((ParameterValue)parameters.at (i)).handle; }

  @Override
  public Region getRegion()
  { return region; }

  @Override
  public int getTransportType()
  { return transportType; }

  /**
   * Returns a copy, so callers may change it freely; getValueReference returns the stored array
   * itself, and changes to it reach this object.
   */
  @Override
  public byte[] getValue (int i) throws ArrayIndexOutOfBounds
  { return ((ParameterValue)parameters.at (i)).value.clone (); }

  @Override
  public int getValueLength (int i) throws ArrayIndexOutOfBounds
  { return ((ParameterValue)parameters.at (i)).value.length; }

  @Override
  public byte[] getValueReference (int i) throws ArrayIndexOutOfBounds
  { return ((ParameterValue)parameters.at (i)).value; }

  @Override
  public int size ()
  { return parameters.size (); }

  /**
   * Produces "[", then each parameter's own string joined by ", ", then "]"; with no parameters
   * the result is "[]".
   */
  @Override
  public String toString ()
  {
	String separator;
	StringBuffer b;
	
	separator = ", ";
	b = new StringBuffer ("[");
	for
	  (int i = 0; i < parameters.size (); i++)
	{
	  if (i != 0) b.append (separator);
	  b.append (((ParameterValue)parameters.at (i))
			.toString ());
	}
	b.append ("]");
	return b.toString ();
  }
}
