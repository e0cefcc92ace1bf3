package se.zalvivex.common.net.bonjour;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Logger;

import se.zalvivex.common.net.bonjour.jmdns.JmDNS;
import se.zalvivex.common.net.bonjour.jmdns.ServiceEvent;
import se.zalvivex.common.net.bonjour.jmdns.ServiceInfo;
import se.zalvivex.common.net.bonjour.jmdns.ServiceListener;

/**
 * Bonjour - announce and discover objects in an IP network using multicast DNS.
 */
public class Bonjour {

  /**
   * Each key is written into an announced service's properties with the value "true", and a
   * discovered service matches when the property is present.
   */
  public static final String PITCH_HLA_COMMANDER_BONJOUR_KEY = "Pitch_HLA_Commander_Bonjour_Key";
  public static final String PITCH_PRTI_BONJOUR_KEY = "Pitch_pRTI_Bonjour_Key";
  public static final String PITCH_BOOSTER_BONJOUR_KEY = "Pitch_Booster_Bonjour_Key";

  private static final Logger _logger = Logger.getLogger("se.zalvivex.common.net.bonjour");

  /**
   * All announcing and discovery use this one service type, so services of other types are
   * ignored.
   */
  private static final String HTTP_TYPE = "_http._tcp.local.";

  /**
   * Passed to JmDNS as the timeout for each service info request.
   */
  private static final int REQUEST_TIMEOUT = 5000;

  private String[] _remoteBonjourKeys;
  private JmDNS _jmdns = null;

  /**
   * Maps a service name to its resolved info, or to null while the name is known but not resolved.
   * Guarded by this object's lock.
   */
  private Map<String, ServiceInfo> _services = new HashMap<String, ServiceInfo>();
  /**
   * The index returned by announce is a position in this list. Entries are replaced by update but
   * never removed, so indexes stay valid.
   */
  private List<AnnouncedService> _announce = new LinkedList<AnnouncedService>();
  /**
   * Copy-on-write so listeners can be added or removed while JmDNS threads are notifying.
   */
  private Set<BonjourServiceInfoListener> _listeners = new CopyOnWriteArraySet<BonjourServiceInfoListener>();

  private Bonjour() {
  }

  private static Bonjour _instance = null;

  /**
   * Synchronized so concurrent first calls share one instance.
   */
  public static synchronized Bonjour getInstance() {
    if (_instance == null) {
      _instance = new Bonjour();
    }
    return _instance;
  }

  /**
   * Inits the bonjour service, and configures it to use the given key to
   * discover bonjour services.
   * 
   * @param remoteBonjourKey The bonjour key to use.
   * @return <code>true</code> if OK, otherwise <code>false</code>.
   */
  public boolean init(String remoteBonjourKey) {
    return init(null, new String[] {remoteBonjourKey});
  }

  /**
   * Inits the bonjour service on the specified network interface, and
   * configures it to use the given key to discover bonjour services.
   * 
   * @param interfaceAddress The address of the interface to use.
   * @param remoteBonjourKey The bonjour key to use.
   * @return <code>true</code> if OK, otherwise <code>false</code>.
   */
  public boolean init(InetAddress interfaceAddress, String remoteBonjourKey) {
    return init(interfaceAddress, new String[] {remoteBonjourKey});
  }

  /**
   * Inits the bonjour service, and configures it to use the given keys to
   * discover bonjour services.
   * 
   * @param remoteBonjourKeys The bonjour keys to use.
   * @return <code>true</code> if OK, otherwise <code>false</code>.
   */
  public boolean init(String[] remoteBonjourKeys) {
    return init(null, remoteBonjourKeys);
  }

  /**
   * Inits the bonjour service on the specified network interface, and
   * configures it to use the given keys to discover bonjour services.
   * 
   * @param interfaceAddress The address of the interface to use.
   * @param remoteBonjourKeys The bonjour keys to use (matches use logical or).
   * @return <code>true</code> if OK, otherwise <code>false</code>.
   */
  public boolean init(InetAddress interfaceAddress, String[] remoteBonjourKeys) {
    // A second init while started fails and keeps the earlier interface and keys; call close first
    // to change them.
    if (_jmdns != null) {
      return false;
    }
    try {
      if (interfaceAddress != null) {
        _jmdns = new JmDNS(interfaceAddress);
      }
      else {
        _jmdns = new JmDNS();
      }
      // Keys are stored only after JmDNS starts, so a failed init leaves them unchanged.
      _remoteBonjourKeys = remoteBonjourKeys;
    }
    catch (IOException e) {
      _logger.warning("Failed to start Bonjour: " + e.getMessage());
      return false;
    }
    return true;
  }

  public boolean isStarted() {
    return (_jmdns != null);
  }

  /**
   * Closes the bonjour service.
   */
  public void close() {
    if (_jmdns == null) {
      return;
    }
    _jmdns.close();
    _jmdns = null;
    synchronized (this) {
      _services.clear();
    }
  }

