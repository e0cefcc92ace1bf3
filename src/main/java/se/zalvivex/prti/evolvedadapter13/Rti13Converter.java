/*
 * Translates handles, handle sets and value maps between the HLA 1.3 interface, which uses int
 * handles and its own containers, and the HLA 1516e interface. In the 1.3-to-1516e direction, new
 * sets and maps come from the ambassador's factories, with each int mapped through the handle
 * converter. In the other direction, 1516e handles become ints that fill 1.3 containers.
 * Attributes of federate and federation management object classes, and management interactions,
 * are routed through the lifecycle codec instead of being copied raw. initConverters must run
 * after construction and before any conversion, because the handle converter, lifecycle codec and
 * subscription manager stay null until then.
 */
package se.zalvivex.prti.evolvedadapter13;

import java.util.Iterator;

import com.objectspace.jgl.Array;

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
import hla.rti1516e.FederateHandle;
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

import se.zalvivex.prti.ReceivedInteraction_Impl;
import se.zalvivex.prti.ReflectedAttributes_Impl;
import se.zalvivex.prti.HlaNameTables;

/*
 * Converts handles, handle sets and value maps between the HLA 1.3 and HLA 1516e APIs.
 **/
public class Rti13Converter {

  /**
   * Source of the ambassador and of the collaborators fetched in initConverters.
   */
  private EvolvedAdapter context = null;


  /**
   * Turns 1516e order and transport types into the int codes stored in the 1.3 reflected-attribute
   * and received-interaction objects.
   */
  private final CodeConverter codeConverter;

  /**
   * Read once in the constructor, so a different ambassador set on the context later is not seen
   * here; it supplies every 1516e factory and class lookup used below.
   */
  private RTIambassador ambassador;

  /**
   * Lifecycle codec that decodes federate and federation attribute values and handles management
   * interactions in both directions.
   */
  private FederationLifecycle specialCodec;
  private HandleConverter handleConverter;
  /**
   * Maps a 1.3 Region to the 1516e region handles created for it.
   */
  private RoutingSpaceManager subscriptionManager;


  /**
   * Only captures the context, code converter and ambassador; the remaining collaborators are
   * wired later by initConverters.
   */
  public Rti13Converter(EvolvedAdapter context, CodeConverter codeConverter) {

    this.context = context;
    this.codeConverter = codeConverter;
    this.ambassador = context.getRtiAmbassador();

  }

  /**
   * Must be called before any conversion method; until then the three fields it sets are null and
   * every method that uses them fails with a NullPointerException.
   */
  public void initConverters() {
    this.handleConverter = context.getHandleConverter();
    this.specialCodec = context.getLifecycle();
    this.subscriptionManager = context.getSubscriptionManager();

  }

