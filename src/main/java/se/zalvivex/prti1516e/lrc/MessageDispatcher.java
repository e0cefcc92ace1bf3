/*
 * Maintains a federate's regions and resolves and sends its interactions and attribute updates,
 * through static methods that each take the MyFederate they act for. Interaction sends pass
 * joined, save/restore and time checks into sendInteraction, which hands MOM interactions to
 * deliverInteraction and fans others out through sendInteractionToReceivers.
 * performUpdateAttributeValues sorts update values into four order-by-transport lists and passes
 * each list to a sequential, grouped or single-callback sender chosen by static settings.
 * Receivers per attribute are kept in the attribute's receiver cache, and the federate's scratch
 * lists, grouped-update map and receiver-id buffer must be empty between calls. Subscriber data is
 * read under the federation lock, then the subscriber lock.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import se.zalvivex.prti1516e.config.ConfigConstants;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.DimensionLookup;
import se.zalvivex.prti1516e.fdd.ddm.FederationBase;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassSubscribeInfo;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Holds no state of its own: each method of the class itself is static and works on the MyFederate
 * passed in, borrowing that federate's reusable buffers, so callers must not run two sends that
 * share those buffers at once.
 */
class MessageDispatcher {

    /**
     * Like the flags below it is read once, when the class loads, so changing the property later
     * has no effect on a running process; it defaults to true when the property is not set.
     */
    private static final boolean disableSenderSideFiltering = Settings.getProperty("se.zalvivex.prti1516e.disableSenderSideFiltering", true);
    /**
     * When set, receiveInteraction returns at once and nothing is validated or sent for that call.
     */
    private static final boolean dropAllInteractions = Settings.getBoolean("se.zalvivex.prti1516e.dropAllInteractions");
    /**
     * When set, MatchingClassFilter accepts every subscribed class, skipping both the mapped-class
     * lookup and the subclass test.
     */
    private static final boolean useBadClassMatcher = Settings.getBoolean("se.zalvivex.prti1516e.useBadClassMatcher");
    /**
     * Switches interactions and updates to one send call per receiving peer instead of a single
     * callback that carries the whole receiver list.
     */
    private static final boolean useSequentialSend = Settings.getBoolean("se.zalvivex.prti1516e.useSequentialSend");
    /**
     * Consulted only when sequential sending is off: it selects sendAttributeGroupUpdates, which
     * splits receivers by the attribute subset they get, instead of sendAttributeUpdates.
     */
    private static final boolean useGroupSend = Settings.getBoolean("LRC.useGroupSend");
    /**
     * Upper limit on distinct receiver groups before group sending falls back to one combined
     * group; 3 when the setting is absent.
     */
    private static final int maxGroups = Settings.getInteger("LRC.maxGroups", 3);
    /**
     * When set, each non-sequential update send prints the instance, attribute names and
     * receivers.
     */
    private static final boolean debugSendUpdate = Settings.getBoolean("se.zalvivex.prti1516e.debugSendUpdate");

    static {
        // Echoes the sender-side filtering flag at class load when printSettings is on.
        if (Settings.getBoolean("se.zalvivex.prti1516e.printSettings")) {
            System.out.println("se.zalvivex.prti1516e.disableSenderSideFiltering = " + disableSenderSideFiltering);
        }
    }

    /**
     * Private so the class is never instantiated; it is used only through its static methods.
     */
    private MessageDispatcher() {
    }

    /**
     * Create region
     *
     * @param dimensionHandles dimensions of the region
     * @return created region
     * @throws InvalidDimensionHandle one or several dimension handles are invalid
     * @throws RTIinternalError       internal error
     */
    static Region createRegion(DimensionHandleSet dimensionHandles, MyFederate lrc) throws InvalidDimensionHandle, RTIinternalError {
        // Membership is checked before the null test, so a federate that has not joined fails here
        // even with a null argument.
        lrc.verifyJoined();
        if (dimensionHandles == null) {
            throw new InvalidDimensionHandle("Dimension Handles is null");
        }
        Region region;
        try {
            Federation fed = lrc.federation;
            // The new region's id comes from the federation, keyed on this federate's id, before
            // any dimension is resolved.
            Integer id = fed.allocateRegionId(lrc.getFederateId());
            Set<Dimension> dimensions = new HashSet<>(dimensionHandles.size());
            // The double cast lets the set be iterated as DimensionHandleImpl; an element of any
            // other handle class would raise ClassCastException here.
            for (DimensionHandleImpl dimHandle : (Iterable<DimensionHandleImpl>) (Iterable) dimensionHandles) {
                Dimension dimension = fed.getDimension(dimHandle);
                // A single unresolvable handle rejects the whole call, and since the region is
                // built only after the loop, nothing is added to the federation.
                if (dimension == null) {
                    throw new InvalidDimensionHandle("Cannot resolve dimension handle (909001001");
                }
                dimensions.add(dimension);
            }
            // The region records the creating federate's id, which later ownership checks can
            // compare against.
            region = new Region(id, dimensions, lrc.getFederateId());
            fed.addRegion(region);
            // The region is stored locally first and then announced to every federate in the
            // federation's list.
            lrc.getFederateCallbacks().onRegionCreated(fed.getFederateList(), region);
        } catch (IllegalArgumentException e) {
            throw new InvalidDimensionHandle("Invalid dimension handle" + 909000000);
        }
        return region;
    }

    /**
     * Return the upper bound for the dimension
     *
     * @param dimensionHandle dimension handle
     * @return upper bound for range
     * @throws InvalidDimensionHandle dimension handle is invalid
     */
    static long getDimensionUpperBound(DimensionHandleImpl dimensionHandle, MyFederate lrc)
            throws InvalidDimensionHandle {
        // Unlike createRegion there is no membership check; only a null or unresolvable handle is
        // rejected.
        if (dimensionHandle == null) {
            throw new InvalidDimensionHandle("DimensionHandleImpl is null" + 909152000);
        }
        Federation fdd = lrc.getFederation();
        Dimension dim = fdd.getDimension(dimensionHandle);
        if (dim == null) {
            throw new InvalidDimensionHandle("Cannot resolve dimension handle" + 909152000);
        }
        // The bound comes straight from the dimension definition held by the federation.
        return dim.getUpperBound();
    }

    /**
     * Return the dimensions of an attribute
     *
     * @param objectClassHandle attribute's object class handle
     * @param attributeHandle   attribute handle
     * @return dimension handle set
     * @throws InvalidObjectClassHandle if specified object class is not defined
     * @throws InvalidAttributeHandle   if specified attribute is not defined
     * @throws AttributeNotDefined      specified attribute not defined
     */
    static DimensionHandleSet getAttributeDimensions(ObjectClassHandleImpl objectClassHandle,
                                                     AttributeHandleImpl attributeHandle, MyFederate lrc)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined {
        // Both handles are null-checked before the lookup so the caller gets the exception type
        // that matches the argument.
        if (objectClassHandle == null) {
            throw new InvalidObjectClassHandle("Object Class Handle is null" + 909152000);
        }
        if (attributeHandle == null) {
            throw new InvalidAttributeHandle("Attribute Handle is null" + 909152000);
        }
        DimensionHandleSet dimensionHandles;
        try {
            // Resolves class then attribute class; a missing class is translated below, while
            // AttributeNotDefined from the attribute lookup is left uncaught and reaches the
            // caller unchanged.
            dimensionHandles = lrc.getFederation()
                    .requireObjectClass(objectClassHandle.getBoxedId())
                    .requireAttributeClass(attributeHandle.toInteger())
                    .getDimensions();
        } catch (ObjectClassNotDefined e) {
            throw new InvalidObjectClassHandle("Object Class Handle is not defined" + 909152000);
        }
        return dimensionHandles;
    }


