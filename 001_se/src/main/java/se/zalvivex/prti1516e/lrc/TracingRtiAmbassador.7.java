package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeAlreadyBeingChanged;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.InteractionClassAlreadyBeingChanged;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Forwards every RTIambassador call unchanged to the session's ambassador and wraps it in call
 * tracing. Arguments and exceptions reach the caller exactly as the ambassador produced them;
 * tracing only observes.
 */
class TracingRtiAmbassador implements RTIambassador {
  /**
   * Supplies the federate that is checked for analysis and the ambassador that every call is
   * forwarded to.
   */
  private final LocalRtiAmbassador2 session;
  private final CallLog recorder;
  /**
   * Gates tracing through isEnabled and supplies each service's entry through services().
   */
  private final ServiceTable tracer;

  /**
   * Traced under object management. The rethrown exceptions and the order of arguments in the log
   * match the forwarded call.
   */
  @Override
  public void requestAttributeTransportationTypeChange(ObjectInstanceHandle instance,
                                                       AttributeHandleSet attributes,
                                                       TransportationTypeHandle type)
      throws AttributeAlreadyBeingChanged,
      AttributeNotOwned,
      AttributeNotDefined,
      ObjectInstanceNotKnown,
      InvalidTransportationType,
      SaveInProgress,
      RestoreInProgress,
      FederateNotExecutionMember,
      NotConnected,
      RTIinternalError {
    // Stays null unless the federate is under analysis or the tracer is enabled. begin,
    // reportException and end still receive it in that case, so they must accept a null logger.
    CallLogger log = null;
    String name = "requestAttributeTransportationTypeChange";

    // Checked on every call, so turning tracing on or off takes effect at the next call. isEnabled
    // is consulted only when analyze returns false. Arguments are formatted only inside this
    // branch, so untraced calls pay nothing for formatting.
    if (TraceSupport.analyze(session.getFederate()) || tracer.isEnabled()) {
      // Arguments are formatted before the call is forwarded, so the trace shows them as they
      // stood on entry.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.services()._requestAttributeTransportationTypeChange, 0,
          CallLogger.format(instance), CallLogger.format(attributes), CallLogger.format(type));
      // Opens the trace entry before forwarding, so the entry brackets the ambassador call.
      TraceSupport.begin(log, recorder, tracer);
    }

