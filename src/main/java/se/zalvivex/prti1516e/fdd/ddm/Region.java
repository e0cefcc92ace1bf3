/*
 * Holds one DDM region: its region id, its owning federate id and one Range per dimension. When
 * the region has no dimensions, the ranges live in an immutable empty map. New ranges start at
 * -1..-1, which validateBounds and getUncommittedDimensions treat as unset. setBounds edits a
 * range in place, commit asks every Range to commit, and append and encodeTo print the current
 * bounds beside the committed ones when the two differ. write and the DataInput constructor share
 * one binary layout, and writeRanges and readRanges cover only its range part. overlaps decides
 * whether two regions intersect, and two counters track subscriptions and associations.
 */
package se.zalvivex.prti1516e.fdd.ddm;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;

import com.google.common.collect.Sets;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.collections.RangeMatcher;

public class Region implements Serializable
{
    private static final long serialVersionUID = 7348978177926571642L;

    // Created lazily; transient, so null again after deserialization.
    private transient RegionHandleImpl handle;

    // Created lazily; transient, so null again after deserialization.
    private transient DimensionHandleSet dimensionHandles;

    /**
     * Either Collections.emptyMap() or a DimensionRangeMap. Keys must be DimensionHandleImpl
     * instances, because writeRanges, validateBounds and toString cast them.
     */
    private final Map<DimensionHandle, Range> _rangeMap;

    /**
     * Boxed ids. write and hashCode unbox them, so a null id throws NullPointerException there.
     */
    private final Integer _regionId;
    private final Integer _federateId;

    // Set once the region has been deleted.
    private boolean _deleted;

    /**
     * These counters are changed only by the add and remove methods below and are read by isInUse
     * and hasAssociates.
     */
    private int _subscribeCounter = 0;
    private int _associateCounter = 0;

    /**
     * Each given dimension gets Range(-1, -1), the value later reported as having no bounds. An
     * empty set gives the immutable empty map, so a later put, for example from readRanges, throws
     * UnsupportedOperationException.
     */
    public Region(Integer regionId, Set<Dimension> dimensions, Integer federateId)
    {
        _regionId = regionId;
        _deleted = false;
        _federateId = federateId;

        if (dimensions.isEmpty())
            _rangeMap = Collections.emptyMap();
        else
        {
            _rangeMap = new DimensionRangeMap();

            for (Dimension dimension : dimensions)
                _rangeMap.put(dimension.getHandle(), new Range(-1L, -1L));
        }
    }

    /**
     * Create a region from binary input.
     *
     * @param  dataIn             Input stream.
     * @param  dimensionLookup    Handles to object map.
     * @throws IOException        I/O error.
     */
    public Region(DataInput dataIn, DimensionLookup dimensionLookup) throws IOException
    {
        _deleted  = false;
        // Fields are read in the order write emits them: region id, federate id, range count, then
        // the ranges.
        _regionId = dataIn.readInt();

        _federateId = dataIn.readInt();

        final int size = dataIn.readInt();

        // A count of zero uses the same immutable empty map as the first constructor.
        if (size == 0)
        {
            _rangeMap = Collections.emptyMap();
        }
        else
        {
            _rangeMap = new DimensionRangeMap();

            for (int i = 0; i < size; ++i)
            {
                // The wire id is interned and looked up, and the found Dimension's own handle
                // becomes the map key.
                final Dimension dimension = dimensionLookup.find(DimensionHandleImpl.intern(dataIn.readInt()).getBoxedId());
                final long dimensionLower = dataIn.readLong();
                final long dimensionUpper = dataIn.readLong();
                // If the input repeats a dimension id, the later range overwrites the earlier one,
                // so the map can end up smaller than size.
                _rangeMap.put(dimension.getHandle(), new Range(dimensionLower, dimensionUpper));
            }
        }
    }

