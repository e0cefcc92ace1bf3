package se.zalvivex.prti1516e.crc;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import se.zalvivex.prti1516e.comm.CommsConnection;
import se.zalvivex.prti1516e.protocol.CrcMessages;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * Tells the federates of a federation that the CRC removed object instances (resign with
 * delete, scheduled deletes): one message per batch of instance ids.
 */
class InstanceRemovalNotifier {
    private final CommsConnection comms;

    InstanceRemovalNotifier(CommsConnection comms) {
        this.comms = comms;
    }

    void sendRemovals(List<CentralFederate> federates, List<Integer> instanceIds) {
        ExposedByteArrayOutputStream buffer = new ExposedByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeInt(instanceIds.size());
            for (Integer id : instanceIds) {
                out.writeInt(id);
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        comms.sendToAll(federates, CrcMessages.INSTANCES_REMOVED, buffer, true, true);
    }
}
