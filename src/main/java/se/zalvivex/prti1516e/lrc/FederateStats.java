/*
 * Holds one federate's statistics as an unchanging snapshot and carries it through Java
 * serialization. The snapshot covers identity, time-management state, rolling queue and rate
 * reports, memory figures and connection details. The full constructor stores the given values and
 * derives seven three-value summaries from the rolling reports. The no-argument constructor fills
 * placeholders for a federate that has not joined. When serializing, writeReplace hands the stream
 * a SerializationProxy, which writes and reads a versioned field sequence. readResolve then
 * rebuilds the object through the full constructor, so a received instance gets its summaries
 * recomputed from its reports.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.RollingMax.RollingReport;
import se.zalvivex.prti1516e.util.RollingMax.ThreeValues;

/**
 * Every field is final and has no setter, so an instance cannot change after construction,
 * although the reports and times it holds are shared references.
 */
public class FederateStats implements Externalizable {
	
	private static final long serialVersionUID = -619596992498160180L;
	
	private final String _federateType;
	private final String _federateName;
	private final String _federation;
	private final int _federateId;
	private final String _federateHost;
	private final int _federatePort;
	private final boolean _timeConstrained;
	private final boolean _timeRegulating;
	private final LogicalTime _time;
	private final LogicalTime _GALT;
	private final LogicalTime _requestedTime;
	private final RollingReport _reportCallbackQueueSize;
	private final RollingReport _reportMessageQueueSize;
	private final RollingReport _reportTimeInCallbackQueue;
	private final RollingReport _reportCallbackProcessingTime;
	private final RollingReport _reportCallsPerSecond;
	private final RollingReport _reportCallbacksPerSecond;
	/**
	 * These summaries are set only in the constructors, never directly by a caller. The full
	 * constructor computes them from the reports above, or sets zeros when the callback queue
	 * report has no buckets.
	 */
	private final ThreeValues _callbackQueueSize;
	private final ThreeValues _messageQueueSize;
	private final ThreeValues _averageTimeInCallbackQueue;
	private final ThreeValues _maximumTimeInCallbackQueue;
	private final ThreeValues _averageCallbackProcessingTime;
	private final ThreeValues _averageCallsPerSecond;
	private final ThreeValues _averageCallbacksPerSecond;
	private final int _totalCalls;
	private final int _totalCallbacks;
	private final String _crcConnection;
	private final int _cpuLoadPercent;
	private final long _maxMemory;
	private final long _totalMemory;
	private final long _freeMemory;
	private final long _usedMemory;
	private final boolean _tracingToFile;
	private final String _connectionPointAddress;
	private final long _timestamp;
	private final String _timeType;
	private final LogicalTimeInterval _lookahead;
	private final String _multicast;
	private final long _joinTime;
	
	/**
	 * Builds the placeholder snapshot. Each String gets a non-null value such as "" or "<not
	 * joined>", so this instance can pass through the proxy's writeUTF calls.
	 */
	public FederateStats() {
		_federateType = "<unknown type>";
		_federateName = "<not joined>";
		_federation = "<not joined>";
		_federateId = 0;
		_federateHost = "";
		_federatePort = 0;
		_timeConstrained = false;
		_timeRegulating = false;
		// Times are null here, so getTime, getGALT, getRequestedTime and getLookahead return null
		// on a default instance; the proxy writes them with writeObject, which accepts null.
		_time = null;
		_GALT = null;
		_requestedTime = null;
		_reportCallbackQueueSize = new RollingReport();
		_reportMessageQueueSize = new RollingReport();
		_reportTimeInCallbackQueue = new RollingReport();
		_reportCallbackProcessingTime = new RollingReport();
		_reportCallsPerSecond = new RollingReport();
		_reportCallbacksPerSecond = new RollingReport();
		_totalCalls = 0;
		_totalCallbacks = 0;
		_crcConnection = "";
		_cpuLoadPercent = 0;
		_maxMemory = 0L;
		_totalMemory = 0L;
		_freeMemory = 0L;
		_usedMemory = 0L;
		_tracingToFile = false;
		_connectionPointAddress = "<unknown type>";
		_timestamp = 0L;
		_timeType = "<unknown type>";
		_lookahead = null;
		_multicast = "<unknown>";
		_joinTime = 0L;
		_callbackQueueSize = new ThreeValues(0, 0, 0);
		_messageQueueSize = new ThreeValues(0, 0, 0);
		_averageTimeInCallbackQueue = new ThreeValues(0, 0, 0);
		_maximumTimeInCallbackQueue = new ThreeValues(0, 0, 0);
		_averageCallbackProcessingTime = new ThreeValues(0, 0, 0);
		_averageCallsPerSecond = new ThreeValues(0, 0, 0);
		_averageCallbacksPerSecond = new ThreeValues(0, 0, 0);
	}

