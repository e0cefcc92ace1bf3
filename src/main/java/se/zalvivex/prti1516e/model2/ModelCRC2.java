package se.zalvivex.prti1516e.model2;

import java.util.Observer;

import se.zalvivex.prti1516e.collections.LiveList;
import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.LogEvent;

/**
 * ModelCRC2 is the interface of the Model class which is responsible for handling the communication with the CRC.
 */
public interface ModelCRC2 {
    /**
     * Federations are the entry point. Federates, sync points and object instances are all reached
     * through each ModelFederation2.
     */
    public ModelFederation2[] getFederations();
    
    public LiveList<LogEvent> getEventLog();

    /**
     * Uses the java.util.Observer callback type. deleteObserver takes the same instance back out.
     */
    public void addObserver(Observer observer);
    
    public void deleteObserver(Observer observer);
    
    public CrcStaticInfo getCrcStaticInfo();
    /**
     * A copy that no longer follows the CRC.
     */
    public ModelCRC2 createSnapshot();
}
