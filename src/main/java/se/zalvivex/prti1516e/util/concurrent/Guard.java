package se.zalvivex.prti1516e.util.concurrent;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A named reentrant lock; the name shows in thread dumps and in toString.
 */
public class Guard extends ReentrantLock {
    private static final long serialVersionUID = 1L;
    private final String name;

    public Guard(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + super.toString();
    }
}
