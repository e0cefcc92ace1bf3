/*
 * Broadcasts inclusive row ranges to a listener set. The copy-on-write set lets listeners be added
 * during a broadcast without disturbing that broadcast. A listener added twice is notified once.
 */
package se.zalvivex.prti1516e.collections;

import java.util.concurrent.CopyOnWriteArraySet;

public class RowChangeNotifier
{
	private CopyOnWriteArraySet<LiveListListener> listeners = new CopyOnWriteArraySet<LiveListListener>();

	public void fireRowsInserted(int start, int last)
	{
		for (LiveListListener listener : listeners)
			listener.notifyRowsWereInserted(start, last);
	}

	public void fireRowsRemoved(int start, int last)
	{
		for (LiveListListener listener : listeners)
			listener.notifyRowsWereRemoved(start, last);
	}

	public void addListener(LiveListListener listener)
	{
		listeners.add(listener);
	}
}
