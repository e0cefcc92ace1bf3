// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RegionHandleSetFactory; written from this code's callers.
package hla.rti1516_202X;

/** Makes empty RegionHandleSets. */
public interface RegionHandleSetFactory extends java.io.Serializable {

    RegionHandleSet create();
}
