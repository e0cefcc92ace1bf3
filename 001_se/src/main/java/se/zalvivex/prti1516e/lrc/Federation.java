/*
 * Holds one federation execution's local state: the joined peer federates, the registered object
 * instances looked up by id or name, local and foreign DDM regions, the loaded FDD with a few
 * well-known classes, save bookkeeping and a time-ordered queue of delayed attribute updates.
 * Federates sit in a map mirrored by an array that is rebuilt on every membership change. Object
 * instances sit in two maps that are updated together under the object lock, plus a lazily built
 * list snapshot. Serialization promotes the pending save name and time, and restoreFederates
 * followed by remapFederates installs and rekeys the federates afterwards. processPendingUpdates
 * drains due updates, groups their active attributes by federate and sends them.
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

import se.zalvivex.prti1516e.collections.CollectionFactory;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.ddm.RegionLookup;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.loader.FomLoader;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.logging.EventLogger;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;

/**
 * Serializable so its non-transient state can be written out; transient fields are recreated in
 * readObject or supplied later by restoreFederates.
 */
class Federation implements Serializable, RegionLookup {

    /**
     * Keyed by federate id; being transient it is null after deserialization until
     * restoreFederates installs a new map.
     */
    private transient Map<Integer, PeerFederate> federates;
    /**
     * Copy of the federates values, rebuilt on every add, remove or remap; after deserialization
     * it is null, because field initializers do not run then, so the getters rebuild it lazily.
     */
    private transient PeerFederate[] federateArray = new PeerFederate[0];
    /**
     * Must hold the same instances as _objectInstancesByName; every writer updates both inside one
     * synchronized block.
     */
    private Int2ObjectMap<ObjectInstance> _objectInstancesMap;
    /**
     * Raw map from instance name to ObjectInstance.
     */
    private Map _objectInstancesByName;
    /**
     * Local regions keyed by region id, written out by writeRegions.
     */
    private Map _regions;
    /**
     * Regions received through readRegions, kept apart from the local ones.
     */
    private Map<Integer, Region> _foreignRegions;
    private LogicalTimeFactory _timeFactory;
    private LogicalTimeFactory _intervalFactory;
    private String _federationName;
    /**
     * Raw bytes as given to setFddZip; this class only stores and returns them.
     */
    private byte[] _currentFddZip;
    private String _mimDesignator;
    private String[] _fomModuleDesignatorsList;
    /**
     * Save fields: the pending pair is set while a save is prepared and is promoted into these two
     * in writeObject.
     */
    private String _lastSaveName = null;
    private LogicalTime _lastSaveTime = null;
    private transient String pendingSaveName = null;
    private transient LogicalTime pendingSaveTime = null;
    private final FDDDB _fdd;

    private transient ObjectClass federateObjectClass;
    private transient ObjectClass federationObjectClass;
    private transient Dimension federateDimension;
    private transient Dimension serviceGroupDimension;
    /**
     * Per-federation counter for allocateRegionId; not transient, so it continues from its saved
     * value after a restore.
     */
    private int _nextRegionId = 10;
    /**
     * Lazy snapshot of the instance values; null means it must be rebuilt before the next read.
     */
    private transient ArrayList<ObjectInstance> objectInstanceList;
    private static final long serialVersionUID = 5585521520460294506L;
    private ResignAction _automaticResignDirective;
    /**
     * Head is the update with the smallest time, by TimestampComparator.
     */
    private transient PriorityBlockingQueue<PendingUpdate> pendingUpdates;

    /**
     * The capacities are only initial sizes; federateArray keeps its zero-length initial value
     * until the first addFederate rebuilds it.
     */
    Federation(String name) {
        _federationName = name;
        _fdd = new FDDDB();
        federates = new ConcurrentHashMap<Integer, PeerFederate>(100);
        _objectInstancesMap = new Int2ObjectOpenHashMap<ObjectInstance>(1000);
        _objectInstancesByName = new HashMap(1000);
        objectInstanceList = null;
        _regions = CollectionFactory.instance().newMap(100);
        _foreignRegions = CollectionFactory.instance().newMap(100);
        pendingUpdates = new PriorityBlockingQueue<PendingUpdate>(500, new TimestampComparator());
    }

