/*
 * Holds the local view of one federation execution: its peer federates, registered object
 * instances indexed by id and by name, local and foreign DDM regions, the loaded FDD with lookups
 * resolved from it, save bookkeeping, and a time-ordered queue of pending attribute updates.
 * Federates live in a concurrent map mirrored into a snapshot array that is rebuilt on each
 * membership change, and object instances share a lazily built list that is set back to null
 * whenever the instance maps change. Java serialization keeps the durable fields, moves a pending
 * save name and time into the last-save fields on write, and on read recreates the transient
 * structures. The federate and federation classes and the two dimensions stay null until
 * reinitializeCaches runs, which loadFom and readObject both do. processPendingUpdates takes due
 * entries off the queue and sends each owning federate one update per entry.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.ResignAction;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateHandleNotKnown;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.Iterables;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.primitives.Longs;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.collections.MapFactory;
import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.FederationBase;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.ddm.RegionLookup;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.loader.FomLoader;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;

/**
 * Besides holding state, serves the DDM layer as a region lookup and dimension-name source; its
 * transient fields are rebuilt by readObject, not by the constructor.
 */
public class Federation implements Serializable, FederationBase, RegionLookup {
    // Members data
    private transient Map<Integer, PeerFederate> federates;        // key is Integer
    /**
     * Snapshot of the federate map's values; null means it must be rebuilt under the lock before
     * use, as readObject leaves it.
     */
    private transient PeerFederate[] federateArray = new PeerFederate[0];
    /**
     * Not transient, so instances persist across a save; the key is the object id.
     */
    private Int2ObjectMap<ObjectInstance> _objectInstancesMap;  // key is Integer
    /**
     * Keyed by instance name and changed in the same synchronized blocks as _objectInstancesMap,
     * so both maps hold the same instances.
     */
    @GuardedBy("this")
    private Map<String, ObjectInstance> _objectInstancesByName;
    /**
     * Regions created here, keyed by ids from allocateRegionId; regions read from other federates
     * go to _foreignRegions instead.
     */
    private Map<Integer, Region> _regions;                      // key is Integer
    private Map<Integer, Region> _foreignRegions;               // key is Integer
    // Time factory
    private LogicalTimeFactory _timeFactory;
    private LogicalTimeFactory _intervalFactory;
    // Federation name
    private String _federationName;
    // FDD (zipped)
    private byte[] _currentFddZip;
    // Save name and time
    private String _lastSaveName = null;
    /**
     * Serialized last-save values; the transient pending values below are copied into them by
     * writeObject.
     */
    private LogicalTime _lastSaveTime = null;
    /**
     * Set when a save starts and cleared on serialization, so they never reach the saved stream
     * themselves.
     */
    private transient String pendingSaveName = null;
    private transient LogicalTime pendingSaveTime = null;
    // FOM data
    private final FDDDB _fdd;
    /**
     * These four are resolved by name from the FDD in reinitializeCaches and are transient, so
     * they are looked up again after deserialization.
     */
    private transient ObjectClass federateObjectClass;
    private transient ObjectClass federationObjectClass;
    private transient Dimension federateDimension;
    private transient Dimension serviceGroupDimension;
    /**
     * Shared by all federates and serialized, so region numbering continues after a restore; the
     * first local part handed out is 10.
     */
    private int _nextRegionId = 10;
    /**
     * Lazy snapshot of _objectInstancesMap values; null means stale, and every change to the
     * instance maps sets it back to null.
     */
    private transient ArrayList<ObjectInstance> objectInstanceList;
    private static final long serialVersionUID = 5585521520460294506L;
    /**
     * Region 0 is shared across all federations; getForeignRegion returns it for id 0 without a
     * map lookup.
     */
    private static Region defaultRegion = new Region(0);

    static Region getDefaultRegion() {
        return defaultRegion;
    }

    // MIM designator
    private String _mimDesignator;
    // FOM module designator list
    private String[] _fomModuleDesignatorsList;
    // Automatic resign directive
    private ResignAction _automaticResignDirective;
    // pending updates
    private transient PriorityBlockingQueue<PendingUpdate> pendingUpdates;

