/*
 * Holds the client's record of one granted lease. The request parameters and lease id are fixed.
 * The timing fields change as the license client renews the lease and the server refreshes it.
 * Renewal is due once the clock passes nextRenewTime. The lease times out once the clock passes
 * lastRefreshTime plus timeoutPeriodMillis; the client then sets the expired flag and drops the
 * lease on the same check.
 */
package internal.prti1516e.se.pitch.lsa.lscc.impl;

import internal.prti1516e.se.pitch.lsa.lscc.LeaseRequestParams;
import internal.prti1516e.se.pitch.lsa.time.Timestamp;

public class ActiveLease {
	private final LeaseRequestParams requestParams;
	private final String leaseId;
	/**
	 * The shown client only ever sets this to true, when the timeout passes.
	 */
	private boolean expired;
	private Timestamp lastRenewTime;
	private Timestamp nextRenewTime;
	private Timestamp lastRefreshTime;
	private long renewPeriodMillis;
	private long timeoutPeriodMillis;

	public ActiveLease(LeaseRequestParams leaseRequestParams, String leaseId, Timestamp now, long renewPeriodMillis, long timeoutPeriodMillis) {
		this.requestParams = leaseRequestParams;
		this.leaseId = leaseId;
		this.expired = false;
		lastRenewTime = now;
		// The first renewal falls one renew period after creation; for example, created at 1000 ms
		// with a 30000 ms period, it is due once the clock passes 31000 ms.
		nextRenewTime = now.plusMillis(renewPeriodMillis);
		lastRefreshTime = now;
		this.renewPeriodMillis = renewPeriodMillis;
		this.timeoutPeriodMillis = timeoutPeriodMillis;
	}

	public LeaseRequestParams getRequestParams() {
		return requestParams;
	}

	public String getLeaseId() {
		return leaseId;
	}

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean hasExpired) {
		this.expired = hasExpired;
	}

	public Timestamp getLastRefreshTime() {
		return lastRefreshTime;
	}

	public Timestamp getLastRenewTime() {
		return lastRenewTime;
	}

	public void setLastRenewTime(Timestamp lastRenewTime) {
		this.lastRenewTime = lastRenewTime;
	}

	public Timestamp getNextRenewTime() {
		return nextRenewTime;
	}

	public void setNextRenewTime(Timestamp nextRenewTime) {
		this.nextRenewTime = nextRenewTime;
	}

	public void setLastRefreshTime(Timestamp lastRefreshFromServer) {
		lastRefreshTime = lastRefreshFromServer;
	}

	public void setRenewPeriodMillis(long renewPeriodMillis) {
		this.renewPeriodMillis = renewPeriodMillis;
	}

	public long getRenewPeriodMillis() {
		return renewPeriodMillis;
	}

	public long getTimeoutPeriodMillis() {
		return timeoutPeriodMillis;
	}

	public void setTimeoutPeriodMillis(long timeoutPeriodMillis) {
		this.timeoutPeriodMillis = timeoutPeriodMillis;
	}
}
