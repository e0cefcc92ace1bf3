package se.zalvivex.prti1516e.typehelpers;

import hla.rti1516e.OrderType;

/**
 * Codes of the order types for the C++ bridge: RECEIVE is 1 and TIMESTAMP is 2, as in the
 * IEEE 1516-2010 C++ API.
 */
public class OrderTypeHelperEvolved {

    public static int encode(OrderType orderType) {
        switch (orderType) {
            case RECEIVE:
                return 1;
            case TIMESTAMP:
                return 2;
            default:
                throw new IllegalArgumentException("Unknown order type: " + orderType);
        }
    }

    public static OrderType decode(int code) {
        switch (code) {
            case 1:
                return OrderType.RECEIVE;
            case 2:
                return OrderType.TIMESTAMP;
            default:
                throw new IllegalArgumentException("Unknown order type code: " + code);
        }
    }
}
