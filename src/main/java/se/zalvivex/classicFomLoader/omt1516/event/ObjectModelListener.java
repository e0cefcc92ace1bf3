package se.zalvivex.classicFomLoader.omt1516.event;

import java.util.EventListener;

/**
 * Receives the change events of a classic object model.
 */
public interface ObjectModelListener extends EventListener {

    void dataChanged(ObjectModelEvent e);
}
