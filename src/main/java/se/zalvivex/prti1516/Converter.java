/*
 * Declares conversions from hla.rti1516e values to their hla.rti1516 counterparts, one toClassic
 * overload per type, so the Java compiler picks the conversion from the argument's static type.
 * One member, setNativeTimeType, takes a time type name as a String and returns nothing instead of
 * converting a value.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TransportationType;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.TransportationTypeHandle;

public interface Converter
{
    SynchronizationPointFailureReason toClassic( hla.rti1516e.SynchronizationPointFailureReason evolved );
    /**
     * Overload resolution on the hla.rti1516e.LogicalTime argument selects this method; the
     * unqualified return type is the classic LogicalTime from the hla.rti1516 import.
     */
    LogicalTime toClassic( hla.rti1516e.LogicalTime evolved );
    SaveFailureReason toClassic( hla.rti1516e.SaveFailureReason evolved );
    /**
     * Converts a whole array of save-status pairs in one call rather than one element at a time.
     */
    FederateHandleSaveStatusPair[] toClassic( hla.rti1516e.FederateHandleSaveStatusPair[] evolved );
    FederateHandle toClassic( hla.rti1516e.FederateHandle evolved );
    RestoreFailureReason toClassic( hla.rti1516e.RestoreFailureReason evolved );
    /**
     * The argument type's name differs from the result's: evolved FederateRestoreStatus entries
     * become classic FederateHandleRestoreStatusPair entries.
     */
    FederateHandleRestoreStatusPair[] toClassic( FederateRestoreStatus[] evolved );
    ObjectClassHandle toClassic( hla.rti1516e.ObjectClassHandle evolved );
    InteractionClassHandle toClassic( hla.rti1516e.InteractionClassHandle evolved );
    ObjectInstanceHandle toClassic( hla.rti1516e.ObjectInstanceHandle evolved );
    AttributeHandleValueMap toClassic( hla.rti1516e.AttributeHandleValueMap evolved );
    OrderType toClassic( hla.rti1516e.OrderType evolved );
    /**
     * An evolved TransportationTypeHandle maps to the classic TransportationType, so a handle
     * becomes a different kind of type.
     */
    TransportationType toClassic( TransportationTypeHandle evolved );
    RegionHandleSet toClassic( hla.rti1516e.RegionHandleSet evolved );
    MessageRetractionHandle toClassic( hla.rti1516e.MessageRetractionHandle evolved );
    ParameterHandleValueMap toClassic( hla.rti1516e.ParameterHandleValueMap evolved );
    AttributeHandleSet toClassic( hla.rti1516e.AttributeHandleSet evolved );
    AttributeHandle toClassic( hla.rti1516e.AttributeHandle evolved );
    /**
     * The only member here that takes a name and returns nothing; any effect shows only through
     * the implementing object's state.
     */
    void setNativeTimeType( String evolvedTimeType );
}
