/*
 * Static entry point for the HLA 1.3 API. It holds the version strings and fixed handle and name
 * constants, builds RTI ambassadors, and hands out the factories and name/handle lookups kept in
 * HlaNameTables. getRTIambassador wraps an EvolvedAdapter in an RTIcontext and registers a cleanup
 * task with CleaningManager that resigns the adapter from its federation. finalizeRTI runs the
 * context's own cleanup directly. mkdirs is a standalone recursive directory helper.
 */
package se.zalvivex.prti;

import hla.rti.AttributeHandleSetFactory;
import hla.rti.FederateHandleSetFactory;
import hla.rti.InvalidOrderingHandle;
import hla.rti.InvalidTransportationHandle;
import hla.rti.NameNotFound;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.SuppliedAttributesFactory;
import hla.rti.SuppliedParametersFactory;

import java.io.File;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import se.zalvivex.prti1516e.util.CleaningManager;
import se.zalvivex.prti1516e.util.Debug;

public class RTI
{
  protected static int versionMajor = 2;
  protected static int versionMinor = 0;
  protected static int buildNumber  = 1;
  protected static String versionName = "pRTI 1.3";
  public static final int PrivilegeToDeleteObjectId = 1;
  public static final String PrivilegeToDeleteObjectName = "privilegeToDeleteObject";
  public static final int OrderType_Receive = 1;
  public static final int OrderType_TSO = 2;
  public static final String OrderName_Receive = "receive";
  public static final String OrderName_TSO = "timestamp";
  public static final long MinExtent = 0;
  public static final long MaxExtent = 1000000000;
  public static final int TimeState_Idle = 0;
  public static final int TimeState_Advancing = 1;
  public static final int FederateState_Running = 1;
  public static final int FederateState_SavePending = 2;
  public static final int FederateState_Saveing = 3;
  public static final int FederateState_RestorePending = 4;
  public static final int FederateState_Restoring = 5;
  public static final int InitiatorFederate = 0;
  public static final int InitiatorRTI = 1;
  public static final int ManagerFederationId = 1;
  public static final int RTIid = 1;
  public static final int TransportType_Reliable = 1;
  public static final int TransportType_BestEffort = 2;
  public static final String TransportName_Reliable = "reliable";
  public static final String TransportName_BestEffort = "best_effort";

  public static final int DefaultRoutingSpaceId = 0;
  public static final int DefaultDimensionId = 0;
  public static final int DefaultRegionId = 0;

  public static String getVersionName() {
    return versionName;
  }

  public static String getVersion() {
    // With the current fields this yields "v2.0 FI".
    return "v" + versionMajor + "." + versionMinor + " FI";
  }

  public static RTIambassador getRTIambassador(String url, int port) throws UnknownHostException, ConnectException, RTIinternalError {
    // The LRC port comes from the system property lrcPort, and is 0 when that property is unset or
    // not an integer.
    return getRTIambassador(url, port, Integer.getInteger("lrcPort", 0));
  }

  public static RTIambassador getRTIambassador(String url, int port, int lrcPort) throws UnknownHostException, ConnectException,
      RTIinternalError {
    try {
      se.zalvivex.prti.evolvedadapter13.EvolvedAdapter adapter = new se.zalvivex.prti.evolvedadapter13.EvolvedAdapter(url, port, lrcPort);
      final RTIcontext icontext = new RTIcontext(adapter);
      // The cleanup Runnable captures only the adapter, not icontext. When run, it first starts a
      // watchdog thread that waits up to 5 seconds on the latch and logs if the resign has not
      // finished by then. The latch is counted down after resignFederation returns or throws, so
      // the watchdog ends early when cleanup completes.
      CleaningManager.addPhantomCleaner(icontext, new Runnable() {
        private final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void run() {
          Debug.println("Cleaning up LRC...");
          new Thread("prti1516: LRC cleaner thread") {
            @Override
            public void run() {
              try {
                if (!latch.await(5, TimeUnit.SECONDS)) {
                  Debug.println("LRC cleanup not completed on time");
                }
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
          }.start();
          try {
            adapter.resignFederation();
          } catch (hla.rti1516.RTIinternalError e1) {
            e1.printStackTrace();
          }
          Debug.println("Cleaning up LRC complete.");
          latch.countDown();
        }
      });
      return icontext;
    } catch (RTIinternalError e) {
      throw new RTIinternalError(e.getLocalizedMessage());
    }
  }

  /**
   * Null is ignored. Any other ambassador must be an RTIcontext, as returned by getRTIambassador,
   * or the cast fails.
   */
  public static void finalizeRTI ( RTIambassador rti )
  {
    if ( rti != null )
      ((RTIcontext)rti).cleanup ();
  }

  public static SuppliedAttributesFactory suppliedAttributesFactory ()
  { return HlaNameTables.attributesFactory; }

  public static SuppliedParametersFactory suppliedParametersFactory ()
  { return HlaNameTables.parametersFactory; }

  public static AttributeHandleSetFactory attributeHandleSetFactory ()
  { return HlaNameTables.attributeHandleSetFactory (); }

  public static FederateHandleSetFactory federateHandleSetFactory ()
  { return HlaNameTables.federateHandleSetFactory; }

  /**
   * Lower-cases the name first, so "PrivilegeToDeleteObject" and "privilegetodeleteobject" give
   * the same lookup. A name is acceptable when HlaNameTables.privilegeNames maps it to a non-null
   * value.
   */
  public static boolean isAcceptablePrivilegeToDeleteObjectName ( String s )
  {
    s = s.toLowerCase();
    if (HlaNameTables.privilegeNames.get(s) == null)
      return false;
    else
      return true;
  }

  public static int getOrderingHandle (String handle) throws NameNotFound {
    return HlaNameTables.orderingHandle (handle);
  }

  public static String getOrderingName (int handle)
          throws InvalidOrderingHandle {
    return HlaNameTables.orderingName (handle);
  }

  public static int getTransportationHandle (String handle)
          throws NameNotFound {
    return HlaNameTables.transportationHandle (handle);
  }

  public static String getTransportationName (int handle)
          throws InvalidTransportationHandle {
    return HlaNameTables.transportationName (handle);
  }

  /**
   * Creates x and any missing ancestors. For a/b/c where only a exists, mkdir on c fails, so the
   * call recurses to a/b, whose mkdir succeeds, and c is then created on the retry. It returns
   * false once a path without a parent still cannot be created. The retry also accepts x.exists(),
   * so a directory created concurrently in between still counts as success.
   */
  public static boolean mkdirs (File x)
  {
    if (!x.mkdir () && !x.exists ())
    {
      String parent;
      if ((parent = x.getParent ()) == null) return false;
      return    mkdirs (new File (parent))
              && (x.mkdir () || x.exists ());
    } else
      return true;
  }
}
