// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.RtiFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.encoding.EncoderFactory;
import hla.rti1516e.exceptions.RTIinternalError;

public interface RtiFactory {
    RTIambassador getRtiAmbassador() throws RTIinternalError;

    EncoderFactory getEncoderFactory() throws RTIinternalError;

    String rtiName();

    String rtiVersion();
}
