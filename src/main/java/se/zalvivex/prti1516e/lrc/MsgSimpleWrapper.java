/*
 * Wraps a callback task as a queued message so it can go through the same delivery path as other
 * messages. Delivering it invokes the wrapped task on the given callback and ignores the time and
 * ambassador arguments.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;

class MsgSimpleWrapper extends Msg {
    private static final long serialVersionUID = 8305682056395973555L;
    final CallbackTask _msg;

    MsgSimpleWrapper(
            final CallbackTask msg,
            final int msgKind) {
        // Only the kind is forwarded to the base class; the first two base arguments are null and
        // the flag is false.
        super(null, null, false, msgKind);
        //Constructor ok: doesn't do callback
        _msg = msg;
    }

    @Override
    int getKind() {
        // Returns 0 whatever msgKind was given to the constructor.
        return 0;
    }

    @Override
    void deliver(
            final FederateCallback callback,
            final boolean timePlus,
            final boolean tsoEvent,
            final long currentTime,
            final FederateAmbassador fedAmb) throws SaveInProgress, RestoreInProgress {
        _msg.invoke(callback);
    }

    @Override
    void cleanup(final FederateCallback federateAmbassador) {
    }

}
