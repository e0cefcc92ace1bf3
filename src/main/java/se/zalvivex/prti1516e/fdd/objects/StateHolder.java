package se.zalvivex.prti1516e.fdd.objects;

/**
 * What holds an attribute state; passed to every state change so the state knows whose it is.
 */
public interface StateHolder {

}
