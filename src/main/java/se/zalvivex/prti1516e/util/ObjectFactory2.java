package se.zalvivex.prti1516e.util;

/**
 * Makes the object for an int id, for an {@link ObjectPool}.
 */
public abstract class ObjectFactory2<T> {

    public abstract T create(int id);

    /** The object the pool stores for the id; create(id) unless overridden. */
    public T createValue(int id) {
        return create(id);
    }
}
