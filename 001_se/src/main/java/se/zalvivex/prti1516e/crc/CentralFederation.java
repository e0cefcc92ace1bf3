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
import internal.se.pitch.modfom.JaxbHelper;
import internal.se.pitch.modfom.VerificationEvent;
import internal.se.pitch.modfom.VerifyException;
import internal.se.pitch.modfom.jaxbmodel.ObjectModelType;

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
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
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
import javax.xml.bind.JAXBException;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.collections.CollectionFactory;
import se.zalvivex.prti1516e.common.FomData;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.lexicon.IdGenerator;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.fdd.loader.Module;
import se.zalvivex.prti1516e.fdd.loader.ModuleMerger;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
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
import se.zalvivex.prti1516e.time.TimeFactories;
import se.zalvivex.prti1516e.tree.TreeEntry;
import se.zalvivex.prti1516e.tree.TreeNode;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.IoUtils;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.TimeFormatter;
import se.zalvivex.prti1516e.util.concurrent.Sleeper;
import se.zalvivex.prti1516e.util.network.ComboAddress;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.system.SystemInfo;

//----------------------------------------------------------
class CentralFederation implements TreeNode
{
	/**
	 * Zero-length result shared by the calls of FederationModel.getObjectInstances that reach the
	 * display limit; the view then carries only the instance count, not one model per instance.
	 */
	private static final ModelObjectInstance[] EMPTY_INSTANCES = new ModelObjectInstance[0];
	//----------------------------------------------------------
	//                    INSTANCE VARIABLES
	//----------------------------------------------------------
	// Tracks the currently registered federates
	@GuardedBy("this")
	private Map<Integer, CentralFederate> federatesById;
	/**
	 * Taken from the FDD database at the end of initialize, and replaced by restoreFromFile and by
	 * setResignAction.
	 */
	private ResignAction resignAction;
	private IdGenerator idGenerator;
	/**
	 * Snapshot of the federate map's values, replaced as a whole by refreshFederateArray while the
	 * monitor is held. getFederateArray, getFederateList, getOtherFederates and getFederateCount
	 * read it without locking, so they see one consistent copy, possibly a slightly stale one.
	 */
	private transient CentralFederate[] federateArray = new CentralFederate[0];
	/**
	 * Single-permit semaphore that this class does not take itself: callers acquire it through
	 * tryAcquireMutex with a timeout and must pair each successful acquire with one releaseMutex.
	 */
	private final Semaphore mutex = new Semaphore(1);
	private CentralFederate localFederate;
	/**
	 * Result of the join, written by completeJoin before the latch opens, so awaitJoin returns the
	 * value completeJoin stored.
	 */
	private boolean joinSucceeded;
	private boolean destroyed;
	/**
	 * One-shot latch opened by completeJoin, or by reset so that waiters are released when the
	 * federation is torn down; awaitJoin blocks on it.
	 */
	private CountDownLatch joinLatch;

	// ----
	// Storage for recently removed federates
	private int maxUnjoinedFederates = Settings.getInteger("se.zalvivex.prti1516e.numUnjoinedFederates", 25);

	/**
	 * History of resigned federates, newest first; recordResignedFederate trims it from the tail
	 * to at most maxUnjoinedFederates entries, and getObsoleteFederates copies it under the same
	 * monitor.
	 */
	@GuardedBy("this")
	private Deque<ModelFederate> obsoleteFederates = new ArrayDeque<ModelFederate>(maxUnjoinedFederates);
	/**
	 * Set once in the constructor; both model views report it as the start time, and initialize
	 * puts it into the properties as creationDate.
	 */
	private Date startDate;

	// ----
	// True until the first federate has joined
	private boolean joinWindowOpen = true;
	/**
	 * Stored from the constructor and only read back through getFederationMode.
	 */
	private int federationMode;
	/**
	 * Decides what reserveName returns when a federate reserves a name it already holds: true if
	 * set, false otherwise.
	 */
	private boolean allowReserveTwice = Settings.getBoolean("se.zalvivex.prti1516e.allowReserveTwice");
	/**
	 * Clock time recorded by completeJoin and read by isRecentlyJoined.
	 */
	private long joinTimeMillis;
	/**
	 * Label stored by beginRestore; restoreFromFile uses it to locate the save file.
	 */
	private String restoreLabel;
	/**
	 * Display cap for FederationModel.getObjectInstances: with the default 5000, 4999 instances
	 * yield a full array while 5000 yield an empty one.
	 */
	private int maxInstancesToDisplay = Settings.getInteger("se.zalvivex.prti1516e.maxInstancesToDisplay", 5000);

	// ----
	// Object instance reservations.
	private Map<String, Reservation> reservations;

	/**
	 * Primary instance index; its monitor also guards objectInstancesByName and the cached
	 * objectInstanceArray and objectInstanceList, so all of them change together.
	 */
	private final Map<Integer, CentralObjectInstance> objectInstancesById;
	/**
	 * Secondary index by name; a later registration under the same name replaces the earlier entry
	 * here, while both instances stay in the id map when their ids differ.
	 */
	private final Map<String, CentralObjectInstance> objectInstancesByName;
	/**
	 * Pending timestamped deletes, guarded by their own monitor; entries are matched by identity
	 * because ScheduledDelete defines no equals.
	 */
	private final Set<ScheduledDelete> scheduledDeletes;
	/**
	 * Sync points not yet achieved, keyed by label; achievement moves a point from here to
	 * achievedSyncPoints.
	 */
	private Map<String, CentralSyncPoint> syncPointsByLabel;
	private Set<CentralSyncPoint> achievedSyncPoints;
	private String federationName;
	/**
	 * Bytes handed out by getFomBytes; initialize sets them to the merged object model serialized
	 * again, or keeps the given bytes if that fails.
	 */
	private byte[] fomBytes;
	/**
	 * First module returned by the FOM loader; the remaining modules are kept in modules.
	 */
	private Module module;
	/**
	 * Name and path for each entry of modules, rebuilt as a whole by rebuildModuleInfos whenever
	 * modules grows.
	 */
	private ImmutableList<ModuleInfo> moduleInfos;
	private List<Module> modules;

	/**
	 * Name reservation with its owning federate. Equality and hash use only the name, so two
	 * reservations of one name are equal whatever their owners are.
	 */
	private static class Reservation implements Serializable
	{
		private Reservation(final String name, final Integer owner)
		{
			_name = name;
			_owner = owner;
		}


		@Override
		public boolean equals(final Object o)
		{
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			final Reservation that = (Reservation)o;

			if (!_name.equals(that._name))
				return false;

			return true;
		}


		@Override
		public int hashCode()
		{
			return _name.hashCode();
		}

		private final String _name;
		private final Integer _owner;
		private static final long serialVersionUID = -4060561194988841426L;
	}

	// Delay in milliseconds before a scheduled GALT recalculation
	private final long timeRecalcDelay = Settings.getProperty("se.zalvivex.prti1516e.timeRecalcDelay", 1L);
	/**
	 * Name actually used to create the factory, which is the FOM's suggestion when the caller
	 * passed "<FOM>".
	 */
	private String timeFactoryName;
	/**
	 * initialize sets this and epsilonTimeFactory to the same object, and reset sets both to null;
	 * computeGalt takes its epsilon from the second one.
	 */
	private LogicalTimeFactory timeFactory;
	private LogicalTimeFactory epsilonTimeFactory;
	/**
	 * Caller's Properties object, stored as is and extended with federation entries in initialize;
	 * restoreFromFile replaces it with the saved one.
	 */
	private Properties properties;
	// Tracking of the messages in transit
	// Set of the HLAtimeStamped messages which have been recorded as
	// sent but not received
	private Set<TrackedMessage> sentNotReceived;
	// Set of the HLAtimeStamped messages which have been recorded as
	// received but not sent
	private Set<TrackedMessage> receivedNotSent;

	// ----
	// Calculator of GALTs and GALT advertisements
	private TimeCalculator timeCalculator;
	/**
	 * Label of the save in progress; saveToFile writes it into the file header and resets it to an
	 * empty string when the save fails.
	 */
	private String pendingLabel = "";
	/**
	 * Time given to beginSave, read back through getFederationTime.
	 */
	private LogicalTime federationTime = null;
	/**
	 * These counters are zeroed by beginSave and advanced by callers through the increment
	 * methods.
	 */
	private int requestCount = 0;
	private int requestCycleCount = 0;
	private int grantCycleCount = 0;
	private int advanceCount = 0;
	private boolean saveStarted;
	private boolean restorePending;
	private boolean savePending;
	private long saveTime;
	private SaveFailureReason saveFailureReason;
	private boolean restoreStarted;
	private long restoreTime;
	/**
	 * Outcome of the most recent save, replaced by each recordSave call; null until the first one.
	 */
	private SaveRecord saveRecord = null;
	private RestoreRecord restoreRecord = null;
	private boolean restoreInProgress;
	private RestoreFailureReason restoreFailureReason;
	private int restoreCycleCount = 0;
	/**
	 * Federates read from a save file by validateRestore; null until then, and left set even when
	 * the saved state turns out to be incompatible.
	 */
	private Map<Integer, CentralFederate> restoredFederates;
	/**
	 * Next object handle to hand out; it starts at 100 and grows through allocateHandle and
	 * allocateHandleRange, or is replaced by restoreFromFile. minHandle is only saved and
	 * restored.
	 */
	private int nextHandle = 100;
	private int minHandle = 2;
	private FDDDB fddDatabase;
	/**
	 * Lazily built snapshot of the id map's values, with a fixed-size list view over it; null
	 * means stale. invalidateInstanceArray drops both on each change, and
	 * getObjectInstanceIterator rebuilds them.
	 */
	private transient CentralObjectInstance[] objectInstanceArray;
	private List<CentralObjectInstance> objectInstanceList;
	/**
	 * Empty model until initialize stores the verified FOM model; restoreFromFile replaces it with
	 * one parsed from the saved FOM bytes.
	 */
	private ObjectModelType objectModel = JaxbHelper.createEmptyObjectModel();
	/**
	 * Static, so federate ids come from one counter shared by all federations in the JVM and are
	 * not handed out twice.
	 */
	private static AtomicInteger nextFederateId = new AtomicInteger(2); // RTI executive is always 1

	//----------------------------------------------------------
	//                     INSTANCE METHODS
	//----------------------------------------------------------
	public void setLocalFederate(CentralFederate localFederate)
	{
		this.localFederate = localFederate;
	}


	public CentralFederate getLocalFederate()
	{
		return localFederate;
	}


	//Object Model
	public void setObjectModel(ObjectModelType objectModelType)
	{
		objectModel = objectModelType;
	}


	public ObjectModelType getObjectModel()
	{
		return objectModel;
	}


	//--------------------------------------------------------------------------
	private class FederationModel implements ModelFederation
	{
		/**
		 * Read-and-control view of the enclosing federation for monitoring code; each method reads
		 * the outer fields at call time instead of caching them.
		 */
		public Properties getProperties()
		{
			return properties;
		}


		public String getName()
		{
			return federationName;
		}


		public String getFddFile()
		{
			// Keeps the text after the last slash or backslash, because the greedy prefix group
			// consumes every directory part: "dir\a.xml" and "foms/b.xml" give a.xml and b.xml,
			// and the method returns "[a.xml, b.xml]" through List.toString.
			final Pattern fileNamePattern = Pattern.compile("(?:(?:[\\s\\S]*)[\\\\/])*([\\s\\S]*)");
			final List<String> fileNameList_ = new ArrayList<String>();
			final ModuleInfo[] infos_ = getModuleInfo();
			for (ModuleInfo info : infos_)
			{
				final String path_ = info.getPath();
				final Matcher matcher_ = fileNamePattern.matcher(path_);

				if (matcher_.matches())
				{
					final String fileName_ = matcher_.group(1);
					fileNameList_.add(fileName_);
				}
			}

			return fileNameList_.toString();
		}


		public ModelFederate[] getFederates()
		{
			// Works from the federate snapshot, so no lock is held while each federate builds its
			// model.
			final CentralFederate[] centralFederates = getFederateArray();
			final ModelFederate[] modelFederates = new ModelFederate[centralFederates.length];

			for (int i = 0; i < centralFederates.length; i++)
			{
				modelFederates[i] = centralFederates[i].getModel();
			}

			return modelFederates;
		}


