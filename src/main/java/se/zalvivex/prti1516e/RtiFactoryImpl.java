/*
 * Serves as the RtiFactory entry point that hands out local ambassadors, the OMT encoder factory,
 * and the name and version strings that identify this RTI.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactory;
import hla.rti1516e.encoding.EncoderFactory;
import hla.rti1516e.exceptions.RTIinternalError;

import se.zalvivex.encoders1516e.OmtEncoderFactory;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.lrc.LrcRtiAmbassador;

public class RtiFactoryImpl implements RtiFactory {

    /**
     * Each call builds a new ambassador, while getEncoderFactory hands out the one shared
     * OmtEncoderFactory instance.
     */
    @Override
    public RTIambassador getRtiAmbassador() throws RTIinternalError {
        return new LrcRtiAmbassador();
    }

    @Override
    public EncoderFactory getEncoderFactory() throws RTIinternalError {
        return OmtEncoderFactory.getInstance();
    }

    @Override
    public String rtiName() {
        // The fixed name is reported whatever the installed version is.
        return "pRTI 1516";
    }

    @Override
    public String rtiVersion() {
        // Reports the same long version string that the update check appends to its query.
        return Version.getLongVersion();
    }

}
