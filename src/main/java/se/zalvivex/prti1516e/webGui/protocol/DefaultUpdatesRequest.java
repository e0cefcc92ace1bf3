/*
 * Builds an UPDATES_REQUEST (code 12). Its UpdatesRequest carries the client's last timestamp plus
 * key lists naming the known instances, instances, declarations, federate times and federate
 * activity it wants data or updates for.
 */
package se.zalvivex.prti1516e.webGui.protocol;

import java.util.Collection;

import se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest;
import se.zalvivex.webview.protocol.Request;

public class DefaultUpdatesRequest extends Request
{
    /**
     * The parameter order differs from the order the builder is filled: the instance keys come
     * fourth and fifth here but are added last. Builder call order does not change the message,
     * but callers must still match arguments by position. As in DefaultStateRequest, the builder
     * is passed to super without being built.
     */
    public DefaultUpdatesRequest(long lastTimestamp, Collection<UpdatesRequest.KnownInstanceRequest> dataKeys, Collection<UpdatesRequest.KnownInstanceRequest> updateKeys,
                                 Collection<UpdatesRequest.InstanceRequest> instancesDataKeys, Collection<UpdatesRequest.InstanceRequest> instancesUpdateKeys,
                                 Collection<FederateKey> declarationsDataKeys, Collection<FederateKey> declarationsUpdateKeys,
                                 Collection<FederateKey> federateTimeKeys,
                                 Collection<FederateKey> accumulatedFederateActivityKeys)
    {
        super(CrcProtocol.UPDATES_REQUEST,
                UpdatesRequest.newBuilder()
                        .setLastTimestamp(lastTimestamp)
                        .addAllKnownInstanceDataRequest(dataKeys)
                        .addAllKnownInstanceUpdateRequest(updateKeys)
                        .addAllDeclarationsDataRequest(declarationsDataKeys)
                        .addAllDeclarationsUpdateRequest(declarationsUpdateKeys)
                        .addAllFederateTimeRequest(federateTimeKeys)
                        .addAllFederateActivity(accumulatedFederateActivityKeys)
                        .addAllInstanceDataRequest(instancesDataKeys)
                        .addAllInstanceUpdateRequest(instancesUpdateKeys)
        );
    }
}
