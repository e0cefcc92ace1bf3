/*
 * Carries, per string key, a registered count and a discovered count for one federate in a named
 * federation, and hands itself to a Handler. Serialization goes through a private proxy.
 * writeReplace swaps the report for the proxy, the proxy writes a versioned flat stream, and on
 * the receiving side readResolve builds a new report from the decoded fields.
 */
package se.zalvivex.prti1516e.model2;

import com.google.common.collect.ImmutableMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

public class AggregatedKnownInstancesReport extends LrcReport {
    /**
     * The map itself cannot change, but its KnownInstances values expose public counts that can
     * still be changed after construction.
     */
    private final ImmutableMap<String, KnownInstances> _knownInstances;

    public static class KnownInstances {
        public int registeredCount = 0;
        public int discoveredCount = 0;

        public KnownInstances(int registeredCount, int discoveredCount) {
            this.registeredCount = registeredCount;
            this.discoveredCount = discoveredCount;
        }
    }

    public AggregatedKnownInstancesReport(String federationName, int federateId, ImmutableMap<String, KnownInstances> knownInstances) {
        super(federationName, federateId);
        this._knownInstances = knownInstances;
    }

    public ImmutableMap<String, KnownInstances> getKnownInstances() {
        return _knownInstances;
    }

    /**
     * Passes this report, statically typed as AggregatedKnownInstancesReport, so the call binds to
     * the handle overload that accepts that type.
     */
    @Override
    public void handle(Handler handler) {
        handler.handle(this);
    }

    /*
     * Serialization stuff
     */
    protected Object writeReplace() {
        return new SerializationProxy(this);
    }

    private static class SerializationProxy implements Externalizable {
        private static final long serialVersionUID = -190329099267041929L;

        private String _federationName;
        private int _federateId;
        private ImmutableMap<String, KnownInstances> _objects;

        /**
         * Externalizable needs this public no-arg constructor; serialization creates the proxy
         * with it and then calls readExternal.
         */
        public SerializationProxy() {
            this._federationName = null;
            this._federateId = 0;
            this._objects = null;
        }

        private SerializationProxy(AggregatedKnownInstancesReport report) {
            this._federationName = report.getFederationExecutionName();
            this._federateId = report.getFederateId();
            this._objects = report._knownInstances;
        }

        /**
         * Layout is version, federation name, federate id and entry count, then key, registered
         * and discovered for each entry; for a map {X: 3 registered, 1 discovered} the part after
         * the id is 1, X, 3, 1. The federation name and every key must be non-null for writeUTF.
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeInt(1); // Version

            out.writeUTF(_federationName);
            out.writeInt(_federateId);

            out.writeInt(_objects.size());

            for (Map.Entry<String, KnownInstances> entry : _objects.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeInt(entry.getValue().registeredCount);
                out.writeInt(entry.getValue().discoveredCount);
            }
        }

        /**
         * Only version 1 is decoded; any other version leaves the fields at null and zero, and
         * readResolve then builds a report from those. Entries come back in the written order.
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            int version = in.readInt();
            if (version == 1) {
                _federationName = in.readUTF();
                _federateId = in.readInt();

                ImmutableMap.Builder<String, KnownInstances> builder = ImmutableMap.builder();
                int size = in.readInt();
                for (int i = 0; i < size; i++) {
                    String clazz = in.readUTF();
                    int registeredCount = in.readInt();
                    int discoveredCount = in.readInt();
                    builder.put(clazz, new KnownInstances(registeredCount, discoveredCount));
                }
                _objects = builder.build();
            }
        }

        protected Object readResolve() {
            return new AggregatedKnownInstancesReport(_federationName, _federateId, _objects);
        }
    }
}
