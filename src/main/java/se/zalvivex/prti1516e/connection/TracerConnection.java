/*
 * Decorates another Connection2, passing its calls through while writing a numbered, timestamped
 * trace line for each sent message and each input stream obtained, when the service's level is
 * within the configured trace level. Service codes are turned into names and levels through a
 * static table, with a synthetic name for codes it lacks. Lines go to standard output and, when
 * file tracing is on, to one log file shared by all instances and created by the first constructor
 * to run. Instances are built through create, which also records the newest one in a static weak
 * reference; setOption later replaces the prefix that starts every line.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.Files;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.settings.Settings;

public class TracerConnection implements Connection2 {
    /**
     * A SimpleDateFormat is not thread-safe, but this one is used only inside the lock block of
     * the constructor, to stamp the log file name.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HH.mm.ss");
    /**
     * Serialises the check-and-create of the shared log file so concurrent constructors make only
     * one file.
     */
    private static final Object lock = new Object();
    /**
     * Both switches are read once, when the class loads; stdout tracing defaults to on.
     */
    private static final boolean traceToFile = Settings.getBoolean("se.zalvivex.prti1516e.traceMessagesToFile");
    private static final boolean traceToStdout = Settings.getBoolean("se.zalvivex.prti1516e.traceMessagesToStdout", true);
    /**
     * Points at the instance most recently made by create without keeping it alive, so get() may
     * return null once it is collected.
     */
    public static WeakReference<TracerConnection> current = new WeakReference<>(null);
    /**
     * Static and shared by every instance; null turns file output off for all of them.
     */
    private static File logFile;
    private final Connection2 delegate;
    /**
     * Only checked for null, to choose between it and the id when building the prefix.
     */
    private String federateName;
    /**
     * Starts every trace line; set by the constructor and replaced by setOption.
     */
    protected String prefix;
    /**
     * send neither traces nor forwards while this is false; getInputStream does not consult it.
     */
    private boolean enabled = true;
    /**
     * Read per instance from a system property, matched case-insensitively; a missing or
     * unrecognised name gives Standard.
     */
    private final ServiceLevel level = parseLevel(System.getProperty("se.zalvivex.prti1516e.traceLevel"), ServiceLevel.Standard);       //  Other values: Detailed and Everything
    /**
     * Boolean.getBoolean is true only when the system property equals "true", ignoring case; then
     * up to 80 message bytes are appended to each trace line.
     */
    private final boolean traceBytes = Boolean.getBoolean("se.zalvivex.prti1516e.traceMessageBytes");
    private final String id;

    private TracerConnection(final Connection2 delegate, final String federateName, final String connectionDescription) {
        this.delegate = delegate;
        this.federateName = federateName;
        this.id = "@"+ connectionCounter.incrementAndGet();
        // Without a federate name the id is used instead: id "@3" and description "tcp" give
        // "@3->tcp: ".
        this.prefix = (federateName != null ? federateName : id) + "->" + connectionDescription + ": ";
        // traceToFile is fixed at class load, so every instance takes the same branch; the else
        // branch only leaves the shared field null, since only createLogFile ever sets it.
        if(traceToFile) {
            synchronized (lock) {
                if(logFile == null) {
                    createLogFile("Trace "+dateFormat.format(new Date()));
                }
            }
        } else {
            logFile = null;
        }
    }

    /**
     * The constructor is private, so this is how instances are built; each call replaces current,
     * so only the latest instance is reachable through it.
     */
    public static TracerConnection create(final Connection2 delegate, final String federateName, final String connectionDescription) {
        TracerConnection connection = new TracerConnection(delegate, federateName, connectionDescription);
        current = new WeakReference<>(connection);
        return connection;
    }

    /**
     * Pairs a service's display name with the level it needs before it is traced.
     */
    public static class ServiceInfo2 {
        String name;
        ServiceLevel level;

        private ServiceInfo2(final String name, final ServiceLevel level) {
            this.name = name;
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public String toString() {
            return "Service<" + name + ">";
        }
    }

    /**
     * Declaration order matters: isLogged compares ordinals, so Standard services are traced at
     * every setting and Everything services only at Everything.
     */
    enum ServiceLevel {
        Standard,
        Detailed,
        Everything
    }

    /**
     * Example: "detailed" gives Detailed, while null or "verbose" gives the default.
     */
    private static ServiceLevel parseLevel(String levelName, ServiceLevel defaultLevel) {
        if(levelName == null) {
            return defaultLevel;
        }
        for (ServiceLevel level : ServiceLevel.values()) {
            if (level.name().equalsIgnoreCase(levelName)) {
                return level;
            }
        }
        return defaultLevel;
    }

    /**
     * Tries base.log, then base-1.log, base-2.log and so on until createNewFile makes a file that
     * did not exist, so an existing trace is not overwritten; the path is relative to the working
     * directory. On an IOException the stack trace is printed and file tracing is switched off.
     */
    private static void createLogFile(String base) {
        try {
            int counter = -1;
            do {
                counter += 1;
                String fileName = logFileName(base, counter);
                logFile = new File(fileName);
            } while (!logFile.createNewFile());
        } catch (IOException e) {
            e.printStackTrace();
            logFile = null;
        }
    }

    /**
     * Counter 0 gives "base.log" and counter 2 gives "base-2.log".
     */
    private static String logFileName(final String base, final int counter) {
        String path = base;
        if (counter > 0) {
            path += "-" + counter;
        }
        path += ".log";
        return path;
    }

    /**
     * Maps each known service code to its name and trace level; ImmutableMap.Builder rejects
     * duplicate codes when build runs, which would fail class initialisation. Most entries are
     * Standard; Peer.attributeUpdates, Peer.interaction and LRC.heartbeat are Detailed and
     * CRC.heartbeat is Everything, so these drop out of the trace at lower levels.
     */
    private static final Map<Integer, ServiceInfo2> serviceInfos = new ImmutableMap.Builder<Integer, ServiceInfo2>()
            .put(1, new ServiceInfo2("CRC.createFederationExecution", ServiceLevel.Standard))
            .put(3, new ServiceInfo2("CRC.join", ServiceLevel.Standard))
            .put(4, new ServiceInfo2("CRC.resign", ServiceLevel.Standard))
            .put(5, new ServiceInfo2("CRC.destroyFederationExecution", ServiceLevel.Standard))
            .put(6, new ServiceInfo2("CRC.enableTimeRegulation", ServiceLevel.Standard))
            .put(7, new ServiceInfo2("CRC.disableTimeRegulation", ServiceLevel.Standard))
            .put(9, new ServiceInfo2("CRC.enableTimeConstrained", ServiceLevel.Standard))
            .put(10, new ServiceInfo2("CRC.disableTimeConstrained", ServiceLevel.Standard))
            .put(20, new ServiceInfo2("CRC.registerFederationSynchronizationPoint", ServiceLevel.Standard))
            .put(23, new ServiceInfo2("CRC.synchronizationPointAchieved", ServiceLevel.Standard))
            .put(25, new ServiceInfo2("CRC.registerObject", ServiceLevel.Standard))
            .put(26, new ServiceInfo2("CRC.asyncRegisterObject", ServiceLevel.Standard))
            .put(27, new ServiceInfo2("CRC.allocateInstanceIdBlock", ServiceLevel.Standard))
            .put(29, new ServiceInfo2("CRC.setFederateTime", ServiceLevel.Standard))
            .put(30, new ServiceInfo2("CRC.requestfederateSave", ServiceLevel.Standard))
            .put(31, new ServiceInfo2("CRC.requestfederateSaveWithTime", ServiceLevel.Standard))
            .put(32, new ServiceInfo2("CRC.federateSaveBegun", ServiceLevel.Standard))
            .put(33, new ServiceInfo2("CRC.federateSaveComplete", ServiceLevel.Standard))
            .put(34, new ServiceInfo2("CRC.federateSaveNotComplete", ServiceLevel.Standard))
            .put(35, new ServiceInfo2("CRC.requestFederationRestore", ServiceLevel.Standard))
            .put(36, new ServiceInfo2("CRC.federateRestoreComplete", ServiceLevel.Standard))
            .put(37, new ServiceInfo2("CRC.federateRestoreNotComplete", ServiceLevel.Standard))
            .put(38, new ServiceInfo2("CRC.lrcInformationSaved", ServiceLevel.Standard))
            .put(39, new ServiceInfo2("CRC.saveInProgress", ServiceLevel.Standard))
            .put(40, new ServiceInfo2("CRC.restoreInProgress", ServiceLevel.Standard))
            .put(101, new ServiceInfo2("CRC.attributeOwnershipAcquisition", ServiceLevel.Standard))
            .put(102, new ServiceInfo2("CRC.attributeOwnershipAcquisitionIfAvailable", ServiceLevel.Standard))
            .put(103, new ServiceInfo2("CRC.attributeOwnershipDivestitureIfWanted", ServiceLevel.Standard))
            .put(104, new ServiceInfo2("CRC.cancelAttributeOwnershipAcquisition", ServiceLevel.Standard))
            .put(105, new ServiceInfo2("CRC.cancelNegotiatedAttributeOwnershipDivestiture", ServiceLevel.Standard))
            .put(106, new ServiceInfo2("CRC.negotiatedAttributeOwnershipDivestiture", ServiceLevel.Standard))
            .put(107, new ServiceInfo2("CRC.queryAttributeOwnership", ServiceLevel.Standard))
            .put(108, new ServiceInfo2("CRC.unconditionalAttributeOwnershipDivestiture", ServiceLevel.Standard))
            .put(109, new ServiceInfo2("CRC.publishObjectClass", ServiceLevel.Standard))
            .put(112, new ServiceInfo2("CRC.internalSetOwner", ServiceLevel.Standard))
            .put(115, new ServiceInfo2("CRC.scheduleDeleteObjectInstance", ServiceLevel.Standard))
            .put(116, new ServiceInfo2("CRC.unscheduleDeleteObjectInstance", ServiceLevel.Standard))
            .put(121, new ServiceInfo2("CRC.reportMsgSent", ServiceLevel.Standard))
            .put(122, new ServiceInfo2("CRC.reportMsgReceived", ServiceLevel.Standard))
            .put(123, new ServiceInfo2("CRC.modifyAttributeState", ServiceLevel.Standard))
            .put(124, new ServiceInfo2("CRC.saveInitiatedAtConstrained", ServiceLevel.Standard))
            .put(125, new ServiceInfo2("CRC.hello", ServiceLevel.Standard))
            .put(126, new ServiceInfo2("CRC.reserveObjectInstanceName", ServiceLevel.Standard))
            .put(127, new ServiceInfo2("CRC.unpublishObjectClass", ServiceLevel.Standard))
            .put(128, new ServiceInfo2("CRC.reserveExecution", ServiceLevel.Standard))
            .put(129, new ServiceInfo2("CRC.confirmDivestiture", ServiceLevel.Standard))
            .put(130, new ServiceInfo2("CRC.report", ServiceLevel.Standard))
            .put(131, new ServiceInfo2("CRC.requestSynchronizationPoints", ServiceLevel.Standard))
            .put(132, new ServiceInfo2("CRC.requestSynchronizationPointStatus", ServiceLevel.Standard))
            .put(133, new ServiceInfo2("CRC.queryFederationSaveStatus", ServiceLevel.Standard))
            .put(134, new ServiceInfo2("CRC.queryFederationRestoreStatus", ServiceLevel.Standard))
            .put(135, new ServiceInfo2("CRC.joinComplete", ServiceLevel.Standard))
            .put(136, new ServiceInfo2("CRC.heartbeat", ServiceLevel.Everything))
            .put(137, new ServiceInfo2("CRC.syncRegisterObject", ServiceLevel.Standard))
            .put(138, new ServiceInfo2("CRC.listFederationExecutions", ServiceLevel.Standard))
            .put(139, new ServiceInfo2("CRC.attributeOwnershipReleaseDenied", ServiceLevel.Standard))
            .put(140, new ServiceInfo2("CRC.reserveMultipleObjectInstanceNames", ServiceLevel.Standard))
            .put(141, new ServiceInfo2("CRC.releaseObjectInstanceName", ServiceLevel.Standard))
            .put(142, new ServiceInfo2("CRC.setAutomaticResignDirective", ServiceLevel.Standard))
            .put(143, new ServiceInfo2("CRC.reportEvent", ServiceLevel.Standard))
            .put(144, new ServiceInfo2("CRC.reportMultipleMsgSent", ServiceLevel.Standard))
            .put(145, new ServiceInfo2("CRC.requestFOMmoduleData", ServiceLevel.Standard))
            .put(1001, new ServiceInfo2("Peer.hello", ServiceLevel.Standard))
            .put(1002, new ServiceInfo2("Peer.newInstance", ServiceLevel.Standard))
            .put(1003, new ServiceInfo2("Peer.attributeUpdates", ServiceLevel.Detailed))
            .put(1004, new ServiceInfo2("Peer.interaction", ServiceLevel.Detailed))
            .put(1005, new ServiceInfo2("Peer.deleteObject", ServiceLevel.Standard))
            .put(1006, new ServiceInfo2("Peer.goodbye", ServiceLevel.Standard))
            .put(1007, new ServiceInfo2("Peer.retract", ServiceLevel.Standard))
            .put(1008, new ServiceInfo2("Peer.requestClassUpdate", ServiceLevel.Standard))
            .put(1009, new ServiceInfo2("Peer.requestObjectUpdate", ServiceLevel.Standard))
            .put(1010, new ServiceInfo2("Peer.newRegion", ServiceLevel.Standard))
            .put(1011, new ServiceInfo2("Peer.modifyRegion", ServiceLevel.Standard))
            .put(1012, new ServiceInfo2("Peer.deleteRegion", ServiceLevel.Standard))
            .put(1013, new ServiceInfo2("Peer.interactionWithRegion", ServiceLevel.Standard))
            .put(1014, new ServiceInfo2("Peer.interactionSubscriptionInfo", ServiceLevel.Standard))
            .put(1015, new ServiceInfo2("Peer.interactionUnsubscriptionInfo", ServiceLevel.Standard))
            .put(1016, new ServiceInfo2("Peer.associateRegionForUpdatesInfo", ServiceLevel.Standard))
            .put(1017, new ServiceInfo2("Peer.unassociateRegionForUpdatesInfo", ServiceLevel.Standard))
            .put(1018, new ServiceInfo2("Peer.objectClassSubscriptionInfo", ServiceLevel.Standard))
            .put(1019, new ServiceInfo2("Peer.objectClassUnsubscriptionInfo", ServiceLevel.Standard))
            .put(1020, new ServiceInfo2("Peer.requestClassUpdateWithRegion", ServiceLevel.Standard))
            .put(1021, new ServiceInfo2("Peer.unsubscribeObjectClassAttributes", ServiceLevel.Standard))
            .put(1022, new ServiceInfo2("Peer.objectClassRegionSubscriptionInfo", ServiceLevel.Standard))
            .put(1023, new ServiceInfo2("Peer.unsubscribeObjectClassAttributesWithRegions", ServiceLevel.Standard))
            .put(1024, new ServiceInfo2("Peer.newInstanceWithRegions", ServiceLevel.Standard))
            .put(1025, new ServiceInfo2("Peer.reportKnownClass", ServiceLevel.Standard))
            .put(1026, new ServiceInfo2("Peer.setAutoProvideSwitch", ServiceLevel.Standard))
            .put(1027, new ServiceInfo2("Peer.setConveyRegionsSwitch", ServiceLevel.Standard))
            .put(1028, new ServiceInfo2("Peer.queryInteractionTransportationType", ServiceLevel.Standard))
            .put(1029, new ServiceInfo2("Peer.reportInteractionTransportationType", ServiceLevel.Standard))
            .put(1030, new ServiceInfo2("Peer.queryAttributeTransportationType", ServiceLevel.Standard))
            .put(1031, new ServiceInfo2("Peer.reportAttributeTransportationType", ServiceLevel.Standard))
            .put(2101, new ServiceInfo2("LRC.attributeOwnershipAcquisitionNotification", ServiceLevel.Standard))
            .put(2102, new ServiceInfo2("LRC.attributeOwnershipDivestitureNotification", ServiceLevel.Standard))
            .put(2103, new ServiceInfo2("LRC.attributeOwnershipUnavailable", ServiceLevel.Standard))
            .put(2104, new ServiceInfo2("LRC.confirmAttributeOwnershipAcquisitionCancellation", ServiceLevel.Standard))
            .put(2105, new ServiceInfo2("LRC.requestAttributeOwnershipAssumption", ServiceLevel.Standard))
            .put(2106, new ServiceInfo2("LRC.requestAttributeOwnershipRelease", ServiceLevel.Standard))
            .put(2107, new ServiceInfo2("LRC.informAttributeOwnership", ServiceLevel.Standard))
            .put(2108, new ServiceInfo2("LRC.deleteObjects", ServiceLevel.Standard))
            .put(2109, new ServiceInfo2("LRC.dump", ServiceLevel.Standard))
            .put(2110, new ServiceInfo2("LRC.internalSetOwner", ServiceLevel.Standard))
            .put(2111, new ServiceInfo2("LRC.notifyOwnership", ServiceLevel.Standard))
            .put(2112, new ServiceInfo2("LRC.initiateFederateSave", ServiceLevel.Standard))
            .put(2114, new ServiceInfo2("LRC.federationSaved", ServiceLevel.Standard))
            .put(2115, new ServiceInfo2("LRC.federationNotSaved", ServiceLevel.Standard))
            .put(2116, new ServiceInfo2("LRC.requestFederationRestoreSucceeded", ServiceLevel.Standard))
            .put(2117, new ServiceInfo2("LRC.requestFederationRestoreFailed", ServiceLevel.Standard))
            .put(2118, new ServiceInfo2("LRC.federationRestoreBegun", ServiceLevel.Standard))
            .put(2119, new ServiceInfo2("LRC.initiateFederateRestore", ServiceLevel.Standard))
            .put(2120, new ServiceInfo2("LRC.federationRestored", ServiceLevel.Standard))
            .put(2121, new ServiceInfo2("LRC.federationNotRestored", ServiceLevel.Standard))
            .put(2122, new ServiceInfo2("LRC.saveLRCinformation", ServiceLevel.Standard))
            .put(2123, new ServiceInfo2("LRC.newInstance", ServiceLevel.Standard))
            .put(2127, new ServiceInfo2("LRC.doCmd", ServiceLevel.Standard))
            .put(2128, new ServiceInfo2("LRC.initiateUnconstrainedFederateSave", ServiceLevel.Standard))
            .put(2129, new ServiceInfo2("LRC.objectInstanceNameReservationSucceeded", ServiceLevel.Standard))
            .put(2130, new ServiceInfo2("LRC.objectInstanceNameReservationFailed", ServiceLevel.Standard))
            .put(2131, new ServiceInfo2("LRC.requestDivestitureConfirmation", ServiceLevel.Standard))
            .put(2132, new ServiceInfo2("LRC.reportSynchronizationPoints", ServiceLevel.Standard))
            .put(2133, new ServiceInfo2("LRC.reportSynchronizationPointStatus", ServiceLevel.Standard))
            .put(2134, new ServiceInfo2("LRC.federationSaveStatusResponse", ServiceLevel.Standard))
            .put(2135, new ServiceInfo2("LRC.federationRestoreStatusResponse", ServiceLevel.Standard))
            .put(2221, new ServiceInfo2("LRC.confirmSynchronizationPointRegistration", ServiceLevel.Standard))
            .put(2222, new ServiceInfo2("LRC.announceSynchronizationPoint", ServiceLevel.Standard))
            .put(2224, new ServiceInfo2("LRC.federationSynchronized", ServiceLevel.Standard))
            .put(2208, new ServiceInfo2("LRC.timeRegulationEnabled", ServiceLevel.Standard))
            .put(2211, new ServiceInfo2("LRC.newGalt", ServiceLevel.Standard))
            .put(2136, new ServiceInfo2("LRC.heartbeat", ServiceLevel.Detailed))
            .put(2137, new ServiceInfo2("LRC.multipleObjectInstanceNameReserved", ServiceLevel.Standard))
            .put(2138, new ServiceInfo2("LRC.setAutomaticResignDirective", ServiceLevel.Standard))
            .put(2139, new ServiceInfo2("LRC.reportFOMmoduleData", ServiceLevel.Standard))
            .put(2140, new ServiceInfo2("LRC.killFederate", ServiceLevel.Standard))
            .build();
    /**
     * Numbers instances for their ids; initialised with the other statics at class load, before
     * any constructor can run.
     */
    private static final AtomicInteger connectionCounter = new AtomicInteger();
    /**
     * One sequence for the trace lines of every instance, so the numbers give a single order
     * across connections.
     */
    private static final AtomicInteger lineCounter = new AtomicInteger();

    /**
     * A code missing from the table gets a fresh entry, e.g. 999 becomes "unknown999" at Standard,
     * so unknown services are traced at every level.
     */
    public static ServiceInfo2 lookupService(int code) {
        ServiceInfo2 info = serviceInfos.get(code);
        if (info == null) {
            info = new ServiceInfo2("unknown" + String.valueOf(code), ServiceLevel.Standard);
        }
        return info;
    }

    @Override
    public void setOption(final String localName, final String label) {
        String addition = "";
        if(federateName == null) {
            addition = "(" + id + ")";
        }
        this.prefix = localName + addition + "->" + label + ": ";
    }

    /**
     * Description, address, routing, label and broken-state queries all come straight from the
     * delegate.
     */
    @Override
    public String getDescription() {
        return this.delegate.getDescription();
    }

    /**
     * The delegate never receives this call.
     */
    @Override
    public void setReliable(boolean b) {
        // Ignore
    }

    @Override
    public InetAddress getLocalAddress() {
        return this.delegate.getLocalAddress();
    }

    @Override
    public boolean isRoutable() {
        return this.delegate.isRoutable();
    }

    @Override
    public String getLabel() {
        return this.delegate.getLabel();
    }

    @Override
    public boolean isBroken() {
        return this.delegate.isBroken();
    }

    @Override
    public void send(int serviceCode, ExposedByteArrayOutputStream message, boolean flush, boolean compact) {
        if (this.enabled) {
            ServiceInfo2 info = lookupService(serviceCode);
            if(isLogged(info)) {
                String bytes = "";
                if(traceBytes) {
                    // Only getCount bytes of the exposed buffer are valid; at most the first 80 of
                    // them are rendered.
                    bytes = StringUtilities.toString(message.getBuffer(), Math.min(message.getCount(), 80));
                }
                writeTrace(prefix + info.name + "(" + message.getCount() + " bytes)" + bytes);
            }
            // The flush and compact flags reach the delegate as given.
            this.delegate.send(serviceCode, message, flush, compact);
        }
    }

    /**
     * Example with level Detailed: Standard and Detailed services are traced, while Everything
     * services such as CRC.heartbeat are not.
     */
    private boolean isLogged(final ServiceInfo2 info) {
        if(info.level.compareTo(level) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    private void writeTrace(final String traceLine) {
        synchronized (System.out) {
            String message = String.format("%06d: %08d: %s\n", lineCounter.incrementAndGet(), Clock.now(), traceLine);
            if (traceToStdout) {
                System.out.print(message);
            }
            // Checked on every line, so file output follows the current value of the shared field.
            if (logFile != null) {
                try {
                    // The file is UTF-16 with one byte-order mark, written with the first line;
                    // later lines are appended in big-endian UTF-16 without a mark.
                    Files.append(message, logFile, logFile.length() == 0 ? Charsets.UTF_16 : Charsets.UTF_16BE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Traces twice around the delegate call: first the incoming message size, then what the
     * returned stream reports as available. Both checks use the same info and level, so msg is set
     * whenever the second trace runs.
     */
    @Override
    @NotNull
    public DataInputStream getInputStream(int serviceCode, ExposedByteArrayOutputStream message) throws IOException {
        ServiceInfo2 info = lookupService(serviceCode);
        String msg = null;
        if(isLogged(info)) {
            msg = prefix + info.name;
            String bytes = "";
            if(traceBytes) {
                bytes = StringUtilities.toString(message.getBuffer(), Math.min(message.getCount(), 80));
            }
            writeTrace(msg + "(" + message.getCount() + " bytes)" + bytes);
        }
        // The delegate builds the stream, and it is returned to the caller unchanged.
        DataInputStream input = this.delegate.getInputStream(serviceCode, message);
        if(isLogged(info)) {
            String bytes = "??";
            // A failing available() leaves "??" in the trace instead of failing the read.
            try {
                bytes= String.valueOf(input.available());
            } catch (IOException ignored) {
            }
            writeTrace(msg + " - result(" + bytes + " bytes)");
        }
        return input;
    }

    /**
     * Raw byte writes, stream writes and error reports pass through without tracing.
     */
    @Override
    public void writeBytes(final int sendId, final byte[] data) {
        delegate.writeBytes(sendId, data);
    }

    @Override
    public void writeStream(final int sendId, final ByteArrayOutputStream stream) {
        delegate.writeStream(sendId, stream);
    }

    @Override
    public void reportError(final int sendId, Exception exc) {
        delegate.reportError(sendId, exc);
    }

    /**
     * Passes the flush on to the delegate.
     */
    @Override
    public void flush() {
        delegate.flush();
    }

    /**
     * Prints the delegate's byte and packet totals straight to standard output, whatever the
     * stdout trace setting, then forwards; this object's own enabled flag is not changed.
     */
    @Override
    public void setEnabled(final boolean immediate) {
        System.out.println(prefix + "Shutting down. Bytes sent: "+ delegate.getConnectionInfo().bytesSent+", Packets sent: "+ delegate.getConnectionInfo().packetsSent);
        delegate.setEnabled(immediate);
    }

    @Override
    public PacketList getConnectionInfo() {
        return delegate.getConnectionInfo();
    }

    @Override
    public void connect(InetAddress address, int port) {
        this.delegate.connect(address, port);
    }

    @Override
    public int getPort() {
        return this.delegate.getPort();
    }

    /**
     * Includes the prefix, so the text shows which name and link this tracer is labelled with.
     */
    @Override
    public String toString() {
        return "TracerConnection<"+this.prefix+">";
    }
}
