// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.SuppliedParametersFactory; written from this code's callers.
package hla.rti;

/** Makes empty SuppliedParameters. */
public interface SuppliedParametersFactory {

    SuppliedParameters create(int capacity);
}
