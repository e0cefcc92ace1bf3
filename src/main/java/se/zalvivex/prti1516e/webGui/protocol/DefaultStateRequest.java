/*
 * A STATE_REQUEST (code 10) message whose StateRequest body is a builder with no fields set.
 */
package se.zalvivex.prti1516e.webGui.protocol;

import se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest;
import se.zalvivex.webview.protocol.Request;

public class DefaultStateRequest extends Request
{
    public DefaultStateRequest()
    {
        super(CrcProtocol.STATE_REQUEST, StateRequest.newBuilder());
    }
}