    String getFederationName(){
        return this._federationName;
    }

    /**
     * Returns a copy, so later joins or resigns do not show up in the caller's map.
     */
    synchronized Map<Integer, PeerFederate> copyFederates() {
        return new HashMap<Integer, PeerFederate>(federates);
    }

    synchronized int federateCount() {
        return federates.size();
    }

    /**
     * Returns the shared array rather than a copy; a write into it would be seen by every caller
     * until the next rebuild.
     */
    synchronized PeerFederate[] getFederateArray() {
        if (federateArray == null) {
            rebuildFederateArray();
        }
        return federateArray;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by that same shared array.
     */
    synchronized List<PeerFederate> getFederateList() {
        if (federateArray == null) {
            rebuildFederateArray();
        }
        return Arrays.asList(federateArray);
    }

    public int objectInstanceCount() {
        return _objectInstancesMap.size();
    }

    FDDDB getFdd() {
        return _fdd;
    }

    String getLastSaveName() {
        return _lastSaveName;
    }

    void setPendingSaveName(String saveName) {
        this.pendingSaveName = saveName;
    }

    String getPendingSaveName() {
        return this.pendingSaveName;
    }

    LogicalTime getLastSaveTime() {
        return _lastSaveTime;
    }

    void setPendingSaveTime(LogicalTime savedTime) {
        this.pendingSaveTime = savedTime;
    }

    LogicalTime getPendingSaveTime() {
        return this.pendingSaveTime;
    }

    byte[] getFddZip() {
        return _currentFddZip;
    }

    void setFddZip(byte[] inBytes) {
        _currentFddZip = inBytes;
    }

    String getMimDesignator() {
        return _mimDesignator;
    }

    void setMimDesignator(String designator) {
        _mimDesignator = designator;
    }

    String[] getFomModuleDesignators() {
        return _fomModuleDesignatorsList;
    }

    /**
     * True when the new list differs element-wise from the old one; for example, going from null
     * to {"a"} gives true, and the same contents again gives false.
     */
    boolean updateFomModuleDesignators(String[] designators) {
        String[] oldDesignators = _fomModuleDesignatorsList;
        _fomModuleDesignatorsList = designators;
        return !Arrays.equals(oldDesignators, _fomModuleDesignatorsList);
    }

    /**
     * A federate already stored under the same id is replaced.
     */
    synchronized void addFederate(Integer federateId, PeerFederate fed) {
        federates.put(federateId, fed);
        rebuildFederateArray();
    }

    /**
     * The array is rebuilt only when something was actually removed.
     */
    synchronized boolean removeFederate(Integer federateId) {
        boolean removed = federates.remove(federateId) != null;
        if (removed) {
            rebuildFederateArray();
        }
        return removed;
    }

    /**
     * All callers are synchronized. The array is sized from size() before the values are copied,
     * and any slot left unfilled is logged rather than failing.
     */
    private void rebuildFederateArray() {
        PeerFederate[] array = new PeerFederate[this.federates.size()];
        int index = 0;
        for (PeerFederate federate : this.federates.values()) {
            array[index++] = federate;
        }

        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                logError("New federate array has null value in position " + i + " of " + array.length);
            }
        }

