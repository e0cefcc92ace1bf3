/*
 * Defines the message that starts a federate save on the ambassador. It is created with no
 * retraction handle and cannot be dropped. On delivery it marks the save in progress and calls the
 * timed or untimed initiateFederateSave. It then records the label, processes queued work only for
 * a timed save with autoFlush, resumes, and throws SaveInProgress to stop the caller's message
 * processing. Internal errors from the ambassador are reported as save failures instead of being
 * thrown.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.SaveInProgress;

import se.zalvivex.prti1516e.callbacks.FederateCallback;

/**
 * Message delivered to the FederateAmbassador to initiate a federate save.
 */
class MsgInitiateFederateSave extends Msg {

    final String _saveLabel;
    final LogicalTime _saveTime;

    /**
     * saveTime also becomes the message time passed to Msg; ss is the sequence number.
     */
    MsgInitiateFederateSave(String initiateFederateSave, LogicalTime saveTime, int ss) {
        super(saveTime, null, false, ss);
        _saveLabel = initiateFederateSave;
        _saveTime = saveTime;
    }

    @Override
    int getKind() {
        return 0;
    }

    @Override
    void deliver(FederateCallback callback,
                 boolean autoFlush,
                 boolean retract, long transportationTime,
                 FederateAmbassador fa) throws SaveInProgress {
        try {
            callback.setSaveInProgress(true);
            if (_saveTime != null)
                fa.initiateFederateSave(_saveLabel, _saveTime);
            else
                fa.initiateFederateSave(_saveLabel);
            callback.setStatus(_saveLabel);

            if (autoFlush && _saveTime != null) {
                callback.process();
            }
            callback.resume();
            // Reached after every successful delivery, so callers must treat SaveInProgress as the
            // signal to halt message processing.
            throw
                    new SaveInProgress("Save in progress. Stop processing of messages. (909076001)");
        } catch (RTIinternalError rtiinterr) {
            rtiinterr.printStackTrace();
            callback.reportSaveFailure();
        } catch (FederateInternalError shouldNotOccur) {
            callback.reportSaveFailure();
        }
    }

    @Override
    void cleanup(FederateCallback callback) {
        //intentional
    }

    private static final long serialVersionUID = 8305682056395973555L;
}
