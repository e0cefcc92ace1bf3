// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederateRestoreStatus; written from this code's callers.
package hla.rti1516_202X;

/** The restore state of one federate. */
public final class FederateRestoreStatus implements java.io.Serializable {

    public final FederateHandle preRestoreHandle;
    public final FederateHandle postRestoreHandle;
    public final RestoreStatus status;

    public FederateRestoreStatus(FederateHandle preRestoreHandle, FederateHandle postRestoreHandle, RestoreStatus status) {
        this.preRestoreHandle = preRestoreHandle;
        this.postRestoreHandle = postRestoreHandle;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FederateRestoreStatus)) {
            return false;
        }
        FederateRestoreStatus that = (FederateRestoreStatus) other;
        return java.util.Objects.equals(preRestoreHandle, that.preRestoreHandle) && java.util.Objects.equals(postRestoreHandle, that.postRestoreHandle) && java.util.Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(preRestoreHandle, postRestoreHandle, status);
    }

    @Override
    public String toString() {
        return "FederateRestoreStatus[" + "preRestoreHandle=" + preRestoreHandle + ", " + "postRestoreHandle=" + postRestoreHandle + ", " + "status=" + status + "]";
    }
}
