/*
 * Translates handles, handle sets, value maps, regions and callback payloads between the legacy
 * hla.rti interfaces and the 1516e interfaces. New 1516e containers come from the RTIambassador's
 * factories, while legacy containers come from TransferStats. Integer handles are translated
 * through the HandleMapper, and region lookups go through the RegionRegistry. Attribute values of
 * objects whose class name starts with the HLAmanager federate or federation prefix, and manager
 * interactions, are routed through the ManagerCodec instead of being copied as raw bytes.
 * Exceptions from one API are rethrown as their counterparts in the other, so callers see only the
 * exception types their API declares.
 */
package se.zalvivex.prti.convert;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.AttributeNotDefined;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederateNotSubscribed;
import hla.rti.HandleIterator;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.RTIexception;
import hla.rti.RTIinternalError;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti.Region;
import hla.rti.RegionNotKnown;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotRecognized;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidParameterHandle;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;

import java.util.ArrayList;
import java.util.Iterator;

import se.zalvivex.prti.ReceivedInteraction_Impl;
import se.zalvivex.prti.ReflectedAttributes_Impl;
import se.zalvivex.prti.TransferStats;

/**
 * The ambassador is bound in the constructor, but the mapper, codec and registry stay null until
 * init() runs. Any conversion that uses them before init() therefore fails with a
 * NullPointerException.
 */
public class LegacyRtiConverter
{

    private RtiContext context = null;
    private final EnumConverter enumConverter;
    /**
     * Supplies the 1516e container factories and the object and class lookups used by
     * reflectAttributes.
     */
    private RTIambassador ambassador;
    private HandleMapper handleMapper;
    private ManagerCodec managerCodec;
    private RegionRegistry regionRegistry;

    /**
     * The RTIambassador is taken from the context here, so the context must already hold it when
     * this object is built.
     */
    public LegacyRtiConverter(RtiContext context, EnumConverter enumConverter)
    {
        this.context = context;
        this.enumConverter = enumConverter;
        ambassador = context.getRtiAmbassador();
    }

    /**
     * Must be called separately after the creation of the object to fetch the collaborators
     * from the context.
     */
    public void init()
    {
        handleMapper = context.getHandleMapper();
        managerCodec = context.getManagerCodec();
        regionRegistry = context.getRegionRegistry();
    }

    /**
     * Walks the legacy set with its HandleIterator, mapping each integer handle to a 1516e
     * AttributeHandle, so an empty legacy set yields an empty 1516e set. A negative handle or one
     * the mapper cannot resolve aborts the whole conversion with AttributeNotDefined, and no
     * partial set is returned. Not-a-member and not-connected errors from the 1516e factory are
     * both rethrown as the legacy FederateNotExecutionMember.
     */
    public AttributeHandleSet convertAttributeHandleSet(hla.rti.AttributeHandleSet ahs)
        throws AttributeNotDefined, FederateNotExecutionMember, RTIinternalError
    {
        try {
            AttributeHandleSet result = ambassador.getAttributeHandleSetFactory().create();
            HandleIterator eit = ahs.handles();
            // The first handle is read before the isValid() test, and each next() result is only
            // used once isValid() has confirmed it.
            int e = eit.first();
            while(eit.isValid()) {
                if(e < 0) {
                    throw new AttributeNotDefined("Attribute Not Defined");
                }
                AttributeHandle ae = handleMapper.toAttributeHandle(e);
                if(ae == null) {
                    throw new AttributeNotDefined("convertAttributeHandleSet: Attribute Not Defined");
                }
                result.add(ae);
                e = eit.next();
            }
            return result;
        }
        catch(hla.rti1516e.exceptions.FederateNotExecutionMember ex) {
            throw new FederateNotExecutionMember("convertParameterHandleValueMap: Federate Not Execution Member");
        }
        catch(NotConnected ex) {
            throw new FederateNotExecutionMember("convertParameterHandleValueMap: Not Connected");
        }
    }

    /** Converts a 1516e AttributeHandleSet to a legacy hla.rti AttributeHandleSet. */

    public hla.rti.AttributeHandleSet toLegacyAttributeHandleSet(AttributeHandleSet ahs)
        throws AttributeNotRecognized
    {
        // The legacy container comes from TransferStats rather than from the 1516e ambassador.
        hla.rti.AttributeHandleSet result = TransferStats.getAttributeHandleSetFactory().create();
        Iterator<AttributeHandle> it = ahs.iterator();
        while(it.hasNext()) {
            AttributeHandle e = it.next();
            int i = 0;
            // Both a failed mapping and a handle the legacy set rejects surface as the same
            // AttributeNotRecognized, so the caller cannot tell the two cases apart.
            try {
                i = handleMapper.toLegacyAttributeHandle(e);
            }
            catch(RTIexception ex) {
                throw new AttributeNotRecognized("convertAttributeHandleSet: Attribute Not Defined");
            }
            try {
                result.add(i);
            }
            catch(AttributeNotDefined ex) {
                throw new AttributeNotRecognized("convertAttributeHandleSet: Attribute Not Defined");
            }
        }
        return result;
    }

