package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateHasNotBegunSave;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateUnableToUseTime;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.RestoreNotInProgress;
import hla.rti1516e.exceptions.RestoreNotRequested;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SaveNotInProgress;
import hla.rti1516e.exceptions.SaveNotInitiated;
import se.zalvivex.prti1516e.diagnostics.CallLog;

// Wraps the RTI ambassador services with call logging and forwards
// each call to the underlying ambassador.
class TracingRtiAmbassador implements RTIambassador
{
    /**
     * Supplies the federate, used for the logging check and every report, and the ambassador that
     * each service is forwarded to. Both are fetched again on every use rather than cached.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * The call log handed to every logEnter, reportException and logLeave.
     */
    private final CallLog recorder;
    /**
     * Its isEnabled turns on logging even when logging for the federate is off. getServices
     * provides the per-service entry given to each CallLogger.
     */
    private final ServiceTable tracer;

    /**
     * Logs and forwards a save request carrying a label and a logical time. Both arguments are
     * formatted into the entry record. It reports and rethrows every declared exception, plus any
     * unchecked exception or Error.
     */
    @Override
    public void requestFederationSave( final String label, final LogicalTime theTime ) throws
        LogicalTimeAlreadyPassed,
        InvalidLogicalTime,
        FederateUnableToUseTime,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        // Never changed in this method. The CallLogger and every reportException receive the same
        // 0, so entry and exception records carry matching cookies.
        int cookie = 0;
        // Stays null when neither logging for the federate nor the tracer is active. It is still
        // passed to every reportException and to logLeave, which then receive null.
        CallLogger logger = null;
        // The same name goes to the CallLogger and to each reportException. It must match the
        // forwarded service, or records of one call would carry another service's name.
        final String serviceName = "requestFederationSave";
        // The CallLogger and its argument formatters are built only when logging for this federate
        // or the tracer is on. Otherwise no argument is formatted and the call is forwarded with
        // no entry record.
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            // The formatters are built from label and theTime as they arrive, in parameter order.
            // Together with the per-service tracer entry, this is everything recorded about the
            // call's input.
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._requestFederationSave,
                cookie,
                CallLogger.formatterFor( label ),
                CallLogger.formatterFor( theTime ) );
            // logEnter runs before the try, so if it throws, the ambassador is never called and
            // nothing reaches reportException. Keeping it outside the try means a failure while
            // logging entry is not recorded as an exception of this service.
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            // Only this call is inside the try, so only exceptions from the underlying ambassador
            // are reported. Exceptions from building the CallLogger or from logEnter are not
            // reported.
            session.getAmbassador().requestFederationSave( label, theTime );
        }
        catch( final LogicalTimeAlreadyPassed logicaltimealreadypassed )
        {
            // Each declared exception has its own catch, so it is reported and then rethrown as
            // the same object with its own type. The caller sees exactly what the ambassador
            // threw, and the throws clause stays satisfied.
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                logicaltimealreadypassed,
                cookie,
                recorder,
                tracer );
            throw logicaltimealreadypassed;
        }
        catch( final InvalidLogicalTime invalidlogicaltime )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                invalidlogicaltime,
                cookie,
                recorder,
                tracer );
            throw invalidlogicaltime;
        }
        catch( final FederateUnableToUseTime federateunabletouselogicaltime )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federateunabletouselogicaltime,
                cookie,
                recorder,
                tracer );
            throw federateunabletouselogicaltime;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            // Unchecked exceptions from the ambassador are reported the same way and rethrown
            // unwrapped, so the wrapper adds no exception types of its own. This catch must stay
            // after the declared ones.
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            // Errors are reported before they are rethrown too, so a call that dies with an Error
            // still gets an exception record whenever reporting can run.
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        // This is reached only when the ambassador call returns normally, because every catch
        // rethrows. Each call therefore ends with either a leave record or an exception report,
        // never both. It sits after the try, so an exception from logLeave itself escapes after
        // the save request has already been forwarded.
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards the notice that this federate has begun its save. With no arguments, the
     * CallLogger gets only the group, the service entry and the cookie.
     */
    @Override
    public void federateSaveBegun()
        throws
        SaveNotInitiated,
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateSaveBegun";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            // The service entry comes from the tracer's table by field, one field per service. A
            // copied method must point to its own field, or its records appear under another
            // service.
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateSaveBegun,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateSaveBegun();
        }
        catch( final SaveNotInitiated savenotinitiated )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                savenotinitiated,
                cookie,
                recorder,
                tracer );
            throw savenotinitiated;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same enter, forward, then report or leave order for a completed save.
     * FederateHasNotBegunSave is reported and rethrown like the other declared exceptions.
     */
    @Override
    public void federateSaveComplete()
        throws
        FederateHasNotBegunSave,
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateSaveComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateSaveComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateSaveComplete();
        }
        catch( final FederateHasNotBegunSave federatehasnotbegunsave )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatehasnotbegunsave,
                cookie,
                recorder,
                tracer );
            throw federatehasnotbegunsave;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same order as federateSaveComplete, with the same declared exceptions, for a save this
     * federate could not complete.
     */
    @Override
    public void federateSaveNotComplete()
        throws
        FederateHasNotBegunSave,
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateSaveNotComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateSaveNotComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateSaveNotComplete();
        }
        catch( final FederateHasNotBegunSave federatehasnotbegunsave )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatehasnotbegunsave,
                cookie,
                recorder,
                tracer );
            throw federatehasnotbegunsave;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards a save status query. It declares no save-specific exception, so only
     * membership, restore, internal and connection failures have their own catches.
     */
    @Override
    public void queryFederationSaveStatus()
        throws
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "queryFederationSaveStatus";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._queryFederationSaveStatus,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().queryFederationSaveStatus();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs the restore label as the only argument, then follows the same enter, forward, report or
     * leave order.
     */
    @Override
    public void requestFederationRestore( final String label )
        throws
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "requestFederationRestore";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._requestFederationRestore,
                cookie,
                CallLogger.formatterFor( label ) );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            // The label is forwarded as given. A null or empty label reaches the ambassador
            // unchanged, and any exception it causes is reported below.
            session.getAmbassador().requestFederationRestore( label );
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards a completed restore. RestoreNotRequested is reported and rethrown like the
     * other declared exceptions.
     */
    @Override
    public void federateRestoreComplete()
        throws
        RestoreNotRequested,
        FederateNotExecutionMember,
        SaveInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateRestoreComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateRestoreComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateRestoreComplete();
        }
        catch( final RestoreNotRequested restorenotrequested )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restorenotrequested,
                cookie,
                recorder,
                tracer );
            throw restorenotrequested;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same order and declared exceptions as federateRestoreComplete, for a restore this federate
     * could not complete.
     */
    @Override
    public void federateRestoreNotComplete()
        throws
        RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateRestoreNotComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateRestoreNotComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateRestoreNotComplete();
        }
        catch( final RestoreNotRequested restorenotrequested )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restorenotrequested,
                cookie,
                recorder,
                tracer );
            throw restorenotrequested;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards a restore status query. SaveInProgress is the only state exception it
     * declares.
     */
    @Override
    public void queryFederationRestoreStatus()
        throws
        FederateNotExecutionMember,
        SaveInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "queryFederationRestoreStatus";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._queryFederationRestoreStatus,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().queryFederationRestoreStatus();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * The catches here are in a different order from the throws clause. Since each catch names one
     * exact type, order matters only if one type extends another, and an unchecked catch must
     * still come last.
     */
    @Override
    public void abortFederationSave()
        throws
        SaveNotInProgress,
        FederateNotExecutionMember,
        NotConnected,
        RTIinternalError
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "abortFederationSave";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._abortFederationSave,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().abortFederationSave();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveNotInProgress savenotinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                savenotinprogress,
                cookie,
                recorder,
                tracer );
            throw savenotinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same catch layout as abortFederationSave, with RestoreNotInProgress in place of
     * SaveNotInProgress.
     */
    @Override
    public void abortFederationRestore()
        throws
        RestoreNotInProgress,
        FederateNotExecutionMember,
        NotConnected,
        RTIinternalError
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "abortFederationRestore";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._abortFederationRestore,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().abortFederationRestore();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreNotInProgress restorenotinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restorenotinprogress,
                cookie,
                recorder,
                tracer );
            throw restorenotinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * This is the only service here logged under DECLARATION_MANAGEMENT. The class handle and the
     * attribute set are formatted at entry, before the ambassador sees them.
     */
    @Override
    public void publishObjectClassAttributes(
        final ObjectClassHandle theClass,
        final AttributeHandleSet attributeList ) throws
        ObjectClassNotDefined,
        AttributeNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "publishObjectClassAttributes";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isEnabled() )
        {
            // The group passed here decides which service group the entry record is filed under. A
            // wrong group files the call under another group without failing.
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.DECLARATION_MANAGEMENT,
                tracer.getServices()._publishObjectClassAttributes,
                cookie,
                CallLogger.formatterFor( theClass ),
                CallLogger.formatterFor( attributeList ) );
            // As in every method, entry is logged only when the CallLogger was built, so logEnter
            // never sees a null logger.
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            // Both arguments are forwarded as the caller passed them. Any change the ambassador
            // makes to attributeList happens after its formatter was built.
            session.getAmbassador().publishObjectClassAttributes( theClass, attributeList );
        }
        catch( final ObjectClassNotDefined objectclassnotdefined )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                objectclassnotdefined,
                cookie,
                recorder,
                tracer );
            throw objectclassnotdefined;
        }
        catch( final AttributeNotDefined attributenotdefined )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                attributenotdefined,
                cookie,
                recorder,
                tracer );
            throw attributenotdefined;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }
}
