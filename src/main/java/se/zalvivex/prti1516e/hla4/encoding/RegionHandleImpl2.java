package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.HLAregionHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAregionHandle: the handle's own octets as HLAopaqueData (see OpaqueValueImpl), decoded through the RTI
 * ambassador's RegionHandleFactory.
 */
class RegionHandleImpl2 extends OpaqueValueImpl<RegionHandle, HLAregionHandle> implements HLAregionHandle {

	RegionHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	RegionHandleImpl2(RTIambassador rtiAmbassador, RegionHandle initialValue) {
		super("HLAregionHandle", rtiAmbassador, initialValue);
	}

	@Override
	int encodedLength(RegionHandle value) {
		return value.encodedLength();
	}

	@Override
	void encode(RegionHandle value, byte[] bytes) {
		value.encode(bytes, 0);
	}

	@Override
	RegionHandle decodeValue(byte[] bytes) throws RTIexception {
		return rtiAmbassador.getRegionHandleFactory().decode(bytes, 0);
	}
}
