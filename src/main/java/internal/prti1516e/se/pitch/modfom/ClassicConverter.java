/*
 * Converts an object model read by ClassicLoader from a file, stream or SAX input source into the
 * JAXB ObjectModelType tree used by the evolved format. Each public loadObjectModel runs the same
 * steps: load the classic model, create an empty JAXB model, let ClassicModelWalker traverse the
 * classic model and hand every element to a ModelBuilder sink, then run cleanupModel on the
 * result. ModelBuilder fills identification, classes, datatypes, dimensions, transportations, tags
 * and switches, and keeps identity maps so each subclass is attached under its already converted
 * parent. cleanupModel then deletes entries whose names appear in fixed name sets, clears the root
 * classes' settings and overwrites four switches. Loader and walker failures both reach the caller
 * as JAXBException.
 */
package internal.prti1516e.se.pitch.modfom;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.ArrayDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ArrayDatatypeEncodingType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Attribute;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.AttributeType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.BasicDataRepresentationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.CardinalityType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EndianEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EndianType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.FixedRecordDataType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.FixedRecordDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.FixedRecordEncodingType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.HLAstring;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.IdentifierType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClassType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ModelIdentificationType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.NonEmptyString;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OrderEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OrderType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OwnershipEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OwnershipType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Parameter;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReferenceType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ResignActionType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ResignSwitchType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SharingEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SharingType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Size;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TagType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TagsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TransportationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordEncodingType;
import internal.prti1516e.se.pitch.modfom.walker.AbstractClassicModelSink;
import internal.prti1516e.se.pitch.modfom.walker.ClassicModelSink;
import internal.prti1516e.se.pitch.modfom.walker.ClassicModelWalker;
import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventHandler;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.xml.sax.InputSource;

import se.zalvivex.classicFomLoader.ClassicLoader;
import se.zalvivex.classicFomLoader.omt1516.IHLAAlternative;
import se.zalvivex.classicFomLoader.omt1516.IHLAArrayDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAAttribute;
import se.zalvivex.classicFomLoader.omt1516.IHLABasicData;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLADimension;
import se.zalvivex.classicFomLoader.omt1516.IHLADimensions;
import se.zalvivex.classicFomLoader.omt1516.IHLAEnumeratedDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAEnumerator;
import se.zalvivex.classicFomLoader.omt1516.IHLAField;
import se.zalvivex.classicFomLoader.omt1516.IHLAFixedRecordDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAIdentification;
import se.zalvivex.classicFomLoader.omt1516.IHLAInteractionClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLAParameter;
import se.zalvivex.classicFomLoader.omt1516.IHLASimpleDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLASwitches;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationType;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationTypes;
import se.zalvivex.classicFomLoader.omt1516.IHLAUserSuppliedTags;
import se.zalvivex.classicFomLoader.omt1516.IHLAVariantRecordDatatype;
import se.zalvivex.classicFomLoader.omt1516.LoadingException;

/**
 * Only static members and one private nested sink class; the state of a conversion lives in the
 * ModelBuilder created by each convertModel call, while the static name sets are private and only
 * read after class initialization.
 */
public class ClassicConverter {

    /**
     * Basic data representation names deleted by removeBasicDataTypes. Matching is exact and
     * case-sensitive, so an entry named "hlainteger16BE" would be kept.
     */
    private static final Set<String> basicDataNames = setOf("HLAinteger16BE", "HLAinteger32BE", "HLAinteger64BE", "HLAfloat32BE", "HLAfloat64BE", "HLAoctetPairBE","HLAinteger16LE", "HLAinteger32LE", "HLAinteger64LE", "HLAfloat32LE", "HLAfloat64LE", "HLAoctetPairLE", "HLAoctet");

    /**
     * Simple datatype names deleted by removeSimpleDataTypes after conversion, with the same
     * exact-match rule.
     */
    private static final Set<String> simpleDataNames = setOf("HLAcount","HLAmsec","HLAseconds","HLAfederateHandle","HLAASCIIchar","HLAunicodeChar","HLAbyte","HLAnormalizedFederateHandle","HLAindex",  "HLAinteger64Time", "HLAfloat64Time");

    /**
     * Enumerated datatype names deleted by removeEnumeratedDataTypes after conversion.
     */
    private static final Set<String> enumeratedDataNames = setOf("HLAboolean", "HLAfederateState", "HLAtimeState", "HLAswitch", "HLAownership", "HLAresignAction", "HLAorderType", "HLAserviceGroupName", "HLAsynchPointStatus", "HLAnormalizedServiceGroup");

    /**
     * Array datatype names deleted by removeArrayDataTypes after conversion.
     */
    private static final Set<String> arrayDataNames = setOf("HLAhandle", "HLAunicodeString", "HLAlogicalTime", "HLAtimeInterval", "HLAhandleList", "HLAinteractionSubList", "HLAobjectClassBasedCounts", "HLAtransportationName", "HLAinteractionCounts", "HLAargumentList", "HLAsynchPointList", "HLAsynchPointFederateList", "HLAopaqueData", "HLAASCIIstring", "HLAtoken", "HLAupdateRateName", "HLAmoduleDesignatorList");

    /**
     * Fixed record datatype names deleted by removeFixedRecordDataTypes after conversion.
     */
    private static final Set<String> fixedRecordDataNames = setOf("HLAinteractionSubscription", "HLAobjectClassBasedCount", "HLAinteractionCount", "HLAsynchPointFederate");

    /**
     * Holds no names, so removeVariantRecordDataTypes keeps every variant record the builder
     * added.
     */
    private static final Set<String> variantRecordDataNames = setOf();

    /**
     * Transportation names deleted by removeTransportations; attribute and interaction references
     * to these names are left as they are.
     */
    private static final Set<String> transportationNames = setOf("HLAreliable", "HLAbestEffort");

    /**
     * Dimension names deleted by removeDimensions; names with and without the HLA prefix are
     * listed separately because matching is exact.
     */
    private static final Set<String> dimensionNames = setOf("Federate", "ServiceGroup", "HLAfederate", "HLAserviceGroup");

    private static final Set<String> momNames = setOf("MOM1");

    private static JAXBContext jaxbContext;

