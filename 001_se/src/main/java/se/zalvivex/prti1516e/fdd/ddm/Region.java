package se.zalvivex.prti1516e.fdd.ddm;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;

/**
 * Region description.
 */
public class Region implements Serializable {

	/**
	 * Serialization identity.
	 */
	private static final long serialVersionUID = 7348978177926571642L;

	/**
	 * Region handle cached to speed up it's requesting.
	 */
	private transient RegionHandleImpl regionHandle;

	/**
	 * Dimension ranges defining the region.
	 */
	private final Map<DimensionHandle, Range> _rangeMap;

	/**
	 * Region id.
	 */
	private final Integer _regionId;

	/**
	 * Id of federate bound to this region.
	 */
	private final Integer _federateId;
	
	private boolean _deleted;
	
	/**
	 * The counter indicates how many times this region has been used as a subscribe region
	 */
	private int _subscribeCounter = 0;
	
	/**
	 * The counter indicates how many times this region has been used as an update/associate region
	 */
	private int _associateCounter = 0;
	
	private boolean _activeSubscription = false;
	
	/* --------------------------------------------------------------------- */
	/**
	 * Create a region with the specified id, dimensions and owning federate.
	 */
	public Region(Integer regionId, Set<Dimension> dimensions, Integer federateId) {
		_regionId = regionId;
		_deleted = false;
		_federateId = federateId;
		if (dimensions.isEmpty()) {
			// The shared empty map rejects writes, so readRanges on a region built without
			// dimensions fails with UnsupportedOperationException.
			_rangeMap = Collections.emptyMap();
		}
		else {
			_rangeMap = new DimensionRangeMap();
			Iterator iter = dimensions.iterator();

			// Create default ranges with an invalid range (-1,-1).
			while (iter.hasNext()) {
				Dimension dimension = (Dimension) iter.next();
				DimensionHandleImpl dimensionHandle = dimension.getHandle();
				// -1 marks an unset bound. checkComplete tests committed bounds for it, and
				// getUncommittedDimensions tests pending bounds.
				Range range = new Range(-1, -1);
				_rangeMap.put(dimensionHandle, range);
			}
		}
	}

	/**
	 * Reads the layout that writeTo produces, in the same order. Keys come from the looked-up
	 * Dimension's own handle.
	 */
	public Region(DataInput in, DimensionLookup dimensionLookup) throws IOException {
		_deleted = false;
		_regionId = in.readInt();
		_federateId = in.readInt();
		int rangeCount = in.readInt();
		if (rangeCount == 0) {
			_rangeMap = Collections.emptyMap();
		}
		else {
			_rangeMap = new DimensionRangeMap();
			for (int i = 0; i < rangeCount; ++i) {
				int dimensionId = in.readInt();
				Dimension dimension = dimensionLookup.getDimension(DimensionHandleImpl.valueOf(dimensionId).getDimensionId());
				long lower = in.readLong();
				long upper = in.readLong();
				_rangeMap.put(dimension.getHandle(), new Range(lower, upper));
			}
		}
	}
	
	/**
	 * Creates a region with the given id, owner 0 and no ranges.
	 * 
	 * @param regionId
	 *            region id.
	 */
	public Region(Integer regionId) {
		_regionId = regionId;
		_federateId = 0;
		_rangeMap = Collections.emptyMap();
	}

	/**
	 * Layout: id, owner and count as ints, then per range an int handle and two longs. Two ranges
	 * take 12 + 2*20 = 52 bytes.
	 */
	public void writeTo(DataOutput out) throws IOException {
		out.writeInt(_regionId.intValue());
		out.writeInt(getFederateId().intValue());
		writeRanges(out);
	}

	/**
	 * Only committed bounds are written; pending bounds are lost.
	 */
	public void writeRanges(DataOutput out) throws IOException {
		out.writeInt(_rangeMap.size());
		Iterator entryIter = _rangeMap.entrySet().iterator();
		while (entryIter.hasNext()) {
			Map.Entry rangeEntry = (Entry) entryIter.next();
			DimensionHandleImpl dimensionHandle = (DimensionHandleImpl)rangeEntry.getKey();
			Range range = (Range)rangeEntry.getValue();
			out.writeInt(dimensionHandle.getValue());
			out.writeLong(range.getLower());
			out.writeLong(range.getUpper());
		}
	}

	/**
	 * Parses region ranges written by the {@link #writeRanges} methods.
	 * 
	 * @param in
	 *            where do we get the data from.
	 */
	public void readRanges(DataInput in) throws IOException {
		// Adds or replaces entries without removing existing ones.
		int rangeCount = in.readInt();
		for (int i = 0; i < rangeCount; ++i) {
			DimensionHandleImpl dimensionHandle = DimensionHandleImpl.valueOf(in.readInt());
			long lower = in.readLong();
			long upper = in.readLong();
			_rangeMap.put(dimensionHandle, new Range(lower, upper));
		}
	}

