/*
 * Manages the object instances of one local federate, covering instance name reservation and
 * release, registration with or without regions, update requests and reflections, deletion in
 * receive or timestamp order, ownership messages from the CRC, and transport-type changes and
 * queries. Each public operation works on a MyFederate and its Federation. Most operations check
 * their inputs and throw the matching HLA exception before they change any state, then record the
 * change in the FederateState and notify peers through the federate callbacks or queue a local
 * callback with enqueueRequest. The static delay settings and the shared Random decide whether an
 * update request is queued directly or held back for a random time.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.IllegalName;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.NameSetWasEmpty;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import com.google.common.collect.Lists;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.callbacks.AttributeOwnershipAcquisitionNotificationCallback;
import se.zalvivex.prti1516e.callbacks.AttributeOwnershipUnavailableCallback;
import se.zalvivex.prti1516e.callbacks.ConfirmAttributeTransportationTypeChangeCallback;
import se.zalvivex.prti1516e.callbacks.ConfirmInteractionTransportationTypeChangeCallback;
import se.zalvivex.prti1516e.callbacks.ReportAttributeTransportationTypeCall;
import se.zalvivex.prti1516e.callbacks.ReportInteractionTransportationTypeCall;
import se.zalvivex.prti1516e.callbacks.RequestAttributeOwnershipAssumptionCall;
import se.zalvivex.prti1516e.callbacks.RequestAttributeOwnershipReleaseCall;
import se.zalvivex.prti1516e.callbacks.RequestDivestitureConfirmationCall;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.protocol.CrcMessages;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Holds only static members, so all state lives in the MyFederate, its Federation and
 * FederateState passed in, plus the three delay settings and the Random below.
 */
class ObjectInstanceService {
    static boolean defaultEnabled = true;
    /**
     * Shared by every call of updateAttributeValues to draw the delay of a delayed request.
     */
    private static Random random = new Random();
    /**
     * Read once when the class loads, so changing the setting later has no effect on a running
     * process.
     */
    private static final boolean useDelayedRequest = Settings.getBoolean("se.zalvivex.prti1516e.useDelayedRequest"); // true ==> reflected updates are queued with a random delay
    /**
     * The delay is measured in the same units as Clock.now(). These two bounds give the range of
     * the extra time added to a delayed request.
     */
    private static final long delayedRequestMinTime = Settings.getLong("se.zalvivex.prti1516e.delayedRequestMinTime", 100);  // min delay of request
    /**
     * Used as an exclusive upper bound. With the defaults the delay falls in 100..299.
     * Random.nextInt needs a positive bound, so this value has to exceed the minimum whenever
     * delayed requests are enabled.
     */
    private static final long delayedRequestMaxTime = Settings.getLong("se.zalvivex.prti1516e.delayedRequestMaxTime", 300);

    ///// local class reference utilities /////////////////////////////////////
    // = = = = = = = = =
    // Instance name rules
    // = = = =
    private static boolean isValidObjectInstanceName(String name) {
        // Rejects any name whose first three characters match "HLA" in any case, so both "hlaTank"
        // and "HLA.x" fail. Names shorter than three characters are compared whole.
        if (safeSubstring(name, 0, 3).equalsIgnoreCase("HLA"))
            return false;
        // Only the exact two-letter name "NA" is rejected, in any case. A longer name such as
        // "NAME" passes.
        if (name.equalsIgnoreCase("NA"))
            return false;
        // The empty string gets past both checks above, because its prefix is "", so it is
        // rejected here.
        if (name.length() == 0)
            return false;
        return true;
    }

    /**
     * Clamps the end index to the length so that short names do not throw. For example, "AB" with
     * end 3 returns "AB". The start must still be within the string, and callers here always pass
     * 0.
     */
    private static String safeSubstring(String name, int start, int end) {
        return name.substring(start, Math.min(end, name.length()));
    }

    /**
     * Validates first, so an illegal name is never handed to the federate state for reservation.
     */
    static void validateObjectInstanceName(String name, MyFederate localFederate) throws IllegalName, RTIinternalError {
        boolean valid = isValidObjectInstanceName(name);
        if (!valid)
            throw new IllegalName("Invalid name " + name + " (909000000)");
        localFederate.getFederateState().reserveName(name);
    }

    /**
     * Only names held in the local federate's own name set can be released. The name is removed
     * there first and then released in the federate state.
     */
    public static void releaseObjectInstanceName(String name, MyFederate localFederate) throws ObjectInstanceNameNotReserved, RTIinternalError {
        if (!localFederate.containsName(name))
            throw new ObjectInstanceNameNotReserved(name + " (909000000)");
        localFederate.removeName(name);
        localFederate.getFederateState().releaseName(name);
    }

    /**
     * Checks the empty set first and then every name before it reserves any of them, so one
     * illegal name leaves the whole set unreserved by this call.
     */
    public static void reserveObjectInstanceNames(Set<String> names, MyFederate localFederate) throws IllegalName, RTIinternalError, NameSetWasEmpty {
        if (names.isEmpty())
            throw new NameSetWasEmpty("Name set shall not be empty");
        for (String name : names) {
            if (!isValidObjectInstanceName(name))
                throw new IllegalName("Invalid name " + name + " (909000000)");
        }
        localFederate.getFederateState().reserveNames(names);
    }

    /**
     * Uses two passes. All names must be reserved before any is released, so a single unreserved
     * name makes the call release nothing. An empty set passes both loops and does nothing.
     */
    public static void releaseObjectInstanceNames(Set<String> names, MyFederate localFederate) throws ObjectInstanceNameNotReserved, RTIinternalError {
        for (String name : names) {
            if (!localFederate.containsName(name))
                throw new ObjectInstanceNameNotReserved(name + " (909000000)");
        }
        for (String name : names) {
            localFederate.removeName(name);
            localFederate.getFederateState().releaseName(name);
        }
    }