    /**
     * Prints each JAXB validation event to standard error. Returning true tells JAXB to continue
     * rather than abort, so every event in a document gets reported.
     */
    private static final ValidationEventHandler validationHandler = new ValidationEventHandler() {

        // Maps the three ValidationEvent severity constants to labels; any other value is shown as
        // "Unknown" followed directly by the number, for example "Unknown7".
        private String severityLabel(int severity)
        {
            switch (severity) {
                case ValidationEvent.ERROR:
                    return "Error";
                case ValidationEvent.FATAL_ERROR:
                    return "Fatal Error";
                case ValidationEvent.WARNING:
                    return "Warning";
                default:
                    return "Unknown"+severity;
            }
        }

        @Override
        public boolean handleEvent(ValidationEvent event) {
            String s = severityLabel(event.getSeverity()) + ": " + event.getMessage() + " (line " + event.getLocator().getLineNumber() + ", col " + event.getLocator().getColumnNumber() + ")";
            System.err.println(s);
            return true;
        }
    };

    /**
     * Reads an object model from file, and returns the evolved object model instance from the hla evolved schema.
     *
     * @param fomFileName of the input file.
     * @return HLAObjectModel evolved object model.
     * @throws JAXBException if the file cannot be loaded as a classic object model
     */
    public static ObjectModelType loadObjectModel( String fomFileName) throws JAXBException {
        // The order matters: cleanupModel edits the entries and root classes that convertModel
        // created, so it has to run after the walk has finished.
        try {
            IHLAObjectModel classicObjectModel = ClassicLoader.loadModel(new File(fomFileName));
            ObjectModelType objectModel = JaxbHelper.createEmptyObjectModel();
            convertModel(classicObjectModel, objectModel);
            cleanupModel(objectModel);
            return objectModel;
        } catch (LoadingException e) {
            // A LoadingException from the classic loader is reported as a JAXBException carrying
            // only this message; the loader exception is not attached as the cause.
            throw new JAXBException("File " + fomFileName + " is in Evolved format");
        }
    }

    /**
     * Reads an object model from stream, and returns the evolved object model instance from the hla evolved schema.
     *
     * @param inputStream inputStream holding the input data.
     * @return HLAObjectModel evolved object model.
     * @throws JAXBException if the data cannot be loaded as a classic object model
     */
    public static ObjectModelType loadObjectModel(InputStream inputStream) throws JAXBException {
        // Same load, convert and clean sequence as the file overload, with the classic model read
        // from the given stream.
        try {
            IHLAObjectModel classicObjectModel = ClassicLoader.loadModel(inputStream);
            ObjectModelType objectModel = JaxbHelper.createEmptyObjectModel();
            convertModel(classicObjectModel, objectModel);
            cleanupModel(objectModel);
            return objectModel;
        } catch (LoadingException e) {
            // As with the file overload, only this fixed message is passed on, without the file
            // name or the loader exception.
            throw new JAXBException("Module is in Evolved format");
        }
    }

    /**
     * Reads an object model from input source, and returns the evolved object model instance from the hla evolved schema.
     *
     * @param inputSource inputSource holding the input data.
     * @return HLAObjectModel evolved object model.
     * @throws JAXBException if the data cannot be loaded as a classic object model
     */
    public static ObjectModelType loadObjectModel(InputSource inputSource) throws JAXBException {
        // Same sequence again, with the classic model read from a SAX InputSource.
        try {
            IHLAObjectModel classicObjectModel = ClassicLoader.loadModel(inputSource);
            ObjectModelType objectModel = JaxbHelper.createEmptyObjectModel();
            convertModel(classicObjectModel, objectModel);
            cleanupModel(objectModel);
            return objectModel;
        } catch (LoadingException e) {
            throw new JAXBException("Module is in Evolved format");
        }
    }

    /**
     * Every step except disableSwitches dereferences its part of the model without a null check.
     * The root object class, root interaction class, dimensions, transportations and all six
     * datatype containers therefore have to exist when this runs.
     */
    private static void cleanupModel(ObjectModelType objectModel) {
        clearObjectClassSettings(objectModel);
        clearInteractionClassSettings(objectModel);
        clearObjectAttributes(objectModel);
        removeManagerObjectClasses(objectModel);
        removeManagerInteractionClasses(objectModel);
        removeDimensions(objectModel);
        removeTransportations(objectModel);
        removeBasicDataTypes(objectModel);
        removeSimpleDataTypes(objectModel);
        removeArrayDataTypes(objectModel);
        removeEnumeratedDataTypes(objectModel);
        removeFixedRecordDataTypes(objectModel);
        removeVariantRecordDataTypes(objectModel);
        disableSwitches(objectModel);
    }

    /**
     * Does nothing when the model has no switches element. Otherwise it overwrites automatic
     * resign action, convey producing federate, delay subscription evaluation and exception
     * reporting; toSwitchType("false") gives isEnabled false. Switches set by acceptSwitches are a
     * different set and keep their values.
     */
    private static void disableSwitches(ObjectModelType objectModel) {
        SwitchesType switches = objectModel.getSwitches();
        if (switches != null) {
            ResignSwitchType resignSwitchType = new ResignSwitchType();
            resignSwitchType.setResignAction(ResignActionType.CANCEL_THEN_DELETE_THEN_DIVEST);
            switches.setAutomaticResignAction(resignSwitchType);
            switches.setConveyProducingFederate(toSwitchType("false"));
            switches.setDelaySubscriptionEvaluation(toSwitchType("false"));
            switches.setExceptionReporting(toSwitchType("false"));
        }
    }

    /**
     * Only the root object class loses its sharing and semantics; nested classes keep the values
     * acceptObjectClass gave them.
     */
    private static void clearObjectClassSettings(ObjectModelType objectModel) {
        ObjectClass objectClass = objectModel.getObjects().getObjectClass();
        objectClass.setSharing(null);
        objectClass.setSemantics(null);
    }

    /**
     * Clears sharing, transportation, order and semantics of the root interaction class only. Its
     * dimensions and parameters stay, and so do the settings of every subclass.
     */
    private static void clearInteractionClassSettings(ObjectModelType objectModel) {
        InteractionClass interactionClass = objectModel.getInteractions().getInteractionClass();
        interactionClass.setSharing(null);
        interactionClass.setTransportation(null);
        interactionClass.setOrder(null);
        interactionClass.setSemantics(null);
    }

    /**
     * Iterator.remove deletes entries in place during the traversal, so the loop avoids the
     * ConcurrentModificationException a list remove inside a for-each would raise.
     */
    private static void removeDimensions(ObjectModelType objectModel) {
        DimensionsType dimensionsType = objectModel.getDimensions();
        List<DimensionsType.Dimension> children = dimensionsType.getDimension();
        Iterator<DimensionsType.Dimension> i = children.iterator();
        while (i.hasNext()) {
            DimensionsType.Dimension dimension = i.next();
            // Each entry is expected to have a name, which acceptDimension always sets through
            // toIdentifier.
            String name = dimension.getName().getValue();
            if (dimensionNames.contains(name)) {
                i.remove();
            }
        }
    }

