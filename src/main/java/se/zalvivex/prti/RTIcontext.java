package se.zalvivex.prti;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.AttributeNotOwned;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.CouldNotOpenFED;
import hla.rti.ErrorReadingFED;
import hla.rti.FederateAlreadyExecutionMember;
import hla.rti.FederateAmbassador;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederatesCurrentlyJoined;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.FederationExecutionDoesNotExist;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionClassNotPublished;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.InvalidResignAction;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectNotKnown;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidParameterHandle;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIexception;

import java.net.URL;

import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;
import se.zalvivex.prti.evolvedadapter13.HandleConverter;
import se.zalvivex.prti1516e.util.Debug;

/**
 * The HLA 1.3 RTI ambassador that RTI.getRTIambassador hands to a federate: the federate's context
 * over the adapter to the 1516e RTI. cleanup() resigns and disconnects it.
 * <p>
 * The 1516e ambassador is made and connected to the CRC at the adapter's host and port on the first
 * create, destroy or join, with the adapter's AmbassadorHolder as its federate ambassador and evoked
 * callbacks, so the 1.3 federate receives its callbacks in tick(). 1516e exceptions become the 1.3
 * exceptions of the same meaning; not connected counts as not joined, any other becomes
 * RTIinternalError.
 */
class RTIcontext implements RTIambassador {

    private final EvolvedAdapter _adapter;

    RTIcontext(EvolvedAdapter adapter) {
        _adapter = adapter;
    }

    void cleanup() {
        try {
            _adapter.resignFederation();
        } catch (hla.rti1516.RTIinternalError e) {
            Debug.println("RTI cleanup failed: " + e.getMessage());
        }
    }

    private hla.rti1516e.RTIambassador connected() throws RTIinternalError {
        hla.rti1516e.RTIambassador rti = _adapter.getRtiAmbassador();
        if (rti == null) {
            try {
                rti = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
                rti.connect(_adapter.getAmbassadorHolder(), CallbackModel.HLA_EVOKED,
                    "crcAddress=" + _adapter.getHost() + ":" + _adapter.getPort());
            } catch (RTIexception e) {
                throw internal(e);
            }
            _adapter.connectAmbassador(rti);
        }
        return rti;
    }

    private hla.rti1516e.RTIambassador joined() throws FederateNotExecutionMember {
        hla.rti1516e.RTIambassador rti = _adapter.getRtiAmbassador();
        if (rti == null) {
            throw new FederateNotExecutionMember("Not connected to the RTI");
        }
        return rti;
    }

    private HandleConverter handles() {
        return _adapter.getHandleConverter();
    }

    private static FederateNotExecutionMember notMember(Exception e) {
        return new FederateNotExecutionMember(e.getMessage());
    }

    private static RTIinternalError internal(Exception e) {
        RTIinternalError error = new RTIinternalError(e.getClass().getSimpleName() + ": " + e.getMessage());
        error.initCause(e);
        return error;
    }

