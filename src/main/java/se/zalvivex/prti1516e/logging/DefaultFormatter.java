/*
 * Turns values from the hla.rti1516e API into text appended to a caller-supplied CharBuilder,
 * implementing ValueFormatter so LogHub can hold it as a target. Nearly every method passes its
 * argument to the StringUtilities.toString overload for the same static type and appends the
 * result; only appendQuoted builds its text itself. Each method returns this formatter, so several
 * values can be chained into one builder. The indent level is instance state, so threads sharing
 * one formatter also share that level.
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
import se.zalvivex.prti1516e.util.StringUtilities;

public class DefaultFormatter implements ValueFormatter {
    /**
     * Starts at 0 and changes only through setIndent, which accepts any int, negatives included.
     */
    private int indent = 0;

    @Override
    public void setIndent(int value) {
        this.indent = value;
    }

    @Override
    public Integer getIndent() {
        // Autoboxes the int to meet the interface's Integer return type, so the result is never
        // null.
        return indent;
    }

    @Override
    public ValueFormatter append(InteractionClassHandle value, CharBuilder builder) {
        // The StringUtilities.toString overload is picked at compile time from the parameter type,
        // so the handle goes through the InteractionClassHandle variant whatever its runtime
        // class.
        builder.append(StringUtilities.toString(value));
        // Returning the formatter rather than the builder lets calls chain, as in append(a,
        // b).append(c, b), with the same builder passed each time.
        return this;
    }

    @Override
    public ValueFormatter append(ParameterHandleValueMap value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(byte[] value, CharBuilder builder) {
        // The whole array is handed over in one call; its length and layout in the text are
        // decided by StringUtilities, not here.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(URL value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(URL[] value, CharBuilder builder) {
        // The array goes to the URL[] overload rather than being appended element by element here.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter appendQuoted(String value, CharBuilder builder) {
        if (value == null)
            builder.append("null");
        else {
            builder.append("\"");
            // Only carriage returns become spaces, so "a\rb" turns into "a b" inside the quotes;
            // line feeds and embedded quote characters pass through unchanged.
            builder.append(value.replace('\r', ' '));
            builder.append("\"");
        }
        return this;
    }

    @Override
    public ValueFormatter append(FederateHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(ResignAction value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(FederateHandleSet value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(boolean value, CharBuilder builder) {
        // The boolean, long and double overloads take primitives, so a boxed argument reaches them
        // by unboxing, and a null wrapper throws NullPointerException at the call site.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(LogicalTime value, CharBuilder builder) {
        // LogicalTime is an interface, so whatever concrete time class the caller passes is
        // rendered through this one overload.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(AttributeHandleSet value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(ObjectClassHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(Set<String> value, CharBuilder builder) {
        // Because of type erasure the element type is checked only by the compiler; at run time
        // any Set reference reaching this method is passed on as is.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(AttributeHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(ObjectInstanceHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(AttributeHandleValueMap value, CharBuilder builder) {
        // Maps from attribute handles to encoded byte values are rendered in one piece by the
        // matching StringUtilities overload.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(MessageRetractionReturn value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(TransportationTypeHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(LogicalTimeInterval value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(OrderType value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(DimensionHandleSet value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(RegionHandleSet value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(RegionHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(AttributeSetRegionSetPairList value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(ParameterHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(DimensionHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(long value, CharBuilder builder) {
        // Long and double arrive as primitives and cannot be null, unlike the object overloads
        // around them.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(RangeBounds value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(ServiceGroup value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(double value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(TimeQueryReturn value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(MessageRetractionHandle value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(SynchronizationPointFailureReason value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(SaveFailureReason value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(FederateHandleSaveStatusPair[] value, CharBuilder builder) {
        // Both status-pair arrays, here and for FederateRestoreStatus[], are handed over whole,
        // like the other array overloads.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(RestoreFailureReason value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(FederateRestoreStatus[] value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(FederationExecutionInformationSet value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(FederateAmbassador.SupplementalReflectInfo value, CharBuilder builder) {
        // The three supplemental info types nested in FederateAmbassador are matched by their
        // exact nested type, so each has its own overload here and in the interface.
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(FederateAmbassador.SupplementalReceiveInfo value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(FederateAmbassador.SupplementalRemoveInfo value, CharBuilder builder) {
        builder.append(StringUtilities.toString(value));
        return this;
    }

    @Override
    public ValueFormatter append(CallbackModel value, CharBuilder builder) {
        // CallbackModel is an enum in the HLA API, so the value is one of its constants or null;
        // how null appears is left to StringUtilities.
        builder.append(StringUtilities.toString(value));
        return this;
    }
}
