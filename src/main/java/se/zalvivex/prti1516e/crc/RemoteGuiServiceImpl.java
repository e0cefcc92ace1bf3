/*
 * Exports a remote object on a given port so remote GUI clients can read federation, federate,
 * object instance and sync point data from the model and send requests or shutdowns back. Each
 * per-federation call resolves the federation by name through the controller and copies model
 * objects into remote data types. Model updates reach clients in two ways: registered remote
 * observers get each notification pushed through an adapter, and numbered listeners poll queues
 * that a collector fills. transformUpdate converts every model notification into its remote form
 * before it is pushed or queued.
 */
package se.zalvivex.prti1516e.crc;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.rmi.server.Unreferenced;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.FomData;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.model.CrcNotification;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.ModelObjectInstance;
import se.zalvivex.prti1516e.model.ModelObjectInstances;
import se.zalvivex.prti1516e.model.ModelSyncPoint;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.remotemodel.FederateIdentifier;
import se.zalvivex.prti1516e.remotemodel.FederateResignData;
import se.zalvivex.prti1516e.remotemodel.FederationData;
import se.zalvivex.prti1516e.remotemodel.RemoteFederateData;
import se.zalvivex.prti1516e.remotemodel.RemoteFederateTimeData;
import se.zalvivex.prti1516e.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516e.remotemodel.RemoteModelObjectInstance;
import se.zalvivex.prti1516e.remotemodel.RemoteModelObjectInstances;
import se.zalvivex.prti1516e.remotemodel.RemoteModelSyncPoint;
import se.zalvivex.prti1516e.remotemodel.RemoteObserver;
import se.zalvivex.prti1516e.util.settings.Settings;

class RemoteGuiServiceImpl extends UnicastRemoteObject implements Unreferenced, RemoteGuiService {
    /**
     * Read once when the class loads; when true, addObserver prints a line for each observer
     * added.
     */
    private static final boolean TRACE = Settings.getBoolean("se.zalvivex.prti1516e.traceRemoteGui");
    /**
     * Shared zero-length result returned by getPendingUpdates for unknown listener ids.
     */
    public static final UpdateNotification[] EMPTY_NOTIFICATIONS = new UpdateNotification[0];

    private final CrcController _crc;
    private final ModelCRC _modelCRC;
    /**
     * Maps each remote observer to the local adapter attached to the model, so deleteObserver can
     * detach the right one; access is synchronized on the map itself.
     */
    private Map<RemoteObserver, Observer> _observerMap = new HashMap<RemoteObserver, Observer>( 5 );

    /**
     * Ids start at 1 and are only incremented under the _listenerMap lock, so a removed id is
     * never handed out again.
     */
    private int _nextListenerId = 1;
    /**
     * One queue of already-transformed notifications per listener id, filled by UpdateCollector
     * and drained by getPendingUpdates; guarded by its own monitor.
     */
    private final Map<Integer, ArrayList<UpdateNotification>> _listenerMap = new HashMap<Integer, ArrayList<UpdateNotification>>( 5 );

    RemoteGuiServiceImpl( int port, CrcController crcController, final ModelCRC crc ) throws RemoteException {
        super( port );

        _crc = crcController;
        _modelCRC = crc;
        // activeUpdates returns a constant false, so every instance registers an UpdateCollector
        // and the polling queues are filled.
        if( !activeUpdates() ) {
            _modelCRC.addObserver( new UpdateCollector() );
        }
    }

    private boolean activeUpdates() { return false; }

    @Override
    public boolean isExplorationEdition() {
        return _modelCRC.isExplorationEdition();   
    }

    @Override
    public FederationData[] getFederations() throws RemoteException {
        // One FederationData per model federation in the same order, so no federations gives an
        // empty array.
        ModelFederation[] federations = _modelCRC.getFederations();
        FederationData[] datas = new FederationData[federations.length];
        for( int i = 0; i < federations.length; i++ ) {
            final ModelFederation federation = federations[i];
            datas[i] = new FederationData( federation );
        }
        return datas;
    }

    @Override
    public String getSettingsAsText() throws RemoteException {
        return _modelCRC.getSettingsAsText();
    }

    @Override
    public String getCrcAdapter() {
        return _modelCRC.getCrcAdapter();
    }

    @Override
    public int getCrcPort() {
        return _modelCRC.getCrcPort();
    }

    @Override
    public CrcStaticInfo getCrcStaticInfo() throws RemoteException {
        return _modelCRC.getCrcStaticInfo();
    }

    @Override
    public boolean isMulticastEnabled() {
        return _modelCRC.isMulticastEnabled();
    }

    @Override
    public String getMulticastAddress() {
        return _modelCRC.getMulticastAddress();
    }

