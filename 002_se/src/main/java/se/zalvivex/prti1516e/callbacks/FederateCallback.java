package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Set;

import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;

/**
 * Per-federate handle used by callback tasks: invoke reaches the federate only through
 * getAmbassador, and uses getFederateId and formatTime.
 */
public interface FederateCallback {

	public abstract FederateAmbassador getAmbassador();
	
	public abstract void setRegulating(boolean regulating);

	public abstract void resume();
	
	/**
	 * Boxed, so it may be null; failure logs concatenate it directly, where null appears as
	 * "null".
	 */
	public abstract Integer getFederateId();
	
	public abstract void stop();
	
	public abstract void reset();

	public abstract void setFederationName(String nameHandle);
	
	public abstract void setSubscriptions(Set<String> subscribedObjectClasses);

	/**
	 * Used to turn a numeric update rate into the designator string passed to
	 * turnUpdatesOnForObjectInstance.
	 */
	public abstract String formatTime(double d);

	public abstract void accept(ObjectCallbackContext occ);

	public abstract boolean hasPendingCallback(int id);

	public abstract void flush();

	public abstract void setOption(int id, boolean isOwned);

	public abstract void setRunning(boolean running);

	public abstract void setStatus(String type);

	/**
	 * Unlike CallbackTask.invoke, this may throw RTIinternalError to its caller.
	 */
	public abstract void process() throws RTIinternalError;

	public abstract void drain();

	public abstract InteractionClass sendInteraction(InteractionClass interactionClass, RegionHandleSet regions,
		ParameterHandleValueMap parameters, OrderType type);

	public abstract void close();

	public abstract void reflectAttributes(AttributeHandleValueMap attributesList, ObjectCallbackContext objectCallbackContext,
		OrderType type, long typeId, boolean suggestion);
	
	public abstract void shutdown();

	public abstract void requestTimeAdvance(boolean stopAtUdate, int id, ObjectCallbackContext objectCallbackContext,
			LogicalTime time);

	public abstract void removeObjectContext(ObjectCallbackContext objectCallbackContext);

	public abstract void acknowledgeSync(Integer id);

}
