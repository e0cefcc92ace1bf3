package se.zalvivex.prti.evolvedadapter13;

import com.objectspace.jgl.Array;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.DimensionNotDefined;
import hla.rti.InvalidExtents;
import hla.rti.NameNotFound;
import hla.rti.RTIinternalError;
import hla.rti.Region;
import hla.rti.RegionNotKnown;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.SpaceNotDefined;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;

import java.util.Collection;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.zalvivex.prti.RTIdimension;
import se.zalvivex.prti.Region_Impl;
import se.zalvivex.prti.RoutingSpace;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Translates HLA 1.3 routing spaces, dimensions and regions onto the 1516e DDM services of the
 * wrapped RTIambassador. 1.3 callers see small integer space and dimension ids, and each 1.3
 * region is backed by one 1516e region per extent.
 */
public class RoutingSpaceManager {

    private EvolvedAdapter federateContext;
    private RTIambassador rtiAmbassador;
    private HandleConverter handleConverter;
    private HashMap<String, RoutingSpace> spacesByName;

    // Space and dimension handles start from 1. A handle of zero means "no handle".
    private int nextSpaceId = 1;
    /**
     * One counter serves all spaces, so a dimension id is unique across spaces, not just within
     * its own space.
     */
    private int nextDimensionId = 1;

    // Maps each 1.3 region to the 1516e region handles created for its extents.
    private HashMap<Region, Array> regionHandles;
    
    /**
     * Greedy groups split at the last "::", so "a::b::c" gives space "a::b" and dimension "c". A
     * name without "::" does not match.
     */
    private static final Pattern qualifiedNamePattern = Pattern.compile("(\\S*)::(\\S*)");
    
    public RoutingSpaceManager(EvolvedAdapter federateContext) {
        
        this.federateContext = federateContext;
        rtiAmbassador = this.federateContext.getRtiAmbassador();
        spacesByName = new HashMap<String, RoutingSpace>();
        regionHandles = new HashMap<Region, Array>();
    }

    /**
     * Must be called before getSpaceIdForInteraction or getSpaceIdForAttribute, which use
     * handleConverter. The constructor leaves it unset.
     */
    public void initHandleConverter() {
        handleConverter = federateContext.getHandleConverter();
    }

    /**
     * A name is first parsed as "space::dimension". Only if that fails is the Settings property
     * "LRC.hla13.dimension_<name>" used to find the space and dimension. The unmapped name is
     * still what gets stored on the RTIdimension. Names that neither parse nor map are skipped
     * silently, and the result is always true.
     */
    public boolean addDimensions(Collection<String> dimensions) {
        
        for (String qualifiedDimensionName : dimensions) {
            if (!addQualifiedDimension(qualifiedDimensionName, qualifiedDimensionName)) {
                String mappedDimensionName = Settings.getProperty("LRC.hla13.dimension_" + qualifiedDimensionName);
                if (mappedDimensionName != null) {
                    addQualifiedDimension(mappedDimensionName, qualifiedDimensionName);
                }
            }
        }
        return true;
    }

    private boolean addQualifiedDimension(String qualifiedName, String dimension) {

        Matcher qualifiedDimension = qualifiedNamePattern.matcher(qualifiedName);
        if (!qualifiedDimension.matches()) {
            return false;
        }
        String spaceName = qualifiedDimension.group(1);
        String dimensionName = qualifiedDimension.group(2);
        addDimension(spaceName, dimensionName, dimension);
        return true;
    }

    /**
     * Spaces are created on first mention, and ids follow first-seen order starting at 1. A
     * repeated dimension name in a space is ignored and uses no id.
     */
    private void addDimension(String spaceName, String dimensionName, String qualifiedName) {

        RoutingSpace routingSpace = getSpaceByName(spaceName);
        if (routingSpace == null) {
            routingSpace = new RoutingSpace(nextSpaceId++, spaceName);
            spacesByName.put(routingSpace.getName(), routingSpace);
        }
        // Add this dimension to the routing space
        if (routingSpace.findDimensionByName(dimensionName) == null) {
            routingSpace.addDimension(new RTIdimension(nextDimensionId++, dimensionName, qualifiedName));
        }
    }
 
    /**
     * Linear scan. Returns null for an unknown id, including 0.
     */
    public RoutingSpace getSpaceById(int spaceId) {

        for (RoutingSpace routingSpace : spacesByName.values()) {
            if (routingSpace.getHandle() == spaceId) {
                return routingSpace;
            }
        }
        return null;
    }

