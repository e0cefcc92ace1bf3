/*
 * Declares the callbacks ClassicModelWalker makes while it traverses a classic object model, one
 * for each section or element kind, each taking the classic loader's interface for that part. The
 * walker calls them in declaration order from identification through switches, then the six
 * datatype kinds. Only the class, dimension and datatype callbacks may throw WalkerException, and
 * such an exception stops the walk.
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
 * This is the interface that a client implements to receive the parts of a classic object model.
 */
public interface ClassicModelSink
{

    void acceptModelIdentification(IHLAIdentification modelIdentificationType);

    /**
     * parent is null for the root of the tree and otherwise the class whose children include oc; a
     * parent is always delivered before its children.
     */
    void acceptObjectClass(IHLAObjectClass oc, IHLAObjectClass parent) throws WalkerException;

    void acceptInteractionClass(IHLAInteractionClass ic, IHLAInteractionClass parent) throws WalkerException;

    /**
     * Called once for each dimension, in the index order of the model's dimension set.
     */
    void acceptDimension(IHLADimension dimension) throws WalkerException;

    void acceptTime(IHLATimeRepresentation timeType);

    void acceptTags(IHLAUserSuppliedTags tags);

    /**
     * Receives the whole synchronization section in one call, not one point at a time.
     */
    void acceptSynchronizations(IHLASynchronizationPoints synchronizationPoint);

    void acceptTransportationTypes(IHLATransportationTypes transportation);

    void acceptSwitches(IHLASwitches switches);

    /**
     * Takes update rates as a list of the jaxbmodel UpdateRateType, not as a classic loader
     * interface.
     */
    void acceptUpdateRates(List<UpdateRateType> updateRates);

    /**
     * Called once for each datatype of this kind, after all dimensions and sections and before any
     * simple datatype.
     */
    void acceptBasicData(IHLABasicData basicData) throws WalkerException;

    void acceptSimpleData(IHLASimpleDatatype simpleData) throws WalkerException;

    void acceptArrayData(IHLAArrayDatatype arrayData) throws WalkerException;

    void acceptFixedRecordData(IHLAFixedRecordDatatype fixedRecordData) throws WalkerException;

    void acceptVariantRecordData(IHLAVariantRecordDatatype variantRecordData) throws WalkerException;

    void acceptEnumeratedData(IHLAEnumeratedDatatype enumeratedData) throws WalkerException;

}
