/*
 * Converts values between the IEEE 1516e (Evolved) API and the HLA 4 (1516_202X) API, in both
 * directions, for the TypeConverter contract and the extra overloads declared here. Handles are
 * converted by a plain cast, so one handle object must implement both APIs' interfaces. Sets, maps
 * and arrays are rebuilt element by element into the target API's implementation classes. Enums
 * are mapped constant by constant. Logical times and intervals are encoded to bytes with one API
 * and decoded with the other API's factory. initialize() must run before any time conversion,
 * because it fills both factory fields.
 */
package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.DimensionHandleSet;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleSaveStatusPair;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.FederateRestoreStatus;
import hla.rti1516_202X.FederationExecutionInformationSet;
import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.LogicalTimeFactoryFactory;
import hla.rti1516_202X.MessageRetractionReturn;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.ResignAction;
import hla.rti1516_202X.RestoreFailureReason;
import hla.rti1516_202X.RestoreStatus;
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.SaveFailureReason;
import hla.rti1516_202X.SynchronizationPointFailureReason;
import hla.rti1516_202X.TimeQueryReturn;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.RTIinternalError;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;

import java.net.URL;
import java.util.Set;

import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImplHla4;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.FederateHandleSetImpl;
import se.zalvivex.prti1516e.handles.FederateHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.FederationExecutionInformationSetImplHla4;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImplHla4;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImplHla4;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplHla4;

/**
 * Apart from the ambassador, the only state is the two time factories. Every time and interval
 * conversion reads them, and nothing here changes them after initialize().
 */
public class EvolvedHla4ConverterImpl implements TypeConverter {

    /**
     * Read only by initTimeFactory, to fetch the federation's Evolved time factory.
     */
    protected final RTIambassador rtiAmbassador;
    /**
     * HLA 4 side factory. It stays null until initialize() runs. It decodes 1516e times and
     * intervals into HLA 4 values, and getLogicalTimeFactory hands it out.
     */
    protected LogicalTimeFactory logicalTimeFactory;
    /**
     * Evolved side factory. It stays null until initialize() runs. It decodes HLA 4 times and
     * intervals into 1516e values, and its getName() selects the HLA 4 factory.
     */
    protected hla.rti1516e.LogicalTimeFactory evolvedTimeFactory;

    public EvolvedHla4ConverterImpl(final RTIambassador rtiAmbassador) {
        this.rtiAmbassador = rtiAmbassador;
    }

    /**
     * Must be called once before any time, interval, retraction handle or time query conversion,
     * or those calls fail with a NullPointerException on a null factory field.
     */
    void initialize() throws CouldNotCreateLogicalTimeFactory {
        initTimeFactory();
    }

    /**
     * The Evolved factory has to be fetched first because its name is the key for the HLA 4
     * lookup. Both ambassador failures are rethrown as CouldNotCreateLogicalTimeFactory carrying
     * only the message text, so the original exception type is not kept.
     */
    private void initTimeFactory() throws CouldNotCreateLogicalTimeFactory {
        try {
            evolvedTimeFactory = rtiAmbassador.getTimeFactory();
        } catch (FederateNotExecutionMember e) {
            throw new CouldNotCreateLogicalTimeFactory(e.getMessage());
        } catch (NotConnected e) {
            throw new CouldNotCreateLogicalTimeFactory(e.getMessage());
        }
        // The HLA 4 factory is looked up by the name of the federation's evolved time implementation
        logicalTimeFactory =
                LogicalTimeFactoryFactory.getLogicalTimeFactory(evolvedTimeFactory.getName());
    }

    @Override
    public FederateHandle toFederateHandle(hla.rti1516e.FederateHandle federateHandle) {
        // No new object is created: the same handle is returned under the HLA 4 type. If the
        // object does not also implement the HLA 4 interface, a ClassCastException is thrown.
        return (FederateHandle) federateHandle;
    }

    @Override
    public FederateHandleSet toFederateHandleSet(hla.rti1516e.FederateHandleSet federateHandleSet) {
        // A new HLA 4 set is filled and the input is only read. An empty input gives an empty set,
        // and a null input fails with a NullPointerException on iterator().
        FederateHandleSet result = new FederateHandleSetImplHla4();
        // Each element goes through the cast overload above, so one incompatible handle aborts the
        // whole conversion.
        federateHandleSet.iterator().forEachRemaining(federateHandle ->
                result.add(toFederateHandle(federateHandle))
        );
        return result;
    }

