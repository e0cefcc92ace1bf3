package se.zalvivex.prti1516e.typehelpers;

import hla.rti1516e.RestoreStatus;

/**
 * Codes of the restore states, 1 to 6 in the order the IEEE 1516-2010 APIs declare them.
 */
public class RestoreStatusHelperEvolved {

    public static int encode(RestoreStatus status) {
        switch (status) {
            case NO_RESTORE_IN_PROGRESS:
                return 1;
            case FEDERATE_RESTORE_REQUEST_PENDING:
                return 2;
            case FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN:
                return 3;
            case FEDERATE_PREPARED_TO_RESTORE:
                return 4;
            case FEDERATE_RESTORING:
                return 5;
            case FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE:
                return 6;
            default:
                throw new IllegalArgumentException("Unknown restore status: " + status);
        }
    }
}
