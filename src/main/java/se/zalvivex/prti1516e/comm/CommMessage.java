/*
 * Builds an EndpointMessage with the second argument fixed at 2, passing name, id, mapping,
 * version, transport and optionally header size through unchanged.
 */
package se.zalvivex.prti1516e.comm;

import se.zalvivex.booster.EndpointMessage;
import se.zalvivex.booster.Transport;

public class CommMessage extends EndpointMessage {
    public CommMessage(short name, int id, int[] mapping, int version, Transport transport) {
        super(name, (short) 2, id, mapping, version, transport);
    }

    public CommMessage(short name, int id, int headerSize, int[] mapping, int version, Transport transport) {
        super(name, (short) 2, id, headerSize, mapping, version, transport);
    }
}
