package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAlogicalTime;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAlogicalTime: the value's own encoding (LogicalTime.encode) as HLAopaqueData (see OpaqueValueImpl).
 * Decoding goes through the time factory of the federation the RTI ambassador is joined to.
 */
class LogicalTimeImpl<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends OpaqueValueImpl<T, HLAlogicalTime<T, U>>
		implements HLAlogicalTime<T, U> {

	LogicalTimeImpl(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	LogicalTimeImpl(RTIambassador rtiAmbassador, T initialValue) {
		super("HLAlogicalTime", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(T value) {
		return value.encodedLength();
	}

	@Override
	void encode(T value, byte[] bytes) throws RTIexception {
		value.encode(bytes, 0);
	}

	@Override
	@SuppressWarnings("unchecked")
	T decodeValue(byte[] bytes) throws RTIexception {
		return (T) rtiAmbassador.getTimeFactory().decodeTime(bytes, 0);
	}
}
