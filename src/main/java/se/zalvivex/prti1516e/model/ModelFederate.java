package se.zalvivex.prti1516e.model;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;

/**
 * The Model part of a federate displayed on the pvis GUI. All commands to the federate are done through this interface; none of the
 * fields in it should ever be set by its view.
 */
public interface ModelFederate {
    /**
     * Ids are boxed Integers, while getFederateName on ModelFederation takes a plain int.
     */
    public Integer getId();

    public boolean isJoined();

    public String getHost();

    public String getName();

    public String getType();

    public String getFedExName();

    public LogicalTime getTime();

    public LogicalTime getLBTS();

    public LogicalTime getMNET();

    public LogicalTimeInterval getLookahead();

    public boolean isTimeRegulating();

    public boolean isTimeConstrained();

    public int getTimeRequestCycleCount();

    public int getTimeGrantCycleCount();

    /**
     * Resigns this federate from the federation execution. This
     * <code>ModelFederate</code> must be removed from the model object that it
     * belongs to.
     */
    public void resignFederationExecution();

    /**
     * Commands go to the federate through this call. A view hands a Request here and never changes
     * a field of the model itself.
     */
    public void request(Request req);

    public String getAddress();
    
    public String getPort();

    public String getBestEffortPort();

    public ConnectionInfo getConnectionInfo();
    
    /**
     * Spelled isAdapterinUse here but isAdapterInUse in ModelFederate2, so a class implementing
     * both needs both names.
     */
    public boolean isAdapterinUse();
    
    public String getAdapterDescription();

    public long getJoinTime();

    public String getResignInfo();

    public String getLrcVersion();
    
    public String getAdvertisedIP();
    
    public String getBoosterInfo();
    public int getObjectsUpdated();
    public int getObjectsReflected();
    public int getInteractionsSent();
    public int getInteractionsReceived();

}
