package internal.prti1516e.se.pitch.lsa.messaging;

/**
 * One peer's session: the connection it talks over, and a way to end it.
 */
public interface ProtocolSession {

    Connection2 getConnection();

    void close();
}
