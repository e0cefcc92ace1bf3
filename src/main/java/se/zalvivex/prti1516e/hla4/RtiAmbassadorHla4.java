/*
 * Lets a federate written against the HLA 4 interface drive an HLA Evolved RTI ambassador. Each
 * service method converts its HLA 4 arguments through one EvolvedHla4ConverterImpl, calls the
 * matching method on the Evolved delegate, and converts any result back. Callbacks travel the
 * other way through a FederateAmbassadorAdapterHla4 that is made at connect time with that same
 * converter. The constructor puts the delegate into its HLA 4 API mode and builds every handle,
 * set, map and list factory once. Most handle decoders parse bytes through the delegate's own
 * Evolved factories, while region and message retraction handles are parsed here. The converter is
 * initialized only after a join succeeds, and Evolved RTIexceptions are reported and rethrown as
 * HLA 4 RTIinternalError.
 */
package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.AdditionalSettingsResultCode;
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
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.FederateHandleSetFactory;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.InteractionClassHandleFactory;
import hla.rti1516_202X.InteractionClassHandleSet;
import hla.rti1516_202X.InteractionClassHandleSetFactory;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.LogicalTimeInterval;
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
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.ServiceGroup;
import hla.rti1516_202X.TimeQueryReturn;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.TransportationTypeHandleFactory;
import hla.rti1516_202X.auth.Credentials;
import hla.rti1516_202X.encoding.ByteWrapper;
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
import hla.rti1516_202X.exceptions.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516_202X.exceptions.ConnectionFailed;
import hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.CouldNotOpenFOM;
import hla.rti1516_202X.exceptions.CouldNotOpenMIM;
import hla.rti1516_202X.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516_202X.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516_202X.exceptions.ErrorReadingFOM;
import hla.rti1516_202X.exceptions.ErrorReadingMIM;
import hla.rti1516_202X.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516_202X.exceptions.FederateHandleNotKnown;
import hla.rti1516_202X.exceptions.FederateHasNotBegunSave;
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
import hla.rti1516_202X.exceptions.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.InteractionRelevanceAdvisorySwitchIsOn;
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
import hla.rti1516_202X.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.ObjectInstanceNameInUse;
import hla.rti1516_202X.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516_202X.exceptions.ObjectInstanceNotKnown;
import hla.rti1516_202X.exceptions.OwnershipAcquisitionPending;
import hla.rti1516_202X.exceptions.RTIinternalError;
import hla.rti1516_202X.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516_202X.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516_202X.exceptions.RegionNotCreatedByThisFederate;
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
import hla.rti1516e.exceptions.RTIexception;

import java.net.URL;
import java.util.Set;

import se.zalvivex.prti1516e.handles.AttributeHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImplHla4;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplHla4;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.FederateHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImplHla4;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImplHla4;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleFactoryImplHla4;
import se.zalvivex.prti1516e.lrc.RTIambassadorExEvolved;

/**
 * An RTIambassador for federates written against the HLA 4 API, delegating to an HLA Evolved ambassador.
 */
public class RtiAmbassadorHla4 implements RTIambassador {

    /**
     * The Evolved ambassador that every service call goes to. It is held under the plain Evolved
     * interface type; only the constructor relies on it being an RTIambassadorExEvolved. The
     * decoder lambdas read this field when they run, not when they are built. Because it is final,
     * they always see the object set in the constructor.
     */
    private final hla.rti1516e.RTIambassador delegate;
    /**
     * Shared by every service method, every decoder and every callback adapter of this instance,
     * so each translation in both directions goes through one object. Its initialize method runs
     * after each successful join. The retraction handle decoder reads its logicalTimeFactory field
     * directly, while getTimeFactory goes through getLogicalTimeFactory.
     */
    private final EvolvedHla4ConverterImpl converter;