    // Save status pairs are not converted; an empty array is always returned
    @Override
    public FederateHandleSaveStatusPair[] toFederateHandleSaveStatusPairArray(
            hla.rti1516e.FederateHandleSaveStatusPair[] federateHandleSaveStatusPairs
    ) {
        return new FederateHandleSaveStatusPair[0];
    }

    @Override
    public ObjectInstanceHandle toObjectInstanceHandle(
            hla.rti1516e.ObjectInstanceHandle objectInstanceHandle
    ) {
        return (ObjectInstanceHandle) objectInstanceHandle;
    }

    @Override
    public AttributeHandle toAttributeHandle(hla.rti1516e.AttributeHandle attributeHandle) {
        // Same cast rule as toFederateHandle: the returned object is the argument itself.
        return (AttributeHandle) attributeHandle;
    }

    @Override
    public AttributeHandleSet toAttributeHandleSet(
            hla.rti1516e.AttributeHandleSet attributeHandleSet
    ) {
        // Elements are converted through the 1516e-to-HLA 4 attribute cast; the input set is not
        // changed.
        AttributeHandleSet result = new AttributeHandleSetImplHla4();
        attributeHandleSet.iterator().forEachRemaining(attributeHandle ->
                result.add(toAttributeHandle(attributeHandle))
        );
        return result;
    }

    @Override
    public AttributeHandleValueMap toAttributeHandleValueMap(
            hla.rti1516e.AttributeHandleValueMap attributeHandleValueMap
    ) {
        AttributeHandleValueMap result = new AttributeHandleValueMapImplHla4();
        // Keys are cast, but each byte[] value is put as the same array instance, so both maps
        // share value arrays and a write into one array shows in the other.
        attributeHandleValueMap.entrySet().forEach(entry -> {
            result.put(toAttributeHandle(entry.getKey()), entry.getValue());
        });
        return result;
    }

    /**
     * This is the reverse cast of the overload above, used by toAttributeHandleValueMap when
     * building the 1516e map.
     */
    public hla.rti1516e.AttributeHandle toAttributeHandle(AttributeHandle attributeHandle) {
        return (hla.rti1516e.AttributeHandle) attributeHandle;
    }

    public InteractionClassHandle toInteractionClassHandle(
            hla.rti1516_202X.InteractionClassHandle handle
    ) {
        return (InteractionClassHandle) handle;
    }

    public DimensionHandle toEvolvedDimensionHandle(
            hla.rti1516_202X.DimensionHandle dimensionHandle
    ) {
        return (DimensionHandle) dimensionHandle;
    }

    public RangeBounds toEvolvedRangeBounds(hla.rti1516_202X.RangeBounds rangeBounds) {
        // A missing range stays missing here. The reverse, toRangeBounds, does not accept null.
        if (rangeBounds == null) {
            return null;
        }
        // Only the lower and upper fields are carried into the new 1516e object.
        return new RangeBounds(rangeBounds.lower, rangeBounds.upper);
    }

    public hla.rti1516_202X.RangeBounds toRangeBounds(RangeBounds rangeBounds) {
        return new hla.rti1516_202X.RangeBounds(rangeBounds.lower, rangeBounds.upper);
    }

    public ParameterHandle toEvolvedParameterHandle(
            hla.rti1516_202X.ParameterHandle parameterHandle
    ) {
        return (ParameterHandle) parameterHandle;
    }

    public hla.rti1516_202X.DimensionHandle toDimensionHandle(
            DimensionHandle dimensionHandle
    ) {
        return (hla.rti1516_202X.DimensionHandle) dimensionHandle;
    }

    public DimensionHandleSet toDimensionHandleSet(
            hla.rti1516e.DimensionHandleSet dimensionHandleSet
    ) {
        // Each element is cast with toDimensionHandle(DimensionHandle), giving an HLA 4
        // DimensionHandleSet.
        DimensionHandleSet result = new DimensionHandleSetImplHla4();
        dimensionHandleSet.iterator().forEachRemaining(dimensionHandle ->
                result.add(toDimensionHandle(dimensionHandle))
        );
        return result;
    }

