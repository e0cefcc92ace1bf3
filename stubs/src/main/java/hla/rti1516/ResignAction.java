// Stand-in for the IEEE 1516-2000 Java API type hla.rti1516.ResignAction (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516;

public enum ResignAction {
    UNCONDITIONALLY_DIVEST_ATTRIBUTES,
    DELETE_OBJECTS,
    CANCEL_PENDING_OWNERSHIP_ACQUISITIONS,
    DELETE_OBJECTS_THEN_DIVEST,
    CANCEL_THEN_DELETE_THEN_DIVEST,
    NO_ACTION
}
