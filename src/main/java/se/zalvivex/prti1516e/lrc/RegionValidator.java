/*
 * Static argument checks for data-distribution services, each throwing the matching HLA exception
 * on the first violation it finds. The handle checks cast every handle to its implementation class
 * to reach a key or value, then resolve it through the object class or the region lookup.
 * validateObjectRegions chains the attribute, ownership, bounds and deletion checks in an order
 * that lets later steps assume each region resolves. It then tests every region dimension against
 * each attribute's dimensions. validateInteractionRegions runs only that dimension test, against
 * an interaction class.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;

import se.zalvivex.prti1516e.fdd.ddm.DimensionLookup;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.ddm.RegionLookup;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;

/**
 * Argument checks shared by the RTI services.
 */
class RegionValidator {
    /**
     * Every handle must resolve on the object class; an empty set passes.
     */
    static void checkAttributesDefined(final ObjectClass objectClass,
                                       final AttributeHandleSet attributeHandles,
                                       final DimensionLookup dimensionLookup) throws AttributeNotDefined {
        for (final AttributeHandle ah : attributeHandles) {
            // the lookup itself rejects undefined attributes
            objectClass.getAttributeClass(((AttributeHandleImpl) ah).getHandleValue());
        }
    }

    static void checkAttributesPublished(final ObjectClass objectClass,
                                         final AttributeHandleSet attributeHandles,
                                         final MyFederate fed) throws AttributeNotDefined, AttributeNotPublished, SaveInProgress, RestoreInProgress {
        // This runs before any attribute lookup, so its outcome takes precedence over
        // AttributeNotDefined and AttributeNotPublished.
        fed.checkSaveRestoreInProgress();
        for (final AttributeHandle ah : attributeHandles) {
            // Resolving first raises AttributeNotDefined for an unknown handle before publication
            // is tested, and publication is checked for this federate's id only.
            final AttributeClass attClass = objectClass.getAttributeClass(((AttributeHandleImpl) ah).getHandleValue());
            if (!objectClass.isAttributePublished(fed.getFederateId(), attClass)) {
                throw new AttributeNotPublished("Attribute is not published:" + attClass.toString() + " (909152013)");
            }
        }
    }

    /**
     * Handles that getRegion cannot find are skipped here, and only a found region marked deleted
     * fails, so unknown handles must be rejected by validateRegionOwnership.
     */
    static void validateRegions(final RegionHandleSet regionHandles,
                                       final RegionLookup regionLookup) throws InvalidRegion {
        for (final RegionHandle rh : regionHandles) {
            final Region region = regionLookup.getRegion(((RegionHandleImpl) rh).getRegionKey());
            if (null != region && region.isDeleted()) {
                throw new InvalidRegion("Region is deleted (909152013)");
            }
        }
    }

    /**
     * The failure case is getRegion finding nothing. A key known as a foreign region then gives
     * RegionNotCreatedByThisFederate, and an unknown key gives InvalidRegion.
     */
    static void validateRegionOwnership(final RegionHandleSet regionHandles,
                                  final RegionLookup regionLookup) throws InvalidRegion, RegionNotCreatedByThisFederate {
        for (final RegionHandle rh : regionHandles) {
            if (null == regionLookup.getRegion(((RegionHandleImpl) rh).getRegionKey())) {
                // the region is known, but was created by another federate
                if (null != regionLookup.getForeignRegion(((RegionHandleImpl) rh).getRegionKey())) {
                    throw new RegionNotCreatedByThisFederate("Region is not created by this federate (909152005)");
                } else {
                    throw new InvalidRegion("Invalid region handle (909152003)");
                }
            }
        }
    }

    /**
     * Expects every handle to resolve, as validateObjectRegions ensures by checking ownership
     * first; failed bounds raise InvalidRegion, not InvalidRegionContext.
     */
    static void validateRegionContext(final RegionHandleSet regionHandles,
                                          final RegionLookup regionLookup,
                                          final DimensionLookup dimensionLookup) throws InvalidRegion {
        for (final RegionHandle rh : regionHandles) {
            final Region region = regionLookup.getRegion(((RegionHandleImpl) rh).getRegionKey());
            if (!region.validateBounds(dimensionLookup)) {
                throw new InvalidRegion("Region is not a Region Specification (909152013)");
            }
        }
    }

