package se.zalvivex.prti1516e.fdd.objects;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;

/**
 * An object class of the FDD. Its name is the full dotted path from HLAobjectRoot. A class has the
 * attributes it declares and those of its superclasses; attribute ids are unique across the FDD.
 * Besides the definition it records which federates publish which of its attributes, and counts
 * the updates sent for its instances.
 */
public class ObjectClass implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Integer _id;
    private final String _name;
    private final ObjectClass _superclass;
    private final boolean _predefined;
    private final List<AttributeClass> _localAttributes = new ArrayList<AttributeClass>();

    /**
     * Published attributes by publishing federate id. Guarded by itself.
     */
    private final Map<Integer, Set<AttributeClass>> _publications = new HashMap<Integer, Set<AttributeClass>>();

    /**
     * The federate's own view: whether registration of instances is currently advised.
     */
    private volatile boolean _published;

    private final AtomicLong _reliableUpdates = new AtomicLong();
    private final AtomicLong _bestEffortUpdates = new AtomicLong();

    /**
     * @param predefined true for the classes of the standard MIM (the MOM classes)
     */
    public ObjectClass(Integer id, String shortName, ObjectClass superclass, boolean predefined)
    {
        _id = id;
        _name = superclass == null ? shortName : superclass.getName() + '.' + shortName;
        _superclass = superclass;
        _predefined = predefined;
    }

    public Integer getId()
    {
        return _id;
    }

    public Integer getClassId()
    {
        return _id;
    }

    public Integer getClassHandle()
    {
        return _id;
    }

    public ObjectClassHandleImpl getHandle()
    {
        return new ObjectClassHandleImpl(_id.intValue());
    }

    public String getName()
    {
        return _name;
    }

    /**
     * The last part of the name, for example "Car" for "HLAobjectRoot.Vehicle.Car".
     */
    public String getShortName()
    {
        return _superclass == null ? _name : _name.substring(_superclass.getName().length() + 1);
    }

    public ObjectClass getSuperclass()
    {
        return _superclass;
    }

    public boolean isPredefined()
    {
        return _predefined;
    }

    /**
     * Predefined (MOM) classes are left out of listings.
     */
    public boolean isHidden()
    {
        return _predefined;
    }

    /**
     * The RTI itself manages the predefined (MOM) classes, so their registration advisories are
     * not changed by federates' declarations.
     */
    public boolean isIgnored()
    {
        return _predefined;
    }

    /* Class relations */

    /**
     * True when this class is the given class or one of its subclasses.
     */
    public boolean isKindOf(Integer classId)
    {
        for (ObjectClass c = this; c != null; c = c._superclass) {
            if (c._id.equals(classId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSubclassOf(Integer classId)
    {
        return isKindOf(classId);
    }

    public boolean isSubclassOf(ObjectClass objectClass)
    {
        return isKindOf(objectClass.getId());
    }

    public boolean matchesClass(ObjectClass objectClass)
    {
        return isKindOf(objectClass.getId());
    }

    /* Attributes */

    public void addAttributeClass(AttributeClass attributeClass)
    {
        _localAttributes.add(attributeClass);
    }

    /**
     * The attributes the class declares itself, in declaration order.
     */
    public List<AttributeClass> getLocalAttributeClasses()
    {
        return Collections.unmodifiableList(_localAttributes);
    }

    /**
     * All attributes of the class: those of HLAobjectRoot first, then each subclass's own, down to
     * this class.
     */
    public List<AttributeClass> getAttributeClasses()
    {
        List<AttributeClass> all = _superclass == null ? new ArrayList<AttributeClass>() : _superclass.getAttributeClasses();
        all.addAll(_localAttributes);
        return all;
    }

    public List<AttributeClass> getAttributes()
    {
        return getAttributeClasses();
    }

    public int getAttributeCount()
    {
        return _localAttributes.size() + (_superclass == null ? 0 : _superclass.getAttributeCount());
    }

    /**
     * The attributes with the given handles, in a new set the caller may change.
     */
    public Set<AttributeClass> getAttributeClasses(AttributeHandleSetImpl handles) throws AttributeNotDefined
    {
        Set<AttributeClass> result = new LinkedHashSet<AttributeClass>();
        for (AttributeHandle handle : handles) {
            result.add(getAttributeClass(((AttributeHandleImpl) handle).toInteger()));
        }
        return result;
    }

    /**
     * Returns the attribute with this id, declared here or in a superclass, or null.
     */
    public AttributeClass findAttributeClass(Integer attributeId)
    {
        for (ObjectClass c = this; c != null; c = c._superclass) {
            for (AttributeClass attributeClass : c._localAttributes) {
                if (attributeClass.getId().equals(attributeId)) {
                    return attributeClass;
                }
            }
        }
        return null;
    }

    public AttributeClass lookupAttributeClass(Integer attributeId)
    {
        return findAttributeClass(attributeId);
    }

    public AttributeClass attributeClass(Integer attributeId)
    {
        return findAttributeClass(attributeId);
    }

    public AttributeClass getAttributeClass(Integer attributeId) throws AttributeNotDefined
    {
        return requireAttributeClass(attributeId);
    }

    public AttributeClass requireAttributeClass(Integer attributeId) throws AttributeNotDefined
    {
        AttributeClass attributeClass = findAttributeClass(attributeId);
        if (attributeClass == null) {
            throw new AttributeNotDefined("Attribute " + attributeId + " not defined in " + _name);
        }
        return attributeClass;
    }

    /* Publication */

    public void publish(Integer federateId, AttributeClass attributeClass)
    {
        synchronized (_publications) {
            Set<AttributeClass> published = _publications.get(federateId);
            if (published == null) {
                published = new LinkedHashSet<AttributeClass>();
                _publications.put(federateId, published);
            }
            published.add(attributeClass);
        }
    }

    public void unpublish(Integer federateId, AttributeClass attributeClass)
    {
        synchronized (_publications) {
            Set<AttributeClass> published = _publications.get(federateId);
            if (published != null) {
                published.remove(attributeClass);
                if (published.isEmpty()) {
                    _publications.remove(federateId);
                }
            }
        }
    }

    public ImmutableSet<AttributeClass> getPublishedAttributes(Integer federateId)
    {
        synchronized (_publications) {
            Set<AttributeClass> published = _publications.get(federateId);
            return published == null ? ImmutableSet.<AttributeClass>of() : ImmutableSet.copyOf(published);
        }
    }

    public boolean isAttributePublished(Integer federateId, AttributeClass attributeClass)
    {
        return getPublishedAttributes(federateId).contains(attributeClass);
    }

    /**
     * True when some federate publishes attributes of the class.
     */
    public boolean isDeclared()
    {
        synchronized (_publications) {
            return !_publications.isEmpty();
        }
    }

    /**
     * True when no federate publishes attributes of the class.
     */
    public boolean isUnpublished()
    {
        return !isDeclared();
    }

    /**
     * Whether registration of instances of the class is currently advised to the federate.
     */
    public boolean isPublished()
    {
        return _published;
    }

    public void setPublished(boolean published)
    {
        _published = published;
    }

    /* Subscription */

    /**
     * Ids of the attributes the federate publishes in this class: those it owns when it registers
     * an instance (the lrc ObjectInstance's only use; its 001 twin calls this getOwnedAttributeIds).
     */
    public IntSet getSubscribedAttributeIds(Integer federateId)
    {
        IntSet ids = new IntOpenHashSet();
        for (AttributeClass attributeClass : getPublishedAttributes(federateId)) {
            ids.add(attributeClass.getId().intValue());
        }
        return ids;
    }

    /**
     * True when the federate subscribes, actively, to some attribute through this class.
     */
    public boolean isSubscribed(Integer federateId)
    {
        for (AttributeClass attributeClass : getAttributeClasses()) {
            if (attributeClass.isSubscribed(federateId, _id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSubscribedBy(Integer federateId)
    {
        return isSubscribed(federateId);
    }

    /* Federates leaving */

    /**
     * Forgets what the federate publishes in this class.
     */
    public void removeFederate(int federateId)
    {
        synchronized (_publications) {
            _publications.remove(federateId);
        }
    }

    /**
     * Forgets the federate's subscriptions to the attributes this class declares.
     */
    public void clearFederate(Integer federateId)
    {
        for (AttributeClass attributeClass : _localAttributes) {
            attributeClass.removeSubscriptions(federateId);
        }
    }

    /**
     * Forgets everything about the federate in this class.
     */
    public void removeKnownFederate(int federateId)
    {
        removeFederate(federateId);
        clearFederate(federateId);
    }

    /* Statistics */

    public void addReliableUpdates(int count)
    {
        _reliableUpdates.addAndGet(count);
    }

    public void addReliableUpdateCount(int count)
    {
        addReliableUpdates(count);
    }

    public void addBestEffortUpdates(int count)
    {
        _bestEffortUpdates.addAndGet(count);
    }

    public void addBestEffortUpdateCount(int count)
    {
        addBestEffortUpdates(count);
    }

    /* Diagnostics */

    /**
     * Prints the class, its attributes and their subscriptions and publications.
     */
    public void dump(String indent, PrintStream out)
    {
        out.println(indent + "ObjectClass " + _name + " (" + _id + "), updates reliable "
                    + _reliableUpdates.get() + ", best effort " + _bestEffortUpdates.get());
        synchronized (_publications) {
            for (Map.Entry<Integer, Set<AttributeClass>> entry : _publications.entrySet()) {
                out.println(indent + "  published by " + entry.getKey() + ": " + entry.getValue());
            }
        }
        for (AttributeClass attributeClass : getAttributeClasses()) {
            out.println(indent + "  " + attributeClass.getName() + " (" + attributeClass.getId() + ")");
            synchronized (attributeClass.getSubscriberLock()) {
                for (Iterator<Map.Entry<Integer, Collection<ObjectClassSubscribeInfo>>> it =
                     attributeClass.subscriberIterator(); it.hasNext(); ) {
                    Map.Entry<Integer, Collection<ObjectClassSubscribeInfo>> entry = it.next();
                    out.println(indent + "    subscribed by " + entry.getKey() + ": " + entry.getValue());
                }
            }
        }
    }

    public void print(String indent, PrintStream out)
    {
        dump(indent, out);
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
