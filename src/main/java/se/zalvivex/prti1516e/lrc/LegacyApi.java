package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Collection;

/**
 * Legacy API methods kept for backward compatibility.
 */
public interface LegacyApi {

    /**
     * Returns the callback model.
     */
    public CallbackModel getCallbackModel();
    
    /**
     * Sets the native time type and the time factories to use.
     * 
     * @param nativeTimeType
     *            the name of the native time type
     * @param factories
     *          the time factories to use
     */
    public void setNativeTimeType(String nativeTimeType, Collection<String> factories) 
        throws RTIinternalError;
    
    /**
     * Sets the federate ID.
     * 
     * @param federateId The federate ID.
     */
    public void setFederateId(int federateId);

    /** Saves the adapter's own state of the federate into the save directory. */
    public void save(java.io.File directory, Integer federateId) throws java.io.IOException;

    /** Restores the adapter's state saved under federateId from the save directory. */
    public void restore(java.io.File directory, Integer federateId) throws java.io.IOException;
}
