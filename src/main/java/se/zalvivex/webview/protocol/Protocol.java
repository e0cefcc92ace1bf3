/*
 * Describes one protocol: its number, local and remote types, suffix and message codes.
 */
package se.zalvivex.webview.protocol;

public interface Protocol {
	int getProtocolNumber();

	int getLocalType();

	int getRemoteType();

	String getRemoteSuffix();

	short[] getMessageCodes();
}
