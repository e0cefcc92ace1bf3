package se.zalvivex.prti1516e.common;

/**
 * A join could not be handled yet (waiting for authorization, or another join holds the
 * federation); the joiner tries again.
 */
public class JoinInProgress extends Exception {
    private static final long serialVersionUID = 1L;

    public JoinInProgress(String message) {
        super(message);
    }
}
