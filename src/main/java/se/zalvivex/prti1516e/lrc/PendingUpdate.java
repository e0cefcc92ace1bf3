package se.zalvivex.prti1516e.lrc;

import java.util.List;

/**
 * An attribute update request held back until time (Clock.now() milliseconds), then sent to the
 * owners of the attributes with the user-supplied tag.
 */
class PendingUpdate {
    private final long time;
    private final ObjectInstance objectInstance;
    private final List<Attribute> attributes;
    private final byte[] tag;

    PendingUpdate(long time, ObjectInstance objectInstance, List<Attribute> attributes, byte[] tag) {
        this.time = time;
        this.objectInstance = objectInstance;
        this.attributes = attributes;
        this.tag = tag;
    }

    long getTime() {
        return time;
    }

    ObjectInstance getObjectInstance() {
        return objectInstance;
    }

    List<Attribute> getAttributes() {
        return attributes;
    }

    byte[] getTag() {
        return tag;
    }
}
