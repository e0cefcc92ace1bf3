// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeHandleValueMapFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty AttributeHandleValueMaps. */
public interface AttributeHandleValueMapFactory extends java.io.Serializable {

    AttributeHandleValueMap create(int capacity);
}
