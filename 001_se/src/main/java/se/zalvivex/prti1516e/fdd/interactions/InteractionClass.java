package se.zalvivex.prti1516e.fdd.interactions;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import se.zalvivex.prti1516e.fdd.AttributeDefinition;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.DimensionLookup;
import se.zalvivex.prti1516e.fdd.ddm.DimensionRangeMap;
import se.zalvivex.prti1516e.fdd.ddm.Range;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.ddm.RegionLookup;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.util.StringUtilities;

/**
 * An interaction class in the class hierarchy: its own parameters, per-federate subscription
 * infos, dimensions with default ranges, and send and receive statistics.
 */
public class InteractionClass implements Serializable {

	/**
	 * Serialization identity.
	 */
	private static final long serialVersionUID = -3683622747306183299L;

	/**
	 * InteractionClass handle cached to speed up it's requesting.
	 */
	private transient InteractionClassHandleImpl classHandle;

	/**
	 * Own parameter classes, indexed by parameter id.
	 */
	private final Map<Integer, ParameterClass> _parameterClasses;

	/**
	 * Subscription infos, keyed by federate id.
	 */
	private final Map<Integer, Set<InteractionClassSubscribeInfo>> _subscribeInfos;

	/**
	 * Interaction class id.
	 */
	private final Integer _classId;

	/**
	 * Superclass
	 */
	private final InteractionClass _superClass;

	/**
	 * TransportType
	 */
	private TransportationTypeHandle _transportType;

	/**
	 * OrderType
	 */
	private OrderType _orderType;

	/**
	 * Interaction class fully qualified name
	 */
	private final String _name;

	/**
	 * Dimension id identifiers for dimensions related to this class.
	 */
	private Integer[] _dimensionIds = NO_DIMENSION_IDS;

	/**
	 * Published or not.
	 */
	private boolean _published;

	/**
	 * Advise state
	 */
	private boolean _adviseState;

	/**
	 * Is this a predefined class in the MOM object model?
	 */
	private boolean _predefinedMom = false;

	/**
	 * Counter for statistics.
	 */
	private int _noOfReliableSent = 0;
	/**
	 * Counter for statistics.
	 */
	private int _noOfBestEffortSent = 0;
	/**
	 * Counter for statistics.
	 */
	private int _noOfReliableReceived = 0;
	/**
	 * Counter for statistics.
	 */
	private int _noOfBestEffortReceived = 0;

	/**
	 * Transient, so it is null after deserialization. getPendingUpdates substitutes an empty list
	 * in that case, and hasPendingUpdates is then false.
	 */
	private transient List<AttributeDefinition> pendingUpdates = null;

	/**
	 * Holding flag to avoid un-necessary calls.
	 */
	private transient boolean hasPendingUpdates;

	/**
	 * Default ranges of those dimensions of this class that have a default
	 * range specified.
	 */
	private Map<DimensionHandle, Range> _defaultDimensions = Collections.emptyMap();

	/**
	 * A DimensionHandleSet with available dimensions in this class.
	 * This is used as an accelerator. It is filled in by setDimensionIds.
	 */
	private DimensionHandleSetImpl _availableDimensions;

	private static final Integer[] NO_DIMENSION_IDS = new Integer[0];
	
	/* --------------------------------------------------------------------- */
	/**
	 * Interaction class constructor.
	 */
	public InteractionClass(Integer classId, String name, InteractionClass superClass) {
		_availableDimensions = new DimensionHandleSetImpl();
		_superClass = superClass;
		if (superClass != null) {
			// Qualified name example: superclass "A.B" and name "C" give "A.B.C".
			_name = superClass.getName() + "." + name;
		} else {
			_name = name;
		}
		_parameterClasses = new ParameterClassMap(15);
		_classId = classId;
		_published = false;
		_adviseState = false;
		_transportType = TransportationTypeHandleImpl.DEFAULT;

		_subscribeInfos = new InteractionSubscribeInfoMap(25);

		pendingUpdates = Collections.emptyList();
		hasPendingUpdates = false;
	}

