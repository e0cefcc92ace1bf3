/*
 * Keeps the central RTI's record of one joined federate: its identity, the RequestSender that
 * reaches its remote LRC, its license, its logical-time state and its save and restore status.
 * Federation-level code calls the time, synchronization, save and restore methods, which update
 * local state and then forward the command to the LRC. The time fields are guarded by this
 * object's monitor, and the regulation and constrained switches first lock the owning federation.
 * Two inner classes give monitoring code live views of the same fields. resetTimes must run once
 * federation is set and before any time update, since updateTimes and dumpState dereference the
 * time fields.
 */
package se.zalvivex.prti1516e.crc;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.RestoreStatus;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SaveStatus;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.common.FederateInfo;
import se.zalvivex.prti1516e.common.FederationStats;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionListener;
import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.license.AllocationResult;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model.LocalRequestVisitor;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model.Request1516;
import se.zalvivex.prti1516e.model.RequestProperties;
import se.zalvivex.prti1516e.model.RequestResign;
import se.zalvivex.prti1516e.model2.AggregatedKnownInstancesRequest;
import se.zalvivex.prti1516e.model2.DeclarationsRequest;
import se.zalvivex.prti1516e.model2.LocalRequestVisitor2;
import se.zalvivex.prti1516e.model2.LrcKnownInstancesRequest;
import se.zalvivex.prti1516e.model2.LrcRequest;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.logging.ByteSource;
import se.zalvivex.prti1516e.util.network.ComboAddress;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Serializable so a federation save can write the identity, flags and time state, with every
 * transient field left at Java defaults on reading; as a ConnectionListener it hands inbound
 * traffic and the message count straight to the RequestSender.
 */
class CentralFederate implements Serializable, ConnectionListener
{
    private static final long serialVersionUID = 3601999370210232454L;

    /**
     * Owning federation, not set by the constructor; it supplies time and interval factories, the
     * federate list, instance id blocks, flow recording and time recomputation, so it must be
     * assigned before any of those methods run.
     */
    transient CentralFederation federation;
    transient CrcRequestDispatcher context;
    /**
     * Channel to this federate's remote LRC, built in the constructor from the connection, id and
     * capability set and replaced by applyState; every outgoing command in this class goes through
     * it.
     */
    public transient RequestSender lrc;

    /**
     * Cleared by releaseLicense before release is called, so a second call finds null and does
     * nothing.
     */
    private transient AllocationResult license;

    private final String _type;
    private Integer _federateId;
    private final String _realName;
    /**
     * Composite address string parsed with ComboAddress on each use; the model views read its
     * "host", "address" and "guid" entries and fall back to fallbackAddress where an entry is
     * absent.
     */
    private transient String hostInfo;
    private transient String fallbackAddress;
    private transient int bestEffortPort;
    /**
     * Bit field read by isAdapterInUse2 (value 1) and isReliable (value 2); for example 3 makes
     * both return true and 0 neither.
     */
    private final int _federateFlags;

    private String _adapterDescription;

    private transient boolean joined = false;
    /**
     * Default protocol version; readObject sets it again because transient initializers do not run
     * on deserialization.
     */
    private transient int protocolVersion = Version.PROTOCOL_4_0_10;

    private transient Date joinDate;

    /**
     * The fields marked GuardedBy below are set and read inside synchronized(this) by their
     * setters and getters, so a getter sees the values written by one complete updateTimes or
     * resetTimes call.
     */
    @GuardedBy("this") private boolean _regulating = false;
    @GuardedBy("this") private boolean _constrained = false;
    /**
     * Null until resetTimes sets it to the factory's final time; afterwards only setGalt replaces
     * it, because updateTimes stores its galt argument as the federate time instead.
     */
    @GuardedBy("this") private LogicalTime _galt = null;

    @GuardedBy("this")  private LogicalTime _federateTime = null;
    @GuardedBy("this")  private LogicalTimeInterval _lookahead = null;

    /**
     * Compared by updateTimes against the incoming value to decide whether a request cycle is
     * counted; soft marks it as set with the softMNET flag passed in.
     */
    @GuardedBy("this") private LogicalTime _MNET = null;
    @GuardedBy("this") private boolean _softMNET = false;

    @GuardedBy("this") private boolean _canSendOnGrantedTime = false;

    /**
     * Read from other federates by enableTimeRegulation, which starts a newly regulating federate
     * from the largest of these values among constrained peers.
     */
    @GuardedBy("this")  private LogicalTime _smallestAcceptableTimestamp;
    /**
     * Atomics read without the monitor by the model views; updateTimes increments at most one of
     * the two per call.
     */
    private AtomicInteger _timeRequestCycleCount = new AtomicInteger();
    private AtomicInteger _timeGrantCycleCount = new AtomicInteger();

