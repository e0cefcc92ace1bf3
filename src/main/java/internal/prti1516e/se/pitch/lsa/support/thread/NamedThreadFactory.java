/*
 * Creates daemon threads that all share the one given name, so they never keep the JVM running on
 * their own.
 */
package internal.prti1516e.se.pitch.lsa.support.thread;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }
}
