/*
 * Wraps another Connection so that each send and receive is logged before being passed on, and all
 * other calls are forwarded unchanged. Each message's numeric service id is looked up in a fixed
 * table of names and trace levels, and only services at or below the configured level are written.
 * Trace lines go to stdout, to a shared log file, or both. The log file, the global message
 * counter and the instance id counter are static, so every tracer in the process shares them. The
 * create factory also records the newest tracer in a weak static reference.
 */
package se.zalvivex.prti1516e.hcs;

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

import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.buffer.MessageBuffer;
import se.zalvivex.prti1516e.util.settings.Settings;

import static se.zalvivex.prti1516e.hcs.TracerConnection.ServiceLevel.Detailed;
import static se.zalvivex.prti1516e.hcs.TracerConnection.ServiceLevel.Everything;
import static se.zalvivex.prti1516e.hcs.TracerConnection.ServiceLevel.Standard;

public class TracerConnection implements se.zalvivex.prti1516e.hcs.Connection {
    /**
     * Not thread-safe, but it is only used inside the synchronized block on lock in the
     * constructor.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HH.mm.ss");
    private static final Object lock = new Object();
    /**
     * Read once at class load, so every instance agrees on whether a shared log file exists.
     */
    private static final boolean traceToFile = Settings.getBoolean("se.zalvivex.prti1516e.traceMessagesToFile");
    private static final boolean traceToStdout = Settings.getBoolean("se.zalvivex.prti1516e.traceMessagesToStdout", true);
    /**
     * Points at the most recent tracer built by create. It does not keep that tracer alive, so it
     * can read back as null once the tracer is collected.
     */
    public static WeakReference<TracerConnection> instance = new WeakReference<>(null);
    /**
     * Created at most once per process by the first tracer built while file tracing is on. It is
     * reset to null if creation fails, which stops file output for all tracers.
     */
    private static File logFile;

    private boolean tracing = true;
    /**
     * An unset or unrecognised property falls back to Standard. Case does not matter, so
     * "detailed" selects Detailed.
     */
    private final ServiceLevel level = parseLevel(System.getProperty("se.zalvivex.prti1516e.traceLevel"), ServiceLevel.Standard);
    /**
     * When true, send and receive append up to the first 80 bytes of each logged message to the
     * trace line.
     */
    private final boolean traceBytes = Boolean.getBoolean("se.zalvivex.prti1516e.traceMessageBytes");
    private final Connection delegate;
    private final String name;
    /**
     * Starts as "name->otherName: " and can be replaced through setPrefix. Every trace line and
     * the shutdown line begin with it.
     */
    protected String prefix;

    /**
     * Use this instead of the private constructor so that instance tracks the newest tracer. Each
     * call replaces the previous weak reference.
     */
    public static TracerConnection create(Connection delegate, String name, String otherName) {
        TracerConnection connection = new TracerConnection(delegate, name, otherName);
        instance = new WeakReference<>(connection);
        return connection;
    }

    private TracerConnection(Connection delegate, String name, String otherName) {
        this.delegate = delegate;
        this.name = name;
        // A unique per-process id such as "@3", used in the prefix when the connection has no
        // name.
        tag = "@" + idCounter.incrementAndGet();
        prefix = (name != null ? name : tag) + "->" + otherName + ": ";
        if (traceToFile) {
            // The lock makes sure that concurrent constructors create only one log file between
            // them.
            synchronized (lock) {
                if (logFile == null) {
                    createLogFile("Trace " + dateFormat.format(new Date()));
                }
            }
        } else {
            // traceToFile is a static constant, so this branch is taken by every instance alike
            // and only clears a file that could never have been created.
            logFile = null;
        }
    }

    enum ServiceLevel {Standard, Detailed, Everything}

    /**
     * Maps the property text to a level by case-insensitive name match. It returns defaultLevel
     * for null or for text that matches none of Standard, Detailed or Everything.
     */
    private ServiceLevel parseLevel(String level, ServiceLevel defaultLevel) {
        if (level == null) return defaultLevel;
        for (ServiceLevel serviceLevel : ServiceLevel.values()) {
            if (serviceLevel.name().equalsIgnoreCase(level)) {
                return serviceLevel;
            }
        }
        return defaultLevel;
    }

