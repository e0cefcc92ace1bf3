package se.zalvivex.prti1516e.crc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.google.common.collect.Sets;
import internal.prti1516e.se.pitch.modfom.JaxbHelper;
import internal.prti1516e.se.pitch.modfom.VerificationEvent;
import internal.prti1516e.se.pitch.modfom.VerifyException;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;

import jakarta.xml.bind.JAXBException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.FomData;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.collections.MapFactory;
import se.zalvivex.prti1516e.connection.HostAddresses;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.lexicon.IdGenerator;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.fdd.loader.FomMerger;
import se.zalvivex.prti1516e.fdd.loader.Module;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.navigation.NavigationItem;
import se.zalvivex.prti1516e.navigation.NavigationNode;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.model.CrcNotification;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.ModelObjectInstance;
import se.zalvivex.prti1516e.model.ModelObjectInstances;
import se.zalvivex.prti1516e.model.ModelSyncPoint;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.ModelObjectInstance2;
import se.zalvivex.prti1516e.model2.ModelSyncPoint2;
import se.zalvivex.prti1516e.time.LogicalTimeFactoryLoader;
import se.zalvivex.prti1516e.util.BooleanSettings;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.LogicalTimeFormatter;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.address.AddressSpecList;
import se.zalvivex.prti1516e.util.address.ComboAddress;
import se.zalvivex.prti1516e.util.address.ElementHandler;
import se.zalvivex.prti1516e.util.address.Endpoint;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.system.SystemPaths;

class CentralFederation implements FederationNode, NavigationNode {
  /**
   * Shared zero-length array that FederationModel.getObjectInstances returns once the instance
   * count reaches maxInstancesToDisplay, so large federations cost no per-call allocation.
   */
  private static final ModelObjectInstance[] EMPTY_INSTANCES = new ModelObjectInstance[0];

  /**
   * Federates keyed by federate id. Every change is followed by rebuildFederateArray while this
   * monitor is held, so federateArray always reflects the map as of its last change.
   */
  @GuardedBy("this") private Map<Integer, CentralFederate> federates;
  private ResignAction resignAction;
  private IdGenerator idGenerator;
  /**
   * Snapshot of the federates map values. It is replaced as a whole and never changed in place, so
   * unlocked readers such as getFederateArray, getFederateList and getFederateCount see a
   * consistent array, though it may be one change behind.
   */
  private transient CentralFederate[] federateArray = new CentralFederate[0];
  /**
   * Single-permit lock taken through tryJoinLock and given back through releaseJoinLock; at most
   * one holder at a time, and a holder that never releases blocks every later tryJoinLock until
   * its timeout.
   */
  private final Semaphore joinSemaphore = new Semaphore(1);
  private CentralFederate activeFederate;
  /**
   * Value returned by awaitReady once readyLatch opens; set by setReady, and still false if
   * destroy opens the latch first.
   */
  private boolean ready;
  private boolean terminating;
  /**
   * Opened exactly once, either by setReady or by destroy; later countDown calls have no effect.
   */
  private CountDownLatch readyLatch;
  /**
   * Upper bound on remembered resigned federates, read from settings with a default of 25.
   */
  private int maxObsoleteFederates = Settings.getInteger("se.zalvivex.prti1516e.numUnjoinedFederates", 25);
  /**
   * Resigned federates, newest first. resignFederate trims the tail before adding, so the size
   * never exceeds maxObsoleteFederates.
   */
  @GuardedBy("this") private Deque<ModelFederate> obsoleteFederates = new ArrayDeque<>(maxObsoleteFederates);
  private Date startDate;
  /**
   * True until the first addFederate; isStartingUp combines it with the time since setReady.
   */
  private boolean initialPhase = true;
  private int portNumber;

  public void setActiveFederate(CentralFederate activeFederate) {
    this.activeFederate = activeFederate;
  }

  public CentralFederate getActiveFederate() {
    return this.activeFederate;
  }

  public void setObjectModel(ObjectModelType objectModel) {
    this.objectModel = objectModel;
  }

  public void setHla4ExtendedMerge(boolean seen) {
    hla4ExtendedMerge = seen;
  }

  public ObjectModelType getObjectModel() {
    return this.objectModel;
  }

  /**
   * Name reservation made by one federate. Equality and hash use only the name, so two
   * reservations of the same name by different owners are equal.
   */
  private static class Reservation implements Serializable {
    private final String _name;
    private final Integer _owner;
    private static final long serialVersionUID = -4060561194988841426L;

    private Reservation(String name, Integer federateId) {
      _name = name;
      _owner = federateId;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (other == null || getClass() != other.getClass()) return false;
      Reservation that = (Reservation)other;
      if (!_name.equals(that._name)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return _name.hashCode();
    }
  }
  /**
   * When a federate reserves a name it already holds, reserveObjectName returns this setting
   * instead of false.
   */
  private boolean allowReserveTwice = Settings.getBoolean("se.zalvivex.prti1516e.allowReserveTwice");

  /**
   * Clock time recorded by setReady; isStartingUp measures the 3000 ms window from here.
   */
  private long readyTime;

  private String restoreLabel;

  /**
   * Instance count at which FederationModel stops listing instances; default 5000.
   */
  private int maxInstancesToDisplay = Settings.getInteger("se.zalvivex.prti1516e.maxInstancesToDisplay", 5000);
  /**
   * Pool of multicast endpoints shared with other federations; one is acquired in loadFomModel and
   * released in destroy.
   */
  private ElementHandler<Endpoint> groupPool;
  private Endpoint multicastEndpoint;
  private boolean hla4ExtendedMerge;
  /**
   * Reserved names mapped to their reservation; reserveObjectName and the release methods read and
   * change it without taking a lock.
   */
  private Map<String, Reservation> reservations;
  /**
   * Instances by id and by name. Both maps are changed together while objectInstancesById is
   * locked, and each change clears the cached instance array.
   */
  private final Map<Integer, CentralObjectInstance> objectInstancesById;
  private final Map<String, CentralObjectInstance> objectInstancesByName;
  /**
   * Pending time-stamped deletes, guarded by locking the set itself.
   */
  private final Set<ScheduledDelete> scheduledDeletes;
  /**
   * Synchronization points not yet complete; completeSyncPoint and achieveSyncPoints move them
   * into completedSyncPoints. The monitoring views lock this map while reading both collections.
   */
  private Map<String, CentralSyncPoint> syncPointsByName;
  private Set<CentralSyncPoint> completedSyncPoints;
  private String federationName;
  /**
   * Zipped object model; after loadFomModel it holds the bytes re-zipped from objectModel when
   * that succeeds, otherwise the caller's bytes.
   */
  private byte[] fomBytes;
  /**
   * First module loaded; allModules holds the rest, fddModules the Fdd-scope subset of them, and
   * moduleInfos is derived from fddModules.
   */
  private Module rootModule;
  private ImmutableList<ModuleInfo> moduleInfos;
  private List<Module> fddModules;
  private List<Module> allModules;

  /**
   * Delay handed to RecalcCalculator; default 1 from settings.
   */
  private final long timeRecalcDelay = Settings.getProperty("se.zalvivex.prti1516e.timeRecalcDelay", 1L);
  /**
   * Factory name chosen by loadFomModel, after "<FOM>" is replaced by the FOM's declared factory
   * when there is one.
   */
  private String timeFactoryName;
  private LogicalTimeFactory timeFactory;
  /**
   * Set to the same factory as timeFactory by loadFomModel; computeGalt takes its epsilon from
   * here.
   */
  private LogicalTimeFactory altTimeFactory;
  private Properties federationProperties;
  /**
   * Paired sets of tracked messages: a message sits in one set until the other side reports it.
   * While either set is non-empty, sendNewGalts skips the GALT round.
   */
  private Set<TrackedMessage> messagesSentNotReceived;
  private Set<TrackedMessage> messagesReceivedNotSent;
  /**
   * Strategy chosen in the constructor from timeCalcMode; it decides when recalculation happens
   * and calls sendNewGalts.
   */
  private TimeCalculator galtCalculator;
  private boolean saving;
  private boolean restoring;
  private boolean restoreInProgress;
  private String saveLabel = "";
  private LogicalTime saveTime = null;
  /**
   * Save-time counters, all reset by saveState and increased by callers as federates report
   * progress.
   */
  private int waitingCount = 0;
  private int timeGrantCount = 0;
  private int requestCycles = 0;
  private int grantCycles = 0;
  private boolean timeAdvancing;
  /**
   * Clock time of the last saveState; restoreTimestamp is the same for restoreState.
   */
  private long saveTimestamp;
  private SaveFailureReason saveFailureReason;
  private long restoreTimestamp;
  private SaveInfo saveInfo = null;
  private RestoreInfo restoreInfo = null;
  private boolean restoreReady;
  private RestoreFailureReason restoreFailureReason;
  private int restoreCount = 0;
  /**
   * Federates read from the restore file by readRestoreFile; null until a restore file has been
   * read.
   */
  private Map<Integer, CentralFederate> restoredFederates;
  /**
   * Next instance id handed out by nextId or nextIdBlock, starting at 100. Both it and nextIdStep
   * are written to and read from the save file.
   */
  private int nextId = 100;
  private int nextIdStep = 2;
  private FDDDB fddDb;
  /**
   * Lazily built snapshot of the instance map values, with instancesList as a fixed-size list over
   * it. Both are set to null on any instance map change and rebuilt under the objectInstancesById
   * lock by getObjectInstances2.
   */
  private transient CentralObjectInstance[] instancesArray;
  private List<CentralObjectInstance> instancesList;

  private ObjectModelType objectModel = JaxbHelper.createEmptyObjectModel();
  /**
   * Static, so federate ids are unique across all federations in the process. It starts at 2
   * because id 1 is used for the federation's own manager instance, which getFederateName shows as
   * "<RTI>".
   */
  private static AtomicInteger idCounter = new AtomicInteger(2);

  /**
   * Live monitoring view: each call reads the federation's current state rather than a copy taken
   * earlier.
   */
  private class FederationModel implements ModelFederation {
    @Override
    public Properties getProperties() {
      return federationProperties;
    }

    @Override
    public String getName() {
      return federationName;
    }

    @Override
    public String getFddFile() {
      // Keeps only the text after the last slash or backslash, since the repeated group greedily
      // consumes every segment ending in a separator. A designator such as "foms/base/a.xml"
      // becomes "a.xml", and the result prints as a list like "[a.xml, b.xml]".
      Pattern fileNamePattern = Pattern.compile("(?:(?:[\\s\\S]*)[\\\\/])*([\\s\\S]*)");
      List<String> justNames = new ArrayList<>();
      for (ModuleInfo moduleInfo : getModuleInfo()) {
        Matcher m = fileNamePattern.matcher(moduleInfo.getDesignator());
        if (m.matches()) {
          justNames.add(m.group(1));
        }
      }
      return justNames.toString();
    }

    @Override
    public ModelFederate[] getFederates() {
      // Works from the unlocked snapshot array, so no federation lock is needed while building the
      // models.
      CentralFederate[] federateArray = getFederateArray();
      ModelFederate[] modelFederates = new ModelFederate[federateArray.length];
      for (int i = 0; i < federateArray.length; ++i) {
        modelFederates[i] = federateArray[i].getModel();
      }
      return modelFederates;
    }

    @Override
    public ModelSyncPoint[] getSyncPoints() {
      ModelSyncPoint[] modelSyncPoints;
      synchronized (syncPointsByName) {
        // Array size is the sum of both collections; pending points fill it first, then completed
        // ones.
        modelSyncPoints = new ModelSyncPoint[syncPointsByName.size() + completedSyncPoints.size()];
        int n = 0;
        for (CentralSyncPoint centralSyncPoint : syncPointsByName.values()) {
          ModelSyncPoint modelSyncPoint = centralSyncPoint.getModel();
          modelSyncPoints[n++] = modelSyncPoint;
        }
        for (CentralSyncPoint centralSyncPoint : completedSyncPoints) {
          ModelSyncPoint modelSyncPoint = centralSyncPoint.getModel();
          modelSyncPoints[n++] = modelSyncPoint;
        }
      }
      return modelSyncPoints;
    }

    @Override
    public ModelObjectInstances getObjectInstances() {
      synchronized (objectInstancesById) {
        int size = objectInstancesById.size();
        ModelObjectInstance[] ois;
        // Below the cap the full list is built; at or above it only the count is reported. With
        // the default cap of 5000 and 6000 instances, the result has count 6000 and no entries.
        if (size < maxInstancesToDisplay) {
          ois = new ModelObjectInstance[size];
          int n = 0;
          for (CentralObjectInstance objectInstance : objectInstancesById.values()) {
            ModelObjectInstance moi = objectInstance.getModel();
            ois[n++] = moi;
          }
        } else {
          ois = EMPTY_INSTANCES;
        }
        return new ModelObjectInstances(size, ois);
      }
    }

