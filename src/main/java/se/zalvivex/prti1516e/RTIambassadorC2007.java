/*
 * Unpacks RTI service requests that arrive as byte arrays, forwards each one to an
 * RTIambassadorTweaked, and hands the result back as a plain Java value or a byte array. Every
 * service method wraps its buffer in a new ByteWrapper, calls the private decode helpers in wire
 * order, optionally logs, and then invokes the ambassador. The helpers at the bottom share the
 * wrapper's read position, so each field starts where the previous one stopped. The only field
 * changed after construction is _timeFactory, which the two join methods fill and every time and
 * interval decoder reads, so a join must succeed before timed calls carry real times. The set and
 * pair-list decoders also ask the ambassador for factories, which ties them to a joined federate.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.ResignAction;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired;
import hla.rti1516e.exceptions.AttributeAlreadyBeingChanged;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeAlreadyOwned;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516e.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516e.exceptions.FederateHandleNotKnown;
import hla.rti1516e.exceptions.FederateHasNotBegunSave;
import hla.rti1516e.exceptions.FederateIsExecutionMember;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516e.exceptions.FederateUnableToUseTime;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.IllegalName;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InteractionClassAlreadyBeingChanged;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidOrderName;
import hla.rti1516e.exceptions.InvalidOrderType;
import hla.rti1516e.exceptions.InvalidParameterHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.InvalidServiceGroup;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NameSetWasEmpty;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.RestoreNotInProgress;
import hla.rti1516e.exceptions.RestoreNotRequested;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SaveNotInProgress;
import hla.rti1516e.exceptions.SaveNotInitiated;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.handles.HandleHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.OrderTypeHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.TransportationTypeHelperEvolved;

/**
 * Adapter that receives each RTI service call as a packed byte buffer, unpacks the arguments and
 * forwards them to the wrapped ambassador. Every decode call reads from one shared position in the
 * buffer, so the order of the decode calls in a method is the wire format. Reordering, adding or
 * dropping one of them shifts every field after it. Results go back either as plain Java values or
 * as byte arrays built by the encode helpers below.
 */
class RTIambassadorC2007 {

	/**
	 * Set only by the join methods, from the RTI, after a successful join. Until then every
	 * logical time and interval in an incoming buffer decodes to null.
	 */
	private LogicalTimeFactory _timeFactory;

	/**
	 * Assigned once, in the constructor. Every service method forwards to it, and the dimension
	 * set, region set and pair-list decoders also call it for their factories. A decode failure
	 * there therefore depends on the ambassador's state as well as on the buffer.
	 */
	private RTIambassadorTweaked _rtiAmbassadorTweaked;

	/**
	 * Both flags are read once per instance from system properties. Boolean.getBoolean is true
	 * only when the property equals "true", ignoring case. Setting the property later has no
	 * effect on an existing instance.
	 */
	private final boolean _dumpArgs = Boolean.getBoolean("se.zalvivex.prti1516e.CppApiDumpArgs");
	/**
	 * Field initializers run before the constructor body. Both flags therefore already hold their
	 * final values when the constructor hands _verbose to TweakedHelper.
	 */
	private final boolean _verbose = Boolean.getBoolean("se.zalvivex.prti1516e.verboseCppApi");

	/**
	 * The argument buffer holds an int count followed by that many strings, and all of them are
	 * decoded before the ambassador is created. The verbose flag is passed on to the creation step
	 * as well.
	 */
	public RTIambassadorC2007(byte[] argsBuf) throws Throwable, ConnectException, RTIinternalError {
		// The constructor buffer is read with the same decodeString layout as the service calls,
		// so a caller can encode its arguments with the same string writer.
		ByteWrapper byteWrapper = new ByteWrapper(argsBuf);
		// A negative count throws NegativeArraySizeException on the next line, before any
		// ambassador exists. A count of 0 gives an empty argument array and still creates the
		// ambassador.
		int argCount = byteWrapper.getInt();
		String[] args = new String[argCount];
		for (int i = 0; i < argCount; i++) {
			// Strings are read back to back. Each decodeString consumes its own length int and
			// characters, so argument i begins exactly where argument i-1 ended.
			args[i] = decodeString(byteWrapper);
		}
		// If creation throws, the exception escapes the constructor and no instance reaches the
		// caller, so no method can run against a null ambassador.
		_rtiAmbassadorTweaked = TweakedHelper.createRTIambassador(_verbose, args);
	}

