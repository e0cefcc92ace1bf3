package se.zalvivex.prti1516e.typehelpers;

import hla.rti1516e.SynchronizationPointFailureReason;

/**
 * Codes of the synchronization point failure reasons, 1 and 2 in the order the IEEE 1516-2010
 * APIs declare them.
 */
public class SynchronizationPointFailureReasonHelperEvolved {

    public static int encode(SynchronizationPointFailureReason reason) {
        switch (reason) {
            case SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE:
                return 1;
            case SYNCHRONIZATION_SET_MEMBER_NOT_JOINED:
                return 2;
            default:
                throw new IllegalArgumentException("Unknown synchronization point failure reason: " + reason);
        }
    }
}
