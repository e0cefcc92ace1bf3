/*
 * Implements the logging interface by discarding every message; close and flush do nothing, so
 * callers can log without checking whether logging is on.
 */
package se.zalvivex.prti1516e.util.logging;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.CharBuilder;

public class NullLogger implements Logger2 {
	@Override public void log(@NotNull String message) {
	}

	@Override public void close() {
	}

	@Override public void log(CharBuilder charBuilder) {
	}

	@Override public void flush() {
	}
}
