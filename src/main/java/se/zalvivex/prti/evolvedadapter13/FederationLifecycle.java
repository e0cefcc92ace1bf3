package se.zalvivex.prti.evolvedadapter13;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.RTIinternalError;
import hla.rti.SuppliedParameters;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIexception;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.zalvivex.prti.RTI;
import se.zalvivex.prti.ReceivedInteraction_Impl;
import se.zalvivex.prti1516e.encoders.HlaEncoding;

/**
 * The MOM side of the 1.3 adapter. An HLA 1.3 federate reads and writes MOM values as text
 * (ASCII, no terminator), while the 1516e RTI encodes them in the IEEE 1516 MOM data types. This
 * class converts the values of the HLAmanager.HLAfederate and HLAmanager.HLAfederation attributes
 * and of the HLAmanager interactions' parameters between the two, by the MOM name of the
 * attribute or parameter: handles of federates become their 1.3 federate numbers, booleans
 * "true"/"false", counts and enumerations decimal numbers, strings themselves, and logical times
 * the text of the 1.3 time. Values of other names pass through unchanged.
 */
public class FederationLifecycle {

    private static final String FEDERATE_CLASS = "HLAobjectRoot.HLAmanager.HLAfederate";
    private static final String FEDERATION_CLASS = "HLAobjectRoot.HLAmanager.HLAfederation";
    private static final String MANAGER_INTERACTIONS = "HLAinteractionRoot.HLAmanager";

    private enum Kind { STRING, BOOLEAN, INTEGER, FEDERATE, FEDERATE_LIST, TIME, INTERVAL }

    private static final Map<String, Kind> KINDS = new HashMap<String, Kind>();

    private static void kind(Kind kind, String... names) {
        for (String name : names) {
            KINDS.put(name, kind);
        }
    }

    static {
        kind(Kind.STRING, "HLAfederateName", "HLAfederateType", "HLAfederateHost", "HLARTIversion",
            "HLAcurrentFDD", "HLAfederationName", "HLAMIMdesignator", "HLAtimeImplementationName",
            "HLAlastSaveName", "HLAnextSaveName", "HLAservice", "HLAexception", "HLAlabel",
            "HLAsaveName", "HLAfederateStateName");
        kind(Kind.BOOLEAN, "HLAtimeConstrained", "HLAtimeRegulating", "HLAasynchronousDelivery",
            "HLAreportingState", "HLAconveyRegionDesignatorSets", "HLAconveyProducingFederate",
            "HLAautoProvide", "HLAsuccessIndicator");
        kind(Kind.INTEGER, "HLAROlength", "HLATSOlength", "HLAreflectionsReceived", "HLAupdatesSent",
            "HLAinteractionsReceived", "HLAinteractionsSent", "HLAobjectInstancesThatCanBeDeleted",
            "HLAobjectInstancesUpdated", "HLAobjectInstancesReflected", "HLAobjectInstancesDeleted",
            "HLAobjectInstancesRemoved", "HLAobjectInstancesRegistered", "HLAobjectInstancesDiscovered",
            "HLAtimeGrantedTime", "HLAtimeAdvancingTime", "HLAfederateState", "HLAtimeManagerState",
            "HLAreportPeriod", "HLAserialNumber");
        kind(Kind.FEDERATE, "HLAfederateHandle", "HLAfederate");
        kind(Kind.FEDERATE_LIST, "HLAfederatesInFederation");
        kind(Kind.TIME, "HLAlogicalTime", "HLAGALT", "HLALITS", "HLAlastSaveTime", "HLAnextSaveTime");
        kind(Kind.INTERVAL, "HLAlookahead");
    }

    private final EvolvedAdapter _adapter;
    private RTIambassador _rtiAmbassador;
    private HandleConverter _handleConverter;
    private TimeConverter _timeConverter;
    private ObjectClassHandle _federateClass;
    private ObjectClassHandle _federationClass;

    public FederationLifecycle(EvolvedAdapter adapter) {
        _adapter = adapter;
    }

    public void initConverters() {
        _rtiAmbassador = _adapter.getRtiAmbassador();
        _handleConverter = _adapter.getHandleConverter();
        _timeConverter = _adapter.getTimeConverter();
    }

