/*
 * Passes each HLA RTI service call on to a stored next RTIambassador and each federate callback on
 * to a stored next FederateAmbassador, handing arguments and results across as the same references
 * without reading them. The two delegates are set through setNextRTIambassador and
 * setNextFederateAmbassador, and each must be in place before the first call on its side. Every
 * forwarding method wraps its single delegate call between preCall and postCall. These are empty
 * public methods that a subclass can override, and postCall sits in a finally block. No HLA state
 * is kept between calls: ownership, subscriptions, time and save state all stay with the
 * delegates. Several reporting switch getters and setters answer locally instead, returning false
 * or dropping the value without touching a delegate or the hooks.
 */
package se.zalvivex.prti1516e.detective.api;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleFactory;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleSetFactory;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.AttributeHandleValueMapFactory;
import hla.rti1516_202X.AttributeSetRegionSetPairList;
import hla.rti1516_202X.AttributeSetRegionSetPairListFactory;
import hla.rti1516_202X.CallbackModel;
import hla.rti1516_202X.ConfigurationResult;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.DimensionHandleFactory;
import hla.rti1516_202X.DimensionHandleSet;
import hla.rti1516_202X.DimensionHandleSetFactory;
import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleFactory;
import hla.rti1516_202X.FederateHandleSaveStatusPair;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.FederateHandleSetFactory;
import hla.rti1516_202X.FederateRestoreStatus;
import hla.rti1516_202X.FederationExecutionInformationSet;
import hla.rti1516_202X.FederationExecutionMemberInformationSet;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.InteractionClassHandleFactory;
import hla.rti1516_202X.InteractionClassHandleSet;
import hla.rti1516_202X.InteractionClassHandleSetFactory;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.MessageRetractionHandleFactory;
import hla.rti1516_202X.MessageRetractionReturn;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectClassHandleFactory;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ObjectInstanceHandleFactory;
import hla.rti1516_202X.OrderType;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleFactory;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.ParameterHandleValueMapFactory;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RangeBounds;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RegionHandleFactory;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.RegionHandleSetFactory;
import hla.rti1516_202X.ResignAction;
import hla.rti1516_202X.RestoreFailureReason;
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.SaveFailureReason;
import hla.rti1516_202X.ServiceGroup;
import hla.rti1516_202X.SynchronizationPointFailureReason;
import hla.rti1516_202X.TimeQueryReturn;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.TransportationTypeHandleFactory;
import hla.rti1516_202X.auth.Credentials;
import hla.rti1516_202X.exceptions.AlreadyConnected;
import hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516_202X.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516_202X.exceptions.AttributeAlreadyBeingAcquired;
import hla.rti1516_202X.exceptions.AttributeAlreadyBeingChanged;
import hla.rti1516_202X.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516_202X.exceptions.AttributeAlreadyOwned;
import hla.rti1516_202X.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516_202X.exceptions.AttributeNotDefined;
import hla.rti1516_202X.exceptions.AttributeNotOwned;
import hla.rti1516_202X.exceptions.AttributeNotPublished;
import hla.rti1516_202X.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516_202X.exceptions.ConnectionFailed;
import hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516_202X.exceptions.CouldNotOpenFOM;
import hla.rti1516_202X.exceptions.CouldNotOpenMIM;
import hla.rti1516_202X.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516_202X.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516_202X.exceptions.ErrorReadingFOM;
import hla.rti1516_202X.exceptions.ErrorReadingMIM;
import hla.rti1516_202X.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516_202X.exceptions.FederateHandleNotKnown;
import hla.rti1516_202X.exceptions.FederateHasNotBegunSave;
import hla.rti1516_202X.exceptions.FederateInternalError;
import hla.rti1516_202X.exceptions.FederateIsExecutionMember;
import hla.rti1516_202X.exceptions.FederateNameAlreadyInUse;
import hla.rti1516_202X.exceptions.FederateNotExecutionMember;
import hla.rti1516_202X.exceptions.FederateOwnsAttributes;
import hla.rti1516_202X.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516_202X.exceptions.FederateUnableToUseTime;
import hla.rti1516_202X.exceptions.FederatesCurrentlyJoined;
import hla.rti1516_202X.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516_202X.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516_202X.exceptions.IllegalName;
import hla.rti1516_202X.exceptions.InTimeAdvancingState;
import hla.rti1516_202X.exceptions.InconsistentFOM;
import hla.rti1516_202X.exceptions.InteractionClassAlreadyBeingChanged;
import hla.rti1516_202X.exceptions.InteractionClassNotDefined;
import hla.rti1516_202X.exceptions.InteractionClassNotPublished;
import hla.rti1516_202X.exceptions.InteractionParameterNotDefined;
import hla.rti1516_202X.exceptions.InvalidAttributeHandle;
import hla.rti1516_202X.exceptions.InvalidCredentials;
import hla.rti1516_202X.exceptions.InvalidDimensionHandle;
import hla.rti1516_202X.exceptions.InvalidFOM;
import hla.rti1516_202X.exceptions.InvalidFederateHandle;
import hla.rti1516_202X.exceptions.InvalidInteractionClassHandle;
import hla.rti1516_202X.exceptions.InvalidLogicalTime;
import hla.rti1516_202X.exceptions.InvalidLookahead;
import hla.rti1516_202X.exceptions.InvalidMIM;
import hla.rti1516_202X.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516_202X.exceptions.InvalidObjectClassHandle;
import hla.rti1516_202X.exceptions.InvalidObjectInstanceHandle;
import hla.rti1516_202X.exceptions.InvalidOrderName;
import hla.rti1516_202X.exceptions.InvalidOrderType;
import hla.rti1516_202X.exceptions.InvalidParameterHandle;
import hla.rti1516_202X.exceptions.InvalidRangeBound;
import hla.rti1516_202X.exceptions.InvalidRegion;
import hla.rti1516_202X.exceptions.InvalidRegionContext;
import hla.rti1516_202X.exceptions.InvalidResignAction;
import hla.rti1516_202X.exceptions.InvalidServiceGroup;
import hla.rti1516_202X.exceptions.InvalidTransportationName;
import hla.rti1516_202X.exceptions.InvalidTransportationTypeHandle;
import hla.rti1516_202X.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516_202X.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516_202X.exceptions.MessageCanNoLongerBeRetracted;
import hla.rti1516_202X.exceptions.NameNotFound;
import hla.rti1516_202X.exceptions.NameSetWasEmpty;
import hla.rti1516_202X.exceptions.NoAcquisitionPending;
import hla.rti1516_202X.exceptions.NotConnected;
import hla.rti1516_202X.exceptions.ObjectClassNotDefined;
import hla.rti1516_202X.exceptions.ObjectClassNotPublished;
import hla.rti1516_202X.exceptions.ObjectInstanceNameInUse;
import hla.rti1516_202X.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516_202X.exceptions.ObjectInstanceNotKnown;
import hla.rti1516_202X.exceptions.OwnershipAcquisitionPending;
import hla.rti1516_202X.exceptions.RTIinternalError;
import hla.rti1516_202X.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516_202X.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516_202X.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516_202X.exceptions.ReportServiceInvocationsAreSubscribed;
import hla.rti1516_202X.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516_202X.exceptions.RequestForTimeRegulationPending;
import hla.rti1516_202X.exceptions.RestoreInProgress;
import hla.rti1516_202X.exceptions.RestoreNotInProgress;
import hla.rti1516_202X.exceptions.RestoreNotRequested;
import hla.rti1516_202X.exceptions.SaveInProgress;
import hla.rti1516_202X.exceptions.SaveNotInProgress;
import hla.rti1516_202X.exceptions.SaveNotInitiated;
import hla.rti1516_202X.exceptions.SynchronizationPointLabelNotAnnounced;
import hla.rti1516_202X.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516_202X.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516_202X.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516_202X.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516_202X.exceptions.Unauthorized;
import hla.rti1516_202X.exceptions.UnsupportedCallbackModel;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.LogicalTimeInterval;

import java.util.Set;

/**
 * Default/base implementation of the detective api
 */
public class BasePlugin4 implements Plugin4 {

    /**
     * The next RTI ambassador to use
     */
    private RTIambassador rtiAmbassador;
    /**
     * The next federate ambassador to use
     */
    private FederateAmbassador federateAmbassador;

    /**
     * Hook invoked before every call that is passed on to the next ambassador.
     */
    public void preCall() {
    }

    /**
     * Counterpart to {@link #preCall()}, invoked after every passed on call, also when it throws.
     */
    public void postCall() {
    }

    /**
     * Returns the stored reference as is, which is null until setNextRTIambassador has run. Unlike
     * the forwarders below, this getter does not invoke preCall or postCall, so inspecting the
     * chain never shows up in whatever the hooks record.
     */
    @Override
    public RTIambassador getNextRTIambassador() {
        // The field itself is returned, so a later setNextRTIambassador shows up on the next call
        // of this getter. No copy or wrapper is made, and callers get exactly the object that the
        // forwarders below will call.
        return rtiAmbassador;
    }

    /**
     * Replacing the delegate between calls redirects every later RTI-side forwarder at once,
     * because each forwarder reads the field at the moment it calls through. A forwarder that is
     * already running inside the old delegate finishes there.
     */
    @Override
    public void setNextRTIambassador(RTIambassador rtiAmbassador) {
        // The stored reference is used by every RTI-side forwarder in this class, including
        // connect, so it has to be set before the first outgoing call. It is not checked for null.
        // A null shows up as a NullPointerException on the next forwarded call, after preCall has
        // already run, and the finally block still runs postCall.
        this.rtiAmbassador = rtiAmbassador;
    }

    /**
     * Nothing ties this setter to setNextRTIambassador or to connect, so the two delegates can be
     * set in either order. This one only has to be set before the first callback reaches this
     * object. Calling it again swaps the target for every later callback.
     */
    @Override
    public void setNextFederateAmbassador(FederateAmbassador federateAmbassador) {
        // This is the delegate for all federate-side callback forwarders. The class has no getter
        // for it. The same null rule applies: a missing delegate fails inside the try block, so
        // the hooks still run as a pair.
        this.federateAmbassador = federateAmbassador;
    }

    /**
     * Neither delegate is cleared here and no hook is invoked. Forwarders called after cleanup
     * keep reaching the same next ambassadors.
     */
    @Override
    public void cleanup() {
        // no-op
    }

    /**
     * A worked trace of the hook pairing: suppose a subclass's preCall raises a depth counter and
     * its postCall lowers it. A normal call moves the counter 0, 1, 0, and so does a call where
     * the delegate throws FederateInternalError. If preCall throws before its increment, postCall
     * still runs, and the counter ends at -1.
     */
    @Override
    public void connectionLost(String faultDescription) throws FederateInternalError {
        // This try/preCall/finally/postCall shape is repeated in every forwarder below. Because
        // preCall sits inside the try, postCall also runs when preCall itself throws. A postCall
        // override must therefore cope with running without a completed preCall.
        try {
            // preCall and postCall declare no checked exceptions, so a hook can only fail with an
            // unchecked one. If preCall throws, the delegate is never reached. The caller then
            // sees the hook's exception rather than any declared HLA exception.
            preCall();
            // A FederateInternalError or any unchecked exception from the delegate passes to the
            // caller unchanged. This class does not catch, wrap or log anything.
            federateAmbassador.connectionLost(faultDescription);
        } finally {
            // Under Java finally semantics, an exception thrown by postCall replaces whatever the
            // delegate threw. The original exception is then lost to the caller.
            postCall();
        }
    }

