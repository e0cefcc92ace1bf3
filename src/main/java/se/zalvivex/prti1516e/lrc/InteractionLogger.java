/*
 * Records one service invocation of a federate. Up to nine argument writers, a name, a service
 * group and a direction are fixed at construction, and then logEnter, logExit, logCall or logError
 * render them. Each of the last three first reports the invocation through the federate's getMom()
 * reporter when service-call logging is on, then writes a trace line through LogHub when shouldLog
 * passes. Argument values sit in ArgWriter closures made by the static of* factories and are
 * formatted only when a report or a trace line is built, so a call with both paths off does no
 * formatting. The logEnterSeparate switch decides whether arguments go on a separate entry line or
 * on the closing line.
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

import se.zalvivex.prti1516e.logging.LogHub;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * One instance describes one invocation: its fields are assigned only in the constructors and read
 * by the log methods afterwards.
 */
class InteractionLogger {

    /**
     * May be null; every report path checks it first, while trace lines never read it.
     */
    private MyFederate federate;
    /**
     * Taken from config.getName(); printed after the direction arrow in trace lines and passed as
     * the name in every report.
     */
    private String federateName;
    /**
     * Passed unchanged to reportServiceInvocation and not used in trace lines.
     */
    private ServiceGroup serviceGroup;
    /**
     * Gates trace lines only: when false, shouldLog fails, but reports still follow the federate's
     * own flags.
     */
    private boolean enabled;
    /**
     * Copied from config. 0 is matched against the outbound trace flag and drawn as " << ", and 1
     * against the inbound flag and drawn as " >> ". Any other value is never traced, and it would
     * be drawn as " >> ".
     */
    private int direction;
    /**
     * Argument slots in call order. A constructor with fewer writers leaves the later slots null;
     * a null slot is left out of trace text and passed as null to reports.
     */
    private ArgWriter firstArg;
    private ArgWriter secondArg;
    private ArgWriter thirdArg;
    private ArgWriter fourthArg;
    private ArgWriter fifthArg;
    private ArgWriter sixthArg;
    private ArgWriter seventhArg;
    private ArgWriter eighthArg;
    private ArgWriter ninthArg;

    // When set, arguments are traced on entry and the exit line carries only the header.
    private static final boolean logEnterSeparate =
            Settings.getProperty("se.zalvivex.prti1516e.logger.logEnterSeparate", true);


    /**
     * Nine-writer form. Every shorter constructor repeats the same three config reads and fills
     * only its leading slots; config must be non-null, since its getters are called at once.
     */
    InteractionLogger(
            MyFederate federate,
            FederateConfig config,
            boolean enabled,
            ArgWriter first,
            ArgWriter second,
            ArgWriter third,
            ArgWriter fourth,
            ArgWriter fifth,
            ArgWriter sixth,
            ArgWriter seventh,
            ArgWriter eighth,
            ArgWriter ninth) {

        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
        thirdArg = third;
        fourthArg = fourth;
        fifthArg = fifth;
        sixthArg = sixth;
        seventhArg = seventh;
        eighthArg = eighth;
        ninthArg = ninth;
    }

    /**
     * Eight writers; ninthArg stays null and is skipped in traces.
     */
    InteractionLogger(
            MyFederate federate, 
            FederateConfig config,
            boolean enabled,
            ArgWriter first,
            ArgWriter second,
            ArgWriter third,
            ArgWriter fourth,
            ArgWriter fifth,
            ArgWriter sixth,
            ArgWriter seventh,
            ArgWriter eighth) {

        this.federate = federate; 
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
        thirdArg = third;
        fourthArg = fourth;
        fifthArg = fifth;
        sixthArg = sixth;
        seventhArg = seventh;
        eighthArg = eighth;
    }

    /**
     * Seven writers; the eighth and ninth slots stay null.
     */
    InteractionLogger(
            MyFederate federate,
            FederateConfig config,
            boolean enabled,
            ArgWriter first,
            ArgWriter second,
            ArgWriter third,
            ArgWriter fourth,
            ArgWriter fifth,
            ArgWriter sixth,
            ArgWriter seventh) {

        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
        thirdArg = third;
        fourthArg = fourth;
        fifthArg = fifth;
        sixthArg = sixth;
        seventhArg = seventh;
    }

