/*
 * Callback interface for the base protocol's responses, one method per kind of reply. The nested
 * Adapter gives empty bodies so a subclass overrides only the replies it cares about.
 */
package se.zalvivex.webview.protocol;

import se.zalvivex.webview.protocol.generated.HelloResponse;

public interface CommonResponseHandler {
	void handleHelloResponse(HelloResponse response);

	/**
	 * Error is written out in full because the bare name would mean java.lang.Error, which every
	 * Java file imports implicitly.
	 */
	void handleError(se.zalvivex.webview.protocol.generated.Error error);

	void handleAccessDenied();

	class Adapter implements CommonResponseHandler {
		@Override
		public void handleHelloResponse(HelloResponse response) {
		}

		@Override
		public void handleError(se.zalvivex.webview.protocol.generated.Error error) {
		}

		@Override
		public void handleAccessDenied() {
		}
	}
}
