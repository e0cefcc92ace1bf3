/*
 * Receives pushed RTI updates and routes each one to a handler. Each Update carries a numeric code
 * and an embedded protobuf payload. Dispatcher turns the payload back into bytes, picks the
 * message type from the code in CrcProtocol.Updates, parses it and calls the matching method of
 * the RtiUpdateHandler implementation. An unknown code is printed and dropped. A payload that
 * fails to parse prints a stack trace and the handler is not called, so dispatch never passes a
 * parse error to its caller.
 */
package se.zalvivex.prti1516e.webGui.protocol;

import com.google.protobuf.InvalidProtocolBufferException;

import se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateActivity;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateJoined;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateResponsive;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.Instances;
import se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated;
import se.zalvivex.prti1516e.webGui.protocol.generated.LogEntryCreated;
import se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded;
import se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.Update;

public interface RtiUpdateHandler
{
    /**
     * There is one method for each code in CrcProtocol.Updates; Dispatcher calls each method for
     * exactly one code, 17 in all.
     */
    void handleFederationCreated(FederationCreated federationCreatedMessage);
    /**
     * Two overloads share this name; the compiler picks between them from the static type of the
     * parsed message, for codes 5 and 7.
     */
    void handleFederationChanged(FederationFomModulesChanged federationChangedMessage);
    void handleFederationChanged(FederationInstancesChanged federationInstancesChanged);
    void handleFederationDestroyed(FederationDestroyed federationDestroyedMessage);
    void handleFederateJoined(FederateJoined federateJoinedMessage);
    void handleFederateChanged(FederateChanged federateChangedMessage);
    void handleAggregatedKnownInstancesChanged(AggregatedKnownInstancesChanged aggregatedKnownInstancesChangedMessage);
    void handleFederateResigned(FederateResigned federateResignedMessage);
    void handleKnownInstancesUpdated(KnownInstancesUpdated knownInstancesUpdatedMessage);
    void handleFederateTimeUpdate(FederateTimeUpdate federateTimeUpdateMessage);
    void handleInstances(Instances instancesMessage);
    void handleSynchronizationPointAdded(SynchronizationPointAdded synchronizationPointAddedMessage);
    void handleSynchronizationPointChanged(SynchronizationPointChanged synchronizationPointChangedMessage);
    void handleLogEntryCreated(LogEntryCreated message);
    void handleFederateActivity(FederateActivity message);
    void handleFederateUnresponsive(FederateUnresponsive federateUnresponsiveMessage);
    void handleFederateResponsive(FederateResponsive federateResponsiveMessage);

    final class Dispatcher
    {
        private Dispatcher()
        {
        }

        /**
         * Example: an Update with code 15 has its payload parsed as a FederateTimeUpdate and
         * passed to handleFederateTimeUpdate. Nothing is returned, so a caller cannot learn from
         * this method whether a handler ran.
         */
        public static void dispatch(Update update, RtiUpdateHandler handler)
        {
            try
            {
                // Converts the embedded payload to bytes once, before the switch, so every case
                // parses from the same array; this also happens for codes that match no case.
                byte[] bytes = update.getUpdate().toByteArray();
                switch (update.getUpdateCode())
                {
                    // Cases are not in numeric order; each label matches by value, so their order
                    // has no effect.
                    case CrcProtocol.Updates.FEDERATION_CREATED:
                        handler.handleFederationCreated(FederationCreated.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATION_DESTROYED:
                        handler.handleFederationDestroyed(FederationDestroyed.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATE_JOINED:
                        handler.handleFederateJoined(FederateJoined.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATE_RESIGNED:
                        handler.handleFederateResigned(FederateResigned.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATION_FOM_MODULES_CHANGED:
                        handler.handleFederationChanged(FederationFomModulesChanged.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.INSTANCES:
                        handler.handleInstances(Instances.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATION_INSTANCES_CHANGED:
                        handler.handleFederationChanged(FederationInstancesChanged.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.SYNCHRONIZATION_POINT_ADDED:
                        handler.handleSynchronizationPointAdded(SynchronizationPointAdded.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.SYNCHRONIZATION_POINT_CHANGED:
                        handler.handleSynchronizationPointChanged(SynchronizationPointChanged.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATE_CHANGED:
                        handler.handleFederateChanged(FederateChanged.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.LOG_ENTRY_CREATED:
                        handler.handleLogEntryCreated(LogEntryCreated.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.KNOWN_INSTANCES_UPDATED:
                        handler.handleKnownInstancesUpdated(KnownInstancesUpdated.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATE_TIME:
                        handler.handleFederateTimeUpdate(FederateTimeUpdate.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATE_ACTIVITY:
                        handler.handleFederateActivity(FederateActivity.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATE_UNRESPONSIVE:
                        handler.handleFederateUnresponsive(FederateUnresponsive.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.FEDERATE_RESPONSIVE:
                        handler.handleFederateResponsive(FederateResponsive.parseFrom(bytes));
                        break;
                    case CrcProtocol.Updates.AGGREGATED_KNOWN_INSTANCES_CHANGED:
                        handler.handleAggregatedKnownInstancesChanged(AggregatedKnownInstancesChanged.parseFrom(bytes));
                        break;
                    // An unrecognised code is printed and the update is dropped without calling
                    // the handler.
                    default:
                        System.out.println("Unknown update: " + update.getUpdateCode());
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Only parse failures are caught here; a runtime exception thrown inside a handler
                // method reaches the caller of dispatch.
                e.printStackTrace();
            }
        }
    }
}
