/*
 * Traverses a loaded classic object model and reports each part to a ClassicModelSink in a fixed
 * order: identification, the object class tree, the interaction class tree, dimensions, time
 * representation, user-supplied tags, synchronization points, transportation types, switches, then
 * datatypes. A section is reported only when its getter returns non-null. The shared datatype list
 * is scanned once per kind, so the sink receives all basic datatypes before any simple one, and
 * then array, fixed record, variant record and enumerated ones. A WalkerException thrown by the
 * sink propagates out of walkModel, and no later section is reported.
 */
package internal.prti1516e.se.pitch.modfom.walker;

import se.zalvivex.classicFomLoader.omt1516.IHLAArrayDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLABasicData;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatypes;
import se.zalvivex.classicFomLoader.omt1516.IHLADimension;
import se.zalvivex.classicFomLoader.omt1516.IHLADimensions;
import se.zalvivex.classicFomLoader.omt1516.IHLAEnumeratedDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAFixedRecordDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAInteractionClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAInteractionClasses;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectClasses;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLASimpleDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAVariantRecordDatatype;

public class ClassicModelWalker {
    /**
     * Set once in the constructor and the walker's only state, so one walker can walk several
     * models in turn into the same sink.
     */
    private ClassicModelSink sink;

    public ClassicModelWalker(ClassicModelSink modelSink) {
        this.sink = modelSink;
    }

    /**
     * The order of the checks below is the order the sink sees sections. Classes therefore arrive
     * before any datatype, and a sink that resolves datatype names used by classes must defer that
     * work until the datatype callbacks.
     */
    public void walkModel(IHLAObjectModel objectModel) throws WalkerException {
        if (objectModel.getIdentification() != null)
            this.sink.acceptModelIdentification(objectModel.getIdentification());

        if (objectModel.getObjectClassRoot() != null) {
            IHLAObjectClass newObjectClassRoot = objectModel.getObjectClassRoot();
            // A null parent marks the root; walkObjectClass then passes each class as the parent
            // of its own children.
            walkObjectClass(newObjectClassRoot, null);
        }

        if (objectModel.getInteractionClassRoot() != null) {
            IHLAInteractionClass newInteractionClassRoot = objectModel.getInteractionClassRoot();
            walkInteractionClass(newInteractionClassRoot, null);
        }

        if (objectModel.getDimensions() != null) {
            IHLADimensions dimensions = objectModel.getDimensions();
            // Dimensions are read by index from 0 to dimensionsCount()-1, so they reach the sink
            // in stored order; a count of 0 makes no calls.
            for(int i = 0; i < dimensions.dimensionsCount(); i++) {
                IHLADimension ihlaDimension = dimensions.dimensionAt(i);
                this.sink.acceptDimension(ihlaDimension);
            }
        }

        if (objectModel.getTimeRepresentation() != null)
            this.sink.acceptTime(objectModel.getTimeRepresentation());

        if (objectModel.getUserSuppliedTags() != null)
            this.sink.acceptTags(objectModel.getUserSuppliedTags());

        if (objectModel.getSynchronizationPoints()  != null)
            this.sink.acceptSynchronizations(objectModel.getSynchronizationPoints() );

        if (objectModel.getTransportations() != null)
            this.sink.acceptTransportationTypes(objectModel.getTransportations());

        if (objectModel.getSwitches() != null)
            this.sink.acceptSwitches(objectModel.getSwitches());

        // The same datatype collection goes to all six walkers, and each one keeps only the
        // entries whose type string names its kind.
        if (objectModel.getDatatypes() != null) {
            walkBasicDataTypes(objectModel.getDatatypes());
            walkSimpleDataTypes(objectModel.getDatatypes());
            walkArrayDataTypes(objectModel.getDatatypes());
            walkFixedRecordDataTypes(objectModel.getDatatypes());
            walkVariantRecordDataTypes(objectModel.getDatatypes());
            walkEnumeratedDataTypes(objectModel.getDatatypes());
        }

    }

    /**
     * Pre-order recursion: the sink sees a class before its children. For root A with children B
     * and C, and D under B, the calls are (A,null), (B,A), (D,B), (C,A). getChildren() is
     * dereferenced without a check, so every class must return a children collection, possibly
     * empty. Recursion depth equals tree depth.
     */
    private void walkObjectClass(IHLAObjectClass objectClass, IHLAObjectClass parentClass) throws WalkerException {
        this.sink.acceptObjectClass(objectClass, parentClass);

        IHLAObjectClasses children = objectClass.getChildren();

        for( int i = 0; i < children.childCount(); i++) {
            IHLAObjectClass ihlaObjectClass = children.childAt(i);
            walkObjectClass(ihlaObjectClass, objectClass);
        }
    }

