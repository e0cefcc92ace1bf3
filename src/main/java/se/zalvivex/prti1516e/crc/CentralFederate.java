/*
 * Holds the central side's record of one federate in a federation. It keeps the federate's
 * identity, its time-management state and its save/restore progress. Calls from the federation go
 * to the federate's local side through the EventLog in lrcConnection, and two inner views expose
 * read-only state for monitoring reports. The time fields live under this object's monitor. Code
 * that also takes the federation's monitor takes it first, and initializeTimes must run before any
 * time update, because the time fields start out null. After deserialization only non-transient
 * state survives, so restoreSnapshot and an outside assignment of federation must reattach the
 * connection before messages are sent.
 */
package se.zalvivex.prti1516e.crc;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.RestoreStatus;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SaveStatus;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.Subscription;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.MessageChannel;
import se.zalvivex.prti1516e.model.CrcNotification;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model.LocalRequestVisitor;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model.Request1516;
import se.zalvivex.prti1516e.model.RequestProperties;
import se.zalvivex.prti1516e.model.TableReport;
import se.zalvivex.prti1516e.model2.AggregatedKnownInstancesRequest;
import se.zalvivex.prti1516e.model2.DeclarationsRequest;
import se.zalvivex.prti1516e.model2.LocalRequestVisitor2;
import se.zalvivex.prti1516e.model2.LrcKnownInstancesRequest;
import se.zalvivex.prti1516e.model2.LrcRequest;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * Implements MessageChannel by handing every send to lrcConnection; flush has no body, so each
 * send goes straight to EventLog.send.
 */
class CentralFederate implements Serializable, MessageChannel
{
	/**
	 * None of the four transient references below is serialized. federation is never assigned in
	 * this class except cleared in readObject, so it is set from outside through the
	 * package-visible field; the other three are refilled by the constructor or restoreSnapshot.
	 */
	transient CentralFederation federation;
	transient ConnectionHandler lrcContext;
	public transient EventLog lrcConnection;
	private transient se.zalvivex.prti1516e.license.Allocation license;

	private final String _type;
	private Integer _federateId;
	private final String _realName;
	/**
	 * Parsed as a ComboAddress whose "host", "address" and "guid" properties feed the host,
	 * address and booster lookups; fallbackHost is used when a property is absent.
	 */
	private transient String advertisedIp;
	private transient String fallbackHost;
	private transient int bestEffortPort;
	/**
	 * Bit 0 marks an adapter in use and bit 1 immediate mode, as read by isAdapterInUse2 and
	 * isImmediateMode.
	 */
	private final int _federateFlags;
	private String _adapterDescription;
	private transient boolean joined = false;
	/**
	 * Overwritten by restoreSnapshot from the record's minorVersion and reset to this default by
	 * readObject.
	 */
	private transient int protocolVersion = se.zalvivex.prti1516e.config.Version.PROTOCOL_4_0_10;
	private transient Date joinDate;

	/**
	 * Every time field from here down to _canSendOnGrantedTime is read and written inside
	 * synchronized (this). updateTimeState locks federation before this, so new code that needs
	 * both monitors must take them in the same order.
	 */
	@GuardedBy("this")
	private boolean _regulating = false;
	@GuardedBy("this")
	private boolean _constrained = false;
	/**
	 * Stays null until initializeTimes sets it to the time factory's final value; setGalt2
	 * replaces it later.
	 */
	@GuardedBy("this")
	private LogicalTime _galt = null;
	@GuardedBy("this")
	private LogicalTime _federateTime = null;
	@GuardedBy("this")
	private LogicalTimeInterval _lookahead = null;
	@GuardedBy("this")
	private LogicalTime _MNET = null;
	@GuardedBy("this")
	private boolean _softMNET = false;
	@GuardedBy("this")
	private boolean _canSendOnGrantedTime = false;

	/**
	 * Read by other federates' startTimeRegulation, through getSmallestAcceptableTimestamp2, while
	 * this federate is constrained, to choose their entry time.
	 */
	@GuardedBy("this")
	private LogicalTime _smallestAcceptableTimestamp;
	/**
	 * These counters are atomic rather than guarded by the monitor. updateTimeState raises the
	 * grant count and copies it into the request count when the federate time changes. When only
	 * the MNET changes, it raises the request count alone. For example, grant 3 and request 3
	 * become 3 and 4 after an MNET-only change, then 4 and 4 after a time change.
	 */
	private AtomicInteger _timeRequestCycleCount = new AtomicInteger();
	private AtomicInteger _timeGrantCycleCount = new AtomicInteger();

	/**
	 * Save and restore progress is transient; readObject puts every one of these back to its idle
	 * value.
	 */
	private transient boolean saveInitiated = false;
	private transient boolean saveCompleted = false;
	private transient boolean restoreBegun = false;
	private transient boolean restoreFailed = false;
	private transient RestoreFailureReason restoreFailureReason = null;
	private transient boolean ejected = false;
	private transient Integer restoreId;
	private transient String restoreLabel;
	private transient SaveStatus saveStatus = SaveStatus.NO_SAVE_IN_PROGRESS;
	private transient RestoreStatus restoreStatus = RestoreStatus.NO_RESTORE_IN_PROGRESS;

	/**
	 * Non-static inner views, so each getter reads this object's fields at the moment it is called
	 * rather than a copy.
	 */
	private final ModelFederate _model = new ModelFederateImpl();
	private final ModelFederate2 _model2 = new ModelFederate2Impl();
	/**
	 * Starts at construction time and is replaced through setHeartBeatAndStatistics; readObject
	 * resets it to the current clock.
	 */
	private transient long lastHeartBeat = se.zalvivex.prti1516e.util.Clock.now();
	private transient se.zalvivex.prti1516e.common.FederateStatistics statistics = new se.zalvivex.prti1516e.common.FederateStatistics();
	private transient int pendingRequests = 0;
	/**
	 * Volatile so a write by the heartbeat check on one thread is seen by readers on other threads
	 * without taking the monitor.
	 */
	private transient volatile int heartbeatState = 0;
	private static final long serialVersionUID = 3601999370210232454L;
	/**
	 * Read once when the class loads; changing the system property later has no effect.
	 */
	private static boolean debugTimeRegulation = Boolean.getBoolean("se.zalvivex.prti1516e.debugEnableTimeRegulation");