    /**
     * Return the dimensions of an interaction class
     *
     * @param interaction interaction class handle
     * @return dimension handle set
     * @throws InvalidInteractionClassHandle specified interaction class handle is invalid
     * @throws FederateNotExecutionMember    federate not currently joined
     * @throws RTIinternalError              internal error
     */
    static DimensionHandleSet getInteractionDimensions(InteractionClassHandleImpl interaction, MyFederate lrc)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        // Membership is checked first, so a non-member gets FederateNotExecutionMember rather than
        // a handle error.
        lrc.verifyJoined();
        if (interaction == null) {
            throw new InvalidInteractionClassHandle("Interaction Class Handle is null" + 909152000);
        }
        DimensionHandleSet dimensionHandles;
        try {
            // Returns the dimensions the interaction class makes available, as stored on the
            // class; a class id unknown to the federation is translated below.
            dimensionHandles = lrc.getFederation().requireInteractionClass(interaction.getBoxedId()).getAvailableDimensions();
        } catch (InteractionClassNotDefined e) {
            throw new InvalidInteractionClassHandle("Interaction Class Handle is not defined" + 909152000);
        }
        return dimensionHandles;
    }

    /**
     * Conveyed regions answer from the handle itself; only handles of this federate's own regions
     * are looked up in the federation.
     */
    static DimensionHandleSet getRegionDimensionHandles(RegionHandle region, MyFederate lrc) throws InvalidRegion {
        if (region == null)
            throw new InvalidRegion("Get Dimension Handle Set: Region Handle is null (909152003)");
        Region r;
        // A ConveyedRegion carries its own dimensions, so no lookup or deleted check applies to
        // it.
        if (region instanceof ConveyedRegion)
            return ((ConveyedRegion) region).getDimensionHandles();

        RegionHandleImpl regionHandle = (RegionHandleImpl) region;
        r = lrc.getFederation().getRegion(regionHandle.asInteger());
        // Any handle missing from this federate's own region table is reported as a foreign
        // region, whatever the foreign lookup finds.
        if (r == null) {
            lrc.getFederation().getForeignRegion(regionHandle.asInteger());
            throw new InvalidRegion("Get Dimension Handle Set. Foreign region. (909152003)");
        }
        // Deleted regions stay reachable through old handles, so this flag, not the table lookup,
        // is what rejects them.
        if (r.isDeleted())
            throw new InvalidRegion("Get Dimension Handle Set: Region is deleted (909152003)");

        // The handles are copied into a new set, so the caller may change the result without
        // touching the region's own collection.
        DimensionHandleSet dimHandles = new DimensionHandleSetImpl();
        dimHandles.addAll(r.getDimensionHandles());
        return dimHandles;
    }


    /**
     * Same split as getRegionDimensionHandles: conveyed regions answer directly, local ones must
     * exist, be live and pass validation against the FDD.
     */
    static RangeBounds getRangeBounds(RegionHandle re, DimensionHandleImpl dim, MyFederate lrc)
            throws InvalidRegion, RegionDoesNotContainSpecifiedDimension {
        if (re == null) {
            throw new InvalidRegion("Get Range Bounds: Region Handle is null (909152003)");
        }
        Region r;
        // A conveyed region decides itself whether it holds the dimension.
        if (re instanceof ConveyedRegion) {
            return ((ConveyedRegion) re).getRangeBounds(dim);
        } else {
            RegionHandleImpl regionHandle = (RegionHandleImpl) re;
            Federation fed = lrc.federation;
            r = fed.getRegion(regionHandle.asInteger());
            if (r == null) {
                throw new InvalidRegion("Invalid region handle (909152003)");
            }
            if (r.isDeleted())
                throw new InvalidRegion("Get Range Bounds: Region is deleted (909152003)");

            // A region whose bounds do not validate against the FDD is rejected before any bound
            // is read.
            if (!r.validateBounds(fed.getFdd()))
                throw new InvalidRegion("Get Range Bounds: Region is not a Region Specification (909152003)");

            // RegionDoesNotContainSpecifiedDimension, declared above, covers a dimension the
            // region does not have.
            return r.getBounds(dim);
        }
    }

    /**
     * Stages one dimension's range on a local region; nothing is sent to other federates here, the
     * change reaches them when commitRegionModifications commits the region.
     */
    static void setRangeBounds(RegionHandle region, DimensionHandleImpl dim, RangeBounds range, MyFederate lrc)
            throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound,
            RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate {
        if (region == null) {
            throw new InvalidRegion("Get Range Bounds: Region Handle is null (909152003)");
        }
        // Conveyed regions belong to other federates, so their bounds cannot be set from here.
        if (region instanceof ConveyedRegion) {
            throw new RegionNotCreatedByThisFederate("Cannot set range bounds on conveyed region (909152003)");
        } else {
            RegionHandleImpl regionHandle = (RegionHandleImpl) region;
            Federation fed = lrc.federation;
            Region r = fed.getRegion(regionHandle.asInteger());
            if (r == null) {
                throw new InvalidRegion("Set Range Bounds: No such region (909152003)");
            }
            if (r.isDeleted())
                throw new InvalidRegion("Set Range Bounds: Region is deleted (909152003)");
            // The dimension is resolved before the range is null-checked, so an unknown dimension
            // is reported even when the range is also null.
            Dimension dimension = fed.getDimension(dim);
            if (dimension == null)
                throw new RegionDoesNotContainSpecifiedDimension("Set Range Bounds: Unknown dimension (909152003)");
            String dimensionName = dimension.getName();
            // The checks below run in a fixed order and the first failure wins.
            if (range == null)
                throw new InvalidRangeBound("Set Range Bounds: Range bounds is null (909152003)");
            long lower = range.lower;
            long upper = range.upper;
            long uuperBound = dimension.getUpperBound();
            // For a dimension with upper bound 100: [0,100] is accepted, [-1,10] fails the lower
            // test, [5,101] exceeds the bound, [5,5] is empty and [7,3] is reversed.
            if (lower < 0)
                throw new InvalidRangeBound("Dimension '" + dimensionName + "': lower bound (" + lower + ") cannot be < 0 (909152003)");
            if (upper > uuperBound)
                throw new InvalidRangeBound("Dimension '" + dimensionName + "': upper bound (" + upper + ") > dimension's upper bound (" + uuperBound + ") (909152003)");
            if (lower == upper)
                throw new InvalidRangeBound("Dimension '" + dimensionName + "': lower bound (" + lower + ") = upper bound (" + upper + ") (909152003)");
            if (lower > upper)
                throw new InvalidRangeBound("Dimension '" + dimensionName + "': lower bound (" + lower + ") > upper bound (" + upper + ") (909152003)");
            // Reached only after every check above, so a rejected range leaves the region's
            // previous bounds in place.
            r.setBounds(dim, range);
        }
    }


    /**
     * Does no validation of its own; callers must already have checked that the region exists and
     * is not deleted, as commitRegionModifications does.
     */
    static void commitRegion(Region r, MyFederate lrc) throws InvalidRegion, RTIinternalError {
        r.commit();
        Federation fed = lrc.federation;
        // Every federate in the federation's list is told of the change after the region has
        // committed.
        lrc.getFederateCallbacks().onRegionModified(fed.getFederateList(), r);
        // The committed region is then applied to this federate's own state.
        lrc.applyRegion(r);
    }


    /* Commits the given regions after checking that each of them exists, is not deleted
     * and has ranges for all of its dimensions. */
    static void commitRegionModifications(RegionHandleSet regionHandles, MyFederate lrc)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RTIinternalError {

        // Commits the regions in two passes so that a bad handle anywhere in the set raises before
        // any region in it is committed.
        lrc.verifyJoined();

        if (regionHandles == null) {
            throw new InvalidRegion("Commit Region Modifications: Region Handle Set is null (909152003)");
        }
        FederationBase fed = lrc.federation;
        // The raw cast assumes every element is a RegionHandleImpl; a conveyed handle would fail
        // with ClassCastException.
        for (RegionHandleImpl handle : (Iterable<RegionHandleImpl>) (Iterable) regionHandles) {
            Region region = fed.getRegion(handle.asInteger());
            // A handle absent from the local table is reported as not created here, with no
            // separate case for an unknown handle.
            if (region == null)
                throw new RegionNotCreatedByThisFederate("Commit Region Modifications: Region is not created by this federate (909152003)");
            if (region.isDeleted())
                throw new InvalidRegion("Commit Region Modifications: Region is deleted (909152003)");
            // A region can only be committed once every one of its dimensions has a range; the
            // message lists the ones still missing.
            DimensionHandleSet uncommitedDims = region.getUncommittedDimensions();
            if (!uncommitedDims.isEmpty()) {
                String strDims = lrc.getHandleSource().format(uncommitedDims);
                throw new InvalidRegion("Commit Region Modifications: Dimensions " + strDims + " have no ranges (909152003)");
            }
        }

        // The commits run under the federate's lock, and the regions are looked up again by id
        // rather than kept from the first pass.
        synchronized (lrc) {
            for (RegionHandleImpl handle : (Iterable<RegionHandleImpl>) (Iterable) regionHandles) {
                Region region = fed.getRegion(handle.asInteger());
                commitRegion(region, lrc);
            }
            // A single discovery check is scheduled after all regions in the set are committed,
            // not one per region.
            lrc.scheduleDiscoveryCheck();

        }
    }

    /**
     * Delete a region.
     *
     * @param regionHandle the region
     * @throws InvalidRegion                         If the region is unknown or already deleted
     * @throws RegionInUseForUpdateOrSubscription    If the region is in use
     * @throws RegionNotCreatedByThisFederate        If the region is not created by this federate
     * @throws RTIinternalError                      internal error
     */
    static void deleteRegion(RegionHandle regionHandle, MyFederate lrc)
            throws InvalidRegion, RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate,
            RTIinternalError {
        // Order of checks: membership, null handle, conveyed handle, ownership, deleted, in use,
        // then removal.
        lrc.verifyJoined();

        if (regionHandle == null) {
            throw new InvalidRegion("Delete Region: Region handle is null (909152005)");
        }
        // Deleting a conveyed region handle is a silent no-op rather than an error.
        if (regionHandle instanceof ConveyedRegion) {
            /* Conveyed regions are ignored */
            return;
        }
        RegionHandleImpl handle = (RegionHandleImpl) regionHandle;
        Federation fed = lrc.federation;

        Region region = fed.getRegion(handle.asInteger());
        // A handle not in the local table is split into two cases: a region known as foreign
        // belongs to another federate, anything else is treated as already deleted.
        if (region == null) {
            if (fed.getForeignRegion(handle.asInteger()) != null)
                throw new RegionNotCreatedByThisFederate("Delete Region: Region is not created by this federate (909152005)");
            else
                throw new InvalidRegion("Delete Region: Region is deleted (909152005)");
        }
        if (region.isDeleted())
            throw new InvalidRegion("Delete Region: Region is deleted (909152005)");
        // A region still used by an update or subscription cannot be removed; the caller must
        // release it first.
        if (region.isInUse())
            throw new RegionInUseForUpdateOrSubscription("Delete Region: Region in use (909152006)");
        // A false result means the region vanished from the table after the checks above.
        if (!fed.removeRegion(region.getRegionId())) {
            throw new InvalidRegion("Delete Region: Region not known (909152007)");
        } else {
            // Peers are told before the region is flagged, and the flag makes later calls with
            // stale handles fail on their isDeleted checks.
            lrc.getFederateCallbacks().onRegionDeleted(fed.getFederateList(), region);
            region.markDeleted();
        }
    }

    /**
     * Returns the federates that must receive an interaction of this class: everyone when DSE is
     * off or the class descends from a predefined MOM class, otherwise the subscribers of the
     * class and all its ancestors.
     */
    static List<FederateView> getInteractionReceivers(InteractionClass interactionClass, RegionHandleSetImplEvolved regions,
                                                      MyFederate lrc, OrderType orderType) throws RTIinternalError {
        assert interactionClass != null;
        Federation federation = lrc.federation;

        // With DSE disabled no subscription filtering is done and the full federate array is
        // returned.
        if (lrc.isDseDisabled()) {
            return Lists.newArrayList(federation.getFederateArray());
        }
        Integer ownFederateId = lrc.getFederateId();
        InteractionClass ancestor = interactionClass;
        // Walks the class and its ancestors; one predefined MOM class anywhere in the chain makes
        // the interaction go to every federate.
        while (ancestor != null) {
            if (ancestor.isPredefinedMom()) {
                return Lists.newArrayList(federation.getFederateArray());
            }
            ancestor = ancestor.getSuperClass();
        }

        // Subscriber data is read under the federation lock so it stays consistent while ids are
        // collected.
        synchronized (federation) {
            if (regions != null) {
                // receiverIdBuffer is a reusable set owned by the federate; it must be empty on
                // entry, and it is cleared once the ids are resolved so the next call starts
                // empty.
                IntSet receivers = lrc.receiverIdBuffer;
                ancestor = interactionClass;
                while (ancestor != null) {
                    // Subscribers of the class and of each ancestor are gathered, restricted to
                    // those whose regions overlap the given ones; a subscriber to a superclass
                    // therefore also receives subclass interactions.
                    ancestor.collectSubscribersForRegions(ownFederateId, regions, federation, receivers);
                    ancestor = ancestor.getSuperClass();
                }
                List<FederateView> federates = federation.getFederatesFor(receivers);
                // Cleared only after getFederatesFor has built its list from the ids.
                receivers.clear();
                return federates;
            } else {
                // Without regions the receiver list is cached on the class through getRegions and
                // setRegions; null means it has not been computed yet.
                List<FederateView> regionsOrThis = interactionClass.getRegions();
                if (regionsOrThis == null) {
                    IntSet receivers = lrc.receiverIdBuffer;
                    ancestor = interactionClass;
                    while (ancestor != null) {
                        ancestor.collectSubscriberIds(ownFederateId, receivers);
                        ancestor = ancestor.getSuperClass();
                    }
                    regionsOrThis = federation.getFederatesFor(receivers);
                    // The first region-free send stores the resolved list, and later calls return
                    // it without walking the hierarchy again.
                    interactionClass.setRegions(regionsOrThis);
                    receivers.clear();
                }
                return regionsOrThis;
            }
        }
    }

    /**
     * Delivers an interaction receive ordered, reliable and without time: to each subscribed peer
     * unless isLRCLocal is set, and in both cases to this federate itself.
     */
    static void deliverInteraction(MyFederate lrc, RegionHandleSet regionsHandles,
                                   InteractionClass interactionClass, ParameterHandleValueMap parameters,
                                   byte[] tag, boolean reflect, boolean isLRCLocal) throws RTIinternalError {
        // With reflect set the sender is this federate's id; otherwise 0 is sent as the sender id.
        int federateId = reflect ? lrc.getFederateId() : 0;
        // isLRCLocal restricts delivery to this federate; peers are skipped entirely.
        if (!isLRCLocal) {
            List<FederateView> federates = getInteractionReceivers(interactionClass, null, lrc, OrderType.RECEIVE);
            for (FederateView federate : federates) {
                PeerFederate peerFederate = (PeerFederate) federate;
                // Null entries in the receiver list are skipped rather than failing the whole
                // delivery.
                if (peerFederate == null)
                    continue;
                peerFederate.sendInteraction(interactionClass.getClassId(), parameters, null, OrderType.RECEIVE, tag, regionsHandles,
                        0, lrc.getSendContext(), TransportationTypeHandleImpl.reliable, federateId);
            }
        }
        // Local delivery happens after the peers have been sent to, whether or not any peer
        // received it.
        lrc.sendInteraction(interactionClass.getClassId(), parameters, null, OrderType.RECEIVE, tag, regionsHandles,
                0, lrc.getSendContext(), 0L, TransportationTypeHandleImpl.reliable, federateId);
    }

    /**
     * Fans an ordinary interaction out to its receivers, either one send per peer or one callback
     * carrying the whole receiver list.
     */
    static void sendInteractionToReceivers(MyFederate lrc, InteractionClass interaction, ParameterHandleValueMap mapValues,
                                           LogicalTime time, OrderType sendOrder, byte[] tag, RegionHandleSetImplEvolved regions, int seq)
            throws RTIinternalError {
        // regions may be null, in which case the cached region-free receiver list is used.
        List<FederateView> federates = getInteractionReceivers(interaction, regions, lrc, sendOrder);

        // When multicast is allowed for this receiver count, order and transport, the multicast
        // federate replaces the entire list.
        if (lrc.isMulticastAllowed(federates.size(), sendOrder, interaction.getTransportType())) {
            federates = Collections.singletonList(lrc.getMulticastFederate());
        }

        // Sequential mode sends to each peer directly and reports no multicast sequence.
        if (useSequentialSend) {
            for (FederateView federate : federates) {
                PeerFederate peerFederate = (PeerFederate) federate;
                peerFederate.sendInteraction(interaction.getClassId(), mapValues, time, sendOrder, tag, regions, seq, lrc.getSendContext(),
                        interaction.getTransportType(), lrc.getFederateId());
            }
        } else {
            long sequence = 0;
            // Only timestamp-ordered sends draw a multicast sequence number; receive-ordered ones
            // keep 0.
            if (sendOrder.equals(OrderType.TIMESTAMP)) {
                sequence = lrc.nextMulticastSequenceNumber();
                int[] receiverIds = new int[federates.size()];
                int i = 0;
                for (FederateView federate : federates) {
                    PeerFederate peerFederate = (PeerFederate) federate;
                    receiverIds[i++] = peerFederate.getFederateId();
                }
                // Example: three receivers with ids 2, 5 and 9 give one new sequence number
                // reported with the array [2, 5, 9], before the single callback goes out.
                lrc.reportMsgSentMulticast(sequence, receiverIds);
            }
            // One callback carries the full receiver list, the sequence number and the retraction
            // sequence seq.
            lrc.getFederateCallbacks()
                    .receiveInteractionWithRegions(toFederateList(federates), interaction.getClassId(), mapValues, time, sendOrder, sequence,
                            tag, regions, seq, lrc.getSendContext(), interaction.getTransportType(), lrc.getFederateId());
        }
    }

    /**
     * Common send path for all interaction entry points; it validates, records statistics and then
     * chooses MOM or ordinary delivery.
     */
    static void sendInteraction(MyFederate lrc, InteractionClass interaction, ParameterHandleValueMap mapValues,
                                LogicalTime time, OrderType sendOrder, byte[] tag, RegionHandleSetImplEvolved regions, int seq)
            throws InteractionClassNotPublished, InteractionParameterNotDefined, RTIinternalError {
        // Publication is checked before anything is counted, so a rejected call leaves the
        // statistics unchanged.
        if (!interaction.isPublished()) {
            throw new InteractionClassNotPublished("SendInteraction: Interaction class not published (909152010)");
        }
        // Every parameter handle must belong to this interaction class; requireParameterClass
        // raises on the first one that does not.
        for (Map.Entry<ParameterHandle, byte[]> entry : mapValues.entrySet()) {
            Integer parameterHandle = ((ParameterHandleImpl) entry.getKey()).getBoxedId();
            interaction.requireParameterClass(parameterHandle);
        }
        // Counted once per call, regardless of how many receivers the send reaches.
        lrc.countInteractionSent();

        TransportationTypeHandle type = interaction.getTransportType();
        // The per-class statistic follows the class's transport type; a transport other than these
        // two is not recorded.
        if (type.equals(TransportationTypeHandleImpl.reliable)) {
            interaction.recordReliableSent();
        } else if (type.equals(TransportationTypeHandleImpl.bestEffort)) {
            interaction.recordBestEffortSent();
        }

        // MOM interactions are handled locally by the MOM; time and regions are not used on this
        // path.
        if (interaction.isPredefinedMom()) {
            // Membership is required for every MOM interaction except the one whose class name
            // matches HLAsetTiming.
            if (!interaction.getName().equalsIgnoreCase("HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming"))
                lrc.verifyJoined();
            // The MOM may refuse the interaction, and then nothing is delivered and the after-hook
            // does not run.
            if (!lrc.getMom().acceptMomInteraction(interaction, mapValues))
                return;


            // Delivered with reflect on, so receivers see this federate as sender, and to peers as
            // well as locally.
            deliverInteraction(lrc, null, interaction, mapValues, tag, true, false);

            // The after-hook runs only after delivery has finished.
            lrc.getMom().afterMomInteraction(interaction, mapValues);
        } else {
            // Non-MOM interactions go to subscribers with the caller's time, order, regions and
            // sequence.
            sendInteractionToReceivers(lrc, interaction, mapValues, time, sendOrder, tag, regions, seq);
        }
    }

    /**
     * Despite its name this sends a receive-ordered interaction with no time and no regions for
     * the federate.
     */
    static void receiveInteraction(MyFederate lrc, Integer interactionClassId, ParameterHandleValueMap mapValues,
                                   byte[] tag)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // When the drop setting is on, the call returns before even the class lookup, so unknown
        // classes are not reported.
        if (dropAllInteractions) {
            return;
        }
        Federation fdd = lrc.federation;
        InteractionClass interaction = fdd.requireInteractionClass(interactionClassId);

        LicenseFacade.shutdown();
        // Save or restore in progress blocks everything except the MOM handles listed in
        // checkSendAllowed.
        checkSendAllowed(interaction, lrc);

        // Sent receive ordered with sequence 0 and no regions.
        sendInteraction(lrc, interaction, mapValues, null, OrderType.RECEIVE, tag, null, 0);
    }

    /**
     * Returns a retraction handle only when the interaction actually goes out timestamp ordered;
     * otherwise null.
     */
    static MessageRetractionHandleImpl sendInteractionWithTime(MyFederate lrc, Integer interactionClassHandle,
                                                               ParameterHandleValueMap mapValues, byte[] tag, LogicalTime time)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined,
            InvalidLogicalTime, SaveInProgress, RestoreInProgress, RTIinternalError {
        Federation fdd = lrc.federation;
        InteractionClass interaction = fdd.requireInteractionClass(interactionClassHandle);

        LicenseFacade.shutdown();
        checkSendAllowed(interaction, lrc);

        // A time earlier than the federate's latest time is rejected; a null time skips this
        // check.
        if (time != null && !lrc.isAtOrAfter(time)) {
            throw new InvalidLogicalTime("Time " + time + " is not a valid send time (t < " + lrc.getLatestTime() + ") (909152011)");
        }
        // Timestamp order needs all three: a time, time regulation enabled and a class order type
        // of TIMESTAMP; the handle's sequence number is sent as seq so the message can be matched
        // to it.
        if (time != null && lrc.isTimeRegulationEnabled() && interaction.getOrderType().equals(OrderType.TIMESTAMP)) {
            MessageRetractionHandleImpl messageRetractionHandle = new MessageRetractionHandleImpl(FederateHandleImpl.intern(lrc.getFederateId()), time);
            sendInteraction(lrc, interaction, mapValues, time, OrderType.TIMESTAMP, tag, null, messageRetractionHandle.getSequenceNumber());
            return messageRetractionHandle;
        } else {
            sendInteraction(lrc, interaction, mapValues, time, OrderType.RECEIVE, tag, null, 0);
        }

        return null;

    }

    /**
     * Region variant of a receive-ordered send; regions are fully validated before the
     * save/restore check and the send.
     */
    static void sendInteractionWithRegion(MyFederate lrc, InteractionClassHandleImpl interactionClassHandle,
                                          ParameterHandleValueMap mapValues, byte[] tag, RegionHandleSetImplEvolved regions)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext, RTIinternalError, RestoreInProgress, SaveInProgress {
        // Membership comes first, then the class handle, so an unjoined federate never reaches the
        // lookups.
        lrc.verifyJoined();

        // A null class handle is reported as an undefined class.
        if (interactionClassHandle == null) {
            throw new InteractionClassNotDefined("Send Interaction With Region: Interaction Class is not defined (909152020)");
        }

        Federation fdd = lrc.federation;
        InteractionClass interaction = fdd.requireInteractionClass(interactionClassHandle.getBoxedId());
        Federation fed = lrc.getFederation();
        // Validation order: regions exist, are owned by this federate, have a valid context
        // against the FDD, and finally fit the interaction class; the first failure is thrown.
        RegionValidator.validateRegions(regions, fed);
        RegionValidator.validateRegionOwnership(regions, fed);
        RegionValidator.validateRegionContext(regions, fed, lrc.getFederation().getFdd());

        // Checks the regions against the interaction class itself, after the general region
        // checks.
        RegionValidator.validateInteractionRegions(interaction, regions, fed);

        LicenseFacade.shutdown();

        // Save and restore checks run only after all region checks have passed.
        checkSendAllowed(interaction, lrc);

        // Region-qualified sends are always receive ordered here, with sequence 0.
        sendInteraction(lrc, interaction, mapValues, null, OrderType.RECEIVE, tag, regions, 0);
    }

    /**
     * Combines the region checks of sendInteractionWithRegion with the time rules of
     * sendInteractionWithTime, returning a retraction handle only for a timestamp-ordered send.
     */
    static MessageRetractionHandleImpl sendInteractionWithRegionAndTime(MyFederate lrc, InteractionClassHandleImpl interactionClassHandle,
                                                                        ParameterHandleValueMap mapValues, byte[] tag, RegionHandleSetImplEvolved regions,
                                                                        LogicalTime time)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined,
            RegionNotCreatedByThisFederate, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        lrc.verifyJoined();

        if (interactionClassHandle == null) {
            throw new InteractionClassNotDefined("Send Interaction With Region: Interaction Class is not defined (909152020)");
        }
        Federation fdd = lrc.federation;
        InteractionClass interaction = fdd.requireInteractionClass(interactionClassHandle.getBoxedId());
        Federation fed = lrc.getFederation();
        RegionValidator.validateRegions(regions, fed);
        RegionValidator.validateRegionOwnership(regions, fed);
        RegionValidator.validateRegionContext(regions, fed, lrc.getFederation().getFdd());

        RegionValidator.validateInteractionRegions(interaction, regions, fed);

        LicenseFacade.shutdown();

        checkSendAllowed(interaction, lrc);
        // The time is checked after region validation and the save/restore check, so those errors
        // are reported first.
        if (time != null && !lrc.isAtOrAfter(time)) {
            throw new InvalidLogicalTime("Time " + time + " is not a valid send time (t < " + lrc.getLatestTime() + ") (909152011)");
        }

        // Same three conditions as sendInteractionWithTime decide timestamp order; the regions
        // travel with both kinds of send.
        if (time != null && lrc.isTimeRegulationEnabled() && interaction.getOrderType().equals(OrderType.TIMESTAMP)) {
            MessageRetractionHandleImpl messageRetractionHandle = new MessageRetractionHandleImpl(FederateHandleImpl.intern(lrc.getFederateId()), time);
            sendInteraction(lrc, interaction, mapValues, time, OrderType.TIMESTAMP, tag, regions, messageRetractionHandle.getSequenceNumber());
            return messageRetractionHandle;
        } else {
            sendInteraction(lrc, interaction, mapValues, time, OrderType.RECEIVE, tag, regions, 0);
        }

        return null;
    }

    /**
     * Only MOM interactions needed to finish a save or restore, or the manager interaction, may be
     * sent while one is in progress.
     */
    private static void checkSendAllowed(InteractionClass interaction, MyFederate lrc) throws SaveInProgress, RestoreInProgress {
        InteractionClassHandleImpl handle = interaction.getHandle();
        // During a save, the save-begun, save-complete and manager interaction handles are
        // allowed.
        if (lrc.isSaveInProgress()) {
            if (!handle.equals(lrc.getMom().getFederateSaveBegunHandle())
                    && !handle.equals(lrc.getMom().getFederateSaveCompleteHandle())
                    && !handle.equals(lrc.getMom().getManagerInteractionHandle())) {
                throw new SaveInProgress("Cannot send interaction when save is in progress");
            }
        }
        // The restore check runs independently, so with both flags set a handle must pass both
        // lists; only the manager interaction handle appears in both.
        if (lrc.isRestoreInProgress()) {
            if (!handle.equals(lrc.getMom().getFederateRestoreCompleteHandle())
                    && !handle.equals(lrc.getMom().getManagerInteractionHandle())) {
                throw new RestoreInProgress("Cannot send interaction when restore is in progress");
            }
        }
    }

    /**
     * Returns the federates that receive updates of the given attribute.
     *
     * @param attribute    the attribute
     * @param federate     the sending federate
     * @param order        order type of the update
     * @param classMatcher decides whether a subscribed class matches
     * @return receiving federates
     * @throws RTIinternalError internal error
     */
    static ArrayList<FederateView> getAttributeReceivers(Attribute attribute, MyFederate federate, OrderType order, ClassMatcher classMatcher) throws RTIinternalError {
        // The order parameter does not affect the result in the code shown; results are cached per
        // attribute by the callers.
        Federation federation = federate.federation;

        // With DSE disabled every federate in the array receives the update, plus this federate
        // when the attribute is delivered to self.
        if (federate.isDseDisabled()) {
            ArrayList<FederateView> federates = Lists.newArrayList(federation.getFederateArray());
            if (attribute.isDeliveredToSelf())
                federates.add(federate);
            return federates;
        } else {
            // An attribute neither owned here nor delivered to self has no receivers, and the
            // empty list is what gets cached.
            if (!attribute.isOwnedByMe() && !attribute.isDeliveredToSelf()) {
                return Lists.newArrayList();
            }
            return collectAttributeReceivers(attribute, federate, classMatcher);
        }
    }

    /**
     * Walks the attribute class's subscribers and keeps those whose subscribed class matches and
     * whose region is relevant to the attribute.
     */
    private static ArrayList<FederateView> collectAttributeReceivers(Attribute a, MyFederate federate, ClassMatcher classMatcher) {
        ArrayList<FederateView> federateViewList = new ArrayList<>();
        AttributeClass c = a.getAttributeClass();
        Federation federation = federate.federation;

        // Lock order is federation first, then the subscriber lock, matching collectSubscribers
        // and computeGroupBitSets so these paths take locks in the same order.
        synchronized (federation) {
            synchronized (c.getSubscriberLock()) {
                Iterator<Map.Entry<Integer, Collection<ObjectClassSubscribeInfo>>> it = c.subscriberIterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, Collection<ObjectClassSubscribeInfo>> subscriber = it.next();
                    Integer remoteFederateId = subscriber.getKey();
                    // This federate's own subscription counts only when the attribute is delivered
                    // to self.
                    if (remoteFederateId.equals(federate.getFederateId()) && !a.isDeliveredToSelf())
                        continue;
                    Collection<ObjectClassSubscribeInfo> infos = subscriber.getValue();
                    // A federate may have several subscription infos; the first that matches both
                    // class and region adds it once.
                    for (ObjectClassSubscribeInfo info : infos) {
                        if (!classMatcher.isMatchingClass(a, remoteFederateId, info.getClassHandle()))
                            continue;

                        if (a.isRegionRelevant(info.getRegion())) {
                            if (remoteFederateId.equals(federate.getFederateId())) {
                                federateViewList.add(federate);
                            } else {
                                PeerFederate peer = federation.getFederate(remoteFederateId);
                                // A subscriber id with no known peer federate is skipped.
                                if (peer != null)
                                    federateViewList.add(peer);
                            }
                            // Stops at the first match so no federate is added twice.
                            break;
                        }
                    }
                }
            }
        }
        // Sorting by federate id gives a stable order, for example ids 7, 2, 5 become 2, 5, 7,
        // whatever the subscriber map's iteration order.
        federateViewList.sort(Comparator.comparingInt(FederateView::getFederateId));
        return federateViewList;
    }

    /**
     * Groups updates by receiving federate into groupedUpdates, filling each attribute's receiver
     * cache on first use; the caller owns the map and must clear it after sending.
     */
    static boolean collectAttributeRecipients(List<AttributeUpdate> updates,
                                              Map<FederateView, List<AttributeUpdate>> groupedUpdates,
                                              MyFederate federate, OrderType orderType,
                                              ClassMatcher classMatcher) throws AttributeNotDefined, AttributeNotOwned, RTIinternalError {
        boolean sendInstance = false;

        // With nothing to send the map is left untouched and false is returned.
        if (updates.isEmpty())
            return false;
        for (AttributeUpdate attributeUpdate : updates) {
            Attribute attribute = attributeUpdate.attribute;
            // Receivers are computed once per attribute and federate, then reused from the cache
            // on later updates.
            if (!attribute.hasReceiverCache(federate))
                attribute.setReceiverCache(federate, getAttributeReceivers(attribute, federate, orderType, classMatcher));
            List<FederateView> receivers = attribute.getReceiverCache(federate);
            if (!receivers.isEmpty()) {
                // Multicast is decided per attribute, so one attribute can go to the multicast
                // federate while another goes to individual peers.
                if (federate.isMulticastAllowed(receivers.size(), orderType, attribute.getTransportType())) {
                    // Send this update through the multicast federate instead
                    receivers = Collections.singletonList(federate.getMulticastFederate());
                }
                // Example: attribute A with receivers 1 and 2 and attribute B with receiver 2 give
                // 1 to [A] and 2 to [A, B].
                for (FederateView federateView : receivers) {
                    List<AttributeUpdate> attributeUpdates = groupedUpdates.get(federateView);
                    if (attributeUpdates == null) {
                        attributeUpdates = new ArrayList<>(10);
                        groupedUpdates.put(federateView, attributeUpdates);
                    }
                    attributeUpdates.add(attributeUpdate);
                    sendInstance = true;
                }
            }
        }
        // True as soon as any update was assigned to at least one receiver.
        return sendInstance;
    }

    /**
     * Same receiver resolution as collectAttributeRecipients but without grouping; it stops at the
     * first attribute with a receiver, so only caches up to that point get filled.
     */
    static boolean hasAttributeRecipients(List<AttributeUpdate> updates,
                                          MyFederate federate, OrderType orderType,
                                          ClassMatcher classMatcher) throws RTIinternalError {
        if (updates.isEmpty())
            return false;
        for (AttributeUpdate attributeUpdate : updates) {
            Attribute attribute = attributeUpdate.attribute;
            // Filling the cache here means a later grouped send for the same attribute reuses the
            // result.
            if (!attribute.hasReceiverCache(federate))
                attribute.setReceiverCache(federate, getAttributeReceivers(attribute, federate, orderType, classMatcher));
            List<FederateView> receivers = attribute.getReceiverCache(federate);
            // One attribute with any receiver is enough to answer true.
            if (!receivers.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Sort the attributes of an update into (order, transport) groups
     * @param attributes
     * @param tsoBestEffort
     * @param roBestEffort
     * @param tsoReliable
     * @param roReliable
     * @param fdd
     * @throws AttributeNotDefined
     * @throws RTIinternalError
     */
    static void splitInitialAttributeUpdates(ObjectInstance instance,
                                             AttributeHandleValueMapImpl attributes,
                                             List<AttributeUpdate> tsoBestEffort,
                                             List<AttributeUpdate> roBestEffort,
                                             List<AttributeUpdate> tsoReliable,
                                             List<AttributeUpdate> roReliable, DimensionLookup fdd) throws AttributeNotDefined, AttributeNotOwned, RTIinternalError {
        // Entries are resolved one by one and appended as they pass, so a failure part way leaves
        // earlier entries in the lists; performUpdateAttributeValues clears them in its finally
        // block.
        ObjectClass c = instance.getObjectClass();
        for (Map.Entry<AttributeHandle, byte[]> entry : attributes.entrySet()) {
            Integer attributeHandle = ((AttributeHandleImpl) entry.getKey()).toInteger();
            byte[] value = entry.getValue();
            AttributeClass ac = c.getAttributeClass(attributeHandle);
            // An attribute handle that the instance's class does not define rejects the whole
            // update.
            if (ac == null) {
                throw new AttributeNotDefined("Attribute " + attributeHandle + " not defined. (909082001)");
            }
            Attribute a = instance.getAttribute(ac);
            // Only attributes this federate owns may be updated.
            if (!a.isOwnedByMe()) {
                throw new AttributeNotOwned("UpdateAttributeValues: " + a + " attribute not owned (909152021)");
            }
            AttributeUpdate attributeUpdate = new AttributeUpdate(a, value);
            OrderType orderType = a.getOrderType();
            TransportationTypeHandle transportType = a.getTransportType();
            List<AttributeUpdate> targetBestEffort;
            List<AttributeUpdate> targetReliable;
            // The attribute's order type chooses the pair of lists and its transport type chooses
            // the list within that pair.
            if (orderType.equals(OrderType.TIMESTAMP)) {
                targetBestEffort = tsoBestEffort;
                targetReliable = tsoReliable;
            } else if (orderType.equals(OrderType.RECEIVE)) {
                targetBestEffort = roBestEffort;
                targetReliable = roReliable;
            } else {
                throw new RTIinternalError("Invalid order type in performUpdateAttributeValues (909152022)");
            }
            // An order or transport other than the two handled raises RTIinternalError.
            if (transportType.equals(TransportationTypeHandleImpl.bestEffort)) {
                targetBestEffort.add(attributeUpdate);
            } else if (transportType.equals(TransportationTypeHandleImpl.reliable)) {
                targetReliable.add(attributeUpdate);
            } else {
                throw new RTIinternalError("Invalid transport type in performUpdateAttributeValues (909152023)");
            }
        }
    }

    /**
     * Returns true when any attribute went out timestamp ordered, which decides whether the caller
     * hands back a retraction handle.
     */
    static boolean performUpdateAttributeValues(MyFederate federate, ObjectInstance objectInstance, AttributeHandleValueMapImpl attributes,
                                                LogicalTime logicalTime, OrderType orderType, byte[] tag, int seq)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, SaveInProgress, RestoreInProgress, RTIinternalError {
        // These lists and the map are reused fields of the federate; they must be empty on entry
        // and are emptied in the finally block even when a send throws.
        List<AttributeUpdate> roOutBestEffort = federate.roOutBestEffort;
        List<AttributeUpdate> roOutReliable = federate.roOutReliable;
        List<AttributeUpdate> tsoOutBestEffort = federate.tsoOutBestEffort;
        List<AttributeUpdate> tsoOutReliable = federate.tsoOutReliable;
        Map<FederateView, List<AttributeUpdate>> groupedUpdates = federate.groupedUpdates;

        try {

            FDDDB fdd = federate.federation.getFdd();

            // In timestamp mode each attribute's own order type picks its lists.
            if (orderType.equals(OrderType.TIMESTAMP)) {
                splitInitialAttributeUpdates(objectInstance, attributes, tsoOutBestEffort, roOutBestEffort, tsoOutReliable, roOutReliable, fdd);
            } else {
                // In receive mode both list pairs point at the receive-ordered lists, so
                // timestamp-ordered attributes are sent receive ordered and the timestamp lists
                // stay empty.
                splitInitialAttributeUpdates(objectInstance, attributes, roOutBestEffort, roOutBestEffort, roOutReliable, roOutReliable, fdd);
            }

            // Reached only when every attribute passed the split, so a rejected update leaves the
            // instance unmarked.
            objectInstance.markUpdated();
            // Statistics are kept only for classes that are not predefined.
            if (!objectInstance.getObjectClass().isPredefined()) {
                federate.countUpdateSent();
                ObjectClass objectClass = objectInstance.getObjectClass();
                // The counts are the list sizes, so an update with two best-effort and one
                // reliable attribute adds 2 and 1.
                objectClass.addBestEffortUpdateCount(roOutBestEffort.size() + tsoOutBestEffort.size());
                objectClass.addReliableUpdateCount(roOutReliable.size() + tsoOutReliable.size());
            }

            // One matcher per call, bound to this instance, decides which subscribed classes
            // match.
            ClassMatcher classMatcher = new MatchingClassFilter(federate, objectInstance);

      /* RO->BE -------------------------------------------------------------------- */
            if (useSequentialSend) {
                // In broadcast mode the receive-ordered best-effort list is sent whole, not
                // filtered per attribute, once any of its attributes has a receiver.
                if (federate.isBroadcastMode()) {
                    PeerFederate[] peerFederates = federate.federation.getFederateArray();
                    int federateSize = peerFederates.length;
                    if (federateSize != 0 && hasAttributeRecipients(roOutBestEffort, federate, OrderType.RECEIVE, classMatcher)) {
                        // The same list object is shared by every peer entry in the map.
                        List<AttributeUpdate> groupSendList = Lists.newArrayListWithExpectedSize(roOutBestEffort.size());
                        for (AttributeUpdate update : roOutBestEffort) {
                            groupSendList.add(update);
                        }
                        // Multicast is judged on the total number of peers rather than on actual
                        // subscribers.
                        if (federate.isMulticastAllowed(federateSize, OrderType.RECEIVE, TransportationTypeHandleImpl.bestEffort)) {
                            groupedUpdates.put(federate.getMulticastFederate(), groupSendList);
                        } else {
                            for (PeerFederate peerFederate : peerFederates) {
                                groupedUpdates.put(peerFederate, groupSendList);
                            }
                        }

                        // Receive-ordered best-effort sends pass sequence 0 on this path.
                        sendGroupedUpdates(groupedUpdates, objectInstance, logicalTime, OrderType.RECEIVE,
                                tag, 0, federate, TransportationTypeHandleImpl.bestEffort);
                        // Cleared here so the next order and transport section starts with an
                        // empty map.
                        groupedUpdates.clear();
                    }
                } else {
                    // Otherwise each receiver gets only the attributes it subscribes to.
                    if (collectAttributeRecipients(roOutBestEffort, groupedUpdates, federate, OrderType.RECEIVE, classMatcher)) {
                        sendGroupedUpdates(groupedUpdates, objectInstance, logicalTime, OrderType.RECEIVE,
                                tag, 0, federate, TransportationTypeHandleImpl.bestEffort);
                        groupedUpdates.clear();
                    }
                }
            } else {
                // Outside sequential mode, receive-ordered sends use multicast sequence 0.
                if (useGroupSend)
                    sendAttributeGroupUpdates(federate, objectInstance, logicalTime,
                            tag, roOutBestEffort, 0, seq, OrderType.RECEIVE, TransportationTypeHandleImpl.bestEffort, classMatcher);
                else
                    sendAttributeUpdates(federate, objectInstance, logicalTime,
                            tag, roOutBestEffort, 0, seq, OrderType.RECEIVE, TransportationTypeHandleImpl.bestEffort, classMatcher);
            }
      /* TSO->BE ------------------------------------------------------------------- */
            if (useSequentialSend) {
                // Timestamp-ordered best-effort sends carry the retraction sequence seq.
                if (collectAttributeRecipients(tsoOutBestEffort, groupedUpdates, federate, OrderType.TIMESTAMP, classMatcher)) {
                    sendGroupedUpdates(groupedUpdates, objectInstance, logicalTime, OrderType.TIMESTAMP,
                            tag, seq, federate, TransportationTypeHandleImpl.bestEffort);
                    groupedUpdates.clear();
                }
            } else {
                // Each timestamp-ordered section draws its own multicast sequence number as the
                // call is made.
                if (useGroupSend)
                    sendAttributeGroupUpdates(federate, objectInstance, logicalTime, tag,
                            tsoOutBestEffort, federate.nextMulticastSequenceNumber(), seq, OrderType.TIMESTAMP, TransportationTypeHandleImpl.bestEffort, classMatcher);
                else
                    sendAttributeUpdates(federate, objectInstance, logicalTime,
                            tag, tsoOutBestEffort, federate.nextMulticastSequenceNumber(), seq, OrderType.TIMESTAMP, TransportationTypeHandleImpl.bestEffort, classMatcher);
            }
      /* RO->R */
            if (useSequentialSend) {
                // Receive-ordered reliable updates are split by recipient so this federate gets a
                // local delivery while peers get a network send.
                if (collectAttributeRecipients(roOutReliable, groupedUpdates, federate, OrderType.RECEIVE, classMatcher)) {
                    for (Map.Entry<FederateView, List<AttributeUpdate>> federateUpdates : groupedUpdates.entrySet()) {
                        FederateView recipient = federateUpdates.getKey();
                        List<AttributeUpdate> updateValues = federateUpdates.getValue();
                        // Identity comparison is enough, because collectAttributeRecipients puts
                        // this federate object itself into the map.
                        if (recipient == federate) {
                            Debug.println("DataDistributionManager.performUpdateAttributeValues update to self");
                            federate.sendAttributeUpdates(objectInstance.getObjectId(), updateValues, logicalTime,
                                    OrderType.RECEIVE, tag, 0, federate.getSendContext(),
                                    TransportationTypeHandleImpl.reliable, federate.getFederateId(), 0L);
                        } else {
                            PeerFederate peerTarget = (PeerFederate) recipient;
                            peerTarget.sendInteractions(objectInstance.getObjectId(), updateValues, logicalTime,
                                    OrderType.RECEIVE, tag, 0, federate.getSendContext(),
                                    TransportationTypeHandleImpl.reliable, federate.getFederateId());
                        }
                    }
                    groupedUpdates.clear();
                }
            } else {
                // Receive-ordered reliable sends pass 0 for both the multicast sequence and seq.
                if (useGroupSend)
                    sendAttributeGroupUpdates(federate, objectInstance, logicalTime,
                            tag, roOutReliable, 0, 0, OrderType.RECEIVE, TransportationTypeHandleImpl.reliable, classMatcher);
                else
                    sendAttributeUpdates(federate, objectInstance, logicalTime,
                            tag, roOutReliable, 0, 0, OrderType.RECEIVE, TransportationTypeHandleImpl.reliable, classMatcher);
            }

      /* TSO->R */
            if (useSequentialSend) {
                // Timestamp-ordered reliable sends carry seq, like the best-effort section.
                if (collectAttributeRecipients(tsoOutReliable, groupedUpdates, federate, OrderType.TIMESTAMP, classMatcher)) {
                    sendGroupedUpdates(groupedUpdates, objectInstance, logicalTime, OrderType.TIMESTAMP,
                            tag, seq, federate, TransportationTypeHandleImpl.reliable);
                    groupedUpdates.clear();
                }
            } else {
                if (useGroupSend)
                    sendAttributeGroupUpdates(federate, objectInstance, logicalTime,
                            tag, tsoOutReliable, federate.nextMulticastSequenceNumber(), seq, OrderType.TIMESTAMP, TransportationTypeHandleImpl.reliable, classMatcher);
                else
                    sendAttributeUpdates(federate, objectInstance, logicalTime,
                            tag, tsoOutReliable, federate.nextMulticastSequenceNumber(), seq, OrderType.TIMESTAMP, TransportationTypeHandleImpl.reliable, classMatcher);
            }

            // Computed before the finally block clears the lists; for example a receive-mode call
            // always returns false because its timestamp lists are empty.
            return !(tsoOutReliable.isEmpty() && tsoOutBestEffort.isEmpty());
        } finally {
            // Clearing here keeps the federate's shared buffers empty for the next call, including
            // after an exception.
            if (!groupedUpdates.isEmpty())
                groupedUpdates.clear();
            if (!tsoOutBestEffort.isEmpty())
                tsoOutBestEffort.clear();
            if (!roOutBestEffort.isEmpty())
                roOutBestEffort.clear();
            if (!tsoOutReliable.isEmpty())
                tsoOutReliable.clear();
            if (!roOutReliable.isEmpty())
                roOutReliable.clear();
        }
    }

    /**
     * Sends one attribute list to the union of all receivers through a single callback, plus a
     * local delivery when this federate is among them; the LogicalTime argument is forwarded as
     * the update time.
     */
    private static void sendAttributeUpdates(MyFederate federate, ObjectInstance instance, LogicalTime userTag,
                                            byte[] tag, List<AttributeUpdate> values, long multiSequenceNr,
                                            int seq, OrderType sendOrdering, TransportationTypeHandleImpl transport,
                                            ClassMatcher classMatcher) throws RTIinternalError {
        // An empty list sends nothing and draws no receiver data.
        if (values.isEmpty())
            return;

        List<AttributeUpdate> attributeUpdateList;
        Set<FederateView> instanceSubscribers;
        // With DSE disabled every peer gets every value, without filtering.
        if (federate.isDseDisabled()) {
            attributeUpdateList = values;
            List<PeerFederate> federates = Arrays.asList(federate.federation.getFederateArray());
            instanceSubscribers = Sets.newHashSet();
            instanceSubscribers.addAll(federates);
            for (FederateView subscriber : instanceSubscribers) {
                if (subscriber == null)
                    throw new NullPointerException("DSE subscriber == null");
            }
        } else {
            // Otherwise only updates with at least one receiver are kept, and the receiver sets of
            // those updates are merged into one set.
            attributeUpdateList = Lists.newArrayListWithExpectedSize(values.size());
            instanceSubscribers = collectSubscribers(federate, values, attributeUpdateList, classMatcher);
            // No receivers at all means nothing is sent, not even a multicast report.
            if (instanceSubscribers.isEmpty())
                return;

            for (FederateView subscriber : instanceSubscribers) {
                if (subscriber == null)
                    throw new NullPointerException("subscriber == null");
            }
        }

        // The multicast federate replaces all individual receivers when allowed for this count,
        // order and transport.
        if (federate.isMulticastAllowed(instanceSubscribers.size(), sendOrdering, transport)) {
            instanceSubscribers.clear();
            instanceSubscribers.add(federate.getMulticastFederate());
        }

        List<PeerFederate> peerFederates = toFederateList(instanceSubscribers);
        // For timestamp order the multicast sequence number is reported together with every
        // receiver id before sending.
        if (sendOrdering.equals(OrderType.TIMESTAMP)) {
            int[] receiverIds = new int[peerFederates.size()];
            int i = 0;
            for (PeerFederate peerFederate : peerFederates) {
                if (peerFederate == null)
                    throw new NullPointerException("peerFederate == null");
                Integer federateId = peerFederate.getFederateId();
                if (federateId == null)
                    throw new NullPointerException("federateId == null");
                receiverIds[i++] = federateId;
            }
            federate.reportMsgSentMulticast(multiSequenceNr, receiverIds);
        }

        // When this federate is among the receivers it is removed from the set and gets a direct
        // local delivery.
        if (instanceSubscribers.remove(federate)) {
            federate.sendAttributeUpdates(Integer.valueOf(instance.getObjectId()), attributeUpdateList, userTag,
                    sendOrdering, tag, seq, federate.getSendContext(), transport,
                    federate.getFederateId(), multiSequenceNr);
        }
        // Debug output lists receiver ids, or only their count for 20 or more.
        if (debugSendUpdate) {
            System.out.println(
                    "Sending instance " + instance.getObjectId()
                            + " [" + attributeUpdateList.stream()
                            .map(it -> it.attribute.getAttributeClass().getName())
                            .collect(Collectors.joining(", "))
                            + "] to [" + describeReceivers(peerFederates) + "]");
        }

        // One callback sends the filtered updates to the whole receiver list.
        federate.getFederateCallbacks()
                .receiveMulticastInteraction(peerFederates, Integer.valueOf(instance.getObjectId()),
                        attributeUpdateList, userTag, sendOrdering, multiSequenceNr, tag, seq,
                        federate.getSendContext(), transport,
                        federate.getFederateId());
    }

    /**
     * Like sendAttributeUpdates, but splits receivers into groups that get the same attribute
     * subset, each group sent by its own callback.
     */
    private static void sendAttributeGroupUpdates(MyFederate federate, ObjectInstance instance, LogicalTime userTag,
                                                  byte[] tag, List<AttributeUpdate> values, long multiSequenceNr,
                                                  int seq, OrderType sendOrdering, TransportationTypeHandleImpl transport,
                                                  ClassMatcher classMatcher) throws RTIinternalError {
        if (values.isEmpty())
            return;

        List<ReceiverGroup> groups;
        // With DSE disabled one group holds every federate in the list and every value.
        if (federate.isDseDisabled()) {
            List<PeerFederate> federates = federate.federation.getFederateList();
            List<FederateView> instanceSubscribers = new ArrayList<>(federates);
            for (FederateView subscriber : instanceSubscribers) {
                if (subscriber == null)
                    throw new NullPointerException("DSE subscriber == null");
            }
            groups = Collections.singletonList(new ReceiverGroup(instanceSubscribers, values));
        } else {
            // computeReceiverGroups returns null when grouping is given up: multicast, an unlisted
            // receiver, or too many distinct groups.
            groups = computeReceiverGroups(federate, instance, userTag, tag, values, multiSequenceNr, seq,
                    sendOrdering, transport, classMatcher);
            // The fallback builds one group from the merged receivers and the updates that have
            // any receiver, as sendAttributeUpdates does.
            if (groups == null) {
                List<AttributeUpdate> attributeUpdateList = Lists.newArrayListWithExpectedSize(values.size());
                Collection<FederateView> instanceSubscribers = collectSubscribers(federate, values, attributeUpdateList, classMatcher);
                if (federate.isMulticastAllowed(instanceSubscribers.size(), sendOrdering, transport)) {
                    instanceSubscribers.clear();
                    instanceSubscribers.add(federate.getMulticastFederate());
                }
                groups = Collections.singletonList(new ReceiverGroup(instanceSubscribers, attributeUpdateList));
            }
        }
        // Each group is reported and sent separately but all use the same multicast sequence
        // number.
        for (ReceiverGroup group : groups) {
            Collection<FederateView> receivers = group.receivers;
            Collection<AttributeUpdate> updates = group.updates;
            List<PeerFederate> peerFederates = toFederateList(receivers);
            // For timestamp order each group reports its own receiver ids against the shared
            // sequence number.
            if (sendOrdering.equals(OrderType.TIMESTAMP)) {
                int[] receiverIds = new int[peerFederates.size()];
                int i = 0;
                for (PeerFederate peerFederate : peerFederates) {
                    if (peerFederate == null)
                        throw new NullPointerException("peerFederate == null");
                    Integer federateId = peerFederate.getFederateId();
                    if (federateId == null)
                        throw new NullPointerException("federateId == null");
                    receiverIds[i++] = federateId;
                }
                federate.reportMsgSentMulticast(multiSequenceNr, receiverIds);
            }

            List<AttributeUpdate> updateList;
            // remove needs a modifiable collection; each group source here builds a new ArrayList
            // or HashSet, so the removal succeeds.
            if (receivers.remove(federate)) {
                updateList = (List<AttributeUpdate>) updates;
                federate.sendAttributeUpdates(Integer.valueOf(instance.getObjectId()),
                        updateList, userTag, sendOrdering, tag, seq, federate.getSendContext(), transport,
                        federate.getFederateId(), multiSequenceNr);
            }
            if (debugSendUpdate) {
                Debug.println(
                        "Group-send instance " + instance.getObjectId()
                                + " [" + updates.stream()
                                .map(it -> it.attribute.getAttributeClass().getName())
                                .sorted()
                                .collect(Collectors.joining(", "))
                                + "] to [" + describeReceivers(peerFederates) + "]");
            }

            // The cast holds because every ReceiverGroup is built with a List of updates.
            updateList = (List<AttributeUpdate>) updates;
            federate.getFederateCallbacks()
                    .receiveMulticastInteraction(peerFederates, Integer.valueOf(instance.getObjectId()),
                            updateList, userTag, sendOrdering, multiSequenceNr, tag, seq,
                            federate.getSendContext(), transport,
                            federate.getFederateId());
        }
    }

    /**
     * Pairs a set of receivers with the updates all of them get; the receivers collection is
     * changed later by sendAttributeGroupUpdates.
     */
    private static class ReceiverGroup {
        private final Collection<FederateView> receivers;
        private final List<AttributeUpdate> updates;

        /**
         * Keeps the references it is given, so later changes to the collections are seen through
         * the group.
         */
        public ReceiverGroup(Collection<FederateView> receiverFederates, List<AttributeUpdate> updates) {
            this.receivers = receiverFederates;
            this.updates = updates;
        }
    }

    /**
     * Builds a per-peer attribute bit set, then merges peers with identical bit sets into groups;
     * null from either step tells the caller to use a single combined group.
     */
    private static List<ReceiverGroup> computeReceiverGroups(MyFederate federate, ObjectInstance instance,
                                                             LogicalTime userTag, byte[] tag,
                                                             List<AttributeUpdate> values, long multiSequenceNr,
                                                             int seq, OrderType sendOrdering,
                                                             TransportationTypeHandleImpl transport,
                                                             ClassMatcher classMatcher) throws RTIinternalError {
        List<PeerFederate> peerFederates = federate.federation.getFederateList();
        BitSet[] groups = computeGroupBitSets(federate, values, sendOrdering, classMatcher, peerFederates);
        // Null from the bit-set step is passed straight on, with no groups built.
        if (groups == null)
            return null;
        List<ReceiverGroup> receiverGroups = buildReceiverGroups(federate, values, peerFederates, groups);
        return receiverGroups;
    }


    /**
     * Merges peers whose bit sets are equal into one group each, clearing visited slots so no peer
     * lands in two groups; returns null once the group limit would be exceeded.
     */
    @Nullable
    private static List<ReceiverGroup> buildReceiverGroups(MyFederate federate, List<AttributeUpdate> values, List<PeerFederate> peerFederates, BitSet[] groups) {
        int totalReceivers = peerFederates.size();
        int totalAttributes = values.size();
        List<ReceiverGroup> receiverGroups = new ArrayList<>(totalReceivers);
        // Example: P0 with attributes {0,1}, P1 with {1} and P2 with {0,1} give a group of P0 and
        // P2 with attributes 0 and 1, then a group of P1 with attribute 1.
        for (int i = 0; i < totalReceivers; i++) {

            BitSet group = groups[i];
            // A null slot is a peer with no attributes or one already merged into an earlier
            // group.
            if (group == null)
                continue;

            List<FederateView> groupReceivers = new ArrayList<>(totalReceivers);
            groupReceivers.add(peerFederates.get(i));
            groups[i] = null; // mark as visited

            // Only later indexes are scanned, since earlier peers were either grouped already or
            // had no match.
            for (int j = i + 1; j < groups.length; j++) {
                if (group.equals(groups[j])) {
                    groupReceivers.add(peerFederates.get(j));
                    groups[j] = null; // mark as visited
                }
            }

            List<AttributeUpdate> groupUpdates = new ArrayList<>(group.cardinality());
            // length() is one past the highest set bit, so the loop reaches every set bit; the
            // updates keep their original list order.
            for (int j = 0; j < group.length(); j++) {
                if (group.get(j)) {
                    groupUpdates.add(values.get(j));
                }
            }
            // Null also sends the caller to the single-group fallback. The size is checked before
            // the new group is added, so with the default maxGroups of 3 null comes back only when
            // a fourth distinct group is reached.
            if (receiverGroups.size() >= maxGroups) {
                return null;
            }
            receiverGroups.add(new ReceiverGroup(groupReceivers, groupUpdates));
        }

        return receiverGroups;
    }

    // One bit set per peer federate, marking the attributes it receives
    private static BitSet[] computeGroupBitSets(MyFederate federate, List<AttributeUpdate> values, OrderType sendOrdering, ClassMatcher classMatcher, List<PeerFederate> peerFederates) throws RTIinternalError {
        // Bit j of peer i's set means peer i receives update j; the result has one slot per peer
        // in the federate list.
        int totalAttributes = values.size();
        BitSet[] groups = new BitSet[peerFederates.size()];
        for (int attributeIndex = 0; attributeIndex < totalAttributes; attributeIndex++) {
            AttributeUpdate attributeUpdate = values.get(attributeIndex);
            Attribute attribute = attributeUpdate.attribute;
            List<FederateView> attributeReceivers;
            // Locks are taken federation, then subscriber lock, then the attribute, so the cache
            // is filled and read as one step.
            synchronized (federate.federation) {
                synchronized (attribute.getAttributeClass().getSubscriberLock()) {
                    synchronized (attribute) {
                        if (!attribute.hasReceiverCache(federate))
                            attribute.setReceiverCache(federate, getAttributeReceivers(attribute, federate, sendOrdering, classMatcher));
                        attributeReceivers = attribute.getReceiverCache(federate);
                    }
                }
            }
            if (!attributeReceivers.isEmpty()) {
                // A single attribute eligible for multicast aborts grouping entirely.
                if (federate.isMulticastAllowed(attributeReceivers.size(), sendOrdering, attribute.getTransportType())) {
                    return null;
                }
                for (FederateView receiver : attributeReceivers) {
                    // Receivers are located by linear search in the peer list; one that is not in
                    // the list aborts grouping.
                    int i = peerFederates.indexOf(receiver);
                    if (i < 0)
                        return null;
                    BitSet bitSet = groups[i];
                    if (bitSet == null) {
                        bitSet = new BitSet(totalAttributes);
                        groups[i] = bitSet;
                    }
                    bitSet.set(attributeIndex);
                }
                // The distinct-group test runs once, right after the attribute at index maxGroups
                // + 1; with the default 3 that is the fifth attribute, and later growth is caught
                // by buildReceiverGroups.
                if (attributeIndex == maxGroups + 1 && exceedsMaxGroups(groups)) {
                    return null;
                }
            }
        }
        return groups;
    }

    /**
     * True once more than maxGroups distinct non-null bit sets are seen; with maxGroups 3, the
     * sets {0}, {1}, {0,1} and {2} return true at the fourth.
     */
    private static boolean exceedsMaxGroups(BitSet[] groups) {
        // BitSet equality and hashing depend only on the set bits, so peers with the same
        // attribute subset count as one group.
        Set<BitSet> uniqueGroups = new HashSet<>();
        for (BitSet group : groups) {
            if (group != null) {
                uniqueGroups.add(group);
                if (uniqueGroups.size() > maxGroups) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Short receiver lists are printed as ids, for example "2, 5, 9"; 20 or more print as a count
     * such as "25 receivers".
     */
    @NotNull
    private static String describeReceivers(Collection<PeerFederate> peerFederates) {
        // The limit is strict, so exactly 20 receivers already prints the count.
        if (peerFederates.size() < 20) {
            return peerFederates.stream()
                    .map(peerFederate -> String.valueOf(peerFederate.getFederateId()))
                    .collect(Collectors.joining(", "));
        } else {
            return peerFederates.size() + " receivers";
        }
    }

    /**
     * Builds a new list by casting each view; any element that is not a PeerFederate raises
     * ClassCastException.
     */
    private static List<PeerFederate> toFederateList(Collection<? extends FederateView> collection) {
        List<PeerFederate> result = Lists.newArrayListWithExpectedSize(collection.size());
        for (FederateView federateView : collection) {
            result.add((PeerFederate) federateView);
        }
        return result;
    }

    /**
     * Returns the union of receivers over all updates and appends to updatesList only the updates
     * that have at least one receiver.
     */
    private static Set<FederateView> collectSubscribers(MyFederate federate, List<AttributeUpdate> values, List<AttributeUpdate> updatesList, ClassMatcher classMatcher) throws RTIinternalError {
        Set<FederateView> instanceSubscribers = Sets.newHashSet();

        for (AttributeUpdate attributeUpdate : values) {
            Attribute attribute = attributeUpdate.attribute;
            List<FederateView> attributeReceivers;

            synchronized (federate.federation) {
                synchronized (attribute.getAttributeClass().getSubscriberLock()) {
                    if (!attribute.hasReceiverCache(federate))
                        attribute.setReceiverCache(federate, getAttributeReceivers(attribute, federate, OrderType.RECEIVE, classMatcher));
                    attributeReceivers = attribute.getReceiverCache(federate);
                }
            }
            // Updates with no receiver are dropped from the list to send but do not stop the
            // others.
            if (!attributeReceivers.isEmpty()) {
                instanceSubscribers.addAll(attributeReceivers);
                updatesList.add(attributeUpdate);
            }
        }
        return instanceSubscribers;
    }

    /**
     * One direct send per map entry; every key must be a PeerFederate, including the multicast
     * federate when the map holds it.
     */
    private static void sendGroupedUpdates(Map<FederateView, List<AttributeUpdate>> groupedUpdates,
                                           ObjectInstance instance, LogicalTime time, OrderType type,
                                           byte[] tag, int seq, MyFederate federate, TransportationTypeHandle transport) {
        for (Map.Entry<FederateView, List<AttributeUpdate>> federateUpdates : groupedUpdates.entrySet()) {
            PeerFederate peerRecipient = (PeerFederate) federateUpdates.getKey();
            List<AttributeUpdate> updateValues = federateUpdates.getValue();
            peerRecipient.sendInteractions(instance.getObjectId(), updateValues,
                    time, type, tag, seq, federate.getSendContext(), transport, federate.getFederateId());
        }
    }

    /** Sends the given attribute values of an instance to all subscribers, reliable and receive ordered.
     * @param federate
     * @param instanceId
     * @param values
     * @throws ObjectInstanceNotKnown
     * @throws AttributeNotDefined
     * @throws AttributeNotOwned
     * @throws RTIinternalError
     */
    static void sendUpdateAttributeValues(MyFederate federate, Integer instanceId, AttributeHandleValueMapImpl values) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, RTIinternalError {
        // Sends the given values receive ordered and reliably with the default tag, matching
        // subscribers by subclass only, and without the ownership check done by
        // splitInitialAttributeUpdates.
        List<AttributeUpdate> attributeUpdates = Lists.newArrayList();
        ObjectInstance instance = federate.federation.requireObjectInstance(instanceId);
        for (Map.Entry<AttributeHandle, byte[]> entry : values.entrySet()) {
            AttributeHandleImpl attributeHandle = (AttributeHandleImpl) entry.getKey();
            byte[] value = entry.getValue();
            // Attributes are found by id on the instance, with no check that the handle is defined
            // for its class.
            Attribute a = instance.findAttributeById(attributeHandle.toInteger());
            attributeUpdates.add(new AttributeUpdate(a, value));
        }

        // The matcher ignores the attribute and the remote federate and accepts any subscription
        // to a superclass of the instance's class or to the class itself.
        ClassMatcher classMatcher = (attribute, federateId, classHandle) -> instance.getObjectClass().isSubclassOf(classHandle);

        Map<FederateView, List<AttributeUpdate>> groupedUpdates = Maps.newHashMap();
        Integer ownFederateId = federate.getFederateId();
        // The grouped map is local to this call, so the federate's shared buffers are not touched
        // here.
        if (collectAttributeRecipients(attributeUpdates, groupedUpdates, federate, OrderType.RECEIVE, classMatcher)) {
            for (Map.Entry<FederateView, List<AttributeUpdate>> federateUpdates : groupedUpdates.entrySet()) {
                BaseFederate peerRecipient = (BaseFederate) federateUpdates.getKey();
                List<AttributeUpdate> updateValues = federateUpdates.getValue();
                // This federate is recognised by id and gets a local delivery; both paths send
                // with sender id 0.
                if (peerRecipient.getFederateId().equals(ownFederateId)) {
                    federate.sendAttributeUpdates(Integer.valueOf(instance.getObjectId()), updateValues,
                            null, OrderType.RECEIVE, ConfigConstants.DEFAULT_TAG, 0, federate.getSendContext(),
                            TransportationTypeHandleImpl.reliable, 0, 0L);
                } else {
                    ((PeerFederate) peerRecipient).sendInteractions(Integer.valueOf(instance.getObjectId()), updateValues,
                            null, OrderType.RECEIVE, ConfigConstants.DEFAULT_TAG, 0, federate.getSendContext(), TransportationTypeHandleImpl.reliable, 0);
                }
            }
        }
    }


    /**
     * Receive-ordered update with no time; the instance must be known to this federate.
     */
    static void updateAttributeValues(MyFederate lrc, Integer instance, AttributeHandleValueMapImpl attributes,
                                      byte[] tag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, SaveInProgress, RestoreInProgress, RTIinternalError {

        LicenseFacade.shutdown();
        // An instance not known to this federate raises ObjectInstanceNotKnown from this lookup.
        ObjectInstance objectInstance = lrc.getKnownInstance(instance.intValue());
        // The timestamp result is ignored because a receive-mode update never sends timestamp
        // ordered.
        performUpdateAttributeValues(lrc, objectInstance, attributes, null, OrderType.RECEIVE, tag, 0);
    }

    static MessageRetractionHandleImpl updateAttributeValuesWithTime(MyFederate federate, Integer instanceId,
                                                                     AttributeHandleValueMapImpl values, LogicalTime time,
                                                                     byte[] tag) throws ObjectInstanceNotKnown,
            AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, SaveInProgress, RestoreInProgress, RTIinternalError {

        // Holds the retraction handle to return, or null when nothing went out timestamp ordered.
        MessageRetractionHandleImpl mh;

        LicenseFacade.shutdown();
        ObjectInstance instance = federate.getKnownInstance(instanceId.intValue());

        // Both time checks apply only when a time is given: not before the latest time, and not
        // past the instance's deletion time.
        if (time != null) {
            if (!federate.isAtOrAfter(time)) {
                throw new InvalidLogicalTime("Time " + time + " is not a valid send time (t < " + federate.getLatestTime() + ") (909152011)");
            }
            // An update stamped after the instance's scheduled deletion is rejected.
            if (instance.isPastDeletionTime(time)) {
                throw new InvalidLogicalTime("Time " + time + " past deletion time " + instance.getDeletionTime() + " (909152011)");
            }
        }
        // While regulating with a time given, a retraction handle is returned only if at least
        // one attribute went out timestamp ordered.
        if (time != null && federate.isTimeRegulationEnabled()) {
            // The handle is created before the send so its sequence number travels with the
            // timestamp-ordered messages; example: if every attribute is receive ordered the
            // update still goes out but the handle is discarded.
            MessageRetractionHandleImpl messageRetractionHandle = new MessageRetractionHandleImpl(FederateHandleImpl.intern(federate.getFederateId()), time);
            if (performUpdateAttributeValues(federate, instance, values, time, OrderType.TIMESTAMP, tag, messageRetractionHandle.getSequenceNumber()))
                mh = messageRetractionHandle;
            else
                mh = null;
        } else {

            // Without time regulation, or without a time, all attributes go receive ordered and no
            // handle is returned.
            performUpdateAttributeValues(federate, instance, values, time, OrderType.RECEIVE, tag, 0);
            mh = null;
        }
        return mh;

    }

    static void registerObjectInstanceWithRegions(ObjectClassHandleImpl objectClassHandle,
                                                  AttributeSetRegionSetPairListImplEvolved regionAttributesSet,
                                                  byte[] tag, MyFederate federate)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, SaveInProgress, RestoreInProgress,
            RTIinternalError, RegionNotCreatedByThisFederate, InvalidRegionContext {
        // Validates the class and regions, then announces the instance registration with its
        // region-attribute pairs to every federate through one callback.
        Federation fed = federate.getFederation();

        // Null arguments are mapped to the exception types that fit them, before any lookup.
        if (objectClassHandle == null) {
            throw new ObjectClassNotDefined("Register Object Instance With Regions: Object class handle is null");
        }
        if (regionAttributesSet == null) {
            throw new AttributeNotDefined("Register Object Instance With Regions: Attributes and Regions list is null");
        }
        // An unknown class id raises ObjectClassNotDefined from this lookup.
        ObjectClass objectClass = fed.requireObjectClass(objectClassHandle.getBoxedId());
        // Regions are checked against the class and the FDD before anything is sent.
        RegionValidator.validateObjectRegions(objectClass, regionAttributesSet, fed, fed.getFdd());
        // One callback covers every federate in the list and carries this federate's id and the
        // tag.
        federate.getFederateCallbacks().reflectAttributeValuesWithRegions(fed.getFederateList(), objectClass.getId(), regionAttributesSet, federate.getFederateId(), tag);
    }

    /**
     * Per-update matcher that prefers the class a remote federate already knows for this instance
     * over a plain subclass test.
     */
    private static class MatchingClassFilter implements ClassMatcher {
        private final MyFederate federate;
        private final ObjectInstance instance;

        public MatchingClassFilter(MyFederate federate, ObjectInstance instance) {
            this.federate = federate;
            this.instance = instance;
        }

        /**
         * Decides whether a remote federate's subscription to classHandle covers this instance;
         * the attribute argument does not affect the result.
         */
        @Override
        public boolean isMatchingClass(Attribute attribute, int remoteFederateId, Integer classHandle) {
            if (useBadClassMatcher)
                return true;

            // A class handle known for the remote federate and this instance decides the match
            if (!federate.matchAllClasses) {
                // A mapped class for this remote federate and instance must equal the subscribed
                // class exactly, with no subclass test, so a known mapping can reject a
                // subscription to a superclass.
                Integer knownClass = federate.findMappedId(Integer.valueOf(remoteFederateId), Integer.valueOf(instance.getObjectId()));
                if (knownClass != null) {
                    return Objects.equals(knownClass, classHandle);
                }
            }

            // With no mapping, or when matchAllClasses is set, a subscription to the instance's
            // class or any superclass matches.
            return matchesInstanceClass(classHandle);
        }

        /**
         * Subclass test against the instance's own class; it also matches the class itself.
         */
        private boolean matchesInstanceClass(Integer classHandle) {
            return instance.getObjectClass().isSubclassOf(classHandle);
        }
    }

    /**
     * Lets the receiver search decide whether a remote federate's subscription to a class covers
     * the attribute's instance; implemented by MatchingClassFilter and by the lambda in
     * sendUpdateAttributeValues.
     */
    interface ClassMatcher {
        boolean isMatchingClass(Attribute attribute, int remoteFederateId, Integer classHandle);
    }
}