    {
      try {
        // The only place the real work happens; everything else in this method is tracing.
        session.getAmbassador().requestAttributeTransportationTypeChange(instance,
            attributes, type);
      } catch (AttributeAlreadyBeingChanged e) {
        // Every handler reports and then rethrows the same object, so the caller's catch clauses
        // behave exactly as without tracing. Each checked exception in the throws clause needs its
        // own handler here. One left out would still propagate, but it would leave no report and
        // no end.
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (ObjectInstanceNotKnown e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotOwned e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InvalidTransportationType e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        // RuntimeException and Error are caught too, so unchecked failures from the ambassador are
        // also recorded before they propagate.
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    // Reached only on normal return. A failing call is closed by reportException instead, so each
    // traced call ends with exactly one of the two.
    TraceSupport.end(log, recorder, tracer);
  }

  /**
   * Same pattern as the attribute variant, logged under object management. The trace records only
   * the interaction class and the transportation type.
   */
  @Override
  public void requestInteractionTransportationTypeChange(InteractionClassHandle interaction,
                                                         TransportationTypeHandle type)
      throws InteractionClassAlreadyBeingChanged,
      InteractionClassNotPublished,
      InteractionClassNotDefined,
      InvalidTransportationType,
      SaveInProgress,
      RestoreInProgress,
      FederateNotExecutionMember,
      NotConnected,
      RTIinternalError {
    CallLogger log = null;
    String name = "requestInteractionTransportationTypeChange";

    // Same gate as the other methods: no logger and no formatting unless analysis or the tracer is
    // on.
    if (TraceSupport.analyze(session.getFederate()) || tracer.isEnabled()) {
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.services()._requestInteractionTransportationTypeChange, 0,
          CallLogger.format(interaction), CallLogger.format(type));
      TraceSupport.begin(log, recorder, tracer);
    }

    {
      try {
        // Exceptions from here are reported with the same name and logger that were opened above.
        session.getAmbassador().requestInteractionTransportationTypeChange(interaction, type);
      } catch (InteractionClassAlreadyBeingChanged e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InteractionClassNotDefined e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InteractionClassNotPublished e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InvalidTransportationType e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        // Unchecked failures are recorded before they propagate, as for the checked ones.
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    // Skipped whenever the call throws; the exception report is then the last trace entry.
    TraceSupport.end(log, recorder, tracer);
  }

  /**
   * This overload and the class overload below share one name and one service entry. In the trace
   * they differ only in the formatted first argument: an instance here, a class there.
   */
  @Override
  public void requestAttributeValueUpdate(ObjectInstanceHandle instance,
                                          AttributeHandleSet attributes, byte[] tag)
      throws ObjectInstanceNotKnown,
      AttributeNotDefined,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "requestAttributeValueUpdate";

    if (TraceSupport.analyze(session.getFederate()) || tracer.isEnabled()) {
      // The tag is formatted like the handles, so the log carries the bytes passed in.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.services()._requestAttributeValueUpdate, 0, CallLogger.format(instance),
          CallLogger.format(attributes), CallLogger.format(tag));
      TraceSupport.begin(log, recorder, tracer);
    }

    {
      try {
        session.getAmbassador().requestAttributeValueUpdate(instance, attributes, tag);
      } catch (ObjectInstanceNotKnown e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    TraceSupport.end(log, recorder, tracer);
  }

  /**
   * Class-wide variant of the request above. It is traced under the same name and entry, so
   * filtering by service cannot separate the two.
   */
  @Override
  public void requestAttributeValueUpdate(ObjectClassHandle clazz, AttributeHandleSet attributes,
                                          byte[] tag)
      throws ObjectClassNotDefined,
      AttributeNotDefined,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "requestAttributeValueUpdate";

    if (TraceSupport.analyze(session.getFederate()) || tracer.isEnabled()) {
      // The first formatted argument is the class handle, which is what distinguishes this
      // overload in the log.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.services()._requestAttributeValueUpdate, 0, CallLogger.format(clazz),
          CallLogger.format(attributes), CallLogger.format(tag));
      TraceSupport.begin(log, recorder, tracer);
    }

    {
      try {
        // An unknown class surfaces here as ObjectClassNotDefined rather than
        // ObjectInstanceNotKnown, and gets its own handler below.
        session.getAmbassador().requestAttributeValueUpdate(clazz, attributes, tag);
      } catch (ObjectClassNotDefined e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    TraceSupport.end(log, recorder, tracer);
  }

  /**
   * Traced under ownership management, unlike the object management calls around it.
   */
  @Override
  public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle instance,
                                                         AttributeHandleSet attributes)
      throws ObjectInstanceNotKnown,
      AttributeNotDefined,
      AttributeNotOwned,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "unconditionalAttributeOwnershipDivestiture";

    if (TraceSupport.analyze(session.getFederate()) || tracer.isEnabled()) {
      // The service group here must stay ownership management to match the divestiture service
      // entry.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OWNERSHIP_MANAGEMENT,
          tracer.services()._unconditionalAttributeOwnershipDivestiture, 0,
          CallLogger.format(instance), CallLogger.format(attributes));
      TraceSupport.begin(log, recorder, tracer);
    }

    {
      try {
        // Only instance and attribute set are forwarded; there is no tag, so none is formatted.
        session.getAmbassador().unconditionalAttributeOwnershipDivestiture(instance, attributes);
      } catch (ObjectInstanceNotKnown e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotOwned e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    TraceSupport.end(log, recorder, tracer);
  }

  /**
   * Ownership management like the unconditional form. It adds the tag and the
   * AttributeAlreadyBeingDivested failure, which both appear in the trace.
   */
  @Override
  public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle instance,
                                                      AttributeHandleSet attributes, byte[] tag)
      throws ObjectInstanceNotKnown,
      AttributeNotDefined,
      AttributeNotOwned,
      AttributeAlreadyBeingDivested,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "negotiatedAttributeOwnershipDivestiture";

    if (TraceSupport.analyze(session.getFederate()) || tracer.isEnabled()) {
      // The tag is the third formatted argument, matching the order of the forwarded call.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OWNERSHIP_MANAGEMENT,
          tracer.services()._negotiatedAttributeOwnershipDivestiture, 0,
          CallLogger.format(instance), CallLogger.format(attributes), CallLogger.format(tag));
      TraceSupport.begin(log, recorder, tracer);
    }

    {
      try {
        session.getAmbassador().negotiatedAttributeOwnershipDivestiture(instance, attributes, tag);
      } catch (ObjectInstanceNotKnown e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotOwned e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeAlreadyBeingDivested e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    TraceSupport.end(log, recorder, tracer);
  }

  /**
   * Traced under object management with only the instance handle as an argument.
   */
  @Override
  public void localDeleteObjectInstance(ObjectInstanceHandle instance)
      throws ObjectInstanceNotKnown,
      FederateOwnsAttributes,
      OwnershipAcquisitionPending,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "localDeleteObjectInstance";

    if (TraceSupport.analyze(session.getFederate()) || tracer.isEnabled()) {
      // A single formatted argument; the logger records nothing else about the instance.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.services()._localDeleteObjectInstance, 0, CallLogger.format(instance));
      TraceSupport.begin(log, recorder, tracer);
    }

    {
      try {
        session.getAmbassador().localDeleteObjectInstance(instance);
      } catch (ObjectInstanceNotKnown e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateOwnsAttributes e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (OwnershipAcquisitionPending e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        TraceSupport.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    TraceSupport.end(log, recorder, tracer);
  }

}