    @Override
    public void destroyFederationExecution() {
      try {
        CrcController.getInstance().log(new LogEvent(2, getName(), "RTIexec", "Federation Execution destruction initiated by operator", "", ""));
        ModelFederate[] federates = getFederates();
        for (ModelFederate federate : federates) {
          federate.resignFederationExecution();
        }
        CrcController.getInstance().federateRegistry.destroyFederation(federationName, -1);
        CrcController.getInstance().log(new LogEvent(2, getName(), "RTIexec", "Federation Execution destroyed by operator", "", ""));
      }
      catch (FederatesCurrentlyJoined | FederationExecutionDoesNotExist ignore) {
      }
      catch (RTIinternalError e) {
        e.printStackTrace();
      }
    }

    private final Pattern displayPattern = Pattern.compile(".*display:([^,]*)");
    @Override
    public String getCrcAddress() {
      // Parses the controller's adapter address string and returns its "host" property, or
      // "Unknown" when it has none.
      String fullAdapterAddresses = CrcController.getInstance().getAdapterAddress();
      ComboAddress allAdapterAddresses = new ComboAddress(fullAdapterAddresses);
      ComboAddress.Property displayValue = allAdapterAddresses.get("host");
      if (displayValue != null)
        return displayValue.getValue();
      else
        return "Unknown";
    }

    @Override
    public String getCrcPort() {
      return Integer.toString(CrcController.getInstance().getCrcPort2());
    }

    @Override
    public String getFederateName(int id) {
      // Id 1 maps to "<RTI>" and ids of zero or below to "-". A positive id with no current
      // federate throws ConcurrentModificationException with the message "Federate has resigned".
      if (id == 1) {
        return "<RTI>";
      } else if (id > 1) {
        CentralFederate centralFederate = getFederate(new Integer(id));
        if (centralFederate == null) {
          throw new ConcurrentModificationException("Federate has resigned");
        }
        return centralFederate.getRealName();
      } else {
        return "-";
      }
    }

    @Override
    public boolean isMulticastEnabled() {
      return CentralFederation.this.isMulticastEnabled2();
    }

    @Override
    public String getMulticastAddress() {
      return CentralFederation.this.getMulticastAddress2();
    }

    @Override
    public int getMulticastPort() {
      return CentralFederation.this.getMulticastPort2();
    }

    @Override
    public TreeModel getFomTree() {
      return CentralFederation.this.getFomTree2();
    }

    @Override
    public String[][] getObjectInstanceAttributes(Integer instanceId) {
      // Column 1 of the attribute table holds the owner's id as decimal text and is rewritten in
      // place to a display name, so "1" becomes "<RTI>". An owner that has left throws from
      // getFederateName, and an unknown instance id gives null.
      CentralObjectInstance objectInstance = CentralFederation.this.getObjectInstance2(instanceId);
      if (objectInstance != null) {
        String[][] attributes = objectInstance.getAttributeTable();
        for (int i = 0; i < attributes.length; i++) {
          int ownerId = Integer.parseInt(attributes[i][1]);
          attributes[i][1] = getFederateName(ownerId);
        }
        return attributes;
      } else {
        return null;
      }
    }

    @Override
    public String[][] getObjectClassAttributes(String name) {
      // One row per attribute of the named class, holding the attribute name and the text of its
      // data type; the name must be a known class.
      ObjectClass objectClass = fddDb.getObjectClassByName(name);
      String[][] result = new String[objectClass.getAttributeCount()][2];
      int i = 0;
      for (AttributeClass attributeClass : objectClass.getAttributes()) {
        result[i][0] = attributeClass.getName();
        result[i][1] = attributeClass.getDataType().toString();
        i++;
      }
      return result;
    }

    @Override
    public String[][] getInteractionClassParameters(String name) {
      // Same layout as getObjectClassAttributes, filled from the interaction class's raw parameter
      // iterator; rows follow the iterator's order.
      InteractionClass interactionClass = fddDb.getInteractionClassByName(name);
      String[][] result = new String[interactionClass.getParameterCount()][2];
      ParameterClass parameterClass;
      int i = 0;
      Iterator iter = interactionClass.getParameterIterator();
      while (iter.hasNext()) {
        parameterClass = (ParameterClass)iter.next();
        result[i][0] = parameterClass.getName();
        result[i][1] = parameterClass.getDataType().toString();
        i++;
      }
      return result;
    }

    @Override
    public ModuleInfo[] getModuleInfo() {
      List<ModuleInfo> federationModuleInfos = getModuleInfos();
      return federationModuleInfos.toArray(new ModuleInfo[federationModuleInfos.size()]);
    }

    @Override
    public ModelFederate[] getObsoleteFederates() {
      ModelFederate[] modelFederates;
      synchronized (CentralFederation.this) {
        // Copied under the federation monitor, the same lock resignFederate uses when it changes
        // the deque.
        modelFederates = obsoleteFederates.toArray(new ModelFederate[obsoleteFederates.size()]);
      }
      return modelFederates;
    }

    @Override
    public long getStartTime() {
      return startDate.getTime();
    }

    /**
     * Collects the exporter's per-module output, appending "\n" after every line it writes.
     */
    @Override
    public String exportFoms() {
      final StringBuilder fomStringBuilder = new StringBuilder();
      final FomExporter fomExporter = new FomExporter(new FomExporter.LineSink() {
        @Override
        public void writeLine(final String s) {
          fomStringBuilder.append(s);
          fomStringBuilder.append("\n");
        }
      });
      fomExporter.exportModules(CentralFederation.this);
      return fomStringBuilder.toString();
    }

    /**
     * Same as exportFoms, but asks the exporter for the merged model instead of the separate
     * modules.
     */
    @Override
    public String exportMergedFom() {
      final StringBuilder mergedFomStringBuilder = new StringBuilder();
      final FomExporter fomExporter = new FomExporter(new FomExporter.LineSink() {
        @Override
        public void writeLine(String s) {
          mergedFomStringBuilder.append(s);
          mergedFomStringBuilder.append("\n");
        }
      });

      fomExporter.exportMerged(CentralFederation.this);
      return mergedFomStringBuilder.toString();
    }

    @Override
    public boolean wasHla4ExtendedMergeUsed() {
      return hla4ExtendedMerge;
    }

    @Override
    public AdvisoryMode getAdvisoryMode() {
      return CentralFederation.this.getAdvisoryMode();
    }
  }

  /**
   * Second monitoring view with the same data as FederationModel, except that instance listing has
   * no display cap, obsolete federates are always empty, and it can produce a frozen snapshot.
   */
  private class FederationModel2 implements ModelFederation2 {
    @Override
    public String getName() {
      return federationName;
    }

    @Override
    public String getFddFile() {
      Pattern fileNamePattern = Pattern.compile("(?:(?:[\\s\\S]*)[\\\\/])*([\\s\\S]*)");
      List<String> justNames = new ArrayList<>();
      for (ModuleInfo moduleInfo : getModuleInfo()) {
        Matcher m = fileNamePattern.matcher(moduleInfo.getDesignator());
        if (m.matches()) {
          justNames.add(m.group(1));
        }
      }
      return justNames.toString();
    }

    @Override
    public ModelFederate2[] getFederates() {
      CentralFederate[] federateArray = getFederateArray();
      ModelFederate2[] modelFederates = new ModelFederate2[federateArray.length];
      for (int i = 0; i < federateArray.length; ++i) {
        modelFederates[i] = federateArray[i].getModel2();
      }
      return modelFederates;
    }

    @Override
    public ModelSyncPoint2[] getSyncPoints() {
      ModelSyncPoint2[] modelSyncPoints;
      synchronized (syncPointsByName) {
        modelSyncPoints = new ModelSyncPoint2[syncPointsByName.size() + completedSyncPoints.size()];
        int n = 0;
        for (CentralSyncPoint centralSyncPoint : syncPointsByName.values()) {
          ModelSyncPoint2 modelSyncPoint = centralSyncPoint.getModel2();
          modelSyncPoints[n++] = modelSyncPoint;
        }
        for (CentralSyncPoint centralSyncPoint : completedSyncPoints) {
          ModelSyncPoint2 modelSyncPoint = centralSyncPoint.getModel2();
          modelSyncPoints[n++] = modelSyncPoint;
        }
      }
      return modelSyncPoints;
    }

    @Override
    public ModelObjectInstance2[] getObjectInstances() {
      synchronized (objectInstancesById) {
        int size = objectInstancesById.size();
        // No maxInstancesToDisplay cap here: every instance is listed however many exist.
        ModelObjectInstance2[] ois = new ModelObjectInstance2[size];
        int n = 0;
        for (CentralObjectInstance objectInstance : objectInstancesById.values()) {
          ModelObjectInstance2 moi = objectInstance.getModel2();
          ois[n++] = moi;
        }
        return ois;
      }
    }

    /**
     * Counts instances per object class name; two instances of class A and one of B give A twice
     * and B once.
     */
    @Override public Multiset<String> getInstanceCountPerClass() {
      synchronized (objectInstancesById) {
        Multiset<String> m = HashMultiset.create();
        for (CentralObjectInstance objectInstance : objectInstancesById.values()) {
          m.add(objectInstance.getObjectClass().getName());
        }
        return m;
      }
    }

    /**
     * Takes the federation monitor for the whole capture, then the syncPointsByName lock and then
     * the objectInstancesById lock, so the three lists come from one pass over a changing
     * federation. Each element is replaced by its own createSnapshot result.
     */
    @Override
    public ModelFederation2 createSnapshot() {
      synchronized (CentralFederation.this) {
        final String snapshotName = getName();
        final String snapshotFddFile = getFddFile();
        final ModelFederate2[] capturedFederates;
        {
          CentralFederate[] federateArray = getFederateArray();
          ModelFederate2[] modelFederates = new ModelFederate2[federateArray.length];
          for (int i = 0; i < federateArray.length; ++i) {
            modelFederates[i] = federateArray[i].getModel2().createSnapshot();
          }
          capturedFederates = modelFederates;
        }
        final ModelSyncPoint2[] capturedSyncPoints;
        synchronized (syncPointsByName) {
          ModelSyncPoint2[] modelSyncPoints = new ModelSyncPoint2[syncPointsByName.size() + completedSyncPoints.size()];
          int n = 0;
          for (CentralSyncPoint centralSyncPoint : syncPointsByName.values()) {
            ModelSyncPoint2 modelSyncPoint = centralSyncPoint.getModel2().createSnapshot();
            modelSyncPoints[n++] = modelSyncPoint;
          }
          for (CentralSyncPoint centralSyncPoint : completedSyncPoints) {
            ModelSyncPoint2 modelSyncPoint = centralSyncPoint.getModel2().createSnapshot();
            modelSyncPoints[n++] = modelSyncPoint;
          }
          capturedSyncPoints = modelSyncPoints;
        }
        final ModelObjectInstance2[] instanceSnapshots;
        synchronized (objectInstancesById) {
          int size = objectInstancesById.size();
          ModelObjectInstance2[] ois = new ModelObjectInstance2[size];
          int n = 0;
          for (CentralObjectInstance objectInstance : objectInstancesById.values()) {
            ModelObjectInstance2 moi = objectInstance.getModel2().createSnapshot();
            ois[n++] = moi;
          }
          instanceSnapshots = ois;
        }
        // Frozen view: only name, FDD file, federates, sync points and instances return captured
        // values. Lookups by id give null, class ids 0, destroy does nothing, and the remaining
        // getters return null, zero or empty arrays.
        return new ModelFederation2() {
          @Override
          public String getName() {
            return snapshotName;
          }

          @Override
          public String getFddFile() {
            return snapshotFddFile;
          }

          @Override
          public ModelFederate2[] getFederates() {
            return capturedFederates;
          }

          @Override
          public ModelSyncPoint2[] getSyncPoints() {
            return capturedSyncPoints;
          }

          @Override
          public ModelObjectInstance2[] getObjectInstances() {
            return instanceSnapshots;
          }

          @Override
          public ModelObjectInstance2 getObjectInstance(int instanceId) {
            return null;
          }

          @Override
          public String getObjectClassName(int instanceId) {
            return null;
          }

          @Override
          public int getObjectClassId(String fqn) {
            return 0;
          }

          @Override
          public void destroyFederationExecution() {
          }

          @Override
          public TreeModel getFomTree() {
            return null;
          }

          @Override
          public ModuleInfo[] getModuleInfo() {
            return new ModuleInfo[0];
          }

          @Override
          public ModelFederate2[] getObsoleteFederates() {
            return new ModelFederate2[0];
          }

          @Override
          public long getStartTime() {
            return 0;
          }

          @Override
          public Multiset<String> getInstanceCountPerClass() {
            return null;
          }

          @Override
          public ModelFederation2 createSnapshot() {
            return null;
          }

          @Override
          public String getMulticastAddress() {
            return null;
          }

          @Override
          public int getMulticastPort() {
            return 0;
          }
        };
      }
    }

