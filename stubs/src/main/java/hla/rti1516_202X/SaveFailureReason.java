// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.SaveFailureReason; written from this code's callers.
package hla.rti1516_202X;

/** Why a federation save failed. */
public enum SaveFailureReason {
    RTI_UNABLE_TO_SAVE,
    FEDERATE_REPORTED_FAILURE_DURING_SAVE,
    FEDERATE_RESIGNED_DURING_SAVE,
    RTI_DETECTED_FAILURE_DURING_SAVE,
    SAVE_TIME_CANNOT_BE_HONORED,
    SAVE_ABORTED
}
