/*
 * Runs a license client that asks a server for leases over one connection, tracks the granted
 * leases locally and keeps them renewed. Public calls run one at a time on a single-thread
 * scheduled executor and block until finished. Incoming server messages arrive through the
 * connection listener, and the dispatcher routes them to the handle methods below. Both paths
 * share the copy-on-write lists of leases and callbacks. A periodic check renews due leases and
 * drops those the server has not refreshed in time. start must run before any lease call, and stop
 * ends the client for good.
 */
package internal.prti1516e.se.pitch.lsa.lscc.impl;

import internal.prti1516e.se.pitch.lsa.message.ErrorMessage;
import internal.prti1516e.se.pitch.lsa.message.HelloMessage;
import internal.prti1516e.se.pitch.lsa.message.HelloResponseMessage;
import internal.prti1516e.se.pitch.lsa.message.LeaseExpiredMessage;
import internal.prti1516e.se.pitch.lsa.message.LeaseModificationDeniedMessage;
import internal.prti1516e.se.pitch.lsa.message.LeaseModifiedMessage;
import internal.prti1516e.se.pitch.lsa.message.LeaseResponseDeniedMessage;
import internal.prti1516e.se.pitch.lsa.message.LeaseResponseGrantedMessage;
import internal.prti1516e.se.pitch.lsa.message.MessageConverter;
import internal.prti1516e.se.pitch.lsa.message.MessageDispatcher;
import internal.prti1516e.se.pitch.lsa.message.MessageHandler;
import internal.prti1516e.se.pitch.lsa.message.ModifyLeaseMessage;
import internal.prti1516e.se.pitch.lsa.message.ProtocolException;
import internal.prti1516e.se.pitch.lsa.message.RefreshLeaseMessage;
import internal.prti1516e.se.pitch.lsa.message.RenewLeaseMessage;
import internal.prti1516e.se.pitch.lsa.message.RequestLeaseMessage;
import internal.prti1516e.se.pitch.lsa.message.RequestParams;
import internal.prti1516e.se.pitch.lsa.message.ReturnLeaseMessage;
import internal.prti1516e.se.pitch.lsa.message.UserInfo;
import internal.prti1516e.se.pitch.lsa.messaging.Connection2;
import internal.prti1516e.se.pitch.lsa.messaging.ProtocolSession;
import internal.prti1516e.se.pitch.lsa.messaging.SimpleMessage;
import internal.prti1516e.se.pitch.lsa.support.thread.NamedThreadFactory;
import internal.prti1516e.se.pitch.lsa.time.TimeSource;
import internal.prti1516e.se.pitch.lsa.time.Timestamp;
import internal.prti1516e.se.pitch.lsa.lscc.LeaseRequestParams;
import internal.prti1516e.se.pitch.lsa.lscc.LicenseClient;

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

public class LicenseClientImpl implements MessageHandler, LicenseClient {

	private static final Logger logger = Logger.getLogger(LicenseClientImpl.class.getName());

	/**
	 * Each send helper picks its own converter method to turn a message object into a
	 * SimpleMessage.
	 */
	private final MessageConverter messageEncoder = new MessageConverter();
	/**
	 * Decodes incoming messages and calls the matching handle method on this object.
	 */
	private final MessageDispatcher messageHandler = new MessageDispatcher();

	/**
	 * Random id made once per client and carried in each message the send helpers build.
	 */
	private final String sessionId;
	private final UserInfo userInfo;
	private final Connection2 connector;
	private final TimeSource licenseClock;

	// Should be a copy-on-write-array since when calling back into the client, the client may modify
	private final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();

	// Should be a copy-on-write-array since when calling back into the client, the client may modify
	private final List<ActiveLease> activeLeases = new CopyOnWriteArrayList<ActiveLease>();

	/**
	 * A single thread, so public calls and periodic checks never overlap; server messages are
	 * handled on whatever thread calls the connection listener.
	 */
	private final ScheduledExecutorService executor;

	/** Guarded by {@link #executor}. */
	private ClientState state = ClientState.Init;