		public ModelSyncPoint[] getSyncPoints()
		{
			// Holds the pending map's monitor while sizing and filling the array; pending points
			// come first, then achieved ones.
			synchronized (syncPointsByLabel)
			{
				final ModelSyncPoint[] syncPoints = new ModelSyncPoint[syncPointsByLabel.size() + achievedSyncPoints.size()];

				int j = 0;
				for (CentralSyncPoint centralSyncPoint : syncPointsByLabel.values())
				{
					syncPoints[j++] = centralSyncPoint.getModel();
				}

				for (CentralSyncPoint centralSyncPoint : achievedSyncPoints)
				{
					syncPoints[j++] = centralSyncPoint.getModel();
				}

				return syncPoints;
			}
		}


		public ModelObjectInstances getObjectInstances()
		{
			synchronized (objectInstancesById)
			{
				// The real count goes into the result even when the array is left empty above the
				// display cap, so the view can still show how many instances exist.
				final int size = objectInstancesById.size();
				final ModelObjectInstance[] objectInstances;
				if (size < maxInstancesToDisplay)
				{
					objectInstances = new ModelObjectInstance[size];
					int i = 0;
					for (CentralObjectInstance obj : objectInstancesById.values())
					{
						objectInstances[i++] = obj.getModel();
					}
				}
				else
				{
					objectInstances = EMPTY_INSTANCES;
				}
				return new ModelObjectInstances(size, objectInstances);
			}
		}


		public void destroyFederationExecution()
		{
			// Asks each federate to resign through its model. The statistics update and log entry
			// run only if no resign throws, and the three checked exceptions are printed and
			// swallowed.
			try
			{
				final ModelFederate[] federates_ = getFederates();
				for (ModelFederate federate : federates_)
				{
					federate.resignFederationExecution();
				}
				CentralRtiComponent.getInstance().statistics.update(federationName, -1);
				CentralRtiComponent.getInstance().onLogEvent(new LogEvent(2, getName(), "RTIexec", "Federation Execution manually destroyed by operator", "", ""));
			}
			catch (FederatesCurrentlyJoined federatesCurrentlyJoined)
			{
				federatesCurrentlyJoined.printStackTrace();
			}
			catch (FederationExecutionDoesNotExist federationExecutionDoesNotExist)
			{
				federationExecutionDoesNotExist.printStackTrace();
			}
			catch (RTIinternalError rtIinternalError)
			{
				rtIinternalError.printStackTrace();
			}
		}


		private final Pattern displayPattern = Pattern.compile(".*display:([^,]*)");

		public String getCrcAddress()
		{
			// Reads the "host" entry of the CRC location string and falls back to "Unknown" when
			// it has none.
			final String location = CentralRtiComponent.getInstance().getLocation();
			final ComboAddress comboAddress = new ComboAddress(location);
			final ComboAddress.Entry entry = comboAddress.getEntry("host");
			if (entry != null)
			{
				return entry.getValue();
			}
			else
			{
				return "Unknown";
			}
		}


		public String getCrcPort()
		{
			return Integer.toString(CentralRtiComponent.getInstance().getPort());
		}


		public String getFederateName(int handle)
		{
			// Handle 1 is the RTI itself, handles above 1 are looked up among joined federates,
			// and zero or negative handles show as "-". A handle with no joined federate throws
			// ConcurrentModificationException, which also propagates out of
			// getObjectInstanceAttributes.
			if (handle == 1)
			{
				return "<RTI>";
			}
			else if (handle > 1)
			{
				final CentralFederate federate = getFederate(new Integer(handle));
				if (federate == null)
				{
					throw new ConcurrentModificationException("Federate has resigned");
				}

				return federate.getRealName();
			}
			else
			{
				return "-";
			}
		}


		public boolean isMulticastEnabled()
		{
			return CentralRtiComponent.getInstance().isMulticastEnabled2();
		}


		public String getMulticastAddress()
		{
			return CentralRtiComponent.getInstance().getMulticastAddress2();
		}


		public int getMulticastPort()
		{
			return CentralRtiComponent.getInstance().getMulticastPort2();
		}


		public TreeModel getFomTree()
		{
			return getFomTree2();
		}


		public String[][] getObjectInstanceAttributes(Integer objectInstanceHandle)
		{
			// Returns null for an unknown instance handle. A row holding "1" in its second column
			// leaves with "<RTI>", and a handle of a federate that has left makes getFederateName
			// throw.
			final CentralObjectInstance objectInstance = getObjectInstance2(objectInstanceHandle);
			if (objectInstance != null)
			{
				String[][] attributeNames = objectInstance.getAttributeInfo();
				for (int i = 0; i < attributeNames.length; i++)
				{
					// The second column holds a federate handle that is replaced by the federate name
					int propCount = Integer.parseInt(attributeNames[i][1]);
					attributeNames[i][1] = getFederateName(propCount);
				}
				return attributeNames;
			}
			else
			{
				return null;
			}
		}


		public String[][] getObjectClassAttributes(String name)
		{
			final ObjectClass objectClass = fddDatabase.findObjectClass(name);
			// One row per attribute, holding the name and the data type text, sized from
			// getAttributeCount and filled in getAttributes order.
			String[][] attributes = new String[objectClass.getAttributeCount()][2];
			int i = 0;
			for (AttributeClass attribute : objectClass.getAttributes())
			{
				attributes[i][0] = attribute.getName();
				attributes[i][1] = attribute.getDataType().toString();
				i++;
			}
			return attributes;
		}


		public String[][] getInteractionClassParameters(String name)
		{
			final InteractionClass interactionClass = fddDatabase.findInteractionClass(name);
			// Same row layout as getObjectClassAttributes, filled from the raw parameter iterator.
			String[][] parameters = new String[interactionClass.getParameterCount()][2];
			int i = 0;
			for (Iterator iter = interactionClass.getParameters(); iter.hasNext();)
			{
				ParameterClass param = (ParameterClass)iter.next();
				parameters[i][0] = param.getName();
				parameters[i][1] = param.getDataType().toString();
				i++;
			}
			return parameters;
		}


		public ModuleInfo[] getModuleInfo()
		{
			final List modules_ = getModuleInfos();
			return (ModuleInfo[])modules_.toArray(new ModuleInfo[modules_.size()]);
		}


		public ModelFederate[] getObsoleteFederates()
		{
			// Synchronizes on the outer federation because obsoleteFederates is guarded by that
			// monitor, not by this view.
			synchronized (CentralFederation.this)
			{
				return obsoleteFederates.toArray(new ModelFederate[obsoleteFederates.size()]);
			}
		}


		public long getStartTime()
		{
			return startDate.getTime();
		}
	}


	/**
	 * Second monitoring view, returning the model2 types. Unlike FederationModel it puts no
	 * display cap on instances and reports no obsolete federates.
	 */
	private class FederationModel2 implements ModelFederation2
	{
		public String getName()
		{
			return federationName;
		}


		public String getFddFile()
		{
			final Pattern fileNamePattern = Pattern.compile("(?:(?:[\\s\\S]*)[\\\\/])*([\\s\\S]*)");
			final List<String> fileNameList_ = new ArrayList<String>();
			final ModuleInfo[] infos_ = getModuleInfo();
			for (ModuleInfo info : infos_)
			{
				final String path_ = info.getPath();
				final Matcher matcher_ = fileNamePattern.matcher(path_);

				if (matcher_.matches())
				{
					final String fileName_ = matcher_.group(1);
					fileNameList_.add(fileName_);
				}
			}

			return fileNameList_.toString();
		}


		public ModelFederate2[] getFederates()
		{
			final CentralFederate[] centralFederates = getFederateArray();
			final ModelFederate2[] modelFederates = new ModelFederate2[centralFederates.length];
			for (int i = 0; i < centralFederates.length; i++)
			{
				modelFederates[i] = centralFederates[i].getModel2();
			}
			return modelFederates;
		}


		public ModelSyncPoint2[] getSyncPoints()
		{
			synchronized (syncPointsByLabel)
			{
				final ModelSyncPoint2[] modelSyncPoints = new ModelSyncPoint2[syncPointsByLabel.size() + achievedSyncPoints.size()];
				int i = 0;
				for (CentralSyncPoint syncPoint : syncPointsByLabel.values())
				{
					modelSyncPoints[i++] = syncPoint.getModel2();
				}

				for (CentralSyncPoint achievedPoint : achievedSyncPoints)
				{
					modelSyncPoints[i++] = achievedPoint.getModel2();
				}
				return modelSyncPoints;
			}
		}


		public ModelObjectInstance2[] getObjectInstances()
		{
			synchronized (objectInstancesById)
			{
				final ModelObjectInstance2[] objectInstances = new ModelObjectInstance2[objectInstancesById.size()];
				int i = 0;
				for (CentralObjectInstance obj : objectInstancesById.values())
				{
					objectInstances[i++] = obj.getModel2();
				}
				return objectInstances;
			}
		}


		public Multiset<String> getInstanceCountPerClass()
		{
			// Counts live instances per class name under the instance map's monitor; for example,
			// three instances of one class and one of another give counts 3 and 1.
			synchronized (objectInstancesById)
			{
				final Multiset<String> instanceCountPerClass = HashMultiset.create();
				for (CentralObjectInstance objectInstance : objectInstancesById.values())
				{
					instanceCountPerClass.add(objectInstance.getObjectClass().getName());
				}
				return instanceCountPerClass;
			}
		}


		public ModelObjectInstance2 getObjectInstance(int handle)
		{
			// Returns null when no instance has the handle.
			final CentralObjectInstance objectInstance = objectInstancesById.get(handle);
			return objectInstance != null ? objectInstance.getModel2() : null;
		}


		public String getObjectClassName(int classHandle)
		{
			// An undefined class handle yields an empty name instead of an exception.
			try
			{
				return getObjectClass(classHandle).getName();
			}
			catch (ObjectClassNotDefined objectClassNotDefined)
			{
				return "";
			}
		}


		public int getObjectClassId(String className)
		{
			// -1 marks a class name that the FDD database does not find.
			final ObjectClass objectClass = findObjectClass(className);
			return objectClass != null ? objectClass.getHandle() : -1;
		}


		public void destroyFederationExecution()
		{
			try
			{
				final ModelFederate2[] federates_ = getFederates();
				for (ModelFederate2 federate : federates_)
				{
					federate.resignFederationExecution();
				}
				CentralRtiComponent.getInstance().statistics.update(federationName, -1);
				CentralRtiComponent.getInstance().onLogEvent(new LogEvent(2, getName(), "RTIexec", "Federation Execution manually destroyed by operator", "", ""));
			}
			catch (FederatesCurrentlyJoined federatesCurrentlyJoined)
			{
				federatesCurrentlyJoined.printStackTrace();
			}
			catch (FederationExecutionDoesNotExist federationExecutionDoesNotExist)
			{
				federationExecutionDoesNotExist.printStackTrace();
			}
			catch (RTIinternalError rtIinternalError)
			{
				rtIinternalError.printStackTrace();
			}
		}


		public TreeModel getFomTree()
		{
			return getFomTree2();
		}


		public ModuleInfo[] getModuleInfo()
		{
			final List modules_ = getModuleInfos();
			return (ModuleInfo[])modules_.toArray(new ModuleInfo[modules_.size()]);
		}


		public ModelFederate2[] getObsoleteFederates()
		{
			return new ModelFederate2[0];
		}


		public long getStartTime()
		{
			return startDate.getTime();
		}
	}