    /**
     * Save flags moved by beginSave and endSave: in progress and not succeeded while a save runs,
     * the reverse once endSave is called.
     */
    private transient boolean saveInProgress = false;
    private transient boolean saveSucceeded = false;

    /**
     * Restore flags: beginRestore sets begun and clears failed, markRestoreFailed does the
     * opposite and keeps the reason.
     */
    private transient boolean restoreBegun = false;
    private transient boolean restoreFailed = false;
    private transient RestoreFailureReason restoreFailureReason = null;
    private transient boolean restoreRequested = false;

    private transient Integer ownerId;
    private transient String ownerName;

    /**
     * Per-federate HLA save and restore status, each set by the save or restore method below just
     * before its LRC call.
     */
    private transient SaveStatus saveStatus = SaveStatus.NO_SAVE_IN_PROGRESS;
    private transient RestoreStatus restoreStatus = RestoreStatus.NO_RESTORE_IN_PROGRESS;

    /**
     * Built once per federate and serialized with it; both views read the enclosing federate's
     * fields at call time rather than holding copies.
     */
    private final ModelFederate _model = new ModelFederateImpl();
    private final ModelFederate2 _model2 = new ModelFederate2Impl();

    /*
    * Pure monitor information
    */
    private transient long lastHeartBeat = Clock.now();
    private transient FederationStats stats = new FederationStats();
    private transient int requestCount = 0;

    /**
     * Replaces the heartbeat and the statistics reference together; the ModelFederate2Impl traffic
     * getters then read from the passed object, which is shared rather than copied.
     */
    public void setTimings(long lastHeartBeat, FederationStats stats) {
        this.lastHeartBeat = lastHeartBeat;
        this.stats = stats;
    }

    public long getLastHeartBeat2() {
        return lastHeartBeat;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int c) {
        requestCount = c;
    }

    /**
     * Bundles the connection-side transient fields (dispatcher, sender, id, owner id, addresses,
     * port, protocol, license) so another CentralFederate can take them over through applyState,
     * for example one read back from a save that arrived with those fields empty.
     */
    FederateState createState() {
        return new FederateState(context, lrc, _federateId, ownerId, hostInfo, fallbackAddress, bestEffortPort, protocolVersion, license);
    }

    /**
     * Attaches this federate to the new dispatcher before reading its capabilities, then copies
     * the sender, addresses, port, protocol version and license from the captured state.
     */
    void applyState(FederateState st) {
        this.context = st.context;
        context.attach(this);
        this._capabilities = context.getCapabilities();
        this.lrc = st.lrc;
        this.hostInfo = st.hostInfo;
        this.fallbackAddress = st.fallbackAddress;
        this.bestEffortPort = st.bestEffortPort;
        this.protocolVersion = st.protocolVersion;
        this.license = st.license;
    }

    public int getInstanceIdForMomFederate()
    {
        return _instanceIdForMomFederate;
    }

    /**
     * Delegates to the LRC connection, so lrc and its connection must already be set.
     */
    @Override
    public int getCount() {
        return lrc.connection.getCount();
    }

    @Override
    public void receive(int tag, ByteSource bs, boolean isTcp, boolean isUnicast) {
        lrc.receive((short) tag, bs, isTcp, isUnicast);
    }

    /**
     * First monitoring view; getters delegate to the enclosing federate and the request methods
     * run a request locally or send it to the LRC.
     */
    private class ModelFederateImpl implements Serializable, LocalRequestVisitor, ModelFederate {

        private static final long serialVersionUID = 3813196742028383354L;

        public Integer getId() {
            return _federateId;
        }

        public boolean isJoined() {
            return isJoined2();
        }

        /**
         * Parses hostInfo on every call; if it has no "host" entry the fallback address is
         * returned.
         */
        public String getHost() {
            ComboAddress cs = new ComboAddress(hostInfo);
            ComboAddress.Entry e = cs.getEntry("host");
            return e != null ? e.getValue() : getFallbackAddress();
        }

        public String getName() {
            return _realName;
        }

        public String getType() {
            return _type;
        }

        public String getFedExName() {
            return federation.getFederationName();
        }

        public LogicalTime getTime() {
            return getFederationTime();
        }

        public LogicalTime getLBTS() {
            return getGalt();
        }

        public LogicalTime getMNET() {
            return getMNET2();
        }

        public LogicalTimeInterval getLookahead() {
            return getLookahead2();
        }

        public boolean isTimeRegulating() {
            return isRegulating();
        }

        public boolean isTimeConstrained() {
            return isConstrained();
        }

        public int getTimeRequestCycleCount() {
            return _timeRequestCycleCount.get();
        }

        public int getTimeGrantCycleCount() {
            return _timeGrantCycleCount.get();
        }