    /**
     * Same remove-while-iterating pattern, applied to basic data entries whose name is in
     * basicDataNames.
     */
    private static void removeBasicDataTypes(ObjectModelType objectModel) {
        BasicDataRepresentationsType basicDataType = objectModel.getDataTypes().getBasicDataRepresentations();
        List<BasicDataRepresentationsType.BasicData> basicDataTypes = basicDataType.getBasicData();
        Iterator<BasicDataRepresentationsType.BasicData> i = basicDataTypes.iterator();
        while (i.hasNext()) {
            BasicDataRepresentationsType.BasicData basicData = i.next();
            String name = basicData.getName().getValue();
            if (basicDataNames.contains(name)) {
                i.remove();
            }
        }
    }

    /**
     * Deletes simple datatypes named in simpleDataNames; representation references to removed
     * basic data are not rewritten.
     */
    private static void removeSimpleDataTypes(ObjectModelType objectModel) {
        SimpleDataTypesType simpleDataType = objectModel.getDataTypes().getSimpleDataTypes();
        List<SimpleDataTypesType.SimpleData> simpleDataTypes = simpleDataType.getSimpleData();
        Iterator<SimpleDataTypesType.SimpleData> i = simpleDataTypes.iterator();
        while (i.hasNext()) {
            SimpleDataTypesType.SimpleData simpleData = i.next();
            String name = simpleData.getName().getValue();
            if (simpleDataNames.contains(name)) {
                i.remove();
            }
        }
    }

    /**
     * Deletes array datatypes named in arrayDataNames.
     */
    private static void removeArrayDataTypes(ObjectModelType objectModel) {
        DataTypesType.ArrayDataTypes arrayDataType = objectModel.getDataTypes().getArrayDataTypes();
        List<ArrayDataTypesType.ArrayData> arrayDataTypes =
                arrayDataType.getArrayData();
        Iterator<ArrayDataTypesType.ArrayData> i = arrayDataTypes.iterator();
        while (i.hasNext()) {
            ArrayDataTypesType.ArrayData arrayData = i.next();
            String name = arrayData.getName().getValue();
            if (arrayDataNames.contains(name)) {
                i.remove();
            }
        }
    }

    /**
     * Deletes enumerated datatypes named in enumeratedDataNames, together with the enumerators
     * nested in them.
     */
    private static void removeEnumeratedDataTypes(ObjectModelType objectModel) {
        EnumeratedDataTypesType enumeratedDataType =
                objectModel.getDataTypes().getEnumeratedDataTypes();
        List<EnumeratedDataTypesType.EnumeratedData> enumeratedDataTypes =
                enumeratedDataType.getEnumeratedData();
        Iterator<EnumeratedDataTypesType.EnumeratedData> i = enumeratedDataTypes.iterator();
        while (i.hasNext()) {
            EnumeratedDataTypesType.EnumeratedData enumeratedData = i.next();
            String name = enumeratedData.getName().getValue();
            if (enumeratedDataNames.contains(name)) {
                i.remove();
            }
        }

    }

    /**
     * Deletes fixed record datatypes named in fixedRecordDataNames, together with their fields.
     */
    private static void removeFixedRecordDataTypes(ObjectModelType objectModel) {
        FixedRecordDataTypesType fixedRecordDataType = objectModel.getDataTypes().getFixedRecordDataTypes() ;
        List<FixedRecordDataTypesType.FixedRecordData> fixedRecordDataTypes = fixedRecordDataType.getFixedRecordData();
        Iterator<FixedRecordDataTypesType.FixedRecordData> i = fixedRecordDataTypes.iterator();
        while (i.hasNext()) {
            FixedRecordDataTypesType.FixedRecordData fixedRecordData = i.next();
            String name = fixedRecordData.getName().getValue();
            if (fixedRecordDataNames.contains(name)) {
                i.remove();
            }
        }
    }

    /**
     * Deletes variant record datatypes named in variantRecordDataNames.
     */
    private static void removeVariantRecordDataTypes(ObjectModelType objectModel) {
        VariantRecordDataTypesType variantRecordDataType = objectModel.getDataTypes().getVariantRecordDataTypes();
        List<VariantRecordDataTypesType.VariantRecordData> variantRecordDataTypes = variantRecordDataType.getVariantRecordData();
        Iterator<VariantRecordDataTypesType.VariantRecordData> i = variantRecordDataTypes.iterator();
        while (i.hasNext()) {
            VariantRecordDataTypesType.VariantRecordData variantRecordData = i.next();
            String name = variantRecordData.getName().getValue();
            if (variantRecordDataNames.contains(name)) {
                i.remove();
            }
        }
    }

    /**
     * Deletes transportation entries named in transportationNames; only the list entries go,
     * references stay.
     */
    private static void removeTransportations(ObjectModelType objectModel) {
        TransportationsType transportationsType = objectModel.getTransportations();
        List<TransportationsType.Transportation> transportations = transportationsType.getTransportation();
        Iterator<TransportationsType.Transportation> i = transportations.iterator();
        while (i.hasNext()) {
            TransportationsType.Transportation transportation = i.next();
            String name = transportation.getName().getValue();
            if (transportationNames.contains(name)) {
                i.remove();
            }
        }
    }

    /**
     * Only direct children of the root object class named exactly "HLAmanager" are removed, taking
     * their nested subclasses with them. A class with that name deeper in the tree is kept.
     */
    private static void removeManagerObjectClasses(ObjectModelType objectModel) {
        ObjectClass objectClass = objectModel.getObjects().getObjectClass();
        List<ObjectClass> children = objectClass.getObjectClass();
        Iterator<ObjectClass> i = children.iterator();
        while (i.hasNext()) {
            ObjectClass childClass = i.next();
            if (childClass.getName().getValue().equals("HLAmanager")) {
                i.remove();
            }
        }
    }

    /**
     * Empties only the root object class's attribute list; subclasses keep their attributes.
     */
    private static void clearObjectAttributes(ObjectModelType objectModel) {
        ObjectClass objectClass = objectModel.getObjects().getObjectClass();
        objectClass.getAttribute().clear();
    }

    /**
     * Same rule as for object classes: only a direct child of the root interaction class named
     * "HLAmanager" is removed, together with its subtree.
     */
    private static void removeManagerInteractionClasses(ObjectModelType objectModel) {
        InteractionClass interactionClass = objectModel.getInteractions().getInteractionClass();
        List<InteractionClass> children = interactionClass.getInteractionClass();
        Iterator<InteractionClass> i = children.iterator();
        while (i.hasNext()) {
            InteractionClass childClass = i.next();
            if (childClass.getName().getValue().equals("HLAmanager")) {
                i.remove();
            }
        }
    }

