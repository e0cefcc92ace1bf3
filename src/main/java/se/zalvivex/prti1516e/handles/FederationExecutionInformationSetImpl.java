package se.zalvivex.prti1516e.handles;

import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.FederationExecutionInformationSet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Set of federation execution entries backed by a HashSet. Whether two entries are duplicates is
 * decided by the entries' own equals and hashCode.
 */
public class FederationExecutionInformationSetImpl implements FederationExecutionInformationSet, Serializable
{
//    ====================================================================
//           Dynamic variables
//    ====================================================================

    private Set<FederationExecutionInformation> _set;

//    ====================================================================
//           Constructor
//    ====================================================================
    public FederationExecutionInformationSetImpl()
    {
        _set = new HashSet<FederationExecutionInformation>();
    }

//    ====================================================================
//           Implementation specific methods
//    ====================================================================
    public boolean addInformation(FederationExecutionInformation info)
    {
        // Returns false when an equal entry is already present.
        return _set.add(info);
    }

//    ====================================================================
//           Methods from java.util.Set
//    ====================================================================
    /**
     * Returns number of enties in set.
     *
     * @return Number of entries in the set
     */
    @Override
    public int size()
    {
        return _set.size();
    }

    /**
     * Returns true if this set contains no entries.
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
     * Returns an iterator over the entries in the set.
     *
     * @return An iterator over the set entries
     */
    @Override
    public Iterator<FederationExecutionInformation> iterator()
    {
        return _set.iterator();
    }

    /**
     * Returns an array containing all of the entries in this set. Obeys the
     * general contract of the Collection.toArray method.
     *
     * @return An array containing all the entries in the set
     */
    @Override
    public Object[] toArray()
    {
        return _set.toArray();
    }

    /**
     * Returns an array containing all of the entries in this set. Obeys the
     * general contract of the Set.toArray(Object[] a). The runtime type of
     * the returned array is that of the specified array.
     *
     * @param a The array into which the set entries are to be stored, if it
     *          is big enough; otherwise a new array is allocated with the
     *          same runtime type
     * @return An array containing all the entries in the set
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
    public boolean addAll(@NotNull final Collection<? extends FederationExecutionInformation> c)
    {
        return _set.addAll(c);
    }

    /**
     * Retains only the entries in this set that are contained in the
     * specified collection. In other words, removes from this set all the
     * entries that aren't contained in the specified collection. If the
     * specified collection is also a set, this operation effectively
     * modifies this set so that its value is the intersection of the two
     * sets.
     *
     * @param c Collection whose entries are to be retained in this set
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
     * @param c Collection whose entries are to be removed from this set
     * @return True if this set did change as a result of the call
     */
    @Override
    public boolean removeAll(@NotNull final Collection<?> c)
    {
        return _set.removeAll(c);
    }

    /**
     * Removes all entries from this set.
     */
    @Override
    public void clear()
    {
        _set.clear();
    }

    @Override
    public boolean equals(final Object o)
    {
        // Accepts any FederationExecutionInformationSet, not only this class, and compares
        // contents through HashSet.equals.
        if(o instanceof FederationExecutionInformationSet)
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

    /**
     * Returns a string representation of the set entries. 
     *
     * @return Representation of the set entries as a string
     */
    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        boolean first = true;

        buf.append("{");
        for(FederationExecutionInformation i : _set)
        {
            if(!first) buf.append(", ");
            first = false;
            // Each entry is shown as [federation name:logical time implementation name].
            buf.append("[" + i.federationExecutionName + ":" +
                              i.logicalTimeImplementationName +
                              "]");
        }
        buf.append("}");
        return buf.toString();
    }

//    ====================================================================
//           Other methods
//    ====================================================================

    public final void readFrom(final DataInputStream dis) throws IOException
    {
        // Layout is a 4-byte count, then for each entry two DataInputStream UTF strings, with the
        // federation name before the logical time implementation name. Entries are added to the
        // existing contents, equal entries collapse, and a count of zero or less reads nothing
        // more.
        final int size = dis.readInt();
        for(int i = 0; i < size; ++i)
        {
            String federationName = dis.readUTF();
            String logicalTimeImpl = dis.readUTF();
            addInformation(new FederationExecutionInformation(federationName, logicalTimeImpl));
        }
    }

    /**
     * The HashSet is copied, but the entry objects in it are shared with this set.
     */
    public FederationExecutionInformationSet copy()
    {
        try
        {
            FederationExecutionInformationSetImpl clone = (FederationExecutionInformationSetImpl)super.clone();
            clone._set = (Set)((HashSet)_set).clone();
            return clone;
        }
        catch(CloneNotSupportedException e)
        {
            // Turns the checked CloneNotSupportedException into an unchecked one, so callers of
            // copy need not declare it.
            throw new IllegalArgumentException("Clone shouldn't fail for this class");
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Delegates to copy so both ways of copying give the same result.
        return copy();
    }

    /**
     * Elements that are not FederationExecutionInformation fail with ClassCastException before
     * addInformation runs.
     */
    @Override
    public boolean add(final FederationExecutionInformation object)
    {
        return addInformation((FederationExecutionInformation)object);
    }

}