    @Override
    public FederationExecutionInformationSet toFederationExecutionInformationSet(
            hla.rti1516e.FederationExecutionInformationSet federationExecutionInformationSet
    ) {
        FederationExecutionInformationSet result =
                new FederationExecutionInformationSetImplHla4();
        // Only the execution name and the time implementation name are copied into each new HLA 4
        // entry. A set of two entries gives a set of two new entries with the same strings.
        federationExecutionInformationSet.iterator().forEachRemaining(federationExecutionInformation ->
                result.add(new hla.rti1516_202X.FederationExecutionInformation(
                        federationExecutionInformation.federationExecutionName,
                        federationExecutionInformation.logicalTimeImplementationName)
                )
        );
        return result;
    }

    /**
     * The region handle is cast in both directions with no copy, as with the other handle types.
     */
    public RegionHandle toRegionHandle(hla.rti1516e.RegionHandle region) {
        return (RegionHandle) region;
    }

    public hla.rti1516e.RegionHandle toEvolvedRegionHandle(RegionHandle region) {
        return (hla.rti1516e.RegionHandle) region;
    }

    public ObjectClassHandle toObjectClassHandle(
            hla.rti1516_202X.ObjectClassHandle handle
    ) {
        return (ObjectClassHandle) handle;
    }

    public hla.rti1516e.ObjectInstanceHandle toObjectInstanceHandle(
            ObjectInstanceHandle handle
    ) {
        return (hla.rti1516e.ObjectInstanceHandle) handle;
    }

    /**
     * Only the concrete MessageRetractionHandleImplHla4 class is accepted; any other
     * implementation throws a ClassCastException. The retraction id is copied, and the time is
     * decoded with the Evolved factory, with a null time staying null. An RTIinternalError from
     * that decoding becomes an unchecked IllegalArgumentException, so callers need not declare it.
     */
    public MessageRetractionHandle toMessageRetractionHandle(
            hla.rti1516_202X.MessageRetractionHandle handle
    ) {
        try {
            MessageRetractionHandleImplHla4 handleImplHla4 =
                    (MessageRetractionHandleImplHla4) handle;
            return new MessageRetractionHandleImpl(
                    handleImplHla4.getMessageRetractionId(),
                    toLogicalTime(handleImplHla4.getTime())
            );
        } catch (RTIinternalError e) {
            throw new IllegalArgumentException(
                    "Cannot convert TimeQueryReturn to Evolved. " + e
            );
        }
    }

    /**
     * TIMESTAMP and RECEIVE map by name. Any other constant leaves the switch and gives null, and
     * a null argument fails with a NullPointerException at the switch.
     */
    public OrderType toOrderType(hla.rti1516_202X.OrderType orderType) {
        switch (orderType) {
            case TIMESTAMP:
                return OrderType.TIMESTAMP;
            case RECEIVE:
                return OrderType.RECEIVE;
        }
        return null;
    }

    @Override
    public hla.rti1516_202X.OrderType toOrderType(OrderType orderType) {
        switch (orderType) {
            case TIMESTAMP:
                return hla.rti1516_202X.OrderType.TIMESTAMP;
            case RECEIVE:
                return hla.rti1516_202X.OrderType.RECEIVE;
        }
        return null;
    }

    public hla.rti1516_202X.ParameterHandle toParameterHandle(
            ParameterHandle parameterHandle
    ) {
        return (hla.rti1516_202X.ParameterHandle) parameterHandle;
    }

    /**
     * All seven service groups map by name. A constant outside these leaves the switch and returns
     * null.
     */
    public ServiceGroup toEvolvedServiceGroup(hla.rti1516_202X.ServiceGroup serviceGroup) {
        switch (serviceGroup) {
            case FEDERATION_MANAGEMENT:
                return ServiceGroup.FEDERATION_MANAGEMENT;
            case DECLARATION_MANAGEMENT:
                return ServiceGroup.DECLARATION_MANAGEMENT;
            case OBJECT_MANAGEMENT:
                return ServiceGroup.OBJECT_MANAGEMENT;
            case OWNERSHIP_MANAGEMENT:
                return ServiceGroup.OWNERSHIP_MANAGEMENT;
            case TIME_MANAGEMENT:
                return ServiceGroup.TIME_MANAGEMENT;
            case DATA_DISTRIBUTION_MANAGEMENT:
                return ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT;
            case SUPPORT_SERVICES:
                return ServiceGroup.SUPPORT_SERVICES;
        }
        return null;
    }