        this.federateArray = array;
    }

    synchronized PeerFederate getFederate(Integer federateId) {
        return federates.get(federateId);
    }

    /**
     * Throwing form of getFederate for callers that require membership.
     */
    PeerFederate getExistingFederate(Integer federateId) throws FederateNotExecutionMember {
        PeerFederate federate = getFederate(federateId);
        if (federate == null) throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
        return federate;
    }

    /**
     * Registers an object instance in this federation. <code>_objectInstancesMap</code> and <code>_objectInstancesByName</code>
     * need to be kept synched.
     */
    void registerObject(int objectId, ObjectInstance objectInstance) {
        if (getObjectInstance(objectId) != null) {
            if (objectId != 1) { // an already registered object with id 1 is silently ignored
                throw new IllegalArgumentException("Object Already Registered (909147002)");
            } else return;
        }
        // Both maps and the snapshot change together so synchronized readers always see them
        // consistent; a second instance with an equal name replaces only the name entry.
        synchronized (this) {
            _objectInstancesMap.put(objectId, objectInstance);
            _objectInstancesByName.put(objectInstance.getName(), objectInstance);
            objectInstanceList = null;
        }
    }

    /**
     * Adds object instance <code>instance</code> into the collection of object instances of this federation,
     * replacing any instance already stored under <code>objectId</code>.
     */
    void putObjectInstance(int objectId, ObjectInstance instance) {
        // Unlike registerObject there is no existence check; an instance under the same id is
        // overwritten.
        synchronized (this) {
            _objectInstancesMap.put(objectId, instance);
            _objectInstancesByName.put(instance.getName(), instance);
            objectInstanceList = null;
        }
    }

    /**
     * <code>_objectInstancesMap</code> and <code>_objectInstancesByName</code>
     * need to be kept synched.
     */
    void removeObjectInstance(ObjectInstance objectInstance) {
        // The instance is marked deleted before it leaves the maps, and its attributes are reset
        // only after the lock has been released.
        objectInstance.markDeleted();
        synchronized (this) {
            _objectInstancesMap.remove(objectInstance.getObjectId());
            _objectInstancesByName.remove(objectInstance.getName());
            objectInstanceList = null;
        }
        objectInstance.resetAttributes();
    }

    synchronized ObjectInstance getObjectInstance(int objectId) {
        return _objectInstancesMap.get(objectId);
    }

    /**
     * Throwing form of getObjectInstance; the message carries the id that was looked up.
     */
    ObjectInstance requireObjectInstance(Integer objectId) throws ObjectInstanceNotKnown {
        final ObjectInstance instance = getObjectInstance(objectId);
        if (instance == null) {
            throw new ObjectInstanceNotKnown("Object Not Known, id = " + objectId + " (909147003)");
        }
        return instance;
    }

    synchronized ObjectInstance getObjectInstanceByName(String name) {
        return (ObjectInstance) _objectInstancesByName.get(name);
    }

    ObjectInstance requireObjectInstanceByName(String name) throws ObjectInstanceNotKnown {
        final ObjectInstance instance = getObjectInstanceByName(name);
        if (instance == null) throw new ObjectInstanceNotKnown("Object not known, name = " + name + " (909147004)");
        return instance;
    }

    /**
     * Writers discard the snapshot instead of mutating it, so an iterator handed out here keeps
     * walking the old list after later registrations or removals.
     */
    Iterator<ObjectInstance> objectInstanceIterator() {
        synchronized (this) {
            if (objectInstanceList == null) {
                objectInstanceList = new ArrayList<ObjectInstance>(_objectInstancesMap.values());
            }
            return objectInstanceList.iterator();
        }
    }

    ObjectInstance nextObjectInstance(Iterator<ObjectInstance> iterator) {
        return iterator.next();
    }

    /**
     * Returns the shared snapshot list itself; the same rule applies, and changes made after this
     * call do not appear in it.
     */
    Iterable<ObjectInstance> objectInstances() {
        synchronized (this) {
            if (objectInstanceList == null) {
                objectInstanceList = new ArrayList<ObjectInstance>(_objectInstancesMap.values());
            }
            return objectInstanceList;
        }
    }

    ObjectClass getObjectClassByName(String name) {
        return _fdd.objectClassByName(name);
    }

    ObjectClass[] getObjectClasses() {
        return _fdd.objectClasses();
    }

    /**
     * Unlike the name lookup, this delegates to an FDD method that declares ObjectClassNotDefined.
     */
    ObjectClass getObjectClass(Integer fedId) throws ObjectClassNotDefined {
        return _fdd.objectClass(fedId);
    }

    ObjectClass getFederateObjectClass() {
        return this.federateObjectClass;
    }

    ObjectClass getFederationObjectClass() {
        return this.federationObjectClass;
    }

    Dimension getFederateDimension() {
        return this.federateDimension;
    }

    Dimension getServiceGroupDimension() {
        return this.serviceGroupDimension;
    }

    InteractionClass getInteractionClass(Integer fedId) {
        return _fdd.findInteractionClass(fedId);
    }

    /**
     * Declares InteractionClassNotDefined through the FDD, whereas getInteractionClass uses the
     * find form.
     */
    InteractionClass requireInteractionClass(Integer fedId) throws InteractionClassNotDefined {
        return this._fdd.interactionClass(fedId);
    }

    InteractionClass getInteractionClassByName(String name) {
        return _fdd.interactionClassByName(name);
    }

    InteractionClass[] getInteractionClasses() {
        return _fdd.interactionClasses();
    }

    Dimension getDimensionByName(String name) {
        return _fdd.dimensionByName(name);
    }

    Dimension getDimension(DimensionHandleImpl handle) {
        return _fdd.dimension(handle.getHandleId());
    }

    /**
     * Format is an int count followed by each region; the HashSet writes a region stored under
     * several keys only once, and only local regions are written.
     */
    void writeRegions(DataOutput out) throws IOException {
        Set regionSet = new HashSet<Region>(_regions.values());
        out.writeInt(regionSet.size());

        for (Region region : (Set<Region>) regionSet) {
            region.writeTo(out);
        }
    }

    /**
     * Reads the writeRegions format and stores every region as foreign, never as local.
     */
    void readRegions(DataInput in) throws IOException {
        FDDDB fdd = getFdd();
        int count = in.readInt();

        for (int i = 0; i < count; i++) {
            addForeignRegion(new Region(in, fdd));
        }
    }

    /**
     * The federate id goes in the upper 16 bits and the counter in the lower bits: fedId 3 with
     * counter 10 gives (3 << 16) + 10 = 196618, and the counter then becomes 11. Above 65535 the
     * counter carries into the federate bits.
     */
    Integer allocateRegionId(Integer fedId) {
        int regionId = _nextRegionId++;
        return new Integer((fedId << 16) + regionId);
    }

    /**
     * Replaces any region with the same id; the result is always true.
     */
    boolean addRegion(Region region) {
        _regions.put(region.getRegionId(), region);
        return true;
    }

    public boolean removeRegion(Integer regionId) {
        return _regions.remove(regionId) != null;
    }

    /**
     * Returns the name of <code>dimensionHandle</code> or the string
     * <code>"&lt;invalid&gt;"</code> if no such dimension is defined.
     */
    @Override
    public String getDimensionName(DimensionHandleImpl dimensionHandle) {
        Dimension dimension = this._fdd.dimension(dimensionHandle.getId());
        if (dimension != null) return dimension.getName();
        else return "<invalid>";
    }

    @Override
    public Region getRegion(Integer regionId) {
        return (Region) _regions.get(regionId);
    }

    synchronized boolean addForeignRegion(Region region) {
        _foreignRegions.put(region.getRegionId(), region);
        return true;
    }

    synchronized boolean removeForeignRegion(Integer regionId) {
        return _foreignRegions.remove(regionId) != null;
    }

    /**
     * Id 0 resolves to LocalRtiComponent.getRegion() and never reaches the foreign map.
     */
    synchronized Region getForeignRegion(Integer regionId) {
        if (regionId == 0) {
            return LocalRtiComponent.getRegion();
        } else {
            return _foreignRegions.get(regionId);
        }
    }

    /**
     * Find the local or foreign region with the specified id.
     */
    @Override
    public Region findRegion(Integer regionId) {
        // Local regions take precedence, so a foreign region with the same id is only returned
        // when no local one exists.
        Region region = getRegion(regionId);
        if (region != null) {
            return region;
        } else {
            return getForeignRegion(regionId);
        }
    }

    void setTimeFactory(LogicalTimeFactory factory) {
        _timeFactory = factory;
    }

    LogicalTimeFactory getTimeFactory() {
        return _timeFactory;
    }

    void setIntervalFactory(LogicalTimeFactory factory) {
        _intervalFactory = factory;
    }

    LogicalTimeFactory getIntervalFactory() {
        return _intervalFactory;
    }

    //------------------------------------------------------------------------
    //                             Persistence
    //------------------------------------------------------------------------

    /**
     * Moves the pending save name and time into the last save slots as part
     * of serialization.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The snapshot carries the save being taken as the last save, and the pending pair is
        // cleared on the live object too.
        _lastSaveName = pendingSaveName;
        _lastSaveTime = pendingSaveTime;
        pendingSaveName = null;
        pendingSaveTime = null;
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // After reading, the pending name is an empty string rather than null.
        this.pendingSaveName = "";
        this.pendingSaveTime = null;
        this.pendingUpdates = new PriorityBlockingQueue<PendingUpdate>(500, new TimestampComparator());
        // The well-known classes and dimensions are transient, so they are resolved again from the
        // deserialized FDD.
        this.initWellKnownClasses();
    }

    /**
     * mapping is a flat array of pairs, old id then new id. The check expects one more pair than
     * federates, matching the dispatcher's own pair, which is skipped: two federates call for six
     * entries. A mismatch is only logged.
     */
    void restoreFederates(Map<Integer,PeerFederate> newFederates, Integer[] mapping, int dispatcherFederateId) {
        synchronized (this) {
            federates = Maps.newConcurrentMap();
            federates.putAll(newFederates);
        }

        // check that the mapping size matches the federate count
        int numMappings = mapping.length / 2;
        if (numMappings != federates.size() + 1) {
            logError("Federate post-restore mapping size (" + numMappings + ") doesn't match pre-restore federate count (" + federates.size() + ")");
        }

        // remap the federateIds, skipping the federate with the given id
        for (int i = 0; i < numMappings; i++) {
            Integer oldId = mapping[2 * i];
            Integer newId = mapping[2 * i + 1];

            // oldId is unboxed for the comparison with the int dispatcher id.
            if (oldId != dispatcherFederateId) {
                PeerFederate federate = newFederates.get(oldId);
                if (federate != null) {
                    // The map stays keyed by old ids; remapFederates later rekeys it from each
                    // federate's getId after applyRemapping.
                    federate.remapTo(newId);
                } else {
                    logError("Cannot find federate with existing id " + oldId + " for remapping to " + newId);
                }
            }
        }
    }

    /**
     * Reports to the LRC event logger and also to standard output.
     */
    private void logError(String message) {
        EventLogger.getLogger("LRC").logEvent(_federationName, "LRC", message, null, null);
        System.out.println(message);
    }

    synchronized void remapFederates() {
        // Each federate applies its pending remap and is re-put under its new id. If two end up
        // with the same id, the later one wins, the collision is logged and the size check below
        // then also reports a mismatch.
        Map federatesWithNewIds = Maps.newConcurrentMap();

        // Copies all the federates to another map under the new federateId, and checks for duplicates.
        for (PeerFederate federate : federates.values()) {
            federate.applyRemapping();
            PeerFederate oldFederate = (PeerFederate) federatesWithNewIds.put(federate.getId(), federate);

            if (oldFederate != null) {
                logError("Duplicate post-restore id " + federate.getId() + " for federate " + federate.getName());
            }
        }

        if (federatesWithNewIds.size() != this.federates.size()) {
            logError("Remapped federate count " + federatesWithNewIds.size() + " doesn't match pre-restore federate count " + this.federates.size());
        }

        // The old map is swapped out whole and the array is rebuilt, so ids from before the
        // restore no longer resolve.
        this.federates = federatesWithNewIds;
        rebuildFederateArray();
    }

    /**
     * Dumps classes, except those marked skipped, then object instances and then federates. One
     * TextBuffer is reset and reused for each instance.
     */
    public void printState(
            String prefix,
            PrintStream out,
            CallContext context) {

        out.println(prefix + "Federation: " + _federationName);
        out.println(prefix + "Federation classes");
        for (ObjectClass objectClass : _fdd.objectClasses()) {
            if (!objectClass.isSkipped()) {
                objectClass.printState(prefix + "  ", out);
            }
        }
        out.println(prefix + "Federation objects");
        final TextBuffer tb = new TextBuffer(512);
        for (ObjectInstance objectInstance : objectInstances()) {
            tb.reset();
            objectInstance.dump(prefix + "  ", context, tb);
            tb.writeTo(out);
        }
        out.println(prefix + "Federates");
        for (PeerFederate federate : federates.values()) {
            federate.printState(prefix + "  ", out);
        }
    }

    /**
     * Loads the FOM data into the local FDD.
     *
     * @throws RTIinternalError if the FDD could not be loaded locally.
     */
    void loadFom(byte[] fomConfig) throws RTIinternalError {
        // Loads into the existing FDD rather than a fresh one. Both failure kinds become the same
        // RTIinternalError, and the well-known classes are resolved only after a successful load.
        try {
            // create the actual loader instance
            final FDDDB fdd = getFdd();
            final FomLoader fomLoader = new FomLoader(fdd);

            fomLoader.load(fomConfig);
            initWellKnownClasses();

        } catch (FomException e) {
            Debug.reportUnexpectedException("Federation.loadFastFom", e);
            throw new RTIinternalError("Error loading the FDD locally (909056005)");
        } catch (IOException e) {
            Debug.reportUnexpectedException("Federation.loadFastFom", e);
            throw new RTIinternalError("Error loading the FDD locally (909056005)");
        }
    }

    /**
     * Resolves the standard HLA dimensions and management object classes by their fixed names.
     */
    private void initWellKnownClasses() {
        this.federateDimension = getDimensionByName("HLAfederate");
        this.serviceGroupDimension = getDimensionByName("HLAserviceGroup");
        this.federateObjectClass = getObjectClassByName("HLAobjectRoot.HLAmanager.HLAfederate");
        this.federationObjectClass = getObjectClassByName("HLAobjectRoot.HLAmanager.HLAfederation");
    }

    /**
     * Linear scan over the members; the first federate whose name matches wins.
     */
    public FederateHandle getFederateHandle(String name) throws NameNotFound {
        for (PeerFederate federate : federates.values()) {
            if (federate.getName().equals(name))
                return FederateHandleImpl.of(federate.getId());
        }
        throw new NameNotFound("Unknown federate: " + name);
    }

    public String getFederateName(FederateHandle handle) throws FederateHandleNotKnown {
        // The handle must be a FederateHandleImpl, or the cast throws ClassCastException.
        PeerFederate federate = this.federates.get(((FederateHandleImpl) handle).getId());
        if (federate == null) throw new FederateHandleNotKnown("Unknown federate handle: " + handle);
        return federate.getName();
    }

    public ResignAction getAutomaticResignDirective() {
        return this._automaticResignDirective;
    }

    public void setAutomaticResignDirective(ResignAction resignAction) {
        this._automaticResignDirective = resignAction;
    }

    public double getUpdateRate(String designator) throws InvalidUpdateRateDesignator {
        return _fdd.updateRate(designator);
    }

    public String formatTime(double fedTime) {
        return _fdd.formatTime(fedTime);
    }

    public void processPendingUpdates() {
        drainPendingUpdates();
    }

    /**
     * Handles at most 1000 updates per call. Because the queue is ordered by time, the first
     * update not yet due ends the loop: with now = 100 and heads at times 90, 100 and 120, two are
     * sent and 120 stays queued.
     */
    private void drainPendingUpdates() {
        // Limit the number of updates handled per call
        long now = Clock.now();
        int maxUpdates = 1000;
        for (int i = 0; i < maxUpdates; i++) {

            PendingUpdate update = pendingUpdates.peek();
            if (update != null && update.getTime() <= now) {
                pendingUpdates.poll();

                //we have an update
                List<Attribute> attrList = Lists.newArrayList(Iterables.filter(update.getAttributes(), Attribute.IS_ACTIVE));

                for (Attribute attr : attrList) {
                    attr.setValid(false);
                }
                // Groups attributes by federate id in insertion order; the multimap keeps each
                // federate and attribute pair only once.
                Multimap<Integer, Attribute> updates = LinkedHashMultimap.create();
                for (Attribute attribute : attrList) {
                    updates.put(attribute.getFederateId(), attribute);
                }

                if (!updates.isEmpty()) {
                    //send these attributes to each federate.
                    ObjectInstance instance = update.getInstance();
                    for (Map.Entry<Integer, Collection<Attribute>> entry : updates.asMap().entrySet()) {
                        // Federates that have left since the update was queued are skipped.
                        PeerFederate fed = getFederate(entry.getKey());
                        if (fed != null) {
                            // Every federate receives the same bytes; only the handle set differs
                            // per federate.
                            sendAttributeUpdates(fed, instance, entry.getValue(), update.getBytes());
                        }
                    }
                }

            } else {
                break;
            }
        }
    }

    private void sendAttributeUpdates(PeerFederate fed, ObjectInstance instance, Collection<Attribute> collection, byte[] bytes) {

        // The handle set is built from each attribute's getOwner value; if it is empty, nothing is
        // sent.
        AttributeHandleSetImpl handles = new AttributeHandleSetImpl();
        for (Attribute attribute : collection) {
            handles.add(attribute.getOwner());
        }
        if (handles.isEmpty()) {
            return;
        }
        fed.sendAttributes(instance.getObjectId(), handles, bytes);

    }

    public void enqueueUpdate(PendingUpdate attrSet) {
        // PriorityBlockingQueue is unbounded, so 500 is only its initial capacity and adding never
        // blocks.
        pendingUpdates.add(attrSet);
    }

    public Collection<String> getDimensionNames() {
        Collection<String> names = Lists.newArrayList();

        // Names are collected in the order the FDD iterator returns the dimensions.
        Iterator iterator = _fdd.dimensionIterator();
        while (iterator.hasNext()) {
            Dimension dimension = (Dimension) iterator.next();
            names.add(dimension.getName());
        }

        return names;
    }

    public TransportationTypeHandle getTransportationType(String transportationName) throws InvalidTransportationName {
        return _fdd.transportationType(transportationName);
    }

    public String getTransportationName(TransportationTypeHandle transportationTypeHandle) throws InvalidTransportationType {
        return _fdd.transportationName(transportationTypeHandle);
    }

    /**
     * Orders updates by ascending time; Longs.compare avoids the overflow a subtraction could
     * cause. Being a raw Comparator, it casts both arguments to PendingUpdate.
     */
    private static class TimestampComparator implements Comparator {
        public int compareTime(PendingUpdate c1, PendingUpdate c2) {
            return Longs.compare(c1.getTime(), c2.getTime());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareTime((PendingUpdate) o1, (PendingUpdate) o2);
        }
    }
}