    /**
     * Finds the first unused file name by trying suffix counts 0, 1, 2 and so on. For base "Trace
     * X" the tries are "Trace X.log", then "Trace X-1.log", and so on, until createNewFile
     * succeeds. Any IOException prints the stack trace and leaves logFile null, so file tracing
     * stays off.
     */
    private void createLogFile(String base) {
        try {
            int count = -1;
            boolean created;
            do {
                // count starts at -1 so that the pre-increment gives 0 on the first try, which is
                // the name with no suffix.
                logFile = new File(fileName(base, ++count));
                created = logFile.createNewFile();
            } while (!created);
        } catch (IOException e) {
            e.printStackTrace();
            logFile = null;
        }
    }

    /**
     * A count of 0 yields just name plus ".log". Higher counts insert "-count" before the
     * extension.
     */
    private String fileName(String name, int count) {
        if (count > 0) {
            name += "-" + count;
        }
        return name + ".log";
    }

    @Override
    public void setPrefix(String from, String to) {
        // Same shape as the prefix built in the constructor. For an unnamed connection the tag is
        // kept in brackets after from, so unnamed peers stay apart in the log.
        prefix = (name != null ? from : from + "(" + tag + ")") + "->" + to + ": ";
    }

    @Override
    public String getFederateName() {
        return delegate.getFederateName();
    }

    @Override public void setVerbose(boolean verbose) {
    }

    @Override public InetAddress getAddress() {
        return delegate.getAddress();
    }

    @Override public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override public String getFederationName() {
        return delegate.getFederationName();
    }

    @Override public boolean isActive() {
        return delegate.isActive();
    }

    /**
     * Pairs a display name with the lowest trace level at which the service is logged. Instances
     * are built only inside this class.
     */
    public static class Service {
        String name;
        ServiceLevel level;

        private Service(String name, ServiceLevel level) {
            this.name = name;
            this.level = level;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "Service<" + name + ">";
        }
    }

