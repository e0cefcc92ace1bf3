/*
 * Acts as the hub of the adapter: it holds connection parameters, the 1516e RTI ambassador, the
 * helper objects that translate between HLA 1.3 and 1516e, and records of which attributes are
 * registered per object class, per region and per object instance. Calls run in order: the
 * constructor makes the AmbassadorHolder, routing space and default region; connectAmbassador
 * builds and cross-wires the helpers; initialize picks the HLA 1.3 time classes, checks them and
 * starts the lifecycle; resignFederation leaves and disconnects. Each helper gets this adapter and
 * reaches the others through its getters, so all of them share this state. The attribute maps are
 * plain HashMaps with no locking.
 */
package se.zalvivex.prti.evolvedadapter13;

import hla.rti.FederateAmbassador;
import hla.rti.LogicalTimeIntervalFactory;
import hla.rti.RTIinternalError;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIexception;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import se.zalvivex.prti.Region_Impl;
import se.zalvivex.prti.RoutingSpace;
import se.zalvivex.prti1516.StaticTimeMapper;
import se.zalvivex.prti1516.TimeMapper;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * This is the EvolvedAdapter top class from which all other
 * adapter classes may be referenced.
 * <p>
 * Package: se.zalvivex.prti.evolvedadapter13
 * <p>
 * Filename: EvolvedAdapter.java
 */
public class EvolvedAdapter {

    /**
     * Public and overwritten by the constructor, so these defaults apply only if a caller resets
     * them.
     */
    public String host = "localhost";
    public int port = 0;
    public int federateNumber = 0;

    /**
     * Null until connectAmbassador, and set back to null by a successful resignFederation.
     */
    private RTIambassador rtiAmbassador;
    private AmbassadorHolder ambassadorHolder;
    private FederateAmbassador federateAmbassador;
    private HandleConverter handleConverter;
    private FederationLifecycle lifecycle;
    private TimeConverter timeConverter;
    private CodeConverter codeConverter;
    private Rti13Converter objectHandler;
    private RoutingSpaceManager subscriptionManager;
    private int stateCode;
    private String label = "";

    /**
     * Holds one attribute set per object class; setClassAttributes replaces its contents on each
     * call.
     */
    private HashMap<ObjectClassHandle, AttributeHandleSet> classAttributes =
            new HashMap<ObjectClassHandle, AttributeHandleSet>();

    /**
     * Maps each object class to a raw map from Region_Impl (including defaultRegion) to an
     * AttributeHandleSet.
     */
    private HashMap<ObjectClassHandle, HashMap> regionAttributes =
            new HashMap<ObjectClassHandle, HashMap>();

    /**
     * Same shape as regionAttributes, but keyed by an Integer instead of an object class handle.
     */
    private HashMap<Integer, HashMap> integerRegionAttributes =
            new HashMap<Integer, HashMap>();

    /**
     * Raw map from ObjectInstanceHandle to a HashSet of AttributeHandle; it only grows through
     * addInstanceAttributes.
     */
    private HashMap instanceAttributes;

    // HLA 1516_2010
    private RoutingSpace routingSpace;
    /**
     * Key under which the default-region methods store and read attribute sets.
     */
    private Region_Impl defaultRegion;

    // Default time mapper
    private TimeMapper timeMapper = new StaticTimeMapper();

    public EvolvedAdapter(String host, int port, int fedNr) throws RTIinternalError {
        this.host = host;
        this.port = port;
        this.federateNumber = fedNr;
        // The holder is made here, not in connectAmbassador, so setFederateAmbassador can forward
        // to it before any ambassador is connected.
        this.ambassadorHolder = new AmbassadorHolder(this);

        this.instanceAttributes = new HashMap();

        // HLA 1516_2010
        this.routingSpace = new RoutingSpace(0, "DefaultRoutingSpace");
        this.defaultRegion = new Region_Impl(1, this.routingSpace);
    }

    //=================================================================================================
    // initializationStuff
    //=================================================================================================

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getFederateNumber() {
        return federateNumber;
    }

