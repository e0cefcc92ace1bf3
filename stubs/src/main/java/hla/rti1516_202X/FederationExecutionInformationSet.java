// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederationExecutionInformationSet; written from this code's callers.
package hla.rti1516_202X;

public interface FederationExecutionInformationSet extends java.util.Set<FederationExecutionInformation>, java.io.Serializable {}
