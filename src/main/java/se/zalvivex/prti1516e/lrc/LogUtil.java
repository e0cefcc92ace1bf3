/*
 * Static helpers that pass call tracing to a CallLogger, tolerating a null logger, and send
 * failures to the local RTI component, the federate's MOM and the logger. reportException is the
 * failure path: it reports an event naming fedHandle, then an error with a severity chosen by
 * reportFailure, then lets the logger write its exception records.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.exceptions.RTIinternalError;

import se.zalvivex.prti1516e.diagnostics.CallLog;

class LogUtil {

	/**
	 * True when the federate would send any MOM report; false for a null federate.
	 */
	public static boolean isActive(MyFederate federate) {
		if (federate == null)
			return false;
		return federate.isLogServiceCalls() || federate.isLogExceptions();
	}

	/**
	 * Applies the same test as isActive.
	 */
	public static boolean isConnected(MyFederate federate) {
		if (federate == null)
			return false;
		return federate.isLogServiceCalls() || federate.isLogExceptions();
	}

	public static void logEnter(CallLogger logger,
								CallLog callLog,
								TraceFilter serviceTable) {
		logEnterFlagged(logger, false, callLog, serviceTable);
	}

	public static void logEnterFlagged(CallLogger logger,
									   boolean unusedFlag,
									   CallLog callLog,
									   TraceFilter serviceTable) {
		if (logger != null)
			logger.logEntry(unusedFlag, callLog, serviceTable);
	}

	/**
	 * Passes false, so the flag never suppresses the MOM report in logExit on this path.
	 */
	public static void logLeave(CallLogger logger,
								CallLog callLog,
								TraceFilter serviceTable) {
		logLeaveFlagged(logger, false, callLog, serviceTable);
	}

	public static void logLeaveFlagged(CallLogger logger,
									   boolean unusedFlag,
									   CallLog callLog,
									   TraceFilter serviceTable) {
		if (logger != null)
			logger.logExit(unusedFlag, callLog, serviceTable);
	}

	public static void logResult(CallLogger logger,
								 CallLogger.ArgFormatter argFormatter,
								 CallLog callLog,
								 TraceFilter serviceTable) {
		if (logger != null)
			logger.logResult(argFormatter, callLog, serviceTable);
	}

	// Severity depends on the exception type and on the call direction
	public static void reportFailure(MyFederate federate, int direction, Throwable e) {
		// Example: an RTIinternalError gives 2 in any direction; any other throwable gives 1 for
		// direction 0, 3 for direction 1 and 2 for any other direction.
		int severity;
		if (e instanceof RTIinternalError)
			severity = 2;
		else if (direction == 0)
			severity = 1;
		else if (direction == 1)
			severity = 3;
		else
			severity = 2;
		// The federate is dereferenced here, so it must be non-null; reportException checks this
		// before calling.
		if (federate.isJoined()) {
			federate.getMom().reportError(severity, describeThrowable(e));
		}
	}

	public static void reportException(MyFederate federate,
									   String fedHandle,
									   CallLogger logger,
									   Throwable e,
									   int direction,
									   CallLog callLog,
									   TraceFilter serviceTable) {
		if (federate != null) {
			LocalRtiComponent rtiComponent = federate.context;
			Federation fed = federate.getFederation();
			// The text "<unjoined>" is reported when the federate has no federation.
			String fedName = fed != null ? fed.getFederationName() : "<unjoined>";
			String description = describeThrowableBy(e, fedHandle);
			String federateName = orEmpty(federate.getFederateName());
			rtiComponent.reportEvent(1, fedName, description, fedHandle, federate
					.getFederationLabel(), federateName, "");
		}
		// The event report, the MOM error and the logger's records run in this order, so an
		// exception thrown by an earlier step stops the later ones.
		if (federate != null)
			reportFailure(federate, direction, e);
		if (logger != null)
			logger.logException(e, callLog, serviceTable);
	}

	private static String orEmpty(String s) {
		return s != null ? s : "";
	}

	/**
	 * An RTIinternalError with message m and handle h gives "RTIinternalError by h: m"; without a
	 * message, the text ends after the handle.
	 */
	private static String describeThrowableBy(Throwable t, String fedHandle) {
		StringBuilder sb = new StringBuilder(80);
		sb.append(t.getClass().getSimpleName());
		sb.append(" by ");
		sb.append(fedHandle);
		if (t.getMessage() != null) {
			sb.append(": ");
			sb.append(t.getMessage());
		}
		return sb.toString();
	}

	private static String describeThrowable(Throwable t) {
		StringBuilder sb = new StringBuilder(80);
		sb.append(t.getClass().getSimpleName());
		if (t.getMessage() != null) {
			sb.append(": ");
			sb.append(t.getMessage());
		}
		return sb.toString();
	}

}
