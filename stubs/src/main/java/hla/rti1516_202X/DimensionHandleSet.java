// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.DimensionHandleSet; written from this code's callers.
package hla.rti1516_202X;

public interface DimensionHandleSet extends java.util.Set<DimensionHandle>, java.io.Serializable {}
