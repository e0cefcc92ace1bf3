/*
 * Query interface for a CRC, through which a client reads its federations, adapters, ports,
 * multicast state, settings, event log, trace flags and version, and can shut it down or clean it
 * up. Observers can be registered for changes. Extending CrcNotification makes the notification
 * type constants reachable through this interface.
 */
package se.zalvivex.prti1516e.model;

import java.util.Observer;
import java.util.Properties;

import se.zalvivex.prti1516e.collections.LiveList;
import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.TraceFlags;

public interface ModelCRC extends CrcNotification
{
    public boolean isExplorationEdition();
    public ModelFederation[] getFederations();
    public String getSettingsAsText();
    public String getCrcAdapter();
    public int getCrcPort();
    public boolean isOnline();
    public boolean isMulticastEnabled();
    public String getMulticastAddress();
    public String[] getAvailableAdapters();
    public Properties getSettings();
    public LiveList<LogEvent> getEventLog();
    public String getEventLogFile();
    public void addObserver(Observer o);
    public void deleteObserver(Observer o);
    /**
     * Trace flags are looked up by federate name together with a boxed federate handle.
     */
    public TraceFlags getTraceFlags(String fedname, Integer fedHandle);
    public String getVersion();
    public String getVersionAndBuild();
    public void shutdown();
    public Properties getSystemProperties();
    public void cleanup();
    public String getCrcNickname();
    public CrcStaticInfo getCrcStaticInfo();

    /** Return true if this CRC Model is connected to a local CRC. */
    public boolean isLocalModel();
}
