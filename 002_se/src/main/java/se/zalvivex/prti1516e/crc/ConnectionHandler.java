package se.zalvivex.prti1516e.crc;
import java.nio.ByteBuffer;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.Endpoint;
class ConnectionHandler implements Endpoint {
    ConnectionHandler(CrcController c) {}
    public boolean receive(short s, int c, Connection2 x, ByteBuffer p) { return true; }
    public boolean isReady() { return true; }
    public void notifyMessage(String m) {}
    public void onClose() {}
}
