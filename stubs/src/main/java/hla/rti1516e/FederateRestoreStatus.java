// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.FederateRestoreStatus (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public final class FederateRestoreStatus implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public final FederateHandle preRestoreHandle;
    public final FederateHandle postRestoreHandle;
    public final RestoreStatus status;

    public FederateRestoreStatus(FederateHandle preRestoreHandle, FederateHandle postRestoreHandle, RestoreStatus status) {
        this.preRestoreHandle = preRestoreHandle;
        this.postRestoreHandle = postRestoreHandle;
        this.status = status;
    }
}
