package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAobjectInstanceHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAobjectInstanceHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's ObjectInstanceHandleFactory.
 */
class ObjectInstanceHandleImpl2 extends OpaqueValueImpl<ObjectInstanceHandle, HLAobjectInstanceHandle> implements HLAobjectInstanceHandle {

	ObjectInstanceHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	ObjectInstanceHandleImpl2(RTIambassador rtiAmbassador, ObjectInstanceHandle initialValue) {
		super("HLAobjectInstanceHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(ObjectInstanceHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(ObjectInstanceHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	ObjectInstanceHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getObjectInstanceHandleFactory().decode(bytes, 0);
	}
}