    /**
     * The walker decides the traversal order and calls ModelBuilder once per element; ModelBuilder
     * relies on parents arriving before their subclasses.
     */
    private static void convertModel(IHLAObjectModel classicObjectModel, ObjectModelType evolvedObjectModel)
            throws JAXBException {
        ClassicModelSink modelSink = new ModelBuilder(evolvedObjectModel);
        ClassicModelWalker classicModelWalker = new ClassicModelWalker(modelSink);
        try {
            classicModelWalker.walkModel(classicObjectModel);
        } catch (WalkerException e) {
            // The stack trace goes to standard error, and the WalkerException is also kept as the
            // cause of the thrown JAXBException.
            e.printStackTrace();
            throw new JAXBException("Classic model conversion failed", e);
        }
    }

    /**
     * Wraps the string unchanged into HLAstring; used for semantics, update conditions,
     * interpretations and encodings.
     */
    private static HLAstring toHlaString(String s) {
        HLAstring newValue = new HLAstring();
        newValue.setValue(s);
        return newValue;
    }

    /**
     * Gets the corresponding UpdateType, given a classic FOM String representation.
     *
     * @param updateType the updatetype in String format
     * @return the UpdateType corresponding to updateType
     */
    private static UpdateType toUpdateType(String updateType) {
        // Matching ignores case, so "periodic" gives PERIODIC. An unmatched value such as "" or
        // "Sometimes" falls through to NA, the same as an explicit "NA".
        UpdateType newValue = new UpdateType();
        if (updateType.equalsIgnoreCase("Conditional")) {
            newValue.setValue(UpdateEnumerations.CONDITIONAL);
        } else if (updateType.equalsIgnoreCase("Periodic")) {
            newValue.setValue(UpdateEnumerations.PERIODIC);
        } else if (updateType.equalsIgnoreCase("Static")) {
            newValue.setValue(UpdateEnumerations.STATIC);
        } else if (updateType.equalsIgnoreCase("NA")) {
            newValue.setValue(UpdateEnumerations.NA);
        } else {
            newValue.setValue(UpdateEnumerations.NA);
        }
        return newValue;
    }

    /**
     * Converts the OrderType of the classic fom;possible values are  'TimeStamp' and 'Receive'.
     *
     * @param order the classic order to be converted
     * @return the corresponding OrderType, i.e. OrderEnumerations.TIME_STAMP or OrderEnumerations.RECEIVE
     */
    private static OrderType toOrderType(String order) {
        // "Timestamp" matches "TimeStamp" in any case. Any other value, including "", gives
        // RECEIVE.
        OrderType newOrder = new OrderType();
        if (order.equalsIgnoreCase("Receive")) {
            newOrder.setValue(OrderEnumerations.RECEIVE);
        } else if (order.equalsIgnoreCase("Timestamp")) {
            newOrder.setValue(OrderEnumerations.TIME_STAMP);
        } else {
            newOrder.setValue(OrderEnumerations.RECEIVE);
        }
        return newOrder;
    }


    /**
     * The text is parsed with Long.parseLong before it is widened to BigInteger. "1000" becomes
     * 1000, but "1e3", " 1000" or a value above Long.MAX_VALUE throws NumberFormatException here.
     */
    private static DimensionType.UpperBound toDimensionUpperBound(String upperBound) {
        DimensionType.UpperBound newValue = new DimensionType.UpperBound();
        newValue.setValue(BigInteger.valueOf(Long.parseLong(upperBound)));
        return newValue;
    }

    /**
     * Copies the string unchanged into a NonEmptyString.
     */
    private static NonEmptyString toNonEmptyString(String s) {
        NonEmptyString newValue = new NonEmptyString();
        newValue.setValue(s);
        return newValue;
    }

    /**
     * Copies the classic dimension value text unchanged.
     */
    private static DimensionType.Value toDimensionValue(String value) {
        DimensionType.Value newValue = new DimensionType.Value();
        newValue.setValue(value);
        return newValue;
    }

    /**
     * The reference carries only the datatype's name, so it keeps naming that datatype even after
     * cleanupModel deletes its entry.
     */
    private static ReferenceType toDatatypeReference(IHLADatatype datatype) {
        ReferenceType newReference = new ReferenceType();
        newReference.setValue(datatype.getName());
        return newReference;
    }

    /**
     * Name-only reference, used by both attribute and interaction dimension lists.
     */
    private static ReferenceType toDimensionReference(IHLADimension dimension) {
        ReferenceType newReference = new ReferenceType();
        newReference.setValue(dimension.getName());
        return newReference;
    }

    /**
     * Name-only reference to a transportation, built from whatever the classic element reports.
     */
    private static ReferenceType toTransportationReference(IHLATransportationType transportationType) {
        ReferenceType newReference = new ReferenceType();
        newReference.setValue(transportationType.getName());
        return newReference;
    }

    /**
     * Converts the sharing type in the text data in sharingString into corresponding enumeration, having
     * one of the values 'Neither', 'Publish', 'Subscribe', and 'PublishSubscribe'. Logs an error
     * if a non-empty sharing cannot be parsed, and falls back to 'Neither'.
     *
     * @param sharingString the sharing data in classic format
     * @return the corresponding SharingType
     */
    private static SharingType toSharingType(String sharingString) {
        SharingType sharing = new SharingType();
        if (sharingString.equalsIgnoreCase("Neither")) {
            sharing.setValue(SharingEnumerations.NEITHER);
        } else if (sharingString.equalsIgnoreCase("Publish")) {
            sharing.setValue(SharingEnumerations.PUBLISH);
        } else if (sharingString.equalsIgnoreCase("PublishSubscribe")) {
            sharing.setValue(SharingEnumerations.PUBLISH_SUBSCRIBE);
        } else if (sharingString.equalsIgnoreCase("Subscribe")) {
            sharing.setValue(SharingEnumerations.SUBSCRIBE);
        } else {
            // An empty string maps silently to NEITHER. A non-empty unknown value such as "Pub" is
            // first logged as "Could not convert Pub to valid Sharing".
            if (sharingString.length() != 0) {
                logError("Could not convert " + sharingString + " to valid Sharing");
            }
            sharing.setValue(SharingEnumerations.NEITHER);
        }
        return sharing;
    }

    /**
     * Creates an identifier from name
     *
     * @param name the name
     * @return IdentifierType with value name
     */
    private static IdentifierType toIdentifier(String name) {
        // Copies the name unchanged; the class, attribute, datatype and other names in the output
        // are built this way.
        IdentifierType identifierType = new IdentifierType();
        identifierType.setValue(name);
        return identifierType;
    }

