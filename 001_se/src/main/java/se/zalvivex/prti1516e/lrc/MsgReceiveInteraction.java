/*
 * Queued interaction to be handed to the federate ambassador. At delivery it chooses the order
 * type to report, resolves the class the federate is subscribed to, and picks the
 * receiveInteraction overload that matches the time and retraction handle it carries. It then
 * counts the callback and updates the sent class's counter for the transport used. A
 * SupplementalInfo reports the producing federate and sent regions, each of which may be absent.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIexception;

import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

class MsgReceiveInteraction extends Msg
{
	private static final long			serialVersionUID	= -122856242576760624L;

	private final ParameterHandleValueMap	_parameters;
	/**
	 * Not final because deliver replaces it with the subscribed class that actually receives the
	 * callback.
	 */
	private InteractionClass					_interactionClass;
	/**
	 * Receive counters are updated on this class as sent, not on the subscribed class.
	 */
	private final InteractionClass			_sentInteractionClass;
	private final byte[]	_tag;
	private final OrderType								_sentOrdering;
	private final TransportationTypeHandle	_theTransport;
	private final FederateHandle _producingFederate;	// nullable field!
	private final RegionHandleSet _sentRegions;

	MsgReceiveInteraction(InteractionClass clazz,
	  InteractionClass sentInteractionClass, ParameterHandleValueMap parameters, byte[] tag, OrderType sentOrdering,
	  TransportationTypeHandle theTransport, LogicalTime theTime, MessageRetractionHandleImpl retractionHandle,
	  RegionHandleSet sentRegions, FederateHandle producingFederate, int sequenceNumber)
	{
		// Only best-effort interactions can be dropped; the transport is compared by reference to
		// that constant.
		super(theTime, retractionHandle, theTransport == TransportationTypeHandleImpl.BEST_EFFORT,
		  sequenceNumber);
		_interactionClass = clazz;
		_sentInteractionClass = sentInteractionClass;
		_parameters = parameters;
		_tag = tag;
		_sentOrdering = sentOrdering;
		_theTransport = theTransport;
		_sentRegions = sentRegions;
		_producingFederate = producingFederate;
	}

	@Override
	int kind()
	{
		return 2;
	}

	@Override
	void deliver(MyFederate federate, boolean canonicalTimeOrder, long amountOfTime,
	  FederateAmbassador ambassador)
	{
		// TIMESTAMP is reported only when the interaction was sent timestamp-ordered and is
		// delivered in canonical time order. For example, a timestamped interaction delivered
		// outside canonical order is reported as RECEIVE.
		OrderType theType = _sentOrdering.equals(OrderType.TIMESTAMP) && canonicalTimeOrder ? OrderType.TIMESTAMP
		  : OrderType.RECEIVE;
		// Resolves the class from the regions, parameters and order type; null means no matching
		// subscription, and then nothing is delivered or counted.
		_interactionClass = federate.getSubscribedInteractionClass(_interactionClass, _sentRegions, _parameters, theType);
		if (_interactionClass == null) // nothing to deliver
		{
			return;
		}
		try
		{
			FederateAmbassador.SupplementalReceiveInfo receiveInfo = new SupplementalInfo(_producingFederate, _sentRegions);
			// With no time, the receive-order form is used. With a time, the form that takes the
			// retraction handle is used only when one is present.
			if (_theTime != null)
			{
				if (_retractionHandle != null)
				{
					ambassador.receiveInteraction(_interactionClass.getHandle(), _parameters, _tag,
					  _sentOrdering, _theTransport, _theTime, theType, _retractionHandle, receiveInfo);
				}
				else
				{
					ambassador.receiveInteraction(_interactionClass.getHandle(), _parameters, _tag,
					  _sentOrdering, _theTransport, _theTime, theType, receiveInfo);
				}
			}
			else
			{
				ambassador.receiveInteraction(_interactionClass.getHandle(), _parameters, _tag, _sentOrdering,
				  _theTransport, receiveInfo);
			}

			// Reached only after the ambassador returned without an exception. Transports other
			// than reliable and best effort leave the per-class counters unchanged.
			federate.incrementCallbackCount();
			if (this._theTransport.equals(TransportationTypeHandleImpl.RELIABLE))
			{
				this._sentInteractionClass.incrementReliableReceived();
			}
			else if (_theTransport.equals(TransportationTypeHandleImpl.BEST_EFFORT))
			{
				this._sentInteractionClass.incrementBestEffortReceived();
			}
		}
		catch (RTIexception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	void process(MyFederate federate)
	{
	}

	@Override
	public String toString()
	{
		return "receiveInteraction(" + this._interactionClass + ", " + this._parameters + ", " + this._theTime + ")";
	}

	/**
	 * Each has method reports only whether the matching field is non-null.
	 */
	private static class SupplementalInfo implements FederateAmbassador.SupplementalReceiveInfo
	{
		private final FederateHandle producingFederate;
		private final RegionHandleSet sentRegions;

		private SupplementalInfo(FederateHandle producingFederate,
		  RegionHandleSet sentRegions)
		{
			this.producingFederate = producingFederate;
			this.sentRegions = sentRegions;
		}

		@Override
		public boolean hasProducingFederate()
		{
			return producingFederate != null;
		}

		@Override
		public boolean hasSentRegions()
		{
			return sentRegions != null;
		}

		@Override
		public FederateHandle getProducingFederate()
		{
			return producingFederate;
		}

		@Override
		public RegionHandleSet getSentRegions()
		{
			return sentRegions;
		}

		@Override
		public String toString()
		{
			return "{" +
					producingFederate + ", " +
					sentRegions +
					'}';
		}
	}
}
