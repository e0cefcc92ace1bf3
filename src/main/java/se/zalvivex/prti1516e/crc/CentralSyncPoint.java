package se.zalvivex.prti1516e.crc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.zalvivex.prti1516e.model.ModelSyncPoint;
import se.zalvivex.prti1516e.model2.ModelSyncPoint2;
import se.zalvivex.prti1516e.util.Clock;

/**
 * A registered synchronization point and the federates it waits for. A point registered with an
 * empty set is federation wide: federates that join later are added to it.
 */
class CentralSyncPoint implements Serializable {
    private static final long serialVersionUID = -2236190874311262734L;

    /** Status of a federate with respect to this point. */
    static final int NOT_MEMBER = 0;
    static final int WAITING = 1;
    static final int ACHIEVED = 2;
    static final int FAILED = 3;

    private final String label;
    private final byte[] tag;
    private final boolean federationWide;
    /** Member federate id to status, in the order they were added. */
    private final Map<Integer, Integer> members = new LinkedHashMap<>();
    private final long registerTime = Clock.now();
    private Long achieveTime = null;

    private transient ModelSyncPoint model;
    private transient ModelSyncPoint2 model2;

    CentralSyncPoint(String label, byte[] tag, boolean federationWide) {
        this.label = label;
        this.tag = tag;
        this.federationWide = federationWide;
    }

    String getLabel() {
        return label;
    }

    boolean isFederationWide() {
        return federationWide;
    }

    synchronized void addFederate(CentralFederate federate) {
        if (federate != null && !members.containsKey(federate.getFederateId())) {
            members.put(federate.getFederateId(), WAITING);
            try { federate.announceSynchronizationPoint(label, tag); } catch (hla.rti1516e.exceptions.RTIinternalError e) { e.printStackTrace(); }
            checkComplete();
        }
    }

    /** A resigned federate is no longer waited for. */
    synchronized void removeFederate(CentralFederate federate) {
        if (members.remove(federate.getFederateId()) != null) {
            checkComplete();
        }
    }

    synchronized void markAchieved(CentralFederate federate, boolean success) {
        if (members.containsKey(federate.getFederateId())) {
            members.put(federate.getFederateId(), success ? ACHIEVED : FAILED);
            checkComplete();
        }
    }

    /** @return true when no member is still waiting */
    synchronized boolean isComplete() {
        return !members.containsValue(WAITING);
    }

    /** @return NOT_MEMBER, WAITING, ACHIEVED or FAILED */
    synchronized int getStatus(CentralFederate federate) {
        Integer status = members.get(federate.getFederateId());
        return status == null ? NOT_MEMBER : status;
    }

    /** The views are made on first use, also after a restore. */
    synchronized ModelSyncPoint getModel() {
        if (model == null) {
            model = new SyncPointView();
        }
        return model;
    }

    synchronized ModelSyncPoint2 getModel2() {
        if (model2 == null) {
            model2 = new SyncPoint2View();
        }
        return model2;
    }

    synchronized void printState(String prefix) {
        System.out.println(prefix + "Syncpoint: " + label + (federationWide ? " (federation wide)" : "")
                + ", tag " + (tag == null ? 0 : tag.length) + " bytes, members " + members);
    }

    private void checkComplete() {
        if (achieveTime == null && !members.isEmpty() && isComplete()) {
            achieveTime = Clock.now();
        }
    }

    private synchronized Integer[] federatesWith(int... states) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : members.entrySet()) {
            for (int state : states) {
                if (entry.getValue() == state) {
                    ids.add(entry.getKey());
                }
            }
        }
        return ids.toArray(new Integer[0]);
    }

    private class SyncPointView extends ModelSyncPoint {
        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public Integer[] getPendingFederates() {
            return federatesWith(WAITING);
        }

        @Override
        public Integer[] getAchievedFederates() {
            return federatesWith(ACHIEVED, FAILED);
        }

        @Override
        public Long getRegisterTime() {
            return registerTime;
        }

        @Override
        public Long getAchieveTime() {
            return achieveTime;
        }
    }


    private class SyncPoint2View extends ModelSyncPoint2 {
        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public Integer[] getPendingFederates() {
            return federatesWith(WAITING);
        }

        @Override
        public Integer[] getAchievedFederates() {
            return federatesWith(ACHIEVED, FAILED);
        }

        @Override
        public Long getRegisterTime() {
            return registerTime;
        }

        @Override
        public Long getAchieveTime() {
            return achieveTime;
        }

        /** A copy that keeps the values of this moment. */
        @Override
        public ModelSyncPoint2 createSnapshot() {
            final Integer[] pending = getPendingFederates();
            final Integer[] achieved = getAchievedFederates();
            final Long achievedAt = achieveTime;
            return new ModelSyncPoint2() {
                @Override
                public String getLabel() {
                    return label;
                }

                @Override
                public Integer[] getPendingFederates() {
                    return pending;
                }

                @Override
                public Integer[] getAchievedFederates() {
                    return achieved;
                }

                @Override
                public Long getRegisterTime() {
                    return registerTime;
                }

                @Override
                public Long getAchieveTime() {
                    return achievedAt;
                }

                @Override
                public ModelSyncPoint2 createSnapshot() {
                    return this;
                }
            };
        }
    }
}