	/**
	 * Assigns every argument by reference, with no copying, then derives the summaries.
	 * reportCallbackQueueSize must be non-null because its bucket array is read before anything
	 * else is checked.
	 */
	public FederateStats(String federateType, String federateName, String federation, int federateId, String federateHost, int federatePort, boolean timeConstrained, boolean timeRegulating, LogicalTime time, LogicalTime galt, LogicalTime requestedTime, RollingReport reportCallbackQueueSize, RollingReport reportMessageQueueSize, RollingReport reportTimeInCallbackQueue, RollingReport reportCallbackProcessingTime, RollingReport reportCallsPerSecond, RollingReport reportCallbacksPerSecond, int totalCalls, int totalCallbacks, String crcConnection, int cpuLoadPercent, long maxMemory, long totalMemory, long freeMemory, long usedMemory, boolean tracingToFile, String connectionPointAddress, long timestamp, String timeType, LogicalTimeInterval lookahead, String multicast, long joinTime) {
		_federateType = federateType;
		_federateName = federateName;
		_federation = federation;
		_federateId = federateId;
		_federateHost = federateHost;
		_federatePort = federatePort;
		_timeConstrained = timeConstrained;
		_timeRegulating = timeRegulating;
		_time = time;
		_GALT = galt;
		_requestedTime = requestedTime;
		_reportCallbackQueueSize = reportCallbackQueueSize;
		_reportMessageQueueSize = reportMessageQueueSize;
		_reportTimeInCallbackQueue = reportTimeInCallbackQueue;
		_reportCallbackProcessingTime = reportCallbackProcessingTime;
		_reportCallsPerSecond = reportCallsPerSecond;
		_reportCallbacksPerSecond = reportCallbacksPerSecond;
		_totalCalls = totalCalls;
		_totalCallbacks = totalCallbacks;
		_crcConnection = crcConnection;
		_cpuLoadPercent = cpuLoadPercent;
		_maxMemory = maxMemory;
		_totalMemory = totalMemory;
		_freeMemory = freeMemory;
		_usedMemory = usedMemory;
		_tracingToFile = tracingToFile;
		_connectionPointAddress = connectionPointAddress;
		_timestamp = timestamp;
		_timeType = timeType;
		_lookahead = lookahead;
		_multicast = multicast;
		_joinTime = joinTime;
		// Summary values are derived from the reports only when they hold buckets
		if (_reportCallbackQueueSize.cntBuckets.length != 0) {
			// Only the callback queue report's bucket count decides whether all seven summaries
			// are computed. The other reports get no check of their own before being passed to
			// RollingMax. The time-in-callback-queue report feeds two summaries: packetStats gives
			// the average and maxStats the maximum.
			_callbackQueueSize  = RollingMax.packetStats(_reportCallbackQueueSize);
			_messageQueueSize   = RollingMax.packetStats(_reportMessageQueueSize);
			_averageTimeInCallbackQueue       = RollingMax.packetStats(_reportTimeInCallbackQueue);
			_maximumTimeInCallbackQueue       = RollingMax.maxStats(_reportTimeInCallbackQueue);
			_averageCallbackProcessingTime    = RollingMax.packetStats(_reportCallbackProcessingTime);
			// Both per-second rates go through byteStats instead of packetStats.
			_averageCallsPerSecond            = RollingMax.byteStats(_reportCallsPerSecond);
			_averageCallbacksPerSecond        = RollingMax.byteStats(_reportCallbacksPerSecond);
		} else {
			// With an empty callback queue report, each summary becomes a fresh zero triple and
			// none of the reports is read.
			_callbackQueueSize = new ThreeValues(0, 0, 0);
			_messageQueueSize = new ThreeValues(0, 0, 0);
			_averageTimeInCallbackQueue = new ThreeValues(0, 0, 0);
			_maximumTimeInCallbackQueue = new ThreeValues(0, 0, 0);
			_averageCallbackProcessingTime = new ThreeValues(0, 0, 0);
			_averageCallsPerSecond = new ThreeValues(0, 0, 0);
			_averageCallbacksPerSecond = new ThreeValues(0, 0, 0);
		}
	}