    @Override
    public FederateRestoreStatus[] toFederateRestoreStatusArray(
            hla.rti1516e.FederateRestoreStatus[] federateRestoreStatuses
    ) {
        // The result has the input's length, and slot i always comes from input slot i; an empty
        // array gives an empty array. Both federate handles in each entry are cast, and the status
        // is mapped by toHla4RestoreStatus.
        FederateRestoreStatus[] results =
                new FederateRestoreStatus[federateRestoreStatuses.length];
        for (int i = 0; i < federateRestoreStatuses.length; i++) {
            hla.rti1516e.FederateRestoreStatus status = federateRestoreStatuses[i];
            results[i] = new FederateRestoreStatus(
                    toFederateHandle(status.preRestoreHandle),
                    toFederateHandle(status.postRestoreHandle),
                    toHla4RestoreStatus(status.status)
            );
        }
        return results;
    }

    /**
     * Six statuses map by name. Anything else throws IllegalArgumentException, which aborts the
     * whole array conversion.
     */
    private RestoreStatus toHla4RestoreStatus(hla.rti1516e.RestoreStatus status) {
        switch (status) {
            case NO_RESTORE_IN_PROGRESS:
                return RestoreStatus.NO_RESTORE_IN_PROGRESS;
            case FEDERATE_RESTORE_REQUEST_PENDING:
                return RestoreStatus.FEDERATE_RESTORE_REQUEST_PENDING;
            case FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN:
                return RestoreStatus.FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN;
            case FEDERATE_PREPARED_TO_RESTORE:
                return RestoreStatus.FEDERATE_PREPARED_TO_RESTORE;
            case FEDERATE_RESTORING:
                return RestoreStatus.FEDERATE_RESTORING;
            case FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE:
                return RestoreStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE;
            default:
                throw new IllegalArgumentException("Invalid restore status");
        }
    }

    // Attribute values are passed through unchanged
    private byte[] keepAttributeValue(
            hla.rti1516e.AttributeHandle handle,
            byte[] value
    ) {
        return value;
    }

    @Override
    public RegionHandleSet toRegionHandleSet(hla.rti1516e.RegionHandleSet regionHandleSet) {
        // The result is a new HLA 4 region set built by casting each region; the input is only
        // read.
        RegionHandleSet result = new RegionHandleSetImplHla4();
        regionHandleSet.iterator().forEachRemaining(region ->
                result.add(toRegionHandle(region))
        );
        return result;
    }

    /**
     * Converts 1516e values to HLA 4 values. Every listed constant is mapped, and anything else
     * throws IllegalStateException.
     */
    public ResignAction toResignAction(
            hla.rti1516e.ResignAction evolvedResignAction) {
        switch (evolvedResignAction) {
            case UNCONDITIONALLY_DIVEST_ATTRIBUTES:
                return ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES;
            case DELETE_OBJECTS:
                return ResignAction.DELETE_OBJECTS;
            case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS:
                return ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS;
            case DELETE_OBJECTS_THEN_DIVEST:
                return ResignAction.DELETE_OBJECTS_THEN_DIVEST;
            case CANCEL_THEN_DELETE_THEN_DIVEST:
                return ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
            case NO_ACTION:
                return ResignAction.NO_ACTION;
        }
        throw new IllegalStateException("Unexpected value: " + evolvedResignAction);
    }

    @Override
    public SaveFailureReason toSaveFailureReason(hla.rti1516e.SaveFailureReason saveFailureReason) {
        // Six failure reasons map by name. Any other value throws IllegalStateException, and a
        // null argument fails at the switch.
        switch (saveFailureReason) {
            case RTI_UNABLE_TO_SAVE:
                return SaveFailureReason.RTI_UNABLE_TO_SAVE;
            case FEDERATE_REPORTED_FAILURE_DURING_SAVE:
                return SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE;
            case FEDERATE_RESIGNED_DURING_SAVE:
                return SaveFailureReason.FEDERATE_RESIGNED_DURING_SAVE;
            case RTI_DETECTED_FAILURE_DURING_SAVE:
                return SaveFailureReason.RTI_DETECTED_FAILURE_DURING_SAVE;
            case SAVE_TIME_CANNOT_BE_HONORED:
                return SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED;
            case SAVE_ABORTED:
                return SaveFailureReason.SAVE_ABORTED;
        }
        throw new IllegalStateException("Unexpected value: " + saveFailureReason);
    }