    /**
     * Validates the attribute/region pairs passed to a DDM service.
     */
    static void validateObjectRegions(final ObjectClass objectClass,
                                                 final AttributeSetRegionSetPairList attrRegAssociationList,
                                                 final RegionLookup regionLookup,
                                                 final DimensionLookup dimensionLookup)
            throws AttributeNotDefined, InvalidRegion, InvalidRegionContext, RegionNotCreatedByThisFederate {
        for (final AttributeRegionAssociation ara : attrRegAssociationList) {
            final AttributeHandleSet ahset = ara.ahset;
            final RegionHandleSet rhset = ara.rhset;

            // The order decides which error wins. Ownership rules out unresolved handles before
            // the bounds check dereferences them, and bounds come before deletion, so a deleted
            // region with bad bounds reports the bounds error.
            checkAttributesDefined(objectClass, ahset, dimensionLookup);

            validateRegionOwnership(rhset, regionLookup);

            validateRegionContext(rhset, regionLookup, dimensionLookup);

            validateRegions(rhset, regionLookup);

            // Every attribute is paired with every region of the same association, and each region
            // dimension must be among that attribute's dimensions. The first missing one throws,
            // naming the dimension, attribute and class, and later associations go unchecked.
            for (final AttributeHandle ah : ahset) {
                final AttributeHandleImpl ahi = (AttributeHandleImpl) ah;
                // This lookup cannot fail, because checkAttributesDefined already resolved the
                // same handles.
                final AttributeClass ac = objectClass.getAttributeClass(ahi.getHandleValue());

                for (final RegionHandle rh : rhset) {
                    final RegionHandleImpl rhi = (RegionHandleImpl) rh ;
                    final Region region = regionLookup.getRegion(rhi.getRegionKey());

                    for (final DimensionHandle dh : region.getDimensionHandles()) {
                        final DimensionHandleImpl dhi = (DimensionHandleImpl) dh;
                        if (!ac.getDimensions().contains(DimensionHandleImpl.intern(dhi.getHandleValue()))) {
                            final String dimensionName = regionLookup.getDimensionName(dhi);
                            throw new InvalidRegionContext("Region has a dimension (" + dimensionName + ") which is not "
                                    + "an available dimension of attribute " + ac.getName() + " on " +  objectClass.getName()
                                    + " (909152013)");
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks that every dimension of each region is an available dimension of the interaction class.
     *
     * @throws InvalidRegionContext if a region has a dimension that the class does not have
     */
    static void validateInteractionRegions(final InteractionClass interactionClass,
                                        final RegionHandleSet regionHandles, final RegionLookup regionLookup)
            throws InvalidRegionContext {
        // No ownership, bounds or deletion check runs here, so each handle must resolve through
        // getRegion; an empty handle set passes.
        for (final RegionHandle handle : regionHandles) {
            final RegionHandleImpl rhi = (RegionHandleImpl) handle;
            final Region region = regionLookup.getRegion(rhi.getRegionKey());
            for (final DimensionHandle dimensionHandle : region.getDimensionHandles()) {
                final DimensionHandleImpl dhi = (DimensionHandleImpl) dimensionHandle;
                if (!interactionClass.getAvailableDimensions().contains(DimensionHandleImpl.intern(dhi.getHandleValue()))) {
                    final String dimensionName = regionLookup.getDimensionName(dhi);
                    throw new InvalidRegionContext("Region has a dimension (" + dimensionName + ") which is not "
                            + "an available dimension on interaction class " + interactionClass.getName() + " (909152013)");
                }
            }
        }
    }

    /**
     * Any non-null object passes; a null one throws with the label in front of the message, so
     * label regions gives "regions cannot be null".
     */
    static void checkNotNull(final Object object, final String s) {
        if (null == object) {
            throw new NullPointerException(s + " cannot be null");
        }
    }

}