	public String getFederateType() {
		return _federateType;
	}
	
	public String getFederateName() {
		return _federateName;
	}
	
	public String getFederation() {
		return _federation;
	}
	
	public int getFederateId() {
		return _federateId;
	}
	
	public boolean isTimeConstrained() {
		return _timeConstrained;
	}
	
	public boolean isTimeRegulating() {
		return _timeRegulating;
	}
	
	public LogicalTime getTime() {
		return _time;
	}
	
	public LogicalTime getGALT() {
		return _GALT;
	}
	
	public LogicalTime getRequestedTime() {
		return _requestedTime;
	}
	
	public String getTimeType() {
		return _timeType;
	}
	
	public LogicalTimeInterval getLookahead() {
		return _lookahead;
	}
	
	/**
	 * For an instance made by deserialization, this value is recomputed by the constructor from
	 * the report, not taken from the stream.
	 */
	public ThreeValues getCallbackQueueSize() {
		return _callbackQueueSize;
	}

	public ThreeValues getMessageQueueSize() {
		return _messageQueueSize;
	}

	public ThreeValues getAverageTimeInCallbackQueue() {
		return _averageTimeInCallbackQueue;
	}

	public ThreeValues getMaximumTimeInCallbackQueue() {
		return _maximumTimeInCallbackQueue;
	}

	public ThreeValues getAverageCallbackProcessingTime() {
		return _averageCallbackProcessingTime;
	}
	
	public ThreeValues getAverageCallsPerSecond() {
		return _averageCallsPerSecond;
	}
	
	public ThreeValues getAverageCallbacksPerSecond() {
		return _averageCallbacksPerSecond;
	}
	
	public int getTotalCalls() {
		return _totalCalls;
	}
	
	public int getTotalCallbacks() {
		return _totalCallbacks;
	}
	
	public String getCrcConnection() {
		return _crcConnection;
	}
	
	public int getCpuLoadPercent() {
		return _cpuLoadPercent;
	}
	
	public long getMaxMemory() {
		return _maxMemory;
	}
	
	public long getTotalMemory() {
		return _totalMemory;
	}
	
	public long getFreeMemory() {
		return _freeMemory;
	}
	
	public long getUsedMemory() {
		return _usedMemory;
	}
	
	public boolean isTracingToFile() {
		return _tracingToFile;
	}
	
	public String getConnectionPointAddress() {
		return _connectionPointAddress;
	}
	
	public long getTimestamp() {
		return _timestamp;
	}
	
	public String getMulticast() {
		return _multicast;
	}

	public long getJoinTime() {
		return _joinTime;
	}

	/**
	 * Never reached in normal serialization, because writeReplace substitutes the proxy first. A
	 * direct call fails with IllegalStateException rather than IOException.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		throw new IllegalStateException("Shouldn't happen. Writing shall be handled by proxy");
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		throw new IllegalStateException("Shouldn't happen. Reading shall be handled by proxy");
	}

	/**
	 * Returns a proxy that snapshots the fields; the stream records the proxy's class and data in
	 * place of this object.
	 */
	protected Object writeReplace() {
		return new SerializationProxy(this);
	}
	