	//--------------------------------------------------------------------------
	private ModelFederation federationModel = new FederationModel();
	private ModelFederation2 federationModel2 = new FederationModel2();
	private boolean federationStarted = false;
	private TreeModel freshFomTree;
	/**
	 * Orders by toString ignoring case, so "Alpha" and "alpha" compare as equal.
	 */
	private final Comparator nameComparator = new Comparator()
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			return o1.toString().compareToIgnoreCase(o2.toString());
		}
	};
	/**
	 * Number of GALT recalculations performed; reset stores it as a system property.
	 */
	private int recalcCount;

	CentralFederation(String federationName, IdGenerator idGenerator, int tcType, int fedMode)
	{
		// Builds empty collections and picks the time calculator: tcType 1 is delayed, 2 on
		// change, 3 fixed rate, 4 fixed with flag, and any other value delayed. The calculator
		// thread starts only later, through startTimeCalculator, and initialize must run before
		// the time factory is available.
		this.federationName = federationName;
		this.idGenerator = idGenerator;
		this.federationMode = fedMode;
		fddDatabase = new FDDDB();
		federatesById = CollectionFactory.getInstance().newMap();
		reservations = Maps.newHashMap();
		objectInstancesById = CollectionFactory.getInstance().newMap();
		objectInstancesByName = new HashMap<String, CentralObjectInstance>();
		scheduledDeletes = new HashSet<ScheduledDelete>();
		syncPointsByLabel = new HashMap<String, CentralSyncPoint>();
		achievedSyncPoints = new HashSet<CentralSyncPoint>();
		restoredFederates = null;
		modules = Lists.newArrayList();
		moduleInfos = ImmutableList.of();
		receivedNotSent = new HashSet<TrackedMessage>();
		sentNotReceived = new HashSet<TrackedMessage>();
		savePending = false;
		restorePending = false;
		restoreStarted = false;

		switch (tcType)
		{
			case 1:
				timeCalculator = new DelayedTimeCalculator();
				break;

			case 2:
				timeCalculator = new OnChangeTimeCalculator();
				break;

			case 3:
				timeCalculator = new FixedRateTimeCalculator();
				break;

			case 4:
				timeCalculator = new FixedFlagTimeCalculator();
				break;

			default:
				timeCalculator = new DelayedTimeCalculator();
				break;
		}
		joinSucceeded = false;
		joinLatch = new CountDownLatch(1);
		destroyed = false;
		startDate = new Date();
	}


	//FOM
	/**
	* Loads and verifies the FOM and creates the object instance
	* representing the federation
	*/
	void initialize(byte[] fomBytes, String timeFactoryName, Properties properties) throws CouldNotCreateLogicalTimeFactory, ErrorReadingFDD, RTIinternalError, ErrorReadingMIM
	{
		// Loads the FOM and rejects it if verification reports any event, quoting only the first
		// one; then stores the model and merges it into the FDD database. Afterwards it chooses
		// the time factory, adds federation entries to the properties, serializes the FOM bytes
		// again, splits the modules into the first and the rest, and registers the root federation
		// object under object id 1.
		ImmutableList<Module> modules;

		try
		{
			final FomLoader2.Result result = FomLoader2.load(fomBytes, 0);
			modules = result.getModules();
			final ObjectModelType objectModel_ = result.getObjectModel();
			final List<VerificationEvent> events_ = JaxbHelper.verifyFDD(objectModel_);

			if (!events_.isEmpty())
			{
				throw new ErrorReadingFDD("Invalid FOM: " + events_.get(0).toString());
			}

			setObjectModel(objectModel_);

			final ModuleMerger moduleMerger = new ModuleMerger(fddDatabase, idGenerator);
			moduleMerger.prepare(objectModel_);
			moduleMerger.merge(objectModel_);
		}
		catch (ErrorReadingFDD ferr)
		{
			// Each failure path first validates an explicitly named time factory, so a bad factory
			// name surfaces as CouldNotCreateLogicalTimeFactory ahead of the FOM error.
			checkTimeFactory(timeFactoryName);
			throw ferr;
		}
		catch (ErrorReadingMIM ferr)
		{
			checkTimeFactory(timeFactoryName);
			throw ferr;
		}
		catch (VerifyException fe)
		{
			checkTimeFactory(timeFactoryName);
			throw new ErrorReadingFDD(fe.getMessage(), fe);
		}
		catch (FomException fe)
		{
			checkTimeFactory(timeFactoryName);
			throw new ErrorReadingFDD(fe.getMessage(), fe);
		}
		catch (Exception e)
		{
			checkTimeFactory(timeFactoryName);
			e.printStackTrace();
			// Any other exception is wrapped, so callers see only the declared RTI exceptions.
			throw new ErrorReadingFDD("Unable to read FDD (909146002)", e);
		}
		// Check if FOM has a suggested time factory
		String fomTimeFactoryName = fddDatabase.getTimeFactoryName();
		String newTimeFactoryName = timeFactoryName;
		// "<FOM>" means take the factory named by the FOM; if the FOM names none, "<FOM>" itself
		// goes to TimeFactories.create.
		if (fomTimeFactoryName != null && newTimeFactoryName.equals("<FOM>"))
		{
			newTimeFactoryName = fomTimeFactoryName;
		}

		final LogicalTimeFactory logicalTimeFactory = TimeFactories.create(newTimeFactoryName);

		this.timeFactoryName = newTimeFactoryName;

		timeFactory = logicalTimeFactory;
		epsilonTimeFactory = logicalTimeFactory;

		// The properties are not copied: the entries below land in the caller's Properties object,
		// which must not be null.
		this.properties = properties;

		//Add additional properties
		this.properties.setProperty("name", federationName);
		// The address and multicast values come from the running CRC component, not from the FOM.
		this.properties.setProperty("crcAddress", federationModel.getCrcAddress());
		this.properties.setProperty("isMulticastEnabled", Boolean.toString(federationModel.isMulticastEnabled()));
		this.properties.setProperty("multicastAddress", federationModel.getMulticastAddress());
		this.properties.setProperty("multicastPort", String.valueOf(federationModel.getMulticastPort()));
		this.properties.setProperty("timeFactory", getTimeFactory().getName());
		this.properties.setProperty("creationDate", startDate.toString());

		// Re-create the FOM bytes from the merged object model, keeping the given bytes on failure
		try
		{
			fomBytes = FomLoader2.toBytes(getObjectModel(), false);
		}
		catch (JAXBException e)
		{
			e.printStackTrace();
		}
		this.fomBytes = fomBytes;

		// The loader must return at least one module. The first becomes module and the rest are
		// appended to modules, so moduleInfos starts from the second loaded module.
		module = modules.get(0);

		addModules(modules.subList(1, modules.size()));

		// Read after the merge because both values come from the merged FDD database.
		resignAction = fddDatabase.getResignAction();
		SupportedVersions.update(fddDatabase);

		//Create root object
		final ObjectClass rootClass = findObjectClass("HLAobjectRoot.HLAmanager.HLAfederation");
		// The root object is registered for federate 1 with object id 1, and the FOM must define
		// this class because the lookup result is dereferenced.
		registerObjectInstance(1, rootClass.getHandle(), 1, "HLA-Manager.Federation", true);
	}


	// Lets an unknown time factory be reported before the FOM error
	private void checkTimeFactory(final String timeFactoryName) throws CouldNotCreateLogicalTimeFactory
	{
		// "<FOM>" is skipped because that name can only be resolved after the FOM has been read.
		if (!timeFactoryName.equals("<FOM>"))
		{
			TimeFactories.create(timeFactoryName);
		}
	}


	public boolean awaitJoin()
	{
		// Blocks until completeJoin or reset opens the latch, then returns the stored join result;
		// an interrupt, or a reset without a join, gives false.
		try
		{
			joinLatch.await();
			return joinSucceeded;
		}
		catch (InterruptedException e)
		{
			return false;
		}
	}


	public boolean hasJoined()
	{
		return joinSucceeded;
	}


	public void completeJoin(boolean joinSucceeded)
	{
		// The result and join time are written before countDown, so threads released from
		// awaitJoin read them.
		this.joinSucceeded = joinSucceeded;
		this.joinTimeMillis = Clock.now();
		joinLatch.countDown();
	}


	public int getFederationMode()
	{
		return federationMode;
	}


	/**
	 * Example: with a join at time t, a call at t+2999 ms returns true and one at t+3000 returns
	 * false; an addFederate in between clears joinWindowOpen and makes it false at once.
	 */
	public boolean isRecentlyJoined()
	{
		// True within three seconds after the join, as long as no federate has been added
		return ((Clock.now() - joinTimeMillis < 3000L) && joinWindowOpen);
	}


	void startTimeCalculator()
	{
		// Starts the thread chosen in the constructor; a Java Thread can be started only once.
		timeCalculator.start();
	}


	boolean tryAcquireMutex(long timeoutMillis) throws InterruptedException
	{
		// Returns false if the permit does not become free within the timeout; only a true result
		// obliges the caller to release.
		return mutex.tryAcquire(timeoutMillis, TimeUnit.MILLISECONDS);
	}


	void releaseMutex()
	{
		mutex.release();
	}


	public ModelFederation getModelFederation()
	{
		return federationModel;
	}


	public ModelFederation2 getModelFederation2()
	{
		return federationModel2;
	}


	public IdGenerator getIdGenerator()
	{
		return idGenerator;
	}


	TreeModel getFomTree2()
	{
		// Built once from the FDD database and cached; invalidateFomTree clears the cache so that
		// the next call rebuilds it.
		if (freshFomTree != null)
			return freshFomTree;

		freshFomTree = FomTreeBuilder.build(fddDatabase);

		return freshFomTree;
	}


	FomData buildFomData()
	{
		final TreeModel treeModel = getFomTree2();
		final FomData fomData = new FomData();
		// Wraps the cached tree's root, which must be a DefaultMutableTreeNode for this cast to
		// succeed.
		fomData._rootNode = new FomData.FomNode((DefaultMutableTreeNode)treeModel.getRoot());

		return fomData;
	}


	public boolean isDestroyed()
	{
		return destroyed;
	}

	public void setDestroyed(boolean destroyed)
	{
		this.destroyed = destroyed;
	}

	void reset()
	{
		// The latch is opened first so that threads still in awaitJoin return instead of blocking.
		// The calculator thread is then stopped and joined before the state it reads is cleared.
		joinLatch.countDown();
		timeCalculator.stopAndJoin();
		System.setProperty("_timeCalculationCount", String.valueOf(recalcCount));
		fddDatabase.clear();

		// Only the federate map is cleared under the monitor that guards it; the module lists, the
		// obsolete federates and the tracked messages are left as they are.
		synchronized (this)
		{
			federatesById.clear();
		}

		reservations.clear();
		objectInstancesById.clear();
		objectInstancesByName.clear();
		scheduledDeletes.clear();
		syncPointsByLabel.clear();
		achievedSyncPoints.clear();
		timeFactory = null;
		epsilonTimeFactory = null;
	}


	String getFederationName()
	{
		return federationName;
	}


	FDDDB getFddDatabase()
	{
		return fddDatabase;
	}


	public void setResignAction(final ResignAction resignAction)
	{
		this.resignAction = resignAction;
	}


	public ResignAction getResignAction()
	{
		return resignAction;
	}

