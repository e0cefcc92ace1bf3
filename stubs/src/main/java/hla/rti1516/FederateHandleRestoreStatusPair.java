// Stand-in for the IEEE 1516-2000 Java API type hla.rti1516.FederateHandleRestoreStatusPair (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516;

public final class FederateHandleRestoreStatusPair implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
