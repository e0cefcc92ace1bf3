package se.zalvivex.prti1516e.protocol;

/**
 * Service codes of the messages between the central component (CRC) and a local component (LRC).
 * Codes below 200 go from the LRC to the CRC (crc.ConnectionHandler decodes them, lrc.FederateState
 * encodes them); codes from 200 go from the CRC to the LRC (crc.EventLog, crc.Router and
 * crc.InstanceRemovalNotifier encode them, lrc.ConnectionCallback decodes them). Payloads are
 * written with DataOutputStream: strings as writeUTF, byte arrays as an int length (-1 for null)
 * and the bytes, logical times and intervals as their own encoding in a byte array, enums by name.
 * A request that waits for a return gets it through Connection2.writeBytes/reportError. The numbers
 * are those the connection tracer names (connection.TracerConnection, "CRC.*" and "LRC.*"); the
 * few it does not name keep numbers of their own.
 */
public final class CrcMessages {
    private CrcMessages() {
    }

    // ---- LRC -> CRC ----
    /** name, module count + module URLs, packed FOM bytes, time implementation, properties. Return: none. */
    public static final short CREATE = 1;
    /**
     * federate type, federate name ("" or '+' followed by the name), federation name, connection
     * type, FDD time stamp, advertised address, UDP host, UDP port, label, join flags, module zip
     * bytes, properties. Return: the join data.
     */
    public static final short JOIN = 3;
    /** resign action (ResignActionHelper). Return: none. */
    public static final short RESIGN = 4;
    /** name. Return: none. */
    public static final short DESTROY = 5;
    /** lookahead interval. */
    public static final short ENABLE_TIME_REGULATION = 6;
    public static final short DISABLE_TIME_REGULATION = 7;
    public static final short ENABLE_TIME_CONSTRAINED = 9;
    public static final short DISABLE_TIME_CONSTRAINED = 10;
    /** label, tag, federate count + federate ids (0 = whole federation). */
    public static final short REGISTER_SYNC_POINT = 20;
    /** label, successful. */
    public static final short SYNC_POINT_ACHIEVED = 23;
    /** class id, name, MOM flag. Return: int instance id. */
    public static final short REGISTER_INSTANCE = 25;
    /** class id, instance id, name, MOM flag (id taken from the federate's id block). */
    public static final short REGISTER_INSTANCE_ASYNC = 26;
    /** Return: int first id, int count. */
    public static final short ID_BLOCK = 27;
    /** granted time, lookahead, LITS, MNET, soft MNET, can send on granted time. */
    public static final short SET_TIMES = 29;
    /** label. */
    public static final short REQUEST_SAVE = 30;
    /** label, time. */
    public static final short REQUEST_SAVE_AT_TIME = 31;
    public static final short SAVE_BEGUN = 32;
    /** A constrained federate has reached the save time it was given (INITIATE_SAVE). */
    public static final short SAVE_INSTRUCTED = 124;
    public static final short SAVE_COMPLETE = 33;
    /** save failure reason. */
    public static final short SAVE_NOT_COMPLETE = 34;
    /** label. */
    public static final short REQUEST_RESTORE = 35;
    public static final short RESTORE_COMPLETE = 36;
    /** restore failure reason. */
    public static final short RESTORE_NOT_COMPLETE = 37;
    public static final short SAVE_FINISHED = 38;
    /**
     * instance id, attribute count + attribute ids. Return: none (the attributes are unowned, or given to a federate
     * waiting to acquire them).
     */
    public static final short RELEASE_ATTRIBUTES = 108;
    /** instance id, attribute count + attribute ids. Return: count + ids of those now owned. */
    public static final short ACQUIRE_ATTRIBUTES = 146;
    /**
     * instance id, attribute count + attribute ids, tag. Return: count + ids of those now owned; the owners of the
     * others are asked (REQUEST_OWNERSHIP_RELEASE, or REQUEST_DIVESTITURE_CONFIRMATION while they divest).
     */
    public static final short ATTRIBUTE_OWNERSHIP_ACQUISITION = 101;
    /** instance id, attribute count + attribute ids. Return: count + ids of those given to a waiting federate. */
    public static final short DIVESTITURE_IF_WANTED = 103;
    /** instance id, attribute count + attribute ids. Return: none. */
    public static final short CANCEL_ACQUISITION = 104;
    /** instance id, attribute count + attribute ids. Return: none. */
    public static final short CANCEL_DIVESTITURE = 105;
    /** instance id, attribute count + attribute ids, tag. Return: none. */
    public static final short NEGOTIATED_DIVESTITURE = 106;
    /** instance id, attribute id. Return: int owner (0 = unowned, -1 = the RTI). */
    public static final short QUERY_OWNERSHIP = 107;
    /** instance id, attribute count + attribute ids, tag. Return: none. */
    public static final short CONFIRM_DIVESTITURE = 129;
    /** instance id, attribute count + attribute ids. Return: none. */
    public static final short RELEASE_DENIED = 139;
    /** class id, attribute count + attribute ids. */
    public static final short PUBLISH_OBJECT_CLASS = 109;
    /** class id, attribute count + attribute ids (none = all). */
    public static final short UNPUBLISH_OBJECT_CLASS = 127;
    /** retraction id, instance id, time (empty = now). */
    public static final short DELETE_INSTANCE = 115;
    /** retraction id. */
    public static final short CANCEL_DELETE = 116;
    /** version, federate id, grantee. */
    public static final short TIME_CYCLE_RECEIVED = 122;
    /** version, federate id, grantee. */
    public static final short TIME_CYCLE_SENT = 121;
    /** name. */
    public static final short RESERVE_NAME = 126;
    /** name; reserves it for the CREATE that follows (DESTROY drops it). Return: boolean free (false: it exists). */
    public static final short FEDERATION_NAME_FREE = 128;
    /** serialized report (model.Report or model2.LrcReport). */
    public static final short REPORT = 130;
    public static final short SAVE_STATUS = 133;
    public static final short RESTORE_STATUS = 134;
    public static final short SYNC_POINT_STATUS = 132;
    public static final short SYNC_POINT_LABELS = 131;
    /** successful, message. */
    public static final short CONFIRM_JOIN = 135;
    /** serialized common.FederateStatistics. */
    public static final short HEARTBEAT = 136;
    /** class id, name, MOM flag. Return: int instance id, or ObjectInstanceNameInUse. */
    public static final short REGISTER_INSTANCE_WITH_NAME = 137;
    /** Return: count, then name and time implementation per federation. */
    public static final short LIST_FEDERATIONS = 138;
    /** count + names. */
    public static final short RESERVE_NAMES = 140;
    /** name. */
    public static final short RELEASE_NAME = 141;
    /** level, federation, source, description, host, federate. */
    public static final short LOG_EVENT = 143;
    /** version, federate id, count + grantees. */
    public static final short TIME_CYCLE_SENT_ARRAY = 144;
    /** module index (-1 = root). */
    public static final short FOM_MODULE = 145;
    /** major, minor, patch, LRC name, capabilities, properties. Return: compatible flag; then the CRC's RtiSettings
     * (serialized, as a byte array), capabilities and properties, or else the reason. */
    public static final short HELLO = 125;
    /** resign action. */
    public static final short SET_RESIGN_ACTION = 142;