    /**
     * The name must be reserved by this federate, and no instance in the federation may use it
     * yet. The reservation check comes first, so an unreserved name reports NotReserved even when
     * it is also in use.
     */
    static void checkObjectInstanceNameAvailable(
            String instanceName,
            MyFederate localFederate
    ) throws
            ObjectInstanceNameNotReserved,
            ObjectInstanceNameInUse {
        Federation federation = localFederate.federation;
        if (!localFederate.containsName(instanceName))
            throw new ObjectInstanceNameNotReserved(instanceName + " (909000000)");
        if (federation.getObjectInstanceByName(instanceName) != null)
            throw new ObjectInstanceNameInUse(instanceName + " (909000000)");
    }

    /**
     * The general registration path. A passive registration skips the license call and the
     * published-attribute check, and it is not counted or added to the pending ids. It is still
     * created, registered in the federation and announced to peers.
     */
    static Integer registerObjectInstance(
            Integer classId,
            String name,
            MyFederate localFederate,
            boolean isPassive
    )
            throws
            ObjectClassNotDefined,
            ObjectClassNotPublished,
            RTIinternalError {
        Federation federation = localFederate.federation;
        // The license facade receives the federation's instance count as it stands before this
        // instance is added.
        if (!isPassive)
            LicenseFacade.configure(federation.getObjectInstanceCount());
        ObjectClass objectClass = federation.requireObjectClass(classId);
        // The class counts as published when at least one of its attributes is published by this
        // federate.
        if (!isPassive && objectClass.getPublishedAttributes(localFederate.getFederateId()).isEmpty())
            throw new ObjectClassNotPublished("RegisterObjectInstance: Object class not published (909087001)");
        Integer instanceId = null;
        // This reserved name always gets instance id 1 and bypasses both allocation modes and name
        // generation.
        if (StringUtilities.equalStrings(name, "HLA-Manager.Federation")) {
            instanceId = new Integer(1);
        } else {
            FederateState federateState = localFederate.getFederateState();
            // There are two allocation modes. With local allocation the id comes from the
            // federate's request counter and the registration is recorded afterwards. Otherwise
            // the federate state allocates the id from the class, name and passive flag.
            if (federateState.isLocalAllocation()) {
                instanceId = localFederate.nextRequestId();
                // An empty name is replaced by one built from the class's name pattern. The
                // generated name must not collide with an existing federation instance, or
                // registration fails with RTIinternalError.
                if (name.equals("")) {
                    String namePattern = formatNamePattern(objectClass, localFederate.getProperties());
                    name = formatObjectInstanceName(objectClass, instanceId, localFederate, namePattern);
                    checkGeneratedNameUnique(name, federation, objectClass, namePattern);
                }
                localFederate.getFederateState().recordRegistration(instanceId, classId, name, isPassive);
            } else {
                instanceId = federateState.allocateInstanceId(classId, name, isPassive);
                // Fallback naming appends the id to the full class name, so class
                // "HLAobjectRoot.Car" with id 7 becomes "HLAobjectRoot.Car7".
                if (name.equals(""))
                    name = objectClass.getName() + instanceId;
            }
        }

        ObjectInstance instance = new ObjectInstance(objectClass, instanceId, name, localFederate.getFederateId(), isPassive);
        // The instance goes into the federation before peers are notified, so lookups during
        // notification already find it.
        federation.registerObjectInstance(instanceId, instance);

        // The reserved manager instance returns here, so peers are never notified of it and it is
        // not counted.
        if (StringUtilities.equalStrings(name, "HLA-Manager.Federation"))
            return instanceId;

        // notify
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        // Collects the attributes this federate owns right after creation. The set goes to peers
        // in the registration notice.
        for (Iterator iterator = instance.attributeIterator(); iterator.hasNext();) {
            Attribute attribute = (Attribute) iterator.next();
            if (attribute.isOwnedByMe())
                attributes.addId(attribute.getAttributeClass().getId());
        }
        // Only active registrations are counted and marked pending under this federate's id.
        if (!isPassive) {
            localFederate.countObjectInstanceRegistered();
            localFederate.addPendingId(instanceId, localFederate.getFederateId());
        }
        localFederate.getFederateCallbacks().notifyObjectRegistered(federation.getFederateList(), classId, name, instanceId, localFederate.getFederateId(), attributes, isPassive);
        // When the federate matches all classes, updates are applied and sent at once for the new
        // instance.
        if (localFederate.matchAllClasses) {
            localFederate.applyTurnUpdates(instance);
            localFederate.sendAttributeUpdates(instance, false);
        }
        return instanceId;
    }

    /**
     * Used only for names built from a pattern. A duplicate means the pattern does not yield
     * unique names, such as a pattern without %i or %g.
     */
    private static void checkGeneratedNameUnique(String name, Federation federation, ObjectClass objectClass, String namePattern) throws RTIinternalError {
        if (federation.getObjectInstanceByName(name) != null)
            throw new RTIinternalError("Name pattern '" + namePattern + "' for object class '" + objectClass.getName() +
                    "' generated duplicate name '" + name + "' (909000000)");
    }