	/**
	 * Created lazily under the lock. The field is transient, so it is rebuilt after
	 * deserialization.
	 */
	public synchronized RegionHandleImpl getRegionHandle() {
		if (regionHandle == null) {
			regionHandle = new RegionHandleImpl(_regionId);
		}
		return regionHandle;
	}

	/**
	 * Returns a HLA DimensionHandleSet with the same contents as _rangeMap.
	 */
	public DimensionHandleSetImpl getDimensionHandles() {
		DimensionHandleSetImpl ret = new DimensionHandleSetImpl();
		// Add all dimension handles in _rangeMap.
		Set keys = _rangeMap.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext())
			ret.addHandle((DimensionHandle) iter.next());
		return ret;
	}

	/**
	 * Throws at the first dimension with an unset committed bound and never returns false. Bounds
	 * set but not yet committed still count as unset.
	 */
	public boolean checkComplete(DimensionLookup dimensionLookup) throws InvalidRegion {
		Iterator iter = _rangeMap.entrySet().iterator();
		Range range;
		while (iter.hasNext()) {
			Map.Entry rangeMapEntry = (Entry) iter.next();
			range = (Range) rangeMapEntry.getValue();
			if (range.getLower() == -1 || range.getUpper() == -1) {
				Dimension dimension = dimensionLookup.getDimension(((DimensionHandleImpl) rangeMapEntry.getKey()).getDimensionId());
				throw new InvalidRegion("Region is incomplete - " + dimension.getName() + " has no committed bounds (909152003)");
			}
		}
		return true;
	}

	/**
	 * Checks pending bounds, so it reflects setRange calls made before commitRanges.
	 */
	public DimensionHandleSetImpl getUncommittedDimensions() {
		DimensionHandleSetImpl result = new DimensionHandleSetImpl();
		
		for (Entry<DimensionHandle, Range> e : _rangeMap.entrySet()) {
			Range range = e.getValue();
			if (range.getPendingLower() == -1 || range.getPendingUpper() == -1) {
				result.addHandle(e.getKey());
			}
		}
		
		return result;
	}
	
	public RangeBounds getRange(DimensionHandle dimensionHandle) throws RegionDoesNotContainSpecifiedDimension {
		RangeBounds range = findRange(dimensionHandle);
		if (range == null)
			throw new RegionDoesNotContainSpecifiedDimension(toString() + " does not contain " + dimensionHandle);
		else
			return range;
	}

	/**
	 * Returns a new RangeBounds built from the committed bounds, or null for an unknown dimension.
	 */
	RangeBounds findRange(DimensionHandle dimensionHandle) {
		Range range = _rangeMap.get(dimensionHandle);
		if (range == null) {
			return null;
		}
		return new RangeBounds(range.getLower(), range.getUpper());
	}

	public void setRange(DimensionHandle dimensionHandle, RangeBounds newRange) throws RegionDoesNotContainSpecifiedDimension {
		if (!_rangeMap.containsKey(dimensionHandle))
			throw new RegionDoesNotContainSpecifiedDimension(toString() + " does not contain " + dimensionHandle);
		Range range = _rangeMap.get(dimensionHandle);
		// Only the pending bounds change. getRange reports them after commitRanges.
		range.setPendingBounds(newRange.lower, newRange.upper);
	}

	public Integer getRegionId() {
		return _regionId;
	}

	public Integer getFederateId() {
		return _federateId;
	}

	public void commitRanges() {
		// Go commit in all Ranges.
		Iterator iter = _rangeMap.values().iterator();
		while (iter.hasNext()) {
			Range range = (Range) iter.next();
			range.commit();
		}
	}
	
	public void markDeleted() {
		_deleted = true;
	}

	public boolean isDeleted() {
		return _deleted;
	}

	public boolean isDefaultRegion() {
		// The Integer is unboxed against the int literal, so this compares values.
		return getRegionId() == 0;
	}

	/**
	 * Checks if these two regions overlap. The ranges of the dimensions both
	 * regions have, plus the given default dimensions, are compared; a region
	 * lacking a range for such a dimension uses the default range. A default
	 * region overlaps another default region, and any other region unless that
	 * region has no ranges and no default dimensions are given.
	 */
	public boolean overlaps(Region regionB, Map dimensions) {
		
		if (isDefaultRegion()) {
			if (regionB.isDefaultRegion()) {
				return true;
			}
			
			// Otherwise the default region is treated as overlapping, unless
			// the other region has no ranges and there are no default
			// dimensions.
			if (regionB.getRangeCount() + dimensions.size() == 0) {
				return false;
			}
			
			return true;
		}
		else if (regionB.isDefaultRegion()) {
			if (isDefaultRegion()) {
				return true;
			}
			
			// Same rule as above with the roles swapped.
			if (getRangeCount() + dimensions.size() == 0) {
				return false;
			}
			
			return true;
		}
		
		// Neither is a default region; two regions without ranges overlap.
		else if (!_rangeMap.isEmpty() || !regionB._rangeMap.isEmpty()) {

			// Compare the dimensions both regions share plus the default dimensions.
			Set dimensionsComparingWith = new HashSet(_rangeMap.keySet());
			Collection dimensionsInB = regionB._rangeMap.keySet();
			dimensionsComparingWith.retainAll(dimensionsInB);
			
			Collection others = dimensions.keySet();
			dimensionsComparingWith.addAll(others);

			// No shared and no default dimensions means no overlap.
			if (dimensionsComparingWith.isEmpty()) 
				return false;

			Iterator iter = dimensionsComparingWith.iterator();
			DimensionHandle dimensionHandle;
			while (iter.hasNext()) {
				dimensionHandle = (DimensionHandle)iter.next();
				// Each compared dimension is either in both range maps or in the defaults, so range
				// and rangeB are never null here.
				Range range = _rangeMap.get(dimensionHandle);
				if (range == null) range = (Range)dimensions.get(dimensionHandle);
				Range rangeB = regionB._rangeMap.get(dimensionHandle);
				if (rangeB == null) rangeB = (Range)dimensions.get(dimensionHandle);
				
				if (!range.overlaps(rangeB)) return false;
			}
			return true;
		} else {
			// Two non-default regions without any ranges always overlap.
			return true;
		}
	}
	
	public void incrementSubscribers() {
		_subscribeCounter++;
	}
	
	public void decrementSubscribers() {
		// No locking and no lower bound. isInUse only checks for values above zero.
		_subscribeCounter--;
	}
	
	public void incrementAssociates() {
		_associateCounter++;
	}
	
	public void decrementAssociates() {
		_associateCounter--;
	}
	
	public boolean isInUse() {
		return (_associateCounter > 0 || _subscribeCounter > 0);
	}

	/**
	 * Regions are equal when their ids are equal. Mismatching range maps for
	 * the same id are reported on standard output.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Region)) {
			return false;
		} else {
			Region o = (Region)other;
			boolean ret = _regionId.equals(o._regionId);
	
			if (ret) {
				// Check that both regions either have a null rangeMap or not null rangeMap.
				if( (_rangeMap == null || o._rangeMap == null) && (_rangeMap != null || o._rangeMap != null)) {
					System.out.println("Two regions with same id but only one has a null rangeMap.");
	
				}
	
				if (_rangeMap != null && o._rangeMap != null) {
					if (_rangeMap.size() != o._rangeMap.size()) {
						System.out.println("Two regions with same id have different number of ranges.");
					}
				}
			}

			return ret; 
		}
			
	}
	
	@Override
	public int hashCode() {
		return _regionId.intValue();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		// region id
		int rid = _regionId.intValue();
		// The id is also shown as its upper and lower 16 bits. Example: 65539 gives "65539(1:3)".
		sb.append("id: " + _regionId.intValue() + "(" + (rid >> 16) + ":" + (rid & 0xFFFF) + ")" + ", owner: " + _federateId + " ");

		// range
		sb.append("(");

		if (_rangeMap != null) {
			Iterator it = _rangeMap.entrySet().iterator();
			boolean first = true;
			while (it.hasNext()) {
				Map.Entry entry = (Entry) it.next();
				DimensionHandleImpl dimensionHandle = (DimensionHandleImpl) entry.getKey();
				Range range = (Range) entry.getValue();
				if (!first) {
					sb.append(", ");
				}
				sb.append("(");
				sb.append(dimensionHandle.getValue());
				sb.append(", (");
				sb.append(range.getLower());
				sb.append(", ");
				sb.append(range.getUpper());
				sb.append("))");
				first = false;
			}
		}

		sb.append(")");
		return sb.toString();
	}

	public int getRangeCount() {
		return _rangeMap.size();
	}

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
			callContext.appendDimension(dimensionHandle, textBuffer);
			textBuffer.append(":");
			textBuffer.append("[");
			textBuffer.append(range.getLower());
			textBuffer.append("..");
			textBuffer.append(range.getUpper());
			textBuffer.append(")");
			// Pending bounds appear after "->" only when they differ. Example:
			// "region<d:[0..10)->[5..15)>".
			if (range.getPendingLower() != range.getLower() || range.getPendingUpper() != range.getUpper()) {
				textBuffer.append("->[");
				textBuffer.append(range.getPendingLower());
				textBuffer.append("..");
				textBuffer.append(range.getPendingUpper());
				textBuffer.append(")");
			}
		}
		textBuffer.append(">");
	}
}
