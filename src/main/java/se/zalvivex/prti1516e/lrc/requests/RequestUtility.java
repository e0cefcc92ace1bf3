package se.zalvivex.prti1516e.lrc.requests;

import hla.rti1516e.OrderType;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.InvalidTransportationType;

import java.util.List;

import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.model.StringReport;
import se.zalvivex.prti1516e.model.TableReport;

/**
 * Formats the values of a request's reply and sends the reply to the CRC as a text or table report
 * of this federate.
 */
public class RequestUtility {
    private static final String OBJECT_ROOT = "HLAobjectRoot.";
    private static final String INTERACTION_ROOT = "HLAinteractionRoot.";

    /**
     * User classes come from the federation's FOM modules; MOM classes are the RTI's predefined
     * management classes.
     */
    public enum ObjectClassGroup {
        User,
        Mom
    }

    private final RequestSink federate;

    public RequestUtility(RequestSink federate) {
        this.federate = federate;
    }

    private String federationName() {
        return federate.getFederation().getFederationName();
    }

    void sendText(String text) {
        federate.sendReport(new StringReport(federationName(), federate.getFederateId(), text));
    }

    void sendTable(String[] headers, String[][] rows) {
        federate.sendReport(new TableReport(federationName(), federate.getFederateType(), federate.getFederateId(),
                rows.length, rows, headers));
    }

    String[][] toTable(List<String[]> records) {
        return records.toArray(new String[records.size()][]);
    }

    ObjectClassGroup getGroup(ObjectClass objectClass) {
        return objectClass.isPredefined() ? ObjectClassGroup.Mom : ObjectClassGroup.User;
    }

    ObjectClassGroup getGroup(InteractionClass interactionClass) {
        return interactionClass.isPredefinedMom() ? ObjectClassGroup.Mom : ObjectClassGroup.User;
    }

    /**
     * The name without the "HLAobjectRoot." every object class name starts with.
     */
    String formatObjectClassName(String name) {
        return name.startsWith(OBJECT_ROOT) ? name.substring(OBJECT_ROOT.length()) : name;
    }

    String formatInteractionClassName(String name) {
        return name.startsWith(INTERACTION_ROOT) ? name.substring(INTERACTION_ROOT.length()) : name;
    }

    /**
     * A subscription's mode as it stands ("Active" or "Passive").
     */
    String formatMode(String mode) {
        return mode;
    }

    /**
     * A receive-only (passive) subscription is shown as "Passive", any other as "Active".
     */
    String formatMode(boolean receiveOnly) {
        return receiveOnly ? "Passive" : "Active";
    }

    String formatOrderType(OrderType orderType) {
        return orderType == OrderType.TIMESTAMP ? "TimeStamp" : "Receive";
    }

    String formatTransportType(TransportationTypeHandle transportType) {
        try {
            return federate.getFederation().getTransportationName(transportType);
        } catch (InvalidTransportationType e) {
            return String.valueOf(transportType);
        }
    }

    /**
     * A rate of zero means no rate was asked for.
     */
    String formatRate(double rate) {
        return rate == 0.0 ? "-" : String.valueOf(rate);
    }
}
