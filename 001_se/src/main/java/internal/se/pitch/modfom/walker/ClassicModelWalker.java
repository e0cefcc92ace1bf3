/*
 * Traverses a classic object model and reports each part to one ClassicModelSink, in a fixed
 * order: identification, the object class tree, the interaction class tree, each dimension, then
 * the time, tag, synchronization, transportation and switch sections, and last the datatypes.
 * Sections the model returns as null are skipped with no callback. The two class trees are walked
 * recursively, so every class arrives together with its parent. The datatype list is scanned once
 * per kind, so the sink sees all basic data before any simple type, and so on. A WalkerException
 * thrown by the sink ends the walk, and later sections are not delivered.
 */
package internal.se.pitch.modfom.walker;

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

/**
 * Walks a classic object model and passes each of its parts to a {@link ClassicModelSink}.
 */
public class ClassicModelWalker
{

    /**
     * Receives every callback; set once by the constructor and the walker's only state.
     */
    private ClassicModelSink sink;

    public ClassicModelWalker(final ClassicModelSink sink)
    {
        this.sink = sink;
    }

    /**
     * Each step below runs only when its getter returns non-null. Callbacks happen as the walk
     * proceeds, so a sink that throws WalkerException midway has already received every earlier
     * section.
     */
    public void walkModel(final IHLAObjectModel model) throws WalkerException
    {
        //Identification
        if (model.getIdentification() != null)
        {
            sink.acceptModelIdentification(model.getIdentification());
        }
        //ObjectClasses
        if (model.getObjectClassRoot() != null)
        {
            // The root has no parent, so the sink receives null as parent for the root alone;
            // every descendant receives its enclosing class.
            walkObjectClass(model.getObjectClassRoot(), null);
        }
        //Interactions
        if (model.getInteractionClassRoot() != null)
        {
            walkInteractionClass(model.getInteractionClassRoot(), null);
        }
        //Dimensions
        if (model.getDimensions() != null)
        {
            IHLADimensions dimensions = model.getDimensions();
            // Dimensions are passed one at a time in index order, from 0 to dimensionsCount()
            // minus 1; an empty set gives no callback.
            for (int i = 0; i < dimensions.dimensionsCount(); i++)
            {
                IHLADimension dimension = dimensions.dimensionAt(i);
                sink.acceptDimension(dimension);
            }
        }
        if (model.getTimeRepresentation() != null)
        {
            sink.acceptTime(model.getTimeRepresentation());
        }
        if (model.getUserSuppliedTags() != null)
        {
            sink.acceptTags(model.getUserSuppliedTags());
        }
        if (model.getSynchronizationPoints() != null)
        {
            sink.acceptSynchronizations(model.getSynchronizationPoints());
        }
        if (model.getTransportations() != null)
        {
            sink.acceptTransportationTypes(model.getTransportations());
        }
        if (model.getSwitches() != null)
        {
            sink.acceptSwitches(model.getSwitches());
        }
        //DataTypes
        if (model.getDatatypes() != null)
        {
            // Each of the six passes scans the whole list, so the sink receives datatypes grouped
            // by kind, not in list order: for a list [Array A, BasicData B, Simple C] the calls
            // are acceptBasicData(B), acceptSimpleData(C), then acceptArrayData(A).
            walkBasicDataTypes(model.getDatatypes());
            walkSimpleDataTypes(model.getDatatypes());
            walkArrayDataTypes(model.getDatatypes());
            walkFixedRecordDataTypes(model.getDatatypes());
            walkVariantRecordDataTypes(model.getDatatypes());
            walkEnumeratedDataTypes(model.getDatatypes());
        }
    }

    //OBJECT CLASSES
    private void walkObjectClass(final IHLAObjectClass oc, final IHLAObjectClass parent) throws WalkerException
    {
        // Pre-order depth-first: a class reaches the sink before any of its children, and siblings
        // arrive in childAt order. For root R with children A and B, where A has child C, the
        // calls are (R,null), (A,R), (C,A), (B,R).
        sink.acceptObjectClass(oc, parent);
        IHLAObjectClasses objectClasses = oc.getChildren();
        for (int i = 0; i < objectClasses.childCount(); i++)
        {
            walkObjectClass(objectClasses.childAt(i), oc);
        }

    }

