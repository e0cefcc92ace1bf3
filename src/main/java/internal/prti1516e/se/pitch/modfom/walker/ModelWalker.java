/*
 * Walks a JAXB-bound object model document and feeds its sections to a ModelSink in a fixed order.
 * The order is model identification, object class tree, interaction class tree, dimensions, time,
 * tags, synchronization points, transportations, switches, update rates, then datatypes grouped by
 * kind from basic through enumerated. A section is reported only when its container is non-null,
 * and list-valued sections are unwrapped so the sink receives the element lists. Class trees are
 * walked pre-order, with each parent passed alongside its child. A WalkerException from the sink
 * ends the walk at that point.
 */
package internal.prti1516e.se.pitch.modfom.walker;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.ArrayDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.BasicDataRepresentationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.FixedRecordDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;

import java.util.List;

public class ModelWalker {
    /**
     * Set once in the constructor and the walker's only state, so a walker can be reused for
     * further models into the same sink.
     */
    private ModelSink sink;

    public ModelWalker(ModelSink modelSink) {
        this.sink = modelSink;
    }

    public void walkModel(ObjectModelType objectModel) throws WalkerException {
        if (objectModel.getModelIdentification() != null)
            this.sink.acceptModelIdentification(objectModel.getModelIdentification());

        if (objectModel.getObjects() != null) {
            // getObjects() can be non-null while its root class is null; walkObjectClass then
            // reports that null to the sink once and recurses no further.
            ObjectClass newObjectClassRoot = objectModel.getObjects().getObjectClass();
            walkObjectClass(newObjectClassRoot, null);
        }

        if (objectModel.getInteractions() != null) {
            InteractionClass newInteractionClassRoot = objectModel.getInteractions().getInteractionClass();
            walkInteractionClass(newInteractionClassRoot, null);
        }

        if (objectModel.getDimensions() != null) {
            // getDimension() is iterated directly, so it must return a list; dimensions reach the
            // sink in list order.
            for (DimensionsType.Dimension dimension : objectModel.getDimensions().getDimension()) {
                this.sink.acceptDimension(dimension);
            }
        }

        if (objectModel.getTime() != null)
            this.sink.acceptTime(objectModel.getTime());

        if (objectModel.getTags() != null)
            this.sink.acceptTags(objectModel.getTags());

        if (objectModel.getSynchronizations()  != null)
            this.sink.acceptSynchronizations(objectModel.getSynchronizations().getSynchronizationPoint());

        if (objectModel.getTransportations() != null)
            this.sink.acceptTransportationTypes(objectModel.getTransportations().getTransportation());

        if (objectModel.getSwitches() != null)
            this.sink.acceptSwitches(objectModel.getSwitches());

        if (objectModel.getUpdateRates() != null)
            this.sink.acceptUpdateRates(objectModel.getUpdateRates().getUpdateRate());

        // Each datatype group is fetched separately and may be null, in which case its walker
        // returns without calls. A document with only enumerated types therefore still reaches
        // acceptEnumeratedData.
        if (objectModel.getDataTypes() != null) {
            walkBasicDataTypes(objectModel.getDataTypes().getBasicDataRepresentations());
            walkSimpleDataTypes(objectModel.getDataTypes().getSimpleDataTypes());
            walkArrayDataTypes(objectModel.getDataTypes().getArrayDataTypes());
            walkFixedRecordDataTypes(objectModel.getDataTypes().getFixedRecordDataTypes());
            walkVariantRecordDataTypes(objectModel.getDataTypes().getVariantRecordDataTypes());
            walkEnumeratedDataTypes(objectModel.getDataTypes().getEnumeratedDataTypes());
        }

    }

    /**
     * Reports the class, then recurses into its children. For root A with children B and C, and D
     * under B, the calls are (A,null), (B,A), (D,B), (C,A). The null check lets a missing class be
     * reported without recursing. getObjectClass() on a present class must return a list, possibly
     * empty.
     */
    private void walkObjectClass(ObjectClass objectClass, ObjectClass parentClass) throws WalkerException {
        this.sink.acceptObjectClass(objectClass, parentClass);
        if (objectClass != null) {
            for (ObjectClass newChildClass : objectClass.getObjectClass()) {
                walkObjectClass(newChildClass, objectClass);
            }
        }
    }

