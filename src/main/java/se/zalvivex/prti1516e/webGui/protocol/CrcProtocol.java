/*
 * Fixes the numbers of a message protocol, numbered 123, between a remote endpoint of type 1 whose
 * name carries the ".WebView" suffix and a local endpoint of type 2. Request and response codes
 * come in pairs from 10/11 up to 22/23, and MESSAGE_CODES lists them with the four shared base
 * codes. The nested Updates class numbers the update kinds that RtiUpdateHandler.Dispatcher
 * switches on. A single instance, built on the first call to getInstance, reports all of this
 * through the Protocol getters.
 */
package se.zalvivex.prti1516e.webGui.protocol;

import se.zalvivex.webview.protocol.BaseProtocol;
import se.zalvivex.webview.protocol.Protocol;

public final class CrcProtocol implements Protocol
{
    public static final int PROTOCOL = 123;

    @Override
    public int getProtocolNumber()
    {
        return PROTOCOL;
    }

    public static final int pRTI = 1;
    public static final String pRTI_SUFFIX = ".WebView";
    public static final int WEB_SERVER = 2;

    /**
     * Each request code here is even and its response is the next odd value, e.g. STATE_REQUEST 10
     * is answered by STATE_RESPONSE 11.
     */
    public static final short STATE_REQUEST = 10;
    public static final short STATE_RESPONSE = 11;

    public static final short UPDATES_REQUEST = 12;
    public static final short UPDATES_RESPONSE = 13;

    public static final short FEDERATION_ACTIVITY_REQUEST = 14;
    public static final short FEDERATION_ACTIVITY_RESPONSE = 15;

    public static final short FEDERATE_ACTIVITY_REQUEST = 16;
    public static final short FEDERATE_ACTIVITY_RESPONSE = 17;

    public static final short DESTROY_FEDERATION_EXECUTION_REQUEST = 18;
    public static final short DESTROY_FEDERATION_EXECUTION_RESPONSE = 19;

    public static final short RESIGN_FEDERATE_REQUEST = 20;
    public static final short RESIGN_FEDERATE_RESPONSE = 21;

    public static final short FEDERATE_TIME_STATUS_REQUEST = 22;
    public static final short FEDERATE_TIME_STATUS_RESPONSE = 23;

    @Override
    public int getRemoteType()
    {
        return pRTI;
    }

    @Override
    public String getRemoteSuffix()
    {
        return pRTI_SUFFIX;
    }

    @Override
    public int getLocalType()
    {
        return WEB_SERVER;
    }

    // Codes 1-4 are the common hello/response/error/access-denied messages shared by all protocols
    public static final short[] MESSAGE_CODES = new short[] { BaseProtocol.HELLO, BaseProtocol.HELLO_RESPONSE, BaseProtocol.ERROR, BaseProtocol.ACCESS_DENIED, STATE_REQUEST, STATE_RESPONSE, UPDATES_REQUEST, UPDATES_RESPONSE, FEDERATION_ACTIVITY_REQUEST, FEDERATION_ACTIVITY_RESPONSE, FEDERATE_ACTIVITY_REQUEST, FEDERATE_ACTIVITY_RESPONSE, DESTROY_FEDERATION_EXECUTION_REQUEST, DESTROY_FEDERATION_EXECUTION_RESPONSE, RESIGN_FEDERATE_REQUEST, RESIGN_FEDERATE_RESPONSE, FEDERATE_TIME_STATUS_REQUEST, FEDERATE_TIME_STATUS_RESPONSE };

    /**
     * Returns the static array itself, not a copy, so every caller shares one array.
     */
    @Override
    public short[] getMessageCodes()
    {
        return MESSAGE_CODES;
    }

    private CrcProtocol()
    {
    }

    /**
     * Values are listed out of numeric order and are not contiguous: 8, 11 and 17 to 19 are
     * unassigned. Each value must stay distinct because all of them are case labels in one switch
     * in RtiUpdateHandler.Dispatcher.
     */
    public static class Updates
    {
        public static final short FEDERATION_CREATED = 1;
        public static final short FEDERATION_DESTROYED = 2;
        public static final short FEDERATE_JOINED = 3;
        public static final short FEDERATE_CHANGED = 12;
        public static final short AGGREGATED_KNOWN_INSTANCES_CHANGED = 22;
        public static final short KNOWN_INSTANCES_UPDATED = 14;
        public static final short FEDERATE_RESIGNED = 4;
        public static final short FEDERATION_FOM_MODULES_CHANGED = 5;
        public static final short FEDERATION_INSTANCES_CHANGED = 7;
        public static final short INSTANCES = 6;
        public static final short SYNCHRONIZATION_POINT_ADDED = 9;
        public static final short SYNCHRONIZATION_POINT_CHANGED = 10;
        public static final short LOG_ENTRY_CREATED = 13;
        public static final short FEDERATE_TIME = 15;
        public static final short FEDERATE_ACTIVITY = 16;
        public static final short FEDERATE_UNRESPONSIVE = 20;
        public static final short FEDERATE_RESPONSIVE = 21;
    }

    private static CrcProtocol instance = null;

    /**
     * Created lazily on the first call; since the constructor is private, this is the only way to
     * get an instance.
     */
    public static Protocol getInstance()
    {
        if (instance == null) instance = new CrcProtocol();
        return instance;
    }
}
