/*
 * Gives empty bodies to the ModelSink callbacks for the JAXB-bound model that ModelWalker
 * traverses. A subclass overrides only what it needs, and every other section of the model passes
 * through unhandled. It holds no state.
 */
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
 * Concrete, so an instance can serve directly as a sink that discards everything ModelWalker
 * reports.
 */
public class ModelSinkAdapter implements ModelSink {
	@Override
	public void acceptModelIdentification(ModelIdentificationType modelIdentification) {

	}

	/**
	 * parentClass is null for the root. objectClass itself may also be null when the document's
	 * objects section has no root class, so an override must check before using it.
	 */
	@Override
	public void acceptObjectClass(ObjectClass objectClass, ObjectClass parentClass) throws WalkerException {

	}

	@Override
	public void acceptInteractionClass(InteractionClass interactionClass, InteractionClass parentClass)
			throws WalkerException {

	}

	@Override
	public void acceptDimension(DimensionsType.Dimension dimension) throws WalkerException {

	}

	@Override
	public void acceptTime(TimeType time) {

	}

	@Override
	public void acceptTags(TagsType tags) {

	}

	/**
	 * This parameter and the transportation list below are the element lists ModelWalker unwraps
	 * from their container types, not the containers.
	 */
	@Override
	public void acceptSynchronizations(List<SynchronizationsType.SynchronizationPoint> synchronizationPoint) {

	}

	@Override
	public void acceptTransportationTypes(List<TransportationsType.Transportation> transportation) {

	}

	@Override
	public void acceptSwitches(SwitchesType switches) {

	}

	@Override
	public void acceptUpdateRates(List<UpdateRateType> updateRate) {

	}

	/**
	 * The datatype callbacks here declare no throws clause, so Java lets no override of them in a
	 * subclass throw the checked WalkerException. The class-hierarchy and dimension callbacks
	 * above declare it and may.
	 */
	@Override
	public void acceptBasicData(BasicDataRepresentationsType.BasicData basicData) {

	}

	@Override
	public void acceptSimpleData(SimpleDataTypesType.SimpleData simpleData) {

	}

	@Override
	public void acceptArrayData(ArrayDataTypesType.ArrayData arrayData) {

	}

	@Override
	public void acceptFixedRecordData(FixedRecordDataTypesType.FixedRecordData fixedRecordData) {

	}

	@Override
	public void acceptVariantRecordData(VariantRecordDataTypesType.VariantRecordData variantRecordData) {

	}

	@Override
	public void acceptEnumeratedData(EnumeratedDataTypesType.EnumeratedData enumeratedData) {

	}
}
