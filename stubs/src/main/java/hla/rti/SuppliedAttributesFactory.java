// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.SuppliedAttributesFactory; written from this code's callers.
package hla.rti;

/** Makes empty SuppliedAttributes. */
public interface SuppliedAttributesFactory {

    SuppliedAttributes create(int capacity);
}
