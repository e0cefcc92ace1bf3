package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAlogicalTimeInterval;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAlogicalTimeInterval: the value's own encoding (LogicalTimeInterval.encode) as HLAopaqueData (see OpaqueValueImpl).
 * Decoding goes through the time factory of the federation the RTI ambassador is joined to.
 */
class LogicalTimeIntervalImpl<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends OpaqueValueImpl<U, HLAlogicalTimeInterval<T, U>>
		implements HLAlogicalTimeInterval<T, U> {

	LogicalTimeIntervalImpl(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	LogicalTimeIntervalImpl(RTIambassador rtiAmbassador, U initialValue) {
		super("HLAlogicalTimeInterval", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(U value) {
		return value.encodedLength();
	}

	@Override
	void encode(U value, byte[] bytes) throws RTIexception {
		value.encode(bytes, 0);
	}

	@Override
	@SuppressWarnings("unchecked")
	U decodeValue(byte[] bytes) throws RTIexception {
		return (U) rtiAmbassador.getTimeFactory().decodeInterval(bytes, 0);
	}
}
