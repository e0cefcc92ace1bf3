/*
 * Forwards reports to a LocalRtiComponent through a weak reference, so the listener does not keep
 * that component reachable, and reports are dropped once it has been collected.
 */
package se.zalvivex.prti1516e.lrc;

import java.lang.ref.WeakReference;

import se.zalvivex.prti1516e.util.Reporter;

class WeakForwardingListener implements Reporter
{
    private WeakReference<LocalRtiComponent> target;

    public WeakForwardingListener(LocalRtiComponent target)
    {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void report(String message, Object[] params)
    {
        LocalRtiComponent delegate = target.get();
        if (delegate != null)
        {
            delegate.logFormatted(message, params);
        }
    }
}
