/*
 * Walks a parsed object model and reports each section that is present to one sink, in a fixed
 * order: identification, the object class tree, the interaction class tree, dimensions, time,
 * tags, synchronizations, transportations, switches, update rates, then six data type categories.
 * Class trees are walked depth-first, each class reported before its subclasses together with its
 * parent. The sink is the only state, and a WalkerException thrown by it stops the walk and passes
 * to the caller.
 */
package internal.se.pitch.modfom.walker;

import internal.se.pitch.modfom.jaxbmodel.ArrayDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.BasicDataRepresentationsType;
import internal.se.pitch.modfom.jaxbmodel.DataTypesType;
import internal.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.FixedRecordDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;

import java.util.List;

/**
 * Walker for FOM model to simplify model scanning, i.e, you only need to
 * implement a sink and pass it to walker for the job of walking the model.
 */

public class ModelWalker 
{

	/**
	 * Receives every callback; only the constructor assigns it, so a walker always reports to the
	 * same sink, and a null sink fails only at the first callback, not at construction.
	 */
	private ModelSink sink;

	/**
	 * Constructor
	 * 
	 * @param sink
	 *            the model sink to receive model information
	 */
	public ModelWalker(ModelSink sink) 
	{
		this.sink = sink;
	}

	/**
	 * Walk the model
	 * 
	 * @param model
	 *            the object model to walk
	 * @throws WalkerException
	 *             if the sink fails
	 */
	public void walkModel(ObjectModelType model) throws WalkerException 
	{
		// The model must not be null, as its getters are called directly; an absent section gives
		// no callback at all rather than an empty one.
		if (model.getModelIdentification() != null) 
		{
			sink.acceptModelIdentification(model.getModelIdentification());
		}

		if (model.getObjects() != null) 
		{
			// The root gets a null parent, and the whole object tree is reported before any
			// interaction class.
			walkObjectClass(model.getObjects().getObjectClass(), null);
		}

		if (model.getInteractions() != null) 
		{
			walkInteractionClass(model.getInteractions().getInteractionClass(), null);
		}

		if (model.getDimensions() != null) 
		{
			// One callback per dimension, in list order, with no grouping call around them.
			for (DimensionsType.Dimension dimension : model.getDimensions().getDimension()) 
			{
				sink.acceptDimension(dimension);
			}
		}

		if (model.getTime() != null) 
		{
			sink.acceptTime(model.getTime());
		}

		if (model.getTags() != null) 
		{
			sink.acceptTags(model.getTags());
		}

		if (model.getSynchronizations() != null) 
		{
			// Synchronizations, transportations and update rates are unwrapped to their inner
			// lists, while time, tags and switches reach the sink as their container objects.
			sink.acceptSynchronizations(model.getSynchronizations().getSynchronizationPoint());
		}

		if (model.getTransportations() != null) 
		{
			sink.acceptTransportationTypes(model.getTransportations().getTransportation());
		}

		if (model.getSwitches() != null) 
		{
			sink.acceptSwitches(model.getSwitches());
		}

		if (model.getUpdateRates() != null) 
		{
			sink.acceptUpdateRates(model.getUpdateRates().getUpdateRate());
		}

		if (model.getDataTypes() != null) 
		{
			// Each of the six categories may be absent on its own; the helpers skip a null
			// category, and categories are always reported in this order.
			walkBasicDataRepresentations(model.getDataTypes().getBasicDataRepresentations());
			walkSimpleDataTypes(model.getDataTypes().getSimpleDataTypes());
			walkArrayDataTypes(model.getDataTypes().getArrayDataTypes());
			walkFixedRecordDataTypes(model.getDataTypes().getFixedRecordDataTypes());
			walkVariantRecordDataTypes(model.getDataTypes().getVariantRecordDataTypes());
			walkEnumeratedDataTypes(model.getDataTypes().getEnumeratedDataTypes());
		}
	}


