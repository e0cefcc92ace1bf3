/*
 * Callbacks for the four response types a client receives for its own requests, added to those of
 * CommonResponseHandler. Adapter supplies empty bodies so that a client overrides only the
 * responses it needs.
 */
package se.zalvivex.prti1516e.webGui.protocol;

import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse;
import se.zalvivex.webview.protocol.CommonResponseHandler;

public interface CrcResponseHandler extends CommonResponseHandler
{
    void handleStateResponse(StateResponse stateResponse);
    void handleUpdatesResponse(UpdatesResponse updatesResponse);
    void handleDestroyFederationExecutionResponse(DestroyFederationExecutionResponse destroyFederationExecutionResponse);
    void handleResignFederateResponse(ResignFederateResponse resignFederateResponse);

    /**
     * Extends CommonResponseHandler.Adapter so the inherited callbacks keep the defaults defined
     * there. A subclass that overrides nothing silently ignores all four responses declared here.
     */
    class Adapter extends CommonResponseHandler.Adapter implements CrcResponseHandler
    {
        @Override
        public void handleStateResponse(StateResponse stateResponse)
        {
            // Empty
        }

        @Override
        public void handleUpdatesResponse(UpdatesResponse updatesResponse)
        {
            // Empty
        }

        @Override
        public void handleDestroyFederationExecutionResponse(DestroyFederationExecutionResponse destroyFederationExecutionResponse)
        {
            // Empty
        }

        @Override
        public void handleResignFederateResponse(ResignFederateResponse resignFederateResponse)
        {
            // Empty
        }
    }
}