	/**
	 * Replaces the whole statistics object, so the model getters report from whichever object was
	 * handed in last.
	 */
	public void setHeartBeatAndStatistics(long aLong,
										  se.zalvivex.prti1516e.common.FederateStatistics statistics)
	{
		lastHeartBeat = aLong;
		this.statistics = statistics;
	}

	public long getLastHeartBeat2()
	{
		return lastHeartBeat;
	}

	/**
	 * 0 while heartbeats arrive, 1 after one missed, 2 after several, 3 once handled as
	 * non-responsive; set by the CRC's heartbeat check.
	 */
	int getHeartbeatState()
	{
		return heartbeatState;
	}

	void setHeartbeatState(int heartbeatState)
	{
		this.heartbeatState = heartbeatState;
	}

	public int getPendingRequests()
	{
		return pendingRequests;
	}

	public void setPendingRequests(int pendingRequests)
	{
		this.pendingRequests = pendingRequests;
	}

	/**
	 * Captures the transient, connection-side state into a FederationRecord so it can be carried
	 * past serialization of this object. restoreSnapshot reads the values back from the record
	 * fields federationName, location, majorVersion and minorVersion, so the argument order here
	 * must stay aligned with those fields.
	 */
	FederationRecord createSnapshot2()
	{
		return new FederationRecord(lrcContext, lrcConnection, _federateId,
				restoreId, advertisedIp, fallbackHost, bestEffortPort, protocolVersion, license);
	}

	/**
	 * Rebinds a deserialized or new instance to an existing session and event log. It must run
	 * before any send, because readObject leaves lrcContext and lrcConnection null.
	 */
	void restoreSnapshot(FederationRecord record)
	{
		lrcContext = record.session;
		// Points the session back at this instance; capabilities are then derived again from the
		// session, not taken from the serialized set.
		lrcContext.setFederate(this);
		_capabilities = lrcContext.getCapabilities();
		lrcConnection = record.eventLog;
		// The event log from the record is told this object's federate id, so messages it sends
		// carry the id this instance holds.
		lrcConnection.setFederateId(_federateId);
		advertisedIp = record.federationName;
		fallbackHost = record.location;
		bestEffortPort = record.majorVersion;
		protocolVersion = record.minorVersion;
		license = record.license;
	}

	public int getInstanceIdForMomFederate()
	{
		return _instanceIdForMomFederate;
	}

	/**
	 * Requires lrcConnection to be attached, by the constructor or restoreSnapshot.
	 */
	@Override
	public int getPendingCount()
	{
		return lrcConnection.channel.getPendingCount();
	}

	@Override
	public void send(int type, ExposedByteArrayOutputStream buffer, boolean sequenceMessage,
					 boolean isSecuredMessage)
	{
		// The int type is narrowed to short, so values above 32767 wrap; for example 40000 becomes
		// -25536.
		lrcConnection.send((short) type, buffer, sequenceMessage, isSecuredMessage);
	}

	@Override
	public void flush()
	{
	}

	/**
	 * First monitoring view. Requests either run locally against this view as a visitor or are
	 * forwarded to the federate's local side.
	 */
	private class ModelFederateImpl implements Serializable, LocalRequestVisitor, ModelFederate
	{
		private static final long serialVersionUID = 3813196742028383354L;

		@Override
		public Integer getId()
		{
			return _federateId;
		}

		@Override
		public boolean isJoined()
		{
			return isJoined2();
		}

		@Override
		public String getHost()
		{
			// Takes the advertised address's "host" property if present, otherwise the fallback
			// host; getHost2 and the second view use the same rule.
			se.zalvivex.prti1516e.util.address.ComboAddress.Property property =
					new se.zalvivex.prti1516e.util.address.ComboAddress(advertisedIp).get("host");
			if (property != null) {
				return property.getValue();
			} else {
				return getFallbackHost();
			}
		}

		@Override
		public String getName()
		{
			return _realName;
		}

		@Override
		public String getType()
		{
			return _type;
		}

		@Override
		public String getFedExName()
		{
			return federation.getFederationName();
		}

		@Override
		public LogicalTime getTime()
		{
			return getFederateTime();
		}

		@Override
		public LogicalTime getLBTS()
		{
			return getGalt();
		}

		@Override
		public LogicalTime getMNET()
		{
			return getMnet();
		}

		@Override
		public LogicalTimeInterval getLookahead()
		{
			return getLookahead2();
		}

		@Override
		public boolean isTimeRegulating()
		{
			return isRegulating();
		}

		@Override
		public boolean isTimeConstrained()
		{
			return isConstrained();
		}

		@Override
		public int getTimeRequestCycleCount()
		{
			return _timeRequestCycleCount.get();
		}

		@Override
		public int getTimeGrantCycleCount()
		{
			return _timeGrantCycleCount.get();
		}

		@Override
		public void resignFederationExecution()
		{
			ejectFederate();
		}

		@Override
		public void request(Request request)
		{
			// Any Request that is not a Request1516 throws ClassCastException here. A forwarding
			// failure is only printed, so the caller gets no signal that the request was lost.
			Request1516 localRequest = (Request1516)request;
			if (localRequest.isLocal()) {
				localRequest.executeLocal(this);
			} else {
				try {
					lrcConnection.sendRequest(request);
				} catch (RTIinternalError rtiInternalError) {
					rtiInternalError.printStackTrace();
				}
			}
		}