    /**
     * An always-active variant that always lets the federate state allocate the id and never uses
     * name patterns. Unlike registerObjectInstance, it notifies peers before it counts the
     * instance and marks it pending.
     */
    static Integer registerObjectInstanceDirect(
            Integer classId,
            String name,
            MyFederate localFederate
    )
            throws
            ObjectClassNotDefined, ObjectClassNotPublished, RTIinternalError {
        boolean isPassive = false;
        Federation federation = localFederate.getFederation();
        LicenseFacade.configure(federation.getObjectInstanceCount());
        ObjectClass objectClass = federation.requireObjectClass(classId);
        if (objectClass.getPublishedAttributes(localFederate.getFederateId()).isEmpty()) {
            throw new ObjectClassNotPublished(
                    "RegisterObjectInstance: Object class not published (909087001)"
            );
        }
        Integer instanceId = null;
        if (StringUtilities.equalStrings(name, "HLA-Manager.Federation")) {
            instanceId = new Integer(1);
        } else {
            // The isLocalAllocation branch is never taken here, so nextRequestId is not consumed.
            instanceId = localFederate.getFederateState().allocateInstanceId(classId, name, isPassive);
            if (name.equals("")) {
                name = objectClass.getName() + instanceId;
            }
        }

        ObjectInstance instance = new ObjectInstance(
                objectClass,
                instanceId,
                name,
                localFederate.getFederateId(),
                isPassive
        );
        federation.registerObjectInstance(instanceId, instance);

        if (StringUtilities.equalStrings(name, "HLA-Manager.Federation")) {
            return instanceId;
        }

        // notify
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        // Uses instance.nextAttribute to advance the raw iterator instead of casting next() as the
        // other variants do.
        for (Iterator i = instance.attributeIterator(); i.hasNext();) {
            Attribute attribute = instance.nextAttribute(i);
            if (attribute.isOwnedByMe())
                attributes.addId(attribute.getAttributeClass().getId());
        }
        localFederate.getFederateCallbacks().notifyObjectRegistered(federation.getFederateList(),
                classId,
                name,
                instanceId,
                localFederate.getFederateId(),
                attributes,
                isPassive);
        localFederate.countObjectInstanceRegistered();
        localFederate.addPendingId(instanceId, localFederate.getFederateId());
        if (localFederate.matchAllClasses) {
            localFederate.applyTurnUpdates(instance);
            localFederate.sendAttributeUpdates(instance, false);
        }
        return instanceId;
    }

    @NotNull
    private static String formatObjectInstanceName(ObjectClass objectClass, Integer instanceId, MyFederate localFederate, String name) {
        Date date = new Date();

        // assemble component parts from class and instance
        if (name.contains("%N"))
            name = name.replaceAll("%N", objectClass.getName());
        if (name.contains("%n"))
            name = name.replaceAll("%n", objectClass.getShortName());
        // Drops the first 14 characters, the length of "HLAobjectRoot.", so
        // "HLAobjectRoot.Vehicle.Car" becomes "Vehicle.Car".
        if (name.contains("%m"))
            name = name.replaceAll("%m", objectClass.getName().substring("HLAobjectRoot.".length()));
        if (name.contains("%i"))
            name = name.replaceAll("%i", String.valueOf(instanceId));
        if (name.contains("%f"))
            name = name.replaceAll("%f", String.valueOf(localFederate.getFederateId()));
        // Uses literal replace, so the federate name is inserted as is, even when it holds $ or \,
        // which replaceAll would treat specially.
        if (name.contains("%F"))
            name = name.replace("%F", localFederate.getFederateName());
        // One UUID is drawn per call, so every %g in the same pattern gets the same value.
        if (name.contains("%g"))
            name = name.replaceAll("%g", UUID.randomUUID().toString());
        // Date and time use the JVM default locale and its default style, so the text can differ
        // between machines.
        if (name.contains("%d"))
            name = name.replaceAll("%d", DateFormat.getDateInstance().format(date));
        if (name.contains("%t"))
            name = name.replaceAll("%t", DateFormat.getTimeInstance().format(date));
        return name;
    }

    @NotNull
    private static String formatNamePattern(ObjectClass objectClass, Properties properties) {
        String pattern = "%N%i";    // default pattern

        String strategy = properties.getProperty("CRC.naming.strategy", "Classic");
        if (strategy.equals("Classic")) {
            pattern = "HLA.%n%i";
        } else if (strategy.equals("RPR")) {
            pattern = "%n%i_%g";
        } else if (strategy.equals("Custom")) {
            pattern = properties.getProperty("CRC.naming.pattern", pattern);
        }

        // now look for any pattern overrides
        String patternKey = "LRC.namePattern"; // default override

        // start with default pattern
        pattern = Settings.getProperty(patternKey, properties.getProperty(patternKey, pattern));

        // look for more specific patterns by object class
        String className = objectClass.getName();
        String prefix = "";
        // Builds ever longer keys from the class name. For "HLAobjectRoot.Vehicle.Car" it checks
        // LRC.namePattern.HLAobjectRoot, then ...HLAobjectRoot.Vehicle, then
        // ...HLAobjectRoot.Vehicle.Car, so the most specific key that is set wins.
        for (String fragment : className.split("\\.")) {
            patternKey += "." + fragment;
            pattern = Settings.getProperty(patternKey, properties.getProperty(patternKey, pattern));
        }
        return pattern;
    }