    /**
     * Same pre-order walk for interaction classes, with the same null handling and the requirement
     * that getInteractionClass() return a list.
     */
    private void walkInteractionClass(InteractionClass interactionClass, InteractionClass parentClass) throws WalkerException {
        this.sink.acceptInteractionClass(interactionClass, parentClass);
        if (interactionClass != null) {
            for (InteractionClass newChildClass : interactionClass.getInteractionClass()) {
                walkInteractionClass(newChildClass, interactionClass);
            }
        }
    }

    /**
     * Forwards each basic datatype in list order; returning on null lets an absent group be
     * skipped while the later groups are still walked.
     */
    private void walkBasicDataTypes(BasicDataRepresentationsType basicDataRepresentationsType) throws WalkerException {
        if (basicDataRepresentationsType == null)
            return;
        List<BasicDataRepresentationsType.BasicData> basicDataList = basicDataRepresentationsType.getBasicData();
        for(BasicDataRepresentationsType.BasicData basicData : basicDataList) {
            this.sink.acceptBasicData(basicData);
        }
    }

    private void walkSimpleDataTypes(SimpleDataTypesType simpleDataTypes) throws WalkerException {
        if (simpleDataTypes == null)
            return;
        List<SimpleDataTypesType.SimpleData> simpleDataList = simpleDataTypes.getSimpleData();
        for(SimpleDataTypesType.SimpleData simpleData : simpleDataList) {
            this.sink.acceptSimpleData(simpleData);
        }
    }

    /**
     * The parameter is the nested DataTypesType.ArrayDataTypes type, while its entries are
     * ArrayDataTypesType.ArrayData, which is what acceptArrayData receives.
     */
    private void walkArrayDataTypes(DataTypesType.ArrayDataTypes arrayDataTypes) throws WalkerException {
        if (arrayDataTypes == null)
            return;
        List<ArrayDataTypesType.ArrayData> arrayDataList = arrayDataTypes.getArrayData();
        for(ArrayDataTypesType.ArrayData arrayData : arrayDataList) {
            this.sink.acceptArrayData(arrayData);
        }
    }

    private void walkFixedRecordDataTypes(FixedRecordDataTypesType fixedRecordDataTypes) throws WalkerException {
        if (fixedRecordDataTypes == null)
            return;
        List<FixedRecordDataTypesType.FixedRecordData> fixedRecordDataList = fixedRecordDataTypes.getFixedRecordData();
        for(FixedRecordDataTypesType.FixedRecordData fixedRecordData : fixedRecordDataList) {
            this.sink.acceptFixedRecordData(fixedRecordData);
        }
    }

    /**
     * Same forwarding for variant records; an empty list makes no calls.
     */
    private void walkVariantRecordDataTypes(VariantRecordDataTypesType variantRecordDataTypes) throws WalkerException {
        if (variantRecordDataTypes == null)
            return;
        List<VariantRecordDataTypesType.VariantRecordData> variantrecordDataList = variantRecordDataTypes.getVariantRecordData();
        for(VariantRecordDataTypesType.VariantRecordData variantrecordData : variantrecordDataList) {
            this.sink.acceptVariantRecordData(variantrecordData);
        }
    }

    /**
     * Enumerated datatypes are reported last, after every other section of the model.
     */
    private void walkEnumeratedDataTypes(EnumeratedDataTypesType enumeratedDataTypes) throws WalkerException {
        if (enumeratedDataTypes == null)
            return;
        List<EnumeratedDataTypesType.EnumeratedData> enumeratedDataList = enumeratedDataTypes.getEnumeratedData();
        for(EnumeratedDataTypesType.EnumeratedData enumeratedData : enumeratedDataList) {
            this.sink.acceptEnumeratedData(enumeratedData);
        }
    }
}