    /**
     * The resigned federate's name is forwarded as the same String. This class takes no action of
     * its own on a resignation, so its delegates and hooks keep working for any callback that
     * follows.
     */
    @Override
    public void federateResigned(String federateName) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.federateResigned(federateName);
        } finally {
            postCall();
        }
    }

    /**
     * A listing round trip passes through two separate hook pairs, one around
     * listFederationExecutions on the RTI side and one around this answer. A subclass that logs in
     * preCall therefore records the request and its answer as two entries.
     */
    @Override
    public void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationSet) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.reportFederationExecutions(theFederationExecutionInformationSet);
        } finally {
            postCall();
        }
    }

    /**
     * federationName comes before members. The two have different types, so the compiler checks
     * their order in the delegate call, and the member set is forwarded as the same object.
     */
    @Override
    public void reportFederationExecutionMembers(String federationName, FederationExecutionMemberInformationSet members) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.reportFederationExecutionMembers(federationName, members);
        } finally {
            postCall();
        }
    }

    /**
     * Only the federation name reaches the next ambassador. This class keeps no record of
     * outstanding member listings, so matching this negative answer to its request is left to the
     * receiver.
     */
    @Override
    public void reportFederationExecutionDoesNotExist(String federationName) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.reportFederationExecutionDoesNotExist(federationName);
        } finally {
            postCall();
        }
    }

    /**
     * Only the label is forwarded. There is no pending-registration table here, so a success for a
     * label that passed through no registerFederationSynchronizationPoint call is handed on just
     * the same.
     */
    @Override
    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.synchronizationPointRegistrationSucceeded(synchronizationPointLabel);
        } finally {
            postCall();
        }
    }

    /**
     * The failure reason object is forwarded as received, a null included. The label and the
     * reason have different types, so the compiler fixes their order in the delegate call.
     */
    @Override
    public void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.synchronizationPointRegistrationFailed(synchronizationPointLabel, reason);
        } finally {
            postCall();
        }
    }

    /**
     * The tag array is handed on as the same reference. This class makes no copy, so a hook that
     * writes into it between preCall and the delegate call would change what the delegate
     * receives.
     */
    @Override
    public void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateInternalError {
        try {
            preCall();
            // Label and tag reach the next ambassador in their original order. A null tag is
            // passed through without any check here.
            federateAmbassador.announceSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * This callback closes the synchronization flow whose RTI-side steps,
     * registerFederationSynchronizationPoint and synchronizationPointAchieved, are forwarded
     * further down. Each step passes through its own hook pair, and nothing in this class links
     * the steps to each other.
     */
    @Override
    public void federationSynchronized(String synchronizationPointLabel, FederateHandleSet federateHandles) throws FederateInternalError {
        try {
            preCall();
            // The federate handle set is forwarded as the same object; it is not copied or
            // filtered.
            federateAmbassador.federationSynchronized(synchronizationPointLabel, federateHandles);
        } finally {
            postCall();
        }
    }

    /**
     * Java overload resolution picks this form when the callback comes with a label only. The
     * delegate call names the same one-argument method, so no time is added or made up on the way.
     */
    @Override
    public void initiateFederateSave(String label) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.initiateFederateSave(label);
        } finally {
            postCall();
        }
    }

    /**
     * The timed overload must stay mapped to the timed delegate method. Routing it to the
     * single-argument form would still compile and would silently drop the save time.
     */
    @Override
    public void initiateFederateSave(String label, LogicalTime<?, ?> time) throws FederateInternalError {
        try {
            preCall();
            // The LogicalTime is forwarded as the same object, with no check that it is non-null
            // or of the expected time type.
            federateAmbassador.initiateFederateSave(label, time);
        } finally {
            postCall();
        }
    }

    /**
     * This callback has no arguments, so the hooks are the only trace this class leaves of a
     * completed save. The delegate receives a bare call.
     */
    @Override
    public void federationSaved() throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.federationSaved();
        } finally {
            postCall();
        }
    }

    /**
     * The SaveFailureReason is passed on as received, a null included, because nothing here reads
     * it.
     */
    @Override
    public void federationNotSaved(SaveFailureReason reason) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.federationNotSaved(reason);
        } finally {
            postCall();
        }
    }

    @Override
    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) throws FederateInternalError {
        try {
            preCall();
            // The status array is forwarded as the same reference. Empty or null arrays reach the
            // next ambassador untouched.
            federateAmbassador.federationSaveStatusResponse(response);
        } finally {
            postCall();
        }
    }

    /**
     * This callback and requestFederationRestoreFailed below share a single String parameter.
     * Routing either one to the other's delegate method would compile, so each must keep calling
     * its namesake.
     */
    @Override
    public void requestFederationRestoreSucceeded(String label) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.requestFederationRestoreSucceeded(label);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the failure outcome with the same label type as the success callback above. The
     * label is not checked against any earlier requestFederationRestore, because this class
     * records none.
     */
    @Override
    public void requestFederationRestoreFailed(String label) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.requestFederationRestoreFailed(label);
        } finally {
            postCall();
        }
    }

    /**
     * A bare notification with no data. Since forwarding is synchronous, the next ambassador sees
     * callbacks in the same order they reached this object.
     */
    @Override
    public void federationRestoreBegun() throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.federationRestoreBegun();
        } finally {
            postCall();
        }
    }

    @Override
    public void initiateFederateRestore(String label, String federateName, FederateHandle federateHandle) throws FederateInternalError {
        try {
            preCall();
            // label, federateName and federateHandle are forwarded in declaration order. The first
            // two are both Strings, so swapping them would still compile.
            federateAmbassador.initiateFederateRestore(label, federateName, federateHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Like federationSaved, this carries no data and passes on as a bare call inside its own hook
     * pair.
     */
    @Override
    public void federationRestored() throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.federationRestored();
        } finally {
            postCall();
        }
    }

    /**
     * The RestoreFailureReason is forwarded without being read, so any value, null included,
     * reaches the next ambassador.
     */
    @Override
    public void federationNotRestored(RestoreFailureReason reason) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.federationNotRestored(reason);
        } finally {
            postCall();
        }
    }

    @Override
    public void federationRestoreStatusResponse(FederateRestoreStatus[] response) throws FederateInternalError {
        try {
            preCall();
            // The restore status array is forwarded as the same reference, in the same way as the
            // save status response above.
            federateAmbassador.federationRestoreStatusResponse(response);
        } finally {
            postCall();
        }
    }

    /**
     * Start and stop registration share the ObjectClassHandle signature. Crossing the two delegate
     * calls would compile and turn the advice around, so each must call its namesake.
     */
    @Override
    public void startRegistrationForObjectClass(ObjectClassHandle theClass) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.startRegistrationForObjectClass(theClass);
        } finally {
            postCall();
        }
    }

    /**
     * The stop counterpart of the method above. The class handle is forwarded as received, and
     * nothing here records which classes were started.
     */
    @Override
    public void stopRegistrationForObjectClass(ObjectClassHandle theClass) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.stopRegistrationForObjectClass(theClass);
        } finally {
            postCall();
        }
    }

    /**
     * On and off share one InteractionClassHandle signature, which makes their delegate calls
     * interchangeable as far as the compiler is concerned. Each must stay mapped to its namesake.
     */
    @Override
    public void turnInteractionsOn(InteractionClassHandle theHandle) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.turnInteractionsOn(theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the off advisory with the same handle object. Nothing here tracks whether
     * interactions of the class are currently on.
     */
    @Override
    public void turnInteractionsOff(InteractionClassHandle theHandle) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.turnInteractionsOff(theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Reports the result of a reserveObjectInstanceName call made further down. The name String is
     * forwarded without any lookup or comparison against earlier reservations.
     */
    @Override
    public void objectInstanceNameReservationSucceeded(String theObjectInstanceName) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.objectInstanceNameReservationSucceeded(theObjectInstanceName);
        } finally {
            postCall();
        }
    }

    /**
     * Same String signature as the success form above, so a crossed delegate call would compile.
     * This one must keep calling objectInstanceNameReservationFailed.
     */
    @Override
    public void objectInstanceNameReservationFailed(String theObjectInstanceName) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.objectInstanceNameReservationFailed(theObjectInstanceName);
        } finally {
            postCall();
        }
    }

    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNames) throws FederateInternalError {
        try {
            preCall();
            // The name set is passed through as the same Set instance. An empty set is not
            // rejected here; any rule about empty sets is left to the next ambassador.
            federateAmbassador.multipleObjectInstanceNameReservationSucceeded(theObjectInstanceNames);
        } finally {
            postCall();
        }
    }

    /**
     * Mirror of the success form above. The Set instance is handed on as is, an empty set
     * included, and since the two share a signature, each must call its namesake.
     */
    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNames) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.multipleObjectInstanceNameReservationFailed(theObjectInstanceNames);
        } finally {
            postCall();
        }
    }

    /**
     * The four parameters have four different types, so a mix-up of arguments in the delegate call
     * would not compile. All four objects reach the next ambassador as received.
     */
    @Override
    public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectName, FederateHandle producingFederate) throws FederateInternalError {
        try {
            preCall();
            // objectName is forwarded as given, including a null value.
            federateAmbassador.discoverObjectInstance(theObject, theObjectClass, objectName, producingFederate);
        } finally {
            postCall();
        }
    }

    /**
     * Untimed reflection. This signature has no time, order or retraction data, so only the
     * ten-argument overload below can carry them, and Java picks between the two by argument
     * count.
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrderType, producingFederate, sentRegionHandleSet);
        } finally {
            postCall();
        }
    }

    /**
     * The timestamped overload forwards to the matching ten-argument overload. Time, order types
     * and retraction handle therefore arrive in the same positions. Collapsing it onto the
     * six-argument form would compile and lose them.
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle) throws FederateInternalError {
        try {
            preCall();
            // receivedOrderType and sentOrder are both OrderType, so swapping them in this
            // argument list would compile silently. The order here must match the parameter order
            // above.
            federateAmbassador.reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrderType, producingFederate, sentRegionHandleSet, theTime, receivedOrderType, sentOrder, retractionHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet) throws FederateInternalError {
        try {
            preCall();
            // The parameter named sentOrderType is a TransportationTypeHandle, not an OrderType.
            // It is forwarded in the same position it was received in.
            federateAmbassador.receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrderType, producingFederate, sentRegionHandleSet);
        } finally {
            postCall();
        }
    }

    /**
     * As with reflectAttributeValues, the timestamped form keeps its own delegate call, so time
     * and retraction data are not dropped.
     */
    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle) throws FederateInternalError {
        try {
            preCall();
            // receivedOrderType and sentOrder share a type, so their relative order in this call
            // is checked only by reading it, not by the compiler.
            federateAmbassador.receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrderType, producingFederate, sentRegionHandleSet, theTime, receivedOrderType, sentOrder, retractionHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public void receiveDirectedInteraction(InteractionClassHandle interactionClass, ObjectInstanceHandle receiverObjectInstance, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate) throws FederateInternalError {
        try {
            preCall();
            // The receiver object instance comes second, just as it was received. It and the
            // producing federate are different handle types, so a mix-up here would not compile.
            federateAmbassador.receiveDirectedInteraction(interactionClass, receiverObjectInstance, theParameters, userSuppliedTag, sentOrderType, producingFederate);
        } finally {
            postCall();
        }
    }

    /**
     * This timestamped directed-interaction overload must keep forwarding to the ten-argument
     * delegate method, for the same reason as the other timed callbacks.
     */
    @Override
    public void receiveDirectedInteraction(InteractionClassHandle interactionClass, ObjectInstanceHandle receiverObjectInstance, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle) throws FederateInternalError {
        try {
            preCall();
            // The last four arguments repeat the time, order and retraction layout of the other
            // timed callbacks. Both OrderType values must stay in place.
            federateAmbassador.receiveDirectedInteraction(interactionClass, receiverObjectInstance, theParameters, userSuppliedTag, sentOrderType, producingFederate, theTime, receivedOrderType, sentOrder, retractionHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Untimed removal, carrying only the tag and the producing federate. The timed overload below
     * is the one that carries time, order and retraction data.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, FederateHandle producingFederate) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.removeObjectInstance(theObject, userSuppliedTag, producingFederate);
        } finally {
            postCall();
        }
    }

    /**
     * The timed removal forwards to the timed delegate overload. The retraction handle reaches the
     * next ambassador only through this path.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, FederateHandle producingFederate, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle) throws FederateInternalError {
        try {
            preCall();
            // Tag, producer, time, the two order types and the retraction handle keep their
            // received order.
            federateAmbassador.removeObjectInstance(theObject, userSuppliedTag, producingFederate, theTime, receivedOrderType, sentOrder, retractionHandle);
        } finally {
            postCall();
        }
    }

    /**
     * In scope and out of scope share one signature, so crossing them would compile. Each must
     * keep its namesake delegate call.
     */
    @Override
    public void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.attributesInScope(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * The attribute set is forwarded as the same object, so the next ambassador sees exactly the
     * handles this callback received.
     */
    @Override
    public void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.attributesOutOfScope(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * The attribute set and the tag array go on as the same references. This class does not supply
     * any attribute values itself; answering is up to the next ambassador.
     */
    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.provideAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * The two-argument form without an update rate. Java picks it when the callback has no rate,
     * and it maps to the delegate's two-argument overload.
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.turnUpdatesOnForObjectInstance(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * The update-rate overload goes to its own delegate overload. Sending it to the two-argument
     * form would discard the rate string without any error.
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, String updateRate) throws FederateInternalError {
        try {
            preCall();
            // updateRate is forwarded as the raw string; it is not parsed or validated here.
            federateAmbassador.turnUpdatesOnForObjectInstance(theObject, theAttributes, updateRate);
        } finally {
            postCall();
        }
    }

    /**
     * The off form has only this two-argument signature here. It shares that signature with the
     * two-argument on form above, so only the delegate method name separates them.
     */
    @Override
    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.turnUpdatesOffForObjectInstance(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * Confirms an earlier change requested through requestAttributeTransportationTypeChange on the
     * RTI side. The set and the transportation handle pass through unchanged, and no pending
     * request is tracked here.
     */
    @Override
    public void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theTransportationType) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.confirmAttributeTransportationTypeChange(theObject, theAttributes, theTransportationType);
        } finally {
            postCall();
        }
    }

    /**
     * This report names one AttributeHandle instead of a set, matching
     * queryAttributeTransportationType, which also asks about a single attribute.
     */
    @Override
    public void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theTransportationType) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.reportAttributeTransportationType(theObject, theAttribute, theTransportationType);
        } finally {
            postCall();
        }
    }

    /**
     * The interaction counterpart of the attribute confirmation above. It carries only the class
     * handle and the transportation handle and pairs with
     * requestInteractionTransportationTypeChange on the RTI side.
     */
    @Override
    public void confirmInteractionTransportationTypeChange(InteractionClassHandle theInteraction, TransportationTypeHandle theTransportationType) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.confirmInteractionTransportationTypeChange(theInteraction, theTransportationType);
        } finally {
            postCall();
        }
    }

    @Override
    public void reportInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle theInteraction, TransportationTypeHandle theTransportationType) throws FederateInternalError {
        try {
            preCall();
            // federateHandle comes first here, as in the parameter list, unlike most callbacks
            // that start with an object or class handle.
            federateAmbassador.reportInteractionTransportationType(federateHandle, theInteraction, theTransportationType);
        } finally {
            postCall();
        }
    }

    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        try {
            preCall();
            // The offered attribute set and tag are forwarded unchanged; ownership state is not
            // tracked by this class.
            federateAmbassador.requestAttributeOwnershipAssumption(theObject, offeredAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * The five ownership callbacks from requestAttributeOwnershipAssumption to
     * requestAttributeOwnershipRelease all take an instance handle, an attribute set and a tag.
     * The compiler cannot tell their delegate calls apart, so each must call its namesake.
     */
    @Override
    public void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.requestDivestitureConfirmation(theObject, offeredAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * The acquisition notification forwards the same attribute set object. Because nothing here
     * records ownership, a later isAttributeOwnedByFederate still asks the next RTI ambassador.
     */
    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.attributeOwnershipAcquisitionNotification(theObject, offeredAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Forwarded unchanged with the same set and tag. This class does not retry the acquisition or
     * change any state when ownership is unavailable.
     */
    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.attributeOwnershipUnavailable(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * candidateAttributes is forwarded as the same set. Any answer the next ambassador gives
     * travels back as a separate RTI-side call with its own hook pair, such as
     * attributeOwnershipReleaseDenied.
     */
    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.requestAttributeOwnershipRelease(theObject, candidateAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Shares the instance-and-set signature without a tag with attributeIsNotOwned and
     * attributeIsOwnedByRTI below, among others. A crossed delegate call among these would
     * compile.
     */
    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    @Override
    public void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, FederateHandle theOwner) throws FederateInternalError {
        try {
            preCall();
            // theOwner is forwarded as given. This class keeps no record of ownership between
            // callbacks.
            federateAmbassador.informAttributeOwnership(theObject, theAttributes, theOwner);
        } finally {
            postCall();
        }
    }

    /**
     * Forwarded with the set object unchanged. This class does not merge ownership answers into
     * any owner table, so the callback leaves no trace here except through the hooks.
     */
    @Override
    public void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.attributeIsNotOwned(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * Same signature as attributeIsNotOwned above, so each must keep calling its namesake, or the
     * next ambassador would be told the wrong owner.
     */
    @Override
    public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.attributeIsOwnedByRTI(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * timeRegulationEnabled and timeConstrainedEnabled share one LogicalTime signature, so each
     * must keep calling its namesake. The time object goes on unchanged.
     */
    @Override
    public void timeRegulationEnabled(LogicalTime<?, ?> time) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.timeRegulationEnabled(time);
        } finally {
            postCall();
        }
    }

    /**
     * Answers enableTimeConstrained further down. The granted time is forwarded as the same object
     * and is not stored, so queryLogicalTime still asks the delegate.
     */
    @Override
    public void timeConstrainedEnabled(LogicalTime<?, ?> time) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.timeConstrainedEnabled(time);
        } finally {
            postCall();
        }
    }

    /**
     * Both arguments are LogicalTime, so time and grantLimit could be swapped without a compile
     * error. They are forwarded in received order.
     */
    @Override
    public void flushQueueGrant(LogicalTime<?, ?> time, LogicalTime<?, ?> grantLimit) throws FederateInternalError {
        try {
            preCall();
            federateAmbassador.flushQueueGrant(time, grantLimit);
        } finally {
            postCall();
        }
    }

    @Override
    public void timeAdvanceGrant(LogicalTime<?, ?> time) throws FederateInternalError {
        try {
            preCall();
            // Grants pass straight through. This class keeps no current-time state that a later
            // call could depend on.
            federateAmbassador.timeAdvanceGrant(time);
        } finally {
            postCall();
        }
    }

    @Override
    public void requestRetraction(MessageRetractionHandle messageHandle) throws FederateInternalError {
        try {
            preCall();
            // The retraction handle is forwarded as received; this class does not look it up.
            federateAmbassador.requestRetraction(messageHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassadorReference, CallbackModel originatorCallbackModel) throws Unauthorized, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        // Forwarders that return a value compute the result inside the try. postCall runs after
        // the delegate returns but before the caller receives the value.
        try {
            preCall();
            // The caller's federateAmbassadorReference goes to the next RTI ambassador unchanged.
            // This class does not put itself in its place here, and it does not store the
            // reference in the federateAmbassador field.
            return rtiAmbassador.connect(federateAmbassadorReference, originatorCallbackModel);
        } finally {
            postCall();
        }
    }

    /**
     * Each connect overload forwards to the delegate overload with the same parameter list. Only
     * the credential forms declare InvalidCredentials.
     */
    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassadorReference, CallbackModel originatorCallbackModel, RtiConfiguration originatorConfiguration) throws Unauthorized, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            // A null originatorConfiguration is passed through as is; this class picks no default.
            return rtiAmbassador.connect(federateAmbassadorReference, originatorCallbackModel, originatorConfiguration);
        } finally {
            postCall();
        }
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassadorReference, CallbackModel originatorCallbackModel, Credentials originatorCredentials) throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            // The credentials object is forwarded as the same reference and is never read here.
            return rtiAmbassador.connect(federateAmbassadorReference, originatorCallbackModel, originatorCredentials);
        } finally {
            postCall();
        }
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassadorReference, CallbackModel originatorCallbackModel, RtiConfiguration originatorConfiguration, Credentials originatorCredentials) throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            // Configuration comes before credentials in this call, matching the parameter order.
            return rtiAmbassador.connect(federateAmbassadorReference, originatorCallbackModel, originatorConfiguration, originatorCredentials);
        } finally {
            postCall();
        }
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            // Disconnect does not clear either stored delegate, so a later connect through this
            // object uses the same next RTI ambassador.
            rtiAmbassador.disconnect();
        } finally {
            postCall();
        }
    }

    /**
     * The String and String[] forms of createFederationExecution are separate overloads. Each one
     * forwards to its exact counterpart, so a single FOM never turns into a one-element module
     * array here.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, String fom) throws InconsistentFOM, ErrorReadingFOM, FederationExecutionAlreadyExists, Unauthorized, CouldNotOpenFOM, NotConnected, InvalidFOM, RTIinternalError {
        try {
            preCall();
            rtiAmbassador.createFederationExecution(federationExecutionName, fom);
        } finally {
            postCall();
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, String fom, String logicalTimeImplementationName) throws CouldNotCreateLogicalTimeFactory, ErrorReadingFOM, FederationExecutionAlreadyExists, InconsistentFOM, Unauthorized, CouldNotOpenFOM, NotConnected, InvalidFOM, RTIinternalError {
        try {
            preCall();
            // federationExecutionName, fom and logicalTimeImplementationName are all Strings, so
            // only their position keeps them apart. This is the same order as the parameter list.
            rtiAmbassador.createFederationExecution(federationExecutionName, fom, logicalTimeImplementationName);
        } finally {
            postCall();
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, String[] fomModules) throws InconsistentFOM, ErrorReadingFOM, FederationExecutionAlreadyExists, Unauthorized, CouldNotOpenFOM, NotConnected, InvalidFOM, RTIinternalError {
        try {
            preCall();
            // The module array is forwarded as the same reference. Empty and null arrays are left
            // for the next ambassador to judge.
            rtiAmbassador.createFederationExecution(federationExecutionName, fomModules);
        } finally {
            postCall();
        }
    }

    /**
     * The array form with a time implementation name. The array sits second and the two Strings
     * are first and last, so only the two Strings could be swapped without a compile error.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, String[] fomModules, String logicalTimeImplementationName) throws CouldNotCreateLogicalTimeFactory, ErrorReadingFOM, FederationExecutionAlreadyExists, InconsistentFOM, Unauthorized, CouldNotOpenFOM, NotConnected, InvalidFOM, RTIinternalError {
        try {
            preCall();
            rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, logicalTimeImplementationName);
        } finally {
            postCall();
        }
    }

    @Override
    public void createFederationExecutionWithMIM(String federationExecutionName, String[] fomModules, String mimModule) throws InconsistentFOM, ErrorReadingFOM, FederationExecutionAlreadyExists, CouldNotOpenMIM, Unauthorized, DesignatorIsHLAstandardMIM, CouldNotOpenFOM, InvalidMIM, NotConnected, InvalidFOM, RTIinternalError, ErrorReadingMIM {
        try {
            preCall();
            // mimModule is a single String kept apart from fomModules. Swapping it into the array
            // position would not compile, but reordering the two Strings in the four-argument form
            // would.
            rtiAmbassador.createFederationExecutionWithMIM(federationExecutionName, fomModules, mimModule);
        } finally {
            postCall();
        }
    }

    @Override
    public void createFederationExecutionWithMIM(String federationExecutionName, String[] fomModules, String mimModule, String logicalTimeImplementationName) throws CouldNotCreateLogicalTimeFactory, ErrorReadingFOM, FederationExecutionAlreadyExists, InconsistentFOM, CouldNotOpenMIM, Unauthorized, DesignatorIsHLAstandardMIM, CouldNotOpenFOM, InvalidMIM, NotConnected, InvalidFOM, RTIinternalError, ErrorReadingMIM {
        try {
            preCall();
            // The name, the MIM and the time implementation name are all Strings; their relative
            // order here must match the declaration.
            rtiAmbassador.createFederationExecutionWithMIM(federationExecutionName, fomModules, mimModule, logicalTimeImplementationName);
        } finally {
            postCall();
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, Unauthorized, NotConnected, RTIinternalError {
        try {
            preCall();
            // Destroy forwards only the name. This class does not check whether federates are
            // still joined.
            rtiAmbassador.destroyFederationExecution(federationExecutionName);
        } finally {
            postCall();
        }
    }

    @Override
    public void listFederationExecutions() throws NotConnected, RTIinternalError {
        try {
            preCall();
            // The result arrives later through the reportFederationExecutions callback forwarder,
            // not as a return value.
            rtiAmbassador.listFederationExecutions();
        } finally {
            postCall();
        }
    }

    @Override
    public void listFederationExecutionMembers(String federationExecutionName) throws NotConnected, RTIinternalError {
        try {
            preCall();
            // Members are reported through the reportFederationExecutionMembers callback, or
            // through reportFederationExecutionDoesNotExist, both forwarded above.
            rtiAmbassador.listFederationExecutionMembers(federationExecutionName);
        } finally {
            postCall();
        }
    }

    /**
     * This overload takes federateName then federateType, while the three-String overload below
     * starts with federateType. Each forwards positionally to the delegate overload with the same
     * shape.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, String[] additionalFOMmodules) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            // The returned FederateHandle is passed back unchanged once postCall has run.
            return rtiAmbassador.joinFederationExecution(federateName, federateType, federationExecutionName, additionalFOMmodules);
        } finally {
            postCall();
        }
    }

    /**
     * This overload has no federateType parameter. It must keep calling the three-argument
     * delegate form that ends with the module array.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateName, String federationExecutionName, String[] additionalFOMmodules) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            return rtiAmbassador.joinFederationExecution(federateName, federationExecutionName, additionalFOMmodules);
        } finally {
            postCall();
        }
    }

    /**
     * The parameters arrive as federateType, federationExecutionName, federateName and are
     * forwarded in exactly that order. All three are Strings, so any reordering would compile and
     * send the names to the wrong places.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationExecutionName, String federateName) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            // The argument order here is the declared one, not the federateName-first order used
            // by the other join overloads.
            return rtiAmbassador.joinFederationExecution(federateType, federationExecutionName, federateName);
        } finally {
            postCall();
        }
    }

    /**
     * This two-String form has the federate name first and no type or modules. It maps one to one
     * to the delegate's two-String overload.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateName, String federationExecutionName) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            preCall();
            return rtiAmbassador.joinFederationExecution(federateName, federationExecutionName);
        } finally {
            postCall();
        }
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction) throws InvalidResignAction, FederateNotExecutionMember, CallNotAllowedFromWithinCallback, OwnershipAcquisitionPending, FederateOwnsAttributes, NotConnected, RTIinternalError {
        try {
            preCall();
            // resignAction is forwarded unchanged. This class does not resign automatically or
            // divest anything first.
            rtiAmbassador.resignFederationExecution(resignAction);
        } finally {
            postCall();
        }
    }

    /**
     * This two-argument registration names no synchronization set, and it stays on the delegate's
     * two-argument overload.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * The overload with a synchronization set keeps its own delegate call. Collapsing it into the
     * two-argument form would widen the point to the whole federation.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, FederateHandleSet synchronizationSet) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InvalidFederateHandle {
        try {
            preCall();
            // synchronizationSet is forwarded as the same object. Null or empty sets are not
            // interpreted here.
            rtiAmbassador.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
        } finally {
            postCall();
        }
    }

    /**
     * The one-argument form reports the point as achieved without a success flag. The two-argument
     * overload below carries that flag.
     */
    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.synchronizationPointAchieved(synchronizationPointLabel);
        } finally {
            postCall();
        }
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel, boolean successfully) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            // The successfully flag is passed through. Dropping to the one-argument overload would
            // lose a reported failure.
            rtiAmbassador.synchronizationPointAchieved(synchronizationPointLabel, successfully);
        } finally {
            postCall();
        }
    }

    /**
     * Untimed save request. The label is forwarded, and the timed overload below is kept apart, so
     * no time is dropped or added on either path.
     */
    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.requestFederationSave(label);
        } finally {
            postCall();
        }
    }

    @Override
    public void requestFederationSave(String label, LogicalTime<?, ?> theTime) throws LogicalTimeAlreadyPassed, FederateUnableToUseTime, FederateNotExecutionMember, RestoreInProgress, NotConnected, InvalidLogicalTime, RTIinternalError, SaveInProgress {
        try {
            preCall();
            // The timed save request forwards theTime unchanged. Checks such as
            // LogicalTimeAlreadyPassed belong to the next ambassador.
            rtiAmbassador.requestFederationSave(label, theTime);
        } finally {
            postCall();
        }
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            // Save progress calls are forwarded one to one; this class keeps no save state that
            // could reject them out of order.
            rtiAmbassador.federateSaveBegun();
        } finally {
            postCall();
        }
    }

    /**
     * federateSaveComplete and federateSaveNotComplete share an empty signature. Crossing them
     * would compile and report the opposite result, so each calls its namesake.
     */
    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            rtiAmbassador.federateSaveComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Reports a failed local save. Like the complete form, it is forwarded without any check that
     * federateSaveBegun came first.
     */
    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            rtiAmbassador.federateSaveNotComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the abort with no arguments. SaveNotInProgress can only come from the delegate,
     * because this class keeps no save state.
     */
    @Override
    public void abortFederationSave() throws SaveNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            rtiAmbassador.abortFederationSave();
        } finally {
            postCall();
        }
    }

    @Override
    public void queryFederationSaveStatus() throws RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            // The status answer comes back through the federationSaveStatusResponse callback
            // forwarder.
            rtiAmbassador.queryFederationSaveStatus();
        } finally {
            postCall();
        }
    }

    /**
     * The restore label is forwarded as the same String. The outcome comes back later through the
     * requestFederationRestoreSucceeded or requestFederationRestoreFailed forwarders near the top.
     */
    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.requestFederationRestore(label);
        } finally {
            postCall();
        }
    }

    /**
     * Complete and not complete share one empty signature, so each must keep calling its namesake,
     * or the reported outcome flips.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.federateRestoreComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards a failed local restore. RestoreNotRequested, if raised, comes from the delegate,
     * since no restore state is tracked here.
     */
    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.federateRestoreNotComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Abort carries no data and is forwarded one to one inside its own hook pair.
     */
    @Override
    public void abortFederationRestore() throws RestoreNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            rtiAmbassador.abortFederationRestore();
        } finally {
            postCall();
        }
    }

    @Override
    public void queryFederationRestoreStatus() throws SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            // The restore status answer arrives through the federationRestoreStatusResponse
            // callback forwarder.
            rtiAmbassador.queryFederationRestoreStatus();
        } finally {
            postCall();
        }
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            // The attribute set is forwarded as the same object; publication state is not tracked
            // here.
            rtiAmbassador.publishObjectClassAttributes(theClass, attributeList);
        } finally {
            postCall();
        }
    }

    /**
     * The whole-class form, taking only the class handle. The attribute-set form below unpublishes
     * only the attributes it lists.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle theClass) throws FederateNotExecutionMember, OwnershipAcquisitionPending, RestoreInProgress, NotConnected, RTIinternalError, ObjectClassNotDefined, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.unpublishObjectClass(theClass);
        } finally {
            postCall();
        }
    }

    /**
     * The class handle and the attribute set are forwarded in declared order. Their types differ,
     * so the compiler guards that order.
     */
    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws FederateNotExecutionMember, OwnershipAcquisitionPending, RestoreInProgress, NotConnected, RTIinternalError, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.unpublishObjectClassAttributes(theClass, attributeList);
        } finally {
            postCall();
        }
    }

    /**
     * The interaction set is forwarded as the same object and is not recorded. The unpublish
     * overloads below therefore do not consult what was published here.
     */
    @Override
    public void publishObjectClassDirectedInteractions(ObjectClassHandle publishedObjectClass, InteractionClassHandleSet interactionList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.publishObjectClassDirectedInteractions(publishedObjectClass, interactionList);
        } finally {
            postCall();
        }
    }

    @Override
    public void unpublishObjectClassDirectedInteractions(ObjectClassHandle publishedObjectClass) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined {
        try {
            preCall();
            // The single-argument form unpublishes by class only. It forwards to the matching
            // single-argument delegate overload, not the one that takes an interaction set.
            rtiAmbassador.unpublishObjectClassDirectedInteractions(publishedObjectClass);
        } finally {
            postCall();
        }
    }

    /**
     * This two-argument unpublish names the interactions to drop. It must stay on the delegate's
     * two-argument overload, because the one-argument form acts on the whole class.
     */
    @Override
    public void unpublishObjectClassDirectedInteractions(ObjectClassHandle publishedObjectClass, InteractionClassHandleSet interactionList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.unpublishObjectClassDirectedInteractions(publishedObjectClass, interactionList);
        } finally {
            postCall();
        }
    }

    /**
     * Publish and unpublish of an interaction class share one signature. Crossing the delegate
     * calls would compile and turn the effect around.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle theInteraction) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined {
        try {
            preCall();
            rtiAmbassador.publishInteractionClass(theInteraction);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the unpublish with the same handle. No set of published classes is kept here.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle theInteraction) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined {
        try {
            preCall();
            rtiAmbassador.unpublishInteractionClass(theInteraction);
        } finally {
            postCall();
        }
    }

    /**
     * subscribeObjectClassAttributes and subscribeObjectClassAttributesPassively have identical
     * parameter lists. Routing one to the other would compile and silently switch between active
     * and passive subscription.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.subscribeObjectClassAttributes(theClass, attributeList);
        } finally {
            postCall();
        }
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList, String updateRateDesignator) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, InvalidUpdateRateDesignator, SaveInProgress, AttributeNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            // The update rate designator is forwarded as the raw string.
            // InvalidUpdateRateDesignator can only come from the delegate.
            rtiAmbassador.subscribeObjectClassAttributes(theClass, attributeList, updateRateDesignator);
        } finally {
            postCall();
        }
    }

    /**
     * The passive two-argument form. It forwards to the passive delegate method, not to the active
     * one.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.subscribeObjectClassAttributesPassively(theClass, attributeList);
        } finally {
            postCall();
        }
    }

    /**
     * The passive form with a rate designator. The raw string goes to the delegate's
     * three-argument passive overload.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle theClass, AttributeHandleSet attributeList, String updateRateDesignator) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, InvalidUpdateRateDesignator, SaveInProgress, AttributeNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.subscribeObjectClassAttributesPassively(theClass, attributeList, updateRateDesignator);
        } finally {
            postCall();
        }
    }

    /**
     * Whole-class unsubscribe. The attribute-set form below is a separate delegate overload.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle theClass) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.unsubscribeObjectClass(theClass);
        } finally {
            postCall();
        }
    }

    /**
     * Drops only the listed attributes. The set object is forwarded unchanged.
     */
    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.unsubscribeObjectClassAttributes(theClass, attributeList);
        } finally {
            postCall();
        }
    }

    /**
     * Besides the Universally variant, this shares its parameter list with the two-argument
     * publish, unpublish and unsubscribe forms for directed interactions. Only the method name
     * keeps these delegate calls apart.
     */
    @Override
    public void subscribeObjectClassDirectedInteractions(ObjectClassHandle subscribedObjectClass, InteractionClassHandleSet interactionList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.subscribeObjectClassDirectedInteractions(subscribedObjectClass, interactionList);
        } finally {
            postCall();
        }
    }

    @Override
    public void subscribeObjectClassDirectedInteractionsUniversally(ObjectClassHandle subscribedObjectClass, InteractionClassHandleSet interactionList) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, InteractionClassNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            // The universal subscription is a distinct delegate method. Routing it to
            // subscribeObjectClassDirectedInteractions would compile, because the parameter lists
            // are the same.
            rtiAmbassador.subscribeObjectClassDirectedInteractionsUniversally(subscribedObjectClass, interactionList);
        } finally {
            postCall();
        }
    }

    @Override
    public void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle subscribedObjectClass) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined {
        try {
            preCall();
            // The single-argument form ends the directed-interaction subscriptions for the class.
            // It must not be routed to the two-argument overload.
            rtiAmbassador.unsubscribeObjectClassDirectedInteractions(subscribedObjectClass);
        } finally {
            postCall();
        }
    }

    /**
     * The two-argument unsubscribe names the interactions to drop. It is kept apart from the
     * one-argument form above, which covers the whole class.
     */
    @Override
    public void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle subscribedObjectClass, InteractionClassHandleSet interactionList) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, ObjectClassNotDefined {
        try {
            preCall();
            rtiAmbassador.unsubscribeObjectClassDirectedInteractions(subscribedObjectClass, interactionList);
        } finally {
            postCall();
        }
    }

    /**
     * subscribeInteractionClass, its passive variant and unsubscribeInteractionClass each take one
     * InteractionClassHandle, as do the publish and unpublish forms. A crossed delegate call among
     * them would compile.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle theClass) throws FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined {
        try {
            preCall();
            rtiAmbassador.subscribeInteractionClass(theClass);
        } finally {
            postCall();
        }
    }

    /**
     * Passive subscription. FederateServiceInvocationsAreBeingReportedViaMOM, declared here and on
     * the active form, can only come from the delegate, because the hooks cannot throw checked
     * exceptions.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle theClass) throws FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined {
        try {
            preCall();
            rtiAmbassador.subscribeInteractionClassPassively(theClass);
        } finally {
            postCall();
        }
    }

    /**
     * Unsubscribe does not declare FederateServiceInvocationsAreBeingReportedViaMOM, unlike the
     * two subscribe forms above. The handle is forwarded as received.
     */
    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle theClass) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined {
        try {
            preCall();
            rtiAmbassador.unsubscribeInteractionClass(theClass);
        } finally {
            postCall();
        }
    }

    @Override
    public void reserveObjectInstanceName(String theObjectInstanceName) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, IllegalName {
        try {
            preCall();
            // Reservation results arrive through the objectInstanceNameReservationSucceeded and
            // Failed callback forwarders, not as a return value.
            rtiAmbassador.reserveObjectInstanceName(theObjectInstanceName);
        } finally {
            postCall();
        }
    }

    /**
     * Releases one name. The set form below handles several names in one call and must not be
     * reached from here.
     */
    @Override
    public void releaseObjectInstanceName(String theObjectInstanceName) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNameNotReserved {
        try {
            preCall();
            rtiAmbassador.releaseObjectInstanceName(theObjectInstanceName);
        } finally {
            postCall();
        }
    }

    @Override
    public void reserveMultipleObjectInstanceNames(Set<String> theObjectInstanceNames) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, IllegalName, NameSetWasEmpty {
        try {
            preCall();
            // The name set goes through as the same Set instance. NameSetWasEmpty, if raised,
            // comes from the delegate.
            rtiAmbassador.reserveMultipleObjectInstanceNames(theObjectInstanceNames);
        } finally {
            postCall();
        }
    }

    /**
     * The name set is handed on as the same instance. ObjectInstanceNameNotReserved is for the
     * delegate to raise.
     */
    @Override
    public void releaseMultipleObjectInstanceNames(Set<String> theObjectInstanceNames) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNameNotReserved {
        try {
            preCall();
            rtiAmbassador.releaseMultipleObjectInstanceNames(theObjectInstanceNames);
        } finally {
            postCall();
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass) throws FederateNotExecutionMember, ObjectClassNotPublished, ObjectClassNotDefined, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress {
        try {
            preCall();
            // The returned instance handle is passed back unchanged after postCall.
            return rtiAmbassador.registerObjectInstance(theClass);
        } finally {
            postCall();
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectInstanceName) throws FederateNotExecutionMember, ObjectClassNotPublished, ObjectClassNotDefined, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse {
        try {
            preCall();
            // The named registration must stay on the two-argument delegate overload. Otherwise
            // the reserved name would be ignored.
            return rtiAmbassador.registerObjectInstance(theClass, theObjectInstanceName);
        } finally {
            postCall();
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown {
        try {
            preCall();
            // The untimed update returns nothing; only the timed overload below yields a
            // MessageRetractionReturn.
            rtiAmbassador.updateAttributeValues(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown, InvalidLogicalTime {
        try {
            preCall();
            // The MessageRetractionReturn from the delegate is returned as the same object.
            return rtiAmbassador.updateAttributeValues(theObject, theAttributes, userSuppliedTag, theTime);
        } finally {
            postCall();
        }
    }

    /**
     * The untimed send returns nothing. Only the timed overload below passes back retraction data.
     */
    @Override
    public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined {
        try {
            preCall();
            rtiAmbassador.sendInteraction(theInteraction, theParameters, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, InvalidLogicalTime {
        try {
            preCall();
            // The timed send returns the delegate's retraction data unchanged.
            return rtiAmbassador.sendInteraction(theInteraction, theParameters, userSuppliedTag, theTime);
        } finally {
            postCall();
        }
    }

    @Override
    public void sendDirectedInteraction(InteractionClassHandle theInteraction, ObjectInstanceHandle theObject, ParameterHandleValueMap theParameters, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, ObjectInstanceNotKnown {
        try {
            preCall();
            // The object instance comes second, between the interaction class and the parameters,
            // mirroring the directed-interaction callbacks.
            rtiAmbassador.sendDirectedInteraction(theInteraction, theObject, theParameters, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * The timed directed send. The MessageRetractionReturn is the delegate's own object and is
     * handed back after postCall.
     */
    @Override
    public MessageRetractionReturn sendDirectedInteraction(InteractionClassHandle theInteraction, ObjectInstanceHandle theObject, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, ObjectInstanceNotKnown, InvalidLogicalTime {
        try {
            preCall();
            return rtiAmbassador.sendDirectedInteraction(theInteraction, theObject, theParameters, userSuppliedTag, theTime);
        } finally {
            postCall();
        }
    }

    /**
     * Untimed delete with a tag only. No retraction data is produced on this path.
     */
    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, DeletePrivilegeNotHeld, ObjectInstanceNotKnown {
        try {
            preCall();
            rtiAmbassador.deleteObjectInstance(objectHandle, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime {
        try {
            preCall();
            // The timed delete returns the delegate's retraction data. The untimed form above
            // returns void.
            return rtiAmbassador.deleteObjectInstance(objectHandle, userSuppliedTag, theTime);
        } finally {
            postCall();
        }
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNotKnown, OwnershipAcquisitionPending, FederateOwnsAttributes {
        try {
            preCall();
            // localDeleteObjectInstance is its own delegate method. It is not mapped onto
            // deleteObjectInstance, so the two operations stay distinct.
            rtiAmbassador.localDeleteObjectInstance(objectHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNotKnown, AttributeNotDefined {
        try {
            preCall();
            // There are two overloads that differ only in the first parameter type, instance or
            // class. Overload resolution picks the delegate method with the same parameter types.
            rtiAmbassador.requestAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * The class-wide form of the request. It differs from the instance form above only in its
     * first parameter type and in declaring ObjectClassNotDefined instead of
     * ObjectInstanceNotKnown.
     */
    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle theClass, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined {
        try {
            preCall();
            rtiAmbassador.requestAttributeValueUpdate(theClass, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * An instance-level change. The class-level default below takes an ObjectClassHandle instead,
     * so a mix-up between the two would not compile.
     */
    @Override
    public void requestAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theTransportationType) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingChanged, InvalidTransportationTypeHandle {
        try {
            preCall();
            rtiAmbassador.requestAttributeTransportationTypeChange(theObject, theAttributes, theTransportationType);
        } finally {
            postCall();
        }
    }

    /**
     * Changes the default for a class. Unlike the instance request above, it does not declare
     * AttributeNotOwned, and it is forwarded as given.
     */
    @Override
    public void changeDefaultAttributeTransportationType(ObjectClassHandle theClass, AttributeHandleSet theAttributes, TransportationTypeHandle theTransportationType) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined, InvalidTransportationTypeHandle, AttributeAlreadyBeingChanged {
        try {
            preCall();
            rtiAmbassador.changeDefaultAttributeTransportationType(theClass, theAttributes, theTransportationType);
        } finally {
            postCall();
        }
    }

    @Override
    public void queryAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNotKnown, AttributeNotDefined {
        try {
            preCall();
            // The answer is delivered later through the reportAttributeTransportationType callback
            // forwarder.
            rtiAmbassador.queryAttributeTransportationType(theObject, theAttribute);
        } finally {
            postCall();
        }
    }

    /**
     * The interaction counterpart. The class handle and the transportation handle are forwarded in
     * declared order, which the compiler checks because their types differ.
     */
    @Override
    public void requestInteractionTransportationTypeChange(InteractionClassHandle theClass, TransportationTypeHandle theTransportationType) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassAlreadyBeingChanged, InteractionClassNotDefined, InteractionClassNotPublished, InvalidTransportationTypeHandle {
        try {
            preCall();
            rtiAmbassador.requestInteractionTransportationTypeChange(theClass, theTransportationType);
        } finally {
            postCall();
        }
    }

    @Override
    public void queryInteractionTransportationType(FederateHandle theFederateHandle, InteractionClassHandle theInteraction) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined {
        try {
            preCall();
            // The answer arrives through the reportInteractionTransportationType callback
            // forwarder.
            rtiAmbassador.queryInteractionTransportationType(theFederateHandle, theInteraction);
        } finally {
            postCall();
        }
    }

    /**
     * The unconditional and negotiated divestitures, confirmDivestiture, both acquisition forms,
     * attributeOwnershipReleaseDenied and attributeOwnershipDivestitureIfWanted all take an
     * instance, a set and a tag. Only the method name keeps their delegate calls apart.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown {
        try {
            preCall();
            rtiAmbassador.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Negotiated divestiture. AttributeAlreadyBeingDivested, which only this divestiture call
     * declares, comes from the delegate.
     */
    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown, AttributeAlreadyBeingDivested {
        try {
            preCall();
            rtiAmbassador.negotiatedAttributeOwnershipDivestiture(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Confirms a divestiture after requestDivestitureConfirmation has reached the federate side.
     * The set is forwarded as is, and no pending divestiture is tracked here.
     */
    @Override
    public void confirmDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown, AttributeDivestitureWasNotRequested, NoAcquisitionPending {
        try {
            preCall();
            rtiAmbassador.confirmDivestiture(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Acquisition and acquisition-if-available share their parameters. Each keeps its namesake, so
     * the if-available behaviour of the second is not lost.
     */
    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectClassNotPublished, FederateOwnsAttributes, ObjectInstanceNotKnown, AttributeNotPublished {
        try {
            preCall();
            rtiAmbassador.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Declares AttributeAlreadyBeingAcquired on top of the plain acquisition's exceptions. Since
     * the hooks can only throw unchecked exceptions, that exception and the others can only come
     * from the delegate.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectClassNotPublished, FederateOwnsAttributes, ObjectInstanceNotKnown, AttributeNotPublished, AttributeAlreadyBeingAcquired {
        try {
            preCall();
            rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(theObject, desiredAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Refuses a release request. The same set and tag objects are forwarded.
     */
    @Override
    public void attributeOwnershipReleaseDenied(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown {
        try {
            preCall();
            rtiAmbassador.attributeOwnershipReleaseDenied(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown {
        try {
            preCall();
            // The returned attribute set is the delegate's object and is passed back unchanged.
            return rtiAmbassador.attributeOwnershipDivestitureIfWanted(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Both cancel forms take an instance and a set, so crossing them would compile. Each must call
     * its namesake.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeNotOwned, ObjectInstanceNotKnown, AttributeDivestitureWasNotRequested {
        try {
            preCall();
            rtiAmbassador.cancelNegotiatedAttributeOwnershipDivestiture(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * Cancels a pending acquisition. AttributeAcquisitionWasNotRequested is decided by the
     * delegate, because no pending acquisitions are recorded here.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, AttributeAlreadyOwned, ObjectInstanceNotKnown, AttributeAcquisitionWasNotRequested {
        try {
            preCall();
            rtiAmbassador.cancelAttributeOwnershipAcquisition(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * The answers come back through the informAttributeOwnership, attributeIsNotOwned and
     * attributeIsOwnedByRTI callback forwarders, each with its own hook pair.
     */
    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectInstanceNotKnown {
        try {
            preCall();
            rtiAmbassador.queryAttributeOwnership(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AttributeNotDefined, ObjectInstanceNotKnown {
        try {
            preCall();
            // The boolean result comes straight from the delegate. No cached ownership state
            // exists here.
            return rtiAmbassador.isAttributeOwnedByFederate(theObject, theAttribute);
        } finally {
            postCall();
        }
    }

    @Override
    public void enableTimeRegulation(LogicalTimeInterval<?> interval) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, TimeRegulationAlreadyEnabled, InTimeAdvancingState, InvalidLookahead, RequestForTimeRegulationPending {
        try {
            preCall();
            // The lookahead interval is forwarded as given. InvalidLookahead can only come from
            // the delegate.
            rtiAmbassador.enableTimeRegulation(interval);
        } finally {
            postCall();
        }
    }

    /**
     * Takes no arguments. TimeRegulationIsNotEnabled comes from the delegate, because no
     * regulation flag is kept here.
     */
    @Override
    public void disableTimeRegulation() throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, TimeRegulationIsNotEnabled {
        try {
            preCall();
            rtiAmbassador.disableTimeRegulation();
        } finally {
            postCall();
        }
    }

    /**
     * The confirmation arrives later through the timeConstrainedEnabled callback forwarder, so
     * this call and its answer run inside two separate hook pairs.
     */
    @Override
    public void enableTimeConstrained() throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RequestForTimeConstrainedPending, InTimeAdvancingState, TimeConstrainedAlreadyEnabled {
        try {
            preCall();
            rtiAmbassador.enableTimeConstrained();
        } finally {
            postCall();
        }
    }

    /**
     * Disable forwards a bare call. There is no local constrained flag to reset.
     */
    @Override
    public void disableTimeConstrained() throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, TimeConstrainedIsNotEnabled {
        try {
            preCall();
            rtiAmbassador.disableTimeConstrained();
        } finally {
            postCall();
        }
    }

    @Override
    public void timeAdvanceRequest(LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RequestForTimeConstrainedPending, LogicalTimeAlreadyPassed, InTimeAdvancingState, InvalidLogicalTime, RequestForTimeRegulationPending {
        try {
            preCall();
            // timeAdvanceRequest, timeAdvanceRequestAvailable, nextMessageRequest,
            // nextMessageRequestAvailable and flushQueueRequest share one signature. A call
            // forwarded to the wrong sibling would compile, so each must keep calling its
            // namesake.
            rtiAmbassador.timeAdvanceRequest(theTime);
        } finally {
            postCall();
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RequestForTimeConstrainedPending, LogicalTimeAlreadyPassed, InTimeAdvancingState, InvalidLogicalTime, RequestForTimeRegulationPending {
        try {
            preCall();
            // This forwarder must call the Available variant and not plain timeAdvanceRequest.
            rtiAmbassador.timeAdvanceRequestAvailable(theTime);
        } finally {
            postCall();
        }
    }

    @Override
    public void nextMessageRequest(LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RequestForTimeConstrainedPending, LogicalTimeAlreadyPassed, InTimeAdvancingState, InvalidLogicalTime, RequestForTimeRegulationPending {
        try {
            preCall();
            // This forwarder must call nextMessageRequest and not one of the time-advance siblings
            // with the same signature.
            rtiAmbassador.nextMessageRequest(theTime);
        } finally {
            postCall();
        }
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RequestForTimeConstrainedPending, LogicalTimeAlreadyPassed, InTimeAdvancingState, InvalidLogicalTime, RequestForTimeRegulationPending {
        try {
            preCall();
            // This forwarder must call nextMessageRequestAvailable, keeping the Available
            // semantics of the delegate.
            rtiAmbassador.nextMessageRequestAvailable(theTime);
        } finally {
            postCall();
        }
    }

    @Override
    public void flushQueueRequest(LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RequestForTimeConstrainedPending, LogicalTimeAlreadyPassed, InTimeAdvancingState, InvalidLogicalTime, RequestForTimeRegulationPending {
        try {
            preCall();
            // The grant for this request comes back through the flushQueueGrant callback
            // forwarder.
            rtiAmbassador.flushQueueRequest(theTime);
        } finally {
            postCall();
        }
    }

    /**
     * Enabling and disabling asynchronous delivery are both argument-free. Each keeps calling its
     * namesake, because a crossed call would compile.
     */
    @Override
    public void enableAsynchronousDelivery() throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AsynchronousDeliveryAlreadyEnabled {
        try {
            preCall();
            rtiAmbassador.enableAsynchronousDelivery();
        } finally {
            postCall();
        }
    }

    /**
     * AsynchronousDeliveryAlreadyDisabled can only come from the delegate, because no delivery
     * flag is kept here.
     */
    @Override
    public void disableAsynchronousDelivery() throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, AsynchronousDeliveryAlreadyDisabled {
        try {
            preCall();
            rtiAmbassador.disableAsynchronousDelivery();
        } finally {
            postCall();
        }
    }

    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            // The TimeQueryReturn object is returned as produced by the delegate.
            return rtiAmbassador.queryGALT();
        } finally {
            postCall();
        }
    }

    /**
     * The LogicalTime object returned is the delegate's own. queryGALT, queryLogicalTime and
     * queryLITS each fetch a fresh value from the delegate, with no cache.
     */
    @Override
    public LogicalTime<?, ?> queryLogicalTime() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            return rtiAmbassador.queryLogicalTime();
        } finally {
            postCall();
        }
    }

    /**
     * queryLITS and queryGALT share a return type and an empty parameter list, so only the method
     * name separates their delegate calls.
     */
    @Override
    public TimeQueryReturn queryLITS() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            return rtiAmbassador.queryLITS();
        } finally {
            postCall();
        }
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval<?> theLookahead) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, TimeRegulationIsNotEnabled, InTimeAdvancingState, InvalidLookahead {
        try {
            preCall();
            // The new lookahead is forwarded unchanged; this class keeps no copy of the current
            // lookahead.
            rtiAmbassador.modifyLookahead(theLookahead);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's current lookahead. modifyLookahead above keeps no copy, so the
     * delegate is the only source.
     */
    @Override
    public LogicalTimeInterval<?> queryLookahead() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, TimeRegulationIsNotEnabled {
        try {
            preCall();
            return rtiAmbassador.queryLookahead();
        } finally {
            postCall();
        }
    }

    @Override
    public void retract(MessageRetractionHandle theHandle) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, InvalidMessageRetractionHandle {
        try {
            preCall();
            // The handle is forwarded as received. MessageCanNoLongerBeRetracted is decided by the
            // delegate.
            rtiAmbassador.retract(theHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet attributes, OrderType theType) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned {
        try {
            preCall();
            // The attribute set and order type are forwarded unchanged; order settings are not
            // tracked here.
            rtiAmbassador.changeAttributeOrderType(theObject, attributes, theType);
        } finally {
            postCall();
        }
    }

    /**
     * The class-level default order. It takes an ObjectClassHandle where changeAttributeOrderType
     * above takes an instance handle, so a mix-up would not compile.
     */
    @Override
    public void changeDefaultAttributeOrderType(ObjectClassHandle theClass, AttributeHandleSet attributes, OrderType theType) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined {
        try {
            preCall();
            rtiAmbassador.changeDefaultAttributeOrderType(theClass, attributes, theType);
        } finally {
            postCall();
        }
    }

    /**
     * The interaction class and the order type are forwarded in declared order. Their types
     * differ, so the compiler enforces the order.
     */
    @Override
    public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, InteractionClassNotPublished {
        try {
            preCall();
            rtiAmbassador.changeInteractionOrderType(theClass, theType);
        } finally {
            postCall();
        }
    }

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InvalidDimensionHandle {
        try {
            preCall();
            // The returned region handle is the delegate's; this class does not track which
            // regions exist.
            return rtiAmbassador.createRegion(dimensions);
        } finally {
            postCall();
        }
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RegionNotCreatedByThisFederate, InvalidRegion {
        try {
            preCall();
            // The region set is forwarded as the same object.
            rtiAmbassador.commitRegionModifications(regions);
        } finally {
            postCall();
        }
    }

    /**
     * Deletes one region. RegionInUseForUpdateOrSubscription is for the delegate to raise, because
     * region use is not tracked here.
     */
    @Override
    public void deleteRegion(RegionHandle theRegion) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, RegionInUseForUpdateOrSubscription, InvalidRegion, RegionNotCreatedByThisFederate {
        try {
            preCall();
            rtiAmbassador.deleteRegion(theRegion);
        } finally {
            postCall();
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotPublished, ObjectClassNotDefined, AttributeNotPublished, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            // The attribute/region pair list is forwarded as the same object. The named overload
            // below must keep its own delegate call.
            return rtiAmbassador.registerObjectInstanceWithRegions(theClass, attributesAndRegions);
        } finally {
            postCall();
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotPublished, ObjectClassNotDefined, AttributeNotPublished, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved {
        try {
            preCall();
            // The object name comes last, as declared. Dropping to the two-argument overload would
            // ignore the reserved name.
            return rtiAmbassador.registerObjectInstanceWithRegions(theClass, attributesAndRegions, theObject);
        } finally {
            postCall();
        }
    }

    /**
     * associateRegionsForUpdates and unassociateRegionsForUpdates share one signature, so each
     * must keep calling its namesake.
     */
    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNotKnown, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.associateRegionsForUpdates(theObject, attributesAndRegions);
        } finally {
            postCall();
        }
    }

    /**
     * The pair list is forwarded as the same object. Unlike associate, unassociate does not
     * declare InvalidRegionContext.
     */
    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectInstanceNotKnown, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.unassociateRegionsForUpdates(theObject, attributesAndRegions);
        } finally {
            postCall();
        }
    }

    /**
     * Active and passive region subscriptions share each parameter list. Both two-argument forms
     * and both three-argument forms must therefore keep their namesakes.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
        } finally {
            postCall();
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String updateRate) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, InvalidUpdateRateDesignator, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            // The update rate is a raw string passed through with the region pairs.
            rtiAmbassador.subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions, updateRate);
        } finally {
            postCall();
        }
    }

    /**
     * The passive two-argument region form, forwarded to the passive delegate method.
     */
    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributesAndRegions);
        } finally {
            postCall();
        }
    }

    /**
     * The passive region form with a rate. The raw rate string is forwarded as the third argument.
     */
    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String updateRate) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, InvalidUpdateRateDesignator, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributesAndRegions, updateRate);
        } finally {
            postCall();
        }
    }

    /**
     * Drops the listed attribute and region pairs. The same pair-list object reaches the delegate.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
        } finally {
            postCall();
        }
    }

    /**
     * subscribeInteractionClassWithRegions, its passive variant and
     * unsubscribeInteractionClassWithRegions take the same class handle and region set. Only the
     * method name tells their delegate calls apart.
     */
    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.subscribeInteractionClassWithRegions(theClass, regions);
        } finally {
            postCall();
        }
    }

    /**
     * The passive form declares the same exceptions as the active form above and forwards to the
     * passive delegate method.
     */
    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.subscribeInteractionClassPassivelyWithRegions(theClass, regions);
        } finally {
            postCall();
        }
    }

    /**
     * Unsubscribe takes the region set to drop. Unlike the two subscribe forms, it does not
     * declare InvalidRegionContext or FederateServiceInvocationsAreBeingReportedViaMOM.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, RegionNotCreatedByThisFederate, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.unsubscribeInteractionClassWithRegions(theClass, regions);
        } finally {
            postCall();
        }
    }

    /**
     * The untimed region send returns nothing. Regions come third and the tag fourth.
     */
    @Override
    public void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.sendInteractionWithRegions(theInteraction, theParameters, regions, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag, LogicalTime<?, ?> theTime) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InvalidLogicalTime {
        try {
            preCall();
            // The region set comes before the tag in this call, unlike the non-region send, and
            // matches the declared order.
            return rtiAmbassador.sendInteractionWithRegions(theInteraction, theParameters, regions, userSuppliedTag, theTime);
        } finally {
            postCall();
        }
    }

    /**
     * A class-level value request with region pairs. The pair list and the tag pass on as the same
     * objects.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag) throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError, SaveInProgress, ObjectClassNotDefined, AttributeNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion {
        try {
            preCall();
            rtiAmbassador.requestAttributeValueUpdateWithRegions(theClass, attributesAndRegions, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    @Override
    public ResignAction getAutomaticResignDirective() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            // The directive is fetched from the delegate each time, never cached.
            return rtiAmbassador.getAutomaticResignDirective();
        } finally {
            postCall();
        }
    }

    /**
     * The directive is forwarded and not stored, so getAutomaticResignDirective above asks the
     * delegate again.
     */
    @Override
    public void setAutomaticResignDirective(ResignAction resignAction) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, InvalidResignAction {
        try {
            preCall();
            rtiAmbassador.setAutomaticResignDirective(resignAction);
        } finally {
            postCall();
        }
    }

    /**
     * This getter does not consult the next RTI ambassador and runs no hooks. It always answers
     * false.
     */
    @Override
    public boolean getServiceReportingSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        // None of the checked exceptions declared here can arise from this body, because it only
        // returns a constant.
        return false;
    }

    /**
     * The switch value is not forwarded or stored, and no hooks run.
     */
    @Override
    public void setServiceReportingSwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, ReportServiceInvocationsAreSubscribed {
    }

    /**
     * Like the service reporting switch, this always returns false without a delegate call or
     * hooks.
     */
    @Override
    public boolean getExceptionReportingSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    /**
     * The value is neither stored nor forwarded; no hooks run.
     */
    @Override
    public void setExceptionReportingSwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
    }

    /**
     * Always false, computed locally, with no delegate call and no hooks.
     */
    @Override
    public boolean getSendServiceReportsToFileSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    /**
     * The argument is neither stored nor forwarded, and the hooks are not invoked.
     */
    @Override
    public void setSendServiceReportsToFileSwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
    }

    /**
     * Always false. The next RTI ambassador is never asked, and no hooks run.
     */
    @Override
    public boolean getAutoProvideSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        // As with the other constant getters, a caller's catch blocks for the declared exceptions
        // are never entered on this path.
        return false;
    }

    /**
     * Always false, answered locally without hooks.
     */
    @Override
    public boolean getDelaySubscriptionEvaluationSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    /**
     * Always false, answered locally without hooks.
     */
    @Override
    public boolean getAdvisoriesUseKnownClassSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    /**
     * Always false, answered locally without hooks.
     */
    @Override
    public boolean getAllowRelaxedDDMSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    /**
     * Always false, answered locally without hooks.
     */
    @Override
    public boolean getNonRegulatedGrantSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public FederateHandle getFederateHandle(String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, NameNotFound {
        try {
            preCall();
            // Name lookups are forwarded on each call. No result is cached, so a repeated lookup
            // runs the hooks again.
            return rtiAmbassador.getFederateHandle(theName);
        } finally {
            postCall();
        }
    }

    /**
     * Reverse lookup from handle to name. FederateHandleNotKnown and InvalidFederateHandle both
     * come from the delegate.
     */
    @Override
    public String getFederateName(FederateHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidFederateHandle, FederateHandleNotKnown {
        try {
            preCall();
            return rtiAmbassador.getFederateName(theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * getObjectClassHandle and getObjectClassName form a round trip. Each direction is a separate
     * delegate call with its own hook pair, so one round trip runs preCall twice and postCall
     * twice.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, NameNotFound {
        try {
            preCall();
            return rtiAmbassador.getObjectClassHandle(theName);
        } finally {
            postCall();
        }
    }

    /**
     * Name lookup for a class handle. The returned String is the delegate's object, handed back
     * after postCall.
     */
    @Override
    public String getObjectClassName(ObjectClassHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidObjectClassHandle {
        try {
            preCall();
            return rtiAmbassador.getObjectClassName(theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Maps an instance to its known class. ObjectInstanceNotKnown comes from the delegate.
     */
    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObject) throws FederateNotExecutionMember, NotConnected, RTIinternalError, ObjectInstanceNotKnown {
        try {
            preCall();
            return rtiAmbassador.getKnownObjectClassHandle(theObject);
        } finally {
            postCall();
        }
    }

    /**
     * Instance lookup by name. The name String is forwarded without trimming or any other change.
     */
    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String theObjectName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, ObjectInstanceNotKnown {
        try {
            preCall();
            return rtiAmbassador.getObjectInstanceHandle(theObjectName);
        } finally {
            postCall();
        }
    }

    /**
     * The reverse of getObjectInstanceHandle. No instance names are cached here, so each call
     * reaches the delegate.
     */
    @Override
    public String getObjectInstanceName(ObjectInstanceHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, ObjectInstanceNotKnown {
        try {
            preCall();
            return rtiAmbassador.getObjectInstanceName(theHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass, String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, NameNotFound, InvalidObjectClassHandle {
        try {
            preCall();
            // whichClass comes before the name, as declared. The two have different types, so a
            // swap would not compile.
            return rtiAmbassador.getAttributeHandle(whichClass, theName);
        } finally {
            postCall();
        }
    }

    /**
     * The class handle gives the context for the attribute handle. Both are forwarded in declared
     * order.
     */
    @Override
    public String getAttributeName(ObjectClassHandle whichClass, AttributeHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle {
        try {
            preCall();
            return rtiAmbassador.getAttributeName(whichClass, theHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public double getUpdateRateValue(String updateRateDesignator) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidUpdateRateDesignator {
        try {
            preCall();
            // The double rate comes straight from the delegate.
            return rtiAmbassador.getUpdateRateValue(updateRateDesignator);
        } finally {
            postCall();
        }
    }

    /**
     * The rate for one attribute of one instance is fetched fresh from the delegate, and the
     * double passes back unchanged.
     */
    @Override
    public double getUpdateRateValueForAttribute(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateNotExecutionMember, NotConnected, RTIinternalError, ObjectInstanceNotKnown, AttributeNotDefined {
        try {
            preCall();
            return rtiAmbassador.getUpdateRateValueForAttribute(theObject, theAttribute);
        } finally {
            postCall();
        }
    }

    /**
     * Interaction class lookup by name. It mirrors getObjectClassHandle and runs its own hook
     * pair.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, NameNotFound {
        try {
            preCall();
            return rtiAmbassador.getInteractionClassHandle(theName);
        } finally {
            postCall();
        }
    }

    /**
     * The reverse lookup for interaction classes. InvalidInteractionClassHandle comes from the
     * delegate.
     */
    @Override
    public String getInteractionClassName(InteractionClassHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidInteractionClassHandle {
        try {
            preCall();
            return rtiAmbassador.getInteractionClassName(theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Parameter handles are looked up within an interaction class, so the class handle comes
     * first, as in getAttributeHandle.
     */
    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle whichClass, String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, NameNotFound, InvalidInteractionClassHandle {
        try {
            preCall();
            return rtiAmbassador.getParameterHandle(whichClass, theName);
        } finally {
            postCall();
        }
    }

    /**
     * The class handle and the parameter handle are forwarded in declared order. Their types
     * differ, so the compiler guards the order.
     */
    @Override
    public String getParameterName(InteractionClassHandle whichClass, ParameterHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidParameterHandle, InteractionParameterNotDefined, InvalidInteractionClassHandle {
        try {
            preCall();
            return rtiAmbassador.getParameterName(whichClass, theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Name-to-order-type lookup. InvalidOrderName comes from the delegate.
     */
    @Override
    public OrderType getOrderType(String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidOrderName {
        try {
            preCall();
            return rtiAmbassador.getOrderType(theName);
        } finally {
            postCall();
        }
    }

    /**
     * The parameter named OrderType hides the type name inside this method, so OrderType in the
     * body refers to the parameter value.
     */
    @Override
    public String getOrderName(OrderType OrderType) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidOrderType {
        try {
            preCall();
            return rtiAmbassador.getOrderName(OrderType);
        } finally {
            postCall();
        }
    }

    /**
     * Transportation type lookup by name. The returned handle is the delegate's object.
     */
    @Override
    public TransportationTypeHandle getTransportationTypeHandle(String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidTransportationName {
        try {
            preCall();
            return rtiAmbassador.getTransportationTypeHandle(theName);
        } finally {
            postCall();
        }
    }

    /**
     * The reverse of getTransportationTypeHandle, answered by the delegate on each call.
     */
    @Override
    public String getTransportationTypeName(TransportationTypeHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidTransportationTypeHandle {
        try {
            preCall();
            return rtiAmbassador.getTransportationTypeName(theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Dimension sets for object classes and for interaction classes are separate delegate methods.
     * The handle type picks the right one at compile time.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForObjectClass(ObjectClassHandle whichClass) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidObjectClassHandle {
        try {
            preCall();
            return rtiAmbassador.getAvailableDimensionsForObjectClass(whichClass);
        } finally {
            postCall();
        }
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle whichClass) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidInteractionClassHandle {
        try {
            preCall();
            return rtiAmbassador.getAvailableDimensionsForInteractionClass(whichClass);
        } finally {
            postCall();
        }
    }

    /**
     * Dimension lookup by name. getDimensionName below is the reverse.
     */
    @Override
    public DimensionHandle getDimensionHandle(String theName) throws FederateNotExecutionMember, NotConnected, RTIinternalError, NameNotFound {
        try {
            preCall();
            return rtiAmbassador.getDimensionHandle(theName);
        } finally {
            postCall();
        }
    }

    /**
     * Handle-to-name lookup for dimensions, forwarded unchanged.
     */
    @Override
    public String getDimensionName(DimensionHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidDimensionHandle {
        try {
            preCall();
            return rtiAmbassador.getDimensionName(theHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle theHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidDimensionHandle {
        try {
            preCall();
            // The upper bound is the delegate's long value, unchanged.
            return rtiAmbassador.getDimensionUpperBound(theHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the dimensions of a region. Unlike the name lookups above, it declares
     * RestoreInProgress and SaveInProgress.
     */
    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle regionHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, InvalidRegion {
        try {
            preCall();
            return rtiAmbassador.getDimensionHandleSet(regionHandle);
        } finally {
            postCall();
        }
    }

    /**
     * The region handle comes before the dimension handle, in declared order.
     * RegionDoesNotContainSpecifiedDimension comes from the delegate.
     */
    @Override
    public RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidRegion, RegionDoesNotContainSpecifiedDimension, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            return rtiAmbassador.getRangeBounds(regionHandle, dimensionHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds rangeBounds) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidRegion, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate, InvalidRangeBound, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            // rangeBounds is forwarded as the same object. No bound ordering is checked here.
            rtiAmbassador.setRangeBounds(regionHandle, dimensionHandle, rangeBounds);
        } finally {
            postCall();
        }
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup ofServiceGroup) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidServiceGroup {
        try {
            preCall();
            // normalize methods return the delegate's long as is; this class adds no mapping of
            // its own.
            return rtiAmbassador.normalizeServiceGroup(ofServiceGroup);
        } finally {
            postCall();
        }
    }

    /**
     * Each normalize method forwards one handle type to its namesake. The long result is not
     * checked or mapped here.
     */
    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidFederateHandle {
        try {
            preCall();
            return rtiAmbassador.normalizeFederateHandle(federateHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public long normalizeObjectClassHandle(ObjectClassHandle objectClassHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidObjectClassHandle {
        try {
            preCall();
            return rtiAmbassador.normalizeObjectClassHandle(objectClassHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public long normalizeInteractionClassHandle(InteractionClassHandle interactionClassHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidInteractionClassHandle {
        try {
            preCall();
            return rtiAmbassador.normalizeInteractionClassHandle(interactionClassHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public long normalizeObjectInstanceHandle(ObjectInstanceHandle objectInstanceHandle) throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidObjectInstanceHandle {
        try {
            preCall();
            return rtiAmbassador.normalizeObjectInstanceHandle(objectInstanceHandle);
        } finally {
            postCall();
        }
    }

    @Override
    public boolean getObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            // Unlike the reporting switches above, the advisory switch getters and setters are
            // forwarded and run the hooks.
            return rtiAmbassador.getObjectClassRelevanceAdvisorySwitch();
        } finally {
            postCall();
        }
    }

    @Override
    public void setObjectClassRelevanceAdvisorySwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            // The setter only forwards. No local copy is kept, so reading the switch always asks
            // the delegate.
            rtiAmbassador.setObjectClassRelevanceAdvisorySwitch(theSwitch);
        } finally {
            postCall();
        }
    }

    /**
     * The attribute relevance advisory getter, answered by the delegate on each call.
     */
    @Override
    public boolean getAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            return rtiAmbassador.getAttributeRelevanceAdvisorySwitch();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the new switch value. The paired getter above reads it back from the delegate.
     */
    @Override
    public void setAttributeRelevanceAdvisorySwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.setAttributeRelevanceAdvisorySwitch(theSwitch);
        } finally {
            postCall();
        }
    }

    /**
     * The scope advisory getter, forwarded with no cached value.
     */
    @Override
    public boolean getAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            return rtiAmbassador.getAttributeScopeAdvisorySwitch();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the scope advisory setting unchanged.
     */
    @Override
    public void setAttributeScopeAdvisorySwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.setAttributeScopeAdvisorySwitch(theSwitch);
        } finally {
            postCall();
        }
    }

    /**
     * The interaction relevance advisory getter, answered by the delegate.
     */
    @Override
    public boolean getInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            return rtiAmbassador.getInteractionRelevanceAdvisorySwitch();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the interaction relevance advisory setting. Nothing is stored locally.
     */
    @Override
    public void setInteractionRelevanceAdvisorySwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.setInteractionRelevanceAdvisorySwitch(theSwitch);
        } finally {
            postCall();
        }
    }

    /**
     * This switch getter is forwarded like the advisory switches, not answered locally like the
     * reporting switches.
     */
    @Override
    public boolean getConveyRegionDesignatorSetsSwitch() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            return rtiAmbassador.getConveyRegionDesignatorSetsSwitch();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the new value. A later getConveyRegionDesignatorSetsSwitch asks the delegate for
     * it.
     */
    @Override
    public void setConveyRegionDesignatorSetsSwitch(boolean theSwitch) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        try {
            preCall();
            rtiAmbassador.setConveyRegionDesignatorSetsSwitch(theSwitch);
        } finally {
            postCall();
        }
    }

    /**
     * A worked trace of nesting: suppose the delegate delivers two callbacks through this object
     * during one evokeCallback. The hook order is then preCall, preCall, postCall, preCall,
     * postCall, postCall, so a depth counter peaks at 2 and ends at 0.
     */
    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds) throws RTIinternalError, CallNotAllowedFromWithinCallback {
        try {
            preCall();
            // During evocation the delegate may deliver callbacks. If those pass through this
            // object's federate-side forwarders, their own preCall/postCall pairs run nested
            // inside the pair for this call, on the same thread.
            return rtiAmbassador.evokeCallback(approximateMinimumTimeInSeconds);
        } finally {
            postCall();
        }
    }

    @Override
    public boolean evokeMultipleCallbacks(double minimumTimeInSeconds, double maximumTimeInSeconds) throws RTIinternalError, CallNotAllowedFromWithinCallback {
        try {
            preCall();
            // The minimum and maximum times are forwarded as given; they are not checked or
            // reordered here.
            return rtiAmbassador.evokeMultipleCallbacks(minimumTimeInSeconds, maximumTimeInSeconds);
        } finally {
            postCall();
        }
    }

    @Override
    public void enableCallbacks() throws RTIinternalError, SaveInProgress, RestoreInProgress {
        try {
            preCall();
            // Enable and disable are forwarded one to one. This class does not itself queue or
            // block callbacks.
            rtiAmbassador.enableCallbacks();
        } finally {
            postCall();
        }
    }

    /**
     * Disable is forwarded as a bare call. It neither clears nor replaces the federate-side
     * delegate.
     */
    @Override
    public void disableCallbacks() throws RTIinternalError, SaveInProgress, RestoreInProgress {
        try {
            preCall();
            rtiAmbassador.disableCallbacks();
        } finally {
            postCall();
        }
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            // Even cheap factory getters run both hooks, so any counting in preCall or postCall
            // includes them.
            return rtiAmbassador.getAttributeHandleFactory();
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's factory object. Handles built with it come from the next RTI
     * ambassador's implementation, not from this class.
     */
    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getAttributeHandleSetFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getAttributeHandleValueMapFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getAttributeSetRegionSetPairListFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getDimensionHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getDimensionHandleSetFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getFederateHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getFederateHandleSetFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getInteractionClassHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public InteractionClassHandleSetFactory getInteractionClassHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getInteractionClassHandleSetFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getObjectClassHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getObjectInstanceHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getParameterHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getParameterHandleValueMapFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getRegionHandleSetFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getTransportationTypeHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public RegionHandleFactory getRegionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getRegionHandleFactory();
        } finally {
            postCall();
        }
    }

    /**
     * Like the other factory getters, each call asks the delegate again, so a replaced next RTI
     * ambassador hands out its own factory from then on.
     */
    @Override
    public MessageRetractionHandleFactory getMessageRetractionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            return rtiAmbassador.getMessageRetractionHandleFactory();
        } finally {
            postCall();
        }
    }

    @Override
    public String getHLAversion() {
        try {
            preCall();
            // getHLAversion declares no checked exceptions, so only an unchecked exception, from a
            // hook or the delegate, can leave it. A null rtiAmbassador still gives a
            // NullPointerException, with postCall run.
            return rtiAmbassador.getHLAversion();
        } finally {
            postCall();
        }
    }

    @Override
    public LogicalTimeFactory<?, ?> getTimeFactory() throws FederateNotExecutionMember, NotConnected {
        try {
            preCall();
            // The time factory object is returned as obtained from the delegate.
            return rtiAmbassador.getTimeFactory();
        } finally {
            postCall();
        }
    }
}
