package se.zalvivex.prti1516e.util;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Shares one object for each small id (0 up to size-1), made on first use by the factory. Other
 * ids get a fresh object each time.
 */
public class ObjectPool<T> {
    private final ObjectFactory2<T> factory;
    private final AtomicReferenceArray<T> objects;

    public ObjectPool(ObjectFactory2<T> factory, int size) {
        this.factory = factory;
        this.objects = new AtomicReferenceArray<T>(size);
    }

    public T get(int id) {
        if (id < 0 || id >= objects.length()) {
            return factory.createValue(id);
        }
        T object = objects.get(id);
        if (object == null) {
            objects.compareAndSet(id, null, factory.createValue(id));
            object = objects.get(id);
        }
        return object;
    }
}