    //INTERACTIONS CLASSES
    private void walkInteractionClass(final IHLAInteractionClass interaction, final IHLAInteractionClass parent) throws WalkerException
    {
        // Same pre-order traversal as for object classes, so each interaction class reaches the
        // sink after its parent and before its children.
        sink.acceptInteractionClass(interaction, parent);
        IHLAInteractionClasses interactionClasses = interaction.getChildren();
        for (int i = 0; i < interactionClasses.childCount(); i++)
        {
            walkInteractionClass(interactionClasses.childAt(i), interaction);
        }
    }

    //DATA TYPES
    private void walkBasicDataTypes(IHLADatatypes datatypes)
            throws WalkerException
    {
        // A null list gives no callbacks; the same guard opens each datatype pass below.
        if (datatypes == null)
        {
            return;
        }
        for (int i = 0; i < datatypes.datatypesCount(); i++)
        {

            IHLADatatype datatype = datatypes.datatypeAt(i);

            // The match on the type string is exact and case-sensitive; elements of any other kind
            // are left for their own pass.
            if (datatype.getType().equals("BasicData"))
            {
                // The cast relies on an element reporting "BasicData" implementing IHLABasicData;
                // otherwise it fails with ClassCastException.
                IHLABasicData basicData = (IHLABasicData)datatype;
                sink.acceptBasicData(basicData);
            }

        }
    }

    private void walkSimpleDataTypes(IHLADatatypes datatypes)
            throws WalkerException
    {
        if (datatypes == null)
        {
            return;
        }

        for (int i = 0; i < datatypes.datatypesCount(); i++)
        {
            IHLADatatype datatype = datatypes.datatypeAt(i);

            // Only elements whose type string is exactly "Simple" are cast and delivered here.
            if (datatype.getType().equals("Simple"))
            {
                IHLASimpleDatatype simpleDatatype = (IHLASimpleDatatype)datatype;
                sink.acceptSimpleData(simpleDatatype);
            }

        }

    }

    private void walkArrayDataTypes(IHLADatatypes datatypes)
            throws WalkerException
    {
        if (datatypes == null)
        {
            return;
        }

        for (int i = 0; i < datatypes.datatypesCount(); i++)
        {
            IHLADatatype datatype = datatypes.datatypeAt(i);

            // Only elements whose type string is exactly "Array" are cast and delivered here.
            if (datatype.getType().equals("Array"))
            {
                IHLAArrayDatatype arrayDatatype = (IHLAArrayDatatype)datatype;
                sink.acceptArrayData(arrayDatatype);
            }

        }
    }

    private void walkFixedRecordDataTypes(IHLADatatypes datatypes)
            throws WalkerException
    {
        if (datatypes == null)
        {
            return;
        }

        for (int i = 0; i < datatypes.datatypesCount(); i++)
        {
            IHLADatatype datatype = datatypes.datatypeAt(i);

            // Only elements whose type string is exactly "FixedRecord" are cast and delivered
            // here.
            if (datatype.getType().equals("FixedRecord"))
            {
                IHLAFixedRecordDatatype fixedRecordDatatype = (IHLAFixedRecordDatatype)datatype;
                sink.acceptFixedRecordData(fixedRecordDatatype);
            }

        }
    }

    private void walkVariantRecordDataTypes(IHLADatatypes datatypes)
            throws WalkerException
    {
        if (datatypes == null)
        {
            return;
        }

        for (int i = 0; i < datatypes.datatypesCount(); i++)
        {
            IHLADatatype datatype = datatypes.datatypeAt(i);

            // Only elements whose type string is exactly "VariantRecord" are cast and delivered
            // here.
            if (datatype.getType().equals("VariantRecord"))
            {
                IHLAVariantRecordDatatype variantRecordDatatype = (IHLAVariantRecordDatatype)datatype;
                sink.acceptVariantRecordData(variantRecordDatatype);
            }

        }
    }

    private void walkEnumeratedDataTypes(IHLADatatypes datatypes)
            throws WalkerException
    {
        if (datatypes == null)
        {
            return;
        }

        for (int i = 0; i < datatypes.datatypesCount(); i++)
        {
            IHLADatatype datatype = datatypes.datatypeAt(i);

            // Only elements whose type string is exactly "Enumerated" are handled; this is the
            // last pass, so enumerations reach the sink after every other datatype kind.
            if (datatype.getType().equals("Enumerated"))
            {
                IHLAEnumeratedDatatype enumeratedDatatype = (IHLAEnumeratedDatatype)datatype;
                sink.acceptEnumeratedData(enumeratedDatatype);
            }

        }
    }

}
