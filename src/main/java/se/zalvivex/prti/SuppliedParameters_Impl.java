/*
 * Holds parameter handle and byte-value pairs in a JGL Array, addressed by position in the order
 * they were added; add only appends, so the same handle can occur more than once. Each index-based
 * accessor turns an IndexOutOfBoundsException into the HLA ArrayIndexOutOfBounds exception with
 * its own code. getValue returns a copy of the bytes, while getValueReference returns the array
 * held in the pair itself.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.Array;

class SuppliedParameters_Impl
    implements hla.rti.SuppliedParameters
{

    //----------------------------------------------------------
    //                     INSTANCE VARIABLES
    //----------------------------------------------------------

    private Array handlePairs;

    //----------------------------------------------------------
    //                      CONSTRUCTORS
    //----------------------------------------------------------
    SuppliedParameters_Impl(int size)
    {
        handlePairs = new Array();
    }
 
    //----------------------------------------------------------
    //                    INSTANCE METHODS
    //----------------------------------------------------------

    //================ Interface

    // A null value is rejected.
    public void add(int parameterHandle, byte[] value) {
        if (value == null) {
            throw new NullPointerException("Value cannot be null");
        }
        // The handle is boxed into an Integer for the pair; getHandle unboxes it again.
        HandleValuePair hvp = new HandleValuePair(new Integer(parameterHandle), value);
        handlePairs.add(hvp);
    }

    public void empty() {
        handlePairs.clear();
    }

    public int  getHandle(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            return ((HandleValuePair)handlePairs.at(index))._handle;
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedParameters_Impl", 909123001);
        }
    }

    public byte [] getValue(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            // clone gives the caller a separate array, so changing the result leaves the stored
            // value intact.
            return ((HandleValuePair)handlePairs.at(index))._value.clone();
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedParameters_Impl", 909123002);
        }
    }

    public int  getValueLength(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            return ((HandleValuePair)handlePairs.at(index))._value.length;
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedParameters_Impl", 909123003);
        }
    }

    public byte [] getValueReference(int index) throws hla.rti.ArrayIndexOutOfBounds  {
        try {
            return ((HandleValuePair)handlePairs.at(index))._value;
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedParameters_Impl", 909123004);
        }
    }

    public void remove(int handle) throws hla.rti.ArrayIndexOutOfBounds {
        // Array.remove(Object) returns how many elements were removed; zero means nothing matched
        // and is reported as an index error.
        if (handlePairs.remove(new Integer(handle)) == 0) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedParameters_Impl.remove - handle not in set", 909123005);
        }
    }

    public void removeAt(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            // Removes by position; every later pair moves down one index.
            handlePairs.remove(index);
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedParameters_Impl", 909123006);
        }
    }

    public int size() {
        return handlePairs.size();
    }

    //================ Utility

    public HandleValuePair[] makeHandleValuePairArray() {
        // Sized to the current count so copyTo fills it exactly; the pair objects are shared, not
        // copied.
        HandleValuePair[] ret = new HandleValuePair[handlePairs.size()];
        handlePairs.copyTo(ret);
        return ret;
    }

    // toString
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        HandleValuePair hvp = null;
        // Pairs print in stored order, with no sorting, and a separator before every pair except
        // the first.
        for (int i=0; i<handlePairs.size(); i++) {
          if( i!=0 ) {
            sb.append( ", ");
          }
          hvp = (HandleValuePair)handlePairs.at(i);
          sb.append( hvp.toString() );
        }
        sb.append("]");

        return sb.toString();
    }
}
