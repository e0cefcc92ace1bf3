package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.RTIambassador;

/* Local bound RTI Library ambassador */
public interface LocalRtiAmbassador extends RTIambassadorExEvolved {
}
