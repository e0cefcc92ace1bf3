package se.zalvivex.prti1516e.handles;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.collections.SetPool;

/** 
 *  Class to hold a set of handles to dimensions.
 */
public class DimensionHandleSetImpl implements DimensionHandleSet, Serializable
{
//    ====================================================================
//           Static variables
//    ====================================================================

    private static final long serialVersionUID = 3207063406826130139L;

//    ====================================================================
//           Dynamic variables
//    ====================================================================

    private Set<DimensionHandle> _set;
    /**
     * Static, so it is shared by every instance of this class. Each change replaces _set with the
     * set the pool returns instead of editing it.
     */
    private static final SetPool<DimensionHandle> pool = new SetPool<>();

//    ====================================================================
//           Constructor
//    ====================================================================
    public DimensionHandleSetImpl()
    {
        // Every new instance starts from the pool's empty set.
        _set = pool.emptySet();
    }

//    ====================================================================
//           Implementation specific methods
//    ====================================================================
    public boolean addHandle(DimensionHandle handle)
    {
        // The result of the pool call becomes the current set. The return value compares contents
        // before and after, so adding a handle already present gives false.
        final Set oldSet = _set;
        _set = pool.add(_set, handle);
        return !oldSet.equals(_set);
    }

//    ====================================================================
//           Methods from java.util.Set
//    ====================================================================
    /**
     *  Returns number of handles in set.
     *
     *  @return Number of handles in the set
     */
    @Override
    public int size()
    {
        return _set.size();
    }

    /**
     *  Returns true if this set contains no handles.
     *
     *  @return True if the set is empty, false otherwise
     */
    @Override
    public boolean isEmpty()
    {
        return _set.isEmpty();
    }

    /**
     *  Returns true if the given object is in the set.
     *
     *  @param  o   Object to check for containment in the set
     *  @return True if the given object is in the set, false otherwise
     */
    @Override
    public boolean contains(final Object o)
    {
        return _set.contains(o);
    }

    /**
     *  Returns an iterator over the handles in the set.
     *
     *  @return An iterator over the set handles
     */
    @Override
    public Iterator<DimensionHandle> iterator()
    {
        return _set.iterator();
    }

    /**
     *  Returns an array containing all of the handles in this set. Obeys the
     *  general contract of the Collection.toArray method.
     *
     *  @return An array containing all the handles in the set
     */
    @Override
    public Object[] toArray() {
        return _set.toArray();
    }

    /**
     *  Returns an array containing all of the handles in this set. Obeys the
     *  general contract of the Set.toArray(Object[] a). The runtime type of
     *  the returned array is that of the specified array.
     *
     *  @param  a   The array into which the set handles are to be stored, if it
     *              is big enough; otherwise a new array is allocated with the
     *              same runtime type
     *  @return An array containing all the handles in the set
     */
    @Override
    public Object[] toArray(@NotNull final Object[] a)
    {

        return _set.toArray(a);
    }

    /**
     *  Removes the given object from the set.
     *
     *  @param  o   Object to remove from the set
     *  @return True if the object was removed from the set, false otherwise
     */
    @Override
    public boolean remove(final Object o)
    {
        // Same pattern as addHandle: the pool supplies the new set, and the change is detected by
        // comparing contents with the previous set.
        final Set oldSet = _set;
        _set = pool.remove(_set, o);
        return !oldSet.equals(_set);
    }

    /**
     *  Returns true if this set contains all of the elements of the
     *  specified collection. If the specified collection is also a set
     *  handle set, this method returns true if it is a subset of this set.
     *
     *  @param  c   Collection to be checked for containment in this set in
     *  @return True if this set contains all of the elements of the specified
     *          collection, false otherwise
     */
    @Override
    public boolean containsAll(@NotNull final Collection<?> c)
    {
        return _set.containsAll(c);
    }

    /**
     *  Adds all of the elements in the specified collection to this set if
     *  they're not already present. If the specified collection is also a
     *  set, the add operation effectively modifies this set so that its
     *  value is the union of the two sets.
     *
     *  @param  c   Collection whose elements are to be added to this set
     *  @return True if this set did change as a result of the call
     */
    @Override
    public boolean addAll(@NotNull final Collection<? extends DimensionHandle> c)
    {
        // The pool supplies the union, and the return value is true only when the contents differ
        // from before.
        final Set oldSet = _set;
        _set = pool.addAll(_set, c);
        return !oldSet.equals(_set);
    }

    /**
     *  Retains only the handles in this set that are contained in the
     *  specified collection. In other words, removes from this set all the
     *  handles that aren't contained in the specified collection. If the
     *  specified collection is also a set, this operation effectively
     *  modifies this set so that its value is the intersection of the two
     *  sets.
     *
     *  @param  c   Collection whose handles are to be retained in this set
     *  @return True if this set did change as a result of the call
     */
    @Override
    public boolean retainAll(@NotNull final Collection<?> c)
    {
        // The pool supplies the intersection. The result is true only if something was dropped.
        final Set oldSet = _set;
        _set = pool.retainAll(_set, c);
        return !oldSet.equals(_set);
    }

    /**
     *  Removes from this set all of its elements that are contained in the
     *  specified collection. If the specified collection is also a set, this
     *  operation effectively modifies this set so that its value is the
     *  asymmetric set difference of the two sets.
     *
     *  @param  c   Collection whose handles are to be removed from this set
     *  @return True if this set did change as a result of the call
     */
    @Override
    public boolean removeAll(@NotNull final Collection<?> c)
    {
        // The pool supplies the difference. The result is true only if something was dropped.
        final Set oldSet = _set;
        _set = pool.removeAll(_set, c);
        return !oldSet.equals(_set);
    }

    /**
     *  Removes all handles from this set.
     */
    @Override
    public void clear()
    {
        _set = pool.emptySet();
    }

    /**
     *  Compares the specified object with this set for equality.
     *  Returns true only if both set handles have the same handles. More
     *  formally, two sets h1 and h2 represent the same object iff
     *  h1.containsAll(h2) and h2.containsAll(h1).
     *
     *  @param  o   Object to be compared for equality with this set
     *  @return True if the given object is equal to this set, false otherwise
     */
    @Override
    public boolean equals(final Object o)
    {
        // Equal to any other Set whose contents are equal, as the Set contract requires.
        if(o instanceof DimensionHandleSetImpl)
        {
            DimensionHandleSetImpl that = (DimensionHandleSetImpl)o;
            return _set.equals(that._set);
        }
        else if(o instanceof Set) return _set.equals(o);
        else return false;
    }

    /**
     *  Returns the hash code value for this set.
     *
     *  @return The hash code value for this set
     */
    @Override
    public int hashCode()
    {
        return _set.hashCode();
    }

//    ====================================================================
//           Standard HandleSet methods
//    ====================================================================

    /**
     *  Returns a string representation of the set handles. 
     *
     *  @return Representation of the set handles as a string
     */
    @Override
    public String toString()
    {
        // Output is {a, b, ...} in the set's iteration order, and an empty set gives {}.
        StringBuilder buf = new StringBuilder();
        boolean first = true;

        buf.append("{");
        for(DimensionHandle h : _set)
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
        DimensionHandleSetImpl clone = (DimensionHandleSetImpl)super.clone();
        clone._set = (Set)((HashSet)_set).clone();
        return clone;
    }

    /**
     * Elements that are not DimensionHandle fail with ClassCastException before addHandle runs.
     */
    @Override
    public boolean add(final DimensionHandle object)
    {
        return addHandle((DimensionHandle)object);
    }

}
