package se.zalvivex.prti1516e.lrc;

import java.io.IOException;

import se.zalvivex.prti1516e.common.TraceExtra;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.diagnostics.CallLog;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.util.logging.LogTarget;
import se.zalvivex.prti1516e.util.logging.RotatingFileLog;

/**
 * Trace switches of one local RTI component: whether calls out to the RTI (direction 0) and
 * callbacks in to the federate (direction 1) are traced, one switch per service, and where the
 * records go. Tracing is off until a direction is turned on.
 */
public class TraceFilter {
    /**
     * One switch per RTI service and federate callback, named after it with a leading underscore.
     * All are on, so a traced direction traces every service.
     */
    static final class Services {
        public volatile boolean _abortFederationRestore = true;
        public volatile boolean _abortFederationSave = true;
        public volatile boolean _announceSynchronizationPoint = true;
        public volatile boolean _associateRegionsForUpdates = true;
        public volatile boolean _attributeIsNotOwned = true;
        public volatile boolean _attributeIsOwnedByRTI = true;
        public volatile boolean _attributeOwnershipAcquisition = true;
        public volatile boolean _attributeOwnershipAcquisitionIfAvailable = true;
        public volatile boolean _attributeOwnershipAcquisitionNotification = true;
        public volatile boolean _attributeOwnershipDivestitureIfWanted = true;
        public volatile boolean _attributeOwnershipReleaseDenied = true;
        public volatile boolean _attributeOwnershipUnavailable = true;
        public volatile boolean _attributesInScope = true;
        public volatile boolean _attributesOutOfScope = true;
        public volatile boolean _cancelAttributeOwnershipAcquisition = true;
        public volatile boolean _cancelNegotiatedAttributeOwnershipDivestiture = true;
        public volatile boolean _changeAttributeOrderType = true;
        public volatile boolean _changeInteractionOrderType = true;
        public volatile boolean _commitRegionModifications = true;
        public volatile boolean _confirmAttributeOwnershipAcquisitionCancellation = true;
        public volatile boolean _confirmAttributeTransportationTypeChange = true;
        public volatile boolean _confirmDivestiture = true;
        public volatile boolean _confirmInteractionTransportationTypeChange = true;
        public volatile boolean _connect = true;
        public volatile boolean _connectionLost = true;
        public volatile boolean _createFederationExecution = true;
        public volatile boolean _createRegion = true;
        public volatile boolean _deleteObjectInstance = true;
        public volatile boolean _deleteRegion = true;
        public volatile boolean _destroyFederationExecution = true;
        public volatile boolean _disableAsynchronousDelivery = true;
        public volatile boolean _disableAttributeRelevanceAdvisorySwitch = true;
        public volatile boolean _disableAttributeScopeAdvisorySwitch = true;
        public volatile boolean _disableCallbacks = true;
        public volatile boolean _disableInteractionRelevanceAdvisorySwitch = true;
        public volatile boolean _disableObjectClassRelevanceAdvisorySwitch = true;
        public volatile boolean _disableTimeConstrained = true;
        public volatile boolean _disableTimeRegulation = true;
        public volatile boolean _disconnect = true;
        public volatile boolean _discoverObjectInstance = true;
        public volatile boolean _enableAsynchronousDelivery = true;
        public volatile boolean _enableAttributeRelevanceAdvisorySwitch = true;
        public volatile boolean _enableAttributeScopeAdvisorySwitch = true;
        public volatile boolean _enableCallbacks = true;
        public volatile boolean _enableInteractionRelevanceAdvisorySwitch = true;
        public volatile boolean _enableObjectClassRelevanceAdvisorySwitch = true;
        public volatile boolean _enableTimeConstrained = true;
        public volatile boolean _enableTimeRegulation = true;
        public volatile boolean _evokeCallback = true;
        public volatile boolean _evokeMultipleCallbacks = true;
        public volatile boolean _federateRestoreComplete = true;
        public volatile boolean _federateRestoreNotComplete = true;
        public volatile boolean _federateSaveBegun = true;
        public volatile boolean _federateSaveComplete = true;
        public volatile boolean _federateSaveNotComplete = true;
        public volatile boolean _federationNotRestored = true;
        public volatile boolean _federationNotSaved = true;
        public volatile boolean _federationRestoreBegun = true;
        public volatile boolean _federationRestoreStatusResponse = true;
        public volatile boolean _federationRestored = true;
        public volatile boolean _federationSaveStatusResponse = true;
        public volatile boolean _federationSaved = true;
        public volatile boolean _federationSynchronized = true;
        public volatile boolean _flushQueueRequest = true;
        public volatile boolean _getAttributeHandle = true;
        public volatile boolean _getAttributeName = true;
        public volatile boolean _getAutomaticResignDirective = true;
        public volatile boolean _getAvailableDimensionsForClassAttribute = true;
        public volatile boolean _getAvailableDimensionsForInteractionClass = true;
        public volatile boolean _getDimensionHandle = true;
        public volatile boolean _getDimensionHandleSet = true;
        public volatile boolean _getDimensionName = true;
        public volatile boolean _getDimensionUpperBound = true;
        public volatile boolean _getFederateHandle = true;
        public volatile boolean _getFederateName = true;
        public volatile boolean _getInteractionClassHandle = true;
        public volatile boolean _getInteractionClassName = true;
        public volatile boolean _getKnownObjectClassHandle = true;
        public volatile boolean _getObjectClassHandle = true;
        public volatile boolean _getObjectClassName = true;
        public volatile boolean _getObjectInstanceHandle = true;
        public volatile boolean _getObjectInstanceName = true;
        public volatile boolean _getOrderName = true;
        public volatile boolean _getOrderType = true;
        public volatile boolean _getParameterHandle = true;
        public volatile boolean _getParameterName = true;
        public volatile boolean _getRangeBounds = true;
        public volatile boolean _getTransportationName = true;
        public volatile boolean _getTransportationType = true;
        public volatile boolean _getUpdateRateValue = true;
        public volatile boolean _getUpdateRateValueForAttribute = true;
        public volatile boolean _informAttributeOwnership = true;
        public volatile boolean _initiateFederateRestore = true;
        public volatile boolean _initiateFederateSave = true;
        public volatile boolean _isAttributeOwnedByFederate = true;
        public volatile boolean _joinFederationExecution = true;
        public volatile boolean _listFederationExecutions = true;
        public volatile boolean _localDeleteObjectInstance = true;
        public volatile boolean _modifyLookahead = true;
        public volatile boolean _multipleObjectInstanceNameReservationFailed = true;
        public volatile boolean _multipleObjectInstanceNameReservationSucceeded = true;
        public volatile boolean _negotiatedAttributeOwnershipDivestiture = true;
        public volatile boolean _nextMessageRequest = true;
        public volatile boolean _nextMessageRequestAvailable = true;
        public volatile boolean _normalizeFederateHandle = true;
        public volatile boolean _normalizeServiceGroup = true;
        public volatile boolean _objectInstanceNameReservationFailed = true;
        public volatile boolean _objectInstanceNameReservationSucceeded = true;
        public volatile boolean _provideAttributeValueUpdate = true;
        public volatile boolean _publishInteractionClass = true;
        public volatile boolean _publishObjectClassAttributes = true;
        public volatile boolean _queryAttributeOwnership = true;
        public volatile boolean _queryAttributeTransportationType = true;
        public volatile boolean _queryFederationRestoreStatus = true;
        public volatile boolean _queryFederationSaveStatus = true;
        public volatile boolean _queryGALT = true;
        public volatile boolean _queryInteractionTransportationType = true;
        public volatile boolean _queryLITS = true;
        public volatile boolean _queryLogicalTime = true;
        public volatile boolean _queryLookahead = true;
        public volatile boolean _receiveInteraction = true;
        public volatile boolean _reflectAttributeValues = true;
        public volatile boolean _registerFederationSynchronizationPoint = true;
        public volatile boolean _registerObjectInstance = true;
        public volatile boolean _registerObjectInstanceWithRegions = true;
        public volatile boolean _releaseMultipleObjectInstanceName = true;
        public volatile boolean _releaseObjectInstanceName = true;
        public volatile boolean _removeObjectInstance = true;
        public volatile boolean _reportAttributeTransportationType = true;
        public volatile boolean _reportFederationExecutions = true;
        public volatile boolean _reportInteractionTransportationType = true;
        public volatile boolean _requestAttributeOwnershipAssumption = true;
        public volatile boolean _requestAttributeOwnershipRelease = true;
        public volatile boolean _requestAttributeTransportationTypeChange = true;
        public volatile boolean _requestAttributeValueUpdate = true;
        public volatile boolean _requestAttributeValueUpdateWithRegions = true;
        public volatile boolean _requestDivestitureConfirmation = true;
        public volatile boolean _requestFederationRestore = true;
        public volatile boolean _requestFederationRestoreFailed = true;
        public volatile boolean _requestFederationRestoreSucceeded = true;
        public volatile boolean _requestFederationSave = true;
        public volatile boolean _requestInteractionTransportationTypeChange = true;
        public volatile boolean _requestRetraction = true;
        public volatile boolean _reserveMultipleObjectInstanceName = true;
        public volatile boolean _reserveObjectInstanceName = true;
        public volatile boolean _resignFederationExecution = true;
        public volatile boolean _retract = true;
        public volatile boolean _sendInteraction = true;
        public volatile boolean _sendInteractionWithRegions = true;
        public volatile boolean _setAutomaticResignDirective = true;
        public volatile boolean _setRangeBounds = true;
        public volatile boolean _startRegistrationForObjectClass = true;
        public volatile boolean _stopRegistrationForObjectClass = true;
        public volatile boolean _subscribeInteractionClass = true;
        public volatile boolean _subscribeInteractionClassPassively = true;
        public volatile boolean _subscribeInteractionClassPassivelyWithRegions = true;
        public volatile boolean _subscribeInteractionClassWithRegions = true;
        public volatile boolean _subscribeObjectClassAttributes = true;
        public volatile boolean _subscribeObjectClassAttributesPassively = true;
        public volatile boolean _subscribeObjectClassAttributesPassivelyWithRegions = true;
        public volatile boolean _subscribeObjectClassAttributesWithRegions = true;
        public volatile boolean _synchronizationPointAchieved = true;
        public volatile boolean _synchronizationPointRegistrationFailed = true;
        public volatile boolean _synchronizationPointRegistrationSucceeded = true;
        public volatile boolean _timeAdvanceGrant = true;
        public volatile boolean _timeAdvanceRequest = true;
        public volatile boolean _timeAdvanceRequestAvailable = true;
        public volatile boolean _timeConstrainedEnabled = true;
        public volatile boolean _timeRegulationEnabled = true;
        public volatile boolean _turnInteractionsOff = true;
        public volatile boolean _turnInteractionsOn = true;
        public volatile boolean _turnUpdatesOffForObjectInstance = true;
        public volatile boolean _turnUpdatesOnForObjectInstance = true;
        public volatile boolean _unassociateRegionsForUpdates = true;
        public volatile boolean _unconditionalAttributeOwnershipDivestiture = true;
        public volatile boolean _unpublishInteractionClass = true;
        public volatile boolean _unpublishObjectClass = true;
        public volatile boolean _unpublishObjectClassAttributes = true;
        public volatile boolean _unsubscribeInteractionClass = true;
        public volatile boolean _unsubscribeInteractionClassWithRegions = true;
        public volatile boolean _unsubscribeObjectClass = true;
        public volatile boolean _unsubscribeObjectClassAttributes = true;
        public volatile boolean _unsubscribeObjectClassAttributesWithRegions = true;
        public volatile boolean _updateAttributeValues = true;
    }

