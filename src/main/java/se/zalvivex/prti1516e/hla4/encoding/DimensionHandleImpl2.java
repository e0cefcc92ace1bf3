package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAdimensionHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAdimensionHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's DimensionHandleFactory.
 */
class DimensionHandleImpl2 extends OpaqueValueImpl<DimensionHandle, HLAdimensionHandle> implements HLAdimensionHandle {

	DimensionHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	DimensionHandleImpl2(RTIambassador rtiAmbassador, DimensionHandle initialValue) {
		super("HLAdimensionHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(DimensionHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(DimensionHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	DimensionHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getDimensionHandleFactory().decode(bytes, 0);
	}
}
