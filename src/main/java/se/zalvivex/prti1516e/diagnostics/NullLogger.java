/*
 * LogTarget that discards every line and record; its single lazily created instance is what Log
 * uses when logging is off.
 */
package se.zalvivex.prti1516e.diagnostics;

import se.zalvivex.prti1516e.util.logging.LogTarget;

class NullLogger implements LogTarget {
	private static class InstanceHolder {
		private static final NullLogger INSTANCE = new NullLogger();
	}
	
	static NullLogger getInstance() { return InstanceHolder.INSTANCE; }
	
	@Override
	public void writeLine(String line) { }

	@Override
	public void close() { }

	@Override
	public void writeRecord(TextBuffer buffer) { }
}