    /**
     * Six writers; slots seven to nine stay null.
     */
    InteractionLogger(
            MyFederate federate,
            FederateConfig config,
            boolean enabled,
            ArgWriter first,
            ArgWriter second,
            ArgWriter third,
            ArgWriter fourth,
            ArgWriter fifth,
            ArgWriter sixth) {

        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
        thirdArg = third;
        fourthArg = fourth;
        fifthArg = fifth;
        sixthArg = sixth;
    }

    /**
     * Five writers; slots six to nine stay null.
     */
    InteractionLogger(
            MyFederate federate,
            FederateConfig config,
            boolean enabled,
            ArgWriter first,
            ArgWriter second,
            ArgWriter third,
            ArgWriter fourth,
            ArgWriter fifth) {

        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
        thirdArg = third;
        fourthArg = fourth;
        fifthArg = fifth;
    }

    /**
     * Four writers; slots five to nine stay null.
     */
    InteractionLogger(
            MyFederate federate,
            FederateConfig config,
            boolean enabled,
            ArgWriter first,
            ArgWriter second,
            ArgWriter third,
            ArgWriter fourth) {

        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
        thirdArg = third;
        fourthArg = fourth;
    }

    /**
     * Three writers; slots four to nine stay null.
     */
    InteractionLogger(
            MyFederate federate,
            FederateConfig config,
            boolean enabled,
            ArgWriter first,
            ArgWriter second,
            ArgWriter third) {

        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
        thirdArg = third;
    }

    /**
     * Two writers; every slot after the second stays null.
     */
    InteractionLogger(MyFederate federate, FederateConfig config, boolean enabled, ArgWriter first, ArgWriter second) {
        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
        secondArg = second;
    }
    /**
     * One writer; the other eight slots stay null.
     */
    InteractionLogger(MyFederate federate, FederateConfig config, boolean enabled, ArgWriter first) {
        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
        firstArg = first;
    }

    /**
     * No writers, so a trace shows the call with empty parentheses, for example fed0 << name(),
     * and each report gets nine null arguments.
     */
    InteractionLogger(MyFederate federate, FederateConfig config, boolean enabled) {
        this.federate = federate;
        this.federateName = config.getName();
        this.serviceGroup = config.getServiceGroup();
        this.enabled = enabled;
        this.direction = config.getDirection();
    }


    /**
     * Writes the full call line, arrow, name and arguments, only in separate mode and only when
     * shouldLog passes. In combined mode nothing is written here, and the arguments appear instead
     * on the line from logExit, logCall or logError.
     */
    void logEnter(boolean skipFederate, LogHub logHub, TraceFilter traceFilter) {
        if (logEnterSeparate && shouldLog(traceFilter)) {
            CharBuilder cb = logHub.beginMessage(512);
            appendCallArgs(cb, logHub);
            logHub.write(cb);
        }
    }

    /**
     * True only for an enabled logger whose direction matches a switched-on flag: direction 0
     * needs isOutboundTraced and direction 1 needs isInboundTraced. A disabled logger returns
     * before touching traceFilter, so traceFilter must be non-null only when enabled is true.
     */
    private boolean shouldLog(TraceFilter traceFilter) {
        if (!enabled)
            return false;
        if (direction == 0 && traceFilter.isOutboundTraced())
            return true;
        if (direction == 1 && traceFilter.isInboundTraced()) {
            return true;
        }
        return false;
    }


    /**
     * skipFederate true suppresses only the report; the trace line still depends on shouldLog
     * alone.
     */
    void logExit(
            boolean skipFederate,
            LogHub logHub,
            TraceFilter traceFilter) {
        if (federate != null && !skipFederate) {
            if (federate.isLogServiceCalls()) {
                ValueFormatter valueFormatter = logHub.getDefaultTarget();
                // Reports success with all nine formatted arguments, absent ones as null, and no
                // result or error text.
                federate.getMom().reportServiceInvocation(
                        valueFormatter.getIndent(),
                        federateName,
                        serviceGroup,
                        direction,
                        true,
                        formatArg(firstArg, valueFormatter),
                        formatArg(secondArg, valueFormatter),
                        formatArg(thirdArg, valueFormatter),
                        formatArg(fourthArg, valueFormatter),
                        formatArg(fifthArg, valueFormatter),
                        formatArg(sixthArg, valueFormatter),
                        formatArg(seventhArg, valueFormatter),
                        formatArg(eighthArg, valueFormatter),
                        formatArg(ninthArg, valueFormatter),
                        null,
                        null);
            }
        }
        // Writes only the header. In separate mode that is, for example, "fed2 >> x", since the
        // arguments were on the entry line; in combined mode the header already holds the whole
        // call with its arguments.
        if (shouldLog(traceFilter)) {
            CharBuilder cb = logHub.beginMessage(512);
            ValueFormatter valueFormatter = logHub.getTarget();
            appendHeader(cb, valueFormatter);
            logHub.write(cb);
        }
    }