        /**
         * Sends the resign first; the statistics record and the operator log event happen only if
         * the send did not throw, since an RTIinternalError jumps to the catch, which prints it
         * and returns normally.
         */
        public void resignFederationExecution() {

            try {
                lrc.sendRequest(new RequestResign());
                CentralRtiComponent.getInstance().statistics.federateResigned(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST, CentralFederate.this, -1);
                CentralRtiComponent.getInstance().onLogEvent(new LogEvent(2, getFedExName(), "RTIexec", "Federate manually destroyed by operator", getHost(), getRealName()));
            }
            catch (RTIinternalError e) {
                e.printStackTrace();
            }
        }

        /**
         * The cast means any Request that is not a Request1516 throws ClassCastException. Local
         * requests execute with this view as visitor; all others go to the remote LRC, and a send
         * failure is printed, not rethrown.
         */
        public void request(Request x) {

            Request1516 r = (Request1516) x;

            if (r.isLocal()) {
                r.executeLocal(this);
            }
            else {
                try {
                    // Send request to the remote LRC
                    lrc.sendRequest(x);
                } catch (RTIinternalError e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void executeRequest(RequestProperties p) {
        }

        public String getAddress() {
            ComboAddress cs = new ComboAddress(hostInfo);
            ComboAddress.Entry e = cs.getEntry("address");
            return e != null ? e.getValue() : getFallbackAddress();
        }

        public String getPort() {

            return "";
        }

        @Override
        public String getBestEffortPort() {
            return "" + bestEffortPort;
        }

        @Override
        public ConnectionInfo getConnectionInfo() {
            // Writes the long description into the object the LRC returned and hands back that
            // same object; e.g. description "tcp ", type "Sim" and id 7 give "CRC-LRC tcp Sim<7>".
            ConnectionInfo connectionInfo = lrc.getConnectionInfo();
            connectionInfo._longDescription = "CRC-LRC " + connectionInfo._description + getType() + "<" + getFederateId() + ">";
            return connectionInfo;
        }

        public boolean isAdapterinUse() {
            return isAdapterInUse2();
        }

        public String getAdapterDescription() {
            return getAdapterDescription2();
        }

        /**
         * Milliseconds since the epoch of joinDate, which the constructor sets and readObject
         * resets to the time of reading.
         */
        public long getJoinTime() {
            return joinDate.getTime();
        }

        @Override
        public String getResignInfo() {
            return "";
        }

        /**
         * Taken from the dispatcher's properties, so context must be set; "unknown" when the key
         * is absent.
         */
        public String getLrcVersion() {
            return context.getProperties().getProperty("product.version", "unknown");
        }

        @Override
        public String getAdvertisedIP()
        {
            return hostInfo;
        }

        /**
         * Empty when hostInfo has no "guid" entry; with a guid present it returns the "host"
         * entry, or "Unknown" if that entry is missing.
         */
        @Override
        public String getBoosterInfo() {
            String s = "";

            ComboAddress address = new ComboAddress(hostInfo);
            ComboAddress.Entry ge = address.getEntry("guid");

            if (ge != null) {
                ComboAddress.Entry ne = address.getEntry("host");
                if (ne != null)
                    s = ne.getValue();
                else
                    s = "Unknown";
            }

            return s;
        }

    }

    /**
     * Second monitoring view: the same identity and time getters, plus requests for declarations
     * and known instances routed through sendRequest, and heartbeat and traffic counters read from
     * stats.
     */
    private class ModelFederate2Impl implements Serializable, LocalRequestVisitor2, ModelFederate2 {

        private static final long serialVersionUID = 3813196742028383354L;

        public Integer getId() {
            return _federateId;
        }

        public boolean isJoined() {
            return isJoined2();
        }

        public String getHost() {
            ComboAddress cs = new ComboAddress(hostInfo);
            ComboAddress.Entry e = cs.getEntry("host");
            return e != null ? e.getValue() : getFallbackAddress();
        }

        public String getName() {
            return _realName;
        }

        public String getType() {
            return _type;
        }

        public String getFederationName() {
            return federation.getFederationName();
        }

        public LogicalTime getTime() {
            return getFederationTime();
        }

        public LogicalTime getLBTS() {
            return getGalt();
        }

        public LogicalTime getMNET() {
            return getMNET2();
        }

        public LogicalTimeInterval getLookahead() {
            return getLookahead2();
        }

        public boolean isTimeRegulating() {
            return isRegulating();
        }

        public boolean isTimeConstrained() {
            return isConstrained();
        }

        public void resignFederationExecution() {

            try {
                lrc.sendRequest(new RequestResign());
                CentralRtiComponent.getInstance().statistics.federateResigned(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST, CentralFederate.this, -1);
                CentralRtiComponent.getInstance().onLogEvent(new LogEvent(2, getFederationName(), "RTIexec", "Federate manually destroyed by operator", getHost(), getRealName()));
            }
            catch (RTIinternalError e) {
                e.printStackTrace();
            }
        }

        public void requestDeclarations() {

            DeclarationsRequest r = new DeclarationsRequest();
            sendRequest(r);
        }

        public void requestAggregatedKnownInstances() {

            AggregatedKnownInstancesRequest r = new AggregatedKnownInstancesRequest();
            sendRequest(r);
        }

        /**
         * Builds a known-instances request for one LRC id, object class handle and attribute
         * handle and routes it through sendRequest like the other two request methods.
         */
        public void requestKnownInstances(int lrcId, int objectClassHandle, int attributeHandle) {

            LrcKnownInstancesRequest r = new LrcKnownInstancesRequest(lrcId, objectClassHandle, attributeHandle);
            sendRequest(r);
        }

        /**
         * Same routing rule as ModelFederateImpl.request: a local request executes with this view
         * as visitor, any other goes to the LRC, and an RTIinternalError is printed, not
         * propagated.
         */
        private void sendRequest(LrcRequest r) {
            if (r.isLocal()) {
                r.executeLocal(this);
            }
            else {
                try {
                    lrc.sendRequest(r);
                } catch (RTIinternalError e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void executeRequest(RequestProperties p) {

        }
        public boolean isAdapterInUse() {
            return isAdapterInUse2();
        }

        public String getAdapterDescription() {
            return getAdapterDescription2();
        }

        public long getJoinTime() {
            return joinDate.getTime();
        }

        @Override
        public String getResignInfo() {
            return "";
        }

        public String getLrcVersion() {
            return context.getProperties().getProperty("product.version", "unknown");
        }

        @Override
        public String getAdvertisedIP()
        {
            return hostInfo;
        }

        @Override
        public String getBoosterInfo() {
            String s = "";

            ComboAddress address = new ComboAddress(hostInfo);
            ComboAddress.Entry ge = address.getEntry("guid");

            if (ge != null) {
                ComboAddress.Entry ne = address.getEntry("host");
                if (ne != null)
                    s = ne.getValue();
                else
                    s = "Unknown";
            }

            return s;
        }

        /**
         * Heartbeat set at construction, by setTimings, and by readObject to the time of reading.
         */
        @Override
        public long getLastHeartBeat() {
            return lastHeartBeat;
        }

        /**
         * Reads from the FederationStats last given to setTimings, or the one created at
         * construction.
         */
        @Override
        public long getLastKnownInstancesChange() {
            return stats.getLastKnownInstancesChange();
        }

        @Override
        public long getLastDeclarationsChange() {
            return stats.getLastDeclarationsChange();
        }

        @Override
        public int getObjectsUpdated() {
            return stats.getObjectsUpdated();
        }

        @Override
        public int getObjectsReflected() {
            return stats.getObjectsReflected();
        }

        @Override
        public int getInteractionsSent() {
            return stats.getInteractionsSent();
        }

        @Override
        public int getInteractionsReceived() {
            return stats.getInteractionsReceived();
        }
    }

    /**
     * Passed in by the constructor and serialized with the federate; getInstanceIdForMomFederate
     * returns it unchanged.
     */
    private int _instanceIdForMomFederate;
    /**
     * Capability set obtained from the dispatcher; the RequestSender is constructed with it and
     * applyState reloads it from the new dispatcher.
     */
    protected ImmutableSet<String> _capabilities;

    /**
     * Capabilities are read from context before the RequestSender is built, so context must be
     * non-null. The time fields stay null here; resetTimes fills them once federation has been
     * assigned.
     */
    CentralFederate(Integer federateId, String type, String realName, String host, String fallbackAddress, int bestEffortPort, int instanceIdForMomFederate, int federateFlags, String adapterDescription, Connection2 connection, CrcRequestDispatcher context) {

        _federateId = federateId;
        _type = type;
        _realName = realName;
        hostInfo = host;
        this.fallbackAddress = fallbackAddress;
        this.bestEffortPort = bestEffortPort;
        _instanceIdForMomFederate = instanceIdForMomFederate;
        _federateFlags = federateFlags;
        _adapterDescription = adapterDescription;
        this.context = context;
        _capabilities = context.getCapabilities();
        lrc = new RequestSender(connection, _federateId, _capabilities);
        joinDate = new Date();
    }

    public void setLicense(AllocationResult license) {
        this.license = license;
    }

    /**
     * Takes the license out of the field before releasing it, so repeated calls release it at most
     * once.
     */
    public void releaseLicense() {
        AllocationResult old = license;
        license = null;

        if (old != null) {
            old.release();
        }
    }

    public ModelFederate getModel() {
        return _model;
    }

    public ModelFederate2 getModel2() {
        return _model2;
    }

    /**
     * Setting read once per instance when it is created, default 1000; allocateInstanceIdBlock
     * asks the federation for a block of this size.
     */
    protected int _instanceIdBlockSize = Settings.getInteger("se.zalvivex.prti1516e.instanceIdBlockSize", 1000);

    /**
     * Puts all time state at its start under the monitor: GALT at the factory's final time;
     * federate time, smallest acceptable timestamp and MNET at the initial time; lookahead zero.
     */
    void resetTimes() {

        synchronized (this) {
            _galt = federation.getTimeFactory().makeFinal();
            _federateTime = federation.getTimeFactory().makeInitial();
            _smallestAcceptableTimestamp = federation.getTimeFactory().makeInitial();
            _lookahead = federation.getIntervalFactory().makeZero();

            _MNET = federation.getTimeFactory().makeInitial();

        }
    }

    Integer getFederateId() {
        return _federateId;
    }

    void setOwner(Integer ownerId, String ownerName) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
    }

    Integer getOwnerId() {
        return ownerId;
    }

    String getOwnerName() {
        return ownerName;
    }

    String getRealName() {
        return _realName;
    }

    void setJoined(boolean state) {
        joined = state;
    }

    boolean isJoined2() {
        return joined;
    }

    Date getJoinDate() {
        return joinDate;
    }

    String getType2() {
        return _type;
    }

    String getHostInfo() {
        return hostInfo;
    }

    String getFallbackAddress() {
        return fallbackAddress;
    }

    int getBestEffortPortValue() {
        return bestEffortPort;
    }

    void setRestoreRequested(boolean b) {
        restoreRequested = b;
    }

    boolean isRestoreRequested() {
        return restoreRequested;
    }

    public boolean isAdapterInUse2() {

        return (_federateFlags & 1) != 0;
    }

    public boolean isReliable() {
        return (_federateFlags & 2) != 0;
    }

    public String getAdapterDescription2() {
        return _adapterDescription;
    }

    /**
     * Block size comes from _instanceIdBlockSize; the federation performs the allocation.
     */
    InstanceIdBlock allocateInstanceIdBlock() throws RTIinternalError {
        return federation.allocateInstanceIdBlock(_instanceIdBlockSize);
    }

    /**
     * Any RTIinternalError from the LRC is replaced by a new RTIinternalError with a fixed
     * message, so callers see that message rather than the LRC's.
     */
    private void enableRegulation(LogicalTime L) throws RTIinternalError {
        try {
            lrc.enableTimeRegulation(L);
        } catch (RTIinternalError e1) {
            RTIinternalError e0 = new RTIinternalError("Unable to enable time regulation (909135001)");
            throw e0;
        }
    }

    private void setRegulating(boolean b) {
        synchronized (this) {
            _regulating = b;
        }
    }

    boolean isRegulating() {
        synchronized (this) {
            return _regulating;
        }
    }

    private void setConstrained(boolean b) {
        synchronized (this) {
            _constrained = b;
        }
    }

    boolean isConstrained() {
        synchronized (this) {
            return _constrained;
        }
    }

    LogicalTime getFederationTime() {
        synchronized (this) {
            return _federateTime;
        }
    }

    LogicalTime getMNET2() {
        synchronized (this) {
            return _MNET;
        }
    }

    boolean isSoftMNET() {
        synchronized (this) {
            return _softMNET;
        }
    }

    LogicalTimeInterval getLookahead2() {
        synchronized (this) {
            return _lookahead;
        }
    }

    boolean canSendOnGrantedTime() {
        synchronized (this) {
            return _canSendOnGrantedTime;
        }
    }

    public int getTimeRequestCycleCount2() {
        return _timeRequestCycleCount.get();
    }

    public int getTimeGrantCycleCount2() {
        return _timeGrantCycleCount.get();
    }

    // This function is only called from setTimes and enableTimeRegulation
    private void updateTimes(LogicalTime galt, LogicalTimeInterval lookahead, LogicalTime sTime, LogicalTime MNET, boolean softMNET, boolean canSendOnGrantedTime) {

        synchronized (this) {

            boolean bTimeGranted = !_federateTime.equals(galt);
            boolean bMnetAdvanced = !_MNET.equals(MNET);

            _federateTime = galt;
            _lookahead = lookahead;

            _smallestAcceptableTimestamp = sTime;

            _MNET = MNET;
            _softMNET = softMNET;
            _canSendOnGrantedTime = canSendOnGrantedTime;

            if (bTimeGranted)
                _timeGrantCycleCount.incrementAndGet();
            else if (bMnetAdvanced)
                _timeRequestCycleCount.incrementAndGet();
        }
    }

    LogicalTime getGalt() {
        synchronized (this) {
            return _galt;
        }
    }

    void setGalt(LogicalTime galt) {
        synchronized (this) {
            _galt = galt;
        }
    }

    /**
     * Stores the full time update, then asks the federation to recompute time state only when this
     * federate is regulating.
     */
    void setTimes(LogicalTime galt, LogicalTimeInterval lookahead, LogicalTime sTime, LogicalTime MNET, boolean softMNET, boolean canSendOnGrantedTime) {

        updateTimes(galt, lookahead, sTime, MNET, softMNET, canSendOnGrantedTime);

        if (isRegulating()) {
            federation.onTimeStateChanged();
        }
    }

    /**
     * Records flow counts with the federation, then triggers recomputation if regulating;
     * notifyFlowSet and notifyFlowChanged follow the same pattern with a different recorder.
     */
    void notifyFlowAdjusted(long timestamp, int flownReceived, int flownSent) {

        federation.recordSentMessage(timestamp, flownReceived, flownSent);

        if (isRegulating()) {
            federation.onTimeStateChanged();
        }
    }

    void notifyFlowSet(long timestamp, int totalFlownReceived, int[] totalFlownSent) {

        federation.recordSentMessages(timestamp, totalFlownReceived, totalFlownSent);

        if (isRegulating()) {
            federation.onTimeStateChanged();
        }
    }

    void notifyFlowChanged(long timestamp, int flownReceived, int flownSent) {

        federation.recordReceivedMessage(timestamp, flownReceived, flownSent);

        if (isRegulating()) {
            federation.onTimeStateChanged();
        }
    }

    /**
     * Picks a starting time for regulation under the federation lock, stores it, then tells the
     * LRC and finally the monitoring models. The start is the largest smallest acceptable
     * timestamp among other constrained federates minus the lookahead, raised to the current
     * federate time if lower.
     */
    void enableTimeRegulation(LogicalTimeInterval lookahead) throws RTIinternalError {
        LogicalTime galt = null;

        synchronized (federation) {
            // Start from the latest smallest acceptable timestamp among the other constrained federates
            LogicalTime smallestTime = federation.getTimeFactory().makeInitial();

            // Scans every other constrained federate; with none, smallestTime stays at the initial
            // time. E.g. peers at 20 and 25 make 25 the base.
            for (CentralFederate federate : federation.getFederates()) {
                if (federate != this && federate.isConstrained() && (federate.getSmallestAcceptableTimestamp().compareTo(smallestTime) > 0)) {
                    smallestTime = federate.getSmallestAcceptableTimestamp();
                }
            }

            // With base 25 and lookahead 5 the start is 20; if the subtraction cannot be
            // represented the initial time is used instead.
            try {
                galt = smallestTime.subtract(lookahead);
            } catch (IllegalTimeArithmetic e) {
                galt = federation.getTimeFactory().makeInitial();
            } catch (InvalidLogicalTimeInterval e) {
                e.printStackTrace();
                throw new RTIinternalError("Invalid logical time interval");
            }


            // Keeps the start no earlier than the current federate time: a computed 20 with
            // federate time 22 becomes 22.
            if (galt.compareTo(getFederationTime()) < 0) {
                galt = getFederationTime();
            }

            // Regulation is marked on before the times are stored. The stored federate time and
            // smallest timestamp are the start, and MNET is the start plus the lookahead: 20 and 5
            // give 25.
            setRegulating(true);

            try {
                updateTimes(galt, lookahead, galt, galt.add(lookahead), false, true);
            } catch (IllegalTimeArithmetic e) {
                e.printStackTrace();
            } catch (InvalidLogicalTimeInterval e) {
                e.printStackTrace();
            }

            federation.onRegulationEnabled();
        }

        // Runs after the federation lock is released; if it throws, the regulating flag and the
        // times set above remain and the model notifications below are skipped.
        enableRegulation(galt);

        CentralRtiComponent.getInstance().notifyLocalModel(6, _model);
        CentralRtiComponent.getInstance().notifyModel2(6, _model2);
    }

    /**
     * Read on other federates from enableTimeRegulation while the federation lock is held.
     */
    private LogicalTime getSmallestAcceptableTimestamp() {
        return _smallestAcceptableTimestamp;
    }

    /**
     * Clears regulation and recomputes under the federation lock, then notifies the models after
     * leaving it.
     */
    void disableTimeRegulation() {

        synchronized (federation) {
            Log.log("CentralTimeManager.disableTimeRegulating: Id=" + getFederateId());
            setRegulating(false);

            federation.onTimeStateChanged();
        }

        CentralRtiComponent.getInstance().notifyLocalModel(6, _model);
        CentralRtiComponent.getInstance().notifyModel2(6, _model2);
    }

    /**
     * Sets the constrained flag and recomputes under the federation lock. If a federation save is
     * pending, it starts that save for this federate at once with the federation's label and time,
     * still under the lock.
     */
    void enableTimeConstrained() throws RTIinternalError {

        synchronized (federation) {
            setConstrained(true);

            federation.onTimeStateChanged();

            // Is this Federate Part of a pending Save?
            if (federation.isSavePending()) {

                // Ok save is pending - Initiate Save to this Federate
                initiateFederateSave(federation.getSaveLabel(), federation.getSaveTime());
            }
        }

        CentralRtiComponent.getInstance().notifyLocalModel(6, _model);
        CentralRtiComponent.getInstance().notifyModel2(6, _model2);
    }

    /**
     * Clears the flag, recomputes, then lets the federation react to the constrained change, all
     * under its lock, before the models are notified.
     */
    void disableTimeConstrained() throws RTIinternalError {

        synchronized (federation) {
            Log.log("CentralTimeManager.disableTimeConstrained: Id=" + getFederateId());
            setConstrained(false);

            federation.onTimeStateChanged();

            federation.onConstrainedDisabled();
        }

        CentralRtiComponent.getInstance().notifyLocalModel(6, _model);
        CentralRtiComponent.getInstance().notifyModel2(6, _model2);
    }

    void reportSyncPointFailure(String label, SynchronizationPointFailureReason reason) throws RTIinternalError {
        lrc.synchronizationPointRegistrationFailed(label, reason);
    }

    void announceSynchronizationPoint(String label, byte[] tag) throws RTIinternalError {

        Log.log("CentralFederate.announceSynchronizationPoint " + label);
        lrc.announceSynchronizationPoint(label, tag);
    }

    void federationSynchronized(String label, Set<FederateHandle> _failed) throws RTIinternalError {

        Log.log("CentralFederate.federationSynchronized " + label);
        lrc.federationSynchronized(label, _failed);
    }

    /**
     * Clears success so isSaveSucceeded reads false until endSave runs.
     */
    private void beginSave() {

        saveInProgress = true;
        saveSucceeded = false;
    }

    boolean isSaveInProgress() {
        return saveInProgress;
    }

    void endSave() {

        saveInProgress = false;
        saveSucceeded = true;
    }

    boolean isSaveSucceeded() {
        return saveSucceeded;
    }

    void beginRestore() {
        restoreBegun = true;
        restoreFailed = false;
    }

    boolean isRestoreBegun() {
        return restoreBegun;
    }

    void markRestoreFailed(RestoreFailureReason restoreFailureReason) {
        this.restoreBegun = false;
        this.restoreFailed = true;
        this.restoreFailureReason = restoreFailureReason;
    }

    boolean isRestoreFailed() {
        return restoreFailed;
    }

    public RestoreFailureReason getRestoreFailureReason() {
        return restoreFailureReason;
    }

    /**
     * Marks a save begun but sets status NO_SAVE_IN_PROGRESS, whereas instructFederateSave sets
     * FEDERATE_INSTRUCTED_TO_SAVE; both change local state before the send, so a send failure
     * leaves it changed.
     */
    void initiateFederateSave(String label, LogicalTime time) throws RTIinternalError {

        Log.log("CentralFederate.initateFederateSave " + label);

        beginSave();
        setSaveStatus(SaveStatus.NO_SAVE_IN_PROGRESS);

        lrc.initiateFederateSave(label, time);
    }

    void instructFederateSave(String label, LogicalTime time) throws RTIinternalError {
        beginSave();
        setSaveStatus(SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE);
        lrc.instructFederateSave(label, time);
    }

    void saveLrcInformation() throws RTIinternalError {

        Log.log("CentralFederate.saveLRCinformation");
        lrc.saveLrcInformation();
    }

    void federationSaved() throws RTIinternalError {

        Log.log("CentralFederate.federationSaved");

        setSaveStatus(SaveStatus.NO_SAVE_IN_PROGRESS);
        lrc.federationSaved();
    }

    void federationNotSaved(SaveFailureReason reason) throws RTIinternalError {

        Log.log("CentralFederate.federationNotSaved " + reason);
        setSaveStatus(SaveStatus.NO_SAVE_IN_PROGRESS);
        lrc.federationNotSaved(reason);
    }

    /**
     * Restore status moves through these methods: waiting for restore to begin here, prepared in
     * federationRestoreBegun, restoring in initiateFederateRestore, and back to none in
     * federationRestored, federationNotRestored or a failed request.
     */
    void requestFederationRestoreSucceeded(String label) throws RTIinternalError {

        Log.log("CentralFederate.requestFederationRestoreSucceeded " + label);
        setRestoreStatus(RestoreStatus.FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN);
        lrc.requestFederationRestoreSucceeded(label);
    }

    void requestFederationRestoreFailed(String label, String reason) throws RTIinternalError {

        Log.log("CentralFederate.requestFederationRestoreFailed " + label + " reason:" + reason);
        setRestoreStatus(RestoreStatus.NO_RESTORE_IN_PROGRESS);
        lrc.requestFederationRestoreFailed(label, reason);
    }

    /**
     * Also calls beginRestore, so isRestoreBegun is true and isRestoreFailed false from here on.
     */
    void federationRestoreBegun() throws RTIinternalError {

        Log.log("CentralFederate.federationRestoreBegun");
        beginRestore();
        setRestoreStatus(RestoreStatus.FEDERATE_PREPARED_TO_RESTORE);
        lrc.federationRestoreBegun();
    }

    void initiateFederateRestore(String label, Integer federateId, String ownerName, Integer[] insList) throws RTIinternalError {
        Log.log("CentralFederate.initiateFederateRestore, label=" + label + ", ID=" + federateId);
        setRestoreStatus(RestoreStatus.FEDERATE_RESTORING);
        lrc.initiateFederateRestore(label, federateId, ownerName, insList);
    }

    /**
     * The models are notified after the LRC call, so they are skipped if that call throws.
     */
    void federationRestored() throws RTIinternalError {

        Log.log("CentralFederate.federationRestored");
        setRestoreStatus(RestoreStatus.NO_RESTORE_IN_PROGRESS);
        lrc.federationRestored();

        CentralRtiComponent.getInstance().notifyLocalModel(6, _model);
        CentralRtiComponent.getInstance().notifyModel2(6, _model2);

    }

    void federationNotRestored(RestoreFailureReason reason) throws RTIinternalError {

        Log.log("CentralFederate.federationNotRestored");
        setRestoreStatus(RestoreStatus.NO_RESTORE_IN_PROGRESS);
        lrc.federationNotRestored(reason);
    }

    void setSaveStatus(SaveStatus status) {
        saveStatus = status;
    }

    SaveStatus getSaveStatus() {
        return saveStatus;
    }

    RestoreStatus getRestoreStatus() {
        return restoreStatus;
    }

    void setRestoreStatus(RestoreStatus status) {
        restoreStatus = status;
    }

    /**
     * Declarations, interactions and subscriptions are sent holding this federate's monitor, so
     * they do not overlap each other or time updates; the payload, reply and notice sends below
     * take no lock.
     */
    synchronized void sendDeclaration(String declaration) throws RTIinternalError {
        lrc.sendDeclaration(declaration);
    }

    synchronized void sendInteraction(String interaction) throws RTIinternalError {
        lrc.sendInteraction(interaction);
    }

    synchronized void sendSubscriptions(Set<FederateInfo> federateInfo) throws RTIinternalError {
        lrc.sendSubscriptions(federateInfo);
    }

    void sendPayload(byte[] serializedOrdering) throws RTIinternalError {
        lrc.sendPayload(serializedOrdering);
    }

    void sendNamedPayload(String name, byte[] serializedOrdering) throws RTIinternalError {
        lrc.sendNamedPayload(name, serializedOrdering);
    }

    void sendIndexedPayload(int typeId, byte[] serializedOrdering) throws RTIinternalError {
        lrc.sendIndexedPayload(typeId, serializedOrdering);
    }

    void sendReply(byte[] serializedOrdering) throws RTIinternalError {
        lrc.sendReply(serializedOrdering);
    }

    void sendNotice(byte[] serializedOrdering) throws RTIinternalError {
        lrc.sendNotice(serializedOrdering);
    }

    /**
     * Default serialization of the non-transient fields: identity, flags, adapter description,
     * time state, counters, both model views and the id block size.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {

        out.defaultWriteObject();
    }

    /**
     * After reading, the federate counts as joined and restoring, with a fresh join date and
     * heartbeat, request count zero and the default protocol version. Other transient fields, such
     * as federation, lrc, license and owner, stay at Java defaults until assigned, for example
     * through applyState.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        in.defaultReadObject();

        // A restored federate counts as joined
        joined = true;
        joinDate = new Date();
        restoreStatus = RestoreStatus.FEDERATE_RESTORING;
        lastHeartBeat = Clock.now();
        requestCount = 0;

        protocolVersion = Version.PROTOCOL_4_0_10;
    }

    /**
     * Prints under the monitor so every line comes from one consistent state; GALT, federate time
     * and MNET are dereferenced, so resetTimes must have run.
     */
    void dumpState(String prefix) {

        synchronized (this) {
            System.out.println(prefix + this + " on " + hostInfo + " " + (_regulating ? "regulating " : "") + (_constrained ? "constrained" : ""));
            System.out.println(prefix + "  GALT: " + _galt.toString());
            System.out.println(prefix + "  smallestAcceptableTimestamp: " + _smallestAcceptableTimestamp);
            System.out.println(prefix + "  Federate Time: " + _federateTime.toString() + ", Lookahead: " + _lookahead);
            System.out.println(prefix + "  Can send on granted time: " + _canSendOnGrantedTime);
            System.out.println(prefix + "  MNET: " + _MNET.toString() + (_softMNET ? " soft" : ""));
        }
    }

    /**
     * Also used for the first line of dumpState; e.g. id 7 and type "Sim" give "Federate<7, Sim>".
     */
    @Override
    public String toString() {

        return "Federate<" + _federateId + ", " + _type + ">";
    }
}
