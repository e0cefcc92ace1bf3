package se.zalvivex.prti1516e.remotemodel;

import java.rmi.RemoteException;
import java.util.Properties;

import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.FomData;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model.UpdateNotification;

/**
 * The CRC's monitoring view for a GUI in another process, bound in the RMI registry as
 * "RemoteGuiService". Everything it hands out is a serializable copy.
 */
public interface RemoteGuiService extends RemoteObservable
{
    public int addUpdateListener() throws RemoteException;
    public void destroyFederationExecution(String federationName) throws RemoteException;
    public String[] getAvailableAdapters() throws RemoteException;
    public String getCrcAdapter() throws RemoteException;
    public String getCrcNickname() throws RemoteException;
    public int getCrcPort() throws RemoteException;
    public CrcStaticInfo getCrcStaticInfo() throws RemoteException;
    public RemoteFederateTimeData getFederateTimeData(String federationName, Integer federateHandle) throws RemoteException;
    public RemoteFederateData[] getFederates(String federationName) throws RemoteException;
    public FederationData[] getFederations() throws RemoteException;
    public FomData getFomData(String federationName) throws RemoteException;
    public String[][] getInteractionClassParameters(String federationName, String interactionClassName) throws RemoteException;
    public ModuleInfo[] getModuleInfo(String federationName) throws RemoteException;
    public String getMulticastAddress() throws RemoteException;
    public String[][] getObjectClassAttributes(String federationName, String objectClassName) throws RemoteException;
    public String[][] getObjectInstanceAttributes(String federationName, Integer objectInstanceHandle) throws RemoteException;
    public RemoteModelObjectInstances getObjectInstances(String federationName) throws RemoteException;
    public RemoteFederateData[] getObsoleteFederates(String federationName) throws RemoteException;
    public LogEvent[] getPendingEvents(int listenerId) throws RemoteException;
    public UpdateNotification[] getPendingUpdates(int listenerId) throws RemoteException;
    public Properties getSettings() throws RemoteException;
    public String getSettingsAsText() throws RemoteException;
    public RemoteModelSyncPoint[] getSyncPoints(String federationName) throws RemoteException;
    public Properties getSystemProperties() throws RemoteException;
    public TraceFlags getTraceFlags(String federationName, Integer federateHandle) throws RemoteException;
    public String getVersion() throws RemoteException;
    public String getVersionAndBuild() throws RemoteException;
    public boolean isExplorationEdition() throws RemoteException;
    public boolean isMulticastEnabled() throws RemoteException;
    public void removeUpdateListener(int listenerId) throws RemoteException;
    public void request(String federationName, Integer federateHandle, Request request) throws RemoteException;
    public void resignFederationExecution(String federationName, Integer federateHandle) throws RemoteException;
    public void shutdown() throws RemoteException;
}