    private final CallLog callLog;
    private final LogTarget defaultTarget;
    private final Services services = new Services();
    private volatile LogTarget target;
    private volatile TraceFlags traceFlags = new TraceFlags();
    private volatile boolean outboundTraced;
    private volatile boolean inboundTraced;
    private volatile boolean messagesTraced;

    TraceFilter(CallLog callLog, LogTarget target) {
        this.callLog = callLog;
        this.defaultTarget = target;
        useTarget(target);
    }

    /**
     * True when either direction is traced.
     */
    boolean isTracing() {
        return outboundTraced || inboundTraced;
    }

    public boolean isOutboundTraced() {
        return outboundTraced;
    }

    public boolean isInboundTraced() {
        return inboundTraced;
    }

    public void setTraceServices(boolean on) {
        outboundTraced = on;
    }

    public void setTraceCallbacks(boolean on) {
        inboundTraced = on;
    }

    void setTraceMessages(boolean on) {
        messagesTraced = on;
    }

    Services getServices() {
        return services;
    }

    /**
     * The call log that trace records are written through.
     */
    CallLog getCallLog() {
        return callLog;
    }

    CallContext getTraceContext() {
        return callLog.getLogContext();
    }

    public TraceFlags getTraceFlags() {
        return traceFlags;
    }