    /**
     * Renders one writer into a fresh buffer so each report argument is its own string; a missing
     * writer gives null rather than the text "null", unlike appendArg.
     */
    private String formatArg(ArgWriter argWriter, ValueFormatter valueFormatter) {
        if (argWriter != null) {
            CharBuilder cb = new CharBuilder();
            argWriter.write(valueFormatter, cb);
            return cb.toString();
        }
        return null;
    }

    /**
     * Writes the literal text null for a missing writer, so a result line never ends right after "
     * => ".
     */
    private void appendArg(ArgWriter argWriter, ValueFormatter valueFormatter, CharBuilder cb) {
        if (argWriter != null) {
            argWriter.write(valueFormatter, cb);
        } else {
            cb.append("null");
        }
    }

    /**
     * For a call that returned: like logExit, but the formatted result becomes the report's result
     * argument and is appended after " => " in the trace. There is no skipFederate here, so the
     * report depends only on the federate's flag.
     */
    void logCall(
            ArgWriter resultHandler,
            LogHub logHub,
            TraceFilter traceFilter) {

        if (federate != null) {
            if (federate.isLogServiceCalls()) {
                // Reports are formatted with the hub's default target, while the trace line below
                // uses getTarget(); the two formatters are fetched separately.
                ValueFormatter valueFormatter = logHub.getDefaultTarget();
                federate.getMom().reportServiceInvocation(
                        valueFormatter.getIndent(),
                        federateName,
                        serviceGroup,
                        direction,
                        true,
                        formatArg(firstArg, valueFormatter),
                        formatArg(secondArg, valueFormatter),
                        formatArg(thirdArg, valueFormatter),
                        formatArg(fourthArg, valueFormatter),
                        formatArg(fifthArg, valueFormatter),
                        formatArg(sixthArg, valueFormatter),
                        formatArg(seventhArg, valueFormatter),
                        formatArg(eighthArg, valueFormatter),
                        formatArg(ninthArg, valueFormatter),
                        formatArg(resultHandler, valueFormatter),
                        null);
            }
        }
        if (shouldLog(traceFilter)) {
            ValueFormatter valueFormatter = logHub.getTarget();
            CharBuilder cb = logHub.beginMessage(512);
            // Example: in separate mode with indent 2, direction 1 and name x, the line reads
            // "fed2 >> x => " followed by the result writer's text, or null if there is none.
            appendHeader(cb, valueFormatter);
            cb.append(" => ");
            appendArg(resultHandler, valueFormatter, cb);
            logHub.write(cb);
        }
    }

    /**
     * Can produce two reports and one trace line. The first report marks the invocation
     * unsuccessful and carries error.toString() as its last argument. If exceptions are logged, a
     * second report carries only the error message. error must be non-null whenever any of these
     * paths runs, since each dereferences it.
     */
    void logError(Throwable error, LogHub logHub, TraceFilter traceFilter) {
        if (federate != null) {
            if (federate.isLogServiceCalls()) {
                ValueFormatter valueFormatter = logHub.getDefaultTarget();
                federate.getMom().reportServiceInvocation(
                        valueFormatter.getIndent(),
                        federateName,
                        serviceGroup,
                        direction,
                        false,
                        formatArg(firstArg, valueFormatter),
                        formatArg(secondArg, valueFormatter),
                        formatArg(thirdArg, valueFormatter),
                        formatArg(fourthArg, valueFormatter),
                        formatArg(fifthArg, valueFormatter),
                        formatArg(sixthArg, valueFormatter),
                        formatArg(seventhArg, valueFormatter),
                        formatArg(eighthArg, valueFormatter),
                        formatArg(ninthArg, valueFormatter),
                        null,
                        error.toString());
            }
            if (federate.isLogExceptions()) {
                ValueFormatter valueFormatter = logHub.getDefaultTarget();
                // getMessage() can be null for a Throwable built without a message, and it is
                // passed on as is.
                federate.getMom().reportException(valueFormatter.getIndent(), federateName, error.getMessage());
            }
        }

        if (shouldLog(traceFilter)) {
            ValueFormatter valueFormatter = logHub.getTarget();
            CharBuilder cb = logHub.beginMessage(512);
            appendHeader(cb, valueFormatter);
            cb.append(" => ");
            // Appends the Throwable object itself rather than its message, so the trace and the
            // first report can differ in text.
            cb.append(error);
            logHub.write(cb);
        }
    }


