package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAparameterHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAparameterHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's ParameterHandleFactory.
 */
class ParameterHandleImpl2 extends OpaqueValueImpl<ParameterHandle, HLAparameterHandle> implements HLAparameterHandle {

	ParameterHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	ParameterHandleImpl2(RTIambassador rtiAmbassador, ParameterHandle initialValue) {
		super("HLAparameterHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(ParameterHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(ParameterHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	ParameterHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getParameterHandleFactory().decode(bytes, 0);
	}
}