    /**
     * The registry keeps, for each legacy Region, a list of 1516e RegionHandles, and every entry
     * is copied into a new RegionHandleSet paired with the given attributes. A null list means the
     * region was never registered with this federate and raises RegionNotKnown. An empty list
     * gives an association with an empty region set.
     */
    public AttributeRegionAssociation toAttributeRegionAssociation(AttributeHandleSet attributes,
                                                                    Region region)
        throws AttributeNotDefined, RegionNotKnown, FederateNotExecutionMember, RTIinternalError
    {
        try {
            RegionHandleSet regionHandleSet = ambassador.getRegionHandleSetFactory().create();
            ArrayList<?> intRegions = regionRegistry.getRegionHandles(region);
            if(intRegions == null) {
                throw new RegionNotKnown("convertAttributeSetRegion: Region not known by this " +
                                         "federate");
            }
            for(int i = 0; i < intRegions.size(); i++) {
                // The list is untyped, so an element that is not a RegionHandle fails here with a
                // ClassCastException.
                regionHandleSet.add((RegionHandle) intRegions.get(i));
            }
            return new AttributeRegionAssociation(attributes, regionHandleSet);
        }
        catch(hla.rti1516e.exceptions.FederateNotExecutionMember ex) {
            throw new FederateNotExecutionMember("convertToAttrRegionAssoc: Federate Not Execution "
                                                + "Member");
        }
        catch(NotConnected ex) {
            throw new FederateNotExecutionMember("convertToAttrRegionAssoc: Not Connected");
        }
    }

    /**
     * Builds the same attribute/region association as toAttributeRegionAssociation and wraps it as
     * the only element of a new pair list. The 1 passed to the factory is its capacity argument
     * and matches that single entry.
     */
    public AttributeSetRegionSetPairList toAttributeSetRegionSetPairList(
        AttributeHandleSet attributes, Region region)
        throws AttributeNotDefined, RegionNotKnown, FederateNotExecutionMember, RTIinternalError
    {

        try {
            RegionHandleSet regionHandleSet = ambassador.getRegionHandleSetFactory().create();
            ArrayList<?> intRegions = regionRegistry.getRegionHandles(region);
            if(intRegions == null) {
                throw new RegionNotKnown("convertAttributeSetRegion: Region not known by this " +
                                         "federate");
            }
            for(int i = 0; i < intRegions.size(); i++) {
                regionHandleSet.add((RegionHandle) intRegions.get(i));
            }
            AttributeRegionAssociation attributeRegionAssociation = new AttributeRegionAssociation(
                attributes, regionHandleSet);
            AttributeSetRegionSetPairList list = ambassador.getAttributeSetRegionSetPairListFactory().create(
                1);
            list.add(attributeRegionAssociation);
            return list;
        }
        catch(hla.rti1516e.exceptions.FederateNotExecutionMember ex) {
            throw new FederateNotExecutionMember("convertAttributeSetRegion: Federate Not " +
                                                 "Execution Member");
        }
        catch(NotConnected ex) {
            throw new FederateNotExecutionMember("convertAttributeSetRegion: Not Connected");
        }
    }

    /**
     * Copies each legacy (handle, value) pair into the 1516e map under the mapped AttributeHandle.
     * If the same handle appears twice, put keeps the later value. An unmapped handle aborts with
     * AttributeNotDefined, and an index error raised by the legacy container becomes
     * RTIinternalError.
     */
    public AttributeHandleValueMap toAttributeHandleValueMap(SuppliedAttributes sa)
        throws AttributeNotDefined, FederateNotExecutionMember, RTIinternalError
    {
        try {
            AttributeHandleValueMap result = ambassador.getAttributeHandleValueMapFactory().create(
                1);
            for(int i = 0; i < sa.size(); i++) {
                int e = sa.getHandle(i);
                AttributeHandle ae = handleMapper.toAttributeHandle(e);
                if(ae == null) {
                    throw new AttributeNotDefined("convertAttributeHandleValueMap: Attribute Not "
                                                  + "Defined");
                }
                result.put(ae, sa.getValue(i));
            }
            return result;
        }
        catch(hla.rti1516e.exceptions.FederateNotExecutionMember ex) {
            throw new FederateNotExecutionMember("convertParameterHandleValueMap: Federate Not "
                                                 + "Execution Member");
        }
        catch(NotConnected ex) {
            throw new FederateNotExecutionMember("convertParameterHandleValueMap: Not Connected");
        }
        catch(ArrayIndexOutOfBounds ex) {
            throw new RTIinternalError("convertAttributeHandleValueMap: Array Index Out Of Bounds");
        }
    }

