// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederationExecutionMemberInformationSet; written from this code's callers.
package hla.rti1516_202X;

public interface FederationExecutionMemberInformationSet extends java.util.Set<FederationExecutionMemberInformation>, java.io.Serializable {}
