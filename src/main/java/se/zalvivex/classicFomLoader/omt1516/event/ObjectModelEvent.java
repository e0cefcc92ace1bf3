package se.zalvivex.classicFomLoader.omt1516.event;

import java.util.EventObject;

/**
 * Tells listeners that a part of a classic object model changed. The source is the changed
 * element; the type is a bit code the element chooses for the kind of change.
 */
public class ObjectModelEvent extends EventObject {

    private final int type;

    public ObjectModelEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
