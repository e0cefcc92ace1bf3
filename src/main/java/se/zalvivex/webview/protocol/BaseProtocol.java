/*
 * Message codes shared by the base protocol, one short constant per message kind.
 */
package se.zalvivex.webview.protocol;

public class BaseProtocol {
	public static final short HELLO = 1;
	public static final short HELLO_RESPONSE = 2;
	public static final short ERROR = 3;
	public static final short ACCESS_DENIED = 4;
}
