package se.zalvivex.prti1516e.remotemodel;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A remote object that other processes can observe: observers are told of model changes.
 */
public interface RemoteObservable extends Remote
{
    public void addObserver(RemoteObserver observer) throws RemoteException;
    public void deleteObserver(RemoteObserver observer) throws RemoteException;
}
