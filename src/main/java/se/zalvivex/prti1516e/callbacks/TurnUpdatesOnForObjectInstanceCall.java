/*
 * Tells a federate's ambassador to start updating attributes of one object instance, with or
 * without an update rate. The choice of ambassador overload is made at invoke time from the stored
 * rate.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class TurnUpdatesOnForObjectInstanceCall
extends CallbackTask {

	private ObjectInstanceHandle objectHandle;
	private AttributeHandleSet attributeHandles;
	/**
	 * Final, so the choice between the two ambassador overloads is fixed once the task is built.
	 */
	private final double rate;

	/**
	 * Stores Double.MAX_VALUE as the rate, which makes invoke use the two-argument ambassador
	 * call.
	 */
	public TurnUpdatesOnForObjectInstanceCall(ObjectInstanceHandle objectHandle,
			AttributeHandleSet attributeHandles) {
		this.objectHandle = objectHandle;
		this.attributeHandles = attributeHandles;
		this.rate = Double.MAX_VALUE;
	}

	/**
	 * Passing Double.MAX_VALUE here behaves exactly like the two-argument constructor.
	 */
	public TurnUpdatesOnForObjectInstanceCall(ObjectInstanceHandle objectHandle,
			AttributeHandleSet attributeHandles, double rate) {
		this.objectHandle = objectHandle;
		this.attributeHandles = attributeHandles;
		this.rate = rate;
	}

	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occurred in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   turnUpdatesOnForObjectInstance(" +  objectHandle + ", " + attributeHandles + ")");
	}

	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			// Double.MAX_VALUE marks a call without an update rate designator
			if (rate == Double.MAX_VALUE){
				ambassador.turnUpdatesOnForObjectInstance(objectHandle, attributeHandles);
			} else {
				// With a rate such as 5.0, callback.formatTime(5.0) turns it into the string
				// passed as the third argument.
				ambassador.turnUpdatesOnForObjectInstance(objectHandle, attributeHandles, callback.formatTime(rate));
			}
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
