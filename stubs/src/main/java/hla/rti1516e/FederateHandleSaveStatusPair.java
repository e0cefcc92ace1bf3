// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.FederateHandleSaveStatusPair (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public final class FederateHandleSaveStatusPair implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public final FederateHandle handle;
    public final SaveStatus status;

    public FederateHandleSaveStatusPair(FederateHandle handle, SaveStatus status) {
        this.handle = handle;
        this.status = status;
    }
}
