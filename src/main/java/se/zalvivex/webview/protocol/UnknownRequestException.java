/*
 * Checked exception with no message or fields; callers must catch or declare it.
 */
package se.zalvivex.webview.protocol;

public class UnknownRequestException extends Exception {
}