	/**
	 * Mutable twin of FederateStats used only as the serialized form. It keeps one field per outer
	 * field, including the summaries, and its writeExternal and readExternal must list them in the
	 * same order.
	 */
	private static class SerializationProxy implements Externalizable {
		private static final long serialVersionUID = -4429213867505025199L;
		private String _federateType;
		private String _federateName;
		private String _federation;
		private int _federateId;
		private String _federateHost;
		private int _federatePort;
		private boolean _timeConstrained;
		private boolean _timeRegulating;
		private LogicalTime _time;
		private LogicalTime _GALT;
		private LogicalTime _requestedTime;
		private RollingReport _reportCallbackQueueSize;
		private RollingReport _reportMessageQueueSize;
		private RollingReport _reportTimeInCallbackQueue;
		private RollingReport _reportCallbackProcessingTime;
		private RollingReport _reportCallsPerSecond;
		private RollingReport _reportCallbacksPerSecond;
		private ThreeValues _callbackQueueSize;
		private ThreeValues _messageQueueSize;
		private ThreeValues _averageTimeInCallbackQueue;
		private ThreeValues _maximumTimeInCallbackQueue;
		private ThreeValues _averageCallbackProcessingTime;
		private ThreeValues _averageCallsPerSecond;
		private ThreeValues _averageCallbacksPerSecond;
		private int _totalCalls;
		private int _totalCallbacks;
		private String _crcConnection;
		private int _cpuLoadPercent;
		private long _maxMemory;
		private long _totalMemory;
		private long _freeMemory;
		private long _usedMemory;
		private boolean _tracingToFile;
		private String _connectionPointAddress;
		private long _timestamp;
		private String _timeType;
		private LogicalTimeInterval _lookahead;
		private String _multicast;
		private long _joinTime;
	
		/**
		 * Externalizable deserialization creates the proxy through this public no-argument
		 * constructor before calling readExternal, so removing it breaks reading.
		 */
		public SerializationProxy() {
		}
		
		/**
		 * Copies references from the snapshot. The reports and times are written as they are at
		 * serialization time, not as they were when the snapshot was built.
		 */
		private SerializationProxy(FederateStats obj) {
			_federateType = obj._federateType;
			_federateName = obj._federateName;
			_federation = obj._federation;
			_federateId = obj._federateId;
			_federateHost = obj._federateHost;
			_federatePort = obj._federatePort;
			_timeConstrained = obj._timeConstrained;
			_timeRegulating = obj._timeRegulating;
			_time = obj._time;
			_GALT = obj._GALT;
			_requestedTime = obj._requestedTime;
			_reportCallbackQueueSize = obj._reportCallbackQueueSize;
			_reportMessageQueueSize = obj._reportMessageQueueSize;
			_reportTimeInCallbackQueue = obj._reportTimeInCallbackQueue;
			_reportCallbackProcessingTime = obj._reportCallbackProcessingTime;
			_reportCallsPerSecond = obj._reportCallsPerSecond;
			_reportCallbacksPerSecond = obj._reportCallbacksPerSecond;
			_totalCalls = obj._totalCalls;
			_totalCallbacks = obj._totalCallbacks;
			_callbackQueueSize = obj._callbackQueueSize;
			_messageQueueSize = obj._messageQueueSize;
			_averageTimeInCallbackQueue = obj._averageTimeInCallbackQueue;
			_maximumTimeInCallbackQueue = obj._maximumTimeInCallbackQueue;
			_averageCallbackProcessingTime = obj._averageCallbackProcessingTime;
			_averageCallsPerSecond = obj._averageCallsPerSecond;
			_averageCallbacksPerSecond = obj._averageCallbacksPerSecond;
			_crcConnection = obj._crcConnection;
			_cpuLoadPercent = obj._cpuLoadPercent;
			_maxMemory = obj._maxMemory;
			_totalMemory = obj._totalMemory;
			_freeMemory = obj._freeMemory;
			_usedMemory = obj._usedMemory;
			_tracingToFile = obj._tracingToFile;
			_connectionPointAddress = obj._connectionPointAddress;
			_timestamp = obj._timestamp;
			_timeType = obj._timeType;
			_lookahead = obj._lookahead;
			_multicast = obj._multicast;
			_joinTime = obj._joinTime;
		}
	
