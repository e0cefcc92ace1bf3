// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederateHandleSaveStatusPair; written from this code's callers.
package hla.rti1516_202X;

/** One entry of a federation save status report (the code only passes arrays of it on). */
public final class FederateHandleSaveStatusPair implements java.io.Serializable {
}