    @Override
    public SynchronizationPointFailureReason toSynchronizationPointFailureReason(
            hla.rti1516e.SynchronizationPointFailureReason synchronizationPointFailureReason
    ) {
        // Only two failure reasons are mapped, and any other value throws IllegalStateException.
        switch (synchronizationPointFailureReason) {
            case SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE:
                return SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE;
            case SYNCHRONIZATION_SET_MEMBER_NOT_JOINED:
                return SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED;
        }
        throw new IllegalStateException("Unexpected value: " + synchronizationPointFailureReason);
    }

    /**
     * The validity flag is copied unchanged. The time goes through toLogicalTime(LogicalTime) with
     * the HLA 4 factory, so a null time yields a null time rather than an error. A decoding
     * failure is rethrown as IllegalArgumentException.
     */
    public TimeQueryReturn toHla4TimeQueryReturn(
            hla.rti1516e.TimeQueryReturn evolvedTimeQueryReturn
    ) {
        try {
            return new TimeQueryReturn(
                    identityBoolean(evolvedTimeQueryReturn.timeIsValid),
                    toLogicalTime(evolvedTimeQueryReturn.time)
            );
        } catch (RTIinternalError e) {
            throw new IllegalArgumentException("Cannot convert TimeQueryReturn to HLA 4. " + e);
        }
    }

    @Override
    public TransportationTypeHandle toTransportationTypeHandle(
            hla.rti1516e.TransportationTypeHandle handle
    ) {
        // Cast with no copy, like the other handle conversions.
        return (TransportationTypeHandle) handle;
    }

    /**
     * This and the other identity and convert methods below return their argument itself. Arrays,
     * sets and strings are the same instances, not copies.
     */
    public double identityDouble(double value) {
        return value;
    }

    public long identityLong(long value) {
        return value;
    }

    @Override
    public String convertString(String stringValue) {
        return stringValue;
    }

    public boolean identityBoolean(boolean value) {
        return value;
    }

    @Override
    public byte[] convertBytes(byte[] bytesValue) {
        return bytesValue;
    }

    @Override
    public Set<String> convertStringSet(Set<String> stringSet) {
        return stringSet;
    }

    @Override
    public ParameterHandleValueMap toParameterHandleValueMap(
            hla.rti1516e.ParameterHandleValueMap parameterHandleValueMap
    ) {
        // Keys are cast through toParameterHandle, and the value arrays are shared, not copied.
        ParameterHandleValueMap result = new ParameterHandleValueMapImplHla4();
        parameterHandleValueMap.entrySet().forEach(entry -> {
            result.put(toParameterHandle(entry.getKey()), entry.getValue());
        });
        return result;
    }

    @Override
    public RestoreFailureReason toRestoreFailureReason(
            hla.rti1516e.RestoreFailureReason restoreFailureReason
    ) {
        // Five failure reasons map by name. The default branch throws a plain RuntimeException,
        // and a null argument fails at the switch.
        switch (restoreFailureReason) {
            case RTI_UNABLE_TO_RESTORE:
                return RestoreFailureReason.RTI_UNABLE_TO_RESTORE;
            case FEDERATE_REPORTED_FAILURE_DURING_RESTORE:
                return RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE;
            case FEDERATE_RESIGNED_DURING_RESTORE:
                return RestoreFailureReason.FEDERATE_RESIGNED_DURING_RESTORE;
            case RTI_DETECTED_FAILURE_DURING_RESTORE:
                return RestoreFailureReason.RTI_DETECTED_FAILURE_DURING_RESTORE;
            case RESTORE_ABORTED:
                return RestoreFailureReason.RESTORE_ABORTED;
            default:
                throw new RuntimeException("Cannot convert RestoreFailureReason to HLA 4");
        }
    }