    /**
     * An always-active registration with regions. It allocates through allocateClassInstanceId and
     * never generates a name from a pattern.
     */
    static Integer registerObjectInstanceWithRegionsDefault(
            ObjectClassHandleImpl 			classHandle,
            String 							name,
            MyFederate 						localFederate,
            AttributeSetRegionSetPairListImplEvolved 	attrsAndRegions
    )
            throws
            ObjectClassNotDefined,
            ObjectClassNotPublished,
            InvalidRegion,
            InvalidRegionContext,
            RegionNotCreatedByThisFederate,
            AttributeNotPublished,
            AttributeNotDefined,
            RTIinternalError,
            ObjectInstanceNameInUse, SaveInProgress, RestoreInProgress {
        boolean isPassive = false;
        Federation federation = localFederate.getFederation();
        // A null class handle or a null pair list is reported with the HLA exception for an
        // undefined class or attribute, before any other work.
        if (null == classHandle) {
            throw new ObjectClassNotDefined(
                    "Register Object Instance With Regions: Object class handle is null"
            );
        }
        if (null == attrsAndRegions) {
            throw new AttributeNotDefined(
                    "Register Object Instance With Regions: Attributes and Regions list is null"
            );
        }
        LicenseFacade.configure(federation.getObjectInstanceCount());
        ObjectClass objectClass = federation.requireObjectClass(classHandle.getBoxedId());
        // isPassive is fixed to false in this method, so the publish check always runs.
        if (!isPassive && objectClass.getPublishedAttributes(localFederate.getFederateId()).isEmpty()) {
            throw new ObjectClassNotPublished(
                    "Register Object Instance With Regions: Object class not published (909087002)"
            );
        }

        // validate list
        if (!isPassive)
            for (AttributeRegionAssociation ass : attrsAndRegions)
                RegionValidator.checkAttributesPublished(objectClass, ass.ahset, localFederate);
        // Region validation runs before any id is allocated or instance registered, so a rejected
        // region list adds no instance to the federation.
        RegionValidator.validateObjectRegions(objectClass, attrsAndRegions, federation, federation.getFdd());

        Integer instanceId = localFederate.getFederateState().allocateClassInstanceId(classHandle.getBoxedId(), name, isPassive);
        // An empty name falls back to the full class name plus the id.
        if (name.equals("")) {
            name = objectClass.getName() + instanceId;
        }

        ObjectInstance instance = new ObjectInstance(
                objectClass,
                instanceId,
                name,
                localFederate.getFederateId(),
                isPassive
        );
        federation.registerObjectInstance(instanceId, instance);

        // attributes and regions calcs
        AttributeHandleSetImpl  		attributes = new AttributeHandleSetImpl();
        AttributeHandleSet        attrs;
        RegionHandleSetImplEvolved        regs;
        // The owned set is taken before regions are attached, and regions do not change it.
        for (Iterator i = instance.attributeIterator(); i.hasNext(); ) {
            Attribute attribute = instance.nextAttribute(i);
            if (attribute.isOwnedByMe())
                attributes.addId(attribute.getAttributeClass().getId());
        }
        // Handles in each pair were validated above, so every one resolves to an attribute of the
        // new instance. Each attribute gets the pair's region set and drops its cached receivers.
        for (AttributeRegionAssociation ass : attrsAndRegions) {
            attrs = ass.ahset;
            // Each region set in the list must be a RegionHandleSetImplEvolved, or this cast
            // throws ClassCastException.
            regs  = (RegionHandleSetImplEvolved)ass.rhset;
            // The double cast through raw Iterable lets the handle set be walked as
            // AttributeHandleImpl. Every element must be of that class.
            for (AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>)(Iterable)attrs) {
                Attribute attribute = instance.getAttributeById(ah.toInteger());
                attribute.addAssociatedRegions(regs, localFederate);
                attribute.clearReceiverCache(localFederate);
            }
        }
        // notify
        localFederate.getFederateCallbacks().notifyObjectRegisteredWithRegions(federation.getFederateList(),
                classHandle.getBoxedId(),
                name,
                instanceId,
                localFederate.getFederateId(),
                attributes,
                attrsAndRegions,
                isPassive);
        if (!isPassive) {
            localFederate.countObjectInstanceRegistered();
            localFederate.addPendingId(instanceId, localFederate.getFederateId());
        }
        // Immediate updates for match-all federates happen after peers are notified and the
        // registration is counted.
        if (localFederate.matchAllClasses) {
            localFederate.applyTurnUpdates(instance);
            localFederate.sendAttributeUpdates(instance, false);
        }
        return instanceId;
    }

    /**
     * The general registration with regions. It combines the allocation and naming rules of
     * registerObjectInstance with region association. A passive call skips the license, publish
     * and attribute-publish checks, but its regions are still validated.
     */
    static Integer registerObjectInstanceWithRegions(
            ObjectClassHandleImpl 					classHandle,
            String 									name,
            MyFederate 								localFederate,
            AttributeSetRegionSetPairListImplEvolved attrsAndRegions,
            boolean                                 isPassive
    )
            throws
            ObjectClassNotDefined,
            ObjectClassNotPublished,
            InvalidRegion,
            InvalidRegionContext,
            RegionNotCreatedByThisFederate,
            AttributeNotPublished,
            AttributeNotDefined,
            RTIinternalError, SaveInProgress, RestoreInProgress {
        Federation federation = localFederate.getFederation();
        if (null == classHandle) {
            throw new ObjectClassNotDefined(
                    "Register Object Instance With Regions: Object class handle is null"
            );
        }
        if (null == attrsAndRegions) {
            throw new AttributeNotDefined(
                    "Register Object Instance With Regions: Attributes and Regions list is null"
            );
        }
        // As in registerObjectInstance, only active registrations count toward the license.
        if (!isPassive)
            LicenseFacade.configure(federation.getObjectInstanceCount());
        Integer classId = classHandle.getBoxedId();
        ObjectClass objectClass = federation.requireObjectClass(classId);
        if (!isPassive && objectClass.getPublishedAttributes(localFederate.getFederateId()).isEmpty()) {
            throw new ObjectClassNotPublished(
                    "Register Object Instance With Regions: Object class not published (909087002)"
            );
        }

        // validate list
        if (!isPassive)
            for (AttributeRegionAssociation ass : attrsAndRegions)
                RegionValidator.checkAttributesPublished(objectClass, ass.ahset, localFederate);
        // Runs for passive registrations too, so their region list must still be valid.
        RegionValidator.validateObjectRegions(objectClass, attrsAndRegions, federation, federation.getFdd());

        Integer instanceId = null;
        FederateState federateState = localFederate.getFederateState();
        // Same two allocation modes as registerObjectInstance, including pattern naming and the
        // duplicate check in local mode.
        if (federateState.isLocalAllocation()) {
            instanceId = localFederate.nextRequestId();
            if (name.equals("")) {
                String namePattern = formatNamePattern(objectClass, localFederate.getProperties());
                name = formatObjectInstanceName(objectClass, instanceId, localFederate, namePattern);
                checkGeneratedNameUnique(name, federation, objectClass, namePattern);
            }
            localFederate.getFederateState().recordRegistration(instanceId, classId, name, isPassive);
        } else {
            instanceId = federateState.allocateInstanceId(classId, name, isPassive);
            if (name.equals(""))
                name = objectClass.getName() + instanceId;
        }

        ObjectInstance instance = new ObjectInstance(
                objectClass,
                instanceId,
                name,
                localFederate.getFederateId(),
                isPassive
        );
        federation.registerObjectInstance(instanceId, instance);

        // attributes and regions calcs
        AttributeHandleSetImpl        attributes = new AttributeHandleSetImpl();
        AttributeHandleSet            attrs;
        RegionHandleSetImplEvolved    regs;
        for (Iterator i = instance.attributeIterator(); i.hasNext();) {
            // Casts next() directly, so every element of the attribute iterator must be an
            // Attribute.
            Attribute attribute = (Attribute) i.next();
            if (attribute.isOwnedByMe()) {
                attributes.addId(attribute.getAttributeClass().getId());
            }
        }
        // Each attribute named in a pair receives that pair's regions, and its receiver cache is
        // cleared so that receivers are worked out again with the new regions.
        for (AttributeRegionAssociation ass : attrsAndRegions) {
            attrs = ass.ahset;
            regs = (RegionHandleSetImplEvolved) ass.rhset;
            for (AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) (Iterable) attrs) {
                Attribute attribute = instance.getAttributeById(ah.toInteger());
                attribute.addAssociatedRegions(regs, localFederate);
                attribute.clearReceiverCache(localFederate);
            }
        }
        // notify
        localFederate.getFederateCallbacks().notifyObjectRegisteredWithRegions(federation.getFederateList(),
                classId,
                name,
                instanceId,
                localFederate.getFederateId(),
                attributes,
                attrsAndRegions,
                isPassive);
        // Counting and pending ids are skipped for passive instances, as in
        // registerObjectInstance.
        if (!isPassive) {
            localFederate.countObjectInstanceRegistered();
            localFederate.addPendingId(instanceId, localFederate.getFederateId());
        }
        if (localFederate.matchAllClasses) {
            localFederate.applyTurnUpdates(instance);
            localFederate.sendAttributeUpdates(instance, false);
        }
        return instanceId;
    }

    /**
     * The handle is looked up as an object class id, not an instance id. Every attribute handle is
     * checked against that class before anything is routed, so an undefined one throws with
     * nothing delivered.
     */
    static void reflectAttributeValues(MyFederate localFederate, Integer handle, AttributeHandleSetImpl attrs, byte[] values) throws ObjectClassNotDefined, AttributeNotDefined, RTIinternalError {
        Federation federation = localFederate.federation;
        ObjectClass objectClass = federation.requireObjectClass(handle);
        federation.getFdd();
        for (AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>)(Iterable)attrs) {
            objectClass.getAttributeClass(ah.toInteger());  // throws if the attribute is not defined
        }
        ObjectClass objectRootClass = federation.getFederationObjectClass();         // The special LRC classes
        // Instances of the federation object class are answered only through
        // requestAttributeUpdate, and the method returns without calling the reflect callback.
        if (objectRootClass != null && objectClass.matchesClass(objectRootClass)) {
            localFederate.requestAttributeUpdate(handle, attrs, values);
            return;
        }
        ObjectClass manager = federation.getFederateObjectClass();
        // The federate object class gets both the update request and the normal reflect callback,
        // because there is no return here.
        if (objectClass.matchesClass(manager))
            localFederate.requestAttributeUpdate(handle, attrs, values);
        localFederate.getFederateCallbacks().reflectAttributeValues(
                federation.getFederateList(),
                handle, attrs, values
        );
    }

    /**
     * Resolves every requested attribute first, so an undefined attribute throws before any state
     * changes. Requests for the MOM federation instance are answered locally and go no further.
     * Requests for the MOM federate instance are answered locally and also continue to the normal
     * queueing below.
     */
    static void updateAttributeValues(
            MyFederate localFederate,
            Integer instanceId,
            AttributeHandleSetImpl attributes,
            byte[] attributeValues) throws ObjectInstanceNotKnown, AttributeNotDefined, RTIinternalError {
        Federation federation = localFederate.federation;
        ObjectInstance instance = localFederate.getKnownInstance(instanceId);
        ObjectClass objectClass = instance.getObjectClass2();
        List<Attribute> attrs = Lists.newArrayListWithExpectedSize(attributes.size());
        for (AttributeHandle attrHandle : attributes) {
            attrs.add(instance.getAttribute(objectClass.getAttributeClass(((AttributeHandleImpl) attrHandle).toInteger())));
        }
        if (instanceId.equals(localFederate.getMomFederation().getInstanceHandle())) {
            localFederate.getMomFederation().provideAttributes(attributes);
            return;
        }
        if (instanceId.equals(localFederate.getMom().getInstanceHandle()))
            localFederate.getMom().provideAttributes(attributes);
        // Attributes are marked with a pending request before the update is queued, whether it is
        // delayed or passed straight to the callbacks.
        for (Attribute attr : attrs)
            attr.setHasPendingRequest(true);
        // With delayed requests enabled, the update waits in the federation queue until its send
        // time. Otherwise it goes straight to the reflect queue of the federate callbacks.
        if (useDelayedRequest) {
            // Example: Clock.now() 1000 with the default bounds gives nextInt(200) in 0..199, so
            // sendTime falls in 1100..1299.
            long sendTime = Clock.now() + delayedRequestMinTime + random.nextInt((int)(delayedRequestMaxTime - delayedRequestMinTime));
            federation.enqueueUpdate(new PendingUpdate(sendTime, instance, attrs, attributeValues));
        } else {
            localFederate.getFederateCallbacks().queueReflectAttributes(
                    federation.getFederateList(),
                    instanceId, attributes, attributeValues
            );
        }
    }

    /**
     * Passes a null time, so the deletion always takes the receive-order path and returns no
     * retraction.
     */
    static void deleteObjectInstance(Integer instanceId, byte[] tag, MyFederate localFederate) throws ObjectInstanceNotKnown, DeletePrivilegeNotHeld, RTIinternalError {
        deleteObjectInstanceAt(instanceId, null, tag, localFederate);
    }

    static MessageRetractionHandleImpl deleteObjectInstanceChecked(
            Integer instanceId,
            LogicalTime time,
            byte[] tag,
            MyFederate localFederate
    ) throws
            ObjectInstanceNotKnown,
            DeletePrivilegeNotHeld,
            InvalidLogicalTime,
            RTIinternalError {
        // The time must be at or after the federate's current logical time. An earlier time is
        // rejected before the instance is even looked up.
        if (!localFederate.isAtOrAfter(time))
            throw new InvalidLogicalTime("DeleteObjectInstance: Invalid federation time (909087013)");
        return deleteObjectInstanceAt(instanceId, time, tag, localFederate);
    }

    /**
     * Shared path for timed and untimed deletes. It checks the delete privilege and then picks the
     * order type. The result is a retraction handle only for timestamp-order deletes and null
     * otherwise.
     */
    static MessageRetractionHandleImpl deleteObjectInstanceAt(
            Integer instanceId,
            LogicalTime time,
            byte[] tag,
            MyFederate localFederate
    ) throws
            ObjectInstanceNotKnown,
            DeletePrivilegeNotHeld,
            RTIinternalError {
        ObjectInstance instance = localFederate.getKnownInstance(instanceId);

        // Check if the object privilege has been given
        localFederate.federation.getFdd();
        // The instance must hold the delete privilege, or nothing is sent and nothing is counted.
        boolean hasPermission = instance.hasPrivilegeToDelete();
        if (!hasPermission) {
            throw new DeletePrivilegeNotHeld(
                    "DeleteObjectInstance: Delete privilege not held (909087014)"
            );
        }

        // Timestamp order only if time constrained and the privilege attribute is timestamp ordered
        Attribute attribute = instance.findPrivilegeToDelete();
        OrderType orderType;
        MessageRetractionHandleImpl retraction;

        // Timestamp order needs all three conditions: the federate is time-constrained, a time is
        // given, and the privilege attribute uses timestamp order. In any other case the delete is
        // receive-ordered and no retraction id is consumed.
        if (localFederate.isTimeConstrainedEnabled() && time != null && attribute.getOrderType().equals(OrderType.TIMESTAMP)) {
            orderType = OrderType.TIMESTAMP;
            retraction = new RemoveObjectInstanceRetraction(localFederate.nextIntId(), time, instanceId);
        } else {
            orderType = OrderType.RECEIVE;
            retraction = null;
        }

        // The deletion is counted only after sending succeeds. An RTIinternalError from sending
        // leaves the count unchanged.
        sendDeleteObjectInstance(instance, time, orderType, tag, retraction, localFederate);
        localFederate.countObjectInstanceDeleted();
        return retraction;
    }

    /**
     * A timestamp-order delete is only recorded as pending with its retraction and time, so the
     * instance stays in the federation for now. A receive-order delete removes it from the
     * federate and the federation at once.
     */
    static void sendDeleteObjectInstance(
            ObjectInstance instance,
            LogicalTime time,
            OrderType orderType,
            byte[] tag,
            MessageRetractionHandleImpl retraction,
            MyFederate localFederate
    ) throws RTIinternalError {
        Federation federation = localFederate.federation;
        int retractionId;
        if (orderType.equals(OrderType.TIMESTAMP)) {
            // Timestamp order requires a non-null retraction, which deleteObjectInstanceAt
            // supplies only in that case.
            retractionId = retraction.getRetractionId();
            localFederate.addPendingDelete(true, retraction.getRetractionId(), instance, time);
        } else {
            // Receive-order deletes use retraction id 0 in the federate state record.
            retractionId = 0;
            localFederate.setOption(instance.getObjectId(), true);
            localFederate.forgetInstance(Integer.valueOf(instance.getObjectId()));
            federation.removeObjectInstance(instance);
            localFederate.recordReceiveTime();
        }

        List federateList = federation.getFederateList();
        // Stays 0 for receive order. For timestamp order it becomes the current time and is
        // reported as sent to every listed federate.
        long messageId = 0l;
        if (orderType.equals(OrderType.TIMESTAMP)) {
            messageId = localFederate.currentTime();
            // One slot per entry in the federate list. Each entry must be a PeerFederate, or the
            // cast throws.
            int[] recipientIds = new int[federateList.size()];
            int index = 0;
            for (Object aFederate : federateList) {
                PeerFederate federate = (PeerFederate) aFederate;
                recipientIds[index++] = federate.getFederateId();
            }
            localFederate.reportMsgSentMulticast(messageId, recipientIds);
        }
        // Peers are notified before the federate state records the deletion, so that record is
        // made only if notification does not throw.
        localFederate.getFederateCallbacks().notifyObjectDeleted(
                federateList,
                Integer.valueOf(instance.getObjectId()),
                time, orderType, tag,
                retraction,
                messageId,
                localFederate.getCurrentFederateId(),
                localFederate.getFederateId().intValue());
        // Delete object instance record
        localFederate.getFederateState().recordDeletion(retractionId, Integer.valueOf(instance.getObjectId()), time);
    }

    /**
     * Removes the instance only from this federate's view, after checking that the federate
     * neither owns nor is acquiring any of its attributes.
     */
    static void localDeleteObjectInstance(Integer instanceId, MyFederate localFederate) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, RTIinternalError {

        // check if exists
        ObjectInstance instance = localFederate.getKnownInstance(instanceId);
        // An instance whose isDeleted() is true is reported as not known. The same rule applies
        // in getKnownObjectClassHandle and changeAttributeTransportType.
        if (instance.isDeleted())
            throw new ObjectInstanceNotKnown("LocalDeleteObjectInstance: Object not known (909087015)");

        // the federate may neither own nor be acquiring any attribute of the instance
        Iterator i = instance.attributeIterator();
        // Stops at the first attribute that fails. Ownership is checked before acquisition for
        // each attribute, so an owned attribute reports FederateOwnsAttributes even if it is also
        // being acquired.
        while (i.hasNext()) {
            Attribute attribute = instance.nextAttribute(i);
            if (attribute.isOwnedByMe())
                throw new FederateOwnsAttributes(attribute + " (909087016)");
            if (attribute.isAcquiring() || attribute.isWillingToAcquire()) {
                throw new OwnershipAcquisitionPending("Acquisition pending on " + attribute + " (909149005)");
            }
        }
        // Reached only when no attribute is owned, acquiring or willing to acquire.
        localFederate.removeInstance(instance);
    }

    /**
     * A CRC ownership message (CrcMessages.OWNERSHIP_ACQUIRED, ...) about attributes of an
     * instance the federate knows: the attributes' ownership follows it and its callback is queued.
     */
    static void attributeOwnership(MyFederate localFederate, short code, int instanceId, AttributeHandleSetImpl attributes, byte[] tag) {
        // Looks the instance up in the federation, not through getKnownInstance. An instance the
        // federation does not hold makes the message a silent no-op.
        ObjectInstance instance = localFederate.federation.getObjectInstance(instanceId);
        if (instance == null) {
            return;
        }
        ObjectInstanceHandleImpl handle = instance.getInstanceHandle();
        switch (code) {
            case CrcMessages.OWNERSHIP_ACQUIRED:
            case CrcMessages.OWNERSHIP_UNAVAILABLE:
                for (AttributeHandle attributeHandle : attributes) {
                    Attribute attribute = instance.findAttributeByHandle((AttributeHandleImpl) attributeHandle);
                    // Handles that do not resolve to an attribute of the instance are skipped
                    // here, but they stay in the attribute set given to the callback.
                    if (attribute == null) {
                        continue;
                    }
                    // Acquisition state 0: no longer acquiring.
                    attribute.setAcquisitionState(0);
                    if (code == CrcMessages.OWNERSHIP_ACQUIRED) {
                        // Only an acquisition records the local federate as owner. An unavailable
                        // reply only clears the acquisition state.
                        attribute.setOwnership(1, localFederate.getFederateId().intValue());
                    }
                }
                // A null tag becomes an empty array for the acquisition notification. The
                // assumption and release calls below pass the tag through unchanged.
                localFederate.enqueueRequest(code == CrcMessages.OWNERSHIP_ACQUIRED
                        ? new AttributeOwnershipAcquisitionNotificationCallback(handle, attributes, tag == null ? new byte[0] : tag)
                        : new AttributeOwnershipUnavailableCallback(handle, attributes));
                break;
            case CrcMessages.REQUEST_OWNERSHIP_ASSUMPTION:
                localFederate.enqueueRequest(new RequestAttributeOwnershipAssumptionCall(handle, attributes, tag));
                break;
            case CrcMessages.REQUEST_OWNERSHIP_RELEASE:
                localFederate.enqueueRequest(new RequestAttributeOwnershipReleaseCall(handle, attributes, tag));
                break;
            case CrcMessages.REQUEST_DIVESTITURE_CONFIRMATION:
                localFederate.enqueueRequest(new RequestDivestitureConfirmationCall(handle, attributes));
                break;
            // Codes that are not handled are ignored, and no callback is queued.
            default:
                break;
        }
    }

    static ObjectClassHandle getKnownObjectClassHandle(
            ObjectInstanceHandleImpl theObject, MyFederate localFederate) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        // A null handle and a deleted instance are both reported as not known.
        if (theObject == null)
            throw new ObjectInstanceNotKnown("getKnownObjectClassHandle: Object Instance Handle is null (909087015)");

        ObjectInstance instance = localFederate.getKnownInstance(theObject.getBoxedId().intValue());
        if (instance.isDeleted())
            throw new ObjectInstanceNotKnown("getKnownObjectClassHandle: Object instance is deleted (909087015)");

        return instance.getObjectClass2().getHandle();
    }

    /**
     * Checks ownership and sets the transport type one attribute at a time. A later undefined or
     * unowned attribute throws after earlier attributes have already changed, and then no
     * confirmation is queued.
     */
    static void changeAttributeTransportType(
            Integer instanceId,
            AttributeHandleSetImpl attributes,
            TransportationTypeHandle theTransport,
            MyFederate localFederate
    ) throws
            ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned, RTIinternalError {
        ObjectInstance instance = localFederate.getKnownInstance(instanceId);
        if (instance.isDeleted())
            throw new ObjectInstanceNotKnown("ChangeAttributeTransportType: Object not known (909087018)");
        localFederate.federation.getFdd();
        Attribute attribute;
        for (AttributeHandleImpl attributeHandle : (Iterable<AttributeHandleImpl>)(Iterable)attributes) {
            attribute = instance.getAttributeByHandle(attributeHandle);      // will throw attribute not defined if necessary
            if (!attribute.isOwnedByMe())
                throw new AttributeNotOwned("ChangeAttributeTransportType: " + attribute.toString() + " not owned (909087019)");
            attribute.setTransportType((TransportationTypeHandleImpl) theTransport);
        }

        // The confirmation is queued only after every attribute has been changed.
        localFederate.enqueueRequest(
                new ConfirmAttributeTransportationTypeChangeCallback(
                        instance.getInstanceHandle(),
                        attributes,
                        theTransport
                )
        );
    }

    static void changeInteractionTransportType(
            Integer classId,
            TransportationTypeHandle theTransport,
            MyFederate localFederate
    ) throws InteractionClassNotDefined, InteractionClassNotPublished, RTIinternalError {
        // The class must exist and be published. The transport type is changed locally, and then a
        // confirmation callback is queued.
        InteractionClass interaction = localFederate.federation.requireInteractionClass(classId);
        if (!interaction.isPublished()) {
            throw new InteractionClassNotPublished(
                    "ChangeInteractionTransportType: Interaction class not published (909087020)"
            );
        }
        interaction.setTransportType(theTransport);
        localFederate.enqueueRequest(
                new ConfirmInteractionTransportationTypeChangeCallback(
                        interaction.getHandle(),
                        theTransport
                )
        );
    }

    /**
     * For the local federate's own handle, the interaction class's transport type is reported back
     * through a queued callback. For any other federate, the request is passed to that peer
     * through subscribeInteractionClass with the local federate's id.
     */
    public static void routeInteractionRequest(
            FederateHandle federateHandle,
            InteractionClassHandle interactionClassHandle,
            MyFederate localFederate)
            throws InteractionClassNotDefined, RTIinternalError, FederateNotExecutionMember {
        Federation federation = localFederate.federation;
        // Both handles must be the implementation classes, or these casts throw
        // ClassCastException.
        FederateHandleImpl        fhi = (FederateHandleImpl)federateHandle;
        InteractionClassHandleImpl ihi = (InteractionClassHandleImpl)interactionClassHandle;
        if (fhi.getBoxedId().equals(localFederate.getFederateId())) { // the local federate itself
            InteractionClass interaction = federation.requireInteractionClass(ihi.getBoxedId());
            localFederate.enqueueRequest(
                    new ReportInteractionTransportationTypeCall(
                            federateHandle,
                            interactionClassHandle,
                            interaction.getTransportType()
                    )
            );
        } else {
            federation.requireFederate(fhi.getBoxedId())
                    .subscribeInteractionClass(localFederate.getFederateId(), interactionClassHandle);
        }
    }

    /**
     * Reports an attribute's transport type. An owned attribute reports its own setting, and an
     * unowned one with no other owner reports the class default. An attribute owned by another
     * federate has its query relayed to that owner.
     */
    public static void queryAttributeValue(
            ObjectInstanceHandle objectHandle,
            AttributeHandle attributeHandle,
            MyFederate localFederate
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, RTIinternalError {
        Federation federation = localFederate.federation;
        ObjectInstance instance = localFederate.getObjectInstance(objectHandle);
        Integer federateId;
        AttributeHandleImpl attributeHandleImpl = (AttributeHandleImpl)attributeHandle;
        Attribute attribute = instance.getAttributeByHandle(attributeHandleImpl);    // throws AttributeNotDefined if necessary
        // Precedence is owned by me (tested twice), then owned by another federate, then the class
        // default. Only the case of another owner leaves the local queue untouched.
        if (attribute.isOwnedByMe()) {
            localFederate.enqueueRequest(
                    new ReportAttributeTransportationTypeCall(
                            objectHandle,
                            attributeHandle,
                            attribute.getTransportType()
                    )
            );
        } else if (attribute.isOwnedByMe()) {
            localFederate.enqueueRequest(
                    new ReportAttributeTransportationTypeCall(
                            objectHandle,
                            attributeHandle,
                            attribute.getTransportType()
                    )
            );
        } else if (attribute.isOwnedByOther()) {
            // For an attribute another federate owns, getOwnerId() serves as the id of the remote
            // federate that gets the query. Its answer arrives asynchronously.
            federateId = attribute.getOwnerId();
            // relay the query to the remote federate
            try {
                // The owner must be a member of the execution. If it is not, the error is rethrown
                // as an internal error.
                federation.requireFederate(federateId).updateRegion(
                        localFederate.getFederateId(),
                        Integer.valueOf(instance.getObjectId()),
                        attributeHandleImpl.toInteger()
                );
            } catch (FederateNotExecutionMember notMember) {
                throw new RTIinternalError("Shouldn't happen (909111222)");
            }
        } else {
            // No owner, so the transport type is taken from the attribute's class definition.
            localFederate.enqueueRequest(
                    new ReportAttributeTransportationTypeCall(
                            objectHandle,
                            attributeHandle,
                            attribute.getAttributeClass().getTransportType()
                    )
            );
        }
    }

    /**
     * Returns the federate's maximum update rate for an attribute it owns, and 0 for any attribute
     * it does not own.
     */
    public static double getAttributeDoubleValue(
            ObjectInstanceHandleImpl objectHandle,
            AttributeHandle attributeHandle,
            MyFederate localFederate
    ) throws ObjectInstanceNotKnown,
            AttributeNotDefined {
        ObjectInstance instance = localFederate.getObjectInstance(objectHandle);
        Attribute attribute = instance.getAttributeByHandle((AttributeHandleImpl) attributeHandle);    // throws AttributeNotDefined if necessary
        if (attribute.isOwnedByMe())
            return localFederate.getMaxUpdateRate(instance, attribute);
        return 0d;
    }
}
