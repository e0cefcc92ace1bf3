package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import se.zalvivex.prti1516e.encoders.HlaEncoding;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.HandleCodecs;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.util.Debug;

/**
 * The federate's HLAmanager.HLAfederate MOM object (classes and names: HLAstandardMIM.xml): its
 * attributes are read from the federate (MyFederate.fillMomAttributes) when they are provided, and
 * the federate's MOM reports go out as HLAmanager.HLAfederate.HLAreport interactions. Built like
 * MomFederation, the federation's MOM object.
 */
class MOMfederate {
    private static final String FEDERATE_CLASS = "HLAobjectRoot.HLAmanager.HLAfederate";
    private static final String FEDERATE_INTERACTIONS = "HLAinteractionRoot.HLAmanager.HLAfederate";
    private static final String REPORT = FEDERATE_INTERACTIONS + ".HLAreport";

    /** The values of the HLAfederate attributes, filled by MyFederate.fillMomAttributes. */
    static class FederateAttributes {
        public FederateHandle federateHandle;
        public String federateType;
        public String federateHost;
        public String federateName;
        public String federationName;
        public String rtiVersion;
        public String[] fomModuleDesignators;
        public boolean timeRegulating;
        public boolean timeConstrained;
        public boolean asynchronousDelivery;
        public int federateState;
        public int timeManagerState;
        public LogicalTime logicalTime;
        public LogicalTimeInterval lookahead;
        public LogicalTime galt;
        public LogicalTime lits;
        public int roLength;
        public int tsoLength;
        public int reflectionsReceived;
        public int updatesSent;
        public int interactionsReceived;
        public int interactionsSent;
        public int objectInstancesThatCanBeDeleted;
        public int objectInstancesUpdated;
        public int objectInstancesReflected;
        public int objectInstancesDeleted;
        public int objectInstancesRemoved;
        public int objectInstancesRegistered;
        public int objectInstancesDiscovered;
        public int timeGrantedTime;
        public int timeAdvancingTime;
        public boolean conveyRegionDesignatorSets;
        public boolean conveyProducingFederate;
    }

    /** Encodes one attribute from the current values. */
    private interface AttributeProvider {
        byte[] encode(FederateAttributes values);
    }

    private MyFederate federate;
    private final int federateId;
    private final FederateAttributes values = new FederateAttributes();
    private Map<AttributeHandle, AttributeProvider> providers;
    private final Map<String, AttributeHandle> handlesByName = new LinkedHashMap<String, AttributeHandle>();
    private ObjectClassHandleImpl classHandle;
    private Integer instanceHandle;

    MOMfederate(LocalRtiComponent context, int federateId) {
        this.federate = context.getFederate();
        this.federateId = federateId;
    }

    /** Builds the attribute providers and registers the federate's HLAfederate object instance. */
    void initialize() throws RTIinternalError {
        createProviders();
        try {
            instanceHandle = ObjectInstanceService.registerObjectInstance(classHandle.getBoxedId(), "", federate, true);
        } catch (RTIexception e) {
            throw new RTIinternalError("Create MOMfederate failed: " + e.getMessage(), e);
        }
    }

