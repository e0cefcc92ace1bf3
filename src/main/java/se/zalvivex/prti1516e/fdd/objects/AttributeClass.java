package se.zalvivex.prti1516e.fdd.objects;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.OrderType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import se.zalvivex.prti1516e.fdd.ddm.Range;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * An attribute of an object class as the FDD defines it, shared by every instance of the class and
 * its subclasses. Attribute ids are unique across the whole FDD. Besides the definition it holds
 * the federates' subscriptions to the attribute, per federate, each made through some object class.
 */
public class AttributeClass implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Integer _id;
    private final String _name;
    private final Integer _classId;
    private final int _index;
    private final String _dataType;
    private final boolean _predefined;
    private final TransportationTypeHandleImpl _transportType;
    private final OrderType _orderType;
    private final DimensionHandleSetImpl _dimensions;
    private final Map<DimensionHandle, Range> _regionMap;

    /**
     * Subscriptions by subscribing federate id. Guarded by itself (getSubscriberLock); the lists
     * are copy-on-write, so they may be read without the lock.
     */
    private final Map<Integer, Collection<ObjectClassSubscribeInfo>> _subscriptions =
            new LinkedHashMap<Integer, Collection<ObjectClassSubscribeInfo>>();

    /**
     * Changes whenever a subscription changes, so cached subscription results can tell they are
     * out of date.
     */
    private volatile int _subscriptionGeneration;

    /**
     * @param index        position of the attribute among those its class declares
     * @param dimensions   the dimensions the FDD gives the attribute
     * @param regionMap    default ranges of those dimensions that have one
     */
    public AttributeClass(Integer id, String name, Integer classId, int index, String dataType,
                          boolean predefined, TransportationTypeHandleImpl transportType, OrderType orderType,
                          DimensionHandleSetImpl dimensions, Map<DimensionHandle, Range> regionMap)
    {
        _id = id;
        _name = name;
        _classId = classId;
        _index = index;
        _dataType = dataType;
        _predefined = predefined;
        _transportType = transportType;
        _orderType = orderType;
        _dimensions = dimensions;
        _regionMap = regionMap.isEmpty() ? Collections.<DimensionHandle, Range>emptyMap() : regionMap;
    }

    public Integer getId()
    {
        return _id;
    }

    public AttributeHandleImpl getHandle()
    {
        return AttributeHandleImpl.fromId(_id.intValue());
    }

    public AttributeHandleImpl getAttributeHandle()
    {
        return getHandle();
    }

    public String getName()
    {
        return _name;
    }

    /**
     * The name of the attribute's datatype as the FDD gives it.
     */
    public String getDataType()
    {
        return _dataType;
    }

    /**
     * The id of the object class that declares the attribute.
     */
    public Integer getClassHandle()
    {
        return _classId;
    }

    public int getIndex()
    {
        return _index;
    }

    public int getAttributeIndex()
    {
        return _index;
    }

    /**
     * True for the attributes of the predefined MOM classes.
     */
    public boolean isPredefined()
    {
        return _predefined;
    }

    public TransportationTypeHandleImpl getTransportType()
    {
        return _transportType;
    }

    public TransportationTypeHandleImpl getDefaultTransportationType()
    {
        return _transportType;
    }

    public OrderType getOrderType()
    {
        return _orderType;
    }

    public DimensionHandleSetImpl getDimensions()
    {
        return _dimensions;
    }

    /**
     * Default ranges of the attribute's dimensions, for regions that leave those dimensions out.
     */
    public Map<DimensionHandle, Range> getRegionMap()
    {
        return _regionMap;
    }

    /* States */

    /**
     * A state for an instance attribute nobody owns.
     */
    public AttributeState defaultState()
    {
        return new ActiveAttributeState(this, 0, 0, _predefined);
    }

    /**
     * A state for an instance attribute owned by the RTI (federate id 1) on behalf of all.
     */
    public AttributeState sharedState()
    {
        return new ActiveAttributeState(this, 2, 1, _predefined);
    }

    /**
     * A state for an instance attribute this federate owns.
     */
    public AttributeState stateFor(int ownerId)
    {
        return new ActiveAttributeState(this, 1, ownerId, _predefined);
    }

    /**
     * A state for an instance attribute owned by the given federate; ownedByMe tells whether that
     * federate is this one.
     */
    public AttributeState stateFor(int ownerId, boolean ownedByMe)
    {
        return new ActiveAttributeState(this, ownedByMe ? 1 : 2, ownerId, _predefined);
    }

    /* Subscriptions */

    public Object getSubscriberLock()
    {
        return _subscriptions;
    }

    public int getSubscriptionGeneration()
    {
        return _subscriptionGeneration;
    }

    /**
     * Makes cached subscription results recompute, for example after a region changed.
     */
    public void refresh()
    {
        _subscriptionGeneration++;
    }

    /**
     * Adds the federate's subscription through the class with the region, or changes its mode and
     * rate when it has one already.
     */
    public void addSubscription(Integer federateId, Integer classId, Region region, boolean active, double rate)
    {
        synchronized (_subscriptions) {
            ObjectClassSubscribeInfo info = findSubscription(federateId, classId, region);
            if (info != null) {
                info.update(active, rate);
            } else {
                Collection<ObjectClassSubscribeInfo> infos = _subscriptions.get(federateId);
                if (infos == null) {
                    infos = new CopyOnWriteArrayList<ObjectClassSubscribeInfo>();
                    _subscriptions.put(federateId, infos);
                }
                infos.add(new ObjectClassSubscribeInfo(classId, region, active, rate));
                region.addSubscriber();
            }
            _subscriptionGeneration++;
        }
    }

    /**
     * Takes over a subscription another federate reported. The flag is the one its hello writes,
     * ObjectClassSubscribeInfo.isPassive (MyFederate.writeObjectSubscriptions).
     */
    public void applyUpdate(Integer federateId, Integer classId, Region region, boolean passive, double rate)
    {
        addSubscription(federateId, classId, region, !passive, rate);
    }

    public void removeSubscription(Integer federateId, Integer classId, Region region)
    {
        synchronized (_subscriptions) {
            Collection<ObjectClassSubscribeInfo> infos = _subscriptions.get(federateId);
            ObjectClassSubscribeInfo info = findSubscription(federateId, classId, region);
            if (info != null) {
                infos.remove(info);
                info.getRegion().removeSubscriber();
                if (infos.isEmpty()) {
                    _subscriptions.remove(federateId);
                }
                _subscriptionGeneration++;
            }
        }
    }

    /**
     * Drops every subscription of the federate.
     */
    public void removeSubscriptions(Integer federateId)
    {
        synchronized (_subscriptions) {
            Collection<ObjectClassSubscribeInfo> infos = _subscriptions.remove(federateId);
            if (infos != null) {
                for (ObjectClassSubscribeInfo info : infos) {
                    info.getRegion().removeSubscriber();
                }
                _subscriptionGeneration++;
            }
        }
    }

    private ObjectClassSubscribeInfo findSubscription(Integer federateId, Integer classId, Region region)
    {
        for (ObjectClassSubscribeInfo info : getSubscriptions(federateId)) {
            if (info.getClassHandle().equals(classId) && info.getRegion().equals(region)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The federate's subscriptions; empty when it has none.
     */
    public List<ObjectClassSubscribeInfo> getSubscriptions(Integer federateId)
    {
        synchronized (_subscriptions) {
            Collection<ObjectClassSubscribeInfo> infos = _subscriptions.get(federateId);
            return infos == null ? Collections.<ObjectClassSubscribeInfo>emptyList()
                                 : Collections.unmodifiableList(new ArrayList<ObjectClassSubscribeInfo>(infos));
        }
    }

    public List<ObjectClassSubscribeInfo> getSubscribeInfo(Integer federateId)
    {
        return getSubscriptions(federateId);
    }

    public List<ObjectClassSubscribeInfo> getSubscribeInfos(Integer federateId)
    {
        return getSubscriptions(federateId);
    }

    /**
     * True when the federate subscribes through the class, actively or passively.
     */
    public boolean hasSubscription(Integer federateId, Integer classId)
    {
        for (ObjectClassSubscribeInfo info : getSubscriptions(federateId)) {
            if (info.getClassHandle().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSubscription(Integer federateId, Integer classId, Region region)
    {
        return findSubscription(federateId, classId, region) != null;
    }

    /**
     * True when the federate subscribes actively through the class.
     */
    public boolean isSubscribed(Integer federateId, Integer classId)
    {
        for (ObjectClassSubscribeInfo info : getSubscriptions(federateId)) {
            if (info.getClassHandle().equals(classId) && info.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The regions of the federate's active subscriptions through the class.
     */
    public Set<Region> getSubscribedRegions(Integer federateId, Integer classId)
    {
        Set<Region> regions = new LinkedHashSet<Region>();
        for (ObjectClassSubscribeInfo info : getSubscriptions(federateId)) {
            if (info.getClassHandle().equals(classId) && info.isActive()) {
                regions.add(info.getRegion());
            }
        }
        return regions;
    }

    /**
     * True when the federate subscribes with the region, so that adding the region to the
     * federate's regions may change who receives this attribute.
     */
    public boolean affectedByAdd(Integer federateId, Region region)
    {
        return usesRegion(federateId, region);
    }

    /**
     * True when the federate subscribes with the region, so that changing or removing it may
     * change who receives this attribute.
     */
    public boolean affectedByRemove(Integer federateId, Region region)
    {
        return usesRegion(federateId, region);
    }

    private boolean usesRegion(Integer federateId, Region region)
    {
        for (ObjectClassSubscribeInfo info : getSubscriptions(federateId)) {
            if (info.getRegion().equals(region)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Iterates the subscribing federates with their subscriptions; hold getSubscriberLock while
     * iterating.
     */
    public Iterator<Map.Entry<Integer, Collection<ObjectClassSubscribeInfo>>> subscriberIterator()
    {
        return Collections.unmodifiableMap(_subscriptions).entrySet().iterator();
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
