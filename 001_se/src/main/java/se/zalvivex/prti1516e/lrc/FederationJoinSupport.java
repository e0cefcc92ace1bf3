/*
 * Creates, destroys, joins and resigns federation executions for a local RTI component, and
 * forwards save, restore and sync point requests for a joined federate. A join sends a request
 * through the federate's LRC sender and retries while it gets JoinInProgress. It then reads the
 * reply stream in a fixed order: time implementation, federate data, FDD and MIM bytes, GALT,
 * start time and feature flags, and the peer list. Each listed peer is contacted in turn or by a
 * worker pool, and each peer that answers is added to the Federation with eight foreign regions.
 * LocalRtiComponent.handleCache and the MyFederate join state are shared: JOINING, then JOINED,
 * with UNJOINED restored on failure.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateHandleNotKnown;
import hla.rti1516e.exceptions.FederateHasNotBegunSave;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.FederateUnableToUseTime;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.RestoreNotInProgress;
import hla.rti1516e.exceptions.RestoreNotRequested;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SaveNotInProgress;
import hla.rti1516e.exceptions.SaveNotInitiated;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;

import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.zalvivex.prti1516e.common.JoinInProgress;
import se.zalvivex.prti1516e.config.LicenseManager;
import se.zalvivex.prti1516e.events.EventLogger;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.time.TimeFactories;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.util.DataStreamUtil;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.Diagnostics;
import se.zalvivex.prti1516e.util.Result;
import se.zalvivex.prti1516e.util.Stopwatch2;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.concurrent.NamedThreadFactory;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.system.SystemInfo;

/**
 * Has only static members and holds no per-instance state; callers pass the LocalRtiComponent or
 * MyFederate each call works on.
 */
class FederationJoinSupport {
	/**
	 * Determines if peer federates are connected to sequentially by the joining thread or by a worker pool.
	 */
	private static final boolean sequentialJoinEnabled = Settings.getBoolean("se.zalvivex.prti1516e.sequentialJoin");
	/**
	 * Thread count of the pool that connects to peer federates at join. Only applicable
	 * if sequentialJoinEnabled is false.
	 */
	private static final int joinThreadCount = Settings.getInteger("se.zalvivex.prti1516e.joinThreadCount", 20);

	/**
	 * Checks the module list before contacting the central side, then delegates to
	 * createFederationWithMim with a fixed URL for the standard MIM.
	 */
	static void createFederationExecution(final LocalRtiComponent localRtiComponent, final String federationName,
			URL[] fomModules, String logicalTimeImplementationName)
			throws CouldNotCreateLogicalTimeFactory, FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD,
			NotConnected, RTIinternalError, ErrorReadingMIM, CouldNotOpenMIM {

		// An empty array is refused with ErrorReadingFDD before any null check or network call.
		if (fomModules.length == 0) {
			throw new ErrorReadingFDD("Missing modules");
		}

		checkModuleUrls(fomModules);

		try {
			// Building the fixed MIM URL can throw MalformedURLException, which is reported as
			// RTIinternalError.
			createFederationWithMim(localRtiComponent, federationName, fomModules,
					new URL("http://HLAstandardMIM.xml"), logicalTimeImplementationName);
		} catch (MalformedURLException e) {
			throw new RTIinternalError("Cannot create URL for standard MIM");
		}
	}

	/**
	 * Throws NullPointerException at the first null entry, so a partly null array is refused
	 * before any module is packed.
	 */
	private static void checkModuleUrls(final URL[] fomModules) {
		for (URL url : fomModules) {
			checkModuleUrl(url);
		}
	}

	private static void checkModuleUrl(final URL url) {
		if (url == null) {
			throw new NullPointerException("FOM module URL is null");
		}
	}

	/**
	 * Refuses an existing name with FederationExecutionAlreadyExists before packing any module. It
	 * then packs the modules and MIM into one FDD byte array and asks the CRC connection to create
	 * the federation with the time type and extra properties.
	 */
	static void createFederationWithMim(final LocalRtiComponent localRtiComponent, final String federationName, URL[] fomModules, final URL mim, final String logicalTimeImplementationName)
			throws CouldNotCreateLogicalTimeFactory, FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, NotConnected, RTIinternalError, ErrorReadingMIM, CouldNotOpenMIM {
		if (localRtiComponent.getCrcConnection().federationExists(federationName)) {
			throw new FederationExecutionAlreadyExists("Federation " + federationName + " already exists (909000000)");
		}

		checkModuleUrls(fomModules);

		// Stays true only if FomLoader2.packModules throws, and in that case the finally block
		// calls destroyFederation. Once packing succeeds the flag is false, so neither a
		// successful create nor a failing createFederation triggers that cleanup.
		boolean acceptedOrException = true;
		try {
			final byte[] fdd = FomLoader2.packModules(fomModules, mim);
			acceptedOrException = false;
			final Properties extra = new Properties();
			// The time name may carry a native type after a slash. For example, "MyTime/native"
			// gives typeName "MyTime" and the property nativeTimeType "native"; a name without a
			// slash adds no property. A null name throws NullPointerException here.
			String[] typeSpec = logicalTimeImplementationName.split("/");
			final String typeName = typeSpec[0];
			if (typeSpec.length > 1) {
				extra.setProperty("nativeTimeType", typeSpec[1]);
			}
			localRtiComponent.getCrcConnection().createFederation(federationName, fomModules, fdd, typeName, extra);
		} finally {
			if (acceptedOrException) {
				try {
					// If this cleanup throws one of the two caught exceptions, the
					// RTIinternalError thrown from the finally block replaces the exception that
					// was already propagating.
					localRtiComponent.getCrcConnection().destroyFederation(federationName);
				} catch (FederatesCurrentlyJoined e) {
					throw new RTIinternalError("Error cleaning up after failed createFederationExecution (federates currently joined)", e);
				} catch (FederationExecutionDoesNotExist e) {
					throw new RTIinternalError("Error cleaning up after failed createFederationExecution (federation does not exist)", e);
				}
			}
		}
	}