		@Override
		public String getAddress()
		{
			se.zalvivex.prti1516e.util.address.ComboAddress.Property property =
					new se.zalvivex.prti1516e.util.address.ComboAddress(advertisedIp).get("address");
			if (property != null) {
				return property.getValue();
			} else {
				return getFallbackHost();
			}
		}

		@Override
		public String getPort()
		{
			return "";
		}

		@Override
		public String getBestEffortPort()
		{
			return "" + bestEffortPort;
		}

		@Override
		public ConnectionInfo getConnectionInfo()
		{
			// Changes the ConnectionInfo returned by the event log in place. There is no separator
			// between description and type: description "tcp ", type "Sim" and id 5 give "CRC-LRC
			// tcp Sim<5>".
			ConnectionInfo connectionInfo = lrcConnection.getConnectionInfo();
			connectionInfo._longDescription =
					"CRC-LRC " +
							connectionInfo._description +
							getType() +
							"<" +
							getFederateId() +
							">";
			return connectionInfo;
		}

		@Override
		public boolean isAdapterinUse()
		{
			return isAdapterInUse2();
		}

		@Override
		public String getAdapterDescription()
		{
			return getAdapterDescription2();
		}

		@Override
		public long getJoinTime()
		{
			// Milliseconds since the epoch; joinDate is set by the constructor and again by
			// readObject.
			return joinDate.getTime();
		}

		@Override
		public String getResignInfo()
		{
			return "";
		}

		@Override
		public String getLrcVersion()
		{
			// Falls back to "unknown" when the session properties have no product.version entry.
			return lrcContext.getProperties().getProperty("product.version", "unknown");
		}

		@Override
		public String getAdvertisedIP()
		{
			return advertisedIp;
		}

		@Override
		public String getBoosterInfo()
		{
			se.zalvivex.prti1516e.util.address.ComboAddress url =
					new se.zalvivex.prti1516e.util.address.ComboAddress(advertisedIp);
			// The "guid" property decides whether there is booster information at all. With a guid
			// the host property or "Unknown" is returned; without one the result is empty.
			if (url.get("guid") != null) {
				se.zalvivex.prti1516e.util.address.ComboAddress.Property property =
						url.get("host");
				if (property != null) {
					return property.getValue();
				} else {
					return "Unknown";
				}
			} else {
				return "";
			}
		}

		@Override
		public int getObjectsUpdated()
		{
			return statistics.getObjectsUpdated();
		}

		@Override
		public int getObjectsReflected()
		{
			return statistics.getObjectsReflected();
		}

		@Override
		public int getInteractionsSent()
		{
			return statistics.getInteractionsSent();
		}

		@Override
		public int getInteractionsReceived()
		{
			return statistics.getInteractionsReceived();
		}

		@Override
		public void executeRequest(RequestProperties properties)
		{
			// Publishes the session properties as a two-column Setting/Value table, sorted by
			// StringUtilities, with one row per property. The properties argument is not used.
			Map<String, String> stringStringMap = Maps.fromProperties(lrcContext.getProperties());
			String[][] pairs = StringUtilities.createSortedTableFromMap(stringStringMap);
			String[] names = {"Setting", "Value"};
			TableReport table =
					new TableReport(federation.getFederationName(),
							getType2(),
							getFederateId().intValue(),
							pairs.length,
							pairs,
							names);
			CrcController.getInstance().publishReport(table);
		}
	}

	/**
	 * Second monitoring view; besides the shared getters it adds heartbeat and change times,
	 * multicast settings, and requests for declarations and known instances.
	 */
	private class ModelFederate2Impl implements Serializable, LocalRequestVisitor2, ModelFederate2
	{
		private static final long serialVersionUID = 3813196742028383354L;

		@Override
		public Integer getId()
		{
			return _federateId;
		}

		@Override
		public boolean isJoined()
		{
			return isJoined2();
		}

		@Override
		public String getHost()
		{
			se.zalvivex.prti1516e.util.address.ComboAddress.Property property =
					new se.zalvivex.prti1516e.util.address.ComboAddress(advertisedIp).get("host");
			if (property != null) {
				return property.getValue();
			} else {
				return getFallbackHost();
			}
		}

		@Override
		public String getName()
		{
			return _realName;
		}

		@Override
		public String getType()
		{
			return _type;
		}

		@Override
		public String getFederationName()
		{
			return federation.getFederationName();
		}

		@Override
		public LogicalTime getTime()
		{
			return getFederateTime();
		}

		@Override
		public LogicalTime getLBTS()
		{
			return getGalt();
		}

		@Override
		public LogicalTime getMNET()
		{
			return getMnet();
		}

		@Override
		public LogicalTimeInterval getLookahead()
		{
			return getLookahead2();
		}

		@Override
		public boolean isTimeRegulating()
		{
			return isRegulating();
		}

		@Override
		public boolean isTimeConstrained()
		{
			return isConstrained();
		}

		@Override
		public void resignFederationExecution()
		{
			ejectFederate();
		}

		@Override
		public void requestDeclarations()
		{
			executeOrSend(new DeclarationsRequest());
		}

		@Override
		public void requestAggregatedKnownInstances()
		{
			executeOrSend(new AggregatedKnownInstancesRequest());
		}

		@Override
		public void requestKnownInstances(int offset, int limit, int skip)
		{
			executeOrSend(
					new LrcKnownInstancesRequest(offset, limit, skip));
		}

		/**
		 * Same local-or-forward rule as ModelFederateImpl.request, but through sendLrcRequest; an
		 * RTIinternalError is printed and swallowed.
		 */
		private void executeOrSend(LrcRequest request)
		{
			if (request.isLocal()) {
				request.executeLocal(this);
			} else {
				try {
					lrcConnection.sendLrcRequest(request);
				} catch (RTIinternalError rtiInternalError) {
					rtiInternalError.printStackTrace();
				}
			}
		}

