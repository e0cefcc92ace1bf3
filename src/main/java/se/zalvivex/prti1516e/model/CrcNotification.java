/*
 * Integer type codes for CRC model update notifications, numbered 1 to 15 by defining each as the
 * previous one plus one. They cover add, remove and change events for federations, federates,
 * instances and sync points, followed by codes for a report, the CRC online status and the license
 * status.
 */
package se.zalvivex.prti1516e.model;

public interface CrcNotification
{
    // Notifications
    public static final int FEDERATION_ADDED = 1;
    /**
     * Inserting a constant in the middle shifts every later code, which changes the numbers
     * carried by serialized UpdateNotification objects.
     */
    public static final int FEDERATION_REMOVED = FEDERATION_ADDED + 1;
    public static final int FEDERATION_CHANGED = FEDERATION_REMOVED + 1;
    public static final int FEDERATE_ADDED = FEDERATION_CHANGED + 1;
    public static final int FEDERATE_REMOVED = FEDERATE_ADDED + 1;
    public static final int FEDERATE_CHANGED = FEDERATE_REMOVED + 1;
    public static final int INSTANCE_ADDED = FEDERATE_CHANGED + 1;
    public static final int INSTANCES_REMOVED = INSTANCE_ADDED + 1;
    public static final int INSTANCE_CHANGED = INSTANCES_REMOVED + 1;
    public static final int SYNCPOINT_ADDED = INSTANCE_CHANGED + 1;
    public static final int SYNCPOINT_REMOVED = SYNCPOINT_ADDED + 1;
    public static final int SYNCPOINT_CHANGED = SYNCPOINT_REMOVED + 1;
    public static final int SHOW_REPORT = SYNCPOINT_CHANGED + 1;
    public static final int CRC_ONLINE_STATUS = SHOW_REPORT + 1;
    public static final int LICENSE_STATUS = CRC_ONLINE_STATUS + 1;
}
