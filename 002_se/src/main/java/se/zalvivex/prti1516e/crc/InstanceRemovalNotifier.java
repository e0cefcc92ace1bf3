package se.zalvivex.prti1516e.crc;
import se.zalvivex.prti1516e.comm.CommsConnection;
class InstanceRemovalNotifier {
    InstanceRemovalNotifier(CommsConnection c) {}
}