    /**
     * Same pre-order walk as walkObjectClass, over the interaction class tree, with the same
     * requirement that getChildren() return a collection.
     */
    private void walkInteractionClass(IHLAInteractionClass interactionClass, IHLAInteractionClass parentClass) throws WalkerException {
        this.sink.acceptInteractionClass(interactionClass, parentClass);
        IHLAInteractionClasses children = interactionClass.getChildren();

        for( int i = 0; i < children.childCount(); i++) {
            IHLAInteractionClass ihlaInteractionClass = children.childAt(i);
            walkInteractionClass(ihlaInteractionClass, interactionClass);
        }
    }

    /**
     * Returns without calls when given null. getType() must not be null, since equals is called on
     * it.
     */
    private void walkBasicDataTypes(IHLADatatypes basicDataRepresentationsType) throws WalkerException {
        if (basicDataRepresentationsType == null)
            return;

        for (int i = 0; i < basicDataRepresentationsType.datatypesCount(); i++) {
            IHLADatatype datatype = basicDataRepresentationsType.datatypeAt(i);

            // The match is exact and case-sensitive, and the cast relies on an entry reporting
            // "BasicData" only when it implements IHLABasicData; otherwise a ClassCastException
            // escapes the walk.
            if(datatype.getType().equals("BasicData")) {
                IHLABasicData basicData = (IHLABasicData) datatype;
                this.sink.acceptBasicData(basicData);
            }
        }
    }

    /**
     * Same filter-and-cast scan for "Simple" entries; within the kind, sink calls follow list
     * order.
     */
    private void walkSimpleDataTypes(IHLADatatypes simpleDataTypes) throws WalkerException {
        if (simpleDataTypes == null)
            return;

        for (int i = 0; i < simpleDataTypes.datatypesCount(); i++) {
            IHLADatatype datatype = simpleDataTypes.datatypeAt(i);

            // An entry whose type string matches none of the six kinds reaches no callback at all.
            if(datatype.getType().equals("Simple")) {
                IHLASimpleDatatype simpleDatatype = (IHLASimpleDatatype)datatype;
                this.sink.acceptSimpleData(simpleDatatype);
            }
        }

    }

    /**
     * Same scan for "Array" entries, cast to IHLAArrayDatatype.
     */
    private void walkArrayDataTypes(IHLADatatypes arrayDataTypes) throws WalkerException {
        if (arrayDataTypes == null)
            return;

        for (int i = 0; i < arrayDataTypes.datatypesCount(); i++) {
            IHLADatatype datatype = arrayDataTypes.datatypeAt(i);

            if(datatype.getType().equals("Array")) {
                IHLAArrayDatatype arrayDatatype = (IHLAArrayDatatype) datatype;
                this.sink.acceptArrayData(arrayDatatype);
            }
        }
    }

    /**
     * Same scan for "FixedRecord" entries.
     */
    private void walkFixedRecordDataTypes(IHLADatatypes fixedRecordDataTypes) throws WalkerException {
        if (fixedRecordDataTypes == null)
            return;

        for (int i = 0; i < fixedRecordDataTypes.datatypesCount(); i++) {
            IHLADatatype datatype = fixedRecordDataTypes.datatypeAt(i);

            if(datatype.getType().equals("FixedRecord")) {
                IHLAFixedRecordDatatype fixedRecordDatatype = (IHLAFixedRecordDatatype) datatype;
                this.sink.acceptFixedRecordData(fixedRecordDatatype);
            }
        }

    }

    /**
     * Same scan for "VariantRecord" entries.
     */
    private void walkVariantRecordDataTypes(IHLADatatypes variantRecordDataTypes) throws WalkerException {
        if (variantRecordDataTypes == null)
            return;

        for (int i = 0; i < variantRecordDataTypes.datatypesCount(); i++) {
            IHLADatatype datatype = variantRecordDataTypes.datatypeAt(i);

            if(datatype.getType().equals("VariantRecord")) {
                IHLAVariantRecordDatatype variantRecordDatatype = (IHLAVariantRecordDatatype) datatype;
                this.sink.acceptVariantRecordData(variantRecordDatatype);
            }
        }
    }

    /**
     * Same scan for "Enumerated" entries, the last kind reported.
     */
    private void walkEnumeratedDataTypes(IHLADatatypes enumeratedDataTypes) throws WalkerException {
        if (enumeratedDataTypes == null)
            return;

        for (int i = 0; i < enumeratedDataTypes.datatypesCount(); i++) {
            IHLADatatype datatype = enumeratedDataTypes.datatypeAt(i);

            if(datatype.getType().equals("Enumerated")) {
                IHLAEnumeratedDatatype enumeratedDatatype = (IHLAEnumeratedDatatype) datatype;
                this.sink.acceptEnumeratedData(enumeratedDatatype);
            }
        }
    }
}
