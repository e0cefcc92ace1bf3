package se.zalvivex.prti1516e.fdd.loader;

import hla.rti1516e.OrderType;
import hla.rti1516e.ResignAction;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OrderEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReferenceType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReliableEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TransportationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateRateType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.DimensionRangeMap;
import se.zalvivex.prti1516e.fdd.ddm.Range;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.lexicon.IdGenerator;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * Brings a merged object model (the JAXB form of the FOM) into a federation's FDD. prepare takes
 * the settings fixed at creation (switches, automatic resign action, logical time); merge adds the
 * dimensions, transportation types, update rates, object and interaction classes, attributes and
 * parameters the FDD does not have yet, giving each new element an id from the generator. Elements
 * already there keep their ids, so merging the same or a grown model again only adds what is new.
 */
public class FomMerger
{
    private static final Pattern DEFAULT_RANGE = Pattern.compile("\\s*\\[\\s*(\\d+)\\s*\\.\\.\\s*(\\d+)\\s*\\)\\s*");
    private static final String MOM_OBJECT_CLASS_PREFIX = "HLAobjectRoot.HLAmanager";
    private static final String MOM_INTERACTION_CLASS_PREFIX = "HLAinteractionRoot.HLAmanager";

    private final FDDDB _fdd;
    private final IdGenerator _idGenerator;
    private boolean _addedChange;

    public FomMerger(FDDDB fdd, IdGenerator idGenerator)
    {
        _fdd = fdd;
        _idGenerator = idGenerator;
    }

    /**
     * True when a merge added something to the FDD.
     */
    public boolean hasAddedChange()
    {
        return _addedChange;
    }