		@Override
		public boolean isAdapterInUse()
		{
			return isAdapterInUse2();
		}

		@Override
		public String getAdapterDescription()
		{
			return getAdapterDescription2();
		}

		@Override
		public long getJoinTime()
		{
			return joinDate.getTime();
		}

		@Override
		public String getResignInfo()
		{
			return "";
		}

		@Override
		public String getLrcVersion()
		{
			return lrcContext.getProperties().getProperty("product.version", "unknown");
		}

		@Override
		public String getAdvertisedIP()
		{
			return advertisedIp;
		}

		@Override
		public String getBoosterInfo()
		{
			se.zalvivex.prti1516e.util.address.ComboAddress url =
					new se.zalvivex.prti1516e.util.address.ComboAddress(advertisedIp);
			if (url.get("guid") != null) {
				se.zalvivex.prti1516e.util.address.ComboAddress.Property property =
						url.get("host");
				if (property != null) {
					return property.getValue();
				} else {
					return "Unknown";
				}
			} else {
				return "";
			}
		}

		@Override
		public long getLastHeartBeat()
		{
			return lastHeartBeat;
		}

		@Override
		public long getLastKnownInstancesChange()
		{
			return statistics.getLastKnownInstancesChange();
		}

		@Override
		public long getLastDeclarationsChange()
		{
			return statistics.getLastDeclarationsChange();
		}

		@Override
		public int getObjectsUpdated()
		{
			return statistics.getObjectsUpdated();
		}

		@Override
		public int getObjectsReflected()
		{
			return statistics.getObjectsReflected();
		}

		@Override
		public int getInteractionsSent()
		{
			return statistics.getInteractionsSent();
		}

		@Override
		public int getInteractionsReceived()
		{
			return statistics.getInteractionsReceived();
		}

		/**
		 * Returns the live view itself, so values read from the "snapshot" keep changing with the
		 * federate.
		 */
		@Override
		public ModelFederate2 createSnapshot()
		{
			return this;
		}

		@Override
		public String getMulticastAddress()
		{
			// The field is read once into a local, so the null check and the call see the same
			// reference even if federation is reassigned in between. Without a federation the
			// result is "" here and 0 for the port.
			CentralFederation federation1 = federation;
			if (federation1 != null) {
				return federation1.getMulticastAddress2();
			} else {
				return "";
			}
		}

		@Override
		public int getMulticastPort()
		{
			CentralFederation federation1 = federation;
			if (federation1 != null) {
				return federation1.getMulticastPort2();
			} else {
				return 0;
			}
		}

		@Override
		public void executeRequest(RequestProperties properties)
		{
		}
	}

	/**
	 * Capabilities must be read from the connection handler before the EventLog is built, because
	 * the log is created with them. joined stays false until setJoined is called.
	 */
	CentralFederate(Integer federateId, String type, String realName, String advertisedIp,
					String fallbackHost, int bestEffortPort, int instanceIdForMomFederate,
					int federateFlags, String adapterDescription, Connection2 connection2,
					ConnectionHandler connection)
	{
		_federateId = federateId;
		_type = type;
		_realName = realName;
		this.advertisedIp = advertisedIp;
		this.fallbackHost = fallbackHost;
		this.bestEffortPort = bestEffortPort;
		_instanceIdForMomFederate = instanceIdForMomFederate;
		_federateFlags = federateFlags;
		_adapterDescription = adapterDescription;
		lrcContext = connection;
		_capabilities = lrcContext.getCapabilities();

		lrcConnection = new EventLog(connection2, _federateId, _capabilities);
		joinDate = new Date();
	}

	public void setLicense(se.zalvivex.prti1516e.license.Allocation license)
	{
		this.license = license;
	}

	/**
	 * Clears the field before releasing, so a second call on the same thread finds null and
	 * releases nothing.
	 */
	public void releaseLicense()
	{
		se.zalvivex.prti1516e.license.Allocation l = license;
		license = null;
		if (l != null) {
			l.release();
		}
	}

	public ModelFederate getModel()
	{
		return _model;
	}

	public ModelFederate2 getModel2()
	{
		return _model2;
	}

	/**
	 * GALT starts at the final time and federate time, smallest acceptable timestamp and MNET at
	 * the initial time, with lookahead at the alternate factory's zero. updateTimeState,
	 * startTimeRegulation and printState dereference these fields, so they fail until this has
	 * run.
	 */
	void initializeTimes()
	{
		synchronized (this) {
			_galt = federation.getTimeFactory().makeFinal();
			_federateTime = federation.getTimeFactory().makeInitial();
			_smallestAcceptableTimestamp = federation.getTimeFactory().makeInitial();
			_lookahead = federation.getAltTimeFactory().makeZero();
			_MNET = federation.getTimeFactory().makeInitial();
		}
	}

	Integer getFederateId()
	{
		return _federateId;
	}

	void setRestoreInfo(Integer aRestoreId, String aRestoreLabel)
	{
		restoreId = aRestoreId;
		restoreLabel = aRestoreLabel;
	}

	Integer getRestoreId()
	{
		return restoreId;
	}

	String getRestoreLabel()
	{
		return restoreLabel;
	}

	String getRealName()
	{
		return _realName;
	}

	public String getFederateName()
	{
		return _realName;
	}

	void setJoined(boolean joined)
	{
		this.joined = joined;
	}

	boolean isJoined2()
	{
		return this.joined;
	}

	Date getJoinDate()
	{
		return joinDate;
	}

	String getType2()
	{
		return _type;
	}

	String getAdvertisedIp()
	{
		return advertisedIp;
	}

	String getFallbackHost()
	{
		return fallbackHost;
	}

	int getBestEffortPort2()
	{
		return bestEffortPort;
	}

	void setEjected(boolean ejected)
	{
		this.ejected = ejected;
	}