  /**
   * Builds a 1516e attribute set by walking the 1.3 set with its HandleIterator; an empty 1.3 set
   * yields an empty 1516e set.
   */
  public AttributeHandleSet toAttributeHandleSet(hla.rti.AttributeHandleSet legacyAttribs)
    throws AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {

    try {
      AttributeHandleSet attribs = ambassador.getAttributeHandleSetFactory().create();

      HandleIterator i = legacyAttribs.handles();
      // first() returns the first handle, and the loop stops when isValid() turns false after
      // next().
      int nextAtrNbr = i.first();
      while (i.isValid()) {
        // A negative handle number is rejected before lookup, so it never reaches the handle
        // converter.
        if (nextAtrNbr < 0) {
          throw new AttributeNotDefined("Attribute Not Defined");
        }
        AttributeHandle nextAtrHandle = handleConverter.intToAttributeHandle(nextAtrNbr);
        // A null result from the converter means the int has no 1516e attribute handle.
        if (nextAtrHandle == null) {
          throw new AttributeNotDefined("convertAttributeHandleSet: Attribute Not Defined");
        }
        attribs.add(nextAtrHandle);
        nextAtrNbr = i.next();
      }

      return attribs;

    }

    catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw new FederateNotExecutionMember("convertParameterHandleValueMap: Federate Not Execution Member");
    }
    catch (NotConnected e) {
      throw new FederateNotExecutionMember("convertParameterHandleValueMap: Not Connected");
    }

  }



  /**
   * Reverse of toAttributeHandleSet: each 1516e handle becomes an int and is added to a set from
   * the 1.3 name-table factory.
   */
  public hla.rti.AttributeHandleSet toLegacyAttributeHandleSet(AttributeHandleSet attribs)
    throws AttributeNotRecognized {

    hla.rti.AttributeHandleSet legacyAttribs = HlaNameTables.attributeHandleSetFactory().create();

    Iterator i = attribs.iterator();
    while (i.hasNext()) {
      AttributeHandle nextAtrHandle = (AttributeHandle) i.next();
      int nextAtrNbr;
      try {
        // Any RTIexception from the lookup is reported as AttributeNotRecognized, so the caller
        // sees a single exception type.
        nextAtrNbr = handleConverter.attributeHandleToInt(nextAtrHandle);
      }
      catch (RTIexception e) {
        throw new AttributeNotRecognized("convertAttributeHandleSet: Attribute Not Defined");
      }
      try {
        legacyAttribs.add(nextAtrNbr);
      }
      catch (hla.rti.AttributeNotDefined ex) {
        throw new AttributeNotRecognized("convertAttributeHandleSet: Attribute Not Defined");
      }
    }

    return legacyAttribs;
  }



  /**
   * One 1.3 region can stand for several 1516e region handles, and all of them go into the set
   * paired with the given attributes.
   */
  public AttributeRegionAssociation toAttributeRegionAssociation(
      AttributeHandleSet attributeHandleSet, Region region) throws AttributeNotDefined, RegionNotKnown,
      FederateNotExecutionMember, RTIinternalError {

    try {
      RegionHandleSet set = ambassador.getRegionHandleSetFactory().create();
      Array regionObjArry = subscriptionManager.getRegionHandles(region);
      // A null array means the subscription manager has no record of this region; an empty array
      // instead produces an empty region set.
      if (regionObjArry == null) {
        throw new RegionNotKnown("convertAttributeSetRegion: Region not known by this federate");
      }
      else {
        for (int i = 0; i < regionObjArry.size(); i++) {
          RegionHandle regionHandle = (RegionHandle) regionObjArry.at(i);
          set.add(regionHandle);
        }
      }

      return new AttributeRegionAssociation(attributeHandleSet, set);

    }
    catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw new FederateNotExecutionMember("convertToAttrRegionAssoc: Federate Not Execution Member");
    }
    catch (NotConnected e) {
      throw new FederateNotExecutionMember("convertToAttrRegionAssoc: Not Connected");
    }

  }


  /**
   * Same region lookup as toAttributeRegionAssociation, but the single association is wrapped in a
   * list, which is the shape the 1516e region-based calls take.
   */
  public AttributeSetRegionSetPairList toAttributeSetRegionSetPairList(
      AttributeHandleSet attributeHandleSet, Region region)
    throws AttributeNotDefined, RegionNotKnown, FederateNotExecutionMember, RTIinternalError {

    try {
      RegionHandleSet set = ambassador.getRegionHandleSetFactory().create();

      Array regionObjArry = subscriptionManager.getRegionHandles(region);
      if (regionObjArry == null) {
        throw new RegionNotKnown("convertAttributeSetRegion: Region not known by this federate");
      }
      else {
        for (int i = 0; i < regionObjArry.size(); i++) {
          RegionHandle regionHandle = (RegionHandle) regionObjArry.at(i);
          set.add(regionHandle);
        }
      }

      AttributeRegionAssociation assoc = new AttributeRegionAssociation(attributeHandleSet, set);

      AttributeSetRegionSetPairList attributeSetRegionSetPairList = ambassador
        .getAttributeSetRegionSetPairListFactory().create(1);

      attributeSetRegionSetPairList.add(assoc);


      return attributeSetRegionSetPairList;

    }
    catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw new FederateNotExecutionMember("convertAttributeSetRegion: Federate Not Execution Member");
    }
    catch (NotConnected e) {
      throw new FederateNotExecutionMember("convertAttributeSetRegion: Not Connected");
    }

  }


  /**
   * Copies each indexed handle and value pair into a 1516e map. If a handle appears twice, put
   * keeps the later value. The byte arrays are stored as given.
   */
  public AttributeHandleValueMap toAttributeHandleValueMap(SuppliedAttributes values)
    throws AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {

    try {
      AttributeHandleValueMap atrHandleValueMap = ambassador.getAttributeHandleValueMapFactory().create(1);

      for (int i = 0; i < values.size(); i++) {
        int nextHandle = values.getHandle(i);
        // A null result stops the whole conversion, so no partial map is returned.
        AttributeHandle nextHandle1516e = handleConverter.intToAttributeHandle(nextHandle);
        if (nextHandle1516e == null) {
          throw new AttributeNotDefined("convertAttributeHandleValueMap: Attribute Not Defined");
        }
        byte[] nextValue = values.getValue(i);
        // TODO check if we need to copy nextValue
        atrHandleValueMap.put(nextHandle1516e, nextValue);
      }

      return atrHandleValueMap;

    }
    catch (hla.rti1516e.exceptions.FederateNotExecutionMember fne) {
      throw new FederateNotExecutionMember("convertParameterHandleValueMap: Federate Not Execution Member");
    }
    catch (NotConnected nc) {
      throw new FederateNotExecutionMember("convertParameterHandleValueMap: Not Connected");
    }
    catch (ArrayIndexOutOfBounds aioob) {
      // ArrayIndexOutOfBounds can come from getHandle or getValue, and it is reported as an
      // internal error.
      throw new RTIinternalError("convertAttributeHandleValueMap: Array Index Out Of Bounds");
    }

  }


  /**
   * Matches by name prefix: the first 36 characters must equal the federate class name, ignoring
   * case, so subclasses also match. A name shorter than 36 characters, such as
   * HLAobjectRoot.HLAmanager with 24, makes substring throw, and the method returns false.
   */
  public boolean isFederateObjectClass(ObjectClassHandle objectClass)
    throws hla.rti1516e.exceptions.AttributeNotDefined, hla.rti1516e.exceptions.FederateNotExecutionMember,
    NotConnected, InvalidObjectClassHandle, hla.rti1516e.exceptions.RTIinternalError {

    try {
      String className = ambassador.getObjectClassName(objectClass);
      // HLAfederation does not match this prefix, because its eleventh character differs from
      // HLAfederate, so the two checks never both succeed.
      if (className.substring(0, 36).equalsIgnoreCase("HLAobjectRoot.HLAmanager.HLAfederate")) {
        return true;
      }
      else {
        return false;
      }
    }
    catch (IndexOutOfBoundsException e) {
      return false;
    }

  }


  /**
   * Same prefix test with the 38-character federation class name; shorter names fall into the
   * IndexOutOfBounds path and give false.
   */
  public boolean isFederationObjectClass(ObjectClassHandle objectClass)
    throws hla.rti1516e.exceptions.AttributeNotDefined, hla.rti1516e.exceptions.FederateNotExecutionMember,
    NotConnected, InvalidObjectClassHandle, hla.rti1516e.exceptions.RTIinternalError {

    try {
      String className = ambassador.getObjectClassName(objectClass);
      if (className.substring(0, 38).equalsIgnoreCase("HLAobjectRoot.HLAmanager.HLAfederation")) {
        return true;
      }
      else {
        return false;
      }
    }
    catch (IndexOutOfBoundsException e) {
      return false;
    }

  }


  /**
   * Builds a 1.3 ReflectedAttributes whose order and transport codes come from the code converter,
   * then adds each attribute under its int handle with no region. Values from management classes
   * are decoded by the lifecycle codec first.
   */
  public ReflectedAttributes toReflectedAttributes(
      ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes,
      OrderType sentOrdering, TransportationTypeHandle theTransport) throws
    hla.rti1516e.exceptions.AttributeNotDefined, hla.rti1516e.exceptions.FederateNotExecutionMember, NotConnected,
    ObjectInstanceNotKnown, InvalidObjectClassHandle, InvalidAttributeHandle, CouldNotDecode,
    hla.rti1516e.exceptions.RTIinternalError {

    ReflectedAttributes_Impl reflectedAtrs = new ReflectedAttributes_Impl(codeConverter
      .orderTypeToCode(sentOrdering), codeConverter.transportationTypeToCode(theTransport));

    // TODO this should be non-conditional
    boolean specialDecodingPerhapsNeeded = true;
    boolean isFederateObjClass = false;
    boolean isFederationObjClass = false;
    // The class is looked up once per call, and the result picks the decoding path for every
    // attribute in the loop.
    ObjectClassHandle objectClass = ambassador.getKnownObjectClassHandle(theObject);
    if (specialDecodingPerhapsNeeded) {
      // The federate check runs first, and the federation check only runs when it fails.
      if (isFederateObjectClass(objectClass)) {
        isFederateObjClass = true;
      }
      else if (isFederationObjectClass(objectClass)) {
        isFederationObjClass = true;
      }
    }

    // Attributes are added in the key set's iteration order.
    Iterator i = theAttributes.keySet().iterator();
    while (i.hasNext()) {
      AttributeHandle nextAtrHandle = (AttributeHandle) i.next();
      int nextAtrHandleInt;
      try {
        // Any RTIexception inside this try, from handle conversion or from the codec, becomes a
        // 1516e AttributeNotDefined.
        nextAtrHandleInt = handleConverter.attributeHandleToInt(nextAtrHandle);
        byte[] nextValue = theAttributes.get(nextAtrHandle);
        // TODO: check if we need to copy nextValue
        if (isFederateObjClass)
          reflectedAtrs.addAttribute(nextAtrHandleInt, specialCodec.decodeFederateAttribute(
              nextAtrHandle, nextValue), null);
        else if (isFederationObjClass)
          reflectedAtrs.addAttribute(nextAtrHandleInt, specialCodec.decodeFederationAttribute(
              nextAtrHandle, nextValue), null);
        else
          reflectedAtrs.addAttribute(nextAtrHandleInt, nextValue, null);
      }
      catch (RTIexception e) {
        throw new hla.rti1516e.exceptions.AttributeNotDefined(
          "convertAttributeHandleValueMap: Attribute Not Defined");
      }
    }

    return reflectedAtrs;

  }


  /**
   * Converts 1.3 supplied parameters to a 1516e map. For a management interaction, the lifecycle
   * codec builds the whole map and the generic loop is skipped.
   */
  public ParameterHandleValueMap toParameterHandleValueMap(int interactionClassHandle,
      SuppliedParameters values) throws InteractionClassNotDefined, InteractionParameterNotDefined,
    FederateNotExecutionMember, FederateNotSubscribed, AttributeNotDefined, RTIinternalError,
    hla.rti.CouldNotDecode, CouldNotEncode, NameNotFound, ObjectInstanceNotKnown,
    hla.rti1516e.exceptions.InteractionClassNotDefined,
    hla.rti1516e.exceptions.InteractionParameterNotDefined, InvalidInteractionClassHandle,
    InvalidParameterHandle, hla.rti1516e.exceptions.RTIinternalError {

    try {
      // The int is converted first because isMomInteraction works on the 1516e class handle.
      InteractionClassHandle interactionClass = handleConverter.intToInteractionClassHandle(interactionClassHandle);

      if (specialCodec.isMomInteraction(interactionClass)) {
        return specialCodec.toMomParameterHandleValueMap(interactionClassHandle, interactionClass, values);
      }

      ParameterHandleValueMap handledMap = ambassador.getParameterHandleValueMapFactory().create(1);

      for (int i = 0; i < values.size(); i++) {
        int nextHandle = values.getHandle(i);
        ParameterHandle nextHandle1516e = handleConverter.intToParameterHandle(nextHandle);
        // A null result means the parameter int has no 1516e counterpart; the conversion stops
        // without returning a partial map.
        if (nextHandle1516e == null) {
          throw new InteractionParameterNotDefined("convertParameterHandleValueMap: Interaction Parameter Not Defined");
        }
        byte[] nextValue = values.getValue(i);
        // TODO check if we need to copy nextValue
        handledMap.put(nextHandle1516e, nextValue);
      }

      return handledMap;

    }
    catch (hla.rti1516e.exceptions.FederateNotExecutionMember fne) {
      throw new FederateNotExecutionMember("convertParameterHandleValueMap: Federate Not Execution Member");
    }
    catch (NotConnected nc) {
      throw new FederateNotExecutionMember("convertParameterHandleValueMap: Not Connected");
    }
    catch (ArrayIndexOutOfBounds aioob) {
      // Out-of-range index access on the supplied parameters is reported as an internal error.
      throw new RTIinternalError("convertAttributeHandleValueMap: Array Index Out Of Bounds");
    }

  }


  /**
   * Builds a 1.3 ReceivedInteraction. For a management interaction, the codec's object is returned
   * as it is, and sentOrdering and theTransport are not used.
   */
  public ReceivedInteraction toReceivedInteraction(
      InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters,
      OrderType sentOrdering, TransportationTypeHandle theTransport) throws
    InvalidInteractionClassHandle, InvalidParameterHandle,
    hla.rti1516e.exceptions.InteractionParameterNotDefined, CouldNotDecode,
    hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError,
    NotConnected {

    ReceivedInteraction_Impl returnObj;

    if (specialCodec.isMomInteraction(theInteraction)) {
      returnObj = specialCodec.toMomReceivedInteraction(theInteraction, theParameters);
    }
    else {

      returnObj = new ReceivedInteraction_Impl(codeConverter
        .orderTypeToCode(sentOrdering), codeConverter.transportationTypeToCode(theTransport));
      Iterator i = theParameters.keySet().iterator();
      while (i.hasNext()) {
        ParameterHandle nextParamHandle = (ParameterHandle) i.next();
        // The converter returns a boxed Integer, so null signals an unknown parameter handle
        // instead of a sentinel int.
        Integer nextParamHandleInt = handleConverter.parameterHandleToInt(nextParamHandle);
        if (nextParamHandleInt == null) {
          throw new InvalidParameterHandle(
            "convertParameterHandleValueMap: Interaction Parameter Not Recognized");
        }
        else {
          // Values are added in key-set iteration order, and the byte arrays are passed on as
          // given.
          byte[] nextValue = theParameters.get(nextParamHandle);
          // TODO: check if we need to copy nextValue
          returnObj.add(nextParamHandleInt.intValue(), nextValue);
        }
      }

    }

    return returnObj;

  }



  /**
   * Maps each federate int from the 1.3 set to a 1516e federate handle. Unlike the attribute
   * conversion, there is no negative or null check, so whatever the converter returns is added.
   */
  public FederateHandleSet toFederateHandleSet(hla.rti.FederateHandleSet legacyFederates)
    throws hla.rti1516e.exceptions.FederateNotExecutionMember, NotConnected {
    FederateHandleSet feds = ambassador.getFederateHandleSetFactory().create();

    HandleIterator i = legacyFederates.handles();
    int nextFedNbr = i.first();
    while (i.isValid()) {
      FederateHandle nextFedHandle = handleConverter.intToFederateHandle(nextFedNbr);
      feds.add(nextFedHandle);
      nextFedNbr = i.next();
    }

    return feds;
  }

}
