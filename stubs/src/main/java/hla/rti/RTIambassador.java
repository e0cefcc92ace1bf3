// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.RTIambassador; written from this code's callers.
package hla.rti;

/** The RTI services of the HLA 1.3 API (this code names the type only; it calls no service through it). */
public interface RTIambassador {
}
