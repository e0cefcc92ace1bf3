// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.InteractionClassHandleSetFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty InteractionClassHandleSets. */
public interface InteractionClassHandleSetFactory extends java.io.Serializable {

    InteractionClassHandleSet create();
}
