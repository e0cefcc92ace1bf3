/*
 * Declares what a callback task may ask of the federate it is delivered to: its ambassador and id,
 * time formatting, and setters and counters for regulation, saves, object instances, pending
 * deletes and synchronization. The tasks in this package call getAmbassador to deliver the call,
 * getFederateId when logging a failure, and formatTime to build an update rate argument.
 */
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

public interface FederateCallback {

	/**
	 * Each task in this package calls this inside invoke, at delivery time, instead of keeping an
	 * ambassador reference of its own.
	 */
	public abstract FederateAmbassador getAmbassador();
	
	public abstract void setRegulating(boolean regulating);

	public abstract void resume();
	
	public abstract Integer getFederateId();
	
	public abstract void countObjectInstanceDiscovered();
	
	public abstract void reset();

	public abstract void addName(String nameHandle);
	
	public abstract void addNames(Set<String> subscribedObjectClasses);

	/**
	 * TurnUpdatesOnForObjectInstanceCall passes its numeric rate here, and the returned string
	 * becomes the third argument of the ambassador call.
	 */
	public abstract String formatTime(double d);

	public abstract void accept(ObjectCallbackContext occ);

	public abstract boolean hasPendingCallback(int id);

	public abstract void countObjectInstanceRemoved();

	public abstract void setOption(int id, boolean isOwned);

	public abstract void setSaveInProgress(boolean running);

	public abstract void setStatus(String type);

	public abstract void process() throws RTIinternalError;

	public abstract void reportSaveFailure();

	public abstract InteractionClass resolveReceivingInteractionClass(InteractionClass interactionClass, RegionHandleSet regions,
		ParameterHandleValueMap parameters, OrderType type);

	public abstract void countInteractionReceived();

	public abstract void reflectAttributes(AttributeHandleValueMap attributesList, ObjectCallbackContext objectCallbackContext,
		OrderType type, long typeId, boolean suggestion);
	
	public abstract void countReflectionReceived();

	public abstract void addPendingDelete(boolean stopAtUdate, int id, ObjectCallbackContext objectCallbackContext,
			LogicalTime time);

	public abstract void removeObjectContext(ObjectCallbackContext objectCallbackContext);

	public abstract void acknowledgeSync(Integer id);

	public abstract void forgetInstance(Integer instanceId);

}
