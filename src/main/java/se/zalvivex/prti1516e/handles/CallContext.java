package se.zalvivex.prti1516e.handles;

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

import se.zalvivex.prti1516e.diagnostics.TextBuffer;

/**
 * Renders the arguments of an RTI call as text: each append writes its argument into dst and
 * returns the context, so calls chain. The value is a number the context carries for its owner.
 */
public interface CallContext {
    void setValue(int value);

    Integer getValue();

    CallContext append(InteractionClassHandle theClass, TextBuffer dst);
    CallContext append(ParameterHandleValueMap theParameters, TextBuffer dst);
    CallContext append(byte[] data, TextBuffer dst);
    CallContext append(URL[] urls, TextBuffer dst);
    CallContext append(URL url, TextBuffer dst);
    CallContext append(String theName, TextBuffer dst);
    CallContext append(FederateHandle theHandle, TextBuffer dst);
    CallContext append(ResignAction theAction, TextBuffer dst);
    CallContext append(FederateHandleSet theHandles, TextBuffer dst);
    CallContext append(boolean theValue, TextBuffer dst);
    CallContext append(LogicalTime theTime, TextBuffer dst);
    CallContext append(AttributeHandleSet theSelector, TextBuffer dst);
    CallContext append(ObjectClassHandle theClass, TextBuffer dst);
    CallContext append(Set<String> theFeatureSet, TextBuffer dst);
    CallContext append(AttributeHandle theHandle, TextBuffer dst);
    CallContext append(ObjectInstanceHandle instance, TextBuffer dst);
    CallContext append(AttributeHandleValueMap map, TextBuffer dst);
    CallContext append(MessageRetractionReturn messageRetractionReturn, TextBuffer dst);
    CallContext append(TransportationTypeHandle theHandle, TextBuffer dst);
    CallContext append(LogicalTimeInterval theInterval, TextBuffer dst);
    CallContext append(OrderType theType, TextBuffer dst);
    CallContext append(DimensionHandleSet theHandles, TextBuffer dst);
    CallContext append(RegionHandleSet regions, TextBuffer dst);
    CallContext append(RegionHandle regionHandle, TextBuffer dst);
    CallContext append(AttributeSetRegionSetPairList theAttributesAndRegions, TextBuffer dst);
    CallContext append(ParameterHandle theParameter, TextBuffer dst);
    CallContext append(DimensionHandle theDimension, TextBuffer dst);
    CallContext append(long theExtendedTag, TextBuffer dst);
    CallContext append(RangeBounds theBounds, TextBuffer dst);
    CallContext append(ServiceGroup serviceGroup, TextBuffer dst);
    CallContext append(double theReturn, TextBuffer dst);
    CallContext append(TimeQueryReturn timeQueryReturn, TextBuffer dst);
    CallContext append(MessageRetractionHandle theHandle, TextBuffer dst);
    CallContext append(SynchronizationPointFailureReason reason, TextBuffer dst);
    CallContext append(SaveFailureReason reason, TextBuffer dst);
    CallContext append(FederateHandleSaveStatusPair[] statuses, TextBuffer dst);
    CallContext append(RestoreFailureReason reason, TextBuffer dst);
    CallContext append(FederateRestoreStatus[] statuses, TextBuffer dst);
    CallContext append(FederationExecutionInformationSet information, TextBuffer dst);
    CallContext append(FederateAmbassador.SupplementalReflectInfo reflectInfo, TextBuffer dst);
    CallContext append(FederateAmbassador.SupplementalReceiveInfo receiveInfo, TextBuffer dst);
    CallContext append(FederateAmbassador.SupplementalRemoveInfo removeInfo, TextBuffer dst);
    CallContext append(CallbackModel model, TextBuffer dst);
}
