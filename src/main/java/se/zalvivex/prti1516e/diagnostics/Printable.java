/*
 * Marker interface with no members; implementing it adds no methods.
 */
package se.zalvivex.prti1516e.diagnostics;

public interface Printable {
}
