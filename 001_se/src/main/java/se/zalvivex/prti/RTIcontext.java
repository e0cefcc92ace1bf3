package se.zalvivex.prti;

import hla.rti.RTIambassador;

import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;
import se.zalvivex.prti1516e.util.Debug;

/**
 * The HLA 1.3 RTI ambassador that RTI.getRTIambassador hands to a federate: the federate's context
 * over the adapter to the 1516e RTI. cleanup() resigns and disconnects it.
 */
class RTIcontext implements RTIambassador {

    private final EvolvedAdapter _adapter;

    RTIcontext(EvolvedAdapter adapter) {
        _adapter = adapter;
    }

    void cleanup() {
        try {
            _adapter.resignFederation();
        } catch (hla.rti1516.RTIinternalError e) {
            Debug.println("RTI cleanup failed: " + e.getMessage());
        }
    }
}
