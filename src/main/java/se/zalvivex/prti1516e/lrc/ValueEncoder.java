/*
 * Turns HLA API arguments into readable text for diagnostic output. Each value is written into a
 * TextBuffer, and the encoder returns itself so calls can chain. Handles for interaction classes,
 * object classes, attributes, parameters, dimensions and regions are looked up in the federation
 * the wrapped federate currently holds and printed by name. When no federation is held, or a
 * class, attribute, parameter or region lookup finds nothing, the HandleFormatter superclass
 * renders the handle instead. Collections print as bracketed, comma-separated lists built from the
 * single-value overloads, and the project's own map and pair-list types encode themselves by
 * calling back into this encoder.
 */
package se.zalvivex.prti1516e.lrc;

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
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotDefined;

import java.net.URL;
import java.util.Set;

import se.zalvivex.prti1516e.diagnostics.HandleFormatter;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSingleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleSingleValueMapImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.util.StringUtilities;

/**
 * Api value encoder that renders handles in names (if possible) and
 * otherwise values (if possible).
 */
public class ValueEncoder extends HandleFormatter {

    //----------------------------------------------------------
    //                    INSTANCE VARIABLES
    //----------------------------------------------------------
    private final MyFederate federate;

    //----------------------------------------------------------
    //                      CONSTRUCTORS
    //----------------------------------------------------------
    public ValueEncoder(MyFederate f) {
        // Only the federate is kept, not its federation, so each append sees whatever federation
        // the federate holds at that moment, including none.
        this.federate = f;
    }

    //----------------------------------------------------------
    //                    INSTANCE METHODS
    //----------------------------------------------------------

    @Override
    public Integer getValue() {
        // The ID is read from the federate on every call rather than cached, so it always matches
        // what the federate reports now.
        return federate.getFederateId();
    }

    /**
     * Prints the interaction class name looked up by the handle's ID. The handle must be an
     * InteractionClassHandleImpl, or the cast throws ClassCastException. Without a federation, or
     * when requireInteractionClass throws InteractionClassNotDefined, the superclass formatting is
     * used instead of a name.
     */
    @Override
    public CallContext append(InteractionClassHandle handle, TextBuffer buf) {
        if (handle == null) {
            buf.append("null");
        }
        else {
            InteractionClassHandleImpl normalized = (InteractionClassHandleImpl) handle;
            Federation federation = federate.getFederation();
            if (federation != null) {
                try {
                    buf.append(federation.requireInteractionClass(normalized.getId()).getName());
                } catch (InteractionClassNotDefined e) {
                    super.append(handle, buf);
                }
            }
            else {
                super.append(handle, buf);
            }
        }
        return this;
    }

    /**
     * The project's map types encode themselves through this encoder, so their keys and values
     * pass through the overloads here. Any other ParameterHandleValueMap goes to the superclass,
     * and in that branch the superclass's return value is passed back rather than this.
     */
    @Override
    public CallContext append(ParameterHandleValueMap val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else if (val instanceof ParameterHandleValueMapImpl) {
            ((ParameterHandleValueMapImpl) val).encodeTo(this, buf);
        }
        else if (val instanceof ParameterHandleSingleValueMapImpl) {
            ((ParameterHandleSingleValueMapImpl) val).encodeTo(this, buf);
        }
        else {
            return super.append(val, buf);
        }
        return this;
    }

    /**
     * The whole array, from 0 to its length, is formatted by StringUtilities; a null array prints
     * null instead of reaching that call.
     */
    @Override
    public CallContext append(byte[] bytes, TextBuffer buf) {
        if (bytes == null) {
            buf.append("null");
        }
        else {
            StringUtilities.toString(buf, bytes, 0, bytes.length);
        }
        return this;
    }

    /**
     * The URL goes straight to StringUtilities with no null check here, so a null URL is handled,
     * or not, by that helper; the array overload below works the same way.
     */
    @Override
    public CallContext append(URL url, TextBuffer buf) {
        buf.append(StringUtilities.toString(url));
        return this;
    }

    @Override
    public CallContext append(URL[] elements, TextBuffer buf) {
        buf.append(StringUtilities.toString(elements));
        return this;
    }

