package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAinteractionClassHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAinteractionClassHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's InteractionClassHandleFactory.
 */
class InteractionClassHandleImpl2 extends OpaqueValueImpl<InteractionClassHandle, HLAinteractionClassHandle> implements HLAinteractionClassHandle {

	InteractionClassHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	InteractionClassHandleImpl2(RTIambassador rtiAmbassador, InteractionClassHandle initialValue) {
		super("HLAinteractionClassHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(InteractionClassHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(InteractionClassHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	InteractionClassHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getInteractionClassHandleFactory().decode(bytes, 0);
	}
}
