package se.zalvivex.prti1516e.webgui;

import com.google.protobuf.ByteString;

/**
 * Receives each encoded update message with its update code and the time it was produced.
 */
interface MessageSender {
    void send(short updateCode, ByteString update, long timestamp);
}
