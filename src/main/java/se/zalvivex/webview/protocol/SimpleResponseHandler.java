/*
 * Receives a response as a message code plus raw bytes or a stream, leaving parsing to the
 * implementer.
 */
package se.zalvivex.webview.protocol;

import com.google.protobuf.CodedInputStream;

public interface SimpleResponseHandler {
	void handleResponse(short messageCode, byte[] message);
	void handleResponse(short messageCode, CodedInputStream message);
}
