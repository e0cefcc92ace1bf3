package se.zalvivex.prti.evolvedadapter13;

import hla.rti.FederateAmbassador;
import hla.rti1516e.RTIambassador;

/**
 * Holds the two ends the 1.3 adapter joins: the 1516e RTI ambassador it drives and the 1.3 federate
 * ambassador of the federate, with the adapter's converters between them.
 */
public class AmbassadorHolder {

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
}
