package se.zalvivex.prti.evolvedadapter13;

import hla.rti.FederateAmbassador;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.NullFederateAmbassador;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.RTIexception;

/**
 * Holds the two ends the 1.3 adapter joins: the 1516e RTI ambassador it drives and the 1.3 federate
 * ambassador of the federate, with the adapter's converters between them. As the 1516e RTI's federate
 * ambassador it turns the callbacks a 1.3 federate gets (discover, reflect, receive, remove) into
 * their 1.3 form with int handles; a failure on either side reaches the RTI as FederateInternalError.
 */
public class AmbassadorHolder extends NullFederateAmbassador {

    private final EvolvedAdapter _adapter;
    private RTIambassador _rtiAmbassador;
    private FederateAmbassador _federateAmbassador;
    private HandleConverter _handleConverter;
    private TimeConverter _timeConverter;
    private Rti13Converter _converter;

    public AmbassadorHolder(EvolvedAdapter adapter) {
        _adapter = adapter;
    }

    public void setRtiAmbassador(RTIambassador rtiAmbassador) {
        _rtiAmbassador = rtiAmbassador;
    }

    public void setFederateAmbassador(FederateAmbassador federateAmbassador) {
        _federateAmbassador = federateAmbassador;
    }

    /** Takes the adapter's converters, once connectAmbassador has made them. */
    public void initConverters() {
        _handleConverter = _adapter.getHandleConverter();
        _timeConverter = _adapter.getTimeConverter();
        _converter = _adapter.getObjectHandler();
    }

    private static FederateInternalError failed(String callback, Exception e) {
        FederateInternalError error = new FederateInternalError(callback + ": " + e);
        error.initCause(e);
        return error;
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass,
                                       String objectName) throws FederateInternalError {
        try {
            _federateAmbassador.discoverObjectInstance(_handleConverter.objectInstanceHandleToInt(theObject),
                _handleConverter.objectClassHandleToInt(theObjectClass), objectName);
        } catch (hla.rti.FederateInternalError e) {
            throw failed("discoverObjectInstance", e);
        }
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass,
                                       String objectName, FederateHandle producingFederate) throws FederateInternalError {
        discoverObjectInstance(theObject, theObjectClass, objectName);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes,
                                       byte[] userSuppliedTag, OrderType sentOrdering,
                                       TransportationTypeHandle theTransport, SupplementalReflectInfo reflectInfo)
        throws FederateInternalError {
        try {
            _federateAmbassador.reflectAttributeValues(_handleConverter.objectInstanceHandleToInt(theObject),
                _converter.toReflectedAttributes(theObject, theAttributes, sentOrdering, theTransport), userSuppliedTag);
        } catch (RTIexception | hla.rti.FederateInternalError e) {
            throw failed("reflectAttributeValues", e);
        }
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters,
                                   byte[] userSuppliedTag, OrderType sentOrdering,
                                   TransportationTypeHandle theTransport, SupplementalReceiveInfo receiveInfo)
        throws FederateInternalError {
        try {
            _federateAmbassador.receiveInteraction(_handleConverter.interactionClassHandleToInt(interactionClass),
                _converter.toReceivedInteraction(interactionClass, theParameters, sentOrdering, theTransport),
                userSuppliedTag);
        } catch (RTIexception | hla.rti.FederateInternalError e) {
            throw failed("receiveInteraction", e);
        }
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering,
                                     SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        try {
            _federateAmbassador.removeObjectInstance(_handleConverter.objectInstanceHandleToInt(theObject),
                userSuppliedTag);
        } catch (hla.rti.FederateInternalError e) {
            throw failed("removeObjectInstance", e);
        }
    }
}