    /**
     * Starts with an empty FDDDB, so class and dimension lookups find nothing until loadFom fills
     * it.
     */
    Federation(String federationName) {
        this._federationName = federationName;
        this._fdd = new FDDDB();
        this.federates = new ConcurrentHashMap<Integer, PeerFederate>(100);

        _objectInstancesMap = new Int2ObjectOpenHashMap<>(1000);
        _objectInstancesByName = new HashMap<>(1000);
        objectInstanceList = null;

        this._regions = MapFactory.getInstance().newMap(100);
        this._foreignRegions = MapFactory.getInstance().newMap(100);
        // Ordered by PendingUpdate.getTime ascending, so peek always yields the earliest-due
        // update.
        pendingUpdates = new PriorityBlockingQueue<PendingUpdate>(500, new TimestampComparator());
    }

    public String getFederationName() {
        return this._federationName;
    }

    /**
     * Returns a copy, so callers can iterate while federates join or leave.
     */
    synchronized Map<Integer, PeerFederate> getFederatesCopy() {
        return new HashMap<Integer, PeerFederate>(federates);
    }

    synchronized int getFederateCount() {
        return federates.size();
    }

    /**
     * Returns the shared array itself; this class replaces the array on change rather than editing
     * it, so a held reference stays a consistent snapshot.
     */
    synchronized PeerFederate[] getFederateArray() {
        if (federateArray == null) {
            rebuildFederateArray();
        }
        return federateArray;
    }

    synchronized List<PeerFederate> getFederateList() {
        if (federateArray == null) {
            rebuildFederateArray();
        }

        // Fixed-size list view backed by the snapshot array.
        return Arrays.asList(federateArray);
    }

    @NotNull
    synchronized List<FederateView> getFederatesFor(IntSet idSet) {
        List<FederateView> result = new ArrayList<FederateView>(idSet.size());
        for (int id: idSet) {
            result.add(getFederate(id));
        }
        return result;
    }

    /**
     * Reads the map size without taking the lock.
     */
    public int getObjectInstanceCount() {
        return _objectInstancesMap.size();
    }

    FDDDB getFdd() {
        return _fdd;
    }

    /**
     * Get the name of the save that was performed last.
     *
     * If the federation is currently saving, then it is the name used in the
     * active save process.
     */
    String getLastSaveName() {
        return _lastSaveName;
    }

    /**
     * Set the name of the newly initiated save.
     */
    void setPendingSaveName(String pendingSaveName) {
        this.pendingSaveName = pendingSaveName;
    }

    String getPendingSaveName() {
        return pendingSaveName;
    }

    /**
     * Get the time associated with the last save.
     *
     * If the federation is currently saving, then it is the time
     * that was associated with the active save process.
     * If null, then no time is associated with the save (save-for-all).
     */
    LogicalTime getLastSaveTime() {
        return _lastSaveTime;
    }

    void setPendingSaveTime(LogicalTime pendingSaveTime) {
        this.pendingSaveTime = pendingSaveTime;
    }

    LogicalTime getPendingSaveTime() {
        return pendingSaveTime;
    }

    byte[] getCurrentFddZip() {
        return _currentFddZip;
    }

    /**
     * Assign the FDD.
     * The byte[] supplied should represent a zip (compressed) file.
     */
    void setCurrentFddZip(byte[] currentFdd) {
        this._currentFddZip = currentFdd;
    }

    /**
     * Return the MIM.
     *
     * @return MIM string or null
     */
    String getMimDesignator() {
        return _mimDesignator;
    }

    /**
     * Set new MIM designator
     *
     */
    void setMimDesignator(String mimDesignator) {
        this._mimDesignator = mimDesignator;
    }

    /**
     * Get a list of designators currently in use by this federation.
     *
     * @return FOM module designators
     */
    String[] getFomModuleDesignators() {
        return this._fomModuleDesignatorsList;
    }

    /**
     * Set a list of designators in use by this federation.
     *
     * @param designators new designator set
     * @return true if modules changed
     */
    boolean updateFomModuleDesignators(String[] designators) {
        // Returns true when the new array differs element by element; for example {"a","b"}
        // replaced by {"a","b"} returns false, and null replaced by an empty array returns true.
        String[] current = this._fomModuleDesignatorsList;
        this._fomModuleDesignatorsList = designators;
        return !Arrays.equals(current, _fomModuleDesignatorsList);
    }

    // Methods related to members of the federation (other than OM instances)
    synchronized void addFederate(Integer federateId, PeerFederate federate) {
        // An existing entry with the same id is replaced; the snapshot array is rebuilt each time.
        federates.put(federateId, federate);
        rebuildFederateArray();
    }