	boolean isEjected()
	{
		return this.ejected;
	}

	public boolean isAdapterInUse2()
	{
		return (_federateFlags & (1 << 0)) != 0;
	}

	/**
	 * With flags 3 both isAdapterInUse2 and this return true; with 2 only this one does.
	 */
	public boolean isImmediateMode()
	{
		return (_federateFlags & (1 << 1)) != 0;
	}

	public String getAdapterDescription2()
	{
		return _adapterDescription;
	}

	/**
	 * Block size comes from _instanceIdBlockSize, which the setting
	 * se.zalvivex.prti1516e.instanceIdBlockSize or the default 1000 determines.
	 */
	InstanceIdBlock allocateInstanceIdBlock() throws RTIinternalError
	{
		return federation.nextIdBlock(_instanceIdBlockSize);
	}

	/**
	 * Logs a level-2 event naming the federation, display name and host, then asks the controller
	 * to resign this federate with a fixed reason.
	 */
	private void ejectFederate()
	{
		CrcController.getInstance().log(new LogEvent(2,
				federation.getFederationName(),
				"RTIexec",
				"Ejection of federate " + getDisplayName() + " initiated by operator",
				getHost2(),
				getRealName()));
		CrcController.getInstance().resignFederate(this, "Manual eject by operator");
	}

	/**
	 * A joined federate named Alpha with id 4 shows as "Alpha<4>"; until setJoined(true) the
	 * result is "Unjoined".
	 */
	String getDisplayName()
	{
		if (isJoined2()) {
			return getFederateName() + "<" + getFederateId() + ">";
		} else {
			return "Unjoined";
		}
	}

	public String getHost2()
	{
		se.zalvivex.prti1516e.util.address.ComboAddress.Property property =
				new se.zalvivex.prti1516e.util.address.ComboAddress(advertisedIp).get("host");
		if (property != null) {
			return property.getValue();
		} else {
			return getFallbackHost();
		}
	}

	/**
	 * Replaces the event log's error with a new RTIinternalError carrying a fixed message; the
	 * original message and cause are not kept.
	 */
	private void enableTimeRegulation(LogicalTime requestedEntryTime)
			throws RTIinternalError
	{
		try {
			lrcConnection.enableTimeRegulation(requestedEntryTime);
		} catch (RTIinternalError error) {
			throw new RTIinternalError("Unable to enable time regulation " +
					"(909135001)");
		}
	}

	private void setRegulating(boolean value)
	{
		synchronized (this) {
			_regulating = value;
		}
	}

	boolean isRegulating()
	{
		synchronized (this) {
			return _regulating;
		}
	}

	private void setConstrained(boolean value)
	{
		synchronized (this) {
			_constrained = value;
		}
	}

	boolean isConstrained()
	{
		synchronized (this) {
			return _constrained;
		}
	}

	LogicalTime getFederateTime()
	{
		synchronized (this) {
			return _federateTime;
		}
	}

	LogicalTime getMnet()
	{
		synchronized (this) {
			return _MNET;
		}
	}

	boolean isSoftMnet()
	{
		synchronized (this) {
			return _softMNET;
		}
	}

	LogicalTimeInterval getLookahead2()
	{
		synchronized (this) {
			return _lookahead;
		}
	}

	boolean canSendOnGrantedTime()
	{
		synchronized (this) {
			return _canSendOnGrantedTime;
		}
	}

	public int getTimeRequestCycleCount2()
	{
		return _timeRequestCycleCount.get();
	}

	public int getTimeGrantCycleCount2()
	{
		return _timeGrantCycleCount.get();
	}

	/**
	 * Stores a grant: the galt argument becomes the federate time, not _galt, while lookahead,
	 * smallest timestamp, MNET and the flags are overwritten. Both comparisons are taken against
	 * the old values before anything is assigned; that order is what lets the cycle counters below
	 * detect a change.
	 */
	private void updateTimeState(LogicalTime galt,
								 LogicalTimeInterval lookahead,
								 LogicalTime smallestAcceptableTimestamp,
								 LogicalTime nextMessageTime, boolean softMNET,
								 boolean canSendOnGrantedTime)
	{
		synchronized (federation) {
			synchronized (this)  {
				boolean isStateChange = !_federateTime.equals(galt);

				boolean isMnetChange = !_MNET.equals(nextMessageTime);

				_federateTime = galt;
				_lookahead = lookahead;
				_smallestAcceptableTimestamp = smallestAcceptableTimestamp;

				boolean isMnetDecreasingInTimeRegulation =
						nextMessageTime.compareTo(_MNET) < 0;

				if (_regulating) {
					if (isMnetDecreasingInTimeRegulation) {
						if (!_softMNET) {
							System.out.println(getDisplayName() + ": MNET " + _MNET + " -> " +
											   nextMessageTime + " (" + _softMNET +
											   " -> " + softMNET + ") **************");
						}
					}
				}

				_MNET = nextMessageTime;
				_softMNET = softMNET;
				_canSendOnGrantedTime = canSendOnGrantedTime;

				// A time change takes precedence: the grant count rises and the request count is
				// set equal to it. An MNET-only change raises just the request count. When neither
				// changed, both stay as they were.
				if (isStateChange)
				{
					int cycleNumber = _timeGrantCycleCount.incrementAndGet();
					_timeRequestCycleCount.set(cycleNumber);
				}
				else if (isMnetChange)
				{
					_timeRequestCycleCount.incrementAndGet();
				}
			}
		}
	}

	LogicalTime getGalt()
	{
		synchronized (this) {
			return _galt;
		}
	}

	private static final boolean debugSetGalt =
			Boolean.getBoolean("se.zalvivex.prti1516e.debugSetGalt");

