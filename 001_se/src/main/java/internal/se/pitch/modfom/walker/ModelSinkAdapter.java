/*
 * Implements every ModelSink callback as a method that does nothing and throws nothing, so a
 * subclass overrides only the sections it handles and the others drop their argument, whatever it
 * is, including null. By Java's overriding rules, an override can throw a checked exception only
 * if the method it replaces declares it. Here only the object class, interaction class and
 * dimension callbacks declare WalkerException, so those three are the only places a subclass of
 * this adapter can throw it.
 */
package internal.se.pitch.modfom.walker;

import internal.se.pitch.modfom.jaxbmodel.ArrayDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.BasicDataRepresentationsType;
import internal.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.FixedRecordDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.se.pitch.modfom.jaxbmodel.ModelIdentificationType;
import internal.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;
import internal.se.pitch.modfom.jaxbmodel.SwitchesType;
import internal.se.pitch.modfom.jaxbmodel.SynchronizationsType;
import internal.se.pitch.modfom.jaxbmodel.TagsType;
import internal.se.pitch.modfom.jaxbmodel.TimeType;
import internal.se.pitch.modfom.jaxbmodel.TransportationsType;
import internal.se.pitch.modfom.jaxbmodel.UpdateRateType;
import internal.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;

import java.util.List;

/**
 * Empty implementation of {@link ModelSink}; subclasses override only the callbacks they need.
 */
public class ModelSinkAdapter implements ModelSink
{

    @Override
    public void acceptModelIdentification(final ModelIdentificationType fomHeader)
    {

    }

    /**
     * Declares WalkerException so that an overriding subclass may throw it; the default body never
     * does.
     */
    @Override
    public void acceptObjectClass(final ObjectClass oc, final ObjectClass parent) throws WalkerException
    {

    }

    @Override
    public void acceptInteractionClass(final InteractionClass ic, final InteractionClass parent) throws WalkerException
    {

    }

    /**
     * Declares WalkerException like the class callbacks, letting an override reject a dimension.
     */
    @Override
    public void acceptDimension(final DimensionsType.Dimension dimension) throws WalkerException
    {

    }

    @Override
    public void acceptTime(final TimeType timeRepresentation)
    {

    }

    @Override
    public void acceptTags(final TagsType userSuppliedTags)
    {

    }

    @Override
    public void acceptSynchronizations(final List<SynchronizationsType.SynchronizationPoint> synchronizationPoint)
    {

    }

    @Override
    public void acceptTransportationTypes(final List<TransportationsType.Transportation> transportations)
    {

    }

    @Override
    public void acceptSwitches(final SwitchesType switches)
    {

    }

    /**
     * The default ignores the list; a subclass that needs update rates must override this method.
     */
    @Override
    public void acceptUpdateRates(final List<UpdateRateType> updateRates)
    {

    }

    /**
     * Unlike the ModelSink method it implements, this declares no WalkerException, so a subclass
     * of this adapter cannot throw it from this method or from any of the other datatype callbacks
     * below.
     */
    @Override
    public void acceptBasicData(final BasicDataRepresentationsType.BasicData basicData)
    {

    }

    @Override
    public void acceptSimpleData(final SimpleDataTypesType.SimpleData simpleData)
    {

    }

    @Override
    public void acceptArrayData(final ArrayDataTypesType.ArrayData arrayData)
    {

    }

    @Override
    public void acceptFixedRecordData(final FixedRecordDataTypesType.FixedRecordData fixedRecordData)
    {

    }

    @Override
    public void acceptVariantRecordData(final VariantRecordDataTypesType.VariantRecordData variantRecordData)
    {

    }

    @Override
    public void acceptEnumeratedData(final EnumeratedDataTypesType.EnumeratedData enumeratedData)
    {

    }

}
