package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Implements RTIambassador by forwarding each call to the ambassador held by session and recording
 * entry, normal exit and failure around it. Arguments are passed through unchanged, and every
 * thrown exception is rethrown as the same object.
 */
class TracingRtiAmbassador implements RTIambassador {

    /**
     * Supplies both the federate identity used in every log record and the ambassador that does
     * the real work. Each method fetches both again on every use rather than keeping a local copy.
     */
    private final LocalRtiAmbassador2  session;
    /**
     * Sink for the records. It is handed to every LogUtil call together with tracer.
     */
    private final CallLog              recorder;
    /**
     * Decides whether a call is traced, and supplies the per-service flag stored in each
     * CallLogger.
     */
    private final ServiceTable         tracer;

   /**
    * Forwards unassociateRegionsForUpdates. Each declared exception, and any RuntimeException or
    * Error, is reported and then rethrown unchanged, so callers see exactly what the wrapped
    * ambassador threw.
    */
   @Override
   public void unassociateRegionsForUpdates(final
           hla
           .
           rti1516e
           .
           ObjectInstanceHandle
           arg0, final
           AttributeSetRegionSetPairList
           arg1)
               throws
               ObjectInstanceNotKnown,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      // Stays null when neither federate logging nor tracing is on. The null is still passed to
      // reportException and logLeave below, so those calls receive null on the untraced path.
      CallLogger trace = null;
      // Only the CallLogger uses this constant. The catch blocks repeat the name as a literal, so
      // a rename must change both.
      final String NAME="unassociateRegionsForUpdates";