    /**
     * Wraps an Evolved ambassador so that a federate written against HLA 4 can drive it. The
     * delegate must be an RTIambassadorExEvolved; any other implementation fails the cast with
     * ClassCastException before any field of this object is set. One converter is made per
     * ambassador. Every service method, every decoding factory and each federate ambassador
     * adapter use it, so all handles, times and values crossing between the two APIs are
     * translated in one place.
     */
    public RtiAmbassadorHla4(hla.rti1516e.RTIambassador delegate) {
        ((RTIambassadorExEvolved) delegate).setApiVersion(RTIambassadorExEvolved.ApiVersion.HLA4);
        // The field is assigned before any lambda below is created. The lambdas refer to
        // this.delegate rather than the constructor parameter, but both name the same object
        // because the field is final and never reassigned.
        this.delegate = delegate;
        // The converter is given the delegate so it can translate against it. It is initialized
        // later, by afterJoin, after each successful join.
        converter = new EvolvedHla4ConverterImpl(delegate);

        // This decoder and the next six follow one pattern. They reuse the delegate's own Evolved
        // factory for the bytes and then convert the result, so the accepted byte layout is
        // whatever that Evolved factory accepts. The delegate's factory is fetched on every
        // decode, not captured once here. An Evolved RTIexception raised while decoding is passed
        // to ExceptionReporter and rethrown as RTIinternalError, with the original as cause.
        // Callers of these HLA 4 factories therefore never receive the Evolved exception type
        // directly.
        attributeHandleFactory = (buffer, offset) -> {
            try {
                // toAttributeHandle is overloaded. Here it takes the Evolved handle that the
                // delegate decoded and yields the HLA 4 handle. getAttributeName and the ownership
                // services pass it an HLA 4 handle and get the Evolved one back. The buffer and
                // offset reach the Evolved factory unchanged.
                return converter.toAttributeHandle(this.delegate.getAttributeHandleFactory().decode(buffer, offset));
            } catch (RTIexception ex) {
                ExceptionReporter.report(ex);
                // An Evolved CouldNotDecode raised by the delegate's factory is an Evolved
                // RTIexception. It therefore arrives here and leaves as RTIinternalError, not as
                // the HLA 4 CouldNotDecode that the decode signature lists. The message is built
                // from the exception's toString.
                throw new RTIinternalError("Unexpected exception '" + ex, ex);
            }
        };
        // The parameter result goes through toParameterHandle, as do the parameter handles coming
        // back from getParameterHandle; those going to the delegate go through
        // toEvolvedParameterHandle.
        parameterHandleFactory = (buffer, offset) -> {
            try {
                // The delegate's factory getter is called inside the lambda on each decode. In the
                // Evolved API that getter declares NotConnected and FederateNotExecutionMember. If
                // the delegate raises either one, this decode fails with RTIinternalError, even
                // though the HLA 4 getter already handed out this decoder without complaint.
                return converter.toParameterHandle(this.delegate.getParameterHandleFactory().decode(buffer, offset));
            } catch (RTIexception ex) {
                ExceptionReporter.report(ex);
                throw new RTIinternalError("Unexpected exception '" + ex, ex);
            }
        };
        objectClassHandleFactory = (buffer, offset) -> {
            try {
                // toObjectClassHandle is overloaded like toAttributeHandle. This use is the
                // Evolved to HLA 4 direction, the same one applied to the results of
                // getObjectClassHandle and getKnownObjectClassHandle. Publish, subscribe and
                // lookup calls use the other overload.
                return converter.toObjectClassHandle(this.delegate.getObjectClassHandleFactory().decode(buffer, offset));
            } catch (RTIexception ex) {
                ExceptionReporter.report(ex);
                throw new RTIinternalError("Unexpected exception '" + ex, ex);
            }
        };
        objectInstanceHandleFactory = (buffer, offset) -> {
            try {
                // Decoded instance handles come from the same toObjectInstanceHandle that converts
                // the results of registerObjectInstance, getObjectInstanceHandle and
                // registerObjectInstanceWithRegions. Instance handles decoded from bytes and those
                // returned by services are therefore built by one method.
                return converter.toObjectInstanceHandle(this.delegate.getObjectInstanceHandleFactory().decode(buffer, offset));
            } catch (RTIexception ex) {
                ExceptionReporter.report(ex);
                throw new RTIinternalError("Unexpected exception '" + ex, ex);
            }
        };
        interactionClassHandleFactory = (buffer, offset) -> {
            try {
                // The decoded handle goes through the Evolved to HLA 4 overload of
                // toInteractionClassHandle, the same one used for the result of
                // getInteractionClassHandle.
                return converter.toInteractionClassHandle(this.delegate.getInteractionClassHandleFactory().decode(buffer, offset));
            } catch (RTIexception ex) {
                ExceptionReporter.report(ex);
                throw new RTIinternalError("Unexpected exception '" + ex, ex);
            }
        };
        // Dimensions go through toDimensionHandle, as do the dimension handles this class returns;
        // those sent to the delegate go through toEvolvedDimensionHandle.
        dimensionHandleFactory = (buffer, offset) -> {
            try {
                // A dimension handle decoded here can be passed straight to getDimensionName,
                // getDimensionUpperBound or the range bound services, which turn it back with
                // toEvolvedDimensionHandle.
                return converter.toDimensionHandle(this.delegate.getDimensionHandleFactory().decode(buffer, offset));
            } catch (RTIexception ex) {
                ExceptionReporter.report(ex);
                throw new RTIinternalError("Unexpected exception '" + ex, ex);
            }
        };
        federateHandleFactory = (buffer, offset) -> {
            try {
                // toFederateHandle also converts the handle returned by each join overload and by
                // getFederateHandle. A federate handle decoded from bytes and one obtained by
                // joining therefore pass through the same method.
                return converter.toFederateHandle(this.delegate.getFederateHandleFactory().decode(buffer, offset));
            } catch (RTIexception ex) {
                ExceptionReporter.report(ex);
                throw new RTIinternalError("Unexpected exception '" + ex, ex);
            }
        };
        // Region handles are decoded here without asking the delegate, unlike the other handle
        // decoders built above. Exactly four bytes starting at offset form the int id, and a
        // RegionHandleImpl is built straight from it. Nothing before offset or after those four
        // bytes is read. Because the delegate is not involved, a region handle decoded here is
        // never checked against the federation when it is decoded. The check happens only when the
        // handle is later passed to a region service.
        regionHandleFactory = (buffer, offset) -> {
            // The wrapper starts reading at offset, so the bytes before offset in the caller's
            // buffer are skipped and the int below is taken from offset onward.
            ByteWrapper bw = new ByteWrapper(buffer, offset);
            // This length is the size of the single int id. The bound check and the getInt read
            // below both depend on it.
            int length = 4;
            // The length check must come before getInt. With a 6-byte buffer, offset 2 reads bytes
            // 2 to 5. Offset 3 gives 3 + 4 = 7 > 6 and throws CouldNotDecode instead of reading
            // past the end. Creating the ByteWrapper first reads no bytes, so the check still
            // guards the only read.
            if (offset + length > buffer.length) {
                // This throws the HLA 4 CouldNotDecode directly. No Evolved exception is involved,
                // so ExceptionReporter is not called on this path, unlike the delegate-backed
                // decoders.
                throw new CouldNotDecode("Buffer is too short");
            }
            // ByteWrapper.getInt reads four bytes, most significant first. Bytes 00 00 01 02 at
            // offset give id 258, and bytes 00 00 00 01 give id 1.
            int handle = bw.getInt();
            // RegionHandleImpl gets the int exactly as read. The bytes supply no other field.
            return new RegionHandleImpl(handle);
        };
        // Layout: int flag telling whether a time follows, int number, then the encoded logical time
        messageRetractionHandleFactory = (buffer, offset) -> {
            // Reading starts at offset, and each getInt moves the wrapper on by four bytes, so the
            // flag is read before the number. Any nonzero flag means a time follows; a flag of 0
            // means the handle carries only the number. The two reads must stay in this order to
            // match the layout in the comment above.
            ByteWrapper bw = new ByteWrapper(buffer, offset);
            // The test is only against 0, so a flag of 1 and a flag of -1 (bytes FF FF FF FF) both
            // count as a time being present.
            boolean hasLogicalTime = bw.getInt() != 0;
            // The number is read whether or not a time follows, so even a handle without a time
            // takes the full eight header bytes starting at offset.
            int number = bw.getInt();
            // Example: bytes 00 00 00 00 00 00 00 07 at offset give flag 0 and number 7, so the
            // else branch builds a handle with number 7 and no time.
            if (hasLogicalTime) {
                // The encoded time starts after the two ints, eight bytes past offset. With offset
                // 10, the flag is bytes 10 to 13, the number is bytes 14 to 17 and the time is
                // decoded from byte 18. The time is decoded by explicit offset, not from the
                // wrapper's position. If an int is added to or removed from the header, this
                // constant has to change with it.
                final int headerSize = 2 * 4;
                // converter.logicalTimeFactory is read each time a handle with a time is decoded,
                // not when this factory is built. A decode therefore uses whatever time factory
                // the converter holds at that moment. The time's own length is left to that
                // factory's decodeTime.
                LogicalTime time = converter.logicalTimeFactory.decodeTime(buffer, offset + headerSize);
                // The decoded time is stored in the handle together with the number. Both are then
                // available when retract passes this handle through toMessageRetractionHandle.
                return new MessageRetractionHandleImplHla4(number, time);
            } else {
                // Without a time, only the eight header bytes from offset onward are read.
                return new MessageRetractionHandleImplHla4(number);
            }
        };

        // This factory is obtained from TransportationTypeHandleFactoryImplHla4.getInstance()
        // instead of being built over the delegate, so its decoding does not go through an Evolved
        // factory or the converter.
        transportationTypeHandleFactory = TransportationTypeHandleFactoryImplHla4.getInstance();
        // The constructor reference creates a new AttributeHandleSetImplHla4 on each create call.
        // Sets made this way are turned into Evolved sets by toAttributeHandleSet when they are
        // passed to publish, subscribe, ownership and update request services.
        attributeHandleSetFactory = AttributeHandleSetImplHla4::new;
        // Maps made here are converted by toAttributeHandleValueMap in updateAttributeValues
        // before the delegate sees them.
        attributeHandleValueMapFactory = AttributeHandleValueMapImplHla4::new;
        // The requested initial capacity is accepted but not passed on. Each call builds a new
        // list with the no-argument constructor. The region service methods convert such lists
        // with toEvolvedAttributeSetRegionSetPairList.
        attributeSetRegionSetPairListFactory = (initialCapacity) -> new AttributeSetRegionSetPairListImplHla4();
        // Dimension sets made here reach the delegate through toEvolvedDimensionHandleSet in
        // createRegion.
        dimensionHandleSetFactory = DimensionHandleSetImplHla4::new;
        // Federate sets made here are the ones registerFederationSynchronizationPoint converts
        // with toFederateHandleSet.
        federateHandleSetFactory = FederateHandleSetImplHla4::new;
        // Each create call yields a new InteractionClassHandleSetImplHla4 through the constructor
        // reference.
        interactionClassHandleSetFactory = InteractionClassHandleSetImplHla4::new;
        // As with the pair list factory, the capacity argument is not used. Maps from this factory
        // reach sendInteraction and its region variants through toParameterHandleValueMap.
        parameterHandleValueMapFactory = (initialCapacity) -> new ParameterHandleValueMapImplHla4();
        // Region sets made here are converted by toRegionHandleSet in commitRegionModifications
        // and in the interaction region services.
        regionHandleSetFactory = RegionHandleSetImplHla4::new;
    }

