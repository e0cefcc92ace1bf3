/*
 * Transportation type handle shared by two HLA API versions and identified by an int id. The
 * private constructor is called only for reliable (id 1) and bestEffort (id 2), which are also
 * reachable through the upper-case aliases and through forTransportId. Equality compares ids, and
 * encode writes the id as four big-endian bytes.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516e.exceptions.CouldNotDecode;

public class TransportationTypeHandleImpl implements TransportationTypeHandle, hla.rti1516e.TransportationTypeHandle {
    /**
     * The anonymous subclass only changes toString; equals uses instanceof, so it still compares
     * by id with any other instance.
     */
    public static final TransportationTypeHandleImpl reliable = new TransportationTypeHandleImpl(1) {
        public String toString() {
            return "HLA_RELIABLE";
        }
    };

    public static final TransportationTypeHandleImpl bestEffort = new TransportationTypeHandleImpl(2) {
        public String toString() {
            return "HLA_BEST_EFFORT";
        }
    };

    public static final TransportationTypeHandleImpl RELIABLE = reliable;
    public static final TransportationTypeHandleImpl BEST_EFFORT = bestEffort;

    private final int _transportId;

    private TransportationTypeHandleImpl(int num) {
        _transportId = num;
    }

    public Integer asInteger() {
        return IntegerBoxing.box(_transportId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TransportationTypeHandleImpl)) {
            return false;
        }
        TransportationTypeHandleImpl handleObj = (TransportationTypeHandleImpl) obj;
        return _transportId == handleObj._transportId;
    }

    @Override
    public int hashCode() {
        // Reliable hashes to 37 and best effort to 74.
        return 37 * _transportId;
    }

    @Override
    public int encodedLength() {
        return 4;
    }

    @Override
    public void encode(byte[] buffer, int pos) {
        int offset = pos;

        // Big-endian: id 2 writes 0, 0, 0, 2 into pos through pos+3.
        buffer[offset++] = (byte) ((_transportId >> 24) & 0xff);
        buffer[offset++] = (byte) ((_transportId >> 16) & 0xff);
        buffer[offset++] = (byte) ((_transportId >> 8) & 0xff);
        buffer[offset++] = (byte) ((_transportId >> 0) & 0xff);
    }

    @Override
    public String toString() {
        return "TransportationType<" + Integer.toString(_transportId) + ">";
    }

    public static TransportationTypeHandleImpl forTransportId(int transportId)
            throws hla.rti1516e.exceptions.CouldNotDecode {
        // Any id other than 1 or 2 throws; 3 gives the message "Unknown transport id: 3".
        switch (transportId) {
        case 1:
            return reliable;
        case 2:
            return bestEffort;
        default:
            throw new hla.rti1516e.exceptions.CouldNotDecode("Unknown transport id: " + transportId);
        }
    }

    /*
     * Replaces a deserialized instance with the matching shared constant.
     */
    protected Object readResolve() {
        // Going through forTransportId maps ids 1 and 2 to reliable and bestEffort, so ==
        // comparisons against those constants hold for resolved copies.
        try {
            return forTransportId(_transportId);
        } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
            return null;
        }
    }
}
