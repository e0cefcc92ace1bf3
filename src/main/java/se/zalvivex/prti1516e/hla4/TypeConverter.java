/*
 * Declares a one-way mapping from hla.rti1516e API values to their hla.rti1516_202X counterparts.
 * The values covered are handles, handle sets and maps, save and restore statuses, failure
 * reasons, order types and logical times. Each to... method takes one source value and returns the
 * matching target type, so values from one API version can be handed to code written for the
 * other.
 */
package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleSaveStatusPair;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.FederateRestoreStatus;
import hla.rti1516_202X.FederationExecutionInformationSet;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.OrderType;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.RestoreFailureReason;
import hla.rti1516_202X.SaveFailureReason;
import hla.rti1516_202X.SynchronizationPointFailureReason;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.exceptions.RTIinternalError;

import java.util.Set;

/**
 * The contract fixes only the source and target types. Whether results are new objects or
 * wrappers, and how null input is treated, are left to each implementation.
 */
public interface TypeConverter {

    AttributeHandle toAttributeHandle( hla.rti1516e.AttributeHandle attributeHandle );
    AttributeHandleSet toAttributeHandleSet( hla.rti1516e.AttributeHandleSet attributeHandleSet );
    AttributeHandleValueMap toAttributeHandleValueMap( hla.rti1516e.AttributeHandleValueMap attributeHandleValueMap );
    FederateHandle toFederateHandle( hla.rti1516e.FederateHandle federateHandle );
    FederationExecutionInformationSet toFederationExecutionInformationSet( hla.rti1516e.FederationExecutionInformationSet federationExecutionInformationSet );
    FederateHandleSet toFederateHandleSet( hla.rti1516e.FederateHandleSet federateHandleSet );
    /**
     * Takes and returns whole arrays, so the per-federate entries are converted as one batch; the
     * restore-status method below has the same shape.
     */
    FederateHandleSaveStatusPair[] toFederateHandleSaveStatusPairArray( hla.rti1516e.FederateHandleSaveStatusPair[] saveStatus );
    FederateRestoreStatus[] toFederateRestoreStatusArray( hla.rti1516e.FederateRestoreStatus[] restoreStatus );
    InteractionClassHandle toInteractionClassHandle( hla.rti1516e.InteractionClassHandle interactionClassHandle );
    /**
     * The only conversion declared to throw a checked exception, RTIinternalError, so callers of
     * this method must catch or declare it.
     */
    LogicalTime toLogicalTime( hla.rti1516e.LogicalTime time ) throws RTIinternalError;
    MessageRetractionHandle toMessageRetractionHandle( hla.rti1516e.MessageRetractionHandle retraction );
    ObjectInstanceHandle toObjectInstanceHandle( hla.rti1516e.ObjectInstanceHandle objectInstanceHandle );
    ObjectClassHandle toObjectClassHandle( hla.rti1516e.ObjectClassHandle objectClassHandle );
    OrderType toOrderType( hla.rti1516e.OrderType sendOrder );
    ParameterHandleValueMap toParameterHandleValueMap( hla.rti1516e.ParameterHandleValueMap parameterHandleValueMap );
    RestoreFailureReason toRestoreFailureReason( hla.rti1516e.RestoreFailureReason restoreFailureReason );
    RegionHandleSet toRegionHandleSet( hla.rti1516e.RegionHandleSet regionHandleSet );
    SaveFailureReason toSaveFailureReason( hla.rti1516e.SaveFailureReason saveFailureReason );
    SynchronizationPointFailureReason toSynchronizationPointFailureReason( hla.rti1516e.SynchronizationPointFailureReason synchronizationPointFailureReason );
    TransportationTypeHandle toTransportationTypeHandle(hla.rti1516e.TransportationTypeHandle transport);

    /**
     * Unlike the methods above, these three take and return the same Java types, so any change
     * they make to the value is defined entirely by the implementation.
     */
    String convertString( String string );
    byte[] convertBytes(byte[] bytes);
    Set<String> convertStringSet(Set<String> strings);
}
