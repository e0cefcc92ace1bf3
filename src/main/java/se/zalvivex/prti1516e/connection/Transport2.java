/*
 * Registers an address as a Route; close shuts the transport down.
 */
package se.zalvivex.prti1516e.connection;

interface Transport2
{

    public Route connect(String address, final ConnectionSettings settings) throws HcsException;

    public void close();
}
