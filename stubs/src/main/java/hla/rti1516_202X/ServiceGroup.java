// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.ServiceGroup; written from this code's callers.
package hla.rti1516_202X;

/** The groups of RTI services. */
public enum ServiceGroup {
    FEDERATION_MANAGEMENT,
    DECLARATION_MANAGEMENT,
    OBJECT_MANAGEMENT,
    OWNERSHIP_MANAGEMENT,
    TIME_MANAGEMENT,
    DATA_DISTRIBUTION_MANAGEMENT,
    SUPPORT_SERVICES
}