    private void createProviders() throws RTIinternalError {
        providers = new LinkedHashMap<AttributeHandle, AttributeProvider>();
        handlesByName.clear();
        ObjectClass objectClass = federate.getFederation().getObjectClass(FEDERATE_CLASS);
        if (objectClass == null) {
            throw new RTIinternalError(FEDERATE_CLASS + " is not in the FOM");
        }
        classHandle = objectClass.getHandle();
        provider("HLAfederateHandle", v -> v.federateHandle == null ? null : HandleCodecs.encodeFederateHandle(v.federateHandle));
        provider("HLAfederateName", v -> HlaEncoding.encodeString(v.federateName));
        provider("HLAfederateType", v -> HlaEncoding.encodeString(v.federateType));
        provider("HLAfederateHost", v -> HlaEncoding.encodeString(v.federateHost));
        provider("HLARTIversion", v -> HlaEncoding.encodeString(v.rtiVersion));
        provider("HLAFOMmoduleDesignatorList", v -> HlaEncoding.encodeStringArray(v.fomModuleDesignators == null ? new String[0] : v.fomModuleDesignators));
        provider("HLAtimeConstrained", v -> HlaEncoding.encodeBoolean(v.timeConstrained));
        provider("HLAtimeRegulating", v -> HlaEncoding.encodeBoolean(v.timeRegulating));
        provider("HLAasynchronousDelivery", v -> HlaEncoding.encodeBoolean(v.asynchronousDelivery));
        provider("HLAfederateState", v -> HlaEncoding.encodeInt(v.federateState));
        provider("HLAtimeManagerState", v -> HlaEncoding.encodeInt(v.timeManagerState));
        provider("HLAlogicalTime", v -> HlaEncoding.encodeTime(v.logicalTime));
        provider("HLAlookahead", v -> HlaEncoding.encodeTimeInterval(v.lookahead));
        provider("HLAGALT", v -> HlaEncoding.encodeTime(v.galt));
        provider("HLALITS", v -> HlaEncoding.encodeTime(v.lits));
        provider("HLAROlength", v -> HlaEncoding.encodeInt(v.roLength));
        provider("HLATSOlength", v -> HlaEncoding.encodeInt(v.tsoLength));
        provider("HLAreflectionsReceived", v -> HlaEncoding.encodeInt(v.reflectionsReceived));
        provider("HLAupdatesSent", v -> HlaEncoding.encodeInt(v.updatesSent));
        provider("HLAinteractionsReceived", v -> HlaEncoding.encodeInt(v.interactionsReceived));
        provider("HLAinteractionsSent", v -> HlaEncoding.encodeInt(v.interactionsSent));
        provider("HLAobjectInstancesThatCanBeDeleted", v -> HlaEncoding.encodeInt(v.objectInstancesThatCanBeDeleted));
        provider("HLAobjectInstancesUpdated", v -> HlaEncoding.encodeInt(v.objectInstancesUpdated));
        provider("HLAobjectInstancesReflected", v -> HlaEncoding.encodeInt(v.objectInstancesReflected));
        provider("HLAobjectInstancesDeleted", v -> HlaEncoding.encodeInt(v.objectInstancesDeleted));
        provider("HLAobjectInstancesRemoved", v -> HlaEncoding.encodeInt(v.objectInstancesRemoved));
        provider("HLAobjectInstancesRegistered", v -> HlaEncoding.encodeInt(v.objectInstancesRegistered));
        provider("HLAobjectInstancesDiscovered", v -> HlaEncoding.encodeInt(v.objectInstancesDiscovered));
        provider("HLAtimeGrantedTime", v -> HlaEncoding.encodeInt(v.timeGrantedTime));
        provider("HLAtimeAdvancingTime", v -> HlaEncoding.encodeInt(v.timeAdvancingTime));
        provider("HLAconveyRegionDesignatorSets", v -> HlaEncoding.encodeBoolean(v.conveyRegionDesignatorSets));
        provider("HLAconveyProducingFederate", v -> HlaEncoding.encodeBoolean(v.conveyProducingFederate));
    }

    /** An attribute the FOM's HLAfederate class lacks is left out. */
    private void provider(String name, AttributeProvider provider) {
        try {
            AttributeHandle handle = AttributeFactory.create(name, classHandle, federate);
            providers.put(handle, provider);
            handlesByName.put(name, handle);
        } catch (RTIexception e) {
            Debug.println("MOMfederate: " + e.getMessage());
        }
    }

    // Accessors

    AttributeHandleSet getFederateAttributes() {
        AttributeHandleSetImpl set = new AttributeHandleSetImpl();
        set.addAll(providers.keySet());
        return set;
    }

    int getFederateObjectHandle() {
        return instanceHandle == null ? 0 : instanceHandle.intValue();
    }

    Integer getObjectInstanceId() {
        return instanceHandle;
    }

    Integer getInstanceHandle() {
        return instanceHandle;
    }

    InteractionClassHandleImpl getFederateSaveBegunHandle() {
        return interactionHandle(FEDERATE_INTERACTIONS + ".HLAservice.HLAfederateSaveBegun");
    }

    InteractionClassHandleImpl getFederateSaveCompleteHandle() {
        return interactionHandle(FEDERATE_INTERACTIONS + ".HLAservice.HLAfederateSaveComplete");
    }

    InteractionClassHandleImpl getFederateRestoreCompleteHandle() {
        return interactionHandle(FEDERATE_INTERACTIONS + ".HLAservice.HLAfederateRestoreComplete");
    }

    InteractionClassHandleImpl getManagerInteractionHandle() {
        return interactionHandle("HLAinteractionRoot.HLAmanager");
    }

    /** Null when the FOM has no such class. */
    private InteractionClassHandleImpl interactionHandle(String name) {
        InteractionClass interactionClass = federate.getFederation().getInteractionClassByName(name);
        return interactionClass == null ? null : interactionClass.getHandle();
    }

    // Attribute values