// Saving and restoring
	Properties getProperties2()
	{
		return properties;
	}


	//-----------------------------------------------------------
	void beginSave(final String pendingLabel, final LogicalTime federationTime)
	{
		// Starts a save: stores the label and time, zeroes the four cycle counters, marks the save
		// as started and pending, clears any earlier failure, and stamps the start time for
		// getSaveTime.
		setPendingLabel(pendingLabel);
		setFederationTime(federationTime);
		resetRequestCycleCount();
		resetAdvanceCount();
		resetRequestCount();
		resetGrantCycleCount();
		setSaveStarted(true);
		setSavePending(true);
		setSaveFailureReason(null);
		saveTime = Clock.now();
	}


	void setSavePending(final boolean savePending)
	{
		this.savePending = savePending;
	}


	boolean isSavePending()
	{
		return savePending;
	}


	void setRestorePending(final boolean restorePending)
	{
		// A pending restore cancels a pending save, so propagateSaveRequest no longer initiates
		// it.
		if (restorePending)
		{
			setSavePending(false);
		}

		this.restorePending = restorePending;
	}


	boolean isRestorePending()
	{
		return restorePending;
	}


	void beginRestore(final String restoreLabel)
	{
		// Starts a restore: stores the label that restoreFromFile will load, zeroes the restore
		// cycle count, marks the restore as in progress and started, clears any failure and stamps
		// the time.
		this.restoreLabel = restoreLabel;
		resetRestoreCycleCount();
		setRestoreInProgress(true);
		setRestoreStarted(true);
		setRestoreFailureReason(null);
		restoreTime = Clock.now();
	}


	public String getRestoreLabel()
	{
		return restoreLabel;
	}


	void setRestoreStarted(final boolean restoreStarted)
	{
		this.restoreStarted = restoreStarted;
	}


	boolean isRestoreStarted()
	{
		return restoreStarted;
	}


	private void setPendingLabel(final String pendingLabel)
	{
		this.pendingLabel = pendingLabel;
	}


	String getPendingLabel()
	{
		return pendingLabel;
	}


	private void setFederationTime(final LogicalTime time)
	{
		federationTime = time;
	}


	LogicalTime getFederationTime()
	{
		return federationTime;
	}


	private void resetRequestCount()
	{
		requestCount = 0;
	}


	void incrementRequestCount()
	{
		requestCount++;
	}


	int getRequestCount()
	{
		return requestCount;
	}


	void resetRequestCycleCount()
	{
		requestCycleCount = 0;
	}


	void incrementRequestCycleCount()
	{
		requestCycleCount++;
	}


	int getRequestCycleCount()
	{
		return requestCycleCount;
	}


	void resetGrantCycleCount()
	{
		grantCycleCount = 0;
	}


	void incrementGrantCycleCount()
	{
		grantCycleCount++;
	}


	void resetAdvanceCount()
	{
		advanceCount = 0;
	}


	void incrementAdvanceCount()
	{
		advanceCount++;
	}


	int getAdvanceCount()
	{
		return advanceCount;
	}


	void setSaveStarted(final boolean saveStarted)
	{
		this.saveStarted = saveStarted;
	}


	boolean isSaveStarted()
	{
		return saveStarted;
	}


	void recordSave(final boolean success, final String label)
	{
		// Keeps both the label given by the caller and the label pending at record time, stamped
		// with the current date.
		saveRecord = new SaveRecord(new Date(), success, label, pendingLabel);
	}


	public SaveRecord getSaveRecord()
	{
		return saveRecord;
	}


	void recordRestore(final Date timestamp, final boolean success, final String label)
	{
		// Pairs the caller's label with the label stored by beginRestore.
		restoreRecord = new RestoreRecord(timestamp, success, label, restoreLabel);
	}


	public RestoreRecord getRestoreRecord()
	{
		return restoreRecord;
	}


	void resetRestoreCycleCount()
	{
		restoreCycleCount = 0;
	}


	void incrementRestoreCycleCount()
	{
		restoreCycleCount++;
	}


	int getRestoreCycleCount()
	{
		return restoreCycleCount;
	}


	Map<Integer, CentralFederate> getRestoredFederates()
	{
		return restoredFederates;
	}


	void setRestoreInProgress(final boolean restoreInProgress)
	{
		this.restoreInProgress = restoreInProgress;
	}


	boolean isRestoreInProgress()
	{
		return restoreInProgress;
	}


	void setSaveFailureReason(final SaveFailureReason saveFailureReason)
	{
		this.saveFailureReason = saveFailureReason;
	}


	SaveFailureReason getSaveFailureReason()
	{
		return saveFailureReason;
	}


	RestoreFailureReason getRestoreFailureReason()
	{
		return restoreFailureReason;
	}


	void setRestoreFailureReason(final RestoreFailureReason restoreFailureReason)
	{
		this.restoreFailureReason = restoreFailureReason;
	}


	byte[] getFomBytes()
	{
		return fomBytes;
	}


	void setFomBytes(final byte[] fomBytes)
	{
		this.fomBytes = fomBytes;
	}


	Module getModule()
	{
		return module;
	}


	String[] getModuleNames()
	{
		// Returns paths, not names, one for each entry of moduleInfos.
		final String[] names = new String[moduleInfos.size()];
		int i = 0;
		for (ModuleInfo info : moduleInfos)
		{
			names[i++] = info.getPath();
		}
		return names;
	}


	ImmutableList<ModuleInfo> getModuleInfos()
	{
		return moduleInfos;
	}


	void addModules(final ImmutableList<Module> modules)
	{
		// Appends and then rebuilds moduleInfos from the full list, so both lists keep the same
		// order.
		this.modules.addAll(modules);
		rebuildModuleInfos();
	}


	private void rebuildModuleInfos()
	{
		final ImmutableList.Builder<ModuleInfo> builder = ImmutableList.builder();
		for (Module module : this.modules)
		{
			builder.add(new ModuleInfo(module.getName(), module.getPath()));
		}
		moduleInfos = builder.build();
	}


	Module getModule(final int moduleIndex)
	{
		// The index counts into modules, which does not hold the first module kept in module; an
		// index outside the list throws.
		return modules.get(moduleIndex);
	}


	ImmutableList<Module> copyModules()
	{
		return ImmutableList.copyOf(modules);
	}


	public Set<Long> getModuleIds()
	{
		// Iterates a copy so that a concurrent addModules cannot disturb the loop; duplicate ids
		// collapse in the set.
		final ImmutableList modules_ = copyModules();
		final Set<Long> ids = Sets.newHashSet();

		for (Module module : (ImmutableList<Module>)modules_)
		{
			ids.add(module.getId());
		}

		return ids;
	}

	public boolean hasLargeDimension()
	{
		// True as soon as one dimension's upper bound exceeds Integer.MAX_VALUE, so it would not
		// fit an int; false when there are no dimensions.
		final Iterator iter = fddDatabase.getDimensions();
		while (iter.hasNext())
		{
			final Dimension dimension = (Dimension)iter.next();
			if (dimension.getUpperBound() > Integer.MAX_VALUE)
			{
				return true;
			}
		}
		return false;
	}


	// Federate methods

	Integer allocateFederateId()
	{
		// Hands out 2, 3, 4 and so on from the shared counter.
		return nextFederateId.getAndIncrement();
	}


	void addFederate(final Integer federateId, final CentralFederate federate)
	{
		// The map update, the closing of the join window and the snapshot refresh happen together
		// under the monitor; the model notifications are sent after it is released.
		synchronized (this)
		{
			joinWindowOpen = false; // No more first federate joins allowed
			federatesById.put(federateId, federate);
			refreshFederateArray();
		}
		final ModelFederate modelFederate = federate.getModel();
		CentralRtiComponent.getInstance().notifyLocalModel(4, modelFederate);
		CentralRtiComponent.getInstance().notifyModel2(4, federate.getModel2());
	}


	boolean removeFederate(final CentralFederate federate)
	{
		final boolean result;
		// Returns whether the federate was registered; the license release and the notifications
		// below run even when it was not.
		synchronized (this)
		{
			if (federate == null) throw new RuntimeException("null federate");
			if (federatesById == null) throw new RuntimeException("null _federates");
			result = federatesById.remove(federate.getFederateId()) != null;
			refreshFederateArray();
		}

		federate.releaseLicense();

		final ModelFederate modelFederate = federate.getModel();
		CentralRtiComponent.getInstance().notifyLocalModel(5, modelFederate);
		CentralRtiComponent.getInstance().notifyModel2(5, federate.getModel2());
		return result;
	}


	@GuardedBy("this")
	private void refreshFederateArray()
	{
		final Collection<CentralFederate> federates = federatesById.values();
		federateArray = federates.toArray(new CentralFederate[federates.size()]);
	}


	CentralFederate[] getFederateArray()
	{
		return federateArray;
	}


	List<CentralFederate> getFederateList()
	{
		// Fixed-size view over the current snapshot; a later refresh replaces the array and leaves
		// this list as it was.
		return Arrays.asList(federateArray);
	}


	List<CentralFederate> getOtherFederates(CentralFederate excludedFederate)
	{
		// Compares by reference, so every entry except the excluded object is kept; a null
		// exclusion keeps them all.
		final List<CentralFederate> federates = Lists.newArrayListWithCapacity(federateArray.length);
		for (final CentralFederate federate : federateArray)
		{
			if (federate != excludedFederate)
			{
				federates.add(federate);
			}
		}
		return federates;
	}


	public CentralFederate getFederate(final Integer federateId)
	{
		synchronized (this)
		{
			return federatesById.get(federateId);
		}
	}


	public CentralFederate requireFederate(final Integer federateId) throws FederateNotExecutionMember
	{
		final CentralFederate federate = getFederate(federateId);
		if (federate == null)
		{
			throw new FederateNotExecutionMember("Federate Not Execution Member (909028001)");
		}
		return federate;
	}


	int getFederateCount()
	{
		// Length of the snapshot, so it can lag a concurrent add or remove until the next refresh.
		return federateArray.length;
	}


	public void recordResignedFederate(final CentralFederate federate, final String resignStatus)
	{
		// Builds a history view that keeps delegating to the federate object, so most values are
		// read at call time; isJoined is fixed to false and getResignInfo returns the status given
		// here.
		final ModelFederate obsoleteFederate = new ModelFederate()
		{
			public Integer getId()
			{
				return federate.getFederateId();
			}


			public boolean isJoined()
			{
				return false;
			}


			public String getHost()
			{
				// The host comes from the "host" entry of the federate's host info string, or else
				// from its fallback address.
				final String hostInfo = federate.getHostInfo();
				final ComboAddress comboAddress = new ComboAddress(hostInfo);
				final ComboAddress.Entry hostEntry = comboAddress.getEntry("host");
				if (hostEntry != null)
				{
					return hostEntry.getValue();
				}
				else
				{
					return federate.getFallbackAddress();
				}
			}


			public String getName()
			{
				return federate.getRealName();
			}


			public String getType()
			{
				return federate.getType2();
			}


			public String getFedExName()
			{
				return CentralFederation.this.getFederationName();
			}


			public LogicalTime getTime()
			{
				return federate.getFederateTime();
			}


			public LogicalTime getLBTS()
			{
				return federate.getGalt();
			}


			public LogicalTime getMNET()
			{
				return federate.getMNET2();
			}


			public LogicalTimeInterval getLookahead()
			{
				return federate.getLookahead2();
			}


			public boolean isTimeRegulating()
			{
				return federate.isRegulating();
			}


			public boolean isTimeConstrained()
			{
				return federate.isConstrained();
			}


			public int getTimeRequestCycleCount()
			{
				return federate.getTimeRequestCycleCount2();
			}


			public int getTimeGrantCycleCount()
			{
				return federate.getTimeGrantCycleCount2();
			}


			public void resignFederationExecution()
			{
				// Operator removal drops this view from the history; the deque compares by equals,
				// which this anonymous class leaves as identity.
				obsoleteFederates.remove(this);
				CentralRtiComponent.getInstance().notifyLocalModel(5, this);
				CentralRtiComponent.getInstance().notifyModel2(5, federationModel2);
			}


			public void request(final Request request)
			{
			}


			public String getAddress()
			{
				final String hostInfo = federate.getHostInfo();
				final ComboAddress comboAddress = new ComboAddress(hostInfo);
				final ComboAddress.Entry addressEntry = comboAddress.getEntry("address");
				if (addressEntry != null)
				{
					return addressEntry.getValue();
				}
				else
				{
					return federate.getFallbackAddress();
				}
			}


			public String getPort()
			{
				return "";
			}


			public String getBestEffortPort()
			{
				return "" + federate.getBestEffortPortValue();
			}


			public ConnectionInfo getConnectionInfo()
			{
				final ConnectionInfo baseInfo = federate.lrc.getConnectionInfo();
				// Sets the long description on the object returned by the LRC; for example,
				// federate 7 gets "CRC-LRC " plus the description, the type and "<7>".
				baseInfo._longDescription = "CRC-LRC " + baseInfo._description + getType() + "<" + federate.getFederateId() + ">";
				return baseInfo;
			}


			public boolean isAdapterinUse()
			{
				return federate.isAdapterInUse2();
			}


			public String getAdapterDescription()
			{
				return federate.getAdapterDescription2();
			}


			public long getJoinTime()
			{
				return federate.getJoinDate().getTime();
			}


			public String getResignInfo()
			{
				return resignStatus;
			}


			public String getLrcVersion()
			{
				final Properties contextProperties = federate.context.getProperties();
				return contextProperties.getProperty("product.version", "unknown");
			}


			public String getAdvertisedIP()
			{
				return federate.getHostInfo();
			}


			public String getBoosterInfo()
			{
				return federate.getHostInfo();
			}
		};

		// Only a federate that was actually registered enters the history. The deque is trimmed
		// from its oldest end first: with the default limit of 25 and 25 entries, one is dropped
		// before the new view goes to the front.
		if (removeFederate(federate))
		{
			synchronized (this)
			{
				while (obsoleteFederates.size() >= maxUnjoinedFederates)
				{
					obsoleteFederates.removeLast();
				}
				obsoleteFederates.addFirst(obsoleteFederate);
			}
			final ModelFederate modelFederate = federate.getModel();
			CentralRtiComponent.getInstance().notifyLocalModel(5, modelFederate);
			CentralRtiComponent.getInstance().notifyModel2(5, federate.getModel2());
		}
	}


	// Reservations
	boolean reserveName(final String name, final Integer federateId)
	{
		// Outcomes: a name already used by an instance gives false; a free name is stored for this
		// federate and gives true; the same owner asking again gets allowReserveTwice; another
		// owner gets false.
		if (getObjectInstanceByName(name) != null)
		{
			return false;
		}
		final Reservation res = reservations.get(name);

		if (res == null)
		{
			reservations.put(name, new Reservation(name, federateId));

			return true;
		}
		else if (res._owner.equals(federateId))
		{
			return allowReserveTwice;
		}
		else
		{
			return false;
		}
	}


	void releaseReservation(final String name)
	{
		reservations.remove(name);
	}


	void releaseReservations(final Integer federateId)
	{
		// Removes through the iterator so the map can change while it is being walked.
		for (final Iterator i = reservations.entrySet().iterator(); i.hasNext();)
		{
			final Map.Entry e = (Map.Entry)i.next();
			final Reservation res = (Reservation)e.getValue();

			if (res._owner.equals(federateId))
			{
				i.remove();
			}
		}
	}

	// Object Instances

	void registerObjectInstance(final Integer federateId, final Integer classId, final Integer objectId, final String name, final boolean regByClass) throws RTIinternalError
	{
		if (!name.equals("") && getObjectInstanceByName(name) != null)
		{
			// An existing instance with the same name is replaced in the name index
		}

		final ObjectClass objectClass;
		try
		{
			// An unknown class id is reported as RTIinternalError.
			objectClass = getObjectClass(classId);
		}
		catch (ObjectClassNotDefined e)
		{
			throw new RTIinternalError("registerObjectInstance failed, unknown class id " + classId + " (909028003)");
		}

		final CentralObjectInstance obj = new CentralObjectInstance(federateId, objectClass, objectId, name, regByClass);

		// Both indexes change, and the cached array is invalidated, under one lock; an empty name
		// is stored under the key "" like any other name.
		synchronized (objectInstancesById)
		{
			objectInstancesById.put(objectId, obj);
			objectInstancesByName.put(name, obj);
			invalidateInstanceArray();
		}

		// Notifications are sent after the lock is released.
		CentralRtiComponent.getInstance().notifyLocalModel(7, obj.getModel());
		CentralRtiComponent.getInstance().notifyModel2(7, obj.getModel2());
	}


	void removeObjectInstance(final CentralObjectInstance instance)
	{
		synchronized (objectInstancesById)
		{
			// Removes from both indexes by the instance's own id and name, and drops the cached
			// snapshot.
			objectInstancesById.remove(instance.getId());
			objectInstancesByName.remove(instance.getName());
			invalidateInstanceArray();
		}

		CentralRtiComponent.getInstance().notifyLocalModel(8, null);
		CentralRtiComponent.getInstance().notifyModel2(8, null);
	}


	CentralObjectInstance getObjectInstanceByName(final String name)
	{
		return objectInstancesByName.get(name);
	}


	CentralObjectInstance getObjectInstance2(final Integer objectId)
	{
		return objectInstancesById.get(objectId);
	}


	ObjectClass findObjectClass(final String classLabel)
	{
		return fddDatabase.findObjectClass(classLabel);
	}


	ObjectClass getObjectClass(final Integer classId) throws ObjectClassNotDefined
	{
		return fddDatabase.getObjectClass(classId);
	}


	Iterator<CentralObjectInstance> getObjectInstanceIterator()
	{
		synchronized (objectInstancesById)
		{
			// Rebuilds the snapshot only after a change. The iterator walks that fixed list, so
			// instances added or removed later do not affect it, and its remove operation is
			// unsupported.
			if (objectInstanceArray == null)
			{
				refreshInstanceArray();
			}

			return objectInstanceList.iterator();
		}
	}


	private void refreshInstanceArray()
	{
		// Precondition: the caller holds the instance map's monitor.
		assert Thread.holdsLock(objectInstancesById);

		final CentralObjectInstance[] objectInstances = new CentralObjectInstance[objectInstancesById.size()];
		int index = 0;
		for (final CentralObjectInstance object : objectInstancesById.values())
		{
			objectInstances[index++] = object;
		}
		objectInstanceArray = objectInstances;
		objectInstanceList = Arrays.asList(objectInstanceArray);
	}


	private void invalidateInstanceArray()
	{
		objectInstanceArray = null;
		objectInstanceList = null;
	}


	void removeInstancesOf(final CentralFederate federate)
	{
		// Collects first and removes afterwards in one batch, so one pair of notifications and one
		// removal broadcast cover all of the federate's instances.
		List<CentralObjectInstance> objectInstances = Lists.newArrayList();
		for (final Iterator iter = getObjectInstanceIterator(); iter.hasNext();)
		{
			final CentralObjectInstance objectInstance = (CentralObjectInstance)iter.next();
			if (objectInstance.isOwnedBy(federate))
			{
				objectInstances.add(objectInstance);
			}
		}
		removeObjectInstances(objectInstances);
	}


	void removeObjectInstances(final Collection<CentralObjectInstance> instanceList)
	{
		synchronized (objectInstancesById)
		{
			for (CentralObjectInstance objectInstance : instanceList)
			{
				objectInstancesById.remove(objectInstance.getId());
				objectInstancesByName.remove(objectInstance.getName());
			}
			invalidateInstanceArray();
		}

		CentralRtiComponent.getInstance().notifyLocalModel(8, null);
		CentralRtiComponent.getInstance().notifyModel2(8, null);
		final InstanceRemovalSender sender = new InstanceRemovalSender(CentralRtiComponent.getInstance().getConnection());
		final List federateList = getFederateList();
		// Object ids are sent in batches of at most 2500
		final List objectIds = new ArrayList(Math.min(2500, instanceList.size()));
		for (final CentralObjectInstance objectInstance : instanceList)
		{
			objectIds.add(objectInstance.getId());
			if (objectIds.size() == 2500)
			{
				sender.send(federateList, objectIds);
				objectIds.clear();
			}
		}
		if (!objectIds.isEmpty())
		{
			sender.send(federateList, objectIds);
		}
	}

	//-------------------------------------------------------
	//  DELETE SEPARATE TIME TRACKED OBJECTS
	//-------------------------------------------------------
	static class ScheduledDelete
	{
		/**
		 * Entries are compared by identity in scheduledDeletes, so two schedules with the same
		 * request id stay separate entries.
		 */
		int requestId;
		Integer objectId;
		LogicalTime deleteTime;

		public ScheduledDelete(int requestId, Integer objectId, LogicalTime deleteTime)
		{
			this.requestId = requestId;
			this.objectId = objectId;
			this.deleteTime = deleteTime;
		}
	}

	void scheduleDelete(final int requestId, final Integer objectId, final LogicalTime deleteTime) throws RTIinternalError
	{
		// A null delete time removes the instance at once; otherwise the delete waits for
		// processScheduledDeletes. An unknown object id throws.
		final CentralObjectInstance instance = getObjectInstance2(objectId);

		if (instance != null)
		{
			if (deleteTime != null)
			{
				synchronized (scheduledDeletes)
				{
					scheduledDeletes.add(new ScheduledDelete(requestId, objectId, deleteTime));
				}
			}
			else
			{
				removeObjectInstance(instance);
			}
		}
		else
		{
			throw new RTIinternalError("Schedule Delete ObjectInstance failed (909028006)");
		}
	}


	void cancelScheduledDelete(final int requestId)
	{
		synchronized (scheduledDeletes)
		{
			// Removes only the first entry with this request id, then stops.
			for (final Iterator iter = scheduledDeletes.iterator(); iter.hasNext();)
			{
				final ScheduledDelete scheduledDelete = (ScheduledDelete)iter.next();

				if (scheduledDelete.requestId == requestId)
				{
					iter.remove();

					break;
				}
			}
		}
	}


	void processScheduledDeletes(final LogicalTime deleteTime)
	{
		// Called from recalcGalts while the federation monitor is held, so locks are taken in the
		// order federation, scheduledDeletes, instance map; other callers must keep that order.
		synchronized (scheduledDeletes)
		{
			for (final Iterator iter = scheduledDeletes.iterator(); iter.hasNext();)
			{
				final ScheduledDelete scheduledDelete = (ScheduledDelete)iter.next();
				// Only deletes strictly before the given time fire: with a delete at 10, a call
				// with 10 keeps it and one with 10.5 removes it. The entry is dropped even if the
				// instance is already gone.
				if (scheduledDelete.deleteTime.compareTo(deleteTime) < 0)
				{
					final CentralObjectInstance instance = getObjectInstance2(scheduledDelete.objectId);
					if (instance != null)
					{
						removeObjectInstance(instance);
					}
					iter.remove();
				}
			}
		}
	}

	// Synchronization Points

	boolean addSyncPoint(final String label, final CentralSyncPoint syncPoint)
	{
		// A label that is already pending is rejected with false; achieved labels are not checked,
		// so a label can be added again after it was achieved.
		if (getSyncPoint(label) != null)
		{
			return false;
		}
		else
		{
			syncPointsByLabel.put(label, syncPoint);
			CentralRtiComponent.getInstance().notifyLocalModel(10, syncPoint.getModel());
			CentralRtiComponent.getInstance().notifyModel2(10, syncPoint.getModel2());
			return true;
		}
	}


	boolean achieveSyncPoint(CentralSyncPoint syncPoint)
	{
		// Returns whether the point was pending, and adds it to the achieved set in either case.
		boolean result = syncPointsByLabel.remove(syncPoint.getLabel()) != null;
		achievedSyncPoints.add(syncPoint);

		CentralRtiComponent.getInstance().notifyLocalModel(11, syncPoint.getModel());
		CentralRtiComponent.getInstance().notifyModel2(11, syncPoint.getModel2());
		return result;
	}


	CentralSyncPoint getSyncPoint(final String label)
	{
		return syncPointsByLabel.get(label);
	}


	Iterator<CentralSyncPoint> getSyncPointIterator()
	{
		return syncPointsByLabel.values().iterator();
	}


	void achieveReadySyncPoints()
	{
		// Moves each pending point that reports ready to the achieved set, removing it through the
		// iterator while walking the map.
		for (final Iterator iter = syncPointsByLabel.entrySet().iterator(); iter.hasNext();)
		{
			final CentralSyncPoint syncPoint = (CentralSyncPoint)((Map.Entry)iter.next()).getValue();
			if (syncPoint.isReady())
			{
				iter.remove();
				achievedSyncPoints.add(syncPoint);
				CentralRtiComponent.getInstance().notifyLocalModel(11, syncPoint.getModel());
				CentralRtiComponent.getInstance().notifyModel2(11, syncPoint.getModel2());
			}
		}
	}

	// Allocation

	synchronized Integer allocateHandle()
	{
		// Both allocators share the monitor, so a single handle and a range do not overlap: with
		// nextHandle at 100, a range of 50 is built from 100 and 50, and the next single handle is
		// 150.
		return nextHandle++;
	}


	synchronized InstanceIdBlock allocateHandleRange(final int requested)
	{
		final InstanceIdBlock block = new InstanceIdBlock(nextHandle, requested);
		nextHandle += requested;

		return block;
	}

	// Time Calculator and Galt Distributor

	public String getTimeFactoryName()
	{
		return timeFactoryName;
	}


	LogicalTimeFactory getTimeFactory()
	{
		return timeFactory;
	}


	LogicalTimeFactory getEpsilonTimeFactory()
	{
		return epsilonTimeFactory;
	}


	//----------------------------------------------------------
	//                   INNER CLASSES
	//----------------------------------------------------------
	private class DelayedTimeCalculator extends Thread implements TimeCalculator
	{
		/**
		 * Delayed calculator. lastRecalcTime2 holds the time of the next scheduled calculation,
		 * and scheduling requests can only move it earlier. After each due run it is set one
		 * second ahead, so a calculation comes due at least once per second while the thread runs.
		 */
		@Override
		public void scheduleDelayed(final long delay)
		{
			synchronized (lock)
			{
				// Example: with the next run 800 ms away, a delay of 1 moves it to now+1 and wakes
				// the thread; a delay of 2000 leaves it alone.
				final long newRecalcTime = now() + delay;
				if (newRecalcTime < lastRecalcTime2)
				{
					lastRecalcTime2 = newRecalcTime;
					lock.notifyAll();
				}
			}
		}


		private long now()
		{
			return Clock.now();
		}


		DelayedTimeCalculator()
		{
			super("prti1516e: " + federationName + " Time calculator thread [Delayed]");
			lastRecalcTime2 = Long.MAX_VALUE;
			this.setDaemon(true);
		}


		@Override
		public void stopAndJoin()
		{
			// Sets the flag, then keeps waking the thread and joining in 200 ms steps until it
			// exits; interrupts are ignored so the loop continues.
			stopped = true;
			while (isAlive())
			{
				synchronized (lock)
				{
					lock.notifyAll();
				}
				try
				{
					join(200L);
				}
				catch (InterruptedException e)
				{
				}
			}
		}


		@Override
		public long timeSinceLastRecalc()
		{
			return now() - lastRecalcTime;
		}


		@Override
		public void requestRecalc()
		{
			// Clearing tracked messages first keeps the pending-message check from holding this
			// recalculation back; clearPendingMessages itself also schedules a run.
			clearPendingMessages();
			synchronized (lock)
			{
				final long newRecalcTime = now() + 1;
				if (newRecalcTime < lastRecalcTime2)
				{
					lastRecalcTime2 = newRecalcTime;
					lock.notifyAll();
				}
			}
		}


		public void run()
		{
			int trackingChecks = 0;
			lastRecalcTime = now();
			while (true)
			{
				try
				{
					long now;
					boolean doTimeCalc = false;
					synchronized (lock)
					{
						while (true)
						{
							if (stopped)
							{
								return;
							}
							// Waits until the scheduled time; a wake-up from scheduleDelayed or
							// requestRecalc recomputes the remaining time against a target that
							// may now be earlier.
							long sleepTime = lastRecalcTime2 - now();
							if (sleepTime <= 0)
							{
								now = now();
								doTimeCalc = true;
								// The default next run is one second later, unless an earlier
								// request arrives.
								lastRecalcTime2 = now + 1000;
								break;
							}
							try
							{
								lock.wait(sleepTime);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
					}

					if (stopped)
					{
						return;
					}

					if (doTimeCalc)
					{
						// Inhibit calculation if there are messages in transit
						if (hasPendingMessages())
						{
							// trackingChecks is compared before it is incremented, so the watchdog
							// can fire only from the 52nd consecutive blocked check. It also
							// requires more than watchdogTimeout ms, 120000 by default, since the
							// last calculation, and then clears tracking instead of waiting.
							if ((trackingChecks++ > 50) && ((now - lastRecalcTime) > watchdogTimeout))
							{
								CentralRtiComponent.getLogger().info(federationName, "RTIexec", "Probable error in message tracking. Compensating.", "", "");
								clearPendingMessages();
							}
							else
							{
								synchronized (lock)
								{
									// Otherwise the run is retried 2 ms later while messages are
									// still in transit.
									lastRecalcTime2 = now + 2;
								}
							}
						}
						else
						{
							recalcGalts();
							trackingChecks = 0;
							// A successful run resets the watchdog counter and timestamp.
							lastRecalcTime = now();
						}
					}
				}
				catch (Exception e)
				{
					// Keep the thread running
					e.printStackTrace();
				}
			}
		}

		@GuardedBy("lock")
		private long lastRecalcTime2;
		private final Object lock = new Object();
		private volatile boolean stopped = false;
		/**
		 * Milliseconds without a calculation after which the watchdog may clear message tracking;
		 * read from a system property, with a default of two minutes.
		 */
		private long watchdogTimeout = Long.getLong("se.zalvivex.prti1516e.galtWatchdogTimeout", 2 * 60 * 1000);
		protected long lastRecalcTime;
	}

	/**
	 * On-change calculator: requests only set recalcPending, and the thread polls it every
	 * millisecond, so the delay argument of scheduleDelayed has no effect.
	 */
	private class OnChangeTimeCalculator extends Thread implements TimeCalculator
	{
		OnChangeTimeCalculator()
		{
			super("prti1516e: " + federationName + " Time calculator thread [On change]");
			this.setDaemon(true);
		}


		@Override
		public long timeSinceLastRecalc()
		{
			return Clock.now() - lastRecalcTime;
		}


		@Override
		public void scheduleDelayed(long delay)
		{
			synchronized (lock)
			{
				recalcPending = true;
				lock.notifyAll();
			}
		}


		@Override
		public void requestRecalc()
		{
			clearPendingMessages();
			synchronized (lock)
			{
				recalcPending = true;
				lock.notifyAll();
			}
		}


		@Override
		public void stopAndJoin()
		{
			stopped = true;
			while (isAlive())
			{
				synchronized (lock)
				{
					lock.notifyAll();
				}
				try
				{
					join(200L);
				}
				catch (InterruptedException e)
				{
				}
			}
		}


		public void run()
		{
			int trackingChecks = 0;
			lastRecalcTime = Clock.now();
			while (true)
			{
				try
				{
					long now;
					synchronized (lock)
					{
						while (true)
						{
							// Waits at most 1 ms, so the stop flag and the pending flag are
							// checked even without a notify.
							lock.wait(1, 0);

							if (stopped)
							{
								return;
							}
							if (recalcPending)
							{
								recalcPending = false;
								break;
							}
						}
					}
					now = Clock.now();
					// Inhibit calculation if there are messages in transit
					if (hasPendingMessages())
					{
						if ((trackingChecks++ > 50) && ((now - lastRecalcTime) > watchdogTimeout))
						{
							CentralRtiComponent.getLogger().info(federationName, "RTIexec", "Probable error in message tracking. Compensating.", "", "");
							clearPendingMessages();
						}
						else
						{
							synchronized (lock)
							{
								// Sets the flag again so the blocked calculation is retried on the
								// next poll.
								recalcPending = true;
							}
						}
					}
					else
					{
						recalcGalts();
						trackingChecks = 0;
						lastRecalcTime = Clock.now();
					}
				}
				catch (Exception e)
				{
					// Keep the thread running
					e.printStackTrace();
				}
			}
		}

		private final Object lock = new Object();
		private volatile boolean stopped = false;
		private long watchdogTimeout = Long.getLong("se.zalvivex.prti1516e.galtWatchdogTimeout", 2 * 60 * 1000);
		private boolean recalcPending = false;
		protected long lastRecalcTime;
	}

	/**
	 * Fixed-rate calculator: wakes about every 2 ms and calculates whenever no messages are in
	 * transit; scheduleDelayed does nothing and requestRecalc only clears tracking.
	 */
	private class FixedRateTimeCalculator extends Thread implements TimeCalculator
	{
		FixedRateTimeCalculator()
		{
			super("prti1516e: " + federationName + " Time calculator thread [Fixed rate]");
			this.setDaemon(true);
		}


		@Override
		public long timeSinceLastRecalc()
		{
			return Clock.now() - lastRecalcTime;
		}


		@Override
		public void scheduleDelayed(long delay)
		{
		}


		@Override
		public void requestRecalc()
		{
			clearPendingMessages();
		}


		@Override
		public void stopAndJoin()
		{
			stopped = true;
			while (isAlive())
			{
				synchronized (lock)
				{
					lock.notifyAll();
				}
				try
				{
					join(200L);
				}
				catch (InterruptedException e)
				{
				}
			}
		}


		public void run()
		{
			int trackingChecks = 0;
			lastRecalcTime = Clock.now();
			while (true)
			{
				try
				{
					long now;
					synchronized (lock)
					{
						lock.wait(2, 0);
					}
					if (stopped)
					{
						return;
					}
					now = Clock.now();
					// Inhibit calculation if there are messages in transit
					if (hasPendingMessages())
					{
						// Same watchdog as the other calculators; when it does not fire, the loop
						// tries again on the next 2 ms wake-up.
						if ((trackingChecks++ > 50) && ((now - lastRecalcTime) > watchdogTimeout))
						{
							CentralRtiComponent.getLogger().info(federationName, "RTIexec", "Probable error in message tracking. Compensating.", "", "");
							clearPendingMessages();
						}
					}
					else
					{
						recalcGalts();
						trackingChecks = 0;
						lastRecalcTime = Clock.now();
					}
				}
				catch (Exception e)
				{
					// Keep the thread running
					e.printStackTrace();
				}
			}
		}

		private final Object lock = new Object();
		private volatile boolean stopped = false;
		private long watchdogTimeout = Long.getLong("se.zalvivex.prti1516e.galtWatchdogTimeout", 2 * 60 * 1000);
		protected long lastRecalcTime;
	}

	/**
	 * Fixed-flag calculator: sleeps one second at a time and calculates only when recalcFlag was
	 * set, so GALT updates can lag a request by up to a second. stopAndJoin has no lock to notify,
	 * so stopping can wait for the current sleep to end.
	 */
	private class FixedFlagTimeCalculator extends Thread implements TimeCalculator
	{
		@Override
		public long timeSinceLastRecalc()
		{
			return Clock.now() - lastRecalcTime;
		}


		@Override
		public void scheduleDelayed(long delay)
		{ // the delay is not used in the fixed timing scheme
			recalcFlag = true;
		}


		@Override
		public void requestRecalc()
		{
			clearPendingMessages();
			recalcFlag = true;
		}


		@Override
		public void stopAndJoin()
		{
			stopped = true;
			while (isAlive())
			{
				try
				{
					join(200L);
				}
				catch (InterruptedException e)
				{
				}
			}
		}


		FixedFlagTimeCalculator()
		{
			super("prti1516e: " + federationName + " Time calculator thread [Fixed with flag]");
			this.setDaemon(true);
		}


		public void run()
		{
			int trackingChecks = 0;
			lastRecalcTime = Clock.now();
			while (true)
			{
				try
				{
					long now;
					Sleeper.sleep(1000L);
					if (stopped)
					{
						return;
					}
					if (recalcFlag)
					{
						recalcFlag = false;
						if (stopped)
						{
							return;
						}
						now = Clock.now();
						// Inhibit calculation if there are messages in transit
						if (hasPendingMessages())
						{
							if ((trackingChecks++ > 50) && ((now - lastRecalcTime) > watchdogTimeout))
							{
								CentralRtiComponent.getLogger().info(federationName, "RTIexec", "Probable error in message tracking. Compensating.", "", "");
								clearPendingMessages();
							}
							else
							{
								// Raises the flag again so the blocked calculation is retried
								// after the next one-second sleep.
								recalcFlag = true; // later
							}
						}
						else
						{
							recalcGalts();
							trackingChecks = 0;
							lastRecalcTime = Clock.now();
						}
					}
				}
				catch (Exception e)
				{
					// Keep the thread running
					e.printStackTrace();
				}
			}
		}

		private volatile boolean stopped = false;
		private long watchdogTimeout = Long.getLong("se.zalvivex.prti1516e.galtWatchdogTimeout", 2 * 60 * 1000);
		private volatile boolean recalcFlag = false;
		protected long lastRecalcTime;
	}

	//----------------------------------------------------------
	//                   GALT CALCULATION
	//----------------------------------------------------------
	public void scheduleRecalc()
	{
		// Uses the configured delay, 1 ms by default; only the delayed calculator acts on the
		// value.
		timeCalculator.scheduleDelayed(timeRecalcDelay);
	}


	public void triggerRecalc()
	{
		// Also drops all tracked messages, so they do not hold back the next calculation.
		timeCalculator.requestRecalc();
	}


	// Requests a recalculation without delay
	void recalcNow()
	{
		timeCalculator.scheduleDelayed(0L);
	}


	/**
	 * Recalculates galts and sends the new galt to each federate
	 * whose galt has changed.
	 *
	 * @return false if there are messages in transit, otherwise true
	 */
	private boolean recalcGalts()
	{
		// Under the federation monitor, returns false without counting if messages are in transit.
		// Otherwise it computes a GALT for each joined federate, stores the changed ones and runs
		// due scheduled deletes. New GALTs are sent after the monitor is released, so a slow LRC
		// cannot block other callers, and a send failure is only logged.
		final ArrayList modifiedGalts = Lists.newArrayList();
		synchronized (this)
		{
			if (hasPendingMessages())
			{
				return false;
			}
			recalcCount++;
			for (final CentralFederate federate : federatesById.values())
			{
				if (federate.isJoined2())
				{
					// computeGalt reads MNETs and lookaheads, which this loop does not change, so
					// updating one federate's GALT does not affect the next federate's result.
					final LogicalTime newGalt = computeGalt(federate);
					// Send galt to federates when it changes
					if (!newGalt.equals(federate.getGalt()))
					{
						if (!federate.getGalt().isFinal() && newGalt.compareTo(federate.getGalt()) < 0)
						{
							// GALT moving backwards is not treated as an error here
						}
						federate.setGalt(newGalt);
						modifiedGalts.add(federate);
					}
				}
			}

			final LogicalTime now = computeLatestTime();
			// Scheduled deletes fire against the latest federate time, not against any one
			// federate's GALT.
			processScheduledDeletes(now);
		}
		for (CentralFederate federate : (Iterable<CentralFederate>)modifiedGalts)
		{
			try
			{
				federate.lrc.sendNewGalt(federate.getGalt());
			}
			catch (RTIinternalError error)
			{
				Log.log("Comm error in sendNewGALT");
			}
		}
		return true;
	}


	// Computes and returns GALT for federate from the MNET and lookahead of the other federates.
	// This method does not update the galt value of the federate itself
	@GuardedBy("this")
	LogicalTime computeGalt(final CentralFederate federate)
	{
		// Starts from the final time, so a federate with no other joined regulating federate gets
		// a final GALT.
		LogicalTime newGalt = getTimeFactory().makeFinal();
		boolean hasSoftMNET = false;

		// First pass: the smallest MNET among the other joined regulating federates, noting
		// whether any of them has a soft MNET.
		for (CentralFederate f : federatesById.values())
		{
			if (federate != f && f.isJoined2() && f.isRegulating())
			{
				if (f.getMNET2().compareTo(newGalt) < 0)
				{
					newGalt = f.getMNET2();
				}
				if (f.isSoftMNET())
				{
					hasSoftMNET = true;
				}
			}
		}

		// Second pass, run only when a soft MNET exists and this federate regulates with an MNET
		// below the candidate: each soft-MNET federate's lookahead is added to this federate's
		// MNET. Example: another federate's MNET of 10 with lookahead 2 and an own MNET of 5 give
		// min(10, 7) = 7.
		if (hasSoftMNET && federate.isRegulating() && federate.getMNET2().compareTo(newGalt) < 0)
		{
			try
			{
				for (CentralFederate f : federatesById.values())
				{
					if (!f.isJoined2() || federate == f || !f.isRegulating() || !f.isSoftMNET())
					{
						continue;
					}

					final LogicalTime lookaheadGalt;
					// A zero lookahead adds nothing if that federate may send at its granted time,
					// and otherwise adds one epsilon.
					if (f.getLookahead2().isZero())
					{
						if (f.canSendOnGrantedTime())
						{
							lookaheadGalt = federate.getMNET2();
						}
						else
						{
							lookaheadGalt = federate.getMNET2().add(epsilonTimeFactory.makeEpsilon());
						}
					}
					else
					{
						lookaheadGalt = federate.getMNET2().add(f.getLookahead2());
					}
					if (lookaheadGalt.compareTo(newGalt) < 0)
					{
						newGalt = lookaheadGalt;
					}
				}
			}
			catch (IllegalTimeArithmetic e)
			{
				e.printStackTrace();
			}
			catch (InvalidLogicalTimeInterval e)
			{
				e.printStackTrace();
			}
		}

		if (!federate.getGalt().isFinal() && (newGalt.compareTo(federate.getGalt()) < 0))
		{
			// A backwards move only goes to the debug output; the value is still returned.
			Debug.println("GALT moving backwards for federate " + federate);
		}

		return newGalt;
	}


	/*
	* Returns the latest non-final time among the federates of the federation execution,
	* regulating or not.
	*/
	synchronized LogicalTime computeLatestTime()
	{
		// Example: federate times 3, 7 and final give 7; with no federates, or only final times,
		// the initial time is returned.
		LogicalTime lastTime = getTimeFactory().makeInitial();
		for (final CentralFederate f : federatesById.values())
		{
			final LogicalTime fedTime = f.getFederateTime();
			if (!fedTime.isFinal() && fedTime.compareTo(lastTime) > 0)
			{
				lastTime = fedTime;
			}
		}
		return lastTime;
	}

	//Save and Restore

	// Initiates the save for all federates when no federate is time constrained
	@GuardedBy("this")
	void propagateSaveRequest() throws RTIinternalError
	{
		// The caller must hold the federation monitor. The save starts only when it is pending and
		// no federate is time-constrained; then every federate gets the pending label with a null
		// time.
		if (isSavePending())
		{
			int numConstrained = 0;
			for (final CentralFederate federate : federatesById.values())
			{
				if (federate.isConstrained())
				{
					numConstrained++;
				}
			}

			if (numConstrained == 0)
			{
				for (final CentralFederate federate : federatesById.values())
				{
					federate.initiateFederateSave(getPendingLabel(), (LogicalTime)null);
				}
			}
		}
	}

	// Number of federates of one type, and how many of them use an adapter
	private class FederateTypeCount
	{
		/**
		 * Equality compares both counts, so isSavedStateCompatible can compare two per-type maps
		 * with Map.equals.
		 */
		int fedCount;
		int adapterCount;

		@Override
		public boolean equals(final Object o)
		{
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			final FederateTypeCount that = (FederateTypeCount)o;

			if (adapterCount != that.adapterCount)
				return false;
			if (fedCount != that.fedCount)
				return false;

			return true;
		}


		@Override
		public int hashCode()
		{
			int result = fedCount;
			result = 29 * result + adapterCount;
			return result;
		}


		@Override
		public String toString()
		{
			return "fedCount = " + fedCount + ", adapterCount = " + adapterCount;
		}
	}

	private boolean isSavedStateCompatible(Map<Integer, CentralFederate> restoredFederates)
	{
		// Compatible means the same number of federates and, for each federate type, the same
		// count and the same number using an adapter. Example: type A saved twice with one adapter
		// does not match type A joined twice with none. Federate ids are not compared.
		final int joinedFederates = federatesById.size();
		final int savedFederates = restoredFederates.size();
		if (joinedFederates != savedFederates)
		{
			Debug.println("# of joined federates don't match # of saved federates " + joinedFederates + " != " + savedFederates);
			return false;
		}

		final Map<String, FederateTypeCount> savedFederateTypes = Maps.newHashMapWithExpectedSize(restoredFederates.size());
		for (final CentralFederate federate : restoredFederates.values())
		{
			final String key = federate.getType2();
			FederateTypeCount value = savedFederateTypes.get(key);
			if (value == null)
			{
				value = new FederateTypeCount();
				savedFederateTypes.put(key, value);
			}
			value.fedCount++;
			if (federate.isAdapterInUse2())
			{
				value.adapterCount++;
			}
		}

		final Map<String, FederateTypeCount> joinedFederateTypes = Maps.newHashMapWithExpectedSize(federatesById.size());
		for (final CentralFederate federate : federatesById.values())
		{
			final String key = federate.getType2();
			FederateTypeCount value = joinedFederateTypes.get(key);
			if (value == null)
			{
				value = new FederateTypeCount();
				joinedFederateTypes.put(key, value);
			}
			value.fedCount++;
			if (federate.isAdapterInUse2())
			{
				value.adapterCount++;
			}
		}

		final boolean answer = savedFederateTypes.equals(joinedFederateTypes);
		if (!answer)
		{
			Debug.println("Saved: " + savedFederateTypes);
			Debug.println("Joind: " + joinedFederateTypes);
		}
		return answer;
	}


	File getSaveFile(final String saveLabel)
	{
		// The path is savePath/federationName/label/CRC.out. Canonical paths must put the
		// federation folder strictly inside the save folder and the label folder strictly inside
		// that, so a label such as ".." or "" is rejected. The folders are created here, also when
		// only validating a restore.
		final String savePath = CentralRtiComponent.getInstance().getSavePath();
		final String federationDir = savePath + SystemInfo.FILE_SEPARATOR + federationName;
		final String dir = federationDir + SystemInfo.FILE_SEPARATOR + saveLabel;
		if (!isBelow(new File(savePath + SystemInfo.FILE_SEPARATOR), new File(federationDir)) || !isBelow(new File(federationDir), new File(dir)))
		{
			throw new IllegalArgumentException("Save label '" + saveLabel + "' does not denote a folder inside the save folder");
		}
		new File(dir).mkdirs();
		final String filePath = dir + SystemInfo.FILE_SEPARATOR + "CRC.out";
		return new File(filePath);
	}


	private static boolean isBelow(final File parent, final File child)
	{
		try
		{
			String parentPath = parent.getCanonicalPath();
			final String childPath = child.getCanonicalPath();
			// Appending the separator stops a sibling such as /a/bc from counting as below /a/b;
			// the length check keeps a path from being below itself; an I/O error counts as not
			// below.
			if (!parentPath.endsWith(File.separator))
			{
				parentPath = parentPath + File.separator;
			}
			return childPath.startsWith(parentPath) && childPath.length() > parentPath.length();
		}
		catch (IOException e)
		{
			return false;
		}
	}


	//Null if ok, Error message else
	String validateRestore(final String restoreLabel)
	{
		final File file;
		try
		{
			file = getSaveFile(restoreLabel);
		}
		catch (IllegalArgumentException e)
		{
			return "Invalid restore label: " + restoreLabel;
		}
		ObjectInputStream from = null;
		try
		{
			from = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file), 64 * 1024));
			final String savedLabel = (String)from.readObject();
			// The header must equal the label plus "_CRC_information" exactly; a difference in
			// case only gets its own message.
			final String expectedLabel = restoreLabel + "_CRC_information";
			if (!savedLabel.equals(expectedLabel))
			{
				if (savedLabel.equalsIgnoreCase(expectedLabel))
				{
					return "Requested restore label '" + savedLabel + "' differs in upper/lower case from label '" + expectedLabel + "' in file:" + file;
				}
				return "Requested restore label '" + savedLabel + "' differs from label '" + expectedLabel + "' in file:" + file;
			}

			restoredFederates = (Map<Integer, CentralFederate>)from.readObject();
			if (!isSavedStateCompatible(restoredFederates))
			{
				return "Joined federate types and saved federate types does not corresponds to each other in file:" + file;
			}
			else
			{
				return null;
			}
		}
		catch (FileNotFoundException e)
		{
			return "Restore file not found:" + file;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "Unable to read restore file:" + file;
		}
		finally
		{
			IoUtils.closeQuietly(from);
		}
	}

	// Restore from disk
	boolean restoreFromFile()
	{
		final File file;
		try
		{
			file = getSaveFile(restoreLabel);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
			return false;
		}
		ObjectInputStream from = null;
		try
		{
			from = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file), 64 * 1024));
			// The header label is skipped here; validateRestore is the step that compares it.
			from.readObject(); // label
			final Map<Integer, CentralFederate> savedFederates = (Map<Integer, CentralFederate>)from.readObject();
			if (!isSavedStateCompatible(savedFederates))
			{
				return false;
			}
			final String federationName1 = (String)from.readObject();
			final ResignAction resignAction1 = (ResignAction)from.readObject();
			final IdGenerator idGenerator1 = (IdGenerator)from.readObject();
			final byte[] fomBytes1 = (byte[])from.readObject();
			final Module module1 = (Module)from.readObject();
			final String timeFactoryName1 = (String)from.readObject();
			final ImmutableList<ModuleInfo> moduleInfos1 = (ImmutableList<ModuleInfo>)from.readObject();
			final Map<String, Reservation> reservations1 = (Map<String, Reservation>)from.readObject();
			final Map<Integer, CentralObjectInstance> objectInstances1 = (Map<Integer, CentralObjectInstance>)from.readObject();
			final Map<String, CentralObjectInstance> objectInstancesByName1 = (Map<String, CentralObjectInstance>)from.readObject();
			final Map<String, CentralSyncPoint> syncPoints1 = (Map<String, CentralSyncPoint>)from.readObject();
			final Set<CentralSyncPoint> achievedSyncPoints1 = (Set<CentralSyncPoint>)from.readObject();
			final int minHandle1 = from.readInt();
			final int nextHandle1 = from.readInt();
			final FDDDB fddDatabase1 = (FDDDB)from.readObject();
			final Set<TrackedMessage> receivedNotSent1 = (Set<TrackedMessage>)from.readObject();
			final Set<TrackedMessage> sentNotReceived1 = (Set<TrackedMessage>)from.readObject();
			final Properties properties1 = (Properties)from.readObject();

			// Every value is read and the FOM parsed before any field changes, so a failure
			// part-way leaves the current state untouched.
			ObjectModelType savedObjectModel = FomLoader2.parse(fomBytes1);
			synchronized (this)
			{
				// Swapped in under the monitor. The instance maps keep their identity and are
				// refilled, the other collections are replaced, and both cached snapshots are
				// invalidated or refreshed at the end.
				federatesById = savedFederates;
				federationName = federationName1;
				resignAction = resignAction1;
				idGenerator = idGenerator1;
				fomBytes = fomBytes1;
				module = module1;
				timeFactoryName = timeFactoryName1;
				moduleInfos = moduleInfos1;
				reservations = reservations1;
				objectInstancesById.clear();
				objectInstancesById.putAll(objectInstances1);
				objectInstancesByName.clear();
				objectInstancesByName.putAll(objectInstancesByName1);
				syncPointsByLabel = syncPoints1;
				achievedSyncPoints = achievedSyncPoints1;
				minHandle = minHandle1;
				nextHandle = nextHandle1;
				fddDatabase = fddDatabase1;
				receivedNotSent = receivedNotSent1;
				sentNotReceived = sentNotReceived1;
				properties = properties1;
				invalidateInstanceArray();
				objectModel = savedObjectModel;
				refreshFederateArray();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		finally
		{
			IoUtils.closeQuietly(from);
		}
		return true;
	}


	// Save to disk
	void saveToFile()
	{
		final File file;
		try
		{
			// An invalid label clears pendingLabel and returns without writing anything.
			file = getSaveFile(pendingLabel);
		}
		catch (IllegalArgumentException ex)
		{
			pendingLabel = "";
			ex.printStackTrace();
			return;
		}
		ObjectOutputStream oos = null;
		try
		{
			oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file), 64 * 1024));
			//Store information
			oos.writeObject(pendingLabel + "_CRC_information");
			oos.writeObject(federatesById);
			oos.writeObject(federationName);
			oos.writeObject(resignAction);
			oos.writeObject(idGenerator);
			oos.writeObject(fomBytes);
			oos.writeObject(module);
			oos.writeObject(timeFactoryName);
			oos.writeObject(moduleInfos);
			oos.writeObject(reservations);
			oos.writeObject(objectInstancesById);
			oos.writeObject(objectInstancesByName);
			oos.writeObject(syncPointsByLabel);
			oos.writeObject(achievedSyncPoints);
			oos.writeInt(minHandle);
			oos.writeInt(nextHandle);
			oos.writeObject(fddDatabase);
			oos.writeObject(receivedNotSent);
			oos.writeObject(sentNotReceived);
			oos.writeObject(properties);
		}
		catch (Exception ex)
		{
			// A failed write also clears pendingLabel.
			pendingLabel = "";
			ex.printStackTrace();
		}
		finally
		{
			IoUtils.closeQuietly(oos);
		}
	}


	// Message tracking, see comments where field are declared
	synchronized void recordSentMessage(long timestamp, int sourceFederateId, int targetFederateId)
	{
		// A send cancels a matching receive record if the receiver reported first; otherwise it is
		// recorded as in transit, but only when both federates are currently known. Example: a
		// receive of (5, 2, 3) reported first sits in receivedNotSent until the send of (5, 2, 3)
		// removes it.
		final TrackedMessage tm = new TrackedMessage(timestamp, sourceFederateId, targetFederateId);
		if (!receivedNotSent.remove(tm))
		{
			// Messages between unknown federates are not recorded
			if (!isFederateKnown(sourceFederateId))
			{
				return;
			}
			else if (!isFederateKnown(targetFederateId))
			{
				return;
			}

			sentNotReceived.add(tm);
		}
	}


	synchronized void recordSentMessages(long timestamp, int sourceFederateId, int[] targetFederateIds)
	{
		// Synchronized so a send to several targets is recorded as one step; the nested calls
		// re-enter the same monitor.
		for (int j : targetFederateIds)
		{
			recordSentMessage(timestamp, sourceFederateId, j);
		}
	}


	synchronized void recordReceivedMessage(long timestamp, int sourceFederateId, int targetFederateId)
	{
		final TrackedMessage tm = new TrackedMessage(timestamp, sourceFederateId, targetFederateId);
		if (!sentNotReceived.remove(tm))
		{
			// Messages between unknown federates are not recorded
			if (!isFederateKnown(sourceFederateId))
			{
				return;
			}
			else if (!isFederateKnown(targetFederateId))
			{
				return;
			}
			receivedNotSent.add(tm);
		}
	}


	synchronized boolean hasPendingMessages()
	{
		// Any record in either set holds back GALT calculation.
		return !receivedNotSent.isEmpty() || !sentNotReceived.isEmpty();
	}


	synchronized void clearPendingMessages()
	{
		// Clears both sets and schedules a calculation, since tracking no longer blocks it. This
		// takes the calculator's lock while the federation monitor is held, so a calculator must
		// not call into the federation while holding its own lock.
		receivedNotSent.clear();
		sentNotReceived.clear();
		scheduleRecalc();
	}


	synchronized void purgeUnmatchedMessages()
	{
		// Drops records whose source or target is no longer registered, such as messages to a
		// federate that has resigned, so they stop blocking GALT calculation.
		removeInvalidMessages(receivedNotSent);
		removeInvalidMessages(sentNotReceived);
	}


	private void removeInvalidMessages(Set<TrackedMessage> messages)
	{
		final Iterator<TrackedMessage> iterator = messages.iterator();

		while (iterator.hasNext())
		{
			final TrackedMessage tm = iterator.next();
			final int sourceFederateId = tm.getSource();
			final int targetFederateId = tm.getTarget();

			if (!isFederateKnown(sourceFederateId) || !isFederateKnown(targetFederateId))
			{
				iterator.remove();
			}
		}
	}


	private boolean isFederateKnown(int fedId)
	{
		// Callers hold the federation monitor, which federatesById requires.
		return federatesById.containsKey(new Integer(fedId));
	}


	void printState(String indentationString)
	{
		// Writes a debug dump of messages, classes, instances, federates and pending sync points
		// to standard output.
		System.out.println(indentationString + "Federation: " + federationName);
		System.out.println(indentationString + "Messages sent but not received: " + sentNotReceived);
		System.out.println(indentationString + "Messages received but not sent: " + receivedNotSent);

		//Print own state
		System.out.println(indentationString + "Federation classes");
		for (final ObjectClass objectClass : fddDatabase.getObjectClasses())
		{
			if (!objectClass.hasSuperClass())
			{
				objectClass.print(indentationString + "  ", System.out);
			}
		}

		System.out.println(indentationString + "Federation objects");
		for (final Iterator iter = getObjectInstanceIterator(); iter.hasNext();)
		{
			((CentralObjectInstance)iter.next()).dumpState(indentationString + "  ");
		}
		//Print children
		System.out.println(indentationString + "Federates");
		for (final CentralFederate federate : federatesById.values())
		{
			federate.dumpState(indentationString + "  ");
		}
		System.out.println(indentationString + "Syncpoints");
		for (final CentralSyncPoint syncPoint : syncPointsByLabel.values())
		{
			syncPoint.dumpState(indentationString + "  ");
		}
	}


	synchronized void printStatusTable(String indentationString)
	{
		System.out.println(indentationString + "Federation: " + federationName);
		System.out.println(indentationString + "Messages sent but not received: " + sentNotReceived);
		System.out.println(indentationString + "Messages received but not sent: " + receivedNotSent);
		final long recalcDelta = timeCalculator.timeSinceLastRecalc();
		// Derives the wall-clock time of the last calculation from the elapsed milliseconds; for
		// example, 4500 ms shows as "4 s ago" through integer division.
		final Date recalcTime = new Date(System.currentTimeMillis() - recalcDelta);
		System.out.println("Last recalc at: " + recalcTime + " (" + (recalcDelta / (long)1000) + " s ago)");
		final CentralFederate[] fedArray = getFederateArray();
		final String[][] txt = new String[fedArray.length + 1][];
		txt[0] = new String[]{"Id", "RC", "Time", "MNET", "GALT", "Lookahead"};
		for (int i = 0; i < fedArray.length; i++)
		{
			final CentralFederate f = fedArray[i];
			// Two-letter flag column: R for regulating and C for constrained, with a dash
			// otherwise, so "R-" means regulating only.
			final String rc = (f.isRegulating() ? "R" : "-") + (f.isConstrained() ? "C" : "-");
			txt[i + 1] = new String[]{"" + f.getFederateId(), rc, TimeFormatter.formatTime(f.getFederateTime()), TimeFormatter.formatTime(f.getMNET2()),
					TimeFormatter.formatTime(f.getGalt()), TimeFormatter.formatInterval(f.getLookahead2())};
		}
		StringUtilities.printTable(txt);
	}

	// Ad hoc Tree structure

	TreeNode federatesNode = new TreeNode()
	{
		// Leaf node listing each registered federate id with a placeholder text.
		@Override
		public TreeNode getSubNode(String subNodeLabel)
		{
			return null;
		}


		@Override
		public TreeNode getSubNode(int index)
		{
			return null;
		}


		@Override
		public List getEntries()
		{
			final List result = new ArrayList();
			for (final Iterator iter = federatesById.values().iterator(); iter.hasNext();)
			{
				final CentralFederate federate = (CentralFederate)iter.next();
				result.add(new TreeEntry(federate.getFederateId().toString(), "<federate>"));
			}
			return result;
		}


		@Override
		public String getLabel()
		{
			return "federates";
		}
	};
	TreeNode syncPointsNode = new TreeNode()
	{
		// Leaf node numbering pending sync points from 1 in map order; achieved points are not
		// listed.
		@Override
		public TreeNode getSubNode(String subNodeLabel)
		{
			return null;
		}


		@Override
		public TreeNode getSubNode(int index)
		{
			return null;
		}


		@Override
		public List getEntries()
		{
			final List result = new ArrayList();
			int i = 1;
			for (final Iterator iter = syncPointsByLabel.values().iterator(); iter.hasNext(); i++)
			{
				final CentralSyncPoint syncPoint = (CentralSyncPoint)iter.next();
				result.add(new TreeEntry(Integer.toString(i), syncPoint.getLabel()));
			}
			return result;
		}


		@Override
		public String getLabel()
		{
			return "syncpoints";
		}
	};
	TreeNode instancesNode = new TreeNode()
	{
		// Leaf node numbering instances from 1 over the current instance snapshot.
		@Override
		public TreeNode getSubNode(String subNodeLabel)
		{
			return null;
		}


		@Override
		public TreeNode getSubNode(int index)
		{
			return null;
		}


		@Override
		public List getEntries()
		{
			final List result = new ArrayList();
			int i = 1;
			for (final Iterator iter = getObjectInstanceIterator(); iter.hasNext(); i++)
			{
				final CentralObjectInstance objectInstance = (CentralObjectInstance)iter.next();
				result.add(new TreeEntry(Integer.toString(i), objectInstance.getName()));
			}
			return result;
		}


		@Override
		public String getLabel()
		{
			return "instances";
		}
	};

	/**
	* Returns the subnode if it exists, otherwise null
	*/
	@Override
	public TreeNode getSubNode(String subNodeLabel)
	{
		// Keys "1", "2" and "3" match the ones listed by getEntries; any other label gives null.
		if (subNodeLabel.equalsIgnoreCase("1"))
		{
			return federatesNode;
		}
		else if (subNodeLabel.equalsIgnoreCase("2"))
		{
			return instancesNode;
		}
		else if (subNodeLabel.equalsIgnoreCase("3"))
		{
			return syncPointsNode;
		}
		else
		{
			return null;
		}
	}


	@Override
	public TreeNode getSubNode(int index)
	{
		// Same mapping by number as the label lookup above; any other index gives null.
		if (index == 1)
		{
			return federatesNode;
		}
		else if (index == 2)
		{
			return instancesNode;
		}
		else if (index == 3)
		{
			return syncPointsNode;
		}
		else return null;
	}


	@Override
	public List getEntries()
	{
		final List result = new ArrayList();
		// The first entry has an empty key because it only shows the name and leads to no sub
		// node.
		result.add(new TreeEntry("", "name = " + federationName));
		result.add(new TreeEntry("1", "<federates>"));
		result.add(new TreeEntry("2", "<instances>"));
		result.add(new TreeEntry("3", "<syncpoints>"));
		return result;
	}


	@Override
	public String getLabel()
	{
		return getFederationName();
	}


	public long getSaveTime()
	{
		return saveTime;
	}


	public long getRestoreTime()
	{
		return restoreTime;
	}


	public void invalidateFomTree()
	{
		// Drops the cached tree so that the next getFomTree2 rebuilds it, then notifies both model
		// listeners.
		freshFomTree = null;
		CentralRtiComponent.getInstance().notifyLocalModel(3, getModelFederation());
		CentralRtiComponent.getInstance().notifyModel2(3, getModelFederation2());
	}

	public class SaveRecord
	{
		/**
		 * Result of one save attempt, holding the label passed to recordSave and the label pending
		 * when it was recorded.
		 */
		SaveRecord(final Date time, final boolean success, final String label, final String pendingLabel)
		{
			_timestamp = time;
			_successful = success;
			_label = label;
			_pendingLabel = pendingLabel;
		}


		public boolean isSuccessful()
		{
			return _successful;
		}


		public String getLabel()
		{
			return _label;
		}


		public String getPendingLabel()
		{
			return _pendingLabel;
		}


		public Date getTimestamp()
		{
			return _timestamp;
		}

		private final boolean _successful;
		private final String _label;
		private String _pendingLabel;
		private Date _timestamp;
	}

	public class RestoreRecord
	{
		/**
		 * Result of one restore attempt, holding the caller's label, the label stored by
		 * beginRestore and the caller's timestamp.
		 */
		RestoreRecord(final Date time, final boolean success, final String label, final String restoreLabel)
		{
			_timestamp = time;
			_successful = success;
			_label = label;
			_restoreLabel = restoreLabel;
		}


		public boolean isSuccessful()
		{
			return _successful;
		}


		public String getLabel()
		{
			return _label;
		}


		public String getRestoreLabel()
		{
			return _restoreLabel;
		}


		public Date getTimestamp()
		{
			return _timestamp;
		}

		private final Date _timestamp;
		private final boolean _successful;
		private final String _label;
		private String _restoreLabel;
	}
}
