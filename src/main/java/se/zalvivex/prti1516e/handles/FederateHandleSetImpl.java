package se.zalvivex.prti1516e.handles;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.encoders.ByteWrapper;

/**
 *  Class to hold a set of handles to federates.
 */
public class FederateHandleSetImpl implements FederateHandleSet, Serializable
{
//    ====================================================================
//           Dynamic variables
//    ====================================================================

    private HashSet<FederateHandle> _set;

//    ====================================================================
//           Constructors
//    ====================================================================
    public FederateHandleSetImpl() { _set = new HashSet<FederateHandle>(); }

    /**
     * Reads a 32-bit count, then that many 32-bit federate ids, in that order. Each id is
     * interned, duplicate ids collapse to one element, and a count of zero or less gives an empty
     * set.
     */
    public FederateHandleSetImpl(final ByteWrapper wrapper)
    {
        this();
        final int size = wrapper.getInt();
        for(int i = 0; i < size; ++i)
        {
            final int federateId = wrapper.getInt();
            _set.add(FederateHandleImpl.intern(federateId));
        }
    }

//    ====================================================================
//           Implementation specific methods
//    ====================================================================
    public boolean addHandle(final FederateHandle handle)
    {
        // Returns false when an equal handle is already present.
        return _set.add(handle);
    }

//    ====================================================================
//           Methods from java.util.Set
//    ====================================================================
    /**
     * Returns number of handles in set.
     *
     * @return Number of handles in the set
     */
    @Override
    public int size()
    {
        return _set.size();
    }

    /**
     * Returns true if this set contains no handles.
     *
     * @return True if the set is empty, false otherwise
     */
    @Override
    public boolean isEmpty()
    {
        return _set.isEmpty();
    }

    /**
     * Returns true if the given object is in the set.
     *
     * @param o Object to check for containment in the set
     * @return True if the given object is in the set, false otherwise
     */
    @Override
    public boolean contains(final Object o)
    {
        return _set.contains(o);
    }

    /**
     * Returns an iterator over the handles in the set.
     *
     * @return An iterator over the set handles
     */
    @Override
    public Iterator<FederateHandle> iterator()
    {
        return _set.iterator();
    }

    /**
     * Returns an array containing all of the handles in this set. Obeys the
     * general contract of the Collection.toArray method.
     *
     * @return An array containing all the handles in the set
     */
    @Override
    public Object[] toArray()
    {
        return _set.toArray();
    }

    /**
     * Returns an array containing all of the handles in this set. Obeys the
     * general contract of the Set.toArray(Object[] a). The runtime type of
     * the returned array is that of the specified array.
     *
     * @param a The array into which the set handles are to be stored, if it
     *          is big enough; otherwise a new array is allocated with the
     *          same runtime type
     * @return An array containing all the handles in the set
     */
    @Override
    public Object[] toArray(@NotNull final Object[] a)
    {
        return _set.toArray(a);
    }

    /**
     * Removes the given object from the set.
     *
     * @param o Object to remove from the set
     * @return True if the object was removed from the set, false otherwise
     */
    @Override
    public boolean remove(final Object o)
    {
        return _set.remove(o);
    }

    /**
     * Returns true if this set contains all of the elements of the specified
     * collection. If the specified collection is also a set, this method
     * returns true if it is a subset of this set.
     *
     * @param c Collection to be checked for containment in this set in
     * @return True if this set contains all of the elements of the specified
     *         collection, false otherwise
     */
    @Override
    public boolean containsAll(@NotNull final Collection<?> c)
    {
        return _set.containsAll(c);
    }

    /**
     * Adds all of the elements in the specified collection to this set if
     * they're not already present. If the specified collection is also a
     * set, the add operation effectively modifies this set so that its
     * value is the union of the two sets.
     *
     * @param c Collection whose elements are to be added to this set
     * @return True if this set did change as a result of the call
     */
    @Override
    public boolean addAll(@NotNull final Collection<? extends FederateHandle> c)
    {
        return _set.addAll(c);
    }

    /**
     * Retains only the handles in this set that are contained in the
     * specified collection. In other words, removes from this set all the
     * handles that aren't contained in the specified collection. If the
     * specified collection is also a set, this operation effectively
     * modifies this set so that its value is the intersection of the two
     * sets.
     *
     * @param c Collection whose handles are to be retained in this set
     * @return True if this set did change as a result of the call
     */
    @Override
    public boolean retainAll(@NotNull final Collection<?> c)
    {
        return _set.retainAll(c);
    }

    /**
     * Removes from this set all of its elements that are contained in the
     * specified collection. If the specified collection is also a set, this
     * operation effectively modifies this set so that its value is the
     * asymmetric set difference of the two sets.
     *
     * @param c Collection whose handles are to be removed from this set
     * @return True if this set did change as a result of the call
     */
    @Override
    public boolean removeAll(@NotNull final Collection<?> c)
    {
        return _set.removeAll(c);
    }

    /**
     * Removes all handles from this set.
     */
    @Override
    public void clear()
    {
        _set.clear();
    }

    @Override
    public boolean equals(final Object o)
    {
        // Accepts any FederateHandleSet, not only this class, and compares contents through
        // HashSet.equals.
        if(o instanceof FederateHandleSet)
        {
            return _set.equals(o);
        }
        else return false;
    }

    @Override
    public int hashCode() { return _set.hashCode(); }

//    ====================================================================
//           Standard HandleSet methods
//    ====================================================================

    public int[] toIntArray() {
        // One id per element, in HashSet iteration order, which is not sorted. Every element must
        // be a FederateHandleImpl, or the cast throws ClassCastException.
        final int[] result = new int[_set.size()];
        int ii = 0;
        for(FederateHandle handle : _set)
        {
            result[ii++] = ((FederateHandleImpl)handle).getFederateId();
        }
        return result;
    }


    /**
     * Returns a string representation of the set handles. 
     *
     * @return Representation of the set handles as a string
     */
    @Override
    public String toString()
    {
        // Output is {a, b, ...} in the set's iteration order, and an empty set gives {}.
        StringBuilder buf = new StringBuilder();
        boolean first = true;

        buf.append("{");
        for(FederateHandle h : _set)
        {
            if(!first) buf.append(", ");
            first = false;
            buf.append(h.toString());
        }
        buf.append("}");
        return buf.toString();
    }

//    ====================================================================
//           Other methods
//    ====================================================================

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        FederateHandleSetImpl clone = (FederateHandleSetImpl)super.clone();
        // The HashSet is copied, but the handle objects in it are shared with this set.
        clone._set = (HashSet)_set.clone();
        return clone;
    }

    /**
     * Elements that are not FederateHandle fail with ClassCastException before addHandle runs.
     */
    @Override
    public boolean add(final FederateHandle object)
    {
        return addHandle((FederateHandle)object);
    }

}
