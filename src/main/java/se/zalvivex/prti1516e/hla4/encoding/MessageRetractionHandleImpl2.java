package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAmessageRetractionHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAmessageRetractionHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's MessageRetractionHandleFactory.
 */
class MessageRetractionHandleImpl2 extends OpaqueValueImpl<MessageRetractionHandle, HLAmessageRetractionHandle> implements HLAmessageRetractionHandle {

	MessageRetractionHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	MessageRetractionHandleImpl2(RTIambassador rtiAmbassador, MessageRetractionHandle initialValue) {
		super("HLAmessageRetractionHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(MessageRetractionHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(MessageRetractionHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	MessageRetractionHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getMessageRetractionHandleFactory().decode(bytes, 0);
	}
}
