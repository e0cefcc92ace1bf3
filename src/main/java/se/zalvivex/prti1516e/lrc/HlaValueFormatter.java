/*
 * Writes HLA runtime values as text into a CharBuilder, overriding DefaultFormatter so that
 * interaction class, object class, attribute, parameter, dimension and region handles appear by
 * name when they can be resolved. Each lookup asks the FederationProvider for the current
 * Federation at the moment of formatting, and falls back to the superclass text when there is no
 * federation or the handle is unknown. Sets and arrays become bracketed, comma-separated lists
 * whose elements go back through the matching single-value overload. Known map and pair-list
 * implementations are handed this formatter and write themselves. Most overloads return this, so
 * calls can be chained.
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

import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSingleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleSingleValueMapImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.logging.DefaultFormatter;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.StringUtilities;

/**
 * Formats HLA values as text, resolving handles to names through the current federation when one is available.
 */
public class HlaValueFormatter extends DefaultFormatter {
	/**
	 * The source of the indent and of the current federation; it is asked on every call, so names
	 * always reflect whatever federation it holds at formatting time.
	 */
	private final FederationProvider provider;

	public HlaValueFormatter(FederationProvider provider) {
		this.provider = provider;
	}

	@Override
	public Integer getIndent() {
		// The indent setting comes from the provider, not from this formatter.
		return provider.getIndent();
	}

	@Override
	public ValueFormatter append(InteractionClassHandle interactionClassHandle, CharBuilder appendTo) {
		if (interactionClassHandle == null) {
			appendTo.append("null");
		} else {
			// The cast means only this package's handle implementation is accepted; any other
			// InteractionClassHandle implementation throws ClassCastException here.
			InteractionClassHandleImpl handle = (InteractionClassHandleImpl) interactionClassHandle;
			Federation federation = provider.getFederation();
			if (federation != null) {
				try {
					// requireInteractionClass throws instead of returning null for an unknown id,
					// so the catch below is the fallback path; e.g. a handle whose id is not
					// defined in the current federation is written by the superclass instead of by
					// name.
					appendTo.append(federation.requireInteractionClass(handle.getBoxedId()).getName());
				} catch (InteractionClassNotDefined interactionClassNotDefined) {
					super.append(interactionClassHandle, appendTo);
				}
			} else {
				super.append(interactionClassHandle, appendTo);
			}
		}
		return this;
	}


	@Override
	public ValueFormatter append(ParameterHandleValueMap parameterHandleValueMap, CharBuilder appendTo) {
		// The two known map implementations get this formatter so their contents are formatted
		// with the same name lookups; any other implementation goes to the superclass, whose
		// return value is passed back as is.
		if (parameterHandleValueMap == null) {
			appendTo.append("null");
		} else if (parameterHandleValueMap instanceof ParameterHandleValueMapImpl) {
			((ParameterHandleValueMapImpl) parameterHandleValueMap).appendTo(this, appendTo);
		} else if (parameterHandleValueMap instanceof ParameterHandleSingleValueMapImpl) {
			((ParameterHandleSingleValueMapImpl) parameterHandleValueMap).appendTo(this, appendTo);
		} else {
			return super.append(parameterHandleValueMap, appendTo);
		}
		return this;
	}

	@Override
	public ValueFormatter append(final byte[] bytes, CharBuilder stringbuilder) {
		if (bytes == null) {
			stringbuilder.append("null");
		} else {
			// The whole array, from index 0 to its length, is rendered by StringUtilities.
			StringUtilities.toString(stringbuilder, bytes, 0, bytes.length);
		}
		return this;
	}

