// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.RestoreFailureReason (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public enum RestoreFailureReason {
    RTI_UNABLE_TO_RESTORE,
    FEDERATE_REPORTED_FAILURE_DURING_RESTORE,
    FEDERATE_RESIGNED_DURING_RESTORE,
    RTI_DETECTED_FAILURE_DURING_RESTORE,
    RESTORE_ABORTED
}
