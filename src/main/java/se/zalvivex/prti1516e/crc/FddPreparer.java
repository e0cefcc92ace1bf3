package se.zalvivex.prti1516e.crc;

import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.logging.DebugLog;

/**
 * Readies a freshly loaded FDD for the CRC: builds its class tables once, before joins read them
 * from several threads, and checks that the MOM classes the CRC registers instances of are there.
 */
final class FddPreparer {
    private static final String[] MOM_CLASSES = {
            "HLAobjectRoot.HLAmanager.HLAfederation",
            "HLAobjectRoot.HLAmanager.HLAfederate"
    };

    private FddPreparer() {
    }

    static void prepare(FDDDB fddDb) {
        fddDb.getObjectClasses();
        fddDb.getInteractionClasses();
        for (String name : MOM_CLASSES) {
            if (fddDb.getObjectClassByName(name) == null) {
                DebugLog.warn("FDD lacks MOM class " + name);
            }
        }
    }
}
