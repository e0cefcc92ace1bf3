/*
 * Holds attribute handle and byte-value pairs in a JGL Array, addressed by position in the order
 * they were added; add only appends, so the same handle can occur more than once. Each index-based
 * accessor turns an IndexOutOfBoundsException into the HLA ArrayIndexOutOfBounds exception with
 * its own code. getValue returns a copy of the bytes, while getValueReference returns the array
 * held in the pair, so writes through it change the stored value. toString prints the pairs sorted
 * by handle without reordering the stored list.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.Array;

import java.util.ArrayList;
import java.util.Collections;

class SuppliedAttributes_Impl
    implements hla.rti.SuppliedAttributes
{

    //----------------------------------------------------------
    //                     INSTANCE VARIABLES
    //----------------------------------------------------------

    private Array handlePairs;

    //----------------------------------------------------------
    //                      CONSTRUCTORS
    //----------------------------------------------------------
    SuppliedAttributes_Impl(int size)
    {
        handlePairs = new Array();
    }
 
    //----------------------------------------------------------
    //                    INSTANCE METHODS
    //----------------------------------------------------------

    //================ Interface

    // A null value is rejected.
    public void add(int attributeHandle, byte[] value) {
        if (value == null) {
            throw new NullPointerException("Value cannot be null");
        }
        // The handle is boxed into an Integer for the pair; getHandle unboxes it again.
        HandleValuePair hvp = new HandleValuePair(new Integer(attributeHandle), value);
        handlePairs.add(hvp);
    }

    public void empty() {
        handlePairs.clear();
    }

    public int  getHandle(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            return ((HandleValuePair)handlePairs.at(index))._handle;
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedAttributes_Impl", 909160001);
        }
    }

    public byte [] getValue(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            // clone gives the caller a separate array: setting byte 0 of the result leaves the
            // stored value as it was.
            return ((HandleValuePair)handlePairs.at(index))._value.clone();
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedAttributes_Impl", 909160002);
        }
    }

    public int  getValueLength(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            return ((HandleValuePair)handlePairs.at(index))._value.length;
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedAttributes_Impl", 909160003);
        }
    }

    public byte [] getValueReference(int index) throws hla.rti.ArrayIndexOutOfBounds  {
        try {
            return ((HandleValuePair)handlePairs.at(index))._value;
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedAttributes_Impl", 909160004);
        }
    }

    public void remove(int handle) throws hla.rti.ArrayIndexOutOfBounds {
        // Array.remove(Object) returns how many elements were removed; a count of zero means
        // nothing matched and is reported as an index error.
        if (handlePairs.remove(new Integer(handle)) == 0) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedAttributes_Impl.remove - handle not in set", 909160005);
        }
    }

    public void removeAt(int index) throws hla.rti.ArrayIndexOutOfBounds {
        try {
            // Removes by position; every later pair moves down one index, so indexes held from
            // before the call no longer point at the same pairs.
            handlePairs.remove(index);
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.ArrayIndexOutOfBounds("SuppliedAttributes_Impl", 909160006);
        }
    }

    public int size() {
        return handlePairs.size();
    }

    //================ Utility

    public HandleValuePair[] makeHandleValuePairArray() {
        // The array is sized to the current count, so copyTo fills it exactly; the pair objects
        // themselves are shared with this set, not copied.
        HandleValuePair[] ret = new HandleValuePair[handlePairs.size()];
        handlePairs.copyTo(ret);
        return ret;
    }

    // toString
    public String toString() {
        // Sorting works on a new list built from the elements, so printing never changes the
        // stored order; pairs added with handles 5 then 2 print as 2 then 5.
        ArrayList l = Collections.list(handlePairs.elements());
        Collections.sort(l, (a, b) -> ((HandleValuePair)a)._handle.compareTo(((HandleValuePair)b)._handle));

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        HandleValuePair hvp = null;
        for (int i=0; i<l.size(); i++) {
          // The separator goes before every pair except the first, so there is none before the
          // first pair or after the last.
          if( i!=0 ) {
            sb.append( ", ");
          }
          hvp = (HandleValuePair)l.get(i);
          sb.append( hvp.toString() );
        }
        sb.append("]");

        return sb.toString();
    }
}
