package se.zalvivex.prti1516e.webgui.connection;

import com.google.protobuf.CodedInputStream;

/**
 * Receives each message that reaches the CRC proxy: the sending endpoint, the message code and
 * the encoded message.
 */
interface MessageReceiver {
    void dispatch(int sender, short code, CodedInputStream input);
}
