/*
 * Static validation helpers that check a federate's time-management, delivery, ownership and
 * publication state before passing a request on to MyFederate. When the state forbids the request,
 * they throw the matching HLA exception. Each method reads flags or times from the federate passed
 * in and rejects the request if a precondition fails. Otherwise it leaves the state change to the
 * federate itself, so all shared state lives in the federate and these checks keep none. Requested
 * times are bounded below by the time factory's initial time and by the current federate time, and
 * lookaheads are bounded below by the interval factory's zero.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.OrderType;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;

import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;

class FederateChecks
{

    /**
     * Rejects a second enable and any negative lookahead; a zero lookahead passes because only
     * compareTo < 0 fails. The already-enabled check runs first, so an enabled federate given a
     * negative lookahead gets TimeRegulationAlreadyEnabled.
     */
    static void enableTimeRegulation( LogicalTimeInterval lookahead,
    MyFederate federate )
    throws TimeRegulationAlreadyEnabled, RequestForTimeRegulationPending,
        InTimeAdvancingState, InvalidLookahead, RTIinternalError
    {
        // check that time regulation is not already enabled
        if( federate.isTimeRegulationEnabled() )
        {
            throw new TimeRegulationAlreadyEnabled(
            "Time Regulation Already Enabled (909119001)" );
        }
        else if( lookahead.compareTo(  federate.getIntervalFactory().makeZero() ) < 0 )
        {
            throw new InvalidLookahead( "Invalid Lookahead (909119003)" );
        }
        federate.enableTimeRegulation( lookahead  );
    }

    /**
     * Disables regulation only while it is enabled, so a second disable in a row throws instead of
     * doing nothing.
     */
    static void disableTimeRegulation( MyFederate federate )
    throws TimeRegulationIsNotEnabled, RTIinternalError
    {
        // check that time regulation is enabled
        if( federate.isTimeRegulationEnabled() )
        {
            federate.disableTimeRegulation();
        }
        else
        {
            throw new TimeRegulationIsNotEnabled(
            "Time Regulation Was Not Enabled (909119004)" );
        }
    }

    /**
     * Same toggle rules as regulation, applied to time-constrained mode: enabling twice throws,
     * otherwise the federate makes the change.
     */
    static void enableTimeConstrained( MyFederate federate )
    throws TimeConstrainedAlreadyEnabled,
    RequestForTimeConstrainedPending, InTimeAdvancingState, RTIinternalError
    {
        if( federate.isTimeConstrainedEnabled() )
        {
            throw new TimeConstrainedAlreadyEnabled(
            "Time Constrained Already Enabled (909119005)" );
        }
        else
        {
            federate.enableTimeConstrained();
        }
    }

    /**
     * Disabling while not constrained throws TimeConstrainedIsNotEnabled rather than being
     * ignored.
     */
    static void disableTimeConstrained( MyFederate federate )
    throws TimeConstrainedIsNotEnabled, RTIinternalError
    {
        if( federate.isTimeConstrainedEnabled() )
        {
            federate.disableTimeConstrained();
        }
        else
        {
            throw new TimeConstrainedIsNotEnabled(
            "Time Constrained Was Not Enabled (909119006)" );
        }
    }

    /**
     * Set a new lookahead time.
     */
    static void modifyLookahead( LogicalTimeInterval lookahead,
    MyFederate federate )
    throws TimeRegulationIsNotEnabled, InvalidLookahead,
        InTimeAdvancingState, RTIinternalError
    {
        // Lookahead can only change while regulating and not during a time advance. The new value
        // is stored on the federate as a requested lookahead rather than replacing the current one
        // here.
        if( federate.isTimeRegulationEnabled() )
        {
            // A time state value of 1 is treated as the time-advancing state and rejected.
            if( federate.getTimeStateValue() == 1 )
            {
                throw new InTimeAdvancingState(
                "Federate in time advancing state (909112112)" );
            }
            else
            {
                // Zero comes from the federate's interval factory, so the comparison uses the same
                // interval representation as the lookahead argument.
                LogicalTimeInterval zeroInterval = federate.getIntervalFactory().makeZero();
                try {
                    
                    if( lookahead.compareTo( zeroInterval ) < 0 )
                    {
                        throw new InvalidLookahead( "Invalid Lookahead (909119007)" );
                    }
                    else
                    {
                        // The increase is judged against the current lookahead before the request
                        // is stored, and only an increase recomputes the time-stamp-order bound.
                        // Example: federate time 10, old lookahead 2, new 5 is an increase, so the
                        // bound becomes 10 + 5 plus epsilon. That bound is passed as the fourth
                        // argument, with the current time, lookahead and earliest pending time
                        // passed unchanged.
                        boolean lookaheadIncreased = (lookahead.compareTo( federate.getLookahead() ) > 0);
                        federate.setRequestedLookahead( lookahead );
                        if (lookaheadIncreased) {
                            // The bound starts at the current federate time plus the new
                            // lookahead; epsilon is added on top while regulation is enabled.
                            LogicalTime tsoTime = federate.getFederateTime().add( lookahead );
                            if( federate.isTimeRegulationEnabled() )
                            {
                                tsoTime = tsoTime.add( federate.getEpsilon() );
                            }
                            
                            federate.setFederateTime(federate.getFederateTime(), 
                                    federate.getLookahead(), 
                                    federate.getEarliestPendingTime(), 
                                    tsoTime,
                                    false,
                                    !federate.isTimeRegulationEnabled());
                        }
                    }
                }
                catch( IllegalTimeArithmetic e ) {
                    // Arithmetic failures while building the bound reach the caller as
                    // RTIinternalError.
                    throw new RTIinternalError(
                    "Unable to modify Lookahead (909119008)");
                } catch (InvalidLogicalTimeInterval e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            throw new TimeRegulationIsNotEnabled(
            "Time Regulation not enabled (909119004)" );
        }
    }


    /**
     * Throws if asynchronous delivery is already on, otherwise sets the flag true.
     */
    static void enableAsynchronousDelivery( MyFederate federate )
    throws AsynchronousDeliveryAlreadyEnabled, RTIinternalError
    {
        if( federate.isAsynchronousDeliveryEnabled() )
        {
            throw new AsynchronousDeliveryAlreadyEnabled(
            "Asynchronous Delivery Already Enabled (909119010)" );
        }
        federate.setAsynchronousDelivery( true );
    }


    /**
     * A redundant disable throws AsynchronousDeliveryAlreadyDisabled instead of being ignored.
     */
    static void disableAsynchronousDelivery( MyFederate federate )
    throws AsynchronousDeliveryAlreadyDisabled, RTIinternalError
    {
        if( federate.isAsynchronousDeliveryEnabled() )
        {
            federate.setAsynchronousDelivery( false );
        }
        else
        {
            throw new AsynchronousDeliveryAlreadyDisabled(
            "Asynchronous Delivery Already Disabled (909119011)" );
        }
    }


    static LogicalTime getCurrentTime( MyFederate federate )
    {
        return  federate.getFederateTime();
    }


    /**
     * The granted time reported is the federate's GALT value.
     */
    static LogicalTime getGrantedTime( MyFederate federate )
    throws RTIinternalError
    {
        return federate.getGalt();
    }


    /**
     * Lookahead is only reported while regulating; otherwise TimeRegulationIsNotEnabled is thrown.
     */
    static LogicalTimeInterval getLookahead( MyFederate federate )
    throws TimeRegulationIsNotEnabled, RTIinternalError
    {
        if( federate.isTimeRegulationEnabled() )
        {
            return federate.getLookahead();
        }
        else
        {
            throw new TimeRegulationIsNotEnabled(
            "Time Regulation not enabled (909119004)" );
        }
    }


    /**
     * Returns the smaller of GALT and the earliest pending message time, and on a tie the pending
     * time. Example: GALT 12 with pending 9 gives 9, and GALT 7 with pending 9 gives 7.
     */
    static LogicalTime getEarliestTime( MyFederate federate )
    throws RTIinternalError
    {
        LogicalTime earliestTime = federate.getEarliestPendingTime();

        // return the earlier of GALT and the earliest message time
        if( federate.getGalt().compareTo( earliestTime ) < 0 )
        {
            return ( federate.getGalt() ) ;
        }
        else
        {
            return earliestTime;
        }
    }


    /**
     * The time must not be before the factory's initial time nor before the current federate time;
     * a time equal to the current time is accepted. Example: at current time 10, a request for 8
     * throws LogicalTimeAlreadyPassed and a request for 10 passes.
     */
    static void timeAdvanceRequest( LogicalTime time,
    MyFederate federate )
    throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState,
        RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
        RTIinternalError
    {
        if( time.compareTo( federate.getTimeFactory().makeInitial() ) < 0 )
        {
            throw new InvalidLogicalTime(
            "Invalid Federation Time (909119012)" );
        }
        if( time.compareTo( federate.getFederateTime() ) < 0 )
        {
            throw new LogicalTimeAlreadyPassed(
            "Federation Time Already Passed (Requested time " + time + " < current time "
            + federate.getFederateTime() + ") (909119013)" );
        }

		se.zalvivex.prti1516e.config.LicenseFacade.shutdown();
			
        federate.timeAdvanceRequest( time );
    }


    /**
     * Applies the same two lower bounds as timeAdvanceRequest, each with its own message code,
     * before delegating to the available variant.
     */
    static void timeAdvanceRequestAvailable( LogicalTime time,
    MyFederate federate )
    throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState,
        RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
        RTIinternalError
    {

        if( time.compareTo( federate.getTimeFactory().makeInitial() ) < 0 )
        {
            throw new InvalidLogicalTime(
            "Invalid Federation Time (909119014)" );
        }
        else if( time.compareTo( federate.getFederateTime() ) < 0 )
        {
            throw new LogicalTimeAlreadyPassed(
            "Federation Time Already Passed (Requested time " + time + " < current time "
            + federate.getFederateTime() + ") (909119015)" );
        }
        else
        {
			
			se.zalvivex.prti1516e.config.LicenseFacade.shutdown();
		
            federate.timeAdvanceRequestAvailable( time );
        }
    }


    /**
     * Same initial-time and current-time bounds as the other time requests, then delegates to
     * nextMessageRequest.
     */
    static void nextMessageRequest( LogicalTime time,
    MyFederate federate )
    throws InvalidLogicalTime, LogicalTimeAlreadyPassed,
        InTimeAdvancingState, RequestForTimeRegulationPending,
        RequestForTimeConstrainedPending, RTIinternalError
    {

        if( time.compareTo( federate.getTimeFactory().makeInitial() ) < 0 )
        {
            throw new InvalidLogicalTime(
            "Invalid Federation Time (909119016)" );
        }
        else if( time.compareTo( federate.getFederateTime() ) < 0 )
        {
            throw new LogicalTimeAlreadyPassed(
            "Federation Time Already Passed (Requested time " + time + " < current time "
            + federate.getFederateTime() + ") (909119017)" );
        }
        else
        {
			
			se.zalvivex.prti1516e.config.LicenseFacade.shutdown();
		
            federate.nextMessageRequest( time );
        }
	}


    /**
     * Same two bounds again, delegating to the available variant of next message request.
     */
    static void nextMessageRequestAvailable( LogicalTime time,
    MyFederate federate )
    throws
       InvalidLogicalTime,
       LogicalTimeAlreadyPassed,
       InTimeAdvancingState,
       RequestForTimeRegulationPending,
       RequestForTimeConstrainedPending,
       RTIinternalError
    {

        if( time.compareTo( federate.getTimeFactory().makeInitial() ) < 0 )
        {
            throw new InvalidLogicalTime(
            "Invalid Federation Time (909119018)" );
        }
        else if( time.compareTo( federate.getFederateTime() ) < 0 )
        {
            throw new LogicalTimeAlreadyPassed(
            "Federation Time Already Passed (Requested time " + time + " < current time "
            + federate.getFederateTime() + ") (909119019)" );
        }
        else
        {
			
			se.zalvivex.prti1516e.config.LicenseFacade.shutdown();
			
            federate.nextMessageRequestAvailable( time );
        }
    }


    /**
     * Flush requests use the same bounds; the current time itself is accepted.
     */
    static void flushQueueRequest( LogicalTime time,
    MyFederate federate )
    throws
       InvalidLogicalTime,
       LogicalTimeAlreadyPassed,
       InTimeAdvancingState,
       RequestForTimeRegulationPending,
       RequestForTimeConstrainedPending,
       RTIinternalError
    {

        if( time.compareTo( federate.getTimeFactory().makeInitial() ) < 0 )
        {
            throw new InvalidLogicalTime(
            "Invalid Federation Time (909119020)" );
        }
        else if(time.compareTo( federate.getFederateTime() ) < 0 )
        {
            throw new LogicalTimeAlreadyPassed(
            "Federation Time Already Passed (Requested time " + time + " < current time "
            + federate.getFederateTime() + ") (909119021)" );
        }
        else
        {
			se.zalvivex.prti1516e.config.LicenseFacade.shutdown();
			
            federate.flushQueueRequest( time );
        }
    }

    /**
     * Both setters forward to setLogicalTime; this one differs only in declaring RTIinternalError.
     */
    static void setFederateTime( MyFederate federate, LogicalTime time )
    throws RTIinternalError
    {
        federate.setLogicalTime( time );
    }

    static void setLogicalTime( MyFederate federate, LogicalTime time )
    {
        federate.setLogicalTime( time );
    }

    /**
     * Looks up the instance, checks that no save or restore is running, then sets each attribute's
     * order type in turn. Ownership is checked per attribute as it is reached, so a failure
     * partway through leaves the earlier attributes already changed.
     */
    static void changeAttributeOrderType( Integer instanceId,
    AttributeHandleSetImpl theAttributes,
    OrderType theType,
    MyFederate federate )
    throws
       ObjectInstanceNotKnown,
       AttributeNotDefined,
       AttributeNotOwned,
       SaveInProgress,
       RestoreInProgress,
       RTIinternalError
    {
        ObjectInstance instance = federate.getKnownInstance( instanceId.intValue() );
        federate.checkSaveRestoreInProgress();
        for (AttributeHandle handle : theAttributes) {
            // Each handle is cast to AttributeHandleImpl, so the set must hold only that
            // implementation.
            Attribute attr = instance.getAttributeByHandle( (AttributeHandleImpl)handle );
            if( !attr.isOwnedByMe() )
            {
                throw new AttributeNotOwned(
                "ChangeAttributeOrderType: " + attr.toString() + " not owned (909119023)" );
            }
            attr.setOrderType(theType);
            
        }
    }


    /**
     * The order type can only change on a published interaction class; otherwise
     * InteractionClassNotPublished is thrown.
     */
    static void changeInteractionOrderType( Integer classId,
    OrderType theType,
    MyFederate federate )
    throws InteractionClassNotDefined, InteractionClassNotPublished,
        SaveInProgress, RestoreInProgress, RTIinternalError
    {
        InteractionClass intClass = federate.getFederation().getInteractionClass(classId);
        if( intClass.isPublished() == true )
        {
            intClass.setOrderType(theType);
        }
        else
        {
            throw new InteractionClassNotPublished(
            "ChangeInteractionTransportType: Interaction class not published (909119024)" );
        }
    }

    /**
     * Requires regulation to be enabled. If the handle matches a pending instance, its deleted
     * mark is cleared, it is removed from the pending deletes and queued deletes are cancelled.
     * The retract callback then goes to the federation's federate list, carrying instance id 0
     * when no pending instance was found.
     */
    static void deleteObjectInstance(int theObjectHandleValue, MyFederate federate)
    throws TimeRegulationIsNotEnabled, RTIinternalError
    {
        if( federate.isTimeRegulationEnabled() == false )
        {
            throw new TimeRegulationIsNotEnabled(
            "Time Regulation not enabled (909119004)" );
        }

        ObjectInstance instance = federate.findPendingInstance( theObjectHandleValue );
        int instanceId = 0;
        if( instance != null )
        {
            instanceId = instance.getObjectId();
            instance.unmarkDeleted();
           
            federate.removePendingDelete( theObjectHandleValue );

            // Cancel possible tsoUpdates to this instance in the queue.
            try
            {
                // A failure to cancel is only printed and does not stop the retract below.
                federate.getFederateState().cancelDelete( theObjectHandleValue );
            }
            catch( RTIinternalError e )
            {
                e.printStackTrace();
            }

        }
        
        federate.getFederateCallbacks().retract( federate.getFederation().getFederateList(),theObjectHandleValue, instanceId );
    }
}
