/*
 * Base of the messages queued for a federate. Each carries an optional logical time and retraction
 * handle, a sequence number, and timestamps taken at construction. Subclasses supply a kind code,
 * the ambassador callback in deliver, and a process step.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.SaveInProgress;

import java.io.Serializable;
import java.util.Comparator;

import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.timing.Clocks;
import se.zalvivex.prti1516e.timing.NanoTimer;
import se.zalvivex.prti1516e.util.Clock;

abstract class Msg implements Serializable
{
	private static final NanoTimer	clock	= Clocks.getTimer();

	abstract int kind();

	final LogicalTime						_theTime;
	final MessageRetractionHandleImpl	_retractionHandle;
	private final boolean							_canBeDroppedIfOld;
	/**
	 * Taken from the wall clock, while _receivedTimeMs comes from the shared NanoTimer; the two
	 * use different clocks.
	 */
	private final long								_constructionTimeMillis;
	private final long								_receivedTimeMs;
	protected final int								_sequenceNumber;

	Msg(LogicalTime theTime, MessageRetractionHandleImpl retractionHnadle, boolean canBeDroppedIfOld,
	  int sequenceNumber)
	{
		_sequenceNumber = sequenceNumber;
		_theTime = theTime;
		_retractionHandle = retractionHnadle;
		_canBeDroppedIfOld = canBeDroppedIfOld;
		_constructionTimeMillis = Clock.currentTimeMillis();

		// only droppable messages record when they were received
		if (_canBeDroppedIfOld)
		{
			_receivedTimeMs = clock.getTimeMs();
		}
		else
		{
			// -1 marks a message that cannot be dropped and so has no received time.
			_receivedTimeMs = -1L;
		}
	}

	/**
	 * One instance shared by all messages.
	 */
	static Comparator				comparator	= new MsgComparator();

	public boolean canBeDropped()
	{
		return _canBeDroppedIfOld;
	}

	public long getConstructionTimeMillis()
	{
		return _constructionTimeMillis;
	}

	public long getReceivedTimeMs()
	{
		return _receivedTimeMs;
	}

	abstract void deliver(MyFederate lf, boolean canonicalTimeOrder, long amountOfTime,
	  FederateAmbassador ambassador) throws SaveInProgress;

	abstract void process(MyFederate lf);
}
