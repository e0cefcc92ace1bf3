package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Wraps an RTIambassador and forwards each call to local.getAmbassador(), recording the entry, the
 * normal return or result, and any thrown exception. It never changes arguments, return values or
 * exceptions; it only observes them.
 */
class TracingRtiAmbassador implements RTIambassador {

  /**
   * Both the federate used for logging and the ambassador that does the work are read from this on
   * every call rather than cached here.
   */
  private final LocalRtiAmbassador2 local;
  private final CallLog callLog;
  private final ServiceTable serviceTable;

  /**
   * Every method below follows this template. Decide once whether to trace, log the entry,
   * delegate, report and rethrow any failure, and otherwise log the leave. A change to one method
   * should be carried to the others so the trace stays uniform.
   */
  @Override
  public void queryAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    // Stays null when this call is not traced. logLeave and reportException are still invoked with
    // it below, so both are reached whether or not tracing is on.
    CallLogger call = null;
    String op = "queryAttributeOwnership";
    // Checked only once, at entry, and the outcome is captured in call. A call that started
    // untraced therefore gets no leave entry even if tracing is switched on while it runs, and a
    // traced call keeps its leave entry even if tracing is switched off. Entry and leave stay
    // paired.
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        // The name here matches op. The exception path reports op while the entry records this
        // string, so both must stay the same for a failed call to line up with its entry.
        call = new CallLogger(local.getFederate(), "queryAttributeOwnership", ServiceGroup.OWNERSHIP_MANAGEMENT, serviceTable.getServices()._queryAttributeOwnership, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    // Failure reporting sits outside the tracing gate, so reportException runs for every
    // exception, traced or not. op is passed separately because call may be null at that point.
    try {
      local.getAmbassador().queryAttributeOwnership(theObject, theAttribute);
    } catch(ObjectInstanceNotKnown e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(AttributeNotDefined e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    // Reached only on a normal return. A failed call ends with its exception report instead of a
    // leave entry.
    LogUtil.logLeave(call, callLog, serviceTable);
  }

  /**
   * Same template as queryAttributeOwnership, except that the boolean result is logged in place of
   * a plain leave.
   */
  @Override
  public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "isAttributeOwnedByFederate";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "isAttributeOwnedByFederate", ServiceGroup.OWNERSHIP_MANAGEMENT, serviceTable.getServices()._isAttributeOwnedByFederate, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    // Definitely assigned after the try, because every catch below rethrows.
    boolean result;
    try {
      result = local.getAmbassador().isAttributeOwnedByFederate(theObject, theAttribute);
    } catch(ObjectInstanceNotKnown e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(AttributeNotDefined e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    // The result is handed to the log only after the delegate has returned. It is then returned
    // unchanged.
    LogUtil.logResult(call, CallLogger.formatterFor(result), callLog, serviceTable);
    return result;
  }

  /**
   * Same template for a time management service. The lookahead is captured in the entry record
   * before delegation, so a traced call shows it even when the call fails.
   */
  @Override
  public void enableTimeRegulation(LogicalTimeInterval theLookahead) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "enableTimeRegulation";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "enableTimeRegulation", ServiceGroup.TIME_MANAGEMENT, serviceTable.getServices()._enableTimeRegulation, 0, CallLogger.formatterFor(theLookahead));
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    try {
      local.getAmbassador().enableTimeRegulation(theLookahead);
    } catch(TimeRegulationAlreadyEnabled e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(InvalidLookahead e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    LogUtil.logLeave(call, callLog, serviceTable);
  }

  /**
   * Same template; this service takes no arguments, so the entry record carries none.
   */
  @Override
  public void disableTimeRegulation() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "disableTimeRegulation";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "disableTimeRegulation", ServiceGroup.TIME_MANAGEMENT, serviceTable.getServices()._disableTimeRegulation, 0);
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    try {
      local.getAmbassador().disableTimeRegulation();
    } catch(TimeRegulationIsNotEnabled e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    LogUtil.logLeave(call, callLog, serviceTable);
  }

  /**
   * Same template; this service takes no arguments, so the entry record carries none.
   */
  @Override
  public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "enableTimeConstrained";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "enableTimeConstrained", ServiceGroup.TIME_MANAGEMENT, serviceTable.getServices()._enableTimeConstrained, 0);
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    try {
      local.getAmbassador().enableTimeConstrained();
    } catch(TimeConstrainedAlreadyEnabled e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    LogUtil.logLeave(call, callLog, serviceTable);
  }

  /**
   * Same template; this service takes no arguments, so the entry record carries none.
   */
  @Override
  public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "disableTimeConstrained";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "disableTimeConstrained", ServiceGroup.TIME_MANAGEMENT, serviceTable.getServices()._disableTimeConstrained, 0);
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    try {
      local.getAmbassador().disableTimeConstrained();
    } catch(TimeConstrainedIsNotEnabled e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    LogUtil.logLeave(call, callLog, serviceTable);
  }

  /**
   * Same template. The requested time is captured at entry, before delegation, so a traced failure
   * still shows which time was asked for.
   */
  @Override
  public void timeAdvanceRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "timeAdvanceRequest";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "timeAdvanceRequest", ServiceGroup.TIME_MANAGEMENT, serviceTable.getServices()._timeAdvanceRequest, 0, CallLogger.formatterFor(theTime));
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    try {
      local.getAmbassador().timeAdvanceRequest(theTime);
    } catch(InvalidLogicalTime e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(LogicalTimeAlreadyPassed e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    LogUtil.logLeave(call, callLog, serviceTable);
  }

  /**
   * Same template as timeAdvanceRequest, with the same exceptions, reported and rethrown in the
   * same way.
   */
  @Override
  public void timeAdvanceRequestAvailable(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "timeAdvanceRequestAvailable";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "timeAdvanceRequestAvailable", ServiceGroup.TIME_MANAGEMENT, serviceTable.getServices()._timeAdvanceRequestAvailable, 0, CallLogger.formatterFor(theTime));
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    try {
      local.getAmbassador().timeAdvanceRequestAvailable(theTime);
    } catch(InvalidLogicalTime e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(LogicalTimeAlreadyPassed e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    LogUtil.logLeave(call, callLog, serviceTable);
  }

  /**
   * Same template as timeAdvanceRequest. The requested time is captured at entry, before
   * delegation.
   */
  @Override
  public void nextMessageRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "nextMessageRequest";
    if(LogUtil.isActive(local.getFederate()) || serviceTable.isTracingEnabled()) {
        call = new CallLogger(local.getFederate(), "nextMessageRequest", ServiceGroup.TIME_MANAGEMENT, serviceTable.getServices()._nextMessageRequest, 0, CallLogger.formatterFor(theTime));
        LogUtil.logEnter(call, callLog, serviceTable);
    }
    try {
      local.getAmbassador().nextMessageRequest(theTime);
    } catch(InvalidLogicalTime e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(LogicalTimeAlreadyPassed e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(local.getFederate(), op, call, e, 0, callLog, serviceTable);
      throw e;
    }
    LogUtil.logLeave(call, callLog, serviceTable);
  }
}
