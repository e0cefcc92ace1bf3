/*
 * Writes diagnostic reports about the JVM's threads to a PrintStream through the platform
 * ThreadMXBean. printThreadDump walks every live thread and prints its header line, then its stack
 * frames with the monitors taken at each frame, then its held ownable synchronizers.
 * printDeadlocks asks the bean for deadlocked thread ids and prints a one-line summary for each.
 * Most lines carry the caller's prefix so the output can be indented or tagged.
 */
package se.zalvivex.prti1516e.util;

import java.io.PrintStream;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public class ThreadDumper {

	private final ThreadMXBean threadBean =
			ManagementFactory.getThreadMXBean();

	public void printThreadDump(String prefix, PrintStream stream) {
		stream.println(prefix + "Full Java thread dump with locks info");

		// Both true flags request locked monitors and ownable synchronizers; without them
		// getLockedMonitors and getLockedSynchronizers return empty arrays and the lock details
		// vanish from the dump.
		ThreadInfo[] threadInfos = threadBean.dumpAllThreads(true, true);
		for (ThreadInfo threadInfo : threadInfos) {
			printThreadStack(stream, prefix, threadInfo);
			LockInfo[] lockedSynchronizers = threadInfo.getLockedSynchronizers();
			printLockedSynchronizers(stream, prefix, lockedSynchronizers);
		}

		stream.println();
	}

	private void printThreadInfo(PrintStream stream, String prefix, ThreadInfo ti) {
		StringBuilder sb = new StringBuilder("\"" + ti.getThreadName() + "\"" +
				" Id=" + ti.getThreadId() + " in " + ti.getThreadState());
		// A lock name is present only while the thread is blocked or waiting on an object.
		if (ti.getLockName() != null) {
			sb.append(" on lock=" + ti.getLockName());
		}
		if (ti.isSuspended()) {
			sb.append(" (suspended)");
		}
		if (ti.isInNative()) {
			sb.append(" (running in native)");
		}
		stream.println(sb.toString());
		if (ti.getLockOwnerName() != null) {
			stream.println(prefix + " owned by " + ti.getLockOwnerName() + " Id=" + ti.getLockOwnerId());
		}
	}

	private void printLockedSynchronizers(PrintStream stream, String prefix, LockInfo[] lockedSynchronizers) {
		stream.println(prefix + "Locked synchronizers: count = " + lockedSynchronizers.length);
		for (LockInfo li : lockedSynchronizers) {
			stream.println(prefix + "  - " + li);
		}
		stream.println();
	}

	private void printThreadStack(PrintStream stream, String prefix, ThreadInfo threadInfo) {
		printThreadInfo(stream, prefix, threadInfo);

		StackTraceElement[] stackTrace = threadInfo.getStackTrace();
		MonitorInfo[] lockedMonitors = threadInfo.getLockedMonitors();

		// getLockedStackDepth is the frame index where a monitor was taken, so a monitor locked at
		// depth 0 prints under the top frame; a monitor with depth -1 matches no frame and is not
		// printed.
		for (int i = 0; i < stackTrace.length; i++) {
			StackTraceElement ste = stackTrace[i];

			stream.println(prefix + "at " + ste.toString());
			for (MonitorInfo monitorInfo : lockedMonitors) {

				if (monitorInfo.getLockedStackDepth() == i) {
					stream.println(prefix + "  - locked " + monitorInfo);
				}
			}
		}
		stream.println();
	}

	public void printDeadlocks(PrintStream stream, String prefix) {
		long[] deadlockedThreads = threadBean.findDeadlockedThreads();
		// findDeadlockedThreads returns null rather than an empty array when there is no deadlock,
		// hence the null test.
		if (deadlockedThreads != null) {
			stream.println(prefix + "Found " + deadlockedThreads.length + " deadlocked threads");
			for (long id : deadlockedThreads) {
				ThreadInfo threadInfo = threadBean.getThreadInfo(id);
				stream.println(prefix + "   " + threadSummary(threadInfo));
			}
		} else {
			stream.println(prefix + "No deadlocked threads");
		}
	}

	/**
	 * Builds the same header as printThreadInfo but on a single line, with the lock owner appended
	 * instead of printed on a line of its own.
	 */
	private String threadSummary(ThreadInfo ti) {
		StringBuilder sb = new StringBuilder("\"" + ti.getThreadName() + "\"" +
				" Id=" + ti.getThreadId() + " in " + ti.getThreadState());
		if (ti.getLockName() != null) {
			sb.append(" on lock=" + ti.getLockName());
		}
		if (ti.isSuspended()) {
			sb.append(" (suspended)");
		}
		if (ti.isInNative()) {
			sb.append(" (running in native)");
		}
		if (ti.getLockOwnerName() != null) {
			sb.append(" owned by " + ti.getLockOwnerName() + " Id=" + ti.getLockOwnerId());
		}
		return sb.toString();
	}
}