    synchronized boolean removeFederate(Integer federateId) {
        if (federateId == null) {
            return false;
        }

        // remove entry
        boolean val = (federates.remove(federateId) != null);

        // The array is rebuilt only when an entry was actually removed.
        if (val) {
            rebuildFederateArray();
        }

        return val;

    }

    /**
     * Every caller holds the lock. The size is read before the values are walked, so if the map
     * shrinks in between, trailing slots stay null and the check below logs each one.
     */
    private void rebuildFederateArray() {
        PeerFederate[] newList = new PeerFederate[federates.size()];
        int i = 0;
        for (PeerFederate federate : federates.values()) {
            newList[i++] = federate;
        }

        for (int k = 0; k < newList.length; k++) {
            if (newList[k] == null) {
                logError("New federate array has null value in position " + k + " of " + newList.length);
            }
        }
        federateArray = newList;
    }

    synchronized PeerFederate getFederate(Integer federateId) {
        return federates.get(federateId);
    }

    /** One link per peer federate. */
    synchronized int getConnectionCount() {
        // Equals the number of federates in the current snapshot array.
        return getFederateArray().length;
    }

    /** Subscriptions changed: every attribute drops its cached subscription and receivers. */
    void updateSubscriptionTag(se.zalvivex.prti1516e.fdd.objects.ObjectInstance owner) {
        for (ObjectInstance instance : getObjectInstanceList()) {
            for (Attribute attribute : instance.getAttributes()) {
                attribute.resetSubscription();
                attribute.clearReceiverCache(owner);
            }
        }
    }

    /**
     * Same lookup as getFederate, but absence becomes FederateNotExecutionMember.
     */
    PeerFederate requireFederate(Integer federateId) throws FederateNotExecutionMember {
        PeerFederate federate = getFederate(federateId);
        if (federate == null) {
            throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
        } else {
            return federate;
        }
    }

    void registerObjectInstance(int objectId, ObjectInstance object) {

        // Checked outside the lock; re-registering id 1 returns quietly, any other duplicate id
        // throws.
        if (getObjectInstance(objectId) != null) {
            // The first instance (Federation) is registered twice
            if (objectId != 1) {
                throw new IllegalArgumentException("Object " + objectId + " already registered (909147002)");
            } else {
                return;
            }
        }

        // Both maps and the list cache change together so readers under the lock never see them
        // disagree.
        synchronized (this) {
            _objectInstancesMap.put(objectId, object);
            _objectInstancesByName.put(object.getName(), object);
            objectInstanceList = null;
        }
    }

    /**
     * Unlike registerObjectInstance, there is no duplicate check: an existing entry with the same
     * id or name is overwritten.
     */
    void restoreObjectInstance(int objectId, ObjectInstance object) {
        synchronized (this) {
            _objectInstancesMap.put(objectId, object);
            _objectInstancesByName.put(object.getName(), object);
            objectInstanceList = null;
        }
    }

    void removeObjectInstance(ObjectInstance object) {
        // Marked deleted before it leaves the maps, so anyone still holding it can tell.
        object.markDeleted();
        synchronized (this) {
            _objectInstancesMap.remove(object.getObjectId());
            _objectInstancesByName.remove(object.getName());
            objectInstanceList = null;
        }
        // Nobody is expected to still have a handle to this object after this point
        // But in case anybody does, make sure there are no attributes.
        object.clearAttributes();
    }

    synchronized ObjectInstance getObjectInstance(int objectId) {
        return _objectInstancesMap.get(objectId);
    }

    ObjectInstance requireObjectInstance(Integer objectId) throws ObjectInstanceNotKnown {
        ObjectInstance instance = getObjectInstance(objectId);
        if (instance == null) {
            throw new ObjectInstanceNotKnown("Object Not Known, id = " + objectId + " (909147003)");
        } else {
            return instance;
        }

    }

    synchronized ObjectInstance getObjectInstanceByName(String objectName) {
        return _objectInstancesByName.get(objectName);
    }

    ObjectInstance requireObjectInstanceByName(String objectName) throws ObjectInstanceNotKnown {
        ObjectInstance instance = getObjectInstanceByName(objectName);
        if (instance == null) {
            throw new ObjectInstanceNotKnown("Object not known, name = " + objectName + " (909147004)");
        } else {
            return instance;
        }

    }

