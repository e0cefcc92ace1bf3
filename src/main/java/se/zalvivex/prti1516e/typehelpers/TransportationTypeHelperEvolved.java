package se.zalvivex.prti1516e.typehelpers;

import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.CouldNotDecode;

import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * Codes of the transportation types: HLAreliable is 1 and HLAbestEffort is 2.
 */
public class TransportationTypeHelperEvolved {

    public static int encode(TransportationTypeHandle transportationType) {
        return ((TransportationTypeHandleImpl) transportationType).asInteger();
    }

    public static TransportationTypeHandle decode(int code) throws CouldNotDecode {
        return TransportationTypeHandleImpl.forTransportId(code);
    }

    /** The FOM name of the transportation type. */
    public static String toString(TransportationTypeHandle transportationType) {
        if (transportationType == null) {
            return "null";
        }
        if (transportationType.equals(TransportationTypeHandleImpl.reliable)) {
            return "HLAreliable";
        }
        if (transportationType.equals(TransportationTypeHandleImpl.bestEffort)) {
            return "HLAbestEffort";
        }
        return transportationType.toString();
    }
}
