/*
 * Carries a save request through the message queue. On delivery it marks the federate as saving,
 * invokes the timed or untimed initiateFederateSave callback, and records the label. It then holds
 * the time queue when a timed save runs under canonical order, suspends callback dispatch and
 * throws SaveInProgress so that the caller stops processing further messages.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.SaveInProgress;

class MsgInitiateFederateSave extends Msg
{
	private static final long serialVersionUID	= 8305682056395973555L;

	final String			_saveLabel;
	final LogicalTime	_saveTime;

	MsgInitiateFederateSave(String saveLabel, LogicalTime saveTime,
	  int sequenceNumber)
	{
		// The save time is also the message time; a null time gives an untimed save.
		super(saveTime, null, false, sequenceNumber);
		_saveLabel = saveLabel;
		_saveTime = saveTime;
	}

	@Override
	int kind()
	{
		return 0;
	}

	@Override
	void deliver(MyFederate federate, boolean canonicalTimeOrder, long amountOfTime,
	  FederateAmbassador ambassador) throws SaveInProgress
	{
		try
		{
			federate.setSaveInProgress(true);
			if (_saveTime != null)
			{
				ambassador.initiateFederateSave(_saveLabel, _saveTime);
			}
			else
			{
				ambassador.initiateFederateSave(_saveLabel);
			}
			federate.setSaveLabel(_saveLabel);
			if (canonicalTimeOrder && _saveTime != null)
			{
				federate.timeKeeper.getTimeQueue().holdForSave();
			}
			federate.getCallbackDispatcher().suspend();

			throw new SaveInProgress("Save in progress. Stop processing of messages. (909076001)");
		}
		catch (RTIinternalError rie)
		{
			// If the ambassador raises an internal error, the federate's error handler runs
			// instead and no SaveInProgress is thrown.
			rie.printStackTrace();
			federate.handleFederateInternalError();
		}
		catch (FederateInternalError fie)
		{
			federate.handleFederateInternalError();
		}
	}

	@Override
	void process(MyFederate lf)
	{
	}
}
