package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * A range of ids handed to one federate: count ids starting at first.
 */
public class InstanceIdBlock implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int first;
    private final int count;

    public InstanceIdBlock(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return first + ".." + (first + count - 1);
    }
}
