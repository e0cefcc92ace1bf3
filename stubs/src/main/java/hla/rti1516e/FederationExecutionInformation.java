// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.FederationExecutionInformation (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public final class FederationExecutionInformation implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public final String federationExecutionName;
    public final String logicalTimeImplementationName;

    public FederationExecutionInformation(String federationExecutionName, String logicalTimeImplementationName) {
        this.federationExecutionName = federationExecutionName;
        this.logicalTimeImplementationName = logicalTimeImplementationName;
    }
}