    @Override
    public String[] getAvailableAdapters() {
        return _modelCRC.getAvailableAdapters();   
    }

    @Override
    public Properties getSettings() {
        // Returns the same content as getSystemProperties.
        return Settings.asProperties();
    }
    
    @Override
    public void addObserver( RemoteObserver observer ) throws RemoteException {
        if( TRACE ) System.out.println( "Adding remote observer" );
        // The map keeps only the newest adapter for a given remote observer, so adding the same
        // observer twice leaves the older adapter attached to the model with no map entry pointing
        // at it.
        final ObserverAdapter adapter = new ObserverAdapter( observer );
        synchronized( _observerMap ) {
            _observerMap.put( observer, adapter );
        }
        _modelCRC.addObserver( adapter );
    }

    @Override
    public void deleteObserver( RemoteObserver observer ) throws RemoteException {
        final Observer adapter;
        synchronized( _observerMap ) {
            adapter = _observerMap.remove( observer );
        }
        // For an observer that is not in the map, adapter is null and that null is passed on to
        // the model.
        _modelCRC.deleteObserver( adapter );
    }

    @Override
    public RemoteFederateData[] getFederates( final String federationName ) {
        // Each federation call looks up the federation by name and wraps every model federate in
        // the same order.
        ModelFederate[] federates = _crc.findFederation( federationName ).getModelFederation().getFederates();
        RemoteFederateData[] datas = new RemoteFederateData[federates.length];
        for( int i = 0; i < federates.length; i++ ) {
            final ModelFederate federate = federates[i];
            datas[i] = new RemoteFederateData( federate );
        }
        return datas;
    }

    @Override
    public RemoteFederateData[] getObsoleteFederates( final String federationName ) {
        final ModelFederation federation = _crc.findFederation( federationName ).getModelFederation();
        final ModelFederate[] obsoleteFederates = federation.getObsoleteFederates();
        final RemoteFederateData[] datas = new RemoteFederateData[obsoleteFederates.length];
        for( int i = 0; i < obsoleteFederates.length; i++ ) {
            final ModelFederate federate = obsoleteFederates[i];
            datas[i] = new RemoteFederateData( federate );
        }
        return datas;
    }

    @Override
    public void destroyFederationExecution( final String federationName ) {
        _crc.findFederation( federationName ).getModelFederation().destroyFederationExecution();
    }

    @Override
    public RemoteFederateTimeData getFederateTimeData( String federationName, Integer federateHandle ) {
        // Takes a snapshot of the federate's time state (time, LBTS, MNET, lookahead, regulation
        // and constraint flags, cycle counts) in one remote object.
        final ModelFederate federate = _crc.findFederation( federationName ).getFederate( federateHandle ).getModel();
        return new RemoteFederateTimeData(
                federate.getTime(),
                federate.getLBTS(),
                federate.getMNET(),
                federate.getLookahead(),
                federate.isTimeRegulating(),
                federate.isTimeConstrained(),
                federate.getTimeRequestCycleCount(),
                federate.getTimeGrantCycleCount() );
    }

    @Override
    public RemoteModelObjectInstances getObjectInstances( final String federationName ) throws RemoteException {
        ModelObjectInstances objectInstances = getFederation( federationName ).getObjectInstances();
        return new RemoteModelObjectInstances( objectInstances );
    }

    private ModelFederation getFederation( final String federationName ) {
        return _crc.findFederation( federationName ).getModelFederation();
    }

    @Override
    public String[][] getObjectInstanceAttributes( final String federationName, final Integer objectInstanceHandle ) {
        return _crc.findFederation( federationName ).getModelFederation().getObjectInstanceAttributes( objectInstanceHandle );
    }

    @Override
    public String[][] getObjectClassAttributes( final String federationName, final String objectClassName ) throws RemoteException {
        return _crc.findFederation( federationName ).getModelFederation().getObjectClassAttributes( objectClassName);
    }

    @Override
    public String[][] getInteractionClassParameters( final String federationName, final String interactionClassName ) throws RemoteException {
        return _crc.findFederation( federationName ).getModelFederation().getInteractionClassParameters( interactionClassName );
    }

    @Override
    public void request( final String federationName, final Integer federateHandle, final Request request ) {
        _crc.findFederation( federationName ).getFederate( federateHandle ).getModel().request( request );
    }

    @Override
    public void resignFederationExecution( final String federationName, final Integer federateHandle ) throws RemoteException {
        _crc.findFederation( federationName ).getFederate( federateHandle ).getModel().resignFederationExecution();   
    }

    @Override
    public TraceFlags getTraceFlags( final String federationName, final Integer federateHandle ) throws RemoteException {
        _crc.findFederation( federationName ).getFederate( federateHandle );
        return null;
    }