    @Override
    public String getMulticastAddress() {
      return CentralFederation.this.getMulticastAddress2();
    }

    @Override
    public int getMulticastPort() {
      return CentralFederation.this.getMulticastPort2();
    }

    @Override
    public ModelObjectInstance2 getObjectInstance(int instanceId) {
      // Reads the id map without taking its lock.
      CentralObjectInstance coi = objectInstancesById.get(instanceId);
      if (coi != null) return coi.getModel2();
      else return null;
    }

    @Override
    public String getObjectClassName(int instanceId) {
      // An id with no object class gives an empty string rather than an exception.
      try {
        ObjectClass objectClass = getObjectClass(instanceId);
        return objectClass.getName();
      }
      catch (ObjectClassNotDefined objectClassNotDefined) {
        return "";
      }
    }

    @Override
    public int getObjectClassId(String fqn) {
      // An unknown class name gives -1.
      ObjectClass objectClass = getObjectClassByName(fqn);
      if (objectClass != null) {
        return objectClass.getId();
      }
      else {
        return -1;
      }
    }

    /**
     * Same sequence as FederationModel's version, but the registry exceptions are printed instead
     * of ignored.
     */
    @Override
    public void destroyFederationExecution() {
      try {
        CrcController.getInstance().log(new LogEvent(2, getName(), "RTIexec", "Federation Execution destruction initiated by operator", "", ""));
        ModelFederate2[] federates = getFederates();
        for (ModelFederate2 federate : federates) {
          federate.resignFederationExecution();
        }
        CrcController.getInstance().federateRegistry.destroyFederation(federationName, -1);
        CrcController.getInstance().log(new LogEvent(2, getName(), "RTIexec", "Federation Execution destroyed by operator", "", ""));
      }
      catch (FederatesCurrentlyJoined fij) {
        fij.printStackTrace();
      }
      catch (FederationExecutionDoesNotExist fedne) {
        fedne.printStackTrace();
      }
      catch (RTIinternalError e) {
        e.printStackTrace();
      }
    }

    @Override
    public TreeModel getFomTree() {
      return CentralFederation.this.getFomTree2();
    }

    @Override
    public ModuleInfo[] getModuleInfo() {
      List<ModuleInfo> federationModuleInfos = getModuleInfos();
      return federationModuleInfos.toArray(new ModuleInfo[federationModuleInfos.size()]);
    }

    @Override
    public ModelFederate2[] getObsoleteFederates() {
      return new ModelFederate2[0];
    }

    @Override
    public long getStartTime() {
      return startDate.getTime();
    }
  }

  /**
   * One instance of each view per federation, handed out by getModelFederation and
   * getModelFederation2.
   */
  private ModelFederation modelFederation = new FederationModel();
  private ModelFederation2 modelFederation2 = new FederationModel2();
  private TreeModel fomTree;
  /**
   * timeCalculationCount counts GALT rounds actually run, skippedTimeCalculationCount rounds
   * skipped for tracked messages, and effectiveTimeCalculationCount rounds that changed at least
   * one GALT; destroy copies all three into system properties.
   */
  private transient int timeCalculationCount;
  private transient int skippedTimeCalculationCount;
  private transient int effectiveTimeCalculationCount;

  /**
   * Builds empty containers and the time calculator. Modes 1 to 5 select a calculator and any
   * other value falls back to RecalcCalculator. The federation has no object model or time factory
   * until loadFomModel runs.
   */
  CentralFederation(String federationName, IdGenerator idGenerator, int timeCalcMode, int portNumber, ElementHandler<Endpoint> tcpGroupPool) {
    this.federationName = federationName;
    this.idGenerator = idGenerator;
    this.portNumber = portNumber;
    this.groupPool = tcpGroupPool;
    fddDb = new FDDDB();
    federates = MapFactory.getInstance().newMap();
    reservations = Maps.newHashMap();
    objectInstancesById = MapFactory.getInstance().newMap();
    objectInstancesByName = new HashMap<>();
    scheduledDeletes = new HashSet<>();
    syncPointsByName = new HashMap<>();
    completedSyncPoints = new HashSet<>();
    restoredFederates = null;

    allModules = Lists.newArrayList();
    fddModules = Lists.newArrayList();
    moduleInfos = ImmutableList.of();
    messagesReceivedNotSent = new HashSet<>();
    messagesSentNotReceived = new HashSet<>();
    saving = false;
    restoring = false;
    restoreInProgress = false;

    switch (timeCalcMode) {
      case 1:
        galtCalculator = new RecalcCalculator(this, timeRecalcDelay);
        break;
      case 2:
        galtCalculator = new ImmediateCalculator(this);
        break;
      case 3:
        galtCalculator = new ThrottledCalculator(this);
        break;
      case 4:
        galtCalculator = new BatchedCalculator(this);
        break;
      case 5:
        galtCalculator = new ManualCalculator(this);
        break;
      default:
        galtCalculator = new RecalcCalculator(this, timeRecalcDelay);
    }
    ready = false;
    readyLatch = new CountDownLatch(1);
    terminating = false;
    startDate = new Date();
  }

  /**
   * Loads and checks the zipped object model, then sets up the time factory, properties, multicast
   * and modules. Preview features are on only when the property "CRC.enableHla4PreviewFeatures"
   * parses as true; any verification event rejects the FOM, and only the first one is reported.
   */
  void loadFomModel(byte[] fomBytes, String requestedTimeFactory, Properties properties) throws CouldNotCreateLogicalTimeFactory, ErrorReadingFDD, RTIinternalError, ErrorReadingMIM {
    ImmutableList<Module> modules;
    try {
      final String enableHla4Features = "CRC.enableHla4PreviewFeatures";
      boolean hla4Enabled = Boolean.parseBoolean(properties.getProperty(enableHla4Features, "false"));
      FomLoader2.LoadedFom loadedFom = FomLoader2.loadFomFromZip(fomBytes, 0, hla4Enabled);
      modules = loadedFom.getModules();
      ObjectModelType model = loadedFom.getModel();
      List<VerificationEvent> verificationEvents = JaxbHelper.verifyFDD(model);
      if (!verificationEvents.isEmpty()) {
        String message = "Invalid FOM: " + verificationEvents.get(0).toString();
        throw new ErrorReadingFDD(message);
      }
      this.objectModel = model;
      hla4ExtendedMerge = loadedFom.isHla4MergeUsed();
      if (hla4ExtendedMerge) {
        CrcController.getInstance().log(new LogEvent(1, getFederationName(), "RTIexec", "Federation uses HLA 4 Extended Merge", "", ""));
      }
      // prepare and merge must both run on the same model so the merged classes land in fddDb with
      // ids from idGenerator.
      final FomMerger merger = new FomMerger(fddDb, idGenerator);
      merger.prepare(model);
      merger.merge(model);
    }
    catch (ErrorReadingFDD e) {
      // Every failure path first checks the requested time factory, so an unloadable factory name
      // is reported as CouldNotCreateLogicalTimeFactory in preference to the FDD error.
      validateTimeFactory(requestedTimeFactory);
      throw e;
    }
    catch (ErrorReadingMIM e) {
      validateTimeFactory(requestedTimeFactory);
      throw e;
    }
    catch (VerifyException e) {
      validateTimeFactory(requestedTimeFactory);
      throw new ErrorReadingFDD(e.getMessage(), e);
    }
    catch (FomException e) {
      validateTimeFactory(requestedTimeFactory);
      throw new ErrorReadingFDD(e.getMessage(), e);
    }
    catch (Exception e) {
      validateTimeFactory(requestedTimeFactory);
      e.printStackTrace();
      throw new ErrorReadingFDD("Unable to read FDD (909146002)", e);
    }

    // "<FOM>" asks for the factory declared in the FOM. If the FOM declares none, the literal
    // "<FOM>" is passed on to the loader.
    String fomDeclaredTimeFactory = fddDb.getTimeFactoryName();
    if (fomDeclaredTimeFactory != null && requestedTimeFactory.equals("<FOM>")) {
      requestedTimeFactory = fomDeclaredTimeFactory;
    }
    LogicalTimeFactory factory = LogicalTimeFactoryLoader.createLogicalTimeFactory(requestedTimeFactory);
    timeFactoryName = requestedTimeFactory;
    timeFactory = factory;
    altTimeFactory = factory;
    // The caller's Properties object is kept and changed: name, crcAddress, timeFactory and
    // creationDate are added for the monitoring views.
    federationProperties = properties;
    federationProperties.setProperty("name", federationName);
    federationProperties.setProperty("crcAddress", getModelFederation().getCrcAddress());
    federationProperties.setProperty("timeFactory", getTimeFactory().getName());
    federationProperties.setProperty("creationDate", startDate.toString());

    // Later settings win: the controller default, then "<federationName>.Multicast.enabled", then
    // plain "Multicast.enabled". With a default of true and only
    // "<federationName>.Multicast.enabled" set to false, the result is false, and it is written
    // back for the getters below.
    boolean federationMulticastEnabled = CrcController.getInstance().isMulticastEnabled3();
    federationMulticastEnabled = BooleanSettings.getBoolean(federationProperties, federationName + ".Multicast.enabled", federationMulticastEnabled);
    federationMulticastEnabled = BooleanSettings.getBoolean(federationProperties, "Multicast.enabled", federationMulticastEnabled);
    federationProperties.setProperty("Multicast.enabled", Boolean.toString(federationMulticastEnabled));
    // When enabled, an endpoint is claimed from the shared pool and its address and port are
    // recorded; when disabled, the address is blank and the port "0".
    if (federationMulticastEnabled) {
      String thisFederationsMulticastAddress =resolveMulticastAddress();
      this.multicastEndpoint = allocateMulticastEndpoint(thisFederationsMulticastAddress);
      federationProperties.setProperty("Multicast.address", multicastEndpoint.getAddress().getHostAddress());
      federationProperties.setProperty("Multicast.port", String.valueOf(multicastEndpoint.getPort()));
    } else {
      federationProperties.setProperty("Multicast.address", "");
      federationProperties.setProperty("Multicast.port", "0");
    }

    // Replaces the incoming bytes with the model re-zipped; if zipping fails, the trace is printed
    // and the original bytes are stored instead.
    try {
      byte[] bytes = FomLoader2.zipObjectModel(getObjectModel(), false);
      fomBytes = bytes;
    }
    catch (JAXBException e) {
      e.printStackTrace();
    }

    this.fomBytes = fomBytes;
    // The first loaded module becomes the root, so the loaded list must hold at least one; the
    // others go through addModules.
    rootModule = modules.get(0);
    addModules(modules.subList(1, modules.size()));
    resignAction = fddDb.getResignAction();
    // Runs after the resign action has been read from fddDb.
    FddPreparer.prepare(fddDb);

    // add the HLAmanager.HLAfederation object to the federation
    ObjectClass objectClass = getObjectClassByName("HLAobjectRoot.HLAmanager.HLAfederation");
    Integer id = 1;
    Integer ownerId = 1;
    // Registers the federation's own manager object with id 1 and owner 1, the id getFederateName
    // shows as "<RTI>"; an unknown class here surfaces as RTIinternalError.
    addObjectInstance(id, objectClass.getId(), ownerId, "HLA-Manager.Federation", true);
  }

  /**
   * Same precedence as the enabled flag: controller default, then
   * "<federationName>.Multicast.address", then plain "Multicast.address". A value without a colon
   * gets ":" and a port appended, where the port follows the same three-step precedence.
   */
  @NotNull private String resolveMulticastAddress() {
    String crcMulticastAddress = CrcController.getInstance().getMulticastAddress3();
    String thisFederationsMulticastAddress = federationProperties.getProperty(this.federationName + ".Multicast.address", crcMulticastAddress);
    thisFederationsMulticastAddress = federationProperties.getProperty("Multicast.address", thisFederationsMulticastAddress);
    if (!thisFederationsMulticastAddress.contains(":")) {
      int defaultPort = CrcController.getInstance().getDefaultMulticastPort();
      defaultPort = BooleanSettings.getInt(federationProperties, this.federationName + ".Multicast.port", defaultPort);
      defaultPort = BooleanSettings.getInt(federationProperties, "Multicast.port", defaultPort);
      thisFederationsMulticastAddress = thisFederationsMulticastAddress + ":" + defaultPort;
    }
    return thisFederationsMulticastAddress;
  }

