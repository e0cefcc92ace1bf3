package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired;
import hla.rti1516e.exceptions.AttributeAlreadyOwned;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Implements RTIambassador by forwarding each service to the session's ambassador and recording it
 * through recorder and tracer. On success it records entry and then leave or result. On failure it
 * reports the exception. The delegate's behaviour is unchanged: arguments go through as received
 * and every exception is rethrown.
 */
class TracingRtiAmbassador implements RTIambassador {

	////////////////////////
	// Ownership Services //
	////////////////////////

	@Override
	public void attributeOwnershipAcquisitionIfAvailable( ObjectInstanceHandle objectHandle,
														  AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown,
				   ObjectClassNotPublished,
				   AttributeNotDefined,
				   AttributeNotPublished,
				   FederateOwnsAttributes,
				   AttributeAlreadyBeingAcquired,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {
		CallLogger call = null;

		// Both conditions are checked again on every call, so turning logging or tracing on takes
		// effect from the next call. A call that got past this check with call null gets no entry
		// record, even if it fails later.
		if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
			// Each service reads its own field from the service settings. The name string here is
			// repeated in every reportException below; keep them identical so that entry and
			// failure records for one call carry the same name.
			call = new CallLogger(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServiceSettings()._attributeOwnershipAcquisitionIfAvailable, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			// Entry is recorded before the delegate runs, so a call that blocks or never returns
			// still appears in the log.
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			// Arguments are forwarded as received, including null. This wrapper does no argument
			// checks of its own.
			session.getAmbassador().attributeOwnershipAcquisitionIfAvailable(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			// call may be null if logging was off at entry, but the failure is still reported with
			// the federate and the service name. The same exception object is rethrown, so callers
			// see exactly what the delegate threw.
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (ObjectClassNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateOwnsAttributes ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeAlreadyBeingAcquired ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			// Unchecked exceptions and errors are reported and rethrown too, so a failure inside
			// the delegate is recorded whatever its type. Each declared checked type has its own
			// catch, so every rethrow matches the throws clause.
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		}

		// Reached only when the delegate returns normally. Every failure path rethrows before this
		// point, so a call is closed either here or by reportException, never both. call is still
		// null here when neither logging nor tracing was on at entry.
		LogUtil.logLeave(call, recorder, tracer);
	}


	/**
	 * Same wrapping as the other services. The tag is also given to the call logger as a third
	 * formatted argument.
	 */
	@Override
	public void confirmDivestiture( ObjectInstanceHandle objectHandle,
									AttributeHandleSet attributes,
									byte[] tag )
			throws ObjectInstanceNotKnown,
				   AttributeNotDefined,
				   AttributeNotOwned,
				   AttributeDivestitureWasNotRequested,
				   NoAcquisitionPending,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {

		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
			call = new CallLogger(session.getFederate(), "confirmDivestiture",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServiceSettings()._confirmDivestiture, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes), CallLogger.formatterFor(tag));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().confirmDivestiture(objectHandle, attributes, tag);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeDivestitureWasNotRequested ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NoAcquisitionPending ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * Unlike the IfAvailable variant, this one takes a tag and declares no
	 * AttributeAlreadyBeingAcquired, so that exception has no catch here.
	 */
	@Override
	public void attributeOwnershipAcquisition( ObjectInstanceHandle objectHandle,
											   AttributeHandleSet desiredAttributes,
											   byte[] tag )
			throws ObjectInstanceNotKnown,
				   ObjectClassNotPublished,
				   AttributeNotDefined,
				   AttributeNotPublished,
				   FederateOwnsAttributes,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
			call = new CallLogger(session.getFederate(), "attributeOwnershipAcquisition",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServiceSettings()._attributeOwnershipAcquisition, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(desiredAttributes), CallLogger.formatterFor(tag));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().attributeOwnershipAcquisition(objectHandle, desiredAttributes, tag);
		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (ObjectClassNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateOwnsAttributes ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * The catches follow this throws clause one for one, so a new declared exception needs its own
	 * catch to be reported before it leaves.
	 */
	@Override
	public void attributeOwnershipReleaseDenied( ObjectInstanceHandle objectHandle,
												 AttributeHandleSet attributes )
			throws AttributeNotOwned,
				   AttributeNotDefined,
				   ObjectInstanceNotKnown,
				   SaveInProgress,
				   RestoreInProgress,
				   FederateNotExecutionMember,
				   NotConnected,
				   RTIinternalError {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
			call = new CallLogger(session.getFederate(), "attributeOwnershipReleaseDenied",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServiceSettings()._attributeOwnershipReleaseDenied, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().attributeOwnershipReleaseDenied(objectHandle, attributes);

		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * The only service here that returns a value; its success path logs a result rather than a
	 * leave.
	 */
	@Override
	public AttributeHandleSet attributeOwnershipDivestitureIfWanted( ObjectInstanceHandle objectHandle,
																	 AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
			call = new CallLogger(session.getFederate(), "attributeOwnershipDivestitureIfWanted",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServiceSettings()._attributeOwnershipDivestitureIfWanted, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		// Stays null only if the delegate throws. In that case it is neither logged nor returned.
		AttributeHandleSet result = null;

		try {
			result = session.getAmbassador().attributeOwnershipDivestitureIfWanted(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		}

		// This method closes the call with the returned set instead of calling logLeave, so the
		// trace shows which attributes came back. The result is returned as the delegate gave it.
		LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);

		return result;
	}

	@Override
	public void cancelNegotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectHandle,
															   AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown,
				   AttributeNotDefined,
				   AttributeNotOwned,
				   AttributeDivestitureWasNotRequested,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
			call = new CallLogger(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServiceSettings()._cancelNegotiatedAttributeOwnershipDivestiture, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().cancelNegotiatedAttributeOwnershipDivestiture(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeDivestitureWasNotRequested ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * AttributeAlreadyOwned and AttributeAcquisitionWasNotRequested are specific to this service.
	 * They are reported and rethrown like the rest.
	 */
	@Override
	public void cancelAttributeOwnershipAcquisition( ObjectInstanceHandle objectHandle,
													 AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown,
				   AttributeNotDefined,
				   AttributeAlreadyOwned,
				   AttributeAcquisitionWasNotRequested,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {

		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
			call = new CallLogger(session.getFederate(), "cancelAttributeOwnershipAcquisition",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServiceSettings()._cancelAttributeOwnershipAcquisition, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().cancelAttributeOwnershipAcquisition(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeAlreadyOwned ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeAcquisitionWasNotRequested ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

    /**
     * Supplies both the federate named in every log call and the ambassador that does the actual
     * work.
     */
    private final LocalRtiAmbassador2 session;
	/**
	 * Passed to every logEnter, logLeave, logResult and reportException call.
	 */
	private final CallLog recorder;
    /**
     * Decides, together with LogUtil.isActive, whether a call is logged at all, and provides the
     * per-service settings.
     */
    private final LogCondition tracer;
}