    /**
     * Applies trace settings: rotating files "LRC-<date>..." in the trace directory as record target
     * when flags ask for them, else the console when flags ask for it (otherwise the target given at
     * construction), and the traced directions from extra when given.
     */
    void setTraceFlags(TraceFlags flags, TraceExtra extra) {
        traceFlags = flags;
        if (extra != null) {
            outboundTraced = extra._traceRTIambassador;
            inboundTraced = extra._traceFederateAmbassador;
        }
        LogTarget newTarget = flags._traceToConsole ? new ConsoleTarget() : defaultTarget;
        if (flags._traceToFile) {
            try {
                newTarget = new RotatingFileLog(flags._traceDirectory, "LRC", flags._filesToKeep,
                        flags._maxFileSizeMB * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        useTarget(newTarget);
    }

    void close() {
        LogTarget t = target;
        if (t != null) {
            t.close();
        }
    }

    private void useTarget(LogTarget newTarget) {
        target = newTarget;
        callLog.setTarget(newTarget);
    }

    /**
     * Writes each line and record to standard output.
     */
    private static class ConsoleTarget implements LogTarget {
        @Override
        public void writeLine(String line) {
            System.out.println(line);
        }

        @Override
        public void close() {
        }

        @Override
        public void writeRecord(TextBuffer textBuffer) {
            textBuffer.writeTo(System.out);
            System.out.println();
        }
    }
}