	@Override
	public ValueFormatter append(final URL url, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(url));
		return this;
	}

	@Override
	public ValueFormatter append(final URL[] urls, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(urls));
		return this;
	}

	@Override
	public ValueFormatter appendQuoted(final String string, CharBuilder stringbuilder) {
		if (string == null) {
			stringbuilder.append("null");
		} else {
			// carriage returns are written as spaces
			stringbuilder.append("\"");
			// For example, the string a\r\nb is written as "a \nb": only '\r' is replaced, while
			// newlines and embedded quote characters are written unchanged.
			stringbuilder.append(string.replace('\r', ' '));
			stringbuilder.append("\"");
		}
		return this;
	}

	@Override
	public ValueFormatter append(FederateHandle federateHandle, CharBuilder stringbuilder) {
		if (federateHandle == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(federateHandle.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(ResignAction resignAction, CharBuilder stringbuilder) {
		if (resignAction == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(resignAction.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(FederateHandleSet federateHandleSet, CharBuilder stringbuilder) {
		if (federateHandleSet == null) {
			stringbuilder.append("null");
		} else {
			// The first flag puts ", " only between elements, so an empty set prints as [] and a
			// single handle has no separator.
			boolean first = true;
			stringbuilder.append("[");
			for (FederateHandle handle : federateHandleSet) {
				if (!first) {
					stringbuilder.append(", ");
				}
				first = false;
				// Each element goes through append(FederateHandle), so a null element prints as
				// null.
				append(handle, stringbuilder);
			}
			stringbuilder.append("]");
		}
		return this;
	}

	@Override
	public ValueFormatter append(boolean b, CharBuilder stringbuilder) {
		stringbuilder.append(b);
		return this;
	}

	@Override
	public ValueFormatter append(LogicalTime logicalTime, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(logicalTime));
		return this;
	}

	@Override
	public ValueFormatter append(AttributeHandleSet attributeHandleSet, CharBuilder stringbuilder) {
		if (attributeHandleSet == null) {
			stringbuilder.append("null");
		} else {
			// Same list layout as the federate set; each element is written through
			// append(AttributeHandle), so it shows its attribute name when the federation knows
			// it.
			boolean first = true;
			stringbuilder.append("[");
			for (AttributeHandle handle : attributeHandleSet) {
				if (!first) {
					stringbuilder.append(", ");
				}
				first = false;
				append(handle, stringbuilder);
			}
			stringbuilder.append("]");
		}
		return this;
	}

	@Override
	public ValueFormatter append(ObjectClassHandle objectClassHandle, CharBuilder stringbuilder) {
		if (objectClassHandle == null) {
			stringbuilder.append("null");
		} else {
			// Only ObjectClassHandleImpl is accepted; another implementation fails this cast.
			ObjectClassHandleImpl handle = (ObjectClassHandleImpl) objectClassHandle;
			Federation federation = provider.getFederation();
			if (federation != null) {
				try {
					// An unknown id makes requireObjectClass throw ObjectClassNotDefined, which
					// falls back to the superclass text.
					stringbuilder.append(federation.requireObjectClass(handle.getBoxedId()).getName());
				} catch (ObjectClassNotDefined objectClassNotDefined) {
					super.append(objectClassHandle, stringbuilder);
				}
			} else {
				super.append(objectClassHandle, stringbuilder);
			}
		}
		return this;
	}

	@Override
	public ValueFormatter append(final Set<String> set, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(set));
		return this;
	}

	@Override
	public ValueFormatter append(AttributeHandle attributeHandle, CharBuilder stringbuilder) {
		if (attributeHandle == null) {
			stringbuilder.append("null");
		} else {
			AttributeHandleImpl handle = (AttributeHandleImpl) attributeHandle;
			Federation federation = provider.getFederation();
			if (federation != null) {
				// Attributes are looked up by integer id in the federation's FDD;
				// findAttributeClass reports an unknown id by returning null, so a null check
				// replaces the try/catch used for classes.
				AttributeClass attributeClass = federation.getFdd().findAttributeClass(handle.toInteger().intValue());
				if (attributeClass != null) {
					stringbuilder.append(attributeClass.getName());
				} else {
					super.append(attributeHandle, stringbuilder);
				}
			} else {
				super.append(attributeHandle, stringbuilder);
			}
		}
		return this;
	}

	@Override
	public ValueFormatter append(ObjectInstanceHandle objectInstanceHandle, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(objectInstanceHandle));
		return this;
	}

	@Override
	public ValueFormatter append(AttributeHandleValueMap attributeHandles, CharBuilder stringbuilder) {
		if (attributeHandles == null) {
			stringbuilder.append("null");
		} else if (attributeHandles instanceof AttributeHandleValueMapImpl) {
			((AttributeHandleValueMapImpl) attributeHandles).writeTo(this, stringbuilder);
		} else if (attributeHandles instanceof AttributeHandleSingleValueMapImpl) {
			((AttributeHandleSingleValueMapImpl) attributeHandles).writeTo(this, stringbuilder);
		} else {
			super.append(attributeHandles, stringbuilder);
		}
		return this;
	}

	@Override
	public ValueFormatter append(final MessageRetractionReturn messageRetractionReturn, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(messageRetractionReturn));
		return this;
	}

	@Override
	public ValueFormatter append(TransportationTypeHandle transportationTypeHandle, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(transportationTypeHandle));
		return this;
	}

	@Override
	public ValueFormatter append(final LogicalTimeInterval interval, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(interval));
		return this;
	}

	@Override
	public ValueFormatter append(final OrderType orderType, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(orderType));
		return this;
	}

	@Override
	public ValueFormatter append(DimensionHandleSet dimensionHandleSet, CharBuilder stringbuilder) {
		if (dimensionHandleSet == null) {
			stringbuilder.append("null");
		} else {
			// Dimension handles are listed the same way, each resolved through
			// append(DimensionHandle).
			boolean first = true;
			stringbuilder.append("[");
			for (DimensionHandle handle : dimensionHandleSet) {
				if (!first) {
					stringbuilder.append(", ");
				}
				first = false;
				append(handle, stringbuilder);
			}
			stringbuilder.append("]");
		}
		return this;
	}

	@Override
	public ValueFormatter append(RegionHandleSet regionHandleSet, CharBuilder stringbuilder) {
		if (regionHandleSet == null) {
			stringbuilder.append("null");
		} else {
			// Region handles are listed the same way; each may be a conveyed region or a
			// federation region, decided in append(RegionHandle).
			boolean first = true;
			stringbuilder.append("[");
			for (RegionHandle handle : regionHandleSet) {
				if (!first) {
					stringbuilder.append(", ");
				}
				first = false;
				append(handle, stringbuilder);
			}
			stringbuilder.append("]");
		}
		return this;

	}

	@Override
	public ValueFormatter append(RegionHandle regionHandle, CharBuilder stringbuilder) {
		if (regionHandle == null) {
			stringbuilder.append("null");
		} else if (regionHandle instanceof ConveyedRegion) {
			appendConveyedRegion((ConveyedRegion) regionHandle, stringbuilder);
		} else {
			appendRegion((RegionHandleImpl) regionHandle, stringbuilder);
		}
		return this;
	}

	/**
	 * Looks up the region by its integer id in the current federation; a found Region formats
	 * itself using this formatter, while an unknown id or absent federation falls back to the
	 * superclass.
	 */
	private void appendRegion(final RegionHandleImpl regionHandle, CharBuilder stringbuilder) {
		Federation federation = provider.getFederation();
		if (federation != null) {
			Region region = federation.findRegion(regionHandle.asInteger());
			if (region != null) {
				region.append(this, stringbuilder);
			} else {
				super.append(regionHandle, stringbuilder);
			}
		} else {
			super.append(regionHandle, stringbuilder);
		}
	}

	/**
	 * Writes a conveyed region from its own dimensions and bounds without any federation lookup of
	 * the region; e.g. dimensions X with bounds 0 and 10 and Y with bounds 5 and 6 give
	 * conveyedRegion<X:[0..10), Y:[5..6)>, with dimension names only when a federation is present.
	 */
	private void appendConveyedRegion(final ConveyedRegion region, CharBuilder stringbuilder) {
		stringbuilder.append("conveyedRegion<");
		boolean first = true;
		for (DimensionHandle dimensionHandle : region.getDimensions()) {
			RangeBounds rangeBounds = region.getRangeBounds(dimensionHandle);
			if (!first) {
				stringbuilder.append(", ");
			}
			first = false;
			append(dimensionHandle, stringbuilder);
			stringbuilder.append(":");
			append(rangeBounds, stringbuilder);
		}
		stringbuilder.append(">");
	}

	@Override
	public ValueFormatter append(AttributeSetRegionSetPairList pairs, CharBuilder stringbuilder) {
		if (pairs == null) {
			stringbuilder.append("null");
		} else if (pairs instanceof AttributeSetRegionSetPairListImplEvolved) {
			((AttributeSetRegionSetPairListImplEvolved) pairs).appendTo(this, stringbuilder);
		} else {
			super.append(pairs, stringbuilder);
		}
		return this;
	}

	@Override
	public ValueFormatter append(ParameterHandle parameterHandle, CharBuilder stringbuilder) {
		if (parameterHandle == null) {
			stringbuilder.append("null");
		} else {
			ParameterHandleImpl handle = (ParameterHandleImpl) parameterHandle;
			Federation federation = provider.getFederation();
			if (federation != null) {
				// Parameters are resolved through the FDD by the handle's boxed id; a null result
				// means the id is unknown and the superclass text is used.
				ParameterClass parameterClass = federation.getFdd().findParameterClass(handle.getBoxedId().intValue());
				if (parameterClass != null) {
					stringbuilder.append(parameterClass.getName());
				} else {
					super.append(parameterHandle, stringbuilder);
				}
			} else {
				super.append(parameterHandle, stringbuilder);
			}
		}
		return this;
	}

	@Override
	public ValueFormatter append(DimensionHandle dimensionHandle, CharBuilder stringbuilder) {
		if (dimensionHandle == null) {
			stringbuilder.append("null");
		} else {
			// As with the other handle kinds, only DimensionHandleImpl is accepted here.
			DimensionHandleImpl handle = (DimensionHandleImpl) dimensionHandle;
			Federation federation = provider.getFederation();
			if (federation != null) {
				// The name comes from the Dimension the federation returns for the handle itself,
				// not from an integer id.
				stringbuilder.append(federation.getDimension(handle).getName());
			} else {
				super.append(dimensionHandle, stringbuilder);
			}
		}
		return this;
	}

	@Override
	public ValueFormatter append(final long value, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(value));
		return this;
	}

	@Override
	public ValueFormatter append(final RangeBounds rangeBounds, CharBuilder stringbuilder) {
		if (rangeBounds == null) {
			stringbuilder.append("null");
		} else {
			// Bounds are shown as a half-open interval; lower 3 and upper 7 print as [3..7).
			stringbuilder.append("[");
			stringbuilder.append(rangeBounds.lower);
			stringbuilder.append("..");
			stringbuilder.append(rangeBounds.upper);
			stringbuilder.append(")");
		}
		return this;
	}

	@Override
	public ValueFormatter append(ServiceGroup serviceGroup, CharBuilder stringbuilder) {
		if (serviceGroup == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(serviceGroup.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(final double value, CharBuilder stringbuilder) {
		stringbuilder.append(StringUtilities.toString(value));
		return this;
	}

	@Override
	public ValueFormatter append(final TimeQueryReturn timeQueryReturn, CharBuilder stringbuilder) {
		if (timeQueryReturn == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(timeQueryReturn.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(MessageRetractionHandle messageRetractionHandle, CharBuilder stringbuilder) {
		if (messageRetractionHandle == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(messageRetractionHandle.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(SynchronizationPointFailureReason synchronizationPointFailureReason, CharBuilder stringbuilder) {
		if (synchronizationPointFailureReason == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(synchronizationPointFailureReason.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(SaveFailureReason saveFailureReason, CharBuilder stringbuilder) {
		if (saveFailureReason == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(saveFailureReason.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(FederateHandleSaveStatusPair[] federateHandleSaveStatusPairs, CharBuilder stringbuilder) {
		if (federateHandleSaveStatusPairs == null) {
			stringbuilder.append("null");
		} else {
			// The brackets and the ':' separator are passed to the builder as int values; each
			// pair writes its federate handle, then its status text, with ", " between pairs.
			stringbuilder.append((int) '[');
			boolean first = true;
			for (FederateHandleSaveStatusPair p : federateHandleSaveStatusPairs) {
				if (!first) {
					stringbuilder.append(", ");
				}
				// The handle goes through append(FederateHandle), so a null handle prints null;
				// the status is converted with toString directly.
				append(p.handle, stringbuilder);
				stringbuilder.append((int) ':');
				stringbuilder.append(p.status.toString());
				first = false;
			}
			stringbuilder.append((int) ']');
		}
		return this;
	}

	@Override
	public ValueFormatter append(RestoreFailureReason restoreFailureReason, CharBuilder stringbuilder) {
		if (restoreFailureReason == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(restoreFailureReason.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(FederateRestoreStatus[] federateRestoreStatuses, CharBuilder stringbuilder) {
		if (federateRestoreStatuses == null) {
			stringbuilder.append("null");
		} else {
			// Same layout as the save-status array, but each entry writes its pre-restore handle,
			// the '/' value, its post-restore handle, ':' and the status text.
			stringbuilder.append((int) '[');
			boolean first = true;
			for (FederateRestoreStatus f : federateRestoreStatuses) {
				if (!first) {
					stringbuilder.append(", ");
				}
				append(f.preRestoreHandle, stringbuilder);
				stringbuilder.append((int) '/');
				append(f.postRestoreHandle, stringbuilder);
				stringbuilder.append((int) ':');
				stringbuilder.append(f.status.toString());
				first = false;
			}
			stringbuilder.append((int) ']');
		}
		return this;
	}

	@Override
	public ValueFormatter append(FederationExecutionInformationSet federationExecutionInformationSet, CharBuilder stringbuilder) {
		if (federationExecutionInformationSet == null) {
			stringbuilder.append("null");
		} else {
			stringbuilder.append(federationExecutionInformationSet.toString());
		}
		return this;
	}

	@Override
	public ValueFormatter append(FederateAmbassador.SupplementalReflectInfo supplementalReflectInfo, CharBuilder stringbuilder) {
		// The info object itself must be non-null; its producing federate and sent regions go
		// through their own overloads, so either may be null and then prints as null.
		stringbuilder.append("{");
		append(supplementalReflectInfo.getProducingFederate(), stringbuilder);
		stringbuilder.append(", ");
		append(supplementalReflectInfo.getSentRegions(), stringbuilder);
		stringbuilder.append("}");
		return this;
	}

	@Override
	public ValueFormatter append(FederateAmbassador.SupplementalReceiveInfo supplementalReceiveInfo, CharBuilder stringbuilder) {
		stringbuilder.append("{");
		append(supplementalReceiveInfo.getProducingFederate(), stringbuilder);
		stringbuilder.append(", ");
		append(supplementalReceiveInfo.getSentRegions(), stringbuilder);
		stringbuilder.append("}");
		return this;
	}

	@Override
	public ValueFormatter append(FederateAmbassador.SupplementalRemoveInfo supplementalRemoveInfo, CharBuilder stringbuilder) {
		// Only the producing federate is written; there are no regions to show for a removal.
		stringbuilder.append("{");
		append(supplementalRemoveInfo.getProducingFederate(), stringbuilder);
		stringbuilder.append("}");
		return this;
	}

	@Override
	public ValueFormatter append(CallbackModel callbackModel, CharBuilder stringbuilder) {
		if (callbackModel == null) {
			stringbuilder.append("null");
		} else {
			// The callback model is written using its toString.
			stringbuilder.append(callbackModel.toString());
		}
		return this;

	}

}
