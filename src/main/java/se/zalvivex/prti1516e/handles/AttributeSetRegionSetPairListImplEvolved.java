/*
 * Keeps an ordered list of attribute-set/region-set pairs behind the List interface, handing each
 * query and mutation to one ArrayList. The single-element add and insert paths reject null, while
 * bulk, set and iterator paths pass straight to the backing list. writeTo and readFrom carry the
 * list through data streams as a count followed by each pair's attribute set then region set, so
 * the two must keep the same order. appendTo and encodeTo render the same pairs as text.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public class AttributeSetRegionSetPairListImplEvolved implements AttributeSetRegionSetPairList
{
    /**
     * Backing store for every list operation; it is an ArrayList from construction and in each
     * clone, which the cast in clone relies on.
     */
    private List<AttributeRegionAssociation> _list = new ArrayList<>();

    public AttributeSetRegionSetPairListImplEvolved()
    {
    }

    /**
     * Guards the single-element add paths, throwing IllegalArgumentException so a null association
     * never enters the list through them.
     */
    private void checkNotNull(final Object o)
    {
        if(o == null) throw new IllegalArgumentException("Object must not be null");

    }

    @Override
    public int size()
    {
        return _list.size();
    }

    @Override
    public boolean isEmpty()
    {
        return _list.isEmpty();
    }

    @Override
    public boolean contains(final Object o)
    {
        return _list.contains(o);
    }

    @Override
    public Iterator<AttributeRegionAssociation> iterator()
    {
        return _list.iterator();
    }

    /**
     * Appends at the end and returns the list's result, which is always true for an ArrayList.
     */
    public boolean addAssociation(final AttributeRegionAssociation association)
    {
        checkNotNull(association);
        return _list.add(association);
    }

    /**
     * Shifts later entries right; an index outside 0..size() makes the ArrayList throw
     * IndexOutOfBoundsException once the null check has passed.
     */
    public void insertAssociation(final int index, final AttributeRegionAssociation association)
    {
        checkNotNull(association);
        _list.add(index, association);
    }

    @Override
    public boolean remove(final Object o)
    {
        return _list.remove(o);
    }

    public AttributeRegionAssociation removeAt(final int index)
    {
        return _list.remove(index);
    }

    @Override
    public boolean containsAll(@NotNull final Collection collection)
    {
        return _list.containsAll(collection);
    }

    @Override
    public boolean addAll(@NotNull final Collection<? extends AttributeRegionAssociation> collection)
    {
        return _list.addAll(collection);
    }

    @Override
    public boolean addAll(final int i, @NotNull final Collection<? extends AttributeRegionAssociation> collection)
    {
        return _list.addAll(i, collection);
    }

    @Override
    public boolean removeAll(@NotNull final Collection<?> collection)
    {
        return _list.removeAll(collection);
    }

    @Override
    public boolean retainAll(@NotNull final Collection<?> collection)
    {
        return _list.retainAll(collection);
    }

    @Override
    public void clear()
    {
        _list.clear();
    }

    @Override
    public boolean equals(final Object o)
    {
        // Only another instance of this class can be equal, and only when both lists hold equal
        // pairs in the same order; hashCode uses the same list, so equal objects hash alike.
        if(o instanceof AttributeSetRegionSetPairListImplEvolved)
        {
            final AttributeSetRegionSetPairListImplEvolved other = (AttributeSetRegionSetPairListImplEvolved)o;
            return _list.equals(other._list);
        }
        else return false;
    }

    @Override
    public int hashCode()
    {
        return _list.hashCode();
    }

    public AttributeRegionAssociation getAssociation(final int index)
    {
        return _list.get(index);
    }

    public AttributeRegionAssociation setAssociation(final int index, final AttributeRegionAssociation association)
    {
        return _list.set(index, association);
    }

    @Override
    public int indexOf(final Object o)
    {
        return _list.indexOf(o);
    }

    @Override
    public int lastIndexOf(final Object o)
    {
        return _list.lastIndexOf(o);
    }

    @Override
    public ListIterator<AttributeRegionAssociation> listIterator()
    {
        return _list.listIterator();
    }

    @Override
    public ListIterator<AttributeRegionAssociation> listIterator(final int i)
    {
        return _list.listIterator(i);
    }

    @Override
    public List<AttributeRegionAssociation> subList(final int i, final int i1)
    {
        return _list.subList(i, i1);
    }

    @Override
    public Object[] toArray()
    {
        return _list.toArray();
    }

    @Override
    @NotNull public Object[] toArray(@NotNull final Object[] objects)
    {
        return _list.toArray(objects);
    }

    public void writeTo(final DataOutputStream dos) throws IOException
    {
        // The count goes first as a four-byte int so the reader knows how many pairs follow; an
        // empty list writes only this count.
        dos.writeInt(size());
        for(AttributeRegionAssociation association : this)
        {
            // The casts assume every pair holds these concrete set types; any other kind throws
            // ClassCastException partway through writing.
            final AttributeHandleSetImpl ahset = (AttributeHandleSetImpl)association.ahset;
            final RegionHandleSetImplEvolved rhset = (RegionHandleSetImplEvolved)association.rhset;
            ahset.writeTo(dos);
            rhset.writeHandles(dos);
        }
    }

    public final void readFrom(final DataInputStream dis) throws IOException
    {
        // Pairs are read in the order writeTo wrote them, attribute set before region set, and are
        // appended after whatever the list already holds.
        final int size = dis.readInt();
        for(int i = 0; i < size; ++i)
        {
            AttributeHandleSetImpl ahset = new AttributeHandleSetImpl();
            ahset.readFrom(dis);
            RegionHandleSetImplEvolved rhset = new RegionHandleSetImplEvolved();
            rhset.readHandles(dis);
            addAssociation(new AttributeRegionAssociation(ahset, rhset));
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        AttributeSetRegionSetPairListImplEvolved clone = (AttributeSetRegionSetPairListImplEvolved)super.clone();
        // super.clone shares the list reference, so it is replaced with its own ArrayList copy;
        // adding or removing in the clone then leaves the original alone, while the pair objects
        // stay shared.
        clone._list = (List)((ArrayList)_list).clone();
        return clone;
    }
    
    /**
     * Writes pairs as {attrs:regions, attrs:regions}, each side rendered by the formatter; two
     * pairs give "{A1:R1, A2:R2}" and an empty list gives "{}".
     */
    public void appendTo(final ValueFormatter vf, final CharBuilder cb)
    {
        cb.append("{");
        boolean first = true;
        for(AttributeRegionAssociation association : _list)
        {
            if(!first) cb.append(", ");
            first = false;
            vf.append(association.ahset, cb);
            cb.append(":");
            vf.append(association.rhset, cb);
        }
        cb.append("}");
    }

    /**
     * Writes {ahset:rhset, ahset:rhset} through the call context's renderings.
     */
    public void encodeTo(final CallContext ctx, final TextBuffer buf)
    {
        // Produces the same text shape as appendTo, but each set is rendered through the context
        // rather than a formatter.
        buf.append("{");
        boolean first = true;
        for(AttributeRegionAssociation association : _list)
        {
            if(!first) buf.append(", ");
            first = false;
            ctx.append(association.ahset, buf);
            buf.append(":");
            ctx.append(association.rhset, buf);
        }
        buf.append("}");
    }

    @Override
    public AttributeRegionAssociation remove(final int index)
    {
        return removeAt(index);
    }

    @Override
    public void add(final int i, final AttributeRegionAssociation o)
    {
        // Routes through insertAssociation so a null element is rejected before insertion.
        insertAssociation(i, (AttributeRegionAssociation)o);
    }

    @Override
    public AttributeRegionAssociation set(final int i, final AttributeRegionAssociation o)
    {
        return setAssociation(i, (AttributeRegionAssociation)o);
    }

    @Override
    public AttributeRegionAssociation get(final int index)
    {
        return getAssociation(index);
    }

    @Override
    public boolean add(final AttributeRegionAssociation o)
    {
        // Routes through addAssociation so appends reject null the same way.
        return addAssociation((AttributeRegionAssociation)o);
    }
}