    /**
     * Strings are wrapped in double quotes, and every carriage return becomes a space, so a value
     * a\rb prints as "a b". Line feeds and embedded quotes are not changed.
     */
    @Override
    public CallContext append(String val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append("\"");
            buf.append(val.replace('\r', ' '));
            buf.append("\"");
        }
        return this;
    }

    /**
     * Federate handles are not resolved to names; their own toString is printed as is.
     */
    @Override
    public CallContext append(FederateHandle handle, TextBuffer buf) {
        if (handle == null) {
            buf.append("null");
        }
        else {
            buf.append(handle.toString());
        }
        return this;
    }

    /**
     * This overload and the ones for ServiceGroup, TimeQueryReturn, retraction handles, failure
     * reasons, execution information and callback model share one pattern: print null for a null
     * value, otherwise its toString.
     */
    @Override
    public CallContext append(ResignAction val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append(val.toString());
        }
        return this;
    }

    /**
     * A set of three handles prints as [h1, h2, h3] and an empty set as []. The first flag puts
     * the separator only between elements. Order follows the set's iterator, and each element goes
     * through append(FederateHandle), so a null element prints null.
     */
    @Override
    public CallContext append(FederateHandleSet set, TextBuffer buf) {
        if (set == null) {
            buf.append("null");
        }
        else {
            boolean first = true;
            buf.append("[");
            for (FederateHandle handle : set) {
                if (!first) {
                    buf.append(", ");
                }
                first = false;
                append(handle, buf);
            }
            buf.append("]");
        }
        return this;
    }

    @Override
    public CallContext append(boolean val, TextBuffer buf) {
        buf.append(val);
        return this;
    }

    @Override
    public CallContext append(LogicalTime val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    /**
     * Each element goes through append(AttributeHandle), so attributes known to the FDD print by
     * name inside the brackets.
     */
    @Override
    public CallContext append(AttributeHandleSet set, TextBuffer buf) {
        if (set == null) {
            buf.append("null");
        }
        else {
            boolean first = true;
            buf.append("[");
            for (AttributeHandle handle : set) {
                if (!first) {
                    buf.append(", ");
                }
                first = false;
                append(handle, buf);
            }
            buf.append("]");
        }
        return this;
    }

    /**
     * Same name lookup as for interaction classes: the handle must be an ObjectClassHandleImpl,
     * and ObjectClassNotDefined or a missing federation falls back to the superclass.
     */
    @Override
    public CallContext append(ObjectClassHandle handle, TextBuffer buf) {
        if (handle == null) {
            buf.append("null");
        }
        else {
            ObjectClassHandleImpl normalized = (ObjectClassHandleImpl) handle;
            Federation federation = federate.getFederation();
            if (federation != null) {
                try {
                    buf.append(federation.requireObjectClass(normalized.getId()).getName());
                } catch (ObjectClassNotDefined e) {
                    super.append(handle, buf);
                }
            }
            else {
                super.append(handle, buf);
            }
        }
        return this;
    }

    @Override
    public CallContext append(Set<String> names, TextBuffer buf) {
        buf.append(StringUtilities.toString(names));
        return this;
    }

    /**
     * Attribute names come from the FDD, keyed on the handle's raw value. findAttributeClass
     * reports a miss by returning null rather than by throwing, and that null sends the handle to
     * the superclass. The handle must be an AttributeHandleImpl.
     */
    @Override
    public CallContext append(AttributeHandle handle, TextBuffer buf) {
        if (handle == null) {
            buf.append("null");
        }
        else {
            AttributeHandleImpl normalized = (AttributeHandleImpl) handle;
            Federation federation = federate.getFederation();
            if (federation != null) {
                AttributeClass ac = federation.getFdd().findAttributeClass(normalized.getHandleValue());
                if (ac != null) {
                    buf.append(ac.getName());
                }
                else {
                    super.append(handle, buf);
                }
            }
            else {
                super.append(handle, buf);
            }
        }
        return this;
    }

    @Override
    public CallContext append(ObjectInstanceHandle val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    /**
     * Mirrors the parameter map overload, except that the superclass branch ignores the
     * superclass's return value and returns this.
     */
    @Override
    public CallContext append(AttributeHandleValueMap val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else if (val instanceof AttributeHandleValueMapImpl) {
            ((AttributeHandleValueMapImpl) val).encodeTo(this, buf);
        }
        else if (val instanceof AttributeHandleSingleValueMapImpl) {
            ((AttributeHandleSingleValueMapImpl) val).encodeTo(this, buf);
        }
        else {
            super.append(val, buf);
        }
        return this;
    }

    /**
     * These value types are not resolved against the federation; StringUtilities alone decides
     * their text.
     */
    @Override
    public CallContext append(MessageRetractionReturn val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    @Override
    public CallContext append(TransportationTypeHandle val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    @Override
    public CallContext append(LogicalTimeInterval val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    @Override
    public CallContext append(OrderType val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    /**
     * Each dimension goes through append(DimensionHandle), so with a federation the list holds
     * dimension names.
     */
    @Override
    public CallContext append(DimensionHandleSet set, TextBuffer buf) {
        if (set == null) {
            buf.append("null");
        }
        else {
            boolean first = true;
            buf.append("[");
            for (DimensionHandle handle : set) {
                if (!first) {
                    buf.append(", ");
                }
                first = false;
                append(handle, buf);
            }
            buf.append("]");
        }
        return this;
    }

    /**
     * Each element goes through append(RegionHandle), so every entry is printed either as a
     * conveyed region or as a region from the federation.
     */
    @Override
    public CallContext append(RegionHandleSet set, TextBuffer buf) {
        if (set == null) {
            buf.append("null");
        }
        else {
            boolean first = true;
            buf.append("[");
            for (RegionHandle handle : set) {
                if (!first) {
                    buf.append(", ");
                }
                first = false;
                append(handle, buf);
            }
            buf.append("]");
        }
        return this;
    }

    /**
     * Conveyed regions are printed from the dimensions and bounds they carry, without any
     * federation lookup. Every other region handle must be a RegionHandleImpl, or the cast throws
     * ClassCastException; it is then looked up by ID.
     */
    @Override
    public CallContext append(RegionHandle handle, TextBuffer buf) {
        if (handle == null) {
            buf.append("null");
        }
        else if (handle instanceof ConveyedRegion) {
            this.encodeConveyedRegion((ConveyedRegion) handle, buf);
        }
        else {
            this.encodeRegion((RegionHandleImpl) handle, buf);
        }
        return this;
    }

    /**
     * A region the federation knows encodes itself by calling back into this encoder. An unknown
     * ID, or no federation at all, falls back to the superclass.
     */
    private void encodeRegion(RegionHandleImpl handle, TextBuffer buf) {
        Federation federation = federate.getFederation();
        if (federation != null) {
            Region region = federation.getRegion(handle.getId());
            if (region != null) {
                region.encodeTo(this, buf);
            }
            else {
                super.append(handle, buf);
            }
        }
        else {
            super.append(handle, buf);
        }
    }

    /**
     * Output looks like conveyedRegion<D1:[0..10), D2:[5..7)>, with one dimension:range entry per
     * dimension in the order getDimensions returns them. An empty dimension set gives
     * conveyedRegion<>.
     */
    private void encodeConveyedRegion(ConveyedRegion handle, TextBuffer buf) {
        buf.append("conveyedRegion<");
        boolean first = true;
        for (DimensionHandle dimension : handle.getDimensions()) {
            RangeBounds range = handle.getRangeBounds(dimension);
            if (!first) {
                buf.append(", ");
            }
            first = false;
            append(dimension, buf);
            buf.append(":");
            append(range, buf);
        }
        buf.append(">");
    }

    /**
     * Only the project's evolved pair list encodes itself; any other implementation goes to the
     * superclass.
     */
    @Override
    public CallContext append(AttributeSetRegionSetPairList val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else if (val instanceof AttributeSetRegionSetPairListImplEvolved) {
            ((AttributeSetRegionSetPairListImplEvolved) val).encodeTo(this, buf);
        }
        else {
            super.append(val, buf);
        }
        return this;
    }

    /**
     * Same lookup pattern as attributes, but against the FDD's parameter classes. The handle must
     * be a ParameterHandleImpl, and a null from findParameterClass means the superclass prints it.
     */
    @Override
    public CallContext append(ParameterHandle handle, TextBuffer buf) {
        if (handle == null) {
            buf.append("null");
        }
        else {
            ParameterHandleImpl normalized = (ParameterHandleImpl) handle;
            Federation federation = federate.getFederation();
            if (federation != null) {
                ParameterClass pc = federation.getFdd().findParameterClass(normalized.getHandleValue());
                if (pc != null) {
                    buf.append(pc.getName());
                }
                else {
                    super.append(handle, buf);
                }
            }
            else {
                super.append(handle, buf);
            }
        }
        return this;
    }

    /**
     * Once a federation is held, the name comes directly from getDimension, with no superclass
     * branch for that case. Only a missing federation uses the superclass. The handle must be a
     * DimensionHandleImpl.
     */
    @Override
    public CallContext append(DimensionHandle handle, TextBuffer buf) {
        if (handle == null) {
            buf.append("null");
        }
        else {
            DimensionHandleImpl normalized = (DimensionHandleImpl) handle;
            Federation federation = federate.getFederation();
            if (federation != null) {
                buf.append(federation.getDimension(normalized).getName());
            }
            else {
                super.append(handle, buf);
            }
        }
        return this;
    }

    @Override
    public CallContext append(long val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    /**
     * Bounds print as a half-open interval, so lower 3 and upper 8 give [3..8).
     */
    @Override
    public CallContext append(RangeBounds range, TextBuffer buf) {
        if (range == null) {
            buf.append("null");
        }
        else {
            buf.append("[");
            buf.append(range.lower);
            buf.append("..");
            buf.append(range.upper);
            buf.append(")");
        }
        return this;
    }

    @Override
    public CallContext append(ServiceGroup val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append(val.toString());
        }
        return this;
    }

    @Override
    public CallContext append(double val, TextBuffer buf) {
        buf.append(StringUtilities.toString(val));
        return this;
    }

    @Override
    public CallContext append(TimeQueryReturn val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append(val.toString());
        }
        return this;
    }

    @Override
    public CallContext append(MessageRetractionHandle val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append(val.toString());
        }
        return this;
    }

    @Override
    public CallContext append(SynchronizationPointFailureReason val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append(val.toString());
        }
        return this;
    }

    @Override
    public CallContext append(SaveFailureReason val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append(val.toString());
        }
        return this;
    }

    /**
     * Each entry is the federate handle, a colon and the save status's toString, separated by
     * commas inside brackets. The handle goes through append(FederateHandle), so a null handle
     * prints null. An empty array gives [].
     */
    @Override
    public CallContext append(FederateHandleSaveStatusPair[] pairs, TextBuffer buf) {
        if (pairs == null) {
            buf.append("null");
        }
        else {
            buf.append('[');
            boolean first = true;
            for (FederateHandleSaveStatusPair pair : pairs) {
                if (!first) {
                    buf.append(", ");
                }
                append(pair.handle, buf);
                buf.append(':');
                buf.append(pair.status.toString());
                first = false;
            }
            buf.append(']');
        }
        return this;
    }

    @Override
    public CallContext append(RestoreFailureReason val, TextBuffer buf) {
        if (val == null) {
            buf.append("null");
        }
        else {
            buf.append(val.toString());
        }
        return this;
    }

    /**
     * Each entry prints as the pre-restore handle, a slash, the post-restore handle, a colon and
     * the status, for example [a/b:S]. Both handles go through append(FederateHandle).
     */
    @Override
    public CallContext append(FederateRestoreStatus[] statuses, TextBuffer buf) {
        if (statuses == null) {
            buf.append("null");
        }
        else {
            buf.append('[');
            boolean first = true;
            for (FederateRestoreStatus status : statuses) {
                if (!first) {
                    buf.append(", ");
                }
                append(status.preRestoreHandle, buf);
                buf.append('/');
                append(status.postRestoreHandle, buf);
                buf.append(':');
                buf.append(status.status.toString());
                first = false;
            }
            buf.append(']');
        }
        return this;
    }

    @Override
    public CallContext append(FederationExecutionInformationSet info, TextBuffer buf) {
        if (info == null) {
            buf.append("null");
        }
        else {
            buf.append(info.toString());
        }
        return this;
    }

    /**
     * Prints {producer, [regions]}: the producing federate through the FederateHandle overload and
     * the sent regions through the RegionHandleSet overload. There is no null check on info
     * itself.
     */
    @Override
    public CallContext append(FederateAmbassador.SupplementalReflectInfo info, TextBuffer buf) {
        buf.append("{");
        append(info.getProducingFederate(), buf);
        buf.append(", ");
        append(info.getSentRegions(), buf);
        buf.append("}");
        return this;
    }

    /**
     * Same layout as the reflect info: the producing federate, then the sent regions, in braces.
     */
    @Override
    public CallContext append(FederateAmbassador.SupplementalReceiveInfo info, TextBuffer buf) {
        buf.append("{");
        append(info.getProducingFederate(), buf);
        buf.append(", ");
        append(info.getSentRegions(), buf);
        buf.append("}");
        return this;
    }

    /**
     * Only the producing federate is printed, since this info is rendered without regions.
     */
    @Override
    public CallContext append(FederateAmbassador.SupplementalRemoveInfo info, TextBuffer buf) {
        buf.append("{");
        append(info.getProducingFederate(), buf);
        buf.append("}");
        return this;
    }

    /**
     * Printed from the model's own toString; null prints null.
     */
    @Override
    public CallContext append(CallbackModel model, TextBuffer buf) {
        if (model == null) {
            buf.append("null");
        }
        else {
            buf.append(model.toString());
        }
        return this;
    }
}
