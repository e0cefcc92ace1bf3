// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.HandleIterator; written from this code's callers.
package hla.rti;

/** Walks the handles of a handle set: first(), then next() while isValid(). */
public interface HandleIterator {

    /** The first handle, or -1 (and not valid) when the set is empty. */
    int first();

    boolean isValid();

    /** The following handle, or -1 (and not valid) past the end. */
    int next();
}
