// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederateAmbassador; written from this code's callers.
package hla.rti;

/** The federate callbacks of the HLA 1.3 API (this code names the type only; it calls no callback through it). */
public interface FederateAmbassador {
}