		@Override
		public void writeExternal(ObjectOutput out) throws IOException {
			// The format version goes first so the reader can decide which later fields exist. The
			// literal 8 here, in readExternal's check and in its error message must change
			// together.
			out.writeInt(8); // Version
			// writeUTF throws NullPointerException on null and UTFDataFormatException when the
			// modified UTF-8 form exceeds 65535 bytes. Every String field must therefore be
			// non-null and short enough when written.
			out.writeUTF(_federateType);
			out.writeUTF(_federateName);
			out.writeUTF(_federation);
			out.writeInt(_federateId);
			out.writeUTF(_federateHost);
			out.writeInt(_federatePort);
			out.writeBoolean(_timeConstrained);
			out.writeBoolean(_timeRegulating);
			// writeObject delegates to the stream's normal object serialization, so these values
			// must themselves be serializable or null.
			out.writeObject(_time);
			out.writeObject(_GALT);
			out.writeObject(_requestedTime);
			out.writeObject(_reportCallbackQueueSize);
			out.writeObject(_reportTimeInCallbackQueue);
			out.writeObject(_reportCallbackProcessingTime);
			out.writeObject(_reportCallsPerSecond);
			out.writeObject(_reportCallbacksPerSecond);
			// The summary triples are written and read back, but readResolve ignores them and
			// recomputes.
			out.writeObject(_callbackQueueSize);
			out.writeObject(_averageTimeInCallbackQueue);
			out.writeObject(_maximumTimeInCallbackQueue);
			out.writeObject(_averageCallbackProcessingTime);
			out.writeObject(_averageCallsPerSecond);
			out.writeObject(_averageCallbacksPerSecond);
			out.writeInt(_totalCalls);
			out.writeInt(_totalCallbacks);
			out.writeUTF(_crcConnection);
			out.writeInt(_cpuLoadPercent);
			out.writeLong(_maxMemory);
			out.writeLong(_totalMemory);
			out.writeLong(_freeMemory);
			out.writeLong(_usedMemory);
			out.writeBoolean(_tracingToFile);
			// The timestamp precedes the connection point address to match the read order, where
			// the timestamp is read from version 2 and the address from version 3.
			out.writeLong(_timestamp);
			out.writeUTF(_connectionPointAddress);
			out.writeUTF(_timeType);
			out.writeObject(_lookahead);
			out.writeUTF(_multicast);
			out.writeLong(_joinTime);
			// The message-queue report and summary sit at the end of the stream. readExternal
			// reads them only for version 8 or later, so the layout of every field before them
			// stays unchanged.
			out.writeObject(_reportMessageQueueSize);
			out.writeObject(_messageQueueSize);
		}