    /**
     * Creates a region without any dimensions, owned by federate 0.
     */
    public Region(Integer regionId)
    {
        // _deleted keeps its default of false and the counters start at zero. With no ranges,
        // writeRanges emits only a zero count.
        _regionId = regionId;
        _federateId = 0;
        _rangeMap = Collections.emptyMap();
    }

    /**
     * Write this region to binary output.
     *
     * @param  dataOut     Output stream.
     * @throws IOException I/O error.
     */
    public void write(DataOutput dataOut) throws IOException
    {
        // Layout: int region id, int federate id, then the range section. One dimension gives 4 +
        // 4 + 4 + (4 + 8 + 8) = 32 bytes.
        dataOut.writeInt(_regionId);
        dataOut.writeInt(getFederateId());
        writeRanges(dataOut);
    }


    /**
     * Write this region's ranges to binary output.
     *
     * @param  dataOut     Output stream.
     * @throws IOException I/O error.
     */
    public void writeRanges(DataOutput dataOut) throws IOException
    {
        // Count first, then one (int dimension id, long lower, long upper) triple per entry in map
        // iteration order.
        dataOut.writeInt(_rangeMap.size());

        for (Map.Entry<DimensionHandle, Range> entry : _rangeMap.entrySet())
        {
            // A key that is not a DimensionHandleImpl throws ClassCastException here.
            final DimensionHandleImpl dimensionHandle = (DimensionHandleImpl) entry.getKey();
            final Range range = entry.getValue();
            dataOut.writeInt(dimensionHandle.getDimensionId());
            dataOut.writeLong(range.getLower());
            dataOut.writeLong(range.getUpper());
        }
    }

    /**
     * Read this region's ranges from binary input.
     *
     * @param  dataIn     Input stream.
     * @throws IOException I/O error.
     */
    public void readRanges(DataInput dataIn) throws IOException
    {
        // Expects the layout writeRanges produces. Entries are added or replaced, so dimensions
        // absent from the input keep their current Range objects.
        final int rangeCount = dataIn.readInt();

        for (int i = 0; i < rangeCount; ++i)
        {
            final DimensionHandleImpl dimensionHandle = DimensionHandleImpl.intern(dataIn.readInt());
            final long lower = dataIn.readLong();
            final long upper = dataIn.readLong();
            // Installs a new Range object rather than calling set on the existing one. On a region
            // built with no dimensions, this put throws UnsupportedOperationException.
            _rangeMap.put(dimensionHandle, new Range(lower, upper));
        }
    }

    /**
     * Synchronized, so concurrent first calls share a single handle instance.
     */
    public synchronized RegionHandleImpl getHandle()
    {
        if (handle == null)
            handle = new RegionHandleImpl(_regionId);

        return handle;
    }

    /**
     * Unlike getHandle this method is not synchronized, so concurrent first calls may each build a
     * view. Every view reads the same _rangeMap.
     */
    public DimensionHandleSet getDimensionHandles()
    {
        if (dimensionHandles == null)
            dimensionHandles = new InternalDimensionHandleSet();

        return dimensionHandles;
    }

    /**
     * A live read-only view over the keys of _rangeMap: size, contains and iteration always
     * reflect the map's current contents. add, addHandle, remove, addAll, retainAll, removeAll and
     * clear all throw UnsupportedOperationException.
     */
    private final class InternalDimensionHandleSet extends AbstractSet<DimensionHandle> implements DimensionHandleSet
    {
        @Override
        public int size()
        {
            return _rangeMap.size();
        }

        @Override
        public boolean isEmpty()
        {
            return _rangeMap.isEmpty();
        }

        @Override
        public boolean contains(Object dimension)
        {
            return _rangeMap.containsKey(dimension);
        }

        @NotNull
        @Override
        public Iterator<DimensionHandle> iterator()
        {
            return _rangeMap.keySet().iterator();
        }

