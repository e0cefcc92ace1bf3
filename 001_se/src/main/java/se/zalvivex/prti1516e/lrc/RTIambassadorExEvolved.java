/*
 * Marks an extended RTI ambassador type that adds nothing beyond RTIambassador.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.RTIambassador;

public interface RTIambassadorExEvolved extends RTIambassador {

}