	static void destroyFederationExecution(final LocalRtiComponent localRtiComponent,
			final String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist,
			RTIinternalError {
		// ConnectionLost is absorbed and onConnectionLost has an empty body, so a lost connection
		// ends this call normally. FederatesCurrentlyJoined and FederationExecutionDoesNotExist
		// still reach the caller.
		try {
			localRtiComponent.getCrcConnection().destroyFederation(federationName);
		} catch (ConnectionLost e) {
			/*
			 * A lost connection during destroyFederationExecution() is not reported to the user.
			 */
			onConnectionLost();
		}
	}

	private static void onConnectionLost() {
	}

	/**
	 * Joins in three stages: send the join request, retrying on JoinInProgress; decode the reply
	 * and contact every peer while holding the federate's monitor; then report joinComplete and
	 * start event processing. The reply stream is read strictly in the order the central side
	 * wrote it, so any reordering of the reads below corrupts every later field.
	 */
	static FederateHandle joinFederation(final LocalRtiComponent localRtiComponent, final MyFederate federate,
			final String federateType, final String ifederateName,
			final String federationName, final URL[] additionalFomModules) throws FederationExecutionDoesNotExist,
			SaveInProgress, RestoreInProgress, RTIinternalError, CouldNotCreateLogicalTimeFactory, ErrorReadingFDD,
			CouldNotOpenFDD, FederateNameAlreadyInUse, ErrorReadingMIM, CouldNotOpenMIM {
		// All four arguments are checked before any setting is read or any module is packed, so a
		// null argument never reaches the network.
		Checks.requireNonNull(federateType, "Federate type");
		Checks.requireNonNull(ifederateName, "Federate name");
		Checks.requireNonNull(federationName, "Federation execution name");
		Checks.requireNonNull(additionalFomModules, "additionalFomModules");

		checkModuleUrls(additionalFomModules);

		// A fresh Federation object for each join; it is attached to the federate only after the
		// join request has been accepted.
		Federation federation = new Federation(federationName);
		String addr = localRtiComponent.getUdpHost();
		int udpPort = localRtiComponent.getUdpPort();
		// When the setting is on, the stopwatch records how long each join stage takes, through
		// the marks below.
		final boolean traceJoinTimes = Settings.getBoolean("se.zalvivex.prti1516e.traceFomLoad");
		Stopwatch2 sw = new Stopwatch2("join", traceJoinTimes);
		DataInputStream reply;
		byte[] fddBuffer;
		try {
			final String federateUUID = "";
			final String federateName2 = "";
			// Builds a bit mask from two checks. Bit 1 is set when the setting requests adapter13;
			// bit 4 or bit 2 is set depending on federate.adapter13InUse, which is read after
			// setAdapter13InUse. For example, requested with the field true gives 1|4 = 5, and not
			// requested with the field false gives 2.
			int adapter13InUse = 0;
			final boolean adapter13ApiRequested = Settings.getBoolean("se.zalvivex.prti1516e.adapter13InUse");
			if (adapter13ApiRequested) {
				adapter13InUse |= 1;
			}
			federate.setAdapter13InUse(adapter13ApiRequested);
			if (federate.adapter13InUse) {
				adapter13InUse |= 4;
			} else {
				adapter13InUse |= 2;
			}

			String ownerName = federate.getOwnerName();
			// The additional modules are packed once, before the retry loop, so every retry sends
			// the same bytes.
			fddBuffer = FomLoader2.packModules(additionalFomModules);
			sw.mark("modules");
			/*
			 * Retry while the join is in progress.
			 */
			for (;;) {
				try {
					final Properties requestExtra = new Properties();

					DataInputStream inputStream = federate.getLrcSender().requestJoin(federateType, ifederateName, federationName, federateUUID, federateName2, localRtiComponent.getConnectionName(), addr, udpPort, ownerName, adapter13InUse, fddBuffer, requestExtra);
					reply = inputStream;
					sw.mark("retrieved data from CRC");
					break;
				} catch (JoinInProgress e) {
					/* retry */
				}
			}
		} catch (FederationExecutionDoesNotExist e) {
			// These declared exceptions reach the caller unchanged; only RTIinternalError below
			// gets special handling.
			throw e;
		} catch (FederateNameAlreadyInUse e) {
			throw e;
		} catch (ErrorReadingFDD e) {
			throw e;
		} catch (SaveInProgress e) {
			throw e;
		} catch (RestoreInProgress e) {
			throw e;
		} catch (RTIinternalError e) {
			String text = e.getMessage();
			// A refusal with this exact message key is reported through Diagnostics and rethrown
			// as a new RTIinternalError whose message is formatted with the local connection name.
			// Any other RTIinternalError is rethrown as it came.
			if (text.equals("join.refused.unreachable")) {
				String paramText = "join.refused.unreachable||" + localRtiComponent.getConnectionName();
				Diagnostics.report(paramText);
				String message = Diagnostics.format(paramText);
				throw new RTIinternalError(message, e);
			}
			throw e;
		}
		// Set outside the synchronized block, after the request has been accepted. A failure
		// before this line leaves the join state untouched; failures inside the block below reset
		// it to UNJOINED.
		federate.setJoinState(MyFederate.JoinState.JOINING);

		// Everything up to joinComplete(true) runs holding the federate's monitor, so other code
		// that synchronizes on the same MyFederate waits until the join has finished or failed.
		synchronized (federate) {
			Integer federateId;
			// Records whether handleCache has an entry for this federate, so the failure paths
			// remove only an entry that was actually added.
			boolean cached = false;
			try {
				federate.setTraceFlag("", 0);
				federate.setRequestedName(ifederateName);
				federate.setFederation(federation);

				try {
					// The first reply field is the logical time implementation name; one factory
					// serves both the time factory and the interval factory.
					final String implName = reply.readUTF();
					final LogicalTimeFactory factory = TimeFactories.create(implName);
					federation.setTimeFactory(factory);
					federation.setIntervalFactory(factory);
				} catch (IOException e) {
					throw new RTIinternalError(
							"Unable to join federation, error when reading federation information (909056004)");
				}

				federate.setCallbackModel();
				federate.setFederateType(federateType);

				Properties properties = new Properties();

				String federateName;
				ResignAction resignAction;
				int remoteFlags;
				byte[] fdd;
				byte[] mim;
				String mimDesignator;
				boolean isBackupEnabled;
				String[] fomModuleDesignators;
				try {
					// Reply layout from here on: int id, UTF name, int resign action code, int
					// remote flags, boolean backup flag, int-prefixed FDD bytes, int-prefixed MIM
					// bytes, UTF MIM designator, int count followed by that many UTF module
					// designators, and in booster mode a serialized property set. A negative
					// length throws NegativeArraySizeException, which is handled by the
					// RuntimeException branch at the end.
					federateId = reply.readInt();
					federateName = reply.readUTF();
					resignAction = ResignActionHelper.decode(reply.readInt());
					remoteFlags = reply.readInt();
					isBackupEnabled = reply.readBoolean();
					fdd = new byte[reply.readInt()];
					reply.readFully(fdd);
					mim = new byte[reply.readInt()];
					reply.readFully(mim);
					mimDesignator = reply.readUTF();
					fomModuleDesignators = new String[reply.readInt()];
					for (int i = 0; i < fomModuleDesignators.length; i++) {
						fomModuleDesignators[i] = reply.readUTF();
					}
					if (federate.getLrcSender().isBoosterMode()) {
						// In booster mode the reply ends with a serialized property set
						properties = DataStreamUtil.read(reply);
					}
				} catch (IOException e) {
					e.printStackTrace();
					throw new RTIinternalError(
							"Unable to join federation, error when reading FED information (909056004)");
				}
				federation.setMimDesignator(mimDesignator);
				federation.updateFomModuleDesignators(fomModuleDesignators);
				federate.setFddZip(FomLoader2.loadModules(additionalFomModules));
				federate.setFddZip(fddBuffer);
				federate.setFederateId(federateId);
				federate.setFederateName(federateName);
				federate.setResignAction(resignAction);
				federate.setProperties(properties);

				// The federate is put into the shared handle cache under its new id before the FOM
				// is loaded; the catch blocks below remove it again if any later step fails.
				LocalRtiComponent.handleCache.put(federateId, federate);
				cached = true;

				// The FDD zip is stored before loadFom, and federate.setFdd reads
				// federation.getFdd only after loadFom has run.
				federation.setFddZip(fdd);
				sw.mark("extracted data");
				federation.loadFom(mim);
				sw.mark("loaded FOM");
				federate.setFdd(federation.getFdd());

				// GALT, then the start time and feature flags, follow the module designators in
				// the reply, so these two reads must stay at this point in the sequence.
				readGalt(federate, reply);

				readRtiStartTime(reply);

				// The license checks must come after readRtiStartTime, because that call loads the
				// feature flags from the reply that hasFeatureFlag then tests. A failed check
				// throws RTIinternalError, and the join is undone in the catch below.
				FederateAmbassador userAmbassador = localRtiComponent.getUserAmbassador();
				checkCppApiLicense(userAmbassador);
				checkWsprcClassicLicense(userAmbassador, federation.getFederationName(),
						localRtiComponent.getConnectionName(), federate.getLogName());
				checkWsprcEvolvedLicense(userAmbassador, federation.getFederationName(),
						localRtiComponent.getConnectionName(), federate.getLogName());

				federate.setRemoteFlags(remoteFlags);

				// One peer entry from the reply, created while the reply is decoded and read by
				// both connection paths.
				class PeerInfo {
					private final String federateName;
					private final String federateType;
					private final Integer federateId;
					private final String host;
					private final String endpoint;
					private final int port;

					public PeerInfo(String federateName, String federateType, Integer federateId, String host, String endpoint, int port) {
						this.federateName = federateName;
						this.federateType = federateType;
						this.federateId = federateId;
						this.host = host;
						this.endpoint = endpoint;
						this.port = port;
					}

					public String getFederateName() {
						return federateName;
					}

					public String getHost() {
						return host;
					}
					
				}

				// Peer list layout: int count, then for each peer the UTF name, UTF type, int id,
				// UTF host, UTF endpoint and int port.
				List<PeerInfo> peerInfos = new ArrayList<>();
				int peerCount;
				try {
					peerCount = reply.readInt();
					for (int i = 0; i < peerCount; ++i) {
						String peerFederateName = reply.readUTF();
						String peerFederateType = reply.readUTF();
						Integer peerFederateId = reply.readInt();
						String peerHost = reply.readUTF();
						String peerEndpoint = reply.readUTF();
						int peerPort = reply.readInt();
						peerInfos.add(new PeerInfo(peerFederateName, peerFederateType, peerFederateId, peerHost, peerEndpoint, peerPort));
					}
				} catch (IOException e) {
					final String message = "Error while joining federation";
					localRtiComponent.getLogger().logError(federation.getFederationName(), "LRC", message,
							localRtiComponent.getConnectionName(), federate.getLogName());
					String text = "Error while joining federation (909056008)";
					throw new RTIinternalError(text, e);
				}
				// Sequential mode connects to peers in list order on this thread. A connect
				// failure aborts the whole join with RTIinternalError; a null stream from
				// openStream releases that peer and skips it.
				if (sequentialJoinEnabled) {
					for (PeerInfo peerInfo : peerInfos) {
						Connection2 conn;
						try {
							conn = localRtiComponent.connect(peerInfo.host, new FederateHandler(federate, peerInfo.federateId));
						} catch (ConnectionFailed e) {
							String message = "Cannot connect to federate " + peerInfo.federateId + " at " + peerInfo.host;
							localRtiComponent.getLogger().logError(federation.getFederationName(), "LRC", message,
									localRtiComponent.getConnectionName(), federate.getLogName());
							throw new RTIinternalError(message + " (909056008)", e);
						}

						int connCapabilities = conn.getCapabilities();
						LrcConnection lrcConnection = new LrcConnection(federateId, peerInfo.federateId, conn, federate);
						PeerFederate peerFederate = new PeerFederate(peerInfo.federateName, peerInfo.federateType,
								peerInfo.federateId, lrcConnection, connCapabilities);

						// Sends this federate's id, name, type, UDP address, flags and the
						// federation's FDD and MIM data to the peer. The returned stream, if not
						// null, is handed to attachPeer together with the connection.
						DataInputStream peerStream = peerFederate.openStream(federateId, federateName, federateType, addr,
								udpPort, remoteFlags, isBackupEnabled, fdd, mim, mimDesignator, fomModuleDesignators);
						if (peerStream == null) {
							peerFederate.release();
						} else {
							federation.addFederate(peerInfo.federateId, peerFederate);
							try {
								createRegions(peerInfo.federateId, federation);
							} catch (RTIinternalError e) {
								e.printStackTrace();
							} catch (RegionDoesNotContainSpecifiedDimension e) {
								e.printStackTrace();
							}
							federate.attachPeer(peerStream, peerFederate, conn); 
						}
					}
				} else {
					// Outcome of one worker. The failure constructor carries only the error, and
					// the success constructor carries the PeerFederate, the raw connection and the
					// stream. In both, the second argument is stored in the field federateId and
					// the fourth in federateName; the callers pass the peer's name and host there.
					class HelloResult {
						private final boolean succeeded;
						private final String federateName;
						private final Result<String> errorMessage;
						private final String federateId;
						private final Integer federateIdValue;
						private final PeerFederate connection;
						private final Connection2 endpointConnection;
						private final DataInputStream stream;

						public HelloResult(boolean succeeded, String federateName2, Integer federateIdValue, final String federateName, final Result<String> errorMessage) {
							this.succeeded = succeeded;
							this.federateId = federateName2;
							this.federateIdValue = federateIdValue;
							this.federateName = federateName;
							this.errorMessage = errorMessage;
							connection = null;
							stream = null;
							endpointConnection = null;
						}

						public HelloResult(boolean succeeded, String federateName2, Integer federateIdValue, final String federateName, PeerFederate connection, Connection2 endpointConnection, DataInputStream stream) {
							this.succeeded = succeeded;
							this.federateId = federateName2;
							this.federateIdValue = federateIdValue;
							this.federateName = federateName;
							this.connection = connection;
							this.endpointConnection = endpointConnection;
							this.stream = stream;
							errorMessage = null;
						}

						public boolean isSucceeded() {
							return succeeded;
						}

						public Integer getFederateId() {
							return federateIdValue;
						}

						public PeerFederate getConnection() {
							return connection;
						}

						public DataInputStream getStream() {
							return stream;
						}
					}

					// Threads are named after the LRC name with the suffix " joiner ". The pool is
					// shut down in the finally block below, whether the join succeeds or fails.
					ExecutorService joinWorkers = Executors.newFixedThreadPool(joinThreadCount, new NamedThreadFactory("prti1516e: " + localRtiComponent.getLrcName() + " joiner "));
					// Unbounded queue, so a worker's put does not wait for space; the joining
					// thread takes one result for each peer.
					BlockingQueue<HelloResult> helloResults = new LinkedBlockingQueue<>();

					for (PeerInfo peerInfo : peerInfos) {
						joinWorkers.execute(new Runnable() {

							@Override
							public void run() {
								Stopwatch2 helloWatch = new Stopwatch2("Hello " + peerInfo.federateId, traceJoinTimes);
								DataInputStream stream = null;
								PeerFederate connection = null;
								Result<String> errorMessage = null;
								Connection2 connection2 = null;
								try {
									// The same connect, LrcConnection, PeerFederate and openStream
									// sequence as the sequential path, here run on a pool thread.
									connection2 = localRtiComponent.connect(peerInfo.host, new FederateHandler(federate, peerInfo.federateId));
									helloWatch.mark("connect");
									int connCapabilities = connection2.getCapabilities();
									LrcConnection lrcConnection = new LrcConnection(federateId, peerInfo.federateId, connection2, federate);
									connection = new PeerFederate(peerInfo.federateName, peerInfo.federateType, peerInfo.federateId, lrcConnection, connCapabilities);
									stream = connection.openStream(federateId, federateName, federateType, addr, udpPort,
											remoteFlags, isBackupEnabled, fdd, mim, mimDesignator, fomModuleDesignators);
									helloWatch.mark("helloResponse");
								} catch (RTIinternalError e) {
									// Peers are identified in messages as name<id>; for example,
									// peer "B" with id 7 becomes "B<7>".
									String peerInfoString = peerInfo.getFederateName() + "<" + peerInfo.federateId + ">";
									errorMessage = Result.failure(Result.fromException(e), federateName, peerInfoString, addr);
								} catch (ConnectionFailed e) {
									// Booster mode selects a different message key; both keys
									// include this federate's name, the peer, the peer host and
									// the connection failure text.
									if (localRtiComponent.isBoosterMode()) {
										String peerInfoString = peerInfo.getFederateName() + "<" + peerInfo.federateId + ">";
										errorMessage = Result.failure(
												"federate.cannot.reach.existing.federate.endpoint", federateName,
												peerInfoString, peerInfo.getHost(), e.getMessage());
									} else {
										String peerInfoString = peerInfo.getFederateName() + "<" + peerInfo.federateId + ">";
										errorMessage = Result.failure("federate.cannot.reach.existing.federate",
												federateName, peerInfoString, peerInfo.getHost(), e.getMessage());
									}
								} catch (RuntimeException e) {
									String peerInfoString = peerInfo.getFederateName() + "<" + peerInfo.federateId + ">";
									errorMessage = Result.failure(Result.fromRuntime(e), federateName, peerInfoString, addr);
									// The RuntimeException is rethrown, but the finally block has
									// already queued a failure result, so the joining thread's
									// take() still receives an entry for this peer instead of
									// waiting forever.
									throw e;
								} finally {
									try {
										// A missing stream always produces a failure result: any
										// half-built PeerFederate is released, and a generic
										// message is used when no catch block set one.
										if (stream == null) {
											if (connection != null) {
												connection.release();
											}
											if (errorMessage == null) {
												String peerInfoString = peerInfo.getFederateName() + "<" + peerInfo.federateId + ">";
												errorMessage = Result.failure("Unknown error when connecting", federateName, peerInfoString, addr);
											}
											helloResults.put(new HelloResult(false, peerInfo.federateName, peerInfo.federateId, peerInfo.host, errorMessage));
										} else {
											helloResults.put(new HelloResult(true, peerInfo.federateName, peerInfo.federateId, peerInfo.host, connection, connection2, stream));
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						});
					}
					try {
						// Takes exactly peerCount results, which equals peerInfos.size() here.
						// Results arrive in completion order, not in peer list order.
						for (int i = 0; i < peerCount; ++i) {
							Stopwatch2 helloResultWatch = new Stopwatch2("helloResult " + i, traceJoinTimes);
							HelloResult helloResult = helloResults.take();
							helloResultWatch.mark("Get work item");
							if (helloResult.isSucceeded()) {
								PeerFederate connection2 = helloResult.getConnection();
								federation.addFederate(helloResult.getFederateId(), connection2);
								try {
									createRegions(helloResult.getFederateId(), federate.federation);
								} catch (RTIinternalError e) {
									e.printStackTrace();
								} catch (RegionDoesNotContainSpecifiedDimension e) {
									e.printStackTrace();
								}
								federate.attachPeer(helloResult.getStream(), connection2, helloResult.endpointConnection);
								helloResultWatch.mark("Read peer data");
								helloResultWatch.stop();
							} else {
								String errorReason = helloResult.errorMessage.getResponse();
								// A failure whose response starts with "410 " is passed over: that
								// peer is not added and the join continues. Any other failure is
								// reported through Diagnostics and aborts the join.
								if (!errorReason.startsWith("410 ")) {
									Diagnostics.report(errorReason, helloResult.errorMessage.getArguments());
									throw new RTIinternalError(helloResult.errorMessage.getMessage() + " (909056008)");
								}
							}
						}
					} catch (InterruptedException e) {
						throw new RTIinternalError("Join interrupted");
					} finally {
						// shutdownNow interrupts workers that are still running. Any successful
						// results left in the queue, which happens when the loop exits early, have
						// their PeerFederate released so no connection is left open.
						joinWorkers.shutdownNow();
						for (HelloResult pending : helloResults) {
							if (pending.getConnection() != null) {
								pending.getConnection().release();
							}
						}
					}	
				}
				sw.mark("hello peers");
				// Runs only after every peer has been contacted or skipped.
				federate.startNotify();

				try {
					// Publishes the endpoint description as crcName:federation:federate[id]; for
					// example, federation "F", federate "A" and id 3 give "<crc>:F:A[3]". An
					// IOException here is reported but does not fail the join.
					final Properties properties2 = localRtiComponent.buildConnectionProperties();
					properties2.setProperty("State", "Joined");
					properties2.setProperty("Federation Name", federationName);
					properties2.setProperty("Federate Type", federateType);
					properties2.setProperty("Federate Name", federateName);
					properties2.setProperty("Federate Id", String.valueOf(federateId));
					String crcName = StringUtilities.removePrefix("name:", properties2.getProperty("CRC"));
					final String label = localRtiComponent.getFederateLabel();
					String lrcName = crcName + ":" + federationName + ":" + federateName + "[" + federateId + "]";
					localRtiComponent.writeTo(lrcName, properties2, label);
				} catch (IOException e) {
					Debug.reportUnexpectedException("Updating endpoint description when joining", e);
				}

				// Only booster mode fills properties from the reply; otherwise this is the empty
				// Properties created above and the lookup returns null.
				String nativeTimeType = properties.getProperty("nativeTimeType");

				FederateAmbassador ambassador = localRtiComponent.getUserAmbassador();
				if (ambassador instanceof LegacyApi) {
					LegacyApi lapi = (LegacyApi) ambassador;
					lapi.setNativeTimeType(nativeTimeType, federation.getFederateNames());
					lapi.setFederateId(federateId);
				}

				// A null MDR property is ignored; otherwise it may turn on file tracing (see
				// configureMdrEndpoint).
				configureMdrEndpoint(localRtiComponent, properties.getProperty("MDR"));
				// JOINED is set only after every step above has succeeded.
				federate.setJoinState(MyFederate.JoinState.JOINED);
			} catch (RTIinternalError e) { // Enforce joinComplete(false) before
				// exception propagates
				Debug.println("Calling joinComplete(false)");
				// Undoes the join before rethrowing: the state goes back to UNJOINED, any cache
				// entry is removed, and joinComplete(false) reports the message to the central
				// side.
				federate.setJoinState(MyFederate.JoinState.UNJOINED);
				if (cached) {
					LocalRtiComponent.handleCache.remove(federate.getFederateId());
				}
				federate.getLrcSender().joinComplete(false, e.getMessage());
				throw e;
			} catch (RuntimeException e) { // let joinComplete(false) escape
				// before exception propagates
				federate.setJoinState(MyFederate.JoinState.UNJOINED);
				if (cached) {
					LocalRtiComponent.handleCache.remove(federate.getFederateId());
				}
				// A RuntimeException may have a null message, so nullToEmpty makes sure
				// joinComplete receives a non-null string.
				federate.getLrcSender().joinComplete(false, Strings.nullToEmpty(e.getMessage()));
				throw e;
			}
			// Reached only on success, still holding the federate's monitor; the endpoint, event
			// processor and send rate are set up after the central side has been told the join is
			// complete.
			federate.getLrcSender().joinComplete(true, "");

			// The endpoint is named "#" followed by the federate id, for example "#3" for id 3.
			federate.getLrcSender().setEndpoint("#" + federateId, "CRC");

			federate.getEventProcessor().start();
			localRtiComponent.setSendRate(federateId);

			if (localRtiComponent.isMulticastEnabled()) {
				localRtiComponent.getLogger().logEvent(federation.getFederationName(), "LRC", "Using multicast",
						localRtiComponent.getConnectionName(), federate.getLogName());
			}

			// The manager is started and stopped only when additional FOM modules were supplied.
			if (additionalFomModules.length != 0) {
				federate.getManagerFederation2().start();
				federate.getManagerFederation2().stop();
			}
			sw.finish("complete");
			return FederateHandleImpl.of(federateId);
		}
	}

	/**
	 * Expects "file,generations,size". Because the first group is greedy, the last two commas
	 * split the string: "a,b,5,1024" gives filename "a,b", 5 generations and size 1024. A string
	 * that does not match is ignored. Empty digit groups or values too large for int throw
	 * NumberFormatException, which is printed, and tracing is not enabled.
	 */
	private static void configureMdrEndpoint(final LocalRtiComponent localRtiComponent, final String mdrProperty) {
		if (mdrProperty == null) {
			return;
		}
		Pattern pattern = Pattern.compile("(.*),(\\d*),(\\d*)");
		Matcher matcher = pattern.matcher(mdrProperty);
		if (matcher.matches()) {
			try {
				String filename = matcher.group(1);
				int generations = Integer.parseInt(matcher.group(2));
				int fileSize = Integer.parseInt(matcher.group(3));
				localRtiComponent.enableFileTracing(filename, generations, fileSize);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Applies only to WsprcApi ambassadors. Without feature flag 512 it logs the refusal and
	 * throws, which aborts the join; with the flag it logs the use. The flags come from
	 * readRtiStartTime.
	 */
	private static void checkWsprcEvolvedLicense(final FederateAmbassador ambassador,
			final String federationName,
			final String connectionName,
			final String federateName) throws RTIinternalError {
		if (ambassador instanceof WsprcApi) {
			final EventLogger logger = EventLogger.forSource("LRC");
			if (!LicenseManager.hasFeatureFlag(512)) {
				final String message = "Current license does not cover WSPRC with Evolved API";
				logger.logEvent(federationName, "LRC", message, connectionName, federateName);
				throw new RTIinternalError(message);
			} else {
				logger.logEvent(federationName, "LRC", "Federate uses WSPRC with Evolved API",
						connectionName, federateName);

			}
		}
	}

	/**
	 * Same rule as checkWsprcEvolvedLicense, for WsprcClassicApi ambassadors, and it tests the
	 * same feature flag 512.
	 */
	private static void checkWsprcClassicLicense(final FederateAmbassador ambassador, final String federationName, final String connectionName, final String federateName) throws RTIinternalError {
		if (ambassador instanceof WsprcClassicApi) {
			EventLogger logger = EventLogger.forSource("LRC");
			if (!LicenseManager.hasFeatureFlag(512)) {
				String message = "Current license does not cover WSPRC with Classic API";
				logger.logEvent(federationName, "LRC", message, connectionName, federateName);
				throw new RTIinternalError(message);
			} else {
				logger.logEvent(federationName, "LRC", "Federate uses WSPRC with Classic API",
						connectionName, federateName);
			}
		}
	}

	/**
	 * Reads a long time offset, then an int of feature flags, into LicenseManager's static state,
	 * so the values apply to the whole process and not only to this federate.
	 */
	private static void readRtiStartTime(final DataInputStream reply) throws RTIinternalError {
		try {
			LicenseManager.setTimeOffset(reply.readLong());
			LicenseManager.setFeatureFlags(reply.readInt());
		} catch (IOException e) {
			String text = "Could not read RTIstartTime (909056008)";
			throw new RTIinternalError(text);
		}
	}

	/**
	 * GALT is sent as an int length followed by that many bytes of an encoded time, decoded at
	 * offset 0 with the federate's time factory. A decode error and a read error map to different
	 * RTIinternalError messages.
	 */
	private static void readGalt(final MyFederate federate, final DataInputStream reply) throws RTIinternalError {
		try {
			byte[] galtBuffer = new byte[reply.readInt()];
			reply.readFully(galtBuffer);
			federate.setGalt(federate.getTimeFactory().decodeTime(galtBuffer, 0));
		} catch (IOException e) {
			String text = "Could not read GALT in join (909056006)";
			throw new RTIinternalError(text);
		} catch (CouldNotDecode e) {
			throw new RTIinternalError("Could not decodeTime GALT in join (909056007)");
		}
	}

	/**
	 * Only CppApi ambassadors are checked. The lowercased OS name picks the flag: windows 1, linux
	 * 2, solaris 4, irix 8. For example, "Windows 10" becomes "windows 10" and needs flag 1. Any
	 * other OS name passes without a check.
	 */
	private static void checkCppApiLicense(final FederateAmbassador userAmbassador) throws RTIinternalError {
		if (userAmbassador instanceof CppApi) {
			String os = SystemInfo.osName.toLowerCase();
			if (os.startsWith("windows")) {
				if (!LicenseManager.hasFeatureFlag(1)) {
					throw new RTIinternalError("Current license does not cover C++ API on Windows");
				}
			} else if (os.startsWith("linux")) {
				if (!LicenseManager.hasFeatureFlag(2)) {
					throw new RTIinternalError("Current license does not cover C++ API on Linux");
				}
			} else if (os.startsWith("solaris")) {
				if (!LicenseManager.hasFeatureFlag(4)) {
					throw new RTIinternalError("Current license does not cover C++ API on Solaris");
				}
			} else if (os.startsWith("irix")) {
				if (!LicenseManager.hasFeatureFlag(8)) {
					throw new RTIinternalError("Current license does not cover C++ API on Irix");
				}
			}
		}
	}

	/**
	 * Adds eight foreign regions for one peer, with handles (id << 16) + k for k = 1..8; for
	 * example, id 3 gives 196609 to 196616. Every range is half-open [value, value + 1). For ids
	 * from 32768 upward the shift sets the sign bit, so the handles are negative.
	 */
	static void createRegions(final Integer peerFederateId, final Federation federation)
			throws RTIinternalError, RegionDoesNotContainSpecifiedDimension {
		int oid = peerFederateId;
		Dimension fedDim = federation.getFederateDimension();
		Dimension svcDim = federation.getServiceGroupDimension();
		long fedMgmtId = ServiceGroupIndex.indexOf(ServiceGroup.FEDERATION_MANAGEMENT);
		long declMgmtId = ServiceGroupIndex.indexOf(ServiceGroup.DECLARATION_MANAGEMENT);
		long objMgmtId = ServiceGroupIndex.indexOf(ServiceGroup.OBJECT_MANAGEMENT);
		long ownMgmtId = ServiceGroupIndex.indexOf(ServiceGroup.OWNERSHIP_MANAGEMENT);
		long timeMgmtId = ServiceGroupIndex.indexOf(ServiceGroup.TIME_MANAGEMENT);
		long ddmMgmtId = ServiceGroupIndex.indexOf(ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT);
		long supportId = ServiceGroupIndex.indexOf(ServiceGroup.SUPPORT_SERVICES);

		// A region over the federate dimension only, covering the peer federate.

		Integer rhandle = (oid << 16) + 1;
		// Region 1 spans only the federate dimension and selects the peer's id.
		Set<Dimension> dims = Sets.newHashSet();
		dims.add(fedDim);
		Region region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));

		region.commitRanges();

		federation.addForeignRegion(region);

		// Regions 2 to 8 share this one dimension set, which is not modified after this point.
		// Each region selects the peer's id and one service group index.
		dims = Sets.newHashSet();
		dims.add(fedDim);
		dims.add(svcDim);

		// Region covering the peer federate's federation management services.

		rhandle = (oid << 16) + 2;
		region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));
		region.setRange(svcDim.getHandle(), new RangeBounds(fedMgmtId, fedMgmtId + 1));

		region.commitRanges();

		federation.addForeignRegion(region);

		// Region covering the peer federate's declaration management services.

		rhandle = (oid << 16) + 3;
		region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));
		region.setRange(svcDim.getHandle(), new RangeBounds(declMgmtId, declMgmtId + 1));

		region.commitRanges();

		federation.addForeignRegion(region);

		// Region covering the peer federate's object management services.

		rhandle = (oid << 16) + 4;
		region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));
		region.setRange(svcDim.getHandle(), new RangeBounds(objMgmtId, objMgmtId + 1));

		region.commitRanges();

		federation.addForeignRegion(region);

		// Region covering the peer federate's ownership management services.

		rhandle = (oid << 16) + 5;
		region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));
		region.setRange(svcDim.getHandle(), new RangeBounds(ownMgmtId, ownMgmtId + 1));

		region.commitRanges();

		federation.addForeignRegion(region);

		// Region covering the peer federate's time management services.

		rhandle = (oid << 16) + 6;
		region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));
		region.setRange(svcDim.getHandle(), new RangeBounds(timeMgmtId, timeMgmtId + 1));

		region.commitRanges();

		federation.addForeignRegion(region);

		// Region covering the peer federate's data distribution management services.

		rhandle = (oid << 16) + 7;
		region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));
		region.setRange(svcDim.getHandle(), new RangeBounds(ddmMgmtId, ddmMgmtId + 1));

		region.commitRanges();

		federation.addForeignRegion(region);

		// Region covering the peer federate's support services.

		rhandle = (oid << 16) + 8;
		region = new Region(rhandle, dims, 1);
		region.setRange(fedDim.getHandle(), new RangeBounds(oid, oid + 1));
		region.setRange(svcDim.getHandle(), new RangeBounds(supportId, supportId + 1));

		region.commitRanges();

		federation.addForeignRegion(region);
	}

	/**
	 * Must use the same handle formula as createRegions; changing one without the other leaves
	 * regions behind or removes the wrong ones.
	 */
	static void deleteRegions(final Integer federateId, final Federation federation) {
		int oid = federateId;
		federation.removeForeignRegion((oid << 16) + 1);
		federation.removeForeignRegion((oid << 16) + 2);
		federation.removeForeignRegion((oid << 16) + 3);
		federation.removeForeignRegion((oid << 16) + 4);
		federation.removeForeignRegion((oid << 16) + 5);
		federation.removeForeignRegion((oid << 16) + 6);
		federation.removeForeignRegion((oid << 16) + 7);
		federation.removeForeignRegion((oid << 16) + 8);
	}

	/**
	 * The checks run under the Federation's monitor, and any failed check throws before the join
	 * state changes. After the checks pass, peers are disconnected and released. sender.resign and
	 * resetAll run after the monitor is released.
	 */
	static void resignFederation(final MyFederate federate,
			final ResignAction action) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
		Federation federation = federate.federation;
		synchronized (federation) {
			// For all actions except the two cancel actions, an attribute that is requested or
			// publishing blocks the resign with OwnershipAcquisitionPending.
			if (action != ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS && action != ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST) {
				Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
				while (iterator.hasNext()) {
					ObjectInstance instance = iterator.next();
					Iterator<Attribute> attributeIterator = instance
							.attributeIterator();
					while (attributeIterator.hasNext()) {
						Attribute attribute = instance.nextAttribute(attributeIterator);
						if (attribute.isRequested() || attribute.isPublishing()) {
							String text = "Acquisition pending on " + attribute + " of " + instance;
							throw new OwnershipAcquisitionPending(text);
						}
					}
				}
			}
			// NO_ACTION and CANCEL_PENDING_OWNERSHIP_ACQUISITIONS refuse to resign while this
			// federate still holds any local attribute.
			if (action == ResignAction.NO_ACTION || action == ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS) {
				Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
				while (iterator.hasNext()) {
					ObjectInstance instance = federation.nextObjectInstance(iterator);
					Iterator<Attribute> attributeIterator = instance.attributeIterator();
					while (attributeIterator.hasNext()) {
						Attribute attribute = instance.nextAttribute(attributeIterator);
						if (attribute.isLocal()) {
							String text = "Attribute " + attribute + " on instance " + instance + " (909056011)";
							throw new FederateOwnsAttributes(text);
						}
					}
				}
			}
			// DELETE_OBJECTS skips predefined MOM instances but still refuses when any other
			// instance has a local attribute.
			if (action == ResignAction.DELETE_OBJECTS) {
				Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
				while (iterator.hasNext()) {
					ObjectInstance instance = federation.nextObjectInstance(iterator);
					if (instance.isPredefinedMOM()) {
						continue;
					}
					Iterator<Attribute> attributeIterator = instance.attributeIterator();
					while (attributeIterator.hasNext()) {
						Attribute attribute = instance.nextAttribute(attributeIterator);
						if (attribute.isLocal()) {
							throw new FederateOwnsAttributes("Attribute " + attribute + " on instance " + instance + " (909056012)");
						}
					}
				}
			}
			
			federate.setJoinState(MyFederate.JoinState.RESIGNING);
			federate.component.flushAggregatedReports();
			
			// The endpoint description is renamed to the raw CRC property plus ":Unjoined"; an
			// IOException is reported and does not stop the resign.
			try {
				final Properties properties = federate.component.buildConnectionProperties();
				properties.setProperty("State", "Unjoined");
				final String crcName = properties.getProperty("CRC");
				String label = federate.component.getFederateLabel();
				federate.component.writeTo(crcName + ":Unjoined", properties, label);
			} catch (IOException e) {
				Debug.reportUnexpectedException("Updating endpoint description when resigning", e);
			}
			
			// Every peer receives disconnect first; only then are peers removed and released, all
			// from the same array taken before any removal.
			PeerFederate[] array = federation.getFederateArray();
			for (PeerFederate cpf : array) {
				cpf.disconnect(federate.getFederateId());
			}

			for (PeerFederate cpf : array) {
				federation.removeFederate(cpf.getFederateId());
				cpf.release();
			}

			// The state, the cache removal and the log flush all happen before the monitor is
			// released, so resign and resetAll only run on a federate already marked UNJOINED.
			federate.setJoinState(MyFederate.JoinState.UNJOINED);
			LocalRtiComponent.handleCache.remove(federate.getFederateId());
			Log.flush();
		}
		federate.getLrcSender().resign(action, federate);
		federate.resetAll();
	}

	static void routeData(final String tag, final byte[] data, MyFederate federate)
			throws RTIinternalError {
		federate.getLrcSender().routeData(tag, data, federate);
	}

	static void routeDataWithIndices(final String tag, final byte[] data,
			final int[] indices, MyFederate federate) throws RTIinternalError {
		federate.getLrcSender().routeData(tag, data, indices, federate);
	}

	static void setFederateTag(final MyFederate federate, final String tag,
			final byte[] logText) {
		federate.setTag(tag, logText);
	}

	/**
	 * The label is recorded locally before the announcement is sent.
	 */
	static void registerSyncPoint(final String label,  MyFederate federate, final boolean registerAll) throws SynchronizationPointLabelNotAnnounced, RTIinternalError {
		federate.addSyncPoint(label);
		federate.getLrcSender().announceSyncPoint(label, federate, registerAll);
	}

	static void setSyncPointFederates(MyFederate federate, String label,
			FederateHandleSet syncSet) {
		federate.setSyncPointFederates(label, syncSet);
	}

	/**
	 * A null time is refused first. A regulating federate is checked against its save time. A
	 * non-regulating federate is refused when GALT is final, and otherwise the time must be
	 * strictly greater than GALT: with GALT 10, a request for 10 is refused and 10.5 is accepted.
	 * The request is sent before the pending name and time are stored on the Federation and the
	 * manager is signalled.
	 */
	static void requestFederationSave(MyFederate federate, String federationSaveName,
			LogicalTime logicalTime) throws LogicalTimeAlreadyPassed,
			FederateUnableToUseTime, InvalidLogicalTime, RTIinternalError {
		if (logicalTime == null) {
			throw new InvalidLogicalTime("Null value not allowed");
		}
		if (federate.isRegulating()) {
			if (!federate.isValidSaveTime(logicalTime)) {
				throw new LogicalTimeAlreadyPassed("Time " + logicalTime
						+ " is not a valid save time (t < "
						+ federate.getSaveTime() + ")" + " (909056014)");
			}
		} else if (!federate.isRegulating() && federate.getGalt().isFinal()) {
			throw new FederateUnableToUseTime(
					"Federate is non-time regulating and GALT is not defined (909056012)");
		} else if (federate.getGalt().isFinal()) {
			throw new LogicalTimeAlreadyPassed("Time " + logicalTime
					+ " already passed" + " (909056014)");
		} else if (logicalTime.compareTo(federate.getGalt()) <= 0) {
			throw new InvalidLogicalTime("Time " + logicalTime
					+ " is not a valid save time (t < " + federate.getGalt()
					+ ")" + " (909056013)");
		}

		federate.setSaveRequested(true);
		federate.getLrcSender().requestSave(federationSaveName, logicalTime);
		federate.getFederation().setPendingSaveName(federationSaveName);
		federate.getFederation().setPendingSaveTime(logicalTime);
		federate.getManagerFederation2().signal();
	}

	/**
	 * A null pending save time marks a save that has no logical time.
	 */
	static void requestFederationSaveNow(MyFederate federate, String federationSaveName)
		throws RTIinternalError {
		federate.setSaveRequested(true);
		federate.getLrcSender().requestSaveNow(federationSaveName);
		federate.getFederation().setPendingSaveName(federationSaveName);
		federate.getFederation().setPendingSaveTime(null);
		federate.getManagerFederation2().signal();
	}


	/**
	 * Requires isSaving to be true already and no restore in progress; it then sends beginSave and
	 * sets saving to true.
	 */
	static void beginFederationSave(MyFederate federate) throws SaveNotInitiated, RestoreInProgress, RTIinternalError {
		if (!federate.isSaving()) {
			throw new SaveNotInitiated("Save Not Initiated (909056017)");
		}
		
		if (federate.isRestoring()) {
			throw new RestoreInProgress("Restore In Progress (909056018)");
		}
		
		federate.getLrcSender().beginSave();
		federate.setSaving(true);
	}

	/**
	 * Requires saving, an initiated save and no restore. Saving is cleared before completeSave is
	 * sent, so the flag is already false if the sender throws.
	 */
	static void completeFederationSave(MyFederate federate) throws FederateHasNotBegunSave, RestoreInProgress, RTIinternalError {
		if (!federate.isSaving()) {
			throw new FederateHasNotBegunSave("No save in progress (909056019)");
		}
		if (!federate.isSaveInitiated()) {
			throw new FederateHasNotBegunSave("Save Not Initiated (909056019)");
		}
		if (federate.isRestoring()) {
			throw new RestoreInProgress("Restore In Progress (909056020)");
		}
		federate.setSaving(false);
		federate.getLrcSender().completeSave();
	}

	/**
	 * Same preconditions as completeFederationSave; it reports the failure reason to the sender
	 * instead of completing.
	 */
	static void failFederationSave(MyFederate federate) throws FederateHasNotBegunSave, RestoreInProgress, RTIinternalError {
		if (!federate.isSaving()) {
			throw new FederateHasNotBegunSave("No save in progress (909056021)");
		}
		if (!federate.isSaveInitiated()) {
			throw new FederateHasNotBegunSave("Save Not Initiated (909056021)");
		}
		if (federate.isRestoring()) {
			throw new RestoreInProgress("Restore In Progress (909056022)");
		}
		
		federate.setSaving(false);
		federate.getLrcSender().reportSaveFailure(SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE);
	}

	/**
	 * Only requires a save in progress; the restore state is not checked here.
	 */
	static void abortFederationSave(MyFederate federate) throws RTIinternalError, SaveNotInProgress {
		if (!federate.isSaving()) {
			throw new SaveNotInProgress("Cannot abort: save not in progress");
		}
		federate.setSaving(false);
		federate.getLrcSender().reportSaveFailure(SaveFailureReason.SAVE_ABORTED);
	}

	/**
	 * Refused while a save or a restore is in progress; otherwise the request is only forwarded to
	 * the sender.
	 */
	static void requestFederationRestore(MyFederate federate, String federationSaveName)
			throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		if (federate.isSaving()) {
			throw new SaveInProgress("Save In Progress (909056023)");
		}
		if (federate.isRestoring()) {
			throw new RestoreInProgress("Restore In Progress (909056024)");
		}
		
		federate.getLrcSender().requestRestore(federationSaveName);
	}

	/**
	 * Requires a requested restore. The result of restoreFederateState chooses between
	 * completeRestore and a failure report, and the request flag is cleared in both cases.
	 */
	static void completeFederationRestore(MyFederate federate) throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		if (federate.isSaving()) {
			throw new SaveInProgress("Save In Progress (909056025)");
		}
		if (federate.isRestoreRequested()) {
			if (federate.restoreFederateState()) {
				federate.getLrcSender().completeRestore();
			} else {
				federate.getLrcSender().reportRestoreFailure(RestoreFailureReason.RTI_DETECTED_FAILURE_DURING_RESTORE);
			}
			federate.setRestoreRequested(false);
		} else {
			throw new RestoreNotRequested("Restore is not requested (909056026)");
		}
	}

	static void failFederationRestore(MyFederate federate) throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		if (federate.isSaving()) {
			throw new SaveInProgress("Save In Progress (909056027)");
		}
		if (federate.isRestoreRequested()) {
			federate.setRestoreRequested(false);
			federate.getLrcSender().reportRestoreFailure(RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE);
		} else {
			throw new RestoreNotRequested("Restore is not requested (909056028)");
		}
	}

	/**
	 * Clears the restoring flag before sending the RESTORE_ABORTED report.
	 */
	static void abortFederationRestore(MyFederate federate) throws RTIinternalError, RestoreNotInProgress {
		if (!federate.isRestoring()) {
			throw new RestoreNotInProgress("Cannot abort: restore not in progress");
		}
		federate.setRestoring(false);
		federate.getLrcSender().reportRestoreFailure(RestoreFailureReason.RESTORE_ABORTED);
	}

	static void beginFederationRestore(MyFederate federate) throws RestoreInProgress {
		if (federate.isRestoring()) {
			throw new RestoreInProgress("Restore in progress (909056027)");
		}
		federate.getLrcSender().beginRestore();
	}

	static void beginFederationSaveWindow(MyFederate federate) throws SaveInProgress {
		if (federate.isSaving()) {
			throw new SaveInProgress("Save in progress (909056027)");
		}
		federate.getLrcSender().beginSaveWindow();
	}

	/**
	 * Replaces the local join state with the value the sender returns.
	 */
	public static void refreshFederateState(MyFederate federate)
			throws RTIinternalError {
		federate.setJoinState(federate.getLrcSender().getJoinState());
	}

	public static void notifyResign(MyFederate federate, ResignAction theAction)
			throws RTIinternalError {
		federate.getLrcSender().sendResign(theAction);
	}

	/**
	 * The federate's own name is answered from its id without consulting the Federation; a null
	 * name throws NullPointerException in equals.
	 */
	public static FederateHandle getFederateHandleByName(final String federateName,
			MyFederate federate) throws NameNotFound {
		if (federateName.equals(federate.getFederateName())) {
			return FederateHandleImpl.of(federate.getFederateId());
		}
		return federate.getFederation().getFederateHandle(federateName);
	}

	public static String getFederateNameByHandle(FederateHandle theFederateHandle,
			MyFederate federate) throws FederateHandleNotKnown {
		// The cast assumes the handle was created by FederateHandleImpl; any other implementation
		// throws ClassCastException.
		long value = ((FederateHandleImpl) theFederateHandle).getValue();
		if (value == federate.getFederateId()) {
			return federate.getFederateName();
		}
		return federate.getFederation().getFederateName(theFederateHandle);
	}
}
