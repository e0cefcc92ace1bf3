package se.zalvivex.prti1516e.fdd;

import hla.rti1516e.ResignAction;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.ObjectClassNotDefined;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.DimensionLookup;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.loader.FomLoader;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * The FDD of a federation execution as the RTI uses it at run time: the object and interaction
 * classes with their attributes and parameters, the dimensions, transportation types, update rates
 * and switches, all with the ids the CRC gave them. The CRC fills it from the merged FOM (FomMerger)
 * and sends it to joining federates as bytes (toBytes), which their LRC reads back (FomLoader).
 */
public class FDDDB implements DimensionLookup, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Map<Integer, ObjectClass> _objectClasses = new LinkedHashMap<Integer, ObjectClass>();
    private final Map<String, ObjectClass> _objectClassesByName = new LinkedHashMap<String, ObjectClass>();
    private final Map<Integer, AttributeClass> _attributeClasses = new LinkedHashMap<Integer, AttributeClass>();
    private final Map<Integer, InteractionClass> _interactionClasses = new LinkedHashMap<Integer, InteractionClass>();
    private final Map<String, InteractionClass> _interactionClassesByName = new LinkedHashMap<String, InteractionClass>();
    private final Map<Integer, ParameterClass> _parameterClasses = new LinkedHashMap<Integer, ParameterClass>();
    private final Map<Integer, Dimension> _dimensions = new LinkedHashMap<Integer, Dimension>();
    private final Map<String, Dimension> _dimensionsByName = new LinkedHashMap<String, Dimension>();
    private final Map<String, TransportationTypeHandleImpl> _transportations = new LinkedHashMap<String, TransportationTypeHandleImpl>();
    private final Map<String, Double> _updateRates = new LinkedHashMap<String, Double>();

    private transient ObjectClass[] _objectClassArray;
    private transient InteractionClass[] _interactionClassArray;

    private boolean _autoProvide;
    private boolean _conveyRegionDesignatorSets;
    private boolean _conveyProducingFederate;
    private boolean _attributeScopeAdvisory;
    private boolean _attributeRelevanceAdvisory;
    private boolean _objectClassRelevanceAdvisory;
    private boolean _interactionRelevanceAdvisory;
    private boolean _serviceReporting;
    private boolean _exceptionReporting;
    private boolean _delaySubscriptionEvaluation;
    private ResignAction _resignAction = ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
    private String _timeFactoryName;

    public FDDDB()
    {
        addTransportation("HLAreliable", TransportationTypeHandleImpl.reliable);
        addTransportation("HLAbestEffort", TransportationTypeHandleImpl.bestEffort);
    }

    /**
     * Forgets everything; only the two standard transportation types remain.
     */
    public synchronized void clear()
    {
        _objectClasses.clear();
        _objectClassesByName.clear();
        _attributeClasses.clear();
        _interactionClasses.clear();
        _interactionClassesByName.clear();
        _parameterClasses.clear();
        _dimensions.clear();
        _dimensionsByName.clear();
        _transportations.clear();
        _updateRates.clear();
        _objectClassArray = null;
        _interactionClassArray = null;
        _timeFactoryName = null;
        addTransportation("HLAreliable", TransportationTypeHandleImpl.reliable);
        addTransportation("HLAbestEffort", TransportationTypeHandleImpl.bestEffort);
    }

    /* Object classes */

    public synchronized void addObjectClass(ObjectClass objectClass)
    {
        _objectClasses.put(objectClass.getId(), objectClass);
        _objectClassesByName.put(objectClass.getName(), objectClass);
        _objectClassArray = null;
    }

    /**
     * Adds the attribute to the class that declares it.
     */
    public synchronized void addAttributeClass(ObjectClass objectClass, AttributeClass attributeClass)
    {
        objectClass.addAttributeClass(attributeClass);
        _attributeClasses.put(attributeClass.getId(), attributeClass);
    }

    public synchronized ObjectClass getObjectClass(Integer classId) throws ObjectClassNotDefined
    {
        return requireObjectClass(classId);
    }

    public synchronized ObjectClass requireObjectClass(Integer classId) throws ObjectClassNotDefined
    {
        ObjectClass objectClass = _objectClasses.get(classId);
        if (objectClass == null) {
            throw new ObjectClassNotDefined("Object class " + classId + " not defined");
        }
        return objectClass;
    }

    /**
     * Returns the class with this full name (for example "HLAobjectRoot.HLAmanager.HLAfederate"),
     * or null.
     */
    public synchronized ObjectClass getObjectClass(String name)
    {
        return _objectClassesByName.get(name);
    }

    public synchronized ObjectClass getObjectClassByName(String name)
    {
        return _objectClassesByName.get(name);
    }

    /**
     * All object classes, superclasses before their subclasses.
     */
    public synchronized ObjectClass[] getObjectClasses()
    {
        if (_objectClassArray == null) {
            _objectClassArray = _objectClasses.values().toArray(new ObjectClass[0]);
        }
        return _objectClassArray;
    }

    /**
     * Returns the attribute with this id, of any class, or null.
     */
    public synchronized AttributeClass findAttributeClass(int attributeId)
    {
        return _attributeClasses.get(attributeId);
    }

    public AttributeClass lookupAttribute(int attributeId)
    {
        return findAttributeClass(attributeId);
    }

    /* Interaction classes */

    public synchronized void addInteractionClass(InteractionClass interactionClass)
    {
        _interactionClasses.put(interactionClass.getClassId(), interactionClass);
        _interactionClassesByName.put(interactionClass.getName(), interactionClass);
        _interactionClassArray = null;
    }

    public synchronized void addParameterClass(InteractionClass interactionClass, ParameterClass parameterClass)
    {
        interactionClass.addParameterClass(parameterClass);
        _parameterClasses.put(parameterClass.getId(), parameterClass);
    }

    /**
     * Returns the interaction class, or null.
     */
    public synchronized InteractionClass getInteractionClass(Integer classId)
    {
        return _interactionClasses.get(classId);
    }

    public synchronized InteractionClass requireInteractionClass(Integer classId) throws InteractionClassNotDefined
    {
        InteractionClass interactionClass = _interactionClasses.get(classId);
        if (interactionClass == null) {
            throw new InteractionClassNotDefined("Interaction class " + classId + " not defined");
        }
        return interactionClass;
    }

    public synchronized InteractionClass getInteractionClassByName(String name)
    {
        return _interactionClassesByName.get(name);
    }

    public synchronized InteractionClass[] getInteractionClasses()
    {
        if (_interactionClassArray == null) {
            _interactionClassArray = _interactionClasses.values().toArray(new InteractionClass[0]);
        }
        return _interactionClassArray;
    }

    /**
     * Returns the parameter with this id, of any interaction class, or null.
     */
    public synchronized ParameterClass findParameterClass(int parameterId)
    {
        return _parameterClasses.get(parameterId);
    }

    /* Dimensions */

    public synchronized void addDimension(Dimension dimension)
    {
        _dimensions.put(dimension.getId(), dimension);
        _dimensionsByName.put(dimension.getName(), dimension);
    }

    public synchronized Dimension getDimension(Integer dimensionId)
    {
        return _dimensions.get(dimensionId);
    }

    @Override
    public Dimension find(Integer dimensionId)
    {
        return getDimension(dimensionId);
    }

    public synchronized Dimension getDimensionByName(String name)
    {
        return _dimensionsByName.get(name);
    }

    /**
     * Iterates a snapshot of the dimensions.
     */
    public synchronized Iterator<Dimension> getDimensions()
    {
        return new ArrayList<Dimension>(_dimensions.values()).iterator();
    }

    /* Transportation types */

    public synchronized void addTransportation(String name, TransportationTypeHandleImpl handle)
    {
        _transportations.put(name, handle);
    }

    public synchronized boolean hasTransportation(String name)
    {
        return _transportations.containsKey(name);
    }

    public synchronized TransportationTypeHandleImpl getTransportationTypeHandle(String name) throws InvalidTransportationName
    {
        TransportationTypeHandleImpl handle = _transportations.get(name);
        if (handle == null) {
            throw new InvalidTransportationName("Transportation type " + name + " not defined");
        }
        return handle;
    }

    /**
     * A transportation type the FOM defines besides the standard ones shares the handle of the
     * standard type with the same reliability; this gives the standard name.
     */
    public synchronized String getTransportationName(TransportationTypeHandle handle) throws InvalidTransportationType
    {
        for (Map.Entry<String, TransportationTypeHandleImpl> entry : _transportations.entrySet()) {
            if (entry.getValue().equals(handle)) {
                return entry.getKey();
            }
        }
        throw new InvalidTransportationType("Transportation type " + handle + " not defined");
    }

    /**
     * The transportation types by name.
     */
    public synchronized Map<String, TransportationTypeHandleImpl> getTransportations()
    {
        return new LinkedHashMap<String, TransportationTypeHandleImpl>(_transportations);
    }

    /* Update rates */

    public synchronized void addUpdateRate(String name, double rate)
    {
        _updateRates.put(name, rate);
    }

    public synchronized double getUpdateRate(String name) throws InvalidUpdateRateDesignator
    {
        Double rate = _updateRates.get(name);
        if (rate == null) {
            throw new InvalidUpdateRateDesignator("Update rate " + name + " not defined");
        }
        return rate;
    }

    /**
     * Returns the name of the update rate with this value, or null.
     */
    public synchronized String getUpdateRateDesignator(double rate)
    {
        for (Map.Entry<String, Double> entry : _updateRates.entrySet()) {
            if (entry.getValue() == rate) {
                return entry.getKey();
            }
        }
        return null;
    }

    public synchronized Map<String, Double> getUpdateRates()
    {
        return new LinkedHashMap<String, Double>(_updateRates);
    }

    /* Switches and other settings */

    public synchronized void setSwitches(boolean autoProvide, boolean conveyRegionDesignatorSets,
                                         boolean conveyProducingFederate, boolean attributeScopeAdvisory,
                                         boolean attributeRelevanceAdvisory, boolean objectClassRelevanceAdvisory,
                                         boolean interactionRelevanceAdvisory, boolean serviceReporting,
                                         boolean exceptionReporting, boolean delaySubscriptionEvaluation)
    {
        _autoProvide = autoProvide;
        _conveyRegionDesignatorSets = conveyRegionDesignatorSets;
        _conveyProducingFederate = conveyProducingFederate;
        _attributeScopeAdvisory = attributeScopeAdvisory;
        _attributeRelevanceAdvisory = attributeRelevanceAdvisory;
        _objectClassRelevanceAdvisory = objectClassRelevanceAdvisory;
        _interactionRelevanceAdvisory = interactionRelevanceAdvisory;
        _serviceReporting = serviceReporting;
        _exceptionReporting = exceptionReporting;
        _delaySubscriptionEvaluation = delaySubscriptionEvaluation;
    }

    public synchronized boolean isAutoProvide()
    {
        return _autoProvide;
    }

    public synchronized boolean isConveyRegionDesignatorSets()
    {
        return _conveyRegionDesignatorSets;
    }

    public synchronized boolean isConveyProducingFederate()
    {
        return _conveyProducingFederate;
    }

    public synchronized boolean isAttributeScopeAdvisory()
    {
        return _attributeScopeAdvisory;
    }

    public synchronized boolean isAttributeRelevanceAdvisory()
    {
        return _attributeRelevanceAdvisory;
    }

    public synchronized boolean isObjectClassRelevanceAdvisory()
    {
        return _objectClassRelevanceAdvisory;
    }

    public synchronized boolean isInteractionRelevanceAdvisory()
    {
        return _interactionRelevanceAdvisory;
    }

    public synchronized boolean isServiceReporting()
    {
        return _serviceReporting;
    }

    public synchronized boolean isExceptionReporting()
    {
        return _exceptionReporting;
    }

    public synchronized boolean isDelaySubscriptionEvaluation()
    {
        return _delaySubscriptionEvaluation;
    }

    public synchronized ResignAction getResignAction()
    {
        return _resignAction;
    }

    public synchronized void setResignAction(ResignAction resignAction)
    {
        _resignAction = resignAction;
    }

    /**
     * The name of the logical time the FOM declares (the datatype of its time stamps, for example
     * "HLAinteger64Time"), or null when it declares none.
     */
    public synchronized String getTimeFactoryName()
    {
        return _timeFactoryName;
    }

    public synchronized void setTimeFactoryName(String timeFactoryName)
    {
        _timeFactoryName = timeFactoryName;
    }

    /**
     * The FDD as bytes, for a joining federate's FomLoader.
     */
    public byte[] toBytes()
    {
        return FomLoader.toBytes(this);
    }
}