    /**
     * From here on, every delegating method has the same shape. Arguments are converted for the
     * Evolved delegate, the delegate is called, and any result is converted back to HLA 4. Only
     * the Evolved RTIexception is caught. It is handed to ExceptionReporter and rethrown as
     * RTIinternalError with the original as cause. A delegate failure such as not being connected
     * or not being joined therefore reaches the federate as RTIinternalError, not as the matching
     * HLA 4 exception listed in the signature.
     */
    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel) throws ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        // A new adapter wraps the federate ambassador on every connect call. Callbacks from the
        // delegate reach the federate through it, translated by the same converter this ambassador
        // uses for its calls. The callback model is converted before the delegate sees it. The
        // ConfigurationResult is built here rather than taken from the delegate, so every connect
        // that returns reports the same fixed result.
        FederateAmbassadorAdapterHla4 federateAmbassadorAdapter = new FederateAmbassadorAdapterHla4(federateAmbassador, converter);
        try {
            // Java evaluates the arguments left to right, so the adapter already exists when
            // toEvolvedCallbackModel runs. The delegate is called only after both arguments are
            // ready.
            delegate.connect(federateAmbassadorAdapter, converter.toEvolvedCallbackModel(callbackModel));
            // This line is reached only when the delegate's connect returns normally. A thrown
            // RTIexception skips it and goes to the catch, so a failed connect never yields a
            // ConfigurationResult.
            return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This does the same steps as the two-argument connect, with the RTI configuration also turned
     * into the delegate's form before the call.
     */
    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, RtiConfiguration rtiConfiguration) throws ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        // A new adapter is made on every attempt, including one that later fails. No adapter from
        // an earlier connect is reused.
        FederateAmbassadorAdapterHla4 federateAmbassadorAdapter = new FederateAmbassadorAdapterHla4(federateAmbassador, converter);
        try {
            // converter.describeConfiguration turns the HLA 4 RtiConfiguration into the form the
            // delegate's three-argument connect takes. It is evaluated before the delegate call,
            // so a failure there leaves the delegate unconnected.
            delegate.connect(federateAmbassadorAdapter, converter.toEvolvedCallbackModel(callbackModel), converter.describeConfiguration(rtiConfiguration));
            return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, Credentials credentials) throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        FederateAmbassadorAdapterHla4 federateAmbassadorAdapter = new FederateAmbassadorAdapterHla4(federateAmbassador, converter);
        try {
            delegate.connect(federateAmbassadorAdapter, converter.toEvolvedCallbackModel(callbackModel));
            return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, RtiConfiguration rtiConfiguration, Credentials credentials) throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        FederateAmbassadorAdapterHla4 federateAmbassadorAdapter = new FederateAmbassadorAdapterHla4(federateAmbassador, converter);
        try {
            delegate.connect(federateAmbassadorAdapter, converter.toEvolvedCallbackModel(callbackModel), converter.describeConfiguration(rtiConfiguration));
            return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This method takes no arguments, so nothing is converted. Only the exception mapping applies:
     * a delegate failure, such as still being joined, arrives as RTIinternalError.
     */
    @Override
    public void disconnect() throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            // The converter and the factories built in the constructor are left untouched. A later
            // connect on this same ambassador therefore pairs its new adapter with the existing
            // converter.
            delegate.disconnect();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Each argument, including the MIM URL and the final string, passes through the converter
     * before reaching the delegate overload of the same shape. The five overloads below map one to
     * one onto the delegate's overloads, so an argument left out here is also left out for the
     * delegate.
     */
    @Override
    public void createFederationExecution(String federationName, URL[] urls, URL mimUrl, String s) throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        try {
            // The four converted values are evaluated in parameter order before the delegate is
            // entered. A URL array the converter cannot handle therefore stops the call before any
            // federation is created.
            delegate.createFederationExecution(converter.identityStringValue(federationName), converter.identityUrls(urls), converter.identityUrl(mimUrl), converter.identityStringValue(s));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This overload takes FOM modules and the trailing string s but no MIM. The delegate's
     * three-argument overload whose last parameter is a String is the one selected.
     */
    @Override
    public void createFederationExecution(String federationName, URL[] urls, String s) throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        try {
            // Java picks the delegate overload from the static type of the third argument, here
            // String, so this call cannot reach the MIM variant.
            delegate.createFederationExecution(converter.identityStringValue(federationName), converter.identityUrls(urls), converter.identityStringValue(s));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This overload takes FOM modules and a MIM but no trailing string. Because the third argument
     * is a URL, Java resolves this call to the delegate's MIM variant rather than the String one.
     */
    @Override
    public void createFederationExecution(String federationName, URL[] urls, URL mimUrl) throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        try {
            delegate.createFederationExecution(converter.identityStringValue(federationName), converter.identityUrls(urls), converter.identityUrl(mimUrl));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This overload takes only the federation name and FOM modules.
     */
    @Override
    public void createFederationExecution(String federationName, URL[] urls) throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        try {
            delegate.createFederationExecution(converter.identityStringValue(federationName), converter.identityUrls(urls));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * A single URL goes through identityUrl rather than identityUrls, and it reaches the
     * delegate's single-URL overload instead of being wrapped in an array here.
     */
    @Override
    public void createFederationExecution(String federationName, URL url) throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        try {
            delegate.createFederationExecution(converter.identityStringValue(federationName), converter.identityUrl(url));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Only the name is converted. A refusal from the delegate, for example because federates are
     * still joined, surfaces as RTIinternalError.
     */
    @Override
    public void destroyFederationExecution(String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, Unauthorized, NotConnected, RTIinternalError {
        try {
            delegate.destroyFederationExecution(converter.identityStringValue(federationName));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The list of federation executions is not returned here. It arrives later as a callback
     * through the adapter made in connect.
     */
    @Override
    public void listFederationExecutions() throws NotConnected, RTIinternalError {
        try {
            delegate.listFederationExecutions();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void listFederationExecutionMembers(String s) throws NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    /**
     * The delegate joins first, and its Evolved handle is converted before afterJoin runs. A
     * failed join therefore never initializes the converter. If afterJoin itself fails, the
     * delegate has already joined: the caller gets the exception and not the federate handle.
     */
    @Override
    public FederateHandle joinFederationExecution(String federationName, String federateName, String federateType, URL[] urls) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            // The string arguments are converted in parameter order before the delegate call.
            // toFederateHandle then turns the Evolved result into the HLA 4 handle stored in
            // federateHandle.
            FederateHandle federateHandle = converter.toFederateHandle(delegate.joinFederationExecution(converter.identityStringValue(federationName), converter.identityStringValue(federateName), converter.identityStringValue(federateType), converter.identityUrls(urls)));
            afterJoin();
            // The handle is returned only after afterJoin completes, so a caller holding it knows
            // the converter has been initialized for this join.
            return federateHandle;
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This join passes FOM modules but no federate type. It otherwise follows the same sequence as
     * the four-argument form.
     */
    @Override
    public FederateHandle joinFederationExecution(String federationName, String federateName, URL[] urls) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            FederateHandle federateHandle = converter.toFederateHandle(delegate.joinFederationExecution(converter.identityStringValue(federationName), converter.identityStringValue(federateName), converter.identityUrls(urls)));
            afterJoin();
            return federateHandle;
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This join passes a federate type but no FOM modules, and it uses the delegate's three-string
     * overload.
     */
    @Override
    public FederateHandle joinFederationExecution(String federationName, String federateName, String federateType) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            FederateHandle federateHandle = converter.toFederateHandle(delegate.joinFederationExecution(converter.identityStringValue(federationName), converter.identityStringValue(federateName), converter.identityStringValue(federateType)));
            afterJoin();
            return federateHandle;
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This join passes the federation and federate names only, through the delegate's two-string
     * overload, and then runs afterJoin like the others.
     */
    @Override
    public FederateHandle joinFederationExecution(String federationName, String federateName) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            FederateHandle federateHandle = converter.toFederateHandle(delegate.joinFederationExecution(converter.identityStringValue(federationName), converter.identityStringValue(federateName)));
            afterJoin();
            return federateHandle;
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * All four join overloads share this step, so the converter is initialized after every
     * successful join, whichever overload is used. Its only declared failure,
     * CouldNotCreateLogicalTimeFactory, is declared by each join overload as well, so it can pass
     * straight out.
     */
    private void afterJoin() throws CouldNotCreateLogicalTimeFactory {
        // A federate that resigns and joins again goes through this step a second time, so the
        // converter is initialized once per successful join, not once per ambassador.
        converter.initialize();
    }

    /**
     * The resign action is converted with toEvolvedResignAction. getAutomaticResignDirective
     * converts the value coming back from the delegate with toResignAction.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction) throws InvalidResignAction, OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            // The converter keeps its state after resigning; nothing here resets it, and the next
            // successful join initializes it again.
            delegate.resignFederationExecution(converter.toEvolvedResignAction(resignAction));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The label and the tag bytes are converted separately and sent in one delegate call. Without
     * a federate set, the delegate's two-argument overload is used.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] bytes) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.registerFederationSynchronizationPoint(converter.identityStringValue(synchronizationPointLabel), converter.identityBytesValue(bytes));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The federate set is converted as a whole before the call, so a set the converter cannot
     * translate fails before the delegate is reached.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] bytes, FederateHandleSet federateHandles) throws InvalidFederateHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.registerFederationSynchronizationPoint(converter.identityStringValue(synchronizationPointLabel), converter.identityBytesValue(bytes), converter.toFederateHandleSet(federateHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Only the label is converted. The delegate's single-argument overload is used.
     */
    @Override
    public void synchronizationPointAchieved(String s) throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.synchronizationPointAchieved(converter.identityStringValue(s));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The boolean b goes through identityBooleanValue and is passed beside the label to the
     * delegate's two-argument overload.
     */
    @Override
    public void synchronizationPointAchieved(String s, boolean b) throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.synchronizationPointAchieved(converter.identityStringValue(s), converter.identityBooleanValue(b));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * A save without a time: only the label is converted, and the timed overload below is the one
     * that also converts a logical time.
     */
    @Override
    public void requestFederationSave(String s) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestFederationSave(converter.identityStringValue(s));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The save time goes through converter.toLogicalTime. queryLogicalTime uses the same method
     * name for the time coming back, and every timed service in this class passes its time the
     * same way.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime<?, ?> time) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestFederationSave(converter.identityStringValue(label), converter.toLogicalTime(time));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes no arguments, so only the delegate call and the exception mapping apply. The same
     * holds for the save and restore steps that follow, up to queryFederationRestoreStatus.
     */
    @Override
    public void federateSaveBegun() throws SaveNotInitiated, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.federateSaveBegun();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The save completion steps differ only in which delegate method is called. Any ordering rule
     * between begun, complete and not complete is enforced by the delegate, and a violation
     * arrives as RTIinternalError.
     */
    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.federateSaveComplete();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.federateSaveNotComplete();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Any abort state the delegate raises, such as no save being in progress, reaches the caller
     * as RTIinternalError.
     */
    @Override
    public void abortFederationSave() throws SaveNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.abortFederationSave();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The save status is not returned here. It arrives later as a callback through the adapter
     * made in connect.
     */
    @Override
    public void queryFederationSaveStatus() throws RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.queryFederationSaveStatus();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Only the restore label is converted before the delegate call.
     */
    @Override
    public void requestFederationRestore(String s) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestFederationRestore(converter.identityStringValue(s));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * As with the save steps, the order of restore calls is checked by the delegate, not here.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.federateRestoreComplete();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.federateRestoreNotComplete();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void abortFederationRestore() throws RestoreNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.abortFederationRestore();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The restore status is not returned here. It arrives later as a callback through the adapter.
     */
    @Override
    public void queryFederationRestoreStatus() throws SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.queryFederationRestoreStatus();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The class handle and the attribute set are converted separately. The same pair of
     * conversions recurs in the unpublish, subscribe and unsubscribe calls below, so a change to
     * either converter method affects all of them.
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.publishObjectClassAttributes(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandleSet));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Only the class handle is converted. unpublishObjectClassAttributes below adds an attribute
     * set to narrow the call.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws OwnershipAcquisitionPending, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unpublishObjectClass(converter.toObjectClassHandle(objectClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles) throws OwnershipAcquisitionPending, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unpublishObjectClassAttributes(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void publishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet) throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    @Override
    public void unpublishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    @Override
    public void unpublishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet) throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    /**
     * Only the interaction class handle is converted, through the HLA 4 to Evolved overload of
     * toInteractionClassHandle.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.publishInteractionClass(converter.toInteractionClassHandle(interactionClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Same conversion as publishInteractionClass; only the delegate method differs.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unpublishInteractionClass(converter.toInteractionClassHandle(interactionClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This two-argument subscribe has no update rate. The overload below adds a designator string.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles) throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributes(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The update rate designator goes through the converter as a string. The Evolved delegate
     * resolves it, and an unknown designator surfaces as RTIinternalError, not
     * InvalidUpdateRateDesignator.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributes(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandles), converter.identityStringValue(updateRateDesignator));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the passive form of the two-argument subscribe, with the same pair of conversions.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles) throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributesPassively(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the passive form with an update rate designator. It takes the same path as the
     * active form with a designator, so an unknown designator also arrives as RTIinternalError.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributesPassively(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandles), converter.identityStringValue(updateRateDesignator));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Only the class handle is converted. The attribute form below narrows the unsubscribe to a
     * set.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unsubscribeObjectClass(converter.toObjectClassHandle(objectClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles) throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unsubscribeObjectClassAttributes(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void subscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet) throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    @Override
    public void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    @Override
    public void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet) throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    /**
     * The MOM-related failure in the signature, like the others, arrives as RTIinternalError when
     * the delegate raises its Evolved form.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeInteractionClass(converter.toInteractionClassHandle(interactionClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the passive form of subscribeInteractionClass, with the same single conversion.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle) throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeInteractionClassPassively(converter.toInteractionClassHandle(interactionClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unsubscribeInteractionClass(converter.toInteractionClassHandle(interactionClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The outcome of a name reservation is not returned here. It arrives later as a callback
     * through the adapter.
     */
    @Override
    public void reserveObjectInstanceName(String s) throws IllegalName, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.reserveObjectInstanceName(converter.identityStringValue(s));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Only the name is converted. Releasing a name that was never reserved fails in the delegate
     * and reaches the caller as RTIinternalError.
     */
    @Override
    public void releaseObjectInstanceName(String s) throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.releaseObjectInstanceName(converter.identityStringValue(s));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The whole name set is converted and passed in a single delegate call, so the delegate
     * reserves every name together rather than one by one.
     */
    @Override
    public void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames) throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.reserveMultipleObjectInstanceName(converter.identityStringSetValue(objectInstanceNames));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This mirrors reserveMultipleObjectInstanceName: the whole set is converted once and released
     * in one delegate call.
     */
    @Override
    public void releaseMultipleObjectInstanceName(Set<String> objectInstanceNames) throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.releaseMultipleObjectInstanceName(converter.identityStringSetValue(objectInstanceNames));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The Evolved instance handle from the delegate is converted back before it is returned.
     * normalizeObjectInstanceHandle accepts only the ObjectInstanceHandleImpl form.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle) throws ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The Evolved handle is held in a local of the Evolved type, so converting back to HLA
            // 4 is a separate step after the delegate returns.
            hla.rti1516e.ObjectInstanceHandle instanceHandle = delegate.registerObjectInstance(converter.toObjectClassHandle(objectClassHandle));
            return converter.toObjectInstanceHandle(instanceHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the named variant. Its ObjectInstanceNameInUse and ObjectInstanceNameNotReserved,
     * like the rest of the signature, arrive as RTIinternalError when the delegate raises their
     * Evolved forms.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName) throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle instanceHandle = delegate.registerObjectInstance(converter.toObjectClassHandle(objectClassHandle), converter.identityStringValue(objectInstanceName));
            return converter.toObjectInstanceHandle(instanceHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the update without a time, so nothing is returned. The timed overload below hands
     * back a retraction return.
     */
    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.updateAttributeValues(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleValueMap(attributeValues), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The Evolved MessageRetractionReturn is converted to the HLA 4 form by
     * toHla4MessageRetractionReturn. The retraction handle inside it is what retract later takes
     * back through toMessageRetractionHandle. The same conversion is used for every timed send,
     * update and delete in this class.
     */
    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag, LogicalTime<?, ?> time) throws InvalidLogicalTime, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.MessageRetractionReturn mrr = delegate.updateAttributeValues(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleValueMap(attributeValues), converter.identityBytesValue(tag), converter.toLogicalTime(time));
            return converter.toHla4MessageRetractionReturn(mrr);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This send has no time: the class handle, parameter map and tag are converted and nothing is
     * returned. The timed overload below returns a retraction return.
     */
    @Override
    public void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag) throws InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.sendInteraction(converter.toInteractionClassHandle(interactionClassHandle), converter.toParameterHandleValueMap(parameterValues), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag, LogicalTime<?, ?> time) throws InvalidLogicalTime, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The time is the last argument converted, after the class handle, parameter map and
            // tag, because Java evaluates arguments left to right.
            hla.rti1516e.MessageRetractionReturn mrr = delegate.sendInteraction(converter.toInteractionClassHandle(interactionClassHandle), converter.toParameterHandleValueMap(parameterValues), converter.identityBytesValue(tag), converter.toLogicalTime(time));
            return converter.toHla4MessageRetractionReturn(mrr);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void sendDirectedInteraction(InteractionClassHandle interactionClassHandle, ObjectInstanceHandle objectInstanceHandle, ParameterHandleValueMap parameterValues, byte[] tag) throws ObjectInstanceNotKnown, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    @Override
    public MessageRetractionReturn sendDirectedInteraction(InteractionClassHandle interactionClassHandle, ObjectInstanceHandle objectInstanceHandle, ParameterHandleValueMap parameterValues, byte[] tag, LogicalTime<?, ?> time) throws InvalidLogicalTime, ObjectInstanceNotKnown, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    /**
     * This delete has no time: the instance handle and tag are converted and nothing is returned.
     */
    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.deleteObjectInstance(converter.toObjectInstanceHandle(objectInstanceHandle), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the timed delete. Its MessageRetractionReturn is converted back the same way as for
     * timed updates and sends.
     */
    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag, LogicalTime<?, ?> time) throws InvalidLogicalTime, DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.MessageRetractionReturn mrr = delegate.deleteObjectInstance(converter.toObjectInstanceHandle(objectInstanceHandle), converter.identityBytesValue(tag), converter.toLogicalTime(time));
            return converter.toHla4MessageRetractionReturn(mrr);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Only the instance handle is converted, and no tag is passed, matching the delegate's
     * single-argument method.
     */
    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.localDeleteObjectInstance(converter.toObjectInstanceHandle(objectInstanceHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This overload is chosen when the first argument's static type is ObjectInstanceHandle, so
     * the request concerns one instance.
     */
    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag) throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestAttributeValueUpdate(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This overload is chosen when the first argument's static type is ObjectClassHandle, so the
     * request covers the class rather than one instance.
     */
    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, byte[] tag) throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestAttributeValueUpdate(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandleSet(attributeHandles), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The transportation type handle is converted before the call. HLA 4 handles of this kind are
     * decoded by the shared TransportationTypeHandleFactoryImplHla4 instance set up in the
     * constructor.
     */
    @Override
    public void requestAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, TransportationTypeHandle transportationTypeHandle) throws AttributeAlreadyBeingChanged, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestAttributeTransportationTypeChange(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles), converter.toTransportationTypeHandle(transportationTypeHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void changeDefaultAttributeTransportationType(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, TransportationTypeHandle transportationTypeHandle) throws AttributeAlreadyBeingChanged, AttributeNotDefined, ObjectClassNotDefined, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    /**
     * The transportation type is not returned here. It arrives later as a callback through the
     * adapter.
     */
    @Override
    public void queryAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.queryAttributeTransportationType(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandle(attributeHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The class handle and the transportation type handle are converted separately. The outcome of
     * the change request arrives later as a callback.
     */
    @Override
    public void requestInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle) throws InteractionClassAlreadyBeingChanged, InteractionClassNotPublished, InteractionClassNotDefined, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestInteractionTransportationTypeChange(converter.toInteractionClassHandle(interactionClassHandle), converter.toTransportationTypeHandle(transportationTypeHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The federate handle and the interaction class handle are converted separately. The answer
     * arrives later as a callback through the adapter.
     */
    @Override
    public void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.queryInteractionTransportationType(converter.toFederateHandle(federateHandle), converter.toInteractionClassHandle(interactionClassHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unconditionalAttributeOwnershipDivestiture(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The instance handle, attribute set and tag are converted in that order and passed to the
     * delegate's three-argument method.
     */
    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag) throws AttributeAlreadyBeingDivested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.negotiatedAttributeOwnershipDivestiture(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This has the same three conversions as the negotiated divestiture above. Whether a
     * divestiture was requested is checked by the delegate.
     */
    @Override
    public void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag) throws NoAcquisitionPending, AttributeDivestitureWasNotRequested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.confirmDivestiture(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The desired attributes are converted with toAttributeHandleSet like any other attribute set,
     * and the tag passes through identityBytesValue.
     */
    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] tag) throws AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.attributeOwnershipAcquisition(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(desiredAttributes), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] tag) throws AttributeAlreadyBeingAcquired, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.attributeOwnershipAcquisitionIfAvailable(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(desiredAttributes));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.attributeOwnershipReleaseDenied(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The attribute set returned by the delegate is converted back with toAttributeHandleSet, the
     * same converter method name used for the set passed in.
     */
    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The delegate returns the attributes it actually divested as an Evolved set. That
            // set, not the one passed in, is the one converted back and returned.
            hla.rti1516e.AttributeHandleSet resultHandles = delegate.attributeOwnershipDivestitureIfWanted(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles));
            return converter.toAttributeHandleSet(resultHandles);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The instance handle and attribute set are converted, and no tag is involved.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles) throws AttributeDivestitureWasNotRequested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.cancelNegotiatedAttributeOwnershipDivestiture(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes the same two conversions as the cancel above. AttributeAlreadyOwned in the
     * signature also arrives as RTIinternalError.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles) throws AttributeAcquisitionWasNotRequested, AttributeAlreadyOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.cancelAttributeOwnershipAcquisition(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles) throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            if (attributeHandles.size() != 1) {
                throw new RTIinternalError("Not implemented for size != 1");
            } else {
                for (AttributeHandle attributeHandle : attributeHandles) {
                    delegate.queryAttributeOwnership(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandle(attributeHandle));
                }
            }
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The answer is synchronous: the delegate's boolean comes back through identityBoolean rather
     * than as a callback.
     */
    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.identityBoolean(delegate.isAttributeOwnedByFederate(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandle(attributeHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The lookahead is converted with toEvolvedLogicalTimeInterval. modifyLookahead uses it for
     * values going in, and queryLookahead uses toLogicalTimeInterval for the interval coming back.
     */
    @Override
    public void enableTimeRegulation(LogicalTimeInterval<?> logicalTimeInterval) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, TimeRegulationAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.enableTimeRegulation(converter.toEvolvedLogicalTimeInterval(logicalTimeInterval));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes no arguments. A delegate refusal, for example when regulation is not enabled,
     * surfaces as RTIinternalError.
     */
    @Override
    public void disableTimeRegulation() throws TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.disableTimeRegulation();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Time constrained mode takes no lookahead, so nothing is converted. The confirmation arrives
     * later as a callback through the adapter.
     */
    @Override
    public void enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, TimeConstrainedAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.enableTimeConstrained();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes no arguments; only the exception mapping applies.
     */
    @Override
    public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.disableTimeConstrained();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The requested time is converted with toLogicalTime. The grant is delivered later as a
     * callback through the adapter, not returned here. The same holds for the three request
     * variants below.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime<?, ?> logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.timeAdvanceRequest(converter.toLogicalTime(logicalTime));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes the same single conversion as timeAdvanceRequest; only the delegate method
     * differs.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime<?, ?> logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.timeAdvanceRequestAvailable(converter.toLogicalTime(logicalTime));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The requested time is converted with toLogicalTime, and the grant is delivered later as a
     * callback.
     */
    @Override
    public void nextMessageRequest(LogicalTime<?, ?> logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.nextMessageRequest(converter.toLogicalTime(logicalTime));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the same as nextMessageRequest apart from the delegate method.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime<?, ?> logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.nextMessageRequestAvailable(converter.toLogicalTime(logicalTime));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void flushQueueRequest(LogicalTime<?, ?> logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented");
    }

    /**
     * This takes no arguments. Enabling twice fails in the delegate and arrives as
     * RTIinternalError.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.enableAsynchronousDelivery();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes no arguments; it mirrors enableAsynchronousDelivery.
     */
    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.disableAsynchronousDelivery();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The Evolved TimeQueryReturn is converted by toHla4TimeQueryReturn. queryLITS uses the same
     * conversion, so both queries report time in one HLA 4 form.
     */
    @Override
    public TimeQueryReturn queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The Evolved result is held in a local, so the conversion back is a separate step
            // after the delegate returns.
            hla.rti1516e.TimeQueryReturn evolvedReturn = delegate.queryGALT();
            return converter.toHla4TimeQueryReturn(evolvedReturn);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Unlike queryGALT and queryLITS, the answer is a bare logical time, not a TimeQueryReturn, so
     * there is no validity flag to convert.
     */
    @Override
    public LogicalTime<?, ?> queryLogicalTime() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.toLogicalTime(delegate.queryLogicalTime());
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This has the same shape as queryGALT, including the toHla4TimeQueryReturn conversion of the
     * Evolved result.
     */
    @Override
    public TimeQueryReturn queryLITS() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.TimeQueryReturn evolvedReturn = delegate.queryLITS();
            return converter.toHla4TimeQueryReturn(evolvedReturn);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The new lookahead is converted with toEvolvedLogicalTimeInterval before the call.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval<?> lookahead) throws InvalidLookahead, InTimeAdvancingState, TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.modifyLookahead(converter.toEvolvedLogicalTimeInterval(lookahead));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes no arguments. The delegate's interval is converted back with
     * toLogicalTimeInterval, the reverse of the conversion used by modifyLookahead.
     */
    @Override
    public LogicalTimeInterval<?> queryLookahead() throws TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.toLogicalTimeInterval(delegate.queryLookahead());
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The handle may come from a MessageRetractionReturn or from messageRetractionHandleFactory.
     * Either way it is converted by toMessageRetractionHandle before the delegate sees it.
     */
    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle) throws MessageCanNoLongerBeRetracted, InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.retract(converter.toMessageRetractionHandle(messageRetractionHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * toOrderType is overloaded. Here it turns an HLA 4 order type into the Evolved one, while
     * getOrderType uses it on the delegate's result.
     */
    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, OrderType attributeOrderType) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.changeAttributeOrderType(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandleSet(attributeHandles), converter.toOrderType(attributeOrderType));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void changeDefaultAttributeOrderType(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, OrderType attributeOrderType) throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw new RTIinternalError("Not implemented!");
    }

    /**
     * The class handle and the order type are converted separately, as in
     * changeAttributeOrderType.
     */
    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType interactionOrderType) throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.changeInteractionOrderType(converter.toInteractionClassHandle(interactionClassHandle), converter.toOrderType(interactionOrderType));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The region handle returned by the delegate goes through toRegionHandle, the reverse of the
     * toEvolvedRegionHandle this class uses for region handles passed in, as in deleteRegion and
     * getRangeBounds. Region handles decoded from bytes are instead built directly as
     * RegionHandleImpl by regionHandleFactory.
     */
    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet) throws InvalidDimensionHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The whole dimension set is converted by toEvolvedDimensionHandleSet before the
            // delegate creates the region.
            hla.rti1516e.RegionHandle regionHandle = delegate.createRegion(converter.toEvolvedDimensionHandleSet(dimensionHandleSet));
            return converter.toRegionHandle(regionHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The region set is converted as a whole, so every region in it is translated before the
     * delegate commits any of them.
     */
    @Override
    public void commitRegionModifications(RegionHandleSet regionHandles) throws RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.commitRegionModifications(converter.toRegionHandleSet(regionHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The region handle goes through toEvolvedRegionHandle. A handle built by regionHandleFactory
     * from bytes is first checked against the federation at this point.
     */
    @Override
    public void deleteRegion(RegionHandle regionHandle) throws RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.deleteRegion(converter.toEvolvedRegionHandle(regionHandle));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The attribute and region pair list is converted as a whole by
     * toEvolvedAttributeSetRegionSetPairList. The HLA 4 lists handed to this method come from
     * attributeSetRegionSetPairListFactory.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle objectInstanceHandle = delegate.registerObjectInstanceWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions));
            return converter.toObjectInstanceHandle(objectInstanceHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the named form of the call above. The name passes through identityStringValue after
     * the pair list is converted.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName) throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle objectInstanceHandle = delegate.registerObjectInstanceWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions), converter.identityStringValue(objectInstanceName));
            return converter.toObjectInstanceHandle(objectInstanceHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The instance handle and the pair list are converted separately. The delegate gets them in
     * that order.
     */
    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.associateRegionsForUpdates(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes the same two conversions as associateRegionsForUpdates; only the delegate method
     * differs.
     */
    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions) throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unassociateRegionsForUpdates(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Subscription with regions and no update rate. The overload below adds a designator string.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributesWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The update rate designator is converted last. An unknown designator fails in the delegate
     * and arrives as RTIinternalError.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributesWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions), converter.identityStringValue(updateRateDesignator));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the passive form of the region subscribe, with the same conversions.
     */
    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributesPassivelyWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the passive form with a designator. It otherwise matches the active form above.
     */
    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeObjectClassAttributesPassivelyWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions), converter.identityStringValue(updateRateDesignator));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The class handle and the pair list are converted; no update rate is involved in
     * unsubscribing.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unsubscribeObjectClassAttributesWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The region set is converted with toRegionHandleSet, the same method used by
     * commitRegionModifications and the other interaction region services.
     */
    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles) throws FederateServiceInvocationsAreBeingReportedViaMOM, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeInteractionClassWithRegions(converter.toInteractionClassHandle(interactionClassHandle), converter.toRegionHandleSet(regionHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the passive form of subscribeInteractionClassWithRegions, with the same two
     * conversions.
     */
    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles) throws FederateServiceInvocationsAreBeingReportedViaMOM, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.subscribeInteractionClassPassivelyWithRegions(converter.toInteractionClassHandle(interactionClassHandle), converter.toRegionHandleSet(regionHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The interaction class handle and the region set are converted separately before the delegate
     * call.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles) throws RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.unsubscribeInteractionClassWithRegions(converter.toInteractionClassHandle(interactionClassHandle), converter.toRegionHandleSet(regionHandles));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The conversions run in argument order: class handle, parameter map, region set, then tag.
     * Nothing is returned, unlike the timed overload below.
     */
    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandles, byte[] tag) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.sendInteractionWithRegions(converter.toInteractionClassHandle(interactionClassHandle), converter.toParameterHandleValueMap(parameterValues), converter.toRegionHandleSet(regionHandles), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This has the same shape as the timed sendInteraction, plus a region set. The Evolved
     * MessageRetractionReturn is converted back to HLA 4 before it is returned.
     */
    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandles, byte[] tag, LogicalTime<?, ?> time) throws InvalidLogicalTime, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.MessageRetractionReturn mrr = delegate.sendInteractionWithRegions(converter.toInteractionClassHandle(interactionClassHandle), converter.toParameterHandleValueMap(parameterValues), converter.toRegionHandleSet(regionHandles), converter.identityBytesValue(tag), converter.toLogicalTime(time));
            return converter.toHla4MessageRetractionReturn(mrr);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This is the region form of the class-level update request: the class handle, pair list and
     * tag are converted in that order.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] tag) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.requestAttributeValueUpdateWithRegions(converter.toObjectClassHandle(objectClassHandle), converter.toEvolvedAttributeSetRegionSetPairList(attributesAndRegions), converter.identityBytesValue(tag));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The delegate's Evolved resign action is converted back with toResignAction.
     */
    @Override
    public ResignAction getAutomaticResignDirective() throws FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.toResignAction(delegate.getAutomaticResignDirective());
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This uses the same toEvolvedResignAction conversion as resignFederationExecution.
     */
    @Override
    public void setAutomaticResignDirective(ResignAction resignAction) throws InvalidResignAction, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.setAutomaticResignDirective(converter.toEvolvedResignAction(resignAction));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The name goes to the delegate, and the Evolved handle it returns is converted with
     * toFederateHandle, as for join results.
     */
    @Override
    public FederateHandle getFederateHandle(String federateName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.toFederateHandle(delegate.getFederateHandle(converter.identityStringValue(federateName)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getFederateName(FederateHandle federateHandle) throws InvalidFederateHandle, FederateHandleNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // String results from the delegate pass through converter.convertString, as in every
            // name lookup below.
            return converter.convertString(delegate.getFederateName(converter.toFederateHandle(federateHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The name is converted going in, and the Evolved class handle is converted back with
     * toObjectClassHandle.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String className) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.toObjectClassHandle(delegate.getObjectClassHandle(converter.identityStringValue(className)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle) throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Both directions happen in one line: the HLA 4 class handle goes in through
            // toObjectClassHandle, and the name comes out through convertString.
            return converter.convertString(delegate.getObjectClassName(converter.toObjectClassHandle(objectClassHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The instance handle goes in through one overload of toObjectInstanceHandle, and the
            // class handle comes back through the Evolved to HLA 4 overload of
            // toObjectClassHandle.
            hla.rti1516e.ObjectClassHandle objectClassHandle = delegate.getKnownObjectClassHandle(converter.toObjectInstanceHandle(objectInstanceHandle));
            return converter.toObjectClassHandle(objectClassHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // An unknown name fails in the delegate and arrives as RTIinternalError. Otherwise the
            // Evolved instance handle is converted back.
            hla.rti1516e.ObjectInstanceHandle objectInstanceHandle = delegate.getObjectInstanceHandle(converter.identityStringValue(objectInstanceName));
            return converter.toObjectInstanceHandle(objectInstanceHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The instance handle is converted going in, and the delegate's name goes through
            // convertString coming out.
            return converter.convertString(delegate.getObjectInstanceName(converter.toObjectInstanceHandle(objectInstanceHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeHandle) throws NameNotFound, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The class handle is converted to Evolved. The attribute handle the delegate returns
            // is converted with the Evolved to HLA 4 overload of toAttributeHandle.
            return converter.toAttributeHandle(delegate.getAttributeHandle(converter.toObjectClassHandle(objectClassHandle), converter.identityStringValue(attributeHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle) throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Both handles are converted with the HLA 4 to Evolved overloads before the lookup.
            return converter.convertString(delegate.getAttributeName(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandle(attributeHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The double from the delegate passes through converter.identityDouble before it is returned.
     */
    @Override
    public double getUpdateRateValue(String updateRateDesignator) throws InvalidUpdateRateDesignator, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.identityDouble(delegate.getUpdateRateValue(converter.identityStringValue(updateRateDesignator)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The instance and attribute handles are converted, and the delegate's rate comes back through
     * identityDouble.
     */
    @Override
    public double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.identityDouble(delegate.getUpdateRateValueForAttribute(converter.toObjectInstanceHandle(objectInstanceHandle), converter.toAttributeHandle(attributeHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassHandle) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The name is converted going in, and the Evolved class handle is converted back with
            // toInteractionClassHandle.
            return converter.toInteractionClassHandle(delegate.getInteractionClassHandle(converter.identityStringValue(interactionClassHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The class handle is converted going in, and the name comes out through
            // convertString.
            return converter.convertString(delegate.getInteractionClassName(converter.toInteractionClassHandle(interactionClassHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName) throws NameNotFound, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The result goes through toParameterHandle, while getParameterName below sends a
            // parameter handle the other way with toEvolvedParameterHandle.
            return converter.toParameterHandle(delegate.getParameterHandle(converter.toInteractionClassHandle(interactionClassHandle), converter.identityStringValue(parameterName)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle) throws InteractionParameterNotDefined, InvalidParameterHandle, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The interaction class handle and the parameter handle are converted by different
            // methods, since parameter handles have their own toEvolved method.
            return converter.convertString(delegate.getParameterName(converter.toInteractionClassHandle(interactionClassHandle), converter.toEvolvedParameterHandle(parameterHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public OrderType getOrderType(String s) throws InvalidOrderName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // A name the delegate does not know as an order fails there and arrives as
            // RTIinternalError. Otherwise the Evolved order type is converted back.
            return converter.toOrderType(delegate.getOrderType(converter.identityStringValue(s)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getOrderName(OrderType orderType) throws InvalidOrderType, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The HLA 4 order type is converted to Evolved, and the delegate's name passes through
            // convertString.
            return converter.convertString(delegate.getOrderName(converter.toOrderType(orderType)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public TransportationTypeHandle getTransportationTypeHandle(String s) throws InvalidTransportationName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The transportation name is converted going in, and the delegate's Evolved handle is
            // converted back with toTransportationTypeHandle.
            return converter.toTransportationTypeHandle(delegate.getTransportationTypeHandle(converter.identityStringValue(s)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getTransportationTypeName(TransportationTypeHandle transportationTypeHandle) throws InvalidTransportationTypeHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // toTransportationTypeHandle is used here in the HLA 4 to Evolved direction, the
            // reverse of getTransportationTypeHandle.
            return converter.convertString(delegate.getTransportationTypeName(converter.toTransportationTypeHandle(transportationTypeHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle) throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The Evolved dimension set from the delegate is converted back as a whole by
            // toDimensionHandleSet.
            return converter.toDimensionHandleSet(delegate.getAvailableDimensionsForClassAttribute(converter.toObjectClassHandle(objectClassHandle), converter.toAttributeHandle(attributeHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Only the interaction class handle is converted going in, and the dimension set is
            // converted coming out.
            return converter.toDimensionHandleSet(delegate.getAvailableDimensionsForInteractionClass(converter.toInteractionClassHandle(interactionClassHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public DimensionHandle getDimensionHandle(String dimensionName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The Evolved dimension handle is kept in a local before conversion. toDimensionHandle
            // turns it into the HLA 4 form, as in the dimension decoder.
            hla.rti1516e.DimensionHandle evolvedHandle = delegate.getDimensionHandle(converter.identityStringValue(dimensionName));
            return converter.toDimensionHandle(evolvedHandle);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public String getDimensionName(DimensionHandle dimensionHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Dimension handles going to the delegate use toEvolvedDimensionHandle, not an
            // overload of toDimensionHandle.
            return converter.convertString(delegate.getDimensionName(converter.toEvolvedDimensionHandle(dimensionHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The bound is returned as a long through converter.identityLong.
     */
    @Override
    public long getDimensionUpperBound(DimensionHandle dimensionHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.identityLong(delegate.getDimensionUpperBound(converter.toEvolvedDimensionHandle(dimensionHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The region handle is converted to Evolved, and the Evolved dimension set returned is
     * converted back to HLA 4.
     */
    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle regionHandle) throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516e.DimensionHandleSet evolvedDimensionHandleSet = delegate.getDimensionHandleSet(converter.toEvolvedRegionHandle(regionHandle));
            return converter.toDimensionHandleSet(evolvedDimensionHandleSet);
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * RangeBounds are converted in both directions: getRangeBounds uses toRangeBounds on the
     * delegate's result, and setRangeBounds uses toEvolvedRangeBounds on the value passed in.
     */
    @Override
    public RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle) throws RegionDoesNotContainSpecifiedDimension, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return converter.toRangeBounds(delegate.getRangeBounds(converter.toEvolvedRegionHandle(regionHandle), converter.toEvolvedDimensionHandle(dimensionHandle)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The region handle, dimension handle and bounds are converted in argument order. The bounds
     * reach the delegate only after both handles are converted.
     */
    @Override
    public void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds rangeBounds) throws InvalidRangeBound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.setRangeBounds(converter.toEvolvedRegionHandle(regionHandle), converter.toEvolvedDimensionHandle(dimensionHandle), converter.toEvolvedRangeBounds(rangeBounds));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The service group is converted with toEvolvedServiceGroup, and the delegate's long comes
     * back through identityLong. Unlike the three normalize methods after the next one, this call
     * does reach the delegate.
     */
    @Override
    public long normalizeServiceGroup(ServiceGroup group) throws InvalidServiceGroup,
            FederateNotExecutionMember,
            NotConnected,
            RTIinternalError {
        try {
            // The Evolved long is returned through identityLong after the delegate normalizes the
            // converted group.
            return converter.identityLong(delegate.normalizeServiceGroup(converter.toEvolvedServiceGroup(group)));
        } catch (RTIexception exception) {
            ExceptionReporter.report(exception);
            throw new RTIinternalError("Unexpected exception '" + exception, exception);
        }
    }

    /**
     * The federate handle is normalized by the delegate, so this call needs a connection; the
     * class, interaction and instance variants below do not.
     */
    @Override
    public long normalizeFederateHandle(FederateHandle handle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Here toFederateHandle runs in the HLA 4 to Evolved direction, the reverse of its use
            // on join results.
            return converter.identityLong(delegate.normalizeFederateHandle(converter.toFederateHandle(handle)));
        } catch (RTIexception exception) {
            ExceptionReporter.report(exception);
            throw new RTIinternalError("Unexpected exception '" + exception, exception);
        }
    }

    // Taken from the handle's own id without asking the RTI
    @Override
    public long normalizeObjectClassHandle(ObjectClassHandle handle) throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // The handle must be an ObjectClassHandleImpl. Any other ObjectClassHandle fails the cast
        // with ClassCastException, and a null handle gives NullPointerException; neither is among
        // the declared exceptions. The delegate is never called, so this works whether or not the
        // federate is connected or joined.
        return ((ObjectClassHandleImpl)handle).getBoxedId().intValue();
    }

    // Taken from the handle's own id without asking the RTI
    @Override
    public long normalizeInteractionClassHandle(InteractionClassHandle handle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Same rule as for object classes: only an InteractionClassHandleImpl is accepted. No call
        // reaches the delegate, so no connection or membership check is made.
        return ((InteractionClassHandleImpl) handle).getBoxedId().intValue();
    }

    // Taken from the handle's own id without asking the RTI
    @Override
    public long normalizeObjectInstanceHandle(ObjectInstanceHandle handle) throws InvalidObjectInstanceHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Only an ObjectInstanceHandleImpl is accepted; anything else fails the cast. The instance
        // does not have to be known to the federation for this to return, since only the handle
        // object itself is read.
        return ((ObjectInstanceHandleImpl) handle).getBoxedId().intValue();
    }

    /**
     * This takes no arguments. The advisories it turns on are delivered later as callbacks through
     * the adapter.
     */
    @Override
    public void enableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.enableObjectClassRelevanceAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This takes no arguments. Disabling a switch that is already off fails in the delegate and
     * arrives as RTIinternalError.
     */
    @Override
    public void disableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.disableObjectClassRelevanceAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Same shape as the object class switch, for attribute relevance advisories.
     */
    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.enableAttributeRelevanceAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.disableAttributeRelevanceAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Same shape as the other switches, for attribute scope advisories, which also reach the
     * federate through the adapter.
     */
    @Override
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.enableAttributeScopeAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.disableAttributeScopeAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Same shape as the other switches, for interaction relevance advisories.
     */
    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.enableInteractionRelevanceAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            delegate.disableInteractionRelevanceAdvisorySwitch();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Callbacks evoked here reach the federate through the adapter made in connect. The time
     * argument passes through identityDoubleValue, and the delegate's boolean through
     * identityBoolean.
     */
    @Override
    public boolean evokeCallback(double approximateMinimumTime) throws CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            return converter.identityBoolean(delegate.evokeCallback(converter.identityDoubleValue(approximateMinimumTime)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The two times are converted in order, minimum then maximum, and the delegate's boolean comes
     * back through identityBoolean.
     */
    @Override
    public boolean evokeMultipleCallbacks(double minimumTime, double maximumTime) throws CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            return converter.identityBoolean(delegate.evokeMultipleCallbacks(converter.identityDoubleValue(minimumTime), converter.identityDoubleValue(maximumTime)));
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * The signature lists neither NotConnected nor FederateNotExecutionMember. Any Evolved failure
     * from the delegate is still rethrown as RTIinternalError.
     */
    @Override
    public void enableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            delegate.enableCallbacks();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * This mirrors enableCallbacks: no arguments, and an Evolved failure becomes RTIinternalError.
     */
    @Override
    public void disableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            delegate.disableCallbacks();
        } catch (RTIexception ex) {
            ExceptionReporter.report(ex);
            throw new RTIinternalError("Unexpected exception '" + ex, ex);
        }
    }

    /**
     * Every factory field is final and assigned in the constructor. A new factory field must get
     * its assignment there, or the class will not compile. The getters return these fields without
     * any check, even though they declare FederateNotExecutionMember and NotConnected.
     */
    private final AttributeHandleFactory attributeHandleFactory;

    /**
     * The same decoder object is returned on every call. It reads the delegate's attribute factory
     * each time it decodes.
     */
    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return attributeHandleFactory;
    }

    /**
     * Created in the constructor from the AttributeHandleSetImplHla4 constructor reference.
     */
    private final AttributeHandleSetFactory attributeHandleSetFactory;

    /**
     * The returned factory creates HLA 4 sets without consulting the delegate.
     */
    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return attributeHandleSetFactory;
    }

    private final AttributeHandleValueMapFactory attributeHandleValueMapFactory;

    /**
     * The maps this factory creates are the ones updateAttributeValues converts with
     * toAttributeHandleValueMap.
     */
    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        return attributeHandleValueMapFactory;
    }

    private final AttributeSetRegionSetPairListFactory attributeSetRegionSetPairListFactory;

    /**
     * Lists from this factory are what the region services convert with
     * toEvolvedAttributeSetRegionSetPairList.
     */
    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember, NotConnected {
        return attributeSetRegionSetPairListFactory;
    }

    private final DimensionHandleFactory dimensionHandleFactory;

    /**
     * The returned decoder asks the delegate's dimension factory on each decode and converts the
     * result with toDimensionHandle.
     */
    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return dimensionHandleFactory;
    }

    private final DimensionHandleSetFactory dimensionHandleSetFactory;

    /**
     * Sets from this factory go to createRegion through toEvolvedDimensionHandleSet.
     */
    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return dimensionHandleSetFactory;
    }

    private final FederateHandleFactory federateHandleFactory;

    /**
     * The returned decoder shares the conversion path of the handles returned by join and
     * getFederateHandle.
     */
    @Override
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return federateHandleFactory;
    }

    private final FederateHandleSetFactory federateHandleSetFactory;

    /**
     * Sets from this factory are converted by toFederateHandleSet when a synchronization point is
     * registered for chosen federates.
     */
    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return federateHandleSetFactory;
    }

    private final InteractionClassHandleFactory interactionClassHandleFactory;

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        // The returned decoder goes through the delegate's interaction class factory and
        // toInteractionClassHandle.
        return interactionClassHandleFactory;
    }

    private final InteractionClassHandleSetFactory interactionClassHandleSetFactory;

    @Override
    public InteractionClassHandleSetFactory getInteractionClassHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return interactionClassHandleSetFactory;
    }

    private final ObjectClassHandleFactory objectClassHandleFactory;

    /**
     * The returned decoder goes through the delegate's object class factory and
     * toObjectClassHandle.
     */
    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return objectClassHandleFactory;
    }

    private final ObjectInstanceHandleFactory objectInstanceHandleFactory;

    /**
     * The returned decoder goes through the delegate's instance factory and
     * toObjectInstanceHandle.
     */
    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return objectInstanceHandleFactory;
    }

    private final ParameterHandleFactory parameterHandleFactory;

    /**
     * The returned decoder goes through the delegate's parameter factory and toParameterHandle.
     */
    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return parameterHandleFactory;
    }

    private final ParameterHandleValueMapFactory parameterHandleValueMapFactory;

    /**
     * Maps from this factory are converted by toParameterHandleValueMap in each sendInteraction
     * variant.
     */
    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        return parameterHandleValueMapFactory;
    }

    private final RegionHandleSetFactory regionHandleSetFactory;

    /**
     * Sets from this factory are converted by toRegionHandleSet in the region services.
     */
    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return regionHandleSetFactory;
    }

    private final TransportationTypeHandleFactory transportationTypeHandleFactory;

    /**
     * The returned instance comes from TransportationTypeHandleFactoryImplHla4.getInstance(), not
     * from the delegate.
     */
    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return transportationTypeHandleFactory;
    }

    /**
     * This decoder works from the bytes alone and never asks the delegate; its layout is described
     * in the constructor.
     */
    private final RegionHandleFactory regionHandleFactory;

    @Override
    public RegionHandleFactory getRegionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        // Handles decoded by this factory carry only the id read from the bytes. They are
        // validated when a region service converts them with toEvolvedRegionHandle.
        return regionHandleFactory;
    }

    /**
     * When the flag says a time follows, this decoder reads the converter's time factory at decode
     * time.
     */
    private final MessageRetractionHandleFactory messageRetractionHandleFactory;

    @Override
    public MessageRetractionHandleFactory getMessageRetractionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        // Decoding a handle that carries a time uses the converter's time factory as it stands at
        // that moment. Decodes made before and after a join can therefore use different factories.
        return messageRetractionHandleFactory;
    }

    /**
     * There is no try here: the delegate's getHLAversion compiles without a catch, so it throws no
     * checked exception. The result passes through convertString.
     */
    @Override
    public String getHLAversion() {
        return converter.convertString(delegate.getHLAversion());
    }

    /**
     * The time factory is taken from the converter, not the delegate, and is returned without any
     * connection or membership check.
     */
    @Override
    public LogicalTimeFactory<?, ?> getTimeFactory() throws FederateNotExecutionMember, NotConnected {
        return converter.getLogicalTimeFactory();
    }

}
