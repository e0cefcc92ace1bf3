/*
 * Supplies HLA 4 RTI ambassadors by adapting a 1516e ambassador, and also reports the encoder
 * factory, RTI name and version. getRtiAmbassador sets an adapter description system property
 * unless one already exists. It returns a mock ambassador when the prti1516e_activateMockingRTI
 * environment variable is set to any value. Otherwise it wraps the ambassador obtained from
 * RtiFactoryFactory.
 */
package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RtiFactory;
import hla.rti1516_202X.encoding.EncoderFactory;
import hla.rti1516_202X.exceptions.RTIinternalError;
import hla.rti1516e.RtiFactoryFactory;

import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.hla4.encoding.PitchEncoderFactory;

public class RtiFactoryImplHla4 implements RtiFactory {

    public RtiFactoryImplHla4() {
    }

    @Override
    public RTIambassador getRtiAmbassador() throws RTIinternalError {
        try {
            String key = "se.zalvivex.prti1516e.adapterDescription";
            if (System.getProperty(key) == null ) {
                System.setProperty(key, "IEEE 1516-202X / Java");
            }

            if (System.getenv("prti1516e_activateMockingRTI") != null) {
                return new se.zalvivex.prti1516e.hla4.MockRtiAmbassador();
            }

            hla.rti1516e.RTIambassador ambassador1516e = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            return new se.zalvivex.prti1516e.hla4.RtiAmbassadorHla4(ambassador1516e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            // The 1516e internal error is rethrown as the 202X type carrying only its message,
            // because the interface method declares only the latter.
            throw new RTIinternalError(e.getMessage());
        }
    }

    @Override
    public EncoderFactory getEncoderFactory() throws RTIinternalError {
        return PitchEncoderFactory.getInstance();
    }

    @Override
    public String rtiName() {
        return "pRTI 1516";
    }

    @Override
    public String rtiVersion() {
        return Version.getLongVersion();
    }
}
