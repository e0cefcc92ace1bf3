package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAattributeHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAattributeHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's AttributeHandleFactory.
 */
class AttributeHandleImpl2 extends OpaqueValueImpl<AttributeHandle, HLAattributeHandle> implements HLAattributeHandle {

	AttributeHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	AttributeHandleImpl2(RTIambassador rtiAmbassador, AttributeHandle initialValue) {
		super("HLAattributeHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(AttributeHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(AttributeHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	AttributeHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getAttributeHandleFactory().decode(bytes, 0);
	}
}
