// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.ParameterHandleValueMapFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty ParameterHandleValueMaps. */
public interface ParameterHandleValueMapFactory extends java.io.Serializable {

    ParameterHandleValueMap create(int capacity);
}