      // Checked once, on entry. If logging is switched on while the call runs, trace stays null
      // and this call gets no enter record.
      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         // Argument formatters are built only here, so the untraced path does not pay for them.
         trace = new CallLogger(
                 session.getFederate(),
                 NAME,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServiceFlags()._unassociateRegionsForUpdates,
                 0,
                 CallLogger.formatterFor(arg0),
                 CallLogger.formatterFor(arg1)
         );
         // Written before delegating, so the enter record always precedes the matching leave or
         // exception record.
         LogUtil.logEnter(trace, recorder, tracer);
      }
      // The catch list must track the throws clause. Java rejects a catch of a checked type the
      // try body cannot throw. A declared type left without a catch would still propagate, but
      // with no report.
      try {
         // The only line that does the actual work; the rest of the method is logging.
         session.getAmbassador().unassociateRegionsForUpdates(arg0, arg1);
      }
      catch (ObjectInstanceNotKnown e) {
         // Reports the failure and rethrows the same instance, so the caller sees the original
         // type and stack trace.
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         // Unchecked failures are reported too, so a runtime fault from the wrapped ambassador
         // does not escape without a record.
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         // Error is caught for reporting only; it is rethrown immediately, so nothing here tries
         // to recover from it.
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      // Reached only on normal return. A thrown exception skips this line, so each traced call
      // ends with either a leave record or an exception report, never both.
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Two-argument region subscription. The wrapping matches unassociateRegionsForUpdates, with an
    * extra catch for InvalidRegionContext because this overload declares it.
    */
   @Override
   public void subscribeObjectClassAttributesWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           arg0, final
           AttributeSetRegionSetPairList
           arg1)
               throws
               ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      CallLogger trace = null;
      final String NAME="subscribeObjectClassAttributesWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         trace = new CallLogger(
                 session.getFederate(),
                 NAME,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServiceFlags()._subscribeObjectClassAttributesWithRegions,
                 0,
                 CallLogger.formatterFor(arg0),
                 CallLogger.formatterFor(arg1)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         // Delegates to the two-argument overload, so the wrapped ambassador decides any defaults
         // for the omitted third argument.
         session.getAmbassador().subscribeObjectClassAttributesWithRegions(arg0, arg1);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      // Same rule as in every method here: only a normal return reaches logLeave.
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Three-argument region subscription. arg2 is forwarded and logged but not otherwise inspected.
    * This overload also declares InvalidUpdateRateDesignator, which gets its own
    * report-and-rethrow catch.
    */
   @Override
   public void subscribeObjectClassAttributesWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           arg0, final
           AttributeSetRegionSetPairList
           arg1, final
           String
           arg2)
               throws
               InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
   {
      CallLogger trace = null;
      final String NAME="subscribeObjectClassAttributesWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         // Uses the same service flag as the two-argument overload, so tracer settings cannot
         // select one overload without the other. Their records differ only in the number of
         // formatted arguments.
         trace = new CallLogger(
                 session.getFederate(),
                 NAME,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServiceFlags()._subscribeObjectClassAttributesWithRegions,
                 0,
                 CallLogger.formatterFor(arg0),
                 CallLogger.formatterFor(arg1),
                 CallLogger.formatterFor(arg2)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         // All three arguments are passed through in order; swapping to the two-argument overload
         // would silently drop arg2.
         session.getAmbassador().subscribeObjectClassAttributesWithRegions(arg0, arg1, arg2);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidUpdateRateDesignator e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Passive form of the two-argument region subscription. The wrapping is identical to
    * subscribeObjectClassAttributesWithRegions, including the InvalidRegionContext catch.
    */
   @Override
   public void subscribeObjectClassAttributesPassivelyWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           arg0, final
           AttributeSetRegionSetPairList
           arg1)
               throws
               ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      CallLogger trace = null;
      final String NAME="subscribeObjectClassAttributesPassivelyWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         // The passive overloads have their own flag field, separate from the active ones, so the
         // two kinds can be traced independently.
         trace = new CallLogger(
                 session.getFederate(),
                 NAME,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServiceFlags()._subscribeObjectClassAttributesPassivelyWithRegions,
                 0,
                 CallLogger.formatterFor(arg0),
                 CallLogger.formatterFor(arg1)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         session.getAmbassador().subscribeObjectClassAttributesPassivelyWithRegions(arg0, arg1);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Passive three-argument form. It shares its service flag with the two-argument passive
    * overload and, like the active three-argument form, catches InvalidUpdateRateDesignator.
    */
   @Override
   public void subscribeObjectClassAttributesPassivelyWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           arg0, final
           AttributeSetRegionSetPairList
           arg1, final
           String
           arg2)
               throws
               InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
   {
      CallLogger trace = null;
      final String NAME="subscribeObjectClassAttributesPassivelyWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         trace = new CallLogger(
                 session.getFederate(),
                 NAME,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServiceFlags()._subscribeObjectClassAttributesPassivelyWithRegions,
                 0,
                 CallLogger.formatterFor(arg0),
                 CallLogger.formatterFor(arg1),
                 CallLogger.formatterFor(arg2)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         session.getAmbassador().subscribeObjectClassAttributesPassivelyWithRegions(arg0, arg1, arg2);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidUpdateRateDesignator e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Region unsubscription. It declares neither InvalidRegionContext nor
    * InvalidUpdateRateDesignator, so it has no catch for them; adding one without adding the
    * throws entry would not compile.
    */
   @Override
   public void unsubscribeObjectClassAttributesWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           arg0, final
           AttributeSetRegionSetPairList
           arg1)
               throws
               ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      CallLogger trace = null;
      final String NAME="unsubscribeObjectClassAttributesWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         trace = new CallLogger(
                 session.getFederate(),
                 NAME,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServiceFlags()._unsubscribeObjectClassAttributesWithRegions,
                 0,
                 CallLogger.formatterFor(arg0),
                 CallLogger.formatterFor(arg1)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         // Any failure here is reported under the unsubscribe name, keeping it separate from
         // records of the matching subscribe call.
         session.getAmbassador().unsubscribeObjectClassAttributesWithRegions(arg0, arg1);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      // Records the normal exit. trace may be null here when tracing was off on entry.
      LogUtil.logLeave(trace, recorder, tracer);
   }
}