		@Override
		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
			// The version must be read first, since it gates the conditional reads below.
			int version = in.readInt();
			// Data from a newer writer is refused outright because its extra fields could not be
			// skipped. For example, a version 9 stream fails here with an IOException before any
			// field is read.
			if (version > 8) {
				throw new IOException("Cannot deserialize. Data version " + version +
						" is newer than code version " + 8);
			}
			_federateType = in.readUTF();
			_federateName = in.readUTF();
			_federation = in.readUTF();
			_federateId = in.readInt();
			_federateHost = in.readUTF();
			_federatePort = in.readInt();
			_timeConstrained = in.readBoolean();
			_timeRegulating = in.readBoolean();
			_time = (LogicalTime) in.readObject();
			_GALT = (LogicalTime) in.readObject();
			_requestedTime = (LogicalTime) in.readObject();
			_reportCallbackQueueSize = (RollingReport) in.readObject();
			_reportTimeInCallbackQueue = (RollingReport) in.readObject();
			_reportCallbackProcessingTime = (RollingReport) in.readObject();
			_reportCallsPerSecond = (RollingReport) in.readObject();
			_reportCallbacksPerSecond = (RollingReport) in.readObject();
			_callbackQueueSize = (ThreeValues) in.readObject();
			_averageTimeInCallbackQueue = (ThreeValues) in.readObject();
			_maximumTimeInCallbackQueue = (ThreeValues) in.readObject();
			_averageCallbackProcessingTime = (ThreeValues) in.readObject();
			_averageCallsPerSecond = (ThreeValues) in.readObject();
			_averageCallbacksPerSecond = (ThreeValues) in.readObject();
			_totalCalls = in.readInt();
			_totalCallbacks = in.readInt();
			_crcConnection = in.readUTF();
			_cpuLoadPercent = in.readInt();
			_maxMemory = in.readLong();
			_totalMemory = in.readLong();
			_freeMemory = in.readLong();
			_usedMemory = in.readLong();
			// Each later field is read only if the stream's version includes it. Otherwise the
			// proxy field keeps its Java default (false, 0 or null) and that value reaches the
			// constructor unchanged. For example, a version 5 stream ends after the lookahead.
			// Then multicast stays null, joinTime stays 0 and the message-queue fields get the
			// defaults below.
			if (version >= 1) {
				_tracingToFile = in.readBoolean();
			}
			if (version >= 2) {
				_timestamp = in.readLong();
			}
			if (version >= 3) {
				_connectionPointAddress = in.readUTF();
			}
			if (version >= 4) {
				_timeType = in.readUTF();
			}
			if (version >= 5) {
				_lookahead = (LogicalTimeInterval) in.readObject();
			}
			if (version >= 6) {
				_multicast = in.readUTF();
			}
			if (version >= 7) {
				_joinTime = in.readLong();
			}
			if (version >= 8) {
				_reportMessageQueueSize = (RollingReport) in.readObject();
				_messageQueueSize = (ThreeValues) in.readObject();
			} else {
				// A stream older than version 8 has no message-queue data. An empty report and a
				// zero triple are used so the rebuilt object holds non-null values there.
				_reportMessageQueueSize = new RollingReport();
				_messageQueueSize = new ThreeValues(0, 0, 0);
			}
		}
		
		/**
		 * Replaces the proxy with a real FederateStats after reading. The seven summaries read
		 * from the stream are not passed on; the constructor derives them again from the reports,
		 * or zeros them when the callback queue report has no buckets.
		 */
		protected Object readResolve() {
		    return new FederateStats(
		    		_federateType,
		    		_federateName,
		    		_federation,
		    		_federateId,
		    		_federateHost,
		    		_federatePort,
		    		_timeConstrained,
		    		_timeRegulating,
		    		_time, 
		    		_GALT, 
		    		_requestedTime,
		    		_reportCallbackQueueSize, 
		    		_reportMessageQueueSize,
		    		_reportTimeInCallbackQueue, 
		    		_reportCallbackProcessingTime, 
		    		_reportCallsPerSecond,
		    		_reportCallbacksPerSecond, 
		    		_totalCalls, 
		    		_totalCallbacks,
		    		_crcConnection, 
		    		_cpuLoadPercent, 
		    		_maxMemory,
		    		_totalMemory, 
		    		_freeMemory,
		    		_usedMemory,
		    		_tracingToFile,
		    		_connectionPointAddress,
		    		_timestamp, 
		    		_timeType,
		    		_lookahead,
		    		_multicast,
		    		_joinTime);
		}
	}

	/**
	 * The callback queue report is the only rolling report exposed by a getter; the others can be
	 * reached only through their derived summaries.
	 */
	public RollingReport getReportCallbackQueueSize() {
		return _reportCallbackQueueSize;
	}


	public String getFederateHost() {
		return _federateHost;
	}

	public int getFederatePort() {
		return _federatePort;
	}
}
