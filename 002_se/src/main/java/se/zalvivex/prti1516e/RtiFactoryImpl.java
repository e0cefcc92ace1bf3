/*
 * Serves as the HLA 1516e RtiFactory: each getRtiAmbassador call returns a new LrcRtiAmbassador,
 * encoders come from OmtEncoderFactory.getInstance, and the reported version is read from Version.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactory;
import hla.rti1516e.encoding.EncoderFactory;
import hla.rti1516e.exceptions.RTIinternalError;

import se.zalvivex.encoders1516e.OmtEncoderFactory;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.lrc.LrcRtiAmbassador;

public class RtiFactoryImpl implements RtiFactory
{
	public RTIambassador getRtiAmbassador() throws RTIinternalError
	{
		return new LrcRtiAmbassador();
	}
	
	public EncoderFactory getEncoderFactory() throws RTIinternalError
	{
		return OmtEncoderFactory.getInstance();
	}
	
	public String rtiName() 
	{
		return "pRTI 1516";
	}

	public String rtiVersion() 
	{
		return Version.getLongVersion();
	}
}
