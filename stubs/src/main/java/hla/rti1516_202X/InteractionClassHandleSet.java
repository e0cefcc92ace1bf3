// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.InteractionClassHandleSet; written from this code's callers.
package hla.rti1516_202X;

public interface InteractionClassHandleSet extends java.util.Set<InteractionClassHandle>, Cloneable, java.io.Serializable {
    InteractionClassHandleSet clone();
}
