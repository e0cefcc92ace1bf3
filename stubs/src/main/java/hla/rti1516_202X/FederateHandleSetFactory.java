// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederateHandleSetFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty FederateHandleSets. */
public interface FederateHandleSetFactory extends java.io.Serializable {

    FederateHandleSet create();
}