    private static void convertObjectClass(ObjectClass evolvedObjectClass,
                                           IHLAObjectClass classicObjectClass) {
    }

    /**
     * Same wrapping as toNonEmptyString; used for identification name and version.
     */
    private static NonEmptyString toNonEmptyText(String name) {
        NonEmptyString nonEmptyString = new NonEmptyString();
        nonEmptyString.setValue(name);
        return nonEmptyString;
    }

    /**
     * Converts the type (String) from the classic fom type to the evolved model type;
     * "FOM" and "SOM" are normalized, any other value is kept as given.
     *
     * @param typeString the type string
     * @return the corresponding ModelType
     */
    public static ModelType importOmtType(String typeString) {
        // Example: "som" becomes "SOM", while "Other" stays "Other" with its case unchanged.
        ModelType omtType = new ModelType();
        if (typeString.equalsIgnoreCase("FOM")) {
            omtType.setValue("FOM");
        } else if (typeString.equalsIgnoreCase("SOM")) {
            omtType.setValue("SOM");
        } else {
            omtType.setValue(typeString);
        }
        return omtType;
    }

    /**
     * All conversion warnings go to standard error; nothing is collected or returned to the
     * caller.
     */
    private static void logError(String s) {
        System.err.println(s);
    }

    /**
     * Only "true" in any case enables the switch; "yes", "1" or "" all give a disabled switch.
     */
    private static SwitchType toSwitchType(String classicSwitch) {
        SwitchType newSwitch = new SwitchType();
        newSwitch.setIsEnabled(classicSwitch.equalsIgnoreCase("true"));
        return newSwitch;
    }

    /**
     * Walker callback sink that builds the evolved model. Each accept method converts one classic
     * element and writes or appends it into the model given to the constructor, so the callback
     * order becomes the order of entries in the output lists.
     */
    private static class ModelBuilder extends AbstractClassicModelSink {
        /**
         * The target model. Every accept method reaches its section through getters and expects
         * that section to already exist.
         */
        private final ObjectModelType model;
        /**
         * Keyed by object identity rather than equals, so lookups only succeed with the same
         * classic instance the walker passed when the parent was accepted.
         */
        private Map<IHLAObjectClass, ObjectClass> objectClassMap;
        /**
         * Identity map from classic interaction classes to their converted counterparts, used to
         * attach subclasses under their parents.
         */
        private Map<IHLAInteractionClass, InteractionClass> interactionClassMap;

        public ModelBuilder(ObjectModelType evolvedObjectModel) {
            model = evolvedObjectModel;
            objectClassMap = new IdentityHashMap<>();
            interactionClassMap = new IdentityHashMap<>();
        }

        @Override
        public void acceptModelIdentification(IHLAIdentification identification) {
            // Writes into the existing identification element instead of creating one. Only name,
            // type and version are carried over.
            ModelIdentificationType modelIdentification = model.getModelIdentification();
            modelIdentification.setName(toNonEmptyText(identification.getName()));
            modelIdentification.setType(importOmtType(identification.getType()));
            modelIdentification.setVersion(toNonEmptyText(identification.getVersion()));
        }

        @Override
        public void acceptObjectClass(IHLAObjectClass objectClass, /*null for top level*/ IHLAObjectClass parentClass) throws WalkerException {
            // Parents must be accepted before their subclasses, because the parent's converted
            // class is looked up in objectClassMap.
            String name = objectClass.getName();
            ObjectClass superClass;
            String fullName;
            if (parentClass == null) {
                superClass = null;
                fullName = name;
            } else {
                superClass = objectClassMap.get(parentClass);
                // With assertions disabled a missing parent is not caught here; the following
                // superClass.getName() call then throws NullPointerException.
                assert superClass != null : "Missing parent class "+ parentClass.getName();
                fullName = superClass.getName()+ "." +name;
            }
            ObjectClass newClass = new ObjectClass();
            newClass.setName(toIdentifier(name));
            newClass.setSharing(toSharingType(objectClass.getSharing()));
            newClass.setSemantics(toHlaString(objectClass.getSemantics()));

            if (superClass==null) {
                // A top-level class becomes the model's single root object class and replaces any
                // root set earlier.
                model.getObjects().setObjectClass(newClass);
            } else {
                superClass.getObjectClass().add(newClass);
            }
            // Registered before the attributes are converted, so a later subclass callback finds
            // this class as its parent.
            objectClassMap.put(objectClass,newClass);

            List<Attribute> attributeList = newClass.getAttribute();
            // Attributes are converted in index order, so the output keeps the classic order.
            // Datatype and transportation become name references, while order, ownership, sharing
            // and update type go through the fallback mappings.
            for (int i=0; i<objectClass.getAttributes().attributeCount(); i++) {
                IHLAAttribute attribute = objectClass.getAttributes().attributeAt(i);
                Attribute newAttribute = new Attribute();
                newAttribute.setName(toIdentifier(attribute.getName()));
                newAttribute.setDataType(toDatatypeReference(attribute.getDatatype()));
                newAttribute.setTransportation(toTransportationReference(attribute.getTransportationType()));
                newAttribute.setOrder(toOrderType(attribute.getOrder()));
                newAttribute.setOwnership(toOwnershipType(attribute.getOwnership()));
                newAttribute.setSharing(toSharingType(attribute.getSharing()));
                newAttribute.setUpdateType(toUpdateType(attribute.getUpdateType()));
                newAttribute.setUpdateCondition(toHlaString(attribute.getUpdateCondition()));
                newAttribute.setSemantics(toHlaString(attribute.getSemantics()));
                // Dimensions are applied through a helper that skips empty sets.
                applyAttributeDimensions(newAttribute, attribute.getDimensions());
                attributeList.add(newAttribute);
            }
        }

        private void applyAttributeDimensions(Attribute newAttribute, IHLADimensions attributeDimensions) {
            // With zero dimensions the Dimensions element stays unset rather than being set to an
            // empty list.
            if (attributeDimensions.dimensionsCount() !=0) {
                newAttribute.setDimensions(toAttributeDimensions(attributeDimensions));
            }
        }

        /**
         * Converts the corresponding classic ownership type to the evolved counterpart; possible value are
         * "NoTransfer", "Acquire", "Divest", and "DivestAcquire".
         *
         * @param ownership the ownership in classic fom
         * @return the corresponding OwnershipType
         */
        private OwnershipType toOwnershipType(String ownership) {
            OwnershipType newOwnership = new OwnershipType();
            // Matching ignores case; any unmatched value, including "", gives NO_TRANSFER, the
            // same as "NoTransfer".
            if (ownership.equalsIgnoreCase("NoTransfer")) {
                newOwnership.setValue(OwnershipEnumerations.NO_TRANSFER);
            } else if (ownership.equalsIgnoreCase("Acquire")) {
                newOwnership.setValue(OwnershipEnumerations.ACQUIRE);
            } else if (ownership.equalsIgnoreCase("Divest")) {
                newOwnership.setValue(OwnershipEnumerations.DIVEST);
            } else if (ownership.equalsIgnoreCase("DivestAcquire")) {
                newOwnership.setValue(OwnershipEnumerations.DIVEST_ACQUIRE);
            } else {
                newOwnership.setValue(OwnershipEnumerations.NO_TRANSFER);
            }
            return newOwnership;
        }

