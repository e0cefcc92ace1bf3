/*
 * Implements a list that tells registered listeners about every row it inserts or removes. It can
 * also be given a capacity bound. When bounded, adding to a full list removes elements from the
 * front one at a time, counts each eviction and reports each removal before the insertion. Every
 * read and write takes the object's monitor. As a result, listeners run on the mutating thread
 * while that lock is held.
 */
package se.zalvivex.prti1516e.collections;

import java.util.concurrent.CopyOnWriteArrayList;

import net.jcip.annotations.GuardedBy;

public class ObservableList<E> implements LiveList<E>
{
	/**
	 * -1 means unbounded; any other value is the maximum size that add keeps to.
	 */
	private final int capacity;
	protected final RowChangeNotifier notifier = new RowChangeNotifier();
	@GuardedBy("this") protected final CopyOnWriteArrayList<E> items = new CopyOnWriteArrayList<E>();
	/**
	 * Counts front removals made by add to stay within capacity; it is guarded by this.
	 */
	private int evictionCount = 0;

	public ObservableList()
	{
		this(-1);
	}

	public ObservableList(int capacity)
	{
		this.capacity = capacity;
	}

	/**
	 * A copy gets a capacity equal to the source's current size (unbounded if the source is empty),
	 * its own listener set and an eviction count of zero.
	 */
	private ObservableList(ObservableList<E> source)
	{
		int sourceSize = source.size();
		this.capacity = sourceSize > 0 ? sourceSize : -1;
		this.items.addAll(source.items);
	}

	@Override
	public int size()
	{
		synchronized(this)
		{
			return items.size();
		}
	}

	@Override
	public E get(int index)
	{

		synchronized(this)
		{
			return items.get(index);
		}
	}

	public void add(E element)
	{
		if (capacity != -1)
		{
			// The lock is released between passes, and each pass evicts one element. Example: with
			// capacity 3 and 3 items, the first pass removes index 0 and fires remove(0,0). The
			// next pass appends at index 2 and fires insert(2,2).
			while (true)
			{
				synchronized(this)
				{
					if (items.size() < capacity)
					{
						items.add(element);
						int position = items.size() - 1;
						notifyRowsInserted(position, position);
						return;
					}
					items.remove(0);
					evictionCount++;
					notifyRowsRemoved(0, 0);
				}
			}
		}
		synchronized(this)
		{
			items.add(element);
			int position = items.size() - 1;
			notifyRowsInserted(position, position);
		}
	}

	public void insertBefore(E newElement, E existingElement)
	{
		synchronized(this)
		{
			// indexOf matches by equals and returns the first occurrence, so with duplicates the
			// new element goes before the first one.
			int existingIndex = items.indexOf(existingElement);
			if (existingIndex == -1)
				throw new IllegalArgumentException("Unknown existing element");
			else
			{
				items.add(existingIndex, newElement);
				notifyRowsInserted(existingIndex, existingIndex);
			}
		}
	}

	public void remove(E element)
	{
		synchronized(this)
		{
			// Only the first equal element is removed; an absent element changes nothing and fires
			// no notification.
			int foundIndex = items.indexOf(element);
			if (foundIndex != -1) items.remove(foundIndex);
			if (foundIndex != -1)
				this.notifyRowsRemoved(foundIndex, foundIndex);
		}
	}

	public int getEvictionCount()
	{
		synchronized(this)
		{
			return evictionCount;
		}
	}

	@Override
	public void addListener(LiveListListener listener)
	{
		notifier.addListener(listener);
	}

	public LiveList<E> copy()
	{
		return new ObservableList<E>(this);
	}

	protected void notifyRowsInserted(int first, int last)
	{
		// Called from inside the mutating method's synchronized block, so listeners must not
		// expect the list to be unlocked.
		notifier.fireRowsInserted(first, last);
	}

	protected void notifyRowsRemoved(int first, int last)
	{
		notifier.fireRowsRemoved(first, last);
	}
}