    /** Looks up the two MOM object classes once joined; their attributes are decoded by name. */
    public void initialize() throws RTIinternalError, NotConnected {
        try {
            _federateClass = _rtiAmbassador.getObjectClassHandle(FEDERATE_CLASS);
            _federationClass = _rtiAmbassador.getObjectClassHandle(FEDERATION_CLASS);
        } catch (NotConnected e) {
            throw e;
        } catch (RTIexception e) {
            throw new RTIinternalError("MOM classes not available: " + e.getMessage());
        }
    }

    public byte[] decodeFederateAttribute(AttributeHandle attribute, byte[] value)
        throws CouldNotDecode, FederateNotExecutionMember, NotConnected, hla.rti1516e.exceptions.RTIinternalError {
        return decodeAttribute(_federateClass, attribute, value);
    }

    public byte[] decodeFederationAttribute(AttributeHandle attribute, byte[] value)
        throws CouldNotDecode, FederateNotExecutionMember, NotConnected, hla.rti1516e.exceptions.RTIinternalError {
        return decodeAttribute(_federationClass, attribute, value);
    }

    private byte[] decodeAttribute(ObjectClassHandle objectClass, AttributeHandle attribute, byte[] value)
        throws CouldNotDecode, FederateNotExecutionMember, NotConnected, hla.rti1516e.exceptions.RTIinternalError {
        String name;
        try {
            name = _rtiAmbassador.getAttributeName(objectClass, attribute);
        } catch (FederateNotExecutionMember | NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
            throw e;
        } catch (RTIexception e) {
            throw new CouldNotDecode("MOM attribute " + attribute + ": " + e.getMessage());
        }
        return toText(name, value);
    }

    public boolean isMomInteraction(InteractionClassHandle interactionClass)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, hla.rti1516e.exceptions.RTIinternalError {
        String name = _rtiAmbassador.getInteractionClassName(interactionClass);
        return name.regionMatches(true, 0, MANAGER_INTERACTIONS, 0, MANAGER_INTERACTIONS.length());
    }

    public ParameterHandleValueMap toMomParameterHandleValueMap(int interactionClassHandle,
                                                                InteractionClassHandle interactionClass,
                                                                SuppliedParameters values)
        throws ArrayIndexOutOfBounds, CouldNotEncode, hla.rti.InteractionParameterNotDefined,
        FederateNotExecutionMember, NotConnected, hla.rti1516e.exceptions.RTIinternalError {
        ParameterHandleValueMap map = _rtiAmbassador.getParameterHandleValueMapFactory().create(values.size());
        for (int i = 0; i < values.size(); i++) {
            ParameterHandle parameter = _handleConverter.intToParameterHandle(values.getHandle(i));
            if (parameter == null) {
                throw new hla.rti.InteractionParameterNotDefined("Parameter " + values.getHandle(i)
                    + " of interaction class " + interactionClassHandle);
            }
            String name;
            try {
                name = _rtiAmbassador.getParameterName(interactionClass, parameter);
            } catch (FederateNotExecutionMember | NotConnected | hla.rti1516e.exceptions.RTIinternalError e) {
                throw e;
            } catch (RTIexception e) {
                throw new hla.rti.InteractionParameterNotDefined(e.getMessage());
            }
            map.put(parameter, fromText(name, values.getValue(i)));
        }
        return map;
    }

    public ReceivedInteraction_Impl toMomReceivedInteraction(InteractionClassHandle interactionClass,
                                                             ParameterHandleValueMap parameters)
        throws CouldNotDecode, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected,
        hla.rti1516e.exceptions.RTIinternalError {
        ReceivedInteraction_Impl interaction =
            new ReceivedInteraction_Impl(RTI.OrderType_Receive, RTI.TransportType_Reliable);
        for (Iterator i = parameters.keySet().iterator(); i.hasNext(); ) {
            ParameterHandle parameter = (ParameterHandle) i.next();
            Integer handle13 = _handleConverter.parameterHandleToInt(parameter);
            if (handle13 == null) {
                throw new CouldNotDecode("MOM parameter " + parameter + " has no 1.3 handle");
            }
            String name;
            try {
                name = _rtiAmbassador.getParameterName(interactionClass, parameter);
            } catch (InvalidInteractionClassHandle | FederateNotExecutionMember | NotConnected
                | hla.rti1516e.exceptions.RTIinternalError e) {
                throw e;
            } catch (RTIexception e) {
                throw new CouldNotDecode("MOM parameter " + parameter + ": " + e.getMessage());
            }
            interaction.add(handle13.intValue(), toText(name, parameters.get(parameter)));
        }
        return interaction;
    }

