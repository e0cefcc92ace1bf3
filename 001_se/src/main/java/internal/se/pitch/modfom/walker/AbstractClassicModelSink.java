/*
 * Implements every callback of the classic model sink with an empty body and keeps no state, so a
 * subclass can override only the sections it cares about and inherit no-ops for the rest. No
 * callback here throws, even where the signature allows WalkerException.
 */
package internal.se.pitch.modfom.walker;

import internal.se.pitch.modfom.jaxbmodel.UpdateRateType;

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
 * Not declared abstract, so it can also be instantiated directly as a sink that ignores everything
 * it is given.
 */
public class AbstractClassicModelSink implements ClassicModelSink
{

    @Override
    public void acceptModelIdentification(final IHLAIdentification identification)
    {

    }

    /**
     * Keeps the throws WalkerException clause, so an overriding subclass may throw it to stop a
     * walk; ClassicModelWalker lets it propagate out of walkModel.
     */
    @Override
    public void acceptObjectClass(final IHLAObjectClass oc, final IHLAObjectClass parent) throws WalkerException
    {

    }

    @Override
    public void acceptInteractionClass(final IHLAInteractionClass ic, final IHLAInteractionClass parent) throws WalkerException
    {

    }

    @Override
    public void acceptDimension(final IHLADimension dimension) throws WalkerException
    {

    }

    /**
     * Declared without a throws clause, so a subclass override of this or the other section
     * callbacks without one cannot throw WalkerException or any other checked exception.
     */
    @Override
    public void acceptTime(final IHLATimeRepresentation timeType)
    {

    }

    @Override
    public void acceptTags(final IHLAUserSuppliedTags tags)
    {

    }

    @Override
    public void acceptSynchronizations(final IHLASynchronizationPoints synchronizationPoints)
    {

    }

    @Override
    public void acceptTransportationTypes(final IHLATransportationTypes transportations)
    {

    }

    @Override
    public void acceptSwitches(final IHLASwitches switches)
    {

    }

    /**
     * Takes a plain List of JAXB-model update rates rather than a classic loader type; the list is
     * not read here.
     */
    @Override
    public void acceptUpdateRates(final List<UpdateRateType> updateRates)
    {

    }

    /**
     * Each datatype callback receives one datatype at a time; ClassicModelWalker delivers all
     * basic ones before any simple ones, and so on through the six kinds.
     */
    @Override
    public void acceptBasicData(final IHLABasicData basicData) throws WalkerException
    {

    }

    @Override
    public void acceptSimpleData(final IHLASimpleDatatype simpleData) throws WalkerException
    {

    }

    @Override
    public void acceptArrayData(final IHLAArrayDatatype arrayData) throws WalkerException
    {

    }

    @Override
    public void acceptFixedRecordData(final IHLAFixedRecordDatatype fixedRecordData) throws WalkerException
    {

    }

    @Override
    public void acceptVariantRecordData(final IHLAVariantRecordDatatype variantRecordData) throws WalkerException
    {

    }

    @Override
    public void acceptEnumeratedData(final IHLAEnumeratedDatatype enumeratedData) throws WalkerException
    {

    }

}