    // ---- CRC -> LRC ----
    /** GALT. */
    public static final short GALT = 2211;
    /** entry time. */
    public static final short TIME_REGULATION_ENABLED = 2208;
    /** label, tag. */
    public static final short ANNOUNCE_SYNC_POINT = 2222;
    /** label, reason. */
    public static final short SYNC_POINT_FAILED = 2221;
    /** label, count + ids of federates that failed. */
    public static final short FEDERATION_SYNCHRONIZED = 2224;
    /** name. */
    public static final short NAME_RESERVED = 2129;
    /** name. */
    public static final short NAME_NOT_RESERVED = 2130;
    /** count + (name, granted). */
    public static final short NAMES_RESERVED = 2137;
    /** instance id, attribute count + attribute ids, tag (the same for the four below). */
    public static final short OWNERSHIP_ACQUIRED = 2101;
    public static final short OWNERSHIP_UNAVAILABLE = 2103;
    public static final short REQUEST_OWNERSHIP_ASSUMPTION = 2105;
    public static final short REQUEST_OWNERSHIP_RELEASE = 2106;
    public static final short REQUEST_DIVESTITURE_CONFIRMATION = 2131;
    /** label, time (empty = none). */
    public static final short INITIATE_SAVE = 2112;
    /** label, time (empty = none). */
    public static final short INSTRUCT_SAVE = 2128;
    public static final short SAVE_LRC_INFORMATION = 2122;
    public static final short FEDERATION_SAVED = 2114;
    /** reason. */
    public static final short FEDERATION_NOT_SAVED = 2115;
    /** label. */
    public static final short RESTORE_REQUEST_SUCCEEDED = 2116;
    /** label, reason. */
    public static final short RESTORE_REQUEST_FAILED = 2117;
    public static final short RESTORE_BEGUN = 2118;
    /** label, restore id, adapter description, count + federate ids. */
    public static final short INITIATE_RESTORE = 2119;
    public static final short FEDERATION_RESTORED = 2120;
    /** reason. */
    public static final short FEDERATION_NOT_RESTORED = 2121;
    /** label. */
    public static final short PAUSE = 220;
    /** label. */
    public static final short RESUME = 221;
    /** count + (name, granted). */
    public static final short CONNECTION_SET = 222;
    /** bytes: sync point labels. */
    public static final short SYNC_POINT_LABELS_REPORT = 2132;
    /** bytes: save statuses. */
    public static final short SAVE_STATUS_REPORT = 2134;
    /** bytes: restore statuses. */
    public static final short RESTORE_STATUS_REPORT = 2135;
    /** label, bytes: one sync point's status. */
    public static final short SYNC_POINT_STATUS_REPORT = 2133;
    /** index, bytes: one FOM module. */
    public static final short FOM_MODULE_REPORT = 2139;
    /** federate id, federate name, time (empty = none), disconnect type. */
    public static final short FEDERATE_RESIGNED = 228;
    /** federate id. */
    public static final short FEDERATE_REMOVED = 2140;
    /** serialized request (model.Request, model2.LrcRequest). */
    public static final short REQUEST = 2127;
    /** count + (federate id, federate name) of the joined federates. */
    public static final short FEDERATION_HEARTBEAT = 2136;
    /** resign action (ResignActionHelper). */
    public static final short RESIGN_ACTION_CHANGED = 2138;
    /** count + instance ids. */
    public static final short INSTANCES_REMOVED = 2108;

    /** Marks a named join in the JOIN federate name field. */
    public static final char NAMED_JOIN = '+';
}
