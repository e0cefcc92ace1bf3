package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.exceptions.FederateInternalError;

import com.google.common.base.Strings;

import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.ExceptionFormatter;
import se.zalvivex.prti1516e.util.concurrent.HostLock;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Thread that executes the callbacks of a {@link MyFederate}.
 *
 * Callbacks are executed whenever the federate is signaled. An {@link EarlyReturnFromEvoke}
 * ends the current pass and the loop resumes waiting.
 */
class FederateServiceThread implements Runnable
{
    private final MyFederate federate;          // the federate served
    private final Thread thread;                // the thread doing the work
    private volatile boolean keepRunning;       // flipped off to stop it.

    /**
     * Negated setting, read once at class load. It is true unless the setting is true, and then
     * runAll runs with neither the host lock nor the federate monitor held.
     */
    private static final boolean lockedCallbacks = !Settings.getBoolean("se.zalvivex.prti1516.lockedCallbacks");

    private boolean reasonSet = false;
    private String reason = "";

    /**
     * Creates a daemon thread
     */
    private FederateServiceThread(MyFederate resigned, String name)
    {
        federate = resigned;
        keepRunning = true;
        thread = new Thread(this, "prti1516e: " + name + " Federate service");
        thread.setDaemon(true); // if stray threads exist on exit, this should make it possible kill the JVM
    }

    private void startThread()
    {
        thread.start();
    }

    /**
     * Note a private constructor and a factory method. This makes sure that the thread is not launched until the
     * FederateServiceThread is fully constructed.
     */
    static FederateServiceThread start(MyFederate myFederate, String name)
    {
        FederateServiceThread federateServiceThread = new FederateServiceThread(myFederate, name);
        federateServiceThread.startThread();
        return federateServiceThread;
    }

    boolean isServiceAlive()
    {
        return thread != null && thread.isAlive();
    }

    /*package*/ void setReason(String reason)
    {
        this.reasonSet = true;
        this.reason = reason;
    }

    /**
     * Stops this thread, waits for it to exit
     */
    /*package*/ void shutdown()
    {
        keepRunning = false;

        // Called from a callback on this thread: joining itself would just stall, and the loop
        // ends after the current pass.
        if (thread == Thread.currentThread())
        {
            return;
        }

        federate.flushBacklog();

        // wait up to 500 ms for the thread to stop
        try
        {
            // Bounded wait. The thread may still be running after this returns, and an interrupt
            // only ends the wait early.
            thread.join(500L);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run()
    {
        try
        {
            // The outer loop restarts the inner one after a caught exception, so an
            // EarlyReturnFromEvoke or any other Throwable does not end the thread.
            while (keepRunning) // runs until keepRunning is cleared
            {
                try
                {
                    while (keepRunning)
                    {
                        // wait for a signal. If one occurs, run the callbacks
                        federate.waitForSignal(2500000L);

                        // Returning here still runs the finally block below.
                        if (federate.singleThread)
                        {
                            return;
                        }

                        if (lockedCallbacks)
                        {
                            federate.runAll();
                        }
                        else
                        {
                            // Grab the host lock before the federate lock
                            HostLock hostLock = federate.hostLock;
                            if (hostLock != null)
                            {
                                // Host lock before federate monitor. Any other code taking both
                                // must use the same order, or the two can deadlock.
                                synchronized (hostLock)
                                {
                                    // Rechecked under the lock, since shutdown may have cleared
                                    // the flag while this thread was blocked waiting for it.
                                    if (!keepRunning)
                                    {
                                        return;
                                    }
                                    synchronized (federate)
                                    {
                                        federate.runAll();
                                    }
                                }
                            }
                        }
                    }
                }
                catch (EarlyReturnFromEvoke ex)
                {
                    // resume the loop
                }
                catch (Throwable failure)
                {
// not expected; report it and plod on
                    Debug.reportUnhandledException("Federate Service Thread", failure);
                    Federation federation = federate.getFederation();
                    String federationName = (federation != null) ? federation.getFederationName() : "<unjoined>";
                    String sourceInfo = "FST";
                    String exceptionString = ExceptionFormatter.format(failure, sourceInfo);
                    String description = Strings.nullToEmpty(federate.describe());
                    String remoteDescription = federate.context.describe();
                    String recentTraffic = "";

                    federate.context.reportEvent(2, federationName, exceptionString, sourceInfo, remoteDescription,
                            description, recentTraffic);
                }
            }
        }
        finally
        {
            // Reached on every exit, including the returns above. connectionLost is reported only
            // after setReason was called.
            if (reasonSet)
            {
                try
                {
                    federate.getAmbassador().connectionLost(reason);
                }
                catch (FederateInternalError ignored)
                {
                    Debug.printStackTrace(ignored);
                }
            }
        }
    }

    @Override
    public String toString()
    {
        return "MyFederateServiceThread{" +
                "_keepRunning=" + keepRunning +
                '}';
    }
}
