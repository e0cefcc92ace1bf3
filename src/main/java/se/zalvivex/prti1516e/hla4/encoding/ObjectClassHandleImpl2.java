package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAobjectClassHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAobjectClassHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's ObjectClassHandleFactory.
 */
class ObjectClassHandleImpl2 extends OpaqueValueImpl<ObjectClassHandle, HLAobjectClassHandle> implements HLAobjectClassHandle {

	ObjectClassHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	ObjectClassHandleImpl2(RTIambassador rtiAmbassador, ObjectClassHandle initialValue) {
		super("HLAobjectClassHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(ObjectClassHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(ObjectClassHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	ObjectClassHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getObjectClassHandleFactory().decode(bytes, 0);
	}
}