    /**
     * Returns true only when the first 36 characters of the class name equal
     * "HLAobjectRoot.HLAmanager.HLAfederate", ignoring case, so subclasses with that prefix also
     * match. For "HLAobjectRoot.HLAmanager.HLAfederation" the 36-character prefix ends in
     * "HLAfederati", which does not match. Names shorter than 36 characters make substring throw,
     * and the catch turns that into false.
     */
    public boolean isFederateObjectClass(ObjectClassHandle handle)
        throws hla.rti1516e.exceptions.AttributeNotDefined,
        hla.rti1516e.exceptions.FederateNotExecutionMember, NotConnected, InvalidObjectClassHandle,
        hla.rti1516e.exceptions.RTIinternalError
    {
        try {
            String className = ambassador.getObjectClassName(handle);
            if(!className.substring(0, 36).equalsIgnoreCase("HLAobjectRoot.HLAmanager.HLAfederate")) {
                return false;
            }
        }
        catch(IndexOutOfBoundsException ex) {
            return false;
        }
        return true;
    }

    /**
     * Works like isFederateObjectClass with a 38-character prefix, the length of
     * "HLAobjectRoot.HLAmanager.HLAfederation", so any name shorter than 38 characters is reported
     * as false through the caught IndexOutOfBoundsException.
     */
    public boolean isFederationObjectClass(ObjectClassHandle handle)
        throws hla.rti1516e.exceptions.AttributeNotDefined,
        hla.rti1516e.exceptions.FederateNotExecutionMember, NotConnected, InvalidObjectClassHandle,
        hla.rti1516e.exceptions.RTIinternalError
    {
        try {
            String className = ambassador.getObjectClassName(handle);
            if(!className.substring(0, 38)
                         .equalsIgnoreCase("HLAobjectRoot.HLAmanager.HLAfederation")) {
                return false;
            }
        }
        catch(IndexOutOfBoundsException ex) {
            return false;
        }
        return true;
    }

    /**
     * Builds a legacy ReflectedAttributes whose order and transport come from the EnumConverter.
     * Each 1516e attribute handle is mapped back to its legacy integer. The object's known class
     * decides how values are treated: federate-class values are decoded by
     * decodeFederateAttribute, federation-class values by decodeFederationAttribute, and all other
     * values are added as the received bytes.
     */
    public ReflectedAttributes reflectAttributes(ObjectInstanceHandle object,
                                                 AttributeHandleValueMap attrHandleVals, OrderType order,
                                                 TransportationTypeHandle transportationType)
        throws hla.rti1516e.exceptions.AttributeNotDefined,
        hla.rti1516e.exceptions.FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown,
        InvalidObjectClassHandle, InvalidAttributeHandle, CouldNotDecode,
        hla.rti1516e.exceptions.RTIinternalError
    {
        ReflectedAttributes_Impl rv = new ReflectedAttributes_Impl(enumConverter.convertOrderType(order),
                                                                   enumConverter.convertTransportationType(transportationType));
        ObjectClassHandle objectClassHandle = ambassador.getKnownObjectClassHandle(object);
        boolean isFederate = false;
        boolean isFederation = false;

        // Federate is tested first, and because the federation name does not share the
        // 36-character federate prefix, at most one of the two flags ends up set.
        if(isFederateObjectClass(objectClassHandle)) {
            isFederate = true;
        }
        else if(isFederationObjectClass(objectClassHandle)) {
            isFederation = true;
        }
        Iterator<AttributeHandle> it = attrHandleVals.keySet().iterator();
        while(it.hasNext()) {
            try {
                AttributeHandle e = it.next();
                int ae = handleMapper.toLegacyAttributeHandle(e);
                byte[] avb = attrHandleVals.get(e);
                if(isFederate) {
                    // The third argument of addAttribute is always null, so no region is attached
                    // to reflected attributes.
                    rv.addAttribute(ae, managerCodec.decodeFederateAttribute(e, avb), null);
                }
                else if(isFederation) {
                    rv.addAttribute(ae, managerCodec.decodeFederationAttribute(e, avb), null);
                }
                else {
                    rv.addAttribute(ae, avb, null);
                }
            }
            catch(RTIexception ex) {
                throw new hla.rti1516e.exceptions.AttributeNotDefined("convertAttributeHandleValueMap: Attribute Not "
                                                                      + "Defined");
            }
        }
        return rv;
    }

