// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederateHandleSet; written from this code's callers.
package hla.rti1516_202X;

public interface FederateHandleSet extends java.util.Set<FederateHandle>, java.io.Serializable {}
