package se.zalvivex.lsa.lscc;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import se.zalvivex.lsa.protocol.ErrorMessage;
import se.zalvivex.lsa.protocol.HelloMessage;
import se.zalvivex.lsa.protocol.HelloResponseMessage;
import se.zalvivex.lsa.protocol.LeaseDeniedMessage;
import se.zalvivex.lsa.protocol.LeaseExpiredMessage;
import se.zalvivex.lsa.protocol.LeaseGrantedMessage;
import se.zalvivex.lsa.protocol.LeaseModificationDeniedMessage;
import se.zalvivex.lsa.protocol.LeaseModifiedMessage;
import se.zalvivex.lsa.protocol.MessageDecoder;
import se.zalvivex.lsa.protocol.MessageEncoder;
import se.zalvivex.lsa.protocol.MessageHandler;
import se.zalvivex.lsa.protocol.ModifyLeaseMessage;
import se.zalvivex.lsa.protocol.RefreshLeaseMessage;
import se.zalvivex.lsa.protocol.RenewLeaseMessage;
import se.zalvivex.lsa.protocol.RequestLeaseMessage;
import se.zalvivex.lsa.protocol.RequestParams;
import se.zalvivex.lsa.protocol.ReturnLeaseMessage;
import se.zalvivex.lsa.protocol.SimpleDecodeException;
import se.zalvivex.lsa.protocol.UserInfo;
import se.zalvivex.lsa.transport.core.Connector;
import se.zalvivex.lsa.transport.core.Session;
import se.zalvivex.lsa.transport.core.SimpleMessage;
import se.zalvivex.lsa.util.concurrent.NamedThreadFactory;
import se.zalvivex.lsa.util.time.LicenseClock;
import se.zalvivex.lsa.util.time.LicenseTime;

/**
 * Public calls and the periodic tick run as tasks on one single-thread executor. Each caller
 * blocks until its task finishes, and the task's RuntimeException is rethrown to the caller.
 * Connector events are handled on the connector's own thread.
 */
public class LicenseClientImpl implements LicenseClient, MessageHandler {
	
	private static final Logger log = Logger.getLogger(LicenseClientImpl.class.getName());

	private MessageEncoder encoder = new MessageEncoder();

	private MessageDecoder decoder = new MessageDecoder();

	private String clientId;

	private UserInfo userInfo;

	private Connector connector;

	private LicenseClock licenseClock;

	private List<Callback> listeners = new CopyOnWriteArrayList<Callback>();

	/**
	 * The list is copy-on-write, so loops below can remove entries while iterating. A removed
	 * lease is still visited by the loop that removed it.
	 */
	private List<ActiveLease> activeLeases = new CopyOnWriteArrayList<ActiveLease>();

	private ScheduledExecutorService executor;

	/**
	 * Set only by sendModifyLease. checkRequestTimeout clears it and reports a lost connection
	 * once more than 10 s have passed.
	 */
	private LicenseTime pendingRequestTime = null;

	private enum RunState {
		Init,
		Running,
		Stopped
	}

	private RunState state = RunState.Init;

	// Set to true on the executor thread, so that calls made from within callbacks are rejected
	private ThreadLocal<Boolean> inCallback = new ThreadLocal<Boolean>() {
		@Override
		protected Boolean initialValue() {
			return false;
		}
	};