    /**
     * First maps the legacy interaction class so the codec can tell whether it is a manager
     * interaction. Manager interactions are encoded entirely by the ManagerCodec from the legacy
     * class number, the mapped handle and the supplied parameters. Other interactions have each
     * parameter handle mapped and their value copied, and an unmapped parameter raises
     * InteractionParameterNotDefined. Membership, connection and index errors are rethrown as the
     * legacy types, as in toAttributeHandleValueMap.
     */
    public ParameterHandleValueMap toParameterHandleValueMap(int interactionClass,
                                                             SuppliedParameters sp)
        throws InteractionClassNotDefined, InteractionParameterNotDefined,
        FederateNotExecutionMember, FederateNotSubscribed, AttributeNotDefined, RTIinternalError,
        hla.rti.CouldNotDecode, CouldNotEncode, NameNotFound, ObjectInstanceNotKnown,
        hla.rti1516e.exceptions.InteractionClassNotDefined,
        hla.rti1516e.exceptions.InteractionParameterNotDefined, InvalidInteractionClassHandle,
        InvalidParameterHandle, hla.rti1516e.exceptions.RTIinternalError
    {
        try {
            InteractionClassHandle ich = handleMapper.toInteractionClassHandle(interactionClass);
            if(managerCodec.isManagerInteraction(ich)) {
                return managerCodec.encodeManagerParameters(interactionClass, ich, sp);
            }
            else {
                ParameterHandleValueMap result = ambassador.getParameterHandleValueMapFactory().create(
                    1);
                for(int i = 0; i < sp.size(); i++) {
                    int e = sp.getHandle(i);
                    ParameterHandle ae = handleMapper.toParameterHandle(e);
                    if(ae == null) {
                        throw new InteractionParameterNotDefined("convertParameterHandleValueMap: "
                                                                 + "Interaction Parameter Not "
                                                                 + "Defined");
                    }
                    result.put(ae, sp.getValue(i));
                }
                return result;
            }
        }
        catch(hla.rti1516e.exceptions.FederateNotExecutionMember ex) {
            throw new FederateNotExecutionMember("convertParameterHandleValueMap: Federate Not "
                                                 + "Execution Member");
        }
        catch(NotConnected ex) {
            throw new FederateNotExecutionMember("convertParameterHandleValueMap: Not Connected");
        }
        catch(ArrayIndexOutOfBounds ex) {
            throw new RTIinternalError("convertAttributeHandleValueMap: Array Index Out Of Bounds");
        }
    }

    /**
     * For a manager interaction, the ManagerCodec builds the whole result from the class and
     * parameter map, and the order and transport arguments are not used. Other interactions get a
     * new ReceivedInteraction_Impl carrying the converted order and transport, filled with each
     * parameter's legacy handle and its bytes in the map's key order.
     */
    public ReceivedInteraction toReceivedInteraction(InteractionClassHandle interactionClassHandle,
                                                     ParameterHandleValueMap pvm, OrderType order,
                                                     TransportationTypeHandle tt)
        throws InvalidInteractionClassHandle, InvalidParameterHandle,
        hla.rti1516e.exceptions.InteractionParameterNotDefined, CouldNotDecode,
        hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError,
        NotConnected
    {
        ReceivedInteraction_Impl rv;
        if(managerCodec.isManagerInteraction(interactionClassHandle)) {
            rv = managerCodec.decodeManagerInteraction(interactionClassHandle, pvm);
        }
        else {
            rv = new ReceivedInteraction_Impl(enumConverter.convertOrderType(order),
                                              enumConverter.convertTransportationType(tt));
            final Iterator<ParameterHandle> it = pvm.keySet().iterator();
            while(it.hasNext()) {
                final ParameterHandle e = it.next();
                final Integer ae = this.handleMapper.toLegacyParameterHandle(e);
                // An unmapped parameter is reported as InvalidParameterHandle, one of the
                // exceptions this method declares.
                if(ae == null) {
                    throw new InvalidParameterHandle("convertParameterHandleValueMap: "
                                                            + "Interaction Parameter Not "
                                                            + "Recognized");
                }
                final byte[] avb = pvm.get(e);
                rv.add(ae, avb);
            }
        }
        return rv;
    }

    /**
     * Maps every legacy federate integer to a 1516e FederateHandle using the same
     * first/isValid/next traversal as convertAttributeHandleSet, and adds whatever the mapper
     * returns without checking it.
     */
    public FederateHandleSet toFederateHandleSet(hla.rti.FederateHandleSet fhs)
        throws hla.rti1516e.exceptions.FederateNotExecutionMember, NotConnected
    {
        FederateHandleSet result = ambassador.getFederateHandleSetFactory().create();
        HandleIterator eit = fhs.handles();
        int e = eit.first();
        while(eit.isValid()) {
            result.add(this.handleMapper.toFederateHandle(e));
            e = eit.next();
        }
        return result;
    }

}
