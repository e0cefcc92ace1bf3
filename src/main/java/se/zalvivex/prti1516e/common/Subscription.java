package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * A requested name and whether it was granted (reserved) to the requester.
 */
public class Subscription implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final boolean granted;

    public Subscription(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public String getName() {
        return name;
    }

    public boolean isGranted() {
        return granted;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Subscription)) return false;
        Subscription that = (Subscription) o;
        return granted == that.granted && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 2 + (granted ? 1 : 0);
    }

    @Override
    public String toString() {
        return name + (granted ? " (granted)" : " (refused)");
    }
}