  /**
   * Walks the endpoints of the parsed range and returns the first one the pool lets this
   * federation acquire. No free endpoint, or a range that fails to parse or resolve, raises
   * RTIinternalError.
   */
  private Endpoint allocateMulticastEndpoint(String crcMulticastAddress) throws RTIinternalError {
    try {
      AddressSpecList addressSpecList = AddressSpecList.parse(crcMulticastAddress);
      // take the first group in the range that can be claimed
      for (Endpoint ep : addressSpecList) {
        if (groupPool.acquire(ep)) {
          return ep;
        }
      }
      throw new RTIinternalError("Cannot find available multicast group in range " + addressSpecList);
    }
    catch (IllegalArgumentException e) {
      throw new RTIinternalError("Bad multicast config - " + e.getMessage());
    }
    catch (UnknownHostException e) {
      throw new RTIinternalError("Bad multicast config - " + e.getMessage());
    }
  }

  /**
   * Reads "advisoryMode" from the federation properties, defaulting to "STRICT".
   */
  public AdvisoryMode getAdvisoryMode() {
    String mode = federationProperties.getProperty("advisoryMode", "STRICT");
    return AdvisoryMode.fromString(mode);
  }

  /**
   * Only tries to build the named factory and discards it; the point is the exception thrown for
   * an unloadable name. "<FOM>" is not checked because it is resolved only after the FOM loads.
   */
  private void validateTimeFactory(String requestedTimeFactory) throws CouldNotCreateLogicalTimeFactory {
    if (!requestedTimeFactory.equals("<FOM>")) {
      LogicalTimeFactoryLoader.createLogicalTimeFactory(requestedTimeFactory);
    }
  }

  /**
   * Blocks until setReady or destroy opens the latch and returns the ready flag, which stays false
   * if destroy came first; an interrupt also gives false.
   */
  public boolean awaitReady() {
    try {
      readyLatch.await();
      return ready;
    }
    catch (InterruptedException ignore) {
      return false;
    }
  }

  public boolean isReady() {
    return ready;
  }

  /**
   * Records the time for isStartingUp before opening the latch.
   */
  public void setReady(boolean ready) {
    this.ready = ready;
    this.readyTime = Clock.now();
    readyLatch.countDown();
  }

  public int getPortNumber() {
    return portNumber;
  }

  /**
   * True only within 3000 ms of setReady and before any federate has been added.
   */
  public boolean isStartingUp() {
    return Clock.now() - readyTime < 3000 && initialPhase;
  }

  void startCalculator() {
    galtCalculator.start();
  }

  /**
   * Waits up to the given milliseconds for the single join permit; true means the caller now holds
   * it and must call releaseJoinLock.
   */
  boolean tryJoinLock(long waitInMillis) throws InterruptedException {
    return joinSemaphore.tryAcquire(waitInMillis, TimeUnit.MILLISECONDS);
  }

  void releaseJoinLock() {
    joinSemaphore.release();
  }

  /**
   * Refuses a join when an existing federate's "tcp:" address uses the same port and shares at
   * least one host with the newcomer. Hosts [a, b] on port 4000 against an existing [b, c] on 4000
   * leave [b] after retainAll, so the join is logged and refused with a message of the form
   * "join.refused.duplicate.address||hosts:port||name". The caller must hold this monitor.
   */
  @GuardedBy("this")
  public void checkDuplicateAddress(String advertisedIp) throws RTIinternalError {
    String incomingMulticastAddress = HostAddresses.extractParam("tcp:", advertisedIp);
    int incomingMulticastPort = HostAddresses.parsePort(incomingMulticastAddress);
    for (CentralFederate centralFederate : federates.values()) {
      String fedMulticastAddress = HostAddresses.extractParam("tcp:", centralFederate.getAdvertisedIp());
      int fedMulticastPort = HostAddresses.parsePort(fedMulticastAddress);
      if (incomingMulticastPort == fedMulticastPort) {
        List<String> incomingAddresses = HostAddresses.splitHosts(fedMulticastAddress);
        List<String> fedAddresses = HostAddresses.splitHosts(incomingMulticastAddress);
        fedAddresses.retainAll(incomingAddresses);
        if (!fedAddresses.isEmpty()) {
          CrcController.getInstance().log(new LogEvent(2, getFederationName(), "RTIexec", "Join refused. Duplicate address "+advertisedIp+" in use by "+centralFederate.getDisplayName(), HostAddresses.extractParam("host:", advertisedIp), ""));
          throw new RTIinternalError("join.refused.duplicate.address||"+Arrays.toString(fedAddresses.toArray())+":"+incomingMulticastPort+"||"+centralFederate.getDisplayName());
        }
      }
    }
  }

  public ModelFederation getModelFederation() {
    return modelFederation;
  }

  public ModelFederation2 getModelFederation2() {
    return modelFederation2;
  }

  public IdGenerator getIdGenerator() {
    return idGenerator;
  }

  /**
   * Built once from fddDb and cached; refreshModels clears the cache so the next call rebuilds it.
   */
  TreeModel getFomTree2() {
    if (fomTree != null) return fomTree;
    fomTree = FomTreeBuilder.build(fddDb);
    return fomTree;
  }

  /**
   * Wraps the tree root, which FomTreeBuilder's tree must supply as a DefaultMutableTreeNode.
   */
  FomData getFomData() {
    TreeModel treeModel = getFomTree2();
    FomData fomData = new FomData();
    fomData._rootNode = new FomData.FomNode((DefaultMutableTreeNode)treeModel.getRoot());
    return fomData;
  }

  public boolean isTerminating() {
    return terminating;
  }

  public void setTerminating(boolean terminating) {
    this.terminating = terminating;
  }

  /**
   * Opens readyLatch first so threads in awaitReady return, then stops the calculator and
   * publishes the counters. Each federate's LRC context is closed and the federate map emptied
   * under the monitor, after which the multicast endpoint goes back to the shared pool and the
   * remaining state is cleared.
   */
  void destroy() {
    readyLatch.countDown();
    galtCalculator.shutdown();
    System.setProperty("_timeCalculationCount", String.valueOf(timeCalculationCount));
    System.setProperty("_skippedTimeCalculationCount", String.valueOf(skippedTimeCalculationCount));
    System.setProperty("_effectiveTimeCalculationCount", String.valueOf(effectiveTimeCalculationCount));
    fddDb.clear();
    synchronized (this) {
      for (CentralFederate centralFederate : federates.values()) {
        centralFederate.lrcContext.close();
      }
      federates.clear();
      rebuildFederateArray();
    }
    groupPool.release(this.multicastEndpoint);
    reservations.clear();
    objectInstancesById.clear();
    objectInstancesByName.clear();
    scheduledDeletes.clear();
    syncPointsByName.clear();
    completedSyncPoints.clear();
    timeFactory = null;
    altTimeFactory = null;
  }

  @Override
  public String getFederationName() {
    return federationName;
  }

  FDDDB getFddDb() {
    return fddDb;
  }

  public void setResignAction(ResignAction resignAction) {
    this.resignAction = resignAction;
  }

  public ResignAction getResignAction() {
    return this.resignAction;
  }

  Properties getProperties2() {
    return federationProperties;
  }

  /**
   * These three read the effective values that loadFomModel wrote back into the properties.
   */
  int getMulticastPort2() {
    return BooleanSettings.getInt(federationProperties, "Multicast.port", 0);
  }

  String getMulticastAddress2() {
    return federationProperties.getProperty("Multicast.address", "");
  }

  private boolean isMulticastEnabled2() {
    return BooleanSettings.getBoolean(federationProperties, "Multicast.enabled", false);
  }

  /**
   * Marks the start of a save: stores label and time, resets all four counters, and sets the
   * timeAdvancing and saving flags. Clears any earlier failure reason and records the start time.
   */
  void saveState(String label, LogicalTime time) {
    setSaveLabel(label);
    setSaveTime(time);
    resetTimeGrantCount();
    resetGrantCycles();
    resetWaitingCount();
    resetRequestCycles();
    setTimeAdvancing(true);
    setSaving(true);
    setSaveFailureReason(null);
    saveTimestamp = Clock.now();
  }

  void setSaving(boolean saving) {
    this.saving = saving;
  }

  boolean isSaving() {
    return saving;
  }

  /**
   * Entering a restore clears the saving flag; leaving one does not change it.
   */
  void setRestoring(boolean restoring) {
    if (restoring) {
      setSaving(false);
    }

    this.restoring = restoring;
  }

  boolean isRestoring() {
    return restoring;
  }

  /**
   * Marks the start of a restore: resets restoreCount, sets restoreReady and restoreInProgress,
   * clears any earlier failure reason and records the start time.
   */
  void restoreState(String label) {
    restoreLabel = label;
    resetRestoreCount();
    setRestoreReady(true);
    setRestoreInProgress(true);
    setRestoreFailureReason(null);
    restoreTimestamp = Clock.now();
  }

  public String getRestoreLabel() {
    return restoreLabel;
  }

  void setRestoreInProgress(boolean restoreInProgress) {
    this.restoreInProgress = restoreInProgress;
  }

  boolean isRestoreInProgress() {
    return restoreInProgress;
  }

  private void setSaveLabel(String label) {
    saveLabel = label;
  }

  String getSaveLabel() {
    return saveLabel;
  }

  private void setSaveTime(LogicalTime saveTime) {
    this.saveTime = saveTime;
  }

  LogicalTime getSaveTime() {
    return saveTime;
  }

  private void resetWaitingCount() {
    waitingCount = 0;
  }

  void incrementWaitingCount() {
    ++waitingCount;
  }

  int getWaitingCount() {
    return waitingCount;
  }

  void resetTimeGrantCount() {
    timeGrantCount = 0;
  }

  void incrementTimeGrantCount() {
    ++timeGrantCount;
  }

  int getTimeGrantCount() {
    return timeGrantCount;
  }

  void resetRequestCycles() {
    requestCycles = 0;
  }

  void incrementRequestCycles() {
    ++requestCycles;
  }

  void resetGrantCycles() {
    grantCycles = 0;
  }

  void incrementGrantCycles() {
    ++grantCycles;
  }

  int getGrantCycles() {
    return grantCycles;
  }

  void setTimeAdvancing(boolean timeAdvancing) {
    this.timeAdvancing = timeAdvancing;
  }

  boolean isTimeAdvancing() {
    return timeAdvancing;
  }

  /**
   * Pairs the outcome with the current time and whatever saveLabel holds now, which
   * writeRestoreState sets to "" after a write failure.
   */
  void setSaveInfo(boolean saveSuccessful, String saveLabelInfo) {
    saveInfo = new SaveInfo(new Date(), saveSuccessful, saveLabelInfo, saveLabel);
  }

  public SaveInfo getSaveInfo() {
    return saveInfo;
  }

  void setRestoreInfo(Date restoreDate, boolean restoreSuccessful, String restoreLabelInfo) {
    restoreInfo = new RestoreInfo(restoreDate, restoreSuccessful, restoreLabelInfo, restoreLabel);
  }

  public RestoreInfo getRestoreInfo() {
    return restoreInfo;
  }

  void resetRestoreCount() {
    restoreCount = 0;
  }

  void incrementRestoreCount() {
    ++restoreCount;
  }

  int getRestoreCount() {
    return restoreCount;
  }

  Map<Integer, CentralFederate> getRestoredFederates() {
    return restoredFederates;
  }

  void setRestoreReady(boolean restoreReady) {
    this.restoreReady = restoreReady;
  }

  boolean isRestoreReady() {
    return restoreReady;
  }

  void setSaveFailureReason(SaveFailureReason reason) {
    saveFailureReason = reason;
  }

  SaveFailureReason getSaveFailureReason() {
    return saveFailureReason;
  }

  RestoreFailureReason getRestoreFailureReason() {
    return restoreFailureReason;
  }

  void setRestoreFailureReason(RestoreFailureReason restoreFailureReason) {
    this.restoreFailureReason = restoreFailureReason;
  }

  byte[] getFomBytes() {
    return fomBytes;
  }

  void setFomBytes(byte[] bytes) {
    this.fomBytes = bytes;
  }

  Module getRootModule() {
    return rootModule;
  }

  /**
   * Returns each Fdd-scope module's designator, in load order.
   */
  String[] getModuleInfoNames() {
    String[] names = new String[moduleInfos.size()];
    int n = 0;
    for (ModuleInfo moduleInfo : moduleInfos) {
      names[n++] = moduleInfo.getDesignator();
    }
    return names;
  }

  ImmutableList<ModuleInfo> getModuleInfos() {
    return moduleInfos;
  }

