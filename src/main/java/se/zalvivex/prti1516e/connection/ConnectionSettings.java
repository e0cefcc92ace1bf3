package se.zalvivex.prti1516e.connection;

/**
 * Given to a transport when it starts listening: makes the Endpoint for each connection it accepts.
 * Has a single method, so a lambda can implement it.
 */
public interface ConnectionSettings
{
    Endpoint createEndpoint();
}
