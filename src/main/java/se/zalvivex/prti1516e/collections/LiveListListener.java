/*
 * Receives row insertions and removals as inclusive index ranges.
 */
package se.zalvivex.prti1516e.collections;

public interface LiveListListener
{
	public void notifyRowsWereInserted(int first, int last);

	public void notifyRowsWereRemoved(int first, int last);
}