	/**
	 * Set to true on the executor thread by start. Without it, a call made from a callback fired
	 * during a check would submit to its own single thread and wait on itself forever.
	 */
	private final ThreadLocal<Boolean> inCallback = ThreadLocal.withInitial(() -> false);

	/**
	 * Registers the connection listener and makes a fresh session id; the client stays in Init
	 * until start runs.
	 */
	public LicenseClientImpl(Connection2 connector, TimeSource licenseClock, String hostId, String userName) {
		this.connector = connector;
		this.licenseClock = licenseClock;
		userInfo = new UserInfo(userName, hostId);
		connector.setListener(new ConnectionListener());
		sessionId = UUID.randomUUID().toString();
		executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("License Client Executor"));
	}

	@Override
	public void start() {
		runOnExecutor(() -> {
			inCallback.set(true);
			// A second start on a Running client does nothing. A Stopped client's executor is shut
			// down, so the submission is rejected and reported as IllegalStateException before
			// this switch is reached.
			switch(state) {
				case Init:
					// First check after 10 s, then 10 s after each one ends, so renewals and
					// timeouts are only noticed at that granularity unless tick is called.
					executor.scheduleWithFixedDelay(this::periodicCheck, 10, 10, TimeUnit.SECONDS);
					state = ClientState.Running;
					break;

				case Stopped:
					throw new IllegalStateException("Cannot restart stopped License Client");
			}
		});
	}

	@Override
	public void stop() {
		runOnExecutor(() -> {
			switch(state) {

				// The exception reaches the caller through runOnExecutor; a second stop fails the
				// same way, because the shut-down executor rejects the task.
				case Init:
					throw new IllegalStateException("Cannot stop License Client that hasn't been started");

				case Running:
					// Leases are returned to the server but stay in the local list.
					for(ActiveLease activeLease : activeLeases)
						sendReturnLease(activeLease.getLeaseId());
					// Queued behind this task, so the connection closes only after the returns are
					// sent. Shutdown below cancels the periodic check but still runs this
					// already-queued task, and it rejects every later call.
					executor.submit(() -> {
						connector.close();
						state = ClientState.Stopped;
					});
					executor.shutdown();
					break;
			}
		});
		// Waits at most 5 s for the close task to finish; if it takes longer, stop returns while
		// the state is still Running.
		try {
			executor.awaitTermination(5, TimeUnit.SECONDS);
		} catch (InterruptedException e1) {
			// Ignore
		}
	}

	/**
	 * Schedules the next renewal from now rather than from the missed time. For example, due at
	 * 50000 ms with a 10000 ms period and checked at 53000 ms, the next renewal falls after 63000
	 * ms. Sending a renew does not move lastRefreshTime; only a server refresh or grant does.
	 */
	private void renewDueLeases() {
		Timestamp now = licenseClock.now();
		for(ActiveLease activeLease : activeLeases) {
			if(now.isAfter(activeLease.getNextRenewTime())) {
				sendRenewLease(activeLease.getLeaseId());
				activeLease.setLastRenewTime(now);
				activeLease.setNextRenewTime(now.plusMillis(activeLease.getRenewPeriodMillis()));
			}
		}
	}

	/**
	 * Runs one check immediately and waits for it. It works before start too, but throws
	 * IllegalStateException after stop.
	 */
	public void tick() {
		runOnExecutor(this::periodicCheck);
	}

	/**
	 * Order matters: a lease that has timed out is marked and then removed in the same pass. A
	 * lease due for renewal still gets its renew sent even if it expires in this check.
	 */
	private void periodicCheck() {
		renewDueLeases();
		expireTimedOutLeases();
		expireLostLeases();
	}

	/**
	 * Removes each lease flagged expired, sends a return for it and reports it to every callback
	 * with a fixed reason. Removing inside the loop works because the copy-on-write list iterates
	 * over a snapshot.
	 */
	private void expireLostLeases() {
		for(ActiveLease activeLease : activeLeases) {
			if(activeLease.isExpired()) {
				activeLeases.remove(activeLease);
				sendReturnLease(activeLease.getLeaseId());
				for(Callback listener : callbacks)
					listener.leaseExpired(activeLease.getLeaseId(), "Connection to license server lost");
			}
		}
	}

	/**
	 * For example, a lease refreshed at 20000 ms with a 30000 ms timeout is marked expired by a
	 * check at 50001 ms.
	 */
	private void expireTimedOutLeases() {
		Timestamp now = licenseClock.now();
		for(ActiveLease activeLease : activeLeases) {
			Timestamp expirationTime = activeLease.getLastRefreshTime().plusMillis(activeLease.getTimeoutPeriodMillis());
			if(now.isAfter(expirationTime))
				activeLease.setExpired(true);
		}
	}

	private void sendHelloMessage() {
		// No capabilities are advertised; the server's answer arrives in handleCapsResponse.
		String capabilities = "";
		final SimpleMessage helloMessage = messageEncoder.toCapsRequestMessage(new HelloMessage(sessionId, capabilities));
		sendMessage(helloMessage);
	}

	private void sendRequestLease(LeaseRequestParams leaseRequestParams, UserInfo userInfo) {
		final SimpleMessage modifyMessage = messageEncoder.toLoginRequestMessage(new RequestLeaseMessage(toRequestMessageParams(leaseRequestParams), userInfo, sessionId));
		sendMessage(modifyMessage);
	}

	/**
	 * Copies the four request fields into the wire type; toLeaseRequestParams does the reverse.
	 */
	private RequestParams toRequestMessageParams(LeaseRequestParams leaseRequestParams) {
		RequestParams requestParams = new RequestParams(
				leaseRequestParams.productId, leaseRequestParams.requiredFeatures,
				leaseRequestParams.forbiddenFeatures, leaseRequestParams.count);
		return requestParams;
	}

	private void sendModifyLease(String leaseId, LeaseRequestParams leaseRequestParams, UserInfo userInfo) {
		final SimpleMessage requestMessage = messageEncoder.toLeaseLoginMessage(new ModifyLeaseMessage(leaseId, toRequestMessageParams(leaseRequestParams), userInfo, sessionId));
		sendMessage(requestMessage);
	}

	private void sendRenewLease(String leaseId) {
		final SimpleMessage renewMessage = messageEncoder.toLeaseReleaseMessage(new RenewLeaseMessage(leaseId, sessionId));
		sendMessage(renewMessage);
	}

	private void sendMessage(SimpleMessage simpleMessage) {
		connector.send(simpleMessage);
	}

	private void sendReturnLease(String leaseId) {
		final SimpleMessage returnMessage = messageEncoder.toLeaseCancelMessage(new ReturnLeaseMessage(leaseId, sessionId));
		sendMessage(returnMessage);
	}

	// The message handling

	private void handleMessage(SimpleMessage message) {
		// Null messages are dropped without any callback.
		if(!hasMessage(message))
			return;
		try {
			dispatchMessage(message);
		} catch (ProtocolException e) {
			logger.warning(e.getMessage());
			for(Callback callback : callbacks)
				callback.error(e.getErrorCode(), e.getMessage());
		}
	}

	private void dispatchMessage(SimpleMessage message) throws ProtocolException {
		// Handlers get a session whose close does nothing, so no dispatched handler can close the
		// connection through it.
		messageHandler.dispatch(message, this, new ProtocolSession() {
			@Override
			public Connection2 getConnection() {
				return connector;
			}

			@Override
			public void close() {
			}
		});
	}

	/**
	 * Removes every local lease with the given id and reports each one. Unlike a local timeout, no
	 * return is sent, and an unknown id is ignored.
	 */
	@Override
	public void handleLeaseDrop(LeaseExpiredMessage leaseExpiredMessage, ProtocolSession session) {
		String leaseId = leaseExpiredMessage.getLeaseId();
		for(ActiveLease activeLease : activeLeases) {
			if(activeLease.getLeaseId().equals(leaseId)) {
				activeLeases.remove(activeLease);

				for(Callback listener : callbacks)
					listener.leaseExpired(leaseId, "Lease expired on server");
			}
		}
	}

	@Override
	public void handleRawMessage(String messageType, ProtocolSession session, String sessionId2) {
		logger.warning("Unknown message type: '" + messageType + "'");
		for(Callback callback : callbacks)
			callback.error(400, "Received unknown message: '" + messageType + "'");
	}

	@Override
	public void handleLeaseCancel(ReturnLeaseMessage returnLeaseMessage, ProtocolSession session) {
		// Not used by client
	}

	@Override
	public void handleLeaseRelease(RenewLeaseMessage renewLeaseMessage, ProtocolSession session) {
		// Not used by client
	}

	@Override
	public void handleLoginRequest(RequestLeaseMessage requestLeaseMessage, ProtocolSession session) {
		// Not used by client
	}

	@Override
	public void handleLeaseExtend(RefreshLeaseMessage refreshLeaseMessage, ProtocolSession session) {
		String leaseGuid = refreshLeaseMessage.getLeaseId();
		// A refresh for an unknown lease is ignored.
		if(hasLease(leaseGuid)) {
			ActiveLease existingLease = findLease(leaseGuid);

			existingLease.setLastRefreshTime(licenseClock.now());

			long timeUntilNextRenewMillis = refreshLeaseMessage.getRenewPeriodMillis();
			existingLease.setRenewPeriodMillis(timeUntilNextRenewMillis);

			existingLease.setTimeoutPeriodMillis(refreshLeaseMessage.getTimeoutPeriodMillis());

			// The next renewal only moves earlier, never later. With renewal due at now+30000 ms
			// and a new 10000 ms period, it becomes now+10000; with a 60000 ms period it stays at
			// now+30000.
			Timestamp nextRenewTime = licenseClock.now().plusMillis(timeUntilNextRenewMillis);
			if (nextRenewTime.getMillis() < existingLease.getNextRenewTime().getMillis())
				existingLease.setNextRenewTime(nextRenewTime);
		}
	}

	@Override
	public void handleLeaseLogin(ModifyLeaseMessage modifyLeaseMessage, ProtocolSession session) {
		// Not used by client
	}

	@Override
	public void handleLeaseReplace(LeaseModifiedMessage leaseModifedMessage, ProtocolSession session) {
		String oldLeaseId = leaseModifedMessage.getOldLeaseId();
		String newLeaseId = leaseModifedMessage.getNewLeaseId();

		boolean wasRemoved = removeOldLease(oldLeaseId);
		if(!wasRemoved)
			logger.warning("Failed to find old lease when lease modified");

		RequestParams requestParams = leaseModifedMessage.getRequestParams();
		LeaseRequestParams params = toLeaseRequestParams(requestParams);
		long renewPeriodMillis = leaseModifedMessage.getRenewPeriodMillis();
		long timeoutPeriodMillis = leaseModifedMessage.getTimeoutPeriodMillis();

		ActiveLease activeLease = new ActiveLease(params, newLeaseId, licenseClock.now(), renewPeriodMillis, timeoutPeriodMillis);
		activeLeases.add(activeLease);

		for(Callback callback : callbacks)
			callback.leaseModified(params, oldLeaseId, newLeaseId);
	}

	/**
	 * Removes only the first lease with the id and reports whether one was removed.
	 */
	private boolean removeOldLease(String oldLeaseId) {
		boolean wasRemoved = false;
		for(ActiveLease activeLease : activeLeases) {
			if(activeLease.getLeaseId().equals(oldLeaseId)) {
				wasRemoved = activeLeases.remove(activeLease);
				break;
			}
		}
		return wasRemoved;
	}

	/**
	 * Converts wire request parameters back to the client's type, field by field.
	 */
	public LeaseRequestParams toLeaseRequestParams(RequestParams requestParams) {
		return new LeaseRequestParams(
				requestParams.productId, requestParams.requiredFeatures,
				requestParams.forbiddenFeatures, requestParams.count);
	}

	@Override
	public void handleLeaseError(LeaseModificationDeniedMessage message, ProtocolSession session) {
		String leaseId = message.getLeaseId();
		String reason = message.getLicenseRequestError().reason;

		for(Callback callback : callbacks)
			callback.leaseModificationDenied(leaseId, reason);
	}

	@Override
	public void handleCapsRequest(HelloMessage helloMessage, ProtocolSession session) {
		// Answers the server's hello with the session id from the incoming header, not this
		// client's own id, and with empty capabilities.
		String sessionId = helloMessage.getHeader().getSessionId();
		HelloResponseMessage helloResponseMessage = new HelloResponseMessage(sessionId, "");
		SimpleMessage encodedMessage = this.messageEncoder.toCapsResponseMessage(helloResponseMessage);
		sendMessage(encodedMessage);
	}

	@Override
	public void handleCapsResponse(HelloResponseMessage helloResponseMessage, ProtocolSession session) {
		String caps = helloResponseMessage.getCaps();
		for(Callback callback : callbacks)
			callback.helloResponse(caps);
	}

	@Override
	public void handleErrorMessage(ErrorMessage errorMessage, ProtocolSession session) {
		int errorCode = errorMessage.getErrorCode();
		String errorText = errorMessage.getErrorMessage();
		for(Callback callback : callbacks)
			callback.error(errorCode, errorText);
	}

	private boolean hasMessage(SimpleMessage message) {
		return message != null;
	}

	@Override
	public void handleRequestError(LeaseResponseDeniedMessage message, ProtocolSession session) {
		String reason = message.getLicenseRequestError().reason;
		for(Callback callback : callbacks)
			callback.leaseDenied(reason);
	}

	@Override
	public void handleLeaseCreate(LeaseResponseGrantedMessage message, ProtocolSession session) {
		String leaseGuid = message.getLeaseId();
		// Only a new id is added and reported through leaseGranted. A repeated grant restarts the
		// timeout but keeps the old periods and fires no callback.
		if(hasLease(leaseGuid)) {
			// A grant for an already known lease is treated as a refresh
			ActiveLease existingLease = findLease(leaseGuid);
			existingLease.setLastRefreshTime(licenseClock.now());
		} else {
			// New lease
			RequestParams requestParams = message.getRequestParams();
			LeaseRequestParams params = toLeaseRequestParams(requestParams);
			long renewPeriodMillis = message.getRenewPeriodMillis();
			long timeoutPeriodMillis = message.getTimeoutPeriodMillis();
			ActiveLease activeLease = new ActiveLease(params, leaseGuid, licenseClock.now(), renewPeriodMillis, timeoutPeriodMillis);
			activeLeases.add(activeLease);
			for(Callback callback : callbacks)
				callback.leaseGranted(params, leaseGuid);
		}
	}

	private boolean hasLease(String leaseId) {
		for(ActiveLease activeLease : activeLeases) {
			if(activeLease.getLeaseId().equals(leaseId))
				return true;
		}
		return false;
	}

	/**
	 * Throws for an unknown id, so callers check hasLease first.
	 */
	private ActiveLease findLease(String leaseId) {
		for(ActiveLease activeLease : activeLeases) {
			if(activeLease.getLeaseId().equals(leaseId))
				return activeLease;
		}
		throw new IllegalArgumentException("No such lease: " + leaseId);
	}

	// Public API

	@Override
	public void addLicenseListener(Callback licenseListener) {
		// Adding the same listener twice keeps both entries, so it is called twice per event.
		callbacks.add(licenseListener);
	}

	@Override
	public void removeLicenseListener(Callback licenseListener) {
		callbacks.remove(licenseListener);
	}

	@Override
	public void sayHello() {
		runOnExecutor(() -> {
			requireRunning();
			sendHelloMessage();
		});
	}

	@Override
	public void requestLease(LeaseRequestParams leaseRequestParams) {
		// Only sends the request; the lease is tracked once the server's grant reaches
		// handleLeaseCreate.
		runOnExecutor(() -> {
			requireRunning();
			sendRequestLease(leaseRequestParams, userInfo);
		});
	}

	@Override
	public void modifyLease(String leaseId, LeaseRequestParams leaseRequestParams) {
		// The local lease is left alone here. It is swapped when the server's modification reply
		// reaches handleLeaseReplace, and kept if the modification is denied.
		runOnExecutor(() -> {
			requireRunning();
			sendModifyLease(leaseId, leaseRequestParams, userInfo);
		});
	}

	@Override
	public void returnLease(String leaseId) {
		// Drops the lease locally before sending the return. An unknown id throws
		// IllegalArgumentException to the caller through runOnExecutor.
		runOnExecutor(() -> {
			requireRunning();
			boolean isActiveLease = hasLease(leaseId);
			if(isActiveLease) {
				removeLeaseById(leaseId);
				sendReturnLease(leaseId);
			} else {
				throw new IllegalArgumentException("Unknown lease: " + leaseId);
			}
		});
	}

	private void requireRunning() {
		if(state == ClientState.Init)
			throw new IllegalStateException("LicenseClient is not in running state");
		if(state == ClientState.Stopped)
			throw new IllegalStateException("LicenseClient in stopped state. Shouldn't happen");
	}

	/**
	 * Runs the given task on the client executor and waits for it to finish,
	 * rethrowing any runtime exception it threw.
	 * <p>
	 * This API call is blocking and must be invoked from outside of any callback.
	 */
	private void runOnExecutor(Runnable runnable) {
		try {
			if(inCallback.get())
				throw new IllegalStateException("Cannot invoke from within callback");
			// After stop the executor rejects new tasks, and the catch below turns that into an
			// IllegalStateException.
			Future<?> submit = executor.submit(runnable);
			getFutureResult(submit);
		} catch (RejectedExecutionException e) {
			throw new IllegalStateException("LicenseClient is not in running state");
		}
	}

	/**
	 * Keeps waiting through interrupts so the task's result is never abandoned, then restores the
	 * interrupt flag for the caller.
	 */
	private static <V> V awaitFuture(Future<V> future) throws ExecutionException {
		boolean interrupted = false;
		try {
			while(true) {
				try {
					return future.get();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		} finally {
			if(interrupted)
				Thread.currentThread().interrupt();
		}
	}

	/**
	 * Rethrows a runtime exception from the task as it is, such as the IllegalStateException from
	 * requireRunning; any other cause, such as an Error, is wrapped in a new RuntimeException.
	 */
	private static <V> V getFutureResult(Future<V> future) {
		try {
			return awaitFuture(future);
		} catch (ExecutionException e) {
			if(e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException("Unexpected checked exception: " + e.getCause());
		}
	}

	/**
	 * Removes only the first lease with the id.
	 */
	private void removeLeaseById(String leaseId) {
		for(ActiveLease lease : activeLeases) {
			if(lease.getLeaseId().equals(leaseId)) {
				activeLeases.remove(lease);
				break;
			}
		}
	}

	/**
	 * Connection events go straight to the callbacks on the connection's calling thread, without
	 * passing through the executor; only onMessage touches lease state, through handleMessage.
	 */
	private class ConnectionListener implements Connection2.ConnectionListener2 {

		@Override
		public void onOpen() {
			for(Callback listener : callbacks)
				listener.connectedToLicenseServer();
		}

		@Override
		public void onError(String reason) {
			for(Callback listener : callbacks)
				listener.connectionToLicenseServerFailed(reason);
		}

		@Override
		public void onMessage(SimpleMessage jsonMessage) {
			handleMessage(jsonMessage);
		}

		@Override
		public void onClose() {
			for(Callback listener : callbacks)
				listener.connectionToLicenseServerClosed();
		}

		@Override
		public void onSendFailure() {
			for(Callback listener : callbacks)
				listener.connectionToLicenseServerLost();
		}
	}
}