	/**
	 * Always stores the value. With the debug property set, it prints only when the federate is
	 * constrained and the new GALT is below its federate time, marking a GALT decrease with
	 * asterisks.
	 */
	void setGalt2(LogicalTime value)
	{
		synchronized (this) {
			if (debugSetGalt) {
				_galt.isFinal();
				boolean isGaltDecreasing = value.compareTo(_galt) < 0;
				boolean isTimeTravelling = value.compareTo(_federateTime) < 0;

				if (_constrained) {
					if (isTimeTravelling) {
						String info = "";
						if (isGaltDecreasing) {
							info += " ***********";
						}
						if (isTimeTravelling) {
							info += " !!!!!!!!!!!!!!";
						}
						String tr = (_regulating ? "R" : "r") + (_constrained ? "C" : "c");
						System.err.println(getDisplayName() + "[" + tr + "]: t = " +
										   _federateTime + ", " +
										   " setGalt(" + _galt + " -> " + value + ")" + info);
					}
				}
			}

			_galt = value;
		}
	}

	/**
	 * After the state update the federation recalculates only if this federate is regulating; a
	 * grant to a federate that is only constrained triggers no recalculation from here.
	 */
	void grantTime(LogicalTime galt,
				   LogicalTimeInterval lookahead,
				   LogicalTime smallestAcceptableTimestamp, LogicalTime nextMessageTime, boolean softMNET,
				   boolean canSendOnGrantedTime)
	{
		updateTimeState(galt,
				lookahead,
				smallestAcceptableTimestamp,
				nextMessageTime,
				softMNET,
				canSendOnGrantedTime);
		if (isRegulating()) {
			federation.startTimeCalc();
		}
	}

	/**
	 * Records a sent-message count for the given version and grantee in the federation, then
	 * recalculates only when this federate is regulating.
	 */
	void setTimeCycle(long version, int fedId, int grantee)
	{
		federation.addSentMessage(version, fedId, grantee);
		if (isRegulating()) {
			federation.startTimeCalc();
		}
	}

	/**
	 * Array form of setTimeCycle, with the same recalculation rule.
	 */
	void setTimeCycleArray(long version, int fedId, int[] intArray)
	{
		federation.addSentMessages(version, fedId, intArray);
		if (isRegulating()) {
			federation.startTimeCalc();
		}
	}

	/**
	 * Records a received message for the given version and grantee, with the same recalculation
	 * rule.
	 */
	void advanceTimeCycle(long version, int fedId, int grantee)
	{
		federation.addReceivedMessage(version, fedId, grantee);
		if (isRegulating()) {
			federation.startTimeCalc();
		}
	}

