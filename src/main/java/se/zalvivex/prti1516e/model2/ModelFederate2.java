package se.zalvivex.prti1516e.model2;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;

/**
 * The Model part of a federate displayed on the pvis GUI. All commands to the federate are done through this interface; none of the
 * fields in it should ever be set by its view.
 */
public interface ModelFederate2 {
    /**
     * Boxed Integer, the same type ModelSyncPoint2 uses for its pending and achieved federate
     * lists.
     */
    public Integer getId();

    public boolean isJoined();

    public String getHost();

    public String getName();

    public String getType();

    public String getFederationName();

    public LogicalTime getTime();

    public LogicalTime getLBTS();

    public LogicalTime getMNET();

    public LogicalTimeInterval getLookahead();

    public boolean isTimeRegulating();

    public boolean isTimeConstrained();

    /**
     * Unlike ModelFederate, there is no generic request method here. Each kind of request has its
     * own call below.
     */
    public void resignFederationExecution();

    void requestDeclarations();
    
    void requestAggregatedKnownInstances();

    /**
     * The class id and both instance bounds are passed as given. No range check is made at this
     * level.
     */
    void requestKnownInstances(int classId, int firstInstance, int lastInstance);

    /**
     * Spelled isAdapterInUse here but isAdapterinUse in ModelFederate, so a class implementing
     * both needs both names.
     */
    boolean isAdapterInUse();

    String getAdapterDescription();

    long getJoinTime();

    String getResignInfo();

    String getLrcVersion();
    
    String getAdvertisedIP();
    
    String getBoosterInfo();

    long getLastHeartBeat();

    long getLastKnownInstancesChange();
    long getLastDeclarationsChange();
    
    /**
     * Number of times that updateAttributeValues has been called since the last reset.
     */
    int getObjectsUpdated();
    
    /**
     * Number of times that reflectAttributeValues has been called since the last reset.
     */
    int getObjectsReflected();
    
    /**
     * Number of times that sendInteraction has been called since the last reset.
     */
    int getInteractionsSent();
    
    /**
     * Number of times that receiveInteraction has been called since the last reset.
     */
    int getInteractionsReceived();
    ModelFederate2 createSnapshot();
    String getMulticastAddress();
    int getMulticastPort();
}
