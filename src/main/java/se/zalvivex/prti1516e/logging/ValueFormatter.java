/*
 * Declares how each value type of the hla.rti1516e API is turned into text on a caller-supplied
 * CharBuilder. It has one append overload per type, plus appendQuoted for strings and an indent
 * level, and every method returns a ValueFormatter so calls can be chained. LogHub holds
 * implementations as its default and current target and pushes indent changes to both;
 * DefaultFormatter implements it by delegating most values to StringUtilities.
 */
package se.zalvivex.prti1516e.logging;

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

import se.zalvivex.prti1516e.util.CharBuilder;

public interface ValueFormatter {
    /**
     * LogHub.setIndent calls this on both its formatters; DefaultFormatter stores the value
     * without range checks.
     */
    void setIndent(int value);

    /**
     * Boxed return type, though DefaultFormatter never returns null.
     */
    Integer getIndent();

    /**
     * Passing a literal null to append does not compile, since many overloads match; a typed
     * variable holding null picks its overload.
     */
    ValueFormatter append(InteractionClassHandle value, CharBuilder builder);

    ValueFormatter append(ParameterHandleValueMap value, CharBuilder builder);

    /**
     * Arrays are passed whole; the builder is the only output, and nothing is returned but the
     * formatter.
     */
    ValueFormatter append(byte[] value, CharBuilder builder);

    ValueFormatter append(URL value, CharBuilder builder);

    ValueFormatter append(URL[] value, CharBuilder builder);

    /**
     * Named apart from the append overloads; DefaultFormatter writes null as bare null and any
     * other string inside double quotes, with carriage returns turned into spaces.
     */
    ValueFormatter appendQuoted(String value, CharBuilder builder);

    ValueFormatter append(FederateHandle value, CharBuilder builder);

    ValueFormatter append(ResignAction value, CharBuilder builder);

    ValueFormatter append(FederateHandleSet value, CharBuilder builder);

    /**
     * The boolean, long and double overloads take primitives; a boxed argument is unboxed at the
     * call site.
     */
    ValueFormatter append(boolean value, CharBuilder builder);

    ValueFormatter append(LogicalTime value, CharBuilder builder);

    ValueFormatter append(AttributeHandleSet value, CharBuilder builder);

    ValueFormatter append(ObjectClassHandle value, CharBuilder builder);

    /**
     * Only Set<String> is declared, and after erasure no other Set overload could be added beside
     * it.
     */
    ValueFormatter append(Set<String> value, CharBuilder builder);

    ValueFormatter append(AttributeHandle value, CharBuilder builder);

    ValueFormatter append(ObjectInstanceHandle value, CharBuilder builder);

    ValueFormatter append(AttributeHandleValueMap value, CharBuilder builder);

    ValueFormatter append(MessageRetractionReturn value, CharBuilder builder);

    ValueFormatter append(TransportationTypeHandle value, CharBuilder builder);

    ValueFormatter append(LogicalTimeInterval value, CharBuilder builder);

    ValueFormatter append(OrderType value, CharBuilder builder);

    ValueFormatter append(DimensionHandleSet value, CharBuilder builder);

    ValueFormatter append(RegionHandleSet value, CharBuilder builder);

    ValueFormatter append(RegionHandle value, CharBuilder builder);

    ValueFormatter append(AttributeSetRegionSetPairList value, CharBuilder builder);

    ValueFormatter append(ParameterHandle value, CharBuilder builder);

    ValueFormatter append(DimensionHandle value, CharBuilder builder);

    ValueFormatter append(long value, CharBuilder builder);

    ValueFormatter append(RangeBounds value, CharBuilder builder);

    ValueFormatter append(ServiceGroup value, CharBuilder builder);

    ValueFormatter append(double value, CharBuilder builder);

    ValueFormatter append(TimeQueryReturn value, CharBuilder builder);

    ValueFormatter append(MessageRetractionHandle value, CharBuilder builder);

    ValueFormatter append(SynchronizationPointFailureReason value, CharBuilder builder);

    ValueFormatter append(SaveFailureReason value, CharBuilder builder);

    /**
     * Two array overloads cover save and restore status; besides these, only byte[] and URL[]
     * arrays have a match.
     */
    ValueFormatter append(FederateHandleSaveStatusPair[] value, CharBuilder builder);

    ValueFormatter append(RestoreFailureReason value, CharBuilder builder);

    ValueFormatter append(FederateRestoreStatus[] value, CharBuilder builder);

    ValueFormatter append(FederationExecutionInformationSet value, CharBuilder builder);

    /**
     * Each nested FederateAmbassador info type is declared separately, and a call with one of them
     * resolves to its exact overload at compile time.
     */
    ValueFormatter append(FederateAmbassador.SupplementalReflectInfo value, CharBuilder builder);

    ValueFormatter append(FederateAmbassador.SupplementalReceiveInfo value, CharBuilder builder);

    ValueFormatter append(FederateAmbassador.SupplementalRemoveInfo value, CharBuilder builder);

    ValueFormatter append(CallbackModel value, CharBuilder builder);
}
