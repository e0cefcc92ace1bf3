/*
 * Base type for per-request time advance behaviour: advance moves the federate forward, and
 * handleMessage reacts to an arriving message.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.exceptions.SaveInProgress;

import java.io.Serializable;

abstract class TimeAdvanceStrategy implements Serializable {

    abstract void advance(MyFederate fed) throws SaveInProgress;

    abstract void handleMessage(MyFederate fed, Msg msg);

}
