/*
 * Pairs a short message code with an already built protobuf message, ready to be sent as one
 * request.
 */
package se.zalvivex.webview.protocol;

import com.google.protobuf.Message;

public class Request {
	private final short _requestCode;
	private final Message _request;

	public Request(short requestCode, Message request) {
		_requestCode = requestCode;
		_request = request;
	}

	/**
	 * Calls build() right away, so a builder missing required fields fails here with
	 * UninitializedMessageException instead of later.
	 */
	public Request(short requestCode, Message.Builder request) {
		this(requestCode, request.build());
	}

	public short getRequestCode() {
		return _requestCode;
	}

	public Message getRequest() {
		return _request;
	}
}
