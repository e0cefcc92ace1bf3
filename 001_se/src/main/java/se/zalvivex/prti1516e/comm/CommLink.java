/*
 * The runtime uses this contract to run one communication endpoint: start and shutdown bracket its
 * life, connect links it to a target, and sendMessage delivers a payload to listeners.
 */
package se.zalvivex.prti1516e.comm;

import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionListener;
import se.zalvivex.prti1516e.util.logging.ByteSource;

public interface CommLink
{
    void start();
    void shutdown();

    void updateEndpoint(String name, Properties properties, String nation) throws IOException;

    /**
     * In Comm, the target may be a guid: entry, a name: entry or a bare nickname.
     */
    Connection2 connect(String target, Object sentToken) throws ConnectionFailed;
    String describe();
    void sendMessage(List<? extends ConnectionListener> sendTo, int messageCode, ByteSource input, boolean isReturnMessage, boolean reliableFlag);
    void handleError(String kind, int code) throws RTIinternalError;
    boolean isAvailable(String name);
    Connection2 getConnection();
    void setPriority(int priority);
    void setDebug(boolean flag);
}
