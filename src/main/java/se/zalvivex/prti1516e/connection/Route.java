/*
 * A registered address that opens connections to other addresses until released.
 */
package se.zalvivex.prti1516e.connection;

public interface Route
{

    public String getAddress();

    public void release();

    public Connection2 connect(String address, Endpoint listener, boolean reliable)
            throws HcsException;


}
