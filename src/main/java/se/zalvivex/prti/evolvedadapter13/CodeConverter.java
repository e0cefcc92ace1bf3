/*
 * Translates between the integer codes of the HLA 1.3 style API and the IEEE 1516e enum and handle
 * types for resign actions, order types and transportation types. It is built from an
 * EvolvedAdapter and copies that adapter's RTI ambassador once, at construction, so it must be
 * created after the ambassador is set. initHandleConverter fetches the adapter's handle converter
 * in a separate, later step. Codes with no match come back as null in the from-code direction and
 * as 0 in the to-code direction.
 */
package se.zalvivex.prti.evolvedadapter13;

import hla.rti1516e.OrderType;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.TransportationTypeHandleFactory;

import se.zalvivex.prti.RTI;

public class CodeConverter {

    private RTIambassador ambassador;
    private HandleConverter handleConverter;
    private EvolvedAdapter adapter = null;

    public CodeConverter(EvolvedAdapter adapter) {
        this.adapter = adapter;
        // The ambassador is read only here, so a later change of the adapter's ambassador is not
        // seen by this converter.
        this.ambassador = this.adapter.getRtiAmbassador();
    }

    public void initHandleConverter() {
        handleConverter = adapter.getHandleConverter();
    }


    //Returns a new or the same array, but with a terminating 0.
    byte[] padWithTerminator(byte[] bytes) {
        // A null array passes through unchanged.
        if (bytes == null) {
            return bytes;
        }
        // An empty array becomes a new one-element array holding 0.
        if (bytes.length == 0) {
            byte[] retval = new byte[1];
            retval[0] = 0;
            return retval;
        }
        // Example: {65,66} is copied into {65,66,0}. An array already ending in 0 is returned as
        // the same object, so the caller may get its own array back.
        if (bytes[bytes.length - 1] != 0) {
            byte[] retval = new byte[bytes.length + 1];
            System.arraycopy(bytes, 0, retval, 0, bytes.length);
            retval[bytes.length] = 0;
            return retval;
        } else {
            return bytes;
        }
    }

    /**
     * Note the renamed pairs: DELETE_OBJECTS_AND_RELEASE_ATTRIBUTES becomes
     * DELETE_OBJECTS_THEN_DIVEST and RELEASE_ATTRIBUTES becomes UNCONDITIONALLY_DIVEST_ATTRIBUTES.
     * Any other code yields null, which callers must check.
     */
    public ResignAction resignActionFromCode(int code) {
        if (code == hla.rti.ResignAction.DELETE_OBJECTS) return ResignAction.DELETE_OBJECTS;
        if (code == hla.rti.ResignAction.DELETE_OBJECTS_AND_RELEASE_ATTRIBUTES) return ResignAction.DELETE_OBJECTS_THEN_DIVEST;
        if (code == hla.rti.ResignAction.RELEASE_ATTRIBUTES) return ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES;
        if (code == hla.rti.ResignAction.NO_ACTION) return ResignAction.NO_ACTION;
        return null;
    }

    public OrderType orderTypeFromCode(int code) {
        if (code == RTI.OrderType_Receive) return OrderType.RECEIVE;
        if (code == RTI.OrderType_TSO) return OrderType.TIMESTAMP;
        return null;
    }

    /**
     * Any order type other than RECEIVE or TIMESTAMP, including null, yields 0.
     */
    public int orderTypeToCode(OrderType orderType) {
        if (orderType == OrderType.RECEIVE) return RTI.OrderType_Receive;
        if (orderType == OrderType.TIMESTAMP) return RTI.OrderType_TSO;
        return 0;
    }

    /**
     * Codes other than the two defaults are treated as an encoded handle. The int is written
     * big-endian into four bytes, e.g. 0x00000105 becomes {0,0,1,5}, and given to the factory's
     * decoder, which may throw CouldNotDecode.
     */
    public TransportationTypeHandle transportationTypeFromCode(int code) throws hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.NotConnected, hla.rti1516e.exceptions.RTIinternalError, hla.rti1516e.exceptions.CouldNotDecode {
        if (code == RTI.TransportType_BestEffort) return ambassador.getTransportationTypeHandleFactory().getHLAdefaultBestEffort();
        if (code == RTI.TransportType_Reliable) return ambassador.getTransportationTypeHandleFactory().getHLAdefaultReliable();
        byte[] b = new byte[4];
        b[0] = (byte) ((code >> 24) & 0xFF);
        b[1] = (byte) ((code >> 16) & 0xFF);
        b[2] = (byte) ((code >> 8) & 0xFF);
        b[3] = (byte) ((code) & 0xFF);
        return ambassador.getTransportationTypeHandleFactory().decode(b, 0);
    }

    /**
     * Only the two default handles map back to codes; any other handle, including one decoded by
     * the big-endian path above, yields 0.
     */
    public int transportationTypeToCode(TransportationTypeHandle transportationType) throws hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.NotConnected, hla.rti1516e.exceptions.RTIinternalError {
        TransportationTypeHandleFactory f = ambassador.getTransportationTypeHandleFactory();
        if (f.getHLAdefaultBestEffort().equals(transportationType)) return RTI.TransportType_BestEffort;
        if (f.getHLAdefaultReliable().equals(transportationType)) return RTI.TransportType_Reliable;
        return 0;
    }
}