        /**
         * Converts the classic dimensions into an AttributeType.Dimensions holding a reference
         * to each dimension.
         *
         * @param dimensions the classic dimensions
         * @return AttributeType.Dimensions with the dimension references
         */
        private AttributeType.Dimensions toAttributeDimensions(IHLADimensions dimensions) {
            // One name reference per classic dimension, in index order.
            AttributeType.Dimensions newDimensions = new AttributeType.Dimensions();
            List<ReferenceType> dimensionList = newDimensions.getDimension();
            for (int i=0; i<dimensions.dimensionsCount(); i++) {
                IHLADimension dimension = dimensions.dimensionAt(i);
                dimensionList.add(toDimensionReference(dimension));
            }
            return newDimensions;
        }

        /**
         * Same loop as toAttributeDimensions, but producing the interaction-specific JAXB
         * Dimensions type.
         */
        private InteractionClassType.Dimensions toInteractionDimensions(IHLADimensions dimensions) {
            InteractionClassType.Dimensions newDimensions = new InteractionClassType.Dimensions();
            List<ReferenceType> dimensionList = newDimensions.getDimension();
            for (int i=0; i<dimensions.dimensionsCount(); i++) {
                IHLADimension dimension = dimensions.dimensionAt(i);
                dimensionList.add(toDimensionReference(dimension));
            }
            return newDimensions;
        }

        /**
         * Converts the classic interaction class into an evolved interaction class, and adds it to the converted
         * parent class, or sets it as the root interaction class if there's no parent class.
         */
        @Override
        public void acceptInteractionClass(IHLAInteractionClass interactionClass, /*null for top level*/IHLAInteractionClass parentClass) throws WalkerException {
            // Same parent-before-child rule as acceptObjectClass, this time using
            // interactionClassMap.
            String name = interactionClass.getName();
            InteractionClass superClass;
            String fullName;
            if (parentClass == null) {
                superClass = null;
                fullName = name;
            } else {
                superClass = interactionClassMap.get(parentClass);
                // As with object classes, a missing parent is only reported here when assertions
                // are enabled; otherwise the next line throws NullPointerException.
                assert superClass != null : "Missing parent class "+ parentClass.getName();
                fullName = superClass.getName()+"."+name;
            }
            InteractionClass newInteraction = new InteractionClass();
            newInteraction.setName(toIdentifier(name));
            newInteraction.setSharing(toSharingType(interactionClass.getSharing()));
            applyInteractionDimensions(newInteraction, interactionClass.getDimensions());
            newInteraction.setTransportation(toTransportationReference(interactionClass.getTransportationType()));
            newInteraction.setOrder(toOrderType(interactionClass.getOrder()));
            newInteraction.setSemantics(toHlaString(interactionClass.getSemantics()));


            if (superClass==null) {
                // A top-level interaction replaces the model's root interaction class.
                model.getInteractions().setInteractionClass(newInteraction);
            } else {
                superClass.getInteractionClass().add(newInteraction);
            }
            // Registered before the parameters so subclasses arriving later can attach to it.
            interactionClassMap.put(interactionClass,newInteraction);

            List<Parameter> parameterList = newInteraction.getParameter();
            // Parameters keep their classic index order; each carries a name, a datatype name
            // reference and semantics.
            for (int i=0; i<interactionClass.getParameters().parameterCount(); i++) {
                IHLAParameter parameter = interactionClass.getParameters().parameterAt(i);
                Parameter newParameter = new Parameter();
                newParameter.setName(toIdentifier(parameter.getName()));
                newParameter.setDataType(toDatatypeReference(parameter.getDatatype()));
                newParameter.setSemantics(toHlaString(parameter.getSemantics()));
                parameterList.add(newParameter);
            }
        }

        private void applyInteractionDimensions(InteractionClass newInteraction, IHLADimensions interactionClassDimensions) {
            if (interactionClassDimensions.dimensionsCount() !=0) {
                newInteraction.setDimensions(toInteractionDimensions(interactionClassDimensions));
            }
        }


        @Override
        public void acceptTags(IHLAUserSuppliedTags tags) {
            // Each call installs a fresh TagsType and discards any earlier tags. A tag kind whose
            // datatype is null stays unset, and its semantics are ignored.
            model.setTags(new TagsType());
            if (tags.getUpdateReflectTagDataType()!=null) {
                model.getTags().setUpdateReflectTag(
                        buildTagType(tags.getUpdateReflectTagDataType(), tags.getUpdateReflectTagSemantics()));
            }
            if (tags.getSendReceiveTagDataType()!=null) {
                model.getTags().setSendReceiveTag(
                        buildTagType(tags.getSendReceiveTagDataType(), tags.getSendReceiveTagSemantics()));
            }
            if (tags.getDeleteRemoveTagDataType()!=null) {
                model.getTags().setDeleteRemoveTag(
                        buildTagType(tags.getDeleteRemoveTagDataType(), tags.getDeleteRemoveTagSemantics()));
            }
            if (tags.getDivestitureRequestTagDataType()!=null) {
                model.getTags().setDivestitureRequestTag(
                        buildTagType(tags.getDivestitureRequestTagDataType(), tags.getDivestitureRequestTagSemantics()));
            }

            if (tags.getDivestitureCompletionTagDataType()!=null) {
                model.getTags().setDivestitureCompletionTag(
                        buildTagType(tags.getDivestitureCompletionTagDataType(), tags.getDivestitureCompletionTagSemantics()));
            }
            if (tags.getAcquisitionRequestTagDataType()!=null) {
                model.getTags().setAcquisitionRequestTag(
                        buildTagType(tags.getAcquisitionRequestTagDataType(), tags.getAcquisitionRequestTagSemantics()));
            }
            if (tags.getRequestUpdateTagDataType()!=null) {
                model.getTags().setRequestUpdateTag(
                        buildTagType(tags.getRequestUpdateTagDataType(), tags.getRequestUpdateTagSemantics()));
            }
        }