  /**
   * Every module is kept in allModules, but only Fdd-scope ones go into fddModules. moduleInfos is
   * rebuilt in full on each call, so its order matches fddModules.
   */
  void addModules(ImmutableList<Module> modules) {
    allModules.addAll(modules);
    for (Module module : modules) {
      if (module.getScope() == Module.Scope.Fdd) {
        fddModules.add(module);
      }
    }
    rebuildModuleInfos();
  }

  private void rebuildModuleInfos() {
    ImmutableList.Builder<ModuleInfo> builder = ImmutableList.builder();
    for (Module fddModule : fddModules) {
      builder.add(new ModuleInfo(fddModule.getName(), fddModule.getDesignator()));
    }
    moduleInfos = builder.build();
  }

  /**
   * An index outside fddModules gives null instead of an exception.
   */
  Module getFddModule(int index) {
    try {
      return fddModules.get(index);
    }
    catch (IndexOutOfBoundsException e) {
      return null;
    }
  }

  /**
   * Returns copies, so callers cannot change the module lists.
   */
  ImmutableList<Module> getFddModules() {
    return ImmutableList.copyOf(fddModules);
  }

  ImmutableList<Module> getAllModules() {
    return ImmutableList.copyOf(allModules);
  }

  public Set<Long> getModuleIds() {
    ImmutableList<Module> fddModules = getFddModules();
    Set<Long> ids = Sets.newHashSet();
    for (Module fddModule : fddModules) {
      ids.add(fddModule.getId());
    }
    return ids;
  }

  /**
   * True when any dimension's upper bound exceeds Integer.MAX_VALUE, that is, needs more than an
   * int.
   */
  public boolean hasLargeDimension() {
    Iterator<Dimension> dimensions = fddDb.getDimensions();
    while (dimensions.hasNext()) {
      Dimension dimension = dimensions.next();
      if (dimension.getUpperBound() > Integer.MAX_VALUE) {
        return true;
      }
    }
    return false;
  }

  /**
   * Compares only the federation-specific "<federationName>.Multicast.*" keys with the controller
   * defaults; plain "Multicast.*" keys are ignored here. It is false when multicast is off for
   * this federation, and true when the address or port differs from the default.
   */
  public boolean isMulticastChanged() {
    boolean globalMulticastEnabled = CrcController.getInstance().isMulticastEnabled3();
    boolean currentHasMulticast = BooleanSettings.getBoolean(federationProperties, federationName + ".Multicast.enabled", globalMulticastEnabled);
    if (!currentHasMulticast) return false;

    String globalMulticastAddress = CrcController.getInstance().getMulticastAddress3();
    String currentMulticastAddress = federationProperties.getProperty(federationName + ".Multicast.address", globalMulticastAddress);
    if (!globalMulticastAddress.equals(currentMulticastAddress)) return true;

    int globalMulticastPort = CrcController.getInstance().getDefaultMulticastPort();
    int currentMulticastPort = BooleanSettings.getInt(federationProperties, federationName + ".Multicast.port", globalMulticastPort);
    if (globalMulticastPort != currentMulticastPort) return true;
    return false;
  }

  /**
   * Draws from the static counter, so ids are never reused within the process.
   */
  Integer nextFederateId() {
    return idCounter.getAndIncrement();
  }

