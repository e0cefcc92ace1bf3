package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLogRecorder;

/**
 * Wraps the session's RTI ambassador. Each service is forwarded unchanged to
 * session.getAmbassador(), and its entry, result and exceptions are reported to the recorder and
 * tracer. The delegate is fetched again on every call, so whichever ambassador the session returns
 * at call time is the one used.
 */
class TracingRtiAmbassador implements RTIambassador {
	/**
	 * Supplies the federate used for log decisions and reports, and the ambassador each call is
	 * forwarded to.
	 */
	private final LocalRtiAmbassador session;
	private final CallLogRecorder recorder;
	/**
	 * Decides through isEnabled whether a call record is built, and supplies the per-service
	 * counters handed to each record.
	 */
	private final ServiceTrace tracer;

    @Override
    public void subscribeInteractionClassWithRegions(
            final InteractionClassHandle theClass,
            final RegionHandleSet theRegionHandleSet)
            throws
            InteractionClassNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	// Stays null when both the federate's log and the tracer are off. That null is passed on
    	// as is to reportException and to logLeave.
    	CallLog call = null;
    	// Kept outside the if because reportException takes the name and federate separately and
    	// is called even when call is null.
    	final String methodName = "subscribeInteractionClassWithRegions";
    	// Checked once at entry. If logging is switched on while the delegate runs, this call
    	// keeps its null record. While both are off, no CallLog, counter lookup or formatter is
    	// created.
    	if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
    	    call = new CallLog(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServiceCounters()._subscribeInteractionClassWithRegions,
    				0,
    				CallLog.formatterFor(theClass),
    				CallLog.formatterFor(theRegionHandleSet));
    		// Entry is recorded before the delegate runs, so it is present even when the call then
    		// throws.
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        // Every handler reports with the same arguments and rethrows the same object, so callers
        // see the delegate's exception type and instance unchanged. The handlers mirror the throws
        // clause plus RuntimeException and Error. A checked exception added to the throws clause
        // without its own handler would propagate without being reported.
        try {
            session.getAmbassador().subscribeInteractionClassWithRegions(theClass,
              theRegionHandleSet);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            // Unchecked failures from the delegate are reported too, so they appear in the trace
            // before they propagate.
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            // Error is caught as well, so even a JVM error gets reported before it is rethrown
            // unchanged.
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        // This line is reached only when the delegate returns normally, since every catch
        // rethrows. A failed call is reported through reportException and never also through
        // logLeave.
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Same wrapping as the active subscription above, but with its own counter, so passive and
     * active subscriptions are tallied separately.
     */
    @Override
    public void subscribeInteractionClassPassivelyWithRegions(
            final InteractionClassHandle theClass,
            final RegionHandleSet theRegionHandleSet)
            throws
            InteractionClassNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLog call = null;
    	final String methodName = "subscribeInteractionClassPassivelyWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
    	    call = new CallLog(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServiceCounters()._subscribeInteractionClassPassivelyWithRegions,
    				0,
    				CallLog.formatterFor(theClass),
    				CallLog.formatterFor(theRegionHandleSet));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().subscribeInteractionClassPassivelyWithRegions(theClass,
              theRegionHandleSet);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Unsubscribe declares neither InvalidRegionContext nor
     * FederateServiceInvocationsAreBeingReportedViaMOM. Java rejects a catch for a checked
     * exception the delegate cannot throw, so the handler list here follows this method's own
     * throws clause.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(
            final InteractionClassHandle theClass,
            final RegionHandleSet theRegionHandleSet)
            throws
            InteractionClassNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLog call = null;
    	final String methodName = "unsubscribeInteractionClassWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
    	    call = new CallLog(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServiceCounters()._unsubscribeInteractionClassWithRegions,
    				0,
    				CallLog.formatterFor(theClass),
    				CallLog.formatterFor(theRegionHandleSet));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().unsubscribeInteractionClassWithRegions(theClass,
              theRegionHandleSet);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Untimed send returns nothing, so the record is closed with logLeave. The timed overload
     * below closes it with logResult instead.
     */
    @Override
    public void sendInteractionWithRegions(
            final InteractionClassHandle theInteraction,
            final ParameterHandleValueMap theParameters,
            final RegionHandleSet theRegionHandleSet,
            final byte[] userSuppliedTag)
            throws
            InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLog call = null;
    	final String methodName = "sendInteractionWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
    	    call = new CallLog(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServiceCounters()._sendInteractionWithRegions,
    				0,
    				CallLog.formatterFor(theInteraction),
    				CallLog.formatterFor(theParameters),
    				CallLog.formatterFor(theRegionHandleSet),
    				CallLog.formatterFor(userSuppliedTag));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().sendInteractionWithRegions(theInteraction,
              theParameters,
              theRegionHandleSet,
              userSuppliedTag);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionClassNotPublished exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionParameterNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Timed send adds InvalidLogicalTime to the handlers and hands back a MessageRetractionReturn
     * from the delegate.
     */
    @Override
    public MessageRetractionReturn sendInteractionWithRegions(
            final InteractionClassHandle theInteraction,
            final ParameterHandleValueMap theParameters,
            final RegionHandleSet theRegionHandleSet,
            final byte[] userSuppliedTag,
            final LogicalTime time)
            throws
            InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            InvalidLogicalTime,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLog call = null;
    	final String methodName = "sendInteractionWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
    	    // This timed overload shares both the method name and the _sendInteractionWithRegions
    	    // counter with the untimed one. The two are counted together and differ in the log
    	    // only by the trailing time argument.
    	    call = new CallLog(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServiceCounters()._sendInteractionWithRegions,
    				0,
    				CallLog.formatterFor(theInteraction),
    				CallLog.formatterFor(theParameters),
    				CallLog.formatterFor(theRegionHandleSet),
    				CallLog.formatterFor(userSuppliedTag),
    				CallLog.formatterFor(time));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

    	// Java's definite-assignment rule accepts the later read of mrr only because every catch
    	// rethrows. A handler that swallowed an exception would leave mrr unassigned and the class
    	// would not compile.
    	MessageRetractionReturn mrr;
        try {
        	mrr =
        	    session.getAmbassador().sendInteractionWithRegions(theInteraction, theParameters, theRegionHandleSet, userSuppliedTag, time);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionClassNotPublished exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionParameterNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidLogicalTime exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        // The delegate's MessageRetractionReturn is logged as the result in place of a plain
        // leave, so the trace shows the same value the caller receives.
        LogUtil.logResult(call, CallLog.formatterFor(mrr), recorder, tracer);
        return mrr;
    }


    /**
     * Region-qualified update request. The attribute-set/region-set pair list is logged through a
     * single formatter, followed by the tag.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions(
            final ObjectClassHandle theClass,
            final AttributeSetRegionSetPairList theAttributeSetRegionSetPairList,
            final byte[] userSuppliedTag)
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
            NotConnected {

    	CallLog call = null;
    	final String methodName = "requestAttributeValueUpdateWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
    	    call = new CallLog(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServiceCounters()._requestAttributeValueUpdateWithRegions,
    				0,
    				CallLog.formatterFor(theClass),
    				CallLog.formatterFor(theAttributeSetRegionSetPairList),
    				CallLog.formatterFor(userSuppliedTag));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().requestAttributeValueUpdateWithRegions(theClass,
              theAttributeSetRegionSetPairList,
              userSuppliedTag);
        } catch (ObjectClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (AttributeNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Name lookup is filed under SUPPORT_SERVICES rather than DATA_DISTRIBUTION_MANAGEMENT. The
     * resolved handle is logged as the result before it is returned.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(
            final String className)
            throws
            NameNotFound,
            FederateNotExecutionMember,
            RTIinternalError,
            NotConnected {

    	CallLog call = null;
    	final String methodName = "getObjectClassHandle";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
    	    call = new CallLog(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES, tracer.getServiceCounters()._getObjectClassHandle,
    				0,
    				CallLog.formatterFor(className));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

    	ObjectClassHandle objectClassHandle;
        try {
        	// A lookup failure arrives as NameNotFound and is reported and rethrown like any
        	// other, so no handle is logged for a failed lookup.
        	objectClassHandle = session.getAmbassador().getObjectClassHandle(className);
        } catch (NameNotFound exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logResult(call, CallLog.formatterFor(objectClassHandle), recorder, tracer);
        return objectClassHandle;
    }


}