    /**
     * Unlike toResignAction, a null argument is accepted and returns null. An unlisted constant
     * reaches the break and also returns null instead of throwing.
     */
    public hla.rti1516e.ResignAction toEvolvedResignAction(ResignAction hla4ResignAction) {
        if (hla4ResignAction == null) {
            return null;
        }
        switch (hla4ResignAction) {
            case UNCONDITIONALLY_DIVEST_ATTRIBUTES:
                return hla.rti1516e.ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES;
            case DELETE_OBJECTS:
                return hla.rti1516e.ResignAction.DELETE_OBJECTS;
            case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS:
                return hla.rti1516e.ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS;
            case DELETE_OBJECTS_THEN_DIVEST:
                return hla.rti1516e.ResignAction.DELETE_OBJECTS_THEN_DIVEST;
            case CANCEL_THEN_DELETE_THEN_DIVEST:
                return hla.rti1516e.ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
            case NO_ACTION:
                return hla.rti1516e.ResignAction.NO_ACTION;
            default:
                break;
        }
        return null;
    }

    public hla.rti1516e.FederateHandleSet toFederateHandleSet(FederateHandleSet fedHandles) {
        // The target is the 1516e FederateHandleSetImpl, and each element is cast with the HLA
        // 4-to-1516e toFederateHandle overload.
        hla.rti1516e.FederateHandleSet result = new FederateHandleSetImpl();
        fedHandles.iterator().forEachRemaining(handle ->
                result.add(toFederateHandle(handle))
        );
        return result;
    }

    public hla.rti1516e.AttributeHandleSet toAttributeHandleSet(
            AttributeHandleSet attributes
    ) {
        hla.rti1516e.AttributeHandleSet result = new AttributeHandleSetImpl();
        // The cast is written inline and has the same effect as
        // toAttributeHandle(AttributeHandle).
        attributes.iterator().forEachRemaining(handle ->
                result.add((hla.rti1516e.AttributeHandle) handle)
        );
        return result;
    }

    public hla.rti1516e.DimensionHandleSet toEvolvedDimensionHandleSet(
            DimensionHandleSet dimensionHandleSet
    ) {
        // This converter and the region set converter below accept null and return null. The other
        // set and map converters dereference their input.
        if (dimensionHandleSet == null) {
            return null;
        }
        // Each dimension is cast with toEvolvedDimensionHandle into a new 1516e set.
        hla.rti1516e.DimensionHandleSet result = new DimensionHandleSetImpl();
        dimensionHandleSet.iterator().forEachRemaining(handle ->
                result.add(toEvolvedDimensionHandle(handle))
        );
        return result;
    }

    public hla.rti1516e.RegionHandleSet toRegionHandleSet(RegionHandleSet regionHandleSet) {
        if (regionHandleSet == null) {
            return null;
        }
        // Each region is cast with toEvolvedRegionHandle into a new 1516e set.
        hla.rti1516e.RegionHandleSet result = new RegionHandleSetImplEvolved();
        regionHandleSet.iterator().forEachRemaining(handle ->
                result.add(toEvolvedRegionHandle(handle))
        );
        return result;
    }

    public hla.rti1516e.AttributeHandleValueMap toAttributeHandleValueMap(
            AttributeHandleValueMap attributeHandleValueMap
    ) {
        hla.rti1516e.AttributeHandleValueMap result =
                new AttributeHandleValueMapImpl();
        attributeHandleValueMap.entrySet().forEach(entry -> {
            // The key is converted first so that keepAttributeValue receives the 1516e handle; the
            // value array is passed through unchanged.
            hla.rti1516e.AttributeHandle evolvedAttributeHandle = toAttributeHandle(entry.getKey());
            byte[] attributeValue = keepAttributeValue(
                    evolvedAttributeHandle,
                    entry.getValue()
            );
            result.put(evolvedAttributeHandle, attributeValue);
        });
        return result;
    }

    public hla.rti1516e.ParameterHandleValueMap toParameterHandleValueMap(
            ParameterHandleValueMap parameterHandleValueMap
    ) {
        // The 1516e map gets keys cast by toEvolvedParameterHandle and the same value arrays.
        hla.rti1516e.ParameterHandleValueMap result = new ParameterHandleValueMapImpl();
        parameterHandleValueMap.entrySet().forEach(entry -> {
            result.put(toEvolvedParameterHandle(entry.getKey()), entry.getValue());
        });
        return result;
    }