    /**
     * The ambassador is stored first because the CodeConverter and TimeConverter constructors copy
     * it through getRtiAmbassador; connecting later would leave their copies null.
     */
    public void connectAmbassador(RTIambassador rtiAmbassador) {
        this.rtiAmbassador = rtiAmbassador;

        this.ambassadorHolder.setRtiAmbassador(rtiAmbassador);
        // All six helpers are built before any init call, because each init fetches other helpers
        // through this adapter's getters, and those stay null until every helper exists.
        this.handleConverter = new HandleConverter(this);
        this.timeConverter = new TimeConverter(this);
        this.codeConverter = new CodeConverter(this);
        this.objectHandler = new Rti13Converter(this, codeConverter);
        this.lifecycle = new FederationLifecycle(this);
        this.subscriptionManager = new RoutingSpaceManager(this);

        // Connect handle converters.
        lifecycle.initConverters();
        objectHandler.initConverters();
        codeConverter.initHandleConverter();
        ambassadorHolder.initConverters();
        subscriptionManager.initHandleConverter();
        handleConverter.initTimeConverter();
    }

    /**
     * Forwards only the dimensions to the subscription manager, so connectAmbassador must have run
     * first.
     */
    public void applySubscriptions(String federateName, Collection<String> dimensions)
            throws RTIinternalError, NotConnected {
        this.subscriptionManager.addDimensions(dimensions);
    }

    /**
     * Needs the helpers from connectAmbassador. configureTime must come first because the
     * compatibility check uses the time factories it installs.
     */
    public void initialize() throws RTIinternalError, NotConnected {
        // We must find out what HLA 1.3 time/interval implementations are being used, extract their classes and create
        // the converters. This must be done once the RTI is initialized.
        configureTime();

        // Perform compatibility test
        timeConverter.checkTimeCompatibility();

        lifecycle.initialize();
    }

    /**
     * Reads the 1516e time factory's name. It then takes the HLA 1.3 factory class names either
     * from settings, when override is on, or from the time mapper by that name. Both paths end in
     * applyTimeClasses, and the 1516e factory is then handed to the time converter.
     */
    private void configureTime() throws NotConnected, RTIinternalError {
        // Implementation types 1.516
        LogicalTimeFactory timeFactory;
        String evolvedTimeImpl;
        try {
            timeFactory = rtiAmbassador.getTimeFactory();
            evolvedTimeImpl = timeFactory.getName();
        } catch (FederateNotExecutionMember e) {
            // Can't happen. During joinFederationExecution.
            throw new RTIinternalError("Shouldn't happen. Illegal state in join.");
        }

        // Override is off unless the setting says otherwise.
        boolean overrideTimeClass = Settings.getProperty("LRC.hla13.overrideTime", false);

        String timeClassInfo = Settings.getProperty("LRC.hla13.timeClass");
        String intervalClassInfo = Settings.getProperty("LRC.hla13.intervalClass");

        if (overrideTimeClass) {

            // With override on, both class names are required; if either is missing, setup stops.
            if (timeClassInfo == null
                    || intervalClassInfo == null) {
                throw new RTIinternalError("Missing override setting for time class or interval class");
            }

            applyTimeClasses(timeClassInfo, intervalClassInfo);
        } else {
            // The mapper yields null for a factory name it does not know, which aborts setup.
            TimeMapper.TimeInfo info = timeMapper.getTimeInfoForEvolved(evolvedTimeImpl);
            if (info == null) {
                throw new RTIinternalError("Unknown time implementation " + evolvedTimeImpl);
            }
            // Fetch the corresponding classes
            timeClassInfo = info._hla13timeFactoryClass;
            intervalClassInfo = info._hla13intervalFactoryClass;

            applyTimeClasses(timeClassInfo, intervalClassInfo);
        }

        // Set the 1516 time factory
        timeConverter.setTimeFactory(timeFactory);
    }

    /**
     * A loaded class of the wrong type fails the cast with ClassCastException, not
     * RTIinternalError.
     */
    private void applyTimeClasses(String hla13timeFactoryClass, String hla13intervalFactoryClass) throws RTIinternalError {
        hla.rti.LogicalTimeFactory timeFactory = (hla.rti.LogicalTimeFactory) instantiateClass(hla13timeFactoryClass);
        LogicalTimeIntervalFactory intervalFactory = (LogicalTimeIntervalFactory) instantiateClass(hla13intervalFactoryClass);
        timeConverter.createMobileServices(timeFactory, intervalFactory);
    }

