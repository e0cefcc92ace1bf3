/*
 * Holds one attribute value update for an object instance and hands it to a federate's ambassador
 * when run. The update is delivered only if the federate reports a pending callback for that
 * instance's id; otherwise it is dropped without notice. A FederateInternalError from the
 * ambassador is caught and logged with the call's arguments instead of being propagated.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516e.logging.DebugLog;

public class AttributeUpdateCallback extends CallbackTask
{
	private ObjectInstanceHandle objectInstanceHandle;
	private AttributeHandleSet attributeHandles;
	private byte[] value;

	public AttributeUpdateCallback(ObjectInstanceHandle objectInstanceHandle,
	                               AttributeHandleSet attributeHandles, byte[] value)
	{
		this.objectInstanceHandle = objectInstanceHandle;
		this.attributeHandles = attributeHandles;
		this.value = value;
	}

	void reportException(String type, FederateCallback proxy)
	{
		String message = "Exception " + type + "occured in federate " + proxy.getFederateId() + systemLabel;
		// Because value is concatenated as an array reference, the log shows the array's identity
		// rather than its bytes.
		DebugLog.error(message + "   provideAttributeValueUpdate(" + objectInstanceHandle + ", " + attributeHandles + ", " + value + ')');
	}

	@Override
	public void invoke(FederateCallback federate)
	{
		// The handle is cast without a check, so it must be an ObjectInstanceHandleImpl, or a
		// ClassCastException is thrown here.
		if (federate.hasPendingCallback(((ObjectInstanceHandleImpl) objectInstanceHandle).getObjectInstanceId()))
		{
			FederateAmbassador fedamb = federate.getAmbassador();
			try
			{
				fedamb.provideAttributeValueUpdate(objectInstanceHandle, attributeHandles, value);
			}
			catch (FederateInternalError e)
			{
				reportException("FederateInternalError", federate);
			}
			finally
			{
			}
		}
	}
}
