/*
 * Reports a successful object-name reservation by recording the name on the federate proxy and
 * then telling its ambassador. A FederateInternalError from the ambassador is logged, not
 * rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class ObjectNameReservedCallback extends CallbackTask
{
	private String objectInstanceName;

	public ObjectNameReservedCallback(String objectInstanceName)
	{
		this.objectInstanceName = objectInstanceName;
	}

	void reportException(String type, FederateCallback proxy)
	{
		String message = "Exception " + type + "occured in federate " + proxy.getFederateId() + systemLabel;
		DebugLog.error(message + "   objectInstanceNameReservationSucceded(" + objectInstanceName + ')');
	}

	@Override
	public void invoke(FederateCallback proxy)
	{
		FederateAmbassador fedamb = proxy.getAmbassador();
		try
		{
			// addName runs before the ambassador call, so a FederateInternalError from the
			// ambassador does not undo it.
			proxy.addName(objectInstanceName);
			fedamb.objectInstanceNameReservationSucceeded(objectInstanceName);
		}
		catch (FederateInternalError e)
		{
			reportException("FederateInternalError", proxy);
		}
		finally
		{
		}
	}

}
