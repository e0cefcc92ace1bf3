package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.ServiceGroup;

/**
 * Describes one traced service: its name, its service group and its direction (0 = a call to the
 * RTI, 1 = a callback to the federate).
 */
interface FederateConfig {
    String getName();

    ServiceGroup getServiceGroup();

    int getDirection();
}