	/**
	 * @return handle associated with this interaction class.
	 */
	public synchronized InteractionClassHandleImpl getHandle() {
		if (classHandle == null) {
			classHandle = new InteractionClassHandleImpl(_classId);
		}
		return classHandle;
	}

	/**
	 * Find out if the class with the given id is this class or one of its
	 * superclasses.
	 * 
	 * @param classId
	 *            class id to match.
	 * @return true if it is a super class, or true if <code>this</code> is the
	 *         same as the given class.
	 */
	boolean matchesClass(Integer classId) {
		if (_classId.equals(classId)) {
			return true;
		} else {
			// Search upwards for a match.
			if (_superClass != null) {
				// Walks up to the root. A class always matches its own id when the ids are equal.
				return _superClass.matchesClass(classId);
			} else {
				return false;
			}
		}
	}

	/**
	 * Find out if this interaction class inherits from the given class.
	 */
	public boolean isSubclassOf(InteractionClass interactionClass) {
		// True when the given class is this class itself.
		return this.matchesClass(interactionClass.getClassId());
	}

	/**
	 * @return interaction class id in this federation.
	 */
	public Integer getClassId() {
		return _classId;
	}

	/**
	 * @return interaction name.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @return interaction unqualified (i.e the last part after a dot).
	 */
	public String getShortName() {
		if (_superClass == null) {
			return _name;
		}
		// Strips the superclass name plus its dot: "A.B.C" minus "A.B." leaves "C".
		return _name.substring(_superClass.getName().length() + 1);
	}

	/**
	 * @return number of dimensions associated with this interaction.
	 */
	public int getDimensionCount() {
		return _dimensionIds.length;
	}

	/**
	 * @return a dimension handle set of all available dimensions in this
	 *         interaction. The returned object is read only. modifications are
	 *         unpredictable!
	 */
	public final DimensionHandleSetImpl getAvailableDimensions() {
		// Returns the live set held by this class, not a copy.
		return _availableDimensions;
	}

	/**
	 * @return a map with the default ranges of those dimensions of this class
	 *         that have a default range specified.
	 */
	final Map<DimensionHandle, Range> getDefaultDimensions() {
		return _defaultDimensions;
	}

	/**
	 * @return true if this interaction class is predefined in the MOM objects
	 *         model.
	 */
	public boolean isPredefinedMom() {
		return _predefinedMom;
	}

	/**
	 * Set to say that this is a predefined MOM interaction class.
	 */
	public void setPredefinedMom(boolean predefinedMom) {
		_predefinedMom = predefinedMom;
	}

	/**
	 * Increment statistics for a reliable send.
	 */
	public void incrementReliableSent() {
		_noOfReliableSent++;
	}

	/**
	 * Retrieve statistics.
	 */
	public int getReliableSent() {
		return _noOfReliableSent;
	}

	/**
	 * Increment statistics for a best effort send.
	 */
	public void incrementBestEffortSent() {
		_noOfBestEffortSent++;
	}

	/**
	 * Retrieve statistics.
	 */
	public int getBestEffortSent() {
		return _noOfBestEffortSent;
	}

	/**
	 * Increment statistics for a reliable received.
	 */
	public void incrementReliableReceived() {
		_noOfReliableReceived++;
	}

	/**
	 * Retrieve statistics.
	 */
	public int getReliableReceived() {
		return _noOfReliableReceived;
	}

	/**
	 * Increment statistics for a best effort received.
	 */
	public void incrementBestEffortReceived() {
		_noOfBestEffortReceived++;
	}

	/**
	 * Retrieve statistics.
	 */
	public int getBestEffortReceived() {
		return _noOfBestEffortReceived;
	}

