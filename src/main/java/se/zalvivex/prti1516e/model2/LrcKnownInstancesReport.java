/*
 * Reports, for one federate in a named federation, a class id, a first and a last instance number,
 * and a list of integer instances, and hands itself to a Handler. Instances can be appended after
 * construction by rebuilding the immutable list. Serialization goes through a private proxy:
 * writeReplace creates it, writeExternal encodes it behind a leading version, and readResolve
 * turns it back into a new report.
 */
package se.zalvivex.prti1516e.model2;

import com.google.common.collect.ImmutableList;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LrcKnownInstancesReport extends LrcReport {
    private static final long serialVersionUID = -6773916836560873208L;

    /**
     * Not final because addInstance replaces it with a new list on every call.
     */
    private ImmutableList<Integer> _instances;
    private final int _classId;
    /**
     * The range is stored and serialized as given; nothing here checks that the listed instances
     * fall inside it or that first is not greater than last.
     */
    private final int _firstInstance;
    private final int _lastInstance;

    /**
     * instances is kept by reference and must be non-null, since addInstance and writeExternal
     * iterate it.
     */
    public LrcKnownInstancesReport(String federationName, int federateId, int classId, int firstInstance, int lastInstance, ImmutableList<Integer> instances) {
        super(federationName, federateId);
        this._classId = classId;
        this._firstInstance = firstInstance;
        this._lastInstance = lastInstance;
        this._instances = instances;
    }

    public int getClassId() {
        return _classId;
    }

    public int getFirstInstance() {
        return _firstInstance;
    }

    public int getLastInstance() {
        return _lastInstance;
    }

    /**
     * Copies the current list plus writerId into a new list, so the total cost of n calls grows
     * with n squared.
     */
    public void addInstance(int writerId) {
        this._instances = ImmutableList.<Integer>builder().addAll(_instances).add(writerId).build();
    }

    public ImmutableList<Integer> getInstances() {
        return ImmutableList.copyOf(_instances);
    }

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
        private static final long serialVersionUID = 6992224020074972693L;

        private String _federationName;
        private int _federateId;
        private int _classId;
        private int _firstInstance;
        private int _lastInstance;
        private ImmutableList<Integer> _instances;

        public SerializationProxy() {
            this._federationName = null;
            this._federateId = 0;
            this._classId = 0;
            this._firstInstance = 0;
            this._lastInstance = 0;
            this._instances = null;
        }

        private SerializationProxy(LrcKnownInstancesReport report) {
            this._federationName = report.getFederationExecutionName();
            this._federateId = report.getFederateId();
            this._classId = report._classId;
            this._firstInstance = report._firstInstance;
            this._lastInstance = report._lastInstance;
            this._instances = report._instances;
        }

        /**
         * Layout is version 1, name, federate id, class id, first, last and count, then each
         * instance as an int; for instances [7, 9] the tail is 2, 7, 9. writeInt unboxes each
         * Integer.
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeInt(1); // Version

            out.writeUTF(_federationName);
            out.writeInt(_federateId);
            out.writeInt(_classId);
            out.writeInt(_firstInstance);
            out.writeInt(_lastInstance);

            out.writeInt(_instances.size());
            for (Integer instance : _instances) {
                out.writeInt(instance);
            }
        }

        /**
         * Fields are read in the written order; for a version other than 1 they stay null and
         * zero, and readResolve builds a report from those defaults.
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            int version = in.readInt();
            if (version == 1) {
                _federationName = in.readUTF();
                _federateId = in.readInt();
                _classId = in.readInt();
                _firstInstance = in.readInt();
                _lastInstance = in.readInt();


                ImmutableList.Builder<Integer> instances = ImmutableList.builder();
                int size = in.readInt();
                for (int i = 0; i < size; i++) {
                    int instance = in.readInt();
                    instances.add(instance);
                }
                _instances = instances.build();
            }
        }

        protected Object readResolve() {
            return new LrcKnownInstancesReport(_federationName, _federateId, _classId, _firstInstance, _lastInstance, _instances);
        }
    }
}
