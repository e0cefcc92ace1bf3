/*
 * Turns FED text, read from a named file or a caller's Reader, into a JAXB ObjectModelType.
 * readObjectModel parses the text into a FEDDBImpl with Hla13Loader.readFED, then Hla13ModelWalker
 * visits that database and calls back into ObjectModelBuilder, which builds the object class tree,
 * the interaction class tree and the dimension list. After that, normalizeObjectModel runs a fixed
 * series of rewrites over the finished model. Parse, walk and I/O failures all reach the caller as
 * JAXBException with the first cause attached.
 */
package se.zalvivex.hla13loader;

import internal.prti1516e.se.pitch.modfom.JaxbHelper;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Attribute;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.AttributeType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.IdentifierType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.NonEmptyString;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OrderEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OrderType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Parameter;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReferenceType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ResignActionType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ResignSwitchType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SharingEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SharingType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchesType;
import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

import jakarta.xml.bind.JAXBException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Hla13Converter {

    /**
     * Equals 2^32 - 1 = 4294967295 and is the upper bound given to every dimension that
     * acceptDimension creates; the shift is done in long so the value does not overflow an int.
     */
    public static final long DIMENSION_UPPER_BOUND = (1L << 32) - 1;

    /**
     * Try-with-resources closes the reader whether parsing succeeds or throws. The IOException
     * catch also covers a failure while closing the reader.
     */
    public static ObjectModelType loadObjectModel(String fomFileName) throws JAXBException {
        try (Reader fileReader = new BufferedReader(new FileReader(fomFileName))) {
            return readObjectModel(fileReader);
        }
        catch (ErrorReadingFED errorReadingFED) {
            throw new JAXBException("Failure reading " + fomFileName + ": " + errorReadingFED.getMessage(), errorReadingFED);
        }
        catch (FileNotFoundException e) {
            throw new JAXBException("Cannot find file " + fomFileName, e);
        }
        catch (IOException e) {
            throw new JAXBException("Failure reading " + fomFileName + ": " + e.getMessage(), e);
        }
    }

    /**
     * The caller owns the reader, and it is not closed here. Only ErrorReadingFED is wrapped; a
     * JAXBException raised while building the model propagates unchanged.
     */
    public static ObjectModelType loadObjectModel(Reader reader) throws JAXBException {
        try {
            return readObjectModel(reader);
        }
        catch (ErrorReadingFED errorReadingFED) {
            throw new JAXBException("Failure reading FOM: " + errorReadingFED.getMessage(), errorReadingFED);
        }
    }

    /**
     * The FED text is parsed completely before the model is created, so a parse error leaves no
     * partial model. Normalization needs the root classes that the walk installs, so it must run
     * after populateObjectModel.
     */
    private static ObjectModelType readObjectModel(Reader reader) throws ErrorReadingFED, JAXBException {
        FEDDBImpl fedDB = new FEDDBImpl();
        Hla13Loader.readFED(fedDB, reader);
        ObjectModelType objectModel = JaxbHelper.createEmptyObjectModel();
        populateObjectModel(fedDB, objectModel);
        normalizeObjectModel(objectModel);
        return objectModel;
    }

    /**
     * The builder is the walker's sink: walkModel visits the database and hands each class and
     * dimension to it, and the builder mutates evolvedObjectModel in place. A WalkerException is
     * wrapped so callers only see JAXBException.
     */
    private static void populateObjectModel(FEDDB fedDB, ObjectModelType evolvedObjectModel) throws JAXBException {
        Hla13ModelSink modelSink = new ObjectModelBuilder(evolvedObjectModel);
        Hla13ModelWalker classicModelWalker = new Hla13ModelWalker(modelSink);
        try {
            classicModelWalker.walkModel(fedDB);
        } catch (WalkerException e) {
            throw new JAXBException("Failure walking FED model: " + e.getMessage(), e);
        }
    }

    /**
     * Order matters. Sharing and data types are first set on every class in both trees, and only
     * then are the root's settings and attributes cleared, so the roots end up with no sharing and
     * no attributes while every other class keeps PublishSubscribe. Manager classes are removed
     * after they have been processed, which drops their rewritten subtrees along with them.
     */
    private static void normalizeObjectModel(ObjectModelType objectModel) {
        setObjectRootName(objectModel);
        setInteractionRootName(objectModel);
        applyObjectSharing(objectModel);
        setObjectAttributeTypes(objectModel);
        applyInteractionSharing(objectModel);
        setInteractionParameterTypes(objectModel);
        clearObjectClassSettings(objectModel);
        clearInteractionClassSettings(objectModel);
        clearObjectAttributes(objectModel);
        removeManagerObjectClasses(objectModel);
        removeManagerInteractionClasses(objectModel);
        removeHlaDimensions(objectModel);
        setSwitches(objectModel);
    }

    /**
     * Entries are removed through the iterator so the list can be changed while it is walked.
     * Names are matched exactly and case-sensitively, and every dimension must have a non-null
     * name.
     */
    private static void removeHlaDimensions(ObjectModelType objectModel) {
        List<DimensionsType.Dimension> dimensionList = objectModel.getDimensions().getDimension();
        Iterator<DimensionsType.Dimension> iterator = dimensionList.iterator();
        while (iterator.hasNext()) {
            DimensionsType.Dimension dimension = iterator.next();
            String dimensionName = dimension.getName().getValue();
            if (dimensionName.equals("HLAfederate") || dimensionName.equals("HLAserviceGroup"))
                iterator.remove();
        }
    }

    /**
     * This overwrites whatever name the walk gave the root. The model must already hold an object
     * root, otherwise setName is called on null.
     */
    private static void setObjectRootName(ObjectModelType objectModel) {
        ObjectClass rootObjectClass = objectModel.getObjects().getObjectClass();
        rootObjectClass.setName(makeIdentifier("HLAobjectRoot"));
    }

    private static void setInteractionRootName(ObjectModelType objectModel) {
        InteractionClass rootInteractionClass = objectModel.getInteractions().getInteractionClass();
        rootInteractionClass.setName(makeIdentifier("HLAinteractionRoot"));
    }

    private static void applyObjectSharing(ObjectModelType objectModel) {
        ObjectClass rootObjectClass = objectModel.getObjects().getObjectClass();
        setObjectClassSharing(rootObjectClass);
    }

    /**
     * Depth-first recursion that gives the class and every descendant a fresh PublishSubscribe
     * sharing value. The stack depth grows with the depth of the class tree.
     */
    private static void setObjectClassSharing(ObjectClass objectClass) {
        objectClass.setSharing(makeSharing("PublishSubscribe"));
        List<ObjectClass> children = objectClass.getObjectClass();
        Iterator<ObjectClass> iterator = children.iterator();
        while (iterator.hasNext()) {
            ObjectClass childClass = iterator.next();
            setObjectClassSharing(childClass);
        }
    }

    private static void setObjectAttributeTypes(ObjectModelType objectModel) {
        ObjectClass rootObjectClass = objectModel.getObjects().getObjectClass();
        setObjectAttributeTypesRecursive(rootObjectClass);
    }

    /**
     * Each attribute in the subtree, including the root's, receives its own new HLAopaqueData
     * reference rather than a shared instance.
     */
    private static void setObjectAttributeTypesRecursive(ObjectClass objectClass) {
        for (Attribute attribute : objectClass.getAttribute()) {
            attribute.setDataType(makeReference("HLAopaqueData"));
        }
        List<ObjectClass> children = objectClass.getObjectClass();
        Iterator<ObjectClass> iterator = children.iterator();
        while (iterator.hasNext()) {
            ObjectClass childClass = iterator.next();
            setObjectAttributeTypesRecursive(childClass);
        }
    }

    private static void applyInteractionSharing(ObjectModelType interactionModel) {
        InteractionClass rootInteractionClass = interactionModel.getInteractions().getInteractionClass();
        setInteractionClassSharing(rootInteractionClass);
    }

    /**
     * Same depth-first walk as setObjectClassSharing, over the interaction tree.
     */
    private static void setInteractionClassSharing(InteractionClass interactionClass) {
        interactionClass.setSharing(makeSharing("PublishSubscribe"));
        List<InteractionClass> children = interactionClass.getInteractionClass();
        Iterator<InteractionClass> iterator = children.iterator();
        while (iterator.hasNext()) {
            InteractionClass childClass = iterator.next();
            setInteractionClassSharing(childClass);
        }
    }

    private static void setInteractionParameterTypes(ObjectModelType objectModelType) {
        InteractionClass rootInteractionClass = objectModelType.getInteractions().getInteractionClass();
        setInteractionParameterTypesRecursive(rootInteractionClass);
    }

    /**
     * Each parameter in the subtree receives HLAopaqueData. acceptInteractionClass sets only
     * parameter names, so this is where parameters first get a data type.
     */
    private static void setInteractionParameterTypesRecursive(InteractionClass interactionClass) {
        for (Parameter parameter : interactionClass.getParameter()) {
            parameter.setDataType(makeReference("HLAopaqueData"));
        }
        List<InteractionClass> children = interactionClass.getInteractionClass();
        Iterator<InteractionClass> iterator = children.iterator();
        while (iterator.hasNext()) {
            InteractionClass childClass = iterator.next();
            setInteractionParameterTypesRecursive(childClass);
        }
    }

    /**
     * Only direct children of the root are checked, so a class named Manager deeper in the tree
     * stays. Removing a child drops its whole subtree.
     */
    private static void removeManagerObjectClasses(ObjectModelType objectModel) {
        ObjectClass rootObjectClass = objectModel.getObjects().getObjectClass();
        List<ObjectClass> children = rootObjectClass.getObjectClass();
        Iterator<ObjectClass> iterator = children.iterator();
        while (iterator.hasNext()) {
            ObjectClass childClass = iterator.next();
            String className = childClass.getName().getValue();
            if (className.equals("Manager") || className.equals("HLAmanager"))
                iterator.remove();
        }
    }

    /**
     * As with object classes, only the root's direct children are checked, and the names are
     * matched case-sensitively.
     */
    private static void removeManagerInteractionClasses(ObjectModelType objectModel) {
        InteractionClass rootInteractionClass = objectModel.getInteractions().getInteractionClass();
        List<InteractionClass> children = rootInteractionClass.getInteractionClass();
        Iterator<InteractionClass> iterator = children.iterator();
        while (iterator.hasNext()) {
            InteractionClass childClass = iterator.next();
            String className = childClass.getName().getValue();
            if (className.equals("Manager") || className.equals("HLAmanager"))
                iterator.remove();
        }
    }

    /**
     * Does nothing when the model has no switches element. Otherwise it fixes the resign action
     * and sets each listed switch to disabled through makeSwitch("false").
     */
    private static void setSwitches(ObjectModelType objectModel) {
        SwitchesType switches = objectModel.getSwitches();
        if (switches != null) {
            ResignSwitchType resignSwitchType = new ResignSwitchType();
            resignSwitchType.setResignAction(ResignActionType.CANCEL_THEN_DELETE_THEN_DIVEST);
            switches.setAutomaticResignAction(resignSwitchType);
            switches.setAttributeRelevanceAdvisory(makeSwitch("false"));
            switches.setAttributeScopeAdvisory(makeSwitch("false"));
            switches.setAutoProvide(makeSwitch("false"));
            switches.setConveyProducingFederate(makeSwitch("false"));
            switches.setConveyRegionDesignatorSets(makeSwitch("false"));
            switches.setDelaySubscriptionEvaluation(makeSwitch("false"));
            switches.setInteractionRelevanceAdvisory(makeSwitch("false"));
            switches.setObjectClassRelevanceAdvisory(makeSwitch("false"));
            switches.setServiceReporting(makeSwitch("false"));
            switches.setExceptionReporting(makeSwitch("false"));
        }
    }

    /**
     * Only the root is cleared; its children keep the sharing given by applyObjectSharing. This
     * must run after that step, or the root would be given PublishSubscribe again.
     */
    private static void clearObjectClassSettings(ObjectModelType objectModel) {
        ObjectClass objectClass = objectModel.getObjects().getObjectClass();
        objectClass.setSharing(null);
        objectClass.setSemantics(null);
    }

    /**
     * Clears, on the root only, the transport and order that acceptInteractionClass set and the
     * sharing that applyInteractionSharing added.
     */
    private static void clearInteractionClassSettings(ObjectModelType objectModel) {
        InteractionClass interactionClass = objectModel.getInteractions().getInteractionClass();
        if (interactionClass != null) {
            interactionClass.setSharing(null);
            interactionClass.setTransportation(null);
            interactionClass.setOrder(null);
            interactionClass.setSemantics(null);
        }
    }

    /**
     * Drops the root's attributes, together with the data types set on them earlier; attributes of
     * subclasses are untouched.
     */
    private static void clearObjectAttributes(ObjectModelType objectModel) {
        ObjectClass objectClass = objectModel.getObjects().getObjectClass();
        objectClass.getAttribute().clear();
    }

    private static ReferenceType makeReference(String value) {
        ReferenceType referenceType = new ReferenceType();
        referenceType.setValue(value);
        return referenceType;
    }

    /**
     * The match is case-insensitive, so "TRUE" enables the switch, while any other text, such as
     * "false" or "yes", gives a disabled switch.
     */
    private static SwitchType makeSwitch(String classicSwitch) {
        SwitchType newSwitch = new SwitchType();
        newSwitch.setIsEnabled(classicSwitch.equalsIgnoreCase("true"));
        return newSwitch;
    }

    /**
     * Sink that builds the evolved model while the walker visits FED classes and dimensions. A
     * parent class must be accepted before its children so its converted counterpart can be found
     * in the maps.
     */
    private static class ObjectModelBuilder extends AbstractHla13ModelSink {

        private final ObjectModelType model;
        /**
         * Identity-keyed, so two distinct FED class objects map to separate entries even if they
         * compare equal.
         */
        private Map<Hla13ObjectClass, ObjectClass> objectClassMap;
        private Map<Hla13InteractionClass, InteractionClass> interactionClassMap;
        /**
         * Holds the "space::dimension" names already added to the model, so acceptDimension adds
         * each name once.
         */
        private Set<String> createdDimensionNames;

        public ObjectModelBuilder(ObjectModelType evolvedObjectModel) {
            this.model = evolvedObjectModel;
            this.objectClassMap = new IdentityHashMap<>();
            this.interactionClassMap = new IdentityHashMap<>();
            this.createdDimensionNames = new HashSet<>();
        }

        @Override
        public void acceptObjectClass(Hla13ObjectClass objectClass, Hla13ObjectClass parentClass) throws WalkerException {
            ObjectClass superClass;
            String name = objectClass.getName();
            String fullName;
            if (parentClass == null) {
                superClass = null;
                fullName = name;
            }
            else {
                superClass = objectClassMap.get(parentClass);
                assert superClass != null : "Missing parent class " + parentClass.getName();
                fullName = superClass.getName() + "." + name;
            }
            ObjectClass newClass = new ObjectClass();
            newClass.setName(makeIdentifier(name));
            if (superClass == null) {
                // A parentless class becomes the model's single object root; a later parentless
                // class would replace it.
                model.getObjects().setObjectClass(newClass);
            }
            else {
                superClass.getObjectClass().add(newClass);
            }
            // The new class is registered so that children accepted later can find it and attach
            // to it.
            objectClassMap.put(objectClass, newClass);
            List<Attribute> attributeList = newClass.getAttribute();
            Collection<Hla13AttributeClass> attributes = objectClass.getAttributes();
            for (Hla13AttributeClass attribute : attributes) {
                Attribute newAttribute = new Attribute();
                newAttribute.setName(makeIdentifier(attribute.getName()));
                // transportTypeToReference and orderTypeToOrder fall back to reliable and receive
                // order for unrecognized codes.
                newAttribute.setTransportation(transportTypeToReference(attribute.getTransportType()));
                newAttribute.setOrder(orderTypeToOrder(attribute.getOrderType()));
                Hla13RoutingSpace routingSpace = attribute.getSpace();
                // Attributes without a routing space get no dimensions element at all.
                if (routingSpace != null) {
                    AttributeType.Dimensions dimensions = new AttributeType.Dimensions();
                    List<ReferenceType> dimensionList = dimensions.getDimension();
                    for (Hla13Dimension hla13Dimension : routingSpace.getDimensions()) {
                        // The reference uses the same "space::dimension" form as acceptDimension,
                        // so it names a dimension entry in the model; for example, space "Geo"
                        // with dimension "X" gives "Geo::X".
                        dimensionList.add(makeReference(routingSpace.getName() + "::" + hla13Dimension.getName()));
                    }
                    newAttribute.setDimensions(dimensions);
                }
                attributeList.add(newAttribute);
            }
        }

        /**
         * The case labels are compile-time constants from Hla13Loader. Any code other than the two
         * named ones maps to HLAreliable.
         */
        private ReferenceType transportTypeToReference(int transportType) {
            ReferenceType referenceType = new ReferenceType();
            switch (transportType) {
                case Hla13Loader.TransportType_Reliable:
                    referenceType.setValue("HLAreliable");
                    break;
                case Hla13Loader.TransportType_BestEffort:
                    referenceType.setValue("HLAbestEffort");
                    break;
                default:
                    referenceType.setValue("HLAreliable");
                    break;
            }
            return referenceType;
        }

        /**
         * Any code other than receive or TSO falls back to RECEIVE order.
         */
        private static OrderType orderTypeToOrder(int orderType) {
            OrderType newOrder = new OrderType();
            switch (orderType) {
                case Hla13Loader.OrderType_Receive:
                    newOrder.setValue(OrderEnumerations.RECEIVE);
                    break;
                case Hla13Loader.OrderType_TSO:
                    newOrder.setValue(OrderEnumerations.TIME_STAMP);
                    break;
                default:
                    newOrder.setValue(OrderEnumerations.RECEIVE);
                    break;
            }
            return newOrder;
        }

        @Override
        public void acceptInteractionClass(Hla13InteractionClass interactionClass, Hla13InteractionClass parentClass) throws WalkerException {
            InteractionClass superClass;
            String name = interactionClass.getName();
            String fullName;
            if (parentClass == null) {
                superClass = null;
                fullName = name;
            }
            else {
                superClass = interactionClassMap.get(parentClass);
                assert superClass != null : "Missing parent class " + parentClass.getName();
                fullName = superClass.getName() + "." + name;
            }
            InteractionClass newInteraction = new InteractionClass();
            newInteraction.setName(makeIdentifier(name));
            newInteraction.setTransportation(transportTypeToReference(interactionClass.getTransportType()));
            newInteraction.setOrder(orderTypeToOrder(interactionClass.getOrderType()));
            if (superClass == null) {
                // A parentless interaction becomes the interaction root, replacing any earlier
                // one.
                model.getInteractions().setInteractionClass(newInteraction);
            }
            else {
                superClass.getInteractionClass().add(newInteraction);
            }
            interactionClassMap.put(interactionClass, newInteraction);
            List<Parameter> parameterList = newInteraction.getParameter();
            Collection<Hla13ParameterClass> allParameters = interactionClass.getParameters();
            for (Hla13ParameterClass parameter : allParameters) {
                Parameter newParameter = new Parameter();
                newParameter.setName(makeIdentifier(parameter.getName()));
                parameterList.add(newParameter);
            }
        }

        @Override
        public void acceptDimension(Hla13Dimension dimension, String routingSpaceName) throws WalkerException {
            String dimensionName = dimension.getName();
            String evolvedDimensionName = routingSpaceName + "::" + dimensionName;
            if (createdDimensionNames.contains(evolvedDimensionName))
                return;
            List<DimensionsType.Dimension> dimensionList = model.getDimensions().getDimension();
            DimensionsType.Dimension newDimension = new DimensionsType.Dimension();
            newDimension.setName(makeIdentifier(evolvedDimensionName));
            newDimension.setDataType(makeReference("HLAinteger64BE"));
            DimensionType.UpperBound upperBound = new DimensionType.UpperBound();
            upperBound.setValue(BigInteger.valueOf(DIMENSION_UPPER_BOUND));
            newDimension.setUpperBound(upperBound);
            newDimension.setValue(makeDimensionValue("Excluded"));
            newDimension.setNormalization(makeNonEmptyString(""));
            dimensionList.add(newDimension);
            // The name is recorded only after the dimension has been added to the model's list.
            createdDimensionNames.add(evolvedDimensionName);
        }

        private class Placeholder {
        }
    }

    /**
     * Wraps a plain name in the JAXB identifier type; it is used for class, attribute, parameter
     * and dimension names.
     */
    private static IdentifierType makeIdentifier(String name) {
        IdentifierType identifierType = new IdentifierType();
        identifierType.setValue(name);
        return identifierType;
    }

    private static NonEmptyString makeNonEmptyString(String value) {
        NonEmptyString newValue = new NonEmptyString();
        newValue.setValue(value);
        return newValue;
    }
    private static DimensionType.Value makeDimensionValue(String value) {
        DimensionType.Value newValue = new DimensionType.Value();
        newValue.setValue(value);
        return newValue;
    }

    /**
     * Case-insensitive lookup; for example, "publishsubscribe" gives PUBLISH_SUBSCRIBE, and any
     * unrecognized text gives NEITHER.
     */
    private static SharingType makeSharing(String sharingString) {
        SharingType sharing = new SharingType();
        if (sharingString.equalsIgnoreCase("Neither"))
            sharing.setValue(SharingEnumerations.NEITHER);
        else if (sharingString.equalsIgnoreCase("Publish"))
            sharing.setValue(SharingEnumerations.PUBLISH);
        else if (sharingString.equalsIgnoreCase("PublishSubscribe"))
            sharing.setValue(SharingEnumerations.PUBLISH_SUBSCRIBE);
        else if (sharingString.equalsIgnoreCase("Subscribe"))
            sharing.setValue(SharingEnumerations.SUBSCRIBE);
        else
            sharing.setValue(SharingEnumerations.NEITHER);
        return sharing;
    }

}
