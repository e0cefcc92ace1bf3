package se.zalvivex.prti1516e.collections;

/**
 * A {@link LiveListListener} that is also told about rows changed in place. Both indexes are
 * inclusive.
 */
public interface RowChangeListener extends LiveListListener
{
	public void notifyRowsWereChanged(int first, int last);
}