	/**
	 * The list is replaced, not cleared, so the list passed to setPendingUpdates is never modified
	 * here.
	 */
	public void clearPendingUpdates() {
		if (!hasPendingUpdates) {
			return;
		}

		if (pendingUpdates != null && !pendingUpdates.isEmpty()) {
			pendingUpdates = Collections.emptyList();
		}

		hasPendingUpdates = false;
	}

	/**
	 * Stores the caller's list as given. The flag is set even when the list is empty.
	 */
	public void setPendingUpdates(List<AttributeDefinition> pendingUpdates) {
		this.pendingUpdates = pendingUpdates;
		hasPendingUpdates = true;
	}

	public List<AttributeDefinition> getPendingUpdates() {
		if (pendingUpdates == null) {
			pendingUpdates = Collections.emptyList();
		}

		return pendingUpdates;
	}

	public final boolean hasPendingUpdatesFlag() {
		return hasPendingUpdates;
	}

	/**
	 * Returns an iterator of all own parameter classes (values are
	 * ParameterClass objects). Does not take superclass parameter classes into
	 * account.
	 */
	public Iterator<ParameterClass> getOwnParameterClasses() {
		return _parameterClasses.values().iterator();
	}

	/**
	 * Returns an iterator of all parameter classes inherited by this class,
	 * including its own (values are ParameterClass objects). Takes superclass
	 * parameter classes into account.
	 */
	public Iterator<ParameterClass> getAllParameterClasses() {
		return new ParameterClassIterator();
	}

	/**
	 * @return number of parameters defined for this interaction, not including
	 *         inherited parameters.
	 */
	public int getOwnParameterCount() {
		return _parameterClasses.size();
	}

	/**
	 * @return number of parameters defined for this interaction, including any
	 *         inherited parameters.
	 */
	public int getParameterCount() {
		int noOfParameters = getOwnParameterCount();
		if (_superClass != null) {
			noOfParameters += _superClass.getParameterCount();
		}
		return noOfParameters;
	}

	/**
	 * Iterates over all parameter classes, starting with this class and
	 * continuing through superclasses.
	 */
	private class ParameterClassIterator implements Iterator {
		private InteractionClass currentClass = InteractionClass.this;
		private Iterator<ParameterClass> currentIterator = getOwnParameterClasses();

		@Override
		public boolean hasNext() {
			// Once the root has been passed, currentClass stays null and hasNext keeps returning
			// false.
			if (currentClass == null) {
				return false;
			}
			// Only hasNext moves on to a superclass, skipping classes with no own parameters.
			// Calling next without hasNext can fail once this class's own parameters are used up.
			while (!currentIterator.hasNext()) {
				currentClass = currentClass.getSuperClass();
				if (currentClass == null) {
					return false;
				}
				currentIterator = currentClass.getOwnParameterClasses();
			}
			return true;
		}

		public ParameterClass nextParameterClass() {
			return currentIterator.next();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return nextParameterClass();
		}
	}

	/**
	 * Add a parameter class, keyed by its parameter id.
	 */
	public void addParameterClass(ParameterClass parameterClass) {
		// A second parameter with the same id replaces the first.
		_parameterClasses.put(parameterClass.getParameterId(), parameterClass);
	}

	/**
	 * find parameter class with given parameter class id. This includes
	 * superclasses of the receiver.
	 */
	public ParameterClass findParameterClass(Integer handle) {
		// Own parameters shadow superclass parameters with the same id.
		ParameterClass parameterClass = _parameterClasses.get(handle);
		if (parameterClass == null) {
			if (_superClass != null) {
				return _superClass.findParameterClass(handle);
			}
		}
		return parameterClass;
	}

	/**
	 * find parameter class with given name. This includes superclasses of the
	 * receiver.
	 */
	public ParameterClass findParameterClassByName(String name) {
		// Own parameters are searched before the superclass's; the first name match wins.
		Iterator iter = _parameterClasses.values().iterator();
		while (iter.hasNext()) {
			ParameterClass parameterClass = (ParameterClass) iter.next();
			if (StringUtilities.equalStrings(parameterClass.getName(), name)) {
				return parameterClass;
			}
		}
		if (_superClass != null) {
			return _superClass.findParameterClassByName(name);
		}
		return null;
	}

