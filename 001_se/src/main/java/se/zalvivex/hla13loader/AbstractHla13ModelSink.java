/*
 * Gives every Hla13ModelSink callback an empty body, so a subclass overrides only the callbacks it
 * needs and the rest are ignored. No state is kept, and the class does not depend on the order in
 * which the callbacks arrive.
 */
package se.zalvivex.hla13loader;

import internal.se.pitch.modfom.jaxbmodel.UpdateRateType;
import internal.se.pitch.modfom.walker.WalkerException;

import java.util.List;

import se.zalvivex.classicFomLoader.omt1516.IHLAArrayDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLABasicData;
import se.zalvivex.classicFomLoader.omt1516.IHLAEnumeratedDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAFixedRecordDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAIdentification;
import se.zalvivex.classicFomLoader.omt1516.IHLASimpleDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLASwitches;
import se.zalvivex.classicFomLoader.omt1516.IHLASynchronizationPoints;
import se.zalvivex.classicFomLoader.omt1516.IHLATimeRepresentation;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationTypes;
import se.zalvivex.classicFomLoader.omt1516.IHLAUserSuppliedTags;
import se.zalvivex.classicFomLoader.omt1516.IHLAVariantRecordDatatype;

public class AbstractHla13ModelSink implements Hla13ModelSink 
{

	/**
	 * Declares no checked exception, so a subclass override of this method cannot throw
	 * WalkerException.
	 */
	@Override
	public void acceptModelIdentification(IHLAIdentification identification) 
	{

	}

	/**
	 * May throw WalkerException, so an override can abort the walk from here.
	 */
	@Override
	public void acceptObjectClass(Hla13ObjectClass objectClass, Hla13ObjectClass parent) throws WalkerException
	{

	}

	@Override
	public void acceptInteractionClass(Hla13InteractionClass interactionClass, Hla13InteractionClass parent) throws WalkerException
	{

	}

	/**
	 * Besides the dimension, this callback also receives an encoding string.
	 */
	@Override
	public void acceptDimension(Hla13Dimension dimension, String encoding)  throws WalkerException
	{

	}

	/**
	 * Like the other callbacks up to the update rates, this one declares no checked exception, so
	 * an override cannot throw WalkerException.
	 */
	public void acceptTime(IHLATimeRepresentation time)
	{

	}

	public void acceptTags(IHLAUserSuppliedTags tags)
	{

	}

	public void acceptSynchronizations(IHLASynchronizationPoints synchrPoints)
	{

	}

	public void acceptTransportationTypes(IHLATransportationTypes transportationTypes)
	{

	}

	public void acceptSwitches(IHLASwitches switches)
	{

	}

	/**
	 * Update rates come as a plain UpdateRateType list rather than one of the IHLA wrapper types.
	 */
	public void acceptUpdateRates(List<UpdateRateType> updateRates)
	{

	}

	/**
	 * From here on, every data type callback may throw WalkerException in an override.
	 */
	public void acceptBasicData(IHLABasicData basicData) throws WalkerException
	{

	}

	public void acceptSimpleData(IHLASimpleDatatype simpleData) throws WalkerException
	{

	}

	public void acceptArrayData(IHLAArrayDatatype arrayData) throws WalkerException
	{

	}

	public void acceptFixedRecordData(IHLAFixedRecordDatatype fixedRecordData)  throws WalkerException
	{

	}

	public void acceptVariantRecordData(IHLAVariantRecordDatatype variantRecordData) throws WalkerException
	{

	}

	/**
	 * Empty, like all the callbacks above, so a subclass that skips it ignores enumerated types.
	 */
	public void acceptEnumeratedData(IHLAEnumeratedDatatype enumeratedData)  throws WalkerException
	{

	}

}
