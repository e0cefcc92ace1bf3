// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.CallbackModel; written from this code's callers.
package hla.rti1516_202X;

/** How callbacks reach the federate. */
public enum CallbackModel {
    HLA_IMMEDIATE,
    HLA_EVOKED
}