    public AttributeSetRegionSetPairList toEvolvedAttributeSetRegionSetPairList(
            hla.rti1516_202X.AttributeSetRegionSetPairList attributesAndRegions
    ) {
        // A null list gives null. Otherwise each pair becomes one 1516e association, built from
        // the attribute set converter and the region set converter. A null region set in a pair
        // becomes a null region set in the association.
        if (attributesAndRegions == null) {
            return null;
        }
        AttributeSetRegionSetPairList result = new AttributeSetRegionSetPairListImplEvolved();
        attributesAndRegions.forEach(attributesAndRegion ->
                result.add(new hla.rti1516e.AttributeRegionAssociation(
                        toAttributeHandleSet(attributesAndRegion.ahset),
                        toRegionHandleSet(attributesAndRegion.rhset)
                ))
        );
        return result;
    }

    /**
     * The HLA 4 time is encoded into a buffer of exactly its encodedLength and decoded from offset
     * 0 with the Evolved factory. For example, a time with an encoded length of 8 fills an 8-byte
     * buffer. Both factories must therefore agree on the byte format. Encode and decode failures
     * become RTIinternalError with only a fixed message.
     */
    public LogicalTime toLogicalTime(hla.rti1516_202X.LogicalTime logicalTime)
            throws RTIinternalError {
        if (logicalTime == null) {
            return null;
        }
        try {
            byte[] encodedTime = new byte[logicalTime.encodedLength()];
            logicalTime.encode(encodedTime, 0);
            return evolvedTimeFactory.decodeTime(encodedTime, 0);
        } catch (CouldNotDecode e) {
            throw new RTIinternalError("Cannot convert time to Evolved");
        } catch (CouldNotEncode e) {
            throw new RTIinternalError("Cannot convert time to Evolved");
        }
    }

    /**
     * Uses the same encode-then-decode path as toLogicalTime. There is no null check here, so the
     * argument is dereferenced at once.
     */
    public LogicalTimeInterval toEvolvedLogicalTimeInterval(
            hla.rti1516_202X.LogicalTimeInterval i
    ) throws RTIinternalError {
        try {
            byte[] buffer = new byte[i.encodedLength()];
            i.encode(buffer, 0);
            return evolvedTimeFactory.decodeInterval(buffer, 0);
        } catch (CouldNotEncode e) {
            throw new RTIinternalError("Cannot convert interval to Evolved");
        } catch (CouldNotDecode e) {
            throw new RTIinternalError("Cannot convert interval to Evolved");
        }
    }

    public hla.rti1516e.TransportationTypeHandle toTransportationTypeHandle(
            TransportationTypeHandle handle
    ) {
        // Cast with no copy, the reverse of the overload above.
        return (hla.rti1516e.TransportationTypeHandle) handle;
    }

    public double identityDoubleValue(double value) {
        return value;
    }

    /**
     * Returns null until initialize() has run.
     */
    public LogicalTimeFactory getLogicalTimeFactory() {
        return logicalTimeFactory;
    }

    public CallbackModel toEvolvedCallbackModel(hla.rti1516_202X.CallbackModel callbackModel) {
        // HLA_IMMEDIATE and HLA_EVOKED map by name, and any other constant also becomes
        // HLA_IMMEDIATE. A null argument fails at the switch.
        switch (callbackModel) {
            case HLA_IMMEDIATE:
                return CallbackModel.HLA_IMMEDIATE;
            case HLA_EVOKED:
                return CallbackModel.HLA_EVOKED;
            default:
                return CallbackModel.HLA_IMMEDIATE;
        }
    }

    /**
     * Each non-empty part adds one line ending in a newline: the configuration name, then
     * "crcAddress=" followed by the address, then the additional settings. For example, name "A",
     * address "h:1" and empty settings give "A\ncrcAddress=h:1\n". If all three are empty, the
     * result is an empty string.
     */
    public String describeConfiguration(RtiConfiguration rtiConfiguration) {
        StringBuilder result = new StringBuilder();
        if (!rtiConfiguration.configurationName().isEmpty()) {
            result.append(rtiConfiguration.configurationName() + "\n");
        }
        if (!rtiConfiguration.rtiAddress().isEmpty()) {
            result.append("crcAddress=" + rtiConfiguration.rtiAddress() + "\n");
        }
        if (!rtiConfiguration.additionalSettings().isEmpty()) {
            result.append(rtiConfiguration.additionalSettings() + "\n");
        }
        return result.toString();
    }

