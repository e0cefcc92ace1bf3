// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RtiFactory; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.encoding.EncoderFactory;
import hla.rti1516_202X.exceptions.RTIinternalError;

/** The entry point of one RTI implementation, found through RtiFactoryFactory. */
public interface RtiFactory {

    RTIambassador getRtiAmbassador() throws RTIinternalError;

    EncoderFactory getEncoderFactory() throws RTIinternalError;

    String rtiName();

    String rtiVersion();
}
