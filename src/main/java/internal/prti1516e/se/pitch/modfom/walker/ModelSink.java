package internal.prti1516e.se.pitch.modfom.walker;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.ArrayDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.BasicDataRepresentationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.FixedRecordDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ModelIdentificationType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SynchronizationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TagsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TimeType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TransportationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateRateType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;

import java.util.List;

/**
 * This is the interface that a client implements to receive the parts of an object model.
 */
public interface ModelSink
{
    //Identification

    /**
     * This function is called for the model identification section.
     *
     * @param fomHeader identification of the model (corresponds to the FOM Header)
     */
    void acceptModelIdentification(ModelIdentificationType fomHeader);

    //OBJECT
    /**
     * This function is called for each "objectClass" element in the file
     * that defines the object model
     *
     * @param oc an objectClass element
     */
    void acceptObjectClass(ObjectClass oc, ObjectClass parent) throws WalkerException;

    //INTERACTION
    /**
     * This function is called for each interactionClass element in the file
     * that defines the object model
     *
     * @param ic an interactionClass element
     */
    void acceptInteractionClass(InteractionClass ic, InteractionClass parent) throws WalkerException;


    /**
     * This function is called for each Dimension elements in the file
     * that defines the object model
     *
     * @param dimension element
     */

    void acceptDimension(DimensionsType.Dimension dimension) throws WalkerException;

    /**
     * This function is called for the time section.
     *
     * @param timeRepresentation Time
     */
    void acceptTime(TimeType timeRepresentation);

    /**
     * This function is called for the tags section.
     *
     * @param userSuppliedTags userSuppliedTags User-supplied tag parameter datatypes.
     */
    void acceptTags(TagsType userSuppliedTags);

    /**
     * This function is called for the synchronizationpoints section.
     *
     * @param synchronizationPoint SynchronizationPoints
     */
    void acceptSynchronizations(List<SynchronizationsType.SynchronizationPoint> synchronizationPoint);

    /**
     * This function is called for the transportation section.
     *
     * @param transportation Transportations/Transportation
     */
    void acceptTransportationTypes(List<TransportationsType.Transportation> transportation);

    /**
     * This function is called for the switches section.
     *
     * @param switches Switches
     */
    void acceptSwitches(SwitchesType switches);

    /**
     * This function is called for the updateRates section.
     *
     * @param updaterates Update rates
     */
    void acceptUpdateRates(List<UpdateRateType> updaterates);

    /**
     * This function is called for each element in the basic data representation.
     *
     * @param basicData representation from FOM Document Data
     */
    void acceptBasicData(BasicDataRepresentationsType.BasicData basicData) throws WalkerException;

    /**
     * This function is called for each element in the simple data types.
     *
     * @param simpleData types from FOM Document Data
     */
    void acceptSimpleData(SimpleDataTypesType.SimpleData simpleData) throws WalkerException;

    /**
     * This function is called for each element in the array data types.
     *
     * @param arrayData types from FOM Document Data
     */
    void acceptArrayData(ArrayDataTypesType.ArrayData arrayData) throws WalkerException;

    /**
     * This function is called for each element in the fixed record data types.
     *
     * @param fixedRecordData types from FOM Document Data
     */
    void acceptFixedRecordData(FixedRecordDataTypesType.FixedRecordData fixedRecordData) throws WalkerException;

    /**
     * This function is called for each element in the variant record data types.
     *
     * @param variantRecordData types from FOM Document Data
     */
    void acceptVariantRecordData(VariantRecordDataTypesType.VariantRecordData variantRecordData) throws WalkerException;

    /**
     * This function is called for each element in the enumerated data types.
     *
     * @param enumeratedData types from FOM Document Data
     */
    void acceptEnumeratedData(EnumeratedDataTypesType.EnumeratedData enumeratedData) throws WalkerException;

}