    /**
     * Get iterator to iterate over instances.
     */
    public Iterator<ObjectInstance> objectInstanceIterator() {
        // The iterator walks the cached list; a later registration builds a new list, so this
        // iterator keeps the older snapshot.
        synchronized (this) {
            if (objectInstanceList == null) {
                objectInstanceList = new ArrayList<ObjectInstance>(_objectInstancesMap.values());
            }
            return objectInstanceList.iterator();
        }
    }

    ObjectInstance nextObjectInstance(Iterator<ObjectInstance> iter) {
        return iter.next();
    }

    /**
     * Get all object instances this Federation.
     * <strong>Note!</strong> If this needs to be used together with lock(this) do
     * <pre>
     * Iterable objectInstances;
     * synchronized (federation) {
     *     objectInstances  = federation.getObjectInstances();
     * }
     * synchronized (federation) {
     *     for (ObjectInstance objectInstance : objectInstances) {
     *         if (<do something under the lock>) {
     *             break;
     *         }
     *     }
     * }
     * </pre>
     */
    public Iterable<ObjectInstance> getObjectInstances() {
        synchronized (this) {
            if (objectInstanceList == null) {
                objectInstanceList = new ArrayList<ObjectInstance>(_objectInstancesMap.values());
            }
            return objectInstanceList;
        }
    }

    /**
     * Returns the same list shared with getObjectInstances and objectInstanceIterator, so callers
     * should not modify it.
     */
    public ArrayList<ObjectInstance> getObjectInstanceList() {
        synchronized (this) {
            if (objectInstanceList == null) {
                objectInstanceList = new ArrayList<ObjectInstance>(_objectInstancesMap.values());
            }
            return objectInstanceList;
        }
    }

    ObjectClass getObjectClass(String handle) {
        return _fdd.getObjectClass(handle);
    }

    public ObjectClass[] getObjectClasses() {
        return _fdd.getObjectClasses();
    }

    ObjectClass requireObjectClass(Integer objectClassId) throws ObjectClassNotDefined {
        return _fdd.requireObjectClass(objectClassId);
    }

    ObjectClass getFederateObjectClass() {
        return federateObjectClass;
    }

    ObjectClass getFederationObjectClass() {
        return federationObjectClass;
    }

    Dimension getFederateDimension() {
        return federateDimension;
    }

    Dimension getServiceGroupDimension() {
        return serviceGroupDimension;
    }

    InteractionClass getInteractionClass(Integer interactionClassId) {
        return _fdd.getInteractionClass(interactionClassId);
    }

    InteractionClass requireInteractionClass(Integer interactionClassId) throws InteractionClassNotDefined {
        return _fdd.requireInteractionClass(interactionClassId);
    }

    public InteractionClass getInteractionClassByName(String handle) {
        return _fdd.getInteractionClassByName(handle);
    }

    public InteractionClass[] getInteractionClasses() {
        return _fdd.getInteractionClasses();
    }

    Dimension getDimensionByName(String name) {
        return _fdd.getDimensionByName(name);
    }

    Dimension getDimension(DimensionHandleImpl dimension) {
        // Looks up by the boxed id, whereas getDimensionName uses getDimensionId.
        return _fdd.getDimension(dimension.getBoxedId());
    }

    public Iterator<Region> getRegions() {
        return _regions.values().iterator();
    }

    void writeRegions(DataOutput out) throws IOException {
        // Copying into a Set keeps a region stored under several keys from being written twice;
        // the layout is a count followed by each region, which readRegions reads back.
        Set<Region> regions = new HashSet<Region>(_regions.values());
        out.writeInt(regions.size());
        for (Region r : regions) {
            r.write(out);
        }
    }

    /**
     * Each region read is built against this federation's FDD and stored as foreign, replacing any
     * with the same id.
     */
    void readRegions(DataInput in) throws IOException {
        FDDDB fdd = getFdd();
        int num = in.readInt();
        for (int n = 0; n < num; n++) {
            Region r = new Region(in, fdd);
            addForeignRegion(r);
        }
    }

    /**
     * Allocate a region id for a new regions.
     * The id is encoded with the upper 16 bits holding the federate id
     * and the lower 16 bits holding a region specific id.
     */
    Integer allocateRegionId(Integer federateId) {
        // The counter is shared by all federates. For example federateId 3 with _nextRegionId 10
        // gives (3 << 16) + 10 = 196618, and the next id starts from 11.
        int tmp = _nextRegionId++;
        return (federateId << 16) + tmp;
    }

