// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeHandleSet; written from this code's callers.
package hla.rti1516_202X;

public interface AttributeHandleSet extends java.util.Set<AttributeHandle>, Cloneable, java.io.Serializable {
    AttributeHandleSet clone();
}
