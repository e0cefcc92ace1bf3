// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RegionHandleSet; written from this code's callers.
package hla.rti1516_202X;

public interface RegionHandleSet extends java.util.Set<RegionHandle>, java.io.Serializable {}
