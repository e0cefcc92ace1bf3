// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederationExecutionMemberInformation; written from this code's callers.
package hla.rti1516_202X;

/** One joined federate as reported by listFederationExecutionMembers. */
public final class FederationExecutionMemberInformation implements java.io.Serializable {

    public final String federateName;
    public final String federateType;

    public FederationExecutionMemberInformation(String federateName, String federateType) {
        this.federateName = federateName;
        this.federateType = federateType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FederationExecutionMemberInformation)) {
            return false;
        }
        FederationExecutionMemberInformation that = (FederationExecutionMemberInformation) other;
        return java.util.Objects.equals(federateName, that.federateName) && java.util.Objects.equals(federateType, that.federateType);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(federateName, federateType);
    }

    @Override
    public String toString() {
        return "FederationExecutionMemberInformation[" + "federateName=" + federateName + ", " + "federateType=" + federateType + "]";
    }
}