    /**
     * Writes the separator and then the value, but only for a present writer. With writers only in
     * slots one and three, the text is "a, c", with no gap for slot two.
     */
    void appendNamedArg(CharBuilder cb, String argName, ArgWriter argWriter, ValueFormatter valueFormatter) {
        if (argWriter != null) {
            cb.append(argName);
            appendArg(argWriter, valueFormatter, cb);
        }
    }

    /**
     * Builds "fed", the formatter's indent as an int, the direction arrow and the name. In
     * combined mode it then adds the parenthesised arguments, so indent 3, direction 0 and name y
     * with one writer give fed3 << y( plus that writer's text and ).
     */
    public void appendHeader(CharBuilder cb, ValueFormatter valueFormatter) {
        cb.append("fed");
        // getIndent() returns an object that must be non-null, since intValue() is called on it.
        cb.append(valueFormatter.getIndent().intValue());
        if (direction == 0) {
            cb.append(" << ");
        } else {
            cb.append(" >> ");
        }

        cb.append(federateName);

        if (!logEnterSeparate) {
            cb.append("(");
            appendNamedArg(cb, "", firstArg, valueFormatter);
            appendNamedArg(cb, ", ", secondArg, valueFormatter);
            appendNamedArg(cb, ", ", thirdArg, valueFormatter);
            appendNamedArg(cb, ", ", fourthArg, valueFormatter);
            appendNamedArg(cb, ", ", fifthArg, valueFormatter);
            appendNamedArg(cb, ", ", sixthArg, valueFormatter);
            appendNamedArg(cb, ", ", seventhArg, valueFormatter);
            appendNamedArg(cb, ", ", eighthArg, valueFormatter);
            appendNamedArg(cb, ", ", ninthArg, valueFormatter);
            cb.append(")");
        }
    }


    /**
     * Always includes the arguments, whatever the mode, and uses the same getTarget() formatter as
     * the trace lines; logEnter builds the entry line with it.
     */
    void appendCallArgs(CharBuilder cb, LogHub logHub) {
        final ValueFormatter target = logHub.getTarget();
        cb.append("fed");
        cb.append(target.getIndent().intValue());
        if (direction == 0) {
            cb.append(" << ");
        } else {
            cb.append(" >> ");
        }
        cb.append(federateName);
        cb.append("(");
        appendNamedArg(cb, "", firstArg, target);
        appendNamedArg(cb, ", ", secondArg, target);
        appendNamedArg(cb, ", ", thirdArg, target);
        appendNamedArg(cb, ", ", fourthArg, target);
        appendNamedArg(cb, ", ", fifthArg, target);
        appendNamedArg(cb, ", ", sixthArg, target);
        appendNamedArg(cb, ", ", seventhArg, target);
        appendNamedArg(cb, ", ", eighthArg, target);
        appendNamedArg(cb, ", ", ninthArg, target);
        cb.append(")");
    }


    /**
     * Defers rendering of one value until a formatter and a buffer are at hand; an implementation
     * appends to cb and returns nothing.
     */
    public interface ArgWriter {
        void write(ValueFormatter valueFormatter, CharBuilder cb);
    }


    /**
     * Each factory below wraps its value in an anonymous ArgWriter. The vf.append overload is
     * chosen at compile time by the static type of value, so the factory's parameter type fixes
     * how the value is rendered.
     */
    public static ArgWriter ofURL(final URL value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Captures the array reference, not a copy, so elements changed before formatting show their
     * later values.
     */
    public static ArgWriter ofURLArray(final URL[] value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The only factory that calls appendQuoted instead of append.
     */
    public static ArgWriter ofString(final String value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.appendQuoted(value, cb);
            }
        };
    }


