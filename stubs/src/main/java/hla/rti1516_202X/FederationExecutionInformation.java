// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederationExecutionInformation; written from this code's callers.
package hla.rti1516_202X;

/** One federation execution as reported by listFederationExecutions. */
public final class FederationExecutionInformation implements java.io.Serializable {

    public final String federationExecutionName;
    public final String logicalTimeImplementationName;

    public FederationExecutionInformation(String federationExecutionName, String logicalTimeImplementationName) {
        this.federationExecutionName = federationExecutionName;
        this.logicalTimeImplementationName = logicalTimeImplementationName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FederationExecutionInformation)) {
            return false;
        }
        FederationExecutionInformation that = (FederationExecutionInformation) other;
        return java.util.Objects.equals(federationExecutionName, that.federationExecutionName) && java.util.Objects.equals(logicalTimeImplementationName, that.logicalTimeImplementationName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(federationExecutionName, logicalTimeImplementationName);
    }

    @Override
    public String toString() {
        return "FederationExecutionInformation[" + "federationExecutionName=" + federationExecutionName + ", " + "logicalTimeImplementationName=" + logicalTimeImplementationName + "]";
    }
}
