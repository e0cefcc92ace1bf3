// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.DimensionHandleSetFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty DimensionHandleSets. */
public interface DimensionHandleSetFactory extends java.io.Serializable {

    DimensionHandleSet create();
}
