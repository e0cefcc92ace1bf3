/*
 * Static helpers that pass one service call's steps to an InteractionLogger and turn a failure
 * into reports. The logEnter and logExit pairs forward to the logger only when one is present, and
 * the short forms pass skipFederate as false. logFailure works in a fixed order: first an event to
 * the federate's component, then an alert through reportFailure, then an error trace through the
 * logger.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.base.Strings;

import se.zalvivex.prti1516e.logging.LogHub;
import se.zalvivex.prti1516e.util.ExceptionFormatter;

class CallbackDispatch {

    /**
     * Returns false for a null federate; otherwise true when either service-call or exception
     * logging is switched on.
     */
    public static boolean isLoggingEnabled(MyFederate federate) {
        if (federate == null)
            return false;
        return federate.isLogServiceCalls() || federate.isLogExceptions();
    }

    public static boolean isTracingEnabled(MyFederate federate) {
        if (federate == null)
            return false;
        return federate.isLogServiceCalls() || federate.isLogExceptions();
    }

    public static void logEnter(InteractionLogger interactionLogger, LogHub logHub, TraceFilter traceFilter) {
        logEnter(interactionLogger, false, logHub, traceFilter);
    }

    public static void logEnter(
            InteractionLogger interactionLogger,
            boolean skipFederate,
            LogHub logHub,
            TraceFilter traceFilter) {
        // A null logger turns the call into a no-op, so a call site need not check for one first.
        if (interactionLogger != null)
            interactionLogger.logEnter(skipFederate, logHub, traceFilter);
    }

    public static void logExit(InteractionLogger interactionLogger, LogHub logHub, TraceFilter traceFilter) {
        logExit(interactionLogger, false, logHub, traceFilter);
    }

    public static void logExit(
            InteractionLogger interactionLogger,
            boolean skipFederate,
            LogHub logHub,
            TraceFilter traceFilter) {
        if (interactionLogger != null)
            interactionLogger.logExit(skipFederate, logHub, traceFilter);
    }


    public static void reportFailure(
            MyFederate federate,
            int direction,
            Throwable exception) {
        // Picks the alert level. RTIinternalError is 2 whatever the direction. Otherwise direction
        // 0 gives 1, direction 1 gives 3 and any other value gives 2, so an IllegalStateException
        // on direction 1 is reported at level 3.
        int level;
        if (exception instanceof RTIinternalError)
            level = 2;
        else {
            if (direction == 0) {
                level = 1;
            }
            else if (direction == 1) {
                level = 3;
            }
            else {
                level = 2;
            }
        }
        // The alert is sent only while joined; otherwise the level is computed and dropped.
        // federate must be non-null here.
        if (federate.isJoined()) {
            federate.getMom().reportAlert(level, ExceptionFormatter.format(exception));
        }
    }

    public static void logFailure(
            MyFederate federate,
            InteractionLogger interactionLogger,
            Throwable exception,
            LogHub logHub,
            TraceFilter traceFilter,
            FederateConfig config,
            int level) {

        // With no federate, both the component event and the alert are skipped, and only the
        // logger, if any, sees the error.
        if (federate != null) {
            LocalRtiComponent rtiComponent = federate.context;
            Federation federation = federate.getFederation();
            String federationDetails;
            if (federation != null) {
                federationDetails = federation.getFederationName();
            } else {
                // Stands in for the federation name when the federate has none.
                federationDetails = "<unjoined>";
            }
            // config must be non-null from here on, since its name and direction are read
            // unguarded.
            String formatted = ExceptionFormatter.format(exception, config.getName());
            String federateDetails = Strings.nullToEmpty(federate.describe());
            String metaMessage = federate.describe() + ": " + formatted;
            String code = config.getName();
            String context = rtiComponent.getName();
            rtiComponent.reportEvent(level, federationDetails, metaMessage, code, context, federateDetails, "");
        }

        // The alert level uses config's direction, read afresh, not the direction held by the
        // logger.
        if (federate != null)
            reportFailure(federate, config.getDirection(), exception);

        if (interactionLogger != null)
            interactionLogger.logError(exception, logHub, traceFilter);
    }
}
