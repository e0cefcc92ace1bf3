package se.zalvivex.prti1516e.crc;

import hla.rti1516e.ResignAction;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import se.zalvivex.prti1516e.comm.CommsConnection;
import se.zalvivex.prti1516e.protocol.CrcMessages;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * Sends federation-wide messages to the LRCs of a federation: the monitor heartbeat on each
 * housekeeping tick, and changes every federate must know about.
 */
class Router {
    private final CommsConnection comms;

    Router(CommsConnection comms) {
        this.comms = comms;
    }

    /** Tells every federate of the federation which federates are joined (a sign of life too). */
    void update(MonitorData data) {
        List<CentralFederate> federates = data.federates;
        if (federates.isEmpty()) {
            return;
        }
        ExposedByteArrayOutputStream buffer = new ExposedByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeInt(federates.size());
            for (CentralFederate federate : federates) {
                out.writeInt(federate.getFederateId());
                out.writeUTF(federate.getFederateName());
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Over the federate's own link: the CRC keeps no UDP channel to send best effort on.
        comms.sendToAll(federates, CrcMessages.FEDERATION_HEARTBEAT, buffer, true, true);
    }

    void resignActionChanged(List<CentralFederate> federates, ResignAction action) {
        ExposedByteArrayOutputStream buffer = new ExposedByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeInt(ResignActionHelper.encode(action));
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        comms.sendToAll(federates, CrcMessages.RESIGN_ACTION_CHANGED, buffer, true, true);
    }

    /** What one federation's monitor heartbeat carries. */
    static final class MonitorData {
        final List<CentralFederate> federates;

        MonitorData(List<CentralFederate> federates) {
            this.federates = federates;
        }
    }
}
