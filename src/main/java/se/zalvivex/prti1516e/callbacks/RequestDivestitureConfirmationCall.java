/*
 * Passes a stored object instance handle and attribute handle set to a federate's ambassador to
 * ask it to confirm divestiture of those attributes. Failures of type FederateInternalError end in
 * a debug log line naming both arguments.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class RequestDivestitureConfirmationCall
extends CallbackTask {

	private ObjectInstanceHandle objectHandle;
	private AttributeHandleSet attributeHandles;

	public RequestDivestitureConfirmationCall(ObjectInstanceHandle objectHandle,
			AttributeHandleSet attributeHandles) {
		this.objectHandle = objectHandle;
		this.attributeHandles = attributeHandles;
	}

	/**
	 * Message starts with exception type, federate id and the shared system label, then the call
	 * with its two arguments.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   requestDivestitureConfirmation(" +  objectHandle + ", " + attributeHandles + ")");
	}

	/**
	 * Declares no checked exception, so callers need not handle RestoreInProgress.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.requestDivestitureConfirmation(objectHandle, attributeHandles);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
