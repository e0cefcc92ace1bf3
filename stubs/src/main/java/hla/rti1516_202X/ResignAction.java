// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.ResignAction; written from this code's callers.
package hla.rti1516_202X;

/** What the RTI does with the federate's objects and attributes when it resigns. */
public enum ResignAction {
    UNCONDITIONALLY_DIVEST_ATTRIBUTES,
    DELETE_OBJECTS,
    CANCEL_PENDING_OWNERSHIP_ACQUISITIONS,
    DELETE_OBJECTS_THEN_DIVEST,
    CANCEL_THEN_DELETE_THEN_DIVEST,
    NO_ACTION
}