    /**
     * Keyed by service id. ImmutableMap.Builder throws at class load if a key is repeated, so each
     * id must appear once; the order of entries does not matter. Ids with no entry are handled by
     * getService. Most entries are Standard. CRC.heartbeat needs Everything, while
     * Peer.attributeUpdates, Peer.interaction and LRC.heartbeat need Detailed.
     */
    private final static Map<Integer, Service> services = new ImmutableMap.Builder<Integer, Service>()
        .put(1, new Service("CRC.createFederationExecution", Standard))
        .put(3, new Service("CRC.join", Standard))
        .put(4, new Service("CRC.resign", Standard))
        .put(5, new Service("CRC.destroyFederationExecution", Standard))
        .put(6, new Service("CRC.enableTimeRegulation", Standard))
        .put(7, new Service("CRC.disableTimeRegulation", Standard))
        .put(9, new Service("CRC.enableTimeConstrained", Standard))
        .put(10, new Service("CRC.disableTimeConstrained", Standard))
        .put(20, new Service("CRC.registerFederationSynchronizationPoint", Standard))
        .put(23, new Service("CRC.synchronizationPointAchieved", Standard))
        .put(25, new Service("CRC.registerObject", Standard))
        .put(26, new Service("CRC.asyncRegisterObject", Standard))
        .put(27, new Service("CRC.allocateInstanceIdBlock", Standard))
        .put(29, new Service("CRC.setFederateTime", Standard))
        .put(30, new Service("CRC.requestfederateSave", Standard))
        .put(31, new Service("CRC.requestfederateSaveWithTime", Standard))
        .put(32, new Service("CRC.federateSaveBegun", Standard))
        .put(33, new Service("CRC.federateSaveComplete", Standard))
        .put(34, new Service("CRC.federateSaveNotComplete", Standard))
        .put(35, new Service("CRC.requestFederationRestore", Standard))
        .put(36, new Service("CRC.federateRestoreComplete", Standard))
        .put(37, new Service("CRC.federateRestoreNotComplete", Standard))
        .put(38, new Service("CRC.lrcInformationSaved", Standard))
        .put(39, new Service("CRC.saveInProgress", Standard))
        .put(40, new Service("CRC.restoreInProgress", Standard))
        .put(101, new Service("CRC.attributeOwnershipAcquisition", Standard))
        .put(102, new Service("CRC.attributeOwnershipAcquisitionIfAvailable", Standard))
        .put(103, new Service("CRC.attributeOwnershipDivestitureIfWanted", Standard))
        .put(104, new Service("CRC.cancelAttributeOwnershipAcquisition", Standard))
        .put(105, new Service("CRC.cancelNegotiatedAttributeOwnershipDivestiture", Standard))
        .put(106, new Service("CRC.negotiatedAttributeOwnershipDivestiture", Standard))
        .put(107, new Service("CRC.queryAttributeOwnership", Standard))
        .put(108, new Service("CRC.unconditionalAttributeOwnershipDivestiture", Standard))
        .put(109, new Service("CRC.publishObjectClass", Standard))
        .put(112, new Service("CRC.internalSetOwner", Standard))
        .put(115, new Service("CRC.scheduleDeleteObjectInstance", Standard))
        .put(116, new Service("CRC.unscheduleDeleteObjectInstance", Standard))
        .put(121, new Service("CRC.reportMsgSent", Standard))
        .put(122, new Service("CRC.reportMsgReceived", Standard))
        .put(123, new Service("CRC.modifyAttributeState", Standard))
        .put(124, new Service("CRC.saveInitiatedAtConstrained", Standard))
        .put(125, new Service("CRC.hello", Standard))
        .put(126, new Service("CRC.reserveObjectInstanceName", Standard))
        .put(127, new Service("CRC.unpublishObjectClass", Standard))
        .put(128, new Service("CRC.reserveExecution", Standard))
        .put(129, new Service("CRC.confirmDivestiture", Standard))
        .put(130, new Service("CRC.report", Standard))
        .put(131, new Service("CRC.requestSynchronizationPoints", Standard))
        .put(132, new Service("CRC.requestSynchronizationPointStatus", Standard))
        .put(133, new Service("CRC.queryFederationSaveStatus", Standard))
        .put(134, new Service("CRC.queryFederationRestoreStatus", Standard))
        .put(135, new Service("CRC.joinComplete", Standard))
        .put(136, new Service("CRC.heartbeat", Everything))
        .put(137, new Service("CRC.syncRegisterObject", Standard))
        .put(138, new Service("CRC.listFederationExecutions", Standard))
        .put(139, new Service("CRC.attributeOwnershipReleaseDenied", Standard))
        .put(140, new Service("CRC.reserveMultipleObjectInstanceNames", Standard))
        .put(141, new Service("CRC.releaseObjectInstanceName", Standard))
        .put(142, new Service("CRC.setAutomaticResignDirective", Standard))
        .put(143, new Service("CRC.reportEvent", Standard))
        .put(144, new Service("CRC.reportMultipleMsgSent", Standard))
        .put(145, new Service("CRC.requestFOMmoduleData", Standard))
        .put(1001, new Service("Peer.hello", Standard))
        .put(1002, new Service("Peer.newInstance", Standard))
        .put(1003, new Service("Peer.attributeUpdates", Detailed))
        .put(1004, new Service("Peer.interaction", Detailed))
        .put(1005, new Service("Peer.deleteObject", Standard))
        .put(1006, new Service("Peer.goodbye", Standard))
        .put(1007, new Service("Peer.retract", Standard))
        .put(1008, new Service("Peer.requestClassUpdate", Standard))
        .put(1009, new Service("Peer.requestObjectUpdate", Standard))
        .put(1010, new Service("Peer.newRegion", Standard))
        .put(1011, new Service("Peer.modifyRegion", Standard))
        .put(1012, new Service("Peer.deleteRegion", Standard))
        .put(1013, new Service("Peer.interactionWithRegion", Standard))
        .put(1014, new Service("Peer.interactionSubscriptionInfo", Standard))
        .put(1015, new Service("Peer.interactionUnsubscriptionInfo", Standard))
        .put(1016, new Service("Peer.associateRegionForUpdatesInfo", Standard))
        .put(1017, new Service("Peer.unassociateRegionForUpdatesInfo", Standard))
        .put(1018, new Service("Peer.objectClassSubscriptionInfo", Standard))
        .put(1019, new Service("Peer.objectClassUnsubscriptionInfo", Standard))
        .put(1020, new Service("Peer.requestClassUpdateWithRegion", Standard))
        .put(1021, new Service("Peer.unsubscribeObjectClassAttributes", Standard))
        .put(1022, new Service("Peer.objectClassRegionSubscriptionInfo", Standard))
        .put(1023, new Service("Peer.unsubscribeObjectClassAttributesWithRegions", Standard))
        .put(1024, new Service("Peer.newInstanceWithRegions", Standard))
        .put(1025, new Service("Peer.reportKnownClass", Standard))
        .put(1026, new Service("Peer.setAutoProvideSwitch", Standard))
        .put(1027, new Service("Peer.setConveyRegionsSwitch", Standard))
        .put(1028, new Service("Peer.queryInteractionTransportationType", Standard))
        .put(1029, new Service("Peer.reportInteractionTransportationType", Standard))
        .put(1030, new Service("Peer.queryAttributeTransportationType", Standard))
        .put(1031, new Service("Peer.reportAttributeTransportationType", Standard))
        .put(2101, new Service("LRC.attributeOwnershipAcquisitionNotification", Standard))
        .put(2102, new Service("LRC.attributeOwnershipDivestitureNotification", Standard))
        .put(2103, new Service("LRC.attributeOwnershipUnavailable", Standard))
        .put(2104, new Service("LRC.confirmAttributeOwnershipAcquisitionCancellation", Standard))
        .put(2105, new Service("LRC.requestAttributeOwnershipAssumption", Standard))
        .put(2106, new Service("LRC.requestAttributeOwnershipRelease", Standard))
        .put(2107, new Service("LRC.informAttributeOwnership", Standard))
        .put(2108, new Service("LRC.deleteObjects", Standard))
        .put(2109, new Service("LRC.dump", Standard))
        .put(2110, new Service("LRC.internalSetOwner", Standard))
        .put(2111, new Service("LRC.notifyOwnership", Standard))
        .put(2112, new Service("LRC.initiateFederateSave", Standard))
        .put(2114, new Service("LRC.federationSaved", Standard))
        .put(2115, new Service("LRC.federationNotSaved", Standard))
        .put(2116, new Service("LRC.requestFederationRestoreSucceeded", Standard))
        .put(2117, new Service("LRC.requestFederationRestoreFailed", Standard))
        .put(2118, new Service("LRC.federationRestoreBegun", Standard))
        .put(2119, new Service("LRC.initiateFederateRestore", Standard))
        .put(2120, new Service("LRC.federationRestored", Standard))
        .put(2121, new Service("LRC.federationNotRestored", Standard))
        .put(2122, new Service("LRC.saveLRCinformation", Standard))
        .put(2123, new Service("LRC.newInstance", Standard))
        .put(2127, new Service("LRC.doCmd", Standard))
        .put(2128, new Service("LRC.initiateUnconstrainedFederateSave", Standard))
        .put(2129, new Service("LRC.objectInstanceNameReservationSucceeded", Standard))
        .put(2130, new Service("LRC.objectInstanceNameReservationFailed", Standard))
        .put(2131, new Service("LRC.requestDivestitureConfirmation", Standard))
        .put(2132, new Service("LRC.reportSynchronizationPoints", Standard))
        .put(2133, new Service("LRC.reportSynchronizationPointStatus", Standard))
        .put(2134, new Service("LRC.federationSaveStatusResponse", Standard))
        .put(2135, new Service("LRC.federationRestoreStatusResponse", Standard))
        .put(2221, new Service("LRC.confirmSynchronizationPointRegistration", Standard))
        .put(2222, new Service("LRC.announceSynchronizationPoint", Standard))
        .put(2224, new Service("LRC.federationSynchronized", Standard))
        .put(2208, new Service("LRC.timeRegulationEnabled", Standard))
        .put(2211, new Service("LRC.newGalt", Standard))
        .put(2136, new Service("LRC.heartbeat", Detailed))
        .put(2137, new Service("LRC.multipleObjectInstanceNameReserved", Standard))
        .put(2138, new Service("LRC.setAutomaticResignDirective", Standard))
        .put(2139, new Service("LRC.reportFOMmoduleData", Standard))
        .put(2140, new Service("LRC.killFederate", Standard))
        .build();

