// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.SynchronizationPointFailureReason; written from this code's callers.
package hla.rti1516_202X;

/** Why registering a synchronization point failed. */
public enum SynchronizationPointFailureReason {
    SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE,
    SYNCHRONIZATION_SET_MEMBER_NOT_JOINED
}
