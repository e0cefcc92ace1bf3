package se.zalvivex.prti1516e.crc.authorization;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An authorization request and the operator's answer, which the joining thread waits for.
 */
public class PendingRequest {
    private final AuthorizationRequest request;
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Boolean result;

    public PendingRequest(AuthorizationRequest request) {
        this.request = request;
    }

    public AuthorizationRequest getRequest() {
        return request;
    }

    /**
     * @return true if an answer came within the time
     */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return answered.await(timeout, unit);
    }

    /** The join is accepted. */
    public void complete() {
        result = Boolean.TRUE;
        answered.countDown();
    }

    /** The join is refused. */
    public void reject() {
        result = Boolean.FALSE;
        answered.countDown();
    }

    /**
     * @return TRUE if accepted, FALSE if rejected, null while unanswered
     */
    public Boolean getResult() {
        return result;
    }
}