    boolean addRegion(Region region) {
        // Replaces any region with the same id; the result is always true.
        _regions.put(region.getRegionId(), region);
        return true;
    }

    public boolean removeRegion(Integer regionId) {
        Region val = _regions.remove(regionId);
        return val != null;
    }

    @Override
    public String getDimensionName(DimensionHandleImpl dimension) {
        // An unknown dimension id yields the text "<invalid>" rather than null.
        Dimension d = _fdd.getDimension(dimension.getDimensionId());
        if (d != null) {
            return d.getName();
        } else {
            return "<invalid>";
        }
    }

    @Override
    public Region getRegion(Integer regionId) {
        return _regions.get(regionId);
    }

    synchronized boolean addForeignRegion(Region region) {
        _foreignRegions.put(region.getRegionId(), region);
        return true;
    }

    synchronized boolean removeForeignRegion(Integer regionId) {
        Region val = _foreignRegions.remove(regionId);
        return val != null;
    }

    public synchronized Region getForeignRegion(Integer regionId) {
        // Id 0 always maps to the shared default region.
        if (regionId == 0) {
            return getDefaultRegion();

        } else {
            return _foreignRegions.get(regionId);
        }
    }

    @Override
    public Region findRegion(Integer regionId) {
        // Local regions take precedence; only if none matches is the foreign map (or the default
        // region for 0) consulted.
        Region region = getRegion(regionId);
        if (region != null) {
            return region;
        }
        return getForeignRegion(regionId);
    }

    void setTimeFactory(LogicalTimeFactory newFactory) {
        this._timeFactory = newFactory;
    }

    LogicalTimeFactory getTimeFactory() {
        return this._timeFactory;
    }

    void setIntervalFactory(LogicalTimeFactory factory) {
        this._intervalFactory = factory;
    }

    LogicalTimeFactory getIntervalFactory() {
        return this._intervalFactory;
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        // If a save is in progress, its name and time become the last save before writing, so the
        // stream records the save being performed; for example pending "s1" makes _lastSaveName
        // "s1". Otherwise the last-save fields stay as they were.
        if (pendingSaveName != null) {
            _lastSaveName = pendingSaveName;
            _lastSaveTime = pendingSaveTime;
        }
        pendingSaveName = null;
        pendingSaveTime = null;
        s.defaultWriteObject();
    }

    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        s.defaultReadObject();

        // The pending name is set to an empty string rather than null, and writeObject treats any
        // non-null pending name as a save to promote.
        pendingSaveName = "";
        pendingSaveTime = null;

