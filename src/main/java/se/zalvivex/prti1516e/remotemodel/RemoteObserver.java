package se.zalvivex.prti1516e.remotemodel;

import java.rmi.Remote;
import java.rmi.RemoteException;

import se.zalvivex.prti1516e.model.UpdateNotification;

/**
 * A GUI in another process that the CRC calls back with each model update.
 */
public interface RemoteObserver extends Remote
{
    public void update(RemoteGuiService service, UpdateNotification notification) throws RemoteException;
}
