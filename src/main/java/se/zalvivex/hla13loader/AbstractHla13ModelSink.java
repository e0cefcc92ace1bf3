/*
 * Implements Hla13ModelSink with every callback left empty, so whatever walks a model can feed it
 * without effect, and a subclass overrides only the callbacks it cares about. No state is kept and
 * no method throws, although several declare WalkerException so that overrides may throw it.
 */
package se.zalvivex.hla13loader;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateRateType;
import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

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

/**
 * Default implementation of a HLA 1.3 model sink that does nothing.
 *
 * This may be used as basis for a more interesting implementation.
 */
public class AbstractHla13ModelSink implements Hla13ModelSink {
    @Override
    public void acceptModelIdentification(IHLAIdentification modelIdentification) {

    }

    /**
     * Overrides receive each object class with its parent class; nothing is recorded here, so no
     * hierarchy is built.
     */
    @Override
    public void acceptObjectClass(Hla13ObjectClass objectClass,
                                  Hla13ObjectClass parentClass) throws WalkerException {

    }

    @Override
    public void acceptInteractionClass(Hla13InteractionClass interactionClass,
                                       Hla13InteractionClass parentClass) throws WalkerException {

    }

    /**
     * The routing space arrives by name only, not as an object.
     */
    @Override
    public void acceptDimension(Hla13Dimension dimension, String routingSpaceName) throws WalkerException {

    }

    /**
     * These model-level callbacks do not declare WalkerException, so an override of them cannot
     * throw it as a checked exception.
     */
    public void acceptTime(IHLATimeRepresentation time) {

    }

    public void acceptTags(IHLAUserSuppliedTags tags) {

    }

    public void acceptSynchronizations(IHLASynchronizationPoints synchronizationPoint) {

    }

    public void acceptTransportationTypes(IHLATransportationTypes transportation) {

    }

    public void acceptSwitches(IHLASwitches switches) {

    }

    /**
     * Update rates arrive as one list rather than one call per rate.
     */
    public void acceptUpdateRates(List<UpdateRateType> updateRate) {

    }

    /**
     * The datatype callbacks below each take one datatype and declare WalkerException, unlike the
     * model-level callbacks above.
     */
    public void acceptBasicData(IHLABasicData basicData) throws WalkerException {

    }

    public void acceptSimpleData(IHLASimpleDatatype simpleData) throws WalkerException {

    }

    public void acceptArrayData(IHLAArrayDatatype arrayData) throws WalkerException {

    }

    public void acceptFixedRecordData(IHLAFixedRecordDatatype fixedRecordData) throws WalkerException {

    }

    public void acceptVariantRecordData(IHLAVariantRecordDatatype variantrecordData) throws WalkerException {

    }

    public void acceptEnumeratedData(IHLAEnumeratedDatatype enumeratedData) throws WalkerException {

    }
}
