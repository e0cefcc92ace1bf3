// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.EventRetractionHandle; written from this code's callers.
package hla.rti;

/** Names a sent timestamped event so that it can be retracted (this code uses it only as a key). */
public interface EventRetractionHandle extends java.io.Serializable {
}
