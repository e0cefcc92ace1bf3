package se.zalvivex.prti1516e.typehelpers;

import hla.rti1516.ResignAction;

/**
 * Codes of the resign actions of the hla.rti1516 API: 0 to 5, in the order of the HLAresignAction
 * enumeration (one below the codes of {@link ResignActionHelper}).
 */
public class ResignActionHelperClassic {

    private static final ResignAction[] ACTIONS = {
            ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES,
            ResignAction.DELETE_OBJECTS,
            ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS,
            ResignAction.DELETE_OBJECTS_THEN_DIVEST,
            ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST,
            ResignAction.NO_ACTION
    };

    public static int encode(ResignAction action) {
        for (int code = 0; code < ACTIONS.length; code++) {
            if (ACTIONS[code].equals(action)) {
                return code;
            }
        }
        throw new IllegalArgumentException("Unknown resign action: " + action);
    }

    public static ResignAction decode(int code) {
        if (code < 0 || code >= ACTIONS.length) {
            throw new IllegalArgumentException("Unknown resign action code: " + code);
        }
        return ACTIONS[code];
    }
}