  /**
   * Adding any federate ends the initial phase. Notifications are published after the monitor is
   * released.
   */
  void addFederate(Integer id, CentralFederate centralFederate) {
    synchronized (this) {
      initialPhase = false;
      federates.put(id, centralFederate);
      rebuildFederateArray();
    }
    ModelFederate modelFederate = centralFederate.getModel();
    CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_ADDED, modelFederate);
    CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_ADDED, centralFederate.getModel2());
  }

  /**
   * Returns whether the federate was in the map; its license is released in either case. A null
   * federate is rejected with a RuntimeException before any change.
   */
  @SuppressWarnings("UnusedReturnValue") boolean removeFederate(CentralFederate centralFederate) {
    boolean removed;
    synchronized (this) {
      if (centralFederate == null) {
        throw new RuntimeException("null federate");
      }
      if (federates == null) {
        throw new RuntimeException("null _federates");
      }
      removed = federates.remove(centralFederate.getFederateId()) != null;
      rebuildFederateArray();
    }
    centralFederate.releaseLicense();
    return removed;
  }

  /**
   * Caller must hold this monitor so the array matches the map it was copied from.
   */
  @GuardedBy("this") private void rebuildFederateArray() {
    Collection<CentralFederate> collection = federates.values();
    federateArray = collection.toArray(new CentralFederate[collection.size()]);
    checkFederateArray();
  }

  /**
   * Null entries are only reported through Debug; they stay in the array.
   */
  private void checkFederateArray() {
    for (int i = 0; i < federateArray.length; i++) {
      if (federateArray[i] == null) {
        NullPointerException npe = new NullPointerException("Null federate");
        npe.fillInStackTrace();
        Debug.reportUnexpectedException("updateFederateArray", npe);
      }
    }
  }

  CentralFederate[] getFederateArray() {
    checkFederateArray();
    return federateArray;
  }

  /** What the CRC's monitor heartbeat tells this federation's federates. */
  Router.MonitorData getMonitorData() {
    return new Router.MonitorData(getFederateList());
  }

  /**
   * Fixed-size list backed by the current snapshot array; a later rebuild installs a new array and
   * does not change this list.
   */
  List<CentralFederate> getFederateList() {
    return Arrays.asList(federateArray);
  }

  /**
   * Excludes by identity, not by id.
   */
  List<CentralFederate> getOtherFederates(CentralFederate except) {
    List<CentralFederate> others = Lists.newArrayListWithCapacity(federateArray.length);
    for (CentralFederate federate : federateArray) {
      if (federate != except) {
        others.add(federate);
      }
    }
    return others;
  }

  public CentralFederate getFederate(Integer id) {
    synchronized (this) {
      return federates.get(id);
    }
  }

  /**
   * Same lookup as getFederate, but a missing id throws FederateNotExecutionMember.
   */
  public CentralFederate requireFederate(Integer id) throws FederateNotExecutionMember {
    CentralFederate centralFederate = getFederate(id);
    if (centralFederate == null) {
      throw new FederateNotExecutionMember("Federate Not Execution Member (909028001)");
    }
    return centralFederate;
  }

  int getFederateCount() {
    return federateArray.length;
  }

  /**
   * Builds a detached model for the resigned federate that mostly reads through to the federate
   * object on each call. It reports isJoined false, an empty port, and ignores requests. The model
   * enters the obsolete list only if removeFederate actually removed the federate.
   */
  public void resignFederate(final CentralFederate federate, final String resignInfo) {
    final ModelFederate modelFederate = new ModelFederate() {
      @Override
      public Integer getId() {
        return federate.getFederateId();
      }

      @Override
      public boolean isJoined() {
        return false;
      }

      @Override
      public String getHost() {
        String fullAdapterAddresses = federate.getAdvertisedIp();
        ComboAddress comboAddress = new ComboAddress(fullAdapterAddresses);
        ComboAddress.Property displayValue = comboAddress.get("host");
        if (displayValue != null) return displayValue.getValue();
        else return federate.getFallbackHost();
      }

      @Override
      public String getName() {
        return federate.getRealName();
      }

      @Override
      public String getType() {
        return federate.getType2();
      }

      @Override
      public String getFedExName() {
        return getFederationName();
      }

      @Override
      public LogicalTime getTime() {
        return federate.getFederateTime();
      }

      @Override
      public LogicalTime getLBTS() {
        return federate.getGalt();
      }

      @Override
      public LogicalTime getMNET() {
        return federate.getMnet();
      }

      @Override
      public LogicalTimeInterval getLookahead() {
        return federate.getLookahead2();
      }

      @Override
      public boolean isTimeRegulating() {
        return federate.isRegulating();
      }

      @Override
      public boolean isTimeConstrained() {
        return federate.isConstrained();
      }

      @Override
      public int getTimeRequestCycleCount() {
        return federate.getTimeRequestCycleCount2();
      }

      @Override
      public int getTimeGrantCycleCount() {
        return federate.getTimeGrantCycleCount2();
      }

      // Removing an obsolete entry from the monitor drops it from the list and publishes a
      // federate-removed update.
      @Override
      public void resignFederationExecution() {
        synchronized (CentralFederation.this) {
          obsoleteFederates.remove(this);
        }
        CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_REMOVED, this);
        CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_REMOVED, federate.getModel2());
      }

      @Override
      public void request(Request request) {
      }

      @Override
      public String getAddress() {
        String fullAdapterAddresses = federate.getAdvertisedIp();
        ComboAddress comboAddress = new ComboAddress(fullAdapterAddresses);
        ComboAddress.Property displayValue = comboAddress.get("address");
        if (displayValue != null) return displayValue.getValue();
        else return federate.getFallbackHost();
      }

      @Override
      public String getPort() {
        return "";
      }

      @Override
      public String getBestEffortPort() {
        return ""+federate.getBestEffortPort2();
      }

      @Override
      public ConnectionInfo getConnectionInfo() {
        // Copies the federate's connection info and sets a long description built from the
        // description, type and id.
        ConnectionInfo connectionInfo = federate.lrcConnection.getConnectionInfo();
        connectionInfo._longDescription = "CRC-LRC " + connectionInfo._description + getType() + "<" + federate.getFederateId() + ">";
        return connectionInfo;
      }

      @Override
      public boolean isAdapterinUse() {
        return federate.isAdapterInUse2();
      }

      @Override
      public String getAdapterDescription() {
        return federate.getAdapterDescription2();
      }

      @Override
      public long getJoinTime() {
        return federate.getJoinDate().getTime();
      }

      @Override
      public String getResignInfo() {
        return resignInfo;
      }

      @Override
      public String getLrcVersion() {
        return federate.lrcContext.getProperties().getProperty("product.version", "unknown");
      }

      @Override
      public String getAdvertisedIP() {
        return federate.getAdvertisedIp();
      }

      @Override
      public String getBoosterInfo() {
        return federate.getAdvertisedIp();
      }

      @Override
      public int getObjectsUpdated() {
        return federate.getModel().getObjectsUpdated();
      }

      @Override
      public int getObjectsReflected() {
        return federate.getModel().getObjectsReflected();
      }

      @Override
      public int getInteractionsSent() {
        return federate.getModel().getInteractionsSent();
      }

      @Override
      public int getInteractionsReceived() {
        return federate.getModel().getInteractionsReceived();
      }
    };
    // A federate already removed adds no second entry. With the default cap of 25 and a full list,
    // one entry is dropped from the tail before the new one goes in front, leaving 25.
    if (removeFederate(federate)) {
      synchronized (this) {
        while (obsoleteFederates.size() >= maxObsoleteFederates) {
          obsoleteFederates.removeLast();
        }
        obsoleteFederates.addFirst(modelFederate);
      }
      CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATE_REMOVED, federate.getModel());
      CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATE_REMOVED, federate.getModel2());
    }
  }

  /**
   * Fails when an instance already has the name. A name reserved by the same federate gives
   * allowReserveTwice, and one reserved by another federate gives false; otherwise the reservation
   * is recorded and true returned.
   */
  boolean reserveObjectName(String name, Integer federateId) {
    if (getObjectInstanceByName(name) != null) {
      return false;
    }

    Reservation reservation = reservations.get(name);
    if (reservation != null) {
      if (reservation._owner.equals(federateId)) {
        return allowReserveTwice;
      }
      return false;
    } else {
      reservations.put(name, new Reservation(name, federateId));
      return true;
    }
  }

  void releaseObjectName(String name) {
    reservations.remove(name);
  }

  /**
   * Removes every reservation owned by the given federate, using the iterator so the map can be
   * changed while walking it.
   */
  void releaseReservations(Integer federateId) {
    Iterator<Map.Entry<String, Reservation>> iterator = reservations.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Reservation> entry = iterator.next();
      if (entry.getValue()._owner.equals(federateId)) {
        iterator.remove();
      }
    }
  }

  /**
   * The class id must be known in fddDb, otherwise RTIinternalError. The instance goes into both
   * maps under one lock, where an existing entry with the same id or name is replaced; add
   * notifications are published after the lock is released.
   */
  void addObjectInstance(Integer federateId, Integer classHandle, Integer instanceId, String instanceName, boolean local) throws RTIinternalError {

    if (!instanceName.equals("")) {
      CentralObjectInstance coi = getObjectInstanceByName(instanceName);
      if (coi != null) {
      }
    }

    ObjectClass objectClass;
    try {
      objectClass = getObjectClass(classHandle);
    }
    catch (ObjectClassNotDefined objectClassNotDefined) {
      throw new RTIinternalError("registerObjectInstance failed, unknown class id " + classHandle + " (909028003)");
    }
    CentralObjectInstance centralObjectInstance = new CentralObjectInstance(federateId, objectClass, instanceId, instanceName, local);
    synchronized (objectInstancesById) {
      objectInstancesById.put(instanceId, centralObjectInstance);
      objectInstancesByName.put(instanceName, centralObjectInstance);
      clearInstanceArray();
    }
    CrcController.getInstance().publishModelUpdate(CrcNotification.INSTANCE_ADDED, centralObjectInstance.getModel());
    CrcController.getInstance().publishModelUpdate2(CrcNotification.INSTANCE_ADDED, centralObjectInstance.getModel2());
  }

  /**
   * Removes from both maps and clears the cache; removal notifications carry no payload, so
   * listeners must re-read the instances.
   */
  void removeObjectInstance(CentralObjectInstance objectInstance) {
    synchronized (objectInstancesById) {
      objectInstancesById.remove(objectInstance.getId());
      objectInstancesByName.remove(objectInstance.getName());
      clearInstanceArray();
    }
    CrcController.getInstance().publishModelUpdate(CrcNotification.INSTANCES_REMOVED, null);
    CrcController.getInstance().publishModelUpdate2(CrcNotification.INSTANCES_REMOVED, null);
  }

  CentralObjectInstance getObjectInstanceByName(String name) {
    return objectInstancesByName.get(name);
  }

  CentralObjectInstance getObjectInstance2(Integer objectId) {
    return objectInstancesById.get(objectId);
  }

  ObjectClass getObjectClassByName(String name) {
    return fddDb.getObjectClassByName(name);
  }

  ObjectClass getObjectClass(Integer classId) throws ObjectClassNotDefined {
    return fddDb.getObjectClass(classId);
  }

  /**
   * Rebuilds the snapshot if a change cleared it, then iterates the fixed list. Later changes
   * replace the cache instead of altering it, so iteration outside the lock is not disturbed.
   */
  Iterator<CentralObjectInstance> getObjectInstances2() {
    synchronized (objectInstancesById) {
      if (instancesArray == null) {
        rebuildInstanceArray();
      }
      return instancesList.iterator();
    }
  }

  int getObjectInstanceCount() {
    synchronized (objectInstancesById) {
      return objectInstancesById.size();
    }
  }

  private void rebuildInstanceArray() {
    // Callers must already hold the objectInstancesById lock.
    assert Thread.holdsLock(objectInstancesById);
    CentralObjectInstance[] ois = new CentralObjectInstance[objectInstancesById.size()];
    int i = 0;
    for (CentralObjectInstance centralObjectInstance : objectInstancesById.values()) {
      ois[i++] = centralObjectInstance;
    }
    instancesArray = ois;
    instancesList = Arrays.asList(instancesArray);
  }

  private void clearInstanceArray() {
    instancesArray = null;
    instancesList = null;
  }

  /**
   * Collects the federate's instances from the snapshot first, then removes them in one batch, so
   * the maps are not changed while being iterated.
   */
  void removeInstancesOf(CentralFederate federate) {
    List<CentralObjectInstance> toBeRemoved = Lists.newArrayList();

    Iterator<CentralObjectInstance> objectInstances = getObjectInstances2();
    while (objectInstances.hasNext()) {
      CentralObjectInstance objectInstance = objectInstances.next();
      if (objectInstance.belongsTo(federate)) {
        toBeRemoved.add(objectInstance);
      }
    }

    removeInstances(toBeRemoved);
  }

  /**
   * Removes all given instances under one lock, publishes one removal notification, then tells the
   * current federates the removed ids in batches of at most 2500. For 6000 removals that is three
   * messages of 2500, 2500 and 1000 ids.
   */
  void removeInstances(Collection<CentralObjectInstance> toBeRemoved) {
    synchronized (objectInstancesById) {
      for (CentralObjectInstance objectInstance : toBeRemoved) {
        objectInstancesById.remove(objectInstance.getId());
        objectInstancesByName.remove(objectInstance.getName());
      }
      clearInstanceArray();
    }
    CrcController.getInstance().publishModelUpdate(CrcNotification.INSTANCES_REMOVED, null);
    CrcController.getInstance().publishModelUpdate2(CrcNotification.INSTANCES_REMOVED, null);

    InstanceRemovalNotifier notifier = new InstanceRemovalNotifier(CrcController.getInstance().getComms());
    List<CentralFederate> federates = getFederateList();
    // removed instance ids are sent in batches of at most 2500
    List<Integer> nextMessage = new ArrayList<>(Math.min(2500, toBeRemoved.size()));
    for (CentralObjectInstance objectInstance : toBeRemoved) {
      Integer instanceId = objectInstance.getId();
      nextMessage.add(instanceId);
      if (nextMessage.size() == 2500) {
        notifier.sendRemovals(federates, nextMessage);
        nextMessage.clear();
      }
    }
    if (!nextMessage.isEmpty()) {
      notifier.sendRemovals(federates, nextMessage);
    }
  }

  /**
   * Pending delete of one instance at a logical time. id identifies the request for
   * cancelScheduledDelete; there is no equals, so each entry in the set is distinct by identity.
   */
  static class ScheduledDelete {
    int id;
    Integer objectId;
    LogicalTime deleteTime;

    public ScheduledDelete(int id, Integer objectId, LogicalTime deleteTime) {
      this.id = id;
      this.objectId = objectId;
      this.deleteTime = deleteTime;
    }
  }
  /**
   * An id of 0 or a null time removes the instance at once; otherwise the delete waits for
   * processScheduledDeletes. An unknown instance raises RTIinternalError.
   */
  void scheduleDelete(int id, Integer objectId, LogicalTime deleteTime) throws RTIinternalError {
    CentralObjectInstance objectInstance = getObjectInstance2(objectId);
    if (objectInstance != null) {
      if (id == 0 || deleteTime == null) {
        removeObjectInstance(objectInstance);
      }
      else {
        synchronized (scheduledDeletes) {
          scheduledDeletes.add(new ScheduledDelete(id, objectId, deleteTime));
        }
      }
    }
    else {
      throw new RTIinternalError("Schedule Delete ObjectInstance failed (909028006)");
    }
  }

  /**
   * Removes the first pending delete with the given request id, if any.
   */
  void cancelScheduledDelete(int id) {
    synchronized (scheduledDeletes) {
      Iterator<ScheduledDelete> iterator = scheduledDeletes.iterator();
      while (iterator.hasNext()) {
        ScheduledDelete scheduledDelete = iterator.next();
        if (scheduledDelete.id == id) {
          iterator.remove();
          return;
        }
      }
    }
  }

  /**
   * Carries out deletes whose time is strictly before lts; a delete at time 10 survives lts 10 but
   * runs at lts 10.5. Entries whose instance is already gone are dropped as well.
   * removeObjectInstance takes the instance lock while this set is locked.
   */
  void processScheduledDeletes(LogicalTime lts) {
    synchronized (scheduledDeletes) {
      Iterator<ScheduledDelete> iterator = scheduledDeletes.iterator();
      while (iterator.hasNext()) {
        ScheduledDelete scheduledDelete = iterator.next();
        if (scheduledDelete.deleteTime.compareTo(lts) < 0) {
          CentralObjectInstance objectInstance = getObjectInstance2(scheduledDelete.objectId);
          if (objectInstance != null) {
            removeObjectInstance(objectInstance);
          }
          iterator.remove();
        }
      }
    }
  }

  /**
   * Returns false and changes nothing when a point with this name is pending.
   */
  boolean addSyncPoint(String syncPointName, CentralSyncPoint centralSyncPoint) {
    if (getSyncPoint(syncPointName) != null) {
      return false;
    }
    syncPointsByName.put(syncPointName, centralSyncPoint);
    CrcController.getInstance().publishModelUpdate(CrcNotification.SYNCPOINT_ADDED, centralSyncPoint.getModel());
    CrcController.getInstance().publishModelUpdate2(CrcNotification.SYNCPOINT_ADDED, centralSyncPoint.getModel2());
    return true;
  }

  /**
   * Moves the point to the completed set whether or not it was pending, and returns whether it was
   * pending.
   */
  boolean completeSyncPoint(CentralSyncPoint centralSyncPoint) {
    boolean removed = syncPointsByName.remove(centralSyncPoint.getLabel()) != null;
    completedSyncPoints.add(centralSyncPoint);
    CrcController.getInstance().publishModelUpdate(CrcNotification.SYNCPOINT_REMOVED, centralSyncPoint.getModel());
    CrcController.getInstance().publishModelUpdate2(CrcNotification.SYNCPOINT_REMOVED, centralSyncPoint.getModel2());
    return removed;
  }

  CentralSyncPoint getSyncPoint(String name) {
    return syncPointsByName.get(name);
  }

  Iterator<CentralSyncPoint> getSyncPoints2() {
    return syncPointsByName.values().iterator();
  }

  /**
   * Moves every pending point that reports itself complete, removing through the iterator while
   * walking the map.
   */
  void achieveSyncPoints() {
    for (Iterator<Map.Entry<String, CentralSyncPoint>> iterator = syncPointsByName.entrySet().iterator(); iterator.hasNext(); ) {
      Map.Entry<String, CentralSyncPoint> entry = iterator.next();
      CentralSyncPoint centralSyncPoint = entry.getValue();
      if (centralSyncPoint.isComplete()) {
        iterator.remove();
        completedSyncPoints.add(centralSyncPoint);
        CrcController.getInstance().publishModelUpdate(CrcNotification.SYNCPOINT_REMOVED, centralSyncPoint.getModel());
        CrcController.getInstance().publishModelUpdate2(CrcNotification.SYNCPOINT_REMOVED, centralSyncPoint.getModel2());
      }
    }
  }

  /**
   * Both id methods are synchronized so single ids and blocks never overlap. With nextId at 100,
   * nextIdBlock(50) yields a block starting at 100 and leaves nextId at 150.
   */
  synchronized Integer nextId() {
    return nextId++;
  }

  synchronized InstanceIdBlock nextIdBlock(int size) {

    InstanceIdBlock block = new InstanceIdBlock(nextId, size);
    nextId += size;
    return block;
  }

  /**
   * Returns the time factory name chosen by loadFomModel.
   */
  public String getFederationNameValue() {
    return timeFactoryName;
  }

  LogicalTimeFactory getTimeFactory() {
    return timeFactory;
  }

  LogicalTimeFactory getAltTimeFactory() {
    return altTimeFactory;
  }

  /**
   * Counts rounds that sendNewGalts skipped for tracked messages.
   */
  @Override
  public void incrementCalcCount() {
    ++skippedTimeCalculationCount;
  }

  public void startTimeCalc() {
    galtCalculator.startCalculation();
  }

  public void stopTimeCalc() {
    galtCalculator.stopCalculation();
  }

  void recalcGalt() {
    galtCalculator.recalculate();
  }

  /**
   * Compute GALT for each federate and inform federate if value changed.
   *
   * @return true if the update process was done, false if it was skipped
   * because there were tracked messages.
   */
  @Override
  public boolean sendNewGalts() {
    ArrayList<CentralFederate> updatedFederates = Lists.newArrayList();
    // The monitor is held while GALTs are computed and assigned, so each round sees a consistent
    // federate set; the sends happen afterwards without the lock.
    synchronized (this) {
      if (hasTrackedMessages()) {
        incrementCalcCount();
        return false;
      }
      CentralFederation.this.timeCalculationCount++;
      for (CentralFederate centralFederate : federates.values()) {
        if (centralFederate.isJoined2()) {

          // Only joined federates get a new GALT, and only changed values are assigned and queued
          // for sending.
          LogicalTime newGalt = computeGalt(centralFederate);

          if (!newGalt.equals(centralFederate.getGalt())) {
            if (!centralFederate.getGalt().isFinal() && newGalt.compareTo(centralFederate.getGalt()) < 0) {
            }
            centralFederate.setGalt2(newGalt);
            updatedFederates.add(centralFederate);
          }
        }
      }

      // computeInitialLts yields the largest non-final federate time, or the initial time when
      // none is larger; scheduled deletes strictly before it are carried out.
      LogicalTime lowestLts = computeInitialLts();
      processScheduledDeletes(lowestLts);
    }
    if (!updatedFederates.isEmpty()) {
      ++this.effectiveTimeCalculationCount;
    }
    for (CentralFederate centralFederate : updatedFederates) {
      try {
        // A send failure is only logged; the federate keeps the new GALT, and the next change is
        // sent in a later round.
        centralFederate.lrcConnection.sendGalt(centralFederate.getGalt());
      }
      catch (RTIinternalError e1) {
        DebugLog.warn("Comm error in sendNewGALT");
      }
    }
    return true;
  }

  @GuardedBy("this")
  LogicalTime computeGalt(CentralFederate updateFederate) {
    LogicalTime newGalt = getTimeFactory().makeFinal();

    boolean hasSoftFederate = false;
    for (CentralFederate centralFederate : federates.values()) {
      if (updateFederate == centralFederate || (!centralFederate.isJoined2() || !centralFederate.isRegulating())) {
        continue;
      }
      if (centralFederate.getMnet().compareTo(newGalt) < 0) {
        newGalt = centralFederate.getMnet();
      }
      hasSoftFederate |= centralFederate.isSoftMnet();
    }
    if (hasSoftFederate && updateFederate.isRegulating() && updateFederate.getMnet().compareTo(newGalt) < 0) {
      try {
        for (CentralFederate centralFederate : federates.values()) {
          if (centralFederate.isJoined2() && updateFederate != centralFederate) {
            if (centralFederate.isRegulating() && centralFederate.isSoftMnet()) {
              LogicalTime laterTime;
              LogicalTimeInterval lookahead = centralFederate.getLookahead2();
              // With zero lookahead, a federate that cannot send on its granted time adds epsilon;
              // one that can keeps the MNET unchanged.
              if (lookahead.isZero()) {
                if (!centralFederate.canSendOnGrantedTime()) {
                  // time epsilon refers to minimum positive time interval
                  laterTime = updateFederate.getMnet().add(altTimeFactory.makeEpsilon());
                }
                else {
                  laterTime = updateFederate.getMnet();
                }
              }
              else {
                laterTime = updateFederate.getMnet().add(centralFederate.getLookahead2());
              }
              if (laterTime.compareTo(newGalt) < 0) {
                newGalt = laterTime;
              }
            }
          }
        }
      }
      catch (IllegalTimeArithmetic illegalTimeArithmetic) {
        illegalTimeArithmetic.printStackTrace();
      }
      catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
        invalidLogicalTimeInterval.printStackTrace();
      }
    }
    // Only logs a GALT that would move backwards; the lower value is still returned.
    if (!updateFederate.getGalt().isFinal() && newGalt.compareTo(updateFederate.getGalt()) < 0) {
      Debug.println("GALT moving backwards for federate " + updateFederate);
    }
    return newGalt;
  }

  /**
   * Starts from the initial time and takes the largest non-final federate time above it.
   */
  synchronized LogicalTime computeInitialLts() {
    LogicalTime lowestLts = getTimeFactory().makeInitial();
    for (CentralFederate centralFederate : federates.values()) {
      LogicalTime lts = centralFederate.getFederateTime();
      if (!lts.isFinal() && lts.compareTo(lowestLts) > 0) {
        lowestLts = lts;
      }
    }
    return lowestLts;
  }

  /**
   * While a save is pending and no federate is time-constrained, every federate is told to start
   * saving with the current label and no time. The caller must hold this monitor.
   */
  @GuardedBy("this") void updateSaveState() throws RTIinternalError {
    if (isSaving()) {
      int numConstrained = 0;
      for (CentralFederate centralFederate : federates.values()) {
        if (centralFederate.isConstrained()) {
          ++numConstrained;
        }
      }
      if (numConstrained == 0) {
        for (CentralFederate centralFederate : federates.values()) {
          centralFederate.initiateFederateSave(getSaveLabel(), null);
        }
      }
    }
  }

  /**
   * Per-type tally used by matchFederates; equality compares both counts, which lets whole maps of
   * tallies be compared with Map.equals.
   */
  private class FederateCounts {
    int fedCount;
    int adapterCount;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      FederateCounts that = (FederateCounts)o;

      if (adapterCount != that.adapterCount) return false;
      if (fedCount != that.fedCount) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = fedCount;
      result = 29 * result + adapterCount;
      return result;
    }

    @Override
    public String toString() {
      return "fedCount = " + fedCount + ", adapterCount = " + adapterCount;
    }
  }

  /**
   * Saved and joined federates match when their totals are equal and, for every federate type, the
   * count and the number using an adapter are equal; ids are not compared. Saved type A twice with
   * one adapter against joined A twice with no adapter gives false and logs both tallies.
   */
  @GuardedBy("this") private boolean matchFederates(Map<Integer, CentralFederate> restoredFederates) {
    int joinedCount = federates.size();
    int savedCount = restoredFederates.size();
    if (joinedCount != savedCount) {
      Debug.println("# of joined federates don't match # of saved federates " + joinedCount + " != " + savedCount);
      return false;
    }
    Map<String, FederateCounts> countSaved = Maps.newHashMapWithExpectedSize(restoredFederates.size());
    for (CentralFederate centralFederate : restoredFederates.values()) {
      String type = centralFederate.getType2();
      FederateCounts counts = countSaved.get(type);
      if (counts == null) {
        counts = new FederateCounts();
        countSaved.put(type, counts);
      }
      ++counts.fedCount;
      if (centralFederate.isAdapterInUse2()) {
        counts.adapterCount++;
      }
    }
    Map<String, FederateCounts> countJoined = Maps.newHashMapWithExpectedSize(federates.size());
    for (CentralFederate centralFederate : federates.values()) {
      String type = centralFederate.getType2();
      FederateCounts counts = countJoined.get(type);
      if (counts == null) {
        counts = new FederateCounts();
        countJoined.put(type, counts);
      }
      ++counts.fedCount;
      if (centralFederate.isAdapterInUse2()) {
        counts.adapterCount++;
      }
    }
    boolean same = countSaved.equals(countJoined);
    if (!same) {
      Debug.println("Saved: " + countSaved);
      Debug.println("Joind: " + countJoined);
    }
    return same;
  }

  /**
   * Path is <save path>/<federation name>/<label>/CRC.out.
   */
  File saveFile(String saveLabel) {
    String dirName = saveDirectory(saveLabel);
    String filename = dirName + SystemPaths.SEPARATOR + "CRC.out";
    return new File(filename);
  }

  /**
   * Rejects a federation name that resolves outside the save path and a label that resolves
   * outside the federation directory; a label of "../x" resolves beside the federation directory
   * and is refused. The directory is created before returning.
   */
  @NotNull String saveDirectory(String saveLabel) {
    String saveDirName = CrcController.getInstance().getSavePath();
    String federationDirName = saveDirName + SystemPaths.SEPARATOR + federationName;
    String dirName = federationDirName + SystemPaths.SEPARATOR + saveLabel;
    if (!isWithin(saveDirName + SystemPaths.SEPARATOR, federationDirName) ||
        !isWithin(federationDirName + SystemPaths.SEPARATOR, dirName)) {
      throw new IllegalArgumentException("Illegal save label or federation name: " + saveLabel);
    }
    new File(dirName).mkdirs();
    return dirName;
  }

  /**
   * Compares canonical paths by element, so "/a/bc" is not within "/a/b"; any IO failure counts as
   * not within.
   */
  private static boolean isWithin(String baseName, String targetName) {
    try {
      return new File(targetName).getCanonicalFile().toPath().startsWith(new File(baseName).getCanonicalFile().toPath());
    }
    catch (IOException e) {
      return false;
    }
  }

  /**
   * Returns null when the file's label and federate mix match, otherwise a message for the
   * operator. The first object must equal the label plus "_CRC_information", and a difference only
   * in letter case gets its own message. restoredFederates is set even when the mix does not
   * match.
   */
  @GuardedBy("this") String readRestoreFile(String label) {
    File file = saveFile(label);
    ObjectInputStream inputStream = null;
    try {
      inputStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file), 65536));

      String fileLabel = (String)inputStream.readObject();
      if (!fileLabel.equals(label + "_CRC_information")) {
        if (fileLabel.equalsIgnoreCase(label + "_CRC_information")) {
          return "Requested restore label '" + fileLabel + "' differs in upper/lower case from label '" + label + "_CRC_information" + "' in file:" + file;
        }
        return "Requested restore label '" + fileLabel + "' differs from label '" + label + "_CRC_information" + "' in file:" + file;
      }

      restoredFederates = (Map<Integer, CentralFederate>)inputStream.readObject();
      if (!matchFederates(restoredFederates)) {
        return "Joined federate types and saved federate types does not corresponds to each other in file:" + file;
      }

    }
    catch (FileNotFoundException e) {
      return "Restore file not found:" + file;
    }
    catch (ClassNotFoundException e) {
      return "Cannot restore file with incompatible version";
    }
    catch (Exception e) {
      e.printStackTrace();
      return "Exception reading Restore file:" + e.getMessage();
    }
    finally {
      StreamUtil.closeQuietly(inputStream);
    }
    return null;

  }

  /**
   * Reads the same file again for restoreLabel, skipping the label object, and must read objects
   * in exactly the order writeRestoreState writes them. Everything is read into locals first and
   * installed in one synchronized block, so a failure part way leaves the current state unchanged
   * and returns false.
   */
  @GuardedBy("this") boolean readRestoreState() {
    File file = saveFile(restoreLabel);
    ObjectInputStream inputStream = null;
    try {
      inputStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file), 65536));

      inputStream.readObject();
      @SuppressWarnings("UnusedDeclaration") Map<Integer, CentralFederate> federates = (Map<Integer, CentralFederate>)inputStream.readObject();
      if (!matchFederates(federates)) {
        return false;
      }

      String _federationName = (String)inputStream.readObject();
      ResignAction _resignAction = (ResignAction)inputStream.readObject();
      IdGenerator _idGenerator = (IdGenerator)inputStream.readObject();
      byte[] _fomBytes = (byte[])inputStream.readObject();
      Module _rootModule = (Module)inputStream.readObject();
      String _timeFactoryName = (String)inputStream.readObject();
      ImmutableList<ModuleInfo> _moduleInfos = (ImmutableList<ModuleInfo>)inputStream.readObject();

      Map<String, Reservation> _reservations = (Map<String, Reservation>)inputStream.readObject();
      @SuppressWarnings("unchecked") Map<Integer, CentralObjectInstance> _objectInstancesById = (Map<Integer, CentralObjectInstance>)inputStream.readObject();
      @SuppressWarnings("unchecked") Map<String, CentralObjectInstance> _objectInstancesByName = (Map<String, CentralObjectInstance>)inputStream.readObject();
      Map<String, CentralSyncPoint> _syncPointsByName = (Map<String, CentralSyncPoint>)inputStream.readObject();
      Set<CentralSyncPoint> _completedSyncPoints = (Set<CentralSyncPoint>)inputStream.readObject();
      int _nextIdStep = inputStream.readInt();
      int _nextId = inputStream.readInt();
      FDDDB _fddDb = (FDDDB)inputStream.readObject();
      Set<TrackedMessage> _messagesReceivedNotSent = (Set<TrackedMessage>)inputStream.readObject();
      Set<TrackedMessage> _messagesSentNotReceived = (Set<TrackedMessage>)inputStream.readObject();
      Properties _federationProperties = (Properties)inputStream.readObject();
      // The object model is not stored in the file; it is parsed again from the saved FOM bytes.
      ObjectModelType objectModel = FomLoader2.parseSingleZippedFdd(_fomBytes);

      synchronized (this) {
        this.federates = federates;
        this.federationName = _federationName;
        this.resignAction = _resignAction;
        this.idGenerator = _idGenerator;
        this.fomBytes = _fomBytes;
        this.rootModule = _rootModule;
        this.timeFactoryName = _timeFactoryName;
        this.moduleInfos = _moduleInfos;
        this.reservations = _reservations;
        // The instance maps are final, so their contents are replaced in place rather than the
        // maps themselves.
        this.objectInstancesById.clear();
        this.objectInstancesById.putAll(_objectInstancesById);
        this.objectInstancesByName.clear();
        this.objectInstancesByName.putAll(_objectInstancesByName);
        this.syncPointsByName = _syncPointsByName;
        this.completedSyncPoints = _completedSyncPoints;
        this.nextIdStep = _nextIdStep;
        this.nextId = _nextId;
        this.fddDb = _fddDb;
        this.messagesReceivedNotSent = _messagesReceivedNotSent;
        this.messagesSentNotReceived = _messagesSentNotReceived;
        this.federationProperties = _federationProperties;
        clearInstanceArray();
        this.objectModel = objectModel;
        // Rebuilds the federate snapshot from the restored map so unlocked readers see the
        // restored federates.
        rebuildFederateArray();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    finally {
      StreamUtil.closeQuietly(inputStream);
    }
    return true;
  }

  /**
   * Writes the label marker, then the federation state in a fixed order that readRestoreState
   * depends on; adding or reordering a field here needs the same change there. A failure clears
   * saveLabel to "" and prints the trace.
   */
  @GuardedBy("this") void writeRestoreState() {
    File file = saveFile(saveLabel);
    ObjectOutputStream output = null;
    try {
      output = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file), 65536));
      output.writeObject(saveLabel + "_CRC_information");
      output.writeObject(federates);
      output.writeObject(federationName);
      output.writeObject(resignAction);
      output.writeObject(idGenerator);
      output.writeObject(fomBytes);
      output.writeObject(rootModule);
      output.writeObject(timeFactoryName);
      output.writeObject(moduleInfos);

      output.writeObject(reservations);
      output.writeObject(objectInstancesById);
      output.writeObject(objectInstancesByName);
      output.writeObject(syncPointsByName);
      output.writeObject(completedSyncPoints);
      output.writeInt(nextIdStep);
      output.writeInt(nextId);
      output.writeObject(fddDb);
      output.writeObject(messagesReceivedNotSent);
      output.writeObject(messagesSentNotReceived);
      output.writeObject(federationProperties);
    }
    catch (Exception e) {
      saveLabel = "";
      e.printStackTrace();
    }
    finally {
      StreamUtil.closeQuietly(output);
    }
  }

  /**
   * Pairs a send with an earlier receive report if one is waiting. Otherwise the send is recorded
   * as unmatched, but only when both sender and receiver are current federates. If the receiver
   * reported message 7 from 3 to 4 first, this call removes that entry and both sets end
   * unchanged.
   */
  synchronized void addSentMessage(long messageNumber, int sendingFederateId, int receivingFederateId) {
    TrackedMessage trackedMessage = new TrackedMessage(messageNumber, sendingFederateId, receivingFederateId);
    if (!messagesReceivedNotSent.remove(trackedMessage)) {
      if (!isFederateId(sendingFederateId)) return;
      if (!isFederateId(receivingFederateId)) return;
      messagesSentNotReceived.add(trackedMessage);
    }
  }

  /**
   * Records one tracked send for each receiver of the same message number.
   */
  synchronized void addSentMessages(long messageNumber, int sendingFederateId, int[] receivingFederateIds) {
    for (int receivingFederateId : receivingFederateIds) {
      addSentMessage(messageNumber, sendingFederateId, receivingFederateId);
    }
  }

  /**
   * Mirror of addSentMessage: pairs with an earlier send if there is one, otherwise records the
   * receive as unmatched when both ids are current federates.
   */
  synchronized void addReceivedMessage(long messageNumber, int sendingFederateId, int receivingFederateId) {
    TrackedMessage trackedMessage = new TrackedMessage(messageNumber, sendingFederateId, receivingFederateId);
    if (!messagesSentNotReceived.remove(trackedMessage)) {
      if (!isFederateId(sendingFederateId)) return;
      if (!isFederateId(receivingFederateId)) return;
      messagesReceivedNotSent.add(trackedMessage);
    }
  }

  @Override public synchronized boolean hasTrackedMessages() {
    return !messagesReceivedNotSent.isEmpty() || !messagesSentNotReceived.isEmpty();
  }

  /**
   * Drops every unmatched message and restarts time calculation so skipped GALT rounds can run.
   */
  @Override public synchronized void clearTrackedMessages() {
    messagesReceivedNotSent.clear();
    messagesSentNotReceived.clear();
    startTimeCalc();
  }

  /**
   * Drops unmatched messages whose sender or receiver is no longer a federate, so a departed
   * federate's entries stop making sendNewGalts skip rounds.
   */
  synchronized void pruneTrackedMessages() {
    pruneMessages(messagesReceivedNotSent);
    pruneMessages(messagesSentNotReceived);
  }

  @GuardedBy("this") private void pruneMessages(Set<TrackedMessage> messages) {
    for (Iterator<TrackedMessage> iterator = messages.iterator(); iterator.hasNext(); ) {
      TrackedMessage trackedMessage = iterator.next();
      int sendId = trackedMessage.getSenderId();
      int receiveId = trackedMessage.getReceiverId();
      if (!isFederateId(sendId) || !isFederateId(receiveId)) {
        iterator.remove();
      }
    }
  }

  @GuardedBy("this") private boolean isFederateId(int id) {
    return federates.containsKey(new Integer(id));
  }

  /**
   * Debug dump to standard output of the join lock, tracked messages, visible classes, instances,
   * federates and pending sync points.
   */
  synchronized void printState(String prefix) {
    final String indent = "  ";

    System.out.println(prefix + "Federation: " + federationName);
    System.out.println(prefix + "JoinSemaphore: available permits = " + joinSemaphore.availablePermits() + ", queue length = " + joinSemaphore.getQueueLength());
    System.out.println(prefix + "Messages sent but not received: " + messagesSentNotReceived);
    System.out.println(prefix + "Messages received but not sent: " + messagesReceivedNotSent);

    System.out.println(prefix + "Federation classes");
    for (ObjectClass oc : fddDb.getObjectClasses()) {
      if (!oc.isHidden()) {
        oc.print(prefix + indent, System.out);
      }
    }

    System.out.println(prefix + "Federation objects");
    for (Iterator<CentralObjectInstance> iterator = getObjectInstances2(); iterator.hasNext(); ) {
      CentralObjectInstance centralObjectInstance = iterator.next();
      centralObjectInstance.printState(prefix + indent);
    }

    System.out.println(prefix + "Federates");
    for (CentralFederate centralFederate : federates.values()) {
      centralFederate.printState(prefix + indent);
    }

    System.out.println(prefix + "Syncpoints");
    for (CentralSyncPoint centralSyncPoint : syncPointsByName.values()) {
      centralSyncPoint.printState(prefix + indent);
    }
  }

  /**
   * Prints a table with one row per federate. The RC column shows "R" when regulating and "C" when
   * constrained, with "-" otherwise, so a regulating but unconstrained federate shows "R-".
   */
  synchronized void printStatus(String prefix) {
    System.out.println(prefix + "Federation: " + federationName);
    System.out.println(prefix + "Messages sent but not received: " + messagesSentNotReceived);
    System.out.println(prefix + "Messages received but not sent: " + messagesReceivedNotSent);
    long ageOfLastRecalc = galtCalculator.getMillisSinceLastRecalc();
    final Date recalcDate = new Date(System.currentTimeMillis() - ageOfLastRecalc);
    System.out.println("Last recalc at: " + recalcDate + " (" + (ageOfLastRecalc / 1000) + " s ago)");

    CentralFederate[] fedArray = getFederateArray();
    String[][] data = new String[fedArray.length + 1][];
    data[0] = new String[]{"Id", "RC", "Time", "MNET", "GALT", "Lookahead"};
    for (int i = 0; i < fedArray.length; i++) {
      CentralFederate centralFederate = fedArray[i];
      data[i + 1] = new String[]{
          centralFederate.getFederateId() + "",
          (centralFederate.isRegulating() ? "R" : "-")+(centralFederate.isConstrained() ? "C" : "-"),
          LogicalTimeFormatter.formatTime(centralFederate.getFederateTime()),
          LogicalTimeFormatter.formatTime(centralFederate.getMnet()),
          LogicalTimeFormatter.formatTime(centralFederate.getGalt()),
          LogicalTimeFormatter.formatInterval(centralFederate.getLookahead2())
      };
    }
    StringUtilities.printTable(data);
  }

  /**
   * Leaf nodes for the navigation tree: they have no children and only list items.
   */
  NavigationNode federatesInfo = new NavigationNode() {
    @Override
    public NavigationNode getChildByName(String id) {
      return null;
    }

    @Override public NavigationNode getChildAt(int index) {
      return null;
    }

    @Override
    public List getItems() {
      List<NavigationItem> items = new ArrayList<>();
      synchronized (CentralFederation.this) {
        for (CentralFederate federate : federates.values()) {
          items.add(new NavigationItem(federate.getFederateId().toString(), "<federate>"));
        }
      }
      return items;
    }

    @Override
    public String getName() {
      return "federates";
    }
  };

  /**
   * Pending sync points numbered from 1 in map iteration order, read without a lock.
   */
  NavigationNode syncPointsInfo = new NavigationNode() {
    @Override
    public NavigationNode getChildByName(String id) {
      return null;
    }
    @Override public NavigationNode getChildAt(int index) {
      return null;
    }

    @Override
    public List getItems() {
      List<NavigationItem> items = new ArrayList<>();
      int n = 1;
      for (CentralSyncPoint syncPoint : syncPointsByName.values()) {
        items.add(new NavigationItem(Integer.toString(n++), syncPoint.getLabel()));
      }
      return items;
    }

    @Override
    public String getName() {
      return "syncpoints";
    }
  };

  /**
   * Instances numbered from 1, read from the cached snapshot.
   */
  NavigationNode instancesInfo = new NavigationNode() {
    @Override
    public NavigationNode getChildByName(String id) {
      return null;
    }

    @Override public NavigationNode getChildAt(int index) {
      return null;
    }

    @Override
    public List getItems() {
      List<NavigationItem> items = new ArrayList<>();
      int n = 1;
      for (Iterator<CentralObjectInstance> iterator = getObjectInstances2(); iterator.hasNext(); ) {
        CentralObjectInstance instance = iterator.next();
        items.add(new NavigationItem(Integer.toString(n++), instance.getName()));
      }
      return items;
    }

    @Override
    public String getName() {
      return "instances";
    }
  };

  /**
   * Child ids "1" to "3" and indexes 0 to 2 match the numbered items listed by getItems. Any other
   * id or index gives null.
   */
  @Override
  public NavigationNode getChildByName(String id) {
    if (id.equalsIgnoreCase("1")) return federatesInfo;
    if (id.equalsIgnoreCase("2")) return instancesInfo;
    if (id.equalsIgnoreCase("3")) return syncPointsInfo;
    return null;
  }

  @Override public NavigationNode getChildAt(int index) {
    if (index == 0) return federatesInfo;
    if (index == 1) return instancesInfo;
    if (index == 2) return syncPointsInfo;
    return null;
  }

  /**
   * The first item has an empty id and only shows the name; ids "1" to "3" lead to the child
   * nodes.
   */
  @Override
  public List getItems() {
    List<NavigationItem> items = new ArrayList<>();
    items.add(new NavigationItem("", "name = "+ federationName));
    items.add(new NavigationItem("1", "<federates>"));
    items.add(new NavigationItem("2", "<instances>"));
    items.add(new NavigationItem("3", "<syncpoints>"));
    return items;
  }

  @Override
  public String getName() {
    return getFederationName();
  }

  public long getSaveTimestamp() {
    return saveTimestamp;
  }

  public long getRestoreTimestamp() {
    return restoreTimestamp;
  }

  /**
   * Clears the cached tree so the next getFomTree2 rebuilds it, then announces the change through
   * both views.
   */
  public void refreshModels() {
    fomTree = null;
    CrcController.getInstance().publishModelUpdate(CrcNotification.FEDERATION_CHANGED, getModelFederation());
    CrcController.getInstance().publishModelUpdate2(CrcNotification.FEDERATION_CHANGED, getModelFederation2());
  }

  /**
   * Outcome of the last save as recorded by setSaveInfo; the label value is saveLabel at the time
   * it was recorded.
   */
  public class SaveInfo {
    private final boolean saveSuccessful;
    private final String saveLabelInfo;
    private String saveLabelValue;
    private Date saveDate;

    SaveInfo(Date date, boolean successful, String labelInfo, String labelValue) {
      this.saveDate = date;
      this.saveSuccessful = successful;
      this.saveLabelInfo = labelInfo;
      this.saveLabelValue = labelValue;
    }

    public boolean isSaveSuccessful() {
      return saveSuccessful;
    }

    public String getSaveLabelInfo() {
      return saveLabelInfo;
    }

    public String getSaveLabelValue() {
      return saveLabelValue;
    }

    public Date getSaveDate() {
      return saveDate;
    }
  }

  /**
   * Outcome of the last restore as recorded by setRestoreInfo, with restoreLabel at the time it
   * was recorded.
   */
  public class RestoreInfo {
    private final Date restoreDate;
    private final boolean restoreSuccessful;
    private final String restoreLabelInfo;
    private String restoreLabelValue;

    RestoreInfo(Date date, boolean successful, String labelInfo, String labelValue) {
      this.restoreDate = date;
      this.restoreSuccessful = successful;
      this.restoreLabelInfo = labelInfo;
      this.restoreLabelValue = labelValue;
    }

    public boolean isRestoreSuccessful() {
      return restoreSuccessful;
    }

    public String getRestoreLabelInfo() {
      return restoreLabelInfo;
    }

    public String getRestoreLabelValue() {
      return restoreLabelValue;
    }

    public Date getRestoreDate() {
      return restoreDate;
    }
  }
}