	/**
	 * Get a parameter class with a given parameter handle. This includes
	 * superclasses of the receiver.
	 */
	public ParameterClass getParameterClass(Integer handle) throws InteractionParameterNotDefined {
		ParameterClass parameterClass = findParameterClass(handle);
		if (parameterClass == null) {
			throw new InteractionParameterNotDefined("Parameter " + handle + " not defined. (909145001)");
		}
		return parameterClass;
	}

	/**
	 * Find a parameter class with given name. This includes superclasses of the
	 * receiver. throws NameNotFound if no parameter class with the given name
	 * is defined.
	 */
	public ParameterClass getParameterClassByName(String name) throws NameNotFound {
		ParameterClass parameterClass = findParameterClassByName(name);
		if (parameterClass == null) {
			throw new NameNotFound("Parameter " + name + " not known. (909145002)");
		}
		return parameterClass;
	}

	/**
	 * Get the next parameter class from a parameter class iterator.
	 */
	public ParameterClass nextParameterClass(Iterator iterator) {
		return (ParameterClass) iterator.next();
	}

	/**
	 * @return superclass or <code>null</code> if there is none (for the root
	 *         interaction class).
	 */
	public InteractionClass getSuperClass() {
		return _superClass;
	}

	/**
	 * Set the transport type for this interaction class
	 */
	public void setTransportType(TransportationTypeHandle transportType) {
		_transportType = transportType;
	}

	/**
	 * Get the transport type for this interaction class.
	 */
	public TransportationTypeHandle getTransportType() {
		return _transportType;
	}

	/**
	 * Set the order type for this interaction class
	 */
	public void setOrderType(OrderType orderType) {
		_orderType = orderType;
	}

	/**
	 * Get the order type for this interaction class.
	 */
	public OrderType getOrderType() {
		return _orderType;
	}

	/**
	 * Set dimension list with Integer-ids.
	 */
	public void setDimensionIds(Integer[] dimensionIds, DimensionLookup dimensionLookup) {
		// The array is stored as given, but _availableDimensions is only ever added to. A second
		// call therefore leaves handles from both calls in the set and in the default map, while
		// _dimensionIds holds only the latest array.
		_dimensionIds = dimensionIds;

		// Transform Integer-list to DimensionHandleSet.
		for (Integer id : _dimensionIds) {
			DimensionHandleImpl dimensionHandle = DimensionHandleImpl.valueOf(id.intValue());
			_availableDimensions.addHandle(dimensionHandle);
		}

		// Create the default dimension map.
		DimensionRangeMap defaultDimensions = new DimensionRangeMap();
		for (DimensionHandle dimensionHandle : _availableDimensions) {
			dimensionHandle = (DimensionHandleImpl)dimensionHandle;
			// Look up the Dimension to get its default range.
			Dimension dimension = dimensionLookup.getDimension(((DimensionHandleImpl)dimensionHandle).getDimensionId());
			// If a default range has been specified, create a Range and insert it into the map. 
			// Else ignore this dimension.
			if (dimension.hasDefaultRange())
				defaultDimensions.put(dimensionHandle, new Range(dimension.getDefaultLower(), dimension.getDefaultUpper()));
		}

		// With no default ranges, the shared immutable empty map is used.
		if (defaultDimensions.isEmpty())
			_defaultDimensions = Collections.emptyMap();
		else
			_defaultDimensions = defaultDimensions;
	}

	/**
	 * Retrieve dimension list with Integer-ids.
	 */
	public Integer[] getDimensionIds() {
		return _dimensionIds;
	}