  /**
   * Start listening for Bonjour services.
   * 
   * @return <code>true</code> if OK, otherwise <code>false</code>.
   */
  public boolean listen() {
    if (_jmdns == null) {
      return false;
    }

    // Each call adds another listener to the running JmDNS.
    _jmdns.addServiceListener(HTTP_TYPE, new ServiceListener() {
      public void serviceAdded(ServiceEvent event) {
        _logger.fine("ServiceAdded, name '" + event.getName() + "', type '" + event.getType()
            + "'. ");
        if (HTTP_TYPE.equals(event.getType())) {
          // The name must be recorded before info is requested, because updateService stores info
          // only for names already present.
          addService(event.getName());
          requestServiceInfo(event.getName(), event.getType());
        }
      }

      public void serviceRemoved(ServiceEvent event) {
        _logger.fine("ServiceRemoved, name '" + event.getName() + "', type '" + event.getType()
            + "'.");
        if (HTTP_TYPE.equals(event.getType())) {
          delService(event.getName());
        }
      }

      public void serviceResolved(ServiceEvent event) {
        _logger.fine("ServiceResolved, name '" + event.getName() + "', type '" + event.getType()
            + "'.");
        if (HTTP_TYPE.equals(event.getType())) {
          updateService(event.getName(), event.getInfo());
        }
      }
    });

    return true;
  }

  /**
   * Announces a Bonjour service, using the key configured with the
   * {@link #init(String)} methods.
   * 
   * @param port The port number on which the service can be reached.
   * @param bonjourName The public Bonjour name of the service.
   * @param info The additional information to associate with the announced
   *          service.
   * @return The index of the created bonjour service, or <code>-1</code> if the
   *         creation failed.
   */
  public int announce(int port, String bonjourName, Properties info) {
    return announce(port, bonjourName, _remoteBonjourKeys, info);
  }

  /**
   * Announces a Bonjour service, using the specified key.
   * 
   * @param port The port number on which the service can be reached.
   * @param bonjourName The public Bonjour name of the service.
   * @param bonjourKey The key to use in the announce.
   * @param info The additional information to associate with the announced
   *          service.
   * @return The index of the created bonjour service, or <code>-1</code> if the
   *         creation failed.
   */
  public int announce(int port, String bonjourName, String bonjourKey, Properties info) {
    return announce(port, bonjourName, new String[] {bonjourKey}, info);
  }

  /**
   * Announces a Bonjour service, using the specified keys.
   * 
   * @param port The port number on which the service can be reached.
   * @param bonjourName The public Bonjour name of the service.
   * @param bonjourKeys The keys to use in the announce.
   * @param info The additional information to associate with the announced
   *          service.
   * @return The index of the created bonjour service, or <code>-1</code> if the
   *         creation failed.
   */
  public int announce(int port, String bonjourName, String[] bonjourKeys, Properties info) {
    if (_jmdns == null) {
      return -1;
    }
    try {
      // This modifies the caller's Properties. For example, key "MyOwnKey" adds the property
      // MyOwnKey=true.
      for (String bonjourKey : bonjourKeys) {
        info.setProperty(bonjourKey, Boolean.valueOf(true).toString());
      }
      ServiceInfo si = new ServiceInfo(HTTP_TYPE, bonjourName, port, 0, 0, info);
      _jmdns.registerService(si);
      _announce.add(new AnnouncedService(si, bonjourKeys));
      // The new entry is last in the list, so its index is size minus one.
      return _announce.size() - 1;
    }
    catch (IOException e) {
      _logger.warning("Failed to announce Bonjour service: " + e.getMessage());
      return -1;
    }
  }

  private class AnnouncedService {

    private AnnouncedService(ServiceInfo si, String[] bonjourKeys) {
      _info = si;
      _keys = bonjourKeys;
    }

    String[] _keys;
    ServiceInfo _info;

    public String[] getKeys() {
      return _keys;
    }

    public ServiceInfo getInfo() {
      return _info;
    }
  }

  /**
   * Updates a Bonjour service.
   * 
   * @param index The index of bonjour service to update.
   * @param info The additional information to associate with the updated Bonjour
   *          service.
   * @return <code>true</code> if OK, otherwise <code>false</code>.
   */
  public boolean update(int index, Properties info) {
    try {
      // The index must come from announce and the service must be started. An out-of-range index
      // throws IndexOutOfBoundsException, which is not caught.
      AnnouncedService announce = _announce.get(index);
      if (announce == null) {
        return false;
      }
      ServiceInfo si = announce.getInfo();

      // Only the properties change. Type, name, port, weight and priority are copied from the old
      // info.
      _jmdns.unregisterService(si);

      // The keys are added again so the new properties still mark the service as ours.
      for (int i = 0; i < announce.getKeys().length; i++) {
        info.setProperty(announce.getKeys()[i], Boolean.valueOf(true).toString());
      }
      si = new ServiceInfo(si.getType(), si.getName(), si.getPort(), si.getWeight(),
          si.getPriority(), info);
      _jmdns.registerService(si);
      // Replacing at the same index keeps the caller's index valid.
      _announce.set(index, new AnnouncedService(si, announce.getKeys()));
    }
    catch (IOException e) {
      _logger.warning("Failed to update Bonjour service: " + e.getMessage());
      return false;
    }
    return true;
  }