    public RoutingSpace getSpaceByName(String spaceName) {

        return spacesByName.get(spaceName);
    }

    /**
     * Can query the RTI for every unresolved dimension met before the match. A NameNotFound for
     * any of them aborts the search. Returns null when no known dimension has this handle.
     */
    public RoutingSpace getSpaceForDimension(DimensionHandle handle) throws NameNotFound, RTIinternalError {

        for (RoutingSpace routingSpace : spacesByName.values()) {
            for (RTIdimension dimension : routingSpace.getDimensions().values()) {
                if (getDimensionHandle(dimension).equals(handle)) {
                    return routingSpace;
                }
            }
        }
        return null;
    }

    /**
     * The 1516e handle is resolved on first use and then cached on the RTIdimension.
     */
    private DimensionHandle getDimensionHandle(RTIdimension dimension) throws NameNotFound, RTIinternalError {

        if (dimension.getHandle1516e() == null) {
            resolveDimensionHandle(dimension);
        }
        return dimension.getHandle1516e();
    }

    /**
     * Always queries the RTI and overwrites any cached handle. 1516e exceptions are turned into
     * their 1.3 counterparts.
     */
    private void resolveDimensionHandle(RTIdimension dimension) throws NameNotFound, RTIinternalError {

        try {
            dimension.setHandle1516e(rtiAmbassador.getDimensionHandle(dimension.getName1516e()));
        }
        catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound("Name not found: " + dimension.getName1516e());
        }
        catch (FederateNotExecutionMember e) {
            throw new RTIinternalError("FederateNotExecutionMember");
        }
        catch (NotConnected e) {
            throw new RTIinternalError("NotConnected");
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    /**
     * Interface to RTI 1.3. IEEE1516.1 method translation.<br>Get Dimension Handle.<br>
     * Returns the handle of the dimension asociated with a given (dimension name,space handle)
     *
     * @param theName the dimension name.
     * @param theSpace the space handle.
     * @return the dimension handle.
     * @exception SpaceNotDefined if the space is invalid or not defined
     * @exception NameNotFound if the dimension name is not found in the federation object model
     * @exception RTIinternalError if the return from the 1516e RTI is not understood
     */
    public int getDimensionId(String theName, int theSpace) throws SpaceNotDefined, NameNotFound, RTIinternalError {

        RoutingSpace routingSpace = getSpaceById(theSpace);
        if (routingSpace == null) {
            throw new SpaceNotDefined("Space Not Defined: " + theSpace);
        }
        RTIdimension rtidim = routingSpace.findDimensionByName(theName);
        if (rtidim != null) {
            // Re-resolves even when a handle is cached, so a dimension missing from the 1516e FOM
            // fails here. The return value is the 1.3 dimension id, not the 1516e handle.
            resolveDimensionHandle(rtidim);
            return rtidim.getHandle13();
        } else {
            throw new NameNotFound("Cannot find dimension " + theName + " in routing space " + routingSpace.getName());
        }
    }

    /**
     * Interface to RTI 1.3. IEEE1516.1 method translation.<br>Get Dimension Name.<br>
     * Returns the name of a dimension from a given (dimension handle,space handle)
     *
     * @param theHandle dimension handle
     * @param whichSpace the space handle
     * @return the dimension name
     * @exception SpaceNotDefined if the space is invalid or not defined
     * @exception DimensionNotDefined if the dimension is invalid or not defined in this specific space
     * @exception FederateNotExecutionMember could not complete method because federate is not in fedetaion
     * @exception RTIinternalError if the return from the 1516e RTI is not understood
     */
    public String getDimensionName(int theHandle, int whichSpace) throws SpaceNotDefined, DimensionNotDefined, hla.rti.FederateNotExecutionMember, RTIinternalError  {

        // Answered from local state only, without calling the RTI.
        RoutingSpace routingSpace = getSpaceById(whichSpace);
        if (routingSpace != null) {
            RTIdimension rtidim = routingSpace.findDimensionByHandle(theHandle);
            if (rtidim != null) {
                return rtidim.getName13();
            } else {
                throw new DimensionNotDefined("Dimension not defined for this Routing Space: Class=" + whichSpace + " Handle=" + theHandle);
            }
        } else {
            throw new SpaceNotDefined("getDimensionName: whichClass=" + whichSpace);
        }
    }

    public int getSpaceIdForInteraction(int interactionId) throws NameNotFound, RTIinternalError, FederateNotExecutionMember, NotConnected, InvalidInteractionClassHandle, hla.rti1516e.exceptions.RTIinternalError {

        InteractionClassHandle interactionClassHandle = handleConverter.intToInteractionClassHandle(interactionId);
        DimensionHandleSet dimensionHandleSet = rtiAmbassador.getAvailableDimensionsForInteractionClass(interactionClassHandle);
        // Returns 0 ("no handle") when the class has no dimensions or the first dimension belongs
        // to no known space. "First" is whatever the set's iterator yields.
        if (dimensionHandleSet.size() > 0) {
            // We assume that the first dimension belong to the interaction's one space.
            RoutingSpace routingSpace = getSpaceForDimension(dimensionHandleSet.iterator().next());
            return routingSpace == null ? 0 : routingSpace.getHandle();
        }
        return 0;
    }

    public int getSpaceIdForAttribute(int objectClassId, int attributeId) throws NameNotFound, RTIinternalError, FederateNotExecutionMember, NotConnected, InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, hla.rti1516e.exceptions.RTIinternalError {

        ObjectClassHandle objectClassHandle = handleConverter.intToObjectClassHandle(objectClassId);
        AttributeHandle attributeHandle = handleConverter.intToAttributeHandle(attributeId);
        DimensionHandleSet dimensionHandleSet = rtiAmbassador.getAvailableDimensionsForClassAttribute(objectClassHandle, attributeHandle);
        // Same rule as for interactions: 0 when there are no dimensions or the space is not known.
        if (dimensionHandleSet.size() > 0) {
            // We assume that the first dimension belong to the attribute's one space.
            RoutingSpace routingSpace = getSpaceForDimension(dimensionHandleSet.iterator().next());
            return routingSpace == null ? 0 : routingSpace.getHandle();
        }
        return 0;
    }

    public void putRegionHandles(Region region, Array array) {

        regionHandles.put(region, array);
    }
    
    public Array getRegionHandles(Region region) {

        return regionHandles.get(region);
    }
    
    
    /**
     * Returns the first key whose hashCode equals id, in HashMap order, or null when none does.
     */
    public Region getRegionByHash(int id) {
        
        Region rtnRegion = null;
        for ( Region tmpReg : regionHandles.keySet()){
            if (tmpReg.hashCode() == id){
                rtnRegion = tmpReg;
                break;
            }
        }
        
        return rtnRegion;
    }

    /**
     * Creates a Region for data distribution management.<br>
     * Interface to RTI 1.3. IEEE1516.1 method translation.
     * @param whichSpace the space handle for the region.
     * @param nbrOfExtents the number of extents (range lists) for the region.
     * @exception InvalidExtents if number of extents < 1.
     * @exception FederateNotExecutionMember if federate currently not joined.
     * @exception RestoreInProgress if a restore is in progress.
     * @exception SaveInProgress if a save is in progress.
     * @exception ConcurrentAccessAttempted not supported for IEEE 1516.1
     * @exception RTIinternalError for non-specific error conditions.
     * @return the created region.
     */
    public Region createRegion(int whichSpace, int nbrOfExtents) throws SpaceNotDefined, InvalidExtents, hla.rti.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, ConcurrentAccessAttempted, RTIinternalError {

        try {
            RoutingSpace space = getSpaceById(whichSpace);
            if (null == space) {
                throw new SpaceNotDefined("Space not defined:" + whichSpace);
            }

            // This check guarantees the extent loop runs at least once. That is why regionHash is
            // never null when setId is called below.
            if (nbrOfExtents < 1) {
                throw new InvalidExtents("Number of extents can not be less than one");
            }

            Array handleArray = new Array();
            RegionHandleSet regionHandleSet = rtiAmbassador.getRegionHandleSetFactory().create();

            Integer regionHash = null;
            // Lower and upper bound of every dimension, stored extent by extent.
            long[] extentBounds = new long[nbrOfExtents * 2 * space.getDimensionCount()];
            int numberOfBounds = 2 * space.getDimensionCount();
            try {
                // Iterate over all the regions
                for (int i = 0; i < nbrOfExtents; i++) {
                    DimensionHandleSet dimensionHandleSet = rtiAmbassador.getDimensionHandleSetFactory().create();
                    // Iterate over all the dimensionHandles in the space and add them to the "dimensionHandleSet"
                    for (RTIdimension dimension : space.getDimensions().values()) {
                        DimensionHandle dimensionHandle = null;
                        try {
                            dimensionHandle = getDimensionHandle(dimension);
                        }
                        catch (NameNotFound ex) {
                            // createRegion does not declare NameNotFound, so it is reported as an
                            // internal error.
                            throw new RTIinternalError("Dimension name (1516e) not found");
                        }
                        dimensionHandleSet.add(dimensionHandle);
                    }
                    // Create the region
                    RegionHandle regionHandle = rtiAmbassador.createRegion(dimensionHandleSet);
                    if (i == 0) {
                        // Remember the id for the first region as the id of the region
                        regionHash = regionHandle.hashCode();
                    }
                    // Position i in handleArray is extent i of the 1.3 region.
                    // notifyRegionModified relies on this order.
                    handleArray.insert(i, regionHandle);
                    regionHandleSet.add(regionHandle);

                    // The region has been created, so now let's set a default value for the range (0 - dimensionUpperBound)
                    int offset = 0;
                    for (Object key : dimensionHandleSet) {
                        DimensionHandle dimensionHandle = (DimensionHandle) key;
                        long upperBound = rtiAmbassador.getDimensionUpperBound(dimensionHandle);
                        // Every new extent covers its dimension's full range, from 0 to the
                        // dimension's upper bound.
                        RangeBounds rangeBounds = new RangeBounds(0, upperBound);
                        rtiAmbassador.setRangeBounds(regionHandle, dimensionHandle, rangeBounds);
                        // Bounds are written at the dimension's position in dimensionHandleSet,
                        // but read back below at getIndex(). The two orders must agree.
                        extentBounds[i * (2 * space.getDimensionCount()) + 2 * offset] = rangeBounds.lower;
                        extentBounds[i * (2 * space.getDimensionCount()) + 2 * offset + 1] = rangeBounds.upper;
                        offset++;
                    }
                }
            } catch (InvalidRegion ex) {
                throw new RTIinternalError("createRegion: " + ex.getMessage());
            } catch (InvalidRangeBound ex) {
                throw new RTIinternalError("createRegion: " + ex.getMessage());
            } catch (RegionNotCreatedByThisFederate ex) {
                throw new RTIinternalError("createRegion: Region Not Created By This Federate");
            } catch (RegionDoesNotContainSpecifiedDimension ex) {
                throw new RTIinternalError("createRegion: " + ex.getMessage());
            }
            // The region has been created, and all the extents have default ranges.
            // Copy those ranges into the 1.3 region.
            Region_Impl returnRegion = new Region_Impl(nbrOfExtents, space);
            returnRegion.setId(regionHash.intValue());
            // Registering the region here is what lets notifyRegionModified accept it;
            // unregistered regions get RegionNotKnown there.
            putRegionHandles(returnRegion, handleArray);

            for (String dimensionName : space.getDimensions().keySet()) {
                RTIdimension dimension = space.getDimensions().get(dimensionName);
                int dimensionId = dimension.getHandle13();
                for (int i = 0; i < nbrOfExtents; i++) {
                    returnRegion.setRangeLowerBound(i, dimensionId, extentBounds[numberOfBounds * i + dimension.getIndex() * 2]);
                    returnRegion.setRangeUpperBound(i, dimensionId, extentBounds[numberOfBounds * i + dimension.getIndex() * 2 + 1]);
                }
            }
            return returnRegion;

        } catch (hla.rti1516e.exceptions.SaveInProgress ex) {
            throw new SaveInProgress("createRegion: Save In Progress");
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex) {
            throw new RestoreInProgress("createRegion: Restore In Progress");
        } catch (FederateNotExecutionMember ex) {
            throw new hla.rti.FederateNotExecutionMember("createRegion: Federate Not Execution Member");
        } catch (NotConnected ex) {
            // 1.3 has no NotConnected, so it is reported as not being an execution member.
            throw new hla.rti.FederateNotExecutionMember("createRegion: Federate Not Connected");
        } catch (hla.rti1516e.exceptions.RTIinternalError ex) {
            throw new RTIinternalError("createRegion: " + ex.getMessage());
        } catch (InvalidDimensionHandle ex) {
            // A bad dimension handle here means the space's dimensions are not usable, so it is
            // reported against the space.
            throw  new SpaceNotDefined("createRegion: " + ex.getMessage());
        } catch (ArrayIndexOutOfBounds ex){
            throw new RTIinternalError("createRegion: " + ex.getMessage());
        }
    }

    /**
     * Notify the LRC that a region has been modified.
     * The region must have been created by calling the createRegion method.
     * Interface to RTI 1.3. IEEE1516.1 method translation.
     * @param theRegion the region.
     */
    public void notifyRegionModified(Region theRegion) throws RegionNotKnown, InvalidExtents, hla.rti.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, ConcurrentAccessAttempted, RTIinternalError, NameNotFound, InvalidDimensionHandle  {

        // Pushes every bound of every extent to the 1516e regions and commits them in one call.
        try {
            RoutingSpace space = getSpaceById(theRegion.getSpaceHandle());
            ((Region_Impl)theRegion).modifyBounds();
            RegionHandleSet regionHandleSet = rtiAmbassador.getRegionHandleSetFactory().create();

            Array handleArray = getRegionHandles(theRegion);
            // Only regions returned by createRegion are registered; any other region is rejected
            // here.
            if (handleArray == null) {
                throw new RegionNotKnown("notifyOfRegionModification: Invalid Region");
            }
            // Iterate over all the handles in the array

            for (int i = 0; i < handleArray.size(); i++) {
                RegionHandle regionHandle = (RegionHandle) handleArray.at(i);
                regionHandleSet.add(regionHandle);
                // Iterate over all the dimensions in the space and set their range bounds
                for (Object key : space.getDimensions().keySet()) {
                    RTIdimension dimension = space.getDimensions().get(key);
                    // Lazily resolves the handle, as getDimensionHandle does.
                    DimensionHandle dimensionHandle = dimension.getHandle1516e();
                    if (dimensionHandle == null) {
                        resolveDimensionHandle(dimension);
                        dimensionHandle = dimension.getHandle1516e();
                    }
                    // The region has been created, so now set the range bounds from the ones in the region
                    long lower = theRegion.getRangeLowerBound(i, dimension.getHandle13());
                    long upper = theRegion.getRangeUpperBound(i, dimension.getHandle13());

                    // Bounds are read from the 1.3 region by 1.3 dimension id and written to the
                    // RTI with the 1516e handle.
                    RangeBounds rangeBounds = new RangeBounds(lower, upper);
                    rtiAmbassador.setRangeBounds(regionHandle, dimensionHandle, rangeBounds);
                }
            }
            // New range bounds take effect for the RTI only on commit. All extents are committed
            // together after every bound has been set.
            rtiAmbassador.commitRegionModifications(regionHandleSet);

        } catch (RegionDoesNotContainSpecifiedDimension ex) {
            // 1516e region errors are all reported as an unknown 1.3 region, and InvalidRangeBound
            // as invalid extents.
            throw new RegionNotKnown("notifyOfRegionModification: " + ex.getMessage());
        } catch (InvalidRangeBound ex) {
            throw new InvalidExtents("notifyOfRegionModification: " + ex.getMessage());
        } catch (InvalidRegion ex) {
            throw new RegionNotKnown("notifyOfRegionModification: " + ex.getMessage());
        } catch (RegionNotCreatedByThisFederate ex) {
            throw new RegionNotKnown("notifyOfRegionModification: " + ex.getMessage());
        } catch (ArrayIndexOutOfBounds ex){
            throw new RTIinternalError("notifyOfRegionModification: Array Index Out Of Bounds");
        } catch (hla.rti1516e.exceptions.SaveInProgress ex){
            throw new SaveInProgress("notifyOfRegionModification: Save In Progress");
        } catch (hla.rti1516e.exceptions.RestoreInProgress ex){
            throw new RestoreInProgress("notifyOfRegionModification: Restore In Progress");
        } catch (FederateNotExecutionMember ex){
            throw new hla.rti.FederateNotExecutionMember("notifyOfRegionModification: Federate Not Execution Member");
        } catch (NotConnected ex){
            throw new hla.rti.FederateNotExecutionMember("notifyOfRegionModification: Federate Not Connected");
        } catch (hla.rti1516e.exceptions.RTIinternalError ex){
            throw new RTIinternalError("notifyOfRegionModification: " + ex.getMessage());
        }
    }

}
