/*
 * Records which network addresses and ports are in use, so each address and each port can be
 * claimed at most once. register claims both under the instance lock and succeeds only when
 * neither was already held, and unregister frees both. acquire and release do the same for
 * ElementHandler by casting their argument to Endpoint.
 */
package se.zalvivex.prti1516e.crc;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;

import se.zalvivex.prti1516e.util.address.Endpoint;
import se.zalvivex.prti1516e.util.address.ElementHandler;

public class ConnectionRegistry implements ElementHandler {
        
    private final Set<InetAddress> addresses = new HashSet<InetAddress>();
    private final Set<Integer> ports = new HashSet<Integer>();
    
    public boolean register( final Endpoint endpoint ) {
        synchronized( this ) {
            if( addresses.add( endpoint.getAddress() )) {
                if( ports.add( endpoint.getPort() ) ) {
                    return true;
                }

                // The port was already taken, so the address claim is undone and a failed register
                // leaves both sets as they were.
                addresses.remove( endpoint.getAddress() );
            }

            return false;
        }
    }
    
    public void unregister( final Endpoint endpoint ) {
        if( endpoint != null ) {
            synchronized( this ) {
                addresses.remove( endpoint.getAddress() );
                ports.remove( endpoint.getPort() );
            }
        }
    }

    @Override
    public void release( Object o ) {
        unregister( (Endpoint)o );       
    }

    @Override
    public boolean acquire( Object o ) {
        return register( (Endpoint)o );
    }
}