	/**
	 * start() must run before any lease call. stop() is what shuts the executor down.
	 */
	public LicenseClientImpl(Connector connector, LicenseClock licenseClock, String hostId, String userName) {
		this.connector = connector;
		this.licenseClock = licenseClock;
		userInfo = new UserInfo(userName, hostId);
		this.connector.setListener(new ConnectionListener());
		// A new random id for each instance, sent with every hello, request, modify, renew and
		// return message.
		clientId = UUID.randomUUID().toString();
		executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("License Client Executor"));
	}

	@Override
	public void start() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The flag is never reset, so any later runOnExecutor from this thread, including
				// from inside a tick callback, throws at once.
				inCallback.set(true);
				switch (state) {
				case Init:
					Runnable tickRunner = new Runnable() {

						@Override
						public void run() {
							runTasks();
						}
					};
					// The first tick comes 10 s after start, and each later one 10 s after the
					// previous tick ends.
					executor.scheduleWithFixedDelay(tickRunner, 10, 10, TimeUnit.SECONDS);
					state = RunState.Running;
					break;
				case Running:
					break;
				case Stopped:
					// A stopped client cannot be reused; a new one has to be created.
					throw new IllegalStateException("Cannot restart stopped License Client");
				}
			}
		};
		runOnExecutor(runnable);
	}

	@Override
	public void stop() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				switch (state) {
				case Init:
					throw new IllegalStateException("Cannot stop License Client that hasn't been started");
				case Running:
					// Every held lease is returned while the connector is still open.
					for (ActiveLease activeLease : activeLeases) {
						sendReturnLease(activeLease.getLeaseId());
					}
					// This is queued behind the current task, so close runs after the returns.
					// shutdown() still runs it but cancels the periodic tick and rejects later
					// submissions, which runOnExecutor turns into IllegalStateException.
					Runnable shutdownConnector = new Runnable() {
						public void run() {
							connector.close();
							state = RunState.Stopped;
						}
					};
					executor.submit(shutdownConnector);
					executor.shutdown();
					break;
				case Stopped:
					break;
				}
			}
		};
		runOnExecutor(runnable);
		try {
			// Wait up to 5 s for the close. Timeout or interruption just returns. A second stop()
			// never reaches the Stopped case: the shut-down executor rejects it and it throws.
			executor.awaitTermination(5, TimeUnit.SECONDS);
		} catch (InterruptedException e1) {
		}
	}

	/**
	 * A lease renews only once now is strictly past its renew time. The next renew time is a full
	 * period from now, for example period 30000 and tick at 31000 gives next at 61000.
	 */
	private void renewDueLeases() {
		LicenseTime now = licenseClock.now();
		for (ActiveLease activeLease : activeLeases) {
			if (now.isAfter(activeLease.getNextRenewTime())) {
				sendRenewLease(activeLease.getLeaseId());
				activeLease.setLastRenewSentTime(now);
				activeLease.setNextRenewTime(now.plusMillis(activeLease.getRenewPeriodMillis()));
			}
		}
	}

	/**
	 * Runs one extra tick immediately, besides the 10 s schedule. It does not check the run state.
	 */
	public void tick() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				runTasks();
			}
		};
		runOnExecutor(runnable);
	}

	private void runTasks() {
		// Renew goes first, so a due lease still sends a renew in the same tick that expires it.
		// Marking must precede expiring, or a timed-out lease would wait one more tick.
		renewDueLeases();
		markExpiredLeases();
		expireLeasesOnConnectionLoss();
		checkRequestTimeout();
	}

	private void expireLeasesOnConnectionLoss() {
		for (ActiveLease activeLease : activeLeases) {
			// Expired leases are dropped, returned to the server and reported to listeners.
			if (activeLease.isExpired()) {
				activeLeases.remove(activeLease);
				sendReturnLease(activeLease.getLeaseId());
				for (Callback listener : listeners) {
					listener.leaseExpired(activeLease.getLeaseId(), "Connection to license server lost");
				}
			}
		}
	}

	private void markExpiredLeases() {
		LicenseTime now = licenseClock.now();
		for (ActiveLease activeLease : activeLeases) {
			// The timeout counts from the last server contact, not from the last renew sent. For
			// example, contact at 100000 with timeout 60000 expires once now passes 160000.
			LicenseTime expirationTime = activeLease.getLastServerContactTime().plusMillis(activeLease.getTimeoutPeriodMillis());
			if (now.isAfter(expirationTime)) {
				activeLease.setExpired(true);
			}
		}
	}

	private void checkRequestTimeout() {
		if (pendingRequestTime != null) {
			LicenseTime now = licenseClock.now();
			// Fixed 10 s budget for a pending modify request.
			LicenseTime requestExpired = pendingRequestTime.plusMillis(10 * 1000);
			if (now.isAfter(requestExpired)) {
				pendingRequestTime = null;
				for (Callback listener : listeners) {
					listener.connectionToLicenseServerLost();
				}
			}
		}
	}

	private void sendHello() {
		SimpleMessage simpleMessage = encoder.encode(new HelloMessage(clientId, ""));
		sendMessage(simpleMessage);
	}

	private void sendRequestLease(LeaseRequestParams leaseRequestParams, UserInfo userInfo) {
		SimpleMessage simpleMessage = encoder.encode(new RequestLeaseMessage(toProtocolParams(leaseRequestParams), userInfo, clientId));
		sendMessage(simpleMessage);
	}

	private RequestParams toProtocolParams(LeaseRequestParams leaseRequestParams) {
		return new RequestParams(leaseRequestParams.productId, leaseRequestParams.requiredFeatures,
				leaseRequestParams.forbiddenFeatures, leaseRequestParams.count);
	}

	private void sendModifyLease(String leaseId, LeaseRequestParams leaseRequestParams, UserInfo userInfo) {
		SimpleMessage simpleMessage = encoder.encode(new ModifyLeaseMessage(leaseId, toProtocolParams(leaseRequestParams), userInfo, clientId));
		// Only modify requests start the timeout. Request, renew and return do not.
		pendingRequestTime = licenseClock.now();
		sendMessage(simpleMessage);
	}

	private void sendRenewLease(String leaseId) {
		SimpleMessage simpleMessage = encoder.encode(new RenewLeaseMessage(leaseId, clientId));
		sendMessage(simpleMessage);
	}

	private void sendMessage(SimpleMessage simpleMessage) {
		connector.send(simpleMessage);
	}

	private void sendReturnLease(String leaseId) {
		SimpleMessage msg = encoder.encode(new ReturnLeaseMessage(leaseId, clientId));
		sendMessage(msg);
	}

	private void dispatchMessage(SimpleMessage simpleMessage) {
		// Null messages are ignored. A decode failure reaches listeners as an error callback
		// instead of propagating to the connector.
		if (hasMessage(simpleMessage)) {
			try {
				decodeAndDispatch(simpleMessage);
			} catch (SimpleDecodeException e) {
				log.warning(e.getMessage());
				for (Callback callback : listeners) {
					callback.error(e.getErrorCode(), e.getMessage());
				}
			}
		}
	}

	private void decodeAndDispatch(SimpleMessage simpleMessage) throws SimpleDecodeException {
		// The session given to handlers only exposes the connector; close() does nothing.
		decoder.decode(simpleMessage, this, new Session() {
			@Override
			public Connector getConnector() {
				return connector;
			}

			@Override
			public void close() {
			}
		});
	}

	@Override
	public void onLeaseExpired(LeaseExpiredMessage msg, Session session) {
		String leaseId = msg.getLeaseId();
		// There is no break, so every lease with this id is removed and reported.
		for (ActiveLease activeLease : activeLeases) {
			if (activeLease.getLeaseId().equals(leaseId)) {
				activeLeases.remove(activeLease);
				for (Callback callback : listeners) {
					callback.leaseExpired(leaseId, "Lease expired on server");
				}
			}
		}
	}

	@Override
	public void onUnknownMessage(String messageName, Session session, String sessionId) {
		log.warning("Unknown message type: '" + messageName + "'");
		for (Callback callback : listeners) {
			callback.error(400, "Received unknown message: '" + messageName + "'");
		}
	}

	@Override
	public void onReturnLease(ReturnLeaseMessage msg, Session session) {
		// Do nothing
	}

	@Override
	public void onRenewLease(RenewLeaseMessage msg, Session session) {
		// Do nothing
	}

	@Override
	public void onRequestLease(RequestLeaseMessage msg, Session session) {
		// Do nothing
	}

	@Override
	public void onRefreshLease(RefreshLeaseMessage msg, Session session) {
		// An unknown lease id is ignored.
		String leaseGuid = msg.getLeaseId();
		if (hasLease(leaseGuid)) {
			ActiveLease activeLease = findLease(leaseGuid);
			activeLease.setLastServerContactTime(licenseClock.now());
			long timeUntilNextRenewMillis = msg.getTimeUntilNextRenewMillis();
			activeLease.setRenewPeriodMillis(timeUntilNextRenewMillis);
			activeLease.setTimeoutPeriodMillis(msg.getTimeoutPeriodMillis());
			LicenseTime nextRenewTime = licenseClock.now().plusMillis(timeUntilNextRenewMillis);
			// The renew time only moves earlier. Next at 90000 and refresh at 50000 with 20000
			// gives 70000; with 60000 it stays 90000.
			if (nextRenewTime.getMillis() < activeLease.getNextRenewTime().getMillis()) {
				activeLease.setNextRenewTime(nextRenewTime);
			}
		}
	}

	@Override
	public void onModifyLease(ModifyLeaseMessage msg, Session session) {
		// Do nothing
	}

	@Override
	public void onLeaseModified(LeaseModifiedMessage msg, Session session) {
		String oldLeaseId = msg.getOldLeaseId();
		String newLeaseId = msg.getNewLeaseId();
		// A missing old lease is only logged. The new lease is still added and reported.
		boolean removed = removeLease(oldLeaseId);
		if (!removed) {
			log.warning("Failed to find old lease when lease modified");
		}
		RequestParams leasePbParams = msg.getRequestParams();
		LeaseRequestParams leaseRequestParams = fromProtocolParams(leasePbParams);
		long renewMillis = msg.getRenewPeriodMillis();
		long gracePeriodMillis = msg.getTimeoutPeriodMillis();
		ActiveLease activeLease = new ActiveLease(leaseRequestParams, newLeaseId, licenseClock.now(), renewMillis, gracePeriodMillis);
		activeLeases.add(activeLease);
		for (Callback callback : listeners) {
			callback.leaseModified(leaseRequestParams, oldLeaseId, newLeaseId);
		}
	}

	/**
	 * Removes the first match only, and returns false when the id is not held.
	 */
	private boolean removeLease(String oldLeaseId) {
		boolean removed = false;
		for (ActiveLease activeLease : activeLeases) {
			if (activeLease.getLeaseId().equals(oldLeaseId)) {
				removed = activeLeases.remove(activeLease);
				break;
			}
		}
		return removed;
	}

	public LeaseRequestParams fromProtocolParams(RequestParams requestParams) {
		return new LeaseRequestParams(requestParams.productId, requestParams.requiredFeatures, requestParams.forbiddenFeatures, requestParams.count);
	}

	@Override
	public void onLeaseModificationDenied(LeaseModificationDeniedMessage msg, Session session) {
		String leaseId = msg.getLeaseId();
		String errText = msg.getDenialReason().text;
		for (Callback callback : listeners) {
			callback.leaseModificationDenied(leaseId, errText);
		}
	}

	@Override
	public void onHello(HelloMessage msg, Session session) {
		String sessionId = msg.getHeader().getSessionId();
		// The session id from the incoming hello is echoed back in the response.
		HelloResponseMessage response = new HelloResponseMessage(sessionId, "");
		SimpleMessage simpleMessage = encoder.encode(response);
		sendMessage(simpleMessage);
	}

	@Override
	public void onHelloResponse(HelloResponseMessage msg, Session session) {
		String caps = msg.getCapabilities();
		for (Callback callback : listeners) {
			callback.helloResponse(caps);
		}
	}

	@Override
	public void onError(ErrorMessage msg, Session session) {
		int errCode = msg.getErrorCode();
		String errText = msg.getErrorText();
		for (Callback callback : listeners) {
			callback.error(errCode, errText);
		}
	}

	private boolean hasMessage(SimpleMessage simpleMessage) {
		return simpleMessage != null;
	}

	@Override
	public void onLeaseDenied(LeaseDeniedMessage msg, Session session) {
		String errText = msg.getDenialReason().text;
		for (Callback callback : listeners) {
			callback.leaseDenied(errText);
		}
	}

	@Override
	public void onLeaseGranted(LeaseGrantedMessage msg, Session session) {
		String leaseGuid = msg.getLeaseId();
		// A grant for an id already held only counts as server contact and is not reported again.
		if (hasLease(leaseGuid)) {
			ActiveLease activeLease = findLease(leaseGuid);
			activeLease.setLastServerContactTime(licenseClock.now());
		} else {
			RequestParams leasePbParams = msg.getRequestParams();
			LeaseRequestParams leaseRequestParams = fromProtocolParams(leasePbParams);
			long renewMillis = msg.getRenewPeriodMillis();
			long gracePeriodMillis = msg.getTimeoutPeriodMillis();
			ActiveLease activeLease = new ActiveLease(leaseRequestParams, leaseGuid, licenseClock.now(), renewMillis, gracePeriodMillis);
			activeLeases.add(activeLease);
			for (Callback callback : listeners) {
				callback.leaseGranted(leaseRequestParams, leaseGuid);
			}
		}
	}

	private boolean hasLease(String leaseId) {
		for (ActiveLease activeLease : activeLeases) {
			if (activeLease.getLeaseId().equals(leaseId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An unknown id throws IllegalArgumentException, so callers check hasLease first.
	 */
	private ActiveLease findLease(String leaseId) {
		for (ActiveLease activeLease : activeLeases) {
			if (activeLease.getLeaseId().equals(leaseId)) {
				return activeLease;
			}
		}
		throw new IllegalArgumentException("No such lease: " + leaseId);
	}

	@Override
	public void addLicenseListener(Callback licenseListener) {
		// The list is copy-on-write, so a dispatch already running does not see this listener.
		listeners.add(licenseListener);
	}

	@Override
	public void removeLicenseListener(Callback licenseListener) {
		listeners.remove(licenseListener);
	}

	@Override
	public void sayHello() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				ensureRunning();
				sendHello();
			}
		};
		runOnExecutor(runnable);
	}

	@Override
	public void requestLease(final LeaseRequestParams leaseRequestParams) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				ensureRunning();
				sendRequestLease(leaseRequestParams, userInfo);
			}

		};
		runOnExecutor(runnable);
	}

	@Override
	public void modifyLease(final String leaseId, final LeaseRequestParams leaseRequestParams) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				ensureRunning();
				sendModifyLease(leaseId, leaseRequestParams, userInfo);
			}

		};
		runOnExecutor(runnable);
	}

	@Override
	public void returnLease(final String leaseId) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ensureRunning();
				boolean isActiveLease = hasLease(leaseId);
				if (isActiveLease) {
					// The lease is dropped locally before the server is told. An id not held
					// throws to the caller.
					removeLeaseById(leaseId);
					sendReturnLease(leaseId);
				} else {
					throw new IllegalArgumentException("Unknown lease: " + leaseId);
				}
			}
		};
		runOnExecutor(runnable);
	}

	private void ensureRunning() {
		// Runs on the executor; awaitResult rethrows this to the caller.
		if (state == RunState.Init) {
			throw new IllegalStateException("LicenseClient is not in running state");
		}
		if (state == RunState.Stopped) {
			throw new IllegalStateException("LicenseClient in stopped state. Shouldn't happen");
		}
	}

	/**
	 * Calls from the thread marked by inCallback throw at once, because waiting on the single
	 * executor from its own thread would never finish. A shut-down executor becomes
	 * IllegalStateException.
	 */
	private void runOnExecutor(Runnable runnable) {
		try {
			if (inCallback.get().booleanValue()) {
				throw new IllegalStateException("Cannot invoke from within callback");
			} else {
				Future<?> future = executor.submit(runnable);
				awaitResult(future);
			}
		} catch (RejectedExecutionException e) {
			throw new IllegalStateException("LicenseClient is not in running state");
		}
	}

	/**
	 * Waits through interrupts. A RuntimeException from the task is rethrown unchanged; a checked
	 * exception or Error is wrapped.
	 */
	private static <V> V awaitResult(Future<V> future) {
		try {
			return Uninterruptibles.getUninterruptibly(future);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof RuntimeException) {
				RuntimeException cause = (RuntimeException) e.getCause();
				throw cause;
			}
			throw new RuntimeException("Unexpected checked exception: " + e.getCause());
		}
	}

	private void removeLeaseById(String leaseId) {
		for (ActiveLease activeLease : activeLeases) {
			if (activeLease.getLeaseId().equals(leaseId)) {
				activeLeases.remove(activeLease);
				break;
			}
		}
	}

	/**
	 * Connector events go straight to listeners and dispatch, without passing through the
	 * executor.
	 */
	private class ConnectionListener implements Connector.Listener {

		@Override
		public void connected() {
			for (Callback listener : listeners) {
				listener.connectedToLicenseServer();
			}
		}

		@Override
		public void connectionFailed(String closeReason) {
			for (Callback listener : listeners) {
				listener.connectionToLicenseServerFailed(closeReason);
			}
		}

		@Override
		public void messageReceived(SimpleMessage simpleMessage) {
			dispatchMessage(simpleMessage);
		}

		@Override
		public void connectionClosed() {
			for (Callback listener : listeners) {
				listener.connectionToLicenseServerClosed();
			}
		}

		@Override
		public void connectionLost() {
			for (Callback listener : listeners) {
				listener.connectionToLicenseServerLost();
			}
		}
	}

}
