package internal.prti1516e.se.pitch.lsa.lscc.net;

import javax.net.SocketFactory;

public class SocketFactories {

    /**
     * Plain TCP sockets.
     */
    public static SocketFactory defaultSocketFactory() {
        return SocketFactory.getDefault();
    }
}