        /**
         * Combines a datatype name reference with the semantics text, passed on unchanged.
         */
        private TagType buildTagType(IHLADatatype classictagType, String semantics) {
            TagType evolvedTagType = new TagType();
            evolvedTagType.setDataType(toDatatypeReference(classictagType));
            evolvedTagType.setSemantics(toHlaString(semantics));
            return evolvedTagType;
        }

        @Override
        public void acceptSwitches(IHLASwitches switches) {
            // Only switches the classic model reports as non-null overwrite the model; the rest
            // keep their prior values. disableSwitches later touches a different set of switches,
            // so these values survive cleanup.
            if (switches.getAutoProvide()!=null) {
                model.getSwitches().setAutoProvide(toSwitchType(switches.getAutoProvide()));
            }
            if (switches.getConveyRegionDesignatorSets()!=null) {
                model.getSwitches().setConveyRegionDesignatorSets(toSwitchType(switches.getConveyRegionDesignatorSets()));
            }
            if (switches.getAttributeScopeAdvisory()!=null) {
                model.getSwitches().setAttributeScopeAdvisory(toSwitchType(switches.getAttributeScopeAdvisory()));
            }
            if (switches.getAttributeRelevanceAdvisory()!=null) {
                model.getSwitches().setAttributeRelevanceAdvisory(toSwitchType(switches.getAttributeRelevanceAdvisory()));
            }
            if (switches.getObjectClassRelevanceAdvisory()!=null) {
                model.getSwitches().setObjectClassRelevanceAdvisory(toSwitchType(switches.getObjectClassRelevanceAdvisory()));
            }
            if (switches.getInteractionRelevanceAdvisory()!=null) {
                model.getSwitches().setInteractionRelevanceAdvisory(toSwitchType(switches.getInteractionRelevanceAdvisory()));
            }
            if (switches.getServiceReporting()!=null) {
                model.getSwitches().setServiceReporting(toSwitchType(switches.getServiceReporting()));
            }
        }



        /**
         * Converts a classic fom basicData into evolved format, and appends this to model.
         *
         * @param basicData the basicData to be converted
         */
        @Override
        public void acceptBasicData(IHLABasicData basicData) throws WalkerException {
            // Entries are appended in callback order to the existing basic data list. cleanupModel
            // later deletes the ones named in basicDataNames.
            List<BasicDataRepresentationsType.BasicData> listBasicData = model.getDataTypes().getBasicDataRepresentations().getBasicData();
            BasicDataRepresentationsType.BasicData newBasicData = new  BasicDataRepresentationsType.BasicData();
            newBasicData.setName(toIdentifier(basicData.getName()));
            // The size text goes through Long.parseLong, so "32" becomes 32, while non-numeric
            // text throws NumberFormatException.
            newBasicData.setSize(toSize(basicData.getSize()));
            newBasicData.setInterpretation(toHlaString(basicData.getInterpretation()));
            newBasicData.setEndian(toEndianType(basicData.getEndian()));
            newBasicData.setEncoding(toHlaString(basicData.getEncoding()));
            listBasicData.add(newBasicData);
        }

        /**
         * Matching ignores case; anything other than "Big" or "Little", including "", gives BIG.
         */
        private EndianType toEndianType(String endian) {
            EndianType newEndian = new EndianType();
            if (endian.equalsIgnoreCase("Big")) {
                newEndian.setValue(EndianEnumerations.BIG);
            } else if (endian.equalsIgnoreCase("Little")) {
                newEndian.setValue(EndianEnumerations.LITTLE);
            } else {
                newEndian.setValue(EndianEnumerations.BIG);
            }
            return newEndian;
        }

        /**
         * Same parsing rule as toDimensionUpperBound: decimal long text only, with no trimming.
         */
        private Size toSize(String size) {
            Size newSize = new Size();
            newSize.setValue(BigInteger.valueOf(Long.parseLong(size)));
            return newSize;
        }


        /**
         * Converts a classic fom simpleData into evolved format, and appends this to model.
         *
         * @param simpleData the simpleData to be converted
         */
        @Override
        public void acceptSimpleData(IHLASimpleDatatype simpleData) throws WalkerException {
            // Units, resolution and accuracy are copied as text without any checking; the
            // representation becomes a name reference.
            List<SimpleDataTypesType.SimpleData> listSimpleData = model.getDataTypes().getSimpleDataTypes().getSimpleData();
            SimpleDataTypesType.SimpleData newSimpleData = new  SimpleDataTypesType.SimpleData();
            newSimpleData.setName(toIdentifier(simpleData.getName()));
            newSimpleData.setRepresentation(toDatatypeReference(simpleData.getRepresentation()));
            newSimpleData.setUnits(toNonEmptyString(simpleData.getUnits()));
            newSimpleData.setResolution(toNonEmptyString(simpleData.getResolution()));
            newSimpleData.setAccuracy(toNonEmptyString(simpleData.getAccuracy()));
            newSimpleData.setSemantics(toHlaString(simpleData.getSemantics()));
            listSimpleData.add(newSimpleData);
        }

        @Override
        public void acceptArrayData(IHLAArrayDatatype arrayData) throws WalkerException {
            List<ArrayDataTypesType.ArrayData> listArrayData =
                    model.getDataTypes().getArrayDataTypes().getArrayData();
            ArrayDataTypesType.ArrayData newArrayData =
                    new  ArrayDataTypesType.ArrayData();
            newArrayData.setName(toIdentifier(arrayData.getName()));
            newArrayData.setDataType(toDatatypeReference(arrayData.getElementType()));
            // Cardinality and encoding are copied as text and not parsed or validated here.
            newArrayData.setCardinality(toCardinality(arrayData.getCardinality()));
            newArrayData.setEncoding(toArrayEncoding(arrayData.getEncoding()));
            newArrayData.setSemantics(toHlaString(arrayData.getSemantics()));
            listArrayData.add(newArrayData);
        }

        /**
         * Copies the encoding text unchanged.
         */
        private ArrayDatatypeEncodingType toArrayEncoding(String encoding) {
            ArrayDatatypeEncodingType newEncoding = new ArrayDatatypeEncodingType();
            newEncoding.setValue(encoding);
            return newEncoding;
        }

        /**
         * Copies the cardinality text unchanged.
         */
        private CardinalityType toCardinality(String cardinality) {
            CardinalityType newCardinality = new CardinalityType();
            newCardinality.setValue(cardinality);
            return newCardinality;
        }