    // ---------------------------------------------------------------- value conversion

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private byte[] toText(String name, byte[] value) throws CouldNotDecode {
        Kind kind = KINDS.get(name);
        if (kind == null || value == null) {
            return value;
        }
        try {
            switch (kind) {
                case STRING:
                    return text(HlaEncoding.decodeString(value));
                case BOOLEAN:
                    return text(HlaEncoding.decodeInt(value) != 0 ? "true" : "false");
                case INTEGER:
                    return text(Integer.toString(HlaEncoding.decodeInt(value)));
                case FEDERATE:
                    return text(Integer.toString(_handleConverter.federateHandleToInt(decodeFederate(value, 0))));
                case FEDERATE_LIST: {
                    // HLAhandleList: a count, then each handle as a length-prefixed array of bytes
                    int count = HlaEncoding.decodeInt(value, 0);
                    StringBuilder sb = new StringBuilder();
                    int offset = 4;
                    for (int i = 0; i < count; i++) {
                        int length = HlaEncoding.decodeInt(value, offset);
                        if (i > 0) {
                            sb.append(',');
                        }
                        sb.append(_handleConverter.federateHandleToInt(decodeFederate(value, offset)));
                        offset += 4 + length;
                        offset += (4 - offset % 4) % 4;
                    }
                    return text(sb.toString());
                }
                case TIME: {
                    hla.rti1516e.LogicalTime time =
                        _rtiAmbassador.getTimeFactory().decodeTime(value, 4);
                    return text(String.valueOf(_timeConverter.convertTimeFrom1516(time)));
                }
                case INTERVAL: {
                    hla.rti1516e.LogicalTimeInterval interval =
                        _rtiAmbassador.getTimeFactory().decodeInterval(value, 4);
                    return text(String.valueOf(_timeConverter.convertIntervalFrom1516(interval)));
                }
                default:
                    return value;
            }
        } catch (RuntimeException e) {
            throw new CouldNotDecode("MOM value " + name + " " + Arrays.toString(value) + ": " + e);
        } catch (RTIexception | hla.rti.RTIexception e) {
            throw new CouldNotDecode("MOM value " + name + ": " + e.getMessage());
        }
    }

    private FederateHandle decodeFederate(byte[] value, int offset) throws RTIexception {
        // A handle is its length, then its own bytes
        return _rtiAmbassador.getFederateHandleFactory().decode(value, offset + 4);
    }

    private byte[] fromText(String name, byte[] value) throws CouldNotEncode {
        Kind kind = KINDS.get(name);
        if (kind == null || value == null) {
            return value;
        }
        String s = new String(value, StandardCharsets.US_ASCII).trim();
        try {
            switch (kind) {
                case STRING:
                    return HlaEncoding.encodeString(s);
                case BOOLEAN:
                    return HlaEncoding.encodeBoolean(s.equalsIgnoreCase("true") || s.equals("1"));
                case INTEGER:
                    return HlaEncoding.encodeInt(Integer.parseInt(s));
                case FEDERATE: {
                    FederateHandle handle = _handleConverter.intToFederateHandle(Integer.parseInt(s));
                    byte[] bytes = new byte[handle.encodedLength()];
                    handle.encode(bytes, 0);
                    return HlaEncoding.encodeWithHeader(bytes.length, 1, bytes);
                }
                default:
                    // Times and lists are only ever read by a federate, not sent
                    return value;
            }
        } catch (NumberFormatException e) {
            throw new CouldNotEncode("MOM value " + name + " '" + s + "' is not a number");
        }
    }
}
