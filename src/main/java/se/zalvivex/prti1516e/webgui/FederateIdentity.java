package se.zalvivex.prti1516e.webgui;

import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey;

/**
 * Value key of a federate: federation name plus federate id. Identities built from a model
 * federate, from a protocol key or from a message about the federate compare equal.
 */
final class FederateIdentity {

    private final String federationName;
    private final int federateId;

    FederateIdentity(String federationName, int federateId) {
        this.federationName = federationName;
        this.federateId = federateId;
    }

    FederateIdentity(ModelFederate2 federate) {
        this(federate.getFederationName(), federate.getId());
    }

    FederateIdentity(FederateKey key) {
        this(key.getFederationKey().getFederationName(), key.getFederateId());
    }

    FederateIdentity(AggregatedKnownInstancesChanged msg) {
        this(msg.getFederateKey());
    }

    String getFederationName() {
        return federationName;
    }

    int getFederateId() {
        return federateId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FederateIdentity)) {
            return false;
        }
        FederateIdentity other = (FederateIdentity) o;
        return federateId == other.federateId && federationName.equals(other.federationName);
    }

    @Override
    public int hashCode() {
        return 31 * federationName.hashCode() + federateId;
    }

    @Override
    public String toString() {
        return federationName + "/" + federateId;
    }
}
