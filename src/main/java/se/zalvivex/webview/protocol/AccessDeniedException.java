package se.zalvivex.webview.protocol;

/**
 * Thrown by a request handler to refuse a request; the dispatcher answers with an AccessDenied message.
 */
public class AccessDeniedException extends Exception {
}