  /**
   * Registers a Bonjour service info listener.
   * 
   * @param listener The listener to register.
   */
  public void addBonjourServiceInfoListener(BonjourServiceInfoListener listener) {
    _listeners.add(listener);
  }

  /**
   * Unregisters a Bonjour service info listener.
   * 
   * @param listener The listener to remove.
   */
  public void removeBonjourServiceInfoListener(BonjourServiceInfoListener listener) {
    _listeners.remove(listener);
  }

  /**
   * Gets the Bonjour information about the services discovered by the bonjour
   * {@link #listen()} method.
   * 
   * @return The known services.
   */
  public BonjourServiceInfo[] getBonjourServiceInfo() {
    // Only resolved services carrying one of the init keys are returned.
    ServiceInfo[] serviceInfo = getServices();
    List<BonjourServiceInfo> list = new ArrayList<BonjourServiceInfo>(serviceInfo.length);
    for (ServiceInfo info : serviceInfo) {
      if (isOurBonjourService(info)) {
        Properties props = getServiceProperties(info);
        list.add(new BonjourServiceInfo(info.getName(), info.getInetAddress(), info.getPort(), props));
      }
    }
    BonjourServiceInfo[] infoArray = new BonjourServiceInfo[list.size()];
    infoArray = list.toArray(infoArray);
    return infoArray;
  }

  /**
   * Called outside the lock, so listeners run without holding it.
   */
  private void notifyServiceInfoUpdated() {
    for (BonjourServiceInfoListener observableListListener : _listeners) {
      observableListListener.bonjourServiceInfoUpdated();
    }
  }

  private Properties getServiceProperties(ServiceInfo serviceInfo) {
    Properties properties = new Properties();
    Enumeration e = serviceInfo.getPropertyNames();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      String value = serviceInfo.getPropertyString(key);
      properties.setProperty(key, value);
    }
    return properties;
  }

  private boolean isOurBonjourService(ServiceInfo serviceInfo) {
    // Matches if any key is present (logical or). Requires init to have set the keys.
    for (String remoteBonjourKey : _remoteBonjourKeys) {
      if (serviceInfo.getPropertyString(remoteBonjourKey) != null) {
        return true;
      }
    }
    return false;
  }

  private void addService(String name) {
    synchronized (this) {
      // An existing entry is kept, so a repeated add does not discard resolved info.
      if (!_services.containsKey(name)) {
        _services.put(name, null);
      }
    }
  }

  private void updateService(String name, ServiceInfo info) {
    // Services without our keys are never stored and stay as null entries.
    if (isOurBonjourService(info)) {
      boolean added = false;
      synchronized (this) {
        // A resolution for a name that was never added, or already removed, is dropped.
        if (_services.containsKey(name)) {
          _services.put(name, info);
          added = true;
        }
      }
      if (added) {
        notifyServiceInfoUpdated();
      }
    }
  }

  private void delService(String name) {
    ServiceInfo serviceInfo;
    synchronized (this) {
      // Returns null for unknown and for unresolved names. Neither notifies, since listeners never
      // saw them.
      serviceInfo = _services.remove(name);
    }
    if (serviceInfo != null) {
      notifyServiceInfoUpdated();
    }
  }

  private ServiceInfo[] getServices() {
    List<ServiceInfo> list;
    synchronized (this) {
      // Copied under the lock so building the result and the caller's iteration run unlocked.
      list = new ArrayList<ServiceInfo>(_services.size());
      for (ServiceInfo info : _services.values()) {
        if (info != null) {
          list.add(info);
        }
      }
    }
    ServiceInfo[] infoArray = new ServiceInfo[list.size()];
    infoArray = list.toArray(infoArray);
    return infoArray;
  }

  private void requestServiceInfo(final String name, final String type) {
    final JmDNS jmdns = _jmdns;
    if (jmdns != null) {
      // Runs on its own thread so the listener callback returns without waiting for the request.
      new Thread("JmDNS.Request-" + name) {
        @Override
        public void run() {
          jmdns.requestServiceInfo(type, name, REQUEST_TIMEOUT);
        }
      }.start();
    }
  }

  /**
   * Test application.
   * 
   * @param args The command-line arguments.
   */
  public static void main(String[] args) {
    boolean close;
    // Uses its own instance, separate from the shared one returned by getInstance.
    Bonjour bonjour = new Bonjour();
    bonjour.init("MyOwnKey");
    bonjour.listen();
    bonjour.announce(80, "WebServer", "MyOwnKey", new Properties());
    bonjour.announce(8080, "Secure Web Server", "MyOwnKey", new Properties());

    // The loop body runs exactly once, giving discovery five seconds before the results are
    // printed.
    for (close = false; !close; close = true) {
      try {
        Thread.sleep(5000L);
      }
      catch (InterruptedException ignore) {
      }
    }
    BonjourServiceInfo[] info = bonjour.getBonjourServiceInfo();
    for (BonjourServiceInfo anInfo : info) {
      System.out.println(anInfo);
    }
    bonjour.close();
  }
}
