package se.zalvivex.prti1516e.collections;

/**
 * A list that is read by index and reports row insertions and removals to its listeners.
 */
public interface LiveList<E>
{
	int size();

	E get(int index);

	void addListener(LiveListListener listener);
}