    /**
     * True when some dimension's upper bound does not fit in a signed 32-bit integer.
     */
    public static boolean hasUnsignedUpperBound(ObjectModelType model)
    {
        if (model.getDimensions() != null) {
            for (DimensionsType.Dimension dimension : model.getDimensions().getDimension()) {
                if (dimension.getUpperBound() != null && dimension.getUpperBound().getValue() != null
                    && dimension.getUpperBound().getValue().longValue() > Integer.MAX_VALUE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the switches, the automatic resign action and the logical time the model declares.
     */
    public void prepare(ObjectModelType model)
    {
        SwitchesType switches = model.getSwitches();
        if (switches != null) {
            _fdd.setSwitches(isEnabled(switches.getAutoProvide()),
                             isEnabled(switches.getConveyRegionDesignatorSets()),
                             isEnabled(switches.getConveyProducingFederate()),
                             isEnabled(switches.getAttributeScopeAdvisory()),
                             isEnabled(switches.getAttributeRelevanceAdvisory()),
                             isEnabled(switches.getObjectClassRelevanceAdvisory()),
                             isEnabled(switches.getInteractionRelevanceAdvisory()),
                             isEnabled(switches.getServiceReporting()),
                             isEnabled(switches.getExceptionReporting()),
                             isEnabled(switches.getDelaySubscriptionEvaluation()));
            if (switches.getAutomaticResignAction() != null
                && switches.getAutomaticResignAction().getResignAction() != null) {
                _fdd.setResignAction(ResignAction.valueOf(switches.getAutomaticResignAction().getResignAction().name()));
            }
        }
        if (model.getTime() != null && model.getTime().getTimeStamp() != null
            && model.getTime().getTimeStamp().getDataType() != null) {
            String timeType = model.getTime().getTimeStamp().getDataType().getValue();
            if (timeType != null && !timeType.trim().isEmpty() && !timeType.trim().equals("NA")) {
                _fdd.setTimeFactoryName(timeType.trim());
            }
        }
    }

    private static boolean isEnabled(SwitchType switchType)
    {
        return switchType != null && Boolean.TRUE.equals(switchType.isIsEnabled());
    }

    /**
     * Adds what the model has and the FDD lacks. A class that names a dimension or transportation
     * type the FDD does not define is rejected; what was added before the rejected element stays.
     */
    public void merge(ObjectModelType model) throws FomException
    {
        mergeDimensions(model);
        mergeTransportations(model);
        mergeUpdateRates(model);
        if (model.getObjects() != null && model.getObjects().getObjectClass() != null) {
            mergeObjectClass(model.getObjects().getObjectClass(), null);
        }
        if (model.getInteractions() != null && model.getInteractions().getInteractionClass() != null) {
            mergeInteractionClass(model.getInteractions().getInteractionClass(), null);
        }
    }

    private void mergeDimensions(ObjectModelType model)
    {
        if (model.getDimensions() == null) {
            return;
        }
        for (DimensionsType.Dimension dimension : model.getDimensions().getDimension()) {
            String name = dimension.getName().getValue();
            if (_fdd.getDimensionByName(name) != null) {
                continue;
            }
            long upperBound = dimension.getUpperBound() != null && dimension.getUpperBound().getValue() != null
                              ? dimension.getUpperBound().getValue().longValue() : Integer.MAX_VALUE;
            String normalization = dimension.getNormalization() != null ? dimension.getNormalization().getValue() : null;
            boolean hasDefault = false;
            long lower = 0;
            long upper = 0;
            if (dimension.getValue() != null && dimension.getValue().getValue() != null) {
                // "[lower..upper)" gives the default range; "Excluded" (or anything else) gives none.
                Matcher m = DEFAULT_RANGE.matcher(dimension.getValue().getValue());
                if (m.matches()) {
                    hasDefault = true;
                    lower = Long.parseLong(m.group(1));
                    upper = Long.parseLong(m.group(2));
                }
            }
            _fdd.addDimension(new Dimension(_idGenerator.nextId(), name, upperBound, normalization, hasDefault, lower, upper));
            _addedChange = true;
        }
    }

    private void mergeTransportations(ObjectModelType model)
    {
        if (model.getTransportations() == null) {
            return;
        }
        for (TransportationsType.Transportation transportation : model.getTransportations().getTransportation()) {
            String name = transportation.getName().getValue();
            if (_fdd.hasTransportation(name)) {
                continue;
            }
            // A transportation type of the FOM is carried like the standard type of the same
            // reliability.
            boolean reliable = transportation.getReliable() == null
                               || transportation.getReliable().getValue() != ReliableEnumerations.NO;
            _fdd.addTransportation(name, reliable ? TransportationTypeHandleImpl.reliable : TransportationTypeHandleImpl.bestEffort);
            _addedChange = true;
        }
    }

    private void mergeUpdateRates(ObjectModelType model)
    {
        if (model.getUpdateRates() == null) {
            return;
        }
        Map<String, Double> known = _fdd.getUpdateRates();
        for (UpdateRateType updateRate : model.getUpdateRates().getUpdateRate()) {
            String name = updateRate.getName().getValue();
            if (known.containsKey(name) || updateRate.getRate() == null || updateRate.getRate().getValue() == null) {
                continue;
            }
            _fdd.addUpdateRate(name, updateRate.getRate().getValue().doubleValue());
            _addedChange = true;
        }
    }

    private void mergeObjectClass(internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass modelClass, ObjectClass superclass)
            throws FomException
    {
        String shortName = modelClass.getName().getValue();
        String name = superclass == null ? shortName : superclass.getName() + '.' + shortName;
        ObjectClass objectClass = _fdd.getObjectClassByName(name);
        if (objectClass == null) {
            objectClass = new ObjectClass(_idGenerator.nextId(), shortName, superclass, name.startsWith(MOM_OBJECT_CLASS_PREFIX));
            _fdd.addObjectClass(objectClass);
            _addedChange = true;
        }
        for (internal.prti1516e.se.pitch.modfom.jaxbmodel.Attribute attribute : modelClass.getAttribute()) {
            String attributeName = attribute.getName().getValue();
            if (hasLocalAttribute(objectClass, attributeName)) {
                continue;
            }
            List<ReferenceType> dimensions = attribute.getDimensions() != null
                                             ? attribute.getDimensions().getDimension() : new ArrayList<ReferenceType>();
            DimensionHandleSetImpl dimensionHandles = new DimensionHandleSetImpl();
            DimensionRangeMap regionMap = new DimensionRangeMap();
            for (Integer dimensionId : dimensionIds(dimensions, "attribute " + name + "." + attributeName)) {
                Dimension dimension = _fdd.getDimension(dimensionId);
                dimensionHandles.addHandle(dimension.getHandle());
                if (dimension.hasDefaultRange()) {
                    regionMap.put(dimension.getHandle(), new Range(dimension.getDefaultLower(), dimension.getDefaultUpper()));
                }
            }
            AttributeClass attributeClass = new AttributeClass(_idGenerator.nextId(), attributeName, objectClass.getId(),
                    objectClass.getAttributeCount(), reference(attribute.getDataType()), objectClass.isPredefined(),
                    transportation(attribute.getTransportation(), "attribute " + name + "." + attributeName), order(attribute.getOrder()), dimensionHandles, regionMap);
            _fdd.addAttributeClass(objectClass, attributeClass);
            _addedChange = true;
        }
        for (internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass subclass : modelClass.getObjectClass()) {
            mergeObjectClass(subclass, objectClass);
        }
    }

    private static boolean hasLocalAttribute(ObjectClass objectClass, String name)
    {
        for (AttributeClass attributeClass : objectClass.getLocalAttributeClasses()) {
            if (attributeClass.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void mergeInteractionClass(internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass modelClass,
                                       InteractionClass superclass) throws FomException
    {
        String shortName = modelClass.getName().getValue();
        String name = superclass == null ? shortName : superclass.getName() + '.' + shortName;
        InteractionClass interactionClass = _fdd.getInteractionClassByName(name);
        if (interactionClass == null) {
            interactionClass = new InteractionClass(_idGenerator.nextId(), shortName, superclass);
            interactionClass.setPredefinedMom(name.startsWith(MOM_INTERACTION_CLASS_PREFIX));
            interactionClass.setTransportType(transportation(modelClass.getTransportation(), "interaction class " + name));
            interactionClass.setOrderType(order(modelClass.getOrder()));
            List<ReferenceType> dimensions = modelClass.getDimensions() != null
                                             ? modelClass.getDimensions().getDimension() : new ArrayList<ReferenceType>();
            interactionClass.setDimensions(dimensionIds(dimensions, "interaction class " + name), _fdd);
            _fdd.addInteractionClass(interactionClass);
            _addedChange = true;
        }
        for (internal.prti1516e.se.pitch.modfom.jaxbmodel.Parameter parameter : modelClass.getParameter()) {
            String parameterName = parameter.getName().getValue();
            boolean known = false;
            for (Iterator<ParameterClass> it = interactionClass.getLocalParameterIterator(); it.hasNext(); ) {
                if (it.next().getName().equals(parameterName)) {
                    known = true;
                }
            }
            if (!known) {
                _fdd.addParameterClass(interactionClass,
                        new ParameterClass(_idGenerator.nextId(), parameterName, reference(parameter.getDataType())));
                _addedChange = true;
            }
        }
        for (internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass subclass : modelClass.getInteractionClass()) {
            mergeInteractionClass(subclass, interactionClass);
        }
    }

    /**
     * Ids of the named dimensions; "NA" and names the FDD does not define are left out.
     */
    private Integer[] dimensionIds(List<ReferenceType> dimensions, String user) throws FomException
    {
        List<Integer> ids = new ArrayList<Integer>();
        for (ReferenceType reference : dimensions) {
            String name = reference.getValue() != null ? reference.getValue().trim() : "";
            if (name.isEmpty() || name.equals("NA")) {
                continue;
            }
            Dimension dimension = _fdd.getDimensionByName(name);
            if (dimension == null) {
                throw new FomException("Invalid FDD: " + user + " uses undefined dimension " + name);
            }
            if (!ids.contains(dimension.getId())) {
                ids.add(dimension.getId());
            }
        }
        return ids.toArray(new Integer[0]);
    }

    private static String reference(ReferenceType reference)
    {
        return reference != null && reference.getValue() != null ? reference.getValue().trim() : "NA";
    }

    /**
     * The handle of the named transportation type; reliable when none is named.
     */
    private TransportationTypeHandleImpl transportation(ReferenceType reference, String user) throws FomException
    {
        String name = reference != null && reference.getValue() != null ? reference.getValue().trim() : "";
        if (name.isEmpty() || name.equals("NA")) {
            return TransportationTypeHandleImpl.reliable;
        }
        if (!_fdd.hasTransportation(name)) {
            throw new FomException("Invalid FDD: " + user + " uses undefined transportation type " + name);
        }
        return _fdd.getTransportations().get(name);
    }

    /**
     * Time stamp order when the FOM says TimeStamp, receive order otherwise.
     */
    private static OrderType order(internal.prti1516e.se.pitch.modfom.jaxbmodel.OrderType order)
    {
        return order != null && order.getValue() == OrderEnumerations.TIME_STAMP ? OrderType.TIMESTAMP : OrderType.RECEIVE;
    }
}
