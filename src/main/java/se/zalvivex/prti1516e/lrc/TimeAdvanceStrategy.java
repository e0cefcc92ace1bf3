/*
 * Base for time-advance policies: advance moves a federate's time forward, and handleMessage
 * reacts to a message queued for it.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import java.io.Serializable;

abstract class TimeAdvanceStrategy implements Serializable {

    abstract void advance(final MyFederate federate) throws SaveInProgress, RestoreInProgress;

    abstract void handleMessage(final MyFederate federate, final Msg msg);
}
