/*
 * Renders RTI call arguments as text into a TextBuffer, with one append overload per argument
 * type, implementing CallContext. Nearly every overload passes the value to the matching
 * StringUtilities.toString overload and appends the result; only the String overload formats by
 * itself. Each append returns this, so a caller can chain the arguments of one call, in order,
 * into the same buffer. A single int is kept alongside through setValue and getValue, and no
 * append reads it.
 */
package se.zalvivex.prti1516e.diagnostics;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSaveStatusPair;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.FederationExecutionInformationSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.TransportationTypeHandle;

import java.net.URL;
import java.util.Set;

import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.util.StringUtilities;

public class HandleFormatter implements CallContext {
    /**
     * Holds the value passed to setValue; it starts at 0 and no append method reads or changes it.
     */
    private int value = 0;

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        // Autoboxes the int, so this never returns null, even before setValue is called.
        return this.value;
    }
    
    /**
     * Pattern for the delegating overloads: convert with StringUtilities.toString, then append. A
     * null result would be written as the text null, because TextBuffer.append(String) maps null
     * to that word.
     */
    @Override public CallContext append(InteractionClassHandle theClass, TextBuffer dst) {
        dst.append(StringUtilities.toString(theClass)); return this;
    }
    /**
     * The final modifier only stops reassignment inside the method; it does not change what is
     * written.
     */
    @Override public CallContext append(final ParameterHandleValueMap theParameters, TextBuffer dst) {
        dst.append(StringUtilities.toString(theParameters)); return this;
    }
    @Override public CallContext append(byte[] data, TextBuffer dst) {
        dst.append(StringUtilities.toString(data)); return this;
    }
    @Override public CallContext append(URL[] urls, TextBuffer dst) {
        dst.append(StringUtilities.toString(urls)); return this;
    }
    @Override public CallContext append(URL url, TextBuffer dst) {
        dst.append(StringUtilities.toString(url)); return this;
    }
    /**
     * Strings are wrapped in double quotes and each carriage return becomes a space, so "a\rb" is
     * written as "a b" with quotes; line feeds are kept. A null string is written as the bare word
     * null, which tells it apart from a quoted "null".
     */
    @Override public CallContext append(String theName, TextBuffer dst) {
        if (theName == null) {
            dst.append("null");
        } else {
            dst.append("\"");
            dst.append(theName.replace('\r', ' '));
            dst.append("\"");
        }
        return this;
    }
    @Override public CallContext append(FederateHandle theHandle, TextBuffer dst) {
        dst.append(StringUtilities.toString(theHandle)); return this;
    }
    @Override public CallContext append(ResignAction theAction, TextBuffer dst) {
        dst.append(StringUtilities.toString(theAction)); return this;
    }
    @Override public CallContext append(FederateHandleSet theHandles, TextBuffer dst) {
        dst.append(StringUtilities.toString(theHandles)); return this;
    }
    /**
     * Booleans go through StringUtilities.toString, not TextBuffer.append(boolean), so their text
     * is whatever that helper returns.
     */
    @Override public CallContext append(boolean theValue, TextBuffer dst) {
        dst.append(StringUtilities.toString(theValue)); return this;
    }
    @Override public CallContext append(LogicalTime theTime, TextBuffer dst) {
        dst.append(StringUtilities.toString(theTime)); return this;
    }
    @Override public CallContext append(AttributeHandleSet theSelector, TextBuffer dst) {
        dst.append(StringUtilities.toString(theSelector)); return this;
    }
    @Override public CallContext append(ObjectClassHandle theClass, TextBuffer dst) {
        dst.append(StringUtilities.toString(theClass)); return this;
    }
    /**
     * Chosen by the static type Set<String> at the call site; the whole set is rendered in one
     * StringUtilities call.
     */
    @Override public CallContext append(Set<String> theFeatureSet, TextBuffer dst) {
        dst.append(StringUtilities.toString(theFeatureSet)); return this;
    }
    @Override public CallContext append(AttributeHandle theHandle, TextBuffer dst) {
        dst.append(StringUtilities.toString(theHandle)); return this;
    }
    @Override public CallContext append(ObjectInstanceHandle instance, TextBuffer dst) {
        dst.append(StringUtilities.toString(instance)); return this;
    }
    @Override public CallContext append(AttributeHandleValueMap map, TextBuffer dst) {
        dst.append(StringUtilities.toString(map)); return this;
    }
    @Override public CallContext append(MessageRetractionReturn messageRetractionReturn, TextBuffer dst) {
        dst.append(StringUtilities.toString(messageRetractionReturn)); return this;
    }
    @Override public CallContext append(TransportationTypeHandle theHandle, TextBuffer dst) {
        dst.append(StringUtilities.toString(theHandle)); return this;
    }
    @Override public CallContext append(LogicalTimeInterval theInterval, TextBuffer dst) {
        dst.append(StringUtilities.toString(theInterval)); return this;
    }
    @Override public CallContext append(OrderType theType, TextBuffer dst) {
        dst.append(StringUtilities.toString(theType)); return this;
    }
    @Override public CallContext append(DimensionHandleSet theHandles, TextBuffer dst) {
        dst.append(StringUtilities.toString(theHandles)); return this;
    }
    @Override public CallContext append(RegionHandleSet regions, TextBuffer dst) {
        dst.append(StringUtilities.toString(regions)); return this;
    }
    @Override public CallContext append(RegionHandle regionHandle, TextBuffer dst) {
        dst.append(StringUtilities.toString(regionHandle)); return this;
    }
    @Override public CallContext append(final AttributeSetRegionSetPairList theAttributesAndRegions, TextBuffer dst) {
        dst.append(StringUtilities.toString(theAttributesAndRegions)); return this;
    }
    @Override public CallContext append(ParameterHandle theParameter, TextBuffer dst) {
        dst.append(StringUtilities.toString(theParameter)); return this;
    }
    @Override public CallContext append(DimensionHandle theDimension, TextBuffer dst) {
        dst.append(StringUtilities.toString(theDimension)); return this;
    }
    /**
     * The extended tag is formatted by StringUtilities rather than TextBuffer.append(long).
     */
    @Override public CallContext append(long theExtendedTag, TextBuffer dst) {
        dst.append(StringUtilities.toString(theExtendedTag)); return this;
    }
    @Override public CallContext append(RangeBounds theBounds, TextBuffer dst) {
        dst.append(StringUtilities.toString(theBounds)); return this;
    }
    @Override public CallContext append(ServiceGroup serviceGroup, TextBuffer dst) {
        dst.append(StringUtilities.toString(serviceGroup)); return this;
    }
    /**
     * TextBuffer has no double append, so this text comes only from StringUtilities.
     */
    @Override public CallContext append(double theReturn, TextBuffer dst) {
        dst.append(StringUtilities.toString(theReturn)); return this;
    }
    @Override public CallContext append(TimeQueryReturn timeQueryReturn, TextBuffer dst) {
        dst.append(StringUtilities.toString(timeQueryReturn)); return this;
    }
    @Override public CallContext append(MessageRetractionHandle theHandle, TextBuffer dst) {
        dst.append(StringUtilities.toString(theHandle)); return this;
    }
    @Override public CallContext append(SynchronizationPointFailureReason reason, TextBuffer dst) {
        dst.append(StringUtilities.toString(reason)); return this;
    }
    @Override public CallContext append(SaveFailureReason reason, TextBuffer dst) {
        dst.append(StringUtilities.toString(reason)); return this;
    }
    /**
     * Array overloads pass the whole array to StringUtilities in one call, and that helper decides
     * how elements and null entries look.
     */
    @Override public CallContext append(FederateHandleSaveStatusPair[] statuses, TextBuffer dst) {
        dst.append(StringUtilities.toString(statuses)); return this;
    }
    @Override public CallContext append(RestoreFailureReason reason, TextBuffer dst) {
        dst.append(StringUtilities.toString(reason)); return this;
    }
    @Override public CallContext append(FederateRestoreStatus[] statuses, TextBuffer dst) {
        dst.append(StringUtilities.toString(statuses)); return this;
    }
    @Override public CallContext append(FederationExecutionInformationSet information, TextBuffer dst) {
        dst.append(StringUtilities.toString(information)); return this;
    }
    /**
     * The three supplemental-info overloads render the nested FederateAmbassador types through
     * their own StringUtilities overloads.
     */
    @Override public CallContext append(FederateAmbassador.SupplementalReflectInfo reflectInfo, TextBuffer dst) {
        dst.append(StringUtilities.toString(reflectInfo)); return this;
    }
    @Override public CallContext append(FederateAmbassador.SupplementalReceiveInfo receiveInfo, TextBuffer dst) {
        dst.append(StringUtilities.toString(receiveInfo)); return this;
    }
    @Override public CallContext append(FederateAmbassador.SupplementalRemoveInfo removeInfo, TextBuffer dst) {
        dst.append(StringUtilities.toString(removeInfo)); return this;
    }

    /**
     * Renders the callback model and, like every overload here, returns this for chaining.
     */
    @Override public CallContext append(CallbackModel model, TextBuffer dst) {
        dst.append(StringUtilities.toString(model)); return this;
    }

}
