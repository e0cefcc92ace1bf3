/*
 * Defines logging of strings or CharBuilder contents, plus flushing and closing of the output.
 */
package se.zalvivex.prti1516e.util.logging;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.CharBuilder;

public interface Logger2 {
	void log(@NotNull String message);

	void close();

	void log(CharBuilder charBuilder);

	void flush();
}