    @Override
    public RemoteModelSyncPoint[] getSyncPoints( final String federationName ) {
        ModelSyncPoint[] syncPoints = _crc.findFederation( federationName ).getModelFederation().getSyncPoints();
        RemoteModelSyncPoint[] points = new RemoteModelSyncPoint[syncPoints.length];
        for( int i = 0; i < syncPoints.length; i++ ) {
            final ModelSyncPoint point = syncPoints[i];
            points[i] = new RemoteModelSyncPoint( point );
        }
        return points;
    }
    
    @Override
    public FomData getFomData( final String federationName ) throws RemoteException {
        return _crc.findFederation( federationName ).getFomData();
    }

    @Override
    public ModuleInfo[] getModuleInfo( final String federationName ) throws RemoteException {
        // The list from getModuleInfos is raw, so its elements are copied into a typed array of
        // exactly list.size() entries.
        final List list = _crc.findFederation( federationName ).getModuleInfos();
        return (ModuleInfo[])list.toArray( new ModuleInfo[list.size()] );
    }

    @Override
    public String getVersion() throws RemoteException {
        return Version.getLongVersion();
    }
    
    @Override
    public String getVersionAndBuild() throws RemoteException {
        return Version.getVersionAndBuild();
    }

    @Override
    public void shutdown() throws RemoteException {
        _crc.stopHost();
    }

    @Override
    public Properties getSystemProperties() throws RemoteException {
        return Settings.asProperties();
    }

    /**
     * RMI calls this once no client holds a reference; nothing is released here, and the object
     * stays exported.
     */
    @Override
    public void unreferenced() {
    }

    @Override
    public int addUpdateListener() throws RemoteException {
        int listenerId;
        synchronized( _listenerMap ) {
            // The id is taken and its queue created under one lock, so callers running at the same
            // time get distinct ids. The new queue starts empty, so a listener sees only
            // notifications collected after it registered.
            listenerId = _nextListenerId++;
            final ArrayList<UpdateNotification> updates = new ArrayList<UpdateNotification>( 50 );
            _listenerMap.put( listenerId, updates );
        }
        return listenerId;
    }

    @Override
    public void removeUpdateListener( int listenerId ) throws RemoteException {
        synchronized( _listenerMap ) {
            // Any notifications still queued for this id are dropped; later polls with it return
            // the empty array.
            _listenerMap.remove( listenerId );
        }
    }

    @Override
    public UpdateNotification[] getPendingUpdates( int listenerId ) throws RemoteException {
        synchronized( _listenerMap ) {
            // An unknown or removed id returns the shared empty array rather than an error.
            if( !_listenerMap.containsKey( listenerId )) {
                return EMPTY_NOTIFICATIONS;
            } else {
                final List list = _listenerMap.get( listenerId );
                // Copying and clearing happen under the same lock that UpdateCollector takes, so
                // no notification is lost or returned twice. With three queued, this call returns
                // three and an immediate second call returns none.
                final UpdateNotification[] notifications = new UpdateNotification[list.size()];
                list.toArray( notifications );
                list.clear();
                return notifications;
            }
        }
    }

    /**
     * Push path: forwards each model notification, after transformUpdate, to one remote observer.
     */
    final private class ObserverAdapter implements Observer {
        private final RemoteObserver observer;

        ObserverAdapter( final RemoteObserver observer ) {
            this.observer = observer;
        }

        @Override
        public void update( Observable observable, Object o ) {
            try {
                // Only RemoteException is caught. A ClassCastException from a non-notification
                // argument or an IllegalArgumentException from an unknown type goes back to the
                // model's notifying code.
                final UpdateNotification notification = (UpdateNotification)o;
                final UpdateNotification transfomed = transformUpdate( notification );
                observer.update( RemoteGuiServiceImpl.this, transfomed );
            } catch( RemoteException e ) {
                e.printStackTrace();
                observable.deleteObserver( this );
                synchronized( _observerMap ) {
                    if( _observerMap.get( observer ) == this ) {
                        _observerMap.remove( observer );
                    }
                }
            }
        }
    }

    /**
     * Polling path: each notification is transformed once and the same transformed object is
     * appended to every listener queue; with no listeners it is transformed and discarded.
     */
    private class UpdateCollector implements Observer {
        @Override
        public void update( Observable observable, Object o ) {
            final UpdateNotification notification = (UpdateNotification)o;
            final UpdateNotification transformed = transformUpdate( notification );

            synchronized( _listenerMap ) {
                // Runs while holding the _listenerMap lock, so no listener can be added or removed
                // while the loop runs.
                for( final Iterator iterator = _listenerMap.values().iterator(); iterator.hasNext(); ) {
                    final Collection collection = (Collection)iterator.next();
                    collection.add( transformed );
                }
            }
        }
    }