        @Override
        public void acceptEnumeratedData(IHLAEnumeratedDatatype enumeratedData) throws WalkerException {
            List<EnumeratedDataTypesType.EnumeratedData> listEnumeratedData =
                    model.getDataTypes().getEnumeratedDataTypes().getEnumeratedData();
            EnumeratedDataTypesType.EnumeratedData newEnumeratedData =
                    new  EnumeratedDataTypesType.EnumeratedData();
            newEnumeratedData.setName(toIdentifier(enumeratedData.getName()));
            newEnumeratedData.setRepresentation(toDatatypeReference(enumeratedData.getRepresentation()));
            newEnumeratedData.setSemantics(toHlaString(enumeratedData.getSemantics()));
            // The new entry is appended before its enumerators are filled in. The list holds the
            // same object, so the enumerators added below still show up in the model.
            listEnumeratedData.add(newEnumeratedData);
            Vector<IHLAEnumerator> enumerators = enumeratedData.getEnumerators();
            for (IHLAEnumerator enumerator : enumerators) {
                EnumeratedDataType.Enumerator newEnumerator = new EnumeratedDataType.Enumerator();
                newEnumerator.setName(toIdentifier(enumerator.getName()));
                // The enumerator's values text becomes a single value entry; it is not split into
                // several values.
                newEnumerator.getValue().add(toHlaString(enumerator.getValues()));
                newEnumeratedData.getEnumerator().add(newEnumerator);
            }

        }

        @Override
        public void acceptFixedRecordData(IHLAFixedRecordDatatype fixedRecordData) throws WalkerException {
            List<FixedRecordDataTypesType.FixedRecordData> listFixedRecordData =
                    model.getDataTypes().getFixedRecordDataTypes().getFixedRecordData();
            FixedRecordDataTypesType.FixedRecordData newFixedRecordData =
                    new  FixedRecordDataTypesType.FixedRecordData();
            newFixedRecordData.setName(toIdentifier(fixedRecordData.getName()));
            newFixedRecordData.setEncoding(toFixedRecordEncoding(fixedRecordData.getEncoding()));
            newFixedRecordData.setSemantics(toHlaString(fixedRecordData.getSemantics()));
            // Appended before its fields are added, following the same shared-object reasoning as
            // for enumerated data.
            listFixedRecordData.add(newFixedRecordData);
            Vector<IHLAField> fields = fixedRecordData.getFields();
            // Fields keep the order returned by getFields, and each field's type becomes a name
            // reference.
            for (IHLAField field : fields) {
                FixedRecordDataType.Field newField = new FixedRecordDataType.Field();
                newField.setName(toIdentifier(field.getName()));
                newField.setDataType(toDatatypeReference(field.getType()));
                newField.setSemantics(toHlaString(field.getSemantics()));
                newFixedRecordData.getField().add(newField);
            }

        }

        /**
         * Copies the encoding text unchanged.
         */
        private FixedRecordEncodingType toFixedRecordEncoding(String encoding) {
            FixedRecordEncodingType newEncoding = new FixedRecordEncodingType();
            newEncoding.setValue(encoding);
            return newEncoding;
        }

        @Override
        public void acceptVariantRecordData(IHLAVariantRecordDatatype variantRecordData) throws WalkerException {
            List<VariantRecordDataTypesType.VariantRecordData> listVariantRecordData =
                    model.getDataTypes().getVariantRecordDataTypes().getVariantRecordData();
            VariantRecordDataTypesType.VariantRecordData newVariantRecordData =
                    new  VariantRecordDataTypesType.VariantRecordData();
            newVariantRecordData.setName(toIdentifier(variantRecordData.getName()));
            newVariantRecordData.setEncoding(toVariantRecordEncoding(variantRecordData.getEncoding()));
            // The discriminant is stored as an identifier, and the discriminant datatype as a name
            // reference.
            newVariantRecordData.setDiscriminant(toIdentifier(variantRecordData.getDiscriminant()));
            newVariantRecordData.setDataType(toDatatypeReference(variantRecordData.getDatatype()));
            newVariantRecordData.setSemantics(toHlaString(variantRecordData.getSemantics()));
            listVariantRecordData.add(newVariantRecordData);
            Vector<IHLAAlternative> alternatives = variantRecordData.getAlternatives();
            for (IHLAAlternative alternative : alternatives) {
                VariantRecordDataType.Alternative newAlternative = new VariantRecordDataType.Alternative();
                newAlternative.setName(toIdentifier(alternative.getName()));
                newAlternative.setDataType(toDatatypeReference(alternative.getDataType()));
                // The classic enumerator text is wrapped unchanged, so a value naming several
                // enumerators stays one string.
                newAlternative.setEnumerator(toNonEmptyString(alternative.getEnumerator()));
                newAlternative.setSemantics(toHlaString(alternative.getSemantics()));
                newVariantRecordData.getAlternative().add(newAlternative);
            }
        }

        /**
         * Copies the encoding text unchanged.
         */
        private VariantRecordEncodingType toVariantRecordEncoding(String encoding) {
            VariantRecordEncodingType newEncoding = new VariantRecordEncodingType();
            newEncoding.setValue(encoding);
            return newEncoding;
        }


        @Override
        public void acceptDimension(IHLADimension dimension) throws WalkerException {
            // Value and normalization are always set from the classic text; the datatype becomes a
            // name reference.
            List<DimensionsType.Dimension> dimensionList = model.getDimensions().getDimension();
            DimensionsType.Dimension newDimension = new DimensionsType.Dimension();
            newDimension.setName(toIdentifier(dimension.getName()));
            newDimension.setDataType(toDatatypeReference(dimension.getDatatype()));
            newDimension.setValue(toDimensionValue(dimension.getValue()));
            newDimension.setNormalization(toNonEmptyString(dimension.getNormalization()));
            // An empty upper bound leaves the element unset instead of reaching
            // Long.parseLong(""), which would throw NumberFormatException.
            if (dimension.getUpperBound().length()!=0) {
                newDimension.setUpperBound(toDimensionUpperBound(dimension.getUpperBound()));
            }
            dimensionList.add(newDimension);
        }

        @Override
        public void acceptTransportationTypes(IHLATransportationTypes transportation) {
            // Only each transportation type's name is read; entries are appended in index order.
            List<TransportationsType.Transportation> transportationList =
                    model.getTransportations().getTransportation();
            for (int i=0; i<transportation.size(); i++) {
                IHLATransportationType transportationType = transportation.elementAt(i);
                TransportationsType.Transportation newTransportation =
                        new TransportationsType.Transportation();
                newTransportation.setName(toIdentifier(transportationType.getName()));
                transportationList.add(newTransportation);
            }

        }



        private class EmptyMarker {
        }
    }



    /**
     * Builds a mutable HashSet from the arguments. Duplicates collapse, and a call with no
     * arguments gives an empty set.
     */
    private static Set<String> setOf(String... elements) {
        Set<String> set = new HashSet<String>(Arrays.asList(elements));
        return set;
    }



}
