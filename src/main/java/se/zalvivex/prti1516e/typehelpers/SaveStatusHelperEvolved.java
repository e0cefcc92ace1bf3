package se.zalvivex.prti1516e.typehelpers;

import hla.rti1516e.SaveStatus;

/**
 * Codes of the save states, 1 to 4 in the order the IEEE 1516-2010 APIs declare them.
 */
public class SaveStatusHelperEvolved {

    public static int encode(SaveStatus status) {
        switch (status) {
            case NO_SAVE_IN_PROGRESS:
                return 1;
            case FEDERATE_INSTRUCTED_TO_SAVE:
                return 2;
            case FEDERATE_SAVING:
                return 3;
            case FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE:
                return 4;
            default:
                throw new IllegalArgumentException("Unknown save status: " + status);
        }
    }
}
