/*
 * Publishes the federation-level management object. initialize looks up the
 * HLAobjectRoot.HLAmanager.HLAfederation class, registers one encoder per attribute in
 * _momAttributes keyed by attribute handle, and then reuses or registers the
 * "HLA-Manager.Federation" instance. When values are requested, provideAttributeValues first calls
 * refreshValues to copy the current federation state into the shared MomData, then encodes the
 * requested attributes whose region could be added and sends them as one update. The provide
 * helpers build a single-association request for fixed attributes. After deserialization no state
 * survives, so restore must run to reattach the federate and run initialize again.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.RTIexception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.encoders.ByteCodec;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.HandleEncoder;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.util.Debug;

class MomFederation implements Serializable
{
	private static final long	serialVersionUID	= -274416346798299178L;
	/**
	 * Transient, so it is null after deserialization until restore sets it.
	 */
	private transient MyFederate	federate;
	private ObjectClassHandleImpl	_classHandle;
	/**
	 * Handles kept for the attributes that the provide helpers send on their own; the other
	 * registered attributes are reachable only through _momAttributes.
	 */
	private AttributeHandle		_HLAautoProvide, _HLAfederatesInFederation, _HLAFOMmoduleDesignatorList, _HLAcurrentFDD;
	private AttributeHandle		_HLAlastSaveName, _HLAlastSaveTime, _HLAnextSaveName, _HLAnextSaveTime;

	/**
	 * Stays null until initialize finds or registers the manager instance; while it is null,
	 * provideAttributeValues sends nothing.
	 */
	private Integer				_instanceHandle;
	private ObjectClass	_objectClass;
	/**
	 * Maps each AttributeHandle to its MomAttribute and is filled by registerAttribute.
	 */
	HashMap						_momAttributes;
	/**
	 * Snapshot of federation state that every refreshValues call overwrites and the encodeValue
	 * methods read.
	 */
	MomData						_momData;

	/**
	 * Couples an attribute handle with the code that encodes that attribute's current value from
	 * _momData.
	 */
	abstract class MomAttribute
	{
		private AttributeHandle	handle;

		/**
		 * The handle is resolved by name at construction, so _classHandle and federate must
		 * already be set, as initialize does before creating any subclass.
		 */
		MomAttribute(String attributeName) throws RTIexception
		{
			AttributeHandle h = AttributeHandleLookup.lookup(attributeName, _classHandle, federate);
			handle = h;
		}

		AttributeHandle getHandle()
		{
			return handle;
		}

		abstract byte[] encodeValue();
	}

	/**
	 * Plain holder filled by refreshValues and read by encodeValue; the two save names start as
	 * empty strings rather than null.
	 */
	class MomData
	{
		String		federationName;
		String		ownerName;
		byte[]		federatesData;
		String		rtiVersion;
		byte[]		fomModuleDesignators;
		byte[]		mimDesignator;
		String		lastSaveName		= "";
		LogicalTime	lastSaveTime;
		String		nextSaveName		= "";
		LogicalTime	nextSaveTime;
		boolean		autoProvide;
		String		currentFdd;
		String[]	mimDesignatorList;
	}

	MomFederation(LocalRtiComponent lrc)
	{
		this.federate = lrc.getFederate();
	}

	void initialize()
	{
		// A fresh map and data object are made on every call, so a restore replaces whatever an
		// earlier initialize built.
		_momAttributes = new HashMap();
		_momData = new MomData();

		try
		{
			_objectClass = federate.getFederation().getObjectClassByName("HLAobjectRoot.HLAmanager.HLAfederation");
			_classHandle = _objectClass.getHandle();

			registerAttribute(new MomAttribute("HLAfederationName")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.federationName);
				}
			});

			_HLAfederatesInFederation = registerAttribute(new MomAttribute("HLAfederatesInFederation")
			{
				@Override
				public byte[] encodeValue()
				{
					return _momData.federatesData;
				}
			});

			registerAttribute(new MomAttribute("HLARTIversion")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(new String(_momData.rtiVersion));
				}
			});

			registerAttribute(new MomAttribute("HLAMIMdesignator")
			{
				@Override
				public byte[] encodeValue()
				{
					return _momData.mimDesignator;
				}
			});

			_HLAFOMmoduleDesignatorList = registerAttribute(new MomAttribute("HLAFOMmoduleDesignatorList")
			{
				@Override
				public byte[] encodeValue()
				{
					return _momData.fomModuleDesignators;
				}
			});

			_HLAcurrentFDD = registerAttribute(new MomAttribute("HLAcurrentFDD")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.currentFdd);
				}
			});

			registerAttribute(new MomAttribute("HLAtimeImplementationName")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.ownerName);
				}
			});

			_HLAlastSaveName = registerAttribute(new MomAttribute("HLAlastSaveName")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.lastSaveName);
				}
			});

			_HLAlastSaveTime = registerAttribute(new MomAttribute("HLAlastSaveTime")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.lastSaveTime);
				}
			});

			_HLAnextSaveName = registerAttribute(new MomAttribute("HLAnextSaveName")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.nextSaveName);
				}
			});

			_HLAnextSaveTime = registerAttribute(new MomAttribute("HLAnextSaveTime")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.nextSaveTime);
				}
			});

			_HLAautoProvide = registerAttribute(new MomAttribute("HLAautoProvide")
			{
				@Override
				public byte[] encodeValue()
				{
					return MomEncoder.encode(_momData.autoProvide);
				}
			});

			// An existing instance with this name is reused, so repeated initialize calls do not
			// register a second manager object.
			ObjectInstance manager = federate.federation.getObjectInstanceByName("HLA-Manager.Federation");
			if (manager != null)
			{
				_instanceHandle = manager.getObjectId();
			}
			else
			{
				_instanceHandle = ObjectRegistration.registerObjectInstance(_classHandle.getId(), "HLA-Manager.Federation", federate, true);
			}
		}
		catch (RTIexception e)
		{
			// Any lookup or registration failure stops the remaining steps; attributes registered
			// before the failure stay in the map.
			System.out.println("Create MOMfederation failed: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns the handle so a caller can store it in a field in the same expression.
	 */
	private AttributeHandle registerAttribute(MomAttribute handleProvider)
	{
		_momAttributes.put(handleProvider.getHandle(), handleProvider);
		return handleProvider.getHandle();
	}

	void reset()
	{
	}

	Integer getInstanceHandle()
	{
		return _instanceHandle;
	}

	void refreshValues()
	{
		Federation fed = federate.federation;

		_momData.federationName = fed.getFederationName();

		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// i is declared outside the loop because its final value, the peer count, sizes the
			// encoded array below.
			int i = 0;

			PeerFederate[] peers = fed.getFederateArray();
			for (i = 0; i < peers.length; i++)
			{
				baos.write(HandleEncoder.encode(FederateHandleImpl
						.valueOf(peers[i].getFederateHandle())));
			}
			// The local federate is appended after all its peers.
			baos.write(HandleEncoder.encode(FederateHandleImpl
					.valueOf(federate.getFederateHandle())));
			// After the loop i equals peers.length, so i + 1 counts the peers plus the local
			// federate; with 3 peers the array holds 4 handles.
			_momData.federatesData = ByteCodec.encodeArray(i + 1, 4, baos.toByteArray());
		}
		catch (IOException e)
		{
			// If writing fails, federatesData keeps the value from the previous refresh.
			System.out.println("Refreshing MOM federation values failed: " + e.getMessage());
		}

		_momData.rtiVersion = Version.getLongVersion();
		_momData.fomModuleDesignators = fed.getFddZip();
		_momData.mimDesignator = null;
		_momData.lastSaveName = fed.getLastSaveName();
		_momData.lastSaveTime = fed.getLastSaveTime();
		_momData.nextSaveName = fed.getPendingSaveName();
		_momData.nextSaveTime = fed.getPendingSaveTime();
		_momData.autoProvide = federate.isAutoProvide();
		_momData.currentFdd = fed.getCurrentFdd();
		_momData.mimDesignator = MomEncoder.encode(fed.getMimDesignator());
		_momData.ownerName = fed.getTimeFactory().getName();
	}

	private void provideAttribute(AttributeHandle attribute)
	{
		AttributeHandleSet ahset = new AttributeHandleSetImpl();
		ahset.add(attribute);
		provideAttributes(ahset);
	}

	public void provideNextSaveAttributes()
	{
		AttributeHandleSet ahset = new AttributeHandleSetImpl();
		ahset.add(_HLAnextSaveName);
		ahset.add(_HLAnextSaveTime);
		provideAttributes(ahset);
	}

	public void provideLastSaveAttributes()
	{
		AttributeHandleSet ahset = new AttributeHandleSetImpl();
		ahset.add(_HLAlastSaveName);
		ahset.add(_HLAlastSaveTime);
		provideAttributes(ahset);
	}

	void provideAttributes(AttributeHandleSet ahset)
	{
		// Every request built here carries a one-element region set, so each attribute is tried
		// against a single region.
		RegionHandleSetImplEvolved rhset = new RegionHandleSetImplEvolved(new int[] { 0 });
		AttributeSetRegionSetPairList list = new AttributeSetRegionSetPairListImplEvolved();

		list.add(new AttributeRegionAssociation(ahset, rhset));

		provideAttributeValues(list);
	}

	void provideAttributeValues(AttributeSetRegionSetPairList attrList)
	{
		// Values are refreshed before encoding, so each update carries the state at the moment of
		// the request.
		refreshValues();

		AttributeHandleValueMapImpl values = new AttributeHandleValueMapImpl();
		Federation fed = federate.federation;
		fed.getFdd();

		// With no instance there is nothing to update, so this returns before reading the instance
		// or encoding any value.
		if (_instanceHandle == null)
		{
			return;
		}
		ObjectInstance instance = fed.getObjectInstance(_instanceHandle.intValue());

		for (AttributeRegionAssociation associatedAhandlesAndRegions : attrList)
		{
			AttributeHandleSet ahset = associatedAhandlesAndRegions.ahset;
			RegionHandleSet rhset = associatedAhandlesAndRegions.rhset;

			for (AttributeHandleImpl ahandle : (Iterable<AttributeHandleImpl>) (Iterable) ahset)
			{
				Attribute attribute = instance.findAttributeByHandle(ahandle);

				for (RegionHandleImpl rhandle : (Iterable<RegionHandleImpl>) (Iterable) rhset)
				{
					// A region id not known locally is looked up among foreign regions.
					Region r = fed.getRegion(rhandle
							.getId());
					if (r == null) {
						r = fed.getForeignRegion(rhandle.getId());

					}
					// A value is encoded only when the region is added to the attribute; handles
					// without a MomAttribute are skipped.
					if (attribute.addRegion(r))
					{
						MomAttribute momA = (MomAttribute) _momAttributes.get(ahandle);
						if (momA != null)
						{
							values.putValue(ahandle, momA.encodeValue());
						}
					}
				}
			}
		}

		// All qualifying values go out in one update; if none qualified, no update is sent.
		if (!values.isEmpty())
		{
			try
			{
				AttributeUpdates.updateAttributeValues(federate, _instanceHandle, values);
			}
			catch (RTIexception e)
			{
				Debug.reportUnexpectedException("MomFederation.provideAttributeValues", e);
			}
		}
	}
	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	}

	/**
	 * Rebuilds everything from the live federate, since writeObject writes no fields; this must
	 * run before any provide method after deserialization.
	 */
	void restore(LocalRtiComponent lrc)
	{
		this.federate = lrc.getFederate();
		initialize();
	}

	/**
	 * Sends only HLAautoProvide, through the same refresh-and-update path as every other provide
	 * method.
	 */
	public void provideAutoProvide()
	{
		provideAttribute(_HLAautoProvide);
	}

	public void provideFomModuleDesignators()
	{
		provideAttribute(_HLAFOMmoduleDesignatorList);
	}

	public void provideCurrentFdd()
	{
		provideAttribute(_HLAcurrentFDD);
	}
}