    /** Sends the current values of the given attributes (those this object provides). */
    void provideAttributes(AttributeHandleSet attributes) {
        if (instanceHandle == null) {
            return;
        }
        federate.fillMomAttributes(values);
        AttributeHandleValueMapImpl update = new AttributeHandleValueMapImpl();
        for (AttributeHandle handle : attributes) {
            AttributeProvider provider = providers.get(handle);
            if (provider != null) {
                byte[] value = provider.encode(values);
                if (value != null) {
                    update.putBytes((AttributeHandleImpl) handle, value);
                }
            }
        }
        if (!update.isEmpty()) {
            try {
                MessageDispatcher.sendUpdateAttributeValues(federate, instanceHandle, update);
            } catch (RTIexception e) {
                Debug.reportUnexpectedException("MOMfederate.provideAttributes", e);
            }
        }
    }

    void requestAttributeUpdate(AttributeHandleSet attributes) {
        provideAttributes(attributes);
    }

    void requestAttributeUpdateWithRegions(AttributeSetRegionSetPairList attributesAndRegions) {
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        for (AttributeRegionAssociation association : attributesAndRegions) {
            attributes.addAll(association.ahset);
        }
        provideAttributes(attributes);
    }

    private void provide(String... names) {
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        for (String name : names) {
            AttributeHandle handle = handlesByName.get(name);
            if (handle != null) {
                attributes.add(handle);
            }
        }
        provideAttributes(attributes);
    }

    /** The federate has joined: its object's values go out once. */
    void completeJoin() {
        if (providers != null) {
            provideAttributes(getFederateAttributes());
        }
    }

    void resume() {
        provide("HLAfederateState");
    }

    void timeRegulatingChanged() {
        provide("HLAtimeRegulating", "HLAlookahead");
    }

    void timeConstrainedChanged() {
        provide("HLAtimeConstrained");
    }

    void asynchronousDeliveryChanged() {
        provide("HLAasynchronousDelivery");
    }

    void attributeFlagChanged() {
        provide("HLAconveyRegionDesignatorSets");
    }

    void regulationFlagChanged() {
        provide("HLAconveyProducingFederate");
    }

    void timeStateChanged() {
        provide("HLAtimeManagerState", "HLAlogicalTime", "HLAGALT", "HLALITS");
    }

    void reset() {
    }

    // MOM interactions

    /** HLAreport interactions are sent by the RTI only; a federate may not send them. */
    boolean acceptMomInteraction(InteractionClass interaction, ParameterHandleValueMap parameters) {
        return !interaction.getName().startsWith(REPORT);
    }

    /**
     * A received HLAreport interaction is not itself reported as a service invocation, so reports
     * do not beget reports.
     */
    boolean isFiltered(InteractionClassHandle handle) {
        InteractionClass interaction = federate.getFederation().getInteractionClass(((InteractionClassHandleImpl) handle).getId());
        return interaction != null && interaction.getName().startsWith(REPORT);
    }

    /** Delivery, including this federate's own handleInteraction, is done by then. */
    void afterMomInteraction(InteractionClass interaction, ParameterHandleValueMap parameters) {
    }

    /**
     * A MOM interaction addressed to this federate (its HLAfederate parameter): the switches of
     * HLAadjust are applied here. Requests for reports have no reporting logic in this LRC.
     */
    void handleInteraction(InteractionClass interaction, ParameterHandleValueMap parameters) {
        String name = interaction.getName();
        if (!name.startsWith(FEDERATE_INTERACTIONS + ".") || !isAddressedToMe(interaction, parameters)) {
            return;
        }
        if (name.endsWith(".HLAsetServiceReporting")) {
            federate.setLogServiceCalls(booleanParameter(interaction, parameters, "HLAreportingState"));
        } else if (name.endsWith(".HLAsetExceptionReporting")) {
            federate.setLogExceptions(booleanParameter(interaction, parameters, "HLAreportingState"));
        } else {
            Debug.println("MOMfederate: " + name + " not handled");
        }
    }

    private boolean isAddressedToMe(InteractionClass interaction, ParameterHandleValueMap parameters) {
        ParameterClass parameter = interaction.findParameterClassByName("HLAfederate");
        if (parameter == null) {
            return false;
        }
        byte[] value = parameters.get(parameter.getHandle());
        try {
            return value != null && HandleCodecs.decodeFederateHandle(value).equals(FederateHandleImpl.create(federateId));
        } catch (RTIexception e) {
            return false;
        }
    }

