/*
 * Declares a callback that takes received bytes with an int connection id and two flags, plus a
 * count query.
 */
package se.zalvivex.prti1516e.connection;

import se.zalvivex.prti1516e.util.logging.ByteSource;

public interface ConnectionListener {
    void receive(int galmConnectionId, ByteSource data, boolean partial, boolean reportException);
    int getCount();
}