	/**
	 * Pre-order recursion: a root A with children B and C, where B has child D, gives the calls
	 * (A,null), (B,A), (D,B), (C,A); stack depth grows with tree depth.
	 */
	private void walkObjectClass(ObjectClass baseObjectClass, ObjectClass parent) throws WalkerException
	{
		// The sink is called before the null check, so it may receive a null class with a null
		// parent.
		sink.acceptObjectClass(baseObjectClass, parent);
		if (baseObjectClass == null) return;
		for (ObjectClass objectClass : baseObjectClass.getObjectClass()) 
		{
			walkObjectClass(objectClass, baseObjectClass);
		}
	}

	/**
	 * Same pre-order scheme as object classes, with the root's parent passed as null.
	 */
	private void walkInteractionClass(InteractionClass baseInteractionClass, InteractionClass parent) throws WalkerException
	{
		sink.acceptInteractionClass(baseInteractionClass, parent);
		if (baseInteractionClass == null) return;
		for (InteractionClass interactionClass : baseInteractionClass.getInteractionClass()) 
		{
			walkInteractionClass(interactionClass, baseInteractionClass);
		}
	}

	/**
	 * A null category is skipped; otherwise each entry gets one callback in list order, and a sink
	 * exception abandons the remaining entries and categories.
	 */
	private void walkBasicDataRepresentations(BasicDataRepresentationsType basicDataRepresentations) throws WalkerException
	{
		if (basicDataRepresentations == null) return;
		List<BasicDataRepresentationsType.BasicData> dataArray = basicDataRepresentations.getBasicData();
		for (BasicDataRepresentationsType.BasicData data : dataArray)
		{
			sink.acceptBasicData(data);
		}
	}

	private void walkSimpleDataTypes(SimpleDataTypesType simpleDataTypes) throws WalkerException
	{
		// Same pattern as the basic data representations, for simple data types.
		if (simpleDataTypes == null) return;
		List<SimpleDataTypesType.SimpleData> dataArray = simpleDataTypes.getSimpleData();
		for (SimpleDataTypesType.SimpleData data : dataArray)
		{
			sink.acceptSimpleData(data);
		}
	}

	private void walkArrayDataTypes(DataTypesType.ArrayDataTypes arrayDataTypes) throws WalkerException
	{
		// The parameter is the array container nested in DataTypesType, but its entries are
		// ArrayDataTypesType.ArrayData.
		if (arrayDataTypes == null) return;
		List<ArrayDataTypesType.ArrayData> dataArray = arrayDataTypes.getArrayData();
		for (ArrayDataTypesType.ArrayData data : dataArray)
		{
			sink.acceptArrayData(data);
		}
	}

	private void walkFixedRecordDataTypes(FixedRecordDataTypesType fixedRecordDataTypes) throws WalkerException
	{
		// Same skip-on-null and per-entry pattern for fixed records.
		if (fixedRecordDataTypes == null) return;
		List<FixedRecordDataTypesType.FixedRecordData> dataArray = fixedRecordDataTypes.getFixedRecordData();
		for (FixedRecordDataTypesType.FixedRecordData data : dataArray)
		{
			sink.acceptFixedRecordData(data);
		}
	}

	private void walkVariantRecordDataTypes(VariantRecordDataTypesType variantRecordDataTypes) throws WalkerException
	{
		// Variant records are reported after fixed records and before enumerations.
		if (variantRecordDataTypes == null) return;
		List<VariantRecordDataTypesType.VariantRecordData> dataArray = variantRecordDataTypes.getVariantRecordData();
		for (VariantRecordDataTypesType.VariantRecordData data : dataArray)
		{
			sink.acceptVariantRecordData(data);
		}
	}

	private void walkEnumeratedDataTypes(EnumeratedDataTypesType enumeratedDataType) throws WalkerException
	{
		// Enumerations are the last category, so this is the final sink call of a complete walk.
		if (enumeratedDataType == null) return;
		List<EnumeratedDataTypesType.EnumeratedData> dataArray = enumeratedDataType.getEnumeratedData();
		for (EnumeratedDataTypesType.EnumeratedData data : dataArray)
		{
			sink.acceptEnumeratedData(data);
		}
	}

}
