/*
 * Declares no members of its own; it only implements Printable.
 */
package se.zalvivex.prti1516e.lrc;

import se.zalvivex.prti1516e.diagnostics.Printable;

public class LrcService implements Printable {
}
