package se.zalvivex.prti1516e.crc.inspection;

import se.zalvivex.prti1516e.crc.InspectionElement;

/**
 * Base of the elements an inspection visits.
 */
public abstract class AbstractInspectionElement implements InspectionElement {
}
