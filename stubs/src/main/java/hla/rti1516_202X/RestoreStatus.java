// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RestoreStatus; written from this code's callers.
package hla.rti1516_202X;

/** Where a federate stands in a federation restore. */
public enum RestoreStatus {
    NO_RESTORE_IN_PROGRESS,
    FEDERATE_RESTORE_REQUEST_PENDING,
    FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN,
    FEDERATE_PREPARED_TO_RESTORE,
    FEDERATE_RESTORING,
    FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE
}
