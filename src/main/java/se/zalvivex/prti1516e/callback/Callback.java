package se.zalvivex.prti1516e.callback;

/**
 * A callback waiting to be delivered; execute delivers it through the context of the federate.
 */
public abstract class Callback {
    public abstract void execute(RtiContext context);
}
