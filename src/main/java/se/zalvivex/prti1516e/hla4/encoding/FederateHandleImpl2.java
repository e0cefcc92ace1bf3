package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAfederateHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAfederateHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's FederateHandleFactory.
 */
class FederateHandleImpl2 extends OpaqueValueImpl<FederateHandle, HLAfederateHandle> implements HLAfederateHandle {

	FederateHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	FederateHandleImpl2(RTIambassador rtiAmbassador, FederateHandle initialValue) {
		super("HLAfederateHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(FederateHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(FederateHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	FederateHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getFederateHandleFactory().decode(bytes, 0);
	}
}