        pendingUpdates = new PriorityBlockingQueue<PendingUpdate>(500, new TimestampComparator());
        // Create a transient concurrent map.
        federates = Maps.newConcurrentMap();
        // Null forces the next getFederateArray or getFederateList to rebuild from the new map.
        federateArray = null;
        objectInstanceList = null;
        // Re-resolves the transient FOM lookups and restamps every restored instance.
        reinitializeCaches();
    }

    /**
     * oldNewIdMapping is a flat array of old,new id pairs. The pair count must equal the restored
     * federate count plus one; for example 2 restored federates need a 6-element array (3 pairs).
     * The pair whose old id equals restoreFederationId is skipped, and the snapshot array is not
     * rebuilt here.
     */
    void restoreFederates(Map<Integer, PeerFederate> restored, Integer[] oldNewIdMapping, int restoreFederationId) {
        synchronized (this) {
            this.federates = Maps.newConcurrentMap();
            federates.putAll(restored);
        }
        int nMappings = oldNewIdMapping.length / 2;
        int currentSize = federates.size() + 1;
        if (nMappings != currentSize) {
            String message = "Cannot restore. Saved data contains " + nMappings + " federates. Current federation has " + currentSize
                    + " federates.";
            throw new IllegalStateException(message);
        }
        for (int n = 0; n < nMappings; n++) {
            Integer oldId = oldNewIdMapping[2 * n];
            Integer newId = oldNewIdMapping[2 * n + 1];
            if (oldId != restoreFederationId) {
                PeerFederate federate = restored.get(oldId);
                if (federate != null) {
                    federate.remapTo(newId);
                } else {
                    logError("Cannot find federate with existing id " + oldId + " for remapping to " + newId);
                }
            }
        }
    }

    /**
     * Reports to the error reporter under component "LRC" and also prints the message to standard
     * output.
     */
    private void logError(String message) {
        ErrorReporter.forComponent("LRC").report(_federationName, "LRC", message, null, null);
        System.out.println(message);
    }

    synchronized void remapFederates(int restoreFederationId) {
        // Each federate updates its settings and is then re-keyed by the id it reports. If two
        // report the same id the later one wins and the clash is logged; a size difference is
        // logged too, and the map is replaced anyway.
        Map<Integer, PeerFederate> tmp = Maps.newConcurrentMap();
        for (PeerFederate peerFederate : federates.values()) {
            peerFederate.updateSetting(restoreFederationId);

            PeerFederate oldFederate = tmp.put(peerFederate.getFederateId(), peerFederate);
            if (oldFederate != null) {
                logError("Duplicate post-restore id " + peerFederate.getFederateId() + " for federate "
                        + peerFederate.getFederateName());
            }
        }
        if (tmp.size() != federates.size()) {
            logError("Remapped federate count " + tmp.size() + " doesn't match pre-restore federate count " + federates.size());
        }

        this.federates = tmp;
        rebuildFederateArray();
    }

    public void dumpState(String indent, PrintStream out, ValueFormatter valueFormatter) {
        out.println(indent + "Federation: " + _federationName);
        out.println(indent + "Federation classes");
        // Predefined classes are left out so only FOM-defined classes are printed.
        for (ObjectClass oc : _fdd.getObjectClasses()) {
            if (!oc.isPredefined()) {
                oc.dump(indent + "  ", out);
            }
        }

        out.println(indent + "Federation objects");
        // One buffer is cleared and reused for each instance instead of allocating per instance.
        CharBuilder tmp = new CharBuilder(2048);
        for (ObjectInstance objectInstance : getObjectInstances()) {
            tmp.clear();
            objectInstance.dump(indent + "  ", valueFormatter, tmp);
            tmp.print(out);
        }
        out.println(indent + "Federates");
        for (PeerFederate peerFederate : federates.values()) {
            peerFederate.printPeer(indent + "  ", out);
        }
    }

    /**
     * Loads into the existing FDDDB and then re-resolves the cached classes and dimensions; a
     * FomException is reported through Debug and rethrown as RTIinternalError.
     */
    void loadFom(byte[] fddZip) throws RTIinternalError {
        try {
            final FDDDB fdd = getFdd();
            FomLoader loader = new FomLoader(fdd);
            loader.load(fddZip);
            reinitializeCaches();
        } catch (FomException e) {
            Debug.reportUnexpectedException("Federation.loadFastFom", e);
            throw new RTIinternalError("Error loading the FDD locally (909056005)");
        }
    }

    private void reinitializeCaches() {
        // Each lookup returns null if the loaded FOM lacks that name.
        federateDimension = getDimensionByName("HLAfederate");
        serviceGroupDimension = getDimensionByName("HLAserviceGroup");
        federateObjectClass = getObjectClass("HLAobjectRoot.HLAmanager.HLAfederate");
        federationObjectClass = getObjectClass("HLAobjectRoot.HLAmanager.HLAfederation");

        // Every instance gets the same timestamp, taken in milliseconds from the monotonic
        // nanoTime clock rather than wall-clock time.
        long relativeTimeMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        for (ObjectInstance objectInstance : _objectInstancesMap.values()) {
            objectInstance.setTimestamp(relativeTimeMillis);
        }

    }

    // *************************************************************************
    // Helper methods
    // *************************************************************************
    public FederateHandle getFederateHandle(String theName) throws NameNotFound {
        // Linear scan that returns the first federate whose name matches exactly.
        for (PeerFederate federate : federates.values()) {
            if (federate.getFederateName().equals(theName)) {
                return FederateHandleImpl.intern(federate.getFederateId());
            }
        }
        throw new NameNotFound("Unknown federate: " + theName);
    }

    public String getFederateName(FederateHandle federateHandle)
            throws FederateHandleNotKnown {
        // The cast means only FederateHandleImpl handles are accepted; any other implementation
        // throws ClassCastException.
        FederateHandleImpl h = (FederateHandleImpl) federateHandle;
        PeerFederate federate = federates.get(h.getFederateId());
        if (federate == null) {
            throw new FederateHandleNotKnown("Unknown federate handle: "
                    + federateHandle);
        } else {
            return federate.getFederateName();
        }
    }

    public ResignAction getAutomaticResignDirective() {
        return _automaticResignDirective;
    }

    public void setAutomaticResignDirective(ResignAction directive) {
        this._automaticResignDirective = directive;

    }

    public double getUpdateRate(String theName) throws InvalidUpdateRateDesignator {
        return _fdd.getUpdateRate(theName);
    }

    public String getUpdateRateDesignator(double updateRate) {
        return _fdd.getUpdateRateDesignator(updateRate);
    }

    public void processPendingUpdates() {
        sendDuePendingUpdates();
    }

    private void sendDuePendingUpdates() {
        long currentTime = Clock.now();
        // At most 1000 entries are handled per call to bound the work; due entries beyond that
        // wait for the next call.
        final int loopCount = 1000;
        for (int i = 0; i < loopCount; i++) {
            PendingUpdate pu = pendingUpdates.peek();
            if (pu == null) {
                return;
            }
            // Because the queue is time-ordered, the first entry not yet due ends the pass.
            if (pu.getTime() > currentTime) {
                return;
            }
            pendingUpdates.poll();

            // Only attributes with a pending request are sent, and each one's request is cleared
            // before sending.
            List<Attribute> attributeUpdates = Lists.newArrayList(Iterables.filter(pu.getAttributes(), Attribute.PENDING_REQUEST_FILTER));
            for (Attribute attribute : attributeUpdates) {
                attribute.setHasPendingRequest(false);
            }

            // Attributes are grouped by getOwnerId, and that key is used as the federate id. Each
            // federate gets one update per pending entry, in insertion order.
            Multimap<Integer, Attribute> attributesByFederate = LinkedHashMultimap.create();
            for (Attribute attribute : attributeUpdates) {
                attributesByFederate.put(attribute.getOwnerId(), attribute);
            }

            // If every attribute was filtered out, the entry is consumed and nothing is sent.
            if (!attributesByFederate.isEmpty()) {
                ObjectInstance object = pu.getObjectInstance();
                for (Map.Entry<Integer, Collection<Attribute>> attrs : attributesByFederate.asMap().entrySet()) {
                    PeerFederate federate = getFederate(attrs.getKey());
                    // Owner ids with no federate in the map are skipped without logging.
                    if (federate != null) {
                        sendAttributeUpdates(federate, object, attrs.getValue(), pu.getTag());
                    }
                }
            }
        }
    }

    /**
     * Builds one handle set from the attributes' class ids and sends a single update; an empty set
     * sends nothing.
     */
    private void sendAttributeUpdates(PeerFederate federate, ObjectInstance object, Collection<Attribute> attributes, byte[] tag) {
        AttributeHandleSetImpl ahs = new AttributeHandleSetImpl();
        for (Attribute attribute : attributes) {
            ahs.addId(attribute.getAttributeClass().getId());
        }
        if (ahs.isEmpty()) {
            return;
        }

        federate.sendAttributeUpdate(object.getObjectId(), ahs, tag);
    }

    public void enqueueUpdate(PendingUpdate update) {
        // PriorityBlockingQueue keeps the entry ordered by time and allows adds from any thread.
        pendingUpdates.add(update);
    }

    /**
     * Names are returned in the order the FDD's dimension iterator yields them.
     */
    public Collection<String> getDimensionNames() {
        Collection<String> dimensionNames = Lists.newArrayList();
        Iterator<Dimension> dimensions = _fdd.getDimensions();
        while (dimensions.hasNext()) {
            dimensionNames.add(dimensions.next().getName());
        }
        return dimensionNames;
    }

    public TransportationTypeHandle getTransportationTypeHandle(String theName)
            throws InvalidTransportationName {
        return _fdd.getTransportationTypeHandle(theName);
    }

    public String getTransportationName(TransportationTypeHandle theHandle)
            throws InvalidTransportationType {
        return _fdd.getTransportationName(theHandle);
    }

    /**
     * Orders updates by getTime ascending; entries with equal times have no defined order relative
     * to each other in the priority queue.
     */
    private static class TimestampComparator implements Comparator {
        public int compareTimestamps(PendingUpdate arg0, PendingUpdate arg1) {
            return Longs.compare(arg0.getTime(), arg1.getTime());
        }

        /**
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            return compareTimestamps((PendingUpdate) arg0, (PendingUpdate) arg1);
        }
    }

}
