// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.SaveStatus (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public enum SaveStatus {
    NO_SAVE_IN_PROGRESS,
    FEDERATE_INSTRUCTED_TO_SAVE,
    FEDERATE_SAVING,
    FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE
}
