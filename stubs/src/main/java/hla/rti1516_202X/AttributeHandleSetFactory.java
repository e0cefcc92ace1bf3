// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeHandleSetFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty AttributeHandleSets. */
public interface AttributeHandleSetFactory extends java.io.Serializable {

    AttributeHandleSet create();
}
