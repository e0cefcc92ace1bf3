/*
 * LogTarget that prints to standard output; one shared instance is created lazily through the
 * holder class on the first getInstance call.
 */
package se.zalvivex.prti1516e.diagnostics;

import se.zalvivex.prti1516e.util.logging.LogTarget;

class ConsoleLogger implements LogTarget {
	private static class InstanceHolder {
		private static final ConsoleLogger INSTANCE = new ConsoleLogger();
	}
	
	static ConsoleLogger getInstance() { return InstanceHolder.INSTANCE; }
	
	@Override
	public void writeLine(String line) {
		if (line != null) System.out.println(line);
	}

	/**
	 * No-op, since standard output is not owned here and stays open.
	 */
	@Override
	public void close() { }
	
	@Override
	public void writeRecord(TextBuffer buffer) {
		buffer.writeTo(System.out);
		System.out.println();
	}
}