    /**
     * Builds the object through its no-argument constructor. Each of the three reflection failures
     * is wrapped in an RTIinternalError carrying the original cause.
     */
    private Object instantiateClass(String timeClassInfo) throws RTIinternalError {
        try {
            return Class.forName(timeClassInfo).newInstance();
        } catch (ClassNotFoundException e) {
            RTIinternalError rtIinternalError = new RTIinternalError("Cannot find time class " + timeClassInfo);
            rtIinternalError.initCause(e);
            throw rtIinternalError;
        } catch (InstantiationException e) {
            RTIinternalError rtIinternalError = new RTIinternalError("Cannot instantiate time class " + timeClassInfo);
            rtIinternalError.initCause(e);
            throw rtIinternalError;
        } catch (IllegalAccessException e) {
            RTIinternalError rtIinternalError = new RTIinternalError("Cannot access time class " + timeClassInfo);
            rtIinternalError.initCause(e);
            throw rtIinternalError;
        }
    }

    public void resignFederation() throws hla.rti1516.RTIinternalError {
        if (rtiAmbassador == null) return; // never connected, or already disconnected
        try {
            try {
                // Not-a-member and not-connected are ignored so that disconnect still runs.
                rtiAmbassador.resignFederationExecution(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
            } catch (FederateNotExecutionMember e) {
                // ignored
            } catch (NotConnected e) {
                // ignored
            }
            // The field is cleared only after disconnect succeeds, so a second call is a no-op. On
            // any other RTIexception the field stays set and the error is rethrown as
            // hla.rti1516.RTIinternalError.
            rtiAmbassador.disconnect();
            rtiAmbassador = null;
        } catch (RTIexception e) {
            hla.rti1516.RTIinternalError rtIinternalError = new hla.rti1516.RTIinternalError("Adapter cleanup failed");
            rtIinternalError.initCause(e);
            throw rtIinternalError;
        }
    }

    //=================================================================================================
    // getters and setters
    //=================================================================================================

    public RTIambassador getRtiAmbassador() {
        return rtiAmbassador;
    }

    public AmbassadorHolder getAmbassadorHolder() {
        return ambassadorHolder;
    }

    /**
     * Keeps its own reference and also forwards it to the holder.
     */
    public void setFederateAmbassador(FederateAmbassador fedAmb) {
        this.federateAmbassador = fedAmb;
        this.ambassadorHolder.setFederateAmbassador(fedAmb);
    }

    public HandleConverter getHandleConverter() {
        return handleConverter;
    }

    public FederationLifecycle getLifecycle() {
        return lifecycle;
    }

    public TimeConverter getTimeConverter() {
        return timeConverter;
    }

    public CodeConverter getCodeConverter() {
        return codeConverter;
    }


    public Rti13Converter getObjectHandler() {
        return objectHandler;
    }

    public RoutingSpaceManager getSubscriptionManager() {
        return subscriptionManager;
    }

    public void setStateCode(int state) {
        this.stateCode = state;
    }

    public int getStateCode() {
        return stateCode;
    }

    /**
     * Replaces the stored set for the class with the given attributes; e.g. stored {a,b} and a
     * call with {c} leaves {c}. A new set is made by the ambassador's factory only the first time;
     * after that the same set is cleared and refilled. NotConnected is reported as
     * FederateNotExecutionMember.
     */
    public void setClassAttributes(ObjectClassHandle objectHandle, AttributeHandleSet attributes) throws FederateNotExecutionMember {
        AttributeHandleSet prev = classAttributes.get(objectHandle);

        if (prev == null) {
            try {
                prev = rtiAmbassador.getAttributeHandleSetFactory().create();
            } catch (FederateNotExecutionMember e) {
                throw new FederateNotExecutionMember(e.getMessage());
            } catch (NotConnected e) {
                throw new FederateNotExecutionMember(e.getMessage());
            }
        } else {
            prev.clear();
        }
        Iterator<AttributeHandle> i = attributes.iterator();
        while (i.hasNext()) {
            AttributeHandle handle = i.next();
            if (prev != null) {
                prev.add(handle);
            }
        }
        classAttributes.put(objectHandle, prev);
    }

    /**
     * Adds to diff each stored attribute that is not in subtractedAttributes; e.g. stored {a,b,c}
     * minus {b} adds a and c. diff is not cleared first, an unknown class adds nothing, and unlike
     * the region variants a null subtracted set is not allowed.
     */
    public void collectClassAttributeDifference(ObjectClassHandle objectHandle, final AttributeHandleSet subtractedAttributes, AttributeHandleSet diff) {
        final AttributeHandleSet prev = classAttributes.get(objectHandle);
        if (prev != null) {
            for (AttributeHandle handle : prev) {
                if (!subtractedAttributes.contains(handle)) {
                    diff.add(handle);
                }
            }
        }
    }

    // --------------------------------------------------------------------------
    // HLA 1516-2010 region stuff
    // --------------------------------------------------------------------------

    public void setDefaultRegionAttributes(ObjectClassHandle objectHandle, AttributeHandleSet attributes) throws FederateNotExecutionMember {

        // The per-class region map is created on first use; then the same clear-and-refill as
        // setClassAttributes is applied under defaultRegion.
        HashMap objectSet = regionAttributes.get(objectHandle);
        if (objectSet == null) {
            objectSet = new HashMap();
            regionAttributes.put(objectHandle, objectSet);
        }
        AttributeHandleSet prev = (AttributeHandleSet) objectSet.get(defaultRegion);
        if (prev == null) {
            try {
                prev = rtiAmbassador.getAttributeHandleSetFactory().create();
            } catch (FederateNotExecutionMember e) {
                throw new FederateNotExecutionMember(e.getMessage());
            } catch (NotConnected e) {
                throw new FederateNotExecutionMember(e.getMessage());
            }
        } else {
            prev.clear();
        }
        Iterator<AttributeHandle> i = attributes.iterator();
        while (i.hasNext()) {
            AttributeHandle handle = i.next();
            if (prev != null) {
                prev.add(handle);
            }
        }
        objectSet.put(defaultRegion, prev);

    }

    public void setRegionAttributes(ObjectClassHandle objectHandle, Region_Impl region, AttributeHandleSet attributes) throws FederateNotExecutionMember {
        // The region is a HashMap key, so Region_Impl equality decides which entry is replaced.
        HashMap objectSet = regionAttributes.get(objectHandle);
        if (objectSet == null) {
            objectSet = new HashMap();
            regionAttributes.put(objectHandle, objectSet);
        }
        AttributeHandleSet prev = (AttributeHandleSet) objectSet.get(region);
        if (prev == null) {
            try {
                prev = rtiAmbassador.getAttributeHandleSetFactory().create();
            } catch (FederateNotExecutionMember e) {
                throw new FederateNotExecutionMember(e.getMessage());
            } catch (NotConnected e) {
                throw new FederateNotExecutionMember(e.getMessage());
            }
        } else {
            prev.clear();
        }
        Iterator<AttributeHandle> i = attributes.iterator();
        while (i.hasNext()) {
            AttributeHandle handle = i.next();
            if (prev != null) {
                prev.add(handle);
            }
        }
        objectSet.put(region, prev);
    }

    /**
     * A null attributes argument subtracts nothing, so the whole stored default-region set is
     * copied into diff.
     */
    public void collectDefaultRegionDifference(ObjectClassHandle objectHandle, final AttributeHandleSet attributes, AttributeHandleSet diff) {
        HashMap objectSet = regionAttributes.get(objectHandle);
        if (objectSet != null) {
            AttributeHandleSet prev = (AttributeHandleSet) objectSet.get(defaultRegion);
            if (prev != null) {
                for (AttributeHandle handle : prev) {
                    if (attributes == null || !attributes.contains(handle)) {
                        diff.add(handle);
                    }
                }
            }
        }
    }

    /**
     * Same difference as the default-region version, for the given region.
     */
    public void collectRegionDifference(ObjectClassHandle objectHandle, Region_Impl region, final AttributeHandleSet attributes, AttributeHandleSet diff) {
        HashMap objectSet = regionAttributes.get(objectHandle);
        if (objectSet != null) {
            AttributeHandleSet prev = (AttributeHandleSet) objectSet.get(region);
            if (prev != null) {
                for (AttributeHandle handle : prev) {
                    if (attributes == null || !attributes.contains(handle)) {
                        diff.add(handle);
                    }
                }
            }
        }
    }


    /**
     * Integer-keyed variant of setRegionAttributes, with the same replace-not-merge result.
     */
    public void setIntegerRegionAttributes(Integer objectHandle, Region_Impl interestingRegion, AttributeHandleSet attributes) throws FederateNotExecutionMember {
        HashMap objectSet = integerRegionAttributes.get(objectHandle);
        if (objectSet == null) {
            objectSet = new HashMap();
            integerRegionAttributes.put(objectHandle, objectSet);
        }
        AttributeHandleSet prev = (AttributeHandleSet) objectSet.get(interestingRegion);
        if (prev == null) {
            try {
                prev = rtiAmbassador.getAttributeHandleSetFactory().create();
            } catch (FederateNotExecutionMember e) {
                throw new FederateNotExecutionMember(e.getMessage());
            } catch (NotConnected e) {
                throw new FederateNotExecutionMember(e.getMessage());
            }
        } else {
            prev.clear();
        }
        Iterator i = attributes.iterator();
        while (i.hasNext()) {
            AttributeHandle handle = (AttributeHandle) i.next();

            if (prev != null) {
                prev.add(handle);
            }

        }
        objectSet.put(interestingRegion, prev);

    }

    /**
     * Integer-keyed variant of collectRegionDifference; null attributes copies the whole stored
     * set.
     */
    public void collectIntegerRegionDifference(Integer objectHandle, Region_Impl interestingRegion, final AttributeHandleSet attributes, AttributeHandleSet diff) {
        HashMap objectSet = integerRegionAttributes.get(objectHandle);
        if (objectSet != null) {
            AttributeHandleSet prev = (AttributeHandleSet) objectSet.get(interestingRegion);
            if (prev != null) {

                Iterator i = prev.iterator();
                while (i.hasNext()) {

                    AttributeHandle handle = (AttributeHandle) i.next();
                    if (attributes == null || !attributes.contains(handle)) {
                        diff.add(handle);
                    }


                }
            }
        }

    }

    /**
     * Merges rather than replaces: {a} followed by {b} records {a,b}. The set is created on the
     * first call for an instance.
     */
    void addInstanceAttributes(ObjectInstanceHandle objectHandle, AttributeHandleSet attributes) {
        HashSet as = (HashSet) this.instanceAttributes.get(objectHandle);
        if (as == null) {
            as = new HashSet();
        }
        Iterator i = attributes.iterator();
        while (i.hasNext()) {
            AttributeHandle ah = (AttributeHandle) i.next();
            as.add(ah);
        }
        this.instanceAttributes.put(objectHandle, as);
    }

    /**
     * True only when every requested attribute is recorded. An unknown instance gives false even
     * for an empty request, while a known instance with an empty request gives true.
     */
    public boolean hasInstanceAttributes(ObjectInstanceHandle objectHandle, AttributeHandleSet attributes) {
        HashSet as = (HashSet) this.instanceAttributes.get(objectHandle);
        if (as == null) {
            return false;
        }
        Iterator i = attributes.iterator();
        while (i.hasNext()) {
            AttributeHandle ah = (AttributeHandle) i.next();
            if (!as.contains(ah)) return false;
        }
        return true;
    }

    /**
     * The map entry stays even when its set becomes empty, so after removing every attribute an
     * empty request to hasInstanceAttributes still returns true.
     */
    public void removeInstanceAttributes(ObjectInstanceHandle objectHandle, AttributeHandleSet attributes) {
        HashSet as = (HashSet) this.instanceAttributes.get(objectHandle);
        if (as == null) {
            return;
        }
        Iterator i = attributes.iterator();
        while (i.hasNext()) {
            AttributeHandle ah = (AttributeHandle) i.next();
            as.remove(ah);
        }
    }

    public TimeMapper getTimeMapper() {
        return timeMapper;
    }
}
