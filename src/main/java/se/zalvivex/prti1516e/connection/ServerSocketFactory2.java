package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;

/**
 * Used to facilitate establishing server sockets in a customizable manner.
 */
public interface ServerSocketFactory2 {

    /**
     * Returns a new server socket channel. The caller binds it.
     *
     * @return the created server socket channel.
     * @throws IOException
     *              if failure to create channel
     */
    ServerSocketChannel createServerSocketChannel() throws IOException, HcsException;
}