        public boolean addHandle(DimensionHandle dimensionHandle)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean remove(Object o)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection c)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection c)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection c)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean add(DimensionHandle o)
        {
            // Routes through addHandle, so the Set and DimensionHandleSet add paths fail the same
            // way.
            return addHandle((DimensionHandle)o);
        }
    }

    /**
     * Either returns true or throws; it never returns false. It checks the current bounds, not the
     * committed ones. The error names the first unset dimension in map iteration order.
     */
    public boolean validateBounds(DimensionLookup dimensionLookup) throws InvalidRegion
    {
        for (Map.Entry<DimensionHandle, Range> entry : _rangeMap.entrySet())
        {
            final Range range = entry.getValue();
            // Either bound alone at -1 marks the range as unset. For example, [-1, 5) fails.
            if ((range.getLower() == -1) || (range.getUpper() == -1))
            {
                final Dimension dimension = dimensionLookup.find(((DimensionHandleImpl) entry.getKey()).getBoxedId());
                throw new InvalidRegion("Region is incomplete - " + dimension.getName() + " has no committed bounds (909152003)");
            }
        }

        return true;
    }

    /**
     * Checks the current bounds, like validateBounds: lists the dimensions that have no range set
     * yet, so commitRegionModifications can refuse them before it commits.
     */
    public DimensionHandleSetImpl getUncommittedDimensions()
    {
        // A new set is built on each call. A region with no dimensions, or whose ranges are all
        // set, yields an empty set.
        final DimensionHandleSetImpl dimensionHandles = new DimensionHandleSetImpl();

        for (Map.Entry<DimensionHandle, Range> entry : _rangeMap.entrySet())
        {
            final Range range = entry.getValue();

            // Uses the same either-bound-is--1 test as validateBounds.
            if (range.getLower() == -1 || range.getUpper() == -1)
                dimensionHandles.addHandle(entry.getKey());
        }

        return dimensionHandles;
    }

    /**
     * Turns findBounds' null for an unknown dimension into an exception whose message uses
     * toString.
     */
    public RangeBounds getBounds(DimensionHandle dimension) throws RegionDoesNotContainSpecifiedDimension
    {
        RangeBounds bounds = findBounds(dimension);
        if (bounds == null)
        {
            throw new RegionDoesNotContainSpecifiedDimension(this + " does not contain " + dimension);
        }

        return bounds;
    }

    /**
     * Package-private lookup that returns null instead of throwing. The RangeBounds is a new
     * object holding the current bounds, so changing it does not change the region.
     */
    RangeBounds findBounds(DimensionHandle dimension)
    {
        Range range = _rangeMap.get(dimension);
        if (range == null)
        {
            return null;
        }

        return new RangeBounds(range.getLower(), range.getUpper());
    }

    /**
     * Only dimensions given at construction or read from input can be set; no dimension is added
     * here.
     */
    public void setBounds(DimensionHandle dimension, RangeBounds bounds) throws RegionDoesNotContainSpecifiedDimension
    {
        if (!_rangeMap.containsKey(dimension))
        {
            throw new RegionDoesNotContainSpecifiedDimension(this + " does not contain " + dimension);
        }

        // Mutates the existing Range in place with the values as given. Setting either bound to -1
        // makes the dimension count as uncommitted again.
        _rangeMap.get(dimension).set(bounds.lower, bounds.upper);
    }

    public Integer getRegionId()
    {
        return _regionId;
    }

    public Integer getId()
    {
        return _regionId;
    }

    public Integer getFederateId()
    {
        return _federateId;
    }

    /**
     * Calls commit on every Range. Afterwards append and encodeTo compare each range's committed
     * bounds with its current ones.
     */
    public void commit()
    {
        for (Range range : _rangeMap.values())
            range.commit();
    }

    public void markDeleted()
    {
        _deleted = true;
    }

    public boolean isDeleted()
    {
        return _deleted;
    }

    public boolean isRegionIdZero()
    {
        // The Integer is unboxed, so this is a numeric comparison rather than a reference
        // comparison.
        return getRegionId() == 0;
    }

    /**
     * rangeMapByDimensionHandle supplies extra dimensions to test. It also goes to every
     * RangeMatcher, together with the region's own map.
     */
    public boolean overlaps(Region other, Map<DimensionHandle, Range> rangeMapByDimensionHandle)
    {
        // A region with id zero overlaps any region with id zero. Against any other region it
        // overlaps unless that region has no ranges and the extra map is empty: with zero ranges
        // and an empty extra map the count is 0, so the result is false.
        if (this.isRegionIdZero())
        {
            if (other.isRegionIdZero())
                return true;
            else if (other.getRangeCount() + rangeMapByDimensionHandle.size() == 0)
                return false;
            else
                return true;
        }

        // The same rule with the roles swapped, reached only when this region's id is not zero.
        if (other.isRegionIdZero())
        {
            if (this.isRegionIdZero())
                return true;
            else if (this.getRangeCount() + rangeMapByDimensionHandle.size() == 0)
                return false;
            else
                return true;
        }

        // Two regions without dimensions overlap.
        if (_rangeMap.isEmpty() && other._rangeMap.isEmpty())
            return true;

        // Starts false. Each shared dimension that overlaps sets it to true, and the first one
        // that does not returns false at once. If there are no shared dimensions and no extra
        // ones, as with {A} against {B}, the answer is false.
        boolean result = false;

        // A Guava view of the keys present in both maps; nothing is copied.
        Set<DimensionHandle> intersection = Sets.intersection(this._rangeMap.keySet(), other._rangeMap.keySet());
        for (DimensionHandle dimensionHandle : intersection)
        {
            // For this = {A:[0,10)}, other = {A:[5,15), B:[0,1)} and an empty extra map, only A is
            // tested here, and B plays no part in the result.
            RangeMatcher regionARangeMatcher = RangeMatcher.forDimension(dimensionHandle, this._rangeMap, rangeMapByDimensionHandle);
            RangeMatcher regionBRangeMatcher = RangeMatcher.forDimension(dimensionHandle, other._rangeMap, rangeMapByDimensionHandle);

            if (regionARangeMatcher.overlaps(regionBRangeMatcher))
                result = true;
            else
                return false;
        }

        // Every dimension in the extra map must also overlap. A dimension in both the extra map
        // and the intersection is tested twice.
        if (!rangeMapByDimensionHandle.isEmpty())
        {
            for (DimensionHandle dimensionHandle : rangeMapByDimensionHandle.keySet())
            {
                RangeMatcher regionARangeMatcher = RangeMatcher.forDimension(dimensionHandle, this._rangeMap, rangeMapByDimensionHandle);
                RangeMatcher regionBRangeMatcher = RangeMatcher.forDimension(dimensionHandle, other._rangeMap, rangeMapByDimensionHandle);

                if (regionARangeMatcher.overlaps(regionBRangeMatcher))
                    result = true;
                else
                    return false;
            }
        }

        return result;

    }

    public void addSubscriber()
    {
        ++_subscribeCounter;
    }

    public void removeSubscriber()
    {
        --_subscribeCounter;
    }

    public void addAssociate()
    {
        ++_associateCounter;
    }

    public void removeAssociate()
    {
        --_associateCounter;
    }

    /**
     * True when either count is positive.
     */
    public boolean isInUse()
    {
        return _associateCounter > 0 || _subscribeCounter > 0;
    }

    public boolean hasAssociates()
    {
        // True for any nonzero association count.
        return _associateCounter != 0;
    }

    /**
     * Equality depends on the region id alone. A differing range count, or only one null map,
     * prints a line to standard output but does not change the result.
     */
    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof Region))
        {
            return false;
        }

        Region otherRegion = (Region) other;

        boolean result = _regionId.equals(otherRegion._regionId);

        if (result)
        {
            if (_rangeMap != null && otherRegion._rangeMap != null)
            {
                if (_rangeMap.size() != otherRegion._rangeMap.size())
                {
                    System.out.println("Two regions with same id have different number of ranges.");
                }
            }
            else if (!(_rangeMap == null && otherRegion._rangeMap == null))
            {
                System.out.println("Two regions with same id but only one has a null rangeMap.");
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        // Unboxes the id, so regions that are equal by id share a hash code, as equals requires.
        return _regionId;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        // Splits the id into its upper and lower 16 bits. For example, 196613 (0x00030005) prints
        // as "196613(3:5)", and a full text might read "id: 196613(3:5), owner: 2 ((7, (0, 10)))".
        int federateHiddenBits = _regionId >> 16;
        int serialNumber = _regionId & 0x0000ffff;
        result.append("id: " + _regionId + "(" + federateHiddenBits + ":" + serialNumber + ")" + ", owner: " + _federateId + " ");

        result.append("(");
        boolean firstTime = true;
        if (_rangeMap != null)
        {
            for (Map.Entry<DimensionHandle, Range> entry : _rangeMap.entrySet())
            {
                DimensionHandleImpl dimensionHandle = (DimensionHandleImpl)entry.getKey();
                Range range = entry.getValue();

                if (!firstTime)
                {
                    result.append(", ");
                }

                result.append("(");
                result.append(dimensionHandle.getDimensionId());
                result.append(", ");
                result.append("(");
                result.append(range.getLower());
                result.append(", ");
                result.append(range.getUpper());
                result.append(")");
                result.append(")");

                firstTime = false;
            }
        }
        result.append(")");

        return result.toString();
    }

    public int getRangeCount()
    {
        return _rangeMap.size();
    }

    /**
     * Writes "region<" followed by entries "D:[lower..upper)", where D is the handle formatted by
     * valueFormatter, and ends with ">". If the committed bounds differ, "->[cLower..cUpper)" is
     * appended to that entry, for example "D:[0..10)->[-1..-1)". A region with no dimensions
     * prints "region<>".
     */
    public void append(ValueFormatter valueFormatter, CharBuilder result)
    {
        result.append("region<");
        boolean firstTime = true;
        for (Map.Entry<DimensionHandle, Range> entry : _rangeMap.entrySet())
        {
            DimensionHandle dimensionHandle = entry.getKey();
            Range range = entry.getValue();

            if (!firstTime)
            {
                result.append(", ");
            }

            firstTime = false;

            valueFormatter.append(dimensionHandle, result);
            result.append(":");
            result.append("[");
            result.append(range.getLower());
            result.append("..");
            result.append(range.getUpper());
            result.append(")");
            if (range.getCommittedLower() != range.getLower() || range.getCommittedUpper() != range.getUpper())
            {
                result.append("->");
                result.append("[");
                result.append(range.getCommittedLower());
                result.append("..");
                result.append(range.getCommittedUpper());
                result.append(")");
            }
        }
        result.append(">");
    }

	/**
	 * Builds the same text as append, but formats handles through the CallContext and writes to a
	 * TextBuffer. Entries come from an untyped iterator and are cast back to Map.Entry.
	 */
	public void encodeTo(CallContext callContext, TextBuffer textBuffer) {
		textBuffer.append("region<");
		boolean first = true;
		Map.Entry<DimensionHandle, Range> entry;
		Iterator it = _rangeMap.entrySet().iterator();
		while (it.hasNext()) {
			entry = (Map.Entry<DimensionHandle, Range>) it.next();
			DimensionHandle  dimensionHandle = entry.getKey();
			Range range = entry.getValue();
			if (!first) {
				textBuffer.append(", ");
			}
			first = false;
			callContext.append(dimensionHandle, textBuffer);
			textBuffer.append(":");
			textBuffer.append("[");
			textBuffer.append(range.getLower());
			textBuffer.append("..");
			textBuffer.append(range.getUpper());
			textBuffer.append(")");
			if (range.getCommittedLower() != range.getLower() || range.getCommittedUpper() != range.getUpper()) {
				textBuffer.append("->[");
				textBuffer.append(range.getCommittedLower());
				textBuffer.append("..");
				textBuffer.append(range.getCommittedUpper());
				textBuffer.append(")");
			}
		}
		textBuffer.append(">");
	}

}