    @Override
    public LogEvent[] getPendingEvents( final int listenerId ) {
        // The id goes straight to the event store's copyEventsFrom; the ids handed out by
        // addUpdateListener are not checked here.
        return _crc.getEventStore().copyEventsFrom( listenerId );
    }

    @Override
    public String getCrcNickname() {
        return _crc.getNickname();
    }

    /**
     * Builds a new notification of the same type whose data is a remote form of the model object,
     * so no model object reaches the client. FEDERATION_* types carry FederationData, SYNCPOINT_*
     * types carry RemoteModelSyncPoint, and INSTANCE_ADDED and INSTANCE_CHANGED carry
     * RemoteModelObjectInstance.
     */
    UpdateNotification transformUpdate(final UpdateNotification notification) {
        switch( notification.getType()) {
            case CrcNotification.FEDERATION_ADDED: {
                        final ModelFederation data = (ModelFederation)notification.getData();
                        return UpdateNotification.create( CrcNotification.FEDERATION_ADDED, new FederationData( data ));
                    }
            case CrcNotification.FEDERATION_REMOVED: {
                        final ModelFederation data = (ModelFederation)notification.getData();
                        return UpdateNotification.create( CrcNotification.FEDERATION_REMOVED, new FederationData( data ));
                    }
            case CrcNotification.FEDERATION_CHANGED: {
                        final ModelFederation data = (ModelFederation)notification.getData();
                        return UpdateNotification.create( CrcNotification.FEDERATION_CHANGED, new FederationData( data ));
                    }
            case CrcNotification.FEDERATE_ADDED: {
                        final ModelFederate data = (ModelFederate)notification.getData();
                        return UpdateNotification.create( CrcNotification.FEDERATE_ADDED, new RemoteFederateData( data ));
                    }
            // A removed federate carries FederateResignData rather than full federate data.
            case CrcNotification.FEDERATE_REMOVED: {
                        final ModelFederate data = (ModelFederate)notification.getData();
                        return UpdateNotification.create( CrcNotification.FEDERATE_REMOVED, new FederateResignData( data ));
                    }
            // A changed federate carries only a FederateIdentifier; clients fetch details with
            // further calls.
            case CrcNotification.FEDERATE_CHANGED: {
                        final ModelFederate data = (ModelFederate)notification.getData();
                        return UpdateNotification.create( CrcNotification.FEDERATE_CHANGED, new FederateIdentifier( data ));
                    }
            case CrcNotification.INSTANCE_ADDED: {
                        final ModelObjectInstance data = (ModelObjectInstance)notification.getData();
                        return UpdateNotification.create( CrcNotification.INSTANCE_ADDED, new RemoteModelObjectInstance( data ));
                    }
            // The model's data for a removal is not passed on; clients get only the type.
            case CrcNotification.INSTANCES_REMOVED: {
                        return UpdateNotification.create( CrcNotification.INSTANCES_REMOVED, null );
                    }
            case CrcNotification.INSTANCE_CHANGED: {
                        final ModelObjectInstance data = (ModelObjectInstance)notification.getData();
                        return UpdateNotification.create( CrcNotification.INSTANCE_CHANGED, new RemoteModelObjectInstance( data ));
                    }
            case CrcNotification.SYNCPOINT_ADDED: {
                        final ModelSyncPoint data = (ModelSyncPoint)notification.getData();
                        return UpdateNotification.create( CrcNotification.SYNCPOINT_ADDED, new RemoteModelSyncPoint( data ));
                    }
            case CrcNotification.SYNCPOINT_REMOVED: {
                        final ModelSyncPoint data = (ModelSyncPoint)notification.getData();
                        return UpdateNotification.create( CrcNotification.SYNCPOINT_REMOVED, new RemoteModelSyncPoint( data ));
                    }
            case CrcNotification.SYNCPOINT_CHANGED: {
                        final ModelSyncPoint data = (ModelSyncPoint)notification.getData();
                        return UpdateNotification.create( CrcNotification.SYNCPOINT_CHANGED, new RemoteModelSyncPoint( data ));
                    }
            // Report, online status and license notifications are passed on as they are, with
            // their original data.
            case CrcNotification.SHOW_REPORT:
                return notification;
            case CrcNotification.CRC_ONLINE_STATUS:
                return notification;
            case CrcNotification.LICENSE_STATUS:
                return notification;
            // Any other type, including a type added to CrcNotification without a case here,
            // throws and stops that notification from being delivered.
            default:
                throw new IllegalArgumentException( "Incorrect update type" );
        }
    }
}
