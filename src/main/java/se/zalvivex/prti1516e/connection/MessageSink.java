/*
 * Receiver interface: implementations take each Event given to onEvent.
 */
package se.zalvivex.prti1516e.connection;

import se.zalvivex.prti1516e.event.Event;

public interface MessageSink {
    void onEvent(Event event);
}