	/**
	 * Layout is an int federate ambassador id, an int callback model, then the local settings
	 * designator string. The int is handed to FederateAmbassadorEvolvedAdapter, which receives the
	 * callbacks for this connection.
	 */
	void connect_FA_CM_S(byte[] paramBuf)
		throws ConnectionFailed,
		InvalidLocalSettingsDesignator,
		UnsupportedCallbackModel,
		AlreadyConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		// A fresh wrapper is made for each call, so no read position carries over from an earlier
		// request.
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The int is not interpreted here. It is only printed in hex and handed to the adapter
		// constructor, which owns its meaning.
		int federateAmbassadorHelper = byteWrapper.getInt();
		// An invalid model throws IllegalArgumentException right here, so the designator string
		// after it is never read and no adapter is built.
		CallbackModel callbackModel = decodeCallbackModel(byteWrapper);
		String localSettingsDesignator = decodeString(byteWrapper);
		if (_verbose)
			debug(
				"connect(" + "federateAmbassadorHelper = " + Integer.toHexString(federateAmbassadorHelper) + "" +
				"localSettingsDesignator = " +
				localSettingsDesignator +
				", " +
				"callbackModel = " +
				callbackModel +
				", " +
				")");
		// A new adapter is made on every connect call. A later connect with a different id gets
		// its own adapter rather than reusing an earlier one.
		FederateAmbassador federateAmbassador = new FederateAmbassadorEvolvedAdapter(federateAmbassadorHelper);
		// Connection state lives in the ambassador. This class keeps no flag of its own, so
		// repeated connects are judged only by the RTI, for example through AlreadyConnected.
		_rtiAmbassadorTweaked.connect(federateAmbassador, callbackModel, localSettingsDesignator);
	}

	/**
	 * Layout is federate name, federate type, federation name, then an optional array of FOM
	 * module paths. After a successful join the time factory is fetched, so later calls that carry
	 * times can decode them. The joined federate's handle is returned as an int.
	 */
	int joinFederationExecution_S_S_S_URLX(byte[] paramBuf)
		throws CouldNotCreateLogicalTimeFactory,
		FederateNameAlreadyInUse,
		FederationExecutionDoesNotExist,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		FederateAlreadyExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		// The dump is taken before any decoding, so the raw bytes are still logged when a later
		// decode step throws.
		if (_dumpArgs)
			debug("joinFederationExecution(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The three strings are read in a fixed order: name, type, federation. Swapping two decode
		// calls would silently pass a federate type as the name, because all three are plain
		// strings.
		String federateName = decodeString(byteWrapper);
		String federateType = decodeString(byteWrapper);
		String federationExecutionName = decodeString(byteWrapper);
		// Each module path is probed by decodeURL. One unreadable file fails the whole join with
		// CouldNotOpenFDD before the RTI is contacted.
		URL[] additionalFomModules = decodeUrlArray(byteWrapper);
		// Array values in this message print as Java's type-and-hash string, not as their
		// contents.
		if (_verbose)
			debug(
				"joinFederationExecution(" + "federateName = " + federateName + ", " + "federateType = " + federateType + ", " + "federationExecutionName = " + federationExecutionName + ", " + "additionalFomModules = " + additionalFomModules + "" + ")");
		// If this call throws, the assignment below is skipped and _timeFactory keeps whatever the
		// last successful join stored, or null if there was none.
		FederateHandle result = _rtiAmbassadorTweaked.joinFederationExecution(federateName, federateType, federationExecutionName, additionalFomModules);
		// Right after a successful join the federate is a member, so FederateNotExecutionMember
		// here is reported as an internal error.
		try
		{
			// This overwrites any factory from an earlier join, so time decoding always follows
			// the most recent successful join of either variant.
			_timeFactory = _rtiAmbassadorTweaked.getTimeFactory();
		}
		catch (FederateNotExecutionMember e)
		{
			throw new RTIinternalError("Shouldn't happen", e);
		}
		// The handle leaves as the int from HandleHelperEvolved. Methods taking an FH argument
		// turn such an int back through makeFederateHandle.
		return encodeFederateHandle(result);
	}

	/**
	 * Same as the join above but without a federate name, so the layout starts with the federate
	 * type. The time factory is refreshed the same way.
	 */
	int joinFederationExecution_S_S_URLX(byte[] paramBuf)
		throws CouldNotCreateLogicalTimeFactory,
		FederationExecutionDoesNotExist,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		FederateAlreadyExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		if (_dumpArgs)
			debug("joinFederationExecution(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Without a federate name, the first string on the wire is the type. A buffer built for
		// the named variant would shift every field by one string.
		String federateType = decodeString(byteWrapper);
		String federationExecutionName = decodeString(byteWrapper);
		URL[] additionalFomModules = decodeUrlArray(byteWrapper);
		if (_verbose)
			debug(
				"joinFederationExecution(" + "federateType = " + federateType + ", " + "federationExecutionName = " + federationExecutionName + ", " + "additionalFomModules = " + additionalFomModules + "" + ")");
		FederateHandle result = _rtiAmbassadorTweaked.joinFederationExecution(federateType, federationExecutionName, additionalFomModules);
		try
		{
			// This mirrors the named join, so both join paths leave _timeFactory set the same way
			// for later time decoding.
			_timeFactory = _rtiAmbassadorTweaked.getTimeFactory();
		}
		catch (FederateNotExecutionMember e)
		{
			throw new RTIinternalError("Shouldn't happen", e);
		}
		return encodeFederateHandle(result);
	}

	/**
	 * Returns the factory's name, or an empty string when the RTI has no factory. It does not
	 * update _timeFactory.
	 */
	String getTimeFactory()
		throws FederateNotExecutionMember,
		NotConnected {
		if (_verbose)
			debug("getTimeFactory()");
		// Only the name leaves this method. The factory object is neither returned nor stored, so
		// calling it does not enable time decoding.
		LogicalTimeFactory result = _rtiAmbassadorTweaked.getTimeFactory();
		if (_verbose)
			debug(" =>\"" + encodeString(result != null ? result.getName() : "") + "\"");
		// encodeString returns its argument, so the result is the factory name itself, or the
		// empty string when the RTI has no factory.
		return encodeString(result != null ? result.getName() : "");
	}

	/**
	 * No buffer is taken, since disconnect has no arguments to decode.
	 */
	void disconnect()
		throws FederateIsExecutionMember,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		if (_verbose)
			debug("disconnect()");
		// _timeFactory is not cleared here. Until a later join replaces it, time fields still
		// decode with the factory from the last join.
		_rtiAmbassadorTweaked.disconnect();
	}

	/**
	 * Layout is federation name, one FOM module path, then the logical time implementation name.
	 * An empty path passes null as the module.
	 */
	void createFederationExecution_S_URL_S(byte[] paramBuf)
		throws CouldNotCreateLogicalTimeFactory,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		FederationExecutionAlreadyExists,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("createFederationExecution(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String federationExecutionName = decodeString(byteWrapper);
		// The file probe runs during decoding. A bad path throws CouldNotOpenFDD before the time
		// implementation name is even read.
		URL fomModule = decodeURL(byteWrapper);
		String logicalTimeImplementationName = decodeString(byteWrapper);
		if (_verbose)
			debug(
				"createFederationExecution(" + "federationExecutionName = " + federationExecutionName + ", " + "fomModule = " + fomModule + ", " + "logicalTimeImplementationName = " + logicalTimeImplementationName + "" + ")");
		// This uses the single-module overload, so the possibly null module is that overload's one
		// FOM argument.
		_rtiAmbassadorTweaked.createFederationExecution(federationExecutionName, fomModule, logicalTimeImplementationName);
	}

	/**
	 * Layout is federation name, a FOM module path array, then the time implementation name. A
	 * count of -1 passes null for the modules.
	 */
	void createFederationExecution_S_URLX_S(byte[] paramBuf)
		throws CouldNotCreateLogicalTimeFactory,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		FederationExecutionAlreadyExists,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("createFederationExecution(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String federationExecutionName = decodeString(byteWrapper);
		// The array count and its path strings sit between the two plain strings. The time
		// implementation name starts right after the last path.
		URL[] fomModules = decodeUrlArray(byteWrapper);
		String logicalTimeImplementationName = decodeString(byteWrapper);
		if (_verbose)
			debug(
				"createFederationExecution(" + "federationExecutionName = " + federationExecutionName + ", " + "fomModules = " + fomModules + ", " + "logicalTimeImplementationName = " + logicalTimeImplementationName + "" + ")");
		// A null array from a count of -1 and an empty array from a count of 0 both reach the RTI
		// unchanged. Telling them apart is left to the RTI.
		_rtiAmbassadorTweaked.createFederationExecution(federationExecutionName, fomModules, logicalTimeImplementationName);
	}

	/**
	 * Layout adds a MIM path after the FOM modules. An unreadable MIM file is reported by
	 * decodeURL as CouldNotOpenFDD, before the RTI sees the call.
	 */
	void createFederationExecution_S_URLX_URL_S(byte[] paramBuf)
		throws CouldNotCreateLogicalTimeFactory,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		ErrorReadingMIM,
		CouldNotOpenMIM,
		DesignatorIsHLAstandardMIM,
		FederationExecutionAlreadyExists,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("createFederationExecution(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String federationExecutionName = decodeString(byteWrapper);
		URL[] fomModules = decodeUrlArray(byteWrapper);
		// The MIM path gets the same probe as the FOM paths, but it is decoded after all of them.
		// A bad FOM path therefore fails first even when the MIM path is also bad.
		URL mimModule = decodeURL(byteWrapper);
		String logicalTimeImplementationName = decodeString(byteWrapper);
		if (_verbose)
			debug(
				"createFederationExecution(" + "federationExecutionName = " + federationExecutionName + ", " + "fomModules = " + fomModules + ", " + "mimModule = " + mimModule + ", " + "logicalTimeImplementationName = " + logicalTimeImplementationName + "" + ")");
		// MIM-specific exceptions such as DesignatorIsHLAstandardMIM can come only from this RTI
		// call, because decoding raises CouldNotOpenFDD for file problems.
		_rtiAmbassadorTweaked.createFederationExecution(federationExecutionName, fomModules, mimModule, logicalTimeImplementationName);
	}

	/**
	 * The federation name is the only field. Nothing reads past it, so extra trailing bytes in the
	 * buffer are ignored.
	 */
	void destroyFederationExecution_S(byte[] paramBuf)
		throws FederatesCurrentlyJoined,
		FederationExecutionDoesNotExist,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("destroyFederationExecution(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String federationExecutionName = decodeString(byteWrapper);
		if (_verbose)
			debug("destroyFederationExecution(" + "federationExecutionName = " + federationExecutionName + "" + ")");
		_rtiAmbassadorTweaked.destroyFederationExecution(federationExecutionName);
	}

	/**
	 * Nothing is returned here. Under the HLA standard the list is reported through the federate
	 * ambassador callback registered at connect.
	 */
	void listFederationExecutions()
		throws NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("listFederationExecutions()");
		_rtiAmbassadorTweaked.listFederationExecutions();
	}

	/**
	 * The single int is an index into RESIGN_ACTIONS, and values outside 0 to 5 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	void resignFederationExecution_RA(byte[] paramBuf)
		throws InvalidResignAction,
		OwnershipAcquisitionPending,
		FederateOwnsAttributes,
		FederateNotExecutionMember,
		NotConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		if (_dumpArgs)
			debug("resignFederationExecution(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The index is used as is. Out-of-range values fail with ArrayIndexOutOfBoundsException
		// before the debug line and before the RTI call.
		ResignAction resignAction = decodeResignAction(byteWrapper);
		if (_verbose)
			debug("resignFederationExecution(" + "resignAction = " + resignAction + "" + ")");
		_rtiAmbassadorTweaked.resignFederationExecution(resignAction);
	}

	/**
	 * Layout is label then tag. A tag size of -1 passes a null tag.
	 */
	void registerFederationSynchronizationPoint_S_BX(byte[] paramBuf)
		throws SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("registerFederationSynchronizationPoint(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String synchronizationPointLabel = decodeString(byteWrapper);
		// decodeByteArray reads the size and then exactly that many bytes. The label must
		// therefore be fully consumed before the tag's size int is reached.
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"registerFederationSynchronizationPoint(" + "synchronizationPointLabel = " + synchronizationPointLabel + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		// A null tag from a size of -1 is passed on unchanged, so the RTI decides how a missing
		// tag is handled.
		_rtiAmbassadorTweaked.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
	}

	/**
	 * Layout is label, tag, then a federate handle set read by HandleHelperEvolved.
	 */
	void registerFederationSynchronizationPoint_S_BX_FHS(byte[] paramBuf)
		throws InvalidFederateHandle,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("registerFederationSynchronizationPoint(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String synchronizationPointLabel = decodeString(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		// The set comes after the tag, so the tag's size field decides where the handle set
		// begins. A wrong tag size misreads the whole set.
		FederateHandleSet synchronizationSet = decodeFederateHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"registerFederationSynchronizationPoint(" + "synchronizationPointLabel = " + synchronizationPointLabel + ", " + "userSuppliedTag = " + userSuppliedTag + ", " + "synchronizationSet = " + synchronizationSet + "" + ")");
		_rtiAmbassadorTweaked.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
	}

	/**
	 * Layout is label then an int flag, where any nonzero value means success.
	 */
	void synchronizationPointAchieved_S_Z(byte[] paramBuf)
		throws SynchronizationPointLabelNotAnnounced,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("synchronizationPointAchieved(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String synchronizationPointLabel = decodeString(byteWrapper);
		// The flag occupies a full int on the wire, not a single byte, so the buffer is longer
		// than a one-byte boolean would make it.
		boolean successIndicator = decodeBoolean(byteWrapper);
		if (_verbose)
			debug(
				"synchronizationPointAchieved(" + "synchronizationPointLabel = " + synchronizationPointLabel + ", " + "successIndicator = " + successIndicator + "" + ")");
		_rtiAmbassadorTweaked.synchronizationPointAchieved(synchronizationPointLabel, successIndicator);
	}

	/**
	 * The label is the only field. The timed variant below reads the same label first and then a
	 * time.
	 */
	void requestFederationSave_S(byte[] paramBuf)
		throws SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("requestFederationSave(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String label = decodeString(byteWrapper);
		if (_verbose)
			debug("requestFederationSave(" + "label = " + label + "" + ")");
		_rtiAmbassadorTweaked.requestFederationSave(label);
	}

	/**
	 * Layout is label then a logical time. Before a join the time decodes as null.
	 */
	void requestFederationSave_S_LT(byte[] paramBuf)
		throws LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		FederateUnableToUseTime,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("requestFederationSave(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String label = decodeString(byteWrapper);
		// If no join has set the factory, or the bytes cannot be decoded, a null time goes to the
		// RTI. The label has already been read correctly either way.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug("requestFederationSave(" + "label = " + label + ", " + "theTime = " + theTime + "" + ")");
		_rtiAmbassadorTweaked.requestFederationSave(label, theTime);
	}

	/**
	 * The save and restore steps from here on take no arguments. Each only logs and forwards, so
	 * their order is enforced by the RTI, not by this adapter.
	 */
	void federateSaveBegun()
		throws SaveNotInitiated,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("federateSaveBegun()");
		_rtiAmbassadorTweaked.federateSaveBegun();
	}

	void federateSaveComplete()
		throws FederateHasNotBegunSave,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("federateSaveComplete()");
		_rtiAmbassadorTweaked.federateSaveComplete();
	}

	void federateSaveNotComplete()
		throws FederateHasNotBegunSave,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("federateSaveNotComplete()");
		_rtiAmbassadorTweaked.federateSaveNotComplete();
	}

	void abortFederationSave()
		throws SaveNotInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("abortFederationSave()");
		_rtiAmbassadorTweaked.abortFederationSave();
	}

	void queryFederationSaveStatus()
		throws RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("queryFederationSaveStatus()");
		// The status is not returned here. Under the HLA standard the RTI answers with a federate
		// ambassador callback.
		_rtiAmbassadorTweaked.queryFederationSaveStatus();
	}

	void requestFederationRestore_S(byte[] paramBuf)
		throws SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("requestFederationRestore(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String label = decodeString(byteWrapper);
		if (_verbose)
			debug("requestFederationRestore(" + "label = " + label + "" + ")");
		_rtiAmbassadorTweaked.requestFederationRestore(label);
	}

	void federateRestoreComplete()
		throws RestoreNotRequested,
		SaveInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("federateRestoreComplete()");
		_rtiAmbassadorTweaked.federateRestoreComplete();
	}

	void federateRestoreNotComplete()
		throws RestoreNotRequested,
		SaveInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("federateRestoreNotComplete()");
		_rtiAmbassadorTweaked.federateRestoreNotComplete();
	}

	void abortFederationRestore()
		throws RestoreNotInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("abortFederationRestore()");
		_rtiAmbassadorTweaked.abortFederationRestore();
	}

	void queryFederationRestoreStatus()
		throws SaveInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("queryFederationRestoreStatus()");
		// Like the save query, the answer arrives through a federate ambassador callback, so this
		// method returns nothing.
		_rtiAmbassadorTweaked.queryFederationRestoreStatus();
	}

	/**
	 * Layout is the object class id followed by an attribute handle set.
	 */
	void publishObjectClassAttributes_OCH_AHS(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("publishObjectClassAttributes(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The class id is one int turned into a handle with no check. The attribute set that
		// follows is parsed by HandleHelperEvolved, which must leave the position after its last
		// element.
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"publishObjectClassAttributes(" + "theClass = " + theClass + ", " + "attributeList = " + attributeList + "" + ")");
		_rtiAmbassadorTweaked.publishObjectClassAttributes(theClass, attributeList);
	}

	void unpublishObjectClass_OCH(byte[] paramBuf)
		throws OwnershipAcquisitionPending,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unpublishObjectClass(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Only the class id is read, so anything beyond it in the buffer is ignored.
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		if (_verbose)
			debug("unpublishObjectClass(" + "theClass = " + theClass + "" + ")");
		_rtiAmbassadorTweaked.unpublishObjectClass(theClass);
	}

	/**
	 * Same layout as publishObjectClassAttributes.
	 */
	void unpublishObjectClassAttributes_OCH_AHS(byte[] paramBuf)
		throws OwnershipAcquisitionPending,
		AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unpublishObjectClassAttributes(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		// Identical decode order to the publish call, so one encoder on the calling side can serve
		// both.
		AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"unpublishObjectClassAttributes(" + "theClass = " + theClass + ", " + "attributeList = " + attributeList + "" + ")");
		_rtiAmbassadorTweaked.unpublishObjectClassAttributes(theClass, attributeList);
	}

	void publishInteractionClass_ICH(byte[] paramBuf)
		throws InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("publishInteractionClass(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// A single int is turned into an interaction class handle, with no range check in this
		// class.
		InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
		if (_verbose)
			debug("publishInteractionClass(" + "theInteraction = " + theInteraction + "" + ")");
		_rtiAmbassadorTweaked.publishInteractionClass(theInteraction);
	}

	void unpublishInteractionClass_ICH(byte[] paramBuf)
		throws InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unpublishInteractionClass(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
		if (_verbose)
			debug("unpublishInteractionClass(" + "theInteraction = " + theInteraction + "" + ")");
		_rtiAmbassadorTweaked.unpublishInteractionClass(theInteraction);
	}

	/**
	 * Layout is class id, attribute set, an int active flag, then the update rate designator
	 * string.
	 */
	void subscribeObjectClassAttributes_OCH_AHS_Z_S(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectClassNotDefined,
		InvalidUpdateRateDesignator,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("subscribeObjectClassAttributes(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
		// The flag is read before the designator, so the designator's length int starts right
		// after the flag's int.
		boolean active = decodeBoolean(byteWrapper);
		String updateRateDesignator = decodeString(byteWrapper);
		if (_verbose)
			debug(
				"subscribeObjectClassAttributes(" + "theClass = " + theClass + ", " + "attributeList = " + attributeList + ", " + "active = " + active + ", " + "updateRateDesignator = " + updateRateDesignator + "" + ")");
		// The designator string is passed through as decoded. An empty string is a real value
		// here, not a null.
		_rtiAmbassadorTweaked.subscribeObjectClassAttributes(theClass, attributeList, active, updateRateDesignator);
	}

	void unsubscribeObjectClass_OCH(byte[] paramBuf)
		throws ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unsubscribeObjectClass(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		if (_verbose)
			debug("unsubscribeObjectClass(" + "theClass = " + theClass + "" + ")");
		_rtiAmbassadorTweaked.unsubscribeObjectClass(theClass);
	}

	void unsubscribeObjectClassAttributes_OCH_AHS(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unsubscribeObjectClassAttributes(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Same class-then-set order as the publish calls, so a shared encoder fits this buffer
		// too.
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"unsubscribeObjectClassAttributes(" + "theClass = " + theClass + ", " + "attributeList = " + attributeList + "" + ")");
		_rtiAmbassadorTweaked.unsubscribeObjectClassAttributes(theClass, attributeList);
	}

	/**
	 * Layout is interaction class id followed by an int active flag.
	 */
	void subscribeInteractionClass_ICH_Z(byte[] paramBuf)
		throws FederateServiceInvocationsAreBeingReportedViaMOM,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("subscribeInteractionClass(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
		// A nonzero int makes the subscription active. Zero is the only value that makes it
		// passive.
		boolean active = decodeBoolean(byteWrapper);
		if (_verbose)
			debug("subscribeInteractionClass(" + "theClass = " + theClass + ", " + "active = " + active + "" + ")");
		_rtiAmbassadorTweaked.subscribeInteractionClass(theClass, active);
	}

	void unsubscribeInteractionClass_ICH(byte[] paramBuf)
		throws InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unsubscribeInteractionClass(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
		if (_verbose)
			debug("unsubscribeInteractionClass(" + "theClass = " + theClass + "" + ")");
		_rtiAmbassadorTweaked.unsubscribeInteractionClass(theClass);
	}

	void reserveObjectInstanceName_S(byte[] paramBuf)
		throws IllegalName,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("reserveObjectInstanceName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The name is passed as decoded, so an empty string reaches the RTI as an empty name
		// rather than as null.
		String theObjectName = decodeString(byteWrapper);
		if (_verbose)
			debug("reserveObjectInstanceName(" + "theObjectName = " + theObjectName + "" + ")");
		_rtiAmbassadorTweaked.reserveObjectInstanceName(theObjectName);
	}

	void releaseObjectInstanceName_S(byte[] paramBuf)
		throws ObjectInstanceNameNotReserved,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("releaseObjectInstanceName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theObjectInstanceName = decodeString(byteWrapper);
		if (_verbose)
			debug("releaseObjectInstanceName(" + "theObjectInstanceName = " + theObjectInstanceName + "" + ")");
		_rtiAmbassadorTweaked.releaseObjectInstanceName(theObjectInstanceName);
	}

	/**
	 * Layout is an int count and that many names. Duplicates are dropped before the call, and a
	 * count of 0 passes an empty set.
	 */
	void reserveMultipleObjectInstanceName_S(byte[] paramBuf)
		throws IllegalName,
		NameSetWasEmpty,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("reserveMultipleObjectInstanceName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// decodeSet builds a Set<String>, but the declared type here is the raw Set. The
		// ambassador receives the same object either way.
		Set theObjectNames = decodeSet(byteWrapper);
		if (_verbose)
			debug("reserveMultipleObjectInstanceName(" + "theObjectNames = " + theObjectNames + "" + ")");
		_rtiAmbassadorTweaked.reserveMultipleObjectInstanceName(theObjectNames);
	}

	/**
	 * Same layout and duplicate handling as reserveMultipleObjectInstanceName.
	 */
	void releaseMultipleObjectInstanceName_S(byte[] paramBuf)
		throws ObjectInstanceNameNotReserved,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("releaseMultipleObjectInstanceName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// A count of 0 reaches the RTI as an empty set, and the RTI, not this adapter, reports
		// NameSetWasEmpty.
		Set theObjectNames = decodeSet(byteWrapper);
		if (_verbose)
			debug("releaseMultipleObjectInstanceName(" + "theObjectNames = " + theObjectNames + "" + ")");
		_rtiAmbassadorTweaked.releaseMultipleObjectInstanceName(theObjectNames);
	}

	/**
	 * Returns the new instance's handle as an int.
	 */
	int registerObjectInstance_OCH(byte[] paramBuf)
		throws ObjectClassNotPublished,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("registerObjectInstance(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		if (_verbose)
			debug("registerObjectInstance(" + "theClass = " + theClass + "" + ")");
		// The RTI chooses the instance name here, since no name field is read from the buffer.
		ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstance(theClass);
		return encodeObjectInstanceHandle(result);
	}

	/**
	 * Layout is class id then instance name. The new instance handle is returned as an int.
	 */
	int registerObjectInstance_OCH_S(byte[] paramBuf)
		throws ObjectInstanceNameInUse,
		ObjectInstanceNameNotReserved,
		ObjectClassNotPublished,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("registerObjectInstance(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		String theObjectName = decodeString(byteWrapper);
		if (_verbose)
			debug("registerObjectInstance(" + "theClass = " + theClass + ", " + "theObjectName = " + theObjectName + "" + ")");
		// A name that was never reserved is rejected by the RTI with
		// ObjectInstanceNameNotReserved. Nothing here checks reservations.
		ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstance(theClass, theObjectName);
		return encodeObjectInstanceHandle(result);
	}

	/**
	 * Layout is instance id, attribute value map, then tag.
	 */
	void updateAttributeValues_OIH_AHVM_BX(byte[] paramBuf)
		throws AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("updateAttributeValues(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// The value map is parsed by HandleHelperEvolved, and the tag's size int must start right
		// where the map ends.
		AttributeHandleValueMap theAttributes = decodeAttributeHandleValueMap(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"updateAttributeValues(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		// A null tag, from a size of -1, and an empty tag, from a size of 0, reach the RTI as
		// different values.
		_rtiAmbassadorTweaked.updateAttributeValues(theObject, theAttributes, userSuppliedTag);
	}

	/**
	 * Same layout as the untimed update, plus a trailing logical time. Returns the retraction
	 * bytes described at encodeMessageRetractionReturn, or null when no handle is valid.
	 */
	byte[] updateAttributeValues_OIH_AHVM_BX_LT(byte[] paramBuf)
		throws InvalidLogicalTime,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("updateAttributeValues(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleValueMap theAttributes = decodeAttributeHandleValueMap(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		// The time is the last field, so a time that fails to decode affects only itself. Every
		// field before it has already been read correctly.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug(
				"updateAttributeValues(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + ", " + "userSuppliedTag = " + userSuppliedTag + ", " + "theTime = " + theTime + "" + ")");
		// encodeMessageRetractionReturn reads retractionHandleIsValid on this result, so the RTI
		// must return a non-null MessageRetractionReturn. A null would throw NullPointerException
		// there.
		MessageRetractionReturn result = _rtiAmbassadorTweaked.updateAttributeValues(theObject, theAttributes, userSuppliedTag, theTime);
		return encodeMessageRetractionReturn(result);
	}

	/**
	 * Layout is interaction class id, parameter map, then tag.
	 */
	void sendInteraction_ICH_PHVM_BX(byte[] paramBuf)
		throws InteractionClassNotPublished,
		InteractionParameterNotDefined,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("sendInteraction(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
		// The parameter map plays the same role as the attribute map in updates: the helper
		// consumes it, and the tag follows right after.
		ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"sendInteraction(" + "theInteraction = " + theInteraction + ", " + "theParameters = " + theParameters + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.sendInteraction(theInteraction, theParameters, userSuppliedTag);
	}

	/**
	 * Same layout plus a trailing time. Returns retraction bytes, or null when no handle is valid.
	 */
	byte[] sendInteraction_ICH_PHVM_BX_LT(byte[] paramBuf)
		throws InvalidLogicalTime,
		InteractionClassNotPublished,
		InteractionParameterNotDefined,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("sendInteraction(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
		ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		// As with timed updates, the time is decoded last and becomes null when no join has set
		// the factory.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug(
				"sendInteraction(" + "theInteraction = " + theInteraction + ", " + "theParameters = " + theParameters + ", " + "userSuppliedTag = " + userSuppliedTag + ", " + "theTime = " + theTime + "" + ")");
		MessageRetractionReturn result = _rtiAmbassadorTweaked.sendInteraction(theInteraction, theParameters, userSuppliedTag, theTime);
		// The returned bytes can be passed back unchanged to retract_MRH, because
		// decodeMessageRetractionHandle reads exactly this shape.
		return encodeMessageRetractionReturn(result);
	}

	/**
	 * Layout is instance id then tag.
	 */
	void deleteObjectInstance_OIH_BX(byte[] paramBuf)
		throws DeletePrivilegeNotHeld,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("deleteObjectInstance(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle objectHandle = decodeObjectInstanceHandle(byteWrapper);
		// Deletion carries no attributes, just the instance id and the tag.
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug("deleteObjectInstance(" + "objectHandle = " + objectHandle + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.deleteObjectInstance(objectHandle, userSuppliedTag);
	}

	/**
	 * Same layout plus a trailing time. Returns retraction bytes, or null when no handle is valid.
	 */
	byte[] deleteObjectInstance_OIH_BX_LT(byte[] paramBuf)
		throws InvalidLogicalTime,
		DeletePrivilegeNotHeld,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("deleteObjectInstance(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle objectHandle = decodeObjectInstanceHandle(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		// A null time from a missing factory is passed to the RTI rather than rejected here.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug(
				"deleteObjectInstance(" + "objectHandle = " + objectHandle + ", " + "userSuppliedTag = " + userSuppliedTag + ", " + "theTime = " + theTime + "" + ")");
		MessageRetractionReturn result = _rtiAmbassadorTweaked.deleteObjectInstance(objectHandle, userSuppliedTag, theTime);
		// A valid retraction handle comes back as id, size and time bytes, and an invalid one as
		// null.
		return encodeMessageRetractionReturn(result);
	}

	void localDeleteObjectInstance_OIH(byte[] paramBuf)
		throws OwnershipAcquisitionPending,
		FederateOwnsAttributes,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("localDeleteObjectInstance(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Only the instance id is read. No tag is sent for a local delete.
		ObjectInstanceHandle objectHandle = decodeObjectInstanceHandle(byteWrapper);
		if (_verbose)
			debug("localDeleteObjectInstance(" + "objectHandle = " + objectHandle + "" + ")");
		_rtiAmbassadorTweaked.localDeleteObjectInstance(objectHandle);
	}

	/**
	 * Layout is instance id, attribute set, then tag.
	 */
	void requestAttributeValueUpdate_OIH_AHS_BX(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("requestAttributeValueUpdate(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// The attribute set is read before the tag, so the set decides where the tag's size int
		// starts.
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"requestAttributeValueUpdate(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.requestAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
	}

	/**
	 * Layout is class id, attribute set, then tag; only the first field differs from the
	 * per-instance form.
	 */
	void requestAttributeValueUpdate_OCH_AHS_BX(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("requestAttributeValueUpdate(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// This is the class-wide request. Its first int is a class handle, not an instance handle,
		// although the bytes look the same.
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"requestAttributeValueUpdate(" + "theClass = " + theClass + ", " + "theAttributes = " + theAttributes + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.requestAttributeValueUpdate(theClass, theAttributes, userSuppliedTag);
	}

	/**
	 * Layout is instance id, attribute set, then an int transportation type. An undecodable type
	 * raises RTIinternalError.
	 */
	void requestAttributeTransportationTypeChange_OIH_AHS_TTH(byte[] paramBuf)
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
		if (_dumpArgs)
			debug("requestAttributeTransportationTypeChange(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		// The type is read last. A value the helper rejects becomes RTIinternalError after the
		// object and attribute set were already decoded.
		TransportationTypeHandle theType = decodeTransportationTypeHandle(byteWrapper);
		if (_verbose)
			debug(
				"requestAttributeTransportationTypeChange(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + ", " + "theType = " + theType + "" + ")");
		_rtiAmbassadorTweaked.requestAttributeTransportationTypeChange(theObject, theAttributes, theType);
	}

	void queryAttributeTransportationType_OIH_AH(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("queryAttributeTransportationType(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandle theAttribute = decodeAttributeHandle(byteWrapper);
		if (_verbose)
			debug("queryAttributeTransportationType(" + "theObject = " + theObject + ", " + "theAttribute = " + theAttribute + "" + ")");
		// Nothing is returned here. Under the HLA standard the transportation type is reported
		// through a federate ambassador callback.
		_rtiAmbassadorTweaked.queryAttributeTransportationType(theObject, theAttribute);
	}

	void requestInteractionTransportationTypeChange_ICH_TTH(byte[] paramBuf)
		throws InteractionClassAlreadyBeingChanged,
		InteractionClassNotPublished,
		InteractionClassNotDefined,
		InvalidTransportationType,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("requestInteractionTransportationTypeChange(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
		// As in the attribute variant, an undecodable type becomes RTIinternalError instead of
		// InvalidTransportationType.
		TransportationTypeHandle theType = decodeTransportationTypeHandle(byteWrapper);
		if (_verbose)
			debug(
				"requestInteractionTransportationTypeChange(" + "theClass = " + theClass + ", " + "theType = " + theType + "" + ")");
		_rtiAmbassadorTweaked.requestInteractionTransportationTypeChange(theClass, theType);
	}

	/**
	 * Layout is the federate handle first, then the interaction class id.
	 */
	void queryInteractionTransportationType_FH_ICH(byte[] paramBuf)
		throws InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("queryInteractionTransportationType(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The federate handle is read first, ahead of the interaction class, matching the argument
		// order the RTI call takes.
		FederateHandle theFederate = decodeFederateHandle(byteWrapper);
		InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
		if (_verbose)
			debug(
				"queryInteractionTransportationType(" + "theFederate = " + theFederate + ", " + "theInteraction = " + theInteraction + "" + ")");
		_rtiAmbassadorTweaked.queryInteractionTransportationType(theFederate, theInteraction);
	}

	void unconditionalAttributeOwnershipDivestiture_OIH_AHS(byte[] paramBuf)
		throws AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unconditionalAttributeOwnershipDivestiture(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The divested set passes through unchanged. The RTI, not this adapter, checks ownership.
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"unconditionalAttributeOwnershipDivestiture(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + "" + ")");
		_rtiAmbassadorTweaked.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);
	}

	void negotiatedAttributeOwnershipDivestiture_OIH_AHS_BX(byte[] paramBuf)
		throws AttributeAlreadyBeingDivested,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("negotiatedAttributeOwnershipDivestiture(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		// The tag comes last, after the set, as in every object-plus-set-plus-tag message here.
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"negotiatedAttributeOwnershipDivestiture(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.negotiatedAttributeOwnershipDivestiture(theObject, theAttributes, userSuppliedTag);
	}

	void confirmDivestiture_OIH_AHS_BX(byte[] paramBuf)
		throws NoAcquisitionPending,
		AttributeDivestitureWasNotRequested,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("confirmDivestiture(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		// The decode order matches the negotiated divestiture request, so the same encoder shape
		// serves both.
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"confirmDivestiture(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.confirmDivestiture(theObject, theAttributes, userSuppliedTag);
	}

	void attributeOwnershipAcquisition_OIH_AHS_BX(byte[] paramBuf)
		throws AttributeNotPublished,
		ObjectClassNotPublished,
		FederateOwnsAttributes,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("attributeOwnershipAcquisition(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleSet desiredAttributes = decodeAttributeHandleSet(byteWrapper);
		// The set name differs from the other ownership calls, but the wire layout is the same:
		// instance, set, tag.
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"attributeOwnershipAcquisition(" + "theObject = " + theObject + ", " + "desiredAttributes = " + desiredAttributes + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
	}

	void attributeOwnershipAcquisitionIfAvailable_OIH_AHS(byte[] paramBuf)
		throws AttributeAlreadyBeingAcquired,
		AttributeNotPublished,
		ObjectClassNotPublished,
		FederateOwnsAttributes,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("attributeOwnershipAcquisitionIfAvailable(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// There is no tag in the if-available form, so the buffer ends after the attribute set.
		AttributeHandleSet desiredAttributes = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"attributeOwnershipAcquisitionIfAvailable(" + "theObject = " + theObject + ", " + "desiredAttributes = " + desiredAttributes + "" + ")");
		_rtiAmbassadorTweaked.attributeOwnershipAcquisitionIfAvailable(theObject, desiredAttributes);
	}

	void attributeOwnershipReleaseDenied_OIH_AHS(byte[] paramBuf)
		throws AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("attributeOwnershipReleaseDenied(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// Same instance-then-set layout as the other tagless ownership calls.
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"attributeOwnershipReleaseDenied(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + "" + ")");
		_rtiAmbassadorTweaked.attributeOwnershipReleaseDenied(theObject, theAttributes);
	}

	/**
	 * Returns the divested attributes as an int array, in set iteration order.
	 */
	int[] attributeOwnershipDivestitureIfWanted_OIH_AHS(byte[] paramBuf)
		throws AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("attributeOwnershipDivestitureIfWanted(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"attributeOwnershipDivestitureIfWanted(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + "" + ")");
		// The RTI returns the subset it actually divested. That subset, not the requested set, is
		// what goes back to the caller.
		AttributeHandleSet result = _rtiAmbassadorTweaked.attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
		// The caller gets one int per handle. An empty result gives a zero-length array, never
		// null, as long as the RTI returns a set.
		return encodeAttributeHandleSet(result);
	}

	void cancelNegotiatedAttributeOwnershipDivestiture_OIH_AHS(byte[] paramBuf)
		throws AttributeDivestitureWasNotRequested,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("cancelNegotiatedAttributeOwnershipDivestiture(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// Same instance-then-set layout as the other tagless ownership calls.
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"cancelNegotiatedAttributeOwnershipDivestiture(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + "" + ")");
		_rtiAmbassadorTweaked.cancelNegotiatedAttributeOwnershipDivestiture(theObject, theAttributes);
	}

	void cancelAttributeOwnershipAcquisition_OIH_AHS(byte[] paramBuf)
		throws AttributeAcquisitionWasNotRequested,
		AttributeAlreadyOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("cancelAttributeOwnershipAcquisition(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// Same instance-then-set layout. Acquisition state is checked by the RTI.
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"cancelAttributeOwnershipAcquisition(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + "" + ")");
		_rtiAmbassadorTweaked.cancelAttributeOwnershipAcquisition(theObject, theAttributes);
	}

	void queryAttributeOwnership_OIH_AH(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("queryAttributeOwnership(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandle theAttribute = decodeAttributeHandle(byteWrapper);
		if (_verbose)
			debug("queryAttributeOwnership(" + "theObject = " + theObject + ", " + "theAttribute = " + theAttribute + "" + ")");
		// The owner is not returned here. Under the HLA standard it is reported through a federate
		// ambassador callback.
		_rtiAmbassadorTweaked.queryAttributeOwnership(theObject, theAttribute);
	}

	boolean isAttributeOwnedByFederate_OIH_AH(byte[] paramBuf)
		throws AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("isAttributeOwnedByFederate(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandle theAttribute = decodeAttributeHandle(byteWrapper);
		if (_verbose)
			debug("isAttributeOwnedByFederate(" + "theObject = " + theObject + ", " + "theAttribute = " + theAttribute + "" + ")");
		// Unlike queryAttributeOwnership, this call answers directly. encodeBoolean passes the
		// value through unchanged.
		boolean result = _rtiAmbassadorTweaked.isAttributeOwnedByFederate(theObject, theAttribute);
		return encodeBoolean(result);
	}

	/**
	 * The lookahead is a logical time interval, and before any join it decodes as null.
	 */
	void enableTimeRegulation_LTI(byte[] paramBuf)
		throws InvalidLookahead,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		TimeRegulationAlreadyEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("enableTimeRegulation(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The interval decodes with the factory from the last join, and to null before any join.
		LogicalTimeInterval theLookahead = decodeLogicalTimeInterval(byteWrapper);
		if (_verbose)
			debug("enableTimeRegulation(" + "theLookahead = " + theLookahead + "" + ")");
		// A null lookahead reaches the RTI unchanged, so the error a caller sees then comes from
		// the ambassador.
		_rtiAmbassadorTweaked.enableTimeRegulation(theLookahead);
	}

	void disableTimeRegulation()
		throws TimeRegulationIsNotEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("disableTimeRegulation()");
		// Argumentless time-management toggles like this one only log and forward.
		_rtiAmbassadorTweaked.disableTimeRegulation();
	}

	void enableTimeConstrained()
		throws InTimeAdvancingState,
		RequestForTimeConstrainedPending,
		TimeConstrainedAlreadyEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("enableTimeConstrained()");
		_rtiAmbassadorTweaked.enableTimeConstrained();
	}

	void disableTimeConstrained()
		throws TimeConstrainedIsNotEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("disableTimeConstrained()");
		_rtiAmbassadorTweaked.disableTimeConstrained();
	}

	/**
	 * The single field is a logical time, which decodes to null while no join has set the time
	 * factory. The next four time requests decode their time the same way.
	 */
	void timeAdvanceRequest_LT(byte[] paramBuf)
		throws LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("timeAdvanceRequest(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The request carries only a time. When the factory is unset, the RTI receives null.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug("timeAdvanceRequest(" + "theTime = " + theTime + "" + ")");
		_rtiAmbassadorTweaked.timeAdvanceRequest(theTime);
	}

	void timeAdvanceRequestAvailable_LT(byte[] paramBuf)
		throws LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("timeAdvanceRequestAvailable(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Same single-time layout as timeAdvanceRequest.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug("timeAdvanceRequestAvailable(" + "theTime = " + theTime + "" + ")");
		_rtiAmbassadorTweaked.timeAdvanceRequestAvailable(theTime);
	}

	void nextMessageRequest_LT(byte[] paramBuf)
		throws LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("nextMessageRequest(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Same single-time layout as timeAdvanceRequest.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug("nextMessageRequest(" + "theTime = " + theTime + "" + ")");
		_rtiAmbassadorTweaked.nextMessageRequest(theTime);
	}

	void nextMessageRequestAvailable_LT(byte[] paramBuf)
		throws LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("nextMessageRequestAvailable(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Same single-time layout as timeAdvanceRequest.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug("nextMessageRequestAvailable(" + "theTime = " + theTime + "" + ")");
		_rtiAmbassadorTweaked.nextMessageRequestAvailable(theTime);
	}

	void flushQueueRequest_LT(byte[] paramBuf)
		throws LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("flushQueueRequest(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Same single-time layout as timeAdvanceRequest.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug("flushQueueRequest(" + "theTime = " + theTime + "" + ")");
		_rtiAmbassadorTweaked.flushQueueRequest(theTime);
	}

	void enableAsynchronousDelivery()
		throws AsynchronousDeliveryAlreadyEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("enableAsynchronousDelivery()");
		// Delivery mode is held by the ambassador. This class keeps no copy of it.
		_rtiAmbassadorTweaked.enableAsynchronousDelivery();
	}

	void disableAsynchronousDelivery()
		throws AsynchronousDeliveryAlreadyDisabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("disableAsynchronousDelivery()");
		_rtiAmbassadorTweaked.disableAsynchronousDelivery();
	}

	/**
	 * Returns the encoded time, or null when the RTI reports no valid GALT.
	 */
	byte[] queryGALT()
		throws SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("queryGALT()");
		TimeQueryReturn result = _rtiAmbassadorTweaked.queryGALT();
		// A null result means no valid GALT. Callers must treat null as that answer, not as a
		// failure, since failures arrive as exceptions.
		return encodeTimeQueryReturn(result);
	}

	byte[] queryLogicalTime()
		throws SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("queryLogicalTime()");
		LogicalTime result = _rtiAmbassadorTweaked.queryLogicalTime();
		// There is no validity flag here, unlike GALT and LITS. A null time from the RTI would
		// throw NullPointerException inside encodeLogicalTime.
		return encodeLogicalTime(result);
	}

	/**
	 * Returns the encoded time, or null when the RTI reports no valid LITS.
	 */
	byte[] queryLITS()
		throws SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("queryLITS()");
		TimeQueryReturn result = _rtiAmbassadorTweaked.queryLITS();
		// Same validity handling as queryGALT: bytes when timeIsValid, otherwise null.
		return encodeTimeQueryReturn(result);
	}

	void modifyLookahead_LTI(byte[] paramBuf)
		throws InvalidLookahead,
		InTimeAdvancingState,
		TimeRegulationIsNotEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("modifyLookahead(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Same interval decoding as enableTimeRegulation, with the same null before a join.
		LogicalTimeInterval theLookahead = decodeLogicalTimeInterval(byteWrapper);
		if (_verbose)
			debug("modifyLookahead(" + "theLookahead = " + theLookahead + "" + ")");
		_rtiAmbassadorTweaked.modifyLookahead(theLookahead);
	}

	/**
	 * Returns the lookahead encoded by encodeLogicalTimeInterval.
	 */
	byte[] queryLookahead()
		throws TimeRegulationIsNotEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("queryLookahead()");
		LogicalTimeInterval result = _rtiAmbassadorTweaked.queryLookahead();
		// An interval that cannot be encoded surfaces as RTIinternalError rather than as a null
		// result.
		return encodeLogicalTimeInterval(result);
	}

	/**
	 * The handle is read as an id, a skipped size int and an embedded time. This is the same shape
	 * the timed sends and deletes return.
	 */
	void retract_MRH(byte[] paramBuf)
		throws MessageCanNoLongerBeRetracted,
		InvalidMessageRetractionHandle,
		TimeRegulationIsNotEnabled,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("retract(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The embedded time needs the join's factory. Before a join, the handle is built with a
		// null time.
		MessageRetractionHandle theHandle = decodeMessageRetractionHandle(byteWrapper);
		if (_verbose)
			debug("retract(" + "theHandle = " + theHandle + "" + ")");
		_rtiAmbassadorTweaked.retract(theHandle);
	}

	/**
	 * Layout is instance id, attribute set, then an int order type decoded by
	 * OrderTypeHelperEvolved.
	 */
	void changeAttributeOrderType_OIH_AHS_OT(byte[] paramBuf)
		throws AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("changeAttributeOrderType(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
		// The order type is the last int. Its meaning is left to OrderTypeHelperEvolved, with no
		// range check in this class.
		OrderType theType = decodeOrderType(byteWrapper);
		if (_verbose)
			debug(
				"changeAttributeOrderType(" + "theObject = " + theObject + ", " + "theAttributes = " + theAttributes + ", " + "theType = " + theType + "" + ")");
		_rtiAmbassadorTweaked.changeAttributeOrderType(theObject, theAttributes, theType);
	}

	void changeInteractionOrderType_ICH_OT(byte[] paramBuf)
		throws InteractionClassNotPublished,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("changeInteractionOrderType(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
		// Same order-type decoding as the attribute variant.
		OrderType theType = decodeOrderType(byteWrapper);
		if (_verbose)
			debug("changeInteractionOrderType(" + "theClass = " + theClass + ", " + "theType = " + theType + "" + ")");
		_rtiAmbassadorTweaked.changeInteractionOrderType(theClass, theType);
	}

	/**
	 * Layout is a count followed by that many dimension ids. The new region's handle is returned
	 * as an int.
	 */
	int createRegion_DHS(byte[] paramBuf)
		throws InvalidDimensionHandle,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("createRegion(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The set comes from the ambassador's factory. Without membership, this throws
		// IllegalStateException before createRegion is called.
		DimensionHandleSet dimensions = decodeDimensionHandleSet(byteWrapper);
		if (_verbose)
			debug("createRegion(" + "dimensions = " + dimensions + "" + ")");
		RegionHandle result = _rtiAmbassadorTweaked.createRegion(dimensions);
		// The region handle goes back as an int, which decodeRegionHandle accepts in later region
		// calls.
		return encodeRegionHandle(result);
	}

	/**
	 * Layout is a count followed by that many region ids.
	 */
	void commitRegionModifications_RHS(byte[] paramBuf)
		throws RegionNotCreatedByThisFederate,
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("commitRegionModifications(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The region set is built through the ambassador's factory, so membership is needed even
		// to decode this buffer.
		RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
		if (_verbose)
			debug("commitRegionModifications(" + "regions = " + regions + "" + ")");
		_rtiAmbassadorTweaked.commitRegionModifications(regions);
	}

	void deleteRegion_RH(byte[] paramBuf)
		throws RegionInUseForUpdateOrSubscription,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("deleteRegion(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// A single region is just one int. Unlike region sets, it needs no factory.
		RegionHandle theRegion = decodeRegionHandle(byteWrapper);
		if (_verbose)
			debug("deleteRegion(" + "theRegion = " + theRegion + "" + ")");
		_rtiAmbassadorTweaked.deleteRegion(theRegion);
	}

	/**
	 * Layout is class id followed by the attribute-set/region-set pair list. The instance handle
	 * is returned as an int.
	 */
	int registerObjectInstanceWithRegions_OCH_ASRSPL(byte[] paramBuf)
		throws InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		AttributeNotPublished,
		ObjectClassNotPublished,
		AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("registerObjectInstanceWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		// The pair list calls the ambassador's factories once for the list and once per region
		// set, so a non-member fails during decoding.
		AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
		if (_verbose)
			debug(
				"registerObjectInstanceWithRegions(" + "theClass = " + theClass + ", " + "attributesAndRegions = " + attributesAndRegions + "" + ")");
		ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstanceWithRegions(theClass, attributesAndRegions);
		return encodeObjectInstanceHandle(result);
	}

	/**
	 * Same layout as the method above, with the instance name read last.
	 */
	int registerObjectInstanceWithRegions_OCH_ASRSPL_S(byte[] paramBuf)
		throws ObjectInstanceNameInUse,
		ObjectInstanceNameNotReserved,
		InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		AttributeNotPublished,
		ObjectClassNotPublished,
		AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("registerObjectInstanceWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
		// The name is read after the whole pair list, so a wrong pair count shifts it and the name
		// is misread.
		String theObject = decodeString(byteWrapper);
		if (_verbose)
			debug(
				"registerObjectInstanceWithRegions(" + "theClass = " + theClass + ", " + "attributesAndRegions = " + attributesAndRegions + ", " + "theObject = " + theObject + "" + ")");
		ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstanceWithRegions(theClass, attributesAndRegions, theObject);
		return encodeObjectInstanceHandle(result);
	}

	void associateRegionsForUpdates_OIH_ASRSPL(byte[] paramBuf)
		throws InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("associateRegionsForUpdates(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// Same instance-then-pair-list layout as the unassociate call below.
		AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
		if (_verbose)
			debug(
				"associateRegionsForUpdates(" + "theObject = " + theObject + ", " + "attributesAndRegions = " + attributesAndRegions + "" + ")");
		_rtiAmbassadorTweaked.associateRegionsForUpdates(theObject, attributesAndRegions);
	}

	void unassociateRegionsForUpdates_OIH_ASRSPL(byte[] paramBuf)
		throws RegionNotCreatedByThisFederate,
		InvalidRegion,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unassociateRegionsForUpdates(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		// Same layout as associateRegionsForUpdates.
		AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
		if (_verbose)
			debug(
				"unassociateRegionsForUpdates(" + "theObject = " + theObject + ", " + "attributesAndRegions = " + attributesAndRegions + "" + ")");
		_rtiAmbassadorTweaked.unassociateRegionsForUpdates(theObject, attributesAndRegions);
	}

	/**
	 * Layout is class id, pair list, an int active flag, then the rate designator.
	 */
	void subscribeObjectClassAttributesWithRegions_OCH_ASRSPL_Z_S(byte[] paramBuf)
		throws InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		AttributeNotDefined,
		ObjectClassNotDefined,
		InvalidUpdateRateDesignator,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("subscribeObjectClassAttributesWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
		// The flag and the designator follow the pair list in the same order as in the regionless
		// subscribe.
		boolean active = decodeBoolean(byteWrapper);
		String updateRateDesignator = decodeString(byteWrapper);
		if (_verbose)
			debug(
				"subscribeObjectClassAttributesWithRegions(" + "theClass = " + theClass + ", " + "attributesAndRegions = " + attributesAndRegions + ", " + "active = " + active + ", " + "updateRateDesignator = " + updateRateDesignator + "" + ")");
		_rtiAmbassadorTweaked.subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions, active, updateRateDesignator);
	}

	void unsubscribeObjectClassAttributesWithRegions_OCH_ASRSPL(byte[] paramBuf)
		throws RegionNotCreatedByThisFederate,
		InvalidRegion,
		AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unsubscribeObjectClassAttributesWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		// Same class-then-pair-list layout as the subscribe, without flag or designator.
		AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
		if (_verbose)
			debug(
				"unsubscribeObjectClassAttributesWithRegions(" + "theClass = " + theClass + ", " + "attributesAndRegions = " + attributesAndRegions + "" + ")");
		_rtiAmbassadorTweaked.unsubscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
	}

	/**
	 * Layout is interaction class id, an int active flag, then the region set; the flag comes
	 * before the regions.
	 */
	void subscribeInteractionClassWithRegions_ICH_Z_RHS(byte[] paramBuf)
		throws FederateServiceInvocationsAreBeingReportedViaMOM,
		InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("subscribeInteractionClassWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
		// Here the flag comes before the regions, unlike the object-class subscribe, where it
		// follows the pair list.
		boolean active = decodeBoolean(byteWrapper);
		RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
		if (_verbose)
			debug(
				"subscribeInteractionClassWithRegions(" + "theClass = " + theClass + ", " + "active = " + active + ", " + "regions = " + regions + "" + ")");
		_rtiAmbassadorTweaked.subscribeInteractionClassWithRegions(theClass, active, regions);
	}

	void unsubscribeInteractionClassWithRegions_ICH_RHS(byte[] paramBuf)
		throws RegionNotCreatedByThisFederate,
		InvalidRegion,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("unsubscribeInteractionClassWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
		// Same class-then-region-set layout as the subscribe, without the flag.
		RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
		if (_verbose)
			debug("unsubscribeInteractionClassWithRegions(" + "theClass = " + theClass + ", " + "regions = " + regions + "" + ")");
		_rtiAmbassadorTweaked.unsubscribeInteractionClassWithRegions(theClass, regions);
	}

	/**
	 * Layout is class id, parameter map, region set, then tag; the regions come before the tag.
	 */
	void sendInteractionWithRegions_ICH_PHVM_RHS_BX(byte[] paramBuf)
		throws InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		InteractionClassNotPublished,
		InteractionParameterNotDefined,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("sendInteractionWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
		ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
		// The region set sits between the parameter map and the tag, so its count int decides
		// where the tag's size int starts.
		RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"sendInteractionWithRegions(" + "theInteraction = " + theInteraction + ", " + "theParameters = " + theParameters + ", " + "regions = " + regions + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.sendInteractionWithRegions(theInteraction, theParameters, regions, userSuppliedTag);
	}

	/**
	 * Same layout plus a trailing time. Returns retraction bytes, or null when no handle is valid.
	 */
	byte[] sendInteractionWithRegions_ICH_PHVM_RHS_BX_LT(byte[] paramBuf)
		throws InvalidLogicalTime,
		InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		InteractionClassNotPublished,
		InteractionParameterNotDefined,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("sendInteractionWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
		ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
		RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		// Same field order as the untimed form, with the time appended last.
		LogicalTime theTime = decodeLogicalTime(byteWrapper);
		if (_verbose)
			debug(
				"sendInteractionWithRegions(" + "theInteraction = " + theInteraction + ", " + "theParameters = " + theParameters + ", " + "regions = " + regions + ", " + "userSuppliedTag = " + userSuppliedTag + ", " + "theTime = " + theTime + "" + ")");
		MessageRetractionReturn result = _rtiAmbassadorTweaked.sendInteractionWithRegions(theInteraction, theParameters, regions, userSuppliedTag, theTime);
		return encodeMessageRetractionReturn(result);
	}

	/**
	 * Layout is class id, pair list, then tag.
	 */
	void requestAttributeValueUpdateWithRegions_OCH_ASRSPL_BX(byte[] paramBuf)
		throws InvalidRegionContext,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		AttributeNotDefined,
		ObjectClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("requestAttributeValueUpdateWithRegions(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
		AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
		// The tag follows the pair list, mirroring the class form of requestAttributeValueUpdate
		// with the set replaced by pairs.
		byte[] userSuppliedTag = decodeByteArray(byteWrapper);
		if (_verbose)
			debug(
				"requestAttributeValueUpdateWithRegions(" + "theClass = " + theClass + ", " + "attributesAndRegions = " + attributesAndRegions + ", " + "userSuppliedTag = " + userSuppliedTag + "" + ")");
		_rtiAmbassadorTweaked.requestAttributeValueUpdateWithRegions(theClass, attributesAndRegions, userSuppliedTag);
	}

	/**
	 * Returns the action's index in RESIGN_ACTIONS, as produced by encodeResignAction.
	 */
	int getAutomaticResignDirective()
		throws FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("getAutomaticResignDirective()");
		ResignAction result = _rtiAmbassadorTweaked.getAutomaticResignDirective();
		// A null directive from the RTI throws NullPointerException in encodeResignAction's
		// switch.
		return encodeResignAction(result);
	}

	/**
	 * The int is an index into RESIGN_ACTIONS, and values outside 0 to 5 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	void setAutomaticResignDirective_RA(byte[] paramBuf)
		throws InvalidResignAction,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("setAutomaticResignDirective(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// Same table lookup as resignFederationExecution. encodeResignAction gives the inverse
		// mapping for the getter above.
		ResignAction resignAction = decodeResignAction(byteWrapper);
		if (_verbose)
			debug("setAutomaticResignDirective(" + "resignAction = " + resignAction + "" + ")");
		_rtiAmbassadorTweaked.setAutomaticResignDirective(resignAction);
	}

	int getFederateHandle_S(byte[] paramBuf)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getFederateHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getFederateHandle(" + "theName = " + theName + "" + ")");
		// The handle goes back as an int. This is the same int a caller later sends to
		// getFederateName_FH.
		FederateHandle result = _rtiAmbassadorTweaked.getFederateHandle(theName);
		return encodeFederateHandle(result);
	}

	String getFederateName_FH(byte[] paramBuf)
		throws InvalidFederateHandle,
		FederateHandleNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getFederateName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		FederateHandle theHandle = decodeFederateHandle(byteWrapper);
		if (_verbose)
			debug("getFederateName(" + "theHandle = " + theHandle + "" + ")");
		String result = _rtiAmbassadorTweaked.getFederateName(theHandle);
		// encodeString passes the name through as is, so a null name stays null.
		return encodeString(result);
	}

	int getObjectClassHandle_S(byte[] paramBuf)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getObjectClassHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getObjectClassHandle(" + "theName = " + theName + "" + ")");
		// Class names map to the same int form that every OCH argument uses on the wire.
		ObjectClassHandle result = _rtiAmbassadorTweaked.getObjectClassHandle(theName);
		return encodeObjectClassHandle(result);
	}

	String getObjectClassName_OCH(byte[] paramBuf)
		throws InvalidObjectClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getObjectClassName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle theHandle = decodeObjectClassHandle(byteWrapper);
		if (_verbose)
			debug("getObjectClassName(" + "theHandle = " + theHandle + "" + ")");
		// The class int is turned back into a handle and then into its name, with no caching here.
		String result = _rtiAmbassadorTweaked.getObjectClassName(theHandle);
		return encodeString(result);
	}

	int getKnownObjectClassHandle_OIH(byte[] paramBuf)
		throws ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getKnownObjectClassHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		if (_verbose)
			debug("getKnownObjectClassHandle(" + "theObject = " + theObject + "" + ")");
		// Returns the instance's known class as an int.
		ObjectClassHandle result = _rtiAmbassadorTweaked.getKnownObjectClassHandle(theObject);
		return encodeObjectClassHandle(result);
	}

	int getObjectInstanceHandle_S(byte[] paramBuf)
		throws ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getObjectInstanceHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getObjectInstanceHandle(" + "theName = " + theName + "" + ")");
		// The name lookup raises ObjectInstanceNotKnown from the RTI when no such instance exists.
		ObjectInstanceHandle result = _rtiAmbassadorTweaked.getObjectInstanceHandle(theName);
		return encodeObjectInstanceHandle(result);
	}

	String getObjectInstanceName_OIH(byte[] paramBuf)
		throws ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getObjectInstanceName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theHandle = decodeObjectInstanceHandle(byteWrapper);
		if (_verbose)
			debug("getObjectInstanceName(" + "theHandle = " + theHandle + "" + ")");
		// The instance name is returned as is, with null passed through.
		String result = _rtiAmbassadorTweaked.getObjectInstanceName(theHandle);
		return encodeString(result);
	}

	int getAttributeHandle_OCH_S(byte[] paramBuf)
		throws NameNotFound,
		InvalidObjectClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getAttributeHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle whichClass = decodeObjectClassHandle(byteWrapper);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getAttributeHandle(" + "whichClass = " + whichClass + ", " + "theName = " + theName + "" + ")");
		// The attribute handle is scoped to the class read first, so both fields are needed.
		AttributeHandle result = _rtiAmbassadorTweaked.getAttributeHandle(whichClass, theName);
		return encodeAttributeHandle(result);
	}

	String getAttributeName_OCH_AH(byte[] paramBuf)
		throws AttributeNotDefined,
		InvalidAttributeHandle,
		InvalidObjectClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getAttributeName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle whichClass = decodeObjectClassHandle(byteWrapper);
		AttributeHandle theHandle = decodeAttributeHandle(byteWrapper);
		if (_verbose)
			debug(
				"getAttributeName(" + "whichClass = " + whichClass + ", " + "theHandle = " + theHandle + "" + ")");
		// Class first, then attribute, matching the getAttributeHandle layout.
		String result = _rtiAmbassadorTweaked.getAttributeName(whichClass, theHandle);
		return encodeString(result);
	}

	double getUpdateRateValue_S(byte[] paramBuf)
		throws InvalidUpdateRateDesignator,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getUpdateRateValue(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String updateRateDesignator = decodeString(byteWrapper);
		if (_verbose)
			debug("getUpdateRateValue(" + "updateRateDesignator = " + updateRateDesignator + "" + ")");
		// encodeDouble returns its argument, so the rate is not converted.
		double result = _rtiAmbassadorTweaked.getUpdateRateValue(updateRateDesignator);
		return encodeDouble(result);
	}

	double getUpdateRateValueForAttribute_OIH_AH(byte[] paramBuf)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getUpdateRateValueForAttribute(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
		AttributeHandle theAttribute = decodeAttributeHandle(byteWrapper);
		if (_verbose)
			debug(
				"getUpdateRateValueForAttribute(" + "theObject = " + theObject + ", " + "theAttribute = " + theAttribute + "" + ")");
		// Same pass-through of the double as getUpdateRateValue.
		double result = _rtiAmbassadorTweaked.getUpdateRateValueForAttribute(theObject, theAttribute);
		return encodeDouble(result);
	}

	int getInteractionClassHandle_S(byte[] paramBuf)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getInteractionClassHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getInteractionClassHandle(" + "theName = " + theName + "" + ")");
		// Interaction class names map to the int form used by every ICH argument.
		InteractionClassHandle result = _rtiAmbassadorTweaked.getInteractionClassHandle(theName);
		return encodeInteractionClassHandle(result);
	}

	String getInteractionClassName_ICH(byte[] paramBuf)
		throws InvalidInteractionClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getInteractionClassName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theHandle = decodeInteractionClassHandle(byteWrapper);
		if (_verbose)
			debug("getInteractionClassName(" + "theHandle = " + theHandle + "" + ")");
		// The name is returned unchanged.
		String result = _rtiAmbassadorTweaked.getInteractionClassName(theHandle);
		return encodeString(result);
	}

	int getParameterHandle_ICH_S(byte[] paramBuf)
		throws NameNotFound,
		InvalidInteractionClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getParameterHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle whichClass = decodeInteractionClassHandle(byteWrapper);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getParameterHandle(" + "whichClass = " + whichClass + ", " + "theName = " + theName + "" + ")");
		// The parameter handle is scoped to the interaction class read first.
		ParameterHandle result = _rtiAmbassadorTweaked.getParameterHandle(whichClass, theName);
		return encodeParameterHandle(result);
	}

	String getParameterName_ICH_PH(byte[] paramBuf)
		throws InteractionParameterNotDefined,
		InvalidParameterHandle,
		InvalidInteractionClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getParameterName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle whichClass = decodeInteractionClassHandle(byteWrapper);
		ParameterHandle theHandle = decodeParameterHandle(byteWrapper);
		if (_verbose)
			debug(
				"getParameterName(" + "whichClass = " + whichClass + ", " + "theHandle = " + theHandle + "" + ")");
		// Class first, then parameter, matching the getParameterHandle layout.
		String result = _rtiAmbassadorTweaked.getParameterName(whichClass, theHandle);
		return encodeString(result);
	}

	/**
	 * Takes an order name and returns the order type as the int from
	 * OrderTypeHelperEvolved.encode.
	 */
	int getOrderType_S(byte[] paramBuf)
		throws InvalidOrderName,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getOrderType(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getOrderType(" + "theName = " + theName + "" + ")");
		// The order type goes back through OrderTypeHelperEvolved.encode, the counterpart of the
		// decode used by the OT arguments.
		OrderType result = _rtiAmbassadorTweaked.getOrderType(theName);
		return encodeOrderType(result);
	}

	String getOrderName_OT(byte[] paramBuf)
		throws InvalidOrderType,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getOrderName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The int is decoded by the helper. Values it does not know are handled there, not here.
		OrderType theType = decodeOrderType(byteWrapper);
		if (_verbose)
			debug("getOrderName(" + "theType = " + theType + "" + ")");
		String result = _rtiAmbassadorTweaked.getOrderName(theType);
		return encodeString(result);
	}

	/**
	 * Takes a transportation name and returns the type as the int from
	 * TransportationTypeHelperEvolved.encode.
	 */
	int getTransportationTypeHandle_S(byte[] paramBuf)
		throws InvalidTransportationName,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getTransportationTypeHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getTransportationTypeHandle(" + "theName = " + theName + "" + ")");
		// The result int matches what decodeTransportationTypeHandle accepts in later TTH
		// arguments.
		TransportationTypeHandle result = _rtiAmbassadorTweaked.getTransportationTypeHandle(theName);
		return encodeTransportationTypeHandle(result);
	}

	String getTransportationTypeName_TTH(byte[] paramBuf)
		throws InvalidTransportationType,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getTransportationTypeName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// An undecodable type becomes RTIinternalError, before the RTI can raise
		// InvalidTransportationType.
		TransportationTypeHandle theHandle = decodeTransportationTypeHandle(byteWrapper);
		if (_verbose)
			debug("getTransportationTypeName(" + "theHandle = " + theHandle + "" + ")");
		String result = _rtiAmbassadorTweaked.getTransportationTypeName(theHandle);
		return encodeString(result);
	}

	/**
	 * Returns the dimension handles as ints, in set iteration order.
	 */
	int[] getAvailableDimensionsForClassAttribute_OCH_AH(byte[] paramBuf)
		throws AttributeNotDefined,
		InvalidAttributeHandle,
		InvalidObjectClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getAvailableDimensionsForClassAttribute(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		ObjectClassHandle whichClass = decodeObjectClassHandle(byteWrapper);
		AttributeHandle theHandle = decodeAttributeHandle(byteWrapper);
		if (_verbose)
			debug(
				"getAvailableDimensionsForClassAttribute(" + "whichClass = " + whichClass + ", " + "theHandle = " + theHandle + "" + ")");
		DimensionHandleSet result = _rtiAmbassadorTweaked.getAvailableDimensionsForClassAttribute(whichClass, theHandle);
		// An empty set gives a zero-length array.
		return encodeDimensionHandleSet(result);
	}

	int[] getAvailableDimensionsForInteractionClass_ICH(byte[] paramBuf)
		throws InvalidInteractionClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getAvailableDimensionsForInteractionClass(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		InteractionClassHandle theHandle = decodeInteractionClassHandle(byteWrapper);
		if (_verbose)
			debug(
				"getAvailableDimensionsForInteractionClass(" + "theHandle = " + theHandle + "" + ")");
		DimensionHandleSet result = _rtiAmbassadorTweaked.getAvailableDimensionsForInteractionClass(theHandle);
		// Same one-int-per-handle conversion as the class-attribute variant.
		return encodeDimensionHandleSet(result);
	}

	int getDimensionHandle_S(byte[] paramBuf)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getDimensionHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		String theName = decodeString(byteWrapper);
		if (_verbose)
			debug("getDimensionHandle(" + "theName = " + theName + "" + ")");
		// The dimension handle goes back as an int for later DH arguments.
		DimensionHandle result = _rtiAmbassadorTweaked.getDimensionHandle(theName);
		return encodeDimensionHandle(result);
	}

	String getDimensionName_DH(byte[] paramBuf)
		throws InvalidDimensionHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getDimensionName(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		DimensionHandle theHandle = decodeDimensionHandle(byteWrapper);
		if (_verbose)
			debug("getDimensionName(" + "theHandle = " + theHandle + "" + ")");
		// The name is returned unchanged.
		String result = _rtiAmbassadorTweaked.getDimensionName(theHandle);
		return encodeString(result);
	}

	long getDimensionUpperBound_DH(byte[] paramBuf)
		throws InvalidDimensionHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getDimensionUpperBound(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		DimensionHandle theHandle = decodeDimensionHandle(byteWrapper);
		if (_verbose)
			debug("getDimensionUpperBound(" + "theHandle = " + theHandle + "" + ")");
		long result = _rtiAmbassadorTweaked.getDimensionUpperBound(theHandle);
		// encodeLong returns its argument, so the bound is not converted.
		return encodeLong(result);
	}

	int[] getDimensionHandleSet_RH(byte[] paramBuf)
		throws InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getDimensionHandleSet(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		RegionHandle region = decodeRegionHandle(byteWrapper);
		if (_verbose)
			debug("getDimensionHandleSet(" + "region = " + region + "" + ")");
		// The region's dimensions go back one int per handle, in set iteration order.
		DimensionHandleSet result = _rtiAmbassadorTweaked.getDimensionHandleSet(region);
		return encodeDimensionHandleSet(result);
	}

	/**
	 * Returns two longs, lower bound first.
	 */
	long[] getRangeBounds_RH_DH(byte[] paramBuf)
		throws RegionDoesNotContainSpecifiedDimension,
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("getRangeBounds(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		RegionHandle region = decodeRegionHandle(byteWrapper);
		DimensionHandle dimension = decodeDimensionHandle(byteWrapper);
		if (_verbose)
			debug(
				"getRangeBounds(" + "region = " + region + ", " + "dimension = " + dimension + "" + ")");
		RangeBounds result = _rtiAmbassadorTweaked.getRangeBounds(region, dimension);
		// Lower and upper come back in the same order in which setRangeBounds_RH_DH_RB reads them.
		return encodeRangeBounds(result);
	}

	/**
	 * Layout is region id, dimension id, then the lower and upper bounds as eight bytes each.
	 */
	void setRangeBounds_RH_DH_RB(byte[] paramBuf)
		throws InvalidRangeBound,
		RegionDoesNotContainSpecifiedDimension,
		RegionNotCreatedByThisFederate,
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("setRangeBounds(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		RegionHandle region = decodeRegionHandle(byteWrapper);
		DimensionHandle dimension = decodeDimensionHandle(byteWrapper);
		// Each bound is read through decodeLong, so the buffer carries them as raw eight-byte
		// values, not as ints.
		RangeBounds bounds = decodeRangeBounds(byteWrapper);
		if (_verbose)
			debug(
				"setRangeBounds(" + "region = " + region + ", " + "dimension = " + dimension + ", " + "bounds = " + bounds + "" + ")");
		_rtiAmbassadorTweaked.setRangeBounds(region, dimension, bounds);
	}

	long normalizeFederateHandle_FH(byte[] paramBuf)
		throws InvalidFederateHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("normalizeFederateHandle(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		FederateHandle federateHandle = decodeFederateHandle(byteWrapper);
		if (_verbose)
			debug("normalizeFederateHandle(" + "federateHandle = " + federateHandle + "" + ")");
		// The normalized value is passed back unchanged.
		long result = _rtiAmbassadorTweaked.normalizeFederateHandle(federateHandle);
		return encodeLong(result);
	}

	/**
	 * The group is an int from 1 to 7. Other values throw IllegalArgumentException before the RTI
	 * is called.
	 */
	long normalizeServiceGroup_SG(byte[] paramBuf)
		throws InvalidServiceGroup,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_dumpArgs)
			debug("normalizeServiceGroup(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// An unknown group stops the call with IllegalArgumentException, not InvalidServiceGroup.
		ServiceGroup group = decodeServiceGroup(byteWrapper);
		if (_verbose)
			debug("normalizeServiceGroup(" + "group = " + group + "" + ")");
		long result = _rtiAmbassadorTweaked.normalizeServiceGroup(group);
		return encodeLong(result);
	}

	void enableObjectClassRelevanceAdvisorySwitch()
		throws ObjectClassRelevanceAdvisorySwitchIsOn,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("enableObjectClassRelevanceAdvisorySwitch()");
		// The advisory switches take no arguments. Each enable or disable pair only logs and
		// forwards, and the RTI reports a switch already in the requested state.
		_rtiAmbassadorTweaked.enableObjectClassRelevanceAdvisorySwitch();
	}

	void disableObjectClassRelevanceAdvisorySwitch()
		throws ObjectClassRelevanceAdvisorySwitchIsOff,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("disableObjectClassRelevanceAdvisorySwitch()");
		_rtiAmbassadorTweaked.disableObjectClassRelevanceAdvisorySwitch();
	}

	void enableAttributeRelevanceAdvisorySwitch()
		throws AttributeRelevanceAdvisorySwitchIsOn,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("enableAttributeRelevanceAdvisorySwitch()");
		_rtiAmbassadorTweaked.enableAttributeRelevanceAdvisorySwitch();
	}

	void disableAttributeRelevanceAdvisorySwitch()
		throws AttributeRelevanceAdvisorySwitchIsOff,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("disableAttributeRelevanceAdvisorySwitch()");
		_rtiAmbassadorTweaked.disableAttributeRelevanceAdvisorySwitch();
	}

	void enableAttributeScopeAdvisorySwitch()
		throws AttributeScopeAdvisorySwitchIsOn,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("enableAttributeScopeAdvisorySwitch()");
		_rtiAmbassadorTweaked.enableAttributeScopeAdvisorySwitch();
	}

	void disableAttributeScopeAdvisorySwitch()
		throws AttributeScopeAdvisorySwitchIsOff,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("disableAttributeScopeAdvisorySwitch()");
		_rtiAmbassadorTweaked.disableAttributeScopeAdvisorySwitch();
	}

	void enableInteractionRelevanceAdvisorySwitch()
		throws InteractionRelevanceAdvisorySwitchIsOn,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("enableInteractionRelevanceAdvisorySwitch()");
		_rtiAmbassadorTweaked.enableInteractionRelevanceAdvisorySwitch();
	}

	void disableInteractionRelevanceAdvisorySwitch()
		throws InteractionRelevanceAdvisorySwitchIsOff,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (_verbose)
			debug("disableInteractionRelevanceAdvisorySwitch()");
		_rtiAmbassadorTweaked.disableInteractionRelevanceAdvisorySwitch();
	}

	/**
	 * The single field is a double sent as its eight-byte bit pattern. The RTI's boolean is
	 * returned unchanged.
	 */
	boolean evokeCallback_D(byte[] paramBuf)
		throws CallNotAllowedFromWithinCallback,
		RTIinternalError {
		if (_dumpArgs)
			debug("evokeCallback(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		// The double is carried as its raw bit pattern through decodeLong, so no text or float
		// parsing is involved.
		double approximateMinimumTimeInSeconds = decodeDouble(byteWrapper);
		if (_verbose)
			debug(
				"evokeCallback(" + "approximateMinimumTimeInSeconds = " + approximateMinimumTimeInSeconds + "" + ")");
		// The RTI's boolean is passed through encodeBoolean unchanged.
		boolean result = _rtiAmbassadorTweaked.evokeCallback(approximateMinimumTimeInSeconds);
		return encodeBoolean(result);
	}

	/**
	 * Minimum seconds come first, then maximum, each as an eight-byte bit pattern.
	 */
	boolean evokeMultipleCallbacks_D_D(byte[] paramBuf)
		throws CallNotAllowedFromWithinCallback,
		RTIinternalError {
		if (_dumpArgs)
			debug("evokeMultipleCallbacks(" + AdapterHelper.hexDump(paramBuf) + ")");
		ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
		double approximateMinimumTimeInSeconds = decodeDouble(byteWrapper);
		// The maximum is read second. Nothing here checks that it is not below the minimum.
		double approximateMaximumTimeInSeconds = decodeDouble(byteWrapper);
		if (_verbose)
			debug(
				"evokeMultipleCallbacks(" + "approximateMinimumTimeInSeconds = " + approximateMinimumTimeInSeconds + ", " + "approximateMaximumTimeInSeconds = " + approximateMaximumTimeInSeconds + "" + ")");
		boolean result = _rtiAmbassadorTweaked.evokeMultipleCallbacks(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
		return encodeBoolean(result);
	}

	void enableCallbacks()
		throws SaveInProgress,
		RestoreInProgress,
		RTIinternalError {
		if (_verbose)
			debug("enableCallbacks()");
		// Callback control takes no arguments. Both calls only log and forward.
		_rtiAmbassadorTweaked.enableCallbacks();
	}

	void disableCallbacks()
		throws SaveInProgress,
		RestoreInProgress,
		RTIinternalError {
		if (_verbose)
			debug("disableCallbacks()");
		_rtiAmbassadorTweaked.disableCallbacks();
	}

	/**
	 * Layout is an int count followed by that many strings. Duplicate names collapse into one
	 * entry, so the set can be smaller than the count.
	 */
	private Set<String> decodeSet(ByteWrapper byteWrapper) {
		Set<String> strings = new HashSet<String>();
		// A negative count reads nothing and returns an empty set, because the loop body never
		// runs.
		int stringCount = byteWrapper.getInt();
		for (int i = 0; i < stringCount; i++) {
			// HashSet drops equal strings, so a count of 3 with names a, b, a yields a set of two.
			// The buffer position still moves past all three.
			strings.add(decodeString(byteWrapper));
		}
		return strings;
	}

	/**
	 * The decoded string is a file path, not a URL; File.toURI turns it into a file URL. An empty
	 * string means no module and yields null. The stream is opened only to prove the file can be
	 * read, and it is closed before returning. A missing or unreadable file surfaces as
	 * CouldNotOpenFDD, even when the path names a MIM module.
	 */
	private URL decodeURL(ByteWrapper byteWrapper) throws CouldNotOpenFDD {
		String s = decodeString(byteWrapper);

		// The check uses length, so a string of spaces is not treated as empty. It becomes a file
		// path instead.
		if (s.length() == 0) { return null; }

		InputStream is = null;
		try
		{
			// File.toURI resolves a relative path against the JVM's working directory, so a bare
			// file name refers to a file where the process was started.
			URL url = new File(s).toURI().toURL();
			is = url.openStream();
			// Returning here still runs the finally block, so the probe stream is closed before
			// the caller gets the URL.
			return url;
		} catch (MalformedURLException e)
		{
			// Only the path goes into the message. The caught exception is not attached as a
			// cause.
			throw new CouldNotOpenFDD("Malformed URL: " + s);
		} catch (IOException e)
		{
			// Only the I/O message is kept, with no cause attached, so a stack trace of the open
			// failure is not available.
			throw new CouldNotOpenFDD("IOException: " + e.getMessage());
		} finally
		{
			// is is still null when toURL or openStream threw, so only a stream that was actually
			// opened gets closed.
			if (is != null) {
				try
				{
					// A failure while closing the probe stream is ignored, because by then the
					// file has already been shown to be readable.
					is.close();
				} catch (IOException e)
				{}
			}
		}
	}

	/**
	 * Layout is an int count followed by that many path strings. A count of -1 means no array and
	 * yields null, and a count of 0 yields an empty array. Any element can be null when its path
	 * string was empty.
	 */
	private URL[] decodeUrlArray(ByteWrapper byteWrapper) throws CouldNotOpenFDD {
		int urlCount = byteWrapper.getInt();
		// -1 is the only sentinel. Any other negative count throws NegativeArraySizeException on
		// the next line.
		if (urlCount == -1) { return null; }
		URL[] urls = new URL[urlCount];
		for (int i = 0; i < urlCount; i++) {
			// Each element goes through the file probe, so one bad path fails the whole array and
			// the RTI call that needed it.
			urls[i] = decodeURL(byteWrapper);
		}
		return urls;
	}

	/**
	 * Decodes a time in place from the backing array at the current position. It then advances by
	 * the time's own encoded length, so the next field starts right after it. Null is returned
	 * before any successful join, because _timeFactory is set only there, and also when the bytes
	 * cannot be decoded. In both null cases the read position is left where it was.
	 */
	private LogicalTime decodeLogicalTime(ByteWrapper byteWrapper) {
		if (_timeFactory == null) { return null; }
		try
		{
			// decodeTime reads straight from the backing array at the current offset, bypassing
			// the wrapper's getters. That is why the position has to be advanced by hand next.
			LogicalTime theTime = _timeFactory.decodeTime(byteWrapper.array(), byteWrapper.getPos());
			// Without this advance, the next decode would reread the time's bytes as its own
			// field.
			byteWrapper.advance(theTime.encodedLength());
			return theTime;
		} catch (CouldNotDecode couldNotDecode)
		{
			// The CouldNotDecode is swallowed. The caller sees only a null time, with no hint of
			// why.
			return null;
		}
	}

	/**
	 * Same rules as decodeLogicalTime, applied to intervals such as the lookahead: null before a
	 * join or on undecodable bytes, with the position not advanced.
	 */
	private LogicalTimeInterval decodeLogicalTimeInterval(ByteWrapper byteWrapper) {
		if (_timeFactory == null) { return null; }
		try
		{
			// Same direct read from the backing array as in decodeLogicalTime, advanced by the
			// interval's own length.
			LogicalTimeInterval theTime = _timeFactory.decodeInterval(byteWrapper.array(), byteWrapper.getPos());
			byteWrapper.advance(theTime.encodedLength());
			return theTime;
		} catch (CouldNotDecode couldNotDecode)
		{
			return null;
		}
	}

	/**
	 * Layout is an int character count followed by two bytes per character, high byte first,
	 * forming UTF-16 code units. For a count of 2 and the bytes 0x00 0x41 0x00 0x42 the result is
	 * "AB". A count of zero gives an empty string. A negative count throws
	 * NegativeArraySizeException from the array allocation.
	 */
	private String decodeString(ByteWrapper byteWrapper) {
		// debug has an empty body, so this call and the one below produce no output. Their message
		// strings are still built on every string decode.
		debug("Decoding string at pos = " + byteWrapper.getPos());
		// The count is in characters, not bytes, so the string occupies twice the count in bytes
		// after this int.
		int length = byteWrapper.getInt();
		// A count of 0 allocates an empty array and reads nothing more.
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			int hi = byteWrapper.get();
			int lo = byteWrapper.get();
			// lo << 0 is lo itself. The shift only mirrors the hi term.
			chars[i] = (char) ((hi << 8) + (lo << 0));
		}
		// new String(char[]) copies the code units as they are, so a surrogate pair sent as two
		// units forms one supplementary character.
		String s = new String(chars);
		debug("Decoded: " + s);
		return s;
	}

	/**
	 * Handles that fit in one int are passed to HandleHelperEvolved with no range check here.
	 */
	private InteractionClassHandle decodeInteractionClassHandle(ByteWrapper byteWrapper) {
		// The int comes from the same shared position as every other field, so this call consumes
		// exactly one int.
		return HandleHelperEvolved.makeInteractionClassHandle(byteWrapper.getInt());
	}

	/**
	 * The index of each action is its wire value. This order must stay in step with the numbers
	 * encodeResignAction returns, 0 through 5.
	 */
	private static ResignAction[] RESIGN_ACTIONS = {ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES,
		ResignAction.DELETE_OBJECTS,
		ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS,
		ResignAction.DELETE_OBJECTS_THEN_DIVEST,
		ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST,
		ResignAction.NO_ACTION};

	/**
	 * Any value outside 0 to 5 throws ArrayIndexOutOfBoundsException rather than an HLA exception.
	 */
	private ResignAction decodeResignAction(ByteWrapper byteWrapper) {
		int actionId = byteWrapper.getInt();
		// For example, a wire value of 3 selects DELETE_OBJECTS_THEN_DIVEST, and
		// encodeResignAction maps that action back to 3.
		return RESIGN_ACTIONS[actionId];
	}

	/**
	 * A boolean travels as a full int, and any nonzero value counts as true.
	 */
	private boolean decodeBoolean(ByteWrapper byteWrapper) {
		int value = byteWrapper.getInt();
		// For example, -1 and 1 both decode as true, and only 0 decodes as false.
		return value != 0;
	}

	/**
	 * HandleHelperEvolved reads the whole map from the shared position, and the next field starts
	 * where it stops.
	 */
	private ParameterHandleValueMap decodeParameterHandleValueMap(ByteWrapper byteWrapper) {
		return HandleHelperEvolved.makeParameterHandleValueMap(byteWrapper);
	}

	/**
	 * Layout is an int size followed by the tag bytes. A size of -1 means no tag and yields null,
	 * and a size of 0 yields an empty tag.
	 */
	private byte[] decodeByteArray(ByteWrapper byteWrapper) {
		int tagSize = byteWrapper.getInt();
		// -1 is the only sentinel. Other negative sizes throw NegativeArraySizeException when the
		// array is allocated next.
		if (tagSize == -1) { return null; }
		byte[] tag = new byte[tagSize];
		// Reads tagSize bytes into the new array, leaving the position right after the tag.
		byteWrapper.get(tag);
		return tag;
	}

	private FederateHandleSet decodeFederateHandleSet(ByteWrapper byteWrapper) {
		// The helper parses the whole set from the shared position. Unlike the region and
		// dimension sets, it needs no ambassador factory.
		return HandleHelperEvolved.makeFederateHandleSet(byteWrapper);
	}

	private ObjectClassHandle decodeObjectClassHandle(ByteWrapper byteWrapper) {
		// One int per class handle, with no range check in this class.
		return HandleHelperEvolved.makeObjectClassHandle(byteWrapper.getInt());
	}

	private AttributeHandleSet decodeAttributeHandleSet(ByteWrapper byteWrapper) {
		// The helper reads the whole attribute set and leaves the position after it. The pair-list
		// decoder relies on this for each pair.
		return HandleHelperEvolved.makeAttributeHandleSet(byteWrapper);
	}

	private ObjectInstanceHandle decodeObjectInstanceHandle(ByteWrapper byteWrapper) {
		// One int per instance handle, with no range check in this class.
		return HandleHelperEvolved.makeObjectInstanceHandle(byteWrapper.getInt());
	}

	private AttributeHandleValueMap decodeAttributeHandleValueMap(ByteWrapper byteWrapper) {
		// Same position contract as the parameter map: the helper consumes the whole map.
		return HandleHelperEvolved.makeAttributeHandleValueMap(byteWrapper);
	}

	/**
	 * A transportation type the helper cannot decode is reported as RTIinternalError, not as
	 * InvalidTransportationType.
	 */
	private TransportationTypeHandle decodeTransportationTypeHandle(ByteWrapper byteWrapper) throws RTIinternalError {
		try
		{
			// The int is read before the helper can fail, so on RTIinternalError the position has
			// already moved past it.
			return TransportationTypeHelperEvolved.decode(byteWrapper.getInt());
		} catch (CouldNotDecode e)
		{
			// The CouldNotDecode is attached as the cause, so the helper's reason survives in the
			// stack trace.
			throw new RTIinternalError("Failed to decode transportation type", e);
		}
	}

	private AttributeHandle decodeAttributeHandle(ByteWrapper byteWrapper) {
		// One int per attribute handle, with no range check in this class.
		return HandleHelperEvolved.makeAttributeHandle(byteWrapper.getInt());
	}

	/**
	 * The array length equals the set size. Elements follow the set's iteration order, so the
	 * order carries no meaning.
	 */
	private int[] encodeAttributeHandleSet(AttributeHandleSet result) {
		// The array is sized from size() before iterating, so the loop fills every slot exactly
		// once when the iterator yields size() elements.
		int[] encoded = new int[result.size()];
		int pos = 0;
		Iterator i = result.iterator();
		while (i.hasNext()) {
			// The raw Iterator needs this cast. Each element is expected to be an AttributeHandle.
			AttributeHandle attributeHandle = (AttributeHandle) i.next();
			encoded[pos] = HandleHelperEvolved.externalizeAttributeHandle(attributeHandle);
			pos++;
		}
		return encoded;
	}

	/**
	 * The output is an int retraction id, then an int holding the length of the rest, then the
	 * externalized handle bytes from index 4 on. The first four externalized bytes are not copied.
	 * For a 12-byte externalized handle the result is 16 bytes: 4 for the id, 4 holding the value
	 * 8, then the 8 bytes from index 4. decodeMessageRetractionHandle reads the same shape back as
	 * an id, a size and an embedded logical time. Null is returned when the RTI reports no valid
	 * retraction handle, so the timed sends and deletes can return null.
	 */
	private byte[] encodeMessageRetractionReturn(MessageRetractionReturn messageRetractionReturn) {
		if (messageRetractionReturn.retractionHandleIsValid) {
			// These bytes are the externalized handle. The first four are skipped below, and only
			// the remaining bytes are copied.
			byte[] bytes = HandleHelperEvolved.externalizeMessageRetractionHandle(messageRetractionReturn.handle);
			// The id comes from its own helper call. This code does not read it out of the skipped
			// first four bytes.
			int id = HandleHelperEvolved.externalizeReceiverMessageRetractionHandle(messageRetractionReturn.handle);
			// The capacity is bytes.length + 4: the id and size ints add eight bytes, and the four
			// skipped bytes take four away. For 12 externalized bytes the capacity is 16.
			ByteWrapper byteWrapper = new ByteWrapper(bytes.length + 4);
			byteWrapper.putInt(id);
			// The length written here is bytes.length - 4, which is exactly the number of bytes
			// the next line copies.
			byteWrapper.putInt(bytes.length - 4);
			byteWrapper.put(bytes, 4, bytes.length - 4);
			// The buffer is filled exactly to its capacity, so the whole backing array is the
			// message, with no trailing space.
			return byteWrapper.array();
		}
		else {
			return null;
		}
	}

	/**
	 * Handles go back as the int produced by HandleHelperEvolved. The matching make call turns
	 * that int back into a handle.
	 */
	private int encodeInteractionClassHandle(InteractionClassHandle interactionClassHandle) {
		return HandleHelperEvolved.externalizeInteractionClassHandle(interactionClassHandle);
	}

	private int encodeParameterHandle(ParameterHandle parameterHandle) {
		return HandleHelperEvolved.externalizeParameterHandle(parameterHandle);
	}

	private int encodeFederateHandle(FederateHandle federateHandle) {
		return HandleHelperEvolved.externalizeFederateHandle(federateHandle);
	}

	private int encodeObjectInstanceHandle(ObjectInstanceHandle objectInstanceHandle) {
		return HandleHelperEvolved.externalizeObjectInstanceHandle(objectInstanceHandle);
	}

	/**
	 * Returns null when the RTI reports no valid time. Otherwise it returns the time's own
	 * encoding, sized by its encodedLength. An encoding failure becomes RTIinternalError.
	 */
	private byte[] encodeTimeQueryReturn(TimeQueryReturn timeQueryReturn) throws RTIinternalError {
		if (timeQueryReturn.timeIsValid) {
			try
			{
				// The buffer is sized by encodedLength and written from offset 0, so the returned
				// array holds only the time.
				byte[] buf = new byte[timeQueryReturn.time.encodedLength()];
				timeQueryReturn.time.encode(buf, 0);
				return buf;
			} catch (CouldNotEncode couldNotEncode)
			{
				throw new RTIinternalError("Failed to encode time", couldNotEncode);
			}

		}
		else {
			return null;
		}
	}

	/**
	 * Identity conversions: booleans, strings, longs and doubles go back as plain Java values.
	 */
	private boolean encodeBoolean(boolean b) {
		return b;
	}

	/**
	 * Encodes into a buffer sized exactly by encodedLength. An encoding failure becomes
	 * RTIinternalError.
	 */
	private byte[] encodeLogicalTime(LogicalTime t) throws RTIinternalError {
		try
		{
			// A null t throws NullPointerException here before any encoding. Only CouldNotEncode
			// is turned into RTIinternalError.
			byte[] buf = new byte[t.encodedLength()];
			t.encode(buf, 0);
			return buf;
		} catch (CouldNotEncode couldNotEncode)
		{
			throw new RTIinternalError("Failed to encode time", couldNotEncode);
		}
	}

	/**
	 * Same as encodeLogicalTime, applied to an interval.
	 */
	private byte[] encodeLogicalTimeInterval(LogicalTimeInterval interval) throws RTIinternalError {
		try
		{
			// The buffer is sized by the interval's own encodedLength and filled from offset 0.
			byte[] buf = new byte[interval.encodedLength()];
			interval.encode(buf, 0);
			return buf;
		} catch (CouldNotEncode couldNotEncode)
		{
			throw new RTIinternalError("Failed to encode interval", couldNotEncode);
		}
	}

	/**
	 * Reads the layout that encodeMessageRetractionReturn writes. The size int is read only to
	 * step past it. How far decodeLogicalTime then advances is set by the decoded time's own
	 * encoded length.
	 */
	private MessageRetractionHandle decodeMessageRetractionHandle(ByteWrapper byteWrapper) {
		int messageRetractionId = byteWrapper.getInt();
		// The size value is discarded. decodeLogicalTime advances by the decoded time's own
		// length, not by this int.
		byteWrapper.getInt(); // size of embedded logical time.
		// With no factory, or with undecodable bytes, t is null and the position stays right after
		// the size int.
		LogicalTime t = decodeLogicalTime(byteWrapper);
		// The handle is rebuilt from the id and the time alone. The four bytes skipped by
		// encodeMessageRetractionReturn are not needed for it.
		return HandleHelperEvolved.makeMessageRetractionHandle(messageRetractionId, t);
	}

	private OrderType decodeOrderType(ByteWrapper byteWrapper) {
		// There is no range check here. OrderTypeHelperEvolved alone decides which ints are valid.
		return OrderTypeHelperEvolved.decode(byteWrapper.getInt());
	}

	/**
	 * Layout is an int count followed by that many dimension ids as ints. The empty set comes from
	 * the ambassador's factory. If the caller is not a member, that fails with an
	 * IllegalStateException carrying FederateNotExecutionMember as its cause, not with the checked
	 * exception itself.
	 */
	private DimensionHandleSet decodeDimensionHandleSet(ByteWrapper byteWrapper) throws NotConnected {
		try
		{
			// The count is read before the factory is called, so on failure the position has
			// already moved past it. The exception then ends the decoding.
			int count = byteWrapper.getInt();
			DimensionHandleSet dimensionHandleSet;
			// A new empty set is made on every call, from the ambassador's factory rather than a
			// local implementation.
			dimensionHandleSet = _rtiAmbassadorTweaked.getDimensionHandleSetFactory().create();
			for (int i = 0; i < count; i++) {
				int dimensionId = byteWrapper.getInt();
				DimensionHandle dimensionHandle = HandleHelperEvolved.makeDimensionHandle(dimensionId);
				// The loop consumes all count ids whatever the set does with equal handles, so the
				// next field is found correctly.
				dimensionHandleSet.add(dimensionHandle);
			}
			return dimensionHandleSet;
		} catch (FederateNotExecutionMember e)
		{
			// The message-only constructor leaves no cause, hence the initCause call next. Being
			// unchecked, IllegalStateException passes through callers whose throws clauses lack
			// FederateNotExecutionMember.
			IllegalStateException illegalStateException = new IllegalStateException(e.getMessage());
			illegalStateException.initCause(e);
			throw illegalStateException;
		}
	}

	private int encodeRegionHandle(RegionHandle regionHandle) {
		return HandleHelperEvolved.externalizeRegionHandle(regionHandle);
	}

	private RegionHandle decodeRegionHandle(ByteWrapper byteWrapper) {
		// A single region is one int and needs no factory, unlike a region set.
		return HandleHelperEvolved.makeRegionHandle(byteWrapper.getInt());
	}

	/**
	 * Same layout and the same failure handling as decodeDimensionHandleSet, but for region ids.
	 */
	private RegionHandleSet decodeRegionHandleSet(ByteWrapper byteWrapper) throws NotConnected {
		try
		{
			int count = byteWrapper.getInt();
			RegionHandleSet regionHandleSet;
			// This factory call runs once per decoded set. Inside a pair list, that means once per
			// pair.
			regionHandleSet = _rtiAmbassadorTweaked.getRegionHandleSetFactory().create();
			for (int i = 0; i < count; i++) {
				int regionId = byteWrapper.getInt();
				// Each id becomes a handle through HandleHelperEvolved, with no range check in
				// this class.
				RegionHandle regionHandle = HandleHelperEvolved.makeRegionHandle(regionId);
				regionHandleSet.add(regionHandle);
			}
			return regionHandleSet;
		} catch (FederateNotExecutionMember e)
		{
			// Wrapped the same way as in decodeDimensionHandleSet, so callers see one unchecked
			// exception type for all three set decoders.
			IllegalStateException illegalStateException = new IllegalStateException(e.getMessage());
			illegalStateException.initCause(e);
			throw illegalStateException;
		}
	}

	/**
	 * Layout is an int pair count. Each pair is an attribute handle set followed by a region
	 * handle set, in that order. Pairs are added in wire order, and a factory failure is handled
	 * as in decodeDimensionHandleSet.
	 */
	private AttributeSetRegionSetPairList decodeAttributeSetRegionSetPairList(ByteWrapper byteWrapper) throws NotConnected {
		try
		{
			int count = byteWrapper.getInt();
			AttributeSetRegionSetPairList attributeSetRegionSetPairList;
			// create receives the pair count, but the list is still filled one add per pair below.
			attributeSetRegionSetPairList = _rtiAmbassadorTweaked.getAttributeSetRegionSetPairListFactory().create(count);
			for (int i = 0; i < count; i++) {
				// The attribute set comes first, then the region set. Each nested decoder leaves
				// the position at the start of the next field.
				AttributeHandleSet attributeHandleSet = decodeAttributeHandleSet(byteWrapper);
				// This nested call can throw its own IllegalStateException. That exception passes
				// through this method's catch, which only handles FederateNotExecutionMember.
				RegionHandleSet regionHandleSet = decodeRegionHandleSet(byteWrapper);
				AttributeRegionAssociation attributeRegionAssociation;
				attributeRegionAssociation = new AttributeRegionAssociation(attributeHandleSet, regionHandleSet);
				// Pairs are appended in wire order. For a count of 2, the list holds pair 0 and
				// then pair 1.
				attributeSetRegionSetPairList.add(attributeRegionAssociation);
			}
			return attributeSetRegionSetPairList;
		} catch (FederateNotExecutionMember e)
		{
			// A failure of the list factory itself is wrapped here like the set decoders'
			// failures.
			IllegalStateException illegalStateException = new IllegalStateException(e.getMessage());
			illegalStateException.initCause(e);
			throw illegalStateException;
		}
	}

	private int encodeObjectClassHandle(ObjectClassHandle objectClassHandle) {
		// The class handle goes back as the int that decodeObjectClassHandle accepts.
		return HandleHelperEvolved.externalizeObjectClassHandle(objectClassHandle);
	}

	/**
	 * Returned unchanged, so a null name from the RTI stays null.
	 */
	private String encodeString(String s) {
		return s;
	}

	private int encodeAttributeHandle(AttributeHandle attributeHandle) {
		// The attribute handle goes back as the int that decodeAttributeHandle accepts.
		return HandleHelperEvolved.externalizeAttributeHandle(attributeHandle);
	}

	private ParameterHandle decodeParameterHandle(ByteWrapper byteWrapper) {
		// One int per parameter handle, with no range check in this class.
		return HandleHelperEvolved.makeParameterHandle(byteWrapper.getInt());
	}

	private int encodeDimensionHandle(DimensionHandle dimensionHandle) {
		// The dimension handle goes back as the int that decodeDimensionHandle accepts.
		return HandleHelperEvolved.externalizeDimensionHandle(dimensionHandle);
	}

	private DimensionHandle decodeDimensionHandle(ByteWrapper byteWrapper) {
		return HandleHelperEvolved.makeDimensionHandle(byteWrapper.getInt());
	}

	private long encodeLong(long l) {
		// A pass-through, kept so that every return path has a matching encode step.
		return l;
	}

	/**
	 * Same rules as encodeAttributeHandleSet: one int per handle, in the set's iteration order.
	 */
	private int[] encodeDimensionHandleSet(DimensionHandleSet dimensionHandleSet) {
		int[] encoded = new int[dimensionHandleSet.size()];
		int pos = 0;
		Iterator i = dimensionHandleSet.iterator();
		while (i.hasNext()) {
			// The raw Iterator needs this cast. Each element is expected to be a DimensionHandle.
			DimensionHandle dimensionHandle = (DimensionHandle) i.next();
			encoded[pos] = HandleHelperEvolved.externalizeDimensionHandle(dimensionHandle);
			pos++;
		}
		return encoded;
	}

	private int encodeTransportationTypeHandle(TransportationTypeHandle transportationType) {
		// The counterpart of decodeTransportationTypeHandle: the returned int can be sent back in
		// a TTH field.
		return TransportationTypeHelperEvolved.encode(transportationType);
	}

	private int encodeOrderType(OrderType orderType) {
		// The counterpart of decodeOrderType: the returned int can be sent back in an OT field.
		return OrderTypeHelperEvolved.encode(orderType);
	}

	/**
	 * The result always has two elements: lower at index 0, upper at index 1.
	 */
	private long[] encodeRangeBounds(RangeBounds rangeBounds) {
		long[] longs = new long[2];
		longs[0] = rangeBounds.lower;
		// The fields are copied in the same lower-then-upper order as decodeRangeBounds reads
		// them.
		longs[1] = rangeBounds.upper;
		return longs;
	}

	/**
	 * The lower bound is read before the upper one, each as eight bytes. Nothing here checks that
	 * lower does not exceed upper.
	 */
	private RangeBounds decodeRangeBounds(ByteWrapper byteWrapper) {
		long lower = decodeLong(byteWrapper);
		long upper = decodeLong(byteWrapper);
		// The bounds are passed to the RangeBounds constructor as read, without validation.
		return new RangeBounds(lower, upper);
	}

	/**
	 * Reads eight bytes, most significant first. For the bytes 00 00 00 00 00 00 01 02 the value
	 * is 258. Range bounds use this directly, and doubles use it for their bit pattern.
	 */
	private long decodeLong(ByteWrapper byteWrapper) {
		long value = 0;
		// Each byte is widened to long before the shift. Shifting an int by 56 would act as a
		// shift by 24, because Java masks int shift counts to five bits.
		value += ((long) byteWrapper.get()) << 56;
		value += ((long) byteWrapper.get()) << 48;
		value += ((long) byteWrapper.get()) << 40;
		value += ((long) byteWrapper.get()) << 32;
		value += ((long) byteWrapper.get()) << 24;
		value += ((long) byteWrapper.get()) << 16;
		value += ((long) byteWrapper.get()) << 8;
		value += ((long) byteWrapper.get()) << 0;
		// Eight get calls consume exactly eight bytes, so a following field starts right after
		// them.
		return value;
	}

	private FederateHandle decodeFederateHandle(ByteWrapper byteWrapper) {
		// One int per federate handle, with no range check in this class.
		return HandleHelperEvolved.makeFederateHandle(byteWrapper.getInt());
	}

	/**
	 * Wire values 1 to 7 map to the groups in the order listed. Zero and anything above 7 throw
	 * IllegalArgumentException.
	 */
	private ServiceGroup decodeServiceGroup(ByteWrapper byteWrapper) {
		int group = byteWrapper.getInt();
		// The wire numbering starts at 1, so 0 is not a valid group and falls into the default
		// branch.
		switch (group)
		{
			case 1:
				return ServiceGroup.FEDERATION_MANAGEMENT;
			case 2:
				return ServiceGroup.DECLARATION_MANAGEMENT;
			case 3:
				return ServiceGroup.OBJECT_MANAGEMENT;
			case 4:
				return ServiceGroup.OWNERSHIP_MANAGEMENT;
			case 5:
				return ServiceGroup.TIME_MANAGEMENT;
			case 6:
				return ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT;
			case 7:
				return ServiceGroup.SUPPORT_SERVICES;
			default:
				throw new IllegalArgumentException("Invalid service group: " + group);
		}
	}

	/**
	 * The eight bytes are the IEEE 754 bit pattern of the double. For example, 0x3FF0000000000000
	 * gives 1.0.
	 */
	private double decodeDouble(ByteWrapper byteWrapper) {
		long bits = decodeLong(byteWrapper);
		// Only the bits are reinterpreted. NaN and infinities pass through unchanged if their
		// patterns are sent.
		return Double.longBitsToDouble(bits);
	}

	private double encodeDouble(double d) {
		// A pass-through, kept so that every return path has a matching encode step.
		return d;
	}

	/**
	 * Only 1 and 2 are accepted. Any other value, including 0, throws IllegalArgumentException
	 * before connect reaches the RTI.
	 */
	private CallbackModel decodeCallbackModel(ByteWrapper byteWrapper) {
		int model = byteWrapper.getInt();
		// For example, 1 gives HLA_EVOKED and 2 gives HLA_IMMEDIATE. Any other value, including 0,
		// throws.
		switch (model)
		{
			case 1:
				return CallbackModel.HLA_EVOKED;
			case 2:
				return CallbackModel.HLA_IMMEDIATE;
			default:
				throw new IllegalArgumentException("Invalid callback model: " + model);
		}
	}

	/**
	 * Inverse of RESIGN_ACTIONS: each returned number is that action's index in the table. The
	 * default branch returns 0, the same value as UNCONDITIONALLY_DIVEST_ATTRIBUTES, for any
	 * constant not listed. A null result throws NullPointerException from the switch.
	 */
	private int encodeResignAction(ResignAction result) {
		// The case numbers must stay equal to the indexes in RESIGN_ACTIONS, or a value read back
		// by decodeResignAction would select a different action.
		switch (result)
		{
			case UNCONDITIONALLY_DIVEST_ATTRIBUTES:
				return 0;
			case DELETE_OBJECTS:
				return 1;
			case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS:
				return 2;
			case DELETE_OBJECTS_THEN_DIVEST:
				return 3;
			case CANCEL_THEN_DELETE_THEN_DIVEST:
				return 4;
			case NO_ACTION:
				return 5;
			default:
				return 0;
		}
	}

	/**
	 * Empty body: every debug message is discarded, including the verbose and argument-dump
	 * output. The flags still decide whether those messages are built.
	 */
	private void debug(String s) {}

}
