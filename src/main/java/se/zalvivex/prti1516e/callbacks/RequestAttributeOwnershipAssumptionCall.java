/*
 * Delivers an offer of attributes of one object instance, with the user supplied tag, to a
 * federate's ambassador. The three values are fixed at construction and passed on unchanged; a
 * FederateInternalError is logged instead of rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class RequestAttributeOwnershipAssumptionCall
extends CallbackTask {

	private ObjectInstanceHandle objectHandle;
	private AttributeHandleSet attributeHandles;
	/**
	 * The tag is stored by reference, so changes to the array before invoke are seen by the
	 * ambassador.
	 */
	private byte[] userSuppliedTag;

	public RequestAttributeOwnershipAssumptionCall(ObjectInstanceHandle objectHandle,
			AttributeHandleSet attributeHandles, byte[] userSuppliedTag) {
		this.objectHandle = objectHandle;
		this.attributeHandles = attributeHandles;
		this.userSuppliedTag = userSuppliedTag;
	}

	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   requestAttributeOwnershipAssumption(" +  objectHandle + ", " + attributeHandles + ", " + userSuppliedTag + ")");
	}

	/**
	 * Declares no checked exception, so callers holding this type need not catch
	 * RestoreInProgress.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.requestAttributeOwnershipAssumption(objectHandle, attributeHandles, userSuppliedTag);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
