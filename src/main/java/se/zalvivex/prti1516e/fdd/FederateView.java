package se.zalvivex.prti1516e.fdd;

/**
 * A federate as the FDD structures see it: something that subscribes or receives, known by its
 * federate id.
 */
public interface FederateView
{
    Integer getFederateId();
}
