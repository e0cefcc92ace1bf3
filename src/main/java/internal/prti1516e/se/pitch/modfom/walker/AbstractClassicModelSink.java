/*
 * Gives empty bodies to the ClassicModelSink callbacks. A subclass overrides only the callbacks it
 * needs, and every other section that ClassicModelWalker reports is ignored. The class keeps no
 * state, so one instance can serve any number of walks.
 */
package internal.prti1516e.se.pitch.modfom.walker;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateRateType;

import java.util.List;

import se.zalvivex.classicFomLoader.omt1516.IHLAArrayDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLABasicData;
import se.zalvivex.classicFomLoader.omt1516.IHLADimension;
import se.zalvivex.classicFomLoader.omt1516.IHLAEnumeratedDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAFixedRecordDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAIdentification;
import se.zalvivex.classicFomLoader.omt1516.IHLAInteractionClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectClass;
import se.zalvivex.classicFomLoader.omt1516.IHLASimpleDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLASwitches;
import se.zalvivex.classicFomLoader.omt1516.IHLASynchronizationPoints;
import se.zalvivex.classicFomLoader.omt1516.IHLATimeRepresentation;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationTypes;
import se.zalvivex.classicFomLoader.omt1516.IHLAUserSuppliedTags;
import se.zalvivex.classicFomLoader.omt1516.IHLAVariantRecordDatatype;

/**
 * The class is concrete, so an instance can be passed straight to ClassicModelWalker as a sink
 * that accepts every callback and does nothing, which walks the model only for its traversal.
 */
public class AbstractClassicModelSink implements ClassicModelSink {
	@Override
	public void acceptModelIdentification(IHLAIdentification modelIdentification) {

	}

	/**
	 * An override gets parentClass as null for the root class. ClassicModelWalker reports each
	 * parent before any of its children, so a parent seen here has already been delivered.
	 */
	@Override
	public void acceptObjectClass(IHLAObjectClass objectClass, IHLAObjectClass parentClass) throws WalkerException {

	}

	@Override
	public void acceptInteractionClass(IHLAInteractionClass interactionClass, IHLAInteractionClass parentClass)
			throws WalkerException {

	}

	@Override
	public void acceptDimension(IHLADimension dimension) throws WalkerException {

	}

	/**
	 * Like the identification, tags, synchronization, transportation, switch and update-rate
	 * callbacks here, this one declares no throws clause, so Java lets no override of it in a
	 * subclass throw the checked WalkerException. The class-hierarchy, dimension and datatype
	 * callbacks declare it and may throw.
	 */
	@Override
	public void acceptTime(IHLATimeRepresentation time) {

	}

	@Override
	public void acceptTags(IHLAUserSuppliedTags tags) {

	}

	@Override
	public void acceptSynchronizations(IHLASynchronizationPoints synchronizationPoint) {

	}

	@Override
	public void acceptTransportationTypes(IHLATransportationTypes transportation) {

	}

	@Override
	public void acceptSwitches(IHLASwitches switches) {

	}

	@Override
	public void acceptUpdateRates(List<UpdateRateType> updateRate) {

	}

	@Override
	public void acceptBasicData(IHLABasicData basicData) throws WalkerException {

	}

	@Override
	public void acceptSimpleData(IHLASimpleDatatype simpleData) throws WalkerException {

	}

	@Override
	public void acceptArrayData(IHLAArrayDatatype arrayData) throws WalkerException {

	}

	@Override
	public void acceptFixedRecordData(IHLAFixedRecordDatatype fixedRecordData) throws WalkerException {

	}

	@Override
	public void acceptVariantRecordData(IHLAVariantRecordDatatype variantrecordData) throws WalkerException {

	}

	@Override
	public void acceptEnumeratedData(IHLAEnumeratedDatatype enumeratedData) throws WalkerException {

	}
}
