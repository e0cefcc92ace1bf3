/*
 * Declares a two-way connection that sends SimpleMessage values, either queued or blocking, and
 * reports open, message, error, send-failure and close events to a listener. SessionListener
 * receives the same kinds of events, each tagged with the ProtocolSession it came from.
 */
package internal.prti1516e.se.pitch.lsa.messaging;

public interface Connection2 {

    interface ConnectionListener2 {
        void onOpen();
        void onError(String msg);
        void onMessage(SimpleMessage jsonMessage);
        void onClose();

        void onSendFailure();
    }

    interface SessionListener {
        void onOpen(ProtocolSession session);
        void onMessage(SimpleMessage jsonMessage, ProtocolSession session);
        void onClose(ProtocolSession session);
        void onError(ProtocolSession session);
    }

    void setListener(ConnectionListener2 listener);

    void send(SimpleMessage jsonMessage);
    void sendBlocking(SimpleMessage jsonMessage);

    void close();

    /**
     * Ignores every event, so it can stand in as the listener until a real one is set.
     */
    class NullConnectionListener implements ConnectionListener2 {
        @Override public void onOpen() {}
        @Override public void onError(String reason) {}
        @Override public void onMessage(SimpleMessage jsonMessage) {}
        @Override public void onClose() {}
        @Override public void onSendFailure() {}
    }
}