	/**
	 * The entry time starts at the initial time and is raised to the largest
	 * smallest-acceptable-timestamp among the other constrained federates. minLookAhead is then
	 * subtracted, and the result is raised to this federate's own time if it would lie below it.
	 * Example: others at 10 and 7 with lookahead 2 give 8; if this federate is already at 9, entry
	 * is 9. If the subtraction is illegal, the initial time is used instead.
	 */
	void startTimeRegulation(LogicalTimeInterval minLookAhead)
			throws RTIinternalError
	{
		LogicalTime entryTime;
		synchronized (federation) {
			if (debugTimeRegulation) {
				System.out.println("Calculating entry time for " + this);
			}

			entryTime = federation.getTimeFactory().makeInitial();

			// Other federates' isConstrained and timestamp getters lock their own monitors while
			// this federation monitor is held, which keeps the federation-then-federate lock
			// order.
			for (CentralFederate federate : federation.getFederateArray()) {
				if (federate != this && federate.isConstrained()) {
					if (debugTimeRegulation) {
						System.out.println(federate + " getSmallestAcceptableTimestamp() = " + federate.getSmallestAcceptableTimestamp2());
					}
					if (federate.getSmallestAcceptableTimestamp2().compareTo(entryTime) > 0) {
						entryTime = federate.getSmallestAcceptableTimestamp2();
					}
				}
			}

			try {
				entryTime = entryTime.subtract(minLookAhead);
			} catch (IllegalTimeArithmetic error) {
				entryTime = federation.getTimeFactory().makeInitial();
			} catch (InvalidLogicalTimeInterval error) {
				error.printStackTrace();
				throw new RTIinternalError("Invalid logical time interval");
			}

			if (debugTimeRegulation) {
				System.out.println("entryTime after subtracting lookahead = " + entryTime);
			}

			// Regulation never starts before the federate's current time.
			if (entryTime.compareTo(getFederateTime()) < 0) {
				entryTime = getFederateTime();
			}

			if (debugTimeRegulation) {
				System.out.println("entryTime after checking federate time = " + entryTime);
			}

			try {
				// Granted time and smallest timestamp are both the entry time, MNET is entry plus
				// lookahead, and the MNET is hard with sending on the granted time allowed. With
				// entry 9 and lookahead 2, MNET becomes 11.
				updateTimeState(entryTime,
						minLookAhead,
						entryTime,
						entryTime.add(minLookAhead),
						false, true);
				// Regulating is switched on only after updateTimeState, so that update still runs
				// its MNET check with the old flag. The request count is then aligned to the grant
				// count, starting a fresh cycle.
				setRegulating(true);
				int i = _timeGrantCycleCount.get();
				_timeRequestCycleCount.set(i);
			} catch (IllegalTimeArithmetic error) {
				error.printStackTrace();
				throw new RTIinternalError("Illegal time arithmetic");
			} catch (InvalidLogicalTimeInterval error) {
				error.printStackTrace();
				throw new RTIinternalError("Invalid logical time interval");
			}
			federation.recalcGalt();
		}
		// The local side is told the entry time only after the federation monitor is released. If
		// that call fails, the federate stays marked regulating.
		enableTimeRegulation(entryTime);
		CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_CHANGED, _model);
		CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_CHANGED, _model2);
	}

	private LogicalTime getSmallestAcceptableTimestamp2()
	{
		synchronized (this) {
			return _smallestAcceptableTimestamp;
		}
	}

	/**
	 * Clearing the flag and recalculating both happen under the federation monitor, so no
	 * calculation sees the flag change halfway.
	 */
	void disableTimeRegulation()
	{
		synchronized (federation) {
			se.zalvivex.prti1516e.logging.DebugLog.debug("CentralTimeManager.disableTimeRegulating: " +
							 "Id=" + getFederateId());
			setRegulating(false);
			federation.startTimeCalc();
		}
		CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_CHANGED, _model);
		CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_CHANGED, _model2);
	}

	/**
	 * A federate that becomes constrained while the federation is saving is told at once to save,
	 * with the federation's current label and time.
	 */
	void enableTimeConstrained() throws RTIinternalError
	{
		synchronized (federation) {
			setConstrained(true);
			federation.startTimeCalc();
			if (federation.isSaving()) {
				initiateFederateSave(federation.getSaveLabel(), federation.getSaveTime());
			}
		}
		CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_CHANGED, _model);
		CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_CHANGED, _model2);
	}

	/**
	 * After the flag is cleared the federation re-evaluates its save state as well as the time
	 * calculation.
	 */
	void disableTimeConstrained() throws RTIinternalError
	{
		synchronized (federation) {
			se.zalvivex.prti1516e.logging.DebugLog.debug("CentralTimeManager.disableTimeConstrained: " +
							 "Id=" + getFederateId());
			setConstrained(false);
			federation.startTimeCalc();
			federation.updateSaveState();
		}
		CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_CHANGED, _model);
		CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_CHANGED, _model2);
	}

	void announceSynchronizationPointFailure(String label, SynchronizationPointFailureReason reason)
			throws RTIinternalError
	{
		lrcConnection.announceSynchronizationPointFailure(label, reason);
	}

	void announceSynchronizationPoint(String label, byte[] tag) throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.announceSynchronizationPoint " + label);
		lrcConnection.announceSynchronizationPoint(label, tag);
	}

	void nameReservationSucceeded(String name) throws RTIinternalError
	{
		lrcConnection.nameReservationSucceeded(name);
	}

	void nameReservationFailed(String name) throws RTIinternalError
	{
		lrcConnection.nameReservationFailed(name);
	}

	/**
	 * One answer for several names; each Subscription pairs a name with whether it was reserved.
	 */
	void namesReserved(Set<Subscription> names) throws RTIinternalError
	{
		lrcConnection.namesReserved(names);
	}

	void federationSynchronized(String label, Set<FederateHandle> federates)
			throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.federationSynchronized " + label);
		lrcConnection.federationSynchronized(label, federates);
	}

	/**
	 * Starting a save clears any earlier completion; setSaveCompleted does the reverse, so at most
	 * one of the two flags is true.
	 */
	private void beginSave()
	{
		saveInitiated = true;
		saveCompleted = false;
	}

	boolean isSaveInitiated()
	{
		return saveInitiated;
	}

	void setSaveCompleted()
	{
		saveInitiated = false;
		saveCompleted = true;
	}

	boolean isSaveCompleted()
	{
		return saveCompleted;
	}

	/**
	 * Starting a restore clears an earlier failure; setRestoreFailed clears the begun flag, so at
	 * most one of the two is true.
	 */
	void beginRestore()
	{
		restoreBegun = true;
		restoreFailed = false;
	}

	boolean isRestoreBegun()
	{
		return restoreBegun;
	}

	void setRestoreFailed(RestoreFailureReason reason)
	{
		restoreBegun = false;
		restoreFailed = true;
		restoreFailureReason = reason;
	}

	boolean isRestoreFailed()
	{
		return restoreFailed;
	}

	public RestoreFailureReason getRestoreFailureReason()
	{
		return restoreFailureReason;
	}

	/**
	 * The save flag is raised but the status stays NO_SAVE_IN_PROGRESS; instructFederateToSave
	 * sets FEDERATE_INSTRUCTED_TO_SAVE instead. The status changes before the send, so it holds
	 * even if the send throws.
	 */
	void initiateFederateSave(String label, LogicalTime time) throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.initateFederateSave " + label);
		beginSave();
		setSaveStatus(SaveStatus.NO_SAVE_IN_PROGRESS);
		lrcConnection.initiateFederateSave(label, time);
	}

	void instructFederateToSave(String label, LogicalTime time) throws RTIinternalError
	{
		beginSave();
		setSaveStatus(SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE);
		lrcConnection.instructFederateToSave(label, time);
	}

	void saveLrcInformation() throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.saveLRCinformation");
		lrcConnection.saveLrcInformation();
	}

	void federationSaved() throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.federationSaved");
		setSaveStatus(SaveStatus.NO_SAVE_IN_PROGRESS);
		lrcConnection.federationSaved();
	}

	void federationNotSaved(SaveFailureReason reason) throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.federationNotSaved " + reason);
		setSaveStatus(SaveStatus.NO_SAVE_IN_PROGRESS);
		lrcConnection.federationNotSaved(reason);
	}

	/**
	 * Restore statuses follow these callbacks: succeeded request gives
	 * WAITING_FOR_RESTORE_TO_BEGIN, begun gives PREPARED_TO_RESTORE, initiate gives RESTORING, and
	 * restored or not restored gives NO_RESTORE_IN_PROGRESS.
	 */
	void requestFederationRestoreSucceeded(String label) throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.requestFederationRestoreSucceeded " + label);
		setRestoreStatus(RestoreStatus.FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN);
		lrcConnection.requestFederationRestoreSucceeded(label);
	}

	void requestFederationRestoreFailed(String label, String reason) throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.requestFederationRestoreFailed " +
						 label +
						 " reason:" +
						 reason);
		setRestoreStatus(RestoreStatus.NO_RESTORE_IN_PROGRESS);
		lrcConnection.requestFederationRestoreFailed(label, reason);
	}

	void federationRestoreBegun() throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.federationRestoreBegun");
		beginRestore();
		setRestoreStatus(RestoreStatus.FEDERATE_PREPARED_TO_RESTORE);
		lrcConnection.federationRestoreBegun();
	}

	void initiateFederateRestore(String label, Integer assignedRestoreId,
								 String adapterDescription,
								 Integer[] fedsToRestore)
			throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.initiateFederateRestore, " +
						 "label=" +
						 label +
						 ", ID=" +
						 assignedRestoreId);
		setRestoreStatus(RestoreStatus.FEDERATE_RESTORING);
		lrcConnection.initiateFederateRestore(label, assignedRestoreId, adapterDescription, fedsToRestore);
	}

	/**
	 * Only a successful restore publishes a federate-changed update to both monitoring views.
	 */
	void federationRestored() throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.federationRestored");
		setRestoreStatus(RestoreStatus.NO_RESTORE_IN_PROGRESS);
		lrcConnection.federationRestored();
		CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_CHANGED, _model);
		CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_CHANGED, _model2);
	}

	void federationNotRestored(RestoreFailureReason reason) throws RTIinternalError
	{
		se.zalvivex.prti1516e.logging.DebugLog.debug("CentralFederate.federationNotRestored");
		setRestoreStatus(RestoreStatus.NO_RESTORE_IN_PROGRESS);
		lrcConnection.federationNotRestored(reason);
	}

	void setSaveStatus(SaveStatus status)
	{
		saveStatus = status;
	}

	SaveStatus getSaveStatus()
	{
		return saveStatus;
	}

	RestoreStatus getRestoreStatus()
	{
		return restoreStatus;
	}

	void setRestoreStatus(RestoreStatus status)
	{
		restoreStatus = status;
	}

	/**
	 * Synchronized on this, the monitor that also guards the time fields, so these three sends
	 * wait while a time update holds it.
	 */
	synchronized void pauseFederation(String label) throws RTIinternalError
	{
		lrcConnection.pauseFederation(label);
	}

	synchronized void resumeFederation(String label) throws RTIinternalError
	{
		lrcConnection.resumeFederation(label);
	}

	synchronized void setConnectionSet(Set<Subscription> sub) throws RTIinternalError
	{
		lrcConnection.setConnectionSet(sub);
	}

	void sendMessage(byte[] tag) throws RTIinternalError
	{
		lrcConnection.sendMessage(tag);
	}

	void sendLabeledMessage(String label, byte[] tag) throws RTIinternalError
	{
		lrcConnection.sendLabeledMessage(label, tag);
	}

	void sendIndexedMessage(int index, byte[] tag) throws RTIinternalError
	{
		lrcConnection.sendIndexedMessage(index, tag);
	}

	void receiveMessage(byte[] msg) throws RTIinternalError
	{
		lrcConnection.receiveMessage(msg);
	}

	void acknowledgeMessage(byte[] ack) throws RTIinternalError
	{
		lrcConnection.acknowledgeMessage(ack);
	}

	/**
	 * Instance initializer read at construction. The field is serialized, and readObject does not
	 * read the setting again.
	 */
	protected int _instanceIdBlockSize =
			se.zalvivex.prti1516e.util.settings.Settings.getInteger("se.zalvivex" + ".prti1516e" +
													  ".instanceIdBlockSize",
					1000);
	/**
	 * Serialized with the object, but both the constructor and restoreSnapshot derive it again
	 * from the connection handler.
	 */
	protected ImmutableSet<String> _capabilities;
	private int _instanceIdForMomFederate;

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
	}

	/**
	 * Only non-transient state comes back: identity, flags, time state and cycle counters.
	 * Connection references stay null until restoreSnapshot and an outside assignment of
	 * federation. The federate is marked joined with a fresh join date, and every save/restore
	 * flag and status returns to idle.
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		federation = null;
		lrcContext = null;
		lrcConnection = null;
		license = null;
		advertisedIp = null;
		fallbackHost = null;
		bestEffortPort = 0;
		protocolVersion = se.zalvivex.prti1516e.config.Version.PROTOCOL_4_0_10;
		joined = true;
		joinDate = new Date();
		saveInitiated = false;
		saveCompleted = false;
		restoreBegun = false;
		restoreFailed = false;
		restoreFailureReason = null;
		ejected = false;
		restoreId = null;
		restoreLabel = null;
		saveStatus = SaveStatus.NO_SAVE_IN_PROGRESS;
		restoreStatus = RestoreStatus.NO_RESTORE_IN_PROGRESS;
		lastHeartBeat = se.zalvivex.prti1516e.util.Clock.now();
		statistics = new se.zalvivex.prti1516e.common.FederateStatistics();
		pendingRequests = 0;
	}

	/**
	 * Dereferences the time fields, so it requires initializeTimes to have run; all values come
	 * from a single hold of the monitor.
	 */
	void printState(String indent)
	{
		synchronized (this) {
			System.out.println(indent + this + " on " + advertisedIp + " " +
							   (_regulating ? "regulating " : "") +
							   (_constrained ? "constrained" : ""));
			System.out.println(indent + "  GALT: " + _galt.toString());
			System.out.println(indent + "  smallestAcceptableTimestamp: " + _smallestAcceptableTimestamp);
			System.out.println(indent + "  Federate Time: " + _federateTime.toString() +
							   ", Lookahead: " + _lookahead);
			System.out.println(indent + "  Can send on granted time: " + _canSendOnGrantedTime);
			System.out.println(indent + "  MNET: " + _MNET.toString() +
							   (_softMNET ? " soft" : ""));
		}
	}

	/**
	 * For example "Federate<4, Sim>"; this is the form the regulation debug output prints.
	 */
	@Override
	public String toString()
	{
		return "Federate<" + _federateId + ", " + _type + ">";
	}
}
