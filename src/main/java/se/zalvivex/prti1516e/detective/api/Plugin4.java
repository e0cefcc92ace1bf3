package se.zalvivex.prti1516e.detective.api;

import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.RTIambassador;

/**
 * An HLA 4 plug-in sits in the chains between the federate and the RTI: it is an RTI ambassador that
 * passes calls on to the next RTI ambassador, and a federate ambassador that passes callbacks on
 * to the next federate ambassador.
 */
public interface Plugin4 extends RTIambassador, FederateAmbassador {

    RTIambassador getNextRTIambassador();

    void setNextRTIambassador(RTIambassador rtiAmbassador);

    void setNextFederateAmbassador(FederateAmbassador federateAmbassador);

    /** Called when the plug-in is taken out of the chains. */
    void cleanup();
}