    public String identityStringValue(String value) {
        return value;
    }

    public URL[] identityUrls(URL[] value) {
        return value;
    }

    public URL identityUrl(URL mimUrl) {
        return mimUrl;
    }

    public byte[] identityBytesValue(byte[] bytes) {
        return bytes;
    }

    public Set<String> identityStringSetValue(Set<String> strings) {
        return strings;
    }

    /**
     * This is the HLA 4-to-1516e cast used when building 1516e federate handle sets.
     */
    public hla.rti1516e.FederateHandle toFederateHandle(FederateHandle federateHandle) {
        return (hla.rti1516e.FederateHandle) federateHandle;
    }

    public boolean identityBooleanValue(boolean value) {
        return value;
    }

    /**
     * The 1516e time is encoded into a buffer of its encodedLength and decoded at offset 0 with
     * the HLA 4 factory. A null time gives null. The caught exception types come from the HLA 4
     * decode and the 1516e encode respectively.
     */
    @Override
    public hla.rti1516_202X.LogicalTime toLogicalTime(LogicalTime logicalTime)
            throws RTIinternalError {
        if (logicalTime == null) {
            return null;
        }
        try {
            byte[] encodedTime = new byte[logicalTime.encodedLength()];
            logicalTime.encode(encodedTime, 0);
            return logicalTimeFactory.decodeTime(encodedTime, 0);
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new RTIinternalError("Cannot convert time to HLA 4");
        } catch (hla.rti1516e.exceptions.CouldNotEncode e) {
            throw new RTIinternalError("Cannot convert time to HLA 4");
        }
    }

    public hla.rti1516_202X.LogicalTimeInterval toLogicalTimeInterval(
            LogicalTimeInterval i
    ) throws RTIinternalError {
        // A null interval gives null, and otherwise the same encode-then-decode path is used with
        // the HLA 4 factory.
        if (i == null) {
            return null;
        }
        try {
            byte[] buffer = new byte[i.encodedLength()];
            i.encode(buffer, 0);
            return logicalTimeFactory.decodeInterval(buffer, 0);
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new RTIinternalError("Cannot convert interval to HLA 4");
        } catch (hla.rti1516e.exceptions.CouldNotEncode e) {
            throw new RTIinternalError("Cannot convert interval to HLA 4");
        }
    }

    @Override
    public hla.rti1516_202X.MessageRetractionHandle toMessageRetractionHandle(
            MessageRetractionHandle messageRetractionHandle
    ) {
        // Only the concrete MessageRetractionHandleImpl is accepted. Its id is copied, and its
        // time is converted with the HLA 4 factory. A conversion error becomes an unchecked
        // IllegalArgumentException.
        try {
            MessageRetractionHandleImpl handleImpl =
                    (MessageRetractionHandleImpl) messageRetractionHandle;
            return new MessageRetractionHandleImplHla4(
                    handleImpl.getMessageRetractionId(),
                    toLogicalTime(handleImpl.getTime())
            );
        } catch (RTIinternalError e) {
            throw new IllegalArgumentException(
                    "Cannot convert MessageRetractionHandle to HLA 4. " + e
            );
        }
    }

    public MessageRetractionReturn toHla4MessageRetractionReturn(
            hla.rti1516e.MessageRetractionReturn evolvedMessageRetractionReturn
    ) {
        // The validity flag is copied, and the handle goes through the cast-based converter above,
        // so it must be a MessageRetractionHandleImpl.
        return new MessageRetractionReturn(
                evolvedMessageRetractionReturn.retractionHandleIsValid,
                toMessageRetractionHandle(evolvedMessageRetractionReturn.handle)
        );
    }

    @Override
    public hla.rti1516_202X.ObjectClassHandle toObjectClassHandle(ObjectClassHandle handle) {
        // Cast with no copy, the reverse of toObjectClassHandle(HLA 4 handle).
        return (hla.rti1516_202X.ObjectClassHandle) handle;
    }

    @Override
    public hla.rti1516_202X.InteractionClassHandle toInteractionClassHandle(InteractionClassHandle handle) {
        // Cast with no copy, the reverse of toInteractionClassHandle(HLA 4 handle).
        return (hla.rti1516_202X.InteractionClassHandle) handle;
    }
}
