/*
 * Records one service call in two places: a text trace line written through CallLog, and
 * service-invocation reports sent to the federate's MOM object. A CallLogger is built for a call
 * with its federate, federationName, service group and direction, plus up to nine ArgFormatter
 * objects, one per argument. The static formatterFor overloads wrap a value so it is rendered only
 * when a line or report is built, through CallContext.append. Callers invoke logEntry before the
 * call and logExit, logResult or logException after it. Trace lines depend on shouldLog and the
 * TraceFilter, while MOM reports depend only on the federate's own logging flags.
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

import java.net.URL;
import java.util.Set;

import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.diagnostics.CallLog;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.util.settings.Settings;

class CallLogger {

	/**
	 * Renders one argument on demand into a TextBuffer, using the CallContext the caller picks.
	 * One formatter can run more than once per call: into the trace buffer, and again into a fresh
	 * buffer for each MOM report.
	 */
	public interface ArgFormatter {
		void format(CallContext ctx, TextBuffer buf);
	}

	/**
	 * Null is allowed: every MOM report is then skipped, and only trace lines can be written.
	 */
	private MyFederate federate;
	/**
	 * Printed after the direction arrow in every trace line, and passed as the second value of
	 * every MOM report.
	 */
	private String federationName;
	private ServiceGroup serviceGroup;
	/**
	 * When false, shouldLog rejects every trace line before the TraceFilter is consulted; MOM
	 * reports are not affected by it.
	 */
	private boolean enabled;
	/**
	 * 0 prints " << " and is traced only when isOutboundTraced holds; 1 prints " >> " and needs
	 * isInboundTraced. Any other value also prints " >> " but never passes shouldLog.
	 */
	private int direction;
	/**
	 * Argument formatters in call order. A null slot is left out of the trace line, separator
	 * included, and reaches the MOM as a null string.
	 */
	private ArgFormatter argument1;
	private ArgFormatter argument2;
	private ArgFormatter argument3;
	private ArgFormatter argument4;
	private ArgFormatter argument5;
	private ArgFormatter argument6;
	private ArgFormatter argument7;
	private ArgFormatter argument8;
	private ArgFormatter argument9;
	// When set, the arguments are written on entry and left out of the exit line
	private static final boolean logEnterSeparate = Settings.getProperty(
			"se.zalvivex.prti1516e.logger.logEnterSeparate",
			true
	);

	/**
	 * The ten constructors differ only in how many leading argument slots they fill; later slots
	 * keep their default null. For a two-argument service the constructor ending in argument2 is
	 * used, and slots 3 to 9 stay empty.
	 */
	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2,
			   ArgFormatter argument3) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.argument3 = argument3;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2,
			   ArgFormatter argument3,
			   ArgFormatter argument4) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.argument3 = argument3;
		this.argument4 = argument4;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2,
			   ArgFormatter argument3,
			   ArgFormatter argument4,
			   ArgFormatter argument5) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.argument3 = argument3;
		this.argument4 = argument4;
		this.argument5 = argument5;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2,
			   ArgFormatter argument3,
			   ArgFormatter argument4,
			   ArgFormatter argument5,
			   ArgFormatter argument6) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.argument3 = argument3;
		this.argument4 = argument4;
		this.argument5 = argument5;
		this.argument6 = argument6;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2,
			   ArgFormatter argument3,
			   ArgFormatter argument4,
			   ArgFormatter argument5,
			   ArgFormatter argument6,
			   ArgFormatter argument7) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.argument3 = argument3;
		this.argument4 = argument4;
		this.argument5 = argument5;
		this.argument6 = argument6;
		this.argument7 = argument7;
	}

	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2,
			   ArgFormatter argument3,
			   ArgFormatter argument4,
			   ArgFormatter argument5,
			   ArgFormatter argument6,
			   ArgFormatter argument7,
			   ArgFormatter argument8) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.argument3 = argument3;
		this.argument4 = argument4;
		this.argument5 = argument5;
		this.argument6 = argument6;
		this.argument7 = argument7;
		this.argument8 = argument8;
	}

	/**
	 * With all nine slots filled, the trace line lists nine values and each MOM report receives
	 * nine argument strings.
	 */
	CallLogger(MyFederate federate,
			   String federationName,
			   ServiceGroup serviceGroup,
			   boolean enabled,
			   int direction,
			   ArgFormatter argument1,
			   ArgFormatter argument2,
			   ArgFormatter argument3,
			   ArgFormatter argument4,
			   ArgFormatter argument5,
			   ArgFormatter argument6,
			   ArgFormatter argument7,
			   ArgFormatter argument8,
			   ArgFormatter argument9) {
		this.federate = federate;
		this.federationName = federationName;
		this.serviceGroup = serviceGroup;
		this.enabled = enabled;
		this.direction = direction;
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.argument3 = argument3;
		this.argument4 = argument4;
		this.argument5 = argument5;
		this.argument6 = argument6;
		this.argument7 = argument7;
		this.argument8 = argument8;
		this.argument9 = argument9;
	}

	/**
	 * Writes the full call, arguments included, before the call runs, but only when
	 * logEnterSeparate is set. Otherwise nothing is written here, and appendHeader puts the
	 * arguments on the closing line instead. unusedFlag is not read.
	 */
	void logEntry(boolean unusedFlag, CallLog callLog, TraceFilter serviceTable) {
		if (logEnterSeparate && shouldLog(serviceTable)) {
			TextBuffer buf = callLog.createBuffer(512);
			appendCallHeader(buf, callLog);
			callLog.write(buf);
		}
	}

	// Direction 0 and 1 are switched on separately in the service table
	private boolean shouldLog(TraceFilter serviceTable) {
		// Checked first, so a disabled logger writes no trace line even if both directions are
		// traced.
		if (!enabled)
			return false;
		if (direction == 0 && serviceTable.isOutboundTraced())
			return true;
		// For example, direction 1 with inbound tracing off returns false even when outbound
		// tracing is on.
		return direction == 1 && serviceTable.isInboundTraced();
	}

	/**
	 * Closes a call that returns no value. The MOM report is sent with success true and no result
	 * or exception text. It is skipped when there is no federate, when unusedFlag is true, or when
	 * service-call logging is off. The trace line is decided separately by shouldLog.
	 */
	void logExit(boolean unusedFlag, CallLog callLog, TraceFilter serviceTable) {
		MyFederate federate = this.federate;
		if (federate != null && !unusedFlag && federate.isLogServiceCalls()) {
			// MOM reports format arguments with the MOM context, while trace lines use
			// getLogContext, so the two outputs may render the same value differently.
			CallContext ctx = callLog.getMomContext();
			// The last two values are the result text and the exception text; both are null for a
			// call without a return value.
			federate.getMom().reportServiceInvocation(
					ctx.getValue(),
					federationName,
					serviceGroup,
					direction,
					true,
					formatArgument(argument1, ctx),
					formatArgument(argument2, ctx),
					formatArgument(argument3, ctx),
					formatArgument(argument4, ctx),
					formatArgument(argument5, ctx),
					formatArgument(argument6, ctx),
					formatArgument(argument7, ctx),
					formatArgument(argument8, ctx),
					formatArgument(argument9, ctx),
					null,
					null
			);
		}
		// With logEnterSeparate set, this line is only the prefix, such as "fed3 << " followed by
		// federationName, because the arguments were already on the entry line.
		if (shouldLog(serviceTable)) {
			TextBuffer buf = callLog.createBuffer(512);
			appendHeader(buf, callLog.getLogContext());
			callLog.write(buf);
		}
	}

	/**
	 * Renders one slot into its own new TextBuffer and returns the text, or null for an empty slot
	 * without formatting anything. Each argument therefore reaches the MOM as a separate string.
	 */
	private String formatArgument(ArgFormatter formatter, CallContext ctx) {
		String result = null;
		if (formatter != null) {
			TextBuffer text = new TextBuffer();
			formatter.format(ctx, text);
			result = text.toString();
		}
		return result;
	}

	/**
	 * Writes into the shared trace buffer. A null formatter prints the word null; in this class
	 * only logResult can pass null here, because appendLabeledArgument filters nulls out first.
	 */
	private void appendArgument(ArgFormatter formatter, CallContext ctx, TextBuffer appendable) {
		if (formatter != null)
			formatter.format(ctx, appendable);
		else
			appendable.append("null");
	}

	/**
	 * Like logExit, but carries a returned value. The formatter fills the MOM result slot and is
	 * appended to the trace line after " => ". Unlike logExit, there is no flag that suppresses
	 * the MOM report. A null formatter sends null to the MOM and prints null in the trace.
	 */
	void logResult(ArgFormatter formatter, CallLog callLog, TraceFilter serviceTable) {
		MyFederate federate = this.federate;
		if (federate != null && federate.isLogServiceCalls()) {
			CallContext ctx = callLog.getMomContext();
			federate.getMom().reportServiceInvocation(
					ctx.getValue(),
					federationName,
					serviceGroup,
					direction,
					true,
					formatArgument(argument1, ctx),
					formatArgument(argument2, ctx),
					formatArgument(argument3, ctx),
					formatArgument(argument4, ctx),
					formatArgument(argument5, ctx),
					formatArgument(argument6, ctx),
					formatArgument(argument7, ctx),
					formatArgument(argument8, ctx),
					formatArgument(argument9, ctx),
					formatArgument(formatter, ctx),
					null
			);
		}
		// Example: context value 3, direction 0, logEnterSeparate set and a result printing true
		// gives "fed3 << " + federationName + " => true".
		if (shouldLog(serviceTable)) {
			CallContext ctx = callLog.getLogContext();
			TextBuffer buf = callLog.createBuffer(512);
			appendHeader(buf, ctx);
			buf.append(" => ");
			appendArgument(formatter, ctx, buf);
			callLog.write(buf);
		}
	}

	/**
	 * Reports a failed call in up to three independent ways. The first is a service-invocation
	 * report with success false and t.toString() as the exception text. The second is a separate
	 * exception message carrying only t.getMessage(). The third is a trace line ending in " => "
	 * and the throwable. Each MOM flag is tested on its own, so a federate gets either report,
	 * both, or neither.
	 */
	void logException(Throwable t, CallLog callLog, TraceFilter serviceTable) {
		MyFederate federate = this.federate;
		if (federate != null && federate.isLogServiceCalls()) {
			CallContext ctx = callLog.getMomContext();
			federate.getMom().reportServiceInvocation(
					ctx.getValue(),
					federationName,
					serviceGroup,
					direction,
					false,
					formatArgument(argument1, ctx),
					formatArgument(argument2, ctx),
					formatArgument(argument3, ctx),
					formatArgument(argument4, ctx),
					formatArgument(argument5, ctx),
					formatArgument(argument6, ctx),
					formatArgument(argument7, ctx),
					formatArgument(argument8, ctx),
					formatArgument(argument9, ctx),
					null,
					t.toString()
			);
		}
		// getMessage may be null for a throwable without a message, and it is passed on unchanged.
		if (federate != null && federate.isLogExceptions()) {
			CallContext ctx = callLog.getMomContext();
			federate.getMom().reportExceptionMessage(ctx.getValue(), federationName, t.getMessage());
		}
		// The trace line does not depend on either MOM flag, only on enabled, direction and the
		// TraceFilter.
		if (shouldLog(serviceTable)) {
			CallContext ctx = callLog.getLogContext();
			TextBuffer buf = callLog.createBuffer(512);
			appendHeader(buf, ctx);
			buf.append(" => ");
			buf.append(t);
			callLog.write(buf);
		}
	}

	/**
	 * Skips an empty slot entirely, label included. The first slot uses label "" and later slots
	 * use ", ". For example, slots 1 and 3 set with slot 2 null print "(a, c)".
	 */
	void appendLabeledArgument(TextBuffer appendable, String label, ArgFormatter formatter, CallContext ctx) {
		if (formatter != null) {
			appendable.append(label);
			appendArgument(formatter, ctx, appendable);
		}
	}

	/**
	 * Builds the prefix shared by the exit, result and exception lines: "fed", the context value
	 * as an int, the direction arrow and federationName. The argument list is added only when
	 * logEnterSeparate is off, because then no entry line carried it. For example, value 7,
	 * direction 1 and two arguments give "fed7 >> " + federationName + "(x, y)".
	 */
	public void appendHeader(TextBuffer buf, CallContext ctx) {
		buf.append("fed");
		// The value is unboxed through intValue, so a null context value throws
		// NullPointerException here.
		buf.append(ctx.getValue().intValue());
		if (direction == 0)
			buf.append(" << ");
		else
			buf.append(" >> ");
		buf.append(federationName);
		if (!logEnterSeparate) {
			buf.append("(");
			appendLabeledArgument(buf, "", argument1, ctx);
			appendLabeledArgument(buf, ", ", argument2, ctx);
			appendLabeledArgument(buf, ", ", argument3, ctx);
			appendLabeledArgument(buf, ", ", argument4, ctx);
			appendLabeledArgument(buf, ", ", argument5, ctx);
			appendLabeledArgument(buf, ", ", argument6, ctx);
			appendLabeledArgument(buf, ", ", argument7, ctx);
			appendLabeledArgument(buf, ", ", argument8, ctx);
			appendLabeledArgument(buf, ", ", argument9, ctx);
			buf.append(")");
		}
	}

	/**
	 * Same prefix as appendHeader, but it always includes the argument list and takes the log
	 * context from callLog itself. In this class, only logEntry calls it.
	 */
	void appendCallHeader(TextBuffer buf, CallLog callLog) {
		CallContext ctx = callLog.getLogContext();
		buf.append("fed");
		buf.append(ctx.getValue().intValue());
		if (direction == 0)
			buf.append(" << ");
		else
			buf.append(" >> ");
		buf.append(federationName);
		{
			buf.append("(");
			appendLabeledArgument(buf, "", argument1, ctx);
			appendLabeledArgument(buf, ", ", argument2, ctx);
			appendLabeledArgument(buf, ", ", argument3, ctx);
			appendLabeledArgument(buf, ", ", argument4, ctx);
			appendLabeledArgument(buf, ", ", argument5, ctx);
			appendLabeledArgument(buf, ", ", argument6, ctx);
			appendLabeledArgument(buf, ", ", argument7, ctx);
			appendLabeledArgument(buf, ", ", argument8, ctx);
			appendLabeledArgument(buf, ", ", argument9, ctx);
			buf.append(")");
		}
	}

	/**
	 * Each overload captures its value in an anonymous formatter, and nothing is rendered until
	 * format runs. Java picks the matching ctx.append overload from the captured value's static
	 * type, so the value reaches CallContext with its precise type.
	 */
	public static ArgFormatter formatterFor(final URL value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * The array reference is held, not its contents, so the elements printed are those present
	 * when format runs.
	 */
	public static ArgFormatter formatterFor(final URL[] value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * A null String is captured as is, and CallContext.append decides how it prints.
	 */
	public static ArgFormatter formatterFor(final String value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final CallbackModel value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final FederateHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final ResignAction value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final FederateHandleSet value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * Primitive overloads capture a copy of the value at creation time, unlike object overloads,
	 * which hold a reference.
	 */
	public static ArgFormatter formatterFor(final boolean value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final LogicalTime value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final AttributeHandleSet value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final ObjectClassHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * Accepts only a Set declared with String elements; a set of any other element type does not
	 * match this overload.
	 */
	public static ArgFormatter formatterFor(final Set<String> value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final AttributeHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final ObjectInstanceHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final AttributeHandleValueMap value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final MessageRetractionReturn value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final InteractionClassHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final ParameterHandleValueMap value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * Holds the array reference, so later changes to the bytes before format runs show up in the
	 * output.
	 */
	public static ArgFormatter formatterFor(final byte[] value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final TransportationTypeHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final LogicalTimeInterval value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final TimeQueryReturn value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final MessageRetractionHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final OrderType value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final DimensionHandleSet value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final RegionHandleSet value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final RegionHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final AttributeSetRegionSetPairList value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final ParameterHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final DimensionHandle value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * Captured as a primitive long, so the printed number is the one passed in here.
	 */
	public static ArgFormatter formatterFor(final long value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final RangeBounds value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final ServiceGroup value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * Captured as a primitive double; how it is printed, for example its precision, is up to
	 * CallContext.append.
	 */
	public static ArgFormatter formatterFor(final double value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final SynchronizationPointFailureReason value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final SaveFailureReason value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * Like the other array overloads, keeps a reference to the array, and elements are read only
	 * when format runs.
	 */
	public static ArgFormatter formatterFor(final FederateHandleSaveStatusPair[] value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final RestoreFailureReason value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final FederateRestoreStatus[] value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final FederationExecutionInformationSet value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	/**
	 * The three supplemental-info overloads cover the nested types of FederateAmbassador and wrap
	 * them in the same way as the top-level types.
	 */
	public static ArgFormatter formatterFor(final FederateAmbassador.SupplementalReflectInfo value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final FederateAmbassador.SupplementalReceiveInfo value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

	public static ArgFormatter formatterFor(final FederateAmbassador.SupplementalRemoveInfo value) {
		return new ArgFormatter() {
			@Override
			public void format(CallContext ctx, TextBuffer buf) {
				ctx.append(value, buf);
			}
		};
	}

}
