package se.zalvivex.prti1516e.typehelpers;

import hla.rti1516e.ResignAction;

/**
 * Codes of the resign actions on the wire between CRC and LRC: 1 to 6, in the order of the
 * HLAresignAction enumeration of the MIM.
 */
public class ResignActionHelper {

    public static int encode(ResignAction action) {
        switch (action) {
            case UNCONDITIONALLY_DIVEST_ATTRIBUTES:
                return 1;
            case DELETE_OBJECTS:
                return 2;
            case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS:
                return 3;
            case DELETE_OBJECTS_THEN_DIVEST:
                return 4;
            case CANCEL_THEN_DELETE_THEN_DIVEST:
                return 5;
            case NO_ACTION:
                return 6;
            default:
                throw new IllegalArgumentException("Unknown resign action: " + action);
        }
    }

    public static ResignAction decode(int code) {
        switch (code) {
            case 1:
                return ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES;
            case 2:
                return ResignAction.DELETE_OBJECTS;
            case 3:
                return ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS;
            case 4:
                return ResignAction.DELETE_OBJECTS_THEN_DIVEST;
            case 5:
                return ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
            case 6:
                return ResignAction.NO_ACTION;
            default:
                throw new IllegalArgumentException("Unknown resign action code: " + code);
        }
    }
}