	/**
	 * Find out if I have a given dimension in my list.
	 */
	public boolean hasDimension(Integer dimension) {
		// Search for dimension in my own list.
		boolean found = false;
		for (int i = 0; i < _dimensionIds.length; i++) {
			if (_dimensionIds[i].equals(dimension)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Set the published flag of this interaction class.
	 */
	public final void setPublished(boolean state) {
		_published = state;
	}

	/**
	 * @return published flag of the interaction class.
	 */
	public final boolean isPublished() {
		return _published;
	}

	/**
	 * Set the advise state.
	 */
	public final void setAdviseState(boolean state) {
		_adviseState = state;
	}

	/**
	 * Get the advise state.
	 */
	public final boolean isAdviseState() {
		return _adviseState;
	}

	/**
	 * Returns matching subscribe region for given region.
	 */
	private Region findMatchingSubscription(Region region, Set<InteractionClassSubscribeInfo> subscribeInfo) {
		// The active flag is not checked, so an inactive subscription can match. The first
		// overlapping region in set iteration order wins.
		for (InteractionClassSubscribeInfo info : subscribeInfo) {
			if (info.getRegion().overlaps(region, getDefaultDimensions())) {
				return info.getRegion();
			}
		}
		return null;
	}

	/**
	 * Returns matching subscribe region for given region handle set.
	 */
	public Region findMatchingRegion(Integer senderId, RegionHandleSet regionHandleSet, RegionLookup regionLookup) {
		Set<InteractionClassSubscribeInfo> subscribeInfos = getSubscribeInfos(senderId);
		for (RegionHandle regionHandle : regionHandleSet) {
			Region region = regionLookup.findRegion(((RegionHandleImpl)regionHandle).getRegionId());
			// Handles that the lookup does not know are skipped.
			if (region != null) {
				Region matchingRegion = findMatchingSubscription(region, subscribeInfos);
				if (matchingRegion != null) {
					return matchingRegion;
				}
			}
		}
		return null;
	}

	/**
	 * Sent from an interaction sender to ask for subscriber ids for the sender.
	 * Returns a set of ids.
	 */
	public Set<Integer> getSubscriberClassIds(Integer interactionSenderId) {
		// Every key except the sender is returned, whatever its regions or active state. For
		// predefined MOM classes the sender is included too. The set is new, so the caller may
		// modify it.
		Set<Integer> subscriberClassIds;
		synchronized (_subscribeInfos) {
			subscriberClassIds = Sets.newHashSet();
			Iterator iter = _subscribeInfos.keySet().iterator();
			while (iter.hasNext()) {
				Integer classid = (Integer)iter.next();
				// skip the sender itself unless this is a predefined MOM class
				if (classid.equals(interactionSenderId) && !this.isPredefinedMom()) {
					continue;
				}
				subscriberClassIds.add(classid);
			}
		}
		return subscriberClassIds;
	}

	/**
	 * Find the set of subscribers ids, other than the given sender id, that
	 * have a subscription region overlapping the given region.
	 */
	private Set<Integer> findSubscriberIds(Integer senderId, Region senderRegion) throws RTIinternalError {
		Set<Integer> subscriberIds;
		synchronized (_subscribeInfos) {
			subscriberIds = Sets.newHashSet();
			for(Map.Entry<Integer, Set<InteractionClassSubscribeInfo>> classsubscribermap : _subscribeInfos.entrySet()){
				Integer subscriberId = classsubscribermap.getKey();
				// Unlike getSubscriberClassIds, the sender is always skipped here, MOM class or
				// not.
				if(subscriberId.equals(senderId)) continue;
				Set<InteractionClassSubscribeInfo> subscribeInfos = classsubscribermap.getValue();
				for (InteractionClassSubscribeInfo cinfo : subscribeInfos) {
					if (senderRegion.overlaps(cinfo.getRegion(), getDefaultDimensions())) {
						subscriberIds.add(subscriberId);
						// One overlapping region is enough to include a subscriber.
						break;
					}		   
				}
			}
		}

		return subscriberIds;
	}

	/**
	 * Collects the ids of subscribers, other than the sender, whose
	 * subscription regions overlap any of the sender's regions.
	 */
	public Set<Integer> collectSubscriberIds(Integer interactionSenderId, RegionHandleSetImplEvolved senderRegionSet, RegionLookup regionLookup) throws RTIinternalError {
		Set<Integer> subscriberIds = Sets.newHashSet();
		for (RegionHandle handle : senderRegionSet) {
			// The lock is taken separately for each sender region, not across the whole loop.
			subscriberIds.addAll(findSubscriberIds(interactionSenderId, regionLookup.getRegion(((RegionHandleImpl)handle).getRegionId())));
		}

		return subscriberIds;
	}

	/**
	 * Get interaction class subscribe info for a given sender id.
	 * 
	 * @param senderId
	 *            interaction sender id.
	 * @return a collection of InteractionClassSubscribeInfo objects. The
	 *         collection may be empty but never null.
	 */
	public Set<InteractionClassSubscribeInfo> getSubscribeInfos(Integer senderId) {
		// The returned set is the live one, not a copy. Because it is copy-on-write, iterating it
		// outside the lock sees a snapshot and does not throw ConcurrentModificationException. The
		// empty set returned for an unknown sender cannot be modified.
		synchronized (_subscribeInfos) {
			Set<InteractionClassSubscribeInfo> result = _subscribeInfos.get(senderId);
			if (result != null) {
				return result;
			} else {
				return Collections.emptySet();
			}
		}
	}

	/**
	 * Find subscribeInfo for a given sender and return it
	 */
	public InteractionClassSubscribeInfo findSubscribeInfo(Integer senderId, Region receivingRegion) {
		InteractionClassSubscribeInfo result = null;
		Set<InteractionClassSubscribeInfo> classInfoList = getSubscribeInfos(senderId);
		for (InteractionClassSubscribeInfo subscribeInfo : classInfoList) {
			// Matching uses Region.equals, that is, the region id alone.
			if (subscribeInfo.getRegion().equals(receivingRegion)) {
				result = subscribeInfo;
				break;
			}
		}

		return result;
	}

	/**
	 * Make sure that there is an active subscription for a given sender and
	 * with a given receivingRegion. Returns true if subscription was changed,
	 * otherwise false. OBS: Do not simply enable it, must check for existing
	 * matching and then change if necessary!
	 */
	public boolean updateSubscription(Integer senderId, Region receivingRegion, boolean activeSubscribe) {
		boolean stateChanged = false;

		// The lookup and the add happen under one lock, so two callers cannot both add an info for
		// the same sender and region. The lock is reentrant, so the nested locking in
		// findSubscribeInfo and addSubscribeInfo does not block.
		synchronized (_subscribeInfos) {
			InteractionClassSubscribeInfo subscribeInfo = findSubscribeInfo(senderId, receivingRegion);
			if (subscribeInfo != null) { // Found subscribeInfo - update state if
				// necessary
				if (subscribeInfo.isActive() != activeSubscribe) {
					subscribeInfo.setActive(activeSubscribe);
					stateChanged = true;
				}
			} else { // The subscribeInfo was not found - create a new one and
				// update state
				InteractionClassSubscribeInfo classSubscribeInfo = new InteractionClassSubscribeInfo(getClassId(), receivingRegion, activeSubscribe);
				addSubscribeInfo(senderId, classSubscribeInfo);
				stateChanged = true;
			}
		}

		return stateChanged;
	}

	/**
	 * Add an interaction class subscribe info.
	 */
	private void addSubscribeInfo(Integer senderId, InteractionClassSubscribeInfo cinfo) {
		synchronized (_subscribeInfos) {
			Set<InteractionClassSubscribeInfo> classInfoList = _subscribeInfos.get(senderId);
			if (classInfoList == null) {
				// A copy-on-write set, so removeSubscribeInfo can remove while iterating: its
				// iterator walks a snapshot. Adding an info equal to one already present leaves
				// the set unchanged.
				classInfoList = new CopyOnWriteArraySet<InteractionClassSubscribeInfo>();
				_subscribeInfos.put(senderId, classInfoList);
			}
			classInfoList.add(cinfo);
		}
	}

	/**
	 * remove interaction class subscribe infos with given sender id.
	 */
	public void removeSubscribeInfos(Integer senderId) {
		// Drops every subscription info for this sender at once.
		synchronized (_subscribeInfos) {
			_subscribeInfos.remove(senderId);
		}
	}

	/**
	 * remove interaction class subscribe info with given sender id and
	 * recipient region.
	 */
	public void removeSubscribeInfo(Integer senderId, Region region) {
		synchronized (_subscribeInfos) {
			// An unknown sender yields the empty set and the loop does nothing.
			Set<InteractionClassSubscribeInfo> classInfoList = getSubscribeInfos(senderId);
			Iterator iter = classInfoList.iterator();
			while (iter.hasNext()) {
				InteractionClassSubscribeInfo classInfo = (InteractionClassSubscribeInfo) iter.next();
				if (classInfo.getRegion().equals(region)) {
					classInfoList.remove(classInfo);
					if (classInfoList.isEmpty()) {
						// Empty sets are dropped, so hasSubscribeInfo and getSubscriberClassIds
						// stop counting this sender.
						_subscribeInfos.remove(senderId);
					}
					break;
				}
			}
		}
	}

	/**
	 * Find out if any id other than the given one has an active subscription
	 * in this class or any of its superclasses.
	 */
	public boolean hasActiveSubscriptionExcept(Integer deletedId) {
		boolean result = false;
		// Only this class's _subscribeInfos is locked; superclass maps are read without taking
		// their own locks.
		synchronized (_subscribeInfos) {
			InteractionClass interactionClass = this;
			while (interactionClass != null) {
				for (Map.Entry<Integer, Set<InteractionClassSubscribeInfo>> en : interactionClass._subscribeInfos.entrySet()) {
					if (!en.getKey().equals(deletedId)) {
						Set<InteractionClassSubscribeInfo> classInfoList = en.getValue();
						for (InteractionClassSubscribeInfo classInfo : classInfoList) {
							if (classInfo.isActive()) {
								// Active subscription found - break, the result
								// is true.
								result = true;
								break;
							}
						}

						if (result) {
							break;
						}
					}
				}

				if (result) {
					break;
				}

				// Go up the superclass hierarchy and search for subscriptions
				// there too.
				interactionClass = interactionClass.getSuperClass();
			}
		}

		return result;
	}

	/**
	 * Returns true if an InteractionClassSubscribeInfo exists for given owner id
	 * that either is active or not active (i.e. either unsubscribed or
	 * subscribed).
	 */
	public boolean hasSubscribeInfo(Integer ownerId) {
		// Counts inactive infos as well as active ones.
		Set<InteractionClassSubscribeInfo> subscribeInfo = getSubscribeInfos(ownerId);
		if (!subscribeInfo.isEmpty()) 
			return true;
		return false;
	}

	/**
	 * Returns true if there is an active SubscribeInfo for the given owner id.
	 */
	public boolean hasActiveSubscription(Integer ownerId) {
		Set<InteractionClassSubscribeInfo> subscribeInfo = getSubscribeInfos(ownerId);
		for (InteractionClassSubscribeInfo subscribeInfo1 : subscribeInfo) {
			if (subscribeInfo1.isActive()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if there is a non active SubscribeInfo for the given owner
	 * id.
	 */
	public boolean hasInactiveSubscription(Integer ownerId) {
		Set<InteractionClassSubscribeInfo> subscribeInfos = getSubscribeInfos(ownerId);
		for (InteractionClassSubscribeInfo subscribeInfo1 : subscribeInfos) {
			if (!subscribeInfo1.isActive()) {
				return true;
			}
		}
		return false;
	}

	public boolean hasSubscription(Integer ownerId, Region region) {
		return (findSubscribeInfo(ownerId, region) != null);
	}

	@Override
	public String toString() {
		return _name;
	}
}