    public void createFederationExecution(String executionName, URL fed)
        throws FederationExecutionAlreadyExists, CouldNotOpenFED, ErrorReadingFED, RTIinternalError {
        try {
            connected().createFederationExecution(executionName, fed);
        } catch (hla.rti1516e.exceptions.FederationExecutionAlreadyExists e) {
            throw new FederationExecutionAlreadyExists(e.getMessage());
        } catch (CouldNotOpenFDD e) {
            throw new CouldNotOpenFED(e.getMessage());
        } catch (ErrorReadingFDD | InconsistentFDD e) {
            throw new ErrorReadingFED(e.getMessage());
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void destroyFederationExecution(String executionName)
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        try {
            connected().destroyFederationExecution(executionName);
        } catch (hla.rti1516e.exceptions.FederatesCurrentlyJoined e) {
            throw new FederatesCurrentlyJoined(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e.getMessage());
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    /** The adapter picks the 1.3 time classes for the federation's time type while joining. */
    public int joinFederationExecution(String federateType, String federationExecutionName,
                                       FederateAmbassador federateReference)
        throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress,
        RTIinternalError {
        hla.rti1516e.RTIambassador rti = connected();
        _adapter.setFederateAmbassador(federateReference);
        try {
            int handle = handles().federateHandleToInt(rti.joinFederationExecution(federateType, federationExecutionName));
            _adapter.initialize();
            return handle;
        } catch (hla.rti1516e.exceptions.FederateAlreadyExecutionMember e) {
            throw new FederateAlreadyExecutionMember(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e.getMessage());
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e.getMessage());
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e.getMessage());
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void resignFederationExecution(int resignAction)
        throws InvalidResignAction, FederateNotExecutionMember, RTIinternalError {
        hla.rti1516e.RTIambassador rti = joined();
        ResignAction action = _adapter.getCodeConverter().resignActionFromCode(resignAction);
        if (action == null) {
            throw new InvalidResignAction("Unknown resign action " + resignAction);
        }
        try {
            rti.resignFederationExecution(action);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public int getObjectClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return handles().objectClassHandleToInt(joined().getObjectClassHandle(theName));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public int getAttributeHandle(String theName, int whichClass)
        throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return handles().attributeHandleToInt(
                joined().getAttributeHandle(handles().intToObjectClassHandle(whichClass), theName));
        } catch (InvalidObjectClassHandle e) {
            throw new ObjectClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception | AttributeNotDefined e) {
            throw internal(e);
        }
    }

    public int getInteractionClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return handles().interactionClassHandleToInt(joined().getInteractionClassHandle(theName));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public int getParameterHandle(String theName, int whichClass)
        throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return handles().parameterHandleToInt(
                joined().getParameterHandle(handles().intToInteractionClassHandle(whichClass), theName));
        } catch (InvalidInteractionClassHandle e) {
            throw new InteractionClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void publishObjectClass(int theClass, AttributeHandleSet attributeList)
        throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            joined().publishObjectClassAttributes(handles().intToObjectClassHandle(theClass),
                _adapter.getObjectHandler().toAttributeHandleSet(attributeList));
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void subscribeObjectClassAttributes(int theClass, AttributeHandleSet attributeList)
        throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            joined().subscribeObjectClassAttributes(handles().intToObjectClassHandle(theClass),
                _adapter.getObjectHandler().toAttributeHandleSet(attributeList));
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void publishInteractionClass(int theInteraction)
        throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            joined().publishInteractionClass(handles().intToInteractionClassHandle(theInteraction));
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void subscribeInteractionClass(int theClass)
        throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            joined().subscribeInteractionClass(handles().intToInteractionClassHandle(theClass));
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public int registerObjectInstance(int theClass)
        throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, RTIinternalError {
        try {
            return handles().objectInstanceHandleToInt(
                joined().registerObjectInstance(handles().intToObjectClassHandle(theClass)));
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void updateAttributeValues(int theObject, SuppliedAttributes theAttributes, byte[] userSuppliedTag)
        throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, RTIinternalError {
        try {
            joined().updateAttributeValues(handles().intToObjectInstanceHandle(theObject),
                _adapter.getObjectHandler().toAttributeHandleValueMap(theAttributes), userSuppliedTag);
        } catch (ObjectInstanceNotKnown e) {
            throw new ObjectNotKnown(e.getMessage());
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception e) {
            throw internal(e);
        }
    }

    public void sendInteraction(int theInteraction, SuppliedParameters theParameters, byte[] userSuppliedTag)
        throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined,
        FederateNotExecutionMember, RTIinternalError {
        try {
            joined().sendInteraction(handles().intToInteractionClassHandle(theInteraction),
                _adapter.getObjectHandler().toParameterHandleValueMap(theInteraction, theParameters), userSuppliedTag);
        } catch (InteractionClassNotDefined | InteractionParameterNotDefined | FederateNotExecutionMember
            | RTIinternalError e) {
            throw e;
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined | InvalidInteractionClassHandle e) {
            throw new InteractionClassNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
            throw new InteractionClassNotPublished(e.getMessage());
        } catch (hla.rti1516e.exceptions.InteractionParameterNotDefined | InvalidParameterHandle e) {
            throw new InteractionParameterNotDefined(e.getMessage());
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember | NotConnected e) {
            throw notMember(e);
        } catch (RTIexception | hla.rti.RTIexception e) {
            throw internal(e);
        }
    }

    public boolean tick() throws ConcurrentAccessAttempted, RTIinternalError {
        try {
            return joined().evokeCallback(0.0);
        } catch (CallNotAllowedFromWithinCallback e) {
            throw new ConcurrentAccessAttempted(e.getMessage());
        } catch (RTIexception | FederateNotExecutionMember e) {
            throw internal(e);
        }
    }

    public boolean tick(double min, double max) throws ConcurrentAccessAttempted, RTIinternalError {
        try {
            return joined().evokeMultipleCallbacks(min, max);
        } catch (CallNotAllowedFromWithinCallback e) {
            throw new ConcurrentAccessAttempted(e.getMessage());
        } catch (RTIexception | FederateNotExecutionMember e) {
            throw internal(e);
        }
    }
}