    public static ArgWriter ofCallbackModel(final CallbackModel value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The handle is held by reference and rendered only when a report or trace line is built.
     */
    public static ArgWriter ofFederateHandle(final FederateHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofResignAction(final ResignAction value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * A set is held by reference, so members added or removed before formatting show in the
     * output.
     */
    public static ArgWriter ofFederateHandleSet(final FederateHandleSet value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * A primitive is copied into the closure, so later changes to the caller's variable have no
     * effect.
     */
    public static ArgWriter ofBoolean(final boolean value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Rendered from the same LogicalTime object at write time, not from a snapshot.
     */
    public static ArgWriter ofLogicalTime(final LogicalTime value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofAttributeHandleSet(final AttributeHandleSet value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofObjectClassHandle(final ObjectClassHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Like the handle sets, the Set<String> is read only when formatted.
     */
    public static ArgWriter ofStringSet(final Set<String> value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofAttributeHandle(final AttributeHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofObjectInstanceHandle(final ObjectInstanceHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The map is held by reference; its entries at format time are what get logged, which matters
     * if the caller reuses the map after the call.
     */
    public static ArgWriter ofAttributeHandleValueMap(final AttributeHandleValueMap value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Suits a result writer for logCall, where the value is rendered after " => ".
     */
    public static ArgWriter ofMessageRetractionReturn(final MessageRetractionReturn value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofInteractionClassHandle(final InteractionClassHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Same reference behaviour as ofAttributeHandleValueMap.
     */
    public static ArgWriter ofParameterHandleValueMap(final ParameterHandleValueMap value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The byte array is held by reference like ofURLArray, so its contents are read only when
     * formatted.
     */
    public static ArgWriter ofByteArray(final byte[] value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofTransportationTypeHandle(final TransportationTypeHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Rendered through the LogicalTimeInterval overload, separate from the LogicalTime one.
     */
    public static ArgWriter ofLogicalTimeInterval(final LogicalTimeInterval value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofTimeQueryReturn(final TimeQueryReturn value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofMessageRetractionHandle(final MessageRetractionHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Enum-like values need no special handling; rendering is left to the formatter's overload.
     */
    public static ArgWriter ofOrderType(final OrderType value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofDimensionHandleSet(final DimensionHandleSet value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofRegionHandleSet(final RegionHandleSet value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofRegionHandle(final RegionHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The whole pair list is held by reference and rendered at write time.
     */
    public static ArgWriter ofAttributeSetRegionSetPairList(final AttributeSetRegionSetPairList value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofParameterHandle(final ParameterHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofDimensionHandle(final DimensionHandle value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The long is copied into the closure like ofBoolean.
     */
    public static ArgWriter ofLong(final long value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofRangeBounds(final RangeBounds value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofServiceGroup(final ServiceGroup value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The double is copied into the closure; its text form is left to the formatter.
     */
    public static ArgWriter ofDouble(final double value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Failure-reason values are passed straight to their own append overload.
     */
    public static ArgWriter ofSynchronizationPointFailureReason(final SynchronizationPointFailureReason value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofSaveFailureReason(final SaveFailureReason value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * The array reference is captured as in ofURLArray; entries are read only when formatted.
     */
    public static ArgWriter ofFederateHandleSaveStatusPairArray(final FederateHandleSaveStatusPair[] value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    public static ArgWriter ofRestoreFailureReason(final RestoreFailureReason value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Same capture rule as ofFederateHandleSaveStatusPairArray.
     */
    public static ArgWriter ofFederateRestoreStatusArray(final FederateRestoreStatus[] value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Set held by reference and rendered through its own overload.
     */
    public static ArgWriter ofFederationExecutionInformationSet(final FederationExecutionInformationSet value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Takes FederateAmbassador's nested supplemental info type; the object is held by reference
     * until formatted.
     */
    public static ArgWriter ofSupplementalReflectInfo(final FederateAmbassador.SupplementalReflectInfo value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Same as ofSupplementalReflectInfo, but for the receive info type.
     */
    public static ArgWriter ofSupplementalReceiveInfo(final FederateAmbassador.SupplementalReceiveInfo value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


    /**
     * Same as the other supplemental factories, but for the remove info type.
     */
    public static ArgWriter ofSupplementalRemoveInfo(final FederateAmbassador.SupplementalRemoveInfo value) {
        return new ArgWriter() {
            @Override
            public void write(ValueFormatter vf, CharBuilder cb) {
                vf.append(value, cb);
            }
        };
    }


}