    private static boolean booleanParameter(InteractionClass interaction, ParameterHandleValueMap parameters, String name) {
        ParameterClass parameter = interaction.findParameterClassByName(name);
        byte[] value = parameter == null ? null : parameters.get(parameter.getHandle());
        return value != null && HlaEncoding.decodeInt(value) != 0;
    }

    // Reports

    void reportServiceInvocation(Integer serialNumber, String serviceName, ServiceGroup serviceGroup, int direction,
                                 boolean success, String arg1, String arg2, String arg3, String arg4, String arg5,
                                 String arg6, String arg7, String arg8, String arg9, String returned,
                                 String exception) {
        StringBuilder supplied = new StringBuilder();
        for (String arg : new String[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9}) {
            if (arg != null) {
                supplied.append(supplied.length() == 0 ? "" : ", ").append(arg);
            }
        }
        sendReport(REPORT + ".HLAreportServiceInvocation",
                "HLAservice", HlaEncoding.encodeString(serviceName),
                "HLAsuccessIndicator", HlaEncoding.encodeBoolean(success),
                "HLAsuppliedArguments", HlaEncoding.encodeString(supplied.toString()),
                "HLAreturnedArguments", HlaEncoding.encodeString(returned == null ? "" : returned),
                "HLAexception", HlaEncoding.encodeString(exception == null ? "" : exception),
                "HLAserialNumber", HlaEncoding.encodeInt(serialNumber == null ? 0 : serialNumber));
    }

    void reportException(Integer serialNumber, String serviceName, String message) {
        sendReport(REPORT + ".HLAreportException",
                "HLAservice", HlaEncoding.encodeString(serviceName),
                "HLAexception", HlaEncoding.encodeString(message == null ? "" : message));
    }

    void reportAlert(int level, String description) {
        sendReport(REPORT + ".HLAreportAlert",
                "HLAalertSeverity", HlaEncoding.encodeInt(level),
                "HLAalertDescription", HlaEncoding.encodeString(description));
    }

    /** An error of the RTI itself, reported as an alert of that severity. */
    void reportError(int severity, String description) {
        reportAlert(severity, description);
    }

    void reportExceptionMessage(Integer serialNumber, String serviceName, String message) {
        reportException(serialNumber, serviceName, message);
    }

    void reportDisconnect(int federateId, String federateName, LogicalTime time, String reason) {
        sendReport(REPORT + ".HLAreportFederateLost",
                "HLAfederate", HandleCodecs.encodeFederateHandle(FederateHandleImpl.create(federateId)),
                "HLAfederateName", HlaEncoding.encodeString(federateName),
                "HLAtimeStamp", HlaEncoding.encodeTime(time),
                "HLAfaultDescription", HlaEncoding.encodeString(reason));
    }

    /**
     * Sends a report interaction with this federate as HLAfederate (unless given) and the given
     * parameter name/value pairs; parameters the class lacks are left out, and a class the FOM
     * lacks sends nothing.
     */
    private void sendReport(String className, Object... namesAndValues) {
        InteractionClass interaction = federate.getFederation().getInteractionClassByName(className);
        if (interaction == null || !federate.isJoined()) {
            return;
        }
        ParameterHandleValueMapImpl parameters = new ParameterHandleValueMapImpl();
        ParameterClass me = interaction.findParameterClassByName("HLAfederate");
        if (me != null) {
            parameters.putBytes(me.getHandle(), HandleCodecs.encodeFederateHandle(FederateHandleImpl.create(federateId)));
        }
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            ParameterClass parameter = interaction.findParameterClassByName((String) namesAndValues[i]);
            if (parameter != null && namesAndValues[i + 1] != null) {
                parameters.putBytes(parameter.getHandle(), (byte[]) namesAndValues[i + 1]);
            }
        }
        try {
            MessageDispatcher.deliverInteraction(federate, null, interaction, parameters, new byte[0], true, false);
        } catch (RTIinternalError e) {
            Debug.reportUnexpectedException("MOMfederate.sendReport", e);
        }
    }

    // Save and restore

    void save(ObjectOutputStream out) throws IOException {
        out.writeObject(instanceHandle);
    }

    void restore(ObjectInputStream in) throws IOException, ClassNotFoundException {
        instanceHandle = (Integer) in.readObject();
    }

    /** Rebinds the federate after a restore and rebuilds the providers (the instance stays). */
    void attach(LocalRtiComponent context) {
        federate = context.getFederate();
        try {
            createProviders();
        } catch (RTIinternalError e) {
            Debug.reportUnexpectedException("MOMfederate.attach", e);
        }
    }
}