    /**
     * Shared by all instances to give each tracer a distinct tag.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();
    /**
     * A process-wide running number, so lines written by different tracers can be put in one
     * order.
     */
    private static final AtomicInteger messageCount = new AtomicInteger();
    private final String tag;

    /**
     * Compares enum ordinals in the order Standard < Detailed < Everything. With level Detailed, a
     * Detailed service passes (0 ≤ 0 after compareTo) and an Everything service does not. With
     * level Everything, everything is logged.
     */
    private boolean isLoggable(Service service) {
        return service.level.compareTo(level) <= 0;
    }

    /**
     * Locking on System.out gives one order for the counter, the stdout line and the file append.
     * Without it, lines from several tracers could interleave or appear out of count order.
     * Example: the seventh message at clock value 1234 becomes "000007: 00001234: " followed by
     * the text.
     */
    private void writeTrace(String message) {
        synchronized (System.out)
        {
            int count = messageCount.incrementAndGet();
            long timestamp = se.zalvivex.prti1516e.util.Clock.currentTime();
            message = String.format("%06d: %08d: %s\n", count , timestamp, message);
            if (traceToStdout) {
                System.out.print(message);
            }
            if (logFile != null) {
                try {
                    // An empty file is written with UTF-16, which puts a byte-order mark in front.
                    // Later appends use UTF-16BE, which has no mark, so the file holds one mark at
                    // its start and one byte order throughout.
                    Files.append(message, logFile, logFile.length() == 0 ? Charsets.UTF_16 : Charsets.UTF_16BE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Never returns null. An id missing from the table gets a fresh Service named "unknown" plus
     * the id, for example "unknown2", at Standard level, so it is logged at every trace level.
     */
    public static Service getService(int serviceId) {
        Service service = services.get(serviceId);
        if (service != null) return service;
        return new Service("unknown" + serviceId, Standard);
    }

    @Override
    public void send(int serviceId, MessageBuffer message, boolean flush, boolean succeeding)  {
        if (!tracing) return;
        Service service = getService(serviceId);

        // The trace line is written before the delegate sends. It gives the message length and,
        // when traceBytes is on, at most 80 bytes from its start.
        if (isLoggable(service)) {
            String bytes = traceBytes ? StringUtilities.toString(message.getBytes(), Math.min(message.getLength(), 80)) : "";
            writeTrace(prefix + service.name + "(" + message.getLength() + " bytes)" + bytes);
        }

        delegate.send(serviceId, message, flush, succeeding);
    }

    /**
     * Writes one trace line before delegating and a second one after it, reporting how many bytes
     * the returned stream has available.
     */
    @NotNull
    @Override
    public DataInputStream receive(int serviceId, MessageBuffer message)
            throws IOException {
        Service service = getService(serviceId);

        String logMessage = null;
        if (isLoggable(service)) {
            logMessage = prefix + service.name;
            String bytes = traceBytes ? StringUtilities.toString(message.getBytes(), Math.min(message.getLength(), 80)) : "";
            writeTrace(logMessage + "(" + message.getLength() + " bytes)" + bytes);
        }

        // Any IOException from the delegate propagates to the caller after the first trace line,
        // so the log then shows a request with no result line.
        DataInputStream param = delegate.receive(serviceId, message);

        // This tests the same condition as the check before delegating, so logMessage has already
        // been set whenever this block runs.
        if (isLoggable(service)) {
            String bytes;
            try {
                bytes = "" + param.available();
            } catch (IOException ignored) {
                // A failure while reading the available count only changes the trace text to "??".
                // The stream is still returned.
                bytes = "??";
            }
            writeTrace(logMessage + " - result(" + bytes + " bytes)");
        }
        return param;
    }

    /**
     * Raw byte, stream and exception sends are passed straight to the delegate and never traced.
     */
    @Override
    public void sendBytes(int serviceId, byte[] buffer)  {
        delegate.sendBytes(serviceId, buffer);
    }

    @Override
    public void sendStream(int serviceId, ByteArrayOutputStream stream) {
        delegate.sendStream(serviceId, stream);
    }

    @Override
    public void sendException(int serviceId, Exception e)  {
        delegate.sendException(serviceId, e);
    }

    @Override
    public void flush() {

    }

    @Override
    public void shutdown(boolean propagate) {
        // This is written to stdout even when traceToStdout is off. The counters are read from the
        // delegate before it shuts down.
        System.out.println(prefix + "Shutting down. Bytes sent: " + delegate.getStats().bytesSent + ", Packets sent: " + delegate.getStats().packetsSent);
        delegate.shutdown(propagate);
    }

    @Override
    public void setOptions(Options options) {
        delegate.setOptions(options);
    }

    @Override
    public ConnectionStats getStats() {
        return delegate.getStats();
    }

    @Override
    public void connect(InetAddress address, int port) {
        delegate.connect(address, port);
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }

    @Override
    public String toString() {
        // Includes the current prefix, so the string reflects any later setPrefix call.
        return "TracerConnection<" + prefix + ">";
    }
}
